/*
 * Groups string and int constants for system service names, broadcast actions and key codes under
 * three nested classes, with no logic of its own. Every field is a compile-time constant, so code
 * that uses one gets the value copied in when it is compiled and must be rebuilt when that value
 * changes.
 */
package com.mivivik.system;

public class BluebirdPrescribe {
    /**
     * This nested class is not static, but its fields are constants and are read as
     * BluebirdPrescribe.Service.NAME with no instance of either class. Each value is a plain
     * string key, and nothing here checks that a service by that name exists.
     */
    public class Service {
        public static final String CFA_SERVICE = "bluebird_cfa";
        public static final String RFID_SERVICE = "rfid";
        public static final String NFC_SERVICE = "bluebird_nfc";
        public static final String INNER_PRINTER_SERVICE = "bluebird_inner_printer";
        public static final String TAMPER_SERVICE = "tamper";
        public static final String KCASH_SERVICE = "bluebird_kcash";
        public static final String BARCODE_SERIAL_SERVICE = "barcodeSerialService";
        public static final String BARCODE_REMOTE_SERVICE = "barcodeRemoteService";
        public static final String BARCODE_REMOTE_CALLBACK = "barcodeRemoteCallback";
        public static final String CUSTOM_SETTINGS = "customizing";
        public static final String SECURE_INPUT_METHOD_SERVICE = "secure_input_method";
        public static final String BLUEEXTENDED_POLICY = "blue_extended_policy";
        public static final String SMARTCARD_SERVICE = "bluebird_smartcard";
        public static final String SECURE_SERVICE = "bluebird_secure";
        public static final String MAGNETIC_STRIPE_READER_SERVICE = "bluebird_magnetic_stripe_reader";
        public static final String SYSTEMUPDATE_SERVICE = "system_update";
    }

    /**
     * Action strings must match the sender's action exactly. Some use the android.intent.action
     * prefix and others the com.mivivik or kr.co.bluebird prefix.
     */
    public class Intents {
        // sled
        public static final String ACTION_SLED_ATTACHED = "kr.co.bluebird.android.sled.action.SLED_ATTACHED";
        /**
         * The sled actions share the kr.co.bluebird.android.sled.action prefix, unlike the update
         * group below.
         */
        public static final String ACTION_WAKEUP_FROM_SLED = "kr.co.bluebird.android.sled.action.WAKEUP_FROM_SLED";
        public static final String ACTION_SLED_DETACHED = "kr.co.bluebird.android.sled.action.SLED_DETACHED";
        public static final String ACTION_SLED_TRIGGER_PRESSED = "kr.co.bluebird.android.sled.action.SLED_TRIGGER_PRESSED";
        public static final String ACTION_SLED_TRIGGER_RELEASED = "kr.co.bluebird.android.sled.action.SLED_TRIGGER_RELEASED";
        // update
        public static final String ACTION_DOWNLOAD_PROGRESS = "android.intent.action.DOWNLOAD_PROGRESS";
        /**
         * This group mixes the android.intent.action and com.mivivik.intent.action prefixes, so
         * senders and receivers should share the constant rather than rebuild the string.
         */
        public static final String ACTION_UPDATECHECK_SUCCESS = "android.intent.action.UPDATECHECK_SUCCESS";
        public static final String ACTION_OTA_UPDATE_START = "android.intent.action.OTA_UPDATE_START";
        public static final String ACTION_OTA_NETWORK_UPDATE_START = "android.intent.action.OTA_NETWORK_UPDATE_START";
        public static final String ACTION_SET_MDM_DATA_USAGE_ROAMING = "com.mivivik.intent.action.SET_MDM_DATA_ROAMING";
        public static final String ACTION_TIMEZONE_SYNC = "com.mivivik.intent.action.TIMEZONE_SYNC";
        /**
         * This action string repeats ACTION_ after its prefix, unlike its neighbours, and must be
         * matched exactly as written.
         */
        public static final String ACTION_REQUEST_TIME_CHANGE = "android.intent.action.ACTION_REQUEST_TIME_CHANGE";
        /**
         * These two are action strings as well, though their names lack the ACTION_ prefix.
         */
        public static final String GPS_INTERMEDIATEPOS_ON = "com.mivivik.intent.action.GPS_INTERMEDIATEPOS_ON";
        public static final String GPS_INTERMEDIATEPOS_OFF = "com.mivivik.intent.action.GPS_INTERMEDIATEPOS_OFF";
    }

    /**
     * Integer key code constants written in hex; nothing here ties them to any source of key
     * events.
     */
    public class KeyEvents {
        public final static int KEYCODE_SLED = 0x11f;
        public final static int KEYCODE_DEV_ATTACH = 0x121;
    }
}
