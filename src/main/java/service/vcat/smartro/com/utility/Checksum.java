/*
 * Stateless checks over a byte range: a bitwise CRC-16 behind crc16, crc16Bluetooth and calculate,
 * an additive byte sum and an XOR. Every method reads data[off] to data[off + len - 1], so a range
 * past the array throws.
 */
package service.vcat.smartro.com.utility;

/**
 * Frame checks of the device and host links. Every method works on len bytes of data from off.
 *
 * The code fixes the framing and the ranges covered but not the CRC-16 parameters; the variants
 * below are the CCITT polynomial 0x1021, unreflected, with the initial values listed (0x0000 is
 * the catalogue's CRC-16/XMODEM, 0xFFFF its CRC-16/CCITT-FALSE), and have to be checked against
 * frames captured from the devices. Only CommunicationTransaction checks a received value, with
 * the same calculate it sends with; the dongle CRC, the sign pad sum and the CAT LRC are only
 * sent (the CAT LRC received is logged).
 */
public final class Checksum {

	private static final int CRC16_POLY = 0x1021;

	private Checksum() {
	}

	/**
	 * CRC-16 of the dongle frames (LEN through the parameters), initial value 0x0000.
	 */
	public static int crc16(byte[] data, int off, int len) {
		return crc16Ccitt(data, off, len, 0x0000);
	}

	/**
	 * CRC-16 of the same dongle frames on the Bluetooth route, initial value 0xFFFF.
	 */
	public static int crc16Bluetooth(byte[] data, int off, int len) {
		return crc16Ccitt(data, off, len, 0xFFFF);
	}

	/**
	 * CRC-16 of a host frame, STX through ETX, as four upper-case hex digits.
	 */
	public static String calculate(byte[] data, int off, int len) {
		return String.format("%04X", crc16(data, off, len));
	}

	/**
	 * One-byte arithmetic sum, modulo 256, of the sign pad frame from LEN through ETX.
	 */
	public static byte byteChecksum(byte[] data, int off, int len) {
		int sum = 0;
		for (int i = off; i < off + len; i++) {
			// Signed bytes add up to the same low eight bits as unsigned ones, so the cast gives
			// the sum modulo 256. For example, 0xF0 plus 0x20 gives 0x10.
			sum += data[i];
		}
		return (byte) sum;
	}

	/**
	 * Longitudinal redundancy check, the XOR of all bytes, of a CAT frame from the length digits
	 * through ETX; the callers then set bit 0x20.
	 */
	public static int calculateLrc(byte[] data, int off, int len) {
		int lrc = 0;
		for (int i = off; i < off + len; i++) {
			lrc ^= data[i];
		}
		// Sign extension sets the high bits for negative bytes, and the mask removes them again.
		return lrc & 0xFF;
	}

	private static int crc16Ccitt(byte[] data, int off, int len, int initial) {
		int crc = initial;
		for (int i = off; i < off + len; i++) {
			crc ^= (data[i] & 0xFF) << 8;
			for (int bit = 0; bit < 8; bit++) {
				crc = ((crc & 0x8000) != 0) ? (crc << 1) ^ CRC16_POLY : crc << 1;
			}
			// Masking once per byte is enough because eight shifts grow the register to 24 bits at
			// most.
			crc &= 0xFFFF;
		}
		return crc;
	}
}
