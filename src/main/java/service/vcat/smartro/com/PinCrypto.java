/*
 * Converts payloads and PIN blocks to their protected forms and back, keyed from fixed tables. A
 * two-digit index hidden in a 32-digit seed picks one salt key for an AES-style block pass and its
 * complement, 99 minus the index, which ends a SHA-256 digest. encryptData emits the processed
 * blocks and their digest, and decryptData checks that digest before unpacking the length-prefixed
 * payload. The PIN methods use single DES in ECB mode without padding.
 */
package service.vcat.smartro.com;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.utility.AesCipher;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.HexUtil;

@SuppressLint("DefaultLocale")
public class PinCrypto {
	/**
	 * sessionKey is the DES key in both PIN methods, masterKeys is read as consecutive 8-byte
	 * keys, and saltKeys rows are chosen by an index from 0 to 99.
	 */
	private static final byte[] sessionKey = { };
	private static final byte[] masterKeys = { };
	private static final byte[][] saltKeys = { };

	/**
	 * Builds a 32-character seed carrying paramInt's two digit characters at a position named by
	 * the seed's own first digit, which parseIndex reverses.
	 */
	public static String buildIndexedSeed(int paramInt) {
		ArrayList<Byte> localArrayList = new ArrayList<Byte>();
		Random localRandom = new Random();
		localRandom.setSeed(UUID.randomUUID().getLeastSignificantBits());
		for (int i = 0; i < 32; i++) {
			int j = localRandom.nextInt(10);
			// Zero is rejected by stepping i back, so exactly 32 digits from 1 to 9 are kept;
			// because the first digit is nonzero, the insertions below never displace element 0.
			if (j == 0) {
				i--;
			} else {
				localArrayList.add(Byte.valueOf((byte) j));
			}
		}
		Iterator<?> i = localArrayList.iterator();
		while (i.hasNext()) {
			byte b = ((Byte) i.next()).byteValue();
		}
		byte[] arrayOfByte = String.format("", paramInt).getBytes();
		// The first digit d sets where the index's two characters go, each converted from ASCII by
		// subtracting '0': a leading 4 puts them at positions 4 and 5. The list then holds 34
		// entries, of which only the first 32 characters are returned.
		localArrayList.add(localArrayList.get(0).byteValue(), Byte.valueOf((byte) (arrayOfByte[0] - 0x30)));
		localArrayList.add(localArrayList.get(0).byteValue() + 1, Byte.valueOf((byte) (arrayOfByte[1] - 0x30)));

		StringBuilder localStringBuilder = new StringBuilder();
		for (Iterator<Byte> localIterator = localArrayList.iterator(); localIterator.hasNext();) {
			Byte localByte = (Byte) localIterator.next();
			localStringBuilder.append(String.format("", localByte));
		}
		return localStringBuilder.toString().substring(0, 32);
	}

	/**
	 * Returns -1 for null; otherwise it reads position p from the first character and parses the
	 * characters at p and p+1 as the index. Non-digit content can make parseInt throw.
	 */
	public static int parseIndex(String inputString) {
		int j = -1;
		if (inputString == null) {
			return j;
		} else {
			byte[] arrayOfByte = inputString.getBytes();
			for (int i = 0; i < arrayOfByte.length; i++) {
				arrayOfByte[i] = (byte) (arrayOfByte[i] - 0x30);
			}
			inputString = String.format("", arrayOfByte[arrayOfByte[0]], arrayOfByte[arrayOfByte[0] + 1]);
			// convert the string to integer
			j = Integer.parseInt(inputString);
			return j;
		}
	}

	/**
	 * Appends the recovered payload to out and returns RESULT_GOOD only when the digest matches;
	 * any failure is logged and yields RESULT_ERROR.
	 */
	public static CommunicationController.ResultCode decryptData(ByteStore in, ByteStore hash, ByteStore salt, ByteStore out) {
		CommunicationController.ResultCode localResultCode = CommunicationController.ResultCode.RESULT_ERROR;
		byte[] arrayOfByte1 = (byte[]) null;
		byte[] arrayOfByte2 = (byte[]) null;
		byte[] arrayOfByte3 = (byte[]) null;
		int[] arrayOfInt1 = new int[32];
		AesCipher localAesCipher = new AesCipher();
		int[] arrayOfInt2 = new int[4];
		int[] arrayOfInt3 = new int[4];
		byte[] arrayOfByte4 = new byte[16];
		ByteStore localByteStore = new ByteStore();
		Hashing.Sha256Digest localSha256Digest = new Hashing.Sha256Digest();
		try {
			if ((in == null) || (hash == null) || (salt == null) || (out == null)) {
				throw new Exception("One more parameter are NULL!");
			}
			int i = parseIndex(salt.asString());
			if ((i < 0) || (99 < i)) {
				throw new Exception("SALT value is invalid. (" + i + ")");
			}
			int j = Math.abs(99 - i);
			arrayOfByte3 = saltKeys[i];
			arrayOfByte1 = in.toByteArray();
			if (arrayOfByte1 != null) {
				localAesCipher.expandKey(arrayOfByte3, arrayOfInt1);
				int k = 0;
				// Each 16-byte block runs through encryptBlock under the schedule from
				// saltKeys[i], inverting encryptData's decryptBlock pass; each recovered block is
				// both stored and hashed.
				while (k < arrayOfByte1.length) {
					localAesCipher.clearInts(arrayOfInt2);
					localAesCipher.clearInts(arrayOfInt3);
					localAesCipher.loadBlock(arrayOfInt2, arrayOfByte1, k, 16);
					localAesCipher.encryptBlock(arrayOfInt3, arrayOfInt2, arrayOfInt1);
					localAesCipher.storeBlock(arrayOfByte4, 0, arrayOfInt3, 16);
					localByteStore.appendBytesLength(arrayOfByte4, 16);
					localSha256Digest.update(arrayOfByte4, 0, 16);
					k += 16;
				}
			}
			localSha256Digest.update(saltKeys[j]);
			arrayOfByte2 = localSha256Digest.digest();
			byte[] arrayOfByte5 = hash.toByteArray();
			// The digest covers the recovered blocks followed by saltKeys[99 - i] (index 30 pairs
			// with 69), as encryptData built it, and all 32 SHA-256 bytes must match.
			if (ByteArrayUtils.regionMatches(arrayOfByte5, 0, arrayOfByte2, 0, 32)) {
				// first four bytes carry the big-endian payload length
				i = localByteStore.getByte(0) << 24;
				j = localByteStore.getByte(1) << 16;
				int k = localByteStore.getByte(2) << 8;
				int l = localByteStore.getByte(3);
				// The masks keep only each byte's own 8 bits in its slot; bytes 00 00 01 2C give a
				// length of 300.
				int m = i & 0xFF000000 | j & 0xFF0000 | k & 0xFF00 | l & 0xFF;
				byte[] arrayOfByte6 = localByteStore.subBytes(4, m);
				out.appendBytes(arrayOfByte6);
				localResultCode = CommunicationController.ResultCode.RESULT_GOOD;
			} else {
				LogHelper.debugDump(" [+] HASH (Inputted)", arrayOfByte5);
				LogHelper.debugDump(" [+] HASH (Calculated)", arrayOfByte2);
				throw new Exception("HASH value does not matched.");
			}
		} catch (Exception localException) {
			LogHelper.logger.error(localException);
			LogHelper.logger.error("Failed to decrypt data.");
		}
		return localResultCode;
	}

	/**
	 * Appends the processed blocks to out and their digest to hash; a salt index outside saltKeys
	 * throws into the catch, giving RESULT_ERROR.
	 */
	public static CommunicationController.ResultCode encryptData(ByteStore in, ByteStore salt, ByteStore hash, ByteStore out) {
		CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_ERROR;
		byte[] arrayOfByte1 = (byte[]) null;
		byte[] arrayOfByte2 = (byte[]) null;
		int[] arrayOfInt1 = new int[32];
		AesCipher localAesCipher = new AesCipher();
		int[] arrayOfInt2 = new int[4];
		int[] arrayOfInt3 = new int[4];
		ByteStore localByteStore = new ByteStore();
		Hashing.Sha256Digest localSha256Digest = new Hashing.Sha256Digest();
		try {
			if ((in == null) || (salt == null) || (hash == null) || (out == null)) {
				throw new Exception("One more parameters are NULL!");
			}
			// layout: [4-byte big-endian length | value], zero-padded to a 16-byte boundary
			byte[] arrayOfByte3 = in.toByteArray();
			localByteStore.addByte((byte) (arrayOfByte3.length >> 24 & 0xFF));
			localByteStore.addByte((byte) (arrayOfByte3.length >> 16 & 0xFF));
			localByteStore.addByte((byte) (arrayOfByte3.length >> 8 & 0xFF));
			localByteStore.addByte((byte) (arrayOfByte3.length & 0xFF));
			localByteStore.appendBytes(arrayOfByte3);
			arrayOfByte3 = localByteStore.toByteArray();
			// padding
			int i = arrayOfByte3.length + (16 - arrayOfByte3.length % 16);
			arrayOfByte3 = Arrays.copyOf(arrayOfByte3, i);
			// encrypting...
			arrayOfByte1 = new byte[i];

			int j = parseIndex(salt.asString());
			int k = Math.abs(99 - j);
			arrayOfByte2 = saltKeys[j];
			localAesCipher.expandKey(arrayOfByte2, arrayOfInt1);
			// decryptBlock is used here so that decryptData's encryptBlock pass restores the
			// blocks; the digest is taken over the padded input, not the output.
			for (int m = 0; m < i; m += 16) {
				localAesCipher.clearInts(arrayOfInt2);
				localAesCipher.clearInts(arrayOfInt3);
				localAesCipher.loadBlock(arrayOfInt2, arrayOfByte3, m, 16);
				localAesCipher.decryptBlock(arrayOfInt3, arrayOfInt2, arrayOfInt1);
				localAesCipher.storeBlock(arrayOfByte1, m, arrayOfInt3, 16);
				localSha256Digest.update(arrayOfByte3, m, 16);
			}
			localSha256Digest.update(saltKeys[k]);
			arrayOfByte2 = localSha256Digest.digest();
			hash.appendBytes(arrayOfByte2);
			out.appendBytes(arrayOfByte1);
			result = CommunicationController.ResultCode.RESULT_GOOD;
		} catch (Exception localException) {
			LogHelper.logger.error(localException);
		}
		return result;
	}

	/**
	 * Decrypts the hex PIN block with sessionKey (mode 2 is Cipher.DECRYPT_MODE, 1 is
	 * ENCRYPT_MODE), XORs bytes 2 to 5 with bytes from the PAN, and re-encrypts under the same
	 * key, returning hex, or null on any failure.
	 */
	public static String encryptPin(byte[] baStringPAN, String strEncryptedPIN) {
		byte[] baDecryptedPIN = null;
		byte[] baPAN = null;
		byte[] baResultPIN = null;
		String result = null;
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			byte[] baEncryptedPIN = HexUtil.hexToBytes(strEncryptedPIN);
			LogHelper.debugDump("- baEncryptedPIN() VALUE", baEncryptedPIN);
			byte[] baSessionKEY = sessionKey;
			SecretKey sessionKeySpec = new SecretKeySpec(baSessionKEY, "DES");
			cipher.init(2, sessionKeySpec);
			baDecryptedPIN = cipher.doFinal(baEncryptedPIN);
			String strPAN = new String(baStringPAN);
			// The PAN is the text before the first '='; conversion starts 13 characters before its
			// end, so a 16-character PAN starts at offset 3.
			String[] baHASHSlices = strPAN.split("=");
			baPAN = HexUtil.hexToBytes(baHASHSlices[0],
					baHASHSlices[0].length() - 13, 12);
			for (int i = 2; i < 6; i++) {
				baDecryptedPIN[i] = (byte) (baDecryptedPIN[i] ^ baPAN[(i - 2)]);
			}
			SecretKey encryptKEY = new SecretKeySpec(sessionKey, "DES");
			cipher.init(1, encryptKEY);
			baResultPIN = cipher.doFinal(baDecryptedPIN);
			LogHelper.debugDump("- encrypt PIN RESULT", baResultPIN);
			// Intermediate PAN and PIN bytes are overwritten once the result is computed.
			ByteArrayUtils.secureWipe(baPAN);
			ByteArrayUtils.secureWipe(baDecryptedPIN);
			result = HexUtil.toHexString(baResultPIN);
		} catch (Exception localException) {
			LogHelper.logger.error(localException);
		}
		return result;
	}

	/**
	 * Decrypts the PIN block with sessionKey, unwraps baWorkingKey with a master key from the
	 * table, then encrypts the plain PIN block under the unwrapped key and appends its 8 bytes to
	 * resultPIN as formatted text.
	 */
	public static CommunicationController.ResultCode decryptPinWithMasterKey(byte[] baEncryptedPIN, byte[] baWorkingKey, int nMasterKeyIdx, ByteStore resultPIN) {

		CommunicationController.ResultCode localResultCode = CommunicationController.ResultCode.RESULT_ERROR;
		byte[] baDecryptedPIN = (byte[]) null;
		byte[] baSessionKEY = (byte[]) null;
		byte[] baTempKEY = (byte[]) null;
		byte[] baSessionKEY3 = (byte[]) null;
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			ByteStore localByteStore = new ByteStore();
			LogHelper.debugDump("- baEncryptedPIN() VALUE", baEncryptedPIN);
			LogHelper.logger.debug("- Master Key Index : " + nMasterKeyIdx);
			LogHelper.debugDump("Working key", baWorkingKey);

			baSessionKEY = sessionKey;
			SecretKey secretKEY = new SecretKeySpec(baSessionKEY, "DES");
			cipher.init(2, secretKEY);
			// Master key idx occupies masterKeys[idx*8] through [idx*8+7], so index 2 reads bytes
			// 16 to 23; an index past the table throws.
			for (int i = 0; i < 8; i++) {
				localByteStore.addByte(masterKeys[(nMasterKeyIdx * 8 + i)]);
			}
			baDecryptedPIN = cipher.doFinal(baEncryptedPIN);
			secretKEY = new SecretKeySpec(localByteStore.toByteArray(), "DES");
			cipher.init(2, secretKEY);
			baTempKEY = cipher.doFinal(baWorkingKey);
			secretKEY = new SecretKeySpec(baTempKEY, "DES");
			cipher.init(1, secretKEY);
			baSessionKEY3 = cipher.doFinal(baDecryptedPIN);
			for (int j = 0; j < 8; j++) {
				resultPIN.appendString(String.format("", baSessionKEY3[j]));
			}
			ByteArrayUtils.secureWipe(baDecryptedPIN);
			ByteArrayUtils.secureWipe(baTempKEY);
			ByteArrayUtils.secureWipe(baSessionKEY3);
			localResultCode = CommunicationController.ResultCode.RESULT_GOOD;
		} catch (Exception localException) {
			LogHelper.logger.error(localException);
			// Any failure here, including a bad key index or an input that is not a multiple of 8
			// bytes, is reported as RESULT_PIN_REGENERATING_ERROR instead of RESULT_ERROR.
			localResultCode = CommunicationController.ResultCode.RESULT_PIN_REGENERATING_ERROR;
		}
		return localResultCode;
	}

}
