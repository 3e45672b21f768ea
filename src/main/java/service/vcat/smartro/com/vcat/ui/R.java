package service.vcat.smartro.com.vcat.ui;

/** Names of the app resources used by the UI screens; each field aliases the generated R id. */
public final class R {

    private R() {
    }

    public static final class ColorRes {

        private ColorRes() {
        }

        public static final int dialog_dim_background = service.vcat.smartro.com.vcat.R.color.dialog_dim_background;
        public static final int dialog_panel_background = service.vcat.smartro.com.vcat.R.color.dialog_panel_background;
        public static final int input_confirm_text = service.vcat.smartro.com.vcat.R.color.input_confirm_text;
        public static final int message_confirm_text = service.vcat.smartro.com.vcat.R.color.message_confirm_text;
    }

    public static final class DrawableRes {

        private DrawableRes() {
        }

        public static final int button_background = service.vcat.smartro.com.vcat.R.drawable.button_background;
        public static final int confirm_button_background = service.vcat.smartro.com.vcat.R.drawable.confirm_button_background;
    }

    public static final class StringIds {

        private StringIds() {
        }

        public static final int close = service.vcat.smartro.com.vcat.R.string.close;
        public static final int confirm = service.vcat.smartro.com.vcat.R.string.confirm;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int ic_address = service.vcat.smartro.com.vcat.R.drawable.ic_address;
        public static final int ic_baud_rate = service.vcat.smartro.com.vcat.R.drawable.ic_baud_rate;
        public static final int ic_cancel_payment = service.vcat.smartro.com.vcat.R.drawable.ic_cancel_payment;
        public static final int ic_card_payment = service.vcat.smartro.com.vcat.R.drawable.ic_card_payment;
        public static final int ic_cash_payment = service.vcat.smartro.com.vcat.R.drawable.ic_cash_payment;
        public static final int ic_cellfie_payment = service.vcat.smartro.com.vcat.R.drawable.ic_cellfie_payment;
        public static final int ic_customui = service.vcat.smartro.com.vcat.R.drawable.ic_customui;
        public static final int ic_dongle = service.vcat.smartro.com.vcat.R.drawable.ic_dongle;
        public static final int ic_ethernet = service.vcat.smartro.com.vcat.R.drawable.ic_ethernet;
        public static final int ic_extra_value = service.vcat.smartro.com.vcat.R.drawable.ic_extra_value;
        public static final int ic_last_payment = service.vcat.smartro.com.vcat.R.drawable.ic_last_payment;
        public static final int ic_license_info = service.vcat.smartro.com.vcat.R.drawable.ic_license_info;
        public static final int ic_link = service.vcat.smartro.com.vcat.R.drawable.ic_link;
        public static final int ic_locked = service.vcat.smartro.com.vcat.R.drawable.ic_locked;
        public static final int ic_log = service.vcat.smartro.com.vcat.R.drawable.ic_log;
        public static final int ic_network = service.vcat.smartro.com.vcat.R.drawable.ic_network;
        public static final int ic_none = service.vcat.smartro.com.vcat.R.drawable.ic_none;
        public static final int ic_pay_payment = service.vcat.smartro.com.vcat.R.drawable.ic_pay_payment;
        public static final int ic_payment_setting = service.vcat.smartro.com.vcat.R.drawable.ic_payment_setting;
        public static final int ic_printer = service.vcat.smartro.com.vcat.R.drawable.ic_printer;
        public static final int ic_send_log = service.vcat.smartro.com.vcat.R.drawable.ic_send_log;
        public static final int ic_serial = service.vcat.smartro.com.vcat.R.drawable.ic_serial;
        public static final int ic_service_mode = service.vcat.smartro.com.vcat.R.drawable.ic_service_mode;
        public static final int ic_setting_permission = service.vcat.smartro.com.vcat.R.drawable.ic_setting_permission;
        public static final int ic_signpad = service.vcat.smartro.com.vcat.R.drawable.ic_signpad;
        public static final int ic_terminal = service.vcat.smartro.com.vcat.R.drawable.ic_terminal;
        public static final int ic_unlocked = service.vcat.smartro.com.vcat.R.drawable.ic_unlocked;
        public static final int ic_using_payment = service.vcat.smartro.com.vcat.R.drawable.ic_using_payment;
        public static final int ic_version_info = service.vcat.smartro.com.vcat.R.drawable.ic_version_info;
        public static final int ic_virtualpad = service.vcat.smartro.com.vcat.R.drawable.ic_virtualpad;
    }

    public static final class string {

        private string() {
        }

        public static final int additional_device_title = service.vcat.smartro.com.vcat.R.string.additional_device_title;
        public static final int address_caption = service.vcat.smartro.com.vcat.R.string.address_caption;
        public static final int auto_detection = service.vcat.smartro.com.vcat.R.string.auto_detection;
        public static final int baud_rate_caption = service.vcat.smartro.com.vcat.R.string.baud_rate_caption;
        public static final int cancel_cash = service.vcat.smartro.com.vcat.R.string.cancel_cash;
        public static final int cancel_cellfie = service.vcat.smartro.com.vcat.R.string.cancel_cellfie;
        public static final int cancel_code = service.vcat.smartro.com.vcat.R.string.cancel_code;
        public static final int cancel_credit = service.vcat.smartro.com.vcat.R.string.cancel_credit;
        public static final int cancel_pay = service.vcat.smartro.com.vcat.R.string.cancel_pay;
        public static final int cancel_type_selector_title = service.vcat.smartro.com.vcat.R.string.cancel_type_selector_title;
        public static final int clear_all_message = service.vcat.smartro.com.vcat.R.string.clear_all_message;
        public static final int comm_bluetooth = service.vcat.smartro.com.vcat.R.string.comm_bluetooth;
        public static final int comm_ethernet = service.vcat.smartro.com.vcat.R.string.comm_ethernet;
        public static final int comm_hid = service.vcat.smartro.com.vcat.R.string.comm_hid;
        public static final int comm_link = service.vcat.smartro.com.vcat.R.string.comm_link;
        public static final int comm_serial = service.vcat.smartro.com.vcat.R.string.comm_serial;
        public static final int comm_setting_title = service.vcat.smartro.com.vcat.R.string.comm_setting_title;
        public static final int communication_title = service.vcat.smartro.com.vcat.R.string.communication_title;
        public static final int connection_caption = service.vcat.smartro.com.vcat.R.string.connection_caption;
        public static final int connection_type = service.vcat.smartro.com.vcat.R.string.connection_type;
        public static final int device_app_to_app = service.vcat.smartro.com.vcat.R.string.device_app_to_app;
        public static final int device_cat = service.vcat.smartro.com.vcat.R.string.device_cat;
        public static final int device_customui = service.vcat.smartro.com.vcat.R.string.device_customui;
        public static final int device_dongle = service.vcat.smartro.com.vcat.R.string.device_dongle;
        public static final int device_internal = service.vcat.smartro.com.vcat.R.string.device_internal;
        public static final int device_not_set = service.vcat.smartro.com.vcat.R.string.device_not_set;
        public static final int device_pinpad = service.vcat.smartro.com.vcat.R.string.device_pinpad;
        public static final int device_signpad = service.vcat.smartro.com.vcat.R.string.device_signpad;
        public static final int device_title = service.vcat.smartro.com.vcat.R.string.device_title;
        public static final int device_virtualpad = service.vcat.smartro.com.vcat.R.string.device_virtualpad;
        public static final int edit_locked_message = service.vcat.smartro.com.vcat.R.string.edit_locked_message;
        public static final int edit_unlocked_message = service.vcat.smartro.com.vcat.R.string.edit_unlocked_message;
        public static final int extra_value_caption = service.vcat.smartro.com.vcat.R.string.extra_value_caption;
        public static final int input_type_approval = service.vcat.smartro.com.vcat.R.string.input_type_approval;
        public static final int input_type_cancellation = service.vcat.smartro.com.vcat.R.string.input_type_cancellation;
        public static final int input_type_cash_approval = service.vcat.smartro.com.vcat.R.string.input_type_cash_approval;
        public static final int ip_input = service.vcat.smartro.com.vcat.R.string.ip_input;
        public static final int label_app_version = service.vcat.smartro.com.vcat.R.string.label_app_version;
        public static final int label_certification_version = service.vcat.smartro.com.vcat.R.string.label_certification_version;
        public static final int label_core_version = service.vcat.smartro.com.vcat.R.string.label_core_version;
        public static final int label_package_version = service.vcat.smartro.com.vcat.R.string.label_package_version;
        public static final int last_payment_not_found = service.vcat.smartro.com.vcat.R.string.last_payment_not_found;
        public static final int license_notice = service.vcat.smartro.com.vcat.R.string.license_notice;
        public static final int log_setting_dialog_title = service.vcat.smartro.com.vcat.R.string.log_setting_dialog_title;
        public static final int log_setting_title = service.vcat.smartro.com.vcat.R.string.log_setting_title;
        public static final int log_use_caption = service.vcat.smartro.com.vcat.R.string.log_use_caption;
        public static final int menu_cancel_payment = service.vcat.smartro.com.vcat.R.string.menu_cancel_payment;
        public static final int menu_card_inserted_check = service.vcat.smartro.com.vcat.R.string.menu_card_inserted_check;
        public static final int menu_card_payment = service.vcat.smartro.com.vcat.R.string.menu_card_payment;
        public static final int menu_cash_payment = service.vcat.smartro.com.vcat.R.string.menu_cash_payment;
        public static final int menu_cellfie_payment = service.vcat.smartro.com.vcat.R.string.menu_cellfie_payment;
        public static final int menu_last_payment = service.vcat.smartro.com.vcat.R.string.menu_last_payment;
        public static final int menu_license_info = service.vcat.smartro.com.vcat.R.string.menu_license_info;
        public static final int menu_pay_payment = service.vcat.smartro.com.vcat.R.string.menu_pay_payment;
        public static final int menu_payment_setting = service.vcat.smartro.com.vcat.R.string.menu_payment_setting;
        public static final int menu_send_log = service.vcat.smartro.com.vcat.R.string.menu_send_log;
        public static final int menu_service_mode = service.vcat.smartro.com.vcat.R.string.menu_service_mode;
        public static final int menu_setting_permission = service.vcat.smartro.com.vcat.R.string.menu_setting_permission;
        public static final int menu_using_payment = service.vcat.smartro.com.vcat.R.string.menu_using_payment;
        public static final int menu_version_info = service.vcat.smartro.com.vcat.R.string.menu_version_info;
        public static final int merchant_not_set = service.vcat.smartro.com.vcat.R.string.merchant_not_set;
        public static final int mode_caption = service.vcat.smartro.com.vcat.R.string.mode_caption;
        public static final int mode_custom = service.vcat.smartro.com.vcat.R.string.mode_custom;
        public static final int mode_real = service.vcat.smartro.com.vcat.R.string.mode_real;
        public static final int mode_test = service.vcat.smartro.com.vcat.R.string.mode_test;
        public static final int network_address_caption = service.vcat.smartro.com.vcat.R.string.network_address_caption;
        public static final int not_configured = service.vcat.smartro.com.vcat.R.string.not_configured;
        public static final int nothing_set = service.vcat.smartro.com.vcat.R.string.nothing_set;
        public static final int option_not_use = service.vcat.smartro.com.vcat.R.string.option_not_use;
        public static final int option_use = service.vcat.smartro.com.vcat.R.string.option_use;
        public static final int overlay_permission_request = service.vcat.smartro.com.vcat.R.string.overlay_permission_request;
        public static final int password_input_title = service.vcat.smartro.com.vcat.R.string.password_input_title;
        public static final int pay_title = service.vcat.smartro.com.vcat.R.string.pay_title;
        public static final int pg_comm_title = service.vcat.smartro.com.vcat.R.string.pg_comm_title;
        public static final int print_test = service.vcat.smartro.com.vcat.R.string.print_test;
        public static final int print_test_success = service.vcat.smartro.com.vcat.R.string.print_test_success;
        public static final int printer_label = service.vcat.smartro.com.vcat.R.string.printer_label;
        public static final int printer_number = service.vcat.smartro.com.vcat.R.string.printer_number;
        public static final int printer_title = service.vcat.smartro.com.vcat.R.string.printer_title;
        public static final int printer_unused = service.vcat.smartro.com.vcat.R.string.printer_unused;
        public static final int remove = service.vcat.smartro.com.vcat.R.string.remove;
        public static final int request_failed = service.vcat.smartro.com.vcat.R.string.request_failed;
        public static final int select_bond_device = service.vcat.smartro.com.vcat.R.string.select_bond_device;
        public static final int send_log_confirm = service.vcat.smartro.com.vcat.R.string.send_log_confirm;
        public static final int server_comm_title = service.vcat.smartro.com.vcat.R.string.server_comm_title;
        public static final int service_mode_toast = service.vcat.smartro.com.vcat.R.string.service_mode_toast;
        public static final int setting_success = service.vcat.smartro.com.vcat.R.string.setting_success;
        public static final int test = service.vcat.smartro.com.vcat.R.string.test;
        public static final int test_success = service.vcat.smartro.com.vcat.R.string.test_success;
        public static final int type_caption = service.vcat.smartro.com.vcat.R.string.type_caption;
        public static final int unlock_required_message = service.vcat.smartro.com.vcat.R.string.unlock_required_message;
    }
}
