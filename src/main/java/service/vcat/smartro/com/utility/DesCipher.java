/*
 * Both public entry points end in decrypt, which turns hex input into bytes and picks DES or
 * DESede by key length. decryptWithTableKey first cuts one 16-byte entry out of the hex key table,
 * while decryptData uses the fixed dataKey. Every buffer holding key, table, cipher or plain data
 * is zero-filled in a finally block.
 */
package service.vcat.smartro.com.utility;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import service.vcat.smartro.com.LogHelper;

/**
 * DES / triple-DES (ECB, no padding) decryption of encrypted PIN data with table-held keys.
 * Hex text in, upper-case hex text out; null on any failure.
 */
public final class DesCipher {

	/** Key for decryptData (8, 16 or 24 bytes). */
	private static final byte[] dataKey = { };

	private static final int TABLE_ENTRY_SIZE = 16;

	private DesCipher() {
	}

	/**
	 * Decrypts hexCipher with entry keyIndex (decimal) of the key table given as hex text; each
	 * entry is a 16-byte double-length key.
	 */
	public static String decryptWithTableKey(String keyIndex, String tableKey, String hexCipher) {
		byte[] table = null;
		byte[] key = null;
		try {
			// A null or non-numeric keyIndex throws here, and so also ends in a logged error and
			// null.
			int index = Integer.parseInt(keyIndex.trim());
			if (tableKey == null || !tableKey.trim().matches("([0-9A-Fa-f]{2})+")) {
				throw new Exception("The key table is not hex text.");
			}
			table = HexUtil.hexToBytes(tableKey);
			// Index 2 takes table bytes 32 to 47, so the table text needs at least 96 hex digits.
			int start = index * TABLE_ENTRY_SIZE;
			if (index < 0 || start + TABLE_ENTRY_SIZE > table.length) {
				throw new Exception("No key " + keyIndex + " in the key table.");
			}
			key = new byte[TABLE_ENTRY_SIZE];
			System.arraycopy(table, start, key, 0, TABLE_ENTRY_SIZE);
			return decrypt(key, hexCipher);
		} catch (Exception e) {
			LogHelper.logger.error(e);
		} finally {
			ByteArrayUtils.secureWipe(table);
			ByteArrayUtils.secureWipe(key);
		}
		return null;
	}

	/**
	 * Decrypts hexCipher with the data key.
	 */
	public static String decryptData(String hexCipher) {
		try {
			return decrypt(dataKey, hexCipher);
		} catch (Exception e) {
			LogHelper.logger.error(e);
		}
		return null;
	}

	/**
	 * Single DES for an 8-byte key, triple DES (K1 K2 K1 or K1 K2 K3) for 16 or 24 bytes.
	 */
	private static String decrypt(byte[] key, String hexCipher) throws Exception {
		byte[] data = HexUtil.hexToBytes(hexCipher);
		if (data == null || data.length % 8 != 0) {
			throw new Exception("The encrypted data is not a whole number of DES blocks.");
		}
		byte[] keyBytes = null;
		byte[] plain = null;
		try {
			Cipher cipher;
			if (key.length == 8) {
				// The clone lets the finally block wipe a copy without touching the caller's key
				// array.
				keyBytes = key.clone();
				cipher = Cipher.getInstance("DES/ECB/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
			} else if (key.length == 16 || key.length == 24) {
				keyBytes = new byte[24];
				System.arraycopy(key, 0, keyBytes, 0, key.length);
				if (key.length == 16) {
					// A 16-byte key is repeated into bytes 16 to 23, giving K1 K2 K1 in the 24
					// bytes DESede takes.
					System.arraycopy(key, 0, keyBytes, 16, 8);
				}
				cipher = Cipher.getInstance("DESede/ECB/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
			} else {
				throw new Exception("No DES key of 8, 16 or 24 bytes is set.");
			}
			// With NoPadding, the length check above ensures doFinal sees only whole 8-byte
			// blocks.
			plain = cipher.doFinal(data);
			return HexUtil.toHexString(plain);
		} finally {
			ByteArrayUtils.secureWipe(data);
			ByteArrayUtils.secureWipe(keyBytes);
			ByteArrayUtils.secureWipe(plain);
		}
	}
}
