/*
 * Builds the payment main menu and sends each choice to the matching payment screen. It also waits
 * for a card on a dongle terminal, which can open a card approval with no menu tap. A tap goes
 * through onItemAction, which checks the stored merchant settings and then calls startMenuAction
 * and openPaymentScreen. openPaymentScreen either opens a screen directly, with a fresh
 * PaymentData, or hands off to a helper that first sends a JSON request through UICore. Some
 * requests, like the last-payment lookup and the pay flow, return their answer asynchronously, and
 * the screen opens only from that callback.
 */
package service.vcat.smartro.com.vcat.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.payment.CustomerInfoFragment;
import service.vcat.smartro.com.vcat.ui.payment.PaymentFragment;
import service.vcat.smartro.com.vcat.ui.payment.PaymentReceiptFragment;
import service.vcat.smartro.com.vcat.ui.payment.PaymentResultFragment;
import service.vcat.smartro.com.vcat.ui.payment.PaymentStartFragment;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;
import service.vcat.smartro.com.vcat.ui.util.PreferenceStore;

public class PaymentMenuFragment extends PaymentScreen
        implements ItemListBuilder.ItemListener
{
    /**
     * Menu actions, keyed by ordinal: ID_CARD_APP is 1, ID_CASH_APP 2, ID_LAST_APP 3, ID_REFUND 4,
     * ID_PAY_TRAN 5, ID_CELLFIE_APP 7. Each menu item stores its ordinal, and onItemAction turns
     * it back with values()[itemId], so reordering or inserting constants changes which action a
     * stored id picks.
     */
    public enum MenuId {
        ID_TITLE_LOGO,
        ID_CARD_APP,
        ID_CASH_APP,
        ID_LAST_APP,
        ID_REFUND,
        ID_PAY_TRAN,
        ID_SALE_INQ,
        ID_CELLFIE_APP
    }

    /**
     * Only runs on a dongle terminal, where addMenuItems leaves out the card item; there, a card
     * approval starts from the card-detection response instead of a tap.
     */
    private void startCardDetection()
    {
        try {
            if (super.isSmtDongle()) {
                // The request asks for the card-detection function:
                // {"service":"function","device-manage":"card-detection"}.
                JSONObject deviceManage = new JSONObject();
                deviceManage.put("service", "function");
                deviceManage.put("device-manage", "card-detection");
                UICore core = getUiCore();

                // The first callback gets items whose "event" field is checked, and each "status"
                // event swaps the confirm dialog for the item's description text. The second
                // callback carries the final result.
                core.sendRequest(deviceManage, new UICore.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject item) throws Exception {
                        String event = item.getString("event");
                        if (event.equals("status")) {
                            dismissConfirmDialog();
                            showMessage(item.getString("description"));
                        }
                    }
                }, new UICore.JsonCallback() {
                    @Override
                    public void onResponse(final JSONObject response) throws Exception {
                        if(response != null) {
                            // A response that arrives after the fragment has detached finds no
                            // activity and is dropped, since there is then no way to post the UI
                            // work.
                            if(getActivity() == null)
                                return;

                            // The result handling shows dialogs and opens fragments, so it is
                            // posted to the activity's UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        int result = Integer.parseInt(response.getString("service-result"));
                                        // A missing merchant CAT id blocks the card approval even
                                        // when the detection result is 0; only a message dialog is
                                        // shown, and its close event does nothing further.
                                        if (PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString()).length() == 0) {
                                            showMessageDialog(getString(ResourceIds.StringIds.MSG_MERCHANT_CAT_ID_MISSING), new BaseDialog.EventListener() {
                                                @Override
                                                public void onEvent(BaseDialog.EventType event, Object data) {
                                                    switch (event) {
                                                        case TYPE_MESSAGE_CLOSE_CLICKED:
                                                            break;
                                                    }
                                                }
                                            });
                                        } else {

                                            // Success alone does not open a screen; it also needs
                                            // a "token" in the response. With result 0 and no
                                            // token, nothing happens.
                                            if (result == 0) {
                                                if (response.has("token")) {
                                                    // Builds a credit approval with the detected card's
                                                    // token and the pre-read switch on, and opens the
                                                    // result screen with it.
                                                    ItemListFragment nextView = new PaymentResultFragment();
                                                    PaymentData data = new PaymentData();

                                                    nextView.setItemListener(data);

                                                    data.setString(PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(ResourceIds.StringIds.CARD_INPUT_TYPE));
                                                    data.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "credit");
                                                    data.setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "approval");
                                                    data.setString(PaymentData.PaymentKey.PAYMENT_TOKEN, response.getString("token"));
                                                    data.setString(PaymentData.PaymentKey.PAYMENT_PRE_READ, PaymentData.SWITCH_ON);
                                                    getUiCore().openFragment(nextView);
                                                }
                                            } else if (result == 800)
                                                ; // result 800 shows no message
                                            else {
                                                // Any other non-zero result, for example 1, shows
                                                // the service's own "service-description" if
                                                // present, else the default error text.
                                                if (response.has("service-description"))
                                                    showMessage(response.getString("service-description"));
                                                else
                                                    showMessage(getString(ResourceIds.StringIds.MSG_DEFAULT_ERROR));
                                            }
                                        }
                                    }
                                    catch (Exception ex) {
                                        // Any failure while parsing or building the next screen,
                                        // such as a non-numeric "service-result", is only logged,
                                        // and the menu stays as it is.
                                        LogUtil.logException(ex);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
        catch(Exception ex) {
            LogUtil.logException(ex);
        }
    }

    /**
     * Asks the service for the most recent payment, fills paymentData from the reply, and reopens
     * the screen that matches its payment type.
     */
    private void loadLastPayment(PaymentData paymentData)
    {
        try {
            JSONObject manage = new JSONObject();
            manage.put("service", "function");
            manage.put("getting-data", "last-payment");
            UICore core = getUiCore();
            // Navigation happens inside this callback, so openPaymentScreen returns before the
            // last payment is known and opens nothing itself for ID_LAST_APP.
            core.requestWithCallback(manage, new UICore.JsonCallback() {
                @Override
                public void onResponse(JSONObject item) throws Exception {
                    if (Integer.parseInt(item.getString("service-result")) == 0) {
                        try {
                            // readJson fills the payment fields first, so the PAYMENT_TYPE tested
                            // below comes from the stored transaction and not from the menu.
                            paymentData.readJson(item);
                            // Marks the data as a reloaded last transaction and points it at the
                            // receipt step; the raw reply is also kept as a string.
                            paymentData.setString(
                                    PaymentData.PaymentKey.PAYMENT_FOCUSING_STEP, "STEP_FORM_RECEIPT");
                            paymentData.setString(
                                    PaymentData.PaymentKey.PAYMENT_LAST_TRAN_FLAG, PaymentData.SWITCH_ON);
                            paymentData.setString(
                                    PaymentData.PaymentKey.PAYMENT_JSON_STRING, item.toString());
                            ItemListFragment nextView;
                            // The type picks the screen: "credit" opens the result screen, "cash"
                            // the receipt screen, "pay" the start screen. Any other type opens
                            // nothing.
                            if (paymentData.getString(
                                    PaymentData.PaymentKey.PAYMENT_TYPE).equals(
                                    "credit")) {
                                nextView = new PaymentResultFragment();
                                nextView.setItemListener(paymentData);
                                getUiCore().openFragment(nextView);
                            } else if (paymentData.getString(
                                    PaymentData.PaymentKey.PAYMENT_TYPE).equals(
                                    "cash")) {
                                nextView = new PaymentReceiptFragment();
                                nextView.setItemListener(paymentData);
                                getUiCore().openFragment(nextView);
                            } else if (paymentData.getString(
                                    PaymentData.PaymentKey.PAYMENT_TYPE).equals(
                                    "pay")) {
                                nextView = new PaymentStartFragment();
                                nextView.setItemListener(paymentData);
                                getUiCore().openFragment(nextView);
                            }
                        } catch (Exception ex) {
                            LogUtil.logException(ex);
                        }
                    } else {
                        // A non-zero service result only shows the last-payment-failed message.
                        showMessage(getString(ResourceIds.StringIds.MSG_LAST_PAYMENT_FAILED));
                    }
                }
            });
        }
        catch (Exception ex) {
            LogUtil.logException(ex);
        }
    }

    /**
     * Starts a "pay" approval. It asks the service which device is attached and then either opens
     * the start screen directly or first asks the user for a pay type.
     */
    private void startPayTransaction(PaymentData paymentData)
    {
        try {
            JSONObject service = new JSONObject();

            // The view and its data are linked before the request is sent. The callback later only
            // adds the pay-type fields to the same paymentData and opens this view.
            ItemListFragment nextView = new PaymentStartFragment();

            paymentData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(ResourceIds.StringIds.TITLE_PAYMENT));
            paymentData.setString(PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(ResourceIds.StringIds.CARD_INPUT_TYPE));
            paymentData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "pay");
            paymentData.setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "approval");

            nextView.setItemListener(paymentData);
            // {"service":"getting"} is the query whose reply may include a "device" field.
            service.put("service", "getting");
            getUiCore().requestWithCallback(service, new UICore.JsonCallback() {
                @Override
                public void onResponse(JSONObject item) throws Exception {
                    try {
                        if (item.has("device")) {
                            // With a "dongle" or "internal" device the pay type is fixed to "auto"
                            // and no selector is shown.
                            if (item.getString("device").equals("dongle")
                                    || item.getString("device").equals("internal")) {
                                paymentData.setString(PaymentData.PaymentKey.PAYMENT_PAY_TYPE, "auto");
                                getUiCore().openFragment(nextView);
                            } else {
                                // Any other device value needs a manual choice. Cancelling returns
                                // without opening anything; a choice sets the code-pay switch and
                                // the chosen pay type.
                                showPayTypeSelector(new PayTypeListener() {
                                    @Override
                                    public void onSelected(boolean cancelled, String payType) {
                                        if (cancelled)
                                            return;

                                        try {
                                            paymentData.setString(PaymentData.PaymentKey.PAYMENT_CODE_PAY_FLAG, PaymentData.SWITCH_ON);
                                            paymentData.setString(PaymentData.PaymentKey.PAYMENT_PAY_TYPE, payType);
                                            getUiCore().openFragment(nextView);
                                        } catch (Exception ex) {
                                            LogUtil.logException(ex);
                                        }
                                    }
                                });
                            }
                        } else {
                            // A reply with no "device" field is shown as a missing merchant type.
                            showMessage(getString(ResourceIds.StringIds.MSG_MERCHANT_TYPE_MISSING));
                        }
                    } catch (Exception ex) {
                        LogUtil.logException(ex);
                    }
                }
            });
        }
        catch (Exception ex) {
            LogUtil.logException(ex);
        }
    }

    /**
     * Offers credit, cash or pay for a cancellation. Every choice builds fresh data with deal type
     * "cancellation" and manual input, and opens the screen for that type.
     */
    private void showCancellationSelector()
    {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(ResourceIds.StringIds.MENU_CREDIT));
        items.add(getString(ResourceIds.StringIds.MENU_CASH));
        items.add(getString(ResourceIds.StringIds.MENU_PAY));

        showItemSelectorDialog(getString(ResourceIds.StringIds.TITLE_SELECT_PAY_TYPE), items, new BaseDialog.EventListener() {
            @Override
            public void onEvent(BaseDialog.EventType event, Object data) {
                switch (event) {
                    case TYPE_SELECTOR_CHOSEN_ITEM_CLICKED:
                        String selected = (String) data;
                        ItemListFragment nextView = null;
                        PaymentData nextData = new PaymentData();
                        nextData.setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "cancellation");
                        // The selected string is compared against resource strings, so each branch
                        // matches only when the chosen text equals that resource exactly.
                        if (selected.equals(getString(ResourceIds.StringIds.MENU_CANCEL_CODE))) {
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(ResourceIds.StringIds.TITLE_PAYMENT));
                            // This branch sets the data but creates no view, so choosing it opens
                            // nothing.
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "code");
                        } else if (selected.equals(getString(ResourceIds.StringIds.MENU_CREDIT))) {
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(ResourceIds.StringIds.MENU_CREDIT));
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "credit");
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(ResourceIds.StringIds.INPUT_TYPE_MANUAL));
                            nextView = new PaymentResultFragment();
                        } else if (selected.equals(getString(ResourceIds.StringIds.MENU_CASH))) {
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(ResourceIds.StringIds.MENU_CASH));
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "cash");
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(ResourceIds.StringIds.INPUT_TYPE_MANUAL));
                            nextView = new PaymentReceiptFragment();
                        } else if (selected.equals(getString(ResourceIds.StringIds.MENU_PAY))) {
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(ResourceIds.StringIds.MENU_PAY));
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "pay");
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(ResourceIds.StringIds.INPUT_TYPE_MANUAL));
                            nextView = new PaymentStartFragment();
                        } else if (selected.equals(getString(ResourceIds.StringIds.MENU_CANCEL_CELLFIE))) {
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(ResourceIds.StringIds.MENU_CANCEL_CELLFIE));
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "credit");
                            nextData.setString(PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(ResourceIds.StringIds.INPUT_TYPE_MANUAL));
                            nextView = new PaymentFragment();
                        }

                        // A choice that matched no branch, or matched one without a view, leaves
                        // nextView null and opens nothing.
                        if(nextView != null)
                        {
                            nextView.setItemListener(nextData);
                            getUiCore().openFragment(nextView);
                        }
                        break;
                }
            }
        });
    }

    //////// Menu List /////////////////////////////////////////////////////////////////////////////

    private void addMenuItems()
    {
        // Each item stores its MenuId ordinal as the content id and uses this fragment as
        // listener, which is how a tap reaches onItemAction with that ordinal.
        ItemListBuilder item;
        // The card item is left out on a dongle terminal, because there startCardDetection in
        // onResume starts card approvals.
        if(!super.isSmtDongle()) {
            item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
            item.setTitle(getString(ResourceIds.StringIds.ITEM_CARD_TITLE));
            item.setTitleResId(ResourceIds.DrawableRes.ICON_CARD);
            item.setLogoStyle(ItemListBuilder.LogoStyle.LOGO_SMALL);
            item.setContentResId(MenuId.ID_CARD_APP.ordinal());
            item.setListener(this);
        }

        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(ResourceIds.StringIds.ITEM_CASH_TITLE));
        item.setTitleResId(ResourceIds.DrawableRes.ICON_CASH);
        item.setLogoStyle(ItemListBuilder.LogoStyle.LOGO_SMALL);
        item.setContentResId(MenuId.ID_CASH_APP.ordinal());
        item.setListener(this);

        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(ResourceIds.StringIds.ITEM_PAY_TITLE));
        item.setTitleResId(ResourceIds.DrawableRes.ICON_PAY);
        item.setLogoStyle(ItemListBuilder.LogoStyle.LOGO_SMALL);
        item.setContentResId(MenuId.ID_PAY_TRAN.ordinal());
        item.setListener(this);

        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(ResourceIds.StringIds.ITEM_CELLFIE_TITLE));
        item.setTitleResId(ResourceIds.DrawableRes.ICON_CELLFIE);
        item.setLogoStyle(ItemListBuilder.LogoStyle.LOGO_SMALL);
        item.setContentResId(MenuId.ID_CELLFIE_APP.ordinal());
        item.setListener(this);

        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(ResourceIds.StringIds.ITEM_LAST_TITLE));
        item.setTitleResId(ResourceIds.DrawableRes.ICON_LAST);
        item.setLogoStyle(ItemListBuilder.LogoStyle.LOGO_SMALL);
        item.setContentResId(MenuId.ID_LAST_APP.ordinal());
        item.setListener(this);

        item = addItem(ItemListBuilder.ItemLayout.ITEM_LOGO_AND_CAPTION);
        item.setTitle(getString(ResourceIds.StringIds.ITEM_REFUND_TITLE));
        item.setTitleResId(ResourceIds.DrawableRes.ICON_REFUND);
        item.setLogoStyle(ItemListBuilder.LogoStyle.LOGO_SMALL);
        item.setContentResId(MenuId.ID_REFUND.ordinal());
        item.setListener(this);

        // The adapter is bound once, after every item has been added, so any item added after this
        // call is not covered by this binding.
        bindAdapter();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Core methods
    //

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The parent view setup must run first, since initEmptyLayoutShort and addItem build on
        // the layout it prepares.
        super.onCreateView(inflater, container, savedInstanceState);

        // The empty layout comes before the menu items are added, and getRootLayout returns the
        // result.
        initEmptyLayoutShort();
        addMenuItems();

        return getRootLayout();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // When the menu view goes away, the remote service connection is shut down after the
        // parent teardown.
        getUiCore().shutdownRemoteService();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Selection handling
    //

    @Override
    public void onItemAction(int itemId, int event)
    {
        // Each tap gets a fresh PaymentData, so values from an earlier flow are not carried over.
        PaymentData data = new PaymentData();
        // Turns the tapped item's stored ordinal back into its action; for example, the cash item
        // stores 2, which gives ID_CASH_APP.
        MenuId menuId = MenuId.values()[itemId];

        // No menu action runs until a merchant CAT id is saved; an empty setting only shows a
        // message dialog with no listener.
        if(PreferenceStore.loadPaymentString(getActivity(),PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString()).length() == 0) {
            showMessageDialog(getString(ResourceIds.StringIds.MSG_MERCHANT_CAT_ID_MISSING), null);
        }
        else {
            String merchantType = PreferenceStore.loadPaymentString(getActivity(),PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_MERCHANT_TYPE.toString());
            // For merchant type "PG", card, cash and cellfie approvals first go to the customer
            // info screen. The chosen MenuId is stored under PAYMENT_VAR_NEXT_ACTION in the data
            // handed to it.
            if (merchantType.equals("PG")) {
                switch (menuId) {
                    case ID_CARD_APP:
                    case ID_CASH_APP:
                    case ID_CELLFIE_APP: {
                        data.setValue(
                                PaymentData.PaymentKey.PAYMENT_VAR_NEXT_ACTION, menuId);

                        ItemListFragment nextView = new CustomerInfoFragment();

                        nextView.setItemListener(data);
                        getUiCore().openFragment(nextView);
                        break;
                    }
                    // Under "PG", last payment, refund and pay go straight to their action, the
                    // same as for every other merchant type.
                    default:
                        startMenuAction(menuId, data);
                        break;
                }
            } else {
                startMenuAction(menuId, data);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Only the menu itself waits for a card; CustomerInfoFragment inherits this method.
        if (getClass() == PaymentMenuFragment.class)
            startCardDetection();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Menu actions
    //

    protected void startMenuAction(MenuId menuId, PaymentData data)
    {
        // Opens the payment screen without clearing history; truncHistory is false.
        openPaymentScreen(menuId, data, false);
    }

    /**
     * Direct screens (card, cash, cellfie) are opened through openFragmentClearing with
     * truncHistory. Last payment, refund and pay leave nextView null and open their screens later
     * through openFragment in their own callbacks, so truncHistory has no effect on them.
     */
    protected void openPaymentScreen(MenuId menuId, PaymentData data, boolean truncHistory)
    {
        // On API 23 and above, a device with NFC but without the NFC permission gets a permission
        // request with request code 100, and this call returns without opening any screen.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC) &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.NFC) != PackageManager.PERMISSION_GRANTED) {
                getActivity().requestPermissions(new String[]{Manifest.permission.NFC}, 100);
                return;
            }
        }

        ItemListFragment nextView = null;

        switch (menuId) {
            case ID_CARD_APP: {
                // A card approval goes straight to the result screen as "credit"/"approval" with
                // card input; the same data object is filled after it is linked to the view.
                nextView = new PaymentResultFragment();
                nextView.setItemListener(data);

                data.setString(PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(ResourceIds.StringIds.CARD_INPUT_TYPE));
                data.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "credit");
                data.setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "approval");

                break;
            }
            case ID_CASH_APP: {
                // Cash approval opens the receipt screen with the cash title and cash input type.
                nextView = new PaymentReceiptFragment();

                nextView.setItemListener(data);

                data.setString(PaymentData.PaymentKey.PAYMENT_TITLE, getString(ResourceIds.StringIds.ITEM_CASH_TITLE));
                data.setString(PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(ResourceIds.StringIds.INPUT_TYPE_CASH));
                data.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "cash");
                data.setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "approval");

                break;
            }
            case ID_LAST_APP: {
                loadLastPayment(data);
                break;
            }
            case ID_REFUND: {
                showCancellationSelector();
                break;
            }
            case ID_PAY_TRAN: {
                startPayTransaction(data);
                break;
            }
            case ID_CELLFIE_APP: {
                // Cellfie uses PaymentFragment but fills in the same credit approval fields as the
                // card action.
                nextView = new PaymentFragment();
                nextView.setItemListener(data);

                data.setString(PaymentData.PaymentKey.PAYMENT_INPUT_TYPE, getString(ResourceIds.StringIds.CARD_INPUT_TYPE));
                data.setString(PaymentData.PaymentKey.PAYMENT_TYPE, "credit");
                data.setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "approval");
                break;
            }
            // ID_TITLE_LOGO and ID_SALE_INQ have no menu item here and end in this branch, which
            // does nothing.
            default:
                break;
        }
        if(nextView != null)
            getUiCore().openFragmentClearing(nextView, truncHistory);
    }
}
