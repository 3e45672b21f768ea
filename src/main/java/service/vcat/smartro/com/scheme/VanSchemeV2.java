/*
 * Runs one request/response exchange with the payment host and, where needed, a reversal.
 * executeTransaction connects, has the callback build the request, and sends it through
 * sendMessage. sendMessage calls encryptMessage, which encrypts the body after a clear 29-byte
 * header and frames it with a four-digit length. receiveMessage reassembles the framed reply and
 * passes it to decryptMessage. If the reply is missing or rejected and the callback's onCheck
 * agrees, reverseTransaction reconnects and sends a reversal built from the same request buffer.
 * Every path clears the buffers and closes the driver before returning.
 */
package service.vcat.smartro.com.scheme;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.ConfigKey;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.utility.AesCipher;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.Deadline;
import service.vcat.smartro.com.utility.HexUtil;
import service.vcat.smartro.com.utility.NumberUtil;

public class VanSchemeV2 extends CommunicationController {


    /**
     * Number of leading message bytes sent as clear text ahead of the encrypted body; encryption
     * and decryption both split the message at this offset.
     */
    private final int headerLength = 29;
    // Seed keys, selected by the key index digit at offset 22 of the message header
    private final byte[][] seedKeys = {
        {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y', '0', '0'},
        {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y', '0', '1'},
        {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y', '0', '2'},
        {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y', '0', '3'},
        {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y', '0', '4'},
        {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y', '0', '5'},
        {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y', '0', '6'},
        {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y', '0', '7'},
        {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y', '0', '8'},
        {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', 'K', 'E', 'Y', '0', '9'},
    };
    /**
     * Padding source. encryptMessage copies its first paddingLen bytes after the body, so padding
     * always starts with 0x80, which decryptMessage searches for to find the end of the plain
     * text.
     */
    private final byte[] paddingBlock = {(byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};


    @Override
    public ResultCode executeCommand2(CommandType command){
        return ResultCode.RESULT_ERROR;
    }

    /**
     * The last ResultCode written to result is returned. The thrown exceptions only log a reason
     * and leave the try block, so every failure keeps the code that caused it.
     */
    public ResultCode executeTransaction(CommandType command, ConfigKey host, ResultCallback resultCallback) {
        ResultCode result = ResultCode.RESULT_ERROR;
        PrinterCommandBuffer inSbuff = new PrinterCommandBuffer(getSessionManager());
        PrinterCommandBuffer outSbuff = new PrinterCommandBuffer(getSessionManager());


        try {
            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_VAN_SESSION);
            // Up to three connection attempts. The loop stops at the first RESULT_GOOD, and
            // otherwise result keeps the last attempt's code.
            for(int i = 0; i < 3; ++i){
                LogHelper.logger.debug(".... TRY CONNECTION " + (i + 1));
                if((result = super.connect(host)) == ResultCode.RESULT_GOOD) break;
            }
            if(result != ResultCode.RESULT_GOOD) throw new Exception("Connection failed.");

            // The false flag asks the callback for the normal request rather than a reversal.
            // inSbuff is kept afterwards because a reversal rebuilds its message from the same
            // buffer.
            result = resultCallback.onProgress(command, false, inSbuff );
            if(result != ResultCode.RESULT_GOOD) throw new Exception("Failed to make a message for sending to host.");

            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_TRANSFERRING_VAN);
            result = sendMessage(inSbuff);
            if(result != ResultCode.RESULT_GOOD) throw new Exception("Failed to send a message to host.");

            // Passing true means a service cancel is ignored while the reply is awaited, so a
            // message that has already been sent is not abandoned midway.
            result = receiveMessage(outSbuff, getSessionManager().getConfigLong(ConfigKey.KEY_VAN_TIMEOUT), true);
            if(result != ResultCode.RESULT_GOOD){
                // onCheck decides whether the unanswered request needs a reversal.
                // reverseTransaction reports success only as
                // RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION, and that code is what gets
                // returned.
                if(resultCallback.onCheck(command, inSbuff)){
                    result = reverseTransaction(command, host, resultCallback, inSbuff);
                    if(result == ResultCode.RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION){
                        throw new Exception("Failed to receive a message from host and then canceled this transaction after transfer a reversal message to host.");
                    }
                    throw new Exception("Failed to receive a message from host and then failed to cancel what transfer a reversal message to host. (This session data was kept on device)");
                }
                throw new Exception("Failed to receive a message from host.");
            }

            // onStart parses the decrypted reply. Only
            // RESULT_NEED_TO_REVERSAL_TRANSACTION_DUE_TO_WRONG_MESSAGE leads to a reversal; any
            // other failure code is returned as is.
            result = resultCallback.onStart(command, false, outSbuff);
            if(result != ResultCode.RESULT_GOOD){
                if( result != ResultCode.RESULT_NEED_TO_REVERSAL_TRANSACTION_DUE_TO_WRONG_MESSAGE){
                    throw new Exception("Failed to analyze a message from host.");
                }
                if(resultCallback.onCheck(command, inSbuff)){
                    result = reverseTransaction(command, host, resultCallback, inSbuff);
                    if(result != ResultCode.RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION){
                        throw new Exception("Failed to cancel on a line due to wrong message, and failed to transfer a reversal message to host. (This session data was kept on device)");
                    }
                    throw new Exception("This transaction is canceled due to wrong message.");
                }
            }

        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        // Reached on every path, because the catch block does not return, so buffers are cleared
        // and the driver closed after success and failure alike.
        inSbuff.clear();
        outSbuff.clear();
        super.closeDriver();
        return result;
    }

    /**
     * The result starts with the 29 clear header bytes, followed by the decrypted body up to the
     * 0x80 padding marker. It is null if any step throws.
     */
    public byte[] decryptMessage(ByteStore messageBuffer) {

        int[] encryptedKey = new int[32];
        AesCipher cipher = new AesCipher();

        int[] input = new int[4];
        int[] iv = new int[4];
        byte[] output = new byte[16];
        ByteStore cipherMessage = new ByteStore();

        try {

            // The header is copied in first, so the decrypted blocks are appended after it.
            cipherMessage.appendBytesLength(messageBuffer.toByteArray(), headerLength);
            String outputStr = new String(messageBuffer.toByteArray());
            // Offset 22 holds a single ASCII digit that selects one of the ten seed keys. Any
            // non-digit makes parseInt throw, which ends in a null result.
            int keyIndex = Integer.parseInt(outputStr.substring(22, 23));
            byte[] key = seedKeys[keyIndex];

            // After the header the body is hex text, two characters per byte. For example, 96 hex
            // characters give 48 bytes, which is three blocks.
            byte[] cipherText = HexUtil.hexToBytes(outputStr.substring(headerLength));
            LogHelper.debugDump("Before decrypt message", cipherText, 0, cipherText.length);
            cipher.expandKey(key, encryptedKey);

            // Each 16-byte block is decrypted on its own from zeroed arrays, so no state carries
            // from one block to the next. This mirrors the per-block loop in encryptMessage.
            for (int offset = 0; offset < cipherText.length; offset += 16) {
                cipher.zeroInts(iv);
                cipher.zeroInts(input);
                cipher.loadBlock(iv, cipherText, offset, 16);
                cipher.decryptBlock(input, iv, encryptedKey);
                cipher.storeBlock(output, 0, input, 16);
                cipherMessage.appendBytesLength(output, 16);
            }

            // The plain text ends where the 0x80 padding begins
            int lengthOfActualMessage = ByteArrayUtils.findByteInData(cipherMessage, (byte) 0x80) ;
            byte[] resultOfResponse = cipherMessage.subBytes(0, lengthOfActualMessage);

            LogHelper.debugDump("After decrypt message", resultOfResponse, 0, resultOfResponse.length);

            return resultOfResponse;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return null;
    }

    /**
     * Builds the outgoing frame: a four-digit decimal length, the 29 header bytes in the clear,
     * the encrypted body as upper or lower hex text according to HexUtil, a CR, and an optional
     * CERT trailer ending with ETX. It returns null if any step throws.
     */
    public byte[] encryptMessage(ByteStore messageBuffer){
        int[] encryptedKey = new int[32];
        AesCipher cipher = new AesCipher();
        int[] input = new int[4];
        int[] iv = new int[4];
        ByteStore resultBuffer = new ByteStore();

        try {
            byte[] srcMsg = messageBuffer.toByteArray();
            int srcLen = messageBuffer.size();
            LogHelper.debugDump("Before encrypt message", srcMsg, srcLen);

            int messageLen = srcLen - headerLength;
            // At least one padding byte is always added. For example, a 40-byte body gets 8 bytes
            // and becomes 48, while a 32-byte body gets a full 16-byte block and also becomes 48.
            int paddingLen = 16 - (messageLen % 16);
            int lenOfTargetMessage = messageLen + paddingLen;

            byte[] targetMessage = new byte[lenOfTargetMessage];
            byte[] encryptedMessage = new byte[lenOfTargetMessage];
            int offset = 0;
            offset = ByteArrayUtils.copyBytes(targetMessage, offset, srcMsg, headerLength, messageLen);
            offset = ByteArrayUtils.copyBytes(targetMessage, offset, paddingBlock, 0, paddingLen);
            // The key index digit is read the same way as in decryptMessage, so '3' at offset 22
            // gives 0x33 - 0x30 = 3. Both sides must use the same header byte to choose the key.
            int keyIndex = srcMsg[22]-0x30;
            cipher.expandKey(seedKeys[keyIndex], encryptedKey);

            offset=0;
            for (; offset < lenOfTargetMessage; offset += 16) {
                cipher.zeroInts(iv);
                cipher.zeroInts(input);
                cipher.loadBlock(iv, targetMessage, offset, 16);
                cipher.encryptBlock(input, iv, encryptedKey);
                cipher.storeBlock(encryptedMessage, offset, input, 16);
            }

            byte[] sendBody = HexUtil.toHexString(encryptedMessage).getBytes();
            // A placeholder "0000" is written here and overwritten at the end, once the full frame
            // size is known.
            resultBuffer.appendBytesLength("0000".getBytes(), 4);
            resultBuffer.appendBytesLength(srcMsg, headerLength);
            resultBuffer.appendBytesLength(sendBody, sendBody.length);
            resultBuffer.addByte((byte) 0x0D); // CR

            // The trailer is added only for V2 scheme credit payments. It holds either 16 bytes of
            // the random MAC value and 15 bytes of the UID, or "ERR" when the failed-to-store flag
            // is on.
            if ((getSessionManager().getScheme(SessionManager.SchemeKey.USED_SCHEME) == SessionManager.SchemeValue.VALUE_SCHEME_V2)
                    && (getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_CREDIT)) {

                resultBuffer.appendString("CERT");
                if(!getSessionManager().getDataValue(SessionManager.DataKey2.KEY_REASON_OF_FAILED_TO_STORE_UID_FLAG).equals("FLAG_ON")) {
                    resultBuffer.appendBytesLength(getSessionManager().getDataValue(SessionManager.DataKey2.KEY_DEVICE_RANDOM_MAC_ADDRESS).getBytes(), 16);
                    resultBuffer.appendBytesLength(getSessionManager().getDataValue(SessionManager.DataKey2.KEY_DEVICE_UID).getBytes(), 15);
                }else{
                    resultBuffer.appendString("ERR");
                }

                resultBuffer.addByte((byte) 0x03); // ETX
            }

            // The first four bytes carry the decimal length of the rest of the frame
            int len = resultBuffer.size()-4;
            String lenStr = String.format("%04d", len);
            resultBuffer.writeRange(0, lenStr.getBytes(), 0, 4);
            byte[] messageToSend = resultBuffer.toByteArray();
            LogHelper.debugDump("After encrypt message", messageToSend);
            return messageToSend;
        }catch(Exception e){
            LogHelper.logger.error(e);
        }
        return null;
    }

    /**
     * The reply is parsed byte by byte, across however many driver reads it takes. Stages 1–4
     * collect the length digits and stages 5–6 count off the body. The method returns RESULT_GOOD
     * only after decryption; if the deadline passes first, RESULT_TIMEOUT is returned.
     */
    public ResultCode receiveMessage(PrinterCommandBuffer buffer, long milliseconds, boolean ignoreCancelCommand) {
        ResultCode result = ResultCode.RESULT_TIMEOUT;
        int stage = 1;
        StringBuilder headerStr = new StringBuilder();
        ByteStore inputBuffer = new ByteStore();
        Deadline deadline = new Deadline(milliseconds);
        byte[] receiving = null;
        int receiveLength = 0;

        // The caller's buffer is cleared first, so on success it holds only this reply's decrypted
        // content.
        buffer.clear();
        try {
            while (!deadline.isExpired()) {
                // A service suspend ends the wait only when the caller has not asked to ignore
                // cancels. Both transaction paths pass true.
                if((super.isSuspended()) && (ignoreCancelCommand == false)){
                    result = ResultCode.RESULT_SERVICE_CANCELLED;
                    throw new Exception("Controller got an interrupt signal from Service.");
                }

                switch (getDriver().getEvent()) {
                    case EVT_AVAILABLE_QUEUE:
                        receiving = getDriver().readBuffer();
                        if (receiving != null) {
                            for (byte ch : receiving) {
                                switch (stage) {
                                    // Four-digit length header
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                        headerStr.append((char) ch);
                                        stage++;
                                        break;
                                    // Stage 5 handles the first body byte. It parses the four
                                    // collected characters and then falls into stage 6, so that
                                    // byte is counted and stored like the rest.
                                    case 5:
                                        if (NumberUtil.isNumeric(headerStr.toString())) {
                                            receiveLength = Integer.parseInt(headerStr.toString());
                                            stage++;
                                        }
                                        // falls through: the first body byte is handled below
                                    case 6:
                                        // Each body byte decrements the count, and the byte that
                                        // brings it to zero is not stored. With "0126", 125 bytes
                                        // are buffered, and the 126th, the frame's CR, triggers
                                        // decryption.
                                        if (--receiveLength == 0) {
                                            byte[] decryptedMessage = decryptMessage(inputBuffer);
                                            if(decryptedMessage == null) {
                                                result = ResultCode.RESULT_INVALID_RECEIVED_MESSAGE;
                                                throw new Exception("Failed to decrypt a message.");
                                            }
                                            buffer.appendBytes(decryptedMessage);
                                            return ResultCode.RESULT_GOOD;
                                        }
                                        inputBuffer.addByte(ch);
                                        break;
                                }
                            }
                            // The processed chunk is wiped before the next read. The early return
                            // on success leaves this line before it runs.
                            ByteArrayUtils.secureWipe(receiving);
                        }
                        break;
                    case EVT_OCCURRING_ERROR:
                        result = ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                        throw new Exception("Connection has been suspended. [RECEIVE_ERROR]");
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return  result;
    }

    /**
     * The buffer is the original request, which onProgress rebuilds in place as a reversal.
     * Success gives RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION. A build, send or receive
     * failure gives RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE, and a connection failure
     * keeps connect's own code.
     */
    public ResultCode reverseTransaction(CommandType command, ConfigKey host, ResultCallback resultCallback, PrinterCommandBuffer buffer) {
        ResultCode result = ResultCode.RESULT_ERROR;
        PrinterCommandBuffer outSbuff = new PrinterCommandBuffer(getSessionManager());

        try {
            // The current session is closed before reconnecting, so the reversal goes out on a new
            // connection and not on the one whose reply failed.
            super.closeDriver();
            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_VAN_SESSION);
            for(int i = 0; i < 3; ++i){
                if((result = super.connect(host)) == ResultCode.RESULT_GOOD) break;
            }
            if(result != ResultCode.RESULT_GOOD) throw new Exception("Connection failed.");

            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_TRANSFERRING_VAN);

            result = resultCallback.onProgress(command, true, buffer);
            if(result != ResultCode.RESULT_GOOD){
                result = ResultCode.RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE;
                throw new Exception("Failed to make a reversal-message. (During reversal-transaction)");
            }

            result = sendMessage(buffer);
            if(result != ResultCode.RESULT_GOOD){
                result = ResultCode.RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE;
                throw new Exception("Failed to send a message to host. (During reversal-transaction)");
            }

            // The reply's content is not inspected. Receiving any frame that decrypts counts as
            // the host having accepted the reversal.
            result = receiveMessage(outSbuff, getSessionManager().getConfigLong(ConfigKey.KEY_VAN_TIMEOUT), true);
            if(result != ResultCode.RESULT_GOOD){
                result = ResultCode.RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE;
                throw new Exception("Failed to received a message from host. (During reversal-transaction)");
            }

            result = ResultCode.RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        outSbuff.clear();
        super.closeDriver();
        return result;
    }

    /**
     * PrinterCommandBuffer is passed straight to encryptMessage as a ByteStore. A null from
     * encryptMessage throws when its length is read, is caught, and leaves RESULT_ERROR.
     */
    public ResultCode sendMessage(PrinterCommandBuffer buffer) {
        ResultCode result = ResultCode.RESULT_ERROR;

        try {
            byte[] sendBody = encryptMessage(buffer);
            result = getDriver().write2(sendBody, 0, sendBody.length);
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return result;
    }
}
