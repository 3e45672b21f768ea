/*
 * Holds configuration as one static map from string keys to string values, where each ConfigKey
 * and ConfigValue stands for the text its toString returns. Writers create the map on first use,
 * and clear empties it and then replaces it with a fresh one. Readers look entries up by the key's
 * text, and getEnumValue turns a stored string back into a ConfigValue by matching that text. No
 * synchronization guards the shared map.
 */
package service.vcat.smartro.com.vcat.ui;

import java.util.HashMap;
import java.util.Map;

public class VcatConfig {
    public enum ConfigKey {
        CONF_VCAT_APP_VERSION("vcat-app-version"),
        CONF_VCAT_CORE_VERSION("vcat-core-version"),
        CONF_VCAT_CERTIFICATION_VERSION("vcat-cert-version"),

        CONF_VCAT_TYPE("vcat-purpose-type"),

        //프린터
        CONF_VCAT_DEFAULT_PRINTER_PAPER_SIZE("vcat-default-paper-size"), // 기본 프린터 용지 크기(기본프린터 등록)
        CONF_VCAT_DEFAULT_PRINTER_ENCODING_TYPE("vcat-encoding-type"),
        CONF_VCAT_DEFAULT_PRINTER_COMM("vcat-default-printer-comm")

        ;

        /**
         * The text used as the map key. toString returns it, so lookups use this text rather than
         * the enum constant's name.
         */
        private final String m_strPrefix;
        ConfigKey(String configPrefix) {
            this.m_strPrefix = configPrefix;
        }
        public String toString() {
            return m_strPrefix;
        }
    }
    public enum ConfigValue {
        VALUE_TYPE_GENERAL_PURPOSE("general_purpose"),
        VALUE_PRINTER_PAPER_SIZE_2INCH("2inch"),
        VALUE_PRINTER_PAPER_SIZE_3INCH("3inch")
        ;
        /**
         * The text stored in the map for this value, which getEnumValue matches against.
         */
        private final String m_strPrefix;
        ConfigValue(String configPrefix) {
            this.m_strPrefix = configPrefix;
        }
        public String toString() {
            return m_strPrefix;
        }
    }

    /**
     * Stays null until a write or clear creates it, and getString treats null as nothing loaded.
     */
    private static Map<String, String> values = null;

    /**
     * Returns "" when the map was never created, but null when the map exists and holds no entry
     * for the key.
     */
    public static String getString(ConfigKey key) {
        if (values != null) {
            return values.get(key.toString());
        } else {
            return "";
        }
    }
    /**
     * Scans every ConfigValue for one whose text equals the stored string. For example, a stored
     * "3inch" yields VALUE_PRINTER_PAPER_SIZE_3INCH, while "", an unknown string or a missing key
     * yields null.
     */
    public static ConfigValue getEnumValue(ConfigKey key) {
        String value = getString(key);
        if (value != null) {
            for (ConfigValue confValue : ConfigValue.values()) {
                if (value.equals(confValue.toString())) {
                    return confValue;
                }
            }
        }
        return null;
    }

    public static void clear() {
        if (values != null) {
            values.clear();
        }
        values = new HashMap<>();
    }

    public static void setString(ConfigKey key, String value) {
        if (values == null)
            values = new HashMap<>();
        values.put(key.toString(), value);
    }
    /**
     * Behaves exactly like setString.
     */
    public static void putString(ConfigKey key, String value) {
        if (values == null)
            values = new HashMap<>();
        values.put(key.toString(), value);
    }

    public static void setEnumValue(ConfigKey key, ConfigValue value) {
        if (values == null)
            values = new HashMap<>();
        values.put(key.toString(), value.toString());
    }
}
