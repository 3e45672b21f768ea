/*
 * Runs one payment session against a payment service through the UI core. It builds a payment
 * request from stored payment data and merchant settings, turns the service's streamed events into
 * dialogs (status text, signature strokes, currency, application ID and pay-method prompts), and
 * handles the final result. On approval it copies the result into the payment data and sends a
 * printing request: either one or two paper receipt copies as KSC5601 bytes, or a structured
 * electronic receipt. The inProgress flag links calls. It blocks a second payment request until
 * the result callback clears it, and it decides whether finishTransaction pops the fragment.
 */
package service.vcat.smartro.com.vcat.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.InputValidator;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;
import service.vcat.smartro.com.vcat.ui.util.PreferenceStore;
import service.vcat.smartro.com.vcat.ui.util.PrintBitmapUtil;

/**
 * Settings are read from PreferenceStore on every call rather than cached, so a changed setting
 * applies to the next payment or print.
 */
public class PaymentScreen extends ItemListFragment {

    /**
     * Receives the outcome of the pay-method selector. wasCancelled is true, with a null value,
     * when the dialog closed without a choice. Otherwise value is the enum constant name
     * (toString) of the chosen method, not its display name.
     */
    public interface PayTypeListener {
        void onSelected(boolean wasCancelled, String value);
    }

    /**
     * Set just before the payment request is sent and cleared first in its result callback. While
     * it is true, startPaymentFlow returns at once and finishTransaction does not pop the
     * fragment.
     */
    private boolean inProgress; // Whether a payment request is in progress
    /**
     * Description of the most recent status event, so the sign-end event can show the same message
     * again once signature drawing stops; null until the first status event arrives.
     */
    private String lastStatusText;
    /**
     * Created on first use by formatAmountWithSign and reused for every later call.
     */
    private DecimalFormat decimalFormat;

    public PaymentScreen() {
        inProgress = false;
        lastStatusText = null;
    }

    /**
     * Closes the screen half a second after a successful print. The timer's single 500 ms interval
     * fires onFinish, which dismisses the loading dialog and then goes back through the UI core.
     * onTick has nothing to do because only the end of the countdown matters.
     */
    private void scheduleFinish() {
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Empty method
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                getUiCore().onBackPressed();
            }
        }.start();
    }

    /**
     * Splits an entered amount into goods price, fee, VAT and the total to charge, and writes them
     * into the payment data. When skipSurtaxCalc is true, the amount is stored unchanged as the
     * total. The amount must be a plain decimal integer; Long.parseLong throws
     * NumberFormatException otherwise, and nothing here catches it.
     */
    protected void updateAmounts(boolean skipSurtaxCalc, String amount) {
        // Rates and inclusion flags are read fresh on each call; an empty setting falls back to
        // the defaults chosen below.
        String inputSurtaxRate = PreferenceStore.loadPaymentString(getActivity(),
                PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_SURTAX_RATE.toString());
        String surtaxInclusion = PreferenceStore.loadPaymentString(getActivity(),
                PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_SURTAX_INCLUSION.toString());
        String inputFeeRate = PreferenceStore.loadPaymentString(getActivity(),
                PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_FEE_RATE.toString());
        String feeInclusion = PreferenceStore.loadPaymentString(getActivity(),
                PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_FEE_INCLUSION.toString());
        long totalAmount = Long.parseLong(amount);

        if (skipSurtaxCalc == false) {
            long surtax = 0;
            long fee = 0;
            long tip = 0;
            // Defaults for empty settings: surtax rate 10, fee rate 0, surtax counted as included
            // in the amount, fee counted as added on top. A flag is true only when the stored text
            // equals the localized included string, so any other non-empty value means not
            // included.
            long surtaxRate = inputSurtaxRate.length() > 0 ? Long.parseLong(inputSurtaxRate) : 10;
            long feeRate = inputFeeRate.length() > 0 ? Long.parseLong(inputFeeRate) : 0;
            boolean surtaxIncluded = surtaxInclusion.length() > 0 ? surtaxInclusion.equals(getString(ResourceIds.StringIds.setting_included)) : true;
            boolean feeIncluded = feeInclusion.length() > 0 ? feeInclusion.equals(getString(ResourceIds.StringIds.setting_included)) : false;

            // tip holds the running amount to charge and starts from the entered amount. Example
            // with rate 5 and amount 10000: the fee is 500. Fee included keeps the charge at 10000
            // and lowers the base to 9500. Fee added keeps the base at 10000 and raises the charge
            // to 10500.
            if (feeRate > 0) {
                // Computed in float and truncated toward zero by the cast, so fractions are
                // dropped. For example, rate 3 on 1234 gives 37.02, stored as 37.
                fee = (long) (feeRate * totalAmount / 100.0f);

                if (feeIncluded) {
                    tip = totalAmount;
                    totalAmount -= fee;
                } else {
                    tip = totalAmount + fee;
                }
            } else {
                tip = totalAmount;
            }

            // Included surtax is carved out of the base and the charge stays the same; excluded
            // surtax is added to the charge and the base stays. Example at rate 10: an included
            // base of 11000 gives surtax 11000 * 10 / 110 = 1000, so the base becomes 10000 and
            // the charge stays 11000. An excluded base of 10000 gives surtax 1000 and a charge of
            // 11000.
            if (surtaxRate > 0) {
                if (surtaxIncluded) {
                    // Above 100,000,000 the division runs before the multiplication, so the
                    // quotient is truncated first and the result is a multiple of the rate. For
                    // example, 200,000,005 at rate 10 gives 1,818,181 * 10 = 18,181,810, where the
                    // other order would give 18,181,818.
                    if (totalAmount > 100000000) {
                        surtax = (totalAmount / (100 + surtaxRate)) * surtaxRate;
                    } else {
                        // Integer division truncates. For example, base 10000 at rate 10 gives
                        // 100000 / 110 = 909, leaving a base of 9091.
                        surtax = (totalAmount * surtaxRate) / (100 + surtaxRate);
                    }
                } else {
                    // Excluded surtax is computed in float and truncated by the cast.
                    surtax = (long) (((float) surtaxRate / 100.0f) * (float) totalAmount);
                }

                if (surtaxIncluded) {
                    totalAmount -= surtax;
                } else {
                    tip += surtax;
                }
            }

            // Update price candidates (complementary fns.)
            if (totalAmount > 0) {
                // Goods price, fee and VAT are each written only when positive. A zero value
                // leaves any earlier entry for that key in place rather than storing 0.
                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_GOODS_PRICE,
                        String.valueOf(totalAmount));
            }

            if (fee > 0) {
                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_FEE,
                        String.valueOf(fee));
            }

            if (surtax > 0) {
                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_VAT,
                        String.valueOf(surtax));
            }

            // The charge accumulated in tip replaces the base, so the total stored below is what
            // the customer pays. With a 5% fee added and 10% VAT included on 10000: fee 500, VAT
            // 909, goods 9091, total 10500.
            totalAmount = tip;
        }

        // Written on both paths. When the split was skipped, it holds the entered amount exactly
        // as parsed.
        getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_TOTAL_AMOUNT,
                String.valueOf(totalAmount));
    }


    /**
     * Answers a currency-selection prompt from the service. The message itself must carry a
     * currency-selection key, or nothing is shown. Its appendix array supplies the option strings.
     * If appendix is missing or malformed, the exception is logged inside the try and no dialog
     * appears.
     */
    private void handleCurrencySelection(JSONObject json) {
        if (json.has("currency-selection")) {
            try {
                ArrayList<String> appendix = new ArrayList<String>();
                JSONArray array = json.getJSONArray("appendix");

                for (int i = 0; i < array.length(); i++) {
                    // Append additional methods
                    appendix.add(array.getString(i));
                }

                showItemSelectorDialog(getString(ResourceIds.StringIds.currency_selection_title), appendix,new BaseDialog.EventListener() { //선택
                    @Override
                    public void onEvent(BaseDialog.EventType type, Object object) {
                        // A null event type or payload counts as abandonment and ends the remote
                        // service session.
                        if (type == null || object == null) {
                            getUiCore().shutdownRemoteService();
                            return;
                        }

                        // The selector's payload is the chosen option string, sent back unchanged
                        // under the same key the prompt used.
                        String choice = (String) object;

                        switch (type) {
                            case TYPE_SELECTOR_CHOSEN_ITEM_CLICKED:
                                try {
                                    // Send selected currency to service
                                    JSONObject send = new JSONObject();

                                    send.put("currency-selection", choice);
                                    getUiCore().sendToService(send);
                                } catch (Exception e) {
                                    // A failure to build or send the reply also shuts the session
                                    // down.
                                    LogUtil.logException(e);
                                    getUiCore().shutdownRemoteService();
                                }
                                break;
                            // Closing the selector without a choice ends the session; any other
                            // event type is ignored.
                            case TYPE_SELECTOR_END_CLICKED:
                                getUiCore().shutdownRemoteService();
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }

    /**
     * Same flow as the currency prompt, for choosing an application ID from the appendix list; the
     * answer goes back under the aid-selection key.
     */
    private void handleAidSelection(JSONObject json) {
        if (json.has("aid-selection")) {
            try {
                ArrayList<String> appendix = new ArrayList<String>();
                JSONArray array = json.getJSONArray("appendix");

                for (int i = 0; i < array.length(); i++) {
                    appendix.add(array.getString(i));
                }

                showItemSelectorDialog(getString(ResourceIds.StringIds.aid_selection_title), appendix, new BaseDialog.EventListener() { //선택
                    @Override
                    public void onEvent(BaseDialog.EventType type, Object object) {
                        if (type == null || object == null) {
                            getUiCore().shutdownRemoteService();
                            return;
                        }
                        String choice = (String) object;
                        // Both a send failure and closing the selector set this flag, so the
                        // shutdown below happens in one place. Other event types leave it false
                        // and do nothing.
                        boolean payCanceled = false;
                        switch (type) {
                            case TYPE_SELECTOR_CHOSEN_ITEM_CLICKED:    // Chosen selection from menu
                                try {
                                    // Send selected AID to service
                                    JSONObject json = new JSONObject();

                                    json.put("aid-selection", choice);
                                    getUiCore().sendToService(json);
                                } catch (Exception e) {
                                    LogUtil.logException(e);
                                    payCanceled = true;
                                }
                                break;
                            case TYPE_SELECTOR_END_CLICKED:
                                payCanceled = true;
                                break;
                        }
                        if (payCanceled) {
                            getUiCore().shutdownRemoteService();
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }

    /**
     * Handles the service's pay-type prompt. pay-type names the method the service detected, as an
     * enum constant name, and appendix lists alternatives by the same kind of name. For a
     * recognised method the user is asked to confirm it, and declining opens a list of the
     * alternatives. Without a pay-type key, or with a name that matches no PayMethod, the full
     * default selector is shown instead.
     */
    private void handlePayTypePrompt(JSONObject json) {
        // Final because the confirm dialog's listener uses it later, when the user declines.
        final ArrayList<String> appendix = new ArrayList<String>();

        try {
            if (json.has("pay-type")) {
                String method = json.getString("pay-type");
                // Read only when pay-type is present. A prompt with pay-type but no appendix
                // throws here, the exception is logged, and no dialog is shown.
                JSONArray array = json.getJSONArray("appendix");
                final PaymentData.PayMethod confirmed;
                PaymentData.PayMethod rootPayMethod = null;

                // Compares the service's name with each constant's toString; rootPayMethod stays
                // null when nothing matches.
                for (PaymentData.PayMethod payMethod : PaymentData.PayMethod.values()) {
                    String methodName = payMethod.toString();

                    if (methodName.equals(method)) {
                        rootPayMethod = payMethod;

                        break;
                    }
                }

                // Alternatives are turned into display names in appendix order, skipping unknown
                // names and the detected method itself, so the fallback list does not offer the
                // method just declined. Example: pay-type X with appendix [X, Y, Z] yields the
                // display names of Y and Z.
                for (int i = 0; i < array.length(); i++) {
                    for (PaymentData.PayMethod payMethod : PaymentData.PayMethod.values()) {
                        String methodName = payMethod.toString();

                        if (methodName.equals(array.getString(i))) {
                            if (rootPayMethod != payMethod) {
                                appendix.add(payMethod.getDisplayName());
                            }

                            break;
                        }
                    }
                }

                // Copied into a final local so the anonymous listener below can capture it.
                confirmed = rootPayMethod;

                if (confirmed != null) {
                    // The question is the method's display name followed by a localized suffix,
                    // shown with the method's icon resource.
                    showIconMessageDialog(confirmed.getDisplayName() + getString(ResourceIds.StringIds.pay_type_confirm_suffix), confirmed.getResId(),
                            new BaseDialog.EventListener() {
                                @Override
                                public void onEvent(BaseDialog.EventType type, Object object) {
                                    try {
                                        switch (type) {
                                            // Confirmation records the method in the payment data
                                            // before replying, so the receipt code, which reads
                                            // PAYMENT_PAY_TYPE, finds it later.
                                            case TYPE_MESSAGE_CONFIRM_CLICKED:
                                                getPaymentData().setString(PaymentData.PaymentKey.PAYMENT_PAY_TYPE, confirmed.toString());

                                                JSONObject json = new JSONObject();

                                                json.put("pay-type", confirmed.toString());
                                                getUiCore().sendToService(json);
                                                break;
                                            // Declining shows only the alternatives.
                                            // payTypeCallback then sends the new choice, or shuts
                                            // the session down on cancel. Other event types do
                                            // nothing.
                                            case TYPE_MESSAGE_CLOSE_CLICKED:
                                                showPayTypeList(confirmed, appendix, payTypeCallback);
                                                break;
                                        }
                                    } catch (Exception e) {
                                        LogUtil.logException(e);
                                    }
                                }
                            });
                    // Returns so the default selector below is not shown as well.
                    return;
                }
            }

            // Reached when the prompt has no pay-type key or names no known method; offers the
            // built-in list.
            showPayTypeSelector(payTypeCallback);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Shows the built-in method list with nothing excluded.
     */
    protected void showPayTypeSelector(PayTypeListener callback) {
        showPayTypeList(null, null, callback);
    }

    /**
     * Shows a selector of payment methods and maps the chosen display name back to its enum
     * constant name for the callback. A null list means the fixed default of seven methods. A
     * given list is used as it is, and is modified in place when currentPayMethod's name is
     * removed. With a null callback it returns before anything is shown.
     */
    protected void showPayTypeList(PaymentData.PayMethod currentPayMethod, ArrayList<String> selProvidedList, PayTypeListener callback) {
        ArrayList<String> payTypeList;

        if (selProvidedList == null) {
            payTypeList = new ArrayList<String>();

            payTypeList.add(PaymentData.PayMethod.PAY_KAKAO.getDisplayName()); //카카오페이
            payTypeList.add(PaymentData.PayMethod.PAY_EMVQR.getDisplayName());
            payTypeList.add(PaymentData.PayMethod.PAY_APPCARD.getDisplayName());
            payTypeList.add(PaymentData.PayMethod.PAY_ZEROPAY.getDisplayName());
            payTypeList.add(PaymentData.PayMethod.PAY_WECHAT.getDisplayName());
            payTypeList.add(PaymentData.PayMethod.PAY_ALIPAY.getDisplayName());
            payTypeList.add(PaymentData.PayMethod.PAY_TOSSPAY.getDisplayName());
        } else {
            payTypeList = selProvidedList;
        }

        if (callback == null) {
            return;
        }

        if (currentPayMethod != null) {
            // remove(Object) drops only the first matching entry and changes nothing if the name
            // is absent.
            payTypeList.remove(currentPayMethod.getDisplayName());
        }

        final PayTypeListener finalCallback = callback;

        showItemSelectorDialog(getString(ResourceIds.StringIds.pay_type_selection_title), payTypeList, new BaseDialog.EventListener() { //결제수단 선택
            @Override
            public void onEvent(BaseDialog.EventType type, Object object) {
                // Any event other than a chosen item, including closing the dialog, is reported as
                // a cancellation.
                if (type == BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED) {
                    String choice = (String) object;

                    if (choice == null) {
                        return;
                    }

                    // Find match in static payment code list
                    for (PaymentData.PayMethod payMethod : PaymentData.PayMethod.values()) {
                        // If the chosen name matches no constant's display name, the callback is
                        // not called and no reply is sent.
                        if (payMethod.getDisplayName().equals(choice)) {
                            finalCallback.onSelected(false, payMethod.toString());

                            break;
                        }
                    }
                } else {
                    // Cancelled
                    finalCallback.onSelected(true, null);
                }
            }
        });
    }

    /**
     * Shared reply path for the pay-method selector: a cancellation ends the remote session, and a
     * choice is sent back as pay-type. Unlike the confirm path in handlePayTypePrompt, it does not
     * store the method in the payment data. As an instance field it is built during construction,
     * before any prompt handler can run.
     */
    private final PayTypeListener payTypeCallback = new PayTypeListener() {
        @Override
        public void onSelected(boolean wasCancelled, String value) {
            try {
                if (wasCancelled) {
                    // Cancellation
                    getUiCore().shutdownRemoteService();
                } else {
                    // Communicate with service
                    JSONObject json = new JSONObject();

                    json.put("pay-type", value);
                    getUiCore().sendToService(json);
                }
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    };


    /**
     * Prints with the stored cardholder and merchant print settings unchanged.
     */
    protected void printReceipt(JSONObject json, BaseDialog.EventListener listener) {
        printReceiptContents(json, listener, null, null);
    }


    /**
     * Overrides only the cardholder copy setting. The ask prompt calls it with the localized on or
     * off value as customTitle.
     */
    protected void printReceiptWithTitle(JSONObject json, BaseDialog.EventListener listener, String
            customTitle) {
        printReceiptContents(json, listener, customTitle, null);
    }

    /**
     * Composes up to two receipt copies as printer bytes and sends them in one printing request,
     * reporting through listener. Each copy's stored setting is compared with localized off and
     * ask strings, and a non-null custom title replaces it. Text is encoded as KSC5601 into
     * printerContents, a JSON array of byte values, with a signature bitmap spliced into the
     * merchant copy. A missing printer, both copies off, and a non-zero service result report
     * TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT; success closes the screen after a short delay.
     */
    protected void printReceiptContents(JSONObject json, BaseDialog.EventListener listener, String
            customCHTitle, String customMChTitle) {
        StringBuilder contents = new StringBuilder();
        PaymentData paymentData = super.getPaymentData();
        String cardholderTitle = PreferenceStore.loadPaymentString(
                getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_CARD_HOLDER_PRINTING_SELECTION.toString()
        );
        String merchantTitle = PreferenceStore.loadPaymentString(
                getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_MERCHANT_PRINTING_SELECTION.toString()
        );
        // Bytes from both copies collect here; contents holds only the text that has not yet been
        // moved into this array.
        JSONArray printerContents = new JSONArray();

        // Errors while composing are logged; whatever was composed is still sent below
        try {
            int installmentPeriod = 0;
            long total = 0;
            long surtax = 0;
            long tip = 0;

            // With no printer configured (empty or the localized none value) it stops before
            // composing. The return inside this try also skips the sending block below.
            if (PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).equals(getString(ResourceIds.StringIds.printer_comm_none)) ||
                PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()).length() == 0
            ) {
                dismissLoadingDialog();
                listener.onEvent(BaseDialog.EventType.TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT, null);
                return;
            }

            if (customCHTitle != null) {
                cardholderTitle = customCHTitle;
            }

            if (customMChTitle != null) {
                merchantTitle = customMChTitle;
            }

            // A missing or non-numeric installment leaves 0, the lump-sum case. Any other value
            // makes both copies print and skips the ask prompt.
            if (json.has("installment")) {
                String installment = json.getString("installment");

                if (InputValidator.isNumeric(installment)) {
                    installmentPeriod = Integer.parseInt(installment);
                }
            }

            if (installmentPeriod == 0) {
                // Lump sum with both copies switched off means nothing to print, which is reported
                // as a print failure.
                if (cardholderTitle.equals(getString(ResourceIds.StringIds.print_selection_off)) && merchantTitle.equals(getString(ResourceIds.StringIds.print_selection_off))) {
                    dismissLoadingDialog();
                    listener.onEvent(BaseDialog.EventType.TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT, null);
                    return;
                }

                // An ask setting for the cardholder copy defers everything. The answer re-enters
                // through printReceiptWithTitle with on or off, which recomputes the whole
                // receipt, and this call returns. Only the cardholder setting is asked about; a
                // merchant setting of ask is not off, so that copy prints.
                if (cardholderTitle.equals(getString(ResourceIds.StringIds.print_selection_ask))) {
                    showPersistentMessageDialog(getString(ResourceIds.StringIds.ask_cardholder_receipt), new BaseDialog.EventListener() {
                        @Override
                        public void onEvent(BaseDialog.EventType type, Object object) {
                            if (type == BaseDialog.EventType.TYPE_MESSAGE_CONFIRM_CLICKED) {
                                printReceiptWithTitle(json, listener, getString(ResourceIds.StringIds.print_selection_on));
                            } else {
                                printReceiptWithTitle(json, listener, getString(ResourceIds.StringIds.print_selection_off));
                            }
                        }
                    });
                    return;
                }
            }
            // Up to two copies: cardholder (pos 0) and merchant (pos 1)
            final byte[] SYSTEM_INITIALIZE = {27, 64};
            final byte[] CUT_PAPER = {27, 109};
            final byte[] FONT_SIZE_LARGE = {29, 33, 1};
            final byte[] FONT_SIZE_NORMAL = {29, 33, 0};

            // pos 0 is the cardholder copy and pos 1 the merchant copy. Both go into the same
            // buffers, so they print one after the other from a single request. Example:
            // cardholder off and merchant on with a lump sum gives only the merchant copy; the
            // same settings with 3 installments give both.
            for (int pos = 0; pos < 2; pos++) {
                // Skip a copy whose printing is turned off, unless paid in installments
                if ((pos != 0 || !cardholderTitle.equals(getString(ResourceIds.StringIds.print_selection_off)) || installmentPeriod != 0) &&
                    (pos != 1 || !merchantTitle.equals(getString(ResourceIds.StringIds.print_selection_off)) || installmentPeriod != 0)) {
                    // Set by the heading branches below; for a cancellation every amount line
                    // prints negated.
                    boolean isCancellation = false;

                    // Each copy starts with the SYSTEM_INITIALIZE bytes, made into a String with
                    // the platform default charset.
                    contents.append(new String(SYSTEM_INITIALIZE));
                    // total-amount is required: getString throws when it is missing, and
                    // Long.parseLong throws when it is not a number.
                    total = Long.parseLong(json.getString("total-amount"));
                    // surtax and tip are declared outside the loop, so a value from the first copy
                    // carries into the second. Both copies read the same json, so the values
                    // match.
                    if (json.has("surtax")) {
                        String surtaxStr = json.getString("surtax");

                        if (InputValidator.isNumeric(surtaxStr)) {
                            surtax = Long.parseLong(surtaxStr);
                        }
                    }

                    if (json.has("tip")) {
                        String tipStr = json.getString("tip");

                        if (InputValidator.isNumeric(tipStr)) {
                            tip = Long.parseLong(tipStr);
                        }
                    }

                    // The heading depends on type and deal, and each branch also writes a title
                    // into the caller's json. A type or deal outside these values adds no heading
                    // and leaves isCancellation false.
                    if (json.getString("type").equals("credit")) {
                        //신용승인
                        if (json.getString("deal").equals("approval")) {
                            contents.append(new String(FONT_SIZE_LARGE) + "신용승인 매출전표" + new String(FONT_SIZE_NORMAL));
                            json.put("title", "신용승인 매출전표");
                        } else if (json.getString("deal").equals("cancellation")) {
                            //신용취소
                            isCancellation = true;

                            contents.append(new String(FONT_SIZE_LARGE) + "신용취소 매출전표" + new String(FONT_SIZE_NORMAL));
                            json.put("title", "신용취소 매출전표");
                        }
                    } else if (json.getString("type").equals("cash")) {
                        //현금영수증
                        String cashPaymentType = paymentData.getString(PaymentData.PaymentKey.PAYMENT_CASH_INPUT_TYPE);

                        if (json.getString("deal").equals("approval")) { //현금영수증 발급
                            contents.append(new String(FONT_SIZE_LARGE) + cashPaymentType + " 매출 전표" + new String(FONT_SIZE_NORMAL));
                            json.put("title", cashPaymentType + " 매출전표");
                        } else if (json.getString("deal").equals("cancellation")) { //현금영수증 취소
                            isCancellation = true;

                            contents.append(new String(FONT_SIZE_LARGE) + cashPaymentType + " 취소 전표" + new String(FONT_SIZE_NORMAL));
                            json.put("title", cashPaymentType + " 취소 전표");
                        }
                    } else if (json.getString("type").equals("pay")) {
                        //간편결제
                        String method = paymentData.getString(PaymentData.PaymentKey.PAYMENT_PAY_TYPE);
                        String displayName = "간편 결제";

                        for (PaymentData.PayMethod payMethod : PaymentData.PayMethod.values()) {
                            String methodName = payMethod.toString();

                            if (methodName.equals(method)) {
                                displayName = payMethod.getDisplayName();

                                break;
                            }
                        }

                        if (json.getString("deal").equals("approval")) {
                            contents.append(new String(FONT_SIZE_LARGE) + displayName + " 매출 전표" + new String(FONT_SIZE_NORMAL));
                            json.put("title", method + " 매출전표");
                        } else if (json.getString("deal").equals("cancellation")) {
                            isCancellation = true;

                            contents.append(new String(FONT_SIZE_LARGE) + displayName + " 취소 전표" + new String(FONT_SIZE_NORMAL));
                            json.put("title", method + " 취소 전표");
                        }
                    }

                    if (pos == 0) {
                        //고객용
                        contents.append(" (고객용) \n");
                    } else /* 가맹점용 */ {
                        contents.append(" (가맹점용) \n");
                    }

                    // When no paper size is stored yet, the configured default is saved to
                    // preferences, so the first receipt fixes the setting for later ones. The
                    // setting is then read again to choose the layout.
                    String prtSize = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_PAPER_SIZE.toString());

                    if (!(prtSize.length() > 0)) {
                        if (VcatConfig.getEnumValue(VcatConfig.ConfigKey.CONF_VCAT_DEFAULT_PRINTER_PAPER_SIZE) == VcatConfig.ConfigValue.VALUE_PRINTER_PAPER_SIZE_2INCH) {
                            PreferenceStore.savePaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_PAPER_SIZE.toString(), getString(ResourceIds.StringIds.paper_size_2inch));
                        } else {
                            PreferenceStore.savePaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_PAPER_SIZE.toString(), getString(ResourceIds.StringIds.paper_size_3inch));
                        }
                    }

                    // Only an exact match with the 2-inch label selects the narrow layout; any
                    // other value gets the wide one.
                    if (PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_PAPER_SIZE.toString()).equals(getString(ResourceIds.StringIds.paper_size_2inch))) {
                        //2인치
                        contents.append("--------------------------------\n");
                        // Every merchant and approval field read here is required;
                        // JSONObject.getString throws on a missing one, which ends composition.
                        contents.append(String.format("가 맹 점 명: %s\n", json.getString("business-name")));
                        contents.append(String.format("대  표  자 : %s\n", json.getString("business-owner-name")));
                        contents.append(String.format("사업자 번호: %s\n", json.getString("business-no")));
                        contents.append(String.format("사업장 전화: %s\n", json.getString("business-phone-no")));
                        contents.append(String.format("사업장 주소: %.40s\n", json.getString("business-address"))); // 40자리로 끊기
                        contents.append("--------------------------------\n");

                        contents.append(String.format("단말기 번호: %s\n", json.getString("cat-id")));
                        contents.append(String.format("승 인 번 호: %s\n", json.getString("approval-no")));
                        contents.append(String.format("승 인 날 짜: %s\n", json.getString("approval-date")));
                        contents.append(String.format("승 인 시 간: %s\n", json.getString("approval-time")));
                        contents.append("--------------------------------\n");

                        String cardNo;
                        // For credit, substring(4) drops the first four characters of acquire-info
                        // and issuer-info, and a value shorter than four characters throws. The
                        // electronic receipt uses those four characters of issuer-info as the
                        // agent ID.
                        if (json.getString("type").equals("credit")) { //신용
                            //카드 관련 정보
                            contents.append(String.format("발  급  사 : %s\n", json.getString("acquire-info").substring(4)));
                            contents.append(String.format("매  입  사 : %s\n", json.getString("issuer-info").substring(4)));

                            // %02d pads the month count, so 3 prints as 03. The narrow layout
                            // requires card-no for both credit and cash.
                            if (installmentPeriod == 0) { //일시불
                                cardNo = String.format("카 드 번 호: %s (일시불)\n", json.getString("card-no"));
                            } else {
                                cardNo = String.format("카 드 번 호: %s (%02d 개월)\n", json.getString("card-no"), installmentPeriod);
                            }
                            contents.append(cardNo);
                        } else if (json.getString("type").equals("cash")) { //현금영수증
                            cardNo = String.format("식 별  번 호: %s\n", json.getString("card-no"));
                            contents.append(cardNo);
                        }

                        contents.append("--------------------------------\n");

                        // The goods value is total minus surtax; tip is printed but not
                        // subtracted. Example: total 11000 and surtax 1000 print goods 10,000, VAT
                        // 1,000 and total 11,000, and a cancellation prints -10,000, -1,000 and
                        // -11,000. Lines with zero are left out, except the total.
                        long amount = total - surtax;

                        if (amount > 0) {
                            // %,19d groups thousands and right-aligns the amount in 19 characters,
                            // so the amounts line up in a column on the narrow paper.
                            contents.append(String.format("물 품 가 액%,19d원\n", amount * (isCancellation ? -1 : 1)));
                        }

                        if (surtax > 0) {
                            contents.append(String.format("부   가  세%,19d원\n", surtax * (isCancellation ? -1 : 1)));
                        }

                        if (tip  > 0) {
                            contents.append(String.format("봉   사  료%,19d원\n", tip * (isCancellation ? -1 : 1)));
                        }

                        contents.append(String.format("합 계 금 액%,19d원\n", total * (isCancellation ? -1 : 1)));
                        contents.append("--------------------------------\n");
                    } else {
                        contents.append("------------------------------------------\n");
                        contents.append(String.format("가 맹 점 명: %s\n", json.getString("business-name")));
                        contents.append(String.format("대  표  자 : %s\n", json.getString("business-owner-name")));
                        contents.append(String.format("사업자 번호: %s\n", json.getString("business-no")));
                        contents.append(String.format("사업장 전화: %s\n", json.getString("business-phone-no")));
                        contents.append(String.format("사업장 주소: %.40s\n", json.getString("business-address"))); // 40자리로 끊기
                        contents.append("------------------------------------------\n");

                        contents.append(String.format("단말기 번호: %s\n", json.getString("cat-id")));
                        contents.append(String.format("승 인 번 호: %s\n", json.getString("approval-no")));
                        contents.append(String.format("승 인 날 짜: %s\n", json.getString("approval-date")));
                        contents.append(String.format("승 인 시 간: %s\n", json.getString("approval-time")));
                        contents.append("------------------------------------------\n");

                        if (json.getString("type").equals("credit")) { //신용
                            //카드 관련 정보
                            contents.append(String.format("발  급  사 : %s\n", json.getString("acquire-info").substring(4)));
                            contents.append(String.format("매  입  사 : %s\n", json.getString("issuer-info").substring(4)));
                            if (installmentPeriod == 0) { //일시불
                                // The wide layout prints the card line only when card-no is
                                // present, but the cash branch still requires it.
                                if (json.has("card-no")) {
                                    contents.append(String.format("카 드 번 호: %s (일시불)\n", json.getString("card-no")));
                                }
                            } else {
                                if (json.has("card-no")) {
                                    contents.append(String.format("카 드 번 호: %s (%02d 개월)\n", json.getString("card-no"), installmentPeriod));
                                }
                            }
                        } else if (json.getString("type").equals("cash")) { //현금영수증
                            contents.append(String.format("식 별  번 호: %s\n", json.getString("card-no")));
                        }

                        contents.append("------------------------------------------\n");

                        long amount = total - surtax;

                        if (amount > 0) {
                            // %,29d gives the wider amount column that goes with the 42-character
                            // rules.
                            contents.append(String.format("물 품 가 액%,29d원\n", amount * (isCancellation ? -1 : 1)));
                        }

                        if (surtax > 0) {
                            contents.append(String.format("부   가  세%,29d원\n", surtax * (isCancellation ? -1 : 1)));
                        }

                        if (tip  > 0) {
                            contents.append(String.format("봉   사  료%,29d원\n", tip * (isCancellation ? -1 : 1)));
                        }

                        contents.append(String.format("합 계 금 액%,29d원\n", total * (isCancellation ? -1 : 1)));
                        contents.append("------------------------------------------\n");
                    }

                    // 상점 안내문
                    if (json.has("receipt-msg")) {
                        // The store's receipt message is printed as given on each copy that is
                        // composed.
                        contents.append(json.getString("receipt-msg"));
                        contents.append("\n\n");
                    }

                    // Sign contents
                    if (pos != 0 && json.has("sign-bmp-path")) {
                        String bmpPath = json.getString("sign-bmp-path");
                        String printerComm = PreferenceStore.loadPaymentString(
                                getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString()
                        );

                        if (!printerComm.isEmpty() && !printerComm.equals(getString(ResourceIds.StringIds.printer_comm_none))) {
                            PrintBitmapUtil.PrintMode printMode = PrintBitmapUtil.PrintMode.NORMAL;
                            // For an external printer, the print mode comes from device info saved
                            // under "printer-comm" followed by the setting value. It needs at
                            // least three comma-separated fields, the first describing the link
                            // and the second the model; otherwise the mode stays NORMAL.
                            boolean internals = printerComm.equals(getString(ResourceIds.StringIds.printer_comm_internal));

                            if (!internals) {
                                String devInfoRaw = PreferenceStore.loadSettingString(getActivity(), String.format(
                                        "printer-comm%s", printerComm
                                ));

                                if (!devInfoRaw.isEmpty()) {
                                    String[] devInfo = devInfoRaw.split(",");

                                    if (devInfo.length > 2) {
                                        boolean btConn = devInfo[0].contains("bt");

                                        // The model markers in the second field are matched
                                        // case-insensitively; the "bt" check on the first field is
                                        // case-sensitive.
                                        if (btConn && (devInfo[1].toUpperCase().contains("C2") || devInfo[1].toUpperCase().contains("C4"))) {
                                            printMode = PrintBitmapUtil.PrintMode.C1IT;
                                        } else if (devInfo[0].contains("bt") && devInfo[1].toUpperCase().contains("AE")) {
                                            printMode = PrintBitmapUtil.PrintMode.ZOA;
                                        }
                                    }
                                }
                            }

                            // A null bitmap skips the image, and the text simply continues.
                            byte[] bmp = PrintBitmapUtil.loadPrintBitmap(printMode, bmpPath);

                            if (bmp != null) {
                                // All text so far, including an earlier cardholder copy, is
                                // flushed into printerContents before the bitmap bytes, and then
                                // the buffer restarts. This keeps text, image and the remaining
                                // text in print order.
                                byte[] raw = contents.toString().getBytes("KSC5601");

                                for (byte b : raw) {
                                    printerContents.put(b);
                                }

                                for (byte b : bmp) {
                                    printerContents.put(b);
                                }

                                contents = new StringBuilder();
                                contents.append("\n\n\n\n");
                            }
                        }
                    }

                    // Each copy ends with blank lines and the CUT_PAPER bytes.
                    contents.append("\n\n\n\n");
                    contents.append(new String(CUT_PAPER));
                    // Logs the whole unflushed buffer, which after the first copy also holds that
                    // copy's text.
                    LogUtil.logFormatted("Printer Contents [%s]", contents.toString());
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }

        // Builds the printing request from whatever printerContents and contents hold. The target
        // is "printer-internal" for the built-in printer, otherwise "printer-comm" followed by the
        // stored setting value.
        try {
            JSONObject requestJson = new JSONObject();
            StringBuilder servicePQInfo = new StringBuilder();
            String printerComm = PreferenceStore.loadPaymentString(getActivity(),
                    PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString());

            if (printerComm.length() > 0 && !printerComm.equals(getString(ResourceIds.StringIds.printer_comm_none))) {
                // The remaining text goes after any flushed bytes. Each byte enters the JSON array
                // as a signed int, so bytes of 0x80 and above appear as negative numbers.
                byte[] raw = contents.toString().getBytes("KSC5601");

                for (byte b : raw) {
                    printerContents.put(b);
                }

                if (printerComm.equals(getString(ResourceIds.StringIds.printer_comm_internal))) {
                    printerComm = "printer-internal";
                } else {
                    servicePQInfo.append("printer-comm");
                }

                servicePQInfo.append(printerComm);
                requestJson.put("service", "printing");
                requestJson.put("printer", servicePQInfo.toString());
                requestJson.put("contents", printerContents);
                getUiCore().sendRequest(requestJson, new UICore.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject json) throws Exception {
                        // Status events only show their description; success or failure is decided
                        // in the result callback.
                        if (json.getString("event").equals("status")) {
                            showConfirmDialogInternal(json.getString("description"), listener, true, false);
                        }
                    }
                }, new UICore.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject json) throws Exception {
                        // A service-result of 0 schedules the delayed close. Any other value
                        // dismisses the loading dialog and reports a print failure.
                        int serviceResult = Integer.parseInt(json.getString("service-result"));

                        if (serviceResult != 0) {
                            // Printing failed
                            dismissLoadingDialog();
                            listener.onEvent(BaseDialog.EventType.TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT, null);
                        } else {
                            scheduleFinish();
                        }
                    }
                });
            } else {
                // No printer configured
                dismissLoadingDialog();
                listener.onEvent(BaseDialog.EventType.TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT, null);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Sends one payment request built from the payment data and merchant settings. The service's
     * streamed events are routed to dialogs, and the final result to the approval display and
     * receipt printing. Calls made while a request is outstanding return at once.
     */
    protected void startPaymentFlow(BaseDialog.EventListener listener) {
        if (inProgress) {
            return;
        }

        PackageManager packageManager = getActivity().getPackageManager();

        // On a device with NFC whose NFC permission is not granted, it requests the permission
        // (request code 100) and returns without sending. The flow must be started again after the
        // grant.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_NFC) &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.NFC) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    getActivity(), new String[]{Manifest.permission.NFC}, 100
            );

            return;
        }

        try {
            JSONObject json = new JSONObject();
            JSONArray attribute = new JSONArray();
            String cashPaymentType = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_CASH_INPUT_TYPE);
            String type = getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_TYPE);

            // fillJson copies the stored payment fields first; keys put afterwards replace any of
            // the same name.
            getPaymentData().fillJson(json);
            json.put("service", "payment");

            if (type.equals("cash") && cashPaymentType.equals(getString(ResourceIds.StringIds.cash_input_self_issue))) { // Fixed personal ID for this cash input type
                json.put("personal-id", "0100001234");
            }

            //가맹점 설정에서 불러오기
            json.put("cat-id", PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString()));
            // cat-id, business-no and member-type are taken from the merchant settings on every
            // request.
            json.put("business-no", PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_BUSINESS_NO.toString()));
            json.put("member-type", PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_MERCHANT_TYPE.toString().toLowerCase()));

            // Each optional feature is switched on only when its setting equals the localized use
            // string.
            if (PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_DCC_USE.toString()).equals(getString(ResourceIds.StringIds.setting_use))) {
                json.put("dcc-use", "true");
            }

            // The dongle names matched by isSmtDongle add the wait-for-card-removal attribute.
            if (isSmtDongle()) {
                attribute.put("attr-wait-for-card-removal");
            }

            if (PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_ERECEIPT_USAGE.toString()).equals(getString(ResourceIds.StringIds.setting_use))) {
                attribute.put("attr-issuing-ereceipt");
            }

            if (PreferenceStore.loadPaymentString(getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_SWITCH_PAYMENT_USAGE.toString()).equals(getString(ResourceIds.StringIds.setting_use))) {
                attribute.put("attr-enable-switching-payment");
            }

            // The attribute array is sent only when at least one attribute was added.
            if (attribute.length() > 0) {
                json.put("attribute", attribute);
            }

            // app_to_app is set only for the exact lower-case value y.
            if ("y".equals(getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_APP_TO_APP))) {
                json.put("device", "app_to_app");
            }

            // Set only after the request is fully built, so an exception while building leaves the
            // flag false and a later call can try again.
            inProgress = true;

            getUiCore().sendRequest(json, new UICore.JsonCallback() {
                @Override
                public void onResponse(JSONObject json) throws Exception {
                    if (json.has("event")) {
                        StringBuilder statusText = new StringBuilder();

                        if (json.getString("event").equals("status")) {
                            // Status events show their description. Ordinals 19 and 20 use one set
                            // of dialog options, 49 another, and every other ordinal a dialog that
                            // may add a battery suffix, e.g. "<description> (<battery label>:
                            // 80%)".
                            if (Integer.parseInt(json.getString("ordinal")) == 19 || Integer.parseInt(json.getString("ordinal")) == 20) {
                                statusText.append(json.getString("description"));
                                showConfirmDialogInternal(statusText.toString(), listener, true, false);
                            } else if (Integer.parseInt(json.getString("ordinal")) == 49){
                                statusText.append(json.getString("description"));
                                showConfirmDialogInternal(statusText.toString(), listener, false, false);
                            } else {
                                statusText.append(json.getString("description"));
                                if (json.has("dev-battery")) {
                                    statusText.append(" (");
                                    statusText.append(getString(ResourceIds.StringIds.battery));
                                    statusText.append(": ");
                                    statusText.append(json.getString("dev-battery"));
                                    statusText.append("%)");
                                }
                                showConfirmDialogOptions(statusText.toString(), listener, true);
                            }

                            // Saved so the sign-end event can show the last status again once
                            // drawing stops.
                            lastStatusText = statusText.toString();
                        } else if (json.getString("event").equals("sign-draw")) {
                            // Each drawn signature point restarts the loading dialog and passes
                            // the point's x and y to addSignaturePoint.
                            dismissLoadingDialog();
                            showLoadingDialog();
                            addSignaturePoint(json.getInt("x"), json.getInt("y"));
                        } else if (json.getString("event").equals("sign-end")) {
                            dismissLoadingDialog();
                            showConfirmDialogOptions(lastStatusText, listener, true);
                        } else if (json.getString("event").equals("prompt")) {
                            // Prompts are dispatched by description after the loading dialog
                            // closes, and each handler replies to the service itself. Unknown
                            // descriptions, and events with no event key, are ignored.
                            if (json.getString("description").equals("sign")) {
                                dismissLoadingDialog();
                                showProgressDialog();
                            } else if (json.getString("description").equals("currency-selection")) {
                                dismissLoadingDialog();
                                handleCurrencySelection(json);
                            } else if (json.getString("description").equals("pay-type")) {
                                dismissLoadingDialog();
                                handlePayTypePrompt(json);
                            } else if (json.getString("description").equals("aid-selection")) {
                                dismissLoadingDialog();
                                handleAidSelection(json);
                            }
                        }
                    }
                }
            }, new UICore.JsonCallback() {
                @Override
                public void onResponse(JSONObject json) throws Exception {
                    // Cleared first, so finishTransaction can pop the fragment even if the code
                    // below throws.
                    inProgress = false;

                    dismissLoadingDialog();
                    dismissLoadingDialog();
                    resetSignature();

                    // A service-result of 0 means the service finished, and response-code decides
                    // approval. 7500 shows a dialog that can open a fixed URL, and both of its
                    // buttons end the transaction. Any other code shows the service description,
                    // or a generic error with the code.
                    int serviceResult = Integer.parseInt(json.getString("service-result"));
                    if (serviceResult == 0) {
                        //00일 경우 진입..
                        if (json.getString("response-code").equals("00")) {
                            StringBuilder approvalInfo = new StringBuilder(getString(ResourceIds.StringIds.approval_done));
                            approvalInfo.append(String.format("[%s]", json.getString("approval-no")));

                            if (json.has("display-msg")) {
                                approvalInfo.append(LogUtil.getNewLine());
                                approvalInfo.append(String.format("%s", json.getString("display-msg").trim()));
                            }

                            showConfirmDialog(approvalInfo.toString(), false);
                            // The result is copied into the payment data before printing starts.
                            getPaymentData().readJson(json);
                            printReceipt(json, listener);
                        } else {
                            // A declined payment must carry display-msg; json.get throws when it
                            // is absent.
                            showMessageDialog(json.get("display-msg").toString().trim(), listener);
                        }
                    } else if (serviceResult == 7500) {
                        // Both buttons dismiss the dialog and call finishTransaction; OK first
                        // opens the fixed URL in a view intent.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(ResourceIds.StringIds.required_app_message);
                        builder.setPositiveButton(getString(ResourceIds.StringIds.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.anbkorea.cellfie.smartro"));
                                startActivity(intent);
                                dialog.dismiss();
                                finishTransaction();
                            }
                        });
                        builder.setNegativeButton(getString(ResourceIds.StringIds.button_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                finishTransaction();
                            }
                        });

                        builder.show();
                    } else if (!json.has("service-description")) {
                        // Without a service description, the localized error text is shown with
                        // the raw code in parentheses.
                        showMessageDialog(String.format("%s (%s)", getString(ResourceIds.StringIds.service_error), json.get("service-result")), listener);
                    } else {
                        showMessageDialog(json.getString("service-description"), listener);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Asks the service to read a QR code. On success with a code, it stores the code, plus
     * code-type when present, into targetPaymentData and then runs action. A success without a
     * code, or a reply without service-result, does nothing. A failure shows the service
     * description or a localized read-failure message.
     */
    protected void requestQrCode(PaymentData targetPaymentData, BaseDialog.EventListener listener, ItemListFragment.VarargsAction action) {
        try {
            JSONObject json = new JSONObject();

            json.put("service", "function");
            json.put("getting-data", "code-qr");
            // Uses a single callback, unlike the payment request, which has separate event and
            // result callbacks.
            getUiCore().requestWithCallback(json, new UICore.JsonCallback() {
                @Override
                public void onResponse(JSONObject json) throws Exception {
                    if (json.has("service-result")) {
                        int result = Integer.parseInt(json.getString("service-result"));

                        if (result == 0) {
                            if (json.has("code")) {
                                String code = json.getString("code");

                                if (json.has("code-type")) {
                                    targetPaymentData.setString(PaymentData.PaymentKey.PAYMENT_CODE_TYPE, json.getString("code-type"));
                                }

                                targetPaymentData.setString(PaymentData.PaymentKey.PAYMENT_CODE, code);
                                action.onResult();
                            }
                        } else {
                            if (json.has("service-description")) {
                                showMessageDialog(json.getString("service-description"), listener);
                            } else {
                                showMessageDialog(getString(ResourceIds.StringIds.qr_read_failed), listener);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Always ends the remote service session; the fragment is popped only when no payment request
     * is outstanding.
     */
    protected void finishTransaction() {
        getUiCore().shutdownRemoteService();
        if (!inProgress) {
            getUiCore().popFragmentIfNeeded();
        }
    }

    /**
     * Exact, case-sensitive comparison of the stored dongle name against two fixed names.
     */
    protected boolean isSmtDongle() {
        String devName = PreferenceStore.loadPaymentString(
                getActivity(), PaymentSettingFragment.PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString()
        );

        return devName.equals("SMT-A470") ||
                devName.equals("SMT-A420");
    }

    /**
     * Builds a structured electronic receipt from an approval or cancellation result and sends it
     * as a printing request in electronic-receipt mode. json must contain ereceipt-data; without
     * it the listener receives a print failure at once. The version, document type and currency
     * codes are fixed strings set here.
     */
    protected void printElectronicReceipt(JSONObject json, BaseDialog.EventListener listener) {
        String version = "2.0";
        String docVersion = "1.0";
        String docTypeCode = "632";
        String currencyCode = "KRW";
        String receiptID = "";

        if (json.has("ereceipt-data")) {
            try {
                StringBuilder transDateTime = new StringBuilder();

                // IssueDateTime is "20" followed by approval-date and approval-time exactly as
                // received, with no checking.
                transDateTime.append("20");
                transDateTime.append(json.getString("approval-date"));
                transDateTime.append(json.getString("approval-time"));

                JSONObject eReceiptObject = json.getJSONObject("ereceipt-data");

                // The status code is 32 for an approval deal and 1 for any other deal.
                String documentStatusCode = "1";

                if (json.getString("deal").equals("approval")) {
                    documentStatusCode = "32";
                }

                // The payment type code is 02 for credit, and 01 for cash or any other type.
                String typeCode = "01";
                if (json.getString("type").equals("credit")) {
                        typeCode = "02";
                } else if (json.getString("type").equals("cash")) {
                        typeCode = "01";
                }

                // Only deals "approval" and "cancellation" change the name. Any other deal value keeps
                // this default.
                String typeName = "신용 승인";

                if (json.getString("type").equals("credit")) {
                    if (json.getString("deal").equals("approval")) {
                        typeName = "신용 승인";
                    } else if (json.getString("deal").equals("cancellation")) {
                        typeName = "신용 취소";
                    }
                } else if (json.getString("type").equals("cash")) {
                    if (json.getString("deal").equals("approval")) {
                        typeName = "현금영수증 발급";
                    } else if (json.getString("deal").equals("cancellation")) {
                        typeName = "현금영수증 발급 취소";
                    }
                }

                // total-amount is required; surtax and tip default to 0 when absent or empty.
                // Example: total 12000, surtax 1000 and tip 1000 give a LineTotalAmount and
                // CalculatedAmount of 10000, a TaxTotalAmount of 1000 and an InformationAmount of
                // 1000.
                long totalAmount = Long.parseLong(json.getString("total-amount"));
                long surtax = 0;
                long tip = 0;

                if (json.has("surtax")) {
                    if (json.getString("surtax").length() > 0) {
                        surtax = Long.parseLong(json.getString("surtax"));
                    }
                }

                if (json.has("tip")) {
                    if (json.getString("tip").length() > 0) {
                        tip = Long.parseLong(json.getString("tip"));
                    }
                }


                int installmentPeriod = 0;

                if (json.has("installment")) {
                    // Parsed without a numeric check; a non-numeric value throws, and the whole
                    // receipt is abandoned in the catch below.
                    installmentPeriod = Integer.parseInt(json.getString("installment"));
                }

                JSONObject content = null;

                // 신용전표
                if (json.getString("type").equals("credit")) {
                    // The credit document adds a card block (card-no with a masked expiry),
                    // merchant-no, and an agent party split from issuer-info into a four-character
                    // ID and the rest as name. receipt-msg, merchant-no and every merchant field
                    // are required.
                    content = new JSONObject()
                            .put("Receipt",
                                    new JSONObject().put("BillDocument",
                                            new JSONObject()
                                                    .put("ID", eReceiptObject.getString("trxId"))
                                                    .put("VersionID", version)
                                                    .put("IssueVersionID", docVersion)
                                                    .put("TypeCode", docTypeCode)
                                                    .put("IssueDateTime", transDateTime.toString())
                                                    .put("StatusCode", documentStatusCode)
                                                    .put("CurrencyCode", currencyCode)
                                                    .put("ReferencedDocument",
                                                            new JSONArray()
                                                                    .put(new JSONObject().put("ReceiptID", receiptID)))
                                    )
                                            .put("ReceiptTradeAgreement",
                                                    new JSONObject()
                                                            .put("SellerReceiptParty",
                                                                    new JSONObject()
                                                                            .put("ID", json.getString("business-no"))
                                                                            .put("Name", json.getString("business-owner-name"))
                                                                            .put("SpecifiedOrganization",
                                                                                    new JSONObject().put("Name", json.getString("business-name"))
                                                                            )
                                                                            .put("PostalAddress",
                                                                                    new JSONObject().put("LineOne", json.getString("business-address"))
                                                                            )
                                                            )
                                                            .put("TelephoneCommunication",
                                                                    new JSONObject().put("LocalNumber", json.getString("business-phone-no"))
                                                            )
                                            )
                                            .put("ReceiptTradeSettlement",
                                                    new JSONObject().put("SpecifiedMonetarySummation",
                                                            new JSONObject()
                                                                    .put("LineTotalAmount", totalAmount - surtax - tip)
                                                                    .put("TaxTotalAmount", surtax)
                                                                    .put("InformationAmount", tip)
                                                                    .put("PaymentTotalAmount", totalAmount)
                                                    )
                                                            .put("SpecifiedPaymentMeans",
                                                                    new JSONArray().put(
                                                                            new JSONObject()
                                                                                    .put("TypeCode", typeCode)
                                                                                    .put("PaidAmount", totalAmount)
                                                                                    .put("Type", typeName)
                                                                                    .put("Information", json.getString("receipt-msg"))
                                                                                    .put("ApplicableFinancialCard",
                                                                                            new JSONObject()
                                                                                                    .put("ID", json.getString("card-no"))
                                                                                                    .put("ExpiryDate", "**/**")
                                                                                    )
                                                                                    .put("RelatedReceiptPayment",
                                                                                            new JSONObject()
                                                                                                    .put("InstructionID", json.getString("approval-no"))
                                                                                                    .put("CreationDateTime", transDateTime.toString())
                                                                                                    .put("LocalInstrumentID", json.getString("merchant-no"))
                                                                                                    .put("AgentParty",
                                                                                                            new JSONObject().put("ID", json.getString("issuer-info").substring(0, 4))
                                                                                                                    .put("Name", json.getString("issuer-info").substring(4))
                                                                                                    )
                                                                                                    .put("IdentifiedPaymentTerms",
                                                                                                            new JSONObject().put("DurationMeasure" ,installmentPeriod)
                                                                                                    )
                                                                                    )
                                                                    )
                                                            )
                                                            .put("CalculatedTax",
                                                                    new JSONArray().put(
                                                                            new JSONObject().put("CalculatedAmount" ,totalAmount - surtax - tip)
                                                                                    .put("TaxFreeAmount", 0)
                                                                    )
                                                            )
                                            )
                            );
                } else {
                    // Every other type gets the same document without the card block, merchant-no
                    // and agent party.
                    content = new JSONObject()
                            .put("Receipt",
                                    new JSONObject().put("BillDocument",
                                            new JSONObject()
                                                    .put("ID", eReceiptObject.getString("trxId"))
                                                    .put("VersionID", version)
                                                    .put("IssueVersionID", docVersion)
                                                    .put("TypeCode", docTypeCode)
                                                    .put("IssueDateTime", transDateTime.toString())
                                                    .put("StatusCode", documentStatusCode)
                                                    .put("CurrencyCode", currencyCode)
                                                    .put("ReferencedDocument",
                                                            new JSONArray()
                                                                    .put(new JSONObject().put("ReceiptID", receiptID)))
                                    )
                                            .put("ReceiptTradeAgreement",
                                                    new JSONObject()
                                                            .put("SellerReceiptParty",
                                                                    new JSONObject()
                                                                            .put("ID", json.getString("business-no"))
                                                                            .put("Name", json.getString("business-owner-name"))
                                                                            .put("SpecifiedOrganization",
                                                                                    new JSONObject().put("Name", json.getString("business-name"))
                                                                            )
                                                                            .put("PostalAddress",
                                                                                    new JSONObject().put("LineOne", json.getString("business-address"))
                                                                            )
                                                            )
                                                            .put("TelephoneCommunication",
                                                                    new JSONObject().put("LocalNumber", json.getString("business-phone-no"))
                                                            )
                                            )
                                            .put("ReceiptTradeSettlement",
                                                    new JSONObject().put("SpecifiedMonetarySummation",
                                                            new JSONObject()
                                                                    .put("LineTotalAmount", totalAmount - surtax - tip)
                                                                    .put("TaxTotalAmount", surtax)
                                                                    .put("InformationAmount", tip)
                                                                    .put("PaymentTotalAmount", totalAmount)
                                                    )
                                                            .put("SpecifiedPaymentMeans",
                                                                    new JSONArray().put(
                                                                            new JSONObject()
                                                                                    .put("TypeCode", typeCode)
                                                                                    .put("PaidAmount", totalAmount)
                                                                                    .put("Type", typeName)
                                                                                    .put("Information", json.getString("receipt-msg"))
                                                                                    .put("RelatedReceiptPayment",
                                                                                            new JSONObject()
                                                                                                    .put("InstructionID", json.getString("approval-no"))
                                                                                                    .put("CreationDateTime", transDateTime.toString())
                                                                                                    .put("IdentifiedPaymentTerms",
                                                                                                            new JSONObject().put("DurationMeasure" ,installmentPeriod)
                                                                                                    )
                                                                                    )
                                                                    )
                                                            )
                                                            .put("CalculatedTax",
                                                                    new JSONArray().put(
                                                                            new JSONObject().put("CalculatedAmount" ,totalAmount - surtax - tip)
                                                                                    .put("TaxFreeAmount", 0)
                                                                    )
                                                            )
                                            )
                            );
                }

                // The original ereceipt-data is sent along with the built document.
                JSONObject requestJson = new JSONObject();

                requestJson.put("service", "printing");
                requestJson.put("mode", "electronic-receipt");
                requestJson.put("contents", content);
                requestJson.put("ereceipt-data", json.get("ereceipt-data"));
                getUiCore().sendRequest(requestJson, new UICore.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject json) throws Exception {
                        if (json.getString("event").equals("status")) {
                            showConfirmDialogInternal((json.getString("description")), listener, true, false);
                        }
                    }
                }, new UICore.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject json) throws Exception {
                        // A service-result of 0 shows an issued message; any other value reports a
                        // print failure to the listener.
                        int serviceResult = Integer.parseInt(json.getString("service-result"));
                        if (serviceResult == 0) {
                            showMessage(getString(ResourceIds.StringIds.ereceipt_issued));
                        } else {
                            listener.onEvent(BaseDialog.EventType.TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT, null);
                        }
                    }
                });

            } catch (Exception e) {
                // An exception while building or sending is only printed; the listener receives no
                // event in that case.
                e.printStackTrace();
            }
        } else {
            listener.onEvent(BaseDialog.EventType.TYPE_SERVICE_FAILED_TO_PRINT_RECEIPT, null);
        }
    }

    /* Utility methods */
    protected String formatAmount(String amount) {
        // Formats without a minus sign.
        return formatAmountWithSign(amount, false);
    }

    /**
     * Formats a numeric string with thousands grouping and the localized currency unit; for
     * example, "1234567" becomes "1,234,567" followed by the unit. isNegative only prepends a
     * minus sign and does not change the number. Non-numeric input is returned unchanged.
     */
    protected String formatAmountWithSign(String amount, boolean isNegative) {
        if (InputValidator.isNumeric(amount)) {
            StringBuilder formattedAmount = new StringBuilder();

            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("###,###");
            }

            if (isNegative) {
                formattedAmount.append("-");
            }

            formattedAmount.append(decimalFormat.format(Long.parseLong(amount)));
            // The unit is read through getActivity(), so the fragment must be attached to an
            // activity when this runs.
            formattedAmount.append(getActivity().getString(ResourceIds.StringIds.currency_unit));
            amount = formattedAmount.toString();
        }

        return amount;
    }
}
