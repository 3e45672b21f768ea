/*
 * Builds the byte-level request messages a payment terminal sends and decodes the replies into the
 * shared SessionManager. parseMessage writes a request in three steps: writeMessageHeader writes a
 * length placeholder, header code, type, time and separation; a write*Request method chosen by
 * MessageType adds the body; and the four-byte length at offset 0 is patched last. processMessage
 * does the reverse: findMessageType reads type and separation at fixed header offsets, and a
 * parse*Response method walks the 0x1C-separated fields and stores each value. Requests and
 * replies are linked only through session state (inquiry flags, KEY_FILLER1, approval numbers) and
 * through the buffer tag that online cancellations reuse.
 */
package service.vcat.smartro.com.protocol;

import android.util.Base64;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ProtocolManager;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.CardCodeMap;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.CardTypes;
import service.vcat.smartro.com.vcat.ui.util.DateUtil;
import service.vcat.smartro.com.utility.DesCipher;
import service.vcat.smartro.com.utility.HexUtil;
import service.vcat.smartro.com.utility.NumberUtil;

/**
 * Every field in both directions is separated by the single byte 0x1C (ASCII FS), and most request
 * bodies end with 0x0D. Fixed-width values are written with appendBytesLength and an explicit
 * width, so a change of width on one field shifts every later offset that the readers below check
 * by hand.
 */
public class PaymentMessageFormatter extends ProtocolManager {
    /**
     * Four-byte placeholder that writeMessageHeader puts at offset 0. parseMessage overwrites it
     * with the real length once the whole message is built, so its width must stay exactly 4.
     */
    private final String paddingCode = "0000";
    /**
     * Three bytes written after the 'S'/'N' byte at the end of the header. Together with that byte
     * they fill the four-byte trailer at offsets 25-28, just before the separator that every
     * parser expects at offset 29.
     */
    private final String vanCode = "AVT";

    private final String creditCardCode08 = "08100010";
    /**
     * Values for the 8-byte card-code field in EMV blocks. writers use fallbackCardCode02 when the
     * fallback flag is on, a2CardCode06 for card type "A2" and for all BC QR messages, and
     * debitCardCode05 for every other card type.
     */
    private final String debitCardCode05 = "05000010";
    private final String fallbackCardCode02 = "02200010";
    private final String a2CardCode06 = "06000010";
    private final String a2CardCodeAlt06 = "06000010";
    /**
     * writeTaxAndDccInfo appends these to credit requests that carry no ADDTAX tag. rfPaymentTagM
     * is used for card type "40", and rfPaymentTagP for "20", "B0", "D5", "D7" and "63".
     */
    private final String rfPaymentTagP = "SD=RF PP00P";
    private final String rfPaymentTagM = "SD=RF PP00M";

    /**
     * Hands the session to ProtocolManager. Everything the methods below read or store lives in
     * the session reached through getHandler(), and the formatter itself keeps no per-message
     * fields.
     */
    public PaymentMessageFormatter(final SessionManager handler) {
        super(handler);
    }

    /**
     * Writes the bill-key request body, branching on the session deal type. A registration carries
     * the entry mode, key info, PIN markers, the customer block, a full EMV block and a filler. A
     * deletion sends PEM_IC's code, the stored bill key and the deletion layout of
     * writeCustomerInfo. Every other deal type gets PEM_IC's code and only writeCustomerInfo's
     * block for that type.
     */
    private CommunicationController.ResultCode writeBillKeyRequest(final PrinterCommandBuffer p_pStream, final MessageType p_nType) throws Exception {
        final String strFallbackFlag = getHandler().getDataValue(SessionManager.DataKey2.KEY_FALLBACK_FLAG);

        // field 0
        p_pStream.appendBytesLength(getHandler().getField(SessionManager.DataKey.KEY_CAT_ID).getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        // field 2
        // check pemType
        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_REGISTRATION) {
            // On fallback the PEM_FALLBACK code is written as-is, without the two-byte width used
            // in the else branch. The same flag later selects fallbackCardCode02 and the
            // PEM_FALLBACK name that closes the EMV block.
            if (strFallbackFlag.equals("FLAG_ON")) {
                p_pStream.appendBytes(SessionManager.PemType.PEM_FALLBACK.getCode().getBytes());
            } else {
                p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);
            }
        } else {
            p_pStream.appendBytes(SessionManager.PemType.PEM_IC.getCode().getBytes());
        }

        // field 3
        p_pStream.addByte((byte) 0x1C);

        // Key info (certificate ids, track data, device serial) is sent only when registering. A
        // deletion sends KEY_BILL_KEY, which parseBillKeyResponse stores from an earlier reply.
        // Any other deal type leaves this field empty between two separators.
        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_REGISTRATION) {
            writeKeyInfo(p_pStream);
        } else if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_DELETE) {
            p_pStream.appendBytes(getHandler().getOptionalField(SessionManager.DataKey.KEY_BILL_KEY, false).getBytes());
        }

        p_pStream.addByte((byte) 0x1C);

        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_REGISTRATION) {
            String strEzwel;
            // The regenerated encrypted PIN decides the marker. With a PIN, its 16 bytes are
            // written directly before "BB"; without one, only "AA" is written. The same PIN is
            // written again in the next field, so one value appears twice in a registration
            // request.
            if (getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).length() > 0) {
                p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).getBytes(), 16);
                strEzwel = "BB";
            } else
                strEzwel = "AA";

            p_pStream.appendString(strEzwel);

            p_pStream.addByte((byte) 0x1C);

            if (getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).length() > 0) {
                p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).getBytes(), 16);
            } else {
                // Without a regenerated PIN, the second PIN field is filled with spaces up to its
                // width rather than left empty, so the following separators keep their positions.
                p_pStream.appendBytesLength(String.format("                  ").getBytes(), 18);
            }
            p_pStream.addByte((byte) 0x1C);
            // A blank 12-byte field sits between the PIN field and the customer block.
            p_pStream.appendBytesLength(String.format("            ").getBytes(), 12);
            p_pStream.addByte((byte) 0x1C);

            // writeCustomerInfo adds the registration layout here: 300 bytes of fixed fields plus
            // a 50-byte merchant filler, 350 bytes in total.
            writeCustomerInfo(p_pStream);
            p_pStream.addByte((byte) 0x1C);

            // EMV tags
            p_pStream.appendBytesLength(DateUtil.buildDayOfYearCode().getBytes(), 12);
            p_pStream.addByte((byte) 0x1C);
            // The day-of-year code written just above (12 bytes) and today's yyMMdd here (6 bytes)
            // both come from DateUtil at the moment of writing, not from the card.
            p_pStream.appendBytesLength(DateUtil.formatNow("yyMMdd").getBytes(), 6);

            p_pStream.addByte((byte) 0x1C);

            // 0x31 is the ASCII digit '1', written as a one-byte field between separators in every
            // EMV block in this class.
            p_pStream.addByte((byte) 0x31);

            p_pStream.addByte((byte) 0x1C);

            // KEY_EMV_PSN is padded with spaces to two characters, unlike most later EMV values,
            // which are padded with '0'.
            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_PSN), 2, ' ').getBytes(), 2);

            p_pStream.addByte((byte) 0x1C);

            // Card-code choice: fallback wins over card type, then "A2" selects a2CardCode06, and
            // any other card type gets debitCardCode05.
            if (strFallbackFlag.equals("FLAG_ON")) {
                p_pStream.appendBytesLength(fallbackCardCode02.getBytes(), 8);
            } else {
                if ("A2".equals(getHandler().getDataValue(SessionManager.DataKey2.KEY_CARD_TYPE))) {
                    p_pStream.appendBytesLength(a2CardCode06.getBytes(), 8);
                } else {
                    p_pStream.appendBytesLength(debitCardCode05.getBytes(), 8);
                }
            }

            p_pStream.addByte((byte) 0x1C);

            // Each remaining EMV value is passed through ByteArrayUtils.padLeft and then written
            // at its fixed width, so each one occupies the slot its separators enclose.
            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_ARQC), 16, '0').getBytes(), 16);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_CID).getBytes(), 2);

            p_pStream.addByte((byte) 0x1C);

            {
                { // issuer application data, prefixed with its two-digit length
                    byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_IAD).getBytes();

                    // The %02d prefix is the byte count of the string value. For example, a
                    // 36-character value is sent as "36" followed by the value, inside a 66-byte
                    // slot.
                    p_pStream.appendBytesLength(String.format("%02d", pBuffer.length).getBytes(), 2);
                    p_pStream.appendBytesLength(pBuffer, 66);
                }
            }

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_UTN), 8, '0').getBytes(), 8);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_ATC), 4, '0').getBytes(), 4);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TVR), 10, '0').getBytes(), 10);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TSD).getBytes(), 6);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TST), 2, '0').getBytes(), 4);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_AIP), 4, '0').getBytes(), 4);

            p_pStream.addByte((byte) 0x1C);

            // %-8s left-justifies with trailing spaces, so "1E0300" becomes "1E0300  ". The format
            // itself does not cut values longer than 8.
            p_pStream.appendBytesLength(String.format("%-8s", getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_CVMR)).getBytes(), 8);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TC), 6, '0').getBytes(), 6);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TT), 2, '0').getBytes(), 2);

            p_pStream.addByte((byte) 0x1C);

            // %-10.10s both pads and truncates, so this value is exactly 10 characters whatever
            // its input length.
            p_pStream.appendBytesLength(String.format("%-10.10s", getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_IFDSN)).getBytes(), 10);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TSCC), 2, '0').getBytes(), 2);

            p_pStream.addByte((byte) 0x1C);

            {
                byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_DF).getBytes();

                // KEY_EMV_DF uses the same two-digit length prefix as the issuer application data,
                // here in a 34-byte slot.
                p_pStream.appendBytesLength(String.format("%02d", pBuffer.length).getBytes(), 2);
                p_pStream.appendBytesLength(pBuffer, 34);
            }

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_AVN), 4, '0').getBytes(), 4);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TSC), 4, '0').getBytes(), 4);

            p_pStream.addByte((byte) 0x1C);

            // The block closes with an entry-mode name: PEM_FALLBACK's name on fallback, PEM_RF's
            // name when the stored prefix equals PEM_RF's code, and otherwise whatever
            // CardTypes.getPemType maps the card type to. These come from toString(), not from the
            // getCode() value sent as the entry mode.
            if (strFallbackFlag.equals("FLAG_ON")) {
                p_pStream.appendBytes(SessionManager.PemType.PEM_FALLBACK.toString().getBytes());
            } else {
                String strPemPrefix = getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);
                if (strPemPrefix.equals(SessionManager.PemType.PEM_RF.getCode()))
                    p_pStream.appendBytes(SessionManager.PemType.PEM_RF.toString().getBytes());
                else
                    p_pStream.appendBytes(CardTypes.getPemType(getHandler().getDataValue(SessionManager.DataKey2.KEY_CARD_TYPE)).getBytes());
            }
        } else {
            writeCustomerInfo(p_pStream);
        }

        p_pStream.addByte((byte) 0x1C);

        // filler 1
        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_REGISTRATION) {
            // KEY_FILLER1 may hold a filler that parseCreditResponse copied from an earlier credit
            // reply. When no filler is stored, the literal "PGAUTHY" is sent.
            String strFiller = getHandler().getOptionalField(SessionManager.DataKey.KEY_FILLER1, false);
            if (strFiller == null) {
                strFiller = "PGAUTHY";
            }

            p_pStream.appendString(strFiller);
        }

        // Carriage return ending the body. parseMessage appends no porta store info for this
        // writer because it reads KEY_CAT_ID itself; parseMessage only patches the length.
        p_pStream.addByte((byte) 0x0D);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Body of the fraud-prevention cancellation request. The device random MAC comes first, ahead
     * of the CAT ID padded to 10. The body ends with a separator and no 0x0D.
     */
    private CommunicationController.ResultCode writeFraudCancellationRequest(final PrinterCommandBuffer p_pStream, final MessageType p_nType) throws Exception {
        // field 0
        p_pStream.writeNumericField(SessionManager.DataKey2.KEY_DEVICE_RANDOM_MAC_ADDRESS);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        // field 2
        p_pStream.writeFieldTextPadded(SessionManager.DataKey.KEY_CAT_ID, 10);
        // field 3
        p_pStream.addByte((byte) 0x1C);

        // When KEY_REASON_OF_FAILED_TO_STORE_UID_FLAG is "FLAG_ON", the body carries "REDOWN"
        // directly followed by the stored reason, with no separator between them. Otherwise this
        // field stays empty.
        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_REASON_OF_FAILED_TO_STORE_UID_FLAG).equals("FLAG_ON")) {
            p_pStream.writeString("REDOWN");
            p_pStream.writeString(getHandler().getDataValue(SessionManager.DataKey2.KEY_REASON_OF_FAILED_TO_STORE_UID));
        }

        // field 4
        p_pStream.addByte((byte) 0x1C);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Smallest request body: the session KEY_CAT_ID (never the porta CAT ID) in 10 bytes, one
     * separator and the 0x0D terminator. parseWorkingKeyResponse reads the matching reply.
     */
    private CommunicationController.ResultCode writeWorkingKeyRequest(final PrinterCommandBuffer p_pStream, final MessageType p_nType) throws Exception {
        // field 0
        p_pStream.appendBytesLength(getHandler().getField(SessionManager.DataKey.KEY_CAT_ID).getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        p_pStream.addByte((byte) 0x0D);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Identifies a reply from its header alone, using the layout writeMessageHeader produces.
     * Offsets 0-3 hold the length, 4-6 the header code, 7-10 the type, 11-22 the time and 23-24
     * the separation. Both strings are decoded as KSC5601 before comparing.
     */
    private MessageType findMessageType(final PrinterCommandBuffer p_pResponseBuffer) throws Exception {
        MessageType nType = null;

        String strMessageType = HexUtil.decodeKsc5601(p_pResponseBuffer.subBytes(7, 4));
        String strMessageSeparation = HexUtil.decodeKsc5601(p_pResponseBuffer.subBytes(23, 2));

        // The pairs are not unique, so the first declared constant wins. BONUS_USE_RES shadows
        // BONUS_APPROVAL_RES, IC cancellation replies shadow BC QR cancellation replies, and the
        // MS and IC credit replies shadow the bill-key registration replies. The shadowed
        // constants are never returned here.
        for (MessageType p_nType : MessageType.values()) {
            if (p_nType.getType().equals(strMessageType)) {
                if (p_nType.getSeparation().equals(strMessageSeparation)) {
                    nType = p_nType;
                    break;
                }
            }
        }

        // null means no pair matched; processMessage turns this into a
        // MessageTypeNotFoundException.
        return nType;
    }

    /**
     * Reads the store-authentication reply into store name, owner name, phone number, address and
     * a two-line display message. A wrong separator anywhere throws
     * InvalidFieldSeparatorException, leaving the session with only the fields stored before that
     * point.
     */
    private CommunicationController.ResultCode parseAuthenticationStoreResponse(final PrinterCommandBuffer p_pResponseBuffer, final MessageType p_nType) throws Exception {
        ByteStore pCache = new ByteStore();

        // Fixed separators: 29 ends the header, 40 follows the 10-byte CAT ID field, 51 follows
        // another 10-byte field and 64 follows a 12-byte field. The variable part therefore starts
        // at 65.
        if (p_pResponseBuffer.getByte(29) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(29));
        if (p_pResponseBuffer.getByte(40) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(40));
        if (p_pResponseBuffer.getByte(51) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(51));
        if (p_pResponseBuffer.getByte(64) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(64));

        int nOffset = 65;

        int nParsedLength = p_pResponseBuffer.readField(SessionManager.DataKey.KEY_RES_CODE, nOffset, 2);
        // The +1 steps over the separator that must follow the field, and testing nOffset - 1
        // checks exactly that byte. Example: a 2-byte code at 65 moves nOffset to 68, so byte 67
        // must be 0x1C.
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // The name fields can be shorter than their maximum widths. The filtered reader is given
        // 0x1C, and the offset moves by the returned length, not by the width.
        nParsedLength = p_pResponseBuffer.readFieldFiltered(SessionManager.DataKey.KEY_STORE_NAME, nOffset, 40, (byte) 0x1C);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        nParsedLength = p_pResponseBuffer.readFieldFiltered(SessionManager.DataKey.KEY_STORE_OWNER_NAME, nOffset, 30, (byte) 0x1C);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        nParsedLength = p_pResponseBuffer.readFieldFiltered(SessionManager.DataKey.KEY_STORE_TEL_NO, nOffset, 16, (byte) 0x1C);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // The address arrives as two consecutive fields of up to 120 and 50 bytes. Both are read
        // into the same cache without clearing in between, so KEY_STORE_ADDRESS is their
        // concatenation, and it is stored only when the result is non-empty.
        pCache.clear();

        nParsedLength = p_pResponseBuffer.readIntoUntil(pCache, nOffset, 120, (byte) 0x1C);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        nParsedLength = p_pResponseBuffer.readIntoUntil(pCache, nOffset, 50, (byte) 0x1C);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        if (pCache.size() > 0)
            getHandler().setField(SessionManager.DataKey.KEY_STORE_ADDRESS, pCache.asString());

        // display message
        pCache.clear();

        // The display message is two fields of up to 30 bytes each, joined with 0x0D so that each
        // field becomes one line of KEY_DISP_MSG.
        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        pCache.addByte((byte) 0x0D);

        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        if (pCache.size() > 0)
            getHandler().setField(SessionManager.DataKey.KEY_DISP_MSG, pCache.asString());

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Parses replies to bonus approvals, increases, uses and their cancellations. Date and time
     * are read in fixed widths and each separator is checked one at a time. The approval number is
     * also copied for later VALUE_KAKAO requests.
     */
    private CommunicationController.ResultCode parseBonusResponse(final PrinterCommandBuffer p_pResponseBuffer, final MessageType p_nType) throws Exception {
        ByteStore pCache = new ByteStore();

        // Only the separators closing the header (29) and the 10-byte CAT ID field (40) are fixed;
        // the body starts at 41.
        if (p_pResponseBuffer.getByte(29) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(29));
        if (p_pResponseBuffer.getByte(40) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(40));

        int nOffset = 41;

        // field 2, 3 : 응답코드
        pCache.clear();
        // A reply with an empty response code is recorded as "Z1", so KEY_RES_CODE is never empty
        // after this parser runs.
        int nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 2);
        nOffset += nParsedLength;
        String strResCode = pCache.asString();
        if (strResCode.length() <= 0) {
            strResCode = "Z1";
        }

        // "WF" in any case sets KEY_WECHATPAY_NEED_TO_INQUIRY_FLAG. writeBonusApprovalRequest then
        // sends "WECHATI" with the approval number on the next approval request instead of
        // "WECHATA".
        if (strResCode.equalsIgnoreCase("WF"))
            getHandler().setDataValue(SessionManager.DataKey2.KEY_WECHATPAY_NEED_TO_INQUIRY_FLAG, "FLAG_ON");

        getHandler().setField(SessionManager.DataKey.KEY_RES_CODE, strResCode);

        // field 4
        if (p_pResponseBuffer.getByte(nOffset) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset));
        nOffset++;

        // field 5, 6

        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 8);
        nOffset += nParsedLength;
        // The first two characters of the 8-character date are dropped, so yyyyMMdd is stored as
        // yyMMdd, the form the cancellation writers send in their 6-byte date fields. A value
        // shorter than two characters makes substring throw, which processMessage reports as an
        // analysing failure.
        getHandler().setField(SessionManager.DataKey.KEY_APP_DATE, pCache.asString().substring(2));

        // field 7
        if (p_pResponseBuffer.getByte(nOffset) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset));
        nOffset++;

        // field 8
        nParsedLength = p_pResponseBuffer.readField(SessionManager.DataKey.KEY_APP_TIME, nOffset, 6);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // field 9
        pCache.clear();
        // Field 9 (4 bytes) is not cleared before field 10 is read into the same cache.
        // KEY_ISU_INFO therefore holds that 4-byte code followed by up to 16 bytes read up to the
        // next 0x1C.
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 4);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // field 10
        nParsedLength = p_pResponseBuffer.readIntoUntil(pCache, nOffset, 16, (byte) 0x1C);
        getHandler().setField(SessionManager.DataKey.KEY_ISU_INFO, pCache.asString());
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // field 11
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 4);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // The 4-byte code is looked up in CardCodeMap after trimming, and the name is appended to
        // the cache. KEY_ACQ_INFO is therefore the raw code followed by its name.
        pCache.appendString(CardCodeMap.getCardName(pCache.asString().trim()));
        getHandler().setField(SessionManager.DataKey.KEY_ACQ_INFO, pCache.asString());

        // field 12
        nParsedLength = p_pResponseBuffer.readField(SessionManager.DataKey.KEY_MERCHANT_NO, nOffset, 15);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // field 13
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 16);
        // The card number is stored only after ByteArrayUtils.maskNumber; this parser never writes
        // the raw digits into the session.
        getHandler().setField(SessionManager.DataKey.KEY_CARD_NO, ByteArrayUtils.maskNumber(pCache.asString()));
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // field 14
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 12);
        getHandler().setField(SessionManager.DataKey.KEY_APP_NO, pCache.asString());

        // The approval number is also kept as KEY_KAKAO_APP_NO_OF_INQ_TRX, which the KAKAOREQ002
        // and KAKAOREQ003 trailers of writeMsApprovalRequest send back.
        getHandler().setDataValue(SessionManager.DataKey2.KEY_KAKAO_APP_NO_OF_INQ_TRX, pCache.asString());

        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // display message
        pCache.clear();

        // The second display line is read without a separator check after it. The joined text
        // becomes KEY_PRT_MSG only for response code "00".
        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        pCache.addByte((byte) 0x0D);

        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += nParsedLength;

        getHandler().setField(SessionManager.DataKey.KEY_DISP_MSG, pCache.asString());

        if (strResCode.equals("00")) {
            getHandler().setField(SessionManager.DataKey.KEY_PRT_MSG, pCache.asString());
        }

        pCache.clear();

        p_pResponseBuffer.readInto(pCache, nOffset, 512);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Same layout as parseBonusResponse up to the issuer info, then only the masked card number
     * before the display message. There is no acquirer, merchant or approval-number field, and no
     * flag is set.
     */
    private CommunicationController.ResultCode parseBonusInquiryResponse(final PrinterCommandBuffer p_pResponseBuffer, final MessageType p_nType) throws Exception {
        ByteStore pCache = new ByteStore();

        if (p_pResponseBuffer.getByte(29) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(29));
        if (p_pResponseBuffer.getByte(40) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(40));

        int nOffset = 41;

        // field 2, 3 : 응답코드
        pCache.clear();
        int nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 2);
        nOffset += nParsedLength;
        String strResCode = pCache.asString();
        if (strResCode.length() <= 0) {
            strResCode = "Z1";
        }
        getHandler().setField(SessionManager.DataKey.KEY_RES_CODE, strResCode);

        // field 4
        if (p_pResponseBuffer.getByte(nOffset) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset));
        nOffset++;

        // field 5, 6

        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 8);
        nOffset += nParsedLength;
        getHandler().setField(SessionManager.DataKey.KEY_APP_DATE, pCache.asString().substring(2));

        // field 7
        if (p_pResponseBuffer.getByte(nOffset) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset));
        nOffset++;

        // field 8
        nParsedLength = p_pResponseBuffer.readField(SessionManager.DataKey.KEY_APP_TIME, nOffset, 6);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // field 9
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 4);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // field 10
        nParsedLength = p_pResponseBuffer.readIntoUntil(pCache, nOffset, 16, (byte) 0x1C);
        getHandler().setField(SessionManager.DataKey.KEY_ISU_INFO, pCache.asString());
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        {
            // field 11
            pCache.clear();
            nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 16);
            getHandler().setField(SessionManager.DataKey.KEY_CARD_NO, ByteArrayUtils.maskNumber(pCache.asString()));
            nOffset += nParsedLength + 1;
            if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
                throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // display message
        pCache.clear();

        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        pCache.addByte((byte) 0x0D);

        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += nParsedLength;

        getHandler().setField(SessionManager.DataKey.KEY_DISP_MSG, pCache.asString());

        if (strResCode.equals("00")) {
            getHandler().setField(SessionManager.DataKey.KEY_PRT_MSG, pCache.asString());
        }

        pCache.clear();

        p_pResponseBuffer.readInto(pCache, nOffset, 512);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Reads the 2-byte response code into a local cache and the device UID, a numeric field of up
     * to 15 bytes, into KEY_DEVICE_UID, checking the separator after each.
     */
    private CommunicationController.ResultCode parseFraudCancellationResponse(final PrinterCommandBuffer p_pResponseBuffer, final MessageType p_nType) throws Exception {
        ByteStore pCache = new ByteStore();

        if (p_pResponseBuffer.getByte(29) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(29));
        if (p_pResponseBuffer.getByte(40) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(40));

        int nOffset = 41;

        // response code
        pCache.clear();
        int nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 2);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // device uid
        nParsedLength = p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_DEVICE_UID, nOffset, 15);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Handles both bill-key registration and deletion replies. In order it reads: response code,
     * two display lines, the bill key, a 4-byte field, issuer info, the fixed-width detail block
     * from parseBillKeyFields, an authentication id and a transaction hash.
     */
    private CommunicationController.ResultCode parseBillKeyResponse(final PrinterCommandBuffer p_pResponseBuffer, final MessageType p_nType) throws Exception {
        ByteStore pCache = new ByteStore();

        // The field after the CAT ID is 12 bytes wide here, so the third fixed separator sits at
        // 53 and the body starts at 54.
        if (p_pResponseBuffer.getByte(29) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(29));
        if (p_pResponseBuffer.getByte(40) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(40));
        if (p_pResponseBuffer.getByte(53) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(53));

        int nOffset = 54;

        // response code
        pCache.clear();
        // KEY_RES_CODE is stored before its separator is checked, so a bad separator still leaves
        // the code in the session.
        int nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 2);
        nOffset += nParsedLength + 1;
        String strResCode = pCache.asString();
        if (strResCode.length() <= 0) {
            strResCode = "Z1";
        }
        getHandler().setField(SessionManager.DataKey.KEY_RES_CODE, strResCode);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // display message
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        pCache.addByte((byte) 0x0D);

        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += nParsedLength + 1;
        // Both KEY_DISP_MSG and, for "00", KEY_PRT_MSG are stored before the separator after the
        // second line is checked.
        getHandler().setField(SessionManager.DataKey.KEY_DISP_MSG, pCache.asString());
        if (strResCode.equals("00")) {
            getHandler().setField(SessionManager.DataKey.KEY_PRT_MSG, pCache.asString());
        }
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // bill key
        pCache.clear();
        // The bill key field holds up to 98 bytes. An empty field leaves any earlier KEY_BILL_KEY
        // in place; writeBillKeyRequest (deletion) and the "SMTBK" path of writeMsApprovalRequest
        // both read that key.
        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 98, (byte) 0x1C, true);
        nOffset += nParsedLength + 1;
        if (pCache.size() > 0) {
            getHandler().setField(SessionManager.DataKey.KEY_BILL_KEY, pCache.asString());
        }
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        pCache.clear();
        // This 4-byte field only moves the offset; its content is cleared before the next read.
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 4);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // issuer info
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readIntoUntil(pCache, nOffset, 16, (byte) 0x1C);
        nOffset += nParsedLength + 1;
        getHandler().setField(SessionManager.DataKey.KEY_ISU_INFO, pCache.asString());
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // bill key detail fields
        nParsedLength = parseBillKeyFields(nOffset, p_pResponseBuffer);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // bill auth id
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readIntoUntil(pCache, nOffset, 30, (byte) 0x1C);
        nOffset += nParsedLength + 1;
        getHandler().setField(SessionManager.DataKey.KEY_BILL_AUTH_ID, pCache.asString());
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // transaction hash
        pCache.clear();
        // The hash is the last field, so it is read without a separator check after it.
        p_pResponseBuffer.readIntoUntil(pCache, nOffset, 64, (byte) 0x1C);
        getHandler().setField(SessionManager.DataKey.KEY_TRAN_HASH, pCache.asString());

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Decodes cash approval and cancellation replies in order: code, date, time, an identifier
     * stored as KEY_CARD_NO, approval number, display message and a length-prefixed printer
     * message. Optional filler and electronic-receipt fields follow and are read only when bytes
     * remain.
     */
    private CommunicationController.ResultCode parseCashResponse(final PrinterCommandBuffer p_pResponseBuffer, final MessageType p_nType) throws Exception {
        int nLength = 0;

        ByteStore pCache = new ByteStore();

        if (p_pResponseBuffer.getByte(29) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(29));
        if (p_pResponseBuffer.getByte(40) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(40));

        int nOffset = 41;

        // field 2, 3 : 응답코드
        pCache.clear();
        int nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 2);
        nOffset += nParsedLength;
        String strResCode = pCache.asString();
        if (strResCode.length() <= 0) {
            strResCode = "Z1";
        }
        getHandler().setField(SessionManager.DataKey.KEY_RES_CODE, strResCode);

        // field 4
        if (p_pResponseBuffer.getByte(nOffset) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset++));
        }
        nOffset++;

        // field 5, 6

        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 8);
        nOffset += nParsedLength;
        getHandler().setField(SessionManager.DataKey.KEY_APP_DATE, pCache.asString().substring(2));

        // field 7
        if (p_pResponseBuffer.getByte(nOffset) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset++));
        }
        nOffset++;

        // field 8
        nParsedLength = p_pResponseBuffer.readField(SessionManager.DataKey.KEY_APP_TIME, nOffset, 6);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 9
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 16);

        // Values with 15 or more non-blank characters are masked through
        // ByteArrayUtils.maskNumber; shorter values are stored exactly as read.
        if (pCache.asString().trim().length() >= 15)
            getHandler().setField(SessionManager.DataKey.KEY_CARD_NO, ByteArrayUtils.maskNumber(pCache.asString()));
        else
            getHandler().setField(SessionManager.DataKey.KEY_CARD_NO, pCache.asString());

        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 10
        nParsedLength = p_pResponseBuffer.readField(SessionManager.DataKey.KEY_APP_NO, nOffset, 12);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // display message
        pCache.clear();

        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        pCache.addByte((byte) 0x0D);

        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += (nParsedLength + 1);

        getHandler().setField(SessionManager.DataKey.KEY_DISP_MSG, pCache.asString());

        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 12 : printer message
        // field 12 Size
        pCache.clear();

        // The printer message carries its own 3-digit length. With "045", the parser reads 45
        // bytes, turns every 0x1E (ASCII record separator) into 0x0D and stores the text as
        // KEY_PRT_MSG. Non-digit length bytes skip the message, but those 3 bytes are still
        // consumed.
        nLength = p_pResponseBuffer.readInto(pCache, nOffset, 3);
        nOffset += nLength;

        byte[] pBuffer;

        int nSize = 0;
        if (NumberUtil.isDigits(pCache.asString())) {
            nSize = Integer.parseInt(pCache.asString());

            pCache.clear();
            nLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, nSize, (byte) 0x1C, true);
            nOffset += nLength;

            pBuffer = pCache.toByteArray();
            if (pBuffer != null) {
                int i = 0;
                for (i = 0; i < pBuffer.length; i++) {
                    if (pBuffer[i] == 0x1E)
                        pBuffer[i] = 0x0D;
                }

                getHandler().setField(SessionManager.DataKey.KEY_PRT_MSG, new String(pBuffer));
            }
        }

        // The filler is optional: it is read only when bytes remain and the next byte is 0x1C. The
        // post-increment consumes that byte even when it is not a separator.
        if (p_pResponseBuffer.size() > nOffset) {
            if (p_pResponseBuffer.getByte(nOffset++) == 0x1C) {
                nLength = p_pResponseBuffer.readNumericFieldFiltered(SessionManager.DataKey2.KEY_FILLER, nOffset, 512, (byte) 0x1C);
                nOffset += nLength;

                LogHelper.debugDump("* FILLER *", getHandler().getDataValue(SessionManager.DataKey2.KEY_FILLER).getBytes());
            }
        }

        // Electronic-receipt fields are read only when the session has
        // PAYMENT_ATTRIBUTE_ISSUING_ELECTRONIC_RECEIPT and bytes remain. A separator is then
        // mandatory, followed by a 1-byte field, another separator, and a hashed card number of up
        // to 64 bytes stored as KEY_HASHING_CARD_NO.
        if (getHandler().hasAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_ISSUING_ELECTRONIC_RECEIPT)) {
            // field 14, 15 (added for Electronic Payment Receipt)
            if (p_pResponseBuffer.size() > nOffset) {
                if (p_pResponseBuffer.getByte(nOffset++) != 0x1C) {
                    throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
                }

                // field 14
                pCache.clear();
                nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 1);
                nOffset += (nParsedLength + 1);
                if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
                    throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
                }

                // field 15
                p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_HASHING_CARD_NO, nOffset, 64);

                LogHelper.debugDump("* CARD NO HASHING *", getHandler().getDataValue(SessionManager.DataKey2.KEY_HASHING_CARD_NO).getBytes());
            }
        }

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Shared by IC and BC QR credit approval and cancellation replies. Fields are fixed through
     * field 18; approval replies add fields 19-21. The display message, optional filler and
     * electronic-receipt fields follow.
     */
    private CommunicationController.ResultCode parseCreditResponse(final PrinterCommandBuffer p_pResponseBuffer, final MessageType p_nType) throws Exception {
        ByteStore pCache = new ByteStore();

        if (p_pResponseBuffer.getByte(29) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(29));
        if (p_pResponseBuffer.getByte(40) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(40));

        int nOffset = 41;

        // field 2, 3 : 응답코드
        pCache.clear();
        int nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 2);
        nOffset += nParsedLength;
        String strResCode = pCache.asString();
        if (strResCode.length() <= 0) {
            strResCode = "Z1";
        }

        getHandler().setField(SessionManager.DataKey.KEY_RES_CODE, strResCode);

        // field 4
        if (p_pResponseBuffer.getByte(nOffset) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset++));
        }
        nOffset++;

        // field 5, 6

        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 8);
        nOffset += nParsedLength;
        getHandler().setField(SessionManager.DataKey.KEY_APP_DATE, pCache.asString().substring(2));

        // field 7
        if (p_pResponseBuffer.getByte(nOffset) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset++));
        }
        nOffset++;

        // field 8
        nParsedLength = p_pResponseBuffer.readFieldFiltered(SessionManager.DataKey.KEY_APP_TIME, nOffset, 6, (byte) 0x1C);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 9
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 4);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 10
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 16);
        getHandler().setField(SessionManager.DataKey.KEY_ISU_INFO, pCache.asString());
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 11
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 4);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        pCache.appendString(CardCodeMap.getCardName(pCache.asString().trim()));
        getHandler().setField(SessionManager.DataKey.KEY_ACQ_INFO, pCache.asString());

        // field 12
        nParsedLength = p_pResponseBuffer.readFieldFiltered(SessionManager.DataKey.KEY_MERCHANT_NO, nOffset, 15, (byte) 0x1C);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 13
        pCache.clear();
        // The card number stops at 0x1C if it is shorter than 16 bytes, and it is masked before
        // storing.
        nParsedLength = p_pResponseBuffer.readIntoUntil(pCache, nOffset, 16, (byte) 0x1C);
        getHandler().setField(SessionManager.DataKey.KEY_CARD_NO, ByteArrayUtils.maskNumber(pCache.asString()));
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 14
        nParsedLength = p_pResponseBuffer.readField(SessionManager.DataKey.KEY_APP_NO, nOffset, 12);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 15
        nParsedLength = p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_DDC_FLAG, nOffset, 1);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 16
        nParsedLength = p_pResponseBuffer.readField(SessionManager.DataKey.KEY_UNIQUE_NO, nOffset, 12);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 17
        pCache.clear();
        // Fields 17 (up to 2 bytes) and 18 (1 byte) only move the offset; nothing from them is
        // stored.
        nParsedLength = p_pResponseBuffer.readIntoUntil(pCache, nOffset, 2, (byte) 0x1C);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 18
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readIntoUntil(pCache, nOffset, 1, (byte) 0x1C);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // Only IC and BC QR approval replies carry an 8-byte field, KEY_ARQC (up to 32 bytes) and
        // KEY_ISSUER_SCRIPT (up to 512). The message type alone decides whether these three fields
        // are read, so every later offset depends on p_nType.
        if (p_nType == MessageType.MSG_TYPE_IC_CREDIT_APPROVAL_RES || p_nType == MessageType.MSG_TYPE_BC_QR_CREDIT_APPROVAL_RES) {
            // field 19
            pCache.clear();
            nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 8);
            nOffset += nParsedLength + 1;
            if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
                throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
            }

            // field 20
            nParsedLength = p_pResponseBuffer.readNumericFieldFiltered(SessionManager.DataKey2.KEY_ARQC, nOffset, 32, (byte) 0x1C);
            nOffset += nParsedLength + 1;
            if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
                throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
            }

            // field 21
            nParsedLength = p_pResponseBuffer.readNumericFieldFiltered(SessionManager.DataKey2.KEY_ISSUER_SCRIPT, nOffset, 512, (byte) 0x1C);
            nOffset += nParsedLength + 1;
            if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
                throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
            }
        }

        // display message
        pCache.clear();

        // The first display line may be up to 50 bytes here, against 30 in the other parsers.
        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 50, (byte) 0x1C, true);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        pCache.addByte((byte) 0x0D);

        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += (nParsedLength);

        getHandler().setField(SessionManager.DataKey.KEY_DISP_MSG, pCache.asString());

        if (strResCode.equals("00")) {
            getHandler().setField(SessionManager.DataKey.KEY_PRT_MSG, pCache.asString());
        }

        // A filler found here is also copied to KEY_FILLER1. writeTaxAndDccInfo,
        // writeBonusApprovalRequest, writeBonusIncreaseRequest and writeBillKeyRequest send that
        // value in later requests.
        if (p_pResponseBuffer.size() > nOffset) {
            if (p_pResponseBuffer.getByte(nOffset++) == 0x1C) {
                nParsedLength = p_pResponseBuffer.readNumericFieldFiltered(SessionManager.DataKey2.KEY_FILLER, nOffset, 512, (byte) 0x1C);
                nOffset += nParsedLength;

                getHandler().setField(SessionManager.DataKey.KEY_FILLER1, getHandler().getDataValue(SessionManager.DataKey2.KEY_FILLER));
                LogHelper.debugDump("* FILLER *", getHandler().getDataValue(SessionManager.DataKey2.KEY_FILLER).getBytes());
            }
        }

        if (getHandler().hasAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_ISSUING_ELECTRONIC_RECEIPT)) {
            // field 23, 24 (added for Electronic Payment Receipt)
            if (p_pResponseBuffer.size() > nOffset) {
                if (p_pResponseBuffer.getByte(nOffset++) != 0x1C) {
                    throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
                }

                // field 23
                pCache.clear();
                nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 1);
                nOffset += (nParsedLength + 1);
                if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
                    throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
                }

                // field 24
                p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_HASHING_CARD_NO, nOffset, 64);

                LogHelper.debugDump("* CARD NO HASHING *", getHandler().getDataValue(SessionManager.DataKey2.KEY_HASHING_CARD_NO).getBytes());
            }
        }

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Decodes MS credit approval and cancellation replies. The common part follows the bonus
     * layout plus a DDC flag. After the display message it branches: pay sessions handle the
     * VALUE_KAKAO exchange, and other sessions read the optional filler and receipt fields as
     * parseCashResponse does.
     */
    private CommunicationController.ResultCode parseMsCreditResponse(final PrinterCommandBuffer p_pResponseBuffer, final MessageType p_nType) throws Exception {
        ByteStore pCache = new ByteStore();

        if (p_pResponseBuffer.getByte(29) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(29));
        if (p_pResponseBuffer.getByte(40) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(40));

        int nOffset = 41;

        // field 2, 3 : 응답코드
        pCache.clear();
        int nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 2);
        nOffset += nParsedLength;
        String strResCode = pCache.asString();
        if (strResCode.length() <= 0) {
            strResCode = "Z1";
        }

        getHandler().setField(SessionManager.DataKey.KEY_RES_CODE, strResCode);

        // field 4
        if (p_pResponseBuffer.getByte(nOffset) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset));
        }
        nOffset++;

        // field 5, 6

        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 8);
        nOffset += nParsedLength;
        getHandler().setField(SessionManager.DataKey.KEY_APP_DATE, pCache.asString().substring(2));

        // field 7
        if (p_pResponseBuffer.getByte(nOffset) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset));
        }
        nOffset++;

        // field 8
        nParsedLength = p_pResponseBuffer.readField(SessionManager.DataKey.KEY_APP_TIME, nOffset, 6);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 9
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 4);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 10
        nParsedLength = p_pResponseBuffer.readIntoUntil(pCache, nOffset, 16, (byte) 0x1C);
        getHandler().setField(SessionManager.DataKey.KEY_ISU_INFO, pCache.asString());
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 11
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 4);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        pCache.appendString(CardCodeMap.getCardName(pCache.asString().trim()));
        getHandler().setField(SessionManager.DataKey.KEY_ACQ_INFO, pCache.asString());

        // field 12
        nParsedLength = p_pResponseBuffer.readField(SessionManager.DataKey.KEY_MERCHANT_NO, nOffset, 15);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 13
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 16);
        getHandler().setField(SessionManager.DataKey.KEY_CARD_NO, ByteArrayUtils.maskNumber(pCache.asString()));
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 14
        pCache.clear();
        // The 12-byte approval number is stored both as KEY_APP_NO and as
        // KEY_KAKAO_APP_NO_OF_INQ_TRX. The second copy is what writeMsApprovalRequest sends in its
        // KAKAOREQ002/003 trailers.
        nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 12);
        getHandler().setField(SessionManager.DataKey.KEY_APP_NO, pCache.asString());
        getHandler().setDataValue(SessionManager.DataKey2.KEY_KAKAO_APP_NO_OF_INQ_TRX, pCache.asString());
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // field 15
        pCache.clear();
        nParsedLength = p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_DDC_FLAG, nOffset, 1);
        nOffset += nParsedLength + 1;
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        // display message
        pCache.clear();

        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += (nParsedLength + 1);
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
        }

        pCache.addByte((byte) 0x0D);

        nParsedLength = p_pResponseBuffer.readIntoCore(pCache, nOffset, 30, (byte) 0x1C, true);
        nOffset += (nParsedLength);

        getHandler().setField(SessionManager.DataKey.KEY_DISP_MSG, pCache.asString());

        if (strResCode.equals("00")) {
            getHandler().setField(SessionManager.DataKey.KEY_PRT_MSG, pCache.asString());
        }

        // VALUE_KAKAO replies with "00" carry an 11-byte tag after one more separator.
        // KEY_KAKAO_INQUIRY_FLAG ties a two-step exchange together. On the first reply (flag off),
        // "KAKAOREP001" brings pay type, discount, OTC, TRID and membership values, and the flag
        // is then set whatever the tag was. The next request takes the inquiry branch of
        // writeMsApprovalRequest, and its reply lands in the else branch here.
        if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_PAY) {
            if (getHandler().getPayChannel() == SessionManager.PayChannel.VALUE_KAKAO && strResCode.equals("00")) {
                nOffset++;
                if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
                    throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
                }

                boolean bInquiry = getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_INQUIRY_FLAG).equals("FLAG_ON");
                pCache.clear();
                nOffset += p_pResponseBuffer.readInto(pCache, nOffset, 11);

                if (!bInquiry) {
                    if (pCache.asString().equals("KAKAOREP001")) {
                        // The offsets advance by each returned length with no separators in
                        // between. When every field is full, that is 1 + 12 + 37 + 16 + 16 = 82
                        // bytes before the 20-byte shop number.
                        nOffset += p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_KAKAO_PAY_TYPE, nOffset, 1);
                        nOffset += p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_KAKAO_DISCOUNT_PRICE, nOffset, 12);
                        nOffset += p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_KAKAO_OTC, nOffset, 37);
                        nOffset += p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_KAKAO_TRID, nOffset, 16);
                        nOffset += p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_KAKAO_MEMBERSHIP_NO, nOffset, 16);
                        p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_KAKAO_MEMBERSHIP_SHOP_NO, nOffset, 20);
                    }
                    getHandler().setDataValue(SessionManager.DataKey2.KEY_KAKAO_INQUIRY_FLAG, "FLAG_ON");
                } else {
                    // "KAKAOREP002" carries a 24-byte QR code and sets KEY_PAY_TYPE_SUB to
                    // VALUE_CARD. "KAKAOREP003" carries discount and approval amounts plus
                    // membership codes, and sets it to VALUE_MONEY. Any other tag leaves the
                    // sub-type unset.
                    if (pCache.asString().equals("KAKAOREP002")) {
                        p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_KAKAO_RES_QRCODE, nOffset, 24);
                        getHandler().setField(SessionManager.DataKey.KEY_PAY_TYPE_SUB, SessionManager.PayTypeSub.VALUE_CARD.toString());
                    } else if (pCache.asString().equals("KAKAOREP003")) {
                        nOffset += p_pResponseBuffer.readField(SessionManager.DataKey.KEY_DISCOUNT_AMOUNT, nOffset, 12);
                        nOffset += p_pResponseBuffer.readField(SessionManager.DataKey.KEY_APPROVAL_AMOUNT, nOffset, 12);
                        nOffset += p_pResponseBuffer.readField(SessionManager.DataKey.KEY_MEMBERSHIP_CODE, nOffset, 16);
                        p_pResponseBuffer.readField(SessionManager.DataKey.KEY_MERCHANT_MEMBERSHIP_CODE, nOffset, 20);
                        getHandler().setField(SessionManager.DataKey.KEY_PAY_TYPE_SUB, SessionManager.PayTypeSub.VALUE_MONEY.toString());
                    }
                }
            }

            switch (getHandler().getPayChannel()) {
                case VALUE_SSG:
                    if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
                        p_pResponseBuffer.appendString("SSGAUTH");
                    } else if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_CANCELLATION) {
                        p_pResponseBuffer.appendString("SSGCANL");
                        p_pResponseBuffer.appendString(getHandler().getField(SessionManager.DataKey.KEY_APP_NO));
                    }
                    break;

                case VALUE_KAKAO:
                    if (!getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_INQUIRY_FLAG).equals("FLAG_ON")) {
                        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
                            String strCodeType = CardTypes.getCodeTypeCode(getHandler().getFieldValue(SessionManager.DataKey.KEY_CODE_TYPE));
                            p_pResponseBuffer.appendString("KAKAOREQ001");
                            p_pResponseBuffer.appendString(strCodeType);
                            p_pResponseBuffer.appendString("          ");
                            p_pResponseBuffer.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TIP)).getBytes(), 12);
                            break;
                        }
                        if (getHandler().getDealType() != SessionManager.DealType.PAYMENT_DEAL_CANCELLATION) {
                            break;
                        }
                    } else {
                        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
                            if (getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_PAY_TYPE).equals("C")) {
                                p_pResponseBuffer.appendString("KAKAOREQ002");
                                p_pResponseBuffer.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_DISCOUNT_PRICE).getBytes(), 12);
                                p_pResponseBuffer.appendBytesLength(String.format("%16s", getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_TRID)).getBytes(), 16);
                                p_pResponseBuffer.appendBytesLength(String.format("%12s", getHandler().getField(SessionManager.DataKey.KEY_APP_NO)).getBytes(), 12);
                                break;
                            }
                            String strCodeType = CardTypes.getCodeTypeCode(getHandler().getFieldValue(SessionManager.DataKey.KEY_CODE_TYPE));
                            p_pResponseBuffer.appendString("KAKAOREQ003");
                            p_pResponseBuffer.appendString(strCodeType);
                            p_pResponseBuffer.appendBytesLength(String.format("%37s", getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_DISCOUNT_PRICE)).getBytes(), 37);
                            p_pResponseBuffer.appendBytesLength(String.format("%12s", getHandler().getField(SessionManager.DataKey.KEY_APP_NO)).getBytes(), 12);
                            p_pResponseBuffer.appendBytesLength(String.format("%37s", getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_DISCOUNT_PRICE)).getBytes(), 10);
                            p_pResponseBuffer.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TIP)).getBytes(), 12);
                            break;
                        }
                        if (getHandler().getDealType() != SessionManager.DealType.PAYMENT_DEAL_CANCELLATION) {
                            break;
                        }
                    }
                    p_pResponseBuffer.appendString("KAKAOREQ004");
                    break;

                default:
                    break;
            }
        } else {
            // Non-pay replies: the optional filler is read only after a 0x1C and, unlike
            // parseCreditResponse, is not copied to KEY_FILLER1. When the receipt attribute is set
            // and bytes remain, the 1-byte field and the hashed card number follow.
            if (p_pResponseBuffer.size() > nOffset) {
                if (p_pResponseBuffer.getByte(nOffset++) == 0x1C) {
                    nOffset += p_pResponseBuffer.readNumericFieldFiltered(SessionManager.DataKey2.KEY_FILLER, nOffset, 512, (byte) 0x1C);

                    LogHelper.debugDump("* FILLER *", getHandler().getDataValue(SessionManager.DataKey2.KEY_FILLER).getBytes());
                }
            }

            if (getHandler().hasAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_ISSUING_ELECTRONIC_RECEIPT)
                    && p_pResponseBuffer.size() > nOffset) {
                if (p_pResponseBuffer.getByte(nOffset++) != 0x1C) {
                    throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
                }

                pCache.clear();
                nParsedLength = p_pResponseBuffer.readInto(pCache, nOffset, 1);
                nOffset += (nParsedLength + 1);
                if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C) {
                    throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));
                }

                p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_HASHING_CARD_NO, nOffset, 64);

                LogHelper.debugDump("* CARD NO HASHING *", getHandler().getDataValue(SessionManager.DataKey2.KEY_HASHING_CARD_NO).getBytes());
            }
        }

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Reads a 2-byte master key index and a 16-byte working key, each followed by a separator.
     */
    private CommunicationController.ResultCode parseWorkingKeyResponse(final PrinterCommandBuffer p_pResponseBuffer, final MessageType p_nType) throws Exception {
        if (p_pResponseBuffer.getByte(29) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(29));
        if (p_pResponseBuffer.getByte(40) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(40));

        // The field after the CAT ID separator at 40 is the master key index, so reading starts
        // right at 41.
        int nOffset = 41;

        // field 4
        nOffset += p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_MASTER_KEY_INDEX, nOffset, 2) + 1;

        // field 5
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        // The index must be all digits per NumberUtil.isDigits, or EncryptedPasteException is
        // thrown. By then the index is already in the session, because it is read back from there.
        if (!NumberUtil.isDigits(getHandler().getDataValue(SessionManager.DataKey2.KEY_MASTER_KEY_INDEX)))
            throw new EncryptedPasteException();

        // field 6
        nOffset += p_pResponseBuffer.readNumericField(SessionManager.DataKey2.KEY_WORKING_KEY, nOffset, 16) + 1;

        // field 7
        if (p_pResponseBuffer.getByte(nOffset - 1) != 0x1C)
            throw new InvalidFieldSeparatorException(p_pResponseBuffer.getByte(nOffset - 1));

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Store authentication request: the session CAT ID, the business number, the local date as
     * yyyyMMdd and the time as HHmmss, each in its fixed width with a trailing separator, then
     * 0x0D. The date and time come from two separate DateUtil calls.
     */
    private CommunicationController.ResultCode writeAuthenticationStoreRequest(final PrinterCommandBuffer p_pStream,
                                                                               final MessageType p_nType) throws Exception {
        // field 0
        p_pStream.appendBytesLength(getHandler().getField(SessionManager.DataKey.KEY_CAT_ID).getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        // field 2
        p_pStream.appendBytesLength(getHandler().getField(SessionManager.DataKey.KEY_BIZ_NO).getBytes(), 10);
        // field 3
        p_pStream.addByte((byte) 0x1C);

        // field 4
        p_pStream.appendBytesLength(DateUtil.formatNow("yyyyMMdd").getBytes(), 8);
        // field 5
        p_pStream.addByte((byte) 0x1C);

        // field 6
        p_pStream.appendBytesLength(DateUtil.formatNow("HHmmss").getBytes(), 6);
        // field 7
        p_pStream.addByte((byte) 0x1C);

        p_pStream.addByte((byte) 0x0D);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Builds bonus approval and cancellation requests, both for card-based bonus payments and for
     * the VALUE_ALI and VALUE_WECHAT pay channels. The CAT ID comes from p_vCatIdSupplier, so
     * parseMessage may append porta store info afterwards. The body ends without 0x0D.
     */
    private CommunicationController.ResultCode writeBonusApprovalRequest(final PrinterCommandBuffer p_pStream,
                                                                         final MessageType p_nType, final StringSupplier p_vCatIdSupplier) throws Exception {
        // field 0
        p_pStream.appendBytesLength(p_vCatIdSupplier.get().getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        // PAYMENT_TYPE_PAY always sends PEM_BARCODE's code and the parsed OTC in place of key
        // info.
        if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_PAY) {
            // field 2 (type of payment)
            p_pStream.appendBytesLength(SessionManager.PemType.PEM_BARCODE.getCode().getBytes(), 2);

            // field 3
            p_pStream.addByte((byte) 0x1C);

            // OTC
            p_pStream.appendString(getHandler().getDataValue(SessionManager.DataKey2.KEY_PARSED_OTC));
        } else {
            // A session KEY_CODE is sent as plain text instead of the writeKeyInfo block. Both
            // paths send the stored PEM prefix as the entry mode.
            if (getHandler().hasField(SessionManager.DataKey.KEY_CODE)) {
                // field 2 (type of payment)
                p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);

                // field 3
                p_pStream.addByte((byte) 0x1C);

                p_pStream.appendString(getHandler().getFieldValue(SessionManager.DataKey.KEY_CODE));
            } else {
                // field 2 (type of payment)
                p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);

                // field 3
                p_pStream.addByte((byte) 0x1C);

                writeKeyInfo(p_pStream);
            }
        }

        // field 4
        p_pStream.addByte((byte) 0x1C);

        // field 5
        p_pStream.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TOTAL_AMOUNT)).getBytes(), 12);

        // field 6
        p_pStream.addByte((byte) 0x1C);

        // field 7
        p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_BONUS_TYPE).getBytes(), 1);

        // field 8
        p_pStream.addByte((byte) 0x1C);

        // The original approval number and date are added when the deal type is cancellation or
        // the type is MSG_TYPE_BONUS_APPROVAL_CANCELLATION_REQ. The online cancellation type alone
        // does not add them.
        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_CANCELLATION
                || p_nType == MessageType.MSG_TYPE_BONUS_APPROVAL_CANCELLATION_REQ) {
            String strAppNo = getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false);

            // A stored approval number is left-justified in 12, so "12345678" becomes "12345678
            // "; without one, 12 spaces are sent.
            if (strAppNo != null) {
                p_pStream.appendBytesLength(String.format("%-12s", strAppNo).getBytes(), 12);
            } else {
                String strForm = "            ";

                p_pStream.appendBytesLength(strForm.getBytes(), 12);
            }

            // field 9
            p_pStream.addByte((byte) 0x1C);

            // A stored approval date is right-justified in 6 by %6s; without one, today's yyMMdd
            // is sent instead.
            if (getHandler().getField(SessionManager.DataKey.KEY_APP_DATE) != null) {
                p_pStream.appendBytesLength(String.format("%6s", getHandler().getField(SessionManager.DataKey.KEY_APP_DATE)).getBytes(), 6);
            } else {
                String strDate = DateUtil.formatNow("yyMMdd");

                p_pStream.appendBytesLength(strDate.getBytes(), 6);
            }

            // field 10
            p_pStream.addByte((byte) 0x1C);
        }

        // PIN field, in order of preference: a bonus password left-justified in 12, then the
        // stored encrypted PIN run through DesCipher.decryptWithTableKey and appended with no
        // fixed width, then 16 spaces. The three variants differ in length, so the separator after
        // them moves accordingly.
        if (getHandler().hasField(SessionManager.DataKey.KEY_BONUS_PASSWORD)) {
            p_pStream.appendBytesLength(String.format("%-12s", getHandler().getOptionalField(SessionManager.DataKey.KEY_BONUS_PASSWORD, false)).getBytes(), 12);
        } else if (getHandler().hasData(SessionManager.DataKey2.KEY_ENC_PIN_VALUE)) {
            p_pStream.appendString(DesCipher.decryptWithTableKey("00", "TABLE_KEY_PLACEHOLDER", getHandler().getDataValue(SessionManager.DataKey2.KEY_ENC_PIN_VALUE)));
        } else {
            p_pStream.appendBytesLength(String.format("                ").getBytes(), 16);
        }

        // field 11
        p_pStream.addByte((byte) 0x1C);

        // VALUE_ALI trailer: under deal APPROVAL, the online cancellation type sends "ALIPAYC" and
        // other types "ALIPAYA"; any other deal type sends "ALIPAYR". The value of getAliPayCode()
        // always follows.
        if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_PAY) {
            if (getHandler().getPayChannel() == SessionManager.PayChannel.VALUE_ALI) {
                if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
                    if (p_nType == MessageType.MSG_TYPE_BONUS_APPROVAL_ONLINE_CANCELLATION_REQ)
                        p_pStream.appendString("ALIPAYC");
                    else
                        p_pStream.appendString("ALIPAYA");

                } else
                    p_pStream.appendString("ALIPAYR");

                p_pStream.appendString(getHandler().getAliPayCode());
            } else if (getHandler().getPayChannel() == SessionManager.PayChannel.VALUE_WECHAT) {
                // VALUE_WECHAT trailer: under deal APPROVAL, the cancellation type sends
                // "WECHATC". If parseBonusResponse set the inquiry flag on a "WF" reply, "WECHATI"
                // with the approval number in 12 is sent; otherwise "WECHATA". Other deal types
                // send "WECHATR".
                if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
                    if (p_nType == MessageType.MSG_TYPE_BONUS_APPROVAL_CANCELLATION_REQ) {
                        p_pStream.appendString("WECHATC");
                    } else {
                        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_WECHATPAY_NEED_TO_INQUIRY_FLAG).equals("FLAG_ON")) {
                            // "WECHATI" statement and approval number.
                            p_pStream.appendString("WECHATI");
                            p_pStream.appendString(String.format("%-12s", getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false)));
                        } else {
                            p_pStream.appendString("WECHATA");
                        }
                    }
                } else {
                    p_pStream.appendString("WECHATR");
                }
            }
        } else {
            // Non-pay requests end with KEY_FILLER1 when present, which parseCreditResponse may
            // have filled from an earlier reply.
            if (getHandler().hasField(SessionManager.DataKey.KEY_FILLER1)) {
                p_pStream.appendString(getHandler().getOptionalField(SessionManager.DataKey.KEY_FILLER1, false));
            }
        }

        // A non-zero deposit amount is appended as ";CDEP" plus at least 8 digits, so 5000 gives
        // ";CDEP00005000". %08d pads but does not truncate larger amounts.
        Long lDepositAmount = getHandler().getAmount(SessionManager.DataKey.KEY_CUP_DEPOSIT_AMOUNT);
        if (lDepositAmount != 0) {
            p_pStream.appendString(String.format(";CDEP%08d", lDepositAmount));
        }

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Bonus increase request and its cancellations. It opens like the card path of
     * writeBonusApprovalRequest, then sends the total amount, the 1-byte bonus type and the 2-byte
     * KEY_BONUS_USE_TYPE. It ends with KEY_FILLER1 and no 0x0D.
     */
    private CommunicationController.ResultCode writeBonusIncreaseRequest(final PrinterCommandBuffer p_pStream,
                                                                         final MessageType p_nType, final StringSupplier p_vCatIdSupplier) throws Exception {
        // field 0
        p_pStream.appendBytesLength(p_vCatIdSupplier.get().getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        if (getHandler().hasField(SessionManager.DataKey.KEY_CODE)) {
            // field 2 (type of payment)
            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);

            // field 3
            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendString(getHandler().getFieldValue(SessionManager.DataKey.KEY_CODE));
        } else {
            // field 2 (type of payment)
            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);

            // field 3
            p_pStream.addByte((byte) 0x1C);

            writeKeyInfo(p_pStream);
        }

        // field 4
        p_pStream.addByte((byte) 0x1C);

        // field 5
        p_pStream.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TOTAL_AMOUNT)).getBytes(), 12);

        // field 6
        p_pStream.addByte((byte) 0x1C);

        // field 7
        p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_BONUS_TYPE).getBytes(), 1);

        // field 8
        p_pStream.addByte((byte) 0x1C);

        // field 9
        p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_BONUS_USE_TYPE).getBytes(), 2);

        // field 10
        p_pStream.addByte((byte) 0x1C);

        // Only deal PAYMENT_DEAL_INCREASE_CANCEL adds the original approval number (left-justified
        // 12) and date (right-justified 6). The cancellation message types alone do not add them.
        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_INCREASE_CANCEL) {
            p_pStream.appendBytesLength(String.format("%-12s", getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false)).getBytes(), 12);

            // field 11
            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(String.format("%6s", getHandler().getField(SessionManager.DataKey.KEY_APP_DATE)).getBytes(), 6);

            // field 12
            p_pStream.addByte((byte) 0x1C);
        }

        p_pStream.appendString(getHandler().getOptionalField(SessionManager.DataKey.KEY_FILLER1, false));

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Bonus inquiry request: the entry mode with OTC or key info, then the 1-byte bonus type and
     * no amount field.
     */
    private CommunicationController.ResultCode writeBonusInquiryRequest(final PrinterCommandBuffer p_pStream,
                                                                        final MessageType p_nType, final StringSupplier p_vCatIdSupplier) throws Exception {
        // field 0
        p_pStream.appendBytesLength(p_vCatIdSupplier.get().getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_PAY) {
            // field 2 (type of payment)
            p_pStream.appendBytesLength(SessionManager.PemType.PEM_BARCODE.getCode().getBytes(), 2);

            // field 3
            p_pStream.addByte((byte) 0x1C);

            // OTC
            p_pStream.appendString(getHandler().getDataValue(SessionManager.DataKey2.KEY_PARSED_OTC));
        } else {
            // field 2 (type of payment)
            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);

            // field 3
            p_pStream.addByte((byte) 0x1C);

            writeKeyInfo(p_pStream);
        }

        // field 4
        p_pStream.addByte((byte) 0x1C);

        // field 5
        p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_BONUS_TYPE).getBytes(), 1);

        // field 6
        p_pStream.addByte((byte) 0x1C);

        // VALUE_WECHAT pay sessions append "WECHATI" and the approval number left-justified in 12,
        // the same tag writeBonusApprovalRequest uses once the inquiry flag is set.
        if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_PAY) {
            if (getHandler().getPayChannel() == SessionManager.PayChannel.VALUE_WECHAT) {
                p_pStream.appendString("WECHATI");
                p_pStream.appendString(String.format("%-12s", getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false)));
            }
        }

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Cash approval and cancellation request. The entry field is followed by the cash type, the
     * amounts, the cash tail from writeTaxAndDccInfo (cancellation tag, filler or ADDTAX), the
     * deposit tag and 0x0D.
     */
    private CommunicationController.ResultCode writeCashRequest(final PrinterCommandBuffer p_pStream, final MessageType p_nType, final StringSupplier p_vCatIdSupplier) throws Exception {
        // field 0
        p_pStream.appendBytesLength(p_vCatIdSupplier.get().getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        // A non-empty KEY_PERSON_ID replaces key info entirely: the stored prefix and the id are
        // sent as text, with no card data.
        String strPersonId = getHandler().getField(SessionManager.DataKey.KEY_PERSON_ID);
        if (strPersonId != null && strPersonId.length() > 0) {
            // field 2
            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);

            // field 3
            p_pStream.addByte((byte) 0x1C);

            // field 4
            p_pStream.appendBytes(strPersonId.getBytes());
        } else {
            final String strPRefix = getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);
            // Without a person id, the IC, RF and MS_OCR prefixes are all sent as
            // CardPaymentProtocol's PEM_MS entry-mode name minus its first character, written
            // through writeString rather than a fixed width. A plain MS prefix sends PEM_MS's
            // code, and any other prefix passes through unchanged.
            if (strPRefix.equals(SessionManager.PemType.PEM_IC.getCode()) || strPRefix.equals(SessionManager.PemType.PEM_RF.getCode()) || strPRefix.equals(SessionManager.PemType.PEM_MS_OCR.getCode())) {
                // field 2
                p_pStream.writeString(CardPaymentProtocol.EntryMode.PEM_MS.toString().substring(1));
            }
            // field 2
            else if (strPRefix.equals(SessionManager.PemType.PEM_MS.getCode())) {
                // field 2
                p_pStream.appendBytesLength(SessionManager.PemType.PEM_MS.getCode().getBytes(), 2);
            } else {
                // field 2
                p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);
            }

            // field 3
            p_pStream.addByte((byte) 0x1C);

            writeKeyInfo(p_pStream);
        }

        // field 4
        p_pStream.addByte((byte) 0x1C);

        // field 5
        p_pStream.addByte((byte) 0x30);
        // The cash-type field is '0' followed by the first byte of KEY_CASH_TYPE, so "1" gives
        // "01". An empty KEY_CASH_TYPE fails on index 0, and parseMessage only logs the exception.
        p_pStream.addByte(getHandler().getField(SessionManager.DataKey.KEY_CASH_TYPE).getBytes()[0]);

        // field 6
        p_pStream.addByte((byte) 0x1C);

        // field 7
        p_pStream.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TOTAL_AMOUNT)).getBytes(), 12);

        // field 8
        p_pStream.addByte((byte) 0x1C);

        // field 9
        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_TIP)).getBytes(), 8);

        // field 10
        p_pStream.addByte((byte) 0x1C);

        // field 11
        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_SURTAX)).getBytes(), 8);

        // field 12
        p_pStream.addByte((byte) 0x1C);

        // writeTaxAndDccInfo picks its branch from the session payment type, so a cash session
        // gets the cash tail here.
        writeTaxAndDccInfo(p_pStream, p_nType);

        Long lDepositAmount = getHandler().getAmount(SessionManager.DataKey.KEY_CUP_DEPOSIT_AMOUNT);
        if (lDepositAmount != 0) {
            p_pStream.appendString(String.format(";CDEP%08d", lDepositAmount));
        }

        p_pStream.addByte((byte) 0x0D);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Cancellation request for a BC QR credit sale. The entry mode is always PEM_IC's code. After
     * the amounts it sends the original approval number and date, the PIN field, and a short EMV
     * block up to KEY_EMV_ATC closed by PEM_QRCODE's name. Optional signature data, the deposit
     * tag and 0x0D follow.
     */
    private CommunicationController.ResultCode writeBcQrCancellationRequest(final PrinterCommandBuffer p_pStream,
                                                                            final MessageType p_nType,
                                                                            final StringSupplier p_vCatIdSupplier) throws Exception {
        // field 0
        p_pStream.appendBytesLength(p_vCatIdSupplier.get().getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        // field 2
        p_pStream.appendBytesLength(SessionManager.PemType.PEM_IC.getCode().getBytes(), 2);

        // field 3
        p_pStream.addByte((byte) 0x1C);

        // KEY_PARSING_QR_BY_DONGLE_FLAG picks the QR source. "FLAG_ON" sends the writeKeyInfo
        // block; otherwise "ENQR" is sent followed by the raw KEY_CODE text.
        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_PARSING_QR_BY_DONGLE_FLAG).equals("FLAG_ON")) {
            writeKeyInfo(p_pStream);
        } else {
            p_pStream.appendBytes(String.format("ENQR").getBytes());
            p_pStream.appendBytes(getHandler().getOptionalField(SessionManager.DataKey.KEY_CODE, false).getBytes());
        }

        // field 4
        p_pStream.addByte((byte) 0x1C);

        // field 5
        p_pStream.appendBytesLength(String.format("%02d", getHandler().getAmount(SessionManager.DataKey.KEY_INSTALLMENT)).getBytes(), 2);

        // field 6
        p_pStream.addByte((byte) 0x1C);

        // field 7
        p_pStream.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TOTAL_AMOUNT)).getBytes(), 12);

        // field 8
        p_pStream.addByte((byte) 0x1C);

        // field 9
        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_TIP)).getBytes(), 8);

        // field 10
        p_pStream.addByte((byte) 0x1C);

        // field 11
        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_SURTAX)).getBytes(), 8);

        // field 12
        p_pStream.addByte((byte) 0x1C);

        // field 13
        p_pStream.appendBytesLength(String.format("%-12s", getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false)).getBytes(), 12);

        // field 14
        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%6s", getHandler().getField(SessionManager.DataKey.KEY_APP_DATE)).getBytes(), 6);

        // field 15
        p_pStream.addByte((byte) 0x1C);

        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).length() > 0) {
            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).getBytes(), 16);
        } else {
            p_pStream.appendBytesLength(String.format("                ").getBytes(), 16);
        }

        // EMV
        p_pStream.addByte((byte) 0x1C);
        p_pStream.appendBytesLength(DateUtil.buildDayOfYearCode().getBytes(), 12);

        p_pStream.addByte((byte) 0x1C);
        p_pStream.appendBytesLength(DateUtil.formatNow("yyMMdd").getBytes(), 6);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.addByte((byte) 0x31);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_PSN), 2, ' ').getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(a2CardCode06.getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_ATC), 4, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytes(SessionManager.PemType.PEM_QRCODE.toString().getBytes());

        // Two separators in a row leave an empty field between PEM_QRCODE's name and the signature
        // block. The approval writer writes only one separator here.
        p_pStream.addByte((byte) 0x1C);

        p_pStream.addByte((byte) 0x1C);
        // The signature block is present only when KEY_SIGN_INFO is non-empty. It holds the first
        // 6 bytes of sign info, the sign data preceded by its byte length as 4 digits (2048 bytes
        // gives "2048"), the first 16 bytes of pad info and the first 32 of the sign hash, each
        // closed by 0x1C.
        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).length() > 0) {
            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).getBytes(), 0, 6);

            p_pStream.addByte((byte) 0x1C);

            byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_DATA).getBytes();

            p_pStream.appendBytesLength(String.format("%04d", pBuffer.length).getBytes(), 4);
            p_pStream.appendBytes(pBuffer);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_PAD_INFO).getBytes(), 0, 16);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_HASH).getBytes(), 0, 32);

            p_pStream.addByte((byte) 0x1C);
        }

        // deposit
        Long lDepositAmount = getHandler().getAmount(SessionManager.DataKey.KEY_CUP_DEPOSIT_AMOUNT);
        if (lDepositAmount != 0) {
            p_pStream.appendString(String.format(";CDEP%08d", lDepositAmount));
        }

        p_pStream.addByte((byte) 0x0D);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Approval request for a BC QR credit sale, also used for its online cancellation type. It
     * follows the full layout of writeIcApprovalRequest but fixes the entry mode to PEM_IC's code,
     * the card code to a2CardCode06 and the closing name to PEM_QRCODE. It ends with the deposit
     * tag and 0x0D without calling writeTaxAndDccInfo.
     */
    private CommunicationController.ResultCode writeBcQrApprovalRequest(final PrinterCommandBuffer p_pStream, final MessageType p_nType,
                                                                        final StringSupplier p_vCatIdSupplier) throws Exception {
        // field 0
        p_pStream.appendBytesLength(p_vCatIdSupplier.get().getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        // field 2
        p_pStream.appendBytesLength(SessionManager.PemType.PEM_IC.getCode().getBytes(), 2);

        // field 3
        p_pStream.addByte((byte) 0x1C);

        // Same QR-source choice as the cancellation writer: dongle key info, or "ENQR" with
        // KEY_CODE.
        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_PARSING_QR_BY_DONGLE_FLAG).equals("FLAG_ON")) {
            writeKeyInfo(p_pStream);
        } else {
            p_pStream.appendBytes(String.format("ENQR").getBytes());
            p_pStream.appendBytes(getHandler().getOptionalField(SessionManager.DataKey.KEY_CODE, false).getBytes());
        }

        // field 4
        p_pStream.addByte((byte) 0x1C);

        // field 5
        p_pStream.appendBytesLength(String.format("%02d", getHandler().getAmount(SessionManager.DataKey.KEY_INSTALLMENT)).getBytes(), 8);

        // field 6
        p_pStream.addByte((byte) 0x1C);

        // field 7
        p_pStream.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TOTAL_AMOUNT)).getBytes(), 12);

        // field 8
        p_pStream.addByte((byte) 0x1C);

        // field 9
        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_TIP)).getBytes(), 8);

        // field 10
        p_pStream.addByte((byte) 0x1C);

        // field 11
        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_SURTAX)).getBytes(), 8);

        // field 12
        p_pStream.addByte((byte) 0x1C);

        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).length() > 0) {
            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).getBytes(), 16);
        } else {
            p_pStream.appendBytesLength(String.format("                ").getBytes(), 16);
        }

        // EMV
        p_pStream.addByte((byte) 0x1C);
        p_pStream.appendBytesLength(DateUtil.buildDayOfYearCode().getBytes(), 12);

        p_pStream.addByte((byte) 0x1C);
        p_pStream.appendBytesLength(DateUtil.formatNow("yyMMdd").getBytes(), 6);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.addByte((byte) 0x31);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_PSN), 2, ' ').getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(a2CardCode06.getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_ARQC), 16, '0').getBytes(), 16);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_CID).getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        {
            { // issuer application data, prefixed with its two-digit length
                byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_IAD).getBytes();

                p_pStream.appendBytesLength(String.format("%02d", pBuffer.length).getBytes(), 2);
                p_pStream.appendBytesLength(pBuffer, 66);
            }
        }

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_UTN), 8, '0').getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_ATC), 4, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TVR), 10, '0').getBytes(), 10);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TSD).getBytes(), 6);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TST), 2, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_AIP), 4, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%-8s", getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_CVMR)).getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TC), 6, '0').getBytes(), 6);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TT), 2, '0').getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%-10.10s", getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_IFDSN)).getBytes(), 10);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TSCC), 2, '0').getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        {
            byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_DF).getBytes();

            p_pStream.appendBytesLength(String.format("%02d", pBuffer.length).getBytes(), 2);
            p_pStream.appendBytesLength(pBuffer, 34);
        }

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_AVN), 4, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TSC), 4, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytes(SessionManager.PemType.PEM_QRCODE.toString().getBytes());

        p_pStream.addByte((byte) 0x1C);
        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).length() > 0) {
            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).getBytes(), 0, 6);

            p_pStream.addByte((byte) 0x1C);

            byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_DATA).getBytes();

            p_pStream.appendBytesLength(String.format("%04d", pBuffer.length).getBytes(), 4);
            p_pStream.appendBytes(pBuffer);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_PAD_INFO).getBytes(), 0, 16);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_HASH).getBytes(), 0, 32);

            p_pStream.addByte((byte) 0x1C);
        }

        // deposit
        Long lDepositAmount = getHandler().getAmount(SessionManager.DataKey.KEY_CUP_DEPOSIT_AMOUNT);
        if (lDepositAmount != 0) {
            p_pStream.appendString(String.format(";CDEP%08d", lDepositAmount));
        }

        p_pStream.addByte((byte) 0x0D);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Builds the optional tail of credit and cash requests. Credit gets DCC fields, or else
     * KEY_FILLER1 plus either an ADDTAX tag or an RF tag. Cash gets the cancellation tag,
     * KEY_FILLER1 or ADDTAX. Other payment types add nothing.
     */
    private void writeTaxAndDccInfo(final PrinterCommandBuffer p_pStream, final MessageType p_nType) {
        // The tail is built in a scratch buffer, which lets the cash cancellation branch insert
        // the filler in front, and is appended only when something was written.
        PrinterCommandBuffer pExtra = new PrinterCommandBuffer(getHandler());
        boolean bCheckRfCard = false;

        switch (getHandler().getPaymentType()) {
            case PAYMENT_TYPE_CREDIT: {
                // DCC applies when the KEY_DCC_USE config exists and KEY_DCC_APPROVAL_FLAG is
                // "FLAG_ON". It writes currency number, amount, minimum unit, rate and rate
                // minimum unit, then leaves the switch, so no filler, ADDTAX or RF tag is added.
                // writeMessageHeader checks the same flag to choose "DCA" over "DCQ".
                if (getHandler().hasConfig(SessionManager.ConfigKey.KEY_DCC_USE)
                        && getHandler().getDataValue(SessionManager.DataKey2.KEY_DCC_APPROVAL_FLAG).equals("FLAG_ON")) {
                    pExtra.writeNumericField(SessionManager.DataKey2.KEY_DCC_TRAN_CUR_NUM);
                    if (getHandler().getDataValue(SessionManager.DataKey2.KEY_DCC_TRAN_CUR_CODE).equals(SessionManager.CurrencyCode.CURRENCY_CODE_JPY.getCode())) {
                        // For the JPY currency code, the stored amount is multiplied by 100 and
                        // zero-padded to 12, so "1500" is sent as "000000150000"; other currencies
                        // are sent as stored. A non-numeric amount throws NumberFormatException,
                        // which reaches the catch in parseMessage.
                        pExtra.writeString(String.format("%012d",
                                Long.parseLong(getHandler().getDataValue(SessionManager.DataKey2.KEY_DCC_TRAN_AMT)) * 100L));
                    } else {
                        pExtra.writeNumericField(SessionManager.DataKey2.KEY_DCC_TRAN_AMT);
                    }
                    pExtra.writeNumericField(SessionManager.DataKey2.KEY_DCC_TRAN_AMT_MIN_UNIT);
                    pExtra.writeNumericField(SessionManager.DataKey2.KEY_DCC_TRAN_CONV_RATE);
                    pExtra.writeNumericField(SessionManager.DataKey2.KEY_DCC_TRAN_CONV_RATE_MIN_UNIT);
                    break;
                }

                // KEY_FILLER1 is written first in the credit tail, ahead of any ADDTAX or RF tag.
                if (getHandler().hasField(SessionManager.DataKey.KEY_FILLER1)) {
                    pExtra.appendString(getHandler().getOptionalField(SessionManager.DataKey.KEY_FILLER1, false));
                }

                // ADDTAX is considered only for MSG_TYPE_IC_CREDIT_APPROVAL_REQ and
                // MSG_TYPE_MS_CREDIT_APPROVAL_REQ. Every other credit type, including
                // cancellations, goes straight to the RF tag check.
                if (p_nType == MessageType.MSG_TYPE_IC_CREDIT_APPROVAL_REQ || p_nType == MessageType.MSG_TYPE_MS_CREDIT_APPROVAL_REQ) {
                    String strTaxable = getHandler().getField(SessionManager.DataKey.KEY_TAXABLE_AMOUNT);
                    if (strTaxable != null) {
                        long lTaxable = Long.parseLong(strTaxable);
                        String strSurtax = getHandler().getField(SessionManager.DataKey.KEY_SURTAX);
                        long lSurtax = strSurtax != null && strSurtax.length() > 0 ? Long.parseLong(strSurtax) : 0L;
                        // ADDTAX is sent unless the taxable amount is 0 while surtax is not.
                        // Taxable 9091 gives "ADDTAX000000009091", and taxable 0 with surtax 0
                        // gives "ADDTAX000000000000". Taxable 0 with surtax 909 falls through to
                        // the RF check. An empty surtax counts as 0.
                        if (lTaxable != 0L || (lTaxable == 0L && lSurtax == 0L)) {
                            pExtra.appendString(String.format("ADDTAX%012d", Long.parseLong(strTaxable)));
                        } else {
                            bCheckRfCard = true;
                        }
                    } else {
                        bCheckRfCard = true;
                    }
                } else {
                    bCheckRfCard = true;
                }

                // contactless card types get an RF payment tag
                if (bCheckRfCard) {
                    String strCardType = getHandler().getDataValue(SessionManager.DataKey2.KEY_CARD_TYPE);
                    // Card type "40" takes rfPaymentTagM and leaves the switch; the other five
                    // listed types take rfPaymentTagP; any other card type gets no tag.
                    if ("40".equals(strCardType)) {
                        pExtra.appendString(rfPaymentTagM);
                        break;
                    }
                    if ("20".equals(strCardType) || "B0".equals(strCardType) || "D5".equals(strCardType)
                            || "D7".equals(strCardType) || "63".equals(strCardType)) {
                        pExtra.appendString(rfPaymentTagP);
                    }
                }
                break;
            }

            case PAYMENT_TYPE_CASH: {
                // Cash cancellation tail: a run of spaces, then "CACN", then the original date
                // prefixed with "20" (a 6-character yyMMdd becomes 8 characters). The approval
                // number follows left-justified in 12, then a 1-character cancel reason, for 25
                // bytes after the spaces. KEY_FILLER1, if present, is inserted in front of all of
                // it.
                if (p_nType == MessageType.MSG_TYPE_CASH_CANCELLATION_TYPE_REQ) {
                    pExtra.appendBytes(String.format("                                       ").getBytes());
                    pExtra.appendBytes(String.format("CACN").getBytes());
                    pExtra.appendBytesLength(String.format("20%6s", getHandler().getField(SessionManager.DataKey.KEY_APP_DATE)).getBytes(), 8);
                    pExtra.appendBytesLength(String.format("%-12s", getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false)).getBytes(), 12);
                    pExtra.appendBytesLength(String.format("%1s", getHandler().getField(SessionManager.DataKey.KEY_CANCEL_REASON)).getBytes(), 1);
                    if (getHandler().hasField(SessionManager.DataKey.KEY_FILLER1)) {
                        LogHelper.logger.debug(String.format("pdFiller [%d]", pExtra.size()));
                        pExtra.insertBytes(0, getHandler().getOptionalField(SessionManager.DataKey.KEY_FILLER1, false).getBytes());
                    }
                    break;
                }

                // For other cash types, a stored KEY_FILLER1 replaces the ADDTAX tag entirely.
                if (getHandler().hasField(SessionManager.DataKey.KEY_FILLER1)) {
                    pExtra.appendString(getHandler().getOptionalField(SessionManager.DataKey.KEY_FILLER1, false));
                    break;
                }

                // The ADDTAX rule matches the credit branch, but nothing else is tried when ADDTAX
                // is skipped.
                String strTaxable = getHandler().getField(SessionManager.DataKey.KEY_TAXABLE_AMOUNT);
                if (strTaxable != null) {
                    long lTaxable = Long.parseLong(strTaxable);
                    String strSurtax = getHandler().getField(SessionManager.DataKey.KEY_SURTAX);
                    long lSurtax = strSurtax != null && strSurtax.length() > 0 ? Long.parseLong(strSurtax) : 0L;
                    if (lTaxable != 0L || (lTaxable == 0L && lSurtax == 0L)) {
                        pExtra.appendString(String.format("ADDTAX%012d", lTaxable));
                    }
                }
                break;
            }

            default:
                break;
        }

        if (pExtra.size() > 0) {
            p_pStream.appendBytes(pExtra.toByteArray());
        }
    }

    /**
     * Approval request for IC credit, also used for bill-key IC registration-approval and the
     * online cancellation types. In order it writes: CAT ID, entry mode, key info, installment,
     * total, tip, surtax and PIN, then the full EMV block and closing entry-mode name, an optional
     * signature, either the bill-key customer tail or the tail from writeTaxAndDccInfo, and 0x0D.
     */
    private CommunicationController.ResultCode writeIcApprovalRequest(final PrinterCommandBuffer p_pStream, final MessageType p_nType,
                                                                      final StringSupplier p_vCatIdSupplier) throws Exception {
        final String strFallbackFlag = getHandler().getDataValue(SessionManager.DataKey2.KEY_FALLBACK_FLAG);

        // field 0
        p_pStream.appendBytesLength(p_vCatIdSupplier.get().getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        // Fallback sends the PEM_FALLBACK code without a width; otherwise the stored prefix is
        // sent in 2 bytes.
        if (strFallbackFlag.equals("FLAG_ON")) {
            p_pStream.appendBytes(SessionManager.PemType.PEM_FALLBACK.getCode().getBytes());
        } else {
            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);
            // Side effect: a PAYMENT_TYPE_BILL_KEY session is marked with KEY_ENABLE_BILL_KEY set
            // to "y" while this writer runs, but only on the non-fallback path.
            if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_BILL_KEY) {
                getHandler().setField(SessionManager.DataKey.KEY_ENABLE_BILL_KEY, "y");
            }
        }

        p_pStream.addByte((byte) 0x1C);

        // writeKeyInfo throws when the driver attributes or both certificate ids are missing.
        // parseMessage then logs the exception and returns RESULT_ERROR with a partly written
        // buffer.
        writeKeyInfo(p_pStream);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%02d", getHandler().getAmount(SessionManager.DataKey.KEY_INSTALLMENT)).getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        // %012d turns 15000 into "000000015000"; the tip and surtax after it use 8 digits.
        p_pStream.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TOTAL_AMOUNT)).getBytes(), 12);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_TIP)).getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_SURTAX)).getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        // A regenerated encrypted PIN fills 16 bytes; without one, 16 spaces keep the field at its
        // width.
        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).length() > 0) {
            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).getBytes(), 16);
        } else {
            p_pStream.appendBytesLength(String.format("                ").getBytes(), 16);
        }

        // EMV
        p_pStream.addByte((byte) 0x1C);
        p_pStream.appendBytesLength(DateUtil.buildDayOfYearCode().getBytes(), 12);

        p_pStream.addByte((byte) 0x1C);
        p_pStream.appendBytesLength(DateUtil.formatNow("yyMMdd").getBytes(), 6);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.addByte((byte) 0x31);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_PSN), 2, ' ').getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        // Same card-code rule as the registration block of writeBillKeyRequest.
        if (strFallbackFlag.equals("FLAG_ON")) {
            p_pStream.appendBytesLength(fallbackCardCode02.getBytes(), 8);
        } else if ("A2".equals(getHandler().getDataValue(SessionManager.DataKey2.KEY_CARD_TYPE))) {
            p_pStream.appendBytesLength(a2CardCode06.getBytes(), 8);
        } else {
            p_pStream.appendBytesLength(debitCardCode05.getBytes(), 8);
        }

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_ARQC), 16, '0').getBytes(), 16);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_CID).getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        {
            // issuer application data, prefixed with its two-digit length
            byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_IAD).getBytes();

            p_pStream.appendBytesLength(String.format("%02d", pBuffer.length).getBytes(), 2);
            p_pStream.appendBytesLength(pBuffer, 66);
        }

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_UTN), 8, '0').getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_ATC), 4, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TVR), 10, '0').getBytes(), 10);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TSD).getBytes(), 6);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TST), 2, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_AIP), 4, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%-8s", getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_CVMR)).getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TC), 6, '0').getBytes(), 6);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TT), 2, '0').getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%-10.10s", getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_IFDSN)).getBytes(), 10);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TSCC), 2, '0').getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        {
            byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_DF).getBytes();

            p_pStream.appendBytesLength(String.format("%02d", pBuffer.length).getBytes(), 2);
            p_pStream.appendBytesLength(pBuffer, 34);
        }

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_AVN), 4, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_TSC), 4, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        // The closing name is chosen as in writeBillKeyRequest: the fallback name, PEM_RF's name
        // for an RF prefix, or CardTypes.getPemType of the card type.
        if (strFallbackFlag.equals("FLAG_ON")) {
            p_pStream.appendBytes(SessionManager.PemType.PEM_FALLBACK.toString().getBytes());
        } else {
            String strPemPrefix = getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);
            if (strPemPrefix.equals(SessionManager.PemType.PEM_RF.getCode()))
                p_pStream.appendBytes(SessionManager.PemType.PEM_RF.toString().getBytes());
            else
                p_pStream.appendBytes(CardTypes.getPemType(getHandler().getDataValue(SessionManager.DataKey2.KEY_CARD_TYPE)).getBytes());
        }

        p_pStream.addByte((byte) 0x1C);

        // Same signature block as the BC QR writers, present only with non-empty KEY_SIGN_INFO.
        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).length() > 0) {
            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).getBytes(), 0, 6);

            p_pStream.addByte((byte) 0x1C);

            byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_DATA).getBytes();

            p_pStream.appendBytesLength(String.format("%04d", pBuffer.length).getBytes(), 4);
            p_pStream.appendBytes(pBuffer);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_PAD_INFO).getBytes(), 0, 16);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_HASH).getBytes(), 0, 32);

            p_pStream.addByte((byte) 0x1C);
        }

        // Bill-key payments take the approval layout of writeCustomerInfo (385 bytes, beginning
        // with 30 spaces and "SMTBK") and the deposit tag. Then come 0x0D and "PGAUTHN" before the
        // final 0x0D, so the request holds two carriage returns.
        if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_BILL_KEY) {
            writeCustomerInfo(p_pStream);

            Long lDepositAmount = getHandler().getAmount(SessionManager.DataKey.KEY_CUP_DEPOSIT_AMOUNT);
            if (lDepositAmount != 0) {
                p_pStream.appendString(String.format(";CDEP%08d", lDepositAmount));
            }

            p_pStream.addByte((byte) 0x0D);
            p_pStream.appendString("PGAUTHN");
        } else {
            // All other payments get the tail from writeTaxAndDccInfo followed by the deposit tag.
            writeTaxAndDccInfo(p_pStream, p_nType);

            Long lDepositAmount = getHandler().getAmount(SessionManager.DataKey.KEY_CUP_DEPOSIT_AMOUNT);
            if (lDepositAmount != 0) {
                p_pStream.appendString(String.format(";CDEP%08d", lDepositAmount));
            }
        }

        p_pStream.addByte((byte) 0x0D);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Cancellation request for IC credit. Compared with the approval writer, it adds the original
     * approval number and date and keeps the installment at 2 bytes. It shortens the EMV block to
     * day code, date, '1', KEY_EMV_PSN, card code and KEY_EMV_ATC before the closing entry-mode
     * name.
     */
    private CommunicationController.ResultCode writeIcCancellationRequest(final PrinterCommandBuffer p_pStream, final MessageType p_nType,
                                                                          final StringSupplier p_vCatIdSupplier) throws Exception {
        final String strFallbackFlag = getHandler().getDataValue(SessionManager.DataKey2.KEY_FALLBACK_FLAG);

        // field 0
        p_pStream.appendBytesLength(p_vCatIdSupplier.get().getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        if (strFallbackFlag.equals("FLAG_ON")) {
            p_pStream.appendBytes(SessionManager.PemType.PEM_FALLBACK.getCode().getBytes());
        } else {
            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);
        }

        p_pStream.addByte((byte) 0x1C);

        writeKeyInfo(p_pStream);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%02d", getHandler().getAmount(SessionManager.DataKey.KEY_INSTALLMENT)).getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TOTAL_AMOUNT)).getBytes(), 12);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_TIP)).getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_SURTAX)).getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%-12s", getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false)).getBytes(), 12);

        p_pStream.addByte((byte) 0x1C);

        // %6s right-justifies: a stored yyMMdd fills the field exactly, and a shorter value gets
        // leading spaces.
        p_pStream.appendBytesLength(String.format("%6s", getHandler().getField(SessionManager.DataKey.KEY_APP_DATE)).getBytes(), 6);

        p_pStream.addByte((byte) 0x1C);

        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).length() > 0) {
            p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).getBytes(), 16);
        } else {
            p_pStream.appendBytesLength(String.format("                ").getBytes(), 16);
        }

        // EMV
        p_pStream.addByte((byte) 0x1C);
        p_pStream.appendBytesLength(DateUtil.buildDayOfYearCode().getBytes(), 12);

        p_pStream.addByte((byte) 0x1C);
        p_pStream.appendBytesLength(DateUtil.formatNow("yyMMdd").getBytes(), 6);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.addByte((byte) 0x31);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_PSN), 2, ' ').getBytes(), 2);

        p_pStream.addByte((byte) 0x1C);

        if (strFallbackFlag.equals("FLAG_ON")) {
            p_pStream.appendBytesLength(fallbackCardCode02.getBytes(), 8);
        } else if ("A2".equals(getHandler().getDataValue(SessionManager.DataKey2.KEY_CARD_TYPE))) {
            p_pStream.appendBytesLength(a2CardCode06.getBytes(), 8);
        } else {
            p_pStream.appendBytesLength(debitCardCode05.getBytes(), 8);
        }

        p_pStream.addByte((byte) 0x1C);

        // In the cancellation EMV block, only KEY_EMV_ATC follows the card code before the closing
        // name.
        p_pStream.appendBytesLength(ByteArrayUtils.padLeft(getHandler().getDataValue(SessionManager.DataKey2.KEY_EMV_ATC), 4, '0').getBytes(), 4);

        p_pStream.addByte((byte) 0x1C);

        if (strFallbackFlag.equals("FLAG_ON")) {
            p_pStream.appendBytes(SessionManager.PemType.PEM_FALLBACK.toString().getBytes());
        } else {
            String strPemPrefix = getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);
            if (strPemPrefix.equals(SessionManager.PemType.PEM_RF.getCode()))
                p_pStream.appendBytes(SessionManager.PemType.PEM_RF.toString().getBytes());
            else
                p_pStream.appendBytes(CardTypes.getPemType(getHandler().getDataValue(SessionManager.DataKey2.KEY_CARD_TYPE)).getBytes());
        }

        // An empty field follows the closing entry-mode name, ahead of the optional signature
        // block.
        p_pStream.addByte((byte) 0x1C);

        p_pStream.addByte((byte) 0x1C);
        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).length() > 0) {
            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).getBytes(), 0, 6);

            p_pStream.addByte((byte) 0x1C);

            byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_DATA).getBytes();

            p_pStream.appendBytesLength(String.format("%04d", pBuffer.length).getBytes(), 4);
            p_pStream.appendBytes(pBuffer);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_PAD_INFO).getBytes(), 0, 16);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_HASH).getBytes(), 0, 32);

            p_pStream.addByte((byte) 0x1C);
        }

        // For a credit cancellation, writeTaxAndDccInfo skips ADDTAX, because the type is not one
        // of the two approval types. Unless DCC applies, the tail is therefore at most KEY_FILLER1
        // and an RF tag.
        writeTaxAndDccInfo(p_pStream, p_nType);

        Long lDepositAmount = getHandler().getAmount(SessionManager.DataKey.KEY_CUP_DEPOSIT_AMOUNT);
        if (lDepositAmount != 0) {
            p_pStream.appendString(String.format(";CDEP%08d", lDepositAmount));
        }

        p_pStream.addByte((byte) 0x0D);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Builds MS credit approvals and cancellations, bill-key MS registration-approval, and
     * requests for every PAYMENT_TYPE_PAY channel. The entry field depends on payment type and
     * channel, followed by installment, amounts and any cancellation fields. The tail then depends
     * on payment type again: channel trailers for pay, customer info with "PGAUTHN" for bill key,
     * and the writeTaxAndDccInfo tail otherwise.
     */
    private CommunicationController.ResultCode writeMsApprovalRequest(final PrinterCommandBuffer p_pStream, final MessageType p_nType,
                                                                      final StringSupplier p_vCatIdSupplier) throws Exception {
        // field 0
        p_pStream.appendBytesLength(p_vCatIdSupplier.get().getBytes(), 10);
        // field 1
        p_pStream.addByte((byte) 0x1C);

        // Each pay channel writes its own entry-mode code and separator and sets strCode, which is
        // appended after the switch.
        if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_PAY) {
            String strCode;
            switch (getHandler().getPayChannel()) {
                case VALUE_ZERO:
                    p_pStream.appendBytesLength(SessionManager.PemType.PEM_QRCODE.getCode().getBytes(), 2);
                    p_pStream.addByte((byte) 0x1C);
                    // VALUE_ZERO sends PEM_QRCODE's code. A cancellation writes "ZEROCNCL" and the
                    // original date, and the approval number becomes the code.
                    if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_CANCELLATION) {
                        p_pStream.appendString("ZEROCNCL");
                        p_pStream.appendString(getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_DATE, false));
                        strCode = getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false);
                    } else {
                        p_pStream.appendString("ZEROAUTH");
                        if (getHandler().getDealType() != SessionManager.DealType.PAYMENT_DEAL_CANCELLATION) {
                            // From a QR, the id (1), billing id (2), token (14) and checksum (4)
                            // are left-justified to those widths; %-Ns only pads, so longer values
                            // are sent whole. From a barcode (KEY_ZEROPAY_BARCODE_FLAG on), "B"
                            // and the raw KEY_CODE are sent instead.
                            if (!getHandler().getDataValue(SessionManager.DataKey2.KEY_ZEROPAY_BARCODE_FLAG).equals("FLAG_ON")) {
                                p_pStream.appendString(String.format("%-1s", getHandler().getDataValue(SessionManager.DataKey2.KEY_ZEROPAY_QR_ID)));
                                p_pStream.appendString(String.format("%-2s", getHandler().getDataValue(SessionManager.DataKey2.KEY_ZEROPAY_BILLING_ID)));
                                p_pStream.appendString(String.format("%-14s", getHandler().getDataValue(SessionManager.DataKey2.KEY_ZEROPAY_TOKEN)));
                                strCode = String.format("%-4s", getHandler().getDataValue(SessionManager.DataKey2.KEY_ZEROPAY_CHECKSUM));
                            } else {
                                p_pStream.appendString("B");
                                strCode = getHandler().getOptionalField(SessionManager.DataKey.KEY_CODE, false);
                            }
                        } else {
                            strCode = getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false);
                        }
                    }
                    break;

                // VALUE_SSG sends PEM_BARCODE's code, "SSG" and the parsed OTC.
                case VALUE_SSG:
                    p_pStream.appendBytesLength(SessionManager.PemType.PEM_BARCODE.getCode().getBytes(), 2);
                    p_pStream.addByte((byte) 0x1C);
                    p_pStream.appendString("SSG");
                    strCode = getHandler().getDataValue(SessionManager.DataKey2.KEY_PARSED_OTC);
                    break;

                case VALUE_KAKAO:
                    p_pStream.appendBytesLength(SessionManager.PemType.PEM_MANUAL.getCode().getBytes(), 2);
                    p_pStream.addByte((byte) 0x1C);
                    // VALUE_KAKAO sends PEM_MANUAL's code. Only the second step of the exchange
                    // (inquiry flag set by parseMsCreditResponse) with KEY_KAKAO_PAY_TYPE "C"
                    // sends the stored KEY_KAKAO_OTC without the "KAKAO" prefix. Every other case
                    // sends "KAKAO" plus the parsed OTC.
                    if (!getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_INQUIRY_FLAG).equals("FLAG_ON")
                            || !getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_PAY_TYPE).equals("C")) {
                        p_pStream.appendString("KAKAO");
                        strCode = getHandler().getDataValue(SessionManager.DataKey2.KEY_PARSED_OTC);
                    } else {
                        strCode = getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_OTC);
                    }
                    break;

                // VALUE_TOSS sends PEM_MS's code, "TOSS", "B" and the parsed OTC. Channels not
                // listed send PEM_MANUAL's code and the OTC alone.
                case VALUE_TOSS:
                    p_pStream.appendBytesLength(SessionManager.PemType.PEM_MS.getCode().getBytes(), 2);
                    p_pStream.addByte((byte) 0x1C);
                    p_pStream.appendString("TOSS");
                    p_pStream.appendString("B");
                    strCode = getHandler().getDataValue(SessionManager.DataKey2.KEY_PARSED_OTC);
                    break;

                default:
                    p_pStream.appendBytesLength(SessionManager.PemType.PEM_MANUAL.getCode().getBytes(), 2);
                    p_pStream.addByte((byte) 0x1C);
                    strCode = getHandler().getDataValue(SessionManager.DataKey2.KEY_PARSED_OTC);
                    break;
            }
            // Every switch branch assigns strCode, so each pay channel ends this field with a code
            // string.
            p_pStream.appendString(strCode);
        } else if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_BILL_KEY
                && getHandler().hasField(SessionManager.DataKey.KEY_BILL_KEY)) {
            p_pStream.appendBytesLength(SessionManager.PemType.PEM_MANUAL.getCode().getBytes(), 2);
            p_pStream.addByte((byte) 0x1C);
            // With a stored bill key, "SMTBK" plus the key is sent in a 35-byte field with
            // PEM_MANUAL's code, replacing key info. A 30-character key fills the field exactly.
            p_pStream.appendBytesLength(String.format("SMTBK%s", getHandler().getOptionalField(SessionManager.DataKey.KEY_BILL_KEY, false)).getBytes(), 35);
        } else {
            // A no-card cancellation sends the literal "02" as the entry mode, and writeKeyInfo
            // then writes its "CANC" form instead of card data.
            if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_NO_CARD_CANCELLATION) {
                p_pStream.appendString("02");
            } else {
                String strPemPrefix = getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);
                // An MS prefix is switched to PEM_RF's code for the six contactless card types,
                // the same list writeTaxAndDccInfo uses for RF tags.
                if (strPemPrefix.equals(SessionManager.PemType.PEM_MS.getCode())) {
                    // contactless card types are sent with the RF entry mode
                    String strCardType = getHandler().getDataValue(SessionManager.DataKey2.KEY_CARD_TYPE);
                    if (!"40".equals(strCardType) && !"20".equals(strCardType) && !"B0".equals(strCardType) && !"D5".equals(strCardType)
                            && !"D7".equals(strCardType) && !"63".equals(strCardType)) {
                        p_pStream.appendBytesLength(SessionManager.PemType.PEM_MS.getCode().getBytes(), 2);
                    } else {
                        p_pStream.appendBytesLength(SessionManager.PemType.PEM_RF.getCode().getBytes(), 2);
                    }
                } else {
                    p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).getBytes(), 2);
                }
            }
            p_pStream.addByte((byte) 0x1C);
            writeKeyInfo(p_pStream);
        }

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%02d", getHandler().getAmount(SessionManager.DataKey.KEY_INSTALLMENT)).getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        // In the second VALUE_KAKAO step with pay type "C", the amount is the total minus the
        // discount from the first reply: total 10000 and discount "1000" give "000000009000". If
        // the discount does not parse, the error is logged and no amount bytes are written, so the
        // next separator follows directly.
        if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_PAY
                && getHandler().getPayChannel() == SessionManager.PayChannel.VALUE_KAKAO
                && getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_INQUIRY_FLAG).equals("FLAG_ON")
                && getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_PAY_TYPE).equals("C")) {
            try {
                Long lDiscount = Long.parseLong(getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_DISCOUNT_PRICE));
                Long lOrgAmount = getHandler().getAmount(SessionManager.DataKey.KEY_TOTAL_AMOUNT) - lDiscount;
                LogHelper.logger.debug(String.format("**** lDiscount [%d], lOrgAmount [%d]", lDiscount, lOrgAmount));
                p_pStream.appendBytesLength(String.format("%012d", lOrgAmount).getBytes(), 12);
            } catch (Exception e) {
                LogHelper.logger.error(e);
            }
        } else {
            p_pStream.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TOTAL_AMOUNT)).getBytes(), 12);
        }

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_TIP)).getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        p_pStream.appendBytesLength(String.format("%08d", getHandler().getAmount(SessionManager.DataKey.KEY_SURTAX)).getBytes(), 8);

        p_pStream.addByte((byte) 0x1C);

        // Both PAYMENT_DEAL_CANCELLATION and PAYMENT_DEAL_NO_CARD_CANCELLATION add the original
        // approval number and date.
        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_CANCELLATION
                || getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_NO_CARD_CANCELLATION) {
            p_pStream.appendBytesLength(String.format("%-12s", getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false)).getBytes(), 12);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendBytesLength(String.format("%6s", getHandler().getField(SessionManager.DataKey.KEY_APP_DATE)).getBytes(), 6);

            p_pStream.addByte((byte) 0x1C);
        }

        // VALUE_KAKAO pay requests have no PIN field. Otherwise a regenerated PIN is sent in 16
        // bytes. Without one, 16 spaces are sent only for the contactless card types or when
        // signature data follows; for other cards the field and its separator are left out.
        if (getHandler().getPaymentType() != SessionManager.PayType.PAYMENT_TYPE_PAY
                || getHandler().getPayChannel() != SessionManager.PayChannel.VALUE_KAKAO) {
            if (getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).length() > 0) {
                p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_REGENERATE_ENC_PIN_VALUE).getBytes(), 16);
                p_pStream.addByte((byte) 0x1C);
            } else {
                String strCardType = getHandler().getDataValue(SessionManager.DataKey2.KEY_CARD_TYPE);
                if ("40".equals(strCardType) || "20".equals(strCardType) || "B0".equals(strCardType) || "D5".equals(strCardType)
                        || "D7".equals(strCardType) || "63".equals(strCardType)
                        || getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).length() > 0) {
                    p_pStream.appendBytesLength(String.format("                ").getBytes(), 16);
                    p_pStream.addByte((byte) 0x1C);
                }
            }
        }

        // Same signature block as the IC and BC QR writers.
        if (getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).length() > 0) {
            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).getBytes(), 0, 6);

            p_pStream.addByte((byte) 0x1C);

            byte[] pBuffer = getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_DATA).getBytes();

            p_pStream.appendBytesLength(String.format("%04d", pBuffer.length).getBytes(), 4);
            p_pStream.appendBytes(pBuffer);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_PAD_INFO).getBytes(), 0, 16);

            p_pStream.addByte((byte) 0x1C);

            p_pStream.appendRange(getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_HASH).getBytes(), 0, 32);

            p_pStream.addByte((byte) 0x1C);
        }

        if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_PAY) {
            switch (getHandler().getPayChannel()) {
                // SSG trailer: "SSGAUTH" on approval, or "SSGCANL" followed by the approval number
                // on cancellation; other deal types add nothing.
                case VALUE_SSG:
                    if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
                        p_pStream.appendString("SSGAUTH");
                        break;
                    }
                    if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_CANCELLATION) {
                        p_pStream.appendString("SSGCANL");
                        p_pStream.appendString(getHandler().getField(SessionManager.DataKey.KEY_APP_NO));
                    }
                    break;

                case VALUE_KAKAO:
                    // First step of VALUE_KAKAO (inquiry flag off). An approval sends
                    // "KAKAOREQ001", the code type from CardTypes.getCodeTypeCode, 10 spaces and
                    // the tip in 12 digits. A cancellation falls through to "KAKAOREQ004", and
                    // other deal types send nothing.
                    if (!getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_INQUIRY_FLAG).equals("FLAG_ON")) {
                        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
                            String strCodeType = CardTypes.getCodeTypeCode(getHandler().getFieldValue(SessionManager.DataKey.KEY_CODE_TYPE));
                            p_pStream.appendString("KAKAOREQ001");
                            p_pStream.appendString(strCodeType);
                            p_pStream.appendString("          ");
                            p_pStream.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TIP)).getBytes(), 12);
                            break;
                        }
                        if (getHandler().getDealType() != SessionManager.DealType.PAYMENT_DEAL_CANCELLATION) {
                            break;
                        }
                    } else {
                        // Second step (flag on). An approval with pay type "C" sends
                        // "KAKAOREQ002", the 12-byte discount, KEY_KAKAO_TRID right-justified in
                        // 16 and the first reply's approval number in 12. Other approvals send
                        // "KAKAOREQ003", the code type, discount and approval number
                        // right-justified in 12, 10 spaces and the tip. A cancellation ends at
                        // "KAKAOREQ004".
                        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
                            if (getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_PAY_TYPE).equals("C")) {
                                p_pStream.appendString("KAKAOREQ002");
                                p_pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_DISCOUNT_PRICE).getBytes(), 12);
                                p_pStream.appendBytesLength(String.format("%16s", getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_TRID)).getBytes(), 16);
                                p_pStream.appendBytesLength(String.format("%12s", getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_APP_NO_OF_INQ_TRX)).getBytes(), 12);
                                break;
                            }
                            String strCodeType = CardTypes.getCodeTypeCode(getHandler().getFieldValue(SessionManager.DataKey.KEY_CODE_TYPE));
                            p_pStream.appendString("KAKAOREQ003");
                            p_pStream.appendString(strCodeType);
                            p_pStream.appendBytesLength(String.format("%12s", getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_DISCOUNT_PRICE)).getBytes(), 12);
                            p_pStream.appendBytesLength(String.format("%12s", getHandler().getDataValue(SessionManager.DataKey2.KEY_KAKAO_APP_NO_OF_INQ_TRX)).getBytes(), 12);
                            p_pStream.appendString("          ");
                            p_pStream.appendBytesLength(String.format("%012d", getHandler().getAmount(SessionManager.DataKey.KEY_TIP)).getBytes(), 12);
                            break;
                        }
                        if (getHandler().getDealType() != SessionManager.DealType.PAYMENT_DEAL_CANCELLATION) {
                            break;
                        }
                    }
                    p_pStream.appendString("KAKAOREQ004");
                    break;

                default:
                    break;
            }

            Long lDepositAmount = getHandler().getAmount(SessionManager.DataKey.KEY_CUP_DEPOSIT_AMOUNT);
            if (lDepositAmount != 0) {
                p_pStream.appendString(String.format(";CDEP%08d", lDepositAmount));
            }
        } else if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_BILL_KEY) {
            // Bill-key tail, identical to the one in writeIcApprovalRequest: customer info,
            // deposit tag, 0x0D and "PGAUTHN", then the closing 0x0D.
            writeCustomerInfo(p_pStream);

            Long lDepositAmount = getHandler().getAmount(SessionManager.DataKey.KEY_CUP_DEPOSIT_AMOUNT);
            if (lDepositAmount != 0) {
                p_pStream.appendString(String.format(";CDEP%08d", lDepositAmount));
            }

            p_pStream.addByte((byte) 0x0D);
            p_pStream.appendString("PGAUTHN");
        } else {
            writeTaxAndDccInfo(p_pStream, p_nType);

            Long lDepositAmount = getHandler().getAmount(SessionManager.DataKey.KEY_CUP_DEPOSIT_AMOUNT);
            if (lDepositAmount != 0) {
                p_pStream.appendString(String.format(";CDEP%08d", lDepositAmount));
            }
        }

        p_pStream.addByte((byte) 0x0D);

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Reads the fixed-width bill-key detail block starting at p_nOffset and returns how many bytes
     * it advanced; parseBillKeyResponse adds one more for the following separator. A null buffer
     * returns 0 without storing anything.
     */
    public int parseBillKeyFields(final int p_nOffset, final PrinterCommandBuffer p_pResponseBuffer) throws Exception {
        if (p_pResponseBuffer == null)
            return 0;

        int nOffset = p_nOffset;
        ByteStore pCache = new ByteStore();

        pCache.clear();
        // A 4-byte field is read, then 86 bytes (36 + 30 + 20) are skipped without reading, so
        // only the widths of those fields matter.
        nOffset += p_pResponseBuffer.readIntoTrimmed(pCache, nOffset, 4, true);
        // skip the following fixed-width fields
        nOffset += 36 + 30 + 20;

        pCache.clear();
        // Card number (20), valid date (4) and policy (16) are read with true as the last
        // argument; the four later fields (20, 50, 100, 50) are read with false.
        nOffset += p_pResponseBuffer.readIntoTrimmed(pCache, nOffset, 20, true);
        getHandler().setField(SessionManager.DataKey.KEY_CARD_NO, pCache.asString());

        pCache.clear();
        nOffset += p_pResponseBuffer.readIntoTrimmed(pCache, nOffset, 4, true);
        getHandler().setField(SessionManager.DataKey.KEY_BILL_VALID_DATE, pCache.asString());

        pCache.clear();
        nOffset += p_pResponseBuffer.readIntoTrimmed(pCache, nOffset, 16, true);
        getHandler().setField(SessionManager.DataKey.KEY_BILL_POLICY, pCache.asString());

        pCache.clear();
        nOffset += p_pResponseBuffer.readIntoTrimmed(pCache, nOffset, 20, false);
        getHandler().setField(SessionManager.DataKey.KEY_BILL_REGV_FIELD2, pCache.asString());

        pCache.clear();
        nOffset += p_pResponseBuffer.readIntoTrimmed(pCache, nOffset, 50, false);
        getHandler().setField(SessionManager.DataKey.KEY_BILL_REGV_FIELD3, pCache.asString());

        pCache.clear();
        nOffset += p_pResponseBuffer.readIntoTrimmed(pCache, nOffset, 100, false);
        getHandler().setField(SessionManager.DataKey.KEY_BILL_REGV_FIELD4, pCache.asString());

        pCache.clear();
        nOffset += p_pResponseBuffer.readIntoTrimmed(pCache, nOffset, 50, false);
        getHandler().setField(SessionManager.DataKey.KEY_BILL_STORE_USE_REGV, pCache.asString());

        // When every read consumes its full width, the block spans 4 + 86 + 20 + 4 + 16 + 20 + 50
        // + 100 + 50 = 350 bytes. The result is relative to p_nOffset, not an absolute offset.
        return (nOffset - p_nOffset);
    }

    /**
     * Entry point for replies: identifies the message type from the header and dispatches to its
     * parser. Every exception, including an unknown type, a wrong separator or a bad substring, is
     * logged and turned into RESULT_FAILED_TO_ANALYZING_MESSAGE.
     */
    @Override
    public CommunicationController.ResultCode processMessage(final PrinterCommandBuffer m_pResponseBuffer, final Object dataObject) {
        CommunicationController.ResultCode nResult = CommunicationController.ResultCode.RESULT_ERROR;

        try {
            // A null type is turned into an exception so that it takes the same failure path as a
            // malformed reply.
            MessageType nType = findMessageType(m_pResponseBuffer);
            if (nType == null) {
                throw new MessageTypeNotFoundException();
            }

            switch (nType) {
                // for prevent fraud
                case MSG_TYPE_FOR_PREVENTING_FRAUD_CANCELLATION_RES:
                    nResult = parseFraudCancellationResponse(m_pResponseBuffer, nType);
                    break;

                case MSG_TYPE_BILL_KEY_RES:
                case MSG_TYPE_DELETE_BILL_KEY_RES:
                    nResult = parseBillKeyResponse(m_pResponseBuffer, nType);
                    break;

                // BC QR and IC replies share parseCreditResponse, which uses nType to decide
                // whether fields 19-21 are present.
                case MSG_TYPE_BC_QR_CREDIT_APPROVAL_RES:
                case MSG_TYPE_BC_QR_CREDIT_CANCELLATION_RES:
                    nResult = parseCreditResponse(m_pResponseBuffer, nType);
                    break;

                case MSG_TYPE_MS_CREDIT_APPROVAL_RES:
                case MSG_TYPE_MS_CREDIT_CANCELLATION_RES:
                    nResult = parseMsCreditResponse(m_pResponseBuffer, nType);
                    break;

                case MSG_TYPE_IC_CREDIT_APPROVAL_RES:
                case MSG_TYPE_IC_CREDIT_CANCELLATION_RES:
                    nResult = parseCreditResponse(m_pResponseBuffer, nType);
                    break;

                case MSG_TYPE_CASH_APPROVAL_TYPE_RES:
                case MSG_TYPE_CASH_CANCELLATION_TYPE_RES:
                    nResult = parseCashResponse(m_pResponseBuffer, nType);
                    break;

                case MSG_TYPE_WORKING_KEY_DL_RES:
                    nResult = parseWorkingKeyResponse(m_pResponseBuffer, nType);
                    break;

                case MSG_TYPE_AUTHENTICATION_STORE_RES:
                    nResult = parseAuthenticationStoreResponse(m_pResponseBuffer, nType);
                    break;

                case MSG_TYPE_BONUS_INCREASE_RES:
                case MSG_TYPE_BONUS_INCREASE_CANCELLATION_RES:
                case MSG_TYPE_BONUS_USE_RES:
                case MSG_TYPE_BONUS_USE_CANCELLATION_RES:
                case MSG_TYPE_BONUS_APPROVAL_RES:
                case MSG_TYPE_BONUS_APPROVAL_CANCELLATION_RES:
                    nResult = parseBonusResponse(m_pResponseBuffer, nType);
                    break;

                case MSG_TYPE_BONUS_INQUIRY_RES:
                    nResult = parseBonusInquiryResponse(m_pResponseBuffer, nType);
                    break;

                // Types with no parser here, such as request types, keep RESULT_ERROR, and no
                // exception is raised.
                default:
                    break;
            }
        } catch (Exception e) {
            nResult = CommunicationController.ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
            LogHelper.logger.error(e);
        }

        return nResult;
    }

    @Override
    public CommunicationController.ResultCode parseMessage(final PrinterCommandBuffer m_pRequestBuffer, final Object dataObject) {
        CommunicationController.ResultCode nResult = CommunicationController.ResultCode.RESULT_ERROR;

        // dataObject carries the MessageType; null returns RESULT_ERROR without touching the
        // buffer.
        MessageType nType = (MessageType) dataObject;
        if (nType == null) {
            return nResult;
        }

        try {
            // bIsFieldSuppliedCatId stays true only for writers that take the CatIdSource; only
            // those may be followed by porta store info below.
            boolean bIsFieldSuppliedCatId = true;

            // The header goes first so that its length placeholder sits at offset 0 for the patch
            // at the end. A writer exception after this point leaves a partial message in the
            // buffer.
            writeMessageHeader(m_pRequestBuffer, nType);

            // CatIdSource is resolved once per message, so the CAT ID written in field 0 and the
            // fallback check below always agree.
            CatIdSource m_vCatIdSupplier = new CatIdSource(this.getHandler());

            switch (nType) {
                case MSG_TYPE_BC_QR_CREDIT_APPROVAL_REQ:
                case MSG_TYPE_BC_QR_CREDIT_ONLINE_CANCELLATION_REQ:
                    nResult = writeBcQrApprovalRequest(m_pRequestBuffer, nType, m_vCatIdSupplier::get);
                    break;

                case MSG_TYPE_BC_QR_CREDIT_CANCELLATION_REQ:
                    nResult = writeBcQrCancellationRequest(m_pRequestBuffer, nType, m_vCatIdSupplier::get);
                    break;

                case MSG_TYPE_BILL_KEY_MS_REG_APPRO_REQ:
                case MSG_TYPE_MS_CREDIT_APPROVAL_REQ:
                case MSG_TYPE_MS_CREDIT_ONLINE_CANCELLATION_REQ:
                case MSG_TYPE_MS_CREDIT_CANCELLATION_REQ:
                case MSG_TYPE_BILL_KEY_MS_REG_APPRO_ONLINE_CANCELLATION_REQ:
                    nResult = writeMsApprovalRequest(m_pRequestBuffer, nType, m_vCatIdSupplier::get);
                    break;

                case MSG_TYPE_BILL_KEY_IC_REG_APPRO_REQ:
                case MSG_TYPE_IC_CREDIT_APPROVAL_REQ:
                case MSG_TYPE_IC_CREDIT_ONLINE_CANCELLATION_REQ:
                case MSG_TYPE_BILL_KEY_IC_REG_APPRO_ONLINE_CANCELLATION_REQ:
                    nResult = writeIcApprovalRequest(m_pRequestBuffer, nType, m_vCatIdSupplier::get);
                    break;

                case MSG_TYPE_IC_CREDIT_CANCELLATION_REQ:
                    nResult = writeIcCancellationRequest(m_pRequestBuffer, nType, m_vCatIdSupplier::get);
                    break;

                case MSG_TYPE_CASH_APPROVAL_TYPE_REQ:
                case MSG_TYPE_CASH_CANCELLATION_TYPE_REQ:
                case MSG_TYPE_CASH_ONLINE_CANCELLATION_REQ:
                    nResult = writeCashRequest(m_pRequestBuffer, nType, m_vCatIdSupplier::get);
                    break;

                case MSG_TYPE_BONUS_APPROVAL_REQ:
                case MSG_TYPE_BONUS_APPROVAL_CANCELLATION_REQ:
                case MSG_TYPE_BONUS_APPROVAL_ONLINE_CANCELLATION_REQ:
                    nResult = writeBonusApprovalRequest(m_pRequestBuffer, nType, m_vCatIdSupplier::get);
                    break;

                case MSG_TYPE_BONUS_INCREASE_REQ:
                case MSG_TYPE_BONUS_INCREASE_CANCELLATION_REQ:
                case MSG_TYPE_BONUS_INCREASE_ONLINE_CANCELLATION_REQ:
                    nResult = writeBonusIncreaseRequest(m_pRequestBuffer, nType, m_vCatIdSupplier::get);
                    break;

                case MSG_TYPE_BONUS_INQUIRY_REQ:
                    nResult = writeBonusInquiryRequest(m_pRequestBuffer, nType, m_vCatIdSupplier::get);
                    break;

                case MSG_TYPE_WORKING_KEY_DL_REQ:
                    // Writers that read KEY_CAT_ID themselves clear the flag, so porta store info
                    // is never appended to their messages.
                    bIsFieldSuppliedCatId = false;
                    nResult = writeWorkingKeyRequest(m_pRequestBuffer, nType);
                    break;

                case MSG_TYPE_AUTHENTICATION_STORE_REQ:
                    bIsFieldSuppliedCatId = false;
                    nResult = writeAuthenticationStoreRequest(m_pRequestBuffer, nType);
                    break;

                case MSG_TYPE_BILL_KEY_REQ:
                case MSG_TYPE_DELETE_BILL_KEY_REQ:
                    bIsFieldSuppliedCatId = false;
                    nResult = writeBillKeyRequest(m_pRequestBuffer, nType);
                    break;

                // just for prevent fraud
                case MSG_TYPE_FOR_PREVENTING_FRAUD_CANCELLATION_REQ:
                    bIsFieldSuppliedCatId = false;
                    nResult = writeFraudCancellationRequest(m_pRequestBuffer, nType);
                    break;

                default:
                    break;
            }

            // When the porta CAT ID was used rather than the KEY_CAT_ID fallback, a non-empty
            // KEY_PORTA_STORE_INFO is appended after the body with its own 0x0D.
            if (bIsFieldSuppliedCatId) {
                if (m_vCatIdSupplier.isFallbackCatId() == false) {
                    String strPortaRawString = getHandler().getOptionalField(SessionManager.DataKey.KEY_PORTA_STORE_INFO, false);
                    if (strPortaRawString != null && strPortaRawString.isEmpty() == false) {
                        m_pRequestBuffer.appendString(strPortaRawString);
                        m_pRequestBuffer.addByte((byte) 0x0D);
                    }
                }
            }

            // Length patch: the 4 bytes at offset 0 are overwritten with size + 1 - 4 as 4 digits.
            // A 200-byte buffer gives "0197". This runs after the porta info is appended, so that
            // info is counted.
            m_pRequestBuffer.writeBytesLength(0, String.format("%04d", m_pRequestBuffer.size() + 1 - 4).getBytes(), 4);
        } catch (Exception ex) {
            // Exceptions are only logged. nResult keeps the writer's result if the failure came
            // afterwards, or RESULT_ERROR if the writer itself threw.
            LogHelper.logger.error(ex);
        }

        return nResult;
    }

    /**
     * Appends the fixed-width customer block used by bill-key messages, with a layout chosen by
     * the session deal type. String.format pads and truncates every field to its width.
     * Registration and deletion blocks are 300 bytes plus a 50-byte merchant filler; the approval,
     * register-and-approve and cancellation block is 335 plus 50. Other deal types write nothing,
     * and a null stream returns at once.
     */
    public void writeCustomerInfo(final PrinterCommandBuffer pStream) {
        if (pStream == null) return;

        /* 감테이커 유형코드 */
        String strCustomerTypeCode = "VB01";
        // The type code defaults to "VB01", and a session KEY_CUSTOMER_TYPE replaces it in upper
        // case. %4.4s right-justifies, so a 2-character code gets two leading spaces and a longer
        // one is cut to 4.
        if (getHandler().hasField(SessionManager.DataKey.KEY_CUSTOMER_TYPE)) {
            strCustomerTypeCode = getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_TYPE).toUpperCase();
        }

        String strMerchantFiller = null;

        // Registration sends name, id, email, phone, IP address and message; the bill key slot and
        // one 30-byte slot stay blank.
        if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_REGISTRATION) {
            /* 감테이커 유형코드 */
            pStream.appendString(String.format("%4.4s", strCustomerTypeCode));
            /* bill key */
            pStream.appendString(String.format("%-36.36s", ""));
            /* 감테이커 명 */
            pStream.appendString(String.format("%-30.30s", getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_NAME)));
            /* 생년월일 */
            pStream.appendString(String.format("%-20.20s", getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_ID)));
            /* 이메일 주소 */
            pStream.appendString(String.format("%-40.40s", getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_EMAIL)));
            /* 전화번호 */
            pStream.appendString(String.format("%-20.20s", getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_PHONE_NO)));
            /* 고객사 정보 */
            pStream.appendString(String.format("%-30.30s", ""));
            /* IP 정보 */
            pStream.appendString(String.format("%-20.20s", getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_IP_ADDRESS)));
            /* 텍스트 메세지 */
            pStream.appendString(String.format("%-100.100s", getHandler().getFieldValue(SessionManager.DataKey.KEY_RECEIVER_MESSAGE)));
            /* 가맹점 필러 */
            strMerchantFiller = String.format("%-50.50s", getHandler().getFieldValue(SessionManager.DataKey.KEY_MERCHANT_FILLER));
        } else if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_DELETE) {
            /* 감테이커 유형코드 */
            pStream.appendString(String.format("%4.4s", strCustomerTypeCode));
            /* bill key */
            pStream.appendString(String.format("%-36.36s", ""));
            /* 감테이커 명 */
            pStream.appendString(String.format("%-30.30s", getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_NAME)));
            /* 생년월일 */
            pStream.appendString(String.format("%-20.20s", getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_ID)));
            /* 이메일 주소 */
            pStream.appendString(String.format("%-40.40s", ""));
            /* IP 정보 */
            pStream.appendString(String.format("%-20.20s", getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_IP_ADDRESS)));
            /* 상품명 - 삭제사유 */
            pStream.appendString(String.format("%-50.50s", getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_REASON)));
            /* 텍스트 메세지 */
            pStream.appendString(String.format("%-100.100s", ""));
            /* 가맹점 필러 */
            strMerchantFiller = String.format("%-50.50s", getHandler().getFieldValue(SessionManager.DataKey.KEY_MERCHANT_FILLER));
        } else if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL
                || getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_REG_AND_APPRO
                || getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_CANCELLATION) {
            // This layout opens with 30 spaces and "SMTBK" as one 35-byte prefix, then blank slots
            // and a 50-byte goods name.
            pStream.appendString(String.format("%-30.30sSMTBK", ""));

            /* 감테이커 유형코드 */
            if (getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_REG_AND_APPRO) {
                // PAYMENT_DEAL_REG_AND_APPRO always sends "FR01", whatever KEY_CUSTOMER_TYPE
                // holds.
                pStream.appendString("FR01");
            } else {
                pStream.appendString(String.format("%4.4s", strCustomerTypeCode));
            }

            pStream.appendString(String.format("%-36.36s", ""));
            pStream.appendString(String.format("%-50.50s", ""));
            pStream.appendString(String.format("%-40.40s", ""));
            pStream.appendString(String.format("%-20.20s", ""));
            pStream.appendString(String.format("%-50.50s", getHandler().getFieldValue(SessionManager.DataKey.KEY_CUSTOMER_GOODS)));
            pStream.appendString(String.format("%-100.100s", ""));
            /* 가맹점 필러 */
            strMerchantFiller = String.format("%-50.50s", getHandler().getFieldValue(SessionManager.DataKey.KEY_MERCHANT_FILLER));
        } else {
            // Deal types not listed return before the merchant filler, so nothing at all is
            // appended.
            return;
        }

        // The 50-byte merchant filler closes every layout that reaches this point.
        pStream.appendString(strMerchantFiller);
    }

    /**
     * Writes the card-data block shared by most card writers. A no-card cancellation writes "CANC"
     * with the original date, a 6-byte value from KEY_PG_TRAN_SEQ and the approval number instead.
     */
    public void writeKeyInfo(final PrinterCommandBuffer pStream) throws Exception {
        // The normal block is a 4-byte key-type prefix, two 16-byte certificate ids, a 2-byte
        // fallback type, the Base64 of the track data with its 4-digit length, and a 10-byte
        // device serial.
        if (getHandler().getDealType() != SessionManager.DealType.PAYMENT_DEAL_NO_CARD_CANCELLATION) {
            {
                SessionManager.DriverAttribute nKeyType = SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_PUBLIC_KEY;
                String strFallbackFlag = getHandler().getDataValue(SessionManager.DataKey2.KEY_FALLBACK_FLAG);

                // The first driver attribute that is a key type wins; if none is present, the
                // PUBLIC_KEY default stays and "EN09" is written. A null attribute array throws
                // NoAttributeException before anything is written.
                SessionManager.DriverAttribute[] pAttributes = getHandler().getDriverInfo().getAttributes();
                if (pAttributes != null) {
                    for (SessionManager.DriverAttribute nAttribute : pAttributes) {
                        if (nAttribute == SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_PUBLIC_KEY || nAttribute == SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE) {
                            nKeyType = nAttribute;

                            break;
                        }
                    }
                } else {
                    throw new NoAttributeException();
                }

                switch (nKeyType) {
                    case DRV_ATTR_KEY_TYPE_PUBLIC_KEY:
                        pStream.appendBytesLength(EncAttrKeyType.DEF_ENC_ATTR_KEY_TYPE_PUBLIC_KEY.toString().getBytes(), 4);
                        break;

                    case DRV_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE:
                        pStream.appendBytesLength(EncAttrKeyType.DEF_ENC_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE.toString().getBytes(), 4);
                        break;

                    default:
                        break;
                }

                // At least one certificate id must exist, or EncryptedPasteException is thrown. A
                // missing id is replaced by 16 '#' characters so that both slots keep their width.
                if (!getHandler().hasData(SessionManager.DataKey2.KEY_CERT_ID_FIRST) && !getHandler().hasData(SessionManager.DataKey2.KEY_CERT_ID_SECOND)) {
                    throw new EncryptedPasteException();
                }

                if (getHandler().hasData(SessionManager.DataKey2.KEY_CERT_ID_FIRST))
                    pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_CERT_ID_FIRST).getBytes(), 16);
                else
                    pStream.appendBytesLength("################".getBytes(), 16);

                if (getHandler().hasData(SessionManager.DataKey2.KEY_CERT_ID_SECOND))
                    pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_CERT_ID_SECOND).getBytes(), 16);
                else
                    pStream.appendBytesLength("################".getBytes(), 16);

                // On fallback, the stored KEY_FALLBACK_TYPE is sent in 2 bytes; otherwise "00".
                if (strFallbackFlag.equals("FLAG_ON"))
                    pStream.appendBytesLength(getHandler().getDataValue(SessionManager.DataKey2.KEY_FALLBACK_TYPE).getBytes(), 2);
                else
                    pStream.appendBytesLength("00".getBytes(), 2);

                // KEY_TRACK2DATA is hex text that is turned into raw bytes and Base64-encoded
                // without line breaks. The raw bytes are wiped right after encoding, and the
                // encoded copy after it is written. For example, 40 hex characters give 20 bytes,
                // which encode to 28 characters, so "0028" precedes them.
                byte[] pBuffer = HexUtil.hexToBytes(getHandler().getDataValue(SessionManager.DataKey2.KEY_TRACK2DATA));

                byte[] pEncrypted = Base64.encode(pBuffer, Base64.NO_WRAP);
                ByteArrayUtils.secureWipe(pBuffer);

                pStream.appendBytesLength(String.format("%04d", pEncrypted.length).getBytes(), 4);

                pStream.appendBytesLength(pEncrypted, pEncrypted.length);

                // The device serial is also hex text, decoded and written in 10 bytes.
                pBuffer = HexUtil.hexToBytes(getHandler().getDataValue(SessionManager.DataKey2.KEY_DEVICE_SERIAL_HEX));
                pStream.appendBytesLength(pBuffer, 10);

                ByteArrayUtils.secureWipe(pEncrypted);
            }
        } else {
            // In this form no card data is sent: "CANC", the original date right-justified in 6,
            // then the sequence value and the approval number left-justified in 12.
            pStream.appendBytesLength("CANC".getBytes(), 4);
            pStream.appendBytesLength(String.format("%6s", getHandler().getField(SessionManager.DataKey.KEY_APP_DATE)).getBytes(), 6);
            pStream.appendBytesLength(String.format("%6s", getHandler().getField(SessionManager.DataKey.KEY_PG_TRAN_SEQ)).substring(6).getBytes(), 6);
            pStream.appendBytesLength(String.format("%-12s", getHandler().getOptionalField(SessionManager.DataKey.KEY_APP_NO, false)).getBytes(), 12);
        }
    }

    /**
     * Writes the 30-byte header every request starts with. It contains the 4-byte length
     * placeholder, the 3-byte header code, the 4-byte type, the 12-byte time, the 2-byte
     * separation and a 4-byte trailer, then 0x1C at offset 29. These are the offsets
     * findMessageType and the parsers rely on.
     */
    private void writeMessageHeader(final PrinterCommandBuffer pStream, final MessageType nType) {
        String strTransactionTime;
        String strTransactionSeparation;

        pStream.appendBytesLength(paddingCode.getBytes(), 4);

        // DCC approval deals send "DCA" once KEY_DCC_APPROVAL_FLAG is on and "DCQ" before that.
        // Otherwise the code is "POS", except for bonus requests with KEY_BONUS_TYPE "0", which
        // send "GSC".
        if (getHandler().hasConfig(SessionManager.ConfigKey.KEY_DCC_USE)
                && getHandler().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
            if (getHandler().getDataValue(SessionManager.DataKey2.KEY_DCC_APPROVAL_FLAG).equals("FLAG_ON")) {
                pStream.appendBytesLength(MessageHeader.MSG_HEADER_DCC_APPROVAL.getHeader().getBytes(), 3);
            } else {
                pStream.appendBytesLength(MessageHeader.MSG_HEADER_DCC_INQUIRY.getHeader().getBytes(), 3);
            }
        } else {
            if ("0".equals(getHandler().getFieldValue(SessionManager.DataKey.KEY_BONUS_TYPE))
                    && (nType == MessageType.MSG_TYPE_BONUS_APPROVAL_REQ
                    || nType == MessageType.MSG_TYPE_BONUS_APPROVAL_ONLINE_CANCELLATION_REQ
                    || nType == MessageType.MSG_TYPE_BONUS_APPROVAL_CANCELLATION_REQ
                    || nType == MessageType.MSG_TYPE_BONUS_INCREASE_REQ
                    || nType == MessageType.MSG_TYPE_BONUS_INCREASE_CANCELLATION_REQ)) {
                pStream.appendString("GSC");
            } else {
                pStream.appendBytesLength(MessageHeader.MSG_HEADER_POS.getHeader().getBytes(), 3);
            }
        }

        // Only the 4-character type is written here; the 2-character separation follows the time.
        pStream.appendBytesLength(nType.getType().getBytes(), 4);

        // online cancellations reuse the transaction time of the original request
        switch (nType) {
            case MSG_TYPE_MS_CREDIT_ONLINE_CANCELLATION_REQ:
            case MSG_TYPE_BC_QR_CREDIT_ONLINE_CANCELLATION_REQ:
            case MSG_TYPE_IC_CREDIT_ONLINE_CANCELLATION_REQ:
            case MSG_TYPE_CASH_ONLINE_CANCELLATION_REQ:
            case MSG_TYPE_BONUS_APPROVAL_ONLINE_CANCELLATION_REQ:
            case MSG_TYPE_BONUS_INCREASE_ONLINE_CANCELLATION_REQ:
                // The tag must have been set by an earlier non-cancellation header on this same
                // buffer. Without one the time is null, the getBytes call below throws, and
                // parseMessage logs the failure.
                strTransactionTime = (String) pStream.getTag();
                break;

            default:
                strTransactionTime = DateUtil.formatNow("yyMMddHHmmss");

                // A fresh request stamps yyMMddHHmmss (12 characters) and keeps it as the buffer
                // tag so that a later online cancellation can repeat it.
                pStream.setTag(strTransactionTime);
                break;
        }

        // KEY_TRAN_SEQ always equals the time written into the header.
        getHandler().setField(SessionManager.DataKey.KEY_TRAN_SEQ, strTransactionTime);

        pStream.appendBytesLength(strTransactionTime.getBytes(), 12);
        pStream.appendBytesLength(nType.getSeparation().getBytes(), 2);

        switch (nType) {
            case MSG_TYPE_BILL_KEY_MS_REG_APPRO_REQ:
            case MSG_TYPE_BILL_KEY_IC_REG_APPRO_REQ:
            case MSG_TYPE_BILL_KEY_REQ:
                // The bill-key registration types use "NFRG" as the 4-byte trailer, and VALUE_ZERO
                // pay requests use "ZERO".
                strTransactionSeparation = "NFRG";
                pStream.appendString(strTransactionSeparation);
                break;

            default:
                if (getHandler().getPaymentType() == SessionManager.PayType.PAYMENT_TYPE_PAY && getHandler().getPayChannel() == SessionManager.PayChannel.VALUE_ZERO) {
                    strTransactionSeparation = "ZERO";
                    pStream.appendString(strTransactionSeparation);
                } else {
                    // Otherwise the trailer is 'S' (0x53) when signature info is present or 'N'
                    // (0x4E) when it is not, followed by vanCode.
                    byte byteHeader = getHandler().getDataValue(SessionManager.DataKey2.KEY_SIGN_INFO).length() > 0 ? (byte) 0x53 : (byte) 0x4E;

                    pStream.addByte(byteHeader);
                    pStream.appendBytesLength(vanCode.getBytes(), 3);
                }

                break;
        }

        // This separator falls at offset 29, the first byte every parser checks.
        pStream.addByte((byte) 0x1C);
    }

    /**
     * Each constant pairs a 4-character message type with a 2-character separation.
     * writeMessageHeader sends both, and findMessageType matches on both. Online cancellation
     * types share a type with their approvals and differ only in separation.
     */
    public enum MessageType {
        MSG_TYPE_MS_CREDIT_APPROVAL_REQ("0200", "10"), //카드사 승인 요청
        MSG_TYPE_MS_CREDIT_APPROVAL_RES("0210", "10"), //카드사 승인 응답

        MSG_TYPE_MS_CREDIT_ONLINE_CANCELLATION_REQ("0200", "15"),
        MSG_TYPE_MS_CREDIT_CANCELLATION_REQ("0420", "11"), //카드사 거래 취소 요청
        MSG_TYPE_MS_CREDIT_CANCELLATION_RES("0430", "11"), //카드사 거래 취소 응답

        MSG_TYPE_IC_CREDIT_APPROVAL_REQ("6200", "60"), //카드사 승인 요청
        MSG_TYPE_IC_CREDIT_ONLINE_CANCELLATION_REQ("6200", "68"),
        MSG_TYPE_IC_CREDIT_APPROVAL_RES("6210", "60"), //카드사 승인 응답

        MSG_TYPE_IC_CREDIT_CANCELLATION_REQ("6420", "64"), //카드사 거래 취소 요청
        MSG_TYPE_IC_CREDIT_CANCELLATION_RES("6430", "64"), //카드사 거래 취소 응답

        MSG_TYPE_BC_QR_CREDIT_APPROVAL_REQ("6200", "63"), //카드사 승인 요청
        MSG_TYPE_BC_QR_CREDIT_ONLINE_CANCELLATION_REQ("6200", "68"),
        MSG_TYPE_BC_QR_CREDIT_APPROVAL_RES("6210", "63"), //카드사 승인 응답

        MSG_TYPE_BC_QR_CREDIT_CANCELLATION_REQ("6420", "64"), //카드사 거래 취소 요청
        MSG_TYPE_BC_QR_CREDIT_CANCELLATION_RES("6430", "64"), //카드사 거래 취소 응답

        MSG_TYPE_CASH_APPROVAL_TYPE_REQ("0200", "01"), //현금 승인 요청
        MSG_TYPE_CASH_CANCELLATION_TYPE_REQ("0420", "02"), //현금 승인취소 요청
        MSG_TYPE_CASH_APPROVAL_TYPE_RES("0210", "01"), //현금 승인 응답
        MSG_TYPE_CASH_CANCELLATION_TYPE_RES("0430", "02"), //현금 승인취소 응답
        MSG_TYPE_CASH_ONLINE_CANCELLATION_REQ("0200", "05"),

        MSG_TYPE_WORKING_KEY_DL_REQ("0240", "90"),
        MSG_TYPE_WORKING_KEY_DL_RES("0250", "90"),

        MSG_TYPE_AUTHENTICATION_STORE_REQ("0200", "90"),
        MSG_TYPE_AUTHENTICATION_STORE_RES("0210", "90"),

        MSG_TYPE_BONUS_INCREASE_REQ("0200", "40"),
        MSG_TYPE_BONUS_INCREASE_RES("0210", "40"),
        MSG_TYPE_BONUS_INCREASE_ONLINE_CANCELLATION_REQ("0420", "45"),
        MSG_TYPE_BONUS_INCREASE_CANCELLATION_REQ("0420", "41"),
        MSG_TYPE_BONUS_INCREASE_CANCELLATION_RES("0430", "41"),

        MSG_TYPE_BONUS_USE_REQ("0200", "42"),
        MSG_TYPE_BONUS_USE_RES("0210", "42"),
        MSG_TYPE_BONUS_USE_ONLINE_CANCELLATION_REQ("0420", "46"),
        MSG_TYPE_BONUS_USE_CANCELLATION_REQ("0420", "43"),
        MSG_TYPE_BONUS_USE_CANCELLATION_RES("0430", "43"),

        /**
         * The BONUS_APPROVAL group repeats the pairs of the BONUS_USE group exactly, so replies
         * always resolve to the BONUS_USE constants, which processMessage routes to the same
         * parser.
         */
        MSG_TYPE_BONUS_APPROVAL_REQ("0200", "42"),
        MSG_TYPE_BONUS_APPROVAL_RES("0210", "42"),
        MSG_TYPE_BONUS_APPROVAL_ONLINE_CANCELLATION_REQ("0420", "46"),
        MSG_TYPE_BONUS_APPROVAL_CANCELLATION_REQ("0420", "43"),
        MSG_TYPE_BONUS_APPROVAL_CANCELLATION_RES("0430", "43"),

        MSG_TYPE_BONUS_INQUIRY_REQ("0200", "44"),
        MSG_TYPE_BONUS_INQUIRY_RES("0210", "44"),

        MSG_TYPE_BILL_KEY_REQ("1100", "40"),
        MSG_TYPE_BILL_KEY_RES("1110", "40"),

        MSG_TYPE_DELETE_BILL_KEY_REQ("1100", "41"),
        MSG_TYPE_DELETE_BILL_KEY_RES("1110", "41"),

        /**
         * The bill-key registration-approval types reuse the MS and IC credit pairs. Only the
         * "NFRG" trailer distinguishes the non-cancellation requests, and their replies resolve to
         * the credit constants.
         */
        MSG_TYPE_BILL_KEY_MS_REG_APPRO_REQ("0200", "10"),
        MSG_TYPE_BILL_KEY_MS_REG_APPRO_RES("0210", "10"),
        MSG_TYPE_BILL_KEY_MS_REG_APPRO_ONLINE_CANCELLATION_REQ("0200", "15"),

        MSG_TYPE_BILL_KEY_IC_REG_APPRO_REQ("6200", "60"),
        MSG_TYPE_BILL_KEY_IC_REG_APPRO_RES("6210", "60"),
        MSG_TYPE_BILL_KEY_IC_REG_APPRO_ONLINE_CANCELLATION_REQ("6200", "68"),

        MSG_TYPE_FOR_PREVENTING_FRAUD_CANCELLATION_REQ("0240", "91"),
        MSG_TYPE_FOR_PREVENTING_FRAUD_CANCELLATION_RES("0250", "91");

        private final String m_strMessageSeparation;
        private final String m_strMessageType;

        MessageType(final String p_strMessageType, final String p_strMessageSeparation) {
            m_strMessageType = p_strMessageType;
            m_strMessageSeparation = p_strMessageSeparation;
        }

        public String getSeparation() {
            return m_strMessageSeparation;
        }

        public String getType() {
            return m_strMessageType;
        }
    }

    /**
     * Single-method source of the CAT ID for the writers. parseMessage passes CatIdSource::get, so
     * the writers never see the fallback flag.
     */
    @FunctionalInterface
    interface StringSupplier {
        String get();
    }

    /**
     * Prefers the porta CAT ID and falls back to KEY_CAT_ID, recording which one was used.
     * parseMessage reads that record to decide whether to append porta store info.
     */
    static class CatIdSource implements StringSupplier {
        boolean usedFallbackCatId = false;
        String catId;

        public CatIdSource(SessionManager handler) {
            String portaCatId = handler.getField(SessionManager.DataKey.KEY_PORTA_CAT_ID);

            catId = portaCatId;

            // An empty porta CAT ID counts as absent, the same as null.
            if (portaCatId == null || portaCatId.isEmpty()) {
                catId = handler.getField(SessionManager.DataKey.KEY_CAT_ID);
                usedFallbackCatId = true;
            }
        }

        public boolean isFallbackCatId() {
            return usedFallbackCatId;
        }

        @Override
        public String get() {
            return catId;
        }
    }

    /**
     * Three-character codes for the header slot at offsets 4-6. writeMessageHeader also writes the
     * literal "GSC" into that slot without a constant here.
     */
    public enum MessageHeader {
        MSG_HEADER_POS("POS"),
        MSG_HEADER_DCC_INQUIRY("DCQ"),
        MSG_HEADER_DCC_APPROVAL("DCA");

        private final String m_strMessageHeader;

        MessageHeader(final String p_strMessageHeader) {
            m_strMessageHeader = p_strMessageHeader;
        }

        public String getHeader() {
            return m_strMessageHeader;
        }
    }

    /**
     * Four-character prefix that opens the writeKeyInfo block, chosen from the driver's key-type
     * attribute. toString returns the prefix, which is what gets written.
     */
    public enum EncAttrKeyType {
        DEF_ENC_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE("EN07"),
        DEF_ENC_ATTR_KEY_TYPE_PUBLIC_KEY("EN09");

        private final String m_strPrefix;

        EncAttrKeyType(final String p_strPrefix) {
            m_strPrefix = p_strPrefix;
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }
    }
}
