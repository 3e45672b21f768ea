/*
 * Builds the top-level menu list and dispatches each row: a version notice, a license notice, a
 * permission request, a log upload after confirmation, a payment selector dialog, and leaving the
 * activity. The payment selector first checks the stored merchant settings. It then fills a new
 * PaymentData with type, deal type and titles, attaches it as the next fragment's item listener,
 * and opens that fragment through getUiCore(). The last-payment and cancellation routes pass a
 * code prompt first, and the last-payment and pay routes send a JSON request and continue only in
 * its callback. appVersion is cached on the instance across view creations.
 */
package service.vcat.smartro.com.vcat.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.dialog.ItemSelectorDialog;
import service.vcat.smartro.com.vcat.ui.payment.CardInsertedCheckFragment;
import service.vcat.smartro.com.vcat.ui.payment.CustomerInfoFragment;
import service.vcat.smartro.com.vcat.ui.payment.PaymentFragment;
import service.vcat.smartro.com.vcat.ui.payment.PaymentReceiptFragment;
import service.vcat.smartro.com.vcat.ui.payment.PaymentResultFragment;
import service.vcat.smartro.com.vcat.ui.payment.PaymentStartFragment;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;
import service.vcat.smartro.com.vcat.ui.util.PreferenceStore;

/**
 * Serves as the item listener for every menu row, so onItemAction receives each tapped row's
 * position; it also implements the permission-result callback interface.
 */
public class MainMenuFragment extends ItemListFragment implements ItemListBuilder.ItemListener, ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Declaration order matters: buildMenu stores each constant's ordinal on its row, and
     * onItemAction turns a position back into a constant with values()[position].
     */
    private static enum MenuId
    {
        ID_VERSION_INFO,
        ID_LICENSE_INFO,
        ID_SETTING_PERMISSION,
        ID_SEND_LOG,
        ID_DO_SERVICE_MODE,
        ID_USING_PAYMENT,
        ID_PRINTER_AGENT
    }

    /**
     * Package version shown in the version notice; it is filled once in onCreateView and kept
     * while this instance lives, so a recreated view skips the package lookup.
     */
    String appVersion;


    /**
     * Shows a code prompt and continues only when the keypad enter event carries the expected
     * fixed code: to the last-payment lookup when goToLastPayment is true, otherwise to the
     * cancel-type selector. A wrong code closes the flow silently with no message. data is used
     * only on the last-payment branch, which is why the cancel route passes null.
     */
    private void confirmPasswordThen(final PaymentData data, final boolean goToLastPayment) {
        showPasswordDialog(getString(R.string.password_input_title), 8, new BaseDialog.EventListener() {
            @Override
            public void onEvent(BaseDialog.EventType eventType, Object param) {
                String inputPassword = (String)param;
                // Every dialog event other than keypad enter returns here, so the comparison below
                // runs only on a confirmed entry.
                if(eventType != BaseDialog.EventType.TYPE_KEYPAD_ENTER_CLICKED) {
                    return;
                }
                // hidden function password
                if( inputPassword.equals("7001") ) {
                    if(goToLastPayment == true) {
                        startLastPaymentFlow(data);
                    } else {
                        showCancelTypeSelector();
                    }
                }
            }
        });
    }
    /**
     * Sends a function request for the last payment and, in the later callback, rebuilds data from
     * the response and opens the screen for its payment type. A service-result of 0 means the
     * payment was found: for example "0" with type "cash" opens PaymentReceiptFragment, while "3"
     * shows the not-found message. A type other than credit, cash or pay opens nothing.
     */
    private void startLastPaymentFlow(final PaymentData data) {
        try {
            JSONObject request = new JSONObject();
            request.put("service", "function");
            request.put("getting-data", "last-payment");

            getUiCore().requestWithCallback(request, new UICore.JsonCallback() {
                @Override
                public void onResponse(JSONObject response) throws Exception {
                    ItemListFragment nextFragment = null;
                    if( Integer.parseInt(response.getString("service-result")) == 0 ) {
                        try {
                            data.readJson(response);
                            // These three keys are set after readJson, so they hold these values
                            // whatever readJson loaded: the receipt form as focusing step, the
                            // last-transaction flag on, and the full response text.
                            data.setString( PaymentData.PaymentKey.PAYMENT_FOCUSING_STEP, "STEP_FORM_RECEIPT");
                            data.setString( PaymentData.PaymentKey.PAYMENT_LAST_TRAN_FLAG, PaymentData.SWITCH_ON );
                            data.setString( PaymentData.PaymentKey.PAYMENT_JSON_STRING, response.toString());

                            if(data.getString(PaymentData.PaymentKey.PAYMENT_TYPE).equals("credit")) {
                                nextFragment = new PaymentResultFragment();
                                nextFragment.setItemListener(data);
                                getUiCore().openFragment(nextFragment);
                            } else if(data.getString(PaymentData.PaymentKey.PAYMENT_TYPE).equals("cash")) {
                                nextFragment = new PaymentReceiptFragment();
                                nextFragment.setItemListener(data);
                                getUiCore().openFragment(nextFragment);
                            } else if(data.getString(PaymentData.PaymentKey.PAYMENT_TYPE).equals("pay")) {
                                nextFragment = new PaymentStartFragment();
                                nextFragment.setItemListener(data);
                                getUiCore().openFragment(nextFragment);
                            }
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }
                    } else {
                        showMessage( getString(R.string.last_payment_not_found) );
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logException(e);
        }

    }
    /**
     * Prepares data for a pay approval, then opens PaymentStartFragment only after a getting
     * request confirms a device is configured. The fragment and its listener are set up before the
     * request, so the callback only decides whether to open it.
     */
    private void startPaymentLookup(final PaymentData data) {
        try {
            JSONObject request = new JSONObject();
            PaymentStartFragment nextFragment = new PaymentStartFragment();
            data.setString( PaymentData.PaymentKey.PAYMENT_TITLE, getString(R.string.pay_title ) );
            data.setString( PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(R.string.input_type_approval) );
            data.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "pay");
            data.setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "approval");

            nextFragment.setItemListener(data);

            request.put("service", "getting");
            getUiCore().requestWithCallback(request, new UICore.JsonCallback() {
                @Override
                public void onResponse(JSONObject response) throws Exception {
                    try {
                        // A response without a device key shows the not-set message and opens
                        // nothing.
                        if (response.has("device")) {
                            // Any device other than dongle, internal or app_to_app sets the
                            // need-to-select-pay-type flag before opening. For example, device
                            // "dongle" leaves the flag off and opens the start screen directly,
                            // while any other named device opens it with the flag on.
                            if (!response.getString("device").equals("dongle") && !response.getString("device").equals("internal") && !response.getString("device").equals("app_to_app")) {
                                data.setString(PaymentData.PaymentKey.PAYMENT_NEED_TO_SELECT_PAY_TYPE_FLAG, PaymentData.SWITCH_ON);
                            }
                            getUiCore().openFragment(nextFragment);
                        } else {
                            showMessage(getString(R.string.device_not_set));
                        }
                    } catch (Exception e) {
                        // Errors inside the callback, such as a non-string device value, are
                        // logged and the screen stays on this menu.
                        LogUtil.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Lists four cancellation kinds and, when an item is chosen, opens that kind's screen with a
     * fresh PaymentData whose deal type is cancellation. The chosen label is matched against the
     * same resource strings used to build the list, so the list and the comparisons must keep
     * using the same resources.
     */
    private void showCancelTypeSelector() {

        ArrayList<String> selectorItems = new ArrayList<String>();

        selectorItems.add(getString(R.string.cancel_credit));
        selectorItems.add(getString(R.string.cancel_cellfie));
        selectorItems.add(getString(R.string.cancel_cash));
        selectorItems.add(getString(R.string.cancel_pay));

        showItemSelectorDialog(getString(R.string.cancel_type_selector_title), selectorItems, new BaseDialog.EventListener() {
            @Override
            public void onEvent(BaseDialog.EventType eventType, Object data) {
                // Only a chosen-item click proceeds; other dialog events return before the label
                // cast.
                if(eventType != BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED) {
                    return;
                }
                String item = (String) data;
                ItemListFragment nextFragment = null;
                PaymentData paymentData = new PaymentData();
                paymentData.setString( PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "cancellation" );

                if (item.equals(getString(R.string.cancel_code))) {
                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(R.string.pay_title));
                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "code");
                } else if (item.equals(getString(R.string.cancel_credit))) {
                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(R.string.cancel_credit));
                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "credit");
                    paymentData.setString( PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(R.string.input_type_cancellation) );
                    nextFragment = new PaymentResultFragment();
                } else if (item.equals(getString(R.string.cancel_cash))) {
                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(R.string.cancel_cash));
                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "cash");
                    paymentData.setString( PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(R.string.input_type_cancellation) );
                    nextFragment = new PaymentReceiptFragment();
                } else if (item.equals(getString(R.string.cancel_pay))) {
                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(R.string.cancel_pay));
                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "pay");
                    paymentData.setString( PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(R.string.input_type_cancellation) );
                    nextFragment = new PaymentStartFragment();
                } else if (item.equals(getString(R.string.cancel_cellfie))) {
                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(R.string.cancel_cellfie));
                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "credit");
                    paymentData.setString( PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(R.string.input_type_cancellation) );
                    nextFragment = new PaymentFragment();
                }

                // A label that matches no branch leaves nextFragment null, and nothing opens.
                if( nextFragment != null ) {
                    nextFragment.setItemListener(paymentData);
                    getUiCore().openFragment(nextFragment);
                }
            }
        });
    }

    /**
     * Adds six logo-and-caption rows, each with a title, an icon, the small logo style, a MenuId
     * ordinal and this fragment as listener. bindAdapter runs once, after all rows have been
     * added.
     */
    private void buildMenu() {
        ItemListBuilder item;
        ItemListBuilder.LogoStyle logoStyle = ItemListBuilder.LogoStyle.LOGO_SMALL;
        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(R.string.menu_version_info));
        item.setTitleResId(R.drawable.ic_version_info);
        item.setLogoStyle(logoStyle);
        item.setContentResId(MenuId.ID_VERSION_INFO.ordinal());
        item.setListener(this);

        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(R.string.menu_license_info));
        item.setTitleResId(R.drawable.ic_license_info);
        item.setLogoStyle(logoStyle);
        item.setContentResId(MenuId.ID_LICENSE_INFO.ordinal());
        item.setListener(this);

        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(R.string.menu_setting_permission));
        item.setTitleResId(R.drawable.ic_setting_permission);
        item.setLogoStyle(logoStyle);
        item.setContentResId(MenuId.ID_SETTING_PERMISSION.ordinal());
        item.setListener(this);

        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(R.string.menu_send_log));
        item.setTitleResId(R.drawable.ic_send_log);
        item.setLogoStyle(logoStyle);
        item.setContentResId(MenuId.ID_SEND_LOG.ordinal());
        item.setListener(this);

        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(R.string.menu_using_payment));
        item.setTitleResId(R.drawable.ic_using_payment);
        item.setLogoStyle(logoStyle);
        item.setContentResId(MenuId.ID_USING_PAYMENT.ordinal());
        item.setListener(this);

        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(R.string.menu_service_mode));
        item.setTitleResId(R.drawable.ic_service_mode);
        item.setLogoStyle(logoStyle);
        item.setContentResId(MenuId.ID_DO_SERVICE_MODE.ordinal());
        item.setListener(this);

        bindAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The superclass view creation runs first, but its return value is discarded; the view
        // returned is getRootLayout().
        super.onCreateView(inflater, container, savedInstanceState);

        initEmptyLayoutTall();

        // The menu rows are rebuilt on every view creation, after the empty tall layout is set up.
        buildMenu();

        // Only the first view creation queries the package manager; later creations reuse the
        // cached value.
        if( appVersion == null ) {
            try {
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                appVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appVersion = "VC230130";
            }
        }

        return getRootLayout();
    }

    @Override
    public void onItemAction(int position, int action) {
        // position indexes MenuId.values() in declaration order; a position past the seven
        // constants would throw ArrayIndexOutOfBoundsException.
        MenuId actionId = MenuId.values()[position];

        switch (actionId)
        {
            case ID_VERSION_INFO:
                // Four "label : value" lines, one per line; three values come from VcatConfig and
                // the package version comes from appVersion.
                showMessage(String.format("%s : %s\n%s : %s\n%s : %s\n%s : %s",
                        getString(R.string.label_app_version), VcatConfig.getString(VcatConfig.ConfigKey.CONF_VCAT_APP_VERSION),
                        getString(R.string.label_core_version), VcatConfig.getString(VcatConfig.ConfigKey.CONF_VCAT_CORE_VERSION),
                        getString(R.string.label_package_version), appVersion,
                        getString(R.string.label_certification_version), VcatConfig.getString(VcatConfig.ConfigKey.CONF_VCAT_CERTIFICATION_VERSION)));
                break;
            case ID_LICENSE_INFO:
                showNoticeDialog(getString(R.string.license_notice));
                break;
            case ID_SETTING_PERMISSION:
                // Delegates the permission request to the superclass, passing false.
                super.grantPermission(false);
                break;
            case ID_SEND_LOG:
                showConfirmDialog(getString(R.string.send_log_confirm), new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType type, Object param) {
                        // A null event type returns here; without this check, switching on a null
                        // enum would throw NullPointerException.
                        if(type == null) {
                            return;
                        }

                        switch(type) {
                            case TYPE_MESSAGE_CONFIRM_CLICKED:
                                // MainMenuFragment.super is required because a plain super inside
                                // the anonymous listener would refer to the listener's own
                                // superclass. Only the confirm click uploads; other event types do
                                // nothing.
                                MainMenuFragment.super.uploadLog();
                                break;
                        }
                    }
                });
                break;
            case ID_USING_PAYMENT:
                // Eight entries. The listener below matches the chosen label text, not the index,
                // so entry order affects only display.
                ArrayList<ItemSelectorDialog.SelectorItem> menuItems = new ArrayList<ItemSelectorDialog.SelectorItem>();
                menuItems.add(new ItemSelectorDialog.SelectorItem(R.drawable.ic_card_payment, getString(R.string.menu_card_payment), false));
                menuItems.add(new ItemSelectorDialog.SelectorItem(R.drawable.ic_cellfie_payment, getString(R.string.menu_cellfie_payment), false));
                menuItems.add(new ItemSelectorDialog.SelectorItem(R.drawable.ic_cash_payment, getString(R.string.menu_cash_payment), false));
                menuItems.add(new ItemSelectorDialog.SelectorItem(R.drawable.ic_pay_payment, getString(R.string.menu_pay_payment), false));
                menuItems.add(new ItemSelectorDialog.SelectorItem(R.drawable.ic_last_payment, getString(R.string.menu_last_payment), false));
                menuItems.add(new ItemSelectorDialog.SelectorItem(R.drawable.ic_cancel_payment, getString(R.string.menu_cancel_payment), false));
                menuItems.add(new ItemSelectorDialog.SelectorItem(R.drawable.ic_payment_setting, getString(R.string.menu_payment_setting), false));
                menuItems.add(new ItemSelectorDialog.SelectorItem(R.drawable.ic_card_payment, getString(R.string.menu_card_inserted_check), false));

                BaseDialog dialog = new ItemSelectorDialog(getActivity(), getString(R.string.menu_using_payment), menuItems);
                dialog.setListener(new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType type, Object param) {
                        // The dialog passes the chosen label as param; a null label returns before
                        // any routing.
                        final String selectedItem = (String) param;
                        ItemListFragment nextFragment = null;
                        final PaymentData paymentData = new PaymentData();

                        if(selectedItem == null) {
                            return;
                        }


                        // Every choice except payment setting requires a saved merchant CAT id. If
                        // it is empty, a message appears, any event from that message opens
                        // PaymentSettingFragment with first action setup-merchant, and the
                        // original selection is dropped.
                        String catId = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString());
                        if( (selectedItem.equals(getString(R.string.menu_payment_setting)) == false) && (catId.length() == 0) ) {
                            showMessageDialog(getString(R.string.merchant_not_set), new BaseDialog.EventListener() {
                                @Override
                                public void onEvent(BaseDialog.EventType type, Object param) {
                                    ItemListFragment nextFragment = new PaymentSettingFragment();
                                    PaymentData paymentData = new PaymentData();

                                    nextFragment.setItemListener(paymentData);
                                    paymentData.setString(PaymentData.PaymentKey.PAYMENT_VAR_FIRST_ACTION, "setup-merchant");
                                    getUiCore().openFragment(nextFragment);
                                }
                            });
                            return;
                        }

                        String payAppType = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_MERCHANT_TYPE.toString());
                        // For merchant type PG, the card, cash and menu_cellfie_payment choices go
                        // to CustomerInfoFragment, with PAYMENT_VAR_NEXT_ACTION holding the
                        // matching PaymentMenuFragment id, and return. Other PG choices leave
                        // nextFragment null and fall through to the routing below.
                        if( payAppType.equals("PG") ) {
                            if(selectedItem.equals(getString(R.string.menu_card_payment))
                                    || selectedItem.equals(getString(R.string.menu_cash_payment))
                                    || selectedItem.equals(getString(R.string.menu_cellfie_payment))
                            ) {
                                if( selectedItem.equals(getString(R.string.menu_card_payment)) ) {
                                    paymentData.setValue(PaymentData.PaymentKey.PAYMENT_VAR_NEXT_ACTION, PaymentMenuFragment.MenuId.ID_CARD_APP);
                                } else if( selectedItem.equals(getString(R.string.menu_cash_payment))) {
                                    paymentData.setValue(PaymentData.PaymentKey.PAYMENT_VAR_NEXT_ACTION, PaymentMenuFragment.MenuId.ID_CASH_APP);
                                } else {
                                    paymentData.setValue(PaymentData.PaymentKey.PAYMENT_VAR_NEXT_ACTION, PaymentMenuFragment.MenuId.ID_CELLFIE_APP);
                                }
                                nextFragment = new CustomerInfoFragment();
                                nextFragment.setItemListener(paymentData);
                            }

                            if( nextFragment != null ) {
                                getUiCore().openFragment(nextFragment);
                                return;
                            }
                        }

                        // Card, the menu_cellfie_payment entry and cash set input type, payment
                        // type and the approval deal type before their screen opens. Pay, last
                        // payment and cancel start their own asynchronous or prompt flows and
                        // leave nextFragment null, so nothing opens at the end for them.
                        if (selectedItem.equals(getString(R.string.menu_card_payment))) {
                            nextFragment = new PaymentResultFragment();
                            paymentData.setString( PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(R.string.input_type_approval) );
                            paymentData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "credit");
                            paymentData.setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "approval");
                        } else if (selectedItem.equals(getString(R.string.menu_cellfie_payment))) {
                            nextFragment = new PaymentFragment();
                            paymentData.setString( PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(R.string.input_type_approval) );
                            paymentData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "credit");
                            paymentData.setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "approval");
                        } else if (selectedItem.equals(getString(R.string.menu_cash_payment))) {
                            nextFragment = new PaymentReceiptFragment();
                            paymentData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(R.string.menu_cash_payment));
                            paymentData.setString( PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(R.string.input_type_cash_approval) );
                            paymentData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "cash");
                            paymentData.setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "approval");
                        } else if (selectedItem.equals(getString(R.string.menu_pay_payment))) {
                            startPaymentLookup(paymentData);
                        } else if(selectedItem.equals(getString(R.string.menu_last_payment) ) ) {
                            confirmPasswordThen(paymentData, true);
                        } else if (selectedItem.equals(getString(R.string.menu_cancel_payment))) {
                            // The cancel flow builds its own PaymentData in
                            // showCancelTypeSelector, so no data is passed.
                            confirmPasswordThen(null, false);
                        } else if (selectedItem.equals(getString(R.string.menu_payment_setting))) {
                            nextFragment = new PaymentSettingFragment();
                        } else if (selectedItem.equals(getString(R.string.menu_card_inserted_check))) {
                            nextFragment = new CardInsertedCheckFragment();
                        }

                        // Setting and card-check screens also receive the fresh paymentData as
                        // listener, though no keys were set on it.
                        if( nextFragment != null ) {
                            nextFragment.setItemListener(paymentData);
                            getUiCore().openFragment(nextFragment);
                        }
                    }
                });

                dialog.show();

                break;
            case ID_DO_SERVICE_MODE:
                // Shows a toast and then finishes the hosting activity, which leaves this menu.
                showToast(getString(R.string.service_mode_toast));
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
