/*
 * Runs the merchant initialization download over the VAN CAT channel configuration using
 * KeyExchangeProtocol. executeCommand2() supports only two commands: a connection test, which
 * opens and closes the channel, and COMMAND_GETTING_MERCHANT_DOWNLOAD, whose callback builds the
 * initialize-merchant request. Every other type returns RESULT_THIS_COMMAND_DOES_NOT_SUPPORT, and
 * a null type returns RESULT_ERROR.
 */
package service.vcat.smartro.com.comm;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.protocol.KeyExchangeProtocol;
import service.vcat.smartro.com.scheme.CommunicationTransaction;

public class VanInitComm extends CommunicationTransaction {
    /**
     * Callback used by executeTransaction(). It reaches the protocol through getListener(), which
     * executeCommand2() sets before the transaction starts.
     */
    private final CommunicationController.ResultCallback resultCallback = new CommunicationController.ResultCallback() {
        @Override
        public CommunicationController.ResultCode onStart(CommunicationController.CommandType type, boolean forProgress, PrinterCommandBuffer buffer) {
            return getListener().processMessage(buffer, null);
        }

        @Override
        public CommunicationController.ResultCode onProgress(CommunicationController.CommandType type, boolean forProgress, PrinterCommandBuffer buffer) {
            CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_ERROR;

            if (type == null) {
                return result;
            }

            // Only the merchant download has a request header here; any other type makes the
            // callback return RESULT_ERROR.
            switch (type) {
                case COMMAND_GETTING_MERCHANT_DOWNLOAD:
                    result = getListener().parseMessage(buffer, KeyExchangeProtocol.MessageHeader.MSG_HEADER_INITIALIZE_MERCHANT_REQ);
                    break;
                default:
                    break;
            }

            return result;
        }

        // Returns false for every type.
        @Override
        public boolean onCheck(CommunicationController.CommandType type, PrinterCommandBuffer buffer) {
            return false;
        }
    };


    @Override
    public CommunicationController.ResultCode executeCommand2(CommunicationController.CommandType type) {
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_ERROR;

        if (type != null) {
            super.setListener(new KeyExchangeProtocol(getSessionManager()));

            if (type == CommunicationController.CommandType.COMMAND_CONNECTION_TEST) {
                // Test connectivity
                getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_VAN_SESSION);
                result = super.connect(SessionManager.ConfigKey.KEY_VAN_CAT_COMM);
                // The channel is closed only after a good connect; a failed test returns its
                // result as it is.
                if (result == CommunicationController.ResultCode.RESULT_GOOD) {
                    super.closeDriver();
                }
            } else if (type == CommunicationController.CommandType.COMMAND_GETTING_MERCHANT_DOWNLOAD) {
                result = super.executeTransaction(type, SessionManager.ConfigKey.KEY_VAN_CAT_COMM, resultCallback);
            } else {
                result = CommunicationController.ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
            }
        }

        return result;
    }
}
