/*
 * Enums supply the wire texts through toString(), and findByString maps incoming texts back to
 * constants. parseServiceString reads the request once, sets the request meta data and files each
 * key into one of four string stores: request and response fields (dataMap), internal device
 * values (data2Map), function parameters and results (functionMap) and settings (configMap, with
 * per-request ConfigKeys routed to dataMap). Controllers read and write through many alias
 * accessors that all end in those stores. They send interim events through EventChannel to the
 * client's onSuccess, and finish with makeResult or makeErrorResult handed to sendResult. The
 * DongleModel2 constants and the pending app-to-app future are static and shared by every session.
 */
package service.vcat.smartro.com;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.vcat.RemoteCallback;

/**
 * One service request: what the client asked for (parsed from its JSON), the values the
 * controllers gather while running it, the settings it runs with, and the channel back to the
 * client. Built once per executeService call; detector threads make throw-away copies.
 */
public class SessionManager {
    /**************************************************************************
        [ E N U M ]
     **************************************************************************/
    /// Turns KEY_CARD_NO into "card-no", the spelling the client uses for keys.
    static String toWireName(String name) {
        // Only the first matching prefix is stripped, because of the break: SERVICE_PAYMENT gives
        // "payment", VALUE_SCHEME_V2 gives "scheme-v2", and a name with none of the prefixes, such
        // as USED_SCHEME, keeps all its words as "used-scheme".
        String s = name;
        // The prefixes are searched in list order; none of them starts another, so at most one can
        // match a name.
        for (String prefix : new String[] { "KEY_", "VALUE_", "FUNCTION_", "SERVICE_", "EVENT_", "PAYMENT_ATTRIBUTE_", "PAYMENT_DEAL_", "PAYMENT_TYPE_" }) {
            if (s.startsWith(prefix)) {
                s = s.substring(prefix.length());
                break;
            }
        }
        // Lower-cases and turns underscores into hyphens, so PAYMENT_DEAL_NO_CARD_CANCELLATION
        // ends as "no-card-cancellation".
        return s.toLowerCase().replace('_', '-');
    }

    /**
     * The wire names are "payment", "function", "indicate", "getting", "setting" and "printing".
     * parseServiceString compares the request's "service" value with them exactly, so a value that
     * differs in case matches nothing and the request is refused.
     */
    public static enum ServiceType {
        SERVICE_PAYMENT,
        SERVICE_FUNCTION,
        SERVICE_INDICATE,
        SERVICE_GETTING,
        SERVICE_SETTING,
        SERVICE_PRINTING;

        @Override
        public String toString() {
            return toWireName(name());
        }
    }

    /// Sub-type of "service":"indicate"; the request key names it.
    public static enum IndicateType {
        /**
         * parseServiceString takes whichever of these names appears as a request key and files its
         * value under the function key "value", not among the request fields.
         */
        INDICATE_AVAILABLE_BOND("available-bond"),
        INDICATE_AVAILABLE("available"),
        INDICATE_PAYMENT_INFORMATION("payment-info"),
        INDICATE_COMPATIBLE_INFORMATION("compatible-info");

        private final String m_strPrefix;
        IndicateType(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /// The request key of a function request names its category.
    public static enum FunctionCategory {
        /**
         * A request picks its function with one of these as key and a FunctionType text as value,
         * e.g. "device-manage":"get-info". An unknown value rejects the whole request.
         */
        FUNCTION_DEVICE_MANAGE("device-manage"),
        FUNCTION_DONGLE_MANAGE("dongle-manage"),
        FUNCTION_ADDITIONAL_DEVICE_MANAGE("additional-device-manage"),
        FUNCTION_EXTERNAL_MANAGE("external-manage"),
        FUNCTION_SIGNPAD_MANAGE("signpad-manage"),
        FUNCTION_COMM_MANAGE("comm-manage"),
        FUNCTION_GETTING_DATA("getting-data"),
        FUNCTION_PRINTER_MANAGE("printer-manage"),
        FUNCTION_ANDROID_DEVICE("android-device"),
        FUNCTION_DAEMON_MANAGE("daemon-manage"),
        FUNCTION_SERVICE_MANAGE("service-manage");

        private final String m_strPrefix;
        FunctionCategory(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /// The value under the category key of a function request.
    public static enum FunctionType {
        /**
         * Matched exactly against the value under the category key. The category is not checked
         * against the function, so any pairing parses.
         */
        FUNCTION_INJECTING_INITIAL_KEY("proc-injection-key"),
        FUNCTION_INJECTING_SN_KEY("proc-injection-sn"),
        FUNCTION_CARD_DETECTION("card-detection"),
        FUNCTION_EXCHANGING_DEVICE_KEY("exchange-key"),
        FUNCTION_CHECKING_INTEGRITY("check-integrity"),
        FUNCTION_CHECKING_INJECTED_KEY("check-injection-key"),
        FUNCTION_GETTING_INFO("get-info"),
        FUNCTION_OPENING_UP_CASH_DRAWER("open-cash-drawer"),
        FUNCTION_CHECK_CARD_INSERTED("check-card-inserted"),
        FUNCTION_CHANGE_POWER_SAVE_MODE("power-save-mode"),
        FUNCTION_GETTING_CUSTOMER_NUMBERS("get-numbers"),
        FUNCTION_GETTING_CUSTOMER_PASSWORD("get-password"),
        FUNCTION_GETTING_CUSTOMER_SIGNATURE("get-signature"),
        FUNCTION_PG_CONNECTION_TEST("pg-conn-test"),
        FUNCTION_VAN_CONNECTION_TEST("van-conn-test"),
        FUNCTION_SECURITY_CONNECTION_TEST("security-conn-test"),
        FUNCTION_GETTING_CARD_NO_VIA_DEVICE("card-no-device"),
        FUNCTION_GETTING_CARD_NO_VIA_ADDITIONAL_DEVICE("card-no-additional-device"),
        FUNCTION_GETTING_QR_CODE_VIA_SCANNER("code-qr"),
        FUNCTION_GETTING_QR_CODE_VIA_DEVICE("code-qr-device"),
        FUNCTION_GETTING_QR_CODE_VIA_ADDITIONAL_DEVICE("code-qr-additional-device"),
        FUNCTION_GETTING_LAST_PAYMENT("last-payment"),
        FUNCTION_GETTING_MERCHANT_INFO("merchant-info"),
        FUNCTION_SET_UP_DENSITY("density"),
        FUNCTION_SETTING_INFO("set-info"),
        FUNCTION_UPLOAD_LOG("upload-log"),
        FUNCTION_SETTING_LOG("setting-log"),
        FUNCTION_GETTING_CORE_VERSION("core-version"),
        FUNCTION_CLEAR_ALL_DATA("clear-all-data"),
        FUNCTION_CLEAR_LAST_PAYMENT("clear-last-payment"),
        FUNCTION_GRANT_PERMISSION("grant-permission");

        private final String m_strPrefix;
        FunctionType(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /// "deal". The first, second and last three positions are read by ordinal.
    public static enum DealType {
        /**
         * Wire names drop the prefix: "approval", "cancellation", "partial-cancellation" and so
         * on. Since positions are read by ordinal, adding, removing or reordering constants
         * changes which deals those reads see.
         */
        PAYMENT_DEAL_APPROVAL,
        PAYMENT_DEAL_CANCELLATION,
        PAYMENT_DEAL_PARTIAL_CANCELLATION,
        PAYMENT_DEAL_NO_CARD_CANCELLATION,
        PAYMENT_DEAL_INCREASE,
        PAYMENT_DEAL_INCREASE_CANCEL,
        PAYMENT_DEAL_USE,
        PAYMENT_DEAL_USE_CANCEL,
        PAYMENT_DEAL_INQUIRY,
        PAYMENT_DEAL_REGISTRATION,
        PAYMENT_DEAL_DELETE,
        PAYMENT_DEAL_REG_AND_APPRO;

        @Override
        public String toString() {
            return toWireName(name());
        }
    }

    /// "type"
    public static enum PaymentType {
        /**
         * Wire names "credit", "cash", "bonus", "bill-key" and "pay". A payment request whose
         * "type" is none of these is rejected.
         */
        PAYMENT_TYPE_CREDIT,
        PAYMENT_TYPE_CASH,
        PAYMENT_TYPE_BONUS,
        PAYMENT_TYPE_BILL_KEY,
        PAYMENT_TYPE_PAY;

        @Override
        public String toString() {
            return toWireName(name());
        }
    }

    /// "pay-type": the simple-pay scheme of a code.
    public static enum PayChannel {
        /**
         * The first flag is isSupported() and the second isSelectable(). VALUE_AUTO and
         * VALUE_UNKNOWN have both off, and every named scheme has both on. The two ints are
         * Android resource ids for the icon and the label.
         */
        VALUE_AUTO(false, false, R.drawable.ICON_PAY, R.string.pay_channel_auto),
        VALUE_KAKAO(true, true, R.drawable.ICON_KAKAO, R.string.pay_channel_kakao),
        VALUE_SSG(true, true, R.drawable.ICON_SSG, R.string.pay_channel_ssg),
        VALUE_APPCARD(true, true, R.drawable.ICON_APPCARD, R.string.pay_channel_appcard),
        VALUE_EMVQR(true, true, R.drawable.ICON_EMVQR, R.string.pay_channel_emvqr),
        VALUE_ZERO(true, true, R.drawable.ICON_ZEROPAY, R.string.pay_channel_zero),
        VALUE_LPAY(true, true, R.drawable.ICON_LPAY, R.string.pay_channel_lpay),
        VALUE_WECHAT(true, true, R.drawable.ICON_WECHAT, R.string.pay_channel_wechat),
        VALUE_ALI(true, true, R.drawable.ICON_ALIPAY, R.string.pay_channel_ali),
        VALUE_TOSS(true, true, R.drawable.ICON_TOSSPAY, R.string.pay_channel_toss),
        /**
         * getPayChannel() falls back to this when the pay type is missing or matches none of the
         * wire names above.
         */
        VALUE_UNKNOWN(false, false, R.drawable.ICON_PAY, R.string.pay_channel_unknown);

        private final boolean supported;
        private final boolean selectable;
        private final int iconRes;
        private final int labelRes;
        PayChannel(boolean supported, boolean selectable, int iconRes, int labelRes) {
            this.supported = supported;
            this.selectable = selectable;
            this.iconRes = iconRes;
            this.labelRes = labelRes;
        }

        public boolean isSupported() { return supported; }
        public boolean isSelectable() { return selectable; }
        public int getIconRes() { return iconRes; }
        public int getLabelRes() { return labelRes; }

        @Override
        public String toString() {
            return toWireName(name());
        }
    }

    /// "pay-type-sub"
    public static enum CardSubType {
        /**
         * Wire names "card", "money" and "account".
         */
        VALUE_CARD,
        VALUE_MONEY,
        VALUE_ACCOUNT;

        @Override
        public String toString() {
            return toWireName(name());
        }
    }

    /// The customer input device beside the payment device ("additional-device").
    public static enum AdditionalDeviceType {
        /**
         * Matched exactly against the stored "additional-device" setting.
         * getAdditionalDeviceType() uses SERVICE_ADD_DEV_SIGNPAD when the setting matches none of
         * these.
         */
        SERVICE_ADD_DEV_PINPAD("pinpad"),
        SERVICE_ADD_DEV_SIGNPAD("signpad"),
        SERVICE_ADD_DEV_CUSTOMUI("customui"),
        SERVICE_ADD_DEV_VIRTUALPAD("virtualpad");

        private final String m_strPrefix;
        AdditionalDeviceType(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /// How the payment device is run: a terminal that does the whole payment, or a reader the
    /// service drives.
    public static enum RunMode {
        /**
         * getRunInfo() derives the mode from the device setting each time it is asked, through
         * DeviceServiceType.getRunMode().
         */
        RUN_GENERAL_PAYMENT_DEVICE,
        RUN_DONGLE_DEVICE
    }

    /// The configured payment device ("device").
    public static enum DeviceServiceType {
        /**
         * The stored "device" setting is compared with these texts. "app_to_app" keeps its
         * underscore, unlike the hyphenated names elsewhere, so a client must send it exactly so.
         */
        SERVICE_DEVICE_CAT("cat"),
        SERVICE_DEVICE_DONGLE("dongle"),
        SERVICE_DEVICE_APP_TO_APP("app_to_app"),
        SERVICE_DEVICE_INTERNAL("internal");

        private final String m_strPrefix;
        DeviceServiceType(String strPrefix) { m_strPrefix = strPrefix; }

        /// The registry key of this device type when it runs under the mode; a built-in reader
        /// runs as a dongle, which getRunMode() gives.
        public DeviceServiceType forRunMode(RunMode mode) {
            return this;
        }

        public RunMode getRunMode() {
            // CAT is the only type that maps to RUN_GENERAL_PAYMENT_DEVICE; dongle, app_to_app and
            // internal all run as RUN_DONGLE_DEVICE.
            return this == SERVICE_DEVICE_CAT ? RunMode.RUN_GENERAL_PAYMENT_DEVICE : RunMode.RUN_DONGLE_DEVICE;
        }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /**
     * Parsed from the request's "member-type". An unknown value leaves getMemberType() null
     * instead of rejecting the request.
     */
    public static enum MemberType {
        VALUE_MEMBER_VAN("van"),
        VALUE_MEMBER_PG("pg");

        private final String m_strPrefix;
        MemberType(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix; }
    }

    public static enum SchemeKey {
        /**
         * Its text is the CoreService extra key, so getScheme(USED_SCHEME) looks that key up in
         * the extra data handed over through setExtraData.
         */
        USED_SCHEME;

        @Override
        public String toString() {
            return CoreService.ExtraKey.KEY_SCHEME.toString();
        }
    }

    public static enum SchemeValue {
        /**
         * Prints as "scheme-v2" once the VALUE_ prefix is stripped. getScheme returns null for any
         * other text, a missing one included.
         */
        VALUE_SCHEME_V2;

        @Override
        public String toString() {
            return toWireName(name());
        }
    }

    public static enum CurrencyCode {
        /**
         * getCode() gives the three-letter ISO 4217 code. toString() is not overridden, so it
         * still gives the constant name.
         */
        CURRENCY_CODE_KRW("KRW"),
        CURRENCY_CODE_JPY("JPY");

        private final String code;
        CurrencyCode(String code) { this.code = code; }

        public String getCode() { return code; }
    }

    /// Keys of the answers the client posts to a prompt.
    public static enum CustomerMessage {
        /**
         * These keys are the same strings the three NOTIFY_ prompts of StatusCode carry, so an
         * answer posted under a key belongs to the prompt of that name.
         */
        CUSTOMER_SEND_CURRENCY_SELECTION("currency-selection"),
        CUSTOMER_SEND_PAY_TYPE("pay-type"),
        CUSTOMER_SEND_AID_SELECTION("aid-selection");

        private final String m_strPrefix;
        CustomerMessage(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /// Status events sent to the client; the client reads "ordinal" (34: a bondable device).
    public static enum StatusCode {
        /**
         * The client reads the ordinal, so adding, removing or reordering constants renumbers
         * every status after the change. STATUS_FOUND_COMPATIBLE_DEVICE is the 34, and the three
         * prompts at the end are 37 to 39.
         */
        STATUS_PROCESSING_COMMAND,
        STATUS_OPENING_DONGLE_COMM,
        STATUS_OPENING_SIGNPAD_COMM,
        STATUS_OPENING_PRINTER_COMM,
        STATUS_OPENING_CAT_SESSION,
        STATUS_OPENING_VAN_SESSION,
        STATUS_OPENING_PG_SESSION,
        STATUS_OPENING_SECURE_SESSION,
        STATUS_TRANSFERRING_VAN,
        STATUS_CARD_INSERTED,
        STATUS_CARD_EJECTED,
        STATUS_REQUIRING_INPUT_PIN,
        STATUS_REQUIRING_INPUT_SIGN,
        STATUS_REQUIRING_IC_DIP,
        STATUS_REQUIRING_MS_SWIPE,
        STATUS_REQUIRING_FALLBACK,
        STATUS_REQUIRING_DIPPING_IC_CARD_AGAIN,
        STATUS_RETRY_TO_SWIPE_MS_CARD,
        STATUS_REQUIRING_TO_REMOVE_CARD,
        STATUS_PROCESSING_DONGLE,
        STATUS_PROCESSING_CAT,
        STATUS_PROCESSING_DONGLE_NO_CANCEL,
        STATUS_PROCESSING_ICCARD,
        STATUS_PROCESSING_ENCRYPTION,
        STATUS_PROCESSING_PSS_WAIT,
        STATUS_PROCESSING_PSS_CHECK,
        STATUS_PROCESSING_PSS_INSERT,
        STATUS_PLEASE_USE_OTHER_CARD,
        STATUS_REPRESENT_CARD,
        STATUS_DONT_REMOVE_CARD,
        STATUS_SEE_YOUR_PHONE,
        STATUS_PRINTER_IS_PRINTING,
        STATUS_REQUIRING_SEEKING_DEVICE,
        STATUS_NOW_PAIRING,
        STATUS_FOUND_COMPATIBLE_DEVICE,
        STATUS_REQUIRING_QR_SCANNING,
        STATUS_PERMISSION_IS_REQUIRED,
        /**
         * Only these three carry a text. That makes isPrompt() true, and the text is sent as the
         * prompt's name instead of a sentence.
         */
        NOTIFY_REQUIRING_DCC_SELECTION("currency-selection"),
        NOTIFY_REQUIRING_TAKE_PAY_TYPE("pay-type"),
        NOTIFY_REQUIRING_AID_SELECTION("aid-selection");

        private final String m_strPrefix;
        StatusCode() { m_strPrefix = null; }
        StatusCode(String strPrefix) { m_strPrefix = strPrefix; }

        public boolean isPrompt() { return m_strPrefix != null; }

        /// A prompt's name, or the status in words ("Opening dongle comm").
        @Override
        public String toString() {
            if (m_strPrefix != null)
                return m_strPrefix;
            // Cuts everything up to the first underscore, so STATUS_PRINTER_IS_PRINTING becomes
            // "printer is printing" and then "Printer is printing". The NOTIFY_ constants never
            // reach this line because they have a text.
            String words = name().substring(name().indexOf('_') + 1).toLowerCase().replace('_', ' ');
            return Character.toUpperCase(words.charAt(0)) + words.substring(1);
        }
    }

    /// Things a driver thread reports to the running command.
    public static enum InterruptType {
        /**
         * raiseInterrupt keeps one pending value only, so an interrupt raised before
         * processInterrupt takes the previous one replaces it.
         */
        INTERRUPT_NOTHING,
        INTERRUPT_GOT_TEXT_FROM_DEVICE,
        INTERRUPT_DEVICE_POWER_WAS_GONE_OUT,
        INTERRUPT_NEEDS_TO_FALLBACK_TRANSACTION,
        INTERRUPT_CARD_EJECTED_FROM_DEVICE,
        INTERRUPT_CARD_INSERTED_TO_DEVICE,
        INTERRUPT_DEVICE_GOT_INVALID_DATA,
        INTERRUPT_NEEDS_TO_TRY_AGAIN,
        INTERRUPT_DONGLE_DEVICE_IS_BUSY,
        INTERRUPT_IC_CARD_SHOULD_BE_INSERTED,
        INTERRUPT_PUT_ON_THE_CARD,
        INTERRUPT_READING_CARD,
        INTERRUPT_CAT_DEVICE_IS_BUSY
    }

    /// Errors of the service itself, before any controller runs.
    public static enum ErrorCode {
        /**
         * All codes are negative, so none equals the 0 that makeResult reads as success.
         * makeErrorResult sends only the code and its description.
         */
        SERVICE_DOES_NOT_OPERATE_ON_ROOTING_DEVICE(-1, "the service does not operate on a rooted device"),
        SERVICE_HAS_BEEN_FALSIFIED(-2, "the service has been falsified"),
        SERVICE_WRONG_JSON_KEY_WITH_VALUE(-3, "wrong JSON key or value"),
        SERVICE_ANOTHER_SERVICE_OF_INSTANCE_STILL_WORKING(-4, "another service is still working"),
        SERVICE_WRONG_JSON_STRING(-5, "wrong JSON string"),
        SERVICE_NEEDS_TO_GRANT_ALL_PERMISSION(-6, "all permissions need to be granted");

        private final int code;
        private final String description;
        ErrorCode(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() { return code; }
        public String getDescription() { return description; }
    }

    public static enum EventKey {
        /**
         * EVENT_EVENT is the key of the event kind: statusEvent writes "status" under it and
         * prompts write "prompt".
         */
        EVENT_EVENT("event"),
        EVENT_DEV_ABLE_TO_BOND("able-to-bond"),
        EVENT_BOND("bond"),
        EVENT_SIGN_DRAW("sign-draw"),
        EVENT_SIGN_END("sign-end"),
        EVENT_SIGN_X("x"),
        EVENT_SIGN_Y("y");

        private final String m_strPrefix;
        EventKey(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /// How the card was read. getCode() is the two-character entry prefix of host messages,
    /// toString() the four-character form the readers put in front of their card data.
    public static enum PemType {
        /**
         * The two-letter code is the only data of each constant, and all four getters return it
         * unchanged.
         */
        PEM_IC("IC"),
        PEM_RF("RF"),
        PEM_MS("MS"),
        PEM_MS_KEY_IN("KI"),
        PEM_MS_OCR("OC"),
        PEM_FALLBACK("FB"),
        PEM_BARCODE("BC"),
        PEM_QRCODE("QR"),
        PEM_MANUAL("MN");

        private final String code;
        PemType(String code) { this.code = code; }

        public String getCode() { return code; }
        public String getPrefix() { return code; }
        public String getValue() { return code; }
        public String getPosvanPrefix() { return code; }

        /**
         * Puts "PE" in front of the code, so PEM_IC prints as "PEIC" and PEM_MS_KEY_IN as "PEKI".
         */
        @Override
        public String toString() { return "PE" + code; }
    }

    /// Bluetooth dongles, known by their device name.
    public static enum DongleModel {
        /**
         * The second argument reads back through isBle(). SMT_UNKNOWN_DONGLE has no name, so
         * isSupported() is false for it.
         */
        SMT_B410("SMT-B410", true),
        SMT_M241("SMT-M241", false),
        SMT_B200N("SMT-B200N", true),
        SMT_B201N("SMT-B201N", true),
        SMT_B200("SMT-B200", true),
        SMT_B201("SMT-B201", true),
        SMT_M220("SMT-M220", true),
        SMT_M230("SMT-M230", true),
        SMT_UNKNOWN_DONGLE(null, false);

        private final String pattern;
        private final boolean ble;
        DongleModel(String pattern, boolean ble) {
            this.pattern = pattern;
            this.ble = ble;
        }

        public String getNamePattern() { return pattern; }
        public String getPattern() { return pattern; }
        public String getMatchRegex() { return pattern; }
        /**
         * The length of the plain name, e.g. 9 for a nine-character name, and 0 for the constant
         * without one.
         */
        public int getPrefixLength() { return pattern == null ? 0 : pattern.length(); }
        public int getNamePrefixLength() { return getPrefixLength(); }
        public boolean isBle() { return ble; }
        public boolean isSupported() { return pattern != null; }
    }

    /// What a reader or pad can do and how it wants to be driven.
    public static enum DriverAttribute {
        /**
         * Kept per profile in the DongleModel2 sets. An EnumSet iterates them in this declaration
         * order, which getInitInfo() shows.
         */
        DRV_ATTR_KEY_TYPE_NEED_TO_ASK_TO_DEVICE,
        DRV_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE,
        DRV_ATTR_KEY_TYPE_PUBLIC_KEY,
        DRV_ATTR_KEY_TYPE_CHECK_KEY_WITH_INTERFACE,
        DRV_ATTR_NEED_TO_DO_2ND_GEN_AC,
        DRV_ATTR_IC_LOCK_SUPPORT,
        DRV_ATTR_NOT_SUPPORTING_IC_CONTINUOUS_TRANSACTION,
        DRV_ATTR_PAYPASS_MSD_PRESET,
        DRV_ATTR_SPECIAL_CARD_READING,
        DRV_ATTR_BLE_KEEPING_SESSION,
        DRV_ATTR_BARCODE_READING,
        DRV_ATTR_QR_CODE_SCANNING,
        DRV_ATTR_IC_READING,
        DRV_ATTR_MS_SWIPING,
        DRV_ATTR_SPEAKER,
        DRV_ATTR_SUPPORTING_PRE_DETECTION,
        DRV_ATTR_PRINTER,
        DRV_ATTR_CASH_DRAWER_SUPPORT,
        DRV_ATTR_BEEP_SOUND,
        DRV_ATTR_TLV_8BIT_LENGTH,
        DRV_ATTR_TLV_D3_TAG_2BYTES_LENGTH,
        DRV_ATTR_USING_SERIAL_FROM_DONGLE_INFO
    }

    /// Init profiles of a connected reader or pad; each carries the attribute set it runs with.
    public static enum DongleModel2 {
        /**
         * Enum constants exist once per process, so the attribute set and the bound driver below
         * are shared by every SessionManager and thread. Changes made for one request persist
         * until reset() or initialize() runs.
         */
        INIT_SMT_GENERAL_DONGLE(null, new DriverAttribute[] { DriverAttribute.DRV_ATTR_KEY_TYPE_NEED_TO_ASK_TO_DEVICE,
                DriverAttribute.DRV_ATTR_IC_READING, DriverAttribute.DRV_ATTR_MS_SWIPING }),
        INIT_SMT_GENERAL_SIGNPAD(null, new DriverAttribute[] {}),
        INIT_SMT_M241("M241", new DriverAttribute[] { DriverAttribute.DRV_ATTR_KEY_TYPE_NEED_TO_ASK_TO_DEVICE,
                DriverAttribute.DRV_ATTR_IC_READING, DriverAttribute.DRV_ATTR_MS_SWIPING }),
        INIT_SMT_INTERNAL_DEVICE(null, new DriverAttribute[] {});

        private final String namePart;
        /**
         * Not final because setAttributes() replaces it; reset() always copies from whatever array
         * it holds at the time.
         */
        private DriverAttribute[] initAttributes;
        /**
         * Collections.synchronizedSet locks on the set object itself, so reset() and toArray() can
         * hold that same lock around their multi-step work.
         */
        private final Set<DriverAttribute> attributes = Collections.synchronizedSet(EnumSet.noneOf(DriverAttribute.class));
        /**
         * volatile so a driver bound on one thread is seen by getDriver() on another without
         * locking.
         */
        private volatile CommunicationController.Driver driver;

        DongleModel2(String namePart, DriverAttribute[] initAttributes) {
            this.namePart = namePart;
            this.initAttributes = initAttributes;
            Collections.addAll(attributes, initAttributes);
        }

        /// Back to the attributes the profile was set up with; the bound driver stays.
        public void reset() {
            // clear and addAll run under the set's own lock, so a concurrent toArray() or
            // contains() never sees the set half refilled.
            synchronized (attributes) {
                attributes.clear();
                Collections.addAll(attributes, initAttributes);
            }
        }

        public boolean hasDriverAttribute(DriverAttribute attr) { return attributes.contains(attr); }
        public boolean hasAttribute(DriverAttribute attr) { return hasDriverAttribute(attr); }
        /**
         * Single calls on the synchronized set, each atomic on its own; they change the shared
         * profile for every session.
         */
        public void addDriverAttribute(DriverAttribute attr) { attributes.add(attr); }
        public void removeDriverAttribute(DriverAttribute attr) { attributes.remove(attr); }

        /// Sets the attributes the profile starts from (a built-in device reports its own).
        public void setAttributes(DriverAttribute[] attrs) {
            // A null array yields an empty start set. The clone means later changes to the
            // caller's array do not alter the profile.
            initAttributes = attrs == null ? new DriverAttribute[0] : attrs.clone();
            reset();
        }

        public void setInitData(DriverAttribute[] attrs) { setAttributes(attrs); }

        public DriverAttribute[] toArray() {
            synchronized (attributes) {
                return attributes.toArray(new DriverAttribute[0]);
            }
        }

        public DriverAttribute[] getAttributes() { return toArray(); }

        public void bindDriver(CommunicationController.Driver driver) { this.driver = driver; }
        public void setDriver(CommunicationController.Driver driver) { bindDriver(driver); }
        public void initialize(CommunicationController.Driver driver) {
            // Resets first, so the driver is bound to a profile holding only its start attributes
            // and none added during an earlier request.
            reset();
            bindDriver(driver);
        }
        public CommunicationController.Driver getDriver() { return driver; }

        public String getInitInfo() {
            // Lists the name, then each current attribute in declaration order.
            // INIT_SMT_GENERAL_DONGLE with its start set gives
            // "INIT_SMT_GENERAL_DONGLE,DRV_ATTR_KEY_TYPE_NEED_TO_ASK_TO_DEVICE,DRV_ATTR_IC_READING,DRV_ATTR_MS_SWIPING".
            StringBuilder b = new StringBuilder(name());
            for (DriverAttribute attr : toArray())
                b.append(',').append(attr.name());
            return b.toString();
        }

        boolean matches(String modelName) {
            // The name part is searched in the upper-cased name. Profiles with no name part never
            // match, which leaves INIT_SMT_M241 as the only profile a name can select.
            return namePart != null && modelName != null && modelName.toUpperCase().contains(namePart);
        }
    }

    /// Per-request options ("attribute").
    public static enum PaymentAttribute {
        /**
         * Sent as an array of these strings under "attribute". Unknown strings are dropped without
         * rejecting the request.
         */
        PAYMENT_ATTRIBUTE_IGNORE_FALLBACK("attr-ignore-fallback"),
        PAYMENT_ATTRIBUTE_CONTINUOUS_TRANSACTION("attr-continuous-transaction"),
        PAYMENT_ATTRIBUTE_DISPLAY_UI_OF_CHOICE_PAY("attr-display-ui-of-choice-pay"),
        PAYMENT_ATTRIBUTE_INCLUDE_SIGN_BMP_BUFFER("attr-include-sign-bmp-buffer"),
        PAYMENT_ATTRIBUTE_WAITING_FOR_CARD_REMOVAL("attr-wait-for-card-removal"),
        PAYMENT_ATTRIBUTE_ENABLE_SWITCH_PAYMENT("attr-enable-switching-payment"),
        PAYMENT_ATTRIBUTE_ISSUING_ELECTRONIC_RECEIPT("attr-issuing-ereceipt");

        private final String m_strPrefix;
        PaymentAttribute(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /// Printers a printing request can name besides printer-comm1..16.
    public static enum ServiceInstance {
        /**
         * A request's "printer" equal to "printer-internal" selects the built-in printer. Any
         * other text selects SERVICE_INSTANCE_PRINTING and is kept as the target name, such as
         * "printer-comm3".
         */
        SERVICE_PRINTER_INTERNAL("printer-internal"),
        SERVICE_INSTANCE_PRINTING("printer-comm");

        private final String m_strPrefix;
        ServiceInstance(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /// Settings: stored channels and timeouts (milliseconds) and per-request options.
    public static enum ConfigKey {
        /**
         * Stored keys are loaded from preferences in the constructor and live in configMap; the
         * rest are ordinary request fields in dataMap. That is why KEY_CODE, KEY_PAY_TYPE and
         * KEY_PAY_TYPE_SUB share their text with the DataKey constants of the same names.
         */
        KEY_DEVICE("device", true),
        KEY_ADDITIONAL_DEVICE("additional-device", true),
        KEY_DEVICE_COMM("device-comm", true),
        KEY_ADDITIONAL_DEVICE_COMM("additional-device-comm", true),
        KEY_PRINTER_COMM("printer-comm", true),
        KEY_PRINTER_COMM1("printer-comm1", true),
        KEY_PRINTER_COMM2("printer-comm2", true),
        KEY_PRINTER_COMM3("printer-comm3", true),
        KEY_PRINTER_COMM4("printer-comm4", true),
        KEY_PRINTER_COMM5("printer-comm5", true),
        KEY_PRINTER_COMM6("printer-comm6", true),
        KEY_PRINTER_COMM7("printer-comm7", true),
        KEY_PRINTER_COMM8("printer-comm8", true),
        KEY_PRINTER_COMM9("printer-comm9", true),
        KEY_PRINTER_COMM10("printer-comm10", true),
        KEY_PRINTER_COMM11("printer-comm11", true),
        KEY_PRINTER_COMM12("printer-comm12", true),
        KEY_PRINTER_COMM13("printer-comm13", true),
        KEY_PRINTER_COMM14("printer-comm14", true),
        KEY_PRINTER_COMM15("printer-comm15", true),
        KEY_PRINTER_COMM16("printer-comm16", true),
        KEY_VAN_COMM("van-comm", true),
        KEY_PG_COMM("pg-comm", true),
        KEY_SECURITY_COMM("security-comm", true),
        KEY_VAN_CAT_COMM("van-cat-comm", true),
        KEY_LOG_USE("log-use", true),
        KEY_DCC_USE("dcc-use", false),
        KEY_CODE("code", false),
        KEY_PAY_TYPE("pay-type", false),
        KEY_PAY_TYPE_SUB("pay-type-sub", false),
        /**
         * Timeouts are in milliseconds: 50000 is 50 seconds, and the sign-end default of 1500 is a
         * second and a half.
         */
        KEY_DONGLE_TIMEOUT("dongle-timeout", false, 50000),
        KEY_SIGNPAD_TIMEOUT("signpad-timeout", false, 30000),
        KEY_PINPAD_TIMEOUT("pinpad-timeout", false, 50000),
        KEY_SIGN_END_TIMEOUT("sign-end-timeout", false, 1500),
        KEY_QR_SCAN_TIMEOUT("qr-scan-timeout", false, 50000),
        KEY_PROMPT_TIMEOUT("prompt-timeout", false, 50000),
        KEY_CAT_TIMEOUT("cat-timeout", false, 50000),
        KEY_VAN_TIMEOUT("van-timeout", false, 50000),
        KEY_PG_TIMEOUT("pg-timeout", false, 50000),
        KEY_SECURITY_TIMEOUT("security-timeout", false, 50000);

        private final String m_strPrefix;
        private final boolean stored;
        private final String defaultValue;

        ConfigKey(String strPrefix, boolean stored) {
            // -1 marks a key with no default; the other constructor turns it into an empty string.
            this(strPrefix, stored, -1);
        }

        ConfigKey(String strPrefix, boolean stored, long defaultValue) {
            m_strPrefix = strPrefix;
            this.stored = stored;
            // Any negative default becomes "". getConfigValue then returns "" for an unset key
            // without a default, and getConfigLong yields 0 for it.
            this.defaultValue = defaultValue < 0 ? "" : String.valueOf(defaultValue);
        }

        /// True for the settings kept across requests (the getting/setting services).
        public boolean isStored() { return stored; }
        public String getDefault() { return defaultValue; }

        public static ConfigKey find(String name) {
            // Looks a key up by its setting text, e.g. "printer-comm3" gives KEY_PRINTER_COMM3. A
            // null or unknown name gives null.
            return findByString(values(), name);
        }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /// Values of function requests and their results.
    public static enum FunctionKey {
        /**
         * Some texts overlap DataKey texts ("code", "device-serial"). makeResult writes function
         * values after the request fields, so on such a clash the function value wins.
         */
        FUNCTION_METHOD("method"),
        FUNCTION_VALUE("value"),
        FUNCTION_TYPE("type"),
        FUNCTION_RESULT_CODE("code"),
        FUNCTION_RESULT_VERSION("version"),
        FUNCTION_RESULT_DEVICE_NAME("device-name"),
        FUNCTION_RESULT_DEVICE_AUTH_INFO("device-auth-info"),
        FUNCTION_RESULT_DEVICE_AUTH_VER("device-auth-ver"),
        FUNCTION_RESULT_DEVICE_SERIAL_NO("device-serial"),
        FUNCTION_RESULT_DEVICE_SOFTWARE_VERSION("device-sw-version"),
        FUNCTION_RESULT_DONGLE_NAME("dongle-name"),
        FUNCTION_RESULT_DONGLE_AUTH_INFO("dongle-auth-info"),
        FUNCTION_RESULT_DONGLE_AUTH_VER("dongle-auth-ver"),
        FUNCTION_RESULT_DONGLE_SERIAL_NO("dongle-serial"),
        FUNCTION_RESULT_SIGNPAD_INPUT_NO("number"),
        FUNCTION_RESULT_ADDITIONAL_DEVICE_NAME("additional-device-name"),
        FUNCTION_RESULT_ADDITIONAL_DEVICE_SERIAL_NO("additional-device-serial"),
        FUNCTION_RESULT_EXTERNAL_NAME("external-name"),
        FUNCTION_RESULT_EXTERNAL_SERIAL_NO("external-serial");

        private final String m_strPrefix;
        FunctionKey(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix; }
    }

    /// Request and response fields, keyed in JSON by toString().
    public static enum DataKey {
        /**
         * Constants with a text use it as their JSON key. The rest take toWireName of their name,
         * e.g. KEY_BILL_VALID_DATE becomes "bill-valid-date".
         */
        KEY_BIZ_NO("business-no"),
        KEY_CAT_ID("cat-id"),
        KEY_MID("mid"),
        KEY_DEVICE_SERIAL("device-serial"),
        KEY_DEVICE_BATTERY_LEVEL("dev-battery"),
        KEY_RES_CODE("response-code"),
        KEY_DISP_MSG("display-msg"),
        KEY_APP_NO("approval-no"),
        KEY_APP_DATE("approval-date"),
        KEY_APP_TIME("approval-time"),
        KEY_ISU_INFO("issuer-info"),
        KEY_ACQ_INFO("acquire-info"),
        KEY_MERCHANT_NO("merchant-no"),
        KEY_PRT_MSG("receipt-msg"),
        KEY_PRT_TITLE("receipt-title"),
        KEY_CARD_NO("card-no"),
        KEY_STORE_NAME("business-name"),
        KEY_STORE_OWNER_NAME("business-owner-name"),
        KEY_STORE_TEL_NO("business-phone-no"),
        KEY_STORE_ADDRESS("business-address"),
        KEY_TOTAL_AMOUNT("total-amount"),
        KEY_TIP("tip"),
        KEY_SURTAX("surtax"),
        KEY_INSTALLMENT("installment"),
        KEY_CASH_TYPE("cash-type"),
        KEY_PERSON_ID("personal-id"),
        KEY_CANCEL_REASON("cancel-reason"),
        KEY_PG_FILTER1("pg-filter1"),
        KEY_CODE("code"),
        KEY_CODE_TYPE("code-type"),
        KEY_PAY_TYPE("pay-type"),
        KEY_PAY_TYPE_SUB("pay-type-sub"),
        KEY_TOKEN("token"),
        KEY_KEY_SWITCHING("key-switching"),
        KEY_CHECK_CARD_INSERTED_FLAG("is-card-inserted"),
        KEY_V_READER_RESULT("v-reader-result"),
        KEY_V_READER_DESC("v-reader-desc"),
        KEY_SIGN_IMAGE_PATH("sign-path"),
        KEY_SIGN_BITMAP_PATH("sign-bmp-path"),
        KEY_SIGN_BITMAP_BUFFER("sign-bmp-buffer"),
        KEY_DCC_INFO("dcc-info"),
        /**
         * Same text as KEY_DCC_INFO, so the two constants read and write one and the same entry.
         */
        KEY_DDC_INFO("dcc-info"),
        KEY_PG_TRAN_SEQ,
        KEY_BILL_KEY,
        KEY_FILLER1,
        KEY_BILL_AUTH_ID,
        KEY_TRAN_HASH,
        KEY_UNIQUE_NO,
        KEY_DISCOUNT_AMOUNT,
        KEY_APPROVAL_AMOUNT,
        KEY_MEMBERSHIP_CODE,
        KEY_MERCHANT_MEMBERSHIP_CODE,
        KEY_BONUS_PASSWORD,
        KEY_BONUS_TYPE,
        KEY_CUP_DEPOSIT_AMOUNT,
        KEY_TAXABLE_AMOUNT,
        KEY_ENABLE_BILL_KEY,
        KEY_BILL_VALID_DATE,
        KEY_BILL_POLICY,
        KEY_BILL_REGV_FIELD2,
        KEY_BILL_REGV_FIELD3,
        KEY_BILL_REGV_FIELD4,
        KEY_BILL_STORE_USE_REGV,
        KEY_PORTA_STORE_INFO,
        KEY_PORTA_CAT_ID,
        KEY_CUSTOMER_TYPE,
        KEY_CUSTOMER_NAME,
        KEY_CUSTOMER_ID,
        KEY_CUSTOMER_EMAIL,
        KEY_CUSTOMER_PHONE_NO,
        KEY_CUSTOMER_IP_ADDRESS,
        KEY_CUSTOMER_REASON,
        KEY_CUSTOMER_GOODS,
        KEY_RECEIVER_MESSAGE,
        KEY_MERCHANT_FILLER,
        KEY_TRAN_SEQ,
        KEY_DEVICE_TIMEOUT,
        KEY_POWER_SAVE_MODE_TIMEOUT,
        /**
         * The explicit text makes its key "entry-mode" rather than the "app-to-app-entry-mode" the
         * fallback would give.
         */
        KEY_APP_TO_APP_ENTRY_MODE("entry-mode");

        private final String m_strPrefix;
        DataKey() { m_strPrefix = null; }
        DataKey(String strPrefix) { m_strPrefix = strPrefix; }

        @Override
        public String toString() { return m_strPrefix != null ? m_strPrefix : toWireName(name()); }
    }

    /// Values gathered while the request runs (card, EMV, keys, device data); not sent as they are.
    public static enum DataKey2 {
        /**
         * Kept in data2Map, which makeResult never reads, so none of these reach the client unless
         * a controller copies one into a DataKey or function field.
         */
        KEY_APP_VERSION,
        KEY_CERT_ID_FIRST,
        KEY_CERT_ID_SECOND,
        KEY_DONGLE_MODEL_NAME,
        KEY_SP_INIT_PRODUCTION_CODE,
        KEY_RESPONSE_CODE,
        KEY_CAT_VERSION,
        KEY_CAT_ID,
        KEY_CALLBACK_CODE,
        KEY_CALLBACK_TEXT,
        KEY_PEM_POSVAN_PREFIX,
        KEY_FALLBACK_FLAG,
        KEY_FALLBACK_OPTION,
        KEY_FALLBACK_TYPE,
        KEY_DEVICE_RANDOM_MAC_ADDRESS,
        KEY_DEVICE_UID,
        KEY_REASON_OF_FAILED_TO_STORE_UID_FLAG,
        KEY_REASON_OF_FAILED_TO_STORE_UID,
        KEY_KAKAO_INQUIRY_FLAG,
        KEY_WECHATPAY_NEED_TO_INQUIRY_FLAG,
        KEY_DDC_FLAG,
        KEY_FILLER,
        KEY_DCC_TRAN_CUR_NUM,
        KEY_DCC_TRAN_CUR_CODE,
        KEY_DCC_TRAN_AMT,
        KEY_DCC_TRAN_AMT_MIN_UNIT,
        KEY_DCC_TRAN_CONV_RATE,
        KEY_DCC_TRAN_CONV_RATE_MIN_UNIT,
        KEY_DCC_TRAN_INV_RATE,
        KEY_DCC_TRAN_INV_RATE_MIN_UNIT,
        KEY_DCC_TRAN_INV_RATE_DIS_UNIT,
        KEY_DCC_CHOSEN_CURRENCY,
        KEY_DCC_APPROVAL_FLAG,
        KEY_STORE_BUSINESS_NO,
        KEY_STORE_NAME,
        KEY_STORE_OWNER_NAME,
        KEY_STORE_TEL_NO,
        KEY_STORE_ADDRESS,
        KEY_CARD_NO,
        KEY_TRACK2DATA,
        KEY_CARD_TYPE,
        KEY_EMV_PSN,
        KEY_EMV_ARQC,
        KEY_EMV_CID,
        KEY_EMV_IAD,
        KEY_EMV_UTN,
        KEY_EMV_ATC,
        KEY_EMV_TVR,
        KEY_EMV_TSD,
        KEY_EMV_TST,
        KEY_EMV_AIP,
        KEY_EMV_CVMR,
        KEY_EMV_TC,
        KEY_EMV_TT,
        KEY_EMV_TSCC,
        KEY_EMV_DF,
        KEY_EMV_AVN,
        KEY_EMV_TSC,
        KEY_EMV_IFDSN,
        KEY_EMV_ICC,
        KEY_GET_CARD_PIN,
        KEY_RF_CARD_TYPE,
        KEY_TRAN_CATEGORY_CODE,
        KEY_ADDITIONAL_POS_INFO,
        KEY_POS_ENTRY_MODE_FROM_DONGLE,
        KEY_PSS_STATUS,
        KEY_DURING_DONGLE_CONTROL_FLAG,
        KEY_2ND_PROCESSING_FLAG,
        KEY_PARSED_OTC,
        KEY_ZEROPAY_QR_ID,
        KEY_ZEROPAY_BILLING_ID,
        KEY_ZEROPAY_TOKEN,
        KEY_ZEROPAY_CHECKSUM,
        KEY_ZEROPAY_BARCODE_FLAG,
        KEY_BONUS_TYPE,
        KEY_BONUS_USE_TYPE,
        KEY_ANALYZED_PAYTYPE,
        KEY_PARSING_QR_BY_DONGLE_FLAG,
        KEY_USING_DEVICE_COMM_IN_ADDITIONAL_COMM,
        KEY_MASTER_KEY_INDEX,
        KEY_WORKING_KEY,
        KEY_SIGN_INFO,
        KEY_SIGN_DATA,
        KEY_SIGN_HASH,
        KEY_PAD_INFO,
        KEY_RANDOM_CARD_NO,
        KEY_ENC_PIN_FLAG,
        KEY_ENC_PIN_VALUE,
        KEY_ENC_PIN_VALUE_FROM_DONGLE,
        KEY_REGENERATE_ENC_PIN_VALUE,
        KEY_SECURE_DATA_CAT_ID,
        KEY_SECURE_DATA_FROM_DONGLE,
        KEY_SECURE_DATA_FROM_HOST,
        KEY_CAT_IDENTIFICATION,
        KEY_CERT_INFO_DONGLE_HEX,
        KEY_DEVICE_SERIAL,
        KEY_DEVICE_SERIAL_HEX,
        KEY_DEVICE_BATTERY_LEVEL,
        KEY_CUP_VALID,
        KEY_ARQC,
        KEY_ISSUER_SCRIPT,
        KEY_KAKAO_APP_NO_OF_INQ_TRX,
        KEY_HASHING_CARD_NO,
        KEY_KAKAO_PAY_TYPE,
        KEY_KAKAO_DISCOUNT_PRICE,
        KEY_KAKAO_OTC,
        KEY_KAKAO_TRID,
        KEY_KAKAO_MEMBERSHIP_NO,
        KEY_KAKAO_MEMBERSHIP_SHOP_NO,
        KEY_KAKAO_RES_QRCODE
    }

    /// Short names some callers use for PaymentType, CardSubType and DataKey constants.
    public interface PayType {
        /**
         * Interface fields are implicitly static final and refer to the same enum constants, so ==
         * comparisons with them hold.
         */
        PaymentType PAYMENT_TYPE_PAY = PaymentType.PAYMENT_TYPE_PAY;
        PaymentType PAYMENT_TYPE_BILL_KEY = PaymentType.PAYMENT_TYPE_BILL_KEY;
    }

    public interface PayTypeSub {
        CardSubType VALUE_CARD = CardSubType.VALUE_CARD;
        CardSubType VALUE_MONEY = CardSubType.VALUE_MONEY;
    }

    public interface ResultKey {
        DataKey KEY_CARD_NO = DataKey.KEY_CARD_NO;
    }

    /// A screen VirtualPadController lays over the client's UI.
    public interface ScreenProvider {
        /**
         * showScreen and hideScreen decide by this view's parent, so it must be the same View on
         * every call.
         */
        View getView();
        /**
         * Called on the main thread right after the view has been added.
         */
        void refresh();
    }

    /// How the current request runs the payment device.
    public interface RunInfo {
        RunMode getRunMode();
    }

    /// A copy of the settings a request runs with.
    public static class Settings {
        /**
         * Only SessionManager reads it, in setSettings. The constructor copies the map, so the
         * snapshot does not follow later changes.
         */
        private final HashMap<String, String> values;

        Settings(Map<String, String> values) {
            this.values = new HashMap<>(values);
        }
    }

    /// The client's callback seen from the controllers: interim events only.
    public class EventChannel {
        public void onServiceEvent(String event) {
            sendEvent(event);
        }

        public void sendEvent(String event) {
            // Reads the volatile field once, so a setCallback(null) from another thread between
            // the check and the call cannot cause a null dereference.
            RemoteCallback cb = callback;
            if (cb == null)
                return;
            try {
                // Interim events use onSuccess. An exception from the client is logged and
                // swallowed so the running command goes on.
                cb.onSuccess(event);
            } catch (Exception ex) {
                LogHelper.logger.error(ex);
            }
        }
    }

    /**************************************************************************
        [ M E M B E R S ]
     **************************************************************************/
    private static final String FLAG_ON = "FLAG_ON";

    /// The one pending app-to-app call.
    private static CompletableFuture<Map<String, String>> resultFuture = null;

    /**
     * May be null; then no settings are loaded, and showScreen and reloadConfig do nothing.
     */
    private final Context context;
    /**
     * Request fields by their JSON key, response fields and the per-request ConfigKey values;
     * makeResult echoes every entry. ConcurrentHashMap accepts no null values, hence putOrRemove.
     */
    private final ConcurrentHashMap<String, String> dataMap = new ConcurrentHashMap<>();
    /**
     * Internal values by constant; byte values are held here as ISO-8859-1 strings.
     */
    private final ConcurrentHashMap<DataKey2, String> data2Map = new ConcurrentHashMap<>();
    /**
     * Function parameters from the request and the results controllers add; makeResult writes them
     * after dataMap.
     */
    private final ConcurrentHashMap<String, String> functionMap = new ConcurrentHashMap<>();
    /**
     * Stored settings loaded in the constructor and overridden per request by parseServiceString;
     * setSettings replaces the whole map.
     */
    private final ConcurrentHashMap<String, String> configMap = new ConcurrentHashMap<>();
    /**
     * Values that are not text; makeResult writes them last.
     */
    private final ConcurrentHashMap<String, Object> resultObjects = new ConcurrentHashMap<>();
    /**
     * Filled by parseServiceString only; clearTransaction leaves it as it is.
     */
    private final Set<PaymentAttribute> paymentAttributes = Collections.synchronizedSet(EnumSet.noneOf(PaymentAttribute.class));
    /**
     * Held by reference, not copied, so later changes by the caller's map are seen; only getScheme
     * reads it.
     */
    private HashMap<String, String> extraData = new HashMap<>();
    /**
     * volatile because setCallback and the senders may run on different threads.
     */
    private volatile RemoteCallback callback = null;
    /**
     * One channel per session; getCallback and getEventChannel both return it.
     */
    private final EventChannel eventChannel = new EventChannel();

    /**
     * Request meta data, set by parseServiceString and null until it runs or when the request
     * lacks the key.
     */
    private ServiceType serviceType = null;
    private FunctionCategory functionGroup = null;
    private FunctionType function = null;
    private IndicateType indicateType = null;
    private PaymentType paymentType = null;
    private DealType dealType = null;
    private MemberType memberType = null;
    private ServiceInstance printingPrinter = null;
    /**
     * The raw "printer" text, read by getCommSetting to find the printer's setting.
     */
    private String printingTarget = null;
    private JSONArray printData = null;
    /**
     * The parsed request, kept for storeSettings.
     */
    private JSONObject request = null;

    /**
     * volatile: one thread may connect the profile while others read it. Null until a reader
     * profile is connected; getDriverAttributes then falls back to the general dongle profile.
     */
    private volatile DongleModel2 dongleModel = null;
    private volatile DongleModel2 signPadModel = null;
    /**
     * The single pending driver interrupt. It is never null, because raiseInterrupt maps null to
     * INTERRUPT_NOTHING.
     */
    private volatile InterruptType interrupt = InterruptType.INTERRUPT_NOTHING;
    /**
     * Separate from interrupt; processInterrupt and acknowledgeInterrupt never touch it.
     */
    private volatile boolean userInterrupted = false;

    /**************************************************************************
        [ C O N S T R U C T O R ]
     **************************************************************************/
    public SessionManager(Context context) {
        this.context = context;
        // Stored settings first; a request can override them for itself.
        if (context != null) {
            // Only stored keys are loaded; per-request keys start empty and come from the request.
            // An empty saved value is skipped, so getConfigValue falls back to the key's default.
            for (ConfigKey key : ConfigKey.values()) {
                if (!key.isStored())
                    continue;
                // A failed read is logged and the loop goes on with the next key.
                try {
                    String value = PreferencesHelper.getSettingString(context, key.toString());
                    if (value != null && !value.isEmpty())
                        configMap.put(key.toString(), value);
                } catch (Exception ex) {
                    LogHelper.logger.error(ex);
                }
            }
        }
    }

    /**************************************************************************
        [ A :  L I F E   C Y C L E ]
     **************************************************************************/
    public Context getContext() {
        return context;
    }

    public void runOnMainThread(Runnable r) {
        // Makes a new Handler on the main looper for each call. post returns at once, so the
        // runnable runs later on the UI thread, not before this method returns.
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setExtraData(HashMap<String, String> extraData) {
        // Null becomes an empty map so getExtraData never meets a null map.
        this.extraData = extraData == null ? new HashMap<String, String>() : extraData;
    }

    private String getExtraData(String key) {
        return textOf(extraData, key);
    }

    public void setCallback(RemoteCallback callback) {
        this.callback = callback;
    }

    public EventChannel getCallback() {
        // Returns the event channel, not the RemoteCallback itself, so controllers can only send
        // interim events through it.
        return eventChannel;
    }

    public EventChannel getEventChannel() {
        return eventChannel;
    }

    public Settings getSettings() {
        // A snapshot: later changes to configMap do not show in it. Per-request keys kept in
        // dataMap are not part of it.
        return new Settings(configMap);
    }

    public void setSettings(Settings settings) {
        if (settings == null)
            return;
        // Replaces every setting, the loaded ones included; a null Settings leaves them as they
        // are.
        configMap.clear();
        configMap.putAll(settings.values);
    }

    /**
     * Null until parseServiceString has read a request naming a known service.
     */
    public JSONObject getRequest() {
        return request;
    }

    /**
     * Reads the client's request. False when the string is no JSON object or names no known
     * service.
     */
    public boolean parseServiceString(String json) {
        try {
            // new JSONObject throws on text that is no JSON object; the catch below turns that
            // into false.
            JSONObject obj = new JSONObject(json);
            // optString gives "" for a missing "service", which matches no wire name.
            ServiceType type = findByString(ServiceType.values(), obj.optString("service"));
            if (type == null)
                return false;
            // Set before the loop, so a request rejected further down still leaves these values
            // and any fields read before the bad key.
            this.request = obj;
            this.serviceType = type;

            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = obj.get(key);
                // Non-string values keep their JSON text: the number 1000 becomes "1000", an array
                // its bracketed form, and JSON null the word null.
                String text = (value instanceof String) ? (String) value : value.toString();

                if ("service".equals(key))
                    continue;

                // A category key, e.g. "device-manage":"get-info", sets the function and is not
                // kept as a request field. An unknown function value rejects the request.
                FunctionCategory category = findByString(FunctionCategory.values(), key);
                if (category != null) {
                    functionGroup = category;
                    function = findByString(FunctionType.values(), text);
                    if (function == null)
                        return false;
                    continue;
                }

                // An indicate key's value goes under "value" among the function values, and the
                // key itself is not stored. The service type is not checked here.
                IndicateType indicate = findByString(IndicateType.values(), key);
                if (indicate != null) {
                    indicateType = indicate;
                    functionMap.put(FunctionKey.FUNCTION_VALUE.toString(), text);
                    continue;
                }

                // Parameters of a function ("method", "type", "value") go with its results.
                if (type == ServiceType.SERVICE_FUNCTION && findByString(FunctionKey.values(), key) != null)
                    functionMap.put(key, text);

                // These keys also fall through to the request fields below. In a function request
                // "type" lands in the function values, the field store and here, where an unknown
                // text is allowed.
                switch (key) {
                    case "type":
                        paymentType = findByString(PaymentType.values(), text);
                        // Only a payment request needs a known "type"; for other services a
                        // missing match just leaves it null.
                        if (paymentType == null && type == ServiceType.SERVICE_PAYMENT)
                            return false;
                        break;
                    case "deal":
                        dealType = findByString(DealType.values(), text);
                        if (dealType == null && type == ServiceType.SERVICE_PAYMENT)
                            return false;
                        break;
                    case "member-type":
                        memberType = findByString(MemberType.values(), text);
                        break;
                    case "attribute":
                        // A value that is not an array is ignored. Attributes are only added to
                        // the set, never removed here.
                        if (value instanceof JSONArray) {
                            JSONArray attrs = (JSONArray) value;
                            for (int i = 0; i < attrs.length(); i++) {
                                PaymentAttribute attr = findByString(PaymentAttribute.values(), attrs.optString(i));
                                if (attr != null)
                                    paymentAttributes.add(attr);
                            }
                        }
                        break;
                    case "printer":
                        printingTarget = text;
                        // Anything other than "printer-internal", e.g. "printer-comm3", selects a
                        // configured printer, whose setting getCommSetting later finds through the
                        // kept target.
                        printingPrinter = ServiceInstance.SERVICE_PRINTER_INTERNAL.toString().equals(text)
                                ? ServiceInstance.SERVICE_PRINTER_INTERNAL : ServiceInstance.SERVICE_INSTANCE_PRINTING;
                        // The built-in printer is reached through its link word.
                        if (printingPrinter == ServiceInstance.SERVICE_PRINTER_INTERNAL)
                            configMap.put(ConfigKey.KEY_PRINTER_COMM.toString(), new JSONArray()
                                    .put(CommChannel.RouteType.COMM_LINK.toString())
                                    .put(CommChannel.RouteWord.WORD_INTERNAL_PRINTER.toString()).toString());
                        break;
                    case "contents":
                        // Only an array is taken as print data; other types leave getPrintData()
                        // null.
                        if (value instanceof JSONArray)
                            printData = (JSONArray) value;
                        break;
                    default:
                        break;
                }

                // Stored settings named in a setting request apply to it at once; the app-to-app
                // bridge can be asked for by any request ("device").
                ConfigKey configKey = ConfigKey.find(key);
                // E.g. {"service":"payment","device":"app_to_app"} switches the device for this
                // session only, and nothing is saved until storeSettings. Other stored keys in a
                // request that is not a setting request stay request fields only.
                if (configKey != null && configKey.isStored()
                        && (type == ServiceType.SERVICE_SETTING || ConfigKey.KEY_DEVICE == configKey))
                    configMap.put(configKey.toString(), text);

                // Every key that gets this far is echoed back by makeResult, including parameters
                // already filed elsewhere.
                dataMap.put(key, text);
            }
            // True once all keys were read, even if some values matched nothing.
            return true;
        } catch (Exception ex) {
            // Any failure while reading, from JSON or otherwise, is logged, and the request counts
            // as unreadable.
            LogHelper.logger.error(ex);
        }
        return false;
    }

    /**
     * A linear search by toString(), not name(), so it matches wire texts: "get-info" finds
     * FUNCTION_GETTING_INFO. The first match wins, and null gives null.
     */
    private static <T extends Enum<T>> T findByString(T[] values, String text) {
        if (text == null)
            return null;
        for (T value : values)
            if (value.toString().equals(text))
                return value;
        return null;
    }

    /// The text under the key; "" when there is none.
    private static <K> String textOf(Map<K, String> map, K key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }

    /// A null value removes the entry.
    private static <K, V> void putOrRemove(Map<K, V> map, K key, V value) {
        // ConcurrentHashMap rejects null values, so null means removal instead; all the stores go
        // through here.
        if (value == null)
            map.remove(key);
        else
            map.put(key, value);
    }

    /// Drops what the last transaction left: fields, device values and function results.
    public void clearTransaction() {
        // Request meta data, payment attributes, settings, interrupts and the connected profile
        // stay; only the four value maps are emptied.
        dataMap.clear();
        resultObjects.clear();
        data2Map.clear();
        functionMap.clear();
    }

    /**************************************************************************
        [ B :  R E Q U E S T   M E T A   D A T A ]
     **************************************************************************/
    public ServiceType getServiceType() {
        return serviceType;
    }

    public FunctionCategory getFunctionGroup() {
        return functionGroup;
    }

    public FunctionType getFunction() {
        return function;
    }

    public IndicateType getIndicateType() {
        return indicateType;
    }

    public DealType getDealType() {
        return dealType;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    /// The requested pay type, or the one the customer chose when asked.
    public PayChannel getPayChannel() {
        // KEY_PAY_TYPE is a per-request key, so this reads the request's "pay-type" field. "auto"
        // gives VALUE_AUTO, and a missing or unknown text gives VALUE_UNKNOWN.
        PayChannel payChannel = findByString(PayChannel.values(), getConfigValue(ConfigKey.KEY_PAY_TYPE));
        return payChannel == null ? PayChannel.VALUE_UNKNOWN : payChannel;
    }

    public PayChannel getPayValue() {
        return getPayChannel();
    }

    public MemberType getMemberType() {
        return memberType;
    }

    /// The configured payment device; a request may ask for the app-to-app bridge itself.
    public DeviceServiceType getDeviceServiceType() {
        // Read from configMap, since KEY_DEVICE is stored. A missing or unknown value, such as
        // "CAT" in capitals, gives the dongle.
        DeviceServiceType type = findByString(DeviceServiceType.values(), getConfigValue(ConfigKey.KEY_DEVICE));
        return type == null ? DeviceServiceType.SERVICE_DEVICE_DONGLE : type;
    }

    public AdditionalDeviceType getAdditionalDeviceType() {
        // A missing or unknown value falls back to the signing pad.
        AdditionalDeviceType type = findByString(AdditionalDeviceType.values(), getConfigValue(ConfigKey.KEY_ADDITIONAL_DEVICE));
        return type == null ? AdditionalDeviceType.SERVICE_ADD_DEV_SIGNPAD : type;
    }

    public RunInfo getRunInfo() {
        // The anonymous RunInfo calls getDeviceServiceType on every call, so it follows a later
        // change of the device setting.
        return new RunInfo() {
            @Override
            public RunMode getRunMode() {
                return getDeviceServiceType().getRunMode();
            }
        };
    }

    public SchemeValue getScheme(SchemeKey key) {
        // getExtraData gives "" when the key is absent; that matches no scheme, so the result is
        // null.
        return findByString(SchemeValue.values(), getExtraData(key.toString()));
    }

    public SchemeValue getSchemeValue(SchemeKey key) {
        return getScheme(key);
    }

    public ServiceInstance getPrintingPrinter() {
        return printingPrinter;
    }

    /// The printer a printing request names ("printer-internal", "printer-comm3", ...).
    private String getPrintingTarget() {
        return printingTarget == null ? "" : printingTarget;
    }

    public JSONArray getPrintData() {
        return printData;
    }

    public String getAliPayCode() {
        // Returns the request's "code" field, the same entry ConfigKey.KEY_CODE reads, or "" when
        // it is absent.
        return getData(DataKey.KEY_CODE);
    }

    /**************************************************************************
        [ C :  D A T A K E Y   S T O R E ]
     **************************************************************************/
    private String dataOf(String key) {
        // A null key reads as "" rather than failing.
        return key == null ? "" : textOf(dataMap, key);
    }

    /// The optional flag asks for the value with surrounding blanks removed.
    private String dataOf(String key, boolean trimmed) {
        return trimmed ? dataOf(key).trim() : dataOf(key);
    }

    private void putDataOf(String key, String value) {
        // A null key is ignored, and a null value removes the field.
        if (key != null)
            putOrRemove(dataMap, key, value);
    }

    private static long toLong(String value) {
        try {
            // Blanks are trimmed, so " 1000 " gives 1000. Anything that does not parse gives 0:
            // "", "1,000", text past the long range, and null, whose NullPointerException is
            // caught as well.
            return Long.parseLong(value.trim());
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Absent fields read as "". getField and the other null-returning readers serve callers that
     * must tell absent from empty.
     */
    public String getData(DataKey key) { return dataOf(key.toString()); }
    public String getDataString(DataKey key) { return getData(key); }
    public String getDataField(DataKey key) { return getData(key); }
    /// Null when the field is absent (the message writers test for null); getOptionalField gives "".
    public String getField(DataKey key) { return hasData(key) ? getData(key) : null; }
    /**
     * Unlike getField, gives "" for an absent field.
     */
    public String getFieldValue(DataKey key) { return getData(key); }
    /// These two are null when the field is absent, as their callers test for null.
    public String getString(DataKey key) { return getField(key); }
    public String getText(DataKey key) { return getField(key); }
    public String getValue(DataKey key) { return getField(key); }
    /**
     * Takes the raw JSON key, for fields no DataKey names.
     */
    public String getStringValue(String key) { return dataOf(key); }

    public String getDataOrDefault(DataKey key, String defaultValue) {
        // A field present with "" counts as present and returns "", not the default.
        return hasData(key) ? getData(key) : defaultValue;
    }

    public String getString(DataKey key, boolean trimmed) { return dataOf(key.toString(), trimmed); }
    public String getFieldText(DataKey key, boolean trimmed) { return getString(key, trimmed); }
    /**
     * Null when absent, unlike getOptionalField and the other trimmed readers, which give "".
     */
    public String getFormattedString(DataKey key, boolean trimmed) { return hasData(key) ? getString(key, trimmed) : null; }
    public String getOptionalField(DataKey key, boolean trimmed) { return getString(key, trimmed); }
    public String getDataValueFlagged(DataKey key, boolean trimmed) { return getString(key, trimmed); }
    public String getStringValue(DataKey key, boolean trimmed) { return getString(key, trimmed); }

    /**
     * Boxed but never null: an absent or unparsable field gives 0.
     */
    public Long getAmount(DataKey key) { return toLong(getData(key)); }
    public Long getLong(DataKey key) { return toLong(getData(key)); }
    public long getLongValue(DataKey key) { return toLong(getData(key)); }
    public long getNumber(DataKey key) { return toLong(getData(key)); }
    public long getDataAsNumber(DataKey key) { return toLong(getData(key)); }
    /**
     * Values beyond int range wrap, since the cast keeps the low 32 bits: 4294967297 gives 1.
     */
    public int getInt(DataKey key) { return (int) toLong(getData(key)); }
    public int getInteger(DataKey key) { return getInt(key); }

    /**
     * Tests presence only; an empty value counts as present.
     */
    public boolean hasData(DataKey key) { return dataMap.containsKey(key.toString()); }
    public boolean hasDataKey(DataKey key) { return hasData(key); }
    /**
     * A null key gives false instead of the NullPointerException ConcurrentHashMap would throw.
     */
    public boolean hasDataKey(String key) { return key != null && dataMap.containsKey(key); }
    public boolean hasField(DataKey key) { return hasData(key); }
    public boolean hasValue(DataKey key) { return hasData(key); }

    /**
     * Null removes the field, so a later hasData is false.
     */
    public void setData(DataKey key, String value) { putDataOf(key.toString(), value); }
    public void setDataField(DataKey key, String value) { setData(key, value); }
    public void setDataValue(DataKey key, String value) { setData(key, value); }
    public void setField(DataKey key, String value) { setData(key, value); }
    public void setText(DataKey key, String value) { setData(key, value); }
    public void setValue(DataKey key, String value) { setData(key, value); }
    public void setMaskedValue(DataKey key, String value) { setData(key, value); }
    public void putString(DataKey key, String value) { setData(key, value); }
    public void putResultValue(DataKey key, String value) { setData(key, value); }
    public void putResult(DataKey key, String value) { setData(key, value); }
    public void putValue(DataKey key, String value) { setData(key, value); }
    /**
     * Raw-key writers, for fields no DataKey names; a null key is ignored.
     */
    public void putValue(String key, String value) { putDataOf(key, value); }
    public void putStringData(String key, String value) { putDataOf(key, value); }
    public void removeData(DataKey key) { dataMap.remove(key.toString()); }
    public void clearData(DataKey key) { removeData(key); }

    /// Function results travel under their FunctionKey names.
    public void putResult(String key, String value) { setFunctionValue(key, value); }

    /**************************************************************************
        [ D :  D A T A K E Y 2   S T O R E ]
     **************************************************************************/
    public String getData(DataKey2 key) {
        // Absent values read as ""; hasData tells absent from empty.
        return textOf(data2Map, key);
    }

    public String getString(DataKey2 key) { return getData(key); }
    public String getText(DataKey2 key) { return getData(key); }
    public String getValue(DataKey2 key) { return getData(key); }
    public String getDataValue(DataKey2 key) { return getData(key); }
    /**
     * The DataKey overload goes through getField and gives null when the field is absent, while
     * the DataKey2 overload gives "".
     */
    public String getDataValue(DataKey key) { return getField(key); }
    public String getInternalData(DataKey2 key) { return getData(key); }
    public String getSecureText(DataKey2 key) { return getData(key); }
    public String getStoredValue(DataKey2 key) { return getData(key); }
    public String getNumericString(DataKey2 key) { return getData(key); }

    /// Byte values are kept one char per byte, so they come back unchanged.
    public byte[] getBytes(DataKey2 key) { return getData(key).getBytes(StandardCharsets.ISO_8859_1); }
    public byte[] getBinaryData(DataKey2 key) { return getBytes(key); }
    public byte[] getSecureBytes(DataKey2 key) { return getBytes(key); }

    public boolean hasData(DataKey2 key) { return data2Map.containsKey(key); }
    public boolean hasInternalData(DataKey2 key) { return hasData(key); }
    public boolean hasSecureValue(DataKey2 key) { return hasData(key); }
    public boolean hasText(DataKey2 key) { return hasData(key); }

    public void setData(DataKey2 key, String value) {
        putOrRemove(data2Map, key, value);
    }

    public void put(DataKey2 key, String value) { setData(key, value); }
    public void putData(DataKey2 key, String value) { setData(key, value); }
    public void putString(DataKey2 key, String value) { setData(key, value); }
    public void setDataValue(DataKey2 key, String value) { setData(key, value); }
    public void setDeviceData(DataKey2 key, String value) { setData(key, value); }
    public void setInternalData(DataKey2 key, String value) { setData(key, value); }
    public void setSecureValue(DataKey2 key, String value) { setData(key, value); }
    public void setValue(DataKey2 key, String value) { setData(key, value); }
    public void putNumeric(DataKey2 key, String value) { setData(key, value); }

    public void putBytes(DataKey2 key, byte[] value) {
        // ISO-8859-1 maps each byte 0 to 255 to the char of the same value, e.g. 0xFF to U+00FF,
        // which is why getBytes returns the bytes unchanged. An absent key reads back as an empty
        // array.
        setData(key, value == null ? null : new String(value, StandardCharsets.ISO_8859_1));
    }

    public void putBytes(DataKey2 key, byte[] value, int length) {
        // Keeps at most the first length bytes: a 16-byte array with length 8 stores 8 chars, and
        // with length 20 all 16. A negative length makes the String constructor throw.
        setData(key, value == null ? null : new String(value, 0, Math.min(length, value.length), StandardCharsets.ISO_8859_1));
    }

    public void setBinaryData(DataKey2 key, byte[] value) { putBytes(key, value); }
    public void setBytes(DataKey2 key, byte[] value) { putBytes(key, value); }
    public void setSecureBytes(DataKey2 key, byte[] value) { putBytes(key, value); }
    /**
     * Same effect as setData(key, null).
     */
    public void clearValue(DataKey2 key) { data2Map.remove(key); }

    /**************************************************************************
        [ E :  F U N C T I O N   V A L U E S ]
     **************************************************************************/
    public void setFunctionValue(String key, String value) {
        // A null key is ignored and a null value removes the entry. putResult(String, String) also
        // lands here, unlike putResult(DataKey, String), which writes a request field.
        if (key != null)
            putOrRemove(functionMap, key, value);
    }

    public void setFunctionValue(FunctionKey key, String value) { setFunctionValue(key.toString(), value); }
    public void setFunctionResult(FunctionKey key, String value) { setFunctionValue(key.toString(), value); }
    public void putFunctionResult(FunctionKey key, String value) { setFunctionValue(key.toString(), value); }
    public void setDeviceInfo(FunctionKey key, String value) { setFunctionValue(key.toString(), value); }
    public void setValue(FunctionKey key, String value) { setFunctionValue(key.toString(), value); }

    public String getFunctionValue(String key) {
        return key == null ? "" : textOf(functionMap, key);
    }

    public String getFunctionValue(FunctionKey key) { return getFunctionValue(key.toString()); }
    public String getFunctionParam(String key) { return getFunctionValue(key); }
    public String getDeviceInfo(String key) { return getFunctionValue(key); }
    /**
     * Presence only, so a parameter sent as "" counts.
     */
    public boolean hasFunctionParam(String key) { return key != null && functionMap.containsKey(key); }

    /**************************************************************************
        [ F :  C O N F I G U R A T I O N ]
     **************************************************************************/
    /// Stored settings live in their own map; the per-request ones (code, pay type, dcc use,
    /// timeouts) are request fields, so they share the DataKey store and reach the response.
    private Map<String, String> configStore(ConfigKey key) {
        return key.isStored() ? configMap : dataMap;
    }

    public String getConfigValue(ConfigKey key) {
        // An empty value counts as unset: with "pinpad-timeout" missing or "" the result is its
        // default "50000"; keys without a default give "".
        String value = configStore(key).get(key.toString());
        return value == null || value.isEmpty() ? key.getDefault() : value;
    }

    public String getConfig(ConfigKey key) { return getConfigValue(key); }
    public String getString(ConfigKey key, boolean trimmed) { return trimmed ? getConfigValue(key).trim() : getConfigValue(key); }
    /// Set, and not switched off ("N", "false", "0").
    public boolean hasConfig(ConfigKey key) {
        // Reads the raw value, not the default, so a timeout left unset is false here even though
        // getConfigValue returns 50000 for it.
        String value = configStore(key).get(key.toString());
        // The off values are "N" and "false" in any case and exactly "0", so "00" or "no" count as
        // on.
        return value != null && !value.isEmpty() && !"N".equalsIgnoreCase(value)
                && !"false".equalsIgnoreCase(value) && !"0".equals(value);
    }

    /// "Y", "true", "1" and FLAG_ON turn an option on.
    public boolean getConfigBoolean(ConfigKey key) {
        // Trimmed and defaulted first: " y " is on, "yes" is off, and an unset key whose default
        // is "" is off.
        String value = getConfigValue(key).trim();
        return "Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value) || "1".equals(value) || FLAG_ON.equals(value);
    }

    public long getConfigLong(ConfigKey key) {
        long value = toLong(getConfigValue(key));
        // Zero and unparsable text both fall back to the default: "abc" or "0" for dongle-timeout
        // gives 50000, so no timeout can be set to 0 here.
        return value == 0 ? toLong(key.getDefault()) : value;
    }

    public long getConfigNumber(ConfigKey key) { return getConfigLong(key); }
    public long getLongSetting(ConfigKey key) { return getConfigLong(key); }
    public long getTimeout(ConfigKey key) { return getConfigLong(key); }
    public long getLongValue(ConfigKey key) { return getConfigLong(key); }

    public void putConfig(ConfigKey key, String value) {
        // Routes by isStored(), so a per-request key is written as a request field and reaches the
        // response.
        putOrRemove(configStore(key), key.toString(), value);
    }

    /// Re-reads one stored setting, e.g. after a client answer was saved.
    public void reloadConfig(String name) {
        ConfigKey key = ConfigKey.find(name);
        if (key == null || context == null)
            return;
        // A missing or empty saved value removes the entry, so the default applies again. A
        // per-request key name loads into the request fields, as putConfig routes it.
        String value = PreferencesHelper.getSettingString(context, key.toString());
        putConfig(key, value == null || value.isEmpty() ? null : value);
    }

    /// Stores the settings of this request (the setting service); an empty value clears one.
    public void storeSettings() {
        for (ConfigKey key : ConfigKey.values()) {
            // Only stored keys the request actually names are saved; with no parsed request
            // nothing happens.
            if (!key.isStored() || request == null || !request.has(key.toString()))
                continue;
            String value = request.optString(key.toString());
            // An empty value is saved as "" and the live entry removed, so from then on the key
            // reads as its default.
            PreferencesHelper.saveSettingString(context, key.toString(), value);
            putConfig(key, value.isEmpty() ? null : value);
        }
    }

    /// The stored settings as the getting service returns them.
    public JSONObject getStoredSettings() throws Exception {
        JSONObject obj = new JSONObject();
        for (ConfigKey key : ConfigKey.values()) {
            if (!key.isStored())
                continue;
            // Reads configMap directly, so per-request overrides made by parseServiceString, such
            // as the device or the built-in printer route, are returned too.
            String value = configMap.get(key.toString());
            if (value == null || value.isEmpty())
                continue;
            // Channel settings are JSON arrays saved as text, so a value starting with "[" is
            // returned as an array. Malformed array text throws out of this method.
            if (value.startsWith("["))
                obj.put(key.toString(), new JSONArray(value));
            else
                obj.put(key.toString(), value);
        }
        return obj;
    }

    /// The channel stored under the key; null when none is set.
    public CommChannel getCommChannel(ConfigKey key) {
        if (key == null)
            return null;
        // Only configMap is read, so a per-request key never yields a channel.
        String value = configMap.get(key.toString());
        if (value == null || value.isEmpty())
            return null;
        try {
            // Text that is no JSON array, or that CommChannel rejects, is logged and gives null.
            return new CommChannel(new JSONArray(value));
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        return null;
    }

    public CommChannel getCommChannel() { return getCommChannel(ConfigKey.KEY_DEVICE_COMM); }
    public CommChannel getCommConfig(ConfigKey key) { return getCommChannel(key); }

    /// The device a printer hangs on when it is reached through the payment device.
    public CommChannel getRouterChannel() {
        // The same channel as the payment device setting.
        return getCommChannel(ConfigKey.KEY_DEVICE_COMM);
    }

    /// The setting behind a printer name: the printer the request names, the built-in printer,
    /// or a setting name itself.
    public ConfigKey getCommSetting(String name) {
        // For "printer-comm" the request's target decides: "printer-comm3" gives
        // KEY_PRINTER_COMM3. With no "printer" field the target is "", and the result is null.
        if (ServiceInstance.SERVICE_INSTANCE_PRINTING.toString().equals(name))
            return ConfigKey.find(getPrintingTarget());
        // KEY_PRINTER_COMM is the setting parseServiceString filled with the link route when the
        // request named the built-in printer.
        if (ServiceInstance.SERVICE_PRINTER_INTERNAL.toString().equals(name))
            return ConfigKey.KEY_PRINTER_COMM;
        return ConfigKey.find(name);
    }

    /**************************************************************************
        [ G :  A T T R I B U T E S ]
     **************************************************************************/
    public boolean hasAttribute(PaymentAttribute attr) { return paymentAttributes.contains(attr); }
    public boolean hasPaymentAttribute(PaymentAttribute attr) { return hasAttribute(attr); }
    public boolean isEnabled(PaymentAttribute attr) { return hasAttribute(attr); }

    /// The attributes of the reader the request runs on.
    public DongleModel2 getDriverAttributes() {
        // Falls back to the general dongle profile. It is one shared constant, so attributes
        // changed through it before a profile is connected change that profile for everyone.
        DongleModel2 model = dongleModel;
        return model == null ? DongleModel2.INIT_SMT_GENERAL_DONGLE : model;
    }

    public DongleModel2 getDriverInfo() { return getDriverAttributes(); }
    public DongleModel2 getAttributes() { return getDriverAttributes(); }
    public DongleModel2 getDriver() { return getDriverAttributes(); }

    /**************************************************************************
        [ H :  D E V I C E   M O D E L S ]
     **************************************************************************/
    /// The reader or pad profile this request has connected; null before one is.
    public DongleModel2 getDongleModel() { return dongleModel; }
    public void setDongleModel(DongleModel2 model) { dongleModel = model; }
    public void initDongle(DongleModel2 model) { setDongleModel(model); }
    public void setSignPadModel(DongleModel2 model) { signPadModel = model; }

    /// The profile whose name part the reported model name holds; null when none does.
    public DongleModel2 findDongleModel(String name) {
        // Searched in declaration order; the first profile whose name part is in the name wins,
        // and a null name matches nothing.
        for (DongleModel2 model : DongleModel2.values())
            if (model.matches(name))
                return model;
        return null;
    }

    public DongleModel2 getDongleModelByName(String name) { return findDongleModel(name); }

    public DongleModel2 findSignPadModel(String name) {
        DongleModel2 model = findDongleModel(name);
        return model != null && isSigningPad(model) ? model : null;
    }

    public boolean isDongle(DongleModel2 model) {
        // Every profile but the general signing pad counts, the built-in device included.
        return model != null && model != DongleModel2.INIT_SMT_GENERAL_SIGNPAD;
    }

    public boolean isPaymentDongle(DongleModel2 model) {
        // Leaves out the built-in device as well as the signing pad.
        return isDongle(model) && model != DongleModel2.INIT_SMT_INTERNAL_DEVICE;
    }

    public boolean isSigningPad(DongleModel2 model) {
        return model == DongleModel2.INIT_SMT_GENERAL_SIGNPAD;
    }

    /**************************************************************************
        [ I :  S T A T U S   E V E N T S ]
     **************************************************************************/
    private void sendInterim(JSONObject event) {
        // All interim events, statuses and prompts alike, go through the event channel to
        // onSuccess.
        eventChannel.sendEvent(event.toString());
    }

    /// A status event: the status's ordinal and its description.
    private static JSONObject statusEvent(StatusCode status) throws JSONException {
        // E.g. STATUS_CARD_INSERTED gives {"event":"status","ordinal":9,"description":"Card
        // inserted"}.
        JSONObject event = new JSONObject();
        event.put(EventKey.EVENT_EVENT.toString(), "status");
        event.put("ordinal", status.ordinal());
        event.put("description", status.toString());
        return event;
    }

    public void setStatus(StatusCode status) {
        try {
            JSONObject event = statusEvent(status);
            // The battery level comes from the internal store and is sent under "dev-battery" only
            // once a reader has reported it.
            if (hasData(DataKey2.KEY_DEVICE_BATTERY_LEVEL))
                event.put(DataKey.KEY_DEVICE_BATTERY_LEVEL.toString(), getData(DataKey2.KEY_DEVICE_BATTERY_LEVEL));
            sendInterim(event);
        } catch (Exception ex) {
            // On failure nothing is sent; the exception is only logged.
            LogHelper.logger.error(ex);
        }
    }

    public void notifyStatus(StatusCode status) {
        // A prompt sent this way uses its own name as the key, with an empty current value and no
        // choices.
        notifyStatus(status, status.toString(), null, null);
    }

    /**
     * A prompt: the client shows the choices and posts its answer under the prompt's name. A
     * status that is no prompt is sent as a plain status event.
     */
    public void notifyStatus(StatusCode status, String name, String current, ArrayList<String> choices) {
        // A status that is no prompt goes out as a plain status, and name, current and choices are
        // then ignored.
        if (!status.isPrompt()) {
            setStatus(status);
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put(EventKey.EVENT_EVENT.toString(), "prompt");
            event.put("ordinal", status.ordinal());
            // The prompt's name is both its description and the key of the current value.
            String key = name == null ? status.toString() : name;
            event.put("description", key);
            // E.g. NOTIFY_REQUIRING_TAKE_PAY_TYPE with current "auto" sends
            // {"event":"prompt","ordinal":38,"description":"pay-type","pay-type":"auto","appendix":[...]}.
            event.put(key, current == null ? "" : current);
            JSONArray appendix = new JSONArray();
            if (choices != null)
                for (String choice : choices)
                    appendix.put(choice);
            // The appendix is always present, as an empty array when no choices were given.
            event.put("appendix", appendix);
            sendInterim(event);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }

    public void notifyStatusWithList(StatusCode status, String name, String current, ArrayList<String> choices) {
        notifyStatus(status, name, current, choices);
    }

    /// A status event that carries a list under the given key (e.g. a bondable device).
    public void postEvent(StatusCode status, String key, ArrayList<String> values) {
        try {
            JSONObject event = statusEvent(status);
            // The list is left out when either the key or the values are null; the status itself
            // is still sent.
            if (key != null && values != null) {
                JSONArray array = new JSONArray();
                for (String value : values)
                    array.put(value);
                event.put(key, array);
            }
            sendInterim(event);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }

    public void onServiceEvent(String event) {
        eventChannel.sendEvent(event);
    }

    public void sendEvent(String event) {
        eventChannel.sendEvent(event);
    }

    /// Lays the screen over whatever is shown; false when the overlay permission is missing.
    public boolean showScreen(final ScreenProvider screen) {
        // Returns true as soon as the work is posted, before the view is added; a failure on the
        // main thread is only logged.
        if (context == null || screen == null || PermissionChecker.isOverlayPermissionDenied(context))
            return false;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = screen.getView();
                    // A view that already has a parent is attached. Adding it again would make
                    // WindowManager throw, so it is left alone.
                    if (view.getParent() != null)
                        return;
                    // From Android O on, an overlay window must use TYPE_APPLICATION_OVERLAY;
                    // TYPE_PHONE serves older releases.
                    int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE;
                    // Fills the screen and is laid out over the whole display. The translucent
                    // pixel format lets transparent parts of the view show what lies below.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                            type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
                    screen.refresh();
                } catch (Exception ex) {
                    LogHelper.logger.error(ex);
                }
            }
        });
        return true;
    }

    public void hideScreen(final ScreenProvider screen) {
        if (screen == null || context == null)
            return;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = screen.getView();
                    // Only an attached view is removed, so hiding twice, or before showing, does
                    // nothing.
                    if (view.getParent() != null)
                        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(view);
                } catch (Exception ex) {
                    LogHelper.logger.error(ex);
                }
            }
        });
    }

    /**************************************************************************
        [ J :  I N T E R R U P T S ]
     **************************************************************************/
    public void raiseInterrupt(InterruptType type) { interrupt = type == null ? InterruptType.INTERRUPT_NOTHING : type; }
    public void setInterrupt(InterruptType type) { raiseInterrupt(type); }
    public void setInterruptType(InterruptType type) { raiseInterrupt(type); }
    public void notifyInterrupt(InterruptType type) { raiseInterrupt(type); }
    public InterruptType getInterrupt() { return interrupt; }
    public InterruptType getInterruptType() { return interrupt; }

    /// Takes the pending interrupt, reports the card status it stands for and clears it. The
    /// callers report fallback and power loss themselves.
    public InterruptType processInterrupt(InterruptType expected) {
        // With expected set and a different interrupt pending, the pending one is returned and
        // left in place: expecting a card insert while an eject is pending returns the eject
        // uncleared. A null expected takes whatever is pending.
        InterruptType current = interrupt;
        if (expected != null && current != expected)
            return current;
        // INTERRUPT_NOTHING is acknowledged too, and it sends no status.
        acknowledgeInterrupt(current);
        return current;
    }

    public void acknowledgeInterrupt(InterruptType type) {
        // type must not be null, since a switch on an enum needs a value.
        switch (type) {
            case INTERRUPT_CARD_INSERTED_TO_DEVICE:
                setStatus(StatusCode.STATUS_CARD_INSERTED);
                break;
            case INTERRUPT_CARD_EJECTED_FROM_DEVICE:
                setStatus(StatusCode.STATUS_CARD_EJECTED);
                break;
            case INTERRUPT_IC_CARD_SHOULD_BE_INSERTED:
                setStatus(StatusCode.STATUS_REQUIRING_IC_DIP);
                break;
            case INTERRUPT_DONGLE_DEVICE_IS_BUSY:
                setStatus(StatusCode.STATUS_PROCESSING_DONGLE);
                break;
            default:
                break;
        }
        // Cleared only if no newer interrupt replaced it meanwhile, so one raised by another
        // thread during the status send survives.
        if (interrupt == type)
            interrupt = InterruptType.INTERRUPT_NOTHING;
    }

    public boolean isUserInterrupted() { return userInterrupted; }
    /**
     * Kept apart from interrupt; the interrupt methods neither read nor clear it.
     */
    public void setUserInterrupted(boolean interrupted) { userInterrupted = interrupted; }

    /**************************************************************************
        [ K :  R E S U L T S ]
     **************************************************************************/
    /**
     * The final answer: service-result (0 = success), its description, and every field and
     * function result the request gathered.
     */
    public String makeResult(int code) {
        // Any nonzero code is described as "failure".
        return makeResult(code, code == 0 ? "success" : "failure");
    }

    public String makeResult(int code, String description) {
        try {
            JSONObject obj = new JSONObject();
            // The stores follow the header, so a later key of the same name replaces an earlier
            // one: function values replace request fields, and result objects replace both.
            obj.put("service-result", code);
            obj.put("service-description", description);
            for (Map.Entry<String, String> entry : dataMap.entrySet())
                obj.put(entry.getKey(), entry.getValue());
            for (Map.Entry<String, String> entry : functionMap.entrySet())
                obj.put(entry.getKey(), entry.getValue());
            for (Map.Entry<String, Object> entry : resultObjects.entrySet())
                obj.put(entry.getKey(), entry.getValue());
            return obj.toString();
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        // Reached when JSONObject refuses a value, such as a NaN number among the result objects;
        // the client then gets only the code.
        return String.format("{\"service-result\":%d}", code);
    }

    public String createResult(int code) { return makeResult(code); }

    /// A response field that is not text (a list, an object).
    public void putResultObject(String key, Object value) {
        // A null value removes the object.
        putOrRemove(resultObjects, key, value);
    }

    /// The request and response fields gathered so far.
    public HashMap<String, String> getResultFields() {
        // A copy, so changing it does not touch the request fields. Function values and result
        // objects are not included.
        return new HashMap<>(dataMap);
    }

    public String makeErrorResult(ErrorCode error) {
        try {
            // Only the code and description, none of the gathered fields:
            // SERVICE_WRONG_JSON_STRING gives {"service-result":-5,"service-description":"wrong
            // JSON string"}.
            JSONObject obj = new JSONObject();
            obj.put("service-result", error.getCode());
            obj.put("service-description", error.getDescription());
            return obj.toString();
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        return String.format("{\"service-result\":%d}", error.getCode());
    }

    public String createErrorResult(ErrorCode error) { return makeErrorResult(error); }

    /// The final answer goes to onFailure, the interim events to onSuccess.
    public void sendResult(String result) {
        RemoteCallback cb = callback;
        // With no callback, or a null result, nothing is sent.
        if (cb == null || result == null)
            return;
        try {
            cb.onFailure(result);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }

    public void reportResult(String result) { sendResult(result); }
    public void reportError(String result) { sendResult(result); }

    public CompletableFuture<Map<String, String>> createResultFuture() {
        // Locks on the class because the future is static and shared by every session. A new call
        // drops the reference to any earlier future without completing it.
        synchronized (SessionManager.class) {
            resultFuture = new CompletableFuture<>();
            return resultFuture;
        }
    }

    public static CompletableFuture<Map<String, String>> getResultFuture() {
        synchronized (SessionManager.class) {
            // Null when no call is pending or after clearResultFuture.
            return resultFuture;
        }
    }

    public static void clearResultFuture() {
        synchronized (SessionManager.class) {
            // Only drops the reference; the future itself is left as it is.
            resultFuture = null;
        }
    }
}
