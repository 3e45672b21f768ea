package service.vcat.smartro.com.utility;

import java.util.ArrayList;
import java.util.List;

import service.vcat.smartro.com.LogHelper;

/**
 * Hex and byte conversions for raw buffers. Hex text is always written in uppercase.
 */
public class HexUtil {
	public static String toHexString(byte[] arr) {
		return toHexString(arr, 0, arr.length);
	}
	/**
	 * A null arr gives an empty string. Otherwise it reads arr[offset] to arr[offset+len-1], so
	 * {0x0A, (byte)0xFF} gives "0AFF".
	 */
	public static String toHexString(byte[] arr, int offset, int len) {
		StringBuilder sb = new StringBuilder();
		if (arr != null) {
			for (int i=0; i<len; i++) {
				sb.append(String.format("%02X", arr[i+offset]));
			}
		}
		return sb.toString();
	}
	public static int encodeHexAscii(byte[] src, int srcOffset, int srcLen, byte[] out) throws Exception {
		/***
		 * *. Byte Buffer 내의 Hex 값을 Hex Ascii 값('0'~'9', 'A'~'F')으로 변경한다.
		 * *. 사용 예제
		 * *. - Byte Buffer 직접 사용 방법 예)                                               <br>
		 * *.   byte []buf = {0x01, 0x02, 0x03, 0x04, 0x05};                                <br>
		 * *.   byte []tempBytes = new byte[512];                                           <br>
		 * *.   int size = encodeHexAscii(buf, 0, buf.length, tempBytes);                  <br>
		 * *.                                                                              <br>
		 * *.   결과값 -> tempBytes : 0x30, 0x31, 0x30, 0x32, 0x30, 0x33, 0x30, 0x34, 0x30,  <br>
		 * *.                      0x35                                                    <br>
		 * *. - ByteArrayOutputStream 을 사용 방법 예)                                         <br>
		 * *.   ByteArrayOutputStream baos = new ByteArrayOutputStream();                   <br>
		 * *.   byte []buf = {0x01, 0x02, 0x03, 0x04, 0x05};                                <br>
		 * *.   byte []tempBytes = new byte[512];                                           <br>
		 * *.   int size = encodeHexAscii(buf, 0, buf.length, tempBytes);                  <br>
		 * *.                                                                              <br>
		 * *.   결과값 -> tempBytes : 0x30, 0x31, 0x30, 0x32, 0x30, 0x33, 0x30, 0x34, 0x30, <br>
		 * *.                      0x35 <br>
		 * *.   if (size > 0) {                                                             <br>
		 * *.       baos.write(tempBytes, 0, size);                                        <br>
		 * *.   }                                                                           <br>
		 * <br>
		 * @param    src        변경할 원본 데이터 " Byte Buffer "
		 * @param    srcOffset  변경할 원본 데이터의 Position
		 * @param    srcLen     변경할 원본 데이터의 Length
		 * @param    out        변경된 데이터가 담길 " Byte Buffer "
		 * @return                변경된 데이터의 Length (원본/변경 데이터가 없으면 0)         <br>
		 * @exception             out Buffer의 길이가 (원본길이*2) 보다 작을 경우                 <br>
		 */
        if (src == null){ return 0;}             // srcbuf 가 null 일때
        if (out == null){ return 0;}             // outbuf 가 null 일때
        // Only srcLen is checked, because output always starts at out[0] whatever srcOffset is.
        // out needs at least 2*srcLen bytes.
        if (out.length < srcLen * 2) {
            throw(new Exception("Out-buffer size is too short then Source-buffer size."));     // outbuf 의 길이가 srcbuf 의 2배 보다 작을때
        }
        int outOffset = 0;                       // 함수 진행후 더해질 데이터 수
        byte[] hex = new byte[2];
        for(int i = 0; i < srcLen; i++){         // 총 (src_Length)만큼 루프문 실행
            // The shift sign-extends negative bytes and the mask drops those bits. For 0xA5 (-91),
            // -91 >> 4 is -6, and -6 & 0x0F is 0x0A, which gives 'A'.
            hex[0] = (byte)((src[i + srcOffset] >> 4) & 0x0F);     // 원본 바이트의 상위 4bit 가져오기
            hex[1] = (byte)(src[i + srcOffset] & 0x0F);            // 원본 바이트의 하위 4bit 가져오기
            for(int j = 0; j < 2; j++) {         // 2회 진행후 다음 for문으로 넘어간다
                if(10 <= hex[j] && hex[j] <= 15) {
                	out[outOffset++] = (byte)(hex[j] + 'A' - 10);   // 10~15 값이면 outbuf에 ASCII값(hex-10+'A')으로 저장
                }
                else  out[outOffset++] = (byte)(hex[j] + '0');      // 0~9 값이면 outbuf에 ASCII값(hex+'0')으로 저장
            }
        }
        // This is always 2*srcLen; 5 source bytes give 10.
        return outOffset;
	}
	public static String byteToHex(byte b) {
		return String.format("%02X", b);
	}
	public static Byte hexToByte(String hexString) {
		// Exactly two characters are required, and anything else returns null. Non-hex digits
		// still throw from parseInt.
		if (hexString == null || hexString.length() != 2) {
			return null;
		}
		byte[] bytes = hexToBytes(hexString);
		return bytes[0];
	}
	public static byte[] hexToBytes(String hexString) {
		// A null or blank string gives null, not an empty array.
		if (hexString == null || hexString.trim().length() <= 0) {
			return null;
		}
		hexString = hexString.trim();
		// Odd lengths are padded on the right, so "ABC" becomes "ABC0" and gives {0xAB, 0xC0}.
		if (hexString.length() % 2 != 0) {
			hexString += "0";
		}
		byte[] bytes = new byte[hexString.length() / 2];
		int bi = 0;
		int i = 0;
		while ((i = bi * 2) < hexString.length()) {
			bytes[bi] = (byte) Integer.parseInt(hexString.substring(i, i + 2), 16);
			++bi;
		}
		return bytes;
	}
	public static byte[] hexToBytes(String hexString, int start, int length) {
		if (hexString == null) {
			return null;
		}
		// With an odd length the last digit is dropped: the index overflow it causes is caught
		// below.
		byte[] bytes = new byte[length / 2];
		int bi = 0;
		int i = start;
		while (i < start + length) {
			try {
				bytes[bi++] = (byte) Integer.parseInt(hexString.substring(i, i + 2), 16);
				i += 2;
			}
			catch (Exception e) {
				// A bad digit or a write past the array ends the loop. Bytes not yet filled stay
				// 0.
				break;
			}
		}
		return bytes;
	}
	/**
	 * Big-endian order, so 0x01020304 gives {0x01, 0x02, 0x03, 0x04}.
	 */
	public static byte[] intToBytes(int intVal) {
		int b0 = (intVal >> 24) & 0xFF;
		int b1 = (intVal >> 16) & 0xFF;
		int b2 = (intVal >> 8) & 0xFF;
		int b3 = (intVal) & 0xFF;
		return new byte[] { (byte) b0, (byte) b1, (byte) b2, (byte) b3 };
	}
	public static String toAsciiString(byte[] arr) {
		return toAsciiString(arr, 0, arr.length);
	}
	public static String toAsciiString(byte[] arr, int offset, int length) {
		if (arr == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		try {
			// Stops at the end of arr even if length asks for more.
			while (i < length && arr.length > (i + offset)) {
				sb.append((char) arr[i + offset]);
				++i;
			}
		}
		catch (Exception e) {
			LogHelper.logger.error(e);
		}
		return sb.toString();
	}
	public static String decodeKsc5601(byte[] arr) {
		return decodeKsc5601(arr, 0, arr.length);
	}
	/**
	 * Bytes with the top bit set are collected in pairs, and each pair is decoded as one KSC5601
	 * character. Other bytes are taken as single chars. A last unpaired high byte is dropped.
	 */
	public static String decodeKsc5601(byte[] arr, int offset, int length) {
		if (arr == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		byte[] ary = new byte[2];
		int i = 0;
		int k = 0;
		try {
			while (i < length && arr.length > (i + offset)) {
				if ((arr[i + offset] & 0x80) > 0) {
					ary[k++] = arr[i + offset];
					if (k > 1) {
						sb.append(new String(ary, "KSC5601"));
						ary[0] = 0;
						ary[1] = 0;
						k = 0;
					}
				}
				else {
					sb.append((char) arr[i + offset]);
				}
				++i;
			}
		}
		catch (Exception e) {
			LogHelper.logger.error(e);
		}
		return sb.toString();
	}
	/**
	 * Returns a new array with each keyByte replaced by appendByte. When appendByte is CR, the
	 * output grows by one byte per match.
	 */
	public static byte[] replaceByte(byte[] ary, byte keyByte, byte appendByte) {
		if (ary == null) {
			return null;
		}
		List<Byte> list = new ArrayList<>();
		for (int i = 0; i < ary.length; i++) {
			if (ary[i] == keyByte) {
				list.add(appendByte);
				// a CR replacement is followed by LF
				if (appendByte == 0x0d) {
					list.add((byte) 0x0a);
				}
			} else {
				list.add(ary[i]);
			}
		}
		byte[] newAry = new byte[list.size()];
		for (int i = 0; i < newAry.length; i++) {
			newAry[i] = list.get(i);
		}
		return newAry;
	}
}
