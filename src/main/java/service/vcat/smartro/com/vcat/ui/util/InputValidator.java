/*
 * Static checks on text typed into the settings screens. The IP check splits the text into parts
 * and reuses the numeric check on each part.
 */
package service.vcat.smartro.com.vcat.ui.util;

import service.vcat.smartro.com.utility.NumberUtil;

/**
 *	입력 값 검사를 위한 유틸 클래스
 *
 */
public class InputValidator {
	/**
	 * 주어진 문자열이 숫자로만 이루어졌는지 검사한다.
	 * @param value 검사할 문자열
	 * @return 비어 있지 않고 모든 문자가 0~9 이면 true
	 */
	public static boolean isNumeric(String value) {
		return NumberUtil.isNumeric(value);
	}

	/**
	 * 주어진 문자열이 IPv4 주소 형식(0~255 의 숫자 네 개를 '.' 으로 구분)인지 검사한다.
	 * @param value 검사할 문자열
	 * @return 형식이 맞으면 true
	 */
	public static boolean isValidIp(String value) {
		if(value == null) {
			return false;
		}

		// The -1 limit keeps trailing empty pieces, so "1.2.3." yields four parts and its empty
		// last part fails the checks instead of being dropped.
		String[] parts = value.split("\\.", -1);
		if(parts.length != 4) {
			return false;
		}

		for(String part : parts) {
			// The length test comes before parseInt, so a long run of digits is rejected without
			// overflowing int. Leading zeros such as "010" still pass.
			if(!isNumeric(part) || part.length() > 3 || Integer.parseInt(part) > 255) {
				return false;
			}
		}
		return true;
	}
}
