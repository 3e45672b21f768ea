/*
 * Checks digit-only text without parsing it, so there is no overflow or exception path.
 */
package service.vcat.smartro.com.utility;

/**
 * Checks on numeric text read from settings and messages.
 */
public final class NumberUtil {

	private NumberUtil() {
	}

	/**
	 * True when the text is non-empty and holds only the digits 0 to 9. No sign, space or
	 * separator is accepted, and the length is not limited, so the value may not fit an int.
	 */
	public static boolean isNumeric(String text) {
		if (text == null || text.isEmpty()) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			// Only ASCII digits pass; other Unicode digits, such as full-width ones, are rejected.
			if (ch < '0' || ch > '9') {
				return false;
			}
		}
		return true;
	}

	public static boolean isDigits(String text) {
		return isNumeric(text);
	}
}
