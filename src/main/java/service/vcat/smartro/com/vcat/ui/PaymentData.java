/*
 * Holds the values of one payment in a map keyed by PaymentKey names and converts them to and from
 * a flat JSON object. A per-instance table pairs JSON keys with PaymentKeys. readJson copies
 * non-empty string fields from a JSON object into the map, and fillJson writes non-empty map
 * strings back under their JSON keys. The get, set and remove methods read or change the map
 * directly, and PayMethod separately lists payment methods with a display name, JSON prefix and
 * icon resource.
 */
package service.vcat.smartro.com.vcat.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaymentData {

    /**
     * Keyed by key.toString(), which for PaymentKey is the constant name, for example
     * PAYMENT_TYPE. Values are usually strings, but setValue allows any object.
     */
    private final Map<String,Object> values = new HashMap<>();
    private final static String EMPTY = "";
    public  static String SWITCH_ON  = "sw_on";
    public  static String SWITCH_OFF = "sw_off";

    public enum PaymentKey {
        PAYMENT_TITLE,
        PAYMENT_TYPE,
        PAYMENT_INPUT_TYPE,
        PAYMENT_AMOUNT,
        PAYMENT_GOODS_PRICE,
        PAYMENT_VAT,
        PAYMENT_FEE,
        PAYMENT_TOTAL_AMOUNT,
        PAYMENT_INSTALLMENT,
        PAYMENT_INSTALLMENT_TEXT,
        PAYMENT_DEAL_TYPE,
        PAYMENT_PERSONAL_NO,
        PAYMENT_APPROVAL_NO,
        PAYMENT_APPROVAL_DATE,

        PAYMENT_CASH_INPUT_TYPE,
        PAYMENT_CASH_INPUT_CODE,
        PAYMENT_CASH_CANCEL_REASON_TYPE,
        PAYMENT_CASH_CANCEL_REASON_CODE,
        PAYMENT_CASH_INPUT_TYPE_STRING,

        PAYMENT_FOCUSING_STEP,
        PAYMENT_LAST_TRAN_FLAG,
        PAYMENT_CODE,
        PAYMENT_PAY_TYPE,
        PAYMENT_FILLER,
        PAYMENT_CODE_PAY_FLAG,
        PAYMENT_NEED_TO_SELECT_PAY_TYPE_FLAG,

        PAYMENT_CUSTOMER_NAME,
        PAYMENT_CUSTOMER_TEL_NO,
        PAYMENT_CUSTOMER_EMAIL,
        PAYMENT_CUSTOMER_PHONE_NO,
        PAYMENT_CUSTOMER_GOODS_NAME,
        PAYMENT_CUSTOMER_ADDRESS,
        PAYMENT_CUSTOMER_ADD_INFO,

        PAYMENT_RESULT_RESPONSE_CODE,
        PAYMENT_RESULT_APPROVAL_TIME,
        PAYMENT_RESULT_APPROVAL_DATE,
        PAYMENT_RESULT_APPROVAL_NO,
        PAYMENT_RESULT_CARD_NO,
        PAYMENT_RESULT_ISSUER_NAME,
        PAYMENT_RESULT_ACQUIRER_NAME,
        PAYMENT_RESULT_RECEIPT_MESSAGE,

        PAYMENT_VAR_NEXT_ACTION,
        PAYMENT_JSON_STRING,

        PAYMENT_TOKEN,

        PAYMENT_PRE_READ,
        PAYMENT_VAR_FIRST_ACTION,

        PAYMENT_APP_TO_APP,
        PAYMENT_CODE_TYPE,

        PAYMENT_DEVICE
    }

    /**
     * One row of the translation table: a JSON field name and the key its value is stored under.
     */
    private static class FieldMapping {

        public final String jsonKey;
        public final PaymentKey paymentKey;

        public FieldMapping(String jsonKey, PaymentKey paymentKey) {
            this.jsonKey = jsonKey;
            this.paymentKey = paymentKey;
        }
    }

    /**
     * Built by the instance initializer below, which runs for each new PaymentData before the
     * constructor body.
     */
    private final ArrayList<FieldMapping> fields = new ArrayList<>();

    {
        fields.add(new FieldMapping("type", PaymentKey.PAYMENT_TYPE));
        fields.add(new FieldMapping("deal", PaymentKey.PAYMENT_DEAL_TYPE));
        fields.add(new FieldMapping("amount", PaymentKey.PAYMENT_GOODS_PRICE));
        fields.add(new FieldMapping("surtax", PaymentKey.PAYMENT_VAT));
        fields.add(new FieldMapping("tip", PaymentKey.PAYMENT_FEE));
        fields.add(new FieldMapping("total-amount", PaymentKey.PAYMENT_TOTAL_AMOUNT));
        fields.add(new FieldMapping("personal-id", PaymentKey.PAYMENT_PERSONAL_NO));
        fields.add(new FieldMapping("installment", PaymentKey.PAYMENT_INSTALLMENT));

        fields.add(new FieldMapping("approval-no", PaymentKey.PAYMENT_APPROVAL_NO));
        fields.add(new FieldMapping("approval-date", PaymentKey.PAYMENT_APPROVAL_DATE));
        fields.add(new FieldMapping("cash-type", PaymentKey.PAYMENT_CASH_INPUT_CODE));
        fields.add(new FieldMapping("cancel-reason", PaymentKey.PAYMENT_CASH_CANCEL_REASON_CODE));

        fields.add(new FieldMapping("response-code", PaymentKey.PAYMENT_RESULT_RESPONSE_CODE));
        fields.add(new FieldMapping("approval-time", PaymentKey.PAYMENT_RESULT_APPROVAL_TIME));
        // approval-no and approval-date each appear twice, paired with a request key and a result
        // key. readJson stores such a field under both keys, and fillJson writes entries in table
        // order, so a non-empty result value overwrites the request value in the JSON.
        fields.add(new FieldMapping("approval-date", PaymentKey.PAYMENT_RESULT_APPROVAL_DATE));
        fields.add(new FieldMapping("approval-no", PaymentKey.PAYMENT_RESULT_APPROVAL_NO));
        fields.add(new FieldMapping("card-no", PaymentKey.PAYMENT_RESULT_CARD_NO));
        fields.add(new FieldMapping("issuer-info", PaymentKey.PAYMENT_RESULT_ISSUER_NAME));
        fields.add(new FieldMapping("acquire-info", PaymentKey.PAYMENT_RESULT_ACQUIRER_NAME));
        fields.add(new FieldMapping("receipt-msg", PaymentKey.PAYMENT_RESULT_RECEIPT_MESSAGE));

        fields.add(new FieldMapping("code", PaymentKey.PAYMENT_CODE));
        fields.add(new FieldMapping("pay-type", PaymentKey.PAYMENT_PAY_TYPE));
        fields.add(new FieldMapping("pg-filter1", PaymentKey.PAYMENT_FILLER));
        fields.add(new FieldMapping("token", PaymentKey.PAYMENT_TOKEN));
        fields.add(new FieldMapping("code-type", PaymentKey.PAYMENT_CODE_TYPE));

        fields.add(new FieldMapping("device", PaymentKey.PAYMENT_DEVICE));
    }

    public PaymentData() {
    }

    /**
     * Keys absent from the JSON, or holding empty strings, leave any existing map value unchanged.
     * Nothing is cleared first, so repeated calls merge.
     */
    public void readJson(JSONObject json) throws Exception {

        for(FieldMapping field : fields) {
            if(!json.has(field.jsonKey))
                continue;
            String value = json.getString(field.jsonKey);
            if(value.length() > 0)
                setString(field.paymentKey, value);
        }
    }

    /**
     * Only keys whose value is a non-empty string are written. Entries already in json under other
     * names are kept, and a same-named entry is replaced.
     */
    public void fillJson(JSONObject json) throws Exception {

        for(FieldMapping field : fields) {
            // getString casts, so a non-String stored through setValue under a mapped key makes
            // this throw ClassCastException.
            String value = getString(field.paymentKey);

            if(value.length() <= 0)
                continue;

            json.put(field.jsonKey, value);
        }
    }

    /**
     * Returns null when the key was never set or was removed.
     */
    public Object getValue(PaymentKey key) {
        return values.get(key.toString());
    }

    /**
     * Missing keys yield the empty string instead of null, which fillJson's length check relies
     * on.
     */
    public String getString(PaymentKey key) {
        Object value = values.get(key.toString());
        if(value != null)
            return (String) value;
        return EMPTY;
    }

    /**
     * Returns the live map, so changes made through it affect this object and bypass the
     * PaymentKey naming.
     */
    public Map<String, Object> getValues() {
        return values;
    }

    public void setValue(PaymentKey key, Object value) {
        values.put(key.toString(), value);
    }

    public void setString(PaymentKey key, String value) {
        values.put(key.toString(), value);
    }

    public void removeValue(PaymentKey key) {
        values.remove(key.toString());
    }


    /**
     * Each constant carries a display name, a prefix returned by toString, and a drawable resource
     * id.
     */
    public enum PayMethod {

        PAY_KAKAO ("카카오페이"  , "kakao"   , ResourceIds.DrawableRes.ICON_KAKAO)        ,
        PAY_SSG("SSG페이"     , "ssg"     , ResourceIds.DrawableRes.ICON_SSG)          ,
        PAY_APPCARD("모바일앱카드", "appcard" , ResourceIds.DrawableRes.ICON_APPCARD)      ,
        PAY_EMVQR ("ISP/페이북" , "emvqr"   , ResourceIds.DrawableRes.ICON_EMVQR)         ,
        PAY_ZEROPAY("제로페이"   , "zero"    , ResourceIds.DrawableRes.ICON_ZEROPAY)      ,
        PAY_LPAY("L페이"      , "lpay"    , ResourceIds.DrawableRes.ICON_LPAY)         ,
        PAY_WECHAT("WeChat PAY", "wechat"  , ResourceIds.DrawableRes.ICON_WECHAT)       ,
        PAY_ALIPAY("Ali PAY"   , "ali"     , ResourceIds.DrawableRes.ICON_ALIPAY)       ,
        PAY_TOSSPAY("토스페이" , "toss"     , ResourceIds.DrawableRes.ICON_TOSSPAY)       ;

        private final String m_strName;
        private final String m_strPrefix;
        private final int m_iResID;
        PayMethod(String name, String prefix, int resid) {
            m_strName = name;
            m_strPrefix = prefix;
            m_iResID = resid;
        }

        public String getDisplayName() {
            return m_strName;
        }

        public int getResId() {
            return m_iResID;
        }

        /**
         * Returns the prefix rather than the constant name, so PAY_KAKAO gives kakao; name() still
         * gives PAY_KAKAO.
         */
        @Override
        public String toString() {
            return m_strPrefix;
        }
    }
}
