/*
 * Runs a payment or cancellation entry screen as a small state machine, then shows the transaction
 * result with share, print and cancel buttons. onCreateView reads the deal type to set the
 * cancellation flag, the starting step and the title, then calls refreshView. refreshView rebuilds
 * the list from PaymentData and, based on currentStep, opens a keypad dialog; each keypad listener
 * stores the input, moves currentStep forward and calls refreshView(true) again. Once input is
 * complete, resumeFlow hands off to the inherited payment flow, whose listener can move the screen
 * to the result step when receipt printing fails. Button taps on the result section come back
 * through onItemAction.
 */
package service.vcat.smartro.com.vcat.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.PaymentData;
import service.vcat.smartro.com.vcat.ui.PaymentData.PaymentKey;
import service.vcat.smartro.com.vcat.ui.PaymentScreen;
import service.vcat.smartro.com.vcat.ui.PaymentSettingFragment.PaymentSettingKey;
import service.vcat.smartro.com.vcat.ui.ResourceIds.DrawableRes;
import service.vcat.smartro.com.vcat.ui.ResourceIds.StringIds;
import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder.ItemAttribute;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.InputValidator;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;
import service.vcat.smartro.com.vcat.ui.util.PreferenceStore;

/**
 * Screen that serves both payments and cancellations, and also listens for button taps on the list
 * it builds.
 */
public class PaymentResultFragment extends PaymentScreen
        implements ItemListBuilder.ItemListener {
    /**
     * Title used for the list page and as the prefix of every keypad prompt. onCreateView fills it
     * only when it is still null, and the cancellation-flow listener recomputes it.
     */
    private String promptTitle;
    /**
     * Starts as STEP_AMOUNT but is overwritten in onCreateView. The step decides which row and
     * which dialog refreshView shows next.
     */
    private PaymentStep currentStep = PaymentStep.STEP_AMOUNT;
    /**
     * Step that onCreateView chose for this screen. STEP_CUSTOMER_ADD_INFO jumps back to it.
     */
    private PaymentStep initialStep = null;
    /**
     * True when the deal type in PaymentData is "cancellation". It selects the step path, the
     * captions, the amount sign and which flow resumeFlow starts.
     */
    private Boolean cancellation = false;

    /**
     * Returns whether the user may be asked for installment months. Settings value "1" always
     * allows it; "2" allows it only for a numeric amount at least the stored minimum; any other
     * value or an empty setting forbids it. Example: setting "2" with minimum "50000" gives true
     * for "70000" and false for "30000".
     */
    private boolean isInstallmentAllowed(String amount) {
        final String settingsInstallment = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT.toString());

        // An empty setting means installments were never configured, so the method returns before
        // parseInt runs on it.
        if (settingsInstallment.length() <= 0)
            return false;

        int settingsInstallmentInt = Integer.parseInt(settingsInstallment);
        if (settingsInstallmentInt == 1) {
            return true;
        } else if (settingsInstallmentInt == 2) {
            String installmentMinimumAmount = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT_MINIMUM_AMOUNT.toString());
            // The minimum is parsed as an int and compared with the amount parsed as a long.
            int installmentMinimumAmountInt = Integer.parseInt(installmentMinimumAmount);

            // The && order ensures Long.parseLong runs only after isNumeric has accepted the
            // amount.
            return (InputValidator.isNumeric(amount) && installmentMinimumAmountInt <= Long.parseLong(amount));
        }

        return false;
    }

    /**
     * Input and result stages of the screen. refreshView handles the app-date, app-no, amount,
     * installment, going-service, form-receipt and customer-add-info steps; the other customer
     * steps fall to its default branch. Constant names must match the strings stored under
     * PAYMENT_FOCUSING_STEP, because refreshView reads them with valueOf.
     */
    protected enum PaymentStep {
        STEP_APP_DATE,
        STEP_APP_NO,
        STEP_AMOUNT,
        STEP_INSTALLMENT,
        STEP_GOING_SERVICE,
        STEP_FORM_RECEIPT,
        STEP_CUSTOMER_NAME,
        STEP_CUSTOMER_TEL_NO,
        STEP_CUSTOMER_EMAIL,
        STEP_CUSTOMER_PHONE_NO,
        STEP_CUSTOMER_GOODS_NAME,
        STEP_CUSTOMER_ADDRESS,
        STEP_CUSTOMER_ADD_INFO
    }

    /**
     * For subclasses. The new step only takes effect on the next refreshView call.
     */
    protected void setCurrentStep(PaymentStep step) {
        currentStep = step;
    }

    protected PaymentStep getCurrentStep() {
        return currentStep;
    }

    /**
     * Unboxes the Boolean field for subclasses.
     */
    protected boolean getCancellation() {
        return cancellation;
    }

    /**
     * Turns the finished transaction into a cancellation: it sets the flag and the deal type,
     * drops the stored device, then restarts. Because the flag is now true, resumeFlow goes to
     * startCancellationFlow. For the "app_to_app" device it first asks for confirmation, and only
     * a confirm click records PAYMENT_APP_TO_APP as "y".
     */
    private void requestCancellation() {
        try {
            cancellation = true;
            this.getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "cancellation");

            // The device is read before removeValue because it is needed afterwards to pick the
            // dialog branch.
            String btnDevice = this.getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_DEVICE);
            this.getPaymentData().removeValue(PaymentData.PaymentKey.PAYMENT_DEVICE);

            // The literal comes first, so a missing device string gives false rather than an
            // exception.
            if ("app_to_app".equals(btnDevice)) {
                final String manualMessage = getString(StringIds.app_to_app_cancel_confirm);
                showMessageDialog(manualMessage, new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object val) {
                        switch (eventType) {
                            case TYPE_MESSAGE_CONFIRM_CLICKED:
                                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_APP_TO_APP, "y");
                                break;
                            default:
                                break;
                        }

                        // Runs for every event from the dialog, not just confirm, so closing it
                        // still continues the cancellation, only without the app-to-app mark.
                        resumeFlow();
                    }
                });
            } else {
                resumeFlow();
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Turns a raw month count into display text. A numeric "0" becomes the zero-installment
     * string, and other numbers are zero-padded to two digits plus the month unit, e.g. "3"
     * becomes "03" followed by the unit. Non-numeric input is returned unchanged.
     */
    private String formatInstallment(String installment) {
        String ret = installment;
        if (InputValidator.isNumeric(installment)) {
            if (Long.parseLong(installment) == 0)
                ret = getString(StringIds.installment_zero);
            else
                ret = String.format("%02d%s", Long.parseLong(installment), getActivity().getString(StringIds.installment_month_unit));
        }
        return ret;
    }

    /**
     * Starts the payment flow through the inherited overload that takes a listener. Close or
     * confirm events end the transaction; a failed receipt print switches to the result step and
     * redraws it with the current title.
     */
    protected void startPaymentFlow() {
        startPaymentFlow(new BaseDialog.EventListener() {

            @Override
            public void onEvent(BaseDialog.EventType eventType, Object val) {
                switch (eventType) {
                    case TYPE_PROGRESS_CLOSE_CLICK:
                    case TYPE_MESSAGE_CONFIRM_CLICKED:
                    case TYPE_MESSAGE_CLOSE_CLICKED:
                        finishTransaction();
                        break;
                    case TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT:
                        currentStep = PaymentStep.STEP_FORM_RECEIPT;
                        setTitleText(promptTitle);
                        refreshView(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same hand-off as startPaymentFlow, but on a print failure it also registers the payment data
     * with setItemListener and recomputes the flag and title from the deal type. This means a
     * payment that requestCancellation turned into a cancellation redraws with cancellation
     * captions.
     */
    protected void startCancellationFlow() {
        startPaymentFlow(new BaseDialog.EventListener() {

            @Override
            public void onEvent(BaseDialog.EventType eventType, Object val) {
                switch (eventType) {
                    case TYPE_PROGRESS_CLOSE_CLICK:
                    case TYPE_MESSAGE_CONFIRM_CLICKED:
                    case TYPE_MESSAGE_CLOSE_CLICKED:
                        finishTransaction();
                        break;
                    case TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT:
                        currentStep = PaymentStep.STEP_FORM_RECEIPT;
                        setItemListener(getPaymentData());
                        cancellation = getPaymentData().getString(PaymentKey.PAYMENT_DEAL_TYPE).equals("cancellation");
                        promptTitle = cancellation ? getString(StringIds.title_cancellation) : getString(StringIds.title_payment);
                        refreshView(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Single entry point for handing off to the flow, used by STEP_GOING_SERVICE and by
     * requestCancellation. The flag decides which listener handles the flow's events.
     */
    protected void resumeFlow() {
        if (cancellation)
            startCancellationFlow();
        else
            startPaymentFlow();
    }

    /**
     * Builds the screen from the deal type already stored in PaymentData: cancellations start at
     * the approval date, payments at the amount. refreshView(false) runs last, so the first keypad
     * dialog opens as soon as the view is created.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        cancellation = getPaymentData().getString(PaymentKey.PAYMENT_DEAL_TYPE).equals("cancellation");
        PaymentStep step = cancellation ? PaymentStep.STEP_APP_DATE : PaymentStep.STEP_AMOUNT;
        currentStep = step;
        initialStep = step;
        // A title set through setPromptTitle before the view is created is kept; otherwise the
        // default for the deal type is used.
        if (promptTitle == null)
            promptTitle = getString(cancellation ? StringIds.title_cancellation : StringIds.title_payment);
        showListPage(promptTitle);

        refreshView(false);

        return getRootLayout();
    }

    /**
     * Ordinals serve as row item ids in the list builder and are compared in onItemAction, so both
     * sides must keep using ordinal().
     */
    private enum ItemId {
        ID_APP_DATE,
        ID_APP_NO,
        ID_AMOUNT,
        ID_SURTAX,
        ID_SERVICE_CHARGE,
        ID_TOTAL_CHARGE,
        ID_INSTALLMENT,
        ID_RESULT,
        ID_SHARE,
        ID_JUST_CANCELLATION,
        ID_PRINT
    }

    /**
     * The ordinal is passed as the section's content id and comes back as viewId in onItemAction.
     * Only VIEW_PRICE_INFO is used, for both the price and the result sections.
     */
    private enum ViewSection {
        VIEW_PRICE_INFO,
        VIEW_APPROVAL_INFO
    }

    /**
     * Redraws the list from PaymentData and advances the step machine. It adds a price section
     * with rows only for non-empty values, then acts on currentStep: input steps add an
     * "inputting" row and open a keypad, STEP_GOING_SERVICE starts the flow, and STEP_FORM_RECEIPT
     * adds a result section with buttons. bindAdapter runs on every path.
     */
    protected void refreshView(boolean reset) {
        String appDate;
        String paymentPayType = null;
        PaymentData paymentData = this.getPaymentData();

        appDate = paymentData.getString(PaymentKey.PAYMENT_APPROVAL_DATE);
        String appNo = paymentData.getString(PaymentKey.PAYMENT_APPROVAL_NO);

        String installment = paymentData.getString(PaymentKey.PAYMENT_INSTALLMENT_TEXT);
        String price = getPaymentData().getString(PaymentKey.PAYMENT_GOODS_PRICE);
        String surtax = getPaymentData().getString(PaymentKey.PAYMENT_VAT);
        String serviceCharge = getPaymentData().getString(PaymentKey.PAYMENT_FEE);
        String totalCharge = getPaymentData().getString(PaymentKey.PAYMENT_TOTAL_AMOUNT);

        String resApprovalDate = getPaymentData().getString(PaymentKey.PAYMENT_RESULT_APPROVAL_DATE);
        String resApprovalTime = getPaymentData().getString(PaymentKey.PAYMENT_RESULT_APPROVAL_TIME);
        String resApprovalNo = getPaymentData().getString(PaymentKey.PAYMENT_RESULT_APPROVAL_NO);
        String resIssuer = getPaymentData().getString(PaymentKey.PAYMENT_RESULT_ISSUER_NAME);
        String resAcquirer = getPaymentData().getString(PaymentKey.PAYMENT_RESULT_ACQUIRER_NAME);
        String resMessage = getPaymentData().getString(PaymentKey.PAYMENT_RESULT_RECEIPT_MESSAGE);
        String resCardNo = getPaymentData().getString(PaymentKey.PAYMENT_RESULT_CARD_NO);

        // Only the PaymentStartFragment subclass shows the pay type; for every other screen
        // paymentPayType stays null and the row is skipped.
        if (this instanceof PaymentStartFragment) {
            paymentPayType = getPaymentData().getString(PaymentKey.PAYMENT_PAY_TYPE);
        }

        // onCreateView passes false for the first draw; every later redraw passes true so rows
        // from the previous step do not pile up.
        if (reset) super.clearItems();

        // A stored focusing step overrides the current step
        String focusingStep = getPaymentData().getString(PaymentKey.PAYMENT_FOCUSING_STEP);
        // The stored value must equal a PaymentStep constant name exactly, or valueOf throws
        // IllegalArgumentException. It is not removed here, so it applies on every redraw while it
        // stays stored.
        if (focusingStep.length() > 0) {
            currentStep = PaymentStep.valueOf(focusingStep);
        }

        String amountText;
        ItemListBuilder lb = this.addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
        lb.setTitle(this.getString(StringIds.caption_price_info));
        lb.setContentResId(ViewSection.VIEW_PRICE_INFO.ordinal());

        if (paymentPayType != null) {
            // Show the display name of the first pay method matching the stored pay type
            String payDisplayName = null;
            // Finds the PayMethod whose toString equals the stored pay type. If none matches, no
            // row is added.
            for (PaymentData.PayMethod pm : PaymentData.PayMethod.values()) {
                if (pm.toString().equals(paymentPayType)) {
                    payDisplayName = pm.getDisplayName();
                    break;
                }
            }
            if (payDisplayName != null)
                lb.addLogoCaptionValue(DrawableRes.ic_pay_type, this.getString(StringIds.caption_pay_type), payDisplayName, ItemId.ID_APP_DATE.ordinal());
        }

        // Cancellations show the approval date, approval number and signed total; payments show
        // price, service charge, VAT and total. Any value stored as empty is skipped.
        if (cancellation) {
            if (appDate.length() > 0)
                lb.addLogoCaptionValue(DrawableRes.ic_approval_date, this.getString(StringIds.caption_approval_date), appDate, ItemId.ID_APP_DATE.ordinal());

            if (appNo.length() > 0)
                lb.addLogoCaptionValue(DrawableRes.ic_document, this.getString(StringIds.caption_approval_no), appNo, ItemId.ID_APP_NO.ordinal());

            if (totalCharge.length() > 0)
                lb.addLogoCaptionValue(DrawableRes.ic_total_amount, this.getString(StringIds.caption_total_amount), formatAmountWithSign(totalCharge, cancellation), ItemId.ID_TOTAL_CHARGE.ordinal());

        } else {

            if (price.length() > 0)
                lb.addLogoCaptionValue(DrawableRes.ic_amount, this.getString(StringIds.caption_amount), formatAmount(price), ItemId.ID_AMOUNT.ordinal());

            if (serviceCharge.length() > 0)
                lb.addLogoCaptionValue(DrawableRes.ic_surcharge, this.getString(StringIds.caption_service_charge), formatAmount(serviceCharge), ItemId.ID_SERVICE_CHARGE.ordinal());

            if (surtax.length() > 0)
                lb.addLogoCaptionValue(DrawableRes.ic_surcharge, this.getString(StringIds.caption_surtax), formatAmount(surtax), ItemId.ID_SURTAX.ordinal());

            if (totalCharge.length() > 0)
                lb.addLogoCaptionValue(DrawableRes.ic_total_amount, this.getString(StringIds.caption_total_amount), formatAmount(totalCharge), ItemId.ID_TOTAL_CHARGE.ordinal());
        }
        // The installment row is left out on PaymentStartFragment even when a value is stored.
        if (installment.length() > 0 && !(this instanceof PaymentStartFragment)) {
            lb.addLogoCaptionValue(DrawableRes.ic_installment, this.getString(StringIds.caption_installment), installment, ItemId.ID_INSTALLMENT.ordinal());
        }

	    BaseDialog.EventListener keypadListener;

	    switch (currentStep) {

            // Restarts input from the step onCreateView chose. The nested call binds the adapter,
            // and this call binds it again after the switch.
            case STEP_CUSTOMER_ADD_INFO:
                currentStep = initialStep;
                refreshView(true);
                break;

            case STEP_APP_DATE:
                lb.addLogoCaptionValue(DrawableRes.ic_approval_date, this.getString(StringIds.caption_approval_date), this.getString(StringIds.value_inputting), ItemId.ID_APP_DATE.ordinal());
                // Prompt such as "<title> (<approval date caption>, YYMMDD)". The keypad below is
                // numeric and limited to 6 characters, one per date digit.
                final String showKeypadText = String.format("%s (%s, YYMMDD)", promptTitle, this.getString(StringIds.caption_approval_date));
                keypadListener = new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object val) {
                        switch (eventType) {
                            case TYPE_KEYPAD_ENTER_CLICKED:
                                // The typed date is stored as entered, then the screen moves on to
                                // the approval number.
                                getPaymentData().setString(PaymentKey.PAYMENT_APPROVAL_DATE, (String) val);
                                currentStep = PaymentStep.STEP_APP_NO;
                                refreshView(true);
                                break;
                            // The End key abandons the whole transaction instead of going back a
                            // step; every keypad step below behaves the same way.
                            case TYPE_KEYPAD_END_CLICKED:
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                };

                showKeypadDialog(showKeypadText, null, BaseDialog.InputMode.INPUTTING_NUMBER, 6, keypadListener);

                break;

            case STEP_APP_NO:
                lb.addLogoCaptionValue(DrawableRes.ic_approval_date, this.getString(StringIds.caption_approval_no), this.getString(StringIds.value_inputting), ItemId.ID_APP_NO.ordinal());
                // The approval-number keypad is numeric with a 12-character limit. On Enter the
                // number is stored and the cancellation continues at STEP_AMOUNT.
                final String showKeypadTextT = String.format("%s (%s)", promptTitle, this.getString(StringIds.caption_approval_no));
                keypadListener = new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object val) {
                        switch (eventType) {
                            case TYPE_KEYPAD_ENTER_CLICKED:
                                getPaymentData().setString(PaymentKey.PAYMENT_APPROVAL_NO, ((String) val));
                                currentStep = PaymentStep.STEP_AMOUNT;
                                refreshView(true);
                                break;
                            case TYPE_KEYPAD_END_CLICKED:
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                };

                showKeypadDialog(showKeypadTextT, null, BaseDialog.InputMode.INPUTTING_NUMBER, 12, keypadListener);
                break;

            case STEP_AMOUNT:

                // Payments ask for the goods amount and cancellations for the total amount, so the
                // row caption and the prompt follow the flag.
                if (!cancellation) {
                    amountText = this.getString(StringIds.caption_amount);
                } else {
                    amountText = this.getString(StringIds.caption_total_amount);
                }


                lb.addLogoCaptionValue(DrawableRes.ic_total_amount, amountText, this.getString(StringIds.value_inputting), ItemId.ID_TOTAL_CHARGE.ordinal());
                amountText = String.format("%s (%s)", promptTitle, amountText);


                keypadListener = new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object val) {
                        String amount = (String) val;
                        switch (eventType) {
                            case TYPE_KEYPAD_ENTER_CLICKED:


                                // updateAmounts (inherited) gets the flag and the typed amount.
                                // The installment check then picks the next step.
                                updateAmounts(cancellation, amount);

                                if (isInstallmentAllowed(amount)) {
                                    currentStep = PaymentStep.STEP_INSTALLMENT;
                                } else {
                                    // When installments are not allowed, both the raw "0" and its
                                    // display text are stored, so the installment row and the
                                    // share text still have a value.
                                    getPaymentData().setString(PaymentKey.PAYMENT_INSTALLMENT, "0");
                                    getPaymentData().setString(PaymentKey.PAYMENT_INSTALLMENT_TEXT, formatInstallment("0"));
                                    currentStep = PaymentStep.STEP_GOING_SERVICE;
                                }

                                refreshView(true);
                                break;
                            case TYPE_KEYPAD_END_CLICKED:
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                };

                // The keypad starts at "0" in amount-entry mode.
                showKeypadDialog(amountText, "0", BaseDialog.InputMode.INPUTTING_AMOUNT, keypadListener);

                break;
            case STEP_INSTALLMENT:

                amountText = this.getString(StringIds.caption_installment);
                lb.addLogoCaptionValue(DrawableRes.ic_installment, amountText, this.getString(StringIds.value_inputting), ItemId.ID_INSTALLMENT.ordinal());
                amountText = String.format("%s (%s)", promptTitle, amountText);

                keypadListener = new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object val) {
                        switch (eventType) {
                            case TYPE_KEYPAD_ENTER_CLICKED:

                                // The raw months and the formatted text are stored together; for
                                // example "12" becomes "12" plus the month unit through
                                // formatInstallment.
                                getPaymentData().setString(PaymentKey.PAYMENT_INSTALLMENT, (String) val);
                                getPaymentData().setString(PaymentKey.PAYMENT_INSTALLMENT_TEXT, formatInstallment((String) val));
                                currentStep = PaymentStep.STEP_GOING_SERVICE;
                                refreshView(true);
                                break;
                            case TYPE_KEYPAD_END_CLICKED:
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                };

                showKeypadDialog(amountText, "0", BaseDialog.InputMode.INPUTTING_INSTALLMENT, keypadListener);

                break;
            // Input is complete, so control passes to the payment or cancellation flow. The price
            // rows are still bound after the break.
            case STEP_GOING_SERVICE:
                resumeFlow();
                break;
            case STEP_FORM_RECEIPT:
                // The second section reuses VIEW_PRICE_INFO as its content id, so its buttons
                // reach the same branch of onItemAction.
                lb = this.addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);

                amountText = this.getString(StringIds.caption_result);
                lb.setTitle(amountText);
                lb.setContentResId(ViewSection.VIEW_PRICE_INFO.ordinal());

                if (resApprovalDate.length() > 0)
                    lb.addLogoCaptionValueWithAttribute(DrawableRes.ic_result, this.getString(StringIds.caption_result_approval_date), resApprovalDate, ItemId.ID_RESULT.ordinal(), ItemAttribute.ATTR_SUB_DETAIL_LIST);

                if (resApprovalTime.length() > 0)
                    lb.addLogoCaptionValueWithAttribute(DrawableRes.ic_result, this.getString(StringIds.caption_result_approval_time), resApprovalTime, ItemId.ID_RESULT.ordinal(), ItemAttribute.ATTR_SUB_DETAIL_LIST);

                if (resApprovalNo.length() > 0)
                    lb.addLogoCaptionValueWithAttribute(DrawableRes.ic_result, this.getString(StringIds.caption_result_approval_no), resApprovalNo, ItemId.ID_RESULT.ordinal(), ItemAttribute.ATTR_SUB_DETAIL_LIST);


                lb.addBar();

                // substring(4) drops the first four characters of the issuer and acquirer names,
                // so a stored non-empty name must be at least four characters long.
                if (resIssuer.length() > 0)
                    lb.addLogoCaptionValueWithAttribute(DrawableRes.ic_result, this.getString(StringIds.caption_result_issuer), resIssuer.substring(4), ItemId.ID_RESULT.ordinal(), ItemAttribute.ATTR_SUB_DETAIL_LIST);

                if (resAcquirer.length() > 0)
                    lb.addLogoCaptionValueWithAttribute(DrawableRes.ic_result, this.getString(StringIds.caption_result_acquirer), resAcquirer.substring(4), ItemId.ID_RESULT.ordinal(), ItemAttribute.ATTR_SUB_DETAIL_LIST);

                if (resCardNo.length() > 0)
                    lb.addLogoCaptionValueWithAttribute(DrawableRes.ic_result, this.getString(StringIds.caption_result_card_no), resCardNo, ItemId.ID_RESULT.ordinal(), ItemAttribute.ATTR_SUB_DETAIL_LIST);


                lb.addBar();

                if (resMessage.length() > 0)
                    lb.addLogoCaptionTextArea(DrawableRes.ic_document, this.getString(StringIds.caption_result_message), resMessage, ItemId.ID_RESULT.ordinal());

                // Without a configured printer the receipt is shared instead of printed
                if (getPaymentData().getString(PaymentKey.PAYMENT_LAST_TRAN_FLAG).equals(PaymentData.SWITCH_ON) && !cancellation) {
                    // An empty printer setting counts the same as the "none" value. Both lead to a
                    // share button instead of print.
                    if (PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).equals(getString(StringIds.printer_comm_none))
                            || PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).length() == 0){
                        // When the last-transaction flag is on and this is not already a
                        // cancellation, a "just cancellation" button sits next to share or print;
                        // otherwise only share or print is offered.
                        lb.addConfirmAndCancelButton(this.getString(StringIds.button_share), ItemId.ID_SHARE.ordinal(), this.getString(StringIds.button_just_cancellation), ItemId.ID_JUST_CANCELLATION.ordinal());
                    }else {
                        lb.addConfirmAndCancelButton(this.getString(StringIds.button_print), ItemId.ID_PRINT.ordinal(), this.getString(StringIds.button_just_cancellation), ItemId.ID_JUST_CANCELLATION.ordinal());
                    }
                } else {
                    if (PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).equals(getString(StringIds.printer_comm_none))
                            || PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).length() == 0){
                        lb.addButton(this.getString(StringIds.button_share), ItemId.ID_SHARE.ordinal());
                    }else {
                        lb.addButton(this.getString(StringIds.button_print), ItemId.ID_PRINT.ordinal());
                    }
                }

                // Without this listener, taps on the result buttons would not reach onItemAction.
                lb.setListener(this);
                break;
            default:
                break;
        }

        // Runs on every path, including after the keypad dialogs have been opened.
        super.bindAdapter();
    }

    /**
     * onCreateView keeps a non-null title, so it must be called before the view is created to
     * change the first prompts; later calls affect only the prompts built on later redraws.
     */
    protected void setPromptTitle(String title){
        promptTitle = title;
    }

    /**
     * Handles the three result buttons from the VIEW_PRICE_INFO section: share, just cancellation
     * and print. Ids from any other section are ignored.
     */
    @Override
    public void onItemAction(int viewId, int itemId) {
        if (viewId == ViewSection.VIEW_PRICE_INFO.ordinal()) {
            if (itemId == ItemId.ID_SHARE.ordinal()) {

                // Builds one "caption : value" line for each known key present in the payment
                // values with a non-null value. The lines follow HashMap iteration order, not the
                // order of the put calls, and each value is cast to String.
                StringBuilder sb = new StringBuilder();
                Map<String, Object> paymentData = this.getPaymentData().getValues();
                Map<String, String> paymentDataParse = new HashMap<String, String>();
                paymentDataParse.put(PaymentKey.PAYMENT_TITLE.toString(), getString(StringIds.caption_title));
                paymentDataParse.put(PaymentKey.PAYMENT_GOODS_PRICE.toString(), getString(StringIds.caption_amount));
                paymentDataParse.put(PaymentKey.PAYMENT_FEE.toString(), getString(StringIds.caption_service_charge));
                paymentDataParse.put(PaymentKey.PAYMENT_VAT.toString(), getString(StringIds.caption_surtax));
                paymentDataParse.put(PaymentKey.PAYMENT_TOTAL_AMOUNT.toString(), getString(StringIds.caption_total_amount));
                paymentDataParse.put(PaymentKey.PAYMENT_INSTALLMENT_TEXT.toString(), getString(StringIds.caption_installment));
                paymentDataParse.put(PaymentKey.PAYMENT_RESULT_APPROVAL_TIME.toString(), getString(StringIds.caption_result_approval_time));
                paymentDataParse.put(PaymentKey.PAYMENT_RESULT_APPROVAL_DATE.toString(), getString(StringIds.caption_result_approval_date));
                paymentDataParse.put(PaymentKey.PAYMENT_RESULT_APPROVAL_NO.toString(), getString(StringIds.caption_result_approval_no));
                paymentDataParse.put(PaymentKey.PAYMENT_RESULT_CARD_NO.toString(), getString(StringIds.caption_result_card_no));
                paymentDataParse.put(PaymentKey.PAYMENT_RESULT_ACQUIRER_NAME.toString().substring(4), getString(StringIds.caption_result_acquirer));
                paymentDataParse.put(PaymentKey.PAYMENT_RESULT_ISSUER_NAME.toString().substring(4), getString(StringIds.caption_result_issuer));
                paymentDataParse.put(PaymentKey.PAYMENT_RESULT_RECEIPT_MESSAGE.toString(), getString(StringIds.caption_result_message));

                // Each mapped key is checked against every stored key by equality, so only exact
                // key-name matches produce a line.
                for (String key : paymentDataParse.keySet()) {
                    for (String dataKey : paymentData.keySet()) {
                        if (key.equals(dataKey) && paymentData.get(dataKey) != null) {
                            sb.append(paymentDataParse.get(key))
                                    .append(" : ")
                                    .append((String) paymentData.get(dataKey))
                                    .append(System.getProperty("line.separator"));
                        }
                    }
                }

                // Sends the text as plain text through the system chooser, with the payment title
                // as subject.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.getPaymentData().getString(PaymentKey.PAYMENT_TITLE));
                shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                this.startActivity(Intent.createChooser(shareIntent, this.getString(StringIds.share_chooser_title)));
            } else if (itemId == ItemId.ID_JUST_CANCELLATION.ordinal()) {
                // Asks for confirmation first; only a confirm click runs requestCancellation, and
                // any other event leaves the result screen as it is.
                final String manualMessage = this.getString(StringIds.message_confirm);
                showMessageDialog(manualMessage, new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object val) {
                        switch (eventType) {
                            case TYPE_MESSAGE_CONFIRM_CLICKED:
                                requestCancellation();
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else if (itemId == ItemId.ID_PRINT.ordinal()) {

                try {
                    // The receipt is built from the raw JSON response stored with the payment; if
                    // it does not parse, the catch below only logs it and nothing is printed.
                    final JSONObject orgResponseJson = new JSONObject(getPaymentData().getString(PaymentKey.PAYMENT_JSON_STRING));
                    String electricUsage = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_ERECEIPT_USAGE.toString());
                    // Listener that reacts only to a print failure, by offering to share instead.
                    // A confirm click re-enters onItemAction with the share id.
                    BaseDialog.EventListener customListener = new BaseDialog.EventListener() {
                        @Override
                        public void onEvent(BaseDialog.EventType eventType, Object val) {

                            if (eventType == BaseDialog.EventType.TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT) {

                                // Offer sharing the receipt when printing failed
                                showMessageDialog(getString(StringIds.message_print_failed), new BaseDialog.EventListener() {
                                    @Override
                                    public void onEvent(BaseDialog.EventType eventType, Object val) {
                                        switch (eventType) {
                                            case TYPE_MESSAGE_CONFIRM_CLICKED:
                                                onItemAction(ViewSection.VIEW_PRICE_INFO.ordinal(), ItemId.ID_SHARE.ordinal());
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });

                            }
                        }
                    };


                    // The electronic-receipt setting is compared without regard to case with the
                    // enabled value. When it matches, confirm sends an electronic receipt and any
                    // other event from the dialog prints the paper receipt; otherwise paper is
                    // printed directly.
                    if(electricUsage.equalsIgnoreCase(getString(StringIds.setting_value_enabled))){

                        showMessageDialog(getString(StringIds.message_confirm),
                                new BaseDialog.EventListener() {
                                    @Override
                                    public void onEvent(BaseDialog.EventType eventType, Object val) {
                                        switch (eventType) {
                                            case TYPE_MESSAGE_CONFIRM_CLICKED:
                                                printElectronicReceipt(orgResponseJson, customListener);
                                                break;
                                            default:
                                                printReceiptContents(orgResponseJson, customListener, getString(StringIds.receipt_print_caption), getString(StringIds.receipt_print_caption));
                                        }
                                    }
                                });

                    }else{
                        // Both caption arguments get the same string.
                        printReceiptContents(orgResponseJson, customListener, getString(StringIds.receipt_print_caption), getString(StringIds.receipt_print_caption));
                    }

                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
        }
    }
}
