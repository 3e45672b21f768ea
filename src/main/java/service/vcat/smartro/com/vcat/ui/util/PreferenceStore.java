package service.vcat.smartro.com.vcat.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 *	프레프런스에 값을 저장하거나 불러들이기 위한 클래스
 */
public class PreferenceStore {

	/**
	 * 프레프런스에 저장될 항목
	 *
	 */
	public enum PrefFile {
		/**
		 * This string is the preferences file name, so changing it points every call at a
		 * different file.
		 */
		FILE_PAYMENT_INFO("FILE_PAYMENT_INFO");

		/** 고유 접두사 */
		private final String m_strPrefix;

		/**
		 * 주어진 접두사로 값을 초기화한다.
		 *
		 * @param strValue 접두사
		 */
		private PrefFile(String strValue) {
			m_strPrefix = strValue;
		}

		/**
		 * 고유 접두사를 반환한다.
		 */
		@Override
		public String toString() {
			return m_strPrefix;
		}
	}
	
	/** 기본값 */
	private final static String EMPTY_VALUE = "";
	
	/** 설정 정보 파일 이름 */
	private final static String SETTINGS_FILE_NAME = "FILE_SETTING_INFO";

	/**
	 * Boolean 값을 저장한다.
	 *
	 * @param context Context
	 * @param file 저장될 파일 종류
	 * @param key 저장될 키 값
	 * @param value 저장될 boolean 값
	 */
	public static void saveBoolean(Context context, PrefFile file, String key, Boolean value) {
		// commit writes synchronously and its result is ignored. A null value throws when unboxed.
		SharedPreferences.Editor editor = context.getSharedPreferences(file.toString(),Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);

		//마지막으로 커밋한다.
		editor.commit();
	}

	/**
	 * 주어진 값을 이용하여 JSON형식의 문자열로 변환 후 저장한다.
	 *
	 * @param context Context
	 * @param file 저장될 파일 종류
	 * @param key 저장될 키 값
	 * @param data 저장될 데이터
	 */
	public static void saveMap(Context context, PrefFile file, String key, HashMap<String, String> data) {
		JSONObject jsonData = new JSONObject();

		SharedPreferences.Editor editor = context.getSharedPreferences(file.toString(),Context.MODE_PRIVATE).edit();

		// HashMap의 값을 추가한다.
		try {
			// A null map writes nothing and keeps any earlier value under the key.
			if(data != null) {
				for (String strKey : data.keySet()) {
					jsonData.put(strKey, data.get(strKey));
				}
				// The whole map is stored as one JSON object string, which loadMap reads back.
				editor.putString(key, jsonData.toString());
				editor.commit();
			}
		} catch(Exception e) {
			LogUtil.logException(e);
		}
	}

	/**
	 * 문자열을 저장한다.
	 *
	 * @param context Context
	 * @param key 저장될 키 값
	 * @param data 저장될 문자열
	 */
	public static void savePaymentString(Context context, String key, String data) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PrefFile.FILE_PAYMENT_INFO.toString(), Context.MODE_PRIVATE).edit();
		editor.putString(key, data);
		editor.commit();
	}

	/**
	 * HaspMap 객체를 반환한다.
	 *
	 * @param context Context
	 * @param file 등록된 파일 종류
	 * @param key 키 값
	 * @return HashMap 객체
	 */
	public static HashMap<String, String> loadMap(Context context, PrefFile file, String key) {
		// 주어진 키와 파일에 대한 데이터를 읽어들인다.
		String strData = context.getSharedPreferences(file.toString(),Context.MODE_PRIVATE).getString(key, EMPTY_VALUE);

		// 결과를 저장할 HashMap 객체를 생성한다.
		HashMap<String, String> retData = new HashMap<String, String>();

		// 데이터가 존재한다면 json 형식을 이용하여 변환 및 put 처리한다.
		try {
			// A missing key reads as the empty default and gives an empty map. Unparseable JSON is
			// logged and the map is returned as built so far.
			if(strData.length() > 0) {
				JSONObject jObject = new JSONObject(strData);
				for(Iterator<String> iter = jObject.keys(); iter.hasNext();) {
					String strKey   = iter.next();
					String strValue = jObject.getString(strKey);
					retData.put(strKey, strValue);
				}
			}
		} catch(Exception e) {
			LogUtil.logException(e);
		}

		return retData;
	}

	/**
	 * 주어진 키 값과 파일 종류를 이용하여 String 객체를 반환한다.
	 *
	 * @param context Context
	 * @param file 등록된 파일 종류
	 * @param key 키 값
	 * @return 불러들인 값
	 */
	public static String loadString(Context context, PrefFile file, String key) {
		// A missing key returns an empty string, never null.
		return context.getSharedPreferences(file.toString(), Context.MODE_PRIVATE).getString(key, EMPTY_VALUE);
	}

	/**
	 * 주어진 키 값에 매핑되는 문자열을 반환한다.
	 *
	 * @param context Context
	 * @param key 키 값
	 * @return 저장된 문자열
	 */
	public static String loadPaymentString(Context context, String key) {
		return context.getSharedPreferences(PrefFile.FILE_PAYMENT_INFO.toString(), Context.MODE_PRIVATE).getString(key, EMPTY_VALUE);
	}

	/**
	 * 설정 정보 파일에 저장되어 있는 키에 대한 값 반환
	 *
	 * @param context Context
	 * @param key 키 값
	 * @return 저장된 문자열
	 */
	public static String loadSettingString(Context context, String key){
		// The settings file is not a PrefFile entry, so clearAll never clears it.
		return context.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE).getString(key, EMPTY_VALUE);
	}

	/**
	 * 모든 프레프런스 파일의 값을 초기화한다.
	 *
	 * @param context Context
	 */
	public static void clearAll(Context context) {

		SharedPreferences sharedPrefs;
		SharedPreferences.Editor editor;

		// Only files listed in PrefFile are cleared, and each one is committed on its own.
		for(PrefFile file : PrefFile.values()) {
			sharedPrefs = context.getSharedPreferences(file.toString(), Context.MODE_PRIVATE);
			editor = sharedPrefs.edit();

			LogUtil.logFormatted("* CLEAR PREFERENCE FILE [%s]", file.toString());

			if(editor != null) {
				editor.clear();
				editor.commit();
			}
		}
	}

	/**
	 * 주어진 파일 및 키값에 대한 정보를 삭제한다.
	 *
	 * @param context Context
	 * @param filePref 삭제할 값이 있는 파일
	 * @param keyValue 삭제할 값이 있는 키
	 */
	public static void removeKey(Context context, PrefFile filePref, String keyValue) {
		// 파일 및 edit 객체 생성
		SharedPreferences sharedPrefs = context.getSharedPreferences(filePref.toString(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();

		// 값 삭제 및 변경사항 적용
		editor.remove(keyValue);
		// Removing an absent key still commits and leaves the file unchanged.
		editor.commit();
	}

	/**
	 * 주어진 키값에 대한 정보를 삭제한다.
	 *
	 * @param context Context
	 * @param keyValue 삭제할 값이 있는 키
	 */
	public static void removePaymentKey(Context context, String keyValue) {
		// 파일 및 edit 객체 생성
		SharedPreferences sharedPrefs = context.getSharedPreferences(PrefFile.FILE_PAYMENT_INFO.toString(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();

		// 값 삭제 및 변경사항 적용
		editor.remove(keyValue);
		editor.commit();
	}

}
