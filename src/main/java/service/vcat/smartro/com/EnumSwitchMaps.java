/*
 * Builds seven int tables that translate an enum constant's ordinal into a fixed case number, so
 * code switching on these enums can read a stable number instead of depending on declaration
 * order. All tables are filled once, in the static initializer that runs when the class is first
 * used. Each table has one slot per constant of its enum. Listed constants get numbers from 1
 * upward in the order written, and every other slot keeps Java's default 0. The enums covered are
 * nested in Definitions, plus CommChannel.RouteType.
 */
package service.vcat.smartro.com;

import service.vcat.smartro.com.data.CommChannel;

// Ordinal-to-case lookup tables used by enum switch statements; each catch
// keeps the table usable if a constant is missing at runtime.
class EnumSwitchMaps {
    /**
     * Sized from the enum's values() at class-load time, so every ordinal of the loaded enum is a
     * valid index. This table is created in its declaration, which runs before the static block
     * because static initializers execute in textual order.
     */
    static final int[] SERVICE_TYPE_MAP = new int[Definitions.ServiceType.values().length];
    /**
     * The remaining tables are blank finals, and Java requires each to be assigned exactly once.
     * The static block assigns each one with a plain statement outside any try, so each stays
     * definitely assigned even when a constant lookup fails.
     */
    static final int[] INDICATE_TYPE_MAP;
    static final int[] PAYMENT_TYPE_MAP;
    static final int[] COMM_TYPE_MAP;
    static final int[] FUNCTION_CATEGORY_MAP;
    static final int[] FUNCTION_TYPE_MAP;
    /**
     * Keyed by ConfigKey, although only printer-communication keys receive numbers.
     */
    static final int[] PRINTER_COMM_KEY_MAP;

    static {
        // Each constant gets its own try, so a missing constant throws NoSuchFieldError only for
        // its own slot and the assignments after it still run. The error arises when the enum
        // loaded at runtime lacks a field this class was compiled against; that slot then stays 0.
        try {
            // Case numbers follow the order of the list, not the ordinals: if SERVICE_SETTING had
            // ordinal 3, slot 3 would hold 1 while the other slots hold their own listed numbers.
            SERVICE_TYPE_MAP[Definitions.ServiceType.SERVICE_SETTING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SERVICE_TYPE_MAP[Definitions.ServiceType.SERVICE_GETTING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SERVICE_TYPE_MAP[Definitions.ServiceType.SERVICE_INDICATE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SERVICE_TYPE_MAP[Definitions.ServiceType.SERVICE_PRINTING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            SERVICE_TYPE_MAP[Definitions.ServiceType.SERVICE_FUNCTION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        // The four indicate constants listed map to 1 through 4; any other IndicateType constant
        // reads 0.
        INDICATE_TYPE_MAP = new int[Definitions.IndicateType.values().length];
        try {
            INDICATE_TYPE_MAP[Definitions.IndicateType.INDICATE_AVAILABLE_BOND.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            INDICATE_TYPE_MAP[Definitions.IndicateType.INDICATE_AVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            INDICATE_TYPE_MAP[Definitions.IndicateType.INDICATE_PAYMENT_INFORMATION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            INDICATE_TYPE_MAP[Definitions.IndicateType.INDICATE_COMPATIBLE_INFORMATION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        // Only PAYMENT_TYPE_PAY is mapped, to 1, so every other PaymentType ordinal yields 0, a
        // value no listed constant uses.
        PAYMENT_TYPE_MAP = new int[Definitions.PaymentType.values().length];
        try {
            PAYMENT_TYPE_MAP[Definitions.PaymentType.PAYMENT_TYPE_PAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        // Indexed by CommChannel.RouteType rather than by a Definitions enum. Only COMM_BLUETOOTH
        // gets a number (1), leaving all other routes at 0.
        COMM_TYPE_MAP = new int[CommChannel.RouteType.values().length];
        try {
            COMM_TYPE_MAP[CommChannel.RouteType.COMM_BLUETOOTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        // Eleven categories map to 1 through 11 in the order below. A constant not listed stays 0.
        // Adding one means appending another try with the next free number, because reusing a
        // number would make two constants indistinguishable in this table.
        FUNCTION_CATEGORY_MAP = new int[Definitions.FunctionCategory.values().length];
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_DEVICE_MANAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_DONGLE_MANAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_ADDITIONAL_DEVICE_MANAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_EXTERNAL_MANAGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_SIGNPAD_MANAGE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_COMM_MANAGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_GETTING_DATA.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_PRINTER_MANAGE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_ANDROID_DEVICE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_DAEMON_MANAGE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_CATEGORY_MAP[Definitions.FunctionCategory.FUNCTION_SERVICE_MANAGE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        // The largest table, numbering 26 function types from 1 to 26. Lookups rely on these exact
        // numbers, so renumbering an entry changes which case any switch built on this table
        // selects for that constant.
        FUNCTION_TYPE_MAP = new int[Definitions.FunctionType.values().length];
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_INJECTING_INITIAL_KEY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_INJECTING_SN_KEY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_CARD_DETECTION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        // Numbers run on without gaps: the fourth listed type gets 4 regardless of where it sits
        // in FunctionType.
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_EXCHANGING_DEVICE_KEY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_CHECKING_INTEGRITY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_INFO.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_OPENING_UP_CASH_DRAWER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_CHECK_CARD_INSERTED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_CHANGE_POWER_SAVE_MODE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_CUSTOMER_NUMBERS.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_CUSTOMER_PASSWORD.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_CUSTOMER_SIGNATURE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_PG_CONNECTION_TEST.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_VAN_CONNECTION_TEST.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_SECURITY_CONNECTION_TEST.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_CARD_NO_VIA_DEVICE.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_CARD_NO_VIA_ADDITIONAL_DEVICE.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_QR_CODE_VIA_SCANNER.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_QR_CODE_VIA_DEVICE.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_QR_CODE_VIA_ADDITIONAL_DEVICE.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_LAST_PAYMENT.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_GETTING_MERCHANT_INFO.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_SET_UP_DENSITY.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_SETTING_INFO.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_UPLOAD_LOG.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {}
        try {
            FUNCTION_TYPE_MAP[Definitions.FunctionType.FUNCTION_SETTING_LOG.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {}
        // Sized by the whole ConfigKey enum but filling only the 17 printer-communication keys.
        // KEY_PRINTER_COMM is 1 and KEY_PRINTER_COMMn is n + 1; for example, KEY_PRINTER_COMM9
        // gives 10. Every other config key reads 0.
        PRINTER_COMM_KEY_MAP = new int[Definitions.ConfigKey.values().length];
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM2.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM3.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM4.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM5.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM6.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM7.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM8.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM9.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM10.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM11.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM12.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM13.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM14.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM15.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        // KEY_PRINTER_COMM16 takes 17, the highest number in this table and the last assignment
        // made by the static block.
        try {
            PRINTER_COMM_KEY_MAP[Definitions.ConfigKey.KEY_PRINTER_COMM16.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {}
    }
}
