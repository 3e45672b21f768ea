/*
 * Thin static wrappers over SharedPreferences, each opening the private preferences file named by
 * a PreferenceFile value and reading or writing one key. Writes go through Editor.apply, so they
 * update memory at once and persist to disk asynchronously. Maps are stored as one JSON object
 * string and rebuilt by getMap. Missing strings read back as the empty string and missing booleans
 * as false. The setting helpers always use FILE_SETTING_INFO, and clearAll wipes every file listed
 * in the enum.
 */
package service.vcat.smartro.com;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

public class PreferencesHelper {

    /**
     * Returned for absent string keys; getMap treats this zero-length value as no stored map.
     */
    private final static String DEFAULT_VALUE = "";

    /**
     * The Boolean is unboxed by putBoolean, so a null argument throws NullPointerException here.
     */
    public static void saveBoolean(Context context, PreferenceFile preferenceFile, String id, Boolean checkeds) {
        SharedPreferences pref = context.getSharedPreferences(preferenceFile.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(id, checkeds);
        edit.apply();
    }

    /**
     * Serialises inputMap to one JSON string under id, e.g. {a=1} becomes {"a":"1"}. A null map
     * leaves any stored value untouched, a JSONException skips the write, and entries with null
     * values are dropped because JSONObject.put with null removes the key.
     */
    public static void saveMap(Context context, PreferenceFile preferenceFile, String id, HashMap<String, String> inputMap) {
        JSONObject jsonObject = new JSONObject();
        SharedPreferences pref = context.getSharedPreferences(preferenceFile.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        if (inputMap != null) {
            try {
                Iterator<String> keys = inputMap.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    jsonObject.put(key, inputMap.get(key));
                }
                edit.putString(id, jsonObject.toString());
                edit.apply();
            } catch (Exception e) {
                LogHelper.logger.error(e);
            }
        }
    }

    public static void saveStringSet(Context context, PreferenceFile preferenceFile, String id, Set<String> stringSet) {
        SharedPreferences pref = context.getSharedPreferences(preferenceFile.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putStringSet(id, stringSet);
        edit.apply();
    }

    public static void saveString(Context context, PreferenceFile preferenceFile, String id, String data) {
        SharedPreferences pref = context.getSharedPreferences(preferenceFile.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(id, data);
        edit.apply();
    }

    /**
     * Same as saveString fixed to FILE_SETTING_INFO; read it back with getSettingString.
     */
    public static void saveSettingString(Context context, String id, String data) {
        SharedPreferences pref = context.getSharedPreferences(PreferenceFile.FILE_SETTING_INFO.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(id, data);
        edit.apply();
    }

    public static Boolean getBoolean(Context context, PreferenceFile preferenceFile, String id) {
        SharedPreferences pref = context.getSharedPreferences(preferenceFile.toString(), Context.MODE_PRIVATE);
        // Absent keys read as false, indistinguishable from a stored false.
        return pref.getBoolean(id, false);
    }

    /**
     * Values come back through getString, so non-string JSON values return as their string form. A
     * key holding a non-string preference throws ClassCastException, and bad JSON fails to parse.
     * Both are logged and return the entries read so far, usually an empty map.
     */
    public static HashMap<String, String> getMap(Context context, PreferenceFile preferenceFile, String id) {
        SharedPreferences pref = context.getSharedPreferences(preferenceFile.toString(), Context.MODE_PRIVATE);
        String jsonString = pref.getString(id, DEFAULT_VALUE);
        HashMap<String, String> resultMap = new HashMap<>();
        try {
            if(jsonString.length() > 0) {
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObject.getString(key);
                    resultMap.put(key, value);
                }
            }
        }
        catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return resultMap;
    }

    /**
     * Reads only FILE_SETTING_INFO, unlike the other getters, and returns a new empty
     * LinkedHashSet when the key is absent.
     */
    public static Set<String> getStringSet(Context context, String id) {
        Set<String> mStringSet = new LinkedHashSet<>();
        SharedPreferences pref = context.getSharedPreferences(PreferenceFile.FILE_SETTING_INFO.toString(), Context.MODE_PRIVATE);
        return pref.getStringSet(id, mStringSet);
    }

    public static String getString(Context context, PreferenceFile preferenceFile, String id) {
        SharedPreferences pref = context.getSharedPreferences(preferenceFile.toString(), Context.MODE_PRIVATE);
        return pref.getString(id, DEFAULT_VALUE);
    }

    public static String getSettingString(Context context, String id) {
        SharedPreferences pref = context.getSharedPreferences(PreferenceFile.FILE_SETTING_INFO.toString(), Context.MODE_PRIVATE);
        return pref.getString(id, DEFAULT_VALUE);
    }

    /**
     * Iterates every PreferenceFile value, so a newly added constant is cleared too.
     */
    public static void clearAll(Context context) {
        PreferenceFile[] files = PreferenceFile.values();
        for(PreferenceFile file : files) {
            SharedPreferences pref = context.getSharedPreferences(file.toString(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            if(editor != null) {
                editor.clear();
                editor.apply();
            }
        }
    }

    public static void remove(Context context, PreferenceFile preferenceFile, String id) {
        SharedPreferences pref = context.getSharedPreferences(preferenceFile.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(id);
        edit.apply();
    }

    public static void clear(Context context, PreferenceFile preferenceFile) {
        SharedPreferences pref = context.getSharedPreferences(preferenceFile.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * Each constant names a preferences file through toString, so the stored string, not the
     * constant name, identifies the file on disk; e.g. FILE_DEVICE_MANAGER_INFO maps to
     * "FILE_DEVICE_MANAGER". Changing a string here points every helper at a different, empty
     * file.
     */
    public enum PreferenceFile {
        FILE_SETTING_INFO("FILE_SETTING_INFO"),
        FILE_STORE_INFO("FILE_STORE_INFO"),
        FILE_LAST_TRANSACTION_DATA("FILE_LAST_TRANSACTION_DATA"),
        FILE_INTEGRITY_INFO("FILE_INTEGRITY_INFO"),
        FILE_DEVICE_MANAGER_INFO("FILE_DEVICE_MANAGER"),
        FILE_INTERNAL_DEVICES_INFO("FILE_INTERNAL_DEVICES"),
        FILE_DEVICE_KEY_EXCHANGE_INFO("FILE_DEVICE_EXCHANGE_INFO"),
        FILE_USB_COMPOSITION_INFO("FILE_USB_COMPOSITION_INFO"),
        FILE_SERVICE_MANAGER_DATA("FILE_SERVICE_MANAGER_DATA");

        private final String m_strPrefix;

        PreferenceFile(String str) {
            m_strPrefix = str;
        }

        /**
         * Overridden so each getSharedPreferences call above receives m_strPrefix rather than the
         * enum constant name.
         */
        @Override
        public String toString() {
            return m_strPrefix;
        }
    }

}
