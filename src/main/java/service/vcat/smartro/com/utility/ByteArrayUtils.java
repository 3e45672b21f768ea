/*
 * Static helpers with no shared state: wiping and copying byte arrays, bounded searches over
 * arrays and ByteStore objects, bit tests, and the string formatting used in results and logs.
 * When nothing is found, the search helpers return a count or size() rather than -1, so callers
 * compare the result with the limit they passed.
 */
package service.vcat.smartro.com.utility;

import java.util.Arrays;

import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.vcat.ui.util.DateUtil;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

/**
 * Byte and string helpers shared by the drivers, schemes and protocols.
 */
public final class ByteArrayUtils {

	private ByteArrayUtils() {
	}

	/**
	 * Zero-fills the array in place so keys, PINs and card data do not linger. A null array is
	 * ignored.
	 */
	public static void secureWipe(byte[] data) {
		if (data != null) {
			Arrays.fill(data, (byte) 0);
		}
	}

	/**
	 * Copies len bytes of src from srcOff into dst at dstOff and returns len, so callers can
	 * advance their write position by the result.
	 */
	public static int copyBytes(byte[] dst, int dstOff, byte[] src, int srcOff, int len) {
		// Nothing is checked first. A null array throws NullPointerException, and a range past
		// either array throws IndexOutOfBoundsException.
		System.arraycopy(src, srcOff, dst, dstOff, len);
		return len;
	}

	/**
	 * Copies at most maxLen bytes of src from srcOff into dst at dstOff, stopping before the first
	 * NUL byte or the end of src. Returns the number of bytes copied.
	 */
	public static int copyUntilNul(byte[] dst, int dstOff, byte[] src, int srcOff, int maxLen) {
		int count = 0;
		// Bounded by maxLen and by the end of src, but dst must have room for the count. Source
		// bytes 41 42 00 with maxLen 5 copy two bytes and return 2.
		while (count < maxLen && srcOff + count < src.length && src[srcOff + count] != 0) {
			dst[dstOff + count] = src[srcOff + count];
			count++;
		}
		return count;
	}

	/**
	 * True when len bytes of a from aOff equal len bytes of b from bOff. A null array or a range
	 * past the end of either array gives false.
	 */
	public static boolean regionMatches(byte[] a, int aOff, byte[] b, int bOff, int len) {
		if (a == null || b == null || aOff < 0 || bOff < 0 || len < 0
				|| a.length - aOff < len || b.length - bOff < len) {
			return false;
		}
		for (int i = 0; i < len; i++) {
			if (a[aOff + i] != b[bOff + i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Index of the first value in the store, or size() when it does not occur.
	 */
	public static int findByteInData(ByteStore store, byte value) {
		int size = store.size();
		for (int i = 0; i < size; i++) {
			if (store.getByte(i) == value) {
				return i;
			}
		}
		// Returning size() rather than -1 lets the result serve directly as a length: no match
		// among five bytes gives 5.
		return size;
	}

	/**
	 * Number of bytes from start up to, not including, the first value, looking at no more than
	 * maxCount bytes and not past the end of the store. So maxCount comes back when value is not
	 * within reach and the store is long enough.
	 */
	public static int findByteInDataRange(ByteStore store, int start, int maxCount, byte value) {
		int size = store.size();
		int count = 0;
		// Store 10 20 30 40 with start 1 and maxCount 5 gives 2 for value 40. For value 99 the
		// search stops at the end of the store and gives 3.
		while (count < maxCount && start + count < size) {
			if (store.getByte(start + count) == value) {
				break;
			}
			count++;
		}
		return count;
	}

	/**
	 * The same search as findByteInDataRange over an array: the number of bytes from off before
	 * the first value, at most maxLen and never past the end of the array.
	 */
	public static int indexOfByteInRange(byte[] data, int off, int maxLen, byte value) {
		int count = 0;
		// With maxLen above zero, a negative off throws on the first read instead of being treated
		// as empty.
		while (count < maxLen && off + count < data.length) {
			if (data[off + count] == value) {
				break;
			}
			count++;
		}
		return count;
	}

	/**
	 * True when every bit of mask is set in value, so a mask of 0 always gives true.
	 */
	public static boolean hasBits(int value, int mask) {
		return (value & mask) == mask;
	}

	/**
	 * Pads on the left with pad up to width characters. Null counts as empty, and a longer string
	 * comes back unchanged.
	 */
	public static String padLeft(String value, int width, char pad) {
		String str = (value == null) ? "" : value;
		// padLeft("42", 5, '0') gives "00042"; a width of zero or less adds nothing.
		StringBuilder sb = new StringBuilder(Math.max(width, str.length()));
		for (int i = str.length(); i < width; i++) {
			sb.append(pad);
		}
		return sb.append(str).toString();
	}

	public static String repeat(String str, int count) {
		return LogUtil.repeat(str, count);
	}

	/**
	 * Masks a card number for display and results: the first six and the last four characters
	 * stay and the rest become '*', so "1234567890127890" gives "123456******7890". Null and
	 * numbers of ten characters or fewer come back unchanged.
	 */
	public static String maskNumber(String cardNo) {
		if (cardNo == null || cardNo.length() <= 10) {
			return cardNo;
		}
		StringBuilder sb = new StringBuilder(cardNo.length());
		sb.append(cardNo, 0, 6);
		// A 16-character number gets six stars, and an 11-character one only one.
		for (int i = 6; i < cardNo.length() - 4; i++) {
			sb.append('*');
		}
		sb.append(cardNo, cardNo.length() - 4, cardNo.length());
		return sb.toString();
	}

	/**
	 * The current time as "HHmmss"; the protocols send its first four characters.
	 */
	public static String timeCode() {
		return DateUtil.formatNow(DateUtil.TIME_PATTERN);
	}
}
