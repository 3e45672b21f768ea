/*
 * Builds outgoing key-exchange and merchant-initialization requests into a PrinterCommandBuffer
 * and parses the matching responses back into the session handler's fields. parseMessage takes a
 * MessageHeader as its param and dispatches to the request builders. processMessage identifies an
 * incoming message from its first six bytes through matchHeader and dispatches to the response
 * analyzers. Both directions use one frame: a 4-character message type, a 2-character transaction
 * code and a 2-character additional code, then fields split by 0x1C separators. Values pass
 * through getHandler(), so requests read what earlier steps stored there and responses write
 * results back for later steps.
 */
package service.vcat.smartro.com.protocol;

import android.util.Base64;

import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ProtocolManager;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.HexUtil;

public class KeyExchangeProtocol extends ProtocolManager {

    public KeyExchangeProtocol(SessionManager sessionManager) {
        super(sessionManager);
    }

    /**
     * Four-character message type codes. matchHeader compares bytes 0-3 of incoming data against
     * these strings, so each value must stay exactly four characters long.
     */
    public enum MessageType {
        MESSAGE_TYPE_KEY_EXCHANGE_REQ("0100"),
        MESSAGE_TYPE_KEY_EXCHANGE_RES("0110"),
        MESSAGE_TYPE_KEY_MERCHANT_INITIALIZE_REQ("0940"),
        MESSAGE_TYPE_KEY_MERCHANT_INITIALIZE_RES("0950");

        private final String m_strPrefix;

        private MessageType(String strPrefix) {
            m_strPrefix = strPrefix;
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }
    }

    /**
     * Two-character transaction codes, written after the message type and compared against bytes
     * 4-5 by matchHeader.
     */
    public enum TranCode {
        TRAN_CODE_KEY_EXCHANGE("90"),
        TRAN_CODE_KEY_CONFIRMATION("91"),;

        private final String m_strPrefix;

        private TranCode(String strPrefix) {
            m_strPrefix = strPrefix;
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }
    }

    /**
     * Two-character codes written at bytes 6-7 of a request, which matchHeader does not compare.
     * ADDITIONAL_SECURITY_PRIVATE is two spaces so the field keeps its width.
     * buildKeyExchangeRequest swaps in ADDITIONAL_SECURITY_PUBLIC when the driver has the
     * public-key attribute.
     */
    public enum AdditionalCode {
        ADDITIONAL_SECURITY_PRIVATE("  "),
        ADDITIONAL_SECURITY_PUBLIC("CP"),
        ADDITIONAL_A0("A0"),
        ADDITIONAL_DD("DD"),;

        private final String m_strPrefix;

        private AdditionalCode(String strPrefix) {
            m_strPrefix = strPrefix;
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }
    }

    /**
     * Each constant pairs one type, one code and one additional code. The six type/code pairs are
     * all distinct, so matchHeader finds at most one match whatever the declaration order. Request
     * constants drive parseMessage and response constants drive processMessage.
     */
    public enum MessageHeader {
        MSG_HEADER_EXCHANGE_KEY_REQ(
                MessageType.MESSAGE_TYPE_KEY_EXCHANGE_REQ,
                TranCode.TRAN_CODE_KEY_EXCHANGE,
                AdditionalCode.ADDITIONAL_SECURITY_PRIVATE),
        MSG_HEADER_CONFIRM_KEY_REQ(
                MessageType.MESSAGE_TYPE_KEY_EXCHANGE_REQ,
                TranCode.TRAN_CODE_KEY_CONFIRMATION,
                AdditionalCode.ADDITIONAL_SECURITY_PRIVATE),
        MSG_HEADER_INITIALIZE_MERCHANT_REQ(
                MessageType.MESSAGE_TYPE_KEY_MERCHANT_INITIALIZE_REQ,
                TranCode.TRAN_CODE_KEY_EXCHANGE,
                AdditionalCode.ADDITIONAL_DD),
        MSG_HEADER_EXCHANGE_KEY_RES(
                MessageType.MESSAGE_TYPE_KEY_EXCHANGE_RES,
                TranCode.TRAN_CODE_KEY_EXCHANGE,
                AdditionalCode.ADDITIONAL_SECURITY_PRIVATE),
        MSG_HEADER_CONFIRM_KEY_RES(
                MessageType.MESSAGE_TYPE_KEY_EXCHANGE_RES,
                TranCode.TRAN_CODE_KEY_CONFIRMATION,
                AdditionalCode.ADDITIONAL_SECURITY_PRIVATE),
        MSG_HEADER_INITIALIZE_MERCHANT_RES(
                MessageType.MESSAGE_TYPE_KEY_MERCHANT_INITIALIZE_RES,
                TranCode.TRAN_CODE_KEY_EXCHANGE,
                AdditionalCode.ADDITIONAL_DD),;

        private final MessageType m_emType;
        private final TranCode m_emCode;
        private final AdditionalCode m_emAddCode;

        private MessageHeader(MessageType emType, TranCode emCode, AdditionalCode emAddCode) {
            m_emType = emType;
            m_emCode = emCode;
            m_emAddCode = emAddCode;
        }

        public AdditionalCode getAddCode() {
            return this.m_emAddCode;
        }

        public MessageType getType() {
            return this.m_emType;
        }

        public TranCode getCode() {
            return this.m_emCode;
        }
    }

    /**
     * Reads the type from bytes 0-3 and the code from bytes 4-5, decodes both with
     * HexUtil.decodeKsc5601, and returns the header whose strings equal them. For example, bytes
     * starting "0110" then "91" select MSG_HEADER_CONFIRM_KEY_RES. Request headers can match too.
     * It throws when nothing matches, so it never returns null.
     */
    private MessageHeader matchHeader(PrinterCommandBuffer printData) throws Exception {
        byte[] blobMessageType = printData.subBytes(0, 4);
        byte[] blobCode = printData.subBytes(4, 2);

        String strMessageType = HexUtil.decodeKsc5601(blobMessageType);
        String strCode = HexUtil.decodeKsc5601(blobCode);

        for (MessageHeader header : MessageHeader.values()) {
            if (header.getType().toString().equals(strMessageType) && header.getCode().toString().equals(strCode)) {
                return header;
            }
        }

        throw new Exception("There's not able to find a suitable message.");
    }

    /**
     * Entry point for incoming data. A matched request header falls to the default branch and
     * yields RESULT_ERROR. Any exception from matching or analysis is logged and reported as
     * RESULT_FAILED_TO_ANALYZING_MESSAGE. analyzeMerchantInitResponse catches its own exceptions,
     * so its failures come back as RESULT_ERROR instead.
     */
    @Override
    public ResultCode processMessage(PrinterCommandBuffer printData, Object param) {
        ResultCode result = ResultCode.RESULT_ERROR;

        try {
            MessageHeader header = matchHeader(printData);

            if (header == null) {
                throw new MessageTypeNotFoundException();
            }

            switch (header) {
                case MSG_HEADER_EXCHANGE_KEY_RES:
                case MSG_HEADER_CONFIRM_KEY_RES:
                    result = analyzeKeyExchangeResponse(printData, header);
                    break;
                case MSG_HEADER_INITIALIZE_MERCHANT_RES:
                    result = analyzeMerchantInitResponse(printData, header);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            result = ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Entry point for outgoing data. The cast happens outside the try, so a param that is not a
     * MessageHeader throws ClassCastException to the caller. A null header returns RESULT_ERROR
     * without writing anything. Response headers fall to the default branch and also give
     * RESULT_ERROR.
     */
    @Override
    public ResultCode parseMessage(PrinterCommandBuffer printData, Object param) {
        MessageHeader header = (MessageHeader) param;
        ResultCode result = ResultCode.RESULT_ERROR;

        if (header == null) {
            return result;
        }

        try {
            switch (header) {
                case MSG_HEADER_EXCHANGE_KEY_REQ:
                case MSG_HEADER_CONFIRM_KEY_REQ:
                    result = buildKeyExchangeRequest(printData, header);
                    break;
                case MSG_HEADER_INITIALIZE_MERCHANT_REQ:
                    result = buildMerchantInitRequest(printData, header);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Checks the key-exchange response frame at fixed offsets and stores the response code. On
     * "00" it Base64-decodes the host's key data into KEY_SECURE_DATA_FROM_HOST. A separator
     * mismatch or an empty key field throws to processMessage.
     */
    public ResultCode analyzeKeyExchangeResponse(PrinterCommandBuffer printData, MessageHeader msgHeader) throws Exception {
        int pos = 10;
        int readLen = 0;
        ByteStore blobToFilterControl = new ByteStore();
        SessionManager.DataKey resCodeKey;

        // separators after the fixed-length header fields
        if (printData.getByte(pos) != 0x1C) {
            throw new InvalidFieldSeparatorException(printData.getByte(pos));
        }

        // Offsets 10, 21 and 37 close fixed fields of 10, 10 and 16 bytes (0-9, 11-20 and 22-36).
        pos = 21;

        if (printData.getByte(pos) != 0x1C) {
            throw new InvalidFieldSeparatorException(printData.getByte(pos));
        }

        pos = 37;

        if (printData.getByte(pos) != 0x1C) {
            throw new InvalidFieldSeparatorException(printData.getByte(pos));
        }

        // The response code starts right after the separator at 37. pos then moves by the length
        // readField reports, which must land on the next separator.
        ++pos;
        resCodeKey = SessionManager.DataKey.KEY_RES_CODE;
        readLen = printData.readField(resCodeKey, pos, 2);
        pos += readLen;

        if (printData.getByte(pos) != 0x1C) {
            throw new InvalidFieldSeparatorException(printData.getByte(pos));
        } else {
            ++pos;
        }

        // The code is checked after being read back from the handler under KEY_RES_CODE. Any value
        // other than "00" returns the host's message (the field the key data takes otherwise).
        printData.readIntoUntil(blobToFilterControl, pos, 600, (byte) 0x1C);
        if (!this.getHandler().getFieldText(resCodeKey, false).equals("00")) {
            // 서버에서 받은 에러 코드가 정상이 아닌 경우
            this.getHandler().setText(
                    SessionManager.DataKey.KEY_DISP_MSG,
                    HexUtil.decodeKsc5601(HexUtil.replaceByte(
                            blobToFilterControl.toByteArray(),
                            (byte) 0x1E, (byte) 0x0D)));
            return ResultCode.RESULT_ERROR_FROM_KEYEXCHANGE_SVR;
        }

        // pos is not advanced after the first read. The same field, up to 600 bytes or the next
        // separator, is read again into the cleared store and this time treated as Base64 key
        // data.
        blobToFilterControl.clear();

        printData.readIntoUntil(
                blobToFilterControl,
                pos,
                600,
                (byte) 0x1C);

        if (blobToFilterControl.size() <= 0) {
            //인증키 없으면
            throw new Exception("Authenticated data is nothing.");
        }

        // NO_WRAP matches the encoding buildKeyExchangeRequest uses for the dongle data. A
        // malformed Base64 field makes Base64.decode throw IllegalArgumentException, which
        // processMessage reports as an analysis failure.
        this.getHandler().setBytes(
                SessionManager.DataKey2.KEY_SECURE_DATA_FROM_HOST,
                Base64.decode(
                        blobToFilterControl.toByteArray(),
                        0,
                        blobToFilterControl.size(),
                        Base64.NO_WRAP));

        return ResultCode.RESULT_GOOD;
    }

    /**
     * Walks the merchant-initialization response field by field, checking for a 0x1C separator
     * before each. It copies the merchant details, display message, print title and print message
     * into the handler. Exceptions are logged here and RESULT_ERROR is returned, so the display
     * message may already be stored when a later check fails.
     */
    public ResultCode analyzeMerchantInitResponse(PrinterCommandBuffer printData, MessageHeader msgHeader) throws Exception {
        ResultCode result = ResultCode.RESULT_ERROR;
        int pos = 10;
        int readLength = 0;
        ByteStore blobToFilterControl = new ByteStore();

        try {
            // separators after the fixed-length header fields
            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            // Offsets 10, 21, 26, 39 and 55 close fixed fields of 10, 10, 4, 12 and 16 bytes.
            pos = 21;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            pos = 26;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            pos = 39;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            pos = 55;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            // From here the fields vary in length. Each read starts after a separator and pos
            // advances by the reported length, so a field shorter than its maximum still has to
            // leave pos on the next separator.
            ++pos;
            readLength = printData.readField(SessionManager.DataKey.KEY_RES_CODE, pos, 2);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            readLength = printData.readField(SessionManager.DataKey.KEY_CAT_ID, pos, 10);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            // readFieldFiltered is given 0x1C as its stop byte and 10 bytes as the maximum. The
            // same pattern follows for store name (30), owner (12), phone (16) and address (50).
            readLength = printData.readFieldFiltered(
                    SessionManager.DataKey.KEY_BIZ_NO,
                    pos,
                    10,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            readLength = printData.readFieldFiltered(
                    SessionManager.DataKey.KEY_STORE_NAME,
                    pos,
                    30,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            readLength = printData.readFieldFiltered(
                    SessionManager.DataKey.KEY_STORE_OWNER_NAME,
                    pos,
                    12,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            readLength = printData.readFieldFiltered(
                    SessionManager.DataKey.KEY_STORE_TEL_NO,
                    pos,
                    16,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            readLength = printData.readFieldFiltered(
                    SessionManager.DataKey.KEY_STORE_ADDRESS,
                    pos,
                    50,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            // The next five fields, at most 3, 2, 16, 303 and 20 bytes, are read only to move pos.
            // The store is cleared before each read so nothing carries over.
            blobToFilterControl.clear();
            readLength = printData.readIntoUntil(
                    blobToFilterControl,
                    pos, 3,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            blobToFilterControl.clear();
            readLength = printData.readIntoUntil(
                    blobToFilterControl,
                    pos, 2,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            blobToFilterControl.clear();
            readLength = printData.readIntoUntil(
                    blobToFilterControl,
                    pos, 16,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            blobToFilterControl.clear();
            readLength = printData.readIntoUntil(
                    blobToFilterControl,
                    pos, 303,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            blobToFilterControl.clear();
            readLength = printData.readIntoUntil(
                    blobToFilterControl,
                    pos, 20,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            blobToFilterControl.clear();
            // Up to 200 bytes of host text become KEY_DISP_MSG after HexUtil.replaceByte swaps
            // 0x1E for 0x0D. An empty field leaves any earlier display text as it was.
            readLength = printData.readIntoUntil(
                    blobToFilterControl,
                    pos, 200,
                    (byte) 0x1C);
            pos += readLength;

            if (blobToFilterControl.size() > 0) {
                this.getHandler().setText(
                        SessionManager.DataKey.KEY_DISP_MSG,
                        HexUtil.decodeKsc5601(HexUtil.replaceByte(
                                blobToFilterControl.toByteArray(),
                                (byte) 0x1E,
                                (byte) 0x0D)));
            }

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            // skip a one-byte field
            ++pos;

            // This check requires the skipped field to be exactly one byte; an empty or longer
            // field throws.
            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            readLength = printData.readFieldFiltered(
                    SessionManager.DataKey.KEY_PRT_TITLE,
                    pos,
                    32,
                    (byte) 0x1C);
            pos += readLength;

            if (printData.getByte(pos) != 0x1C) {
                throw new ProtocolManager.InvalidFieldSeparatorException(printData.getByte(pos));
            }

            ++pos;
            blobToFilterControl.clear();
            // The final print message, up to 500 bytes, has no separator check after it. Like the
            // display text, it is stored only when non-empty.
            printData.readIntoUntil(
                    blobToFilterControl,
                    pos,
                    500,
                    (byte) 0x1C);

            if (blobToFilterControl.size() > 0) {
                this.getHandler().setText(
                        SessionManager.DataKey.KEY_PRT_MSG,
                        HexUtil.decodeKsc5601(HexUtil.replaceByte(blobToFilterControl.toByteArray(),
                                (byte) 0x1E,
                                (byte) 0x0D)));
            }

            result = ResultCode.RESULT_GOOD;

        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Writes the key-exchange or confirmation request: header codes, identification, CAT ID, KSN
     * or serial, and the Base64 dongle data. Fields are joined by 0x1C, with no separator at the
     * end. For example, without the public-key attribute, with no identification bytes and serial
     * "AB1234", the frame starts "010090  AB" before the first separator.
     */
    public ResultCode buildKeyExchangeRequest(PrinterCommandBuffer printData, MessageHeader msgHeader) {
        printData.writeString(msgHeader.getType().toString());
        printData.writeString(msgHeader.getCode().toString());

        AdditionalCode addCode = msgHeader.getAddCode();

        if (this.getHandler().getAttributes().hasAttribute(SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_PUBLIC_KEY)) {
            addCode = AdditionalCode.ADDITIONAL_SECURITY_PUBLIC;
        }

        printData.writeString(addCode.toString());

        byte[] catId = this.getHandler().getBytes(SessionManager.DataKey2.KEY_CAT_IDENTIFICATION);

        // Stored identification bytes are written as they are. Otherwise the first two characters
        // of the device serial are used, or "GP" when the serial is null or empty, so the fallback
        // is always two characters.
        if (catId == null || catId.length == 0) {
            String serialNo = this.getHandler().getString(SessionManager.DataKey2.KEY_DEVICE_SERIAL);

            if (serialNo == null || serialNo.length() < 1) {
                printData.writeString("GP");
            }
            else {
                printData.writeString(serialNo.substring(0, 2));
            }
        }
        else {
            printData.writeBytes(catId);
        }

        printData.writeByte((byte) 0x1C);

        // Written through writeFieldTextPadded at a fixed width of 10. The response parser
        // likewise expects a 10-byte field between its separators at 10 and 21.
        printData.writeFieldTextPadded(SessionManager.DataKey.KEY_CAT_ID, 10);

        printData.writeByte((byte) 0x1C);

        String ksnOrSerialNo = null;

        // The dongle-serial attribute chooses the device serial over KEY_SECURE_DATA_CAT_ID.
        // Either value is upper-cased before it is written.
        if (this.getHandler().getAttributes().hasAttribute(SessionManager.DriverAttribute.DRV_ATTR_USING_SERIAL_FROM_DONGLE_INFO)) {
            ksnOrSerialNo = this.getHandler().getString(SessionManager.DataKey2.KEY_DEVICE_SERIAL);
        }
        else {
            ksnOrSerialNo = this.getHandler().getString(SessionManager.DataKey2.KEY_SECURE_DATA_CAT_ID);
        }

        printData.writeString(ksnOrSerialNo.toUpperCase());

        printData.writeByte((byte) 0x1C);

        // The dongle's secure data goes out as Base64 with NO_WRAP, so no line breaks enter the
        // frame. It is the last field and has no separator after it.
        byte[] decrypted = this.getHandler().getBytes(SessionManager.DataKey2.KEY_SECURE_DATA_FROM_DONGLE);
        byte[] encoded = Base64.encode(decrypted, Base64.NO_WRAP);

        printData.writeBytes(encoded);

        return ResultCode.RESULT_GOOD;
    }

    /**
     * Writes the merchant-initialization request: "0940", "90" and "DD", then the identification
     * bytes and the device serial at width 10. Next come a time code at width 4, the literal
     * "VC1P" with the app version, "02", and the business number at width 10.
     */
    public ResultCode buildMerchantInitRequest(PrinterCommandBuffer printData, MessageHeader msgHeader) {
        printData.writeString(msgHeader.getType().toString());
        printData.writeString(msgHeader.getCode().toString());
        printData.writeString(msgHeader.getAddCode().toString());

        byte[] catId = this.getHandler().getBytes(SessionManager.DataKey2.KEY_CAT_IDENTIFICATION);
        printData.writeBytes(catId);
        Byte separator = (byte) 0x1C;
        printData.writeByte((byte) 0x1C);

        printData.writeStringPrefix(this.getHandler().getString(SessionManager.DataKey2.KEY_DEVICE_SERIAL), 10);

        printData.writeByte((byte) 0x1C);

        // ByteArrayUtils.timeCode() supplies the value, and writeStringPrefix fits it into a
        // 4-byte slot. The response parser checks a matching 4-byte field between its separators
        // at 21 and 26.
        String timeCode = ByteArrayUtils.timeCode();
        printData.writeStringPrefix(timeCode, 4);

        printData.writeByte(separator);

        printData.writeString("VC1P");

        printData.writeNumericField(SessionManager.DataKey2.KEY_APP_VERSION);

        printData.writeByte(separator);

        printData.writeString("02");

        printData.writeByte(separator);

        printData.writeFieldTextPadded(SessionManager.DataKey.KEY_BIZ_NO, 10);

        // Two separators in a row leave an empty field after the business number and end the frame
        // on a separator.
        printData.writeByte(separator);
        printData.writeByte(separator);

        return ResultCode.RESULT_GOOD;
    }
}
