/*
 * Builds request frames for a signature/PIN pad and decodes its responses. Each request is a
 * one-byte SpRequestCode prefix followed by fixed fields, text lines or key bytes; many fields are
 * ended by the 0x1C separator. A response is decoded only when its first byte equals the prefix of
 * the SpResponseCode the caller expects. Its fields are then stored in the SessionManager, either
 * through getHandler() setters or through the buffer's readNumericField. Any failure while
 * decoding gives RESULT_FAILED_TO_ANALYZING_MESSAGE, and any failure while building gives
 * RESULT_ERROR. The encrypted-PIN request reads the card number that SpIsoProtocol stores.
 */
package service.vcat.smartro.com.protocol;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ProtocolManager;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.HexUtil;
import service.vcat.smartro.com.utility.KscByteCompressor;
import service.vcat.smartro.com.utility.NumberUtil;

public class SpMessageHandler extends ProtocolManager
{
    public SpMessageHandler(SessionManager psObj)
    {
        super(psObj);
    }

    @Override
    public ResultCode processMessage(PrinterCommandBuffer psBuf, Object psCommand)
    {
        // The caller passes the expected response code here. This cast runs before the try block,
        // so an object of another type is not converted into a result code; a null yields
        // RESULT_ERROR.
        SpResponseCode psResCode = (SpResponseCode) psCommand;
        ResultCode psRc = ResultCode.RESULT_GOOD;

        ByteStore psTemp = new ByteStore();
        int         iFieldLen = 0;
        int         iFieldOffset = 0;

        if (psResCode == null)
        {
            return ResultCode.RESULT_ERROR;
        }

        try
        {
            // A frame whose first byte is not the expected response prefix throws, and the catch
            // turns that into RESULT_FAILED_TO_ANALYZING_MESSAGE.
            if (psResCode.getPrefix() != psBuf.getByte(0))
            {
                throw new MessageTypeNotFoundException();
            }

            switch (psResCode)
            {
            case SP_INIT_RES:
                //------------------------------------------
                // <SP_INIT_RES>
                //------------------------------------------
                // RES_PREFIX       1 byte
                // SP_LOGIC         1 byte
                // SP_SERIAL_NO     16 bytes
                //------------------------------------------

                if (psBuf.getByte(1) != 6)
                {
                    throw new UnknownDeviceException();
                }

                // The 16 bytes after the logic byte hold the product code, which is stored whole
                // before being split.
                psTemp.clear();
                psBuf.readInto(psTemp, 2, 16);
                getHandler().setData(SessionManager.DataKey2.KEY_SP_INIT_PRODUCTION_CODE, psTemp.asString());

                // Characters 0–3 are used as the device name and characters 4–13 as the serial
                // number; characters 14–15 are not used. A product code shorter than 14 characters
                // makes substring throw.
                getHandler().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_ADDITIONAL_DEVICE_NAME, psTemp.asString().substring(0,4));
                getHandler().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_ADDITIONAL_DEVICE_SERIAL_NO, psTemp.asString().substring(4, 14));
                // The same name and serial are also stored under the external-device keys.
                getHandler().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_EXTERNAL_NAME, psTemp.asString().substring(0,4));
                getHandler().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_EXTERNAL_SERIAL_NO, psTemp.asString().substring(4, 14));

                break;
            case SP_SIGN_RES:
                //------------------------------------------
                // <SP_SIGN_RES>
                //------------------------------------------
                // RES_PREFIX       1 byte
                break;
            case SP_SIGNED_DATA_RES:
                //------------------------------------------
                // <SP_SIGNED_DATA_RES>
                //------------------------------------------
                // RES_PREFIX       1 byte
                // PAD_INFO         var byte
                // <FS>             1 byte
                // SIGNED_DATA      max 2000byte
                // <FS>             1 byte
                // SIGN_HASH        max 32 byte
                //------------------------------------------

                iFieldOffset = 1;
                // The first separator is searched for within at most 16 bytes after the prefix,
                // and its distance from iFieldOffset becomes the PAD_INFO length.
                iFieldLen = ByteArrayUtils.findByteInDataRange(psBuf,iFieldOffset,16, (byte) 0x1C);

                psBuf.readNumericField(SessionManager.DataKey2.KEY_PAD_INFO, iFieldOffset, iFieldLen);
                // Skips PAD_INFO plus one separator byte. A 3-byte PAD_INFO starting at offset 1 puts
                // SIGNED_DATA at offset 5.
                iFieldOffset += iFieldLen + 1;
                iFieldLen = ByteArrayUtils.findByteInDataRange(psBuf,iFieldOffset,2000, (byte) 0x1C);
                psBuf.readNumericField(SessionManager.DataKey2.KEY_SIGN_DATA, iFieldOffset, iFieldLen);
                // The offset now points at the separator after SIGNED_DATA. Unlike the first
                // separator, this one is checked explicitly before it is skipped.
                iFieldOffset += iFieldLen;

                if (psBuf.getByte(iFieldOffset) != 0x1C)
                {
                    throw new InvalidFieldSeparatorException(psBuf.getByte(iFieldOffset));
                }

                iFieldOffset += 1;

                iFieldLen = ByteArrayUtils.findByteInDataRange(psBuf,iFieldOffset,32, (byte) 0x1C);
                // The hash runs up to the next separator or at most 32 bytes.
                psBuf.readNumericField(SessionManager.DataKey2.KEY_SIGN_HASH, iFieldOffset, iFieldLen);

                // Once the three fields are read, the sign info is set to a fixed marker string.
                getHandler().setData(SessionManager.DataKey2.KEY_SIGN_INFO, "YYYNDB");

                break;
            case SP_PLAIN_PIN_RES:
                //------------------------------------------
                // <SP_PLAIN_PIN_RES>
                //------------------------------------------
                // RES_PREFIX       1 byte
                // KEYPAD_NO        16 byte
                //------------------------------------------
                psTemp.clear();
                psBuf.readInto(psTemp, 1, 16);
                // Trimming removes padding, so a short key-pad entry is stored without trailing
                // blanks.
                getHandler().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_SIGNPAD_INPUT_NO, psTemp.asString().trim());
                break;
            case SP_ENC_PIN_RES:
                //------------------------------------------
                // <SP_ENC_PIN_RES>
                //------------------------------------------
                // RES_PREFIX   1 byte
                // ENC_PIN_VALUE 16 byte
                //------------------------------------------
                getHandler().setData(SessionManager.DataKey2.KEY_ENC_PIN_FLAG, "FLAG_ON");
                // The 16 bytes after the prefix are read under KEY_ENC_PIN_VALUE, the key that
                // SpIsoProtocol appends to its CVM callback reply.
                psBuf.readNumericField(SessionManager.DataKey2.KEY_ENC_PIN_VALUE,1,16);
                break;
            case SP_CHK_INJ_PSS_RES:
                //------------------------------------------
                // <SP_CHK_INJ_PSS_RES>
                //------------------------------------------
                // RES_PREFIX   1 byte
                // PSS_STATUS   2 bytes
                //------------------------------------------
                psBuf.readNumericField(SessionManager.DataKey2.KEY_PSS_STATUS, 1, 2);
                break;
            case SP_READ_BARCODE_OR_QR_RES:
                //------------------------------------------
                // <SP_READ_BARCODE_OR_QR_RES>
                //------------------------------------------
                // RES_PREFIX       1 byte
                // <FS>             1 byte
                // CODE_TYPE        2 bytes
                // <FS>             1 byte
                // RESULT_CODE      2 bytes
                // <FS>             1 byte
                // DATA_LENGTH      4 bytes
                // DATA             var byte
                //------------------------------------------
                if (psBuf.getByte(1) != 0x1C)
                {
                    throw new InvalidFieldSeparatorException(psBuf.getByte(1));
                }

                // Here the code-type separator has been verified at offset 1, so CODE_TYPE starts
                // at offset 2.
                psTemp.clear();
                iFieldOffset = 2;
                iFieldLen = 2;
                // readIntoUntil stops at a separator or after 2 bytes and returns how many bytes
                // it consumed. Adding that count keeps the offset on the next separator even for a
                // short CODE_TYPE.
                iFieldOffset += psBuf.readIntoUntil(psTemp, iFieldOffset, iFieldLen, (byte) 0x1C);

                if(psTemp.size() > 0)
                {
                    String result = psTemp.asString();

                    // "00" and "01" are recorded as barcode and "02" and "03" as QR code. Any
                    // other code type leaves KEY_CODE_TYPE unchanged.
                    if(result.equals("00") || result.equals("01"))
                    {
                        getHandler().setValue(SessionManager.DataKey.KEY_CODE_TYPE, "barcode");
                    }
                    else if(result.equals("02") || result.equals("03"))
                    {
                        getHandler().setValue(SessionManager.DataKey.KEY_CODE_TYPE, "qrcode");
                    }
                }

                if (psBuf.getByte(iFieldOffset) != 0x1C)
                {
                    throw new InvalidFieldSeparatorException(psBuf.getByte(iFieldOffset));
                }

                iFieldOffset += 1;

                psTemp.clear();
                iFieldLen = 2;
                // The offset again advances by the count readInto returns, so it lands on the byte
                // after the 2-byte result code.
                iFieldOffset += psBuf.readInto(psTemp, iFieldOffset, iFieldLen);

                String respondCode = psTemp.asString();

                if (respondCode.equals("00"))
                {
                    // Only result "00" carries the length and data fields, and they must follow
                    // another separator.
                    if (psBuf.getByte(iFieldOffset) != 0x1C)
                    {
                        throw new InvalidFieldSeparatorException(psBuf.getByte(iFieldOffset));
                    }

                    iFieldOffset += 1;

                    psTemp.clear();
                    iFieldLen = 4;
                    iFieldOffset += psBuf.readInto(psTemp, iFieldOffset, iFieldLen);
                    String strLength = psTemp.asString();

                    if (!NumberUtil.isNumeric(strLength))
                    {
                        throw new Exception(String.format("Unknown length data. [%s] ", strLength));
                    }

                    // The length is a 4-digit decimal string: "0012" reads the next 12 bytes as
                    // the scanned data.
                    iFieldLen = Integer.parseInt(strLength);
                    psTemp.clear();

                    iFieldOffset += psBuf.readInto(psTemp, iFieldOffset, iFieldLen);

                    getHandler().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_CODE, psTemp.asString());
                }
                else if (respondCode.equals("01") || respondCode.equals("F1"))
                {
                    // F1 : FAIL
                    psRc = ResultCode.RESULT_FAILED_TO_READ_CARD_INFORMATION;
                }
                else if (respondCode.equals("02") || respondCode.equals("F2"))
                {
                    // F2 : TIMEOUT
                    psRc = ResultCode.RESULT_TIMEOUT;
                }
                else if (respondCode.equals("03") || respondCode.equals("F3"))
                {
                    // "03" and "F3" both map to a suspended connection.
                    psRc = ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                }
                else
                {
                    // An unrecognised result code throws, and the catch reports it as a failed
                    // analysis.
                    throw new Exception(String.format("Error is occurred. [%s] ", respondCode));
                }

                break;
            }
        }
        catch (Exception ex)
        {
            LogHelper.logger.error(ex);
            psRc = ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
        }

        return psRc;
    }

    @Override
    public ResultCode parseMessage(PrinterCommandBuffer psBuf, Object psCommand)
    {
        ResultCode psRc = ResultCode.RESULT_ERROR;
        // A request code of another type fails this cast outside the try block; a null returns
        // RESULT_ERROR with nothing written.
        SpRequestCode   psMsgh = (SpRequestCode) psCommand;

        if (psMsgh == null)
        {
            return psRc;
        }

        try
        {
            // Every request starts with its prefix byte, written before the fields of the matching
            // case.
            psBuf.writeByte(psMsgh.getPrefix());

            switch (psMsgh)
            {
            case SP_INIT_REQ:
                //------------------------------------------
                // <SP_INIT_REQ>
                //------------------------------------------
                // REQ_PREFIX       1 byte
                // SP_LOGIC
                //------------------------------------------
                psBuf.writeString("03");
                break;
            case SP_SIGN_REQ:
                //------------------------------------------
                // <SP_SIGN_REQ>
                //------------------------------------------
                // REQ_PREFIX       1 byte
                // MSG_ATTR         2 byte
                // MASTER_KEY_VER   1 byte
                // WORKING_KEY_A    16 byte
                // <FS>             1 byte
                // TEXT LINES       each followed by <FS>
                //------------------------------------------

                psBuf.addByte((byte) '1');
                // Together with the line above, this writes the 2-byte MSG_ATTR as the ASCII
                // characters '1' and 'B'.
                psBuf.addByte((byte) 'B');

                // In function mode, the pad gets master key version '0', fixed key bytes, one
                // prompt line and two blank lines. Otherwise, it gets the session's key index and
                // working key plus three lines that include the amount.
                if (getHandler().getServiceType() == SessionManager.ServiceType.SERVICE_FUNCTION)
                {
                    psBuf.addByte((byte) '0');
                    psBuf.appendBytes(HexUtil.hexToBytes("WORKING_KEY_HEX_PLACEHOLDER"));
                    psBuf.addByte((byte) 0x1C);
                    psBuf.appendBytes(KscByteCompressor.compressString(String.format("\uc11c\uba85\uc744\ud574 \uc8fc\uc138\uc694. ")));
                    psBuf.addByte((byte) 0x1C);
                    // Each blank line is 16 ASCII spaces, followed by a separator like the text
                    // lines.
                    psBuf.appendBytes(String.format("                ").getBytes());
                    psBuf.addByte((byte) 0x1C);
                    psBuf.appendBytes(String.format("                ").getBytes());
                    psBuf.addByte((byte) 0x1C);
                }
                else
                {
                    // The key index is turned into one ASCII digit: index "2" gives 2 + '0', which
                    // is the character '2'. A non-numeric index throws, and the request fails with
                    // RESULT_ERROR.
                    psBuf.addByte((byte) (Byte.parseByte(getHandler().getData(SessionManager.DataKey2.KEY_MASTER_KEY_INDEX)) + '0'));
                    // The working key is written as the bytes of its string, not hex-decoded as in
                    // the function-mode branch.
                    psBuf.appendBytes(getHandler().getData(SessionManager.DataKey2.KEY_WORKING_KEY).getBytes());
                    psBuf.addByte((byte) 0x1C);
                    psBuf.appendBytes(KscByteCompressor.compressString(String.format("\uac70\ub798\uae08\uc561        ")));
                    psBuf.addByte((byte) 0x1C);
                    // The amount is right-aligned in 14 characters with digit grouping: 15000
                    // becomes "        15,000" in a comma-grouping locale, followed by a unit
                    // character.
                    psBuf.appendBytes(KscByteCompressor.compressString(String.format("%,14d\uc6d0", getHandler().getNumber(SessionManager.DataKey.KEY_TOTAL_AMOUNT))));
                    psBuf.addByte((byte) 0x1C);
                    psBuf.appendBytes(KscByteCompressor.compressString(String.format("\uc11c\uba85\uc744\ud574\uc8fc\uc138\uc694.  ")));
                    psBuf.addByte((byte) 0x1C);
                }

                break;
            case SP_SIGNED_DATA_REQ:
                //------------------------------------------
                // <SP_SIGNED_DATA_REQ>
                //------------------------------------------
                // REQ_PREFIX       1 byte
                //------------------------------------------
                break;
            case SP_PLAIN_PIN_REQ:
                //------------------------------------------
                // <SP_PLAIN_PIN_REQ>
                //------------------------------------------
                // REQ_PREFIX       1 byte
                //------------------------------------------
                break;
            case SP_ENC_PIN_REQ:
                //------------------------------------------
                // <SP_ENC_PIN_REQ>
                //------------------------------------------
                // REQ_PREFIX       1 byte
                // CARD_NUMBER      13 byte
                // KEY_MODE         1 byte
                // <FS>             1 byte
                // WORKING_KEY_A    16 byte
                //------------------------------------------
                String strBuffer = HexUtil.toAsciiString(HexUtil.hexToBytes(getHandler().getData(SessionManager.DataKey2.KEY_RANDOM_CARD_NO)));
                // The stored value is hex that decodes to the 16 hex characters handleCvmResult
                // produced. Only the last 13 characters are sent as CARD_NUMBER, and a value
                // shorter than 13 characters makes substring throw.
                psBuf.appendString(strBuffer.substring(strBuffer.length() - 13));

                // KEY_MODE is the ASCII character '0', then a separator and the fixed working-key
                // bytes.
                psBuf.addByte((byte) '0');
                psBuf.addByte((byte) 0x1C);
                psBuf.appendBytes(HexUtil.hexToBytes("WORKING_KEY_HEX_PLACEHOLDER"));

                break;
            case SP_CHK_INJ_PSS_REQ:
                //------------------------------------------
                // <SP_CHK_INJ_PSS_REQ>
                //------------------------------------------
                // REQ_PREFIX       1 byte
                // <FS>             1 byte
                //------------------------------------------
                psBuf.addByte((byte) 0x1C);
                break;
            // The timeout is 40000 / 1000 = 40 seconds, written as "0040" and followed by a
            // separator.
            case SP_READ_BARCODE_OR_QR_REQ:
                //------------------------------------------
                // <SP_READ_BARCODE_OR_QR_REQ>
                //------------------------------------------
                // REQ_PREFIX       1 byte
                // TIMEOUT          4 bytes (10진수, seconds)
                // <FS>             1 byte
                //------------------------------------------
                psBuf.appendString(String.format("%04d", 40000 / 1000));
                psBuf.addByte((byte) 0x1C);
                break;
            }

            // Reaching this point means the frame was built, so every request code, including the
            // prefix-only ones, returns RESULT_GOOD.
            psRc = ResultCode.RESULT_GOOD;
        }
        catch (Exception ex)
        {
            LogHelper.logger.error(ex);
            psRc = ResultCode.RESULT_ERROR;
        }

        return psRc;
    }

    /**
     * Each response prefix is its request prefix plus 0x10; for example, SP_INIT_REQ 0xA0 pairs
     * with SP_INIT_RES 0xB0.
     */
    public enum  SpResponseCode
    {
        SP_INIT_RES           ((byte) 0xB0),
        SP_SIGN_RES           ((byte) 0xB1),
        SP_SIGNED_DATA_RES    ((byte) 0xB2),
        SP_PLAIN_PIN_RES      ((byte) 0xB8),
        SP_ENC_PIN_RES        ((byte) 0xB9),
        SP_CHK_INJ_PSS_RES    ((byte) 0xF7),
        SP_READ_BARCODE_OR_QR_RES  ((byte) 0xFA);

        private final byte m_bPrefix;

        private SpResponseCode(byte bPrefix)
        {
            m_bPrefix = bPrefix;
        }

        /**
         * The prefix is returned boxed as a Byte.
         */
        public Byte getPrefix()
        {
            return m_bPrefix;
        }
    }

    public enum SpRequestCode
    {
        SP_INIT_REQ           ((byte) 0xA0),
        SP_SIGN_REQ           ((byte) 0xA1),
        SP_SIGNED_DATA_REQ    ((byte) 0xA2),
        SP_PLAIN_PIN_REQ      ((byte) 0xA8),
        SP_ENC_PIN_REQ        ((byte) 0xA9),
        SP_CHK_INJ_PSS_REQ    ((byte) 0xE7),
        SP_READ_BARCODE_OR_QR_REQ  ((byte) 0xEA);

        private final byte m_bPrefix;

        private SpRequestCode(byte bPrefix)
        {
            m_bPrefix = bPrefix;
        }

        public Byte getPrefix()
        {
            return m_bPrefix;
        }
    }

    /**
     * Two-character status codes, stored as strings so that "FF" sits alongside the
     * decimal-looking codes.
     */
    public enum PssInjectionStatus
    {
        PSS_WAS_INJECTED("00"),
        PSS_WAS_NOT_INJECTED("01"),
        PSS_WAS_INJECTED_BY_INDIVIDUAL_KEY("02"),
        PSS_WAS_INJECTED_BY_PUBLIC_KEY("03"),
        PSS_FAILED_TO_CHECK_INJECTION("FF");

        private final String m_strPrefix;

        private PssInjectionStatus(String bStrPrefix)
        {
            m_strPrefix = bStrPrefix;
        }

        public String getPrefix()
        {
            return m_strPrefix;
        }
    }
}
