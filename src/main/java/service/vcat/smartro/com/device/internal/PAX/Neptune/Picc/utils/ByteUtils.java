/*
 * Static helpers that convert between long and int values, byte arrays and hexadecimal text, plus
 * three readers of an Android Context's display metrics. The methods keep no state of their own
 * besides the constant digit table. Only hexToAsciiString depends on another helper, hexToLong.
 * Multi-byte layouts are big-endian throughout, and hex output uses upper-case digits.
 */
package service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Arrays;

public class ByteUtils {
    /**
     * Upper-case hex digits indexed by nibble value 0 to 15, used by bytesToHex.
     */
    private static final char[] HEX_CHARS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                    'C', 'D', 'E', 'F'};

    public static byte[] longToBytes(long number) {
        byte[] result = new byte[8];

        for (int i = 0; i < 8; i++) {
            // Big-endian order: i = 0 takes bits 56 to 63, so 0x0102L becomes {0,0,0,0,0,0,1,2}.
            int offset = (result.length - i - 1) * 8;
            result[i] = (byte) ((number >> offset) & 0xFF);
        }

        return result;
    }

    public static String hexToAsciiString(String hex) {
        // hex불러와서 16진수 2개씩 asciiCode로 변환1
        StringBuffer sb = new StringBuffer();
        // Pairs are read from the left. With an odd length the last single digit is dropped, so
        // "414" yields one char from "41".
        for (int i = 0; i < hex.length() / 2; i++) {
            sb.append((char) hexToLong(hex.substring(i * 2, i * 2 + 2)));
        }
        return sb.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder s = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xF0 before the unsigned shift keeps a negative byte from
            // sign-extending, so top stays 0 to 15. For 0xAF, top 10 becomes 'A' and bot 15
            // becomes 'F'.
            byte top = (byte) ((bytes[i] & 0xF0) >>> 4);
            byte bot = (byte) (bytes[i] & 0x0F);
            byte ite = 0;
            byte res = 0;

            if (top >= 10 && top <= 15) {
                ite = 'A';
                res = (byte) (top - 10 + ite);
            } else {
                ite = '0';
                res = (byte) (top + ite);
            }
            top = res;

            if (bot >= 10 && bot <= 15) {
                ite = 'A';
                res = (byte) (bot - 10 + ite);
            } else {
                ite = '0';
                res = (byte) (bot + ite);
            }
            bot = res;
            s.append(String.format("%c", top));
            s.append(String.format("%c", bot));
        }
        return s.toString();
    }

    public static String bytesToHex(byte[] bytes, int byteCount) {
        if (bytes == null) {
            return null;
        }
        StringBuilder s = new StringBuilder(byteCount * 2);
        // Stops at the shorter of the array and byteCount, so a byteCount larger than the array
        // just converts the whole array.
        for (int i = 0, max = Math.min(bytes.length, byteCount);
             i < max; i++) { // when the data is longer than the byte count
            // use as many as the application needs
            s.append(HEX_CHARS[(bytes[i] & 0xF0) >>> 4]);
            s.append(HEX_CHARS[bytes[i] & 0x0F]);
        }
        return s.toString();
    }


    public static long bytesToLong(byte[] bb) {
        long value = 0;

        for (int i = 0; i < bb.length; i++) {
            // Each byte is masked to 0 to 255 before being shifted in, so {0x01,0x02} gives 258.
            // With more than eight bytes the leading ones are shifted out.
            value = (value << 8) | (bb[i] & 0xFF);
        }

        return value;
    }

    public static int increment(int count) {
        // Java passes int by value, so this only returns count + 1 and leaves the caller's
        // variable unchanged.
        return ++count;
    }

    public static float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        return metrics.density;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        return metrics.widthPixels;
    }

    public static byte[] parseHexBytes(final String hex) {
        // Odd-length input drops its last digit. byteValue wraps values above 127, so "FF" becomes
        // -1.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer
                    .decode("0x" + hex.substring(2 * i, (2 * i) + 1) + hex.substring(2 * i + 1, 2 * i + 2)).byteValue();

        }
        return bytes;
    }
    public static long hexToLong(String str) {
        long out = 0;
        double tmp = 0;
        int c;
        int lastIndex;
        str = str.toUpperCase();
        lastIndex = str.length();
        // Walks from the rightmost character, giving it weight 16^0. After upper-casing,
        // subtracting 55 maps 'A' (65) to 10, so "1F" gives 15*1 + 1*16 = 31.
        for (int i = (lastIndex); i > 0; i--) {
            c = str.charAt(i - 1);
            if (c >= '0' && c <= '9') c -= '0';
            else c -= 55;
            tmp = Double.valueOf(c);
            out += tmp * Math.pow(16, lastIndex - i);
        }
        return out;
    }

    public static byte[] intToBytes(final int data) {
        final byte[] result = new byte[4];
        result[0] = (byte) ((data >>> 24) & 0xFF);
        result[1] = (byte) ((data >>> 16) & 0xFF);
        result[2] = (byte) ((data >>> 8) & 0xFF);
        result[3] = (byte) ((data >>> 0) & 0xFF);

        // Strips leading zero bytes: 0x00000102 returns {1,2} and zero returns {0}. A negative
        // value keeps all four bytes because its top byte is non-zero.
        for (int i = 0; i < result.length; i++) {
            if (result[i] != 0) {
                return Arrays.copyOfRange(result, i, result.length);
            }
        }

        return new byte[]{0};
    }
    public static byte[] hexStringToBytes(String hexString) {
        String newHexString = hexString;
        byte[] d;
        int tmp = newHexString.length();
        // Odd-length input is left-padded with '0', so "ABC" becomes "0ABC" and yields {0x0A,
        // (byte)0xBC}. After padding the length is even, so the else branch below only sees an
        // empty string and returns an empty array.
        if (tmp % 2 != 0) {
            newHexString = '0' + newHexString;
            tmp = newHexString.length();
        }
        if (tmp >= 2) d = new byte[tmp / 2];
        else d = new byte[tmp];
        byte[] tmpBytes = newHexString.getBytes();
        char high;
        char low;
        int i = 0;
        while (i < newHexString.length() / 2) {
            // Letters are accepted in either case, and each pair combines as high*16 + low.
            if (tmpBytes[i * 2] >= 'a' && tmpBytes[i * 2] <= 'z') high = (char) (tmpBytes[i * 2] - 'a' + 10);
            else if (tmpBytes[i * 2] >= 'A' && tmpBytes[i * 2] <= 'Z') high = (char) (tmpBytes[i * 2] - 'A' + 10);
            else high = (char) (tmpBytes[i * 2] - '0');
            if (tmpBytes[i * 2 + 1] >= 'a' && tmpBytes[i * 2 + 1] <= 'z') low = (char) (tmpBytes[i * 2 + 1] - 'a' + 10);
            else if (tmpBytes[i * 2 + 1] >= 'A' && tmpBytes[i * 2 + 1] <= 'Z')
                low = (char) (tmpBytes[i * 2 + 1] - 'A' + 10);
            else low = (char) (tmpBytes[i * 2 + 1] - '0');
            d[i] = (byte) ((high << 4) + low);
            i++;
        }
        return d;
    } // hexStringToBytes()


}
