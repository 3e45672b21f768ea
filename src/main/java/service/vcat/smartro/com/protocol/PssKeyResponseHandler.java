/*
 * Builds outgoing PSS key response packets. parseMessage takes a PssMessageType, writes its prefix
 * byte into the buffer, then appends either the key from the injected PssKeyProvider or the PSS
 * status string held by the session handler. processMessage does no work and always reports
 * success.
 */
package service.vcat.smartro.com.protocol;

import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.PrinterCommandBuffer;

public class PssKeyResponseHandler extends DongleProtocol {
//MARK - Properties

    private final PssKeyProvider pssKeyProvider;

    public PssKeyResponseHandler(PssKeyProvider pssKeyProvider, SessionManager sessionManager) {
        super(sessionManager);
        this.pssKeyProvider = pssKeyProvider;
    }

//MARK - Overriding Methods

    @Override
    public ResultCode processMessage(PrinterCommandBuffer pDataPacket, Object processMessage) {
        return ResultCode.RESULT_GOOD;
    }

    @Override
    public ResultCode parseMessage(PrinterCommandBuffer pDataPacket, Object msgType) {
        ResultCode resultCode = ResultCode.RESULT_ERROR;

        if (msgType == null) return resultCode;

        try {
            // An argument that is not a PssMessageType throws ClassCastException, which is caught
            // below and yields RESULT_ERROR.
            PssMessageType content = (PssMessageType) msgType;
            // The prefix is written before the switch, so the error paths below leave this byte in
            // the buffer.
            pDataPacket.addByte(content.getPrefix());

            switch (content) {
                case PSS_KEY_CHECK_RES:
                    String pssKeyValue = pssKeyProvider.getKey();
                    // A null key from the provider yields RESULT_ERROR with only the prefix
                    // written.
                    if (pssKeyValue == null) return resultCode;
                    else pDataPacket.writeString(pssKeyValue);
                    break;
                case PSS_KEY_INPUT_RES:
                    String pssKeyReady = getHandler().getData(SessionManager.DataKey2.KEY_PSS_STATUS);
                    pDataPacket.writeString(pssKeyReady);
                    break;
                // Request types are not serialized here and return RESULT_ERROR.
                default:
                    return resultCode;
            }
            resultCode = ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return resultCode;
    }

    /**
     * Each constant carries its one-byte packet prefix.
     */
    public enum PssMessageType {
        PSS_KEY_CHECK_RES((byte) 0xF7),
        PSS_KEY_INPUT_RES((byte) 0xF6),
        PSS_KEY_CHECK_REQ((byte) 0xE7),
        PSS_KEY_INPUT_REQ((byte) 0xE6);

        private final byte prefix;

        PssMessageType(byte prefix) {
            this.prefix = prefix;
        }

        public Byte getPrefix() {
            return this.prefix;
        }
    }

    /**
     * Supplies the key for check responses; returning null makes parseMessage fail.
     */
    public interface PssKeyProvider {
        String getKey();
    }
}
