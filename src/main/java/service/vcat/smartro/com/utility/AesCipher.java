/*
 * Turns the callers' four-int blocks into byte arrays for BouncyCastle's SEEDEngine and back
 * again. expandKey has to run before either block call. Every block builds a new engine from the
 * key ints, and all byte buffers made along the way are wiped in a finally block.
 */
package service.vcat.smartro.com.utility;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;

/**
 * The SEED-128 block cipher (RFC 4269) on 16-byte blocks held as four big-endian ints; the
 * callers run it block by block (ECB). The cipher itself is BouncyCastle's SEEDEngine, which
 * derives and keeps its own round keys, so the 32-int key array filled by expandKey carries the
 * 128-bit key in its first four ints and is passed back to encryptBlock and decryptBlock.
 */
public class AesCipher {

	private static final int BLOCK_SIZE = 16;

	/**
	 * Prepares the key for encryptBlock and decryptBlock.
	 *
	 * @param key 16-byte key
	 * @param roundKeys int[32] to hold the prepared key
	 */
	public void expandKey(byte[] key, int[] roundKeys) {
		if (key == null || key.length != BLOCK_SIZE) {
			throw new IllegalArgumentException("SEED needs a 16-byte key");
		}
		// Clearing first keeps ints 4 to 31 at zero whatever the array held; an array shorter than
		// four ints makes loadBlock throw.
		Arrays.fill(roundKeys, 0);
		loadBlock(roundKeys, key, 0, BLOCK_SIZE);
	}

	/**
	 * Packs len bytes of src from off into dst, four to an int, first byte most significant.
	 * Bytes past len or past the end of src count as zero.
	 */
	public void loadBlock(int[] dst, byte[] src, int off, int len) {
		for (int word = 0; word < 4; word++) {
			int value = 0;
			for (int b = 0; b < 4; b++) {
				int i = word * 4 + b;
				int data = (i < len && off + i < src.length) ? src[off + i] & 0xFF : 0;
				// Bytes 01 02 03 04 give 0x01020304; a short source such as len 2 leaves the low
				// two bytes of that int zero.
				value |= data << (24 - 8 * b);
			}
			dst[word] = value;
		}
	}

	/**
	 * Unpacks len bytes of the four ints of src into dst from off, the reverse of loadBlock.
	 */
	public void storeBlock(byte[] dst, int off, int[] src, int len) {
		for (int i = 0; i < len; i++) {
			// i >> 2 picks the int and i & 3 the byte within it, top byte first, so byte 5 is bits
			// 16 to 23 of src[1].
			dst[off + i] = (byte) (src[i >> 2] >>> (24 - 8 * (i & 3)));
		}
	}

	public void encryptBlock(int[] out, int[] in, int[] roundKeys) {
		processBlock(true, out, in, roundKeys);
	}

	public void decryptBlock(int[] out, int[] in, int[] roundKeys) {
		processBlock(false, out, in, roundKeys);
	}

	public void clearInts(int[] data) {
		if (data != null) {
			Arrays.fill(data, 0);
		}
	}

	public void zeroInts(int[] data) {
		clearInts(data);
	}

	private void processBlock(boolean forEncryption, int[] out, int[] in, int[] roundKeys) {
		byte[] key = new byte[BLOCK_SIZE];
		byte[] input = new byte[BLOCK_SIZE];
		byte[] output = new byte[BLOCK_SIZE];
		try {
			storeBlock(key, 0, roundKeys, BLOCK_SIZE);
			storeBlock(input, 0, in, BLOCK_SIZE);
			SEEDEngine engine = new SEEDEngine();
			// A new engine on each call means no keyed engine outlives the call; only the int
			// arrays the caller owns still hold the key.
			engine.init(forEncryption, new KeyParameter(key));
			engine.processBlock(input, 0, output, 0);
			loadBlock(out, output, 0, BLOCK_SIZE);
		} finally {
			ByteArrayUtils.secureWipe(key);
			ByteArrayUtils.secureWipe(input);
			ByteArrayUtils.secureWipe(output);
		}
	}
}
