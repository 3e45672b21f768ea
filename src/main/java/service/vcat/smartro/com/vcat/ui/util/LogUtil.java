package service.vcat.smartro.com.vcat.ui.util;

import android.util.Log;

/**
 *	로그를 출력 하기위한 유틸 클래스
 *
 */
public class LogUtil {
	/** 로그를 위한 TAG */
	public static final String LOG_TAG = "V-CAT_UI_LOG";
	
	/**
	 * exception 정보를 로그로 출력한다.
	 * @param e Exception
	 */
	public static void logException(Exception e) {
		// The exception text goes out at info level, and each stack frame follows as a separate
		// error-level line.
		logInfo(e.toString());
		
		for(StackTraceElement val : e.getStackTrace()) {
			Log.e(LOG_TAG, val.toString());
		}
	}
	
	/**
	 * 주어진 문자열을 로그로 출력한다.
	 * @param strLog 로그 출력 문자열
	 */
	public static void logInfo(String strLog) {
		// The thread id is zero-padded to five digits, e.g. id 2 gives "[Thread-ID:00002] ".
		Log.i(LOG_TAG, String.format("[Thread-ID:%05d] ", Thread.currentThread().getId()) + strLog);
	}
	
	/**
	 * 주어진 포멧에 따라 문자열을 변환하여 로그로 출력한다.
	 * @param strFormat 포멧 문자열
	 * @param obj 포멧을 위한 오브젝트
	 */
	public static void logFormatted(String strFormat, Object... obj) {
		logInfo(String.format(strFormat, obj));
	}
	
	/**
	 * 개행 문자를 반환한다.
	 * @return 개행 문자열
	 */
	public static String getNewLine() {
		return "\n\r";
	}

	/**
	 * 주어진 문자열에 대한 출력 사이즈를 계산하여 반환한다.
	 * @param strBuf 문자열
	 * @return 문자열에 대한 출력 길이
	 */
	public static int getDisplayWidth(final String strBuf) {
		int iTotalLen = 0;
	
		for(int i = 0; i < strBuf.length(); i++) {
			// Code points above 0xFF count as two columns, so "가a" measures 3.
			iTotalLen += strBuf.codePointAt(i) > 0xFF ? 2 : 1;
		}
		
		return iTotalLen;
	}
	
	/**
	 * 주어진 횟수만큼 문자열을 반복한다.
	 * @param str 문자열
	 * @param iCount 반복 횟수
	 * @return 반복된 문자열
	 */
	public static String repeat(String str, int iCount) {
		StringBuilder strBuf = new StringBuilder();
		
		for(int i = 0; i < iCount; i++) {
			strBuf.append(str);
		}
		
		return strBuf.toString();
	}	
}
