/*
 * Builds and runs VAN payment transactions on top of VanSchemeV2. executeCommand2 installs a
 * PaymentMessageFormatter as the listener and then makes one or more executeTransaction calls
 * through authCallback, whose onProgress picks the request MessageType from the session's payment
 * type, deal type, card entry mode and pay channel. Before a credit transaction under scheme V2,
 * it loads or creates device identifiers that are kept encrypted in a JSON file in the app's files
 * directory, and asks the host for a UID when one is missing. After the main transaction it may
 * run the transaction again for a shared-payment cancellation or a VALUE_KAKAO inquiry, or wait
 * for a customer's DCC currency choice. Steps hand data to one another only through the
 * SessionManager's data, internal data and config.
 */
package service.vcat.smartro.com.comm;

import android.util.Base64;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCallback;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.PinCrypto;
import service.vcat.smartro.com.PreferencesHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.ConfigKey;
import service.vcat.smartro.com.SessionManager.DataKey;
import service.vcat.smartro.com.SessionManager.DataKey2;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.protocol.PaymentMessageFormatter;
import service.vcat.smartro.com.scheme.VanSchemeV2;
import service.vcat.smartro.com.utility.Deadline;
import service.vcat.smartro.com.utility.HexUtil;

/**
 * Apart from the file-path constant, the only field is authCallback. Every per-transaction value
 * is read from and written to the SessionManager, so the session must already hold the payment
 * type, deal type and channel before executeCommand2 runs.
 */
public class PaymentCommandHandler extends VanSchemeV2 {
    /**
     * The path is appended to Context.getFilesDir(), so the leading slash supplies the separator.
     * The file lands directly in the app's private files directory, and both the load and store
     * methods use it.
     */
    private static final String AUTH_INFO_FILE_PATH = "/.dev_auth_info.json";

    /**
     * JSON member names shared by loadDeviceAuthInfo and storeDeviceAuthInfo. Each encrypted value
     * is written with a companion "-hash" member, and both halves must be present for load to
     * decrypt that value. One secure-salt member serves every pair in the file.
     */
    private enum AuthInfoKey {
        KEY_RANDOM_MAC("random-mac"),
        KEY_POS_UID("pos-uid"),
        KEY_RANDOM_MAC_HASH("random-mac-hash"),
        KEY_POS_UID_HASH("pos-uid-hash"),
        KEY_SECURE_SALT("secure-salt");

        private final String m_strKey;

        AuthInfoKey(String strKey) {
            m_strKey = strKey;
        }

        private String getKey() {
            return m_strKey;
        }
    }

    /**
     * Passed to every executeTransaction call in executeCommand2. onStart and onProgress both
     * delegate to the listener installed by setListener, and onProgress returns
     * RESULT_THIS_COMMAND_DOES_NOT_SUPPORT for any command or session combination it does not map.
     * When i_bFallback is set, it swaps an approval type for the matching online-cancellation
     * type.
     */
    private final ResultCallback authCallback = new ResultCallback() {

        @Override
        public ResultCode onStart(CommandType i_enumCmdType, boolean i_bFallback, PrinterCommandBuffer i_oDataController) {
            // Delegates with a null message type to the formatter set in executeCommand2.
            // setListener must therefore run before any transaction starts, or getListener has
            // nothing current to use.
            return getListener().processMessage(i_oDataController, null);
        }

        @Override
        public ResultCode onProgress(CommandType i_enumCmdType, boolean i_bFallback, PrinterCommandBuffer i_oDataController) {
            // The default result. Every unmapped payment type, deal type, channel or command
            // returns it directly without calling parseMessage.
            ResultCode enumResult = ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;

            // The recorded card entry prefix, compared with the PemType codes below to choose
            // between the IC and MS message families.
            String strUsedPemType = getSessionManager().getInternalData(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX);

            // A null command yields RESULT_ERROR rather than the unsupported code, so callers can
            // tell a missing command from an unmapped one.
            if (i_enumCmdType == null) {
                return ResultCode.RESULT_ERROR;
            }

            PaymentMessageFormatter.MessageType enumMsgType;
            switch (i_enumCmdType) {
                case COMMAND_MAIN_PROCESSING:
                    switch (getSessionManager().getPaymentType()) {
                        case PAYMENT_TYPE_CREDIT:
                            switch (getSessionManager().getDealType()) {
                                case PAYMENT_DEAL_APPROVAL:
                                    // An approval counts as IC when the entry was IC or RF or the
                                    // fallback flag is "FLAG_ON"; anything else uses the MS types.
                                    // For example, an RF entry with i_bFallback false gives
                                    // MSG_TYPE_IC_CREDIT_APPROVAL_REQ, and a swiped card with
                                    // fallback gives MSG_TYPE_MS_CREDIT_ONLINE_CANCELLATION_REQ.
                                    if (strUsedPemType.equals(SessionManager.PemType.PEM_IC.getCode())
                                            || strUsedPemType.equals(SessionManager.PemType.PEM_RF.getCode())
                                            || getSessionManager().getInternalData(DataKey2.KEY_FALLBACK_FLAG).equals("FLAG_ON")) {
                                        if (i_bFallback) {
                                            // Every fallback branch clears the shared data
                                            // controller before selecting the online-cancellation
                                            // type, so nothing already in the buffer is parsed
                                            // under that type.
                                            i_oDataController.clear();
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_IC_CREDIT_ONLINE_CANCELLATION_REQ;
                                        } else {
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_IC_CREDIT_APPROVAL_REQ;
                                        }
                                    } else {
                                        if (i_bFallback) {
                                            i_oDataController.clear();
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_MS_CREDIT_ONLINE_CANCELLATION_REQ;
                                        } else {
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_MS_CREDIT_APPROVAL_REQ;
                                        }
                                    }
                                    break;

                                case PAYMENT_DEAL_CANCELLATION:
                                    // Unlike approval, cancellation does not treat RF as IC. Only
                                    // an IC entry or the fallback flag selects the IC cancellation
                                    // type, so an RF cancellation is sent as MS.
                                    if (strUsedPemType.equals(SessionManager.PemType.PEM_IC.getCode())
                                            || getSessionManager().getInternalData(DataKey2.KEY_FALLBACK_FLAG).equals("FLAG_ON")) {
                                        enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_IC_CREDIT_CANCELLATION_REQ;
                                    } else {
                                        enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_MS_CREDIT_CANCELLATION_REQ;
                                    }
                                    break;

                                case PAYMENT_DEAL_NO_CARD_CANCELLATION:
                                    // A no-card cancellation always uses the MS cancellation type,
                                    // whatever the entry mode or fallback flag.
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_MS_CREDIT_CANCELLATION_REQ;
                                    break;

                                default:
                                    return enumResult;
                            }
                            break;

                        case PAYMENT_TYPE_CASH:
                            // Cash handles only approval and cancellation, and fallback applies
                            // only to approval. Any other cash deal type returns the unsupported
                            // code.
                            switch (getSessionManager().getDealType()) {
                                case PAYMENT_DEAL_APPROVAL:
                                    if (i_bFallback) {
                                        i_oDataController.clear();
                                        enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_CASH_ONLINE_CANCELLATION_REQ;
                                    } else {
                                        enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_CASH_APPROVAL_TYPE_REQ;
                                    }
                                    break;

                                case PAYMENT_DEAL_CANCELLATION:
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_CASH_CANCELLATION_TYPE_REQ;
                                    break;

                                default:
                                    return enumResult;
                            }
                            break;

                        case PAYMENT_TYPE_BONUS:
                            // The five bonus deal types map one-to-one to request types, with no
                            // fallback handling.
                            switch (getSessionManager().getDealType()) {
                                case PAYMENT_DEAL_INCREASE:
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BONUS_INCREASE_REQ;
                                    break;

                                case PAYMENT_DEAL_INCREASE_CANCEL:
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BONUS_INCREASE_CANCELLATION_REQ;
                                    break;

                                case PAYMENT_DEAL_USE:
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BONUS_APPROVAL_REQ;
                                    break;

                                case PAYMENT_DEAL_USE_CANCEL:
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BONUS_APPROVAL_CANCELLATION_REQ;
                                    break;

                                case PAYMENT_DEAL_INQUIRY:
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BONUS_INQUIRY_REQ;
                                    break;

                                default:
                                    return enumResult;
                            }
                            break;

                        case PAYMENT_TYPE_PAY:
                            switch (getSessionManager().getDealType()) {
                                case PAYMENT_DEAL_APPROVAL:
                                    // For pay approval, VALUE_EMVQR uses the BC QR credit types
                                    // and the five grouped channels reuse the MS credit types.
                                    // VALUE_WECHAT and VALUE_ALI both use the bonus approval type
                                    // but pick different types on fallback.
                                    switch (getSessionManager().getPayChannel()) {
                                        case VALUE_EMVQR:
                                            if (i_bFallback) {
                                                i_oDataController.clear();
                                                enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BC_QR_CREDIT_ONLINE_CANCELLATION_REQ;
                                            } else {
                                                enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BC_QR_CREDIT_APPROVAL_REQ;
                                            }
                                            break;

                                        case VALUE_SSG:
                                        case VALUE_ZERO:
                                        case VALUE_KAKAO:
                                        case VALUE_APPCARD:
                                        case VALUE_TOSS:
                                            if (i_bFallback) {
                                                i_oDataController.clear();
                                                enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_MS_CREDIT_ONLINE_CANCELLATION_REQ;
                                            } else {
                                                enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_MS_CREDIT_APPROVAL_REQ;
                                            }
                                            break;

                                        case VALUE_WECHAT:
                                            if (i_bFallback) {
                                                LogHelper.logger.debug("makeRequestMessage(MessageHeader.MSG_TYPE_BONUS_APPROVAL_ONLINE_CANCELLATION_REQ)");
                                                i_oDataController.clear();
                                                enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BONUS_APPROVAL_CANCELLATION_REQ;
                                            } else {
                                                enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BONUS_APPROVAL_REQ;
                                            }
                                            break;

                                        case VALUE_ALI:
                                            if (i_bFallback) {
                                                i_oDataController.clear();
                                                enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BONUS_APPROVAL_ONLINE_CANCELLATION_REQ;
                                            } else {
                                                enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BONUS_APPROVAL_REQ;
                                            }
                                            break;

                                        default:
                                            return enumResult;
                                    }
                                    break;

                                case PAYMENT_DEAL_CANCELLATION:
                                    // Pay cancellations never consider fallback; each channel
                                    // group maps to a single cancellation type.
                                    switch (getSessionManager().getPayChannel()) {
                                        case VALUE_SSG:
                                        case VALUE_ZERO:
                                        case VALUE_KAKAO:
                                        case VALUE_APPCARD:
                                        case VALUE_TOSS:
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_MS_CREDIT_CANCELLATION_REQ;
                                            break;

                                        case VALUE_WECHAT:
                                        case VALUE_ALI:
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BONUS_APPROVAL_CANCELLATION_REQ;
                                            break;

                                        case VALUE_EMVQR:
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BC_QR_CREDIT_CANCELLATION_REQ;
                                            break;

                                        default:
                                            return enumResult;
                                    }
                                    break;

                                default:
                                    return enumResult;
                            }
                            break;

                        case PAYMENT_TYPE_BILL_KEY:
                            // Bill-key deals are selected by the deal type's ordinal
                            switch (getSessionManager().getDealType().ordinal()) {
                                // Only ordinals 0, 1, 9, 10 and 11 are handled, and any other
                                // ordinal returns the unsupported code. Reordering or inserting
                                // DealType constants would change which request is sent for
                                // bill-key deals.
                                case 0:
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_MS_CREDIT_APPROVAL_REQ;
                                    break;

                                case 1:
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_MS_CREDIT_CANCELLATION_REQ;
                                    break;

                                case 9:
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BILL_KEY_REQ;
                                    break;

                                case 10:
                                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_DELETE_BILL_KEY_REQ;
                                    break;

                                case 11:
                                    // Ordinal 11 repeats the credit-approval IC/MS split but
                                    // without the RF case, and it swaps to the matching
                                    // online-cancellation type on fallback.
                                    if (strUsedPemType.equals(SessionManager.PemType.PEM_IC.getCode())
                                            || getSessionManager().getInternalData(DataKey2.KEY_FALLBACK_FLAG).equals("FLAG_ON")) {
                                        if (i_bFallback) {
                                            i_oDataController.clear();
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BILL_KEY_IC_REG_APPRO_ONLINE_CANCELLATION_REQ;
                                        } else {
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BILL_KEY_IC_REG_APPRO_REQ;
                                        }
                                    } else {
                                        if (i_bFallback) {
                                            i_oDataController.clear();
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BILL_KEY_MS_REG_APPRO_ONLINE_CANCELLATION_REQ;
                                        } else {
                                            enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_BILL_KEY_MS_REG_APPRO_REQ;
                                        }
                                    }
                                    break;

                                default:
                                    return enumResult;
                            }
                            break;

                        default:
                            return enumResult;
                    }
                    // Every main-processing path that reaches this line has assigned enumMsgType.
                    // The parse result becomes the callback's return value.
                    enumResult = getListener().parseMessage(i_oDataController, enumMsgType);
                    break;

                case COMMAND_GETTING_MERCHANT_INFO:
                    // The three auxiliary commands map to fixed message types whatever the payment
                    // or deal type is.
                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_AUTHENTICATION_STORE_REQ;
                    enumResult = getListener().parseMessage(i_oDataController, enumMsgType);
                    break;

                case COMMAND_GETTING_SESSION_KEY_INFO:
                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_WORKING_KEY_DL_REQ;
                    enumResult = getListener().parseMessage(i_oDataController, enumMsgType);
                    break;

                case COMMAND_REQUESTING_ID_PREVENTING_FRAUD_CANCELLATION:
                    enumMsgType = PaymentMessageFormatter.MessageType.MSG_TYPE_FOR_PREVENTING_FRAUD_CANCELLATION_REQ;
                    enumResult = getListener().parseMessage(i_oDataController, enumMsgType);
                    break;

                default:
                    return enumResult;
            }

            return enumResult;
        }

        @Override
        public boolean onCheck(CommandType i_enumCmdType, PrinterCommandBuffer i_oDataController) {
            // The result is true only for COMMAND_MAIN_PROCESSING with an approval-like deal.
            // These are PAYMENT_DEAL_APPROVAL or PAYMENT_DEAL_REG_AND_APPRO for credit, cash, pay
            // and bill-key payments, and PAYMENT_DEAL_INCREASE or PAYMENT_DEAL_USE for bonus.
            // Every other command or combination gets false.
            boolean bResult = false;

            if (i_enumCmdType == CommandType.COMMAND_MAIN_PROCESSING) {
                switch (getSessionManager().getPaymentType()) {
                    case PAYMENT_TYPE_CREDIT:
                    case PAYMENT_TYPE_CASH:
                    case PAYMENT_TYPE_PAY:
                    case PAYMENT_TYPE_BILL_KEY:
                        if (getSessionManager().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL ||
                                getSessionManager().getDealType() == SessionManager.DealType.PAYMENT_DEAL_REG_AND_APPRO) {
                            bResult = true;
                        }
                        break;

                    case PAYMENT_TYPE_BONUS:
                        if (getSessionManager().getDealType() == SessionManager.DealType.PAYMENT_DEAL_INCREASE ||
                                getSessionManager().getDealType() == SessionManager.DealType.PAYMENT_DEAL_USE) {
                            bResult = true;
                        }
                        break;

                    default:
                        break;
                }
            }

            return bResult;
        }
    };

    /**
     * Reads the auth JSON, decrypts each complete value/hash pair with the file's secure salt, and
     * writes the plain values into internal data. A missing, unreadable or empty file, or a short
     * read, returns RESULT_ERROR. A failed decryption returns the code from decryptData. The
     * do/while(false) lets each early failure break to the shared log-and-return.
     */
    private ResultCode loadDeviceAuthInfo() {
        ResultCode enumResult = ResultCode.RESULT_ERROR;

        do {
            File fileAuthenticatedInfo;
            FileInputStream fisAuthInfo;
            byte byteArrInfo[];
            int nLoadSize;
            JSONObject oJsonInfo;

            ByteStore bsDecryptedData = new ByteStore();
            ByteStore bsSecureSalt = new ByteStore();
            ByteStore bsEncryptedData = new ByteStore();
            ByteStore bsDataHash = new ByteStore();

            fileAuthenticatedInfo = new File(getSessionManager().getContext().getFilesDir() + AUTH_INFO_FILE_PATH);
            if (!fileAuthenticatedInfo.exists()) {
                LogHelper.logger.error("Failed to open the Auth-File.");
                break;
            }
            if (!fileAuthenticatedInfo.canRead()) {
                LogHelper.logger.error("Failed to read the Auth-File.");
                break;
            }

            try {
                fisAuthInfo = new FileInputStream(fileAuthenticatedInfo);

                // available() is taken as the file size. A zero-length file fails here, and the
                // read must return exactly that many bytes or the load fails.
                nLoadSize = fisAuthInfo.available();
                if (nLoadSize <= 0) {
                    fisAuthInfo.close();
                    break;
                }
                byteArrInfo = new byte[fisAuthInfo.available()];
                if (nLoadSize != fisAuthInfo.read(byteArrInfo)) {
                    fisAuthInfo.close();
                    break;
                }

                // The bytes are decoded with the platform default charset. A file without the
                // secure-salt member throws, and the catch below returns with enumResult still
                // RESULT_ERROR.
                oJsonInfo = new JSONObject(new String(byteArrInfo));
                if (!oJsonInfo.has(AuthInfoKey.KEY_SECURE_SALT.getKey())) {
                    throw new Exception("Failed to read the Secure-Salt data from file.");
                }
                // The salt string becomes the third argument to decryptData for both pairs, while
                // each pair's "-hash" member is the second.
                bsDataHash.appendString(oJsonInfo.getString(AuthInfoKey.KEY_SECURE_SALT.getKey()));

                // Each pair is optional. An absent pair leaves the matching internal value
                // untouched, and executeCommand2 later checks that with hasInternalData.
                if (oJsonInfo.has(AuthInfoKey.KEY_RANDOM_MAC.getKey())
                        && oJsonInfo.has(AuthInfoKey.KEY_RANDOM_MAC_HASH.getKey())) {
                    // The three buffers are reused for the UID pair, so they are cleared before
                    // each decryption to keep the MAC bytes from prefixing the UID.
                    bsEncryptedData.clear();
                    bsSecureSalt.clear();
                    bsDecryptedData.clear();

                    bsEncryptedData.appendBytes(android.util.Base64.<byte[]>decode(oJsonInfo.getString(AuthInfoKey.KEY_RANDOM_MAC.getKey()), android.util.Base64.NO_WRAP));
                    bsSecureSalt.appendBytes(android.util.Base64.<byte[]>decode(oJsonInfo.getString(AuthInfoKey.KEY_RANDOM_MAC_HASH.getKey()), android.util.Base64.NO_WRAP));
                    enumResult = PinCrypto.decryptData(bsEncryptedData, bsSecureSalt, bsDataHash, bsDecryptedData);
                    if (ResultCode.RESULT_GOOD != enumResult) {
                        // The exception is thrown after enumResult already holds the decryption's
                        // failure code, so that code, not RESULT_ERROR, is returned.
                        throw new Exception("Failed to decrypt MAC Address.");
                    }
                    getSessionManager().setInternalData(DataKey2.KEY_DEVICE_RANDOM_MAC_ADDRESS, bsDecryptedData.asString());
                }

                if (oJsonInfo.has(AuthInfoKey.KEY_POS_UID.getKey())
                        && oJsonInfo.has(AuthInfoKey.KEY_POS_UID_HASH.getKey())) {
                    bsEncryptedData.clear();
                    bsSecureSalt.clear();
                    bsDecryptedData.clear();

                    bsEncryptedData.appendBytes(Base64.<byte[]>decode(oJsonInfo.getString(AuthInfoKey.KEY_POS_UID.getKey()), Base64.NO_WRAP));
                    bsSecureSalt.appendBytes(Base64.<byte[]>decode(oJsonInfo.getString(AuthInfoKey.KEY_POS_UID_HASH.getKey()), Base64.NO_WRAP));
                    enumResult = PinCrypto.decryptData(bsEncryptedData, bsSecureSalt, bsDataHash, bsDecryptedData);
                    if (ResultCode.RESULT_GOOD != enumResult) {
                        throw new Exception("Failed to decrypt UID Hash.");
                    }

                    getSessionManager().setInternalData(SessionManager.DataKey2.KEY_DEVICE_UID, bsDecryptedData.asString());
                }
                // Reached only when every pair present in the file decrypted with RESULT_GOOD.
                enumResult = ResultCode.RESULT_GOOD;
                fisAuthInfo.close();

            } catch (Exception e) {
                LogHelper.logger.error("Invalid data in Auth-File.");
                LogHelper.logger.error(e);
                break;
            }

        } while (false);

        LogHelper.logger.debug(String.format("* loadDeviceAuthenticatedInformation() Result:%s", enumResult.toString()));
        return enumResult;
    }

    /**
     * Creates a new salt, encrypts the device MAC and UID that are present in internal data, and
     * writes them with the salt as JSON over the auth file. A failed encryption throws after
     * enumResult holds the code from encryptData, and the catch only logs, so that code is
     * returned.
     */
    private ResultCode storeDeviceAuthInfo() {
        ResultCode enumResult = ResultCode.RESULT_ERROR;
        JSONObject oJsonInfo;
        FileOutputStream fosAuthenticatedInfo;
        File fileAuthenticatedInfo;
        Random oRandomGen;

        fileAuthenticatedInfo = new File(getSessionManager().getContext().getFilesDir() + AUTH_INFO_FILE_PATH);
        ByteStore bsMacAddressUid = new ByteStore();
        ByteStore bsSecureSalt = new ByteStore();
        ByteStore bsEncMacAddressUid = new ByteStore();
        ByteStore bsMacHashUid = new ByteStore();
        try {
            oJsonInfo = new JSONObject();

            bsSecureSalt.clear();
            // The generator is seeded from the low 64 bits of a fresh random UUID. nextInt(100)
            // yields an index from 0 to 99 for buildIndexedSeed, whose string becomes the salt for
            // this write.
            oRandomGen = new Random(UUID.randomUUID().getLeastSignificantBits());
            bsSecureSalt.appendString(PinCrypto.buildIndexedSeed(oRandomGen.nextInt(100)));

            if (getSessionManager().hasInternalData(SessionManager.DataKey2.KEY_DEVICE_RANDOM_MAC_ADDRESS)) {
                bsMacAddressUid.clear();
                bsMacHashUid.clear();
                bsEncMacAddressUid.clear();

                bsMacAddressUid.appendString(getSessionManager().getInternalData(SessionManager.DataKey2.KEY_DEVICE_RANDOM_MAC_ADDRESS));
                // encryptData fills bsMacHashUid and bsEncMacAddressUid, which are then
                // Base64-encoded without line wraps into the value and "-hash" members, the form
                // that load decodes.
                enumResult = PinCrypto.encryptData(bsMacAddressUid, bsSecureSalt, bsMacHashUid, bsEncMacAddressUid);
                if (ResultCode.RESULT_GOOD != enumResult) {
                    throw new Exception("Failed to encrypt MAC Address.");
                }

                oJsonInfo.put(AuthInfoKey.KEY_RANDOM_MAC.getKey(), Base64.encodeToString(bsEncMacAddressUid.toByteArray(), Base64.NO_WRAP));
                oJsonInfo.put(AuthInfoKey.KEY_RANDOM_MAC_HASH.getKey(), Base64.encodeToString(bsMacHashUid.toByteArray(), Base64.NO_WRAP));
            }

            if (getSessionManager().hasInternalData(SessionManager.DataKey2.KEY_DEVICE_UID)) {
                // The UID pair reuses the three buffers and the same salt, so one secure-salt
                // member covers both pairs written in this call.
                bsMacAddressUid.clear();
                bsMacHashUid.clear();
                bsEncMacAddressUid.clear();

                bsMacAddressUid.appendString(getSessionManager().getInternalData(SessionManager.DataKey2.KEY_DEVICE_UID));
                enumResult = PinCrypto.encryptData(bsMacAddressUid, bsSecureSalt, bsMacHashUid, bsEncMacAddressUid);
                if (ResultCode.RESULT_GOOD != enumResult) {
                    throw new Exception("Failed to encrypt MAC Address.");
                }

                oJsonInfo.put(AuthInfoKey.KEY_POS_UID.getKey(), Base64.encodeToString(bsEncMacAddressUid.toByteArray(), Base64.NO_WRAP));
                oJsonInfo.put(AuthInfoKey.KEY_POS_UID_HASH.getKey(), Base64.encodeToString(bsMacHashUid.toByteArray(), Base64.NO_WRAP));
            }

            // The salt is stored as a plain string, which load reads back with getString and
            // appends to its salt buffer.
            oJsonInfo.put(AuthInfoKey.KEY_SECURE_SALT.getKey(), bsSecureSalt.asString());
            // Opening a FileOutputStream truncates the existing file, so a pair that is not
            // currently in internal data disappears from the file after this call.
            fosAuthenticatedInfo = new FileOutputStream(fileAuthenticatedInfo);
            if (fileAuthenticatedInfo.canWrite()) {
                // Only the key names are logged; the values include the secure salt
                LogHelper.logger.debug(String.format("storeDeviceAuthenticatedInformation() JSON keys=%s", oJsonInfo.names()));
                fosAuthenticatedInfo.write(oJsonInfo.toString().getBytes());
            }
            fosAuthenticatedInfo.close();
            enumResult = ResultCode.RESULT_GOOD;

        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        LogHelper.logger.debug(String.format("* storeDeviceAuthenticatedInformation() Result:%s", enumResult.toString()));
        return enumResult;
    }

    /**
     * Saves merchant details only when the last reply's KEY_RES_CODE is "00". The four store
     * fields are put into a map keyed by their DataKey names and saved under the business number
     * followed by the CAT id, for example "1234567890" + "A01" gives "1234567890A01". Any
     * exception is logged and swallowed, so callers never learn whether the save happened.
     */
    private void storeMerchantInfo() {
        HashMap<String, String> mapStoreInfo;
        PreferencesHelper.PreferenceFile enumFile = PreferencesHelper.PreferenceFile.FILE_STORE_INFO;

        DataKey arrStoreInfoKey[] = new DataKey[]{
                DataKey.KEY_STORE_NAME,
                DataKey.KEY_STORE_OWNER_NAME,
                DataKey.KEY_STORE_TEL_NO,
                DataKey.KEY_STORE_ADDRESS
        };

        try {
            if (getSessionManager().getData(DataKey.KEY_RES_CODE).equals("00")) {
                mapStoreInfo = new HashMap<String, String>();
                for (int i = 0; i < arrStoreInfoKey.length; i++) {
                    mapStoreInfo.put(arrStoreInfoKey[i].toString(), getSessionManager().getData(arrStoreInfoKey[i]));
                }
                String strBusinessNumber = getSessionManager().getData(DataKey.KEY_BIZ_NO) + getSessionManager().getData(DataKey.KEY_CAT_ID);
                PreferencesHelper.saveMap(getSessionManager().getContext(), enumFile, strBusinessNumber, mapStoreInfo);
            }

        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
    }

    /**
     * Runs one command end to end. A connection test only opens and closes the link. Main
     * processing may first fetch merchant info and prepare device identifiers. The requested
     * transaction then runs and may be repeated for a shared-payment cancellation or a VALUE_KAKAO
     * inquiry, or followed by a DCC currency selection. A null command returns RESULT_ERROR.
     */
    @Override
    public ResultCode executeCommand2(CommandType i_enumCmdType) {
        ResultCode enumResult = ResultCode.RESULT_ERROR;
        ResultCode enumCommunicationResult = ResultCode.RESULT_ERROR;
        ResultCode enumAuthResult = ResultCode.RESULT_ERROR;
        boolean bNeedToGenUidHash = false;
        boolean bNeedToGenRandomMac = false;

        do {
            if (i_enumCmdType == null) {
                break;
            }

            // A new formatter bound to the current session is installed for each command. This
            // must come before any executeTransaction, because authCallback reaches the formatter
            // through getListener.
            super.setListener(new PaymentMessageFormatter(getSessionManager()));

            // The connection test exchanges no messages. The driver is closed only after a
            // successful connect, and the connect result is returned as-is.
            if (i_enumCmdType == CommandType.COMMAND_CONNECTION_TEST) {
                getSessionManager().notifyStatus(SessionManager.StatusCode.STATUS_OPENING_VAN_SESSION);
                enumCommunicationResult = super.connect(ConfigKey.KEY_VAN_COMM);
                if (enumCommunicationResult == ResultCode.RESULT_GOOD) {
                    super.closeDriver();
                }
                enumResult = enumCommunicationResult;
                break;
            }

            if (i_enumCmdType == CommandType.COMMAND_MAIN_PROCESSING) {
                // When restoreStoredInfo reports nothing restored, merchant info is fetched and
                // saved first. KEY_RES_CODE is then removed so the later checks for "97", "99" and
                // "00" see only the main transaction's reply.
                if (!restoreStoredInfo()) {
                    enumResult = super.executeTransaction(CommandType.COMMAND_GETTING_MERCHANT_INFO, ConfigKey.KEY_VAN_COMM, authCallback);
                    if (enumResult != ResultCode.RESULT_GOOD) {
                        break;
                    }
                    storeMerchantInfo();
                    getSessionManager().removeData(DataKey.KEY_RES_CODE);
                }

                // Device identifiers are prepared only for credit payments under scheme V2; every
                // other combination goes straight to the main transaction.
                if (getSessionManager().getSchemeValue(SessionManager.SchemeKey.USED_SCHEME) == SessionManager.SchemeValue.VALUE_SCHEME_V2
                        && getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_CREDIT) {

                    enumAuthResult = loadDeviceAuthInfo();
                    // If the load succeeded and a MAC exists, only a missing UID needs generating,
                    // and reason "02" is recorded for it. If the load failed or gave no MAC, both
                    // are regenerated. For example, a file holding only the MAC pair sets
                    // bNeedToGenUidHash alone.
                    if (enumAuthResult == ResultCode.RESULT_GOOD && getSessionManager().hasInternalData(DataKey2.KEY_DEVICE_RANDOM_MAC_ADDRESS)) {
                        if (!getSessionManager().hasInternalData(DataKey2.KEY_DEVICE_UID)) {
                            bNeedToGenUidHash = true;
                            getSessionManager().setInternalData(DataKey2.KEY_REASON_OF_FAILED_TO_STORE_UID_FLAG, "FLAG_ON");
                            getSessionManager().setInternalData(DataKey2.KEY_REASON_OF_FAILED_TO_STORE_UID, "02");
                        }
                    } else {
                        bNeedToGenRandomMac = true;
                        bNeedToGenUidHash = true;
                    }
                    LogHelper.logger.debug(String.format(" * -needToGenerateMAC [%s], -needToGenerateMAC [%s]", bNeedToGenUidHash, bNeedToGenRandomMac));

                    if (bNeedToGenRandomMac) {
                        // The random MAC is the UUID's low 64 bits written big-endian into 8 bytes
                        // and stored as hex. It is saved to the file at once, so it persists even
                        // if the UID request that follows fails.
                        UUID uuid = UUID.randomUUID();
                        ByteBuffer bb = ByteBuffer.wrap(new byte[8]);
                        bb.putLong(uuid.getLeastSignificantBits());
                        getSessionManager().setInternalData(DataKey2.KEY_DEVICE_RANDOM_MAC_ADDRESS, HexUtil.toHexString(bb.array()));
                        enumAuthResult = storeDeviceAuthInfo();
                        if (enumAuthResult != ResultCode.RESULT_GOOD) {
                            enumResult = enumAuthResult;
                            break;
                        }
                    }

                    if (bNeedToGenUidHash) {
                        // The UID is requested from the host. On RESULT_TIMEOUT or
                        // RESULT_FAILED_TO_ANALYZING_MESSAGE, reason "01" overwrites any earlier
                        // reason and the request is retried once. Any other failure, or a failed
                        // retry, ends the command with that code.
                        enumAuthResult = super.executeTransaction(CommandType.COMMAND_REQUESTING_ID_PREVENTING_FRAUD_CANCELLATION, ConfigKey.KEY_VAN_COMM, authCallback);
                        if (enumAuthResult != ResultCode.RESULT_GOOD) {
                            if ((enumAuthResult == ResultCode.RESULT_TIMEOUT)
                                    || (enumAuthResult == ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE)) {
                                getSessionManager().setInternalData(DataKey2.KEY_REASON_OF_FAILED_TO_STORE_UID_FLAG, "FLAG_ON");
                                getSessionManager().setInternalData(DataKey2.KEY_REASON_OF_FAILED_TO_STORE_UID, "01");
                                enumAuthResult = super.executeTransaction(CommandType.COMMAND_REQUESTING_ID_PREVENTING_FRAUD_CANCELLATION, ConfigKey.KEY_VAN_COMM, authCallback);
                            }

                            if (enumAuthResult != ResultCode.RESULT_GOOD) {
                                enumResult = enumAuthResult;
                                break;
                            }
                        }
                        // The UID reply's result code is removed before the main transaction so
                        // the later result-code checks do not read it. The file is then rewritten
                        // with whatever MAC and UID internal data now holds.
                        getSessionManager().removeData(DataKey.KEY_RES_CODE);
                        enumAuthResult = storeDeviceAuthInfo();
                        if (enumAuthResult != ResultCode.RESULT_GOOD) {
                            enumResult = enumAuthResult;
                            break;
                        }
                    }
                }
            }

            // For every command except the connection test, this is the main transaction. A
            // failure here ends the command with its code.
            enumResult = super.executeTransaction(i_enumCmdType, ConfigKey.KEY_VAN_COMM, authCallback);
            if (enumResult != ResultCode.RESULT_GOOD) {
                break;
            }

            // Runs only when a PORTA CAT id is set and the service type is payment. A reply code
            // of "97", or "99" with a display message that equals the fixed text once spaces are
            // removed, triggers the repeat. A message with spaces, such as one split into words,
            // still matches after stripping.
            do {
                String strPortaCatId;
                strPortaCatId = getSessionManager().getData(DataKey.KEY_PORTA_CAT_ID);
                if (strPortaCatId == null || strPortaCatId.isEmpty()) {
                    break;
                }

                if (getSessionManager().getServiceType() != SessionManager.ServiceType.SERVICE_PAYMENT) {
                    break;
                }

                String strResCode = null;
                boolean bSharedPaymentCancellation = false;

                strResCode = getSessionManager().getData(DataKey.KEY_RES_CODE);

                if ("97".equals(strResCode)) {
                    bSharedPaymentCancellation = true;
                } else if ("99".equals(strResCode)) {
                    String strDispMsg = getSessionManager().getData(DataKey.KEY_DISP_MSG);
                    if (strDispMsg != null && !strDispMsg.isEmpty()) {
                        strDispMsg = strDispMsg.replace(" ", "");
                        bSharedPaymentCancellation = strDispMsg.equals("잠시후재거래시스템장애");
                    }
                }

                if (bSharedPaymentCancellation) {
                    // The PORTA CAT id is removed and the VAN config reloaded before the
                    // transaction is repeated once. A failed repeat returns immediately, skipping
                    // the post-processing below.
                    getSessionManager().removeData(DataKey.KEY_PORTA_CAT_ID);
                    getSessionManager().reloadConfig(ConfigKey.KEY_VAN_COMM.toString());
                    enumResult = super.executeTransaction(i_enumCmdType, ConfigKey.KEY_VAN_COMM, authCallback);
                    if (enumResult != ResultCode.RESULT_GOOD) {
                        return enumResult;
                    }
                }
            } while (false);

            if (i_enumCmdType == CommandType.COMMAND_MAIN_PROCESSING) {
                do {
                    // For a pay approval on VALUE_KAKAO with the inquiry flag "FLAG_ON", the main
                    // transaction runs again and its result replaces the approval result without a
                    // further check.
                    if (getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_PAY) {
                        if (getSessionManager().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL
                                && getSessionManager().getPayChannel() == SessionManager.PayChannel.VALUE_KAKAO) {
                            if (getSessionManager().getInternalData(DataKey2.KEY_KAKAO_INQUIRY_FLAG).equals("FLAG_ON")) {
                                enumResult = super.executeTransaction(i_enumCmdType, ConfigKey.KEY_VAN_COMM, authCallback);
                            }
                        } else if (getSessionManager().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL
                                && getSessionManager().getPayChannel() == SessionManager.PayChannel.VALUE_WECHAT) {
                            // The WeChat Pay inquiry flag is read, but no follow-up inquiry is sent
                            getSessionManager().getInternalData(DataKey2.KEY_WECHATPAY_NEED_TO_INQUIRY_FLAG).equals("FLAG_ON");
                        }
                    } else if (getSessionManager().getConfigBoolean(ConfigKey.KEY_DCC_USE)) {
                        // DCC follow-up applies only to non-pay payment types, when DCC is enabled
                        // and the reply code is "00". A DDC flag other than "Q" just copies the
                        // filler into KEY_DCC_INFO and leaves the result as RESULT_GOOD.
                        if (getSessionManager().getData(DataKey.KEY_RES_CODE).equals("00")) {
                            if (!getSessionManager().getInternalData(DataKey2.KEY_DDC_FLAG).equals("Q")) {
                                getSessionManager().setData(DataKey.KEY_DCC_INFO, getSessionManager().getInternalData(DataKey2.KEY_FILLER));
                                break;
                            }

                            DecimalFormat numFormat = new DecimalFormat("#,###,###");
                            DecimalFormat numFormatWithCents = new DecimalFormat("#,###,###.0#");
                            ArrayList<String> arrAcquirerCurrency = new ArrayList<String>();

                            // The approval fields of the first reply are removed, so none of them
                            // remain once the outcome becomes a currency selection, a timeout, a
                            // cancellation or an error.
                            getSessionManager().removeData(DataKey.KEY_RES_CODE);
                            getSessionManager().removeData(DataKey.KEY_DISP_MSG);
                            getSessionManager().removeData(DataKey.KEY_PRT_TITLE);
                            getSessionManager().removeData(DataKey.KEY_PRT_MSG);
                            getSessionManager().removeData(DataKey.KEY_APP_NO);
                            getSessionManager().removeData(DataKey.KEY_APP_DATE);
                            getSessionManager().removeData(DataKey.KEY_ISU_INFO);
                            getSessionManager().removeData(DataKey.KEY_ACQ_INFO);

                            try {
                                // The first list entry is the KRW total, for example 15000
                                // formatted as "KRW <symbol> 15,000", with the symbol taken from
                                // Currency for the default locale.
                                Currency currencyKrw = Currency.getInstance(SessionManager.CurrencyCode.CURRENCY_CODE_KRW.getCode());
                                arrAcquirerCurrency.add(String.format("%s %s %s",
                                        SessionManager.CurrencyCode.CURRENCY_CODE_KRW.getCode(),
                                        currencyKrw.getSymbol(),
                                        numFormat.format(getSessionManager().getDataAsNumber(DataKey.KEY_TOTAL_AMOUNT))));

                                // The filler holds the fixed-width DCC transaction fields
                                String strDccTranData = getSessionManager().getInternalData(DataKey2.KEY_FILLER);

                                // The filler is cut at fixed offsets into fields of 3, 3, 12, 1,
                                // 12, 1, 12, 1 and 1 characters, 46 in all. A shorter filler
                                // throws StringIndexOutOfBoundsException, which the catch turns
                                // into RESULT_INVALID_RECEIVED_MESSAGE.
                                getSessionManager().setInternalData(DataKey2.KEY_DCC_TRAN_CUR_NUM, strDccTranData.substring(0, 3));
                                getSessionManager().setInternalData(DataKey2.KEY_DCC_TRAN_CUR_CODE, strDccTranData.substring(3, 6));
                                getSessionManager().setInternalData(DataKey2.KEY_DCC_TRAN_AMT, strDccTranData.substring(6, 18));
                                getSessionManager().setInternalData(DataKey2.KEY_DCC_TRAN_AMT_MIN_UNIT, strDccTranData.substring(18, 19));
                                getSessionManager().setInternalData(DataKey2.KEY_DCC_TRAN_CONV_RATE, strDccTranData.substring(19, 31));
                                getSessionManager().setInternalData(DataKey2.KEY_DCC_TRAN_CONV_RATE_MIN_UNIT, strDccTranData.substring(31, 32));
                                getSessionManager().setInternalData(DataKey2.KEY_DCC_TRAN_INV_RATE, strDccTranData.substring(32, 44));
                                getSessionManager().setInternalData(DataKey2.KEY_DCC_TRAN_INV_RATE_MIN_UNIT, strDccTranData.substring(44, 45));
                                getSessionManager().setInternalData(DataKey2.KEY_DCC_TRAN_INV_RATE_DIS_UNIT, strDccTranData.substring(45, 46));

                                // The minimum unit is the number of decimal digits in the 12-digit
                                // amount, so the dot goes at 12 minus that unit. For example,
                                // "000000012345" with unit 2 becomes "0000000123.45" and is shown
                                // as 123.45. With unit 0 it becomes "000000012345." and is shown
                                // as 12,345.0.
                                int nMinUnit = Integer.parseInt(getSessionManager().getInternalData(DataKey2.KEY_DCC_TRAN_AMT_MIN_UNIT));
                                int nIdxDot = 12 - nMinUnit;
                                String strAmountLeft;
                                String strAmountRight;
                                strAmountLeft = getSessionManager().getInternalData(DataKey2.KEY_DCC_TRAN_AMT).substring(0, nIdxDot);
                                strAmountRight = getSessionManager().getInternalData(DataKey2.KEY_DCC_TRAN_AMT).substring(nIdxDot);
                                Currency currencyCur = Currency.getInstance(getSessionManager().getInternalData(DataKey2.KEY_DCC_TRAN_CUR_CODE));
                                arrAcquirerCurrency.add(String.format("%s %s %s",
                                        getSessionManager().getInternalData(DataKey2.KEY_DCC_TRAN_CUR_CODE),
                                        currencyCur.getSymbol(),
                                        numFormatWithCents.format(Float.parseFloat(strAmountLeft + "." + strAmountRight))));

                                // The UI is sent both formatted amounts plus the raw filler, then
                                // the method waits for the customer's pick.
                                getSessionManager().notifyStatusWithList(
                                        SessionManager.StatusCode.NOTIFY_REQUIRING_DCC_SELECTION,
                                        SessionManager.StatusCode.NOTIFY_REQUIRING_DCC_SELECTION.toString(),
                                        getSessionManager().getInternalData(DataKey2.KEY_FILLER),
                                        arrAcquirerCurrency);
                                // The wait is bounded by the QR scan timeout config. The result
                                // starts as RESULT_TIMEOUT, so an expired deadline leaves that
                                // code.
                                Deadline deadline = new Deadline(
                                        getSessionManager().getConfigNumber(ConfigKey.KEY_QR_SCAN_TIMEOUT));
                                enumResult = ResultCode.RESULT_TIMEOUT;
                                boolean bIsSuspended = false;
                                boolean bIsLoaded = false;

                                LogHelper.logger.debug("---------------------------------------------- ** START Selection Currency on DCC **");
                                // The loop polls without sleeping. Suspension ends it with
                                // RESULT_SERVICE_CANCELLED, and until hasConfig reports loaded
                                // data it keeps checking the deadline and suspension.
                                while (!deadline.isExpired()) {
                                    bIsSuspended = super.isSuspended();
                                    if (bIsSuspended) {
                                        enumResult = ResultCode.RESULT_SERVICE_CANCELLED;
                                        break;
                                    }
                                    bIsLoaded = super.hasConfig();
                                    if (!bIsLoaded) {
                                        continue;
                                    }

                                    // The customer's choice is read from config under the
                                    // CUSTOMER_SEND_CURRENCY_SELECTION name. A null value throws
                                    // and becomes RESULT_INVALID_RECEIVED_MESSAGE.
                                    String strCustomerSelectedCurrencyCode = super.getConfigString(SessionManager.CustomerMessage.CUSTOMER_SEND_CURRENCY_SELECTION.toString());
                                    if (strCustomerSelectedCurrencyCode == null) {
                                        throw new Exception("Currency value is NULL");
                                    }

                                    Pair<String, String> currencyPair = null;
                                    // KRW is checked first and pairs the fixed numeric code "410"
                                    // with "KRW". Otherwise the choice must start with the DCC
                                    // currency code, for example "USD" with code "USD", and an
                                    // unmatched choice throws.
                                    if (strCustomerSelectedCurrencyCode.startsWith("KRW")) {
                                        currencyPair = new Pair<String, String>("410", "KRW");
                                    } else if (strCustomerSelectedCurrencyCode.startsWith(getSessionManager().getInternalData(DataKey2.KEY_DCC_TRAN_CUR_CODE))) {
                                        currencyPair = new Pair<String, String>(
                                                getSessionManager().getInternalData(DataKey2.KEY_DCC_TRAN_CUR_NUM),
                                                getSessionManager().getInternalData(DataKey2.KEY_DCC_TRAN_CUR_CODE));
                                    }

                                    if (currencyPair == null) {
                                        throw new Exception("Unknown currency chosen.");
                                    }

                                    // KEY_DCC_TRAN_CUR_NUM is overwritten with the chosen
                                    // currency's number, so picking KRW replaces the foreign
                                    // number with "410". The approval flag and
                                    // RESULT_TRY_TO_SECOND_TRANSACTION are set together for the
                                    // caller.
                                    getSessionManager().setInternalData(DataKey2.KEY_DCC_TRAN_CUR_NUM, currencyPair.first);
                                    getSessionManager().setInternalData(DataKey2.KEY_DCC_CHOSEN_CURRENCY, currencyPair.second);
                                    getSessionManager().setInternalData(DataKey2.KEY_DCC_APPROVAL_FLAG, "FLAG_ON");
                                    enumResult = ResultCode.RESULT_TRY_TO_SECOND_TRANSACTION;
                                    break;
                                }
                                LogHelper.logger.debug("---------------------------------------------- ** END Selection Currency on DCC **");
                            } catch (Exception e) {
                                LogHelper.logger.error(e);
                                enumResult = ResultCode.RESULT_INVALID_RECEIVED_MESSAGE;
                                break;
                            }
                        }
                    }
                } while (false);

            } else if (i_enumCmdType == CommandType.COMMAND_GETTING_MERCHANT_INFO) {
                // The merchant-info command saves the store details after its transaction. This
                // happens only on RESULT_GOOD, because a failed transaction already left the loop.
                storeMerchantInfo();
            }

        } while (false);

        // The single exit for all paths except a failed shared-payment repeat, which returns early
        // with its own code.
        return enumResult;
    }
}
