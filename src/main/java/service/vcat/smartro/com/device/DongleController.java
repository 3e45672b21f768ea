/*
 * Drives a card-reading payment device through the SchemeController helpers. executeCommand2 opens
 * or reuses a device channel, maps each command type to a dongle protocol command, and then keeps
 * or closes the driver. For main processing it refreshes device info, may cancel IC status for a
 * continuous transaction, and calls runTransaction. runTransaction picks a transaction command
 * from the payment and deal type, then loops on device responses for PIN entry, fallback and
 * interrupts. initializeDongle runs after each successful connect: it resets the device, reads its
 * info, and stores the resolved dongle model, with key-type attributes and the bound driver, in
 * the session manager. All shared state (model, status codes, string flags, results) lives in the
 * session manager.
 */
package service.vcat.smartro.com.device;

import static service.vcat.smartro.com.CommunicationController.CommandType.COMMAND_CHECKING_KEY;
import static service.vcat.smartro.com.CommunicationController.CommandType.COMMAND_DELIVER_2ND_GEN_AC;
import static service.vcat.smartro.com.CommunicationController.CommandType.COMMAND_MAIN_PROCESSING;
import static service.vcat.smartro.com.CommunicationController.CommandType.COMMAND_POST_PROCESSING;
import static service.vcat.smartro.com.CommunicationController.CommandType.COMMAND_VERIFYING_KEY;
import static service.vcat.smartro.com.CommunicationController.ResultCode.RESULT_ERROR;
import static service.vcat.smartro.com.CommunicationController.ResultCode.RESULT_GOOD;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.driver.UsbBulkPrintingDriver;
import service.vcat.smartro.com.protocol.DongleProtocol;
import service.vcat.smartro.com.protocol.SpIsoProtocol;
import service.vcat.smartro.com.protocol.SpMessageHandler;
import service.vcat.smartro.com.scheme.SchemeController;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.HexUtil;

/**
 * Declares no fields of its own. The driver, listener, channel and session state all come through
 * the SchemeController accessors, so every step here reads or writes that inherited state.
 */
public class DongleController extends SchemeController {

    /**
     * Brings a freshly connected device to a known state and publishes its model. It returns the
     * last device result, or RESULT_PSS_DOES_NOT_EXIST when the sign pad reports an unrecognised
     * injection state. The early returns leave the previously stored dongle model untouched.
     */
    private CommunicationController.ResultCode initializeDongle() {
        CommunicationController.ResultCode resultCode;
        SessionManager.DongleModel2 dongleModel2 = null;

        if (super.getListener() instanceof SpIsoProtocol) {
            // Replaces the listener with a new SpIsoProtocol bound to the current session manager,
            // so later dongle requests in this session go through that new instance.
            super.setListener(new SpIsoProtocol(super.getSessionManager()));

            DongleProtocol.Command command = DongleProtocol.Command.CMD_SEC_DONGLE_CONTROL_GETTING_INFO;
            // The info request is tried first. Only when it fails is the device reset and the
            // request repeated once. A second failure is returned without storing a model.
            resultCode = super.requestDongleCommand(command);

            if (resultCode != RESULT_GOOD) {
                resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_RESET);
                if (resultCode != RESULT_GOOD) {
                    return resultCode;
                }

                resultCode = super.requestDongleCommand(command);
                if (resultCode != RESULT_GOOD) {
                    return resultCode;
                }
            } else {
                // The model is resolved from the name stored under KEY_DONGLE_MODEL_NAME once the
                // info request has succeeded.
                dongleModel2 = super.getSessionManager().getDongleModelByName(super.getSessionManager().getString(SessionManager.DataKey2.KEY_DONGLE_MODEL_NAME));
            }
        } else {
            // For other listeners a reset comes first. If it fails, a sign pad init request is
            // tried instead, and only a failure of both aborts. The info request afterwards must
            // succeed.
            resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_RESET);

            if (resultCode != RESULT_GOOD) {
                SpMessageHandler.SpRequestCode requestCode = SpMessageHandler.SpRequestCode.SP_INIT_REQ;
                SpMessageHandler.SpResponseCode responseCode = SpMessageHandler.SpResponseCode.SP_INIT_RES;
                resultCode = super.executeSignPadCommand(requestCode, responseCode);

                if (resultCode != RESULT_GOOD) {
                    return resultCode;
                }
            }

            resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_SEC_DONGLE_CONTROL_GETTING_INFO);
            if (resultCode != RESULT_GOOD) {
                return resultCode;
            }

            dongleModel2 = super.getSessionManager().getDongleModelByName(super.getSessionManager().getString(SessionManager.DataKey2.KEY_DONGLE_MODEL_NAME));
        }

        // A null model, whether from an unknown name or from a path that did not look it up,
        // becomes the general dongle default. This keeps the attribute calls below from working on
        // null.
        if(dongleModel2 == null) {
            dongleModel2 = SessionManager.DongleModel2.INIT_SMT_GENERAL_DONGLE;
        }
        // The model's reset runs before any driver attribute is added or removed, so the attribute
        // edits below are the last changes before the model is stored.
        dongleModel2.reset();

        // Swaps the ask-the-device marker for a concrete key-type attribute. The key type is taken
        // from the sign pad's PSS injection status.
        if (dongleModel2.hasDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_NEED_TO_ASK_TO_DEVICE)) {
            dongleModel2.removeDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_NEED_TO_ASK_TO_DEVICE);

            SpMessageHandler.SpRequestCode requestCode = SpMessageHandler.SpRequestCode.SP_CHK_INJ_PSS_REQ;
            SpMessageHandler.SpResponseCode responseCode = SpMessageHandler.SpResponseCode.SP_CHK_INJ_PSS_RES;
            // The query result is kept apart from resultCode. A failed query therefore does not
            // change what this method returns; it only leaves bFlag false.
            CommunicationController.ResultCode pssResultCode = super.executeSignPadCommand(requestCode, responseCode);

            boolean bFlag = false;
            if (pssResultCode == RESULT_GOOD) {
                SpMessageHandler.PssInjectionStatus[] values = SpMessageHandler.PssInjectionStatus.values();
                int nLength = values.length;
                for (int i = 0; i < nLength; i++) {
                    SpMessageHandler.PssInjectionStatus injectionStatus = values[i];
                    String strPrefix = injectionStatus.getPrefix();

                    // Each injection status is compared by its prefix with the string stored under
                    // KEY_PSS_STATUS. The first match decides the key type, and the outer break
                    // stops the scan.
                    if (strPrefix.equals(super.getSessionManager().getString(SessionManager.DataKey2.KEY_PSS_STATUS))) {
                        bFlag = true;

                        switch (injectionStatus) {
                            case PSS_WAS_INJECTED:
                            case PSS_WAS_INJECTED_BY_INDIVIDUAL_KEY:
                                dongleModel2.addDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE);
                                break;
                            case PSS_WAS_INJECTED_BY_PUBLIC_KEY:
                                dongleModel2.addDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_PUBLIC_KEY);
                                break;
                            // A matched status that is not one of the injected kinds sets the
                            // return code to RESULT_PSS_DOES_NOT_EXIST. The model is still bound
                            // and stored below, and bFlag stays true, so no default key type is
                            // added.
                            default:
                                resultCode = CommunicationController.ResultCode.RESULT_PSS_DOES_NOT_EXIST;
                                break;
                        }
                        break;
                    }
                }
            }

            // When the query fails or no prefix matches, the key type defaults to
            // individual-each-device.
            if (!bFlag) {
                dongleModel2.addDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE);
            }
        } else if (dongleModel2.hasDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_CHECK_KEY_WITH_INTERFACE)) {
            dongleModel2.removeDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_NEED_TO_ASK_TO_DEVICE);

            SessionManager.DriverAttribute driverAttribute ;
            // The key type follows the driver class. A UsbBulkPrintingDriver gets the public-key
            // attribute; any other driver gets individual-each-device.
            if (super.getDriver() instanceof UsbBulkPrintingDriver) {
                driverAttribute = SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_PUBLIC_KEY;
            } else {
                driverAttribute = SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_INDIVIDUAL_EACH_DEVICE;
            }
            dongleModel2.addDriverAttribute(driverAttribute);
        }

        // Binding the driver before storing the model matters: executeCommand2 later reopens the
        // channel for second-generation AC and post-processing from
        // getDongleModel().getDriver().getChannelInfo().
        dongleModel2.bindDriver(super.getDriver());
        super.getSessionManager().setDongleModel(dongleModel2);

        return resultCode;
    }

    /**
     * Runs one card transaction on the device and returns the last result code. Every failure is
     * raised as an exception and caught below, which only logs it. Whatever resultCode held at the
     * throw is what the caller receives, and RESULT_ERROR is returned if nothing was assigned yet.
     */
    private CommunicationController.ResultCode runTransaction() {
        CommunicationController.ResultCode resultCode = RESULT_ERROR;

        DongleProtocol.Command commandToDngle;
        String strMaskedCardNo;

        try {
            // Chooses the first command. Cash and bonus use the modified A4 transaction with
            // fallback option "02". Credit approval and cancellation use the plain and cancel
            // commands. Both bill-key registration deals use the plain transaction. Any other
            // combination throws while the result is still RESULT_ERROR.
            switch (super.getSessionManager().getPaymentType()) {
                case PAYMENT_TYPE_CASH:
                case PAYMENT_TYPE_BONUS:
                    commandToDngle = DongleProtocol.Command.CMD_TRANSACTION_MODIFIED_A4;
                    super.getSessionManager().putString(SessionManager.DataKey2.KEY_FALLBACK_OPTION, "02");
                    break;
                case PAYMENT_TYPE_CREDIT:
                    switch (super.getSessionManager().getDealType()) {
                        case PAYMENT_DEAL_APPROVAL:
                            commandToDngle = DongleProtocol.Command.CMD_TRANSACTION;
                            break;
                        case PAYMENT_DEAL_CANCELLATION:
                            commandToDngle = DongleProtocol.Command.CMD_TRANSACTION_CANCEL;
                            break;
                        default:
                            throw new Exception("Unknown PaymentDeal()! [" + super.getSessionManager().getDealType().toString() + "]");
                    }
                    break;
                case PAYMENT_TYPE_BILL_KEY:
                    switch (super.getSessionManager().getDealType()) {
                        case PAYMENT_DEAL_REGISTRATION:
                            commandToDngle = DongleProtocol.Command.CMD_TRANSACTION;
                            break;
                        case PAYMENT_DEAL_REG_AND_APPRO:
                            commandToDngle = DongleProtocol.Command.CMD_TRANSACTION;
                            break;
                        default:
                            throw new Exception("Unknown PaymentDeal()! [" + super.getSessionManager().getDealType().toString() + "]");
                    }
                    break;
                default:
                    throw new Exception("Unknown PaymentType()! [" + super.getSessionManager().getPaymentType().toString() + "]");
            }

            super.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_DONGLE);

            // SpIso path: the command is sent once, then each loop pass receives one device
            // response and reacts to it. The loop ends normally only on RESULT_GOOD; every other
            // exit is an exception.
            if (super.getListener() instanceof SpIsoProtocol) {
                resultCode = super.sendDongleCommand(commandToDngle);
                if (resultCode != RESULT_GOOD) {
                    throw new Exception("sendMessage(emCommand ERROR!");
                }

                boolean bSendMessage = true;
                // Records that a fallback callback was sent. A card-ejected interrupt after that
                // point must not resend the original transaction.
                boolean bAlreadySentFallback = false;
                while (bSendMessage) {
                    resultCode = super.runDongleCommand(commandToDngle, false);
                    LogHelper.logger.debug(String.format("receiveMessage() Result = [%s]", resultCode.toString()));

                    switch (resultCode) {
                        case RESULT_GOOD:
                            bSendMessage = false;
                            break;
                        case RESULT_NEED_TO_INPUT_OFFLINE_PIN:
                        case RESULT_NEED_TO_INPUT_ONLINE_PIN:
                            // A PIN request is answered with a CVM callback after the user enters
                            // the PIN. The loop then receives the device's next response.
                            resultCode = super.getUserPin();
                            if (resultCode != RESULT_GOOD) {
                                throw new Exception("processCVM() ERROR!");
                            }

                            resultCode = super.sendDongleCommand(DongleProtocol.Command.CMD_DONGLE_CVM_CALLBACK);
                            if (resultCode != RESULT_GOOD) {
                                throw new Exception("sendMessage(DongleCommand.CMD_DONGLE_CVM_CALLBACK_CONFIRM) ERROR!");
                            }

                            break;
                        case RESULT_NEED_TO_FALLBACK:
                            // With IGNORE_FALLBACK the device is reset and the original
                            // transaction is resent, asking for the IC card to be dipped again.
                            // Otherwise a fallback callback is sent. Its result is not checked,
                            // because the next receive overwrites resultCode.
                            if (super.getSessionManager().hasAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_IGNORE_FALLBACK)) {
                                super.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_DIPPING_IC_CARD_AGAIN);
                                resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_RESET);

                                if (resultCode == RESULT_GOOD) {
                                    resultCode = super.sendDongleCommand(commandToDngle);
                                    if (resultCode != RESULT_GOOD) {
                                        throw new Exception("sendMessage(emCommand ERROR!");
                                    }
                                } else {
                                    throw new Exception("processCVM() ERROR in processing [IGNORE_FALLBACK] !");
                                }
                            } else {
                                super.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_FALLBACK);
                                resultCode = super.sendDongleCommand(DongleProtocol.Command.CMD_DONGLE_CALLBACK);
                                bAlreadySentFallback = true;
                            }
                            break;
                        // The device expects an answer, so the callback is sent before the
                        // interrupt is processed. The interrupt type returned by processInterrupt,
                        // not the stored one, picks the reaction below.
                        case RESULT_OCCUR_FACTITIOUS_INTERRUPT_WITH_RESPOND: {
                            DongleProtocol.Command dongleCommand = DongleProtocol.Command.CMD_DONGLE_CALLBACK;
                            resultCode = super.sendDongleCommand(dongleCommand);

                            SessionManager.InterruptType interruptType = super.getSessionManager().getInterrupt();
                            interruptType = super.getSessionManager().processInterrupt(interruptType);

                            switch (interruptType) {
                                case INTERRUPT_DEVICE_POWER_WAS_GONE_OUT:
                                    // Setting resultCode before the throw makes
                                    // RESULT_CONNECTION_HAS_BEEN_SUSPENDED the returned value,
                                    // since the catch block only logs.
                                    resultCode = CommunicationController.ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                                    throw new Exception("Device power was gone out.");
                                // Same choice as the RESULT_NEED_TO_FALLBACK case: re-dip with a
                                // reset and resend, or send the fallback callback and mark it
                                // sent.
                                case INTERRUPT_NEEDS_TO_FALLBACK_TRANSACTION:
                                    if (super.getSessionManager().hasAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_IGNORE_FALLBACK)) {
                                        super.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_DIPPING_IC_CARD_AGAIN);
                                        resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_RESET);

                                        if (resultCode == RESULT_GOOD) {
                                            resultCode = super.sendDongleCommand(commandToDngle);
                                            if (resultCode != RESULT_GOOD) {
                                                throw new Exception("sendMessage(emCommand ERROR!)");
                                            }
                                        } else {
                                            throw new Exception("processCVM() ERROR in processing [IGNORE_FALLBACK] !");
                                        }
                                    } else {
                                        super.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_FALLBACK);
                                        resultCode = super.sendDongleCommand(dongleCommand);
                                        bAlreadySentFallback = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        // Here the interrupt is not yet processed. Each case calls
                        // processInterrupt itself, if at all, and any unlisted interrupt type
                        // simply leads to another receive.
                        case RESULT_OCCUR_FACTITIOUS_INTERRUPT: {
                            SessionManager.InterruptType interruptType = super.getSessionManager().getInterrupt();

                            switch (interruptType) {
                                case INTERRUPT_CARD_EJECTED_FROM_DEVICE:
                                    // After an ejection the transaction is resent, unless a
                                    // fallback was already sent. In that case the ejection is
                                    // neither processed nor answered, and the loop waits for the
                                    // next message.
                                    if(bAlreadySentFallback == false) {
                                        super.getSessionManager().processInterrupt(interruptType);
                                        resultCode = super.sendDongleCommand(commandToDngle);
                                        if (resultCode != RESULT_GOOD) {
                                            throw new Exception("sendMessage(INTERRUPT_CARD_EJECTED_FROM_DEVICE - ERROR!)");
                                        }
                                    }
                                    break;
                                case INTERRUPT_CARD_INSERTED_TO_DEVICE:
                                    super.getSessionManager().processInterrupt(interruptType);
                                    // A newly inserted card starts over without a pending fallback.
                                    bAlreadySentFallback = false;
                                    break;
                                case INTERRUPT_DEVICE_GOT_INVALID_DATA:
                                    // This code is assigned before the throw so the caller sees a
                                    // message-analysis failure rather than a generic error.
                                    resultCode = CommunicationController.ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
                                    throw new Exception("The device got a invalid data.");
                                case INTERRUPT_DEVICE_POWER_WAS_GONE_OUT:
                                    super.getSessionManager().processInterrupt(interruptType);
                                    resultCode = CommunicationController.ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                                    throw new Exception("The device power was gone out.");
                                case INTERRUPT_NEEDS_TO_TRY_AGAIN:
                                    // The interrupt is processed, and the same command is sent
                                    // again so the device restarts the attempt.
                                    super.getSessionManager().processInterrupt(interruptType);
                                    resultCode = super.sendDongleCommand(commandToDngle);
                                    if (resultCode != RESULT_GOOD) {
                                        throw new Exception("sendMessage(INTERRUPT_NEEDS_TO_TRY_AGAIN - ERROR!)");
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case RESULT_SERVICE_CANCELLED:
                            // The reset's own result is ignored. The method returns
                            // RESULT_SERVICE_CANCELLED because resultCode still holds it when the
                            // exception is thrown.
                            super.requestDongleCommand(DongleProtocol.Command.CMD_RESET);
                            throw new Exception("Service has been cancelled! (Ordinal:" + resultCode.ordinal() + ")");
                        default:
                            throw new Exception("receiveDongleMessageOnProtocol() ERROR! (Ordinal:" + resultCode.ordinal() + ")");
                    }
                }
            } else {
                // Non-SpIso path: each pass is a full request and response for commandToDngle,
                // which earlier passes may have replaced. A switch to smartphone pay also ends the
                // loop, and the caller treats it as non-failure.
                while (true) {
                    resultCode = super.requestDongleCommand(commandToDngle);
                    if (resultCode == RESULT_GOOD || resultCode == CommunicationController.ResultCode.RESULT_SWITCH_TRANSACTION_TO_SMARTPHONE_PAY) {
                        break;
                    } else if (resultCode == CommunicationController.ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT) {
                        // The interrupt is handled and the unchanged command is requested again.
                        super.getSessionManager().processInterrupt(super.getSessionManager().getInterrupt());
                    } else if (resultCode == CommunicationController.ResultCode.RESULT_NEED_TO_FALLBACK) {
                        // With IGNORE_FALLBACK only the status changes, and the same command is
                        // retried. Otherwise later passes use the modified A4 command with the
                        // fallback flag on. For example, a credit approval that first sent
                        // CMD_TRANSACTION resends as CMD_TRANSACTION_MODIFIED_A4 with
                        // KEY_FALLBACK_OPTION "01", while cash starts with "02".
                        if (super.getSessionManager().hasAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_IGNORE_FALLBACK)) {
                            super.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_DIPPING_IC_CARD_AGAIN);
                        } else {
                            super.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_FALLBACK);
                            commandToDngle = DongleProtocol.Command.CMD_TRANSACTION_MODIFIED_A4;
                            super.getSessionManager().putString(SessionManager.DataKey2.KEY_FALLBACK_FLAG, "FLAG_ON");
                            super.getSessionManager().putString(SessionManager.DataKey2.KEY_FALLBACK_OPTION, "01");
                        }
                    } else if (resultCode == CommunicationController.ResultCode.RESULT_NEED_TO_INPUT_ONLINE_PIN
                            || resultCode == CommunicationController.ResultCode.RESULT_NEED_TO_INPUT_OFFLINE_PIN) {

                        // The next pass sends the online or offline PIN variant of the
                        // transaction, after the PIN is collected with the during-dongle-control
                        // flag on.
                        if (resultCode == CommunicationController.ResultCode.RESULT_NEED_TO_INPUT_ONLINE_PIN) {
                            commandToDngle = DongleProtocol.Command.CMD_TRANSACTION_ONLINE_PIN;
                        } else {
                            commandToDngle = DongleProtocol.Command.CMD_TRANSACTION_OFFLINE_PIN;
                        }
                        super.getSessionManager().putString(SessionManager.DataKey2.KEY_DURING_DONGLE_CONTROL_FLAG, "FLAG_ON");
                        resultCode = super.getUserPin();

                        if (resultCode != RESULT_GOOD) {
                            // A failed PIN entry resets the device, and the method returns
                            // getUserPin's result.
                            super.requestDongleCommand(DongleProtocol.Command.CMD_RESET);
                            throw new Exception("Failed to get a user's PIN.");
                        }
                    } else {
                        throw new Exception("receiveDongleMessageOnProtocol() ERROR! (Ordinal:" + resultCode.ordinal() + ")");
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        // Cleared on every path, including after a caught exception, so the flag never outlives
        // this transaction.
        super.getSessionManager().clearValue(SessionManager.DataKey2.KEY_DURING_DONGLE_CONTROL_FLAG);

        // The card number is stored hex-encoded. It is decoded to ASCII and masked, and only the
        // masked form goes into the results. For example, "34313131" decodes to "4111" before
        // masking. An empty value is skipped.
        if (resultCode == RESULT_GOOD) {
            String strCardNo = super.getSessionManager().getString(SessionManager.DataKey2.KEY_CARD_NO);

            if (strCardNo.length() > 0) {
                byte[] bCardNo = HexUtil.hexToBytes(strCardNo);
                strCardNo = HexUtil.toAsciiString(bCardNo);
                strMaskedCardNo = ByteArrayUtils.maskNumber(strCardNo);

                LogHelper.logger.debug(String.format("strMaskedCardNo [%s]", strMaskedCardNo));
                super.getSessionManager().putValue(SessionManager.ResultKey.KEY_CARD_NO, strMaskedCardNo);
            }
        }

        return resultCode;
    }

    /**
     * Entry point for one device command. It opens or reuses the channel, runs the mapped dongle
     * command, then keeps the channel or closes the driver depending on the result and command.
     * Any exception is logged, and the result set so far is returned.
     */
    @Override
    public CommunicationController.ResultCode executeCommand2(CommunicationController.CommandType commandType) {
        super.executeCommand2(commandType);

        CommunicationController.ResultCode resultCode = RESULT_ERROR;
        // A null command returns RESULT_ERROR before any channel work. The superclass call above
        // has already run by then.
        if (commandType == null) {
            return resultCode;
        }

        try {
            if (commandType == CommunicationController.CommandType.COMMAND_CARD_DETECTION) {
                return CommunicationController.ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
            }

            // Every command except card detection needs the device channel configuration. It is
            // also consulted below for the Bluetooth checks.
            CommChannel commChannel = super.getSessionManager().getCommChannel(SessionManager.ConfigKey.KEY_DEVICE_COMM);
            if(commChannel == null) {
                LogHelper.logger.error("getCommInfo(ServiceSettingItemInfo.KEY_DEVICE_COMM) value is NULL!");
                return CommunicationController.ResultCode.RESULT_FAILED_TO_CONNECT;
            }

            // Second-generation AC is decided from the stored model. Without the 2nd-gen-AC
            // attribute, the command becomes post-processing (a reset) when IC lock is supported,
            // and is skipped otherwise. With it, only a credit approval whose PEM prefix is IC
            // reaches the device. For example, a credit cancellation returns RESULT_GOOD with no
            // traffic. These early returns happen before a channel is opened, so the close logic
            // at the end does not run.
            if (commandType == COMMAND_DELIVER_2ND_GEN_AC) {
                SessionManager.DongleModel2 dongleModel = super.getSessionManager().getDongleModel();
                dongleModel.reset();

                if (dongleModel.hasDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_NEED_TO_DO_2ND_GEN_AC) == false) {
                    if (dongleModel.hasDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_IC_LOCK_SUPPORT) == false) {
                        return RESULT_GOOD;
                    }

                    commandType = COMMAND_POST_PROCESSING;
                }
                else
                {
                    if (super.getSessionManager().getPaymentType() != SessionManager.PaymentType.PAYMENT_TYPE_CREDIT) {
                        return RESULT_GOOD;
                    }

                    if (super.getSessionManager().getDealType() != SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
                        return RESULT_GOOD;
                    }

                    String strPrefix = super.getSessionManager().getString(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);
                    if(strPrefix.equals(SessionManager.PemType.PEM_IC.getPrefix()) == false) {
                        return RESULT_GOOD;
                    }
                }
            }
            else if (commandType == COMMAND_POST_PROCESSING) {
                // Post-processing is skipped entirely for Bluetooth channels.
                if(commChannel.getRouteType() == CommChannel.RouteType.COMM_BLUETOOTH) {
                    return RESULT_GOOD;
                }
            }

            // Stays null unless main processing selects the IC-status cancel command, and that
            // null check decides whether the cancel is sent.
            DongleProtocol.Command deviceCommand = null;
            if (commandType == COMMAND_DELIVER_2ND_GEN_AC
                    || commandType == COMMAND_POST_PROCESSING) {
                LogHelper.logger.debug("* DongleController.executeCommand()-> Open channel via current driver.");
                // Both follow-up commands reopen the channel recorded on the driver that
                // initializeDongle bound to the model, rather than connecting anew.
                resultCode = super.openDriver(super.getSessionManager().getDongleModel().getDriver().getChannelInfo());
            }
            else {
                // Key verification and exchange run on the channel left open by a successful key
                // check, so no connect or initialisation happens here.
                if(commandType == CommunicationController.CommandType.COMMAND_VERIFYING_KEY
                        || commandType == CommunicationController.CommandType.COMMAND_EXCHANGING_KEY) {
                    LogHelper.logger.debug("* Using current session.");
                    resultCode = RESULT_GOOD;
                } else {
                    super.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_DONGLE_COMM);
                    LogHelper.logger.debug("* DongleController.executeCommand()-> Try to open Channel.");

                    // Up to three attempts, each checking for cancellation first. An attempt
                    // connects, switches the driver to payment mode and initialises the dongle. A
                    // failed switch or init closes the driver and tries again on any route. A
                    // failed connect retries only on Bluetooth; for example, a Bluetooth link
                    // failing twice still gets a third connect.
                    for (int nTryCount = 0; nTryCount < 3; nTryCount++) {
                        if (super.isSuspended()) {
                            resultCode = CommunicationController.ResultCode.RESULT_SERVICE_CANCELLED;
                            throw new Exception("Connection has been cancelled.");
                        }

                        resultCode = super.connect(SessionManager.ConfigKey.KEY_DEVICE_COMM);
                        if (resultCode == RESULT_GOOD) {
                            resultCode = super.getDriver().executeCommand(CommunicationController.Driver.DriverCommand.CTRL_SWITCHING_PAYMENT_MODE, null);
                            if (resultCode != RESULT_GOOD) {
                                LogHelper.logger.error("Failed to change to payment mode. [Trying Count:" + (nTryCount + 1));
                            } else {
                                resultCode = initializeDongle();
                                if (resultCode != RESULT_GOOD) {
                                    LogHelper.logger.error("Failed to initialize the device. [Trying Count:" + (nTryCount + 1));
                                } else {
                                    break;
                                }
                            }

                            // Closing after a failed switch or init means the next attempt starts
                            // with a new connect instead of reusing the half-initialised channel.
                            super.closeDriver();
                        } else if (resultCode == CommunicationController.ResultCode.RESULT_SERVICE_CANCELLED) {
                            throw new Exception("Connection has been cancelled.");
                        } else if (commChannel.getRouteType() != CommChannel.RouteType.COMM_BLUETOOTH) {
                            // Only Bluetooth connections are retried.
                            break;
                        }
                    }
                }
            }

            // Any opening failure, including three failed attempts, ends in the catch block and
            // the driver is closed at the end.
            if (resultCode != RESULT_GOOD) {
                throw new Exception("openChannel() ERROR!");
            }

            // Main processing is excluded because runTransaction sets its own dongle-processing
            // status.
            if(commandType != COMMAND_MAIN_PROCESSING) {
                super.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_COMMAND);
            }

            switch (commandType) {
                case COMMAND_CHECKING_KEY:
                    deviceCommand = DongleProtocol.Command.CMD_SEC_KEY_CHECK;
                    resultCode = super.requestDongleCommand(deviceCommand);
                    break;
                case COMMAND_VERIFYING_KEY:
                    deviceCommand = DongleProtocol.Command.CMD_SEC_KEY_VERIFY;
                    resultCode = super.requestDongleCommand(deviceCommand);
                    break;
                case COMMAND_EXCHANGING_KEY:
                    deviceCommand = DongleProtocol.Command.CMD_SEC_KEY_EXCHANGE;
                    resultCode = super.requestDongleCommand(deviceCommand);
                    break;
                case COMMAND_CHECK_CARD_INSERTED:
                    deviceCommand = DongleProtocol.Command.CMD_CHECK_CARD_INSERTED;
                    resultCode = super.requestDongleCommand(deviceCommand);
                    break;
                case COMMAND_GETTING_DEVICE_INFO:
                    // Device info is requested up to three times, and the last result is kept.
                    for (int nTryCount = 0; nTryCount < 3; nTryCount++) {
                        resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_SEC_DONGLE_CONTROL_GETTING_INFO);
                        if (resultCode == RESULT_GOOD) {
                            break;
                        }
                    }
                    break;
                case COMMAND_MAIN_PROCESSING:
                    SessionManager.DongleModel2 dongleModel = super.getSessionManager().getDongleModel();
                    dongleModel.reset();

                    // Over Bluetooth the info refresh and the continuous-transaction cancel are
                    // skipped, and the transaction starts directly.
                    if (commChannel.getRouteType() != CommChannel.RouteType.COMM_BLUETOOTH) {
                        resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_SEC_DONGLE_CONTROL_GETTING_INFO);

                        if (resultCode != RESULT_GOOD) {
                            throw new Exception("transferMessage(DongleCommand.CMD_SEC_DONGLE_CONTROL_GETTING_INFO) ERROR!");
                        }

                        // A transaction counts as continuous through the payment attribute or a
                        // "FLAG_ON" second-processing flag. The IC status is then cancelled first,
                        // unless the model says continuous IC transactions are unsupported.
                        boolean bIsContinuousTrasaction = false;
                        if (super.getSessionManager().hasAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_CONTINUOUS_TRANSACTION)) {
                            bIsContinuousTrasaction = true;
                        } else {
                            String strValue = super.getSessionManager().getString(SessionManager.DataKey2.KEY_2ND_PROCESSING_FLAG);
                            if (strValue.equals("FLAG_ON")) {
                                bIsContinuousTrasaction = true;
                            }
                        }

                        if (bIsContinuousTrasaction) {
                            if (super.getSessionManager().getDongleModel().hasDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_NOT_SUPPORTING_IC_CONTINUOUS_TRANSACTION) == false) {
                                deviceCommand = DongleProtocol.Command.CMD_SEC_DONGLE_CONTROL_CANCELLING_IC_STATUS;
                            }
                        }

                        if (deviceCommand != null) {
                            resultCode = super.requestDongleCommand(deviceCommand);
                            if (resultCode != RESULT_GOOD) {
                                throw new Exception(String.format("transferMessage(%s) ERROR!", deviceCommand));
                            }
                        }
                    }

                    // A pending second processing asks the user to dip the IC card again before
                    // the transaction starts.
                    if (super.getSessionManager().getString(SessionManager.DataKey2.KEY_2ND_PROCESSING_FLAG).equals("FLAG_ON")) {
                        super.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_DIPPING_IC_CARD_AGAIN);
                    }

                    // The PayPass MSD preset result is ignored, so a failure here does not stop
                    // the transaction.
                    if (dongleModel.hasDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_PAYPASS_MSD_PRESET)) {
                        super.requestDongleCommand(DongleProtocol.Command.CMD_SET_PAYPASS_MSD);
                    }

                    resultCode = this.runTransaction();
                    // After a failed transaction, devices that support IC lock are reset. A switch
                    // to smartphone pay counts as success here.
                    if(resultCode != CommunicationController.ResultCode.RESULT_GOOD
                            && resultCode != CommunicationController.ResultCode.RESULT_SWITCH_TRANSACTION_TO_SMARTPHONE_PAY) {
                        if (dongleModel.hasDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_IC_LOCK_SUPPORT)) {
                            super.requestDongleCommand(DongleProtocol.Command.CMD_RESET);
                        }
                    }
                    break;
                case COMMAND_DELIVER_2ND_GEN_AC:
                    // Reached only for a credit approval with an IC prefix. A model without the
                    // 2nd-gen-AC attribute was turned into post-processing earlier.
                    resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_SEC_DONGLE_CONTROL_CONFIRMING_TRANSACTION);
                    break;
                case COMMAND_CHECKING_INTEGRITY:
                    resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_SEC_DONGLE_CONTROL_CHECKING_VERIFICATION);
                    break;
                case COMMAND_POST_PROCESSING:
                    resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_RESET);
                    break;
                case COMMAND_READING_CARD_INFORMATION:
                    // Card reading is refused without the special-card-reading attribute, and no
                    // request is sent.
                    if (super.getSessionManager().getDongleModel().hasDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_SPECIAL_CARD_READING) == false) {
                        resultCode = CommunicationController.ResultCode.RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE;
                    } else {
                        resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_READING_CARD_INFO);
                    }
                    break;
                case COMMAND_CHANGE_POWER_SAVE_MODE:
                    resultCode = super.requestDongleCommand(DongleProtocol.Command.CMD_CHANGE_POWER_SAVE_MODE);
                    break;
                default:
                    // Other command types are handed to the superclass. That returns directly, so
                    // the keep-or-close handling below does not run for them.
                    return super.executeCommand2(commandType);
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        // A successful key check or verification keeps the channel open for the next key step,
        // which reuses the current session. Other successes keep the driver only for BLE-keeping
        // models in a payment service; otherwise the driver is closed. Every failure closes it.
        if(resultCode == CommunicationController.ResultCode.RESULT_GOOD) {
            if(commandType == COMMAND_CHECKING_KEY || commandType == COMMAND_VERIFYING_KEY) {
                LogHelper.logger.debug("* [Do not close this channel (Command)]");
            } else {
                SessionManager.DongleModel2 dongleModel = super.getSessionManager().getDongleModel();

                if (dongleModel.hasDriverAttribute(SessionManager.DriverAttribute.DRV_ATTR_BLE_KEEPING_SESSION)
                        && super.getSessionManager().getServiceType() == SessionManager.ServiceType.SERVICE_PAYMENT) {
                    LogHelper.logger.debug("* [Keeping Session - DeviceAttribute.DRV_ATTR_BLE_KEEPING_SESSION]");
                    super.keepChannelInstance(super.getDriver());
                } else {
                    super.closeDriver();
                }

                LogHelper.logger.debug(String.format("* DongleController - executeCommand() Result:%s", resultCode));
            }
        } else {
            super.closeDriver();

            LogHelper.logger.debug(String.format("* DongleController - executeCommand() Result:%s", resultCode));
        }

        return resultCode;
    }
}
