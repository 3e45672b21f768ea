/*
 * Starts a payment or a cancellation, choosing the path from the payment data. For cancellations,
 * resumeFlow resolves the stored pay type to a PayMethod. For PAY_EMVQR, PAY_APPCARD, PAY_KAKAO
 * and PAY_TOSSPAY without the code-pay flag, it requests a QR code before startCancellationFlow.
 * For payments, it either asks for a pay type first or requests a QR code before startPaymentFlow.
 * onCreateView picks the title from the deal type, and refreshView asks for a missing pay type at
 * STEP_APP_DATE before the parent draws that step.
 */
package service.vcat.smartro.com.vcat.ui.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import service.vcat.smartro.com.vcat.ui.ItemListFragment;
import service.vcat.smartro.com.vcat.ui.PaymentData;
import service.vcat.smartro.com.vcat.ui.PaymentData.PayMethod;
import service.vcat.smartro.com.vcat.ui.PaymentData.PaymentKey;
import service.vcat.smartro.com.vcat.ui.PaymentScreen;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;
import service.vcat.smartro.com.vcat.ui.ResourceIds.StringIds;

public class PaymentStartFragment extends PaymentResultFragment {
    @Override
    protected void resumeFlow() {
        if (super.getCancellation()) {
            String payType = getPaymentData().getString(PaymentKey.PAYMENT_PAY_TYPE);
            PayMethod payMethod = null;

            // Matches the stored pay type against each constant's string form; an unmatched value
            // leaves payMethod null and only a message is shown.
            for (PayMethod method : PayMethod.values()) {
                if (method.toString().equals(payType)) {
                    payMethod = method;
                    break;
                }
            }

            if (payMethod == null) {
                showMessage(getString(StringIds.invalid_pay_type));
                return;
            }

            switch (payMethod) {
                case PAY_EMVQR:
                case PAY_APPCARD:
                case PAY_KAKAO:
                case PAY_TOSSPAY:
                    // With the code-pay flag on, these four methods skip the QR request and cancel
                    // directly.
                    if (getPaymentData().getString(PaymentKey.PAYMENT_CODE_PAY_FLAG).equals(PaymentData.SWITCH_ON)) {
                        startCancellationFlow();
                        return;
                    }

                    // Any event from the QR dialog ends the transaction; only the result action
                    // goes on to the cancellation.
                    super.requestQrCode(getPaymentData(),
                            new BaseDialog.EventListener() {
                                @Override
                                public void onEvent(BaseDialog.EventType eventType, Object args) {
                                    finishTransaction();
                                }
                            },
                            new ItemListFragment.VarargsAction() {
                                @Override
                                public void onResult(Object... args) {
                                    startCancellationFlow();
                                }
                            });
                    return;
                // Every other method cancels without a QR request.
                default:
                    startCancellationFlow();
                    return;
            }
        }

        // A pay type picked here is stored before startPaymentFlow runs. Cancelling this selector
        // does nothing, unlike the one in refreshView, where cancelling finishes the transaction.
        if (getPaymentData().getString(PaymentKey.PAYMENT_NEED_TO_SELECT_PAY_TYPE_FLAG).equals(PaymentData.SWITCH_ON)) {
            super.showPayTypeSelector(
                    new PaymentScreen.PayTypeListener() {
                        @Override
                        public void onSelected(boolean canceled, String selectedPayType) {
                            if (canceled) {
                                return;
                            }

                            try {
                                getPaymentData().setString(PaymentKey.PAYMENT_PAY_TYPE, selectedPayType);
                                startPaymentFlow();
                            } catch (Exception e) {
                                LogUtil.logException(e);
                            }
                        }
                    }
            );
            return;
        }

        // With no selection needed, the stored pay type is used, and the payment waits for the QR
        // request result before startPaymentFlow.
        super.requestQrCode(getPaymentData(),
                new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object args) {
                        finishTransaction();
                    }
                },
                new ItemListFragment.VarargsAction() {
                    @Override
                    public void onResult(Object... args) {
                        startPaymentFlow();
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String dealType = getPaymentData().getString(PaymentKey.PAYMENT_DEAL_TYPE);
        // Only the exact deal type "cancellation" selects the cancellation title, and any other
        // value gets the payment title; the title is set before the parent builds the view.
        int sTitleKey = (dealType.equals("cancellation")) ? StringIds.cancellation_title : StringIds.payment_title;
        super.setPromptTitle(getString(sTitleKey));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void refreshView(boolean bAnimation) {
        switch (super.getCurrentStep()) {
            case STEP_APP_DATE:
                // Both branches end in the parent's refreshView. The only difference is that
                // an empty pay type is asked for first when the last-transaction flag is off.
                if (!getPaymentData().getString(PaymentKey.PAYMENT_LAST_TRAN_FLAG).equals(PaymentData.SWITCH_ON)) {
                    String payType = getPaymentData().getString(PaymentKey.PAYMENT_PAY_TYPE);
                    if (payType.isEmpty()) {
                        // The pay type has to be chosen before the step can be shown
                        super.showPayTypeSelector(
                                new PaymentScreen.PayTypeListener() {
                                    @Override
                                    public void onSelected(boolean canceled, String selectedPayType) {
                                        if (canceled) {
                                            finishTransaction();
                                        } else {
                                            getPaymentData().setString(PaymentKey.PAYMENT_PAY_TYPE, selectedPayType);
                                            // Re-enters with the chosen type stored, so the empty
                                            // check now fails and the parent draws the step; an
                                            // empty selection would open the selector again.
                                            refreshView(bAnimation);
                                        }
                                    }
                                });
                        return;
                    }
                    break;
                }
                super.refreshView(bAnimation);
                return;
            default:
                break;
        }
        // Every other step, and the break above, reach the parent directly.
        super.refreshView(bAnimation);
    }
}
