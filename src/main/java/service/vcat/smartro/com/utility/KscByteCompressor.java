/*
 * Encodes display text with the KSC5601 charset, which is looked up once when the class loads.
 */
package service.vcat.smartro.com.utility;

import java.nio.charset.Charset;

/**
 * Text for the sign pad display lines: one byte per ASCII character and two per Hangul
 * syllable, the reverse of HexUtil.decodeKsc5601.
 */
public final class KscByteCompressor {

	private static final Charset KSC5601 = Charset.forName("KSC5601");

	private KscByteCompressor() {
	}

	/**
	 * KSC5601 bytes of the text; null gives an empty array.
	 */
	public static byte[] compressString(String text) {
		if (text == null) {
			return new byte[0];
		}
		// String.getBytes replaces any character the charset cannot map with the charset's
		// replacement bytes instead of throwing.
		return text.getBytes(KSC5601);
	}
}
