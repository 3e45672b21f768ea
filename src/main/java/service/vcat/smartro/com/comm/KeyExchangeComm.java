/*
 * Runs the key exchange over the security channel configuration as a two-step sequence.
 * executeCommand2() installs a fresh KeyExchangeProtocol listener, opens the channel for
 * COMMAND_KEY_EXCHANGE and leaves it open, and COMMAND_KEY_CONFIRMATION then reuses that channel
 * and closes it. The shared callback maps each command type to its request header and hands
 * buffers to the listener. A connection test only opens and closes the channel.
 */
package service.vcat.smartro.com.comm;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.protocol.KeyExchangeProtocol;
import service.vcat.smartro.com.scheme.CommunicationTransaction;

public class KeyExchangeComm extends CommunicationTransaction {
    /**
     * Callback handed to executeWithAck(). It reaches the protocol through getListener(), so
     * executeCommand2() must install the listener before any exchange.
     */
    private final CommunicationController.ResultCallback resultCallback = new CommunicationController.ResultCallback() {
        @Override
        public CommunicationController.ResultCode onStart(CommunicationController.CommandType type, boolean forProgress, PrinterCommandBuffer buffer) {
            if (type == null) {
                return CommunicationController.ResultCode.RESULT_ERROR;
            } else {
                return getListener().processMessage(buffer, null);
            }
        }

        @Override
        public CommunicationController.ResultCode onProgress(CommunicationController.CommandType type, boolean forProgress, PrinterCommandBuffer buffer) {
            if (type == null) {
                return CommunicationController.ResultCode.RESULT_ERROR;
            }

            KeyExchangeProtocol.MessageHeader messageType;
            // Only the two key commands have a request header here; any other type makes this step
            // return RESULT_ERROR.
            switch (type) {
                case COMMAND_KEY_EXCHANGE:
                    messageType = KeyExchangeProtocol.MessageHeader.MSG_HEADER_EXCHANGE_KEY_REQ;
                    break;
                case COMMAND_KEY_CONFIRMATION:
                    messageType = KeyExchangeProtocol.MessageHeader.MSG_HEADER_CONFIRM_KEY_REQ;
                    break;
                default:
                    return CommunicationController.ResultCode.RESULT_ERROR;
            }

            return getListener().parseMessage(buffer, messageType);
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

        // A new protocol object is built on each call from the current session manager.
        super.setListener(new KeyExchangeProtocol(getSessionManager()));

        // Failures are thrown inside the try and only logged, so the caller gets the failing
        // result code stored before the throw. A null type also ends up here and returns
        // RESULT_ERROR, and any other unmatched type skips the switch with RESULT_ERROR.
        try {
            if (type == CommunicationController.CommandType.COMMAND_CONNECTION_TEST) {
                // Test connectivity
                getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_SECURE_SESSION);
                result = super.connect(SessionManager.ConfigKey.KEY_SECURITY_COMM);
                if (result == CommunicationController.ResultCode.RESULT_GOOD) {
                    super.closeDriver();
                }
            } else {
                switch (type) {
                    case COMMAND_KEY_EXCHANGE:
                        // On success the channel stays open, because the confirmation step below
                        // does not connect on its own and relies on it.
                        result = super.connect(SessionManager.ConfigKey.KEY_SECURITY_COMM);
                        if (result != CommunicationController.ResultCode.RESULT_GOOD) {
                            throw new Exception(String.format("Error! openChannel() Result = %s", result.toString()));
                        }

                        result = super.executeWithAck(type, SessionManager.ConfigKey.KEY_SECURITY_COMM, resultCallback, false);
                        if (result != CommunicationController.ResultCode.RESULT_GOOD) {
                            super.closeDriver();
                            throw new Exception(String.format("Error! transferWithHost() Result = %s", result.toString()));
                        }

                        break;
                    case COMMAND_KEY_CONFIRMATION:
                        // Must follow a successful COMMAND_KEY_EXCHANGE, since no connect() is
                        // made for this command.
                        result = super.executeWithAck(type, SessionManager.ConfigKey.KEY_SECURITY_COMM, resultCallback, true);
                        if (result != CommunicationController.ResultCode.RESULT_GOOD) {
                            super.closeDriver();
                            throw new Exception(String.format("Error! transferWithHost() Result = %s", result.toString()));
                        }

                        // The channel closes after the confirmation. On failure it is closed
                        // before the exception is thrown.
                        super.closeDriver();
                        break;
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return result;
    }
}
