/*
 * Runs a card approval or cancellation as a chain of keypad dialogs, hands the collected values to
 * an external payment app, and then shows a receipt page with share, print and cancel buttons. The
 * mode is taken from the deal type in the payment data, which fixes the first step. refreshScreen
 * rebuilds the summary list for the current step and opens that step's keypad. Each keypad
 * callback stores its value, moves currentStep on and calls refreshScreen again. The receipt step
 * is entered from the payment-flow listener, and its buttons come back through onItemAction.
 */
package service.vcat.smartro.com.vcat.ui.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.PaymentData;
import service.vcat.smartro.com.vcat.ui.PaymentScreen;
import service.vcat.smartro.com.vcat.ui.PaymentSettingFragment;
import service.vcat.smartro.com.vcat.ui.ResourceIds;
import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.util.InputValidator;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;
import service.vcat.smartro.com.vcat.ui.util.PreferenceStore;

/**
 * Card payment screen: asks for the payment values step by step, starts the
 * payment app and shows the receipt.
 */
public class PaymentFragment extends PaymentScreen implements ItemListBuilder.ItemListener {
    /**
     * Step whose input is asked for next; this default is always replaced in onCreateView, and
     * keypad callbacks and flow events move it on between refreshScreen calls.
     */
    private PaymentStep currentStep = PaymentStep.STEP_AMOUNT;
    /**
     * Steps handled in refreshScreen are APP_DATE, APP_NO, AMOUNT, INSTALLMENT, GOING_SERVICE,
     * FORM_RECEIPT and CUSTOMER_ADD_INFO; any other value only redraws the summary list and opens
     * no dialog.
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
        STEP_CUSTOMER_ADD_INFO,
    }
    protected PaymentStep getCurrentStep() {
        return currentStep;
    }
    /**
     * A new value takes effect only on the next refreshScreen call, which also lets a non-empty
     * focusing step in the payment data override it.
     */
    protected void setCurrentStep(PaymentStep currentStep) {
        this.currentStep = currentStep;
    }
    /**
     * A title set before onCreateView is kept, because onCreateView fills in a default only while
     * the field is still null.
     */
    protected void setTitle(String title) {
        this.title = title;
    }
    private String title;
    /**
     * Starting step of the current mode (APP_DATE for cancellation, AMOUNT for approval);
     * STEP_CUSTOMER_ADD_INFO jumps back to it.
     */
    private PaymentStep baseStep = null;
    /**
     * True while in cancellation mode; it is set in onCreateView, startCancellation and the
     * cancellation flow listener.
     */
    private Boolean cancellation = Boolean.FALSE;
    protected boolean isCancellation() {
        return cancellation;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only the exact deal type "cancellation" selects cancellation mode; any other value,
        // including an empty one, means approval.
        this.cancellation = "cancellation".equals(getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE)) ? true :  false;
        PaymentStep currentStep;
        if(this.cancellation) {
            currentStep =PaymentStep.STEP_APP_DATE;
        } else {
            currentStep =PaymentStep.STEP_AMOUNT;
        }
        this.currentStep = currentStep;
        baseStep = currentStep;
        if(title == null) {
            title = cancellation? getString(ResourceIds.StringIds.title_card_cancellation): getString(ResourceIds.StringIds.title_card_approval);
        }
        // The first draw passes false, so the keyboard is not hidden before the first keypad
        // dialog opens.
        showListPage(title);
        refreshScreen(false);
        return getRootLayout();
    }
    /**
     * 카드결제정보 입력결과 초기화
     */
    protected void refreshScreen(boolean keyboardFocusing) {
        // All values are read up front and treated as non-null strings, with an empty string
        // meaning "not set", so each summary row below is added only when its value is non-empty.
        PaymentData data = getPaymentData();
        String appDate = data.getString(PaymentData.PaymentKey.PAYMENT_APPROVAL_DATE);
        String appNo = data.getString(PaymentData.PaymentKey.PAYMENT_APPROVAL_NO);
        String instText = data.getString(PaymentData.PaymentKey.PAYMENT_INSTALLMENT_TEXT);
        String amount = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_GOODS_PRICE);
        String surTax = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_VAT);
        String srvcCharge = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_FEE);
        String totAmount = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_TOTAL_AMOUNT);
        String resultApprovalDate = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_DATE);
        String resultApprovalTime = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_TIME);
        String resultApprovalNo = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_NO);
        String resultIssuerName = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_ISSUER_NAME);
        String resultAcquirerName = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_ACQUIRER_NAME);
        String resultReceiptMessage = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_RECEIPT_MESSAGE);
        String resultCardNo = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_CARD_NO);
        // Every keypad callback calls back with true, so the keyboard from the previous input is
        // hidden before the next dialog.
        if(keyboardFocusing) {
            super.hideKeyboard();
        }
        // A non-empty focusing step in the payment data overrides currentStep by enum name;
        // valueOf throws IllegalArgumentException for a name that is not a PaymentStep constant.
        String focusingStepText = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_FOCUSING_STEP);
        if (focusingStepText.length() > 0) {
            currentStep = PaymentStep.valueOf(focusingStepText);
        }
        // Rows are added to one caption-and-detail section whose content id is the VIEW_PRICE_INFO
        // ordinal, and each row carries an ItemId ordinal.
        ItemListBuilder builder = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
        builder.setTitle(getString(ResourceIds.StringIds.caption_payment_info));
        builder.setContentResId(ViewSection.VIEW_PRICE_INFO.ordinal());
        // Cancellation shows the original approval date and number and the total formatted with a
        // sign; approval shows amount, service charge, surtax and total without a sign.
        if(cancellation) {
            if(appDate.length() > 0) {
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_approval_info, getString(ResourceIds.StringIds.caption_approval_date) , appDate, ItemId.ID_APP_DATE.ordinal());
            }
            if(appNo.length() > 0) {
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_text, getString(ResourceIds.StringIds.caption_approval_no), appNo, ItemId.ID_APP_NO.ordinal());
            }
            if(totAmount.length() > 0) {
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_total_amount, getString(ResourceIds.StringIds.caption_total_amount), formatAmountWithSign(totAmount, cancellation), ItemId.ID_TOTAL_CHARGE.ordinal());
            }
        } else {
            if(amount.length() > 0) {
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_amount, getString(ResourceIds.StringIds.caption_amount), formatAmount(amount), ItemId.ID_AMOUNT.ordinal());
            }
            if(srvcCharge.length() > 0) {
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_charge, getString(ResourceIds.StringIds.caption_service_charge), formatAmount(srvcCharge), ItemId.ID_SERVICE_CHARGE.ordinal());
            }
            if(surTax.length() > 0) {
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_charge, getString(ResourceIds.StringIds.caption_surtax), formatAmount(surTax), ItemId.ID_SURTAX.ordinal());
            }

            if (totAmount.length() > 0) {
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_total_amount, getString(ResourceIds.StringIds.caption_total_amount), formatAmount(totAmount), ItemId.ID_TOTAL_CHARGE.ordinal());
            }

        }
        // The installment text is shown in both modes once it has been set by the amount or
        // installment step.
        if(instText.length() > 0) {
            builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_installment, getString(ResourceIds.StringIds.caption_installment), instText, ItemId.ID_INSTALLMENT.ordinal());
        }
        // Each input step adds a placeholder "inputting" row for the value being asked for and
        // opens a keypad. Enter stores the value, advances currentStep and redraws; End ends the
        // transaction without storing anything.
        switch(currentStep) {
            case STEP_CUSTOMER_ADD_INFO: {
                // Jumps back to the mode's starting step and redraws from there; the outer call
                // then still reaches bindAdapter.
                currentStep = baseStep;
                refreshScreen(true);
                break;
            }
            case STEP_APP_DATE: {
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_approval_info, getString(ResourceIds.StringIds.caption_approval_date) , getString(ResourceIds.StringIds.value_inputting), ItemId.ID_APP_DATE.ordinal());
                // With title T and caption C this yields "T (C, YYMMDD)", and the keypad below
                // accepts at most 6 digits to match that date format.
                String title = String.format("%s (%s, YYMMDD)", this.title, getString(ResourceIds.StringIds.caption_approval_date));
                showKeypadDialog(title, null, BaseDialog.InputMode.INPUTTING_NUMBER,
                        6, new BaseDialog.EventListener() {
                            @Override
                            public void onEvent(BaseDialog.EventType eventType, Object arg) {
                                switch (eventType) {
                                    case TYPE_KEYPAD_ENTER_CLICKED:
                                        getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_APPROVAL_DATE, (String) arg);
                                        // Cancellation asks for date, then approval number, then
                                        // amount.
                                        currentStep = PaymentStep.STEP_APP_NO;
                                        refreshScreen(true);
                                        break;
                                    case TYPE_KEYPAD_END_CLICKED:
                                        finishTransaction();
                                        break;
                                }
                            }
                        });
            } break;
            case STEP_APP_NO: {
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_approval_info, getString(ResourceIds.StringIds.caption_approval_no) , getString(ResourceIds.StringIds.value_inputting), ItemId.ID_APP_NO.ordinal());
                String title = String.format("%s (%s)", this.title, getString(ResourceIds.StringIds.caption_approval_no));
                // The approval number keypad accepts at most 12 digits.
                showKeypadDialog(title, null, BaseDialog.InputMode.INPUTTING_NUMBER,
                        12, new BaseDialog.EventListener() {
                            @Override
                            public void onEvent(BaseDialog.EventType eventType, Object arg) {
                                switch (eventType) {
                                    case TYPE_KEYPAD_ENTER_CLICKED:
                                        getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_APPROVAL_NO, (String) arg);
                                        currentStep = PaymentStep.STEP_AMOUNT;
                                        refreshScreen(true);
                                        break;
                                    case TYPE_KEYPAD_END_CLICKED:
                                        finishTransaction();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            } break;
            // Shared by both modes; only the caption differs, showing total amount when cancelling
            // and amount when approving.
            case STEP_AMOUNT: {
                String sTai = getString(ResourceIds.StringIds.caption_amount);
                if (cancellation) {
                    sTai = getString(ResourceIds.StringIds.caption_total_amount);
                }
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_total_amount, sTai, getString(ResourceIds.StringIds.value_inputting), ItemId.ID_TOTAL_CHARGE.ordinal());

                String title = String.format("%s (%s)", this.title, sTai);
                // The amount keypad starts at "0" and, unlike the date and number steps, is given
                // no length limit.
                showKeypadDialog(title, "0", BaseDialog.InputMode.INPUTTING_AMOUNT, new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object arg) {
                        String amount = (String) arg;
                        switch (eventType) {
                            case TYPE_KEYPAD_ENTER_CLICKED:
                                // updateAmounts receives the raw entered string and the mode
                                // before the installment decision is made.
                                updateAmounts(cancellation, amount);
                                // For example, with installments allowed from 50000, entering
                                // "30000" skips the installment step and records "0" as a lump
                                // sum.
                                if (isInstallmentAvailable(amount)) {
                                    currentStep = PaymentStep.STEP_INSTALLMENT;
                                } else {
                                    // Both the raw value "0" and its display text are stored, so
                                    // the summary row and the payment app see a lump sum.
                                    getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_INSTALLMENT, "0");
                                    getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_INSTALLMENT_TEXT, formatInstallmentText("0"));
                                    currentStep = PaymentStep.STEP_GOING_SERVICE;
                                }
                                refreshScreen(true);
                                break;
                            case TYPE_KEYPAD_END_CLICKED:
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                });
            } break;
            // Reached only when isInstallmentAvailable accepted the entered amount.
            case STEP_INSTALLMENT: {
                builder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_installment, getString(ResourceIds.StringIds.caption_installment), getString(ResourceIds.StringIds.value_inputting), ItemId.ID_INSTALLMENT.ordinal());
                String title = String.format("%s (%s)", this.title, getString(ResourceIds.StringIds.caption_installment));
                showKeypadDialog(title, "0", BaseDialog.InputMode.INPUTTING_INSTALLMENT, new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object arg) {
                        switch (eventType) {
                            case TYPE_KEYPAD_ENTER_CLICKED:
                                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_INSTALLMENT, (String) arg);
                                // The raw keypad value is kept alongside its display form; for
                                // example "3" becomes "03" followed by the month suffix.
                                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_INSTALLMENT_TEXT, formatInstallmentText((String) arg));
                                currentStep = PaymentStep.STEP_GOING_SERVICE;
                                refreshScreen(true);
                                break;
                            case TYPE_KEYPAD_END_CLICKED:
                                finishTransaction();
                                break;
                        }
                    }
                });
            } break;
            case STEP_GOING_SERVICE: {
                // Opens no dialog; this checks that the payment app is installed and starts the
                // flow whose listener later ends the transaction or opens the receipt step.
                checkAppInstalledAndPay();
            } break;
            case STEP_FORM_RECEIPT: {
                // Adds a second section for the receipt, reusing the VIEW_PRICE_INFO content id so
                // its buttons reach the same branch of onItemAction.
                builder = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
                builder.setTitle(getString(ResourceIds.StringIds.caption_receipt));
                builder.setContentResId(ViewSection.VIEW_PRICE_INFO.ordinal());

                if(resultApprovalDate.length() > 0) {
                    builder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_result, getString(ResourceIds.StringIds.caption_result_approval_date), resultApprovalDate, ItemId.ID_RESULT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
                }
                if(resultApprovalTime.length() > 0) {
                    builder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_result, getString(ResourceIds.StringIds.caption_result_approval_time), resultApprovalTime, ItemId.ID_RESULT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
                }
                if(resultApprovalNo.length() > 0) {
                    builder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_result, getString(ResourceIds.StringIds.caption_result_approval_no), resultApprovalNo, ItemId.ID_RESULT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
                }
                builder.addBar();
                if(resultIssuerName.length() > 0) {
                    // The first four characters of the issuer name are dropped before display; the
                    // acquirer name below is cut the same way.
                    builder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_result, getString(ResourceIds.StringIds.caption_result_issuer_name), resultIssuerName.substring(4), ItemId.ID_RESULT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
                }
                if(resultAcquirerName.length() > 0) {
                    builder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_result, getString(ResourceIds.StringIds.caption_result_acquirer_name), resultAcquirerName.substring(4), ItemId.ID_RESULT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
                }
                if(resultCardNo.length() > 0) {
                    builder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_result, getString(ResourceIds.StringIds.caption_result_card_no), resultCardNo, ItemId.ID_RESULT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
                }
                builder.addBar();
                if(resultReceiptMessage.length() > 0) {
                    builder.addLogoCaptionTextArea(ResourceIds.DrawableRes.ic_text, getString(ResourceIds.StringIds.caption_result_receipt_message), resultReceiptMessage, ItemId.ID_RESULT.ordinal());
                }
                // The extra "just cancellation" button is offered only in approval mode and only
                // when the last-transaction flag equals SWITCH_ON.
                if(getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_LAST_TRAN_FLAG).equals(PaymentData.SWITCH_ON) && !cancellation) {
                    String btnTitle;
                    ItemId itemId;

                    // An empty printer-connection setting, or one equal to the "none" string,
                    // gives a share button; any other value gives a print button.
                    if(PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).equals(getString(ResourceIds.StringIds.printer_comm_none)) || PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).length() == 0) {
                        btnTitle = getString(ResourceIds.StringIds.button_share);
                        itemId = ItemId.ID_SHARE;
                    } else {
                        btnTitle = getString(ResourceIds.StringIds.button_print);
                        itemId = ItemId.ID_PRINT;
                    }
                    builder.addConfirmAndCancelButton(btnTitle, itemId.ordinal(), getString(ResourceIds.StringIds.button_just_cancellation), ItemId.ID_JUST_CANCELLATION.ordinal());
                } else {
                    // Without the cancel option a single share or print button is added, chosen by
                    // the same printer-connection rule.
                    String btnTitle;
                    ItemId itemId;
                    if(PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).equals(getString(ResourceIds.StringIds.printer_comm_none)) || PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).length() == 0) {
                        btnTitle = getString(ResourceIds.StringIds.button_share);
                        itemId = ItemId.ID_SHARE;
                    } else {
                        btnTitle = getString(ResourceIds.StringIds.button_print);
                        itemId = ItemId.ID_PRINT;
                    }
                    builder.addButton(btnTitle, itemId.ordinal());
                }
                // Receipt button taps are routed to onItemAction on this fragment.
                builder.setListener(this);
            } break;
        }
        // Binding runs after the switch, so each nested refreshScreen call binds its own list as
        // well.
        super.bindAdapter();
    }
    /**
     * Ordinals of these constants are passed as content ids; only VIEW_PRICE_INFO is used in this
     * class.
     */
    private enum ViewSection {
        VIEW_PRICE_INFO,
        VIEW_APPROVAL_INFO,
    }
    /**
     * Ordinals serve as row and button ids; the rows and onItemAction both use ordinal(), so
     * reordering keeps them consistent within this class.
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
        ID_PRINT,
    }
    @Override
    public void onItemAction(int viewSection, int itemPosition) {
        if (viewSection == ViewSection.VIEW_PRICE_INFO.ordinal()) {
            if (itemPosition == ItemId.ID_SHARE.ordinal()) {
                StringBuilder sb = new StringBuilder();
                Map<String, Object> values = getPaymentData().getValues();
                // Maps payment-data key names to display captions; only the keys listed here end
                // up in the shared text.
                Map<String, String> map = new HashMap<>();
                map.put(PaymentData.PaymentKey.PAYMENT_TITLE.toString(), getString(ResourceIds.StringIds.caption_share_title));
                map.put(PaymentData.PaymentKey.PAYMENT_GOODS_PRICE.toString(), getString(ResourceIds.StringIds.caption_amount));
                map.put(PaymentData.PaymentKey.PAYMENT_FEE.toString(), getString(ResourceIds.StringIds.caption_service_charge));
                map.put(PaymentData.PaymentKey.PAYMENT_VAT.toString(), getString(ResourceIds.StringIds.caption_surtax));
                map.put(PaymentData.PaymentKey.PAYMENT_TOTAL_AMOUNT.toString(), getString(ResourceIds.StringIds.caption_total_amount));
                map.put(PaymentData.PaymentKey.PAYMENT_INSTALLMENT_TEXT.toString(), getString(ResourceIds.StringIds.caption_installment));
                map.put(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_TIME.toString(), getString(ResourceIds.StringIds.caption_result_approval_time));
                map.put(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_DATE.toString(), getString(ResourceIds.StringIds.caption_result_approval_date));
                map.put(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_NO.toString(), getString(ResourceIds.StringIds.caption_result_approval_no));
                map.put(PaymentData.PaymentKey.PAYMENT_RESULT_CARD_NO.toString(), getString(ResourceIds.StringIds.caption_result_card_no));
                map.put(PaymentData.PaymentKey.PAYMENT_RESULT_ACQUIRER_NAME.toString().substring(4), getString(ResourceIds.StringIds.caption_result_acquirer_name));
                map.put(PaymentData.PaymentKey.PAYMENT_RESULT_ISSUER_NAME.toString().substring(4), getString(ResourceIds.StringIds.caption_result_issuer_name));
                map.put(PaymentData.PaymentKey.PAYMENT_RESULT_RECEIPT_MESSAGE.toString(), getString(ResourceIds.StringIds.caption_result_receipt_message));
                // For each caption key, the matching non-null value in the payment data is
                // appended as "caption : value" plus the line separator. Keys missing from the
                // data are skipped, and line order follows HashMap iteration, not the order of the
                // put calls.
                for (String key: map.keySet()) {
                    for (String k: values.keySet()) {
                        if (key.equals(k) && values.get(k) != null) {
                            sb.append(map.get(key)).append(" : ").append((String) values.get(k)).append(System.getProperty("line.separator"));
                        }
                    }
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The subject comes from the PAYMENT_TITLE value in the payment data; the chooser
                // lets the user pick the target app.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_TITLE));
                sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                Intent shareIntent = Intent.createChooser(sendIntent, getString(ResourceIds.StringIds.share_chooser_title));
                startActivity(shareIntent);
            } else if (itemPosition == ItemId.ID_JUST_CANCELLATION.ordinal()) {
                // The cancellation starts only on the confirm button; any other dialog event does
                // nothing.
                showPersistentMessageDialog(getString(ResourceIds.StringIds.message_confirm_action), new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object arg) {
                        switch (eventType) {
                            case TYPE_MESSAGE_CONFIRM_CLICKED:
                                startCancellation();
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else if (itemPosition == ItemId.ID_PRINT.ordinal()) {
                try {
                    // The receipt is built from the JSON string stored in the payment data; a
                    // parse failure is caught by the catch below and only logged.
                    final JSONObject json = new JSONObject(getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_JSON_STRING));
                    String isUsageEReceipt = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_ERECEIPT_USAGE.toString());
                    // Reacts only to a print failure, showing a message whose confirm button falls
                    // back to sharing the receipt as text.
                    final BaseDialog.EventListener printListener = new BaseDialog.EventListener() {
                        @Override
                        public void onEvent(BaseDialog.EventType eventType, Object arg) {
                            switch (eventType) {
                                case TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT:
                                    showPersistentMessageDialog(getString(ResourceIds.StringIds.message_print_failed), new BaseDialog.EventListener() {
                                        @Override
                                        public void onEvent(BaseDialog.EventType eventType, Object arg) {
                                            switch (eventType) {
                                                case TYPE_MESSAGE_CONFIRM_CLICKED:
                                                    // Reuses the share branch of this method with the
                                                    // same section and item ids the share button sends.
                                                    onItemAction(ViewSection.VIEW_PRICE_INFO.ordinal(), ItemId.ID_SHARE.ordinal());
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    };
                    // The setting is compared case-insensitively; when enabled, confirm prints the
                    // electronic receipt and any other dialog event prints the paper receipt
                    // instead.
                    if (isUsageEReceipt.equalsIgnoreCase(getString(ResourceIds.StringIds.ereceipt_usage_enabled))) {
                        showPersistentMessageDialog(getString(ResourceIds.StringIds.message_confirm_action), new BaseDialog.EventListener() {
                            @Override
                            public void onEvent(BaseDialog.EventType eventType, Object arg) {
                                switch (eventType) {
                                    case TYPE_MESSAGE_CONFIRM_CLICKED:
                                        printElectronicReceipt(json, printListener);
                                        break;
                                    default:
                                        printReceiptContents(json, printListener, getString(ResourceIds.StringIds.receipt_label), getString(ResourceIds.StringIds.receipt_label));
                                        break;
                                }
                            }
                        });
                    } else {
                        // Without the electronic receipt setting, the paper receipt is printed
                        // with the same label for both label arguments.
                        printReceiptContents(json, printListener, getString(ResourceIds.StringIds.receipt_label), getString(ResourceIds.StringIds.receipt_label));
                    }
                } catch (Exception e) {
                    // Any exception in the print path is logged without showing anything to the
                    // user.
                    LogUtil.logException(e);
                }
            }
        }
    }
    /**
     * Starts the external payment flow for an approval. Close and confirm events end the
     * transaction, and a receipt-print failure event opens the receipt step.
     */
    protected void onReceiptPrintFailed() {
        this.startPaymentFlow(new BaseDialog.EventListener() {
            @Override
            public void onEvent(BaseDialog.EventType eventType, Object arg) {
                switch(eventType) {
                    case TYPE_PROGRESS_CLOSE_CLICK:
                    case TYPE_MESSAGE_CONFIRM_CLICKED:
                    case TYPE_MESSAGE_CLOSE_CLICKED: {
                        finishTransaction();
                    }break;
                    case TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT: {
                        currentStep = PaymentStep.STEP_FORM_RECEIPT;
                        // Restores the header title before the receipt page is drawn.
                        setTitleText(title);
                        refreshScreen(true);
                    }break;
                }
            }
        });
    }
    /**
     * Same as onReceiptPrintFailed, but the print-failure event also sets the item listener from
     * the payment data and re-derives mode and title before drawing the receipt.
     */
    protected void onReceiptPrintFailedCancellation() {
        this.startPaymentFlow(new BaseDialog.EventListener() {
            @Override
            public void onEvent(BaseDialog.EventType eventType, Object arg) {
                switch(eventType) {
                    case TYPE_PROGRESS_CLOSE_CLICK:
                    case TYPE_MESSAGE_CONFIRM_CLICKED:
                    case TYPE_MESSAGE_CLOSE_CLICKED: {
                        finishTransaction();
                    }break;
                    case TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT: {
                        currentStep = PaymentStep.STEP_FORM_RECEIPT;
                        setItemListener(getPaymentData());
                        // Mode and title are recomputed from the current deal type in the payment
                        // data rather than kept from onCreateView.
                        cancellation = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE).equals("cancellation") ? true :  false;
                        title = cancellation ? getString(ResourceIds.StringIds.title_card_cancellation) : getString(ResourceIds.StringIds.title_card_approval);
                        refreshScreen(true);
                    }break;
                }
            }
        });
    }
    /**
     * Installment setting "1" always allows installments; "2" allows them only when the amount is
     * numeric and at least the stored minimum; any other value, or an empty setting, gives false.
     */
    private boolean isInstallmentAvailable(String amount) {
        String installment = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT.toString());
        if (installment.length() > 0) {
            // The setting must hold an integer string, because Integer.parseInt throws
            // NumberFormatException otherwise; it is parsed once for each comparison.
            if (Integer.parseInt(installment) == 1) {
                return true;
            } else if (Integer.parseInt(installment) == 2) {
                // The minimum is parsed as an int and the amount as a long; with a minimum of
                // 50000, "50000" gives true, "49999" gives false, and a non-numeric amount gives
                // false.
                int minimumAmount = Integer.parseInt(PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT_MINIMUM_AMOUNT.toString()));
                if (InputValidator.isNumeric(amount) &&
                        minimumAmount <= Long.parseLong(amount)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 취소 시작
     */
    private void startCancellation() {
        // Changes the fragment into cancellation mode and writes the deal type, so the flow
        // started by checkAppInstalledAndPay runs the cancellation variant; any exception is only
        // logged.
        try {
            cancellation = true;
            getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE, "cancellation");
            checkAppInstalledAndPay();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
    /**
     * Numeric input becomes display text: 0 gives the lump-sum string, 3 gives "03" plus the month
     * suffix, 12 gives "12" plus the suffix; non-numeric input is returned unchanged.
     */
    private String formatInstallmentText(String value) {
        if (InputValidator.isNumeric(value)) {
            if(Long.parseLong(value) == 0) {
                value = getString(ResourceIds.StringIds.installment_lump_sum);
            } else {
                value = String.format("%02d%s", Long.parseLong(value), getActivity().getString(ResourceIds.StringIds.installment_month_suffix));
            }
        }
        return value;
    }
    /**
     * Starts the external payment app flow, or asks the user to install the app first; either
     * choice in that install dialog ends the transaction.
     */
    protected void checkAppInstalledAndPay() {
        boolean isInstall = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is missing; the empty
            // catch leaves isInstall false.
            getActivity().getPackageManager().getPackageInfo("com.anbkorea.cellfie.smartro", 0);
            isInstall = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (!isInstall) {
            final AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
            builder.setMessage(ResourceIds.StringIds.message_install_payment_app);
            builder.setPositiveButton(getString(ResourceIds.StringIds.button_install), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the package's Google Play store page in a viewer activity, then
                    // dismisses the dialog and ends the transaction.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.anbkorea.cellfie.smartro"));
                    startActivity(intent);
                    dialog.dismiss();
                    finishTransaction();
                }
            });
            builder.setNegativeButton(getString(ResourceIds.StringIds.button_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finishTransaction();
                }
            });
            builder.show();
            // Stops here so no flow starts without the app.
            return;
        }
        // app to app
        getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_APP_TO_APP, "y");
        // Chooses the listener variant by the current mode; startCancellation sets the mode to
        // cancellation before it calls this method.
        if (cancellation) {
            onReceiptPrintFailedCancellation();
        } else {
            onReceiptPrintFailed();
        }
    }
}
