// Stand-in for the card-reader SDK class com.bbpos.bbdevice.f5 (shipped minified; no registry serves it).
// Holds the SDK's nested enums (only the constants the app names) and its TLV decoder.
package com.bbpos.bbdevice;

import java.util.Hashtable;

public class f5 {
    /** display text */
    public enum t_2 {
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD, PROCESSING
    }

    /** transaction result */
    public enum o0_2 {
        NOT_ICC, CAPK_FAIL, APPLICATION_BLOCKED, SELECT_APP_FAIL, NO_EMV_APPS, CARD_BLOCKED, CARD_NOT_SUPPORTED, TIMEOUT, CANCELED_OR_TIMEOUT, MISSING_MANDATORY_DATA, INVALID_ICC_DATA, TERMINATED, CONDITION_NOT_SATISFIED, CARD_SCHEME_NOT_MATCHED, DEVICE_ERROR, ICC_CARD_REMOVED
    }

    /** check-card result */
    public enum i_2 {
        NO_CARD, BAD_SWIPE, MAG_HEAD_FAIL, MSR
    }

    /** error */
    public enum z_2 {
        FAIL_TO_START_BT, TAMPER, INPUT_INVALID, BTV4_NOT_SUPPORTED
    }

    /** battery status */
    public enum f_2 {
        CRITICALLY_LOW
    }

    /** check-card mode */
    public enum h_2 {
        SWIPE_OR_INSERT
    }

    /** transaction type */
    public enum p0_2 {
        PAYMENT
    }

    /** EMV option */
    public enum u_2 {
        START_WITH_FORCE_ONLINE
    }

    /** pin-entry source (only passed through by the app) */
    public enum h0_2 {
    }

    /** status (only passed through by the app) */
    public enum o_2 {
    }

    /** print result (only passed through by the app) */
    public enum j0_2 {
    }

    /** terminal-setting status (only passed through by the app) */
    public enum n0_2 {
    }

    /** account-selection result (only passed through by the app) */
    public enum a_2 {
    }

    /** status (only passed through by the app) */
    public enum i0_2 {
    }

    /** session error (only passed through by the app) */
    public enum m0_2 {
    }

    /** LED indicator (only passed through by the app) */
    public enum k_2 {
    }

    /** VAS result (only passed through by the app) */
    public enum r0_2 {
    }

    /** state (only passed through by the app) */
    public enum b_2 {
    }

    /** audio auto-config error (only passed through by the app) */
    public enum c_2 {
    }

    /** pin-entry result (only passed through by the app) */
    public enum g0_2 {
    }

    /** phone-entry result (only passed through by the app) */
    public enum e0_2 {
    }

    /** state (only passed through by the app) */
    public enum a0_2 {
    }

    /** NFC detect-card result (only passed through by the app) */
    public enum c0_2 {
    }

    /** display-prompt result (only passed through by the app) */
    public enum r_2 {
    }

    /** audio tone (only passed through by the app) */
    public enum l_2 {
    }

    /** The card data's BER-TLV hex as {tag hex: value hex}, both upper case; constructed tags are opened. */
    public static Hashtable<String, String> Qa(String tlv) {
        Hashtable<String, String> result = new Hashtable<>();
        if (tlv != null) {
            decode(tlv.toUpperCase(), result);
        }
        return result;
    }

    private static void decode(String hex, Hashtable<String, String> result) {
        int offset = 0;
        while (offset + 4 <= hex.length()) {
            int first = Integer.parseInt(hex.substring(offset, offset + 2), 16);
            int tagEnd = offset + 2;
            if ((first & 0x1F) == 0x1F) {
                while (tagEnd + 2 <= hex.length() && (Integer.parseInt(hex.substring(tagEnd, tagEnd + 2), 16) & 0x80) != 0) {
                    tagEnd += 2;
                }
                tagEnd += 2;
            }
            if (tagEnd + 2 > hex.length()) {
                return;
            }
            String tag = hex.substring(offset, tagEnd);
            int length = Integer.parseInt(hex.substring(tagEnd, tagEnd + 2), 16);
            int valueStart = tagEnd + 2;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                if (valueStart + count * 2 > hex.length()) {
                    return;
                }
                length = count == 0 ? 0 : Integer.parseInt(hex.substring(valueStart, valueStart + count * 2), 16);
                valueStart += count * 2;
            }
            int valueEnd = valueStart + length * 2;
            if (valueEnd > hex.length()) {
                return;
            }
            String value = hex.substring(valueStart, valueEnd);
            result.put(tag, value);
            if ((first & 0x20) != 0) {
                decode(value, result);
            }
            offset = valueEnd;
        }
    }
}
