/*
 * Carries card and cash payment transactions, and merchant information requests, over the PG
 * channel configuration using CardPaymentProtocol. The shared callback picks the request message
 * from the command type and the session's payment type, deal type, card entry code and fallback
 * flag. For main processing, executeCommand2() first fetches and stores merchant information when
 * restoreStoredInfo() returns false, then runs the payment itself. Store details from a successful
 * merchant info request are saved to preferences under the business number joined with the CAT ID.
 */
package service.vcat.smartro.com.comm;

import java.util.HashMap;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.PreferencesHelper;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.protocol.CardPaymentProtocol;
import service.vcat.smartro.com.scheme.CommunicationTransaction;

public class PaymentComm extends CommunicationTransaction {
    private final CommunicationController.ResultCallback resultCallback = new CommunicationController.ResultCallback() {
        @Override
        public CommunicationController.ResultCode onStart(CommunicationController.CommandType type, boolean forProgress, PrinterCommandBuffer buffer) {
            return getListener().processMessage(buffer, null);
        }

        @Override
        public CommunicationController.ResultCode onProgress(CommunicationController.CommandType type, boolean forProgress, PrinterCommandBuffer buffer) {
            // Any combination not matched below, such as a cash deal type other than approval or
            // cancellation, keeps RESULT_THIS_COMMAND_DOES_NOT_SUPPORT.
            CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
            // The card entry code is read before the type check and compared against the IC and RF
            // codes below.
            String pem = getSessionManager().getValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);

            if (type != null) {
                // A progress step always builds the R_TRAN request, whatever the command type.
                if (forProgress) {
                    return getListener().parseMessage(buffer, CardPaymentProtocol.MessageKind.MSG_TYPE_R_TRAN_REQ);
                }

                switch (type) {
                    case COMMAND_MAIN_PROCESSING:
                        switch (getSessionManager().getPaymentType()) {
                            case PAYMENT_TYPE_CREDIT:
                                switch (getSessionManager().getDealType()) {
                                    case PAYMENT_DEAL_APPROVAL:
                                        // IC and RF entries, and any fallback transaction, use the
                                        // IC message; all others use MS. For example, an RF entry
                                        // builds MSG_TYPE_IC_APPROVAL_REQ, and so does an MS entry
                                        // with the fallback flag set to FLAG_ON.
                                        if (pem.equals(SessionManager.PemType.PEM_IC.getCode())
                                                || pem.equals(SessionManager.PemType.PEM_RF.getCode())
                                                || getSessionManager().getValue(SessionManager.DataKey2.KEY_FALLBACK_FLAG).equals("FLAG_ON")) {
                                            result = getListener().parseMessage(buffer, CardPaymentProtocol.MessageKind.MSG_TYPE_IC_APPROVAL_REQ);
                                        } else {
                                            result = getListener().parseMessage(buffer, CardPaymentProtocol.MessageKind.MSG_TYPE_MS_APPROVAL_REQ);
                                        }

                                        break;
                                    case PAYMENT_DEAL_CANCELLATION:
                                        if (pem.equals(SessionManager.PemType.PEM_IC.getCode())
                                                || pem.equals(SessionManager.PemType.PEM_RF.getCode())
                                                || getSessionManager().getValue(SessionManager.DataKey2.KEY_FALLBACK_FLAG).equals("FLAG_ON")) {
                                            result = getListener().parseMessage(buffer, CardPaymentProtocol.MessageKind.MSG_TYPE_IC_CANCELLATION_REQ);
                                        } else {
                                            result = getListener().parseMessage(buffer, CardPaymentProtocol.MessageKind.MSG_TYPE_MS_CANCELLATION_REQ);
                                        }

                                        break;
                                    case PAYMENT_DEAL_PARTIAL_CANCELLATION:
                                    case PAYMENT_DEAL_NO_CARD_CANCELLATION:
                                        /* !!! Important!!! do not FALL-THROUGH !!! */
                                        getSessionManager().setValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX, SessionManager.PemType.PEM_MS_KEY_IN.getCode());
                                        result = getListener().parseMessage(buffer, CardPaymentProtocol.MessageKind.MSG_TYPE_MS_CANCELLATION_REQ);
                                        break;
                                }

                                break;
                            case PAYMENT_TYPE_CASH:
                                switch (getSessionManager().getDealType()) {
                                    case PAYMENT_DEAL_APPROVAL:
                                        result = getListener().parseMessage(buffer, CardPaymentProtocol.MessageKind.MSG_TYPE_CASH_ISSUING_REQ);
                                        break;
                                    case PAYMENT_DEAL_CANCELLATION:
                                        result = getListener().parseMessage(buffer, CardPaymentProtocol.MessageKind.MSG_TYPE_CASH_CANCELLATION_REQ);
                                        break;
                                }

                                break;
                        }

                        break;
                    // All three merchant and key info commands share the store enrolment request.
                    case COMMAND_GETTING_MERCHANT_INFO:
                    case COMMAND_GETTING_SESSION_KEY_INFO:
                    case COMMAND_GETTING_MERCHANT_DOWNLOAD:
                        result = getListener().parseMessage(buffer, CardPaymentProtocol.MessageKind.MSG_TYPE_ENROLL_STORE_REQ);
                        break;
                    default:
                        break;
                }
            } else {
                result = CommunicationController.ResultCode.RESULT_ERROR;
            }

            return result;
        }

        @Override
        public boolean onCheck(CommunicationController.CommandType type, PrinterCommandBuffer buffer) {
            // Becomes true only for a main-processing credit or cash approval whose stored
            // response code is "00"; cancellations and other command types give false.
            boolean needStoreInformation = false;
            if (type == CommunicationController.CommandType.COMMAND_MAIN_PROCESSING) {
                switch (getSessionManager().getPaymentType()) {
                    case PAYMENT_TYPE_CREDIT:
                    case PAYMENT_TYPE_CASH:
                        if ((getSessionManager().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL)
                                && getSessionManager().getData(SessionManager.DataKey.KEY_RES_CODE).equals("00")) {
                            needStoreInformation = true;
                        }

                        break;
                }
            }

            return needStoreInformation;
        }

    };

    /**
     * Copies the four store fields from the session into a map keyed by each DataKey's toString()
     * and writes it to the store-info preference file. The entry key is the business number
     * followed by the CAT ID, so "123" and "T01" give "123T01". Any exception is logged and
     * swallowed, so a failed save does not change the transaction result.
     */
    private void saveStoreInfo() {
        final SessionManager.DataKey[] infoKeys = new SessionManager.DataKey[]{
                SessionManager.DataKey.KEY_STORE_NAME,
                SessionManager.DataKey.KEY_STORE_OWNER_NAME,
                SessionManager.DataKey.KEY_STORE_TEL_NO,
                SessionManager.DataKey.KEY_STORE_ADDRESS
        };
        final int MAX_DATAKEYS = infoKeys.length;

        try {
            HashMap<String, String> sessionInfo = new HashMap<String, String>();

            for (int i = 0; i < MAX_DATAKEYS; i++) {
                sessionInfo.put(infoKeys[i].toString(), getSessionManager().getData(infoKeys[i]));
            }

            // Save session information
            final String storeName = getSessionManager().getData(SessionManager.DataKey.KEY_BIZ_NO)
                    + getSessionManager().getData(SessionManager.DataKey.KEY_CAT_ID);
            PreferencesHelper.saveMap(getSessionManager().getContext(), PreferencesHelper.PreferenceFile.FILE_STORE_INFO, storeName, sessionInfo);
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
    }

    @Override
    public CommunicationController.ResultCode executeCommand2(final CommunicationController.CommandType type) {
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_ERROR;

        // A null type returns RESULT_ERROR without installing a listener.
        if (type != null) {
            // Installed before any exchange, because the callback reaches the protocol through
            // getListener().
            super.setListener(new CardPaymentProtocol(getSessionManager()));

            if (type == CommunicationController.CommandType.COMMAND_CONNECTION_TEST) {
                // Test connectivity
                getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_PG_SESSION);
                result = super.connect(SessionManager.ConfigKey.KEY_PG_COMM);
                if (result == CommunicationController.ResultCode.RESULT_GOOD) {
                    super.closeDriver();
                }
            } else {
                if (type == CommunicationController.CommandType.COMMAND_MAIN_PROCESSING) {
                    // When restoreStoredInfo() returns false, merchant information is fetched
                    // first on the same configuration; if that fetch fails, its result is returned
                    // and the payment never runs.
                    if (!restoreStoredInfo()) {
                        // Proceed getting store information because store information has not yet cached.
                        result = super.executeTransaction(CommunicationController.CommandType.COMMAND_GETTING_MERCHANT_INFO, SessionManager.ConfigKey.KEY_PG_COMM, resultCallback);
                        if (result == CommunicationController.ResultCode.RESULT_GOOD) {
                            saveStoreInfo();
                            // The merchant-info response code is cleared so it is not still in the
                            // session when the payment runs, since onCheck() tests this key for
                            // "00".
                            getSessionManager().clearData(SessionManager.DataKey.KEY_RES_CODE);
                        } else {
                            return result;
                        }
                    }
                }

                result = super.executeTransaction(type, SessionManager.ConfigKey.KEY_PG_COMM, resultCallback);
                // A directly requested merchant info fetch is saved as well; other command types
                // are not.
                if ((type == CommunicationController.CommandType.COMMAND_GETTING_MERCHANT_INFO)
                        && (result == CommunicationController.ResultCode.RESULT_GOOD)) {
                    saveStoreInfo();
                }
            }
        }

        return result;
    }
}
