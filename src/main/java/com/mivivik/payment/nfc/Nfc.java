/*
 * Groups the integer, byte and long constants used by the NFC payment code into nested holder
 * classes, covering activation types, card technology bits, result codes, configuration targets,
 * key and transaction types, transaction outcomes, kernel IDs, format flags, configuration tag
 * numbers and message IDs. The classes hold no state or behaviour, and each value is read as
 * Nfc.GROUP.NAME. Four byte constants are written as negative numbers because Java bytes are
 * signed.
 */
package com.mivivik.payment.nfc;

public class Nfc {

    /**
     * These holders are inner, non-static classes, but their members are compile-time constants,
     * so code reaches them through the class name without an Nfc instance. The values run from 0
     * for unknown to 10 with no gaps.
     */
    public class ACTIVATED_TYPE {
        public static final int E_ISO15693 = 9;
        public static final int E_ISO18000p3m3 = 10;
        public static final int E_MIFARE_CLASSIC_1K = 2;
        public static final int E_MIFARE_CLASSIC_4K = 3;
        public static final int E_MIFARE_DESFIRE = 4;
        public static final int E_MIFARE_ULTRALIGHT = 1;
        /**
         * Type A and type B each pair layer 3 with layer 4, as 5 and 6 for A and 7 and 8 for B.
         */
        public static final int E_TYPEA_LAYER3 = 5;
        public static final int E_TYPEA_LAYER4 = 6;
        public static final int E_TYPEB_LAYER3 = 7;
        public static final int E_TYPEB_LAYER4 = 8;
        public static final int E_UNKNOWN = 0;
    }

    public class CARD_MASK {
        /**
         * Each value is a single bit, so both technologies together are 1 | 2 = 3.
         */
        public static final int TECH_ISO14443_A = 1;
        public static final int TECH_ISO14443_B = 2;

        // Mifare Classic 1K, 4K
        public static final byte MIFARE_AUTH_KEYA = 0x0A;
        public static final byte MIFARE_AUTH_KEYB = 0x0B;
    }

    /**
     * SUCCESS is the only zero code, so any non-zero result is a failure; the other codes run from
     * 1 to 10 with no gaps.
     */
    public class RESULT_CODE {
        public static final int ALREADY_OPEN = 7;
        public static final int COLLISION = 5;
        public static final int CONNECTION = 10;
        public static final int INTERNAL = 9;
        public static final int INVALID_PARAMETER = 6;
        public static final int NO_CARD = 4;
        public static final int PROTOCOL = 3;
        public static final int SUCCESS = 0;
        public static final int TIMEOUT = 1;
        public static final int TRANSMISSION = 2;
        public static final int UNKNOWN = 8;
    }

    /**
     * The three scheme-specific targets are multiples of 16: 32 is 0x20, 48 is 0x30 and 64 is
     * 0x40.
     */
    public class CONFIGURATION_TARGET {
        public static final byte CL_AID_KER_CONFIG = 1; // Kernel level configuration
        public static final byte CL_ENTRYPOINT = 3; // Entry point related config
        public static final byte CL_INTERAC = 64; // Interac related config
        public static final byte CL_PAYPASS = 32; // PayPass related config
        public static final byte CL_PAYWAVE = 48; // PayWave related config
        public static final byte CL_TERM_CONFIG = 0; // Terminal level configuration
    }

    public class KEY_TYPE {
        /**
         * These are negative because Java bytes are signed: -15, -14 and -13 are 0xF1, 0xF2 and
         * 0xF3 as unsigned bytes.
         */
        public static final byte CL_CAPK = -15;
        public static final byte CL_EXCEPTION_PAN = -13;
        public static final byte CL_REVOCATION_LIST = -14;
    }

    public class DEBUG_COMMAND {
        /**
         * 0 means no command, and 1 to 3 follow with no gaps.
         */
        public static final byte COMMAND_NOT_YET = 0;
        public static final byte COMMAND_PPSE = 1;
        public static final byte COMMAND_GPO = 2;
        public static final byte COMMAND_READ_RECORD = 3;
    }

    public class TRANSACTION_TYPE {
        /**
         * The values are not contiguous: 0, 1, 9, 17, 32 and 48, which are 0x00, 0x01, 0x09, 0x11,
         * 0x20 and 0x30 in hex.
         */
        public static final byte CL_CASH = 1;
        public static final byte CL_CASHBACK = 9;
        public static final byte CL_PURCHASE = 0;
        public static final byte CL_QUASI_CASH = 17;
        public static final byte CL_REFUND = 32;
        public static final byte CL_VOID = 48;
    }

    public class TRANSACTION_OPTION {
        public static final byte TX_DEFAULT = 0;
        public static final byte TX_AFTER_DETECTION = 1;
        public static final byte X_DETECT_ONCE = 2;
    }

    public class TRANSACTION_RESULT {
        /**
         * Each outcome uses only the high nibble, from 0x10 to 0x70, and leaves the low nibble
         * zero.
         */
        public static final byte CL_APPROVED    = 0x10; // Approved    - transaction passed
        public static final byte CL_DECLINED    = 0x20; // Declined    - transaction declined/failed
        public static final byte CL_ONLINE_REQUEST = 0x30; // Online request - kernel request remote approval
        public static final byte CL_END_APPLICATION = 0x40; // End contactless application - Kernel terminated contactless application
        public static final byte CL_SELECT_NEXT = 0x50; // Select Next    - kernel exit and reselect next AID candidate
        public static final byte CL_TRY_ANOTHER_INTERFACE = 0x60; // Try another interface
        public static final byte CL_TRY_AGAIN = 0x70; // Try again
        /**
         * -0x10 is 0xF0 as an unsigned byte, so it follows the same high-nibble pattern above
         * 0x70.
         */
        public static final byte CL_OUTCOME_STATUS_NA = -0x10;
    }

    public class KERNEL_ID {
        /**
         * Each kernel number fits in one byte; 0x26 is 38 and 0x2D is 45 in decimal.
         */
        public static final byte CL_KERNEL_VISA_ALTER = 0x01;
        public static final byte CL_KERNEL_MASTER = 0x02;
        public static final byte CL_KERNEL_VISA = 0x03;
        public static final byte CL_KERNEL_AMEX = 0x04;
        public static final byte CL_KERNEL_JCB = 0x05;
        public static final byte CL_KERNEL_CUP = 0x06;
        public static final byte CL_KERNEL_INTERAC = 0x26;
        public static final byte CL_KERNEL_MADA = 0x2D;
    }

    public class FORMAT_FLAG {
        /**
         * Each flag is a distinct bit, so a combined value such as FLAG_TAG | FLAG_VALUE = 5 still
         * shows which parts are set.
         */
        public static final byte FLAG_VALUE = 0x1;
        public static final byte FLAG_LENGTH = 0x2;
        public static final byte FLAG_TAG = 0x4;
    }

    public class CL_TERM_CONFIG_TAG {
        /**
         * Each tag number is stored right-aligned in a long, so its byte length follows from its
         * value; 0x9F35, for example, is the two bytes 9F 35.
         */
        public static final long TERMINAL_TYPE = 0x00009F35;
        public static final long CURRENCY_CODE = 0x00005F2A;
        public static final long CURRENCY_EXPONENT = 0x00005F36;
        public static final long COUNTRY_CODE = 0x00009F1A;
        public static final long LOCATION_ID = 0x00009F1C;
        public static final long IFD_SERIAL_NUMBER = 0x00009F1E;
        public static final long LANGUAGE_PREFERENCE = 0x0000DF57;
    }

    public class CL_AID_KERNEL_CONFIG_TAG {
        /**
         * Tags of one, two and three bytes share this long form: 0x84 is the single byte 84,
         * 0x9F01 is 9F 01, and 0xDF810C is DF 81 0C.
         */
        public static final long AID = 0x00000084;
        public static final long KERNEL_ID = 0x00DF810C;
        public static final long TRANSACTION_TYPE = 0x0000009C;
        public static final long ACQUIRER_ID = 0x00009F01;
        public static final long EMV_APPLICATION_VERSION = 0x00009F09;
        public static final long MERCHANT_CATEGORY_CODE = 0x00009F15;
        public static final long MERCHANT_ID = 0x00009F16;
        public static final long MAGNETIC_STRIPE_APPLICATION_VERSION = 0x00009F6D;
        public static final long TERMINAL_LIMIT = 0x00009F1B;
        public static final long ADDITIONAL_TERMINAL_CAPABILITY = 0x00009F40;
        public static final long TRANSACTION_QUALIFER = 0x00009F66;
        public static final long APPLICATION_PROGRAM_IDENTIFIER_PROGRAM_ID = 0x00009F5A;
        public static final long MARCHANT_NAME_AND_LOCATION_INFORMATION = 0x00009F4E;
        /**
         * Every DF81-prefixed tag in this group is three bytes long, from DF 81 04 up to DF 81 2C.
         */
        public static final long BALANCE_READ_BEFORE_GENERATE_AC = 0x00DF8104;
        public static final long BALANCE_READ_AFTER_GENERATE_AC = 0x00DF8105;
        public static final long CARD_DATA_INPUT_CAPABILITY = 0x00DF8117;
        public static final long EMV_CVM_REQUIRED_CAPABILITY = 0x00DF8118;
        public static final long EMV_NO_CVM_REQUIRED_CAPABILITY = 0x00DF8119;
        public static final long UDOL = 0x00DF811A;
        public static final long KERNEL_CONFIGURATION = 0x00DF811B;
        public static final long MAXIMUM_LENGTH_TORN_RECORD = 0x00DF811C;
        public static final long MAXIMUM_COUNT_TORN_RECORD = 0x00DF811D;
        public static final long MAGNETIC_STRIPE_CVM_REQUIRED_CAPABILITY = 0x00DF811E;
        public static final long SECURITY_CAPABILITY = 0x00DF811F;
        public static final long TERMINAL_ACTION_CODE_DEFAULT = 0x00DF8120;
        public static final long TERMINAL_ACTION_CODE_DENIAL = 0x00DF8121;
        public static final long TERMINAL_ACTION_CODE_ONLINET = 0x00DF8122;
        public static final long CONTACTLESS_FLOOR_LIMIT = 0x00DF8123;
        public static final long CONTACTLESS_TRANSACTION_LIMIT_NO_ON_DEV = 0x00DF8124;
        public static final long CONTACTLESS_TRANSACTION_LIMIT_ON_DEV = 0x00DF8125;
        public static final long CVM_LIMIT = 0x00DF8126;
        public static final long MAGNETIC_STRIPE_NO_CVM_REQUIRED_CAPABILITY = 0x00DF812C;
        /**
         * These two tags share the 7F first byte and differ only in the second, 54 and 55.
         */
        public static final long DYNAMIC_READER_LIMITS = 0x00007F54;
        public static final long DYNAMIC_READER_LIMIT_CONTENT = 0x00007F55;
        public static final long EXTEND_OPTION = 0x0000DF51;
        public static final long MSD_OPTION = 0x0000DF52;
    }

    public class MESSAGE_ID {
        /**
         * CL_MSG_NA is 0, and the other IDs lie between 1 and 0x29 (41); they are listed out of
         * numeric order and leave gaps such as 2 and 4.
         */
        public static final byte CL_MSG_NA = 0;
        public static final byte CL_MSG_DISPLAY = 1;
        public static final byte CL_MSG_APPROVED = 3;
        public static final byte CL_MSG_DECLINED = 7;
        public static final byte CL_MSG_ENTER_PIN = 9;
        public static final byte CL_MSG_CARD_READ_OK = 0x17;
        public static final byte CL_MSG_TERMINATED = 0x0F;
        public static final byte CL_MSG_CANCELED = 0x22;
        public static final byte CL_MSG_NO_CARD = 0x23;
        public static final byte CL_MSG_REMOVE_CARD = 0x10;
        public static final byte CL_MSG_IDLE = 0x14;
        public static final byte CL_MSG_PRESENT_CARD = 0x15;
        public static final byte CL_MSG_PRESENT_CARD_AGAIN = 0x21;
        public static final byte CL_MSG_PROCESSING = 0x16;
        public static final byte CL_MSG_TRY_ANOTHER_INTERFACE = 0x18;
        public static final byte CL_MSG_TRY_ANOTHER_CARD = 0x1C;
        public static final byte CL_MSG_CARD_NOT_SUPPORTED = 0x28;
        public static final byte CL_MSG_AUTHORISING_WAIT = 0x1B;
        public static final byte CL_MSG_APPROVED_SIGN = 0x1A;
        public static final byte CL_MSG_PRESENT_ONE_CARD_ONLY = 0x19;
        public static final byte CL_MSG_REFER_TO_MOBILE = 0x20;
        public static final byte CL_MSG_REPRESENT_CARD = 0x24;
        public static final byte CL_MSG_CARD_READ_ERROR = 0x25;
        public static final byte CL_MSG_TAP_NOT_AVAILABLE = 0x26;
        public static final byte CL_MSG_TOO_MANY_TAPS = 0x27;
        /**
         * 0x29 (41) is the largest value in this group, one above CL_MSG_CARD_NOT_SUPPORTED at
         * 0x28.
         */
        public static final byte CL_MSG_INDEX = 0x29;
        public static final byte CL_MSG_INSERT_CARD = 0x1D;
        /**
         * 0x1E is 30, directly after CL_MSG_INSERT_CARD at 0x1D (29).
         */
        public static final byte CL_MSG_CLEAR_MESSAGE = 0x1E;
    }
}
