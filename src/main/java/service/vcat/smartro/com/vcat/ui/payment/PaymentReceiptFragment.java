/*
 * Runs a cash-receipt approval or cancellation screen as a step machine. Each call to renderStep
 * rebuilds a summary list from the shared PaymentData, then opens one dialog for the current step.
 * That dialog's listener stores the answer, moves stepType on and calls renderStep again. Approval
 * asks for type, amount and personal ID, skipping the ID for a no-ID choice, then starts the
 * service. Cancellation first asks for approval date, approval number and cancel reason, then
 * joins at the type step. If printing fails in the service, the screen switches to a result view
 * whose share and print buttons are handled in onItemAction. cancelMode and title are set in
 * onCreateView and read by every later render.
 */
package service.vcat.smartro.com.vcat.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.PaymentData;
import service.vcat.smartro.com.vcat.ui.PaymentScreen;
import service.vcat.smartro.com.vcat.ui.PaymentSettingFragment;
import service.vcat.smartro.com.vcat.ui.ResourceIds;
import service.vcat.smartro.com.vcat.ui.UICore;
import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog.EventListener;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog.EventType;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;
import service.vcat.smartro.com.vcat.ui.util.PreferenceStore;

/**
 * Only the result card built in STEP_FORM_RECEIPT registers this fragment as its ItemListener, so
 * onItemAction serves just the share and print buttons of that card.
 */
public class PaymentReceiptFragment extends PaymentScreen implements ItemListBuilder.ItemListener {

    /**
     * States of the input sequence. The names double as the strings accepted from
     * PAYMENT_FOCUSING_STEP through valueOf, so renaming a constant changes which stored values
     * are recognised.
     */
    private enum PaymentStep {
        STEP_APP_DATE, STEP_APP_NO, STEP_CANCEL_REASON, STEP_TYPE, STEP_PERSONAL_ID, STEP_AMOUNT, STEP_GOING_SERVICE, STEP_FORM_RECEIPT,
    }

    /**
     * Ordinals of these constants are the item ids given to ItemListBuilder. Many summary rows
     * share ID_CASH_TYPE, and onItemAction compares only against ID_SHARE and ID_PRINT. Both sides
     * use ordinal(), so reordering stays consistent within this class.
     */
    private enum ReceiptItemId {
        ID_CASH_TYPE, ID_APP_DATE, ID_APP_NO, ID_AMOUNT, ID_SURTAX, ID_SERVICE_CHARGE, ID_TOTAL_CHARGE, ID_RESULT, ID_SHARE, ID_PRINT,
    }

    /**
     * The VIEW_PRICE_INFO ordinal is set as the content id of the result card and is what
     * onItemAction expects as its id argument.
     */
    private enum ReceiptView {
        VIEW_PRICE_INFO, VIEW_APPROVAL_INFO,
    }


    /**
     * Placeholder only; onCreateView sets the real first step before the first render.
     */
    private PaymentStep stepType = PaymentStep.STEP_TYPE;
    /**
     * Boxed but only used through auto-unboxing. It is decided from PAYMENT_DEAL_TYPE in
     * onCreateView and again when a print failure opens the result view.
     */
    private Boolean cancelMode = false;
    /**
     * Prefix of every dialog caption. It stays null until onCreateView, so String.format would
     * print "null" if a render happened earlier.
     */
    private String title = null;

    /**
     * Reads every displayed value before building anything. A listener that stores an answer and
     * then calls renderStep(true) therefore sees that answer in the new summary. Pass
     * refresh=false only when the list is still empty.
     */
    private void renderStep(boolean refresh) {
        PaymentData paymentData = getPaymentData();
        // Every value here is later tested with length(), so getString must give a non-null
        // string; a zero-length value is treated as not entered and its row is left out.
        String cashInputType = paymentData.getString(PaymentData.PaymentKey.PAYMENT_CASH_INPUT_TYPE);
        String personalNo = paymentData.getString(PaymentData.PaymentKey.PAYMENT_PERSONAL_NO);
        String approvalDate = paymentData.getString(PaymentData.PaymentKey.PAYMENT_APPROVAL_DATE);
        String approvalNo = paymentData.getString(PaymentData.PaymentKey.PAYMENT_APPROVAL_NO);
        String cashCancelReasonType = paymentData.getString(PaymentData.PaymentKey.PAYMENT_CASH_CANCEL_REASON_TYPE);

        String goodsPrice = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_GOODS_PRICE);
        String vat = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_VAT);
        String fee = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_FEE);
        String totalAmount = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_TOTAL_AMOUNT);

        String resultApprovalDate = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_DATE);
        String resultApprovalTime = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_TIME);
        String resultApprovalNo = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_NO);
        String resultReceiptMessage = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_RECEIPT_MESSAGE);
        String resultCardNo = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_RESULT_CARD_NO);

        // Clears the rows of the previous step; without it each render would stack another summary
        // card under the old one.
        if (refresh)
            super.clearItems();

        // A non-empty PAYMENT_FOCUSING_STEP replaces the current step by name; valueOf throws
        // IllegalArgumentException for a string that is no PaymentStep name.
        String focusingStep =
                getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_FOCUSING_STEP);
        if (focusingStep.length() > 0)
            stepType = PaymentStep.valueOf(focusingStep);

        // The summary card comes first on every render; the switch below may add a pending row to
        // this same builder.
        ItemListBuilder itemListBuilder =
                addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
        itemListBuilder.setTitle(getString(ResourceIds.StringIds.payment_info));

        // Rows appear only for values already entered, so the summary grows as the steps advance.
        if (cashInputType.length() > 0)
            itemListBuilder
                    .addLogoCaptionValue(ResourceIds.DrawableRes.ic_cash_type, getString(ResourceIds.StringIds.cash_input_type),
                            cashInputType, PaymentReceiptFragment.ReceiptItemId.ID_CASH_TYPE.ordinal());

        if (personalNo.length() > 0)
            itemListBuilder
                    .addLogoCaptionValue(ResourceIds.DrawableRes.ic_personal_no, getString(ResourceIds.StringIds.personal_no),
                            personalNo, PaymentReceiptFragment.ReceiptItemId.ID_CASH_TYPE.ordinal());

        // Cancellation shows the original approval date, number, reason and a signed total.
        // Approval instead shows goods price, fee, VAT and an unsigned total.
        if (cancelMode) {
            if (approvalDate.length() > 0)
                itemListBuilder
                        .addLogoCaptionValue(ResourceIds.DrawableRes.ic_approval_date, getString(ResourceIds.StringIds.approval_date),
                                approvalDate, PaymentReceiptFragment.ReceiptItemId.ID_CASH_TYPE.ordinal());

            if (approvalNo.length() > 0)
                itemListBuilder
                        .addLogoCaptionValue(ResourceIds.DrawableRes.ic_approval_no, getString(ResourceIds.StringIds.approval_no),
                                approvalNo, PaymentReceiptFragment.ReceiptItemId.ID_CASH_TYPE.ordinal());

            if (cashCancelReasonType.length() > 0) {
                itemListBuilder
                        .addLogoCaptionValue(ResourceIds.DrawableRes.ic_cancel_reason, getString(ResourceIds.StringIds.cancel_reason),
                                cashCancelReasonType, PaymentReceiptFragment.ReceiptItemId.ID_CASH_TYPE.ordinal());
            }

            if (totalAmount.length() > 0) {
                // cancelMode is always true in this branch, so the sign formatting is always asked
                // for here.
                itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_total_amount,
                        getString(ResourceIds.StringIds.total_amount), formatAmountWithSign(totalAmount, cancelMode),
                        PaymentReceiptFragment.ReceiptItemId.ID_TOTAL_CHARGE.ordinal());
            }
        } else {
            // Display order is goods price, fee, VAT, total, matching the breakdown a customer
            // reads down the card.
            if (goodsPrice.length() > 0) {
                itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_goods_price,
                        getString(ResourceIds.StringIds.goods_price), formatAmount(goodsPrice),
                        PaymentReceiptFragment.ReceiptItemId.ID_AMOUNT.ordinal());
            }

            if (fee.length() > 0) {
                itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_charge,
                        getString(ResourceIds.StringIds.service_fee), formatAmount(fee),
                        PaymentReceiptFragment.ReceiptItemId.ID_SERVICE_CHARGE.ordinal());
            }

            if (vat.length() > 0) {
                itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_charge,
                        getString(ResourceIds.StringIds.vat), formatAmount(vat),
                        PaymentReceiptFragment.ReceiptItemId.ID_SURTAX.ordinal());
            }

            if (totalAmount.length() > 0) {
                itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_total_amount,
                        getString(ResourceIds.StringIds.total_amount), formatAmount(totalAmount),
                        PaymentReceiptFragment.ReceiptItemId.ID_TOTAL_CHARGE.ordinal());
            }
        }

        // Shared by the dialog-opening cases below; each case assigns what it needs before use.
        String caption;
        int resourceId;
        EventListener eventListener;
        // Each case adds an "input pending" row for the value being asked, then opens one dialog.
        // The dialog listener decides the next step, so the step order lives in these listeners,
        // not in the enum.
        switch (stepType) {
            case STEP_APP_DATE:
                // Placeholder row until the date is entered; the next render shows the stored date
                // instead through the cancel-mode branch above.
                itemListBuilder
                        .addLogoCaptionValue(ResourceIds.DrawableRes.ic_approval_date, getString(ResourceIds.StringIds.approval_date),
                                getString(ResourceIds.StringIds.input_pending),
                                PaymentReceiptFragment.ReceiptItemId.ID_CASH_TYPE.ordinal());

                // The caption carries the YYMMDD pattern as a hint. The keypad returns whatever
                // digits were typed without checking them here.
                caption = String.format("%s (%s, YYMMDD)", title, getString(ResourceIds.StringIds.approval_date));
                resourceId = 6;
                eventListener = new EventListener() {
                    @Override
                    public void onEvent(EventType eventType, Object object) {
                        switch (eventType) {
                            case TYPE_KEYPAD_ENTER_CLICKED:
                                // Cancellation order: approval date, then approval number.
                                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_APPROVAL_DATE, (String) object);
                                stepType = PaymentReceiptFragment.PaymentStep.STEP_APP_NO;
                                renderStep(true);
                                break;
                            case TYPE_KEYPAD_END_CLICKED:
                                // Ending the keypad abandons the whole transaction, not just this
                                // step.
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                };

                showKeypadDialog(caption, null, BaseDialog.InputMode.INPUTTING_NUMBER, resourceId, eventListener);
                break;

            case STEP_APP_NO:
                itemListBuilder
                        .addLogoCaptionValue(ResourceIds.DrawableRes.ic_approval_date, getString(ResourceIds.StringIds.approval_no),
                                getString(ResourceIds.StringIds.input_pending),
                                PaymentReceiptFragment.ReceiptItemId.ID_CASH_TYPE.ordinal());

                caption = String.format("%s (%s)", title, getString(ResourceIds.StringIds.approval_no));
                resourceId = 12;
                eventListener = new EventListener() {
                    @Override
                    public void onEvent(EventType eventType, Object object) {
                        switch (eventType) {
                            case TYPE_KEYPAD_ENTER_CLICKED:
                                // Approval number, then the cancel reason selector.
                                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_APPROVAL_NO, (String) object);
                                stepType = PaymentReceiptFragment.PaymentStep.STEP_CANCEL_REASON;
                                renderStep(true);
                                break;
                            case TYPE_KEYPAD_END_CLICKED:
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                };

                showKeypadDialog(caption, null, BaseDialog.InputMode.INPUTTING_NUMBER, resourceId, eventListener);
                break;

            case STEP_CANCEL_REASON:
                itemListBuilder
                        .addLogoCaptionValue(ResourceIds.DrawableRes.ic_cancel_reason, getString(ResourceIds.StringIds.cancel_reason),
                                getString(ResourceIds.StringIds.input_pending),
                                PaymentReceiptFragment.ReceiptItemId.ID_CASH_TYPE.ordinal());

                // The order of these three items must match the "1", "2", "3" code mapping in the
                // listener below.
                ArrayList<String> items = new ArrayList<>();
                items.add(getString(ResourceIds.StringIds.cancel_reason_code_1));
                items.add(getString(ResourceIds.StringIds.cancel_reason_code_2));
                items.add(getString(ResourceIds.StringIds.cancel_reason_code_3));

                caption = String.format("%s (%s)", title, getString(ResourceIds.StringIds.cash_input_type));
                eventListener = new EventListener() {
                    @Override
                    public void onEvent(EventType eventType, Object object) {
                        switch (eventType) {
                            case TYPE_SELECTOR_CHOSEN_ITEM_CLICKED:
                                String chosenItem = (String) object;
                                // Keeps the displayed text for the summary and derives a numeric
                                // code by comparing with the same strings. Anything other than the
                                // first two items falls to "3"; for example, picking the second
                                // item stores "2".
                                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_CASH_CANCEL_REASON_TYPE, chosenItem);

                                // Cancel reason codes follow the order of the selector items
                                if (chosenItem.equals(getString(ResourceIds.StringIds.cancel_reason_code_1)))
                                    getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_CASH_CANCEL_REASON_CODE, "1");
                                else if (chosenItem.equals(getString(ResourceIds.StringIds.cancel_reason_code_2)))
                                    getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_CASH_CANCEL_REASON_CODE, "2");
                                else
                                    getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_CASH_CANCEL_REASON_CODE, "3");

                                // After the reason, cancellation joins the approval path at the
                                // type selector.
                                stepType = PaymentReceiptFragment.PaymentStep.STEP_TYPE;
                                renderStep(true);
                                break;
                            case TYPE_SELECTOR_END_CLICKED:
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                };

                showItemSelectorDialog(caption, items, eventListener);
                break;

            case STEP_TYPE:
                itemListBuilder
                        .addLogoCaptionValue(ResourceIds.DrawableRes.ic_cash_type, getString(ResourceIds.StringIds.cash_input_type),
                                getString(ResourceIds.StringIds.input_pending),
                                PaymentReceiptFragment.ReceiptItemId.ID_CASH_TYPE.ordinal());

                // Reuses the items variable declared in the previous case; one switch block shares
                // that scope.
                items = new ArrayList<>();
                items.add(getString(ResourceIds.StringIds.cash_type_option_code_0));
                items.add(getString(ResourceIds.StringIds.cash_type_option_code_1));
                items.add(getString(ResourceIds.StringIds.cash_type_option_no_id));

                caption = String.format("%s (%s)", title, getString(ResourceIds.StringIds.cash_input_type));
                eventListener = new EventListener() {
                    @Override
                    public void onEvent(EventType eventType, Object object) {
                        switch (eventType) {
                            case TYPE_SELECTOR_CHOSEN_ITEM_CLICKED:
                                String chosenItem = (String) object;
                                // The chosen text is stored under both PAYMENT_CASH_INPUT_TYPE and
                                // PAYMENT_CASH_INPUT_TYPE_STRING; the amount step later reads the
                                // _STRING key to decide whether to skip the personal ID.
                                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_CASH_INPUT_TYPE, chosenItem);

                                // Code mapping: cash_type_option_code_0 gives "0",
                                // cash_type_option_no_id also gives "0", and anything else, in
                                // practice cash_type_option_code_1, gives "1".
                                if (chosenItem.equals(getString(ResourceIds.StringIds.cash_type_option_code_0)))
                                    getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_CASH_INPUT_CODE, "0");
                                else if (chosenItem.equals(getString(ResourceIds.StringIds.cash_type_option_no_id)))
                                    getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_CASH_INPUT_CODE, "0");
                                else
                                    getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_CASH_INPUT_CODE, "1");

                                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_CASH_INPUT_TYPE_STRING, chosenItem);

                                // The amount is always asked right after the type, in both modes.
                                stepType = PaymentReceiptFragment.PaymentStep.STEP_AMOUNT;
                                renderStep(true);
                                break;
                            case TYPE_SELECTOR_END_CLICKED:
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                };

                showItemSelectorDialog(caption, items, eventListener);
                break;

            case STEP_PERSONAL_ID:
                itemListBuilder
                        .addLogoCaptionValue(ResourceIds.DrawableRes.ic_personal_no, getString(ResourceIds.StringIds.personal_no),
                                getString(ResourceIds.StringIds.input_pending),
                                PaymentReceiptFragment.ReceiptItemId.ID_CASH_TYPE.ordinal());

                // Three ways to get the personal number: keypad entry, skip, or a number typed on
                // the sign pad.
                items = new ArrayList<>();
                items.add(getString(ResourceIds.StringIds.personal_id_keypad_input));
                items.add(getString(ResourceIds.StringIds.personal_id_skip));
                items.add(getString(ResourceIds.StringIds.personal_id_signpad_input));

                caption = String.format("%s (%s)", title, getString(ResourceIds.StringIds.personal_no));
                eventListener = new EventListener() {
                    @Override
                    public void onEvent(EventType eventType, Object object) {
                        switch (eventType) {
                            case TYPE_SELECTOR_CHOSEN_ITEM_CLICKED:
                                String chosenItem = (String) object;

                                // Keypad entry opens a second dialog whose own listener stores the
                                // typed number and goes to the service step. Its local
                                // eventListener and caption shadow the outer ones.
                                if (chosenItem.equals(getString(ResourceIds.StringIds.personal_id_keypad_input))) {
                                    EventListener eventListener = new EventListener() {
                                        @Override
                                        public void onEvent(EventType eventType, Object object) {
                                            switch (eventType) {
                                                case TYPE_KEYPAD_ENTER_CLICKED:
                                                    stepType = PaymentReceiptFragment.PaymentStep.STEP_GOING_SERVICE;
                                                    getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_PERSONAL_NO, (String) object);
                                                    renderStep(true);
                                                    break;
                                                case TYPE_KEYPAD_END_CLICKED:
                                                    finishTransaction();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    };

                                    String caption = String.format("%s (%s)", title, getString(ResourceIds.StringIds.personal_no));
                                    // This input mode keeps the last digit visible while typing.
                                    showKeypadDialog(caption, null, BaseDialog.InputMode.INPUTTING_NUMBER_WITH_SHOWN_LAST_NUMBER, 13, eventListener);
                                } else if (chosenItem.equals(getString(ResourceIds.StringIds.personal_id_signpad_input))) {
                                    // Ask the sign pad for the number entered by the customer
                                    try {
                                        // Request body
                                        // {"service":"function","signpad-manage":"get-numbers"}
                                        // asks the sign pad for the customer's number through
                                        // UICore.
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("service", "function");
                                        jsonObject.put("signpad-manage", "get-numbers");

                                        // The first callback reacts only to messages carrying
                                        // "description" and shows them in a dialog whose close
                                        // ends the transaction.
                                        getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
                                            @Override
                                            public void onResponse(JSONObject jsonObject) throws Exception {
                                                if (jsonObject.has("description")) {
                                                    String message = jsonObject.getString("description");
                                                    showConfirmDialogOptions(message, new EventListener() {
                                                        @Override
                                                        public void onEvent(EventType eventType, Object object) {
                                                            switch (eventType) {
                                                                case TYPE_PROGRESS_CLOSE_CLICK:
                                                                    finishTransaction();
                                                                    break;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                    }, true);
                                                }
                                            }
                                        }, new UICore.JsonCallback() {
                                            @Override
                                            public void onResponse(JSONObject jsonObject) throws Exception {
                                                // The second callback reads the outcome. A
                                                // "service-result" that parses to 0 stores "number"
                                                // as the personal number and starts the service. Any
                                                // other value shows an error, and any event from
                                                // that dialog ends the transaction.
                                                if (Integer.parseInt(jsonObject.getString("service-result")) == 0) {
                                                    String personalNo = jsonObject.getString("number");
                                                    stepType = PaymentReceiptFragment.PaymentStep.STEP_GOING_SERVICE;
                                                    getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_PERSONAL_NO, personalNo);
                                                    renderStep(true);
                                                } else {
                                                    showMessageDialog(getString(ResourceIds.StringIds.signpad_number_failed), new EventListener() {
                                                        @Override
                                                        public void onEvent(EventType eventType, Object object) {
                                                            finishTransaction();
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        // Covers JSONException from put and anything sendRequest
                                        // throws at once. It is only logged, so no step change or
                                        // render follows.
                                        LogUtil.logException(e);
                                    }
                                } else {
                                    // Skipping goes straight to the service step without storing a
                                    // personal number, so PAYMENT_PERSONAL_NO keeps whatever it
                                    // held.
                                    stepType = PaymentReceiptFragment.PaymentStep.STEP_GOING_SERVICE;
                                    renderStep(true);
                                }
                                break;
                            case TYPE_SELECTOR_END_CLICKED:
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                };

                showItemSelectorDialog(caption, items, eventListener);
                break;

            // Approval asks for the goods price; cancellation asks for the total amount instead.
            case STEP_AMOUNT:
                caption = getString(ResourceIds.StringIds.goods_price);

                if (cancelMode)
                    caption = getString(ResourceIds.StringIds.total_amount);

                itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_total_amount,
                        caption,
                        getString(ResourceIds.StringIds.input_pending),
                        PaymentReceiptFragment.ReceiptItemId.ID_TOTAL_CHARGE.ordinal());

                // The field caption shown in the pending row is reused, now prefixed with the
                // screen title, as the keypad caption.
                caption = String.format("%s (%s)", title, caption);
                eventListener = new EventListener() {

                    @Override
                    public void onEvent(EventType eventType, Object object) {
                        // The type string is read when the event arrives, so it reflects the
                        // choice stored in STEP_TYPE.
                        String amount = (String) object;
                        String inputCashInputTypeString = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_CASH_INPUT_TYPE_STRING);

                        switch (eventType) {
                            case TYPE_KEYPAD_ENTER_CLICKED:
                                // Hands the typed amount and the mode to updateAmounts. The next
                                // render reads goods price, fee, VAT and total back from
                                // PaymentData for the summary.
                                updateAmounts(cancelMode, amount);

                                // Either no-ID text, the selector option or cash_type_no_id, skips
                                // the personal ID and goes straight to the service. Any other type
                                // asks for the ID first.
                                if (inputCashInputTypeString.equals(getString(ResourceIds.StringIds.cash_type_option_no_id)) || inputCashInputTypeString.equals(getString(ResourceIds.StringIds.cash_type_no_id)))
                                    stepType = PaymentReceiptFragment.PaymentStep.STEP_GOING_SERVICE;
                                else
                                    stepType = PaymentReceiptFragment.PaymentStep.STEP_PERSONAL_ID;

                                renderStep(true);
                                break;
                            case TYPE_KEYPAD_END_CLICKED:
                                finishTransaction();
                                break;
                            default:
                                break;
                        }
                    }
                };

                // The keypad starts at "0"; this overload takes no resource number, unlike the
                // approval date and number keypads.
                showKeypadDialog(caption, "0", BaseDialog.InputMode.INPUTTING_AMOUNT, eventListener);
                break;

            case STEP_GOING_SERVICE:
                // Listens to the payment flow. Close and confirm events end the transaction, a
                // print failure opens the on-screen receipt, and any other event is ignored.
                BaseDialog.EventListener completionListener = new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(EventType eventType, Object object) {
                        switch (eventType) {
                            case TYPE_PROGRESS_CLOSE_CLICK:
                            case TYPE_MESSAGE_CONFIRM_CLICKED:
                            case TYPE_MESSAGE_CLOSE_CLICKED:
                                finishTransaction();
                                break;
                            case TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT:
                                stepType = PaymentStep.STEP_FORM_RECEIPT;
                                // Mode and title are derived again from PAYMENT_DEAL_TYPE, the
                                // same way as onCreateView, but the title now uses the result
                                // titles. The receipt render needs both.
                                cancelMode = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE).equals("cancellation") ? Boolean.TRUE : Boolean.FALSE;
                                title = cancelMode ? getString(ResourceIds.StringIds.payment_result_cancel_title) : getString(ResourceIds.StringIds.payment_result_approval_title);
                                renderStep(true);
                                break;
                        }
                    }
                };

                // No dialog is opened from this render; the flow reports back only through
                // completionListener.
                startPaymentFlow(completionListener);
                break;

            case STEP_FORM_RECEIPT:
                // A second card under the summary. Its content id, the VIEW_PRICE_INFO ordinal, is
                // the id that onItemAction checks.
                itemListBuilder = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
                itemListBuilder.setTitle(getString(ResourceIds.StringIds.receipt_result_title));
                itemListBuilder.setContentResId(PaymentReceiptFragment.ReceiptView.VIEW_PRICE_INFO.ordinal());

                // Result rows appear only when the service stored them; the separator bars below
                // are added even when the rows around them are missing.
                if (resultApprovalDate.length() > 0)
                    itemListBuilder
                            .addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_result, getString(ResourceIds.StringIds.result_approval_date),
                                    resultApprovalDate,
                                    PaymentReceiptFragment.ReceiptItemId.ID_RESULT.ordinal(),
                                    ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);

                if (resultApprovalTime.length() > 0)
                    itemListBuilder
                            .addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_result, getString(ResourceIds.StringIds.result_approval_time),
                                    resultApprovalTime,
                                    PaymentReceiptFragment.ReceiptItemId.ID_RESULT.ordinal(),
                                    ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);

                if (resultApprovalNo.length() > 0) {
                    itemListBuilder
                            .addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_result, getString(ResourceIds.StringIds.result_approval_no),
                                    resultApprovalNo,
                                    PaymentReceiptFragment.ReceiptItemId.ID_RESULT.ordinal(),
                                    ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
                }

                itemListBuilder.addBar();

                if (resultCardNo.length() > 0) {
                    itemListBuilder
                            .addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_result, getString(ResourceIds.StringIds.result_card_no),
                                    resultCardNo,
                                    PaymentReceiptFragment.ReceiptItemId.ID_RESULT.ordinal(),
                                    ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
                }

                itemListBuilder.addBar();

                if (resultReceiptMessage.length() > 0) {
                    itemListBuilder
                            .addLogoCaptionTextArea(ResourceIds.DrawableRes.ic_approval_no, getString(ResourceIds.StringIds.receipt_message),
                                    resultReceiptMessage,
                                    PaymentReceiptFragment.ReceiptItemId.ID_RESULT.ordinal());
                }

                // Without a configured printer the receipt can only be shared
                String action;
                ReceiptItemId itemId;
                // The printer setting is read twice. Either the "none" text or an empty value
                // counts as no printer, so the card offers Share; any other value offers Print.
                if (PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).equals(getString(ResourceIds.StringIds.printer_comm_none)) ||
                        PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).length() == 0) {
                    action = getString(ResourceIds.StringIds.receipt_share);
                    itemId = ReceiptItemId.ID_SHARE;
                } else {
                    action = getString(ResourceIds.StringIds.receipt_print);
                    itemId = ReceiptItemId.ID_PRINT;
                }
                itemListBuilder.addButton(action, itemId.ordinal());

                // Only this card reports button taps to onItemAction; the summary card never sets
                // a listener.
                itemListBuilder.setListener(this);
                break;

            default:
                break;
        }

        // Runs after every step's rows are added, including steps that only opened a dialog, so
        // the pending row is visible behind it.
        super.bindAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Only the exact deal type "cancellation" selects cancel mode; any other value, including
        // an empty one, means approval.
        cancelMode = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE).equals("cancellation") ? Boolean.TRUE : Boolean.FALSE;
        // Cancellation starts at the approval date, approval at the cash type selector.
        stepType = cancelMode ? PaymentReceiptFragment.PaymentStep.STEP_APP_DATE : PaymentReceiptFragment.PaymentStep.STEP_TYPE;
        title = getString(cancelMode ? ResourceIds.StringIds.cash_cancel_title : ResourceIds.StringIds.cash_approval_title);

        // The page and its title are shown before the first render adds rows to it.
        showListPage(title);

        stepType = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_DEAL_TYPE).equals("cancellation") ? PaymentReceiptFragment.PaymentStep.STEP_APP_DATE : PaymentReceiptFragment.PaymentStep.STEP_TYPE;
        // refresh is false because the new page has no rows to clear yet.
        renderStep(false);
        return getRootLayout();
    }

    @Override
    public void onItemAction(int id, int value) {
        // id is the card's content id and value the tapped button's item id; other ids are
        // ignored.
        if (id == PaymentReceiptFragment.ReceiptView.VIEW_PRICE_INFO.ordinal()) {
            if (value == PaymentReceiptFragment.ReceiptItemId.ID_SHARE.ordinal()) {
                // Builds one "label : value" line for each labelled key whose payment value is
                // present and non-null. For example, a stored total of 1000 gives the total-amount
                // label, " : 1000", then a line separator.
                StringBuilder stringBuilder = new StringBuilder();
                Map<String, Object> paymentValues = getPaymentData().getValues();
                Map<String, String> displayValues = new HashMap<>();

                // Labels are keyed by PaymentKey.toString(), so a line is written only when
                // getValues uses those same strings as keys.
                displayValues.put(PaymentData.PaymentKey.PAYMENT_TITLE.toString(), getString(ResourceIds.StringIds.share_title_label));
                displayValues.put(PaymentData.PaymentKey.PAYMENT_CASH_INPUT_TYPE.toString(), getString(ResourceIds.StringIds.share_cash_input_type_label));
                displayValues.put(PaymentData.PaymentKey.PAYMENT_GOODS_PRICE.toString(), getString(ResourceIds.StringIds.goods_price));
                displayValues.put(PaymentData.PaymentKey.PAYMENT_FEE.toString(), getString(ResourceIds.StringIds.service_fee));
                displayValues.put(PaymentData.PaymentKey.PAYMENT_VAT.toString(), getString(ResourceIds.StringIds.vat));
                displayValues.put(PaymentData.PaymentKey.PAYMENT_TOTAL_AMOUNT.toString(), getString(ResourceIds.StringIds.total_amount));

                displayValues.put(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_TIME.toString(), getString(ResourceIds.StringIds.result_approval_time));
                displayValues.put(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_DATE.toString(), getString(ResourceIds.StringIds.result_approval_date));
                displayValues.put(PaymentData.PaymentKey.PAYMENT_RESULT_APPROVAL_NO.toString(), getString(ResourceIds.StringIds.result_approval_no));
                displayValues.put(PaymentData.PaymentKey.PAYMENT_RESULT_CARD_NO.toString(), getString(ResourceIds.StringIds.result_card_no));
                displayValues.put(PaymentData.PaymentKey.PAYMENT_RESULT_RECEIPT_MESSAGE.toString(), getString(ResourceIds.StringIds.receipt_message));

                // Outer loop over labels, inner loop over stored keys. Lines follow HashMap
                // iteration order of the labels, which is not the insertion order above.
                Set keys = displayValues.keySet();
                Iterator keyIt = keys.iterator();
                while (keyIt.hasNext()) {
                    String displayKey = (String) keyIt.next();
                    Set hashmapkeys = paymentValues.keySet();
                    Iterator hashmapkeysIt = hashmapkeys.iterator();

                    while (hashmapkeysIt.hasNext()) {
                        String hashmapkey = (String) hashmapkeysIt.next();

                        if (displayKey.equals(hashmapkey) && paymentValues.get(hashmapkey) != null) {
                            stringBuilder.append(displayValues.get(displayKey));
                            stringBuilder.append(" : ");
                            // Each matched value is cast to String, so these keys must be stored
                            // as strings.
                            stringBuilder.append((String) paymentValues.get(hashmapkey));
                            stringBuilder.append(System.getProperty("line.separator"));
                        }
                    }
                }

                // Plain-text share through the system chooser, with PAYMENT_TITLE as the subject
                // and the built lines as the body.
                Intent sendServiceIntent = new Intent(Intent.ACTION_SEND);
                sendServiceIntent.setType("text/plain");
                sendServiceIntent.putExtra(Intent.EXTRA_SUBJECT, getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_TITLE));
                sendServiceIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
                startActivity(Intent.createChooser(sendServiceIntent, getString(ResourceIds.StringIds.share_chooser_title)));
            } else if (value == PaymentReceiptFragment.ReceiptItemId.ID_PRINT.ordinal()) {
                try {
                    // Printing works from the stored result JSON. If that string does not parse,
                    // the exception is caught and logged below and nothing is printed.
                    JSONObject resultJson = new JSONObject(getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_JSON_STRING));
                    BaseDialog.EventListener completionListener = new EventListener() {
                        @Override
                        public void onEvent(EventType eventType, Object object) {
                            // Only a print failure is acted on. Confirming the prompt calls
                            // onItemAction again with the share ids, which runs the share branch
                            // above.
                            if (eventType == EventType.TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT) {
                                // Offer sharing when printing fails
                                showConfirmDialog(getString(ResourceIds.StringIds.print_failed_share_prompt), new EventListener() {
                                    @Override
                                    public void onEvent(EventType eventType, Object object) {
                                        if (eventType == EventType.TYPE_MESSAGE_CONFIRM_CLICKED) {
                                            onItemAction(PaymentReceiptFragment.ReceiptView.VIEW_PRICE_INFO.ordinal(),
                                                          PaymentReceiptFragment.ReceiptItemId.ID_SHARE.ordinal());
                                        }
                                    }
                                });
                            }
                        }
                    };

                    // The same printing text is passed for both message arguments.
                    printReceiptContents(resultJson, completionListener,
                            getString(ResourceIds.StringIds.printing_receipt),
                            getString(ResourceIds.StringIds.printing_receipt));
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
        }
    }
}
