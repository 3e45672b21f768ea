/*
 * Builds outgoing frames for a card dongle and decodes the frames it sends back. An outgoing frame
 * is a command byte, an optional sub-command byte, then either a TLV block or a few fixed bytes.
 * An incoming frame is matched to a Command by its first one or two bytes and then sent to a
 * handler that writes its result into the SessionManager. Commands this class does not handle go
 * to DongleProtocol. The session keys tie it to SpMessageHandler: handleCvmResult stores
 * KEY_RANDOM_CARD_NO, which the encrypted-PIN request reads, and the CVM callback reply reads
 * KEY_ENC_PIN_VALUE, which the encrypted-PIN response reads into.
 */
package service.vcat.smartro.com.protocol;

import android.annotation.SuppressLint;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.data.TlvContainer;
import service.vcat.smartro.com.vcat.ui.util.DateUtil;
import service.vcat.smartro.com.utility.HexUtil;

@SuppressLint("DefaultLocale")
public class SpIsoProtocol extends DongleProtocol
{
    public SpIsoProtocol(SessionManager psObj)
    {
        super(psObj);
    }

    /**
     * Adds the tag/value pairs shared by the transaction commands. A null container is ignored and
     * nothing is added.
     */
    private void addTransactionFields(TlvContainer tlv)
    {
        if(tlv != null)
        {
            // The total amount is zero-padded to 12 digits, so 15000 is added as "000000015000".
            tlv.addHex(0x9F02 , String.format("%012d", getHandler().getNumber(SessionManager.DataKey.KEY_TOTAL_AMOUNT)));
            tlv.addHex(0x9F78, "WORKING_KEY_HEX_PLACEHOLDER"); // 고정
            tlv.addHex(0x9F79, "30"); // 고정
            // Date (yyMMdd) and time (HHmmss) are taken from the clock at the moment the frame is
            // built, not from session data.
            tlv.addHex(0x9A, DateUtil.formatNow("yyMMdd"));
            tlv.addHex(0x9F21, DateUtil.formatNow("HHmmss"));
            tlv.addHex(0xDF51, "99"); // 고정
            tlv.addHex(0xDF52, "60"); // 고정
            tlv.addHex(0xDF54, "01"); // 고정
        }
    }

    @Override
    public ResultCode processMessage(PrinterCommandBuffer psBuf, Object psCommand)
    {
        ResultCode psRc = ResultCode.RESULT_GOOD;

        try
        {
            // Offset of the first payload byte. It stays 1 when only the command byte matched and
            // becomes 2 when a command plus sub-command entry matched.
            int subCommand = 1;

            Command command = null;
            byte prefix = psBuf.getByte(0);

            // A command without sub command is only a candidate; a later entry may still match
            for (Command e : Command.values())
            {
                if (e.getCommand() == prefix)
                {
                    // A command plus sub-command match breaks out of the loop, so it overrides any
                    // candidate found before it. Among entries without a sub command, the last
                    // matching one in declaration order is kept.
                    if (e.getSubCommand() != null)
                    {
                        // The second byte is read only when an entry with a sub command shares the
                        // prefix. A one-byte frame can then throw here, and the catch reports that
                        // as a failed analysis.
                        byte subPrefix = psBuf.getByte(1);

                        if (e.getSubCommand() == subPrefix)
                        {
                            command = e;
                            subCommand = 2;
                            break;
                        }
                    }
                    else
                    {
                        command = e;
                    }
                }
            }

            if (command == null)
            {
                throw new MessageTypeNotFoundException();
            }

            switch (command)
            {
            case CMD_TRANSACTION:
            case CMD_TRANSACTION_CANCEL:
                psRc = analyzeTransaction(psBuf, subCommand);
                break;
            case CMD_DONGLE_CALLBACK:
                psRc = handleInterrupt(psBuf, subCommand);
                break;
            case CMD_DONGLE_CVM_CALLBACK:
                psRc = handleCvmResult(psBuf, subCommand);
                break;
            case CMD_CHANGE_POWER_SAVE_MODE:
                // The power-save reply carries a single result byte directly after the header. Any
                // value other than the success code gives RESULT_ERROR.
                if(psBuf.getByte(subCommand) == ResponseCode.RESCODE_SUCCESS_DATA.getResCode())
                {
                    psRc = ResultCode.RESULT_GOOD;
                }
                else
                {
                    psRc = ResultCode.RESULT_ERROR;
                }

                break;
            default:
                // Command entries not listed above are decoded by DongleProtocol, which receives
                // the same buffer and command object.
                psRc = super.processMessage(psBuf, psCommand);
            }
        }
        catch (Exception ex)
        {
            // Every exception lands here, including MessageTypeNotFoundException for an unknown
            // prefix and buffer reads past the end.
            psRc = ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
            LogHelper.logger.error(ex);
        }

        return psRc;
    }

    @Override
    public ResultCode parseMessage(PrinterCommandBuffer psBuf, Object psCommand)
    {
        ResultCode psRc = ResultCode.RESULT_ERROR;

        if (psCommand == null)
        {
            return psRc;
        }

        try
        {
            Command command = (Command) psCommand;
            TlvContainer tlv = new TlvContainer();

            // The D3 two-byte-length attribute is checked first, so it wins when both attributes
            // are set. With neither attribute set, the container keeps its default length format.
            if(getHandler().getDriverAttributes().hasAttribute(SessionManager.DriverAttribute.DRV_ATTR_TLV_D3_TAG_2BYTES_LENGTH))
            {
                tlv.setLengthFormat(TlvContainer.TlvFormat.ATTR_8BIT_LENGTH_AND_D3_2BYTES_LENGTH);
            }
            else if(getHandler().getDriverAttributes().hasAttribute(SessionManager.DriverAttribute.DRV_ATTR_TLV_8BIT_LENGTH))
            {
                tlv.setLengthFormat(TlvContainer.TlvFormat.ATTR_8BIT_LENGTH);
            }

            // The header goes into the buffer before the switch, so each branch below only appends
            // the payload.
            psBuf.addByte(command.getCommand());

            if (command.getSubCommand() != null)
            {
                psBuf.addByte(command.getSubCommand());
            }

            switch (command)
            {
                case CMD_TRANSACTION:
                case CMD_TRANSACTION_CANCEL:
                    // A cancel adds tag 0xDF58 before the shared fields. Apart from that, it is
                    // built the same way as a normal transaction.
                    if(command == Command.CMD_TRANSACTION_CANCEL)
                    {
                        tlv.addHex(0xDF58, "01");
                    }

                    addTransactionFields(tlv);

                    psBuf.appendBytes(tlv.toBytes());
                    psRc = ResultCode.RESULT_GOOD;

                    break;
                case CMD_TRANSACTION_MODIFIED_A4:
                    addTransactionFields(tlv);
                    // This variant adds the session's fallback option under tag 0xA4 after the
                    // shared fields.
                    tlv.addHex(0xA4, getHandler().getData(SessionManager.DataKey2.KEY_FALLBACK_OPTION));

                    psBuf.appendBytes(tlv.toBytes());
                    psRc = ResultCode.RESULT_GOOD;
                    break;
                case CMD_DONGLE_CALLBACK:
                    // The interrupt callback is acknowledged with a single zero byte after the
                    // header.
                    psBuf.addByte((byte) 0);
                    psRc = ResultCode.RESULT_GOOD;
                    break;
                case CMD_DONGLE_CVM_CALLBACK:
                    psBuf.addByte((byte) 0);

                    String strPin = getHandler().getData(SessionManager.DataKey2.KEY_ENC_PIN_VALUE);

                    // The encrypted PIN is hex-decoded and appended only when one is stored.
                    // Otherwise the reply is just the header and the zero byte.
                    if(strPin != null && strPin.isEmpty() == false)
                    {
                        psBuf.appendBytes(HexUtil.hexToBytes(getHandler().getData(SessionManager.DataKey2.KEY_ENC_PIN_VALUE)));
                    }

                    psRc = ResultCode.RESULT_GOOD;
                    break;
                case CMD_CHANGE_POWER_SAVE_MODE:
                    String strTimeout = getHandler().getString(SessionManager.DataKey.KEY_POWER_SAVE_MODE_TIMEOUT, false);

                    // Only "FF" and "00" are accepted. Any other value returns
                    // RESULT_INVALID_SENT_MESSAGE with the header bytes already in the buffer.
                    if ("FF".equals(strTimeout) == false && "00".equals(strTimeout) == false)
                    {
                        return ResultCode.RESULT_INVALID_SENT_MESSAGE;
                    }

                    // With timeout "FF" this appends the ASCII text "00002FF".
                    psBuf.appendString(String.format("00002%s", strTimeout));
                    psRc = ResultCode.RESULT_GOOD;
                    break;
                default:
                    // The header written above is discarded so that DongleProtocol builds its
                    // frame from an empty buffer.
                    psBuf.clear();
                    psRc = super.parseMessage(psBuf, psCommand);
            }
        }
        catch (Exception ex)
        {
            LogHelper.logger.error(ex);
            psRc = ResultCode.RESULT_ERROR;
        }

        return psRc;
    }

    /**
     * Decodes the dongle's cardholder-verification callback. The status byte sits at nOffset, and
     * for PIN requests 8 card bytes follow it. The method returns
     * RESULT_FAILED_TO_ANALYZING_MESSAGE unless the status is recognised and every read succeeds.
     */
    protected ResultCode handleCvmResult(PrinterCommandBuffer psBuf, int nOffset)
    {
        ResultCode psRc = ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;

        try
        {
            switch (psBuf.getByte(nOffset))
            {
                case 0x10:
                    psRc = ResultCode.RESULT_GOOD;
                    break;
                case '\006':
                {
                    // The 8 card bytes become 16 hex characters, and the ASCII bytes of those
                    // characters are passed to toHexString. SpMessageHandler reads the stored
                    // value back through hexToBytes and toAsciiString.
                    String sBuff = HexUtil.toHexString(psBuf.subBytes(nOffset + 1, 8));
                    getHandler().setData(SessionManager.DataKey2.KEY_RANDOM_CARD_NO, HexUtil.toHexString(sBuff.getBytes(), 0, 16));
                    // Status 6 asks for an online PIN and status 7 asks for an offline PIN. Both
                    // store the card bytes in the same way and differ only in the result code
                    // returned.
                    psRc = ResultCode.RESULT_NEED_TO_INPUT_ONLINE_PIN;
                }
                break;
                case '\007':
                {
                    String sBuff = HexUtil.toHexString(psBuf.subBytes(nOffset + 1, 8));
                    getHandler().setData(SessionManager.DataKey2.KEY_RANDOM_CARD_NO, HexUtil.toHexString(sBuff.getBytes(), 0, 16));
                    psRc = ResultCode.RESULT_NEED_TO_INPUT_OFFLINE_PIN;
                }
                break;
                default:
                    // Any other status leaves the default failure result.
                    break;
            }
        }
        catch (Exception ex)
        {
            LogHelper.logger.error(ex);
        }

        return psRc;
    }

    /**
     * Maps the interrupt code at nOffset to a session interrupt type. Codes it does not recognise
     * set no interrupt.
     */
    protected ResultCode handleInterrupt(PrinterCommandBuffer psBuf, int nOffset)
    {
        byte bCommand = psBuf.getByte(nOffset);

        switch (bCommand)
        {
            case '\001':
                getHandler().setInterrupt(SessionManager.InterruptType.INTERRUPT_READING_CARD);
                break;
            case '\002':
                getHandler().setInterrupt(SessionManager.InterruptType.INTERRUPT_IC_CARD_SHOULD_BE_INSERTED);
                break;
            case '\003':
                getHandler().setInterrupt(SessionManager.InterruptType.INTERRUPT_NEEDS_TO_FALLBACK_TRANSACTION);
                break;
            case (byte) 0xC1:
                getHandler().setInterrupt(SessionManager.InterruptType.INTERRUPT_CARD_INSERTED_TO_DEVICE);
                break;
            default:
                break;
        }

        // This result is returned for every code, known or not. The zero-byte acknowledgement
        // itself is built by parseMessage for CMD_DONGLE_CALLBACK.
        return ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT_WITH_RESPOND;
    }
}
