/*
 * Builds outgoing request messages and parses incoming responses for the MS, IC, cash and store
 * enrollment or authentication kinds listed in MessageKind, with all values passing through the
 * session handler's key/value store. parseMessage writes a 10-character header from a MessageKind,
 * then calls a build method that appends fields separated by 0x1C. processMessage identifies an
 * incoming message by its leading message-type and transaction codes, then calls a parse method.
 * Each parse method walks the same separator layout with a running offset and stores the decoded
 * fields back into the handler. The builders depend on session values set earlier, and the
 * cancellation builders read the approval date and number keys that the response parsers also
 * write. The R request wraps a message that was built before it, so output must still hold that
 * message when parseMessage is called for it.
 */
package service.vcat.smartro.com.protocol;

import android.util.Base64;

import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ProtocolManager;
import service.vcat.smartro.com.ProtocolManager.EncryptedPasteException;
import service.vcat.smartro.com.ProtocolManager.InvalidFieldSeparatorException;
import service.vcat.smartro.com.ProtocolManager.NoAttributeException;
import service.vcat.smartro.com.ProtocolManager.UnexpectedMessageInfoException;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.PemType;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.CardTypes;
import service.vcat.smartro.com.vcat.ui.util.DateUtil;
import service.vcat.smartro.com.utility.HexUtil;

/**
 * The instance keeps only constant fields, so it carries no per-message state between calls.
 * Everything a message needs is read from getHandler(), and everything parsed goes back into it.
 */
public class CardPaymentProtocol extends ProtocolManager
{
    /**
     * Written as the last header field, in bytes 8-9. Message type 4 + transaction code 2 +
     * additional code 2 + this tag 2 = 10, which puts the header separator at byte 10, where every
     * parser checks for one.
     */
    private static final String vendorTag = "VC";

    /**
     * These are the three 8-byte service codes for the IC builders. The fallback code wins when
     * KEY_FALLBACK_FLAG is "FLAG_ON", the A2 code is used when the card type is "A2", and this
     * default otherwise. Example: flag off and card type "A2" selects serviceCodeA2.
     */
    private final String serviceCodeDefault = "05000010";
    private final String serviceCodeFallback = "02200010";
    private final String serviceCodeA2 = "06000010";
    private final String fieldCode0510 = "0510";
    private final String fieldCode0710 = "0710";
    /**
     * Written in a 4-byte slot in place of the card PEM code by both IC builders when the fallback
     * flag is "FLAG_ON".
     */
    private final String fieldCode9010 = "9010";
    private final String printCodePP00P = "SDRF PP00P";
    /**
     * Appended as an extra field after the PG filter area by the MS builders when the card type is
     * "40".
     */
    private final String printCodePP00M = "SDRF PP00M";

    public CardPaymentProtocol(SessionManager sessionManager)
    {
        super(sessionManager);
    }

    /**
     * Walks an IC approval response one field at a time. Each field is read at offset, and offset
     * advances by the count the read returns. The next byte must then be 0x1C, or
     * InvalidFieldSeparatorException is thrown. Stored values: approval date and time, response
     * code, approval number, issuer and acquirer info, merchant number, display and print
     * messages, print title and PG transaction sequence. Other fields are read into temp and
     * dropped only to step past them. Any exception is logged and yields RESULT_ERROR, but values
     * stored before the failure stay in the handler.
     */
    private ResultCode parseIcApprovalRes(PrinterCommandBuffer b) {
        ResultCode r = ResultCode.RESULT_ERROR;
        ByteStore temp = new ByteStore();
        try {
            int offset = 0;

            // These are fixed header separator positions. Bytes 0-9 are the header, then fields of
            // 10, 4 and 12 bytes end at bytes 21, 26 and 39. The 10 and 4 widths match the MID/CAT
            // ID and time-code prefix that the builders write. These fields are only checked for
            // their separators and never read.
            if (b.getByte(10) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(10));
            if (b.getByte(21) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(21));
            if (b.getByte(26) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(26));
            if (b.getByte(39) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(39));

            temp.clear();
            // Jumps to byte 40 and reads the 15-byte date/time field. Characters 2-7 become
            // KEY_APP_DATE and characters 8-13 become KEY_APP_TIME. If the text is shorter than 14
            // characters, substring throws and the method returns RESULT_ERROR.
            offset += 40;
            offset += b.readInto(temp,offset,15);
            getHandler().setValue(SessionManager.DataKey.KEY_APP_DATE,temp.asString().substring(2,8));
            getHandler().setValue(SessionManager.DataKey.KEY_APP_TIME,temp.asString().substring(8,14));

            // getByte(offset++) checks the separator and steps past it in one expression, which is
            // why the exception reports offset - 1, the byte that failed. The 4-byte field after
            // it is skipped without being read.
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            offset += 4;


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            // This field is bounded at 12 bytes or the 0x1C stop byte. It is read only to move
            // offset onto the separator that the next check expects.
            offset += b.readIntoUntil(temp, offset, 12, (byte)0x1C);



            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // Response code
            offset += b.readField(SessionManager.DataKey.KEY_RES_CODE, offset, 2);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // approval num
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_APP_NO, offset, 12, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // issuing info
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_ISU_INFO, offset, 20, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // purchase info
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_ACQ_INFO, offset, 20, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // merchant no
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_MERCHANT_NO, offset, 15, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // A 1-byte field is skipped without reading, between two separators.
            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // The next fields are bounded at 2 bytes, then a fixed 8, then bounded at 32 and 510.
            // None of them is stored; each is only stepped over so that the separator checks stay
            // aligned.
            temp.clear();
            offset += b.readIntoUntil(temp, offset, 2, (byte)0x1C);



            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset += 8;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 32, (byte)0x1C);



            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 510, (byte)0x1C);

            // After the 510-byte field, another 1-byte field is skipped before the message field.
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // MESSAGE
            temp.clear();
            offset += b.readIntoUntil(temp, offset, 200, (byte)0x1C);
            // A non-empty message has every 0x1E byte turned into 0x0D (carriage return) before
            // decoding. The same text goes to both the display key and the print key. An empty
            // field leaves both keys as they were.
            if(temp.size() > 0) {
                getHandler().setValue(SessionManager.DataKey.KEY_DISP_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));
                getHandler().setValue(SessionManager.DataKey.KEY_PRT_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));
            }


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            // A 1-byte field is skipped between the message and the print title.
            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_PRT_TITLE, offset, 32, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // PG transaction sequence
            temp.clear();

            // The count is not added to offset because nothing is read after this last field.
            b.readIntoUntil(temp, offset, 500, (byte)0x1C);
            if(temp.size() > 0) {

                // The PG sequence is stored as plain text from asString, unlike the messages,
                // which are decoded with decodeKsc5601.
                getHandler().setValue(SessionManager.DataKey.KEY_PG_TRAN_SEQ,temp.asString());

            }
            r = ResultCode.RESULT_GOOD;

        } catch (Exception e)
        {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Same walk as parseIcApprovalRes up to the merchant number. After it, the skipped fields are
     * 1, fixed 2 and up to 1 byte wide, where the approval has 1, up to 2, 8, up to 32, up to 510
     * and 1. The message, print title and PG transaction sequence then follow as in the approval.
     */
    private ResultCode parseIcCancellationRes(PrinterCommandBuffer b)
    {
        ResultCode r = ResultCode.RESULT_ERROR;
        ByteStore temp = new ByteStore();
        try {
            int offset = 0;

            if (b.getByte(10) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(10));
            if (b.getByte(21) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(21));
            if (b.getByte(26) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(26));
            if (b.getByte(39) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(39));
            temp.clear();
            offset += 40;
            offset += b.readInto(temp,offset,15);
            getHandler().setValue(SessionManager.DataKey.KEY_APP_DATE,temp.asString().substring(2,8));
            getHandler().setValue(SessionManager.DataKey.KEY_APP_TIME,temp.asString().substring(8,14));

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            offset += 4;


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // Response code

            offset += b.readField(SessionManager.DataKey.KEY_RES_CODE, offset, 2);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // approval num
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_APP_NO, offset, 12, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // issuing info
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_ISU_INFO, offset, 20, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // purchase info
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_ACQ_INFO, offset, 20, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // merchant no
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_MERCHANT_NO, offset, 15, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            // A fixed 2-byte field is skipped, then a field of at most 1 byte is read into temp
            // and dropped.
            offset += 2;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 1, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));


            // MESSAGE

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 200, (byte)0x1C);

            if(temp.size() > 0) {
                getHandler().setValue(SessionManager.DataKey.KEY_DISP_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));
                getHandler().setValue(SessionManager.DataKey.KEY_PRT_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));
            }

            // As in the approval layout, a 1-byte field sits between the message and the print
            // title.
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_PRT_TITLE, offset, 32, (byte)0x1C);
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // PG transaction sequence

            temp.clear();

            b.readIntoUntil(temp, offset, 500, (byte)0x1C);
            if(temp.size() > 0) {

                getHandler().setValue(SessionManager.DataKey.KEY_PG_TRAN_SEQ,temp.asString());

            }
            r = ResultCode.RESULT_GOOD;

        } catch (Exception e)
        {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Cash cancellation layout. After the date/time and a skipped 4-byte field come the card
     * number (up to 37 bytes), response code and approval number. Then come the message, a 1-byte
     * skipped field, the print title and the print message. The first message fills only
     * KEY_DISP_MSG and the last one only KEY_PRT_MSG. No issuer, acquirer, merchant or PG sequence
     * field is read.
     */
    private ResultCode parseCashCancellationRes(PrinterCommandBuffer b)
    {
        ResultCode r = ResultCode.RESULT_ERROR;
        ByteStore temp = new ByteStore();
        try {
            int offset = 0;

            if (b.getByte(10) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(10));
            if (b.getByte(21) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(21));
            if (b.getByte(26) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(26));
            if (b.getByte(39) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(39));
            temp.clear();
            offset += 40;
            offset += b.readInto(temp,offset,15);
            getHandler().setValue(SessionManager.DataKey.KEY_APP_DATE,temp.asString().substring(2,8));
            getHandler().setValue(SessionManager.DataKey.KEY_APP_TIME,temp.asString().substring(8,14));

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            offset += 4;


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // Card No

            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_CARD_NO, offset, 37, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // Response code

            offset += b.readField(SessionManager.DataKey.KEY_RES_CODE, offset, 2);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // approval num
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_APP_NO, offset, 12, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));


            // MESSAGE

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 200, (byte)0x1C);

            if(temp.size() > 0)
                getHandler().setValue(SessionManager.DataKey.KEY_DISP_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // 인쇄 Title
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_PRT_TITLE, offset, 32, (byte)0x1C);
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // MESSAGE
            temp.clear();

            // This is the last field, so offset is not advanced; its text goes through the same
            // 0x1E-to-0x0D replacement as the display message.
            b.readIntoUntil(temp, offset, 500, (byte)0x1C);
            if(temp.size() > 0)
                getHandler().setValue(SessionManager.DataKey.KEY_PRT_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));
            r = ResultCode.RESULT_GOOD;

        } catch (Exception e)
        {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Same as parseCashCancellationRes, except that a field of up to 12 bytes between the card
     * number and the response code is read and dropped. A response without that field fails the
     * separator check after the response code position.
     */
    private ResultCode parseCashIssuingRes(PrinterCommandBuffer b)
    {
        ResultCode r = ResultCode.RESULT_ERROR;
        ByteStore temp = new ByteStore();
        try
        {
            int offset = 0;

            if (b.getByte(10) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(10));
            if (b.getByte(21) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(21));
            if (b.getByte(26) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(26));
            if (b.getByte(39) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(39));
            temp.clear();
            offset += 40;
            offset += b.readInto(temp,offset,15);
            getHandler().setValue(SessionManager.DataKey.KEY_APP_DATE,temp.asString().substring(2,8));
            getHandler().setValue(SessionManager.DataKey.KEY_APP_TIME,temp.asString().substring(8,14));

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            offset += 4;


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // Card No

            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_CARD_NO, offset, 37, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 12, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // Response code

            offset += b.readField(SessionManager.DataKey.KEY_RES_CODE, offset, 2);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // approval num
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_APP_NO, offset, 12, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));


            // MESSAGE

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 200, (byte)0x1C);

            if(temp.size() > 0)
                getHandler().setValue(SessionManager.DataKey.KEY_DISP_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // 인쇄 Title
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_PRT_TITLE, offset, 32, (byte)0x1C);
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // MESSAGE
            temp.clear();

            b.readIntoUntil(temp, offset, 500, (byte)0x1C);
            if(temp.size() > 0)
                getHandler().setValue(SessionManager.DataKey.KEY_PRT_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));
            r = ResultCode.RESULT_GOOD;

        } catch (Exception e)
        {
            LogHelper.logger.error(e);
        }
        return r;
    }
    /**
     * MS layout. After the date/time, a 1-byte and a 4-byte field are skipped and a field of up to
     * 12 bytes is dropped. The response code through the merchant number then match the IC
     * approval. After the merchant number come a 1-byte skip and three dropped fields of up to 12
     * bytes each, then the message, print title and PG sequence. offset is advanced past the PG
     * sequence here so that the optional card number after it can be reached.
     */
    private ResultCode parseMsApprovalRes(PrinterCommandBuffer b) {
        ResultCode r = ResultCode.RESULT_ERROR;
        ByteStore temp = new ByteStore();
        try {
            int offset = 0;

            if (b.getByte(10) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(10));
            if (b.getByte(21) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(21));
            if (b.getByte(26) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(26));
            if (b.getByte(39) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(39));
            temp.clear();
            offset += 40;
            offset += b.readInto(temp,offset,15);
            getHandler().setValue(SessionManager.DataKey.KEY_APP_DATE,temp.asString().substring(2,8));
            getHandler().setValue(SessionManager.DataKey.KEY_APP_TIME,temp.asString().substring(8,14));

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            // A 1-byte field and then a 4-byte field are skipped, each followed by its separator.
            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            offset += 4;

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();

            offset += b.readIntoUntil(temp, offset, 12, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // Response code
            offset += b.readField(SessionManager.DataKey.KEY_RES_CODE, offset, 2);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // approval num
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_APP_NO, offset, 12, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // issuing info
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_ISU_INFO, offset, 20, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // purchase info
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_ACQ_INFO, offset, 20, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // merchant no
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_MERCHANT_NO, offset, 15, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // Three bounded fields of up to 12 bytes each are dropped in turn before the message
            // field.
            temp.clear();
            offset += b.readIntoUntil(temp, offset, 12, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 12, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 12, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // 승인 MESSAGE

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 200, (byte)0x1C);

            if(temp.size() > 0) {
                getHandler().setValue(SessionManager.DataKey.KEY_DISP_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));
                getHandler().setValue(SessionManager.DataKey.KEY_PRT_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));
            }


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));


            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_PRT_TITLE, offset, 32, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // PG transaction sequence

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 500, (byte)0x1C);
            if(temp.size() > 0) {
                getHandler().setValue(SessionManager.DataKey.KEY_PG_TRAN_SEQ,temp.asString());
            }

            // "AV"/"SV" responses carry the card number after the last separator
            String test = b.subString(6,2);
            // subString(6,2) reads header bytes 6-7, the additional-code slot that
            // writeMessageHeader fills on requests. If the byte after the PG sequence is not a
            // separator, the card number is not read and the method still returns RESULT_GOOD.
            if("AV".equals(test) || "SV".equals(test))
            {
                // The card number is read up to 19 bytes and stops at 0x03 instead of 0x1C. An
                // empty read leaves KEY_CARD_NO unchanged.
                if(b.getByte(offset++) == 0x1C)
                {
                    temp.clear();
                    b.readIntoUntil(temp,offset,19,(byte)0x03);
                    if(temp.size() != 0) {
                        getHandler().setValue(SessionManager.DataKey.KEY_CARD_NO,temp.asString());
                    }
                }
            }
            r = ResultCode.RESULT_GOOD;

        } catch (Exception e) {LogHelper.logger.error(e);}
        return r;
    }

    /**
     * Same as parseMsApprovalRes, except that the 12-byte field before the response code is
     * absent. After the 1-byte and 4-byte skips, the response code follows directly. The rest,
     * including the "AV"/"SV" card-number tail, is read the same way.
     */
    private ResultCode parseMsCancellationRes(PrinterCommandBuffer b)
    {
        ResultCode r = ResultCode.RESULT_ERROR;
        ByteStore temp = new ByteStore();
        try {
            int offset = 0;

            if (b.getByte(10) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(10));
            if (b.getByte(21) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(21));
            if (b.getByte(26) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(26));
            if (b.getByte(39) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(39));

            temp.clear();
            offset += 40;
            offset += b.readInto(temp,offset,15);
            getHandler().setValue(SessionManager.DataKey.KEY_APP_DATE,temp.asString().substring(2,8));
            getHandler().setValue(SessionManager.DataKey.KEY_APP_TIME,temp.asString().substring(8,14));

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));
            offset += 4;


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // Response code
            offset += b.readField(SessionManager.DataKey.KEY_RES_CODE, offset, 2);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // approval num
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_APP_NO, offset, 12, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // issuing info
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_ISU_INFO, offset, 20, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // purchase info
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_ACQ_INFO, offset, 20, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // merchant no
            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_MERCHANT_NO, offset, 15, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 12, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 12, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 12, (byte)0x1C);


            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // MESSAGE

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 200, (byte)0x1C);

            if(temp.size() > 0) {
                getHandler().setValue(SessionManager.DataKey.KEY_DISP_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));
                getHandler().setValue(SessionManager.DataKey.KEY_PRT_MSG,HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(),(byte)0x1E,(byte)0x0D)));
            }

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));


            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_PRT_TITLE, offset, 32, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // PG transaction sequence

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 500, (byte)0x1C);
            if(temp.size() > 0) {
                getHandler().setValue(SessionManager.DataKey.KEY_PG_TRAN_SEQ,temp.asString());
            }

            // "AV"/"SV" responses carry the card number after the last separator
            String test = b.subString(6,2);
            if("AV".equals(test) || "SV".equals(test))
            {
                if(b.getByte(offset++) == 0x1C)
                {
                    temp.clear();
                    b.readIntoUntil(temp,offset,19,(byte)0x03);
                    if(temp.size() != 0) {
                        getHandler().setValue(SessionManager.DataKey.KEY_CARD_NO,temp.asString());
                    }
                }
            }
            r = ResultCode.RESULT_GOOD;

        } catch (Exception e)
        {
            LogHelper.logger.error(e);
            r = ResultCode.RESULT_ERROR;
        }
        return r;
    }

    /**
     * Both the enrollment and the authentication responses are parsed here. It checks a fifth
     * fixed separator at byte 55, so bytes 40-54 are passed over without the date/time parsing the
     * payment parsers do. Reading starts at byte 56 with the response code and CAT ID, then the
     * business number, store name, owner name, telephone and address go into their keys.
     */
    private ResultCode parseStoreEnrollRes(PrinterCommandBuffer b)
    {
        ResultCode r = ResultCode.RESULT_ERROR;
        ByteStore temp = new ByteStore();
        try {
            int offset = 0;
            if (b.getByte(10) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(10));
            if (b.getByte(21) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(21));
            if (b.getByte(26) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(26));
            if (b.getByte(39) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(39));
            // The payment parsers read from byte 40; this layout instead has an extra fixed
            // 15-byte field closed at byte 55.
            if (b.getByte(55) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(55));
            offset += 56;

            // Response Code

            offset += b.readField(SessionManager.DataKey.KEY_RES_CODE, offset, 2);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // CAT ID

            offset += b.readField(SessionManager.DataKey.KEY_CAT_ID, offset, 10);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // 사업자 번호

            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_BIZ_NO, offset, 10, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // 상호명

            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_STORE_NAME, offset, 30, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // 대표자 명

            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_STORE_OWNER_NAME, offset, 12, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // 기본 전화번호

            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_STORE_TEL_NO, offset, 16, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // 주소

            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_STORE_ADDRESS, offset, 50, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // Fields bounded at 3, 2, 16, 303 and 122 bytes are stepped over and not stored.
            temp.clear();
            offset += b.readIntoUntil(temp, offset, 3, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 2, (byte)0x1C);
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 16, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 303, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            temp.clear();
            offset += b.readIntoUntil(temp, offset, 122, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // MESSAGE
            temp.clear();
            offset += b.readIntoUntil(temp, offset, 200, (byte)0x1C);

            // Display and print messages come from separate fields in this layout. Each has 0x1E
            // turned into 0x0D before decoding, and an empty field leaves its key unset.
            if (temp.size() > 0)
                getHandler().setValue(SessionManager.DataKey.KEY_DISP_MSG, HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(), (byte)0x1E, (byte)0x0D)));

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            offset++;
            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // 인쇄 Title

            offset += b.readFieldFiltered(SessionManager.DataKey.KEY_PRT_TITLE, offset, 32, (byte)0x1C);

            if (b.getByte(offset++) != 0x1C)
                throw new InvalidFieldSeparatorException(b.getByte(offset - 1));

            // 인쇄 MESSAGE
            temp.clear();
            b.readIntoUntil(temp, offset, 500, (byte)0x1C);


            if (temp.size() > 0)
                getHandler().setValue(SessionManager.DataKey.KEY_PRT_MSG, HexUtil.decodeKsc5601(HexUtil.replaceByte(temp.toByteArray(), (byte)0x1E, (byte)0x0D)));

            r = ResultCode.RESULT_GOOD;
        }catch (Exception e){LogHelper.logger.error(e);}
        return r;
    }

    /**
     * Writes the IC approval body after the header that parseMessage has already written. Each
     * field is followed by 0x1C, in this order: MID (or CAT ID when there is no MID), time-code
     * prefix, day-of-year code, IC entry mode, security data, installment, the three 12-wide
     * amounts, today's yyMMdd and '1'. The EMV block and PEM code follow. An exception from any
     * step, including writeSecurityData, is logged and returns RESULT_ERROR, leaving output partly
     * written.
     */
    private ResultCode buildIcApprovalReq(PrinterCommandBuffer b) {
        ResultCode r = ResultCode.RESULT_ERROR;

        String flag = getHandler().getText(SessionManager.DataKey2.KEY_FALLBACK_FLAG);
        try {
            // The MID is used whenever the handler has one. Either value is formatted to 10
            // characters, the width that places the parsers' second separator at byte 21.
            if (getHandler().hasValue(SessionManager.DataKey.KEY_MID))
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_MID, 10, false);
            else
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_CAT_ID, 10, false);

            b.writeByte((byte)0x1C);

            // The time code is cut or fitted to a 4-character prefix, filling the 4-byte field the
            // parsers expect before byte 26.
            b.writeStringPrefix(ByteArrayUtils.timeCode(), 4);
            b.writeByte((byte)0x1C);

            b.writeString(DateUtil.buildDayOfYearCode());
            b.writeByte((byte)0x1C);

            b.writeString(EntryMode.PEM_IC.toString());
            b.writeByte((byte)0x1C);

            writeSecurityData(b);

            b.writeByte((byte)0x1C);

            // Installment is written as a 2-digit zero-padded number.
            b.writeZeroPaddedNumber(SessionManager.DataKey.KEY_INSTALLMENT,2);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TOTAL_AMOUNT,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TIP,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_SURTAX,12);
            b.writeByte((byte)0x1C);

            b.writeString(DateUtil.formatNow("yyMMdd"));
            b.writeByte((byte)0x1C);

            // 0x31 is the ASCII digit '1'. The IC cancellation builder writes '0' (0x30) at the
            // same place in its own layout.
            b.writeByte((byte)0x31);
            b.writeByte((byte)0x1C);

            // EMV PSN is left-padded with spaces, not zeros, to 2 characters. The IC cancellation
            // writes it the same way.
            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_PSN),2,' ').getBytes(),2);
            b.writeByte((byte)0x1C);

            // Service code precedence is fallback flag first, then card type "A2", then the
            // default; each goes into an 8-byte slot.
            if(flag.equals("FLAG_ON"))
                b.appendBytesLength(serviceCodeFallback.getBytes(),8);
            else if("A2".equals(getHandler().getText(SessionManager.DataKey2.KEY_CARD_TYPE)))
                b.appendBytesLength(serviceCodeA2.getBytes(),8);
            else {
                b.appendBytesLength(serviceCodeDefault.getBytes(), 8);
            }


            b.writeByte((byte)0x1C);
            // EMV 거래 데이터


            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_ARQC),16,'0').getBytes(),16);
            // The EMV block begins with the 16-byte zero-padded ARQC just above and has no
            // separators. Each width here therefore fixes the position of every item after it, and
            // changing one width shifts the rest.
            b.appendBytesLength(getHandler().getText(SessionManager.DataKey2.KEY_EMV_CID).getBytes(),2);

            String emvIad = getHandler().getText(SessionManager.DataKey2.KEY_EMV_IAD);
            // Variable items carry their byte length as two decimal digits before a fixed slot.
            // Example: an IAD of 18 bytes is written as "18", then its bytes in a 64-byte slot.
            // The DF item below uses the same form with a 32-byte slot.
            b.appendBytesLength(String.format("%02d",emvIad.getBytes().length).getBytes(),2);
            b.appendBytesLength(emvIad.getBytes(),64);

            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_UTN),8,'0').getBytes(),8);
            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_ATC),4,'0').getBytes(),4);

            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_TVR),10,'0').getBytes(),10);
            b.appendBytesLength(getHandler().getText(SessionManager.DataKey2.KEY_EMV_TSD).getBytes(),6);
            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_TST),2,'0').getBytes(),4);
            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_AIP),4,'0').getBytes(),4);

            // CVMR is right-padded with spaces by "%-8s". IFDSN below uses "%-10.10s", which pads
            // to 10 and also cuts anything longer than 10.
            b.appendBytesLength(String.format("%-8s",getHandler().getText(SessionManager.DataKey2.KEY_EMV_CVMR)).getBytes(),8);
            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_TC),6,'0').getBytes(),6);
            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_TT),2,'0').getBytes(),2);
            b.appendBytesLength(String.format("%-10.10s",getHandler().getText(SessionManager.DataKey2.KEY_EMV_IFDSN)).getBytes(),10);
            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_TSCC),2,'0').getBytes(),2);

            String emvDf = getHandler().getText(SessionManager.DataKey2.KEY_EMV_DF);
            b.appendBytesLength(String.format("%02d",emvDf.getBytes().length).getBytes(),2);
            b.appendBytesLength(emvDf.getBytes(),32);

            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_AVN),4,'0').getBytes(),4);
            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_TSC),4,'0').getBytes(),4);

            // PEM code choice. On fallback it is the fixed 9010 code. Otherwise, when the posvan
            // prefix equals PEM_RF's prefix, PemType.PEM_RF's text is written; if not, the code
            // that CardTypes.getPemType returns for the card type. Apart from the fallback code,
            // it is appended without a fixed width.
            if(flag.equals("FLAG_ON")) {
                b.appendBytesLength(fieldCode9010.getBytes(), 4);
            }
            else {
                    String smartro = getHandler().getText(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);
                    if (smartro.equals(PemType.PEM_RF.getPrefix())) {

                        b.appendBytes(PemType.PEM_RF.toString().getBytes());
                    }
                    else {
                        b.appendBytes(CardTypes.getPemType(getHandler().getText(SessionManager.DataKey2.KEY_CARD_TYPE)).getBytes());
                    }
            }

            // Two separators in a row leave an empty field before the PG filter area.
            b.writeByte((byte)0x1C);

            b.writeByte((byte)0x1C);

            writePgFilter(b);

            r = ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Shares the IC approval head through the three amounts. It then writes the original approval
     * date (6 digits) and approval number (12), today's yyMMdd, '0', the PEM code and an empty
     * field. The zero-padded ATC, the PSN and the service code follow, each in its own field. No
     * EMV block is written beyond the ATC.
     */
    private ResultCode buildIcCancellationReq(PrinterCommandBuffer b) {
        ResultCode r = ResultCode.RESULT_ERROR;

        String flag = getHandler().getText(SessionManager.DataKey2.KEY_FALLBACK_FLAG);

        try {
            if (getHandler().hasValue(SessionManager.DataKey.KEY_MID))
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_MID, 10, false);
            else
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_CAT_ID, 10, false);

            b.writeByte((byte)0x1C);

            b.writeStringPrefix(ByteArrayUtils.timeCode(), 4);
            b.writeByte((byte)0x1C);

            b.writeString(DateUtil.buildDayOfYearCode());
            b.writeByte((byte)0x1C);

            b.writeString(EntryMode.PEM_IC.toString());
            b.writeByte((byte)0x1C);

            writeSecurityData(b);

            b.writeByte((byte)0x1C);

            b.writeZeroPaddedNumber(SessionManager.DataKey.KEY_INSTALLMENT,2);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TOTAL_AMOUNT,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TIP,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_SURTAX,12);
            b.writeByte((byte)0x1C);

            // KEY_APP_DATE and KEY_APP_NO must hold the original approval's values. The response
            // parsers write the same keys, so parsing this cancellation's response replaces them.
            b.writeZeroPaddedNumber(SessionManager.DataKey.KEY_APP_DATE,6);
            b.writeByte((byte)0x1C);

            b.writeFieldTextFormatted(SessionManager.DataKey.KEY_APP_NO,12,false);

            b.writeByte((byte)0x1C);

            b.writeString(DateUtil.formatNow("yyMMdd"));

            b.writeByte((byte)0x1C);

            b.writeByte((byte)0x30);
            b.writeByte((byte)0x1C);

            // The non-fallback PEM code here always comes from CardTypes.getPemType, without the
            // RF-prefix check the approval builder makes.
            if(flag.equals("FLAG_ON")) {
                b.appendBytesLength(fieldCode9010.getBytes(), 4);
            }
            else {
                b.appendBytes(CardTypes.getPemType(getHandler().getText(SessionManager.DataKey2.KEY_CARD_TYPE)).getBytes());
            }

            b.writeByte((byte)0x1C);
            b.writeByte((byte)0x1C);

            // ATC is zero-padded to 4 and stands alone in a field here, rather than inside an EMV
            // block.
            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_ATC),4,'0').getBytes(),4);

            b.writeByte((byte)0x1C);

            b.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getText(SessionManager.DataKey2.KEY_EMV_PSN),2,' ').getBytes(),2);
            b.writeByte((byte)0x1C);

            if(flag.equals("FLAG_ON"))
                b.appendBytesLength(serviceCodeFallback.getBytes(),8);
            else if("A2".equals(getHandler().getText(SessionManager.DataKey2.KEY_CARD_TYPE)))
                b.appendBytesLength(serviceCodeA2.getBytes(),8);
            else
                b.appendBytesLength(serviceCodeDefault.getBytes(),8);

            // A double separator leaves an empty field before the PG filter area, as at the end of
            // the approval body.
            b.writeByte((byte)0x1C);
            b.writeByte((byte)0x1C);

            writePgFilter(b);

            r = ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Cash cancellation body: MID or CAT ID, time code and cash type. Next come an entry code with
     * either a person ID or security data, then the amounts, the original approval date and
     * number, a 1-character cancel reason and the PG filter. Unlike the IC builders, it writes no
     * day-of-year code or installment.
     */
    private ResultCode buildCashCancellationReq(PrinterCommandBuffer b) {
        ResultCode r = ResultCode.RESULT_ERROR;

        try {
            if (getHandler().hasValue(SessionManager.DataKey.KEY_MID))
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_MID, 10, false);
            else
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_CAT_ID, 10, false);

            b.writeByte((byte)0x1C);

            b.writeStringPrefix(ByteArrayUtils.timeCode(), 4);
            b.writeByte((byte)0x1C);

            // KEY_CASH_TYPE is written at its own length, without padding.
            b.writeFieldText(SessionManager.DataKey.KEY_CASH_TYPE);
            b.writeByte((byte)0x1C);


            // With a person ID, the entry code is "02" (the last two characters of PEM_KEY_IN's
            // "002") and the ID bytes follow at their own length, with no security data. Without
            // one, the entry code comes from the posvan prefix and writeSecurityData follows.
            if(getHandler().getValue(SessionManager.DataKey.KEY_PERSON_ID) != null)
            {
                b.writeString(EntryMode.PEM_KEY_IN.toString().substring(1));
                b.writeByte((byte)0x1C);
                b.appendBytes(getHandler().getValue(SessionManager.DataKey.KEY_PERSON_ID).getBytes());

            }
            else
            {
                String smartro = getHandler().getText(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);
                // Prefix mapping: the IC or RF prefix gives "01" from "001", and the MS OCR prefix
                // gives "00" from "000". The MS prefix is written as itself, and any other prefix
                // is copied as is; these last two go through a 2-byte slot.
                if(smartro.equals(PemType.PEM_IC.getPrefix()) || smartro.equals(PemType.PEM_RF.getPrefix()))
                    b.writeString(EntryMode.PEM_IC.toString().substring(1));
                else if(smartro.equals(PemType.PEM_MS_OCR.getPrefix()))
                    b.writeString(EntryMode.PEM_MS.toString().substring(1));
                else if(smartro.equals(PemType.PEM_MS.getPrefix()))
                    b.appendBytesLength(PemType.PEM_MS.getPrefix().getBytes(),2);
                else
                    b.appendBytesLength(getHandler().getText(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(),2);

                b.writeByte((byte)0x1C);
                writeSecurityData(b);
            }

            b.writeByte((byte)0x1C);
            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TOTAL_AMOUNT,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TIP,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_SURTAX,12);
            b.writeByte((byte)0x1C);

            // The original approval date is written as a 6-digit zero-padded number, the same
            // width that the approval parsers cut from the response date/time field.
            b.writeZeroPaddedNumber(SessionManager.DataKey.KEY_APP_DATE,6);
            b.writeByte((byte)0x1C);

            b.writeFieldTextFormatted(SessionManager.DataKey.KEY_APP_NO,12,false);
            b.writeByte((byte)0x1C);

            // The cancel reason is fitted to a single character.
            b.writeFieldTextPadded(SessionManager.DataKey.KEY_CANCEL_REASON,1);
            b.writeByte((byte)0x1C);

            // This separator closes an empty field before the PG filter area.
            b.writeByte((byte)0x1C);
            // ---- PG필터영역
            writePgFilter(b);

            r = ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Same as buildCashCancellationReq through the three amounts, then it ends with an empty field
     * and the PG filter. No original approval data or cancel reason is written.
     */
    private ResultCode buildCashIssuingReq(PrinterCommandBuffer b) {
        ResultCode r = ResultCode.RESULT_ERROR;

        try {
            if (getHandler().hasValue(SessionManager.DataKey.KEY_MID))
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_MID, 10, false);
            else
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_CAT_ID, 10, false);

            b.writeByte((byte)0x1C);

            b.writeStringPrefix(ByteArrayUtils.timeCode(), 4);
            b.writeByte((byte)0x1C);

            b.writeFieldText(SessionManager.DataKey.KEY_CASH_TYPE);
            b.writeByte((byte)0x1C);


            if(getHandler().getValue(SessionManager.DataKey.KEY_PERSON_ID) != null)
            {
                b.writeString(EntryMode.PEM_KEY_IN.toString().substring(1));
                b.writeByte((byte)0x1C);
                b.appendBytes(getHandler().getValue(SessionManager.DataKey.KEY_PERSON_ID).getBytes());

            }
            else
            {
                String smartro = getHandler().getText(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);
                if(smartro.equals(PemType.PEM_IC.getPrefix()) || smartro.equals(PemType.PEM_RF.getPrefix()))
                    b.writeString(EntryMode.PEM_IC.toString().substring(1));
                else if(smartro.equals(PemType.PEM_MS_OCR.getPrefix()))
                    b.writeString(EntryMode.PEM_MS.toString().substring(1));
                else if(smartro.equals(PemType.PEM_MS.getPrefix()))
                    b.appendBytesLength(PemType.PEM_MS.getPrefix().getBytes(),2);
                else
                    b.appendBytesLength(getHandler().getText(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(),2);

                b.writeByte((byte)0x1C);
                writeSecurityData(b);
            }

            b.writeByte((byte)0x1C);
            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TOTAL_AMOUNT,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TIP,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_SURTAX,12);
            b.writeByte((byte)0x1C);

            b.writeByte((byte)0x1C);
            // ---- PG필터영역
            writePgFilter(b);

            r = ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * MS approval body: MID or CAT ID and time code. Then comes either the key-in entry code with
     * the person ID, or writePosvanPrefix plus security data. Installment, the amounts, an empty
     * field and the PG filter follow. Unlike the IC builders and the MS cancellation, it writes no
     * day-of-year code.
     */
    private ResultCode buildMsApprovalReq(PrinterCommandBuffer b) {
        ResultCode r = ResultCode.RESULT_ERROR;

        try {
            if (getHandler().hasValue(SessionManager.DataKey.KEY_MID))
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_MID, 10, false);
            else
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_CAT_ID, 10, false);

            b.writeByte((byte)0x1C);

            b.writeStringPrefix(ByteArrayUtils.timeCode(), 4);
            b.writeByte((byte)0x1C);

            if(getHandler().getValue(SessionManager.DataKey.KEY_PERSON_ID) != null)
            {
                b.writeString(EntryMode.PEM_KEY_IN.toString().substring(1));
                b.writeByte((byte)0x1C);
                b.appendBytes(getHandler().getValue(SessionManager.DataKey.KEY_PERSON_ID).getBytes());

            }
            else {
                // Without a person ID, the MS builders get their entry prefix from
                // writePosvanPrefix, which can swap the MS prefix for the RF one by card type. The
                // cash builders use their own mapping instead.
                writePosvanPrefix(b);
                b.writeByte((byte)0x1C);
                writeSecurityData(b);
            }
            b.writeByte((byte)0x1C);

            b.writeZeroPaddedNumber(SessionManager.DataKey.KEY_INSTALLMENT,2);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TOTAL_AMOUNT,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TIP,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_SURTAX,12);
            b.writeByte((byte)0x1C);

            b.writeByte((byte)0x1C);
            // ---- PG필터영역
            writePgFilter(b);

            // Card type "40" adds one more field after the PG area, printCodePP00M.
            // writeMessageHeader checks the same card type when it decides on "AV".
            if("40".equals(getHandler().getText(SessionManager.DataKey2.KEY_CARD_TYPE))) {
                b.writeByte((byte)0x1C);
                b.appendString(printCodePP00M);
            }

            r = ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Like buildMsApprovalReq, but with a day-of-year code after the time code and the original
     * approval date and number after the amounts. These two fields rely on KEY_APP_DATE and
     * KEY_APP_NO still holding the approval's values.
     */
    private ResultCode buildMsCancellationReq(PrinterCommandBuffer b) {
        ResultCode r = ResultCode.RESULT_ERROR;

        try {
            if (getHandler().hasValue(SessionManager.DataKey.KEY_MID))
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_MID, 10, false);
            else
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_CAT_ID, 10, false);

            b.writeByte((byte)0x1C);

            b.writeStringPrefix(ByteArrayUtils.timeCode(), 4);
            b.writeByte((byte)0x1C);

            b.writeString(DateUtil.buildDayOfYearCode());
            b.writeByte((byte)0x1C);

            if(getHandler().getValue(SessionManager.DataKey.KEY_PERSON_ID) != null)
            {
                b.writeString(EntryMode.PEM_KEY_IN.toString().substring(1));
                b.writeByte((byte)0x1C);
                b.appendBytes(getHandler().getValue(SessionManager.DataKey.KEY_PERSON_ID).getBytes());

            }
            else {
                writePosvanPrefix(b);
                b.writeByte((byte)0x1C);
                writeSecurityData(b);
            }
            b.writeByte((byte)0x1C);

            b.writeZeroPaddedNumber(SessionManager.DataKey.KEY_INSTALLMENT,2);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TOTAL_AMOUNT,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_TIP,12);
            b.writeByte((byte)0x1C);

            b.writeFieldTextPadded(SessionManager.DataKey.KEY_SURTAX,12);
            b.writeByte((byte)0x1C);

            b.writeZeroPaddedNumber(SessionManager.DataKey.KEY_APP_DATE,6);

            b.writeByte((byte)0x1C);

            b.writeFieldTextFormatted(SessionManager.DataKey.KEY_APP_NO,12,false);



            b.writeByte((byte)0x1C);
            b.writeByte((byte)0x1C);
            // ---- PG필터영역
            writePgFilter(b);

            if("40".equals(getHandler().getText(SessionManager.DataKey2.KEY_CARD_TYPE))) {
                b.writeByte((byte)0x1C);
                b.appendString(printCodePP00M);
            }

            r = ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Authentication request: device serial as a 10-character prefix, time code, numeric app
     * version, the fixed "02" and the business number in 10. It writes no MID/CAT ID, no PG filter
     * and no closing separator, so the body ends with the business number.
     */
    private ResultCode buildAuthStoreReq(PrinterCommandBuffer b) {
        ResultCode r = ResultCode.RESULT_ERROR;

        try {

            b.writeStringPrefix(getHandler().getString(SessionManager.DataKey2.KEY_DEVICE_SERIAL), 10);
            b.writeByte((byte)0x1C);
            b.writeStringPrefix(ByteArrayUtils.timeCode(), 4);
            b.writeByte((byte)0x1C);

            b.writeNumericField(SessionManager.DataKey2.KEY_APP_VERSION);
            b.writeByte((byte)0x1C);
            b.writeString("02");
            b.writeByte((byte)0x1C);
            b.writeFieldTextPadded(SessionManager.DataKey.KEY_BIZ_NO,10);

            r = ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Enrollment request. It has the same shape as buildAuthStoreReq, but starts with the MID or
     * CAT ID instead of the device serial and writes "010" where authentication writes "02".
     */
    private ResultCode buildEnrollStoreReq(PrinterCommandBuffer b) {
        ResultCode r = ResultCode.RESULT_ERROR;

        try {
            if (getHandler().hasValue(SessionManager.DataKey.KEY_MID))
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_MID, 10, false);
            else
                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_CAT_ID, 10, false);

            b.writeByte((byte)0x1C);
            b.writeStringPrefix(ByteArrayUtils.timeCode(), 4);
            b.writeByte((byte)0x1C);

            b.writeNumericField(SessionManager.DataKey2.KEY_APP_VERSION);
            b.writeByte((byte)0x1C);
            b.writeString("010");
            b.writeByte((byte)0x1C);
            b.writeFieldTextPadded(SessionManager.DataKey.KEY_BIZ_NO,10);
            r = ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Builds the R body in b after its header, from d, which parseMessage filled with what output
     * held before clearing it. Fields are separated by 0x0F instead of 0x1C: first the embedded
     * message, then an 8-character date made of "20" and the 6-digit KEY_APP_DATE, then the
     * 12-character approval number. A missing date or number leaves that field empty, but its 0x0F
     * is still written.
     */
    private ResultCode buildRTranReq(PrinterCommandBuffer b, PrinterCommandBuffer d) {
        ResultCode r = ResultCode.RESULT_ERROR;

        try {

            // Re-send the original message body, dropping its first byte and last four bytes
            byte[] data = d.toByteArray();
            b.appendRange(data,1,data.length - 5);
            b.writeByte((byte)0x0F);


            if (getHandler().hasValue(SessionManager.DataKey.KEY_APP_DATE)) {

                // "20" in front of the 6-digit yyMMdd value gives an 8-digit date, which is what
                // this field carries, while the other builders send 6 digits.
                b.appendString("20");
                b.writeZeroPaddedNumber(SessionManager.DataKey.KEY_APP_DATE, 6);
            }
            b.writeByte((byte)0x0F);

            if (getHandler().hasValue(SessionManager.DataKey.KEY_APP_NO)) {

                b.writeFieldTextFormatted(SessionManager.DataKey.KEY_APP_NO, 12, false);
            }
            b.writeByte((byte)0x0F);

            r = ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return r;
    }

    /**
     * Writes the 10-character header every request starts with: message type 4, transaction code
     * 2, additional code 2 and vendor tag 2. It ends with 0x1C, or with 0x0F for the R request, so
     * that the R header matches the 0x0F separators of its body.
     */
    private void writeMessageHeader(PrinterCommandBuffer b, MessageKind emKind)
    {
        b.writeString(emKind.getMessageType().toString());
        b.writeString(emKind.getTranCode().toString());
        // MS approval and cancellation requests get "AV" in the additional-code slot when the card
        // type is "40" and the first certificate ID contains the fixed substring tested here. The
        // MS response parsers read the same slot to decide whether a card number follows.
        if((emKind == MessageKind.MSG_TYPE_MS_APPROVAL_REQ || emKind == MessageKind.MSG_TYPE_MS_CANCELLATION_REQ)
                && "40".equals(getHandler().getText(SessionManager.DataKey2.KEY_CARD_TYPE))
                && getHandler().getText(SessionManager.DataKey2.KEY_CERT_ID_FIRST).contains("SMT-M380"))
        {
            b.writeString("AV");
        }
        else
            b.writeString(emKind.getAdditionalCode().toString());
        b.writeString(vendorTag);
        b.writeByte(emKind != MessageKind.MSG_TYPE_R_TRAN_REQ ?
                (byte)0x1C : (byte)0x0F);
    }

    /**
     * Decodes bytes 0-3 as the message type and bytes 4-5 as the transaction code; the additional
     * code is not compared. Returns null when no kind matches, and processMessage turns that into
     * MessageTypeNotFoundException. A request kind can also match if the incoming bytes carry a
     * request type.
     */
    private MessageKind findMessageKind(PrinterCommandBuffer b)
    {
        String msgType = HexUtil.decodeKsc5601(b.subBytes(0,4));
        String msgCode = HexUtil.decodeKsc5601(b.subBytes(4,2));
        // The first match in enum declaration order wins. The R request kind is skipped because
        // only responses are matched here. Other kinds that share a message type and transaction
        // code cannot be told apart here, so reordering MessageKind changes which one is returned.
        for(MessageKind k : MessageKind.values())
            if(k != MessageKind.MSG_TYPE_R_TRAN_REQ &&
                    k.getMessageType().toString().equals(msgType) &&
                    k.getTranCode().toString().equals(msgCode))
                return k;
        return null;
    }

    /**
     * Writes the PG filter area. If the handler has KEY_PG_FILTER1, it is encoded as EUC-KR and
     * written at its own length; otherwise 350 spaces are written. An encoding error is logged and
     * not rethrown, so the calling builder still returns RESULT_GOOD with no filter bytes written.
     */
    private void writePgFilter(PrinterCommandBuffer b) {

        if(getHandler().hasValue(SessionManager.DataKey.KEY_PG_FILTER1))
        {
            try {
                b.writeBytes(getHandler().getValue(SessionManager.DataKey.KEY_PG_FILTER1).getBytes("euc-kr"));
            }catch (Exception e){LogHelper.logger.error(e);}


        }
        else
        {
            b.writeString(ByteArrayUtils.repeat(" ",350));
        }
    }

    /**
     * Writes the 2-byte entry prefix for the MS builders. When the stored posvan prefix is the MS
     * one, card types "40", "20", "B0", "D5", "D7" and "63" are sent with the RF prefix and any
     * other card type with the MS prefix. Any other stored prefix is copied unchanged. Example: MS
     * prefix with card type "D5" writes PEM_RF's prefix.
     */
    private void writePosvanPrefix(PrinterCommandBuffer b)
    {
        String smPrefix = getHandler().getText(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);


        if(smPrefix.equals(PemType.PEM_MS.getPrefix())) {

            String cardType = getHandler().getText(SessionManager.DataKey2.KEY_CARD_TYPE);



           if(
                   "40".equals(cardType) ||
                           "20".equals(cardType) ||
                   "B0".equals(cardType)  ||
                   "D5".equals(cardType)  ||
                   "D7".equals(cardType) ||
                           "63".equals(cardType)
                  )
                b.appendBytesLength(PemType.PEM_RF.getPrefix().getBytes(),2);
            else
                b.appendBytesLength(PemType.PEM_MS.getPrefix().getBytes(),2);
        }
        else
        {
            b.appendBytesLength(getHandler().getText(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(),2);
        }
    }

    /**
     * Entry point for incoming messages: it finds the kind from the leading codes and runs the
     * matching parser. The parsers catch their own errors and return RESULT_ERROR.
     * RESULT_FAILED_TO_ANALYZING_MESSAGE therefore comes from an unknown kind, an exception while
     * finding the kind, or a request kind reaching the default branch, which throws
     * UnexpectedMessageInfoException.
     */
    @Override
    public ResultCode processMessage(PrinterCommandBuffer data, Object inst)
    {
        ResultCode r;
        try
        {
            MessageKind emType = findMessageKind(data);
            if(emType == null)
                throw new ProtocolManager.MessageTypeNotFoundException();
            switch (emType)
            {
                case MSG_TYPE_CASH_CANCELLATION_RES:
                    r = parseCashCancellationRes(data);
                    break;
                case MSG_TYPE_CASH_ISSUING_RES:
                    r = parseCashIssuingRes(data);
                    break;
                case MSG_TYPE_MS_APPROVAL_RES:
                    r = parseMsApprovalRes(data);
                    break;
                case MSG_TYPE_MS_CANCELLATION_RES:
                    r = parseMsCancellationRes(data);
                    break;
                case MSG_TYPE_IC_APPROVAL_RES:
                    r = parseIcApprovalRes(data);
                    break;
                case MSG_TYPE_IC_CANCELLATION_RES:
                    r = parseIcCancellationRes(data);
                    break;
                case MSG_TYPE_ENROLL_STORE_RES:
                    r = parseStoreEnrollRes(data);
                    break;
                // Authentication responses are parsed with the enrollment layout, so they must
                // carry the same fields, including the separator at byte 55.
                case MSG_TYPE_AUTHENTICATION_STORE_RES:

                    r = parseStoreEnrollRes(data);
                    break;
                // R responses are accepted without reading any field, so no handler value changes.
                case MSG_TYPE_R_TRAN_RES:
                    r = ResultCode.RESULT_GOOD;
                    break;

                default:
                    throw new UnexpectedMessageInfoException(emType.getMessageType().toString());
            }

        }catch (Exception e)
        {
            r = ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
            LogHelper.logger.error(e);
        }
        return r;
    }




    /**
     * Entry point for outgoing messages. inst must be a MessageKind; any other type throws
     * ClassCastException at the cast, outside any catch. output receives the header plus the body.
     * A null kind returns RESULT_ERROR before anything is written. A response kind still gets its
     * header written before the default branch returns RESULT_ERROR.
     */
    @Override
    public ResultCode parseMessage(PrinterCommandBuffer output, Object inst)
    {
        MessageKind emType = (MessageKind)inst;
        PrinterCommandBuffer mem = new PrinterCommandBuffer(getHandler());
        if(emType == null)
            return ResultCode.RESULT_ERROR;
        // For the R request, the message already in output is copied into mem and output is
        // cleared first. The header then goes into the empty buffer, and buildRTranReq appends the
        // saved message after it. Writing the header before the copy would embed it in the saved
        // message.
        if(emType == MessageKind.MSG_TYPE_R_TRAN_REQ)
        {
            mem.appendBytes(output.toByteArray());
            output.clear();
        }
        writeMessageHeader(output,emType);
        ResultCode r;
        switch (emType)
        {
            case MSG_TYPE_IC_APPROVAL_REQ:
                r = buildIcApprovalReq(output);
                break;
            case MSG_TYPE_IC_CANCELLATION_REQ:
                r = buildIcCancellationReq(output);
                break;
            case MSG_TYPE_MS_APPROVAL_REQ:
                r = buildMsApprovalReq(output);
                break;
            case MSG_TYPE_MS_CANCELLATION_REQ:
                r = buildMsCancellationReq(output);
                break;
            case MSG_TYPE_CASH_ISSUING_REQ:
                r = buildCashIssuingReq(output);
                break;
            case MSG_TYPE_CASH_CANCELLATION_REQ:
                r = buildCashCancellationReq(output);
                break;
            case MSG_TYPE_AUTHENTICATION_STORE_REQ:
                r = buildAuthStoreReq(output);
                break;
            case MSG_TYPE_ENROLL_STORE_REQ:
                r = buildEnrollStoreReq(output);
                break;
           case MSG_TYPE_R_TRAN_REQ:
                r = buildRTranReq(output,mem);
                break;
            default:
                r = ResultCode.RESULT_ERROR;
                break;
        }
        return r;

    }

    /**
     * Writes the security data field for the IC, cash and MS builders. For other deals it writes a
     * 4-byte key-type code, two 16-byte certificate IDs, a 2-byte fallback type and 20 spaces,
     * then a 4-digit length and the Base64 track 2 data. It throws when driver attributes are null
     * or both certificate IDs are missing, and the builders turn that into RESULT_ERROR.
     */
    public void writeSecurityData(PrinterCommandBuffer buffer) throws Exception
    {
        // Cancellations without a card reference the PG transaction sequence instead of card data
        if(getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_NO_CARD_CANCELLATION ||
                getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_PARTIAL_CANCELLATION){
            // For these deal types, CANC, the PG transaction sequence in 30 and, for partial
            // cancellations, PAC are all that is written. The method returns before the key type,
            // certificates and track data.
            buffer.appendBytesLength("CANC".getBytes(), 4);
            buffer.writeFieldTextFormatted(SessionManager.DataKey.KEY_PG_TRAN_SEQ, 30, false);
            if(getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_PARTIAL_CANCELLATION)
                buffer.appendBytesLength("PAC".getBytes(), 3);
            return;
        }

        // Starts with the public-key type, then takes the first attribute that is either
        // device-specific or public-key. An empty array keeps the default; only a null array
        // throws NoAttributeException.
        SessionManager.DriverAttribute emDriverAttr = SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_PUBLIC_KEY;
        String flag = getHandler().getText(SessionManager.DataKey2.KEY_FALLBACK_FLAG);
        SessionManager.DriverAttribute[] attrs = getHandler().getDriverAttributes().toArray();
        if(attrs == null)
            throw new NoAttributeException();
        for(SessionManager.DriverAttribute a : attrs)
        {
            if(a == SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE ||
                    a == SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_PUBLIC_KEY)
            {
                emDriverAttr = a;
                break;
            }
        }

        switch (emDriverAttr) {
            case DRV_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE:
                buffer.appendBytesLength(
                        PaymentMessageFormatter.EncAttrKeyType.DEF_ENC_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE.toString().getBytes(), 4);
                break;
            case DRV_ATTR_KEY_TYPE_PUBLIC_KEY:
                buffer.appendBytesLength(
                        PaymentMessageFormatter.EncAttrKeyType.DEF_ENC_ATTR_KEY_TYPE_PUBLIC_KEY.toString().getBytes(), 4);
                break;
            default:
                break;
        }
        // At least one certificate ID must be present, or EncryptedPasteException is thrown. A
        // missing one is replaced by 16 '#' characters, so both 16-byte slots are filled in this
        // branch.
        if (getHandler().hasText(SessionManager.DataKey2.KEY_CERT_ID_FIRST) ||
                getHandler().hasText(SessionManager.DataKey2.KEY_CERT_ID_SECOND)) {

            if (getHandler().hasText(SessionManager.DataKey2.KEY_CERT_ID_FIRST))
                buffer.appendBytesLength(getHandler().getText(SessionManager.DataKey2.KEY_CERT_ID_FIRST).getBytes(), 16);
            else
                buffer.appendBytesLength("################".getBytes(), 16);
            if (getHandler().hasText(SessionManager.DataKey2.KEY_CERT_ID_SECOND))
                buffer.appendBytesLength(getHandler().getText(SessionManager.DataKey2.KEY_CERT_ID_SECOND).getBytes(), 16);
            else
                buffer.appendBytesLength("################".getBytes(), 16);
        } else
            throw new EncryptedPasteException();
        // The fallback type goes in 2 bytes when the flag is "FLAG_ON", otherwise "00"; the 20
        // spaces follow either way.
        if (flag.equals("FLAG_ON"))
            buffer.appendBytesLength(getHandler().getText(SessionManager.DataKey2.KEY_FALLBACK_TYPE).getBytes(), 2);
        else
            buffer.appendBytesLength(String.format("00").getBytes(), 2);
        buffer.writeString("                    ");

        // KEY_TRACK2DATA is hex text turned into bytes and Base64-encoded with no line breaks, and
        // the encoded length is written as 4 decimal digits before it. Example: 24 hex characters
        // become 12 bytes and then 16 Base64 characters, so "0016" is written followed by those 16
        // characters.
        byte[] enc = Base64.encode(HexUtil.hexToBytes(getHandler().getText(SessionManager.DataKey2.KEY_TRACK2DATA)),
                Base64.NO_WRAP);

        buffer.appendBytesLength(
                String.format("%04d", enc.length).getBytes(), 4);
        buffer.appendBytesLength(enc,enc.length);

    }

    /**
     * Each kind pairs a message type, a transaction code and an additional code. Requests use all
     * three to write the header; responses are matched on the first two. Several kinds share one
     * message type and differ only in transaction code: "0900" with "01" is the cash issuing
     * request, and with "10" the MS approval.
     */
    public enum MessageKind {
        MSG_TYPE_MS_APPROVAL_REQ(MessageType.MESSAGE_TYPE_MS_TRAN_REQ, TranCode.TRAN_CODE_MS_APPROVAL, AdditionalCode.ADDITIONAL_CODE_DEFAULT),
        MSG_TYPE_MS_CANCELLATION_REQ(MessageType.MESSAGE_TYPE_MS_TRAN_REQ, TranCode.TRAN_CODE_MS_CANCELLATION, AdditionalCode.ADDITIONAL_CODE_DEFAULT),
        MSG_TYPE_IC_APPROVAL_REQ(MessageType.MESSAGE_TYPE_IC_TRAN_REQ, TranCode.TRAN_CODE_IC_APPROVAL, AdditionalCode.ADDITIONAL_CODE_IC_DEFAULT),
        MSG_TYPE_IC_CANCELLATION_REQ(MessageType.MESSAGE_TYPE_IC_TRAN_REQ, TranCode.TRAN_CODE_IC_CANCELLATION, AdditionalCode.ADDITIONAL_CODE_IC_DEFAULT),
        MSG_TYPE_CASH_ISSUING_REQ(MessageType.MESSAGE_TYPE_MS_TRAN_REQ, TranCode.TRAN_CODE_CASH_APPROVAL, AdditionalCode.ADDITIONAL_CODE_DEFAULT),
        MSG_TYPE_CASH_CANCELLATION_REQ(MessageType.MESSAGE_TYPE_MS_TRAN_REQ, TranCode.TRAN_CODE_CASH_CANCELLATION, AdditionalCode.ADDITIONAL_CODE_CASH_CANCEL),
        MSG_TYPE_MS_APPROVAL_RES(MessageType.MESSAGE_TYPE_MS_TRAN_RES, TranCode.TRAN_CODE_MS_APPROVAL, AdditionalCode.ADDITIONAL_CODE_DEFAULT),
        MSG_TYPE_MS_CANCELLATION_RES(MessageType.MESSAGE_TYPE_MS_TRAN_RES, TranCode.TRAN_CODE_MS_CANCELLATION, AdditionalCode.ADDITIONAL_CODE_DEFAULT),
        MSG_TYPE_IC_APPROVAL_RES(MessageType.MESSAGE_TYPE_IC_TRAN_RES, TranCode.TRAN_CODE_IC_APPROVAL, AdditionalCode.ADDITIONAL_CODE_IC_DEFAULT),
        MSG_TYPE_IC_CANCELLATION_RES(MessageType.MESSAGE_TYPE_IC_TRAN_RES, TranCode.TRAN_CODE_IC_CANCELLATION, AdditionalCode.ADDITIONAL_CODE_IC_DEFAULT),
        MSG_TYPE_CASH_ISSUING_RES(MessageType.MESSAGE_TYPE_MS_TRAN_RES, TranCode.TRAN_CODE_CASH_APPROVAL, AdditionalCode.ADDITIONAL_CODE_DEFAULT),
        MSG_TYPE_CASH_CANCELLATION_RES(MessageType.MESSAGE_TYPE_MS_TRAN_RES, TranCode.TRAN_CODE_CASH_CANCELLATION, AdditionalCode.ADDITIONAL_CODE_CASH_CANCEL),
        MSG_TYPE_ENROLL_STORE_REQ(MessageType.MESSAGE_TYPE_AUTH_MERCHANT_REQ, TranCode.TRAN_CODE_ENROLL_MERCHANT, AdditionalCode.ADDITIONAL_CODE_PG_ENROLL),
        MSG_TYPE_ENROLL_STORE_RES(MessageType.MESSAGE_TYPE_AUTH_MERCHANT_RES, TranCode.TRAN_CODE_ENROLL_MERCHANT, AdditionalCode.ADDITIONAL_CODE_PG_ENROLL),
        MSG_TYPE_AUTHENTICATION_STORE_REQ(MessageType.MESSAGE_TYPE_AUTH_MERCHANT_REQ, TranCode.TRAN_CODE_AUTH_MERCHANT, AdditionalCode.ADDITIONAL_CODE_DEFAULT),
        MSG_TYPE_AUTHENTICATION_STORE_RES(MessageType.MESSAGE_TYPE_AUTH_MERCHANT_RES, TranCode.TRAN_CODE_AUTH_MERCHANT, AdditionalCode.ADDITIONAL_CODE_DEFAULT),
        MSG_TYPE_R_TRAN_REQ(MessageType.MESSAGE_TYPE_R_TRAN_REQ, TranCode.TRAN_R, AdditionalCode.ADDITIONAL_CODE_DEFAULT),
        MSG_TYPE_R_TRAN_RES(MessageType.MESSAGE_TYPE_R_TRAN_RES, TranCode.TRAN_R, AdditionalCode.ADDITIONAL_CODE_DEFAULT);

        private final MessageType m_emType;
        private final TranCode m_emCode;
        private final AdditionalCode m_emAddCode;

        MessageKind(MessageType m_emType, TranCode m_emCode, AdditionalCode m_emAddCode) {
            this.m_emType = m_emType;
            this.m_emCode = m_emCode;
            this.m_emAddCode = m_emAddCode;
        }

        public AdditionalCode getAdditionalCode() {
            return m_emAddCode;
        }

        public TranCode getTranCode() {
            return m_emCode;
        }

        public MessageType getMessageType() {
            return m_emType;
        }

    }

    /**
     * Three-character entry codes. The IC builders write PEM_IC whole, while the cash and MS
     * builders drop the first character, so PEM_KEY_IN gives "02".
     */
    public enum EntryMode {
        PEM_MS("000"),
        PEM_IC("001"),
        PEM_KEY_IN("002"),
        PEM_RF("00D"),
        PEM_OCR("00R");


        private final String m_strPrefix;

        EntryMode(String m_strPrefix) {
            this.m_strPrefix = m_strPrefix;
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }
    }

    /**
     * Four-character codes that open every header and are compared in findMessageKind together
     * with the transaction code. Request and response codes differ, except for the R pair.
     */
    public enum MessageType
    {
        MESSAGE_TYPE_MS_TRAN_REQ("0900"),
        MESSAGE_TYPE_MS_TRAN_RES("0910"),
        MESSAGE_TYPE_IC_TRAN_REQ("0920"),
        MESSAGE_TYPE_IC_TRAN_RES("0930"),
        MESSAGE_TYPE_AUTH_MERCHANT_REQ("0940"),
        MESSAGE_TYPE_AUTH_MERCHANT_RES("0950"),
        /**
         * Request and response share the same R transaction type code, so findMessageKind skips
         * the request kind.
         */
        MESSAGE_TYPE_R_TRAN_REQ("9999"),
        MESSAGE_TYPE_R_TRAN_RES("9999");

        private final String m_strPrefix;

        MessageType(String m_strPrefix) {
            this.m_strPrefix = m_strPrefix;
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }
    }

    /**
     * Two-character codes written at header bytes 4-5; a request and its response share the same
     * code.
     */
    public enum TranCode
    {
        TRAN_CODE_MS_APPROVAL("10"),
        TRAN_CODE_MS_CANCELLATION("11"),
        TRAN_CODE_CASH_APPROVAL("01"),
        TRAN_CODE_CASH_CANCELLATION("02"),
        TRAN_CODE_IC_APPROVAL("60"),
        TRAN_CODE_IC_CANCELLATION("64"),
        TRAN_CODE_AUTH_MERCHANT("90"),
        TRAN_CODE_ENROLL_MERCHANT("91"),
        TRAN_R("99");

        private final String m_strPrefix;
        TranCode(String m_strPrefix) {
            this.m_strPrefix = m_strPrefix;
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }
    }

    /**
     * Two-character codes for header bytes 6-7. findMessageKind does not compare them when
     * matching a message; in this class only the "AV"/"SV" check in the MS parsers reads that
     * slot.
     */
    public enum AdditionalCode
    {
        ADDITIONAL_CODE_DEFAULT("A0"),
        ADDITIONAL_CODE_CASH_CANCEL("C0"),
        ADDITIONAL_CODE_IC_DEFAULT("I0"),
        ADDITIONAL_CODE_PG_ENROLL("PG");

        private final String m_strPrefix;
        AdditionalCode(String m_strPrefix) {
            this.m_strPrefix = m_strPrefix;
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }
    }
}
