/*
 * Sorts a scanned payment code into a pay channel by its length and leading characters, then
 * parses the chosen channel's code into session data. executeCommand2 is the only entry point and
 * serves two commands. COMMAND_ANALYZING_CODE guesses a channel with detectPayType. It then either
 * hands the guess to VirtualPadController or notifies the host and polls until a pay type is
 * picked, saving it as the KEY_PAY_TYPE config. COMMAND_PARSING_CODE reads KEY_PAY_TYPE back and
 * sends the code to one parser: the Base64 TLV EMV QR parser, the dash-split ZeroPay parser, the
 * app-card truncation or the TOSS sub-type check. All input and output go through the shared
 * SessionManager, so parsing depends on KEY_PAY_TYPE having been set earlier.
 */
package service.vcat.smartro.com.device;

import android.util.Base64;
import android.util.SparseArray;

import java.util.ArrayList;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.TlvContainer;
import service.vcat.smartro.com.utility.Deadline;
import service.vcat.smartro.com.utility.HexUtil;

public class QrCodeAnalyzer extends CommunicationController {

    private static final boolean ENABLED = true;

    // PREFIX LIST of APP-CARD
    private static final String[] APP_CARD_PREFIXES = {
            "464", "479", "520", "522", "537", "538", "559", "942", "944", "946", "947", "949", "357",
            "377", "400", "407", "453", "465", "473", "536", "624", "626", "801", "941", "413", "478",
            "512", "517", "521", "533", "940", "945", "948", "356", "417", "422", "518", "519", "943",
            "409", "513", "514", "515", "523", "621", "438", "510", "920", "460", "525", "526", "530",
            "461", "535", "549", "553", "655", "629", "900", "411", "405", "379", "406", "430", "834",
            "401", "404", "544", "558", "557", "480", "527", "550", "554", "423", "623", "516", "451",
            "972", "548", "493", "546", "450", "971", "455", "416", "374", "532", "528", "552", "541",
            "540", "534", "443", "531", "492", "951", "419", "657", "950", "811", "547", "529", "910",
            "421", "935", "930", "420", "970", "483", "403", "489", "999", "414", "447", "459", "511",
            "402", "412", "433", "625", "542", "654", "408", "468", "200", "205", "436", "551", "463",
            "472", "524", "452", "019", "426", "898", "555", "361", "364", "365", "360", "606", "543",
            "953", "605", "903", "448", "556", "545", "700", "639", "628", "604", "636", "589", "502",
            "437", "488", "490", "467", "474", "470", "476", "486", "458", "484", "434", "429", "418",
            "445", "449", "466", "457", "469", "454", "496", "485", "415", "491", "475", "428", "427",
            "440", "498", "410", "425", "462", "432", "456", "439", "376", "620", "371", "209", "442",
            "375", "539" };

    public QrCodeAnalyzer() { }

    /**
     * Only 24-character codes get a sub-type, chosen by their first eight characters; any other
     * length or prefix returns null. For example, "705500020000000000000000" gives VALUE_MONEY,
     * while the same prefix on a 20-character code gives null.
     */
    private SessionManager.CardSubType parseCardSubType(String clData) {
        SessionManager.CardSubType subType = null;
        if (clData.length() == 24) {
            if (clData.startsWith("70550001")) {
                subType = SessionManager.CardSubType.VALUE_CARD;

            } else if (clData.startsWith("70550002")) {
                subType = SessionManager.CardSubType.VALUE_MONEY;

            } else if (clData.startsWith("70550003")) {
                subType = SessionManager.CardSubType.VALUE_ACCOUNT;
            }
        }

        return subType;
    }

    /**
     * @param code is QR code data.
     * @return pay-type
     */
    private SessionManager.PayChannel detectPayType(String code) {

        // Returned unchanged for a null code and for any length or prefix that matches no rule
        // below.
        SessionManager.PayChannel payChannel = SessionManager.PayChannel.VALUE_UNKNOWN;
        if (code == null) {
            return payChannel;
        }

        String sBuff;
        // The length picks the rule set first, and the prefix test comes second; for example, an
        // 18-character code starting with "28" becomes VALUE_ALI.
        switch (code.length()) {
            case 18:
                sBuff = code.substring(0, 2);
                if ("28".compareTo(sBuff) == 0) // ALI code length 18
                    payChannel = SessionManager.PayChannel.VALUE_ALI;
                else if ("13".compareTo(sBuff) == 0) // WECHAT code length 18
                    payChannel = SessionManager.PayChannel.VALUE_WECHAT;
                break;

            case 21:
                sBuff = code.substring(0, 3);

                // Linear scan of the prefix list against the first three characters; the first
                // equal entry ends the search.
                for (String item : APP_CARD_PREFIXES) {
                    if (item.compareTo(sBuff) == 0) { // APP card code length 21
                        payChannel = SessionManager.PayChannel.VALUE_APPCARD;
                        break;
                    }
                }
                break;

            case 22:
                sBuff = code.substring(0, 2);
                // The two-character SSG prefix is tested before the three-character LPAY prefix,
                // so a 22-character code starting with "17" is never checked against "871".
                if ("17".compareTo(sBuff) == 0) { // SSGPAY code length 22
                    payChannel = SessionManager.PayChannel.VALUE_SSG;

                } else {
                    sBuff = code.substring(0, 3);
                    if ("871".compareTo(sBuff) == 0) {// LPAY code length 22
                        payChannel = SessionManager.PayChannel.VALUE_LPAY;
                    }
                }
                break;

            case 24:
                sBuff = code.substring(0, 6);
                // Order matters: a 24-character code starting with "281006" is KAKAO before the
                // ZERO and TOSS prefixes are tried. The TOSS prefixes are the same three that
                // parseCardSubType maps to sub-types.
                if ("281006".compareTo(sBuff) == 0) { // KAKAO PAY code length 24
                    payChannel = SessionManager.PayChannel.VALUE_KAKAO;

                } else {
                    sBuff = code.substring(0, 3);
                    if ("800".compareTo(sBuff) == 0) { // ZERO PAY code length 24
                        payChannel = SessionManager.PayChannel.VALUE_ZERO;

                    } else if (code.startsWith("70550001") || code.startsWith("70550002")
                            || code.startsWith("70550003")) { // TOSS PAY code length 24
                        payChannel = SessionManager.PayChannel.VALUE_TOSS;
                    }
                }
                break;

            case 25:
                sBuff = code.substring(0, 2);
                // Only 25-character codes of the "3-" form reach here; parseZeroPayCode later
                // splits them on dashes.
                if ("3-".compareTo(sBuff) == 0) { // ZERO PAY code length 25
                    payChannel = SessionManager.PayChannel.VALUE_ZERO;
                }
                break;

            default:
                // Lengths 18, 21, 22, 24 and 25 never get here. Any other code of at least eight
                // characters is EMV QR when its first seven characters equal the constant;
                // parseEmvQrCode Base64-decodes the whole string.
                if (code.length() > 7) {
                    sBuff = code.substring(0, 7);
                    if ("hQVDUFY".compareTo(sBuff) == 0) { // EMV QR code
                        payChannel = SessionManager.PayChannel.VALUE_EMVQR;
                    }
                }
        }

        return payChannel;
    }

    /**
     * Template tag numbers that parseEmvQrCode compares with TlvEntry.tag as ints while walking
     * the decoded containers.
     */
    private enum EmvTag {
        PAYLOAD_FORMAT_INDICATOR(0x85), // TAG 85
        APPLICATION_TEMPLATE(0x61),     // TAG 61
        COMMON_DATA_TEMPLATE(0x62),     // TAG 62
        APP_TRANSPARENT_TEMPLATE(0x63), // TAG 63
        COMMON_TRANSPARENT_TEMPLATE(0x64), // TAG 64
        ADF(0x4F); // TAG 4F

        private final int m_iTag;
        EmvTag(int iCode) { m_iTag = iCode; }
        int getTag() { return m_iTag; }
    }

    /**
     * Known AIDs as hex strings. parseEmvQrCode tries them in declaration order and prefers the
     * first application template whose 4F value equals one of them.
     */
    private enum AidBrand {
        DEF_BRAND_LOCAL_BC(new String[] { "D4100000014010" }),
        DEF_BRAND_UNION_PAY(new String[] { "A000000333010101", "A000000333010102", "A000000333010103" });

        private final String[] m_straAID;
        AidBrand(String[] str) { m_straAID = str; }
        String[] getAids() { return m_straAID; }
    }

    /**
     * Every tag listed here must be present in the chosen application template, or parseEmvQrCode
     * throws. Each value must also be a key in its local mapEmvQrId.
     */
    private enum EmvDataTag {
        TAG_DF(0x4F),
        TAG_ARQC(0x9F26),
        TAG_CID(0x9F27),
        TAG_ISSUER_APP_DATA(0x9F10),
        TAG_ATC(0x9F36),
        TAG_UNPREDICTABLE_NO(0x9F37),
        TAG_PSN(0x5F34),
        TAG_AIP(0x82);

        private final int m_iTag;
        EmvDataTag(int iCode) { m_iTag = iCode; }
        int getTag() { return m_iTag; }
    }

    /**
     * Decodes a Base64 EMV QR payload into TLV containers and picks one application template. It
     * then copies the card number and the required EMV fields into the session as hex strings and
     * fills the remaining EMV keys with fixed or fallback values. Any failure is thrown and turned
     * into RESULT_FAILED_TO_CHECK_KEY by executeCommand2.
     */
    private CommunicationController.ResultCode parseEmvQrCode(String sEmvQrOTC) throws Exception {

        // Maps each EmvDataTag number to its session key; a tag missing here would make get return
        // null and pass a null key to put.
        final SparseArray<SessionManager.DataKey2> mapEmvQrId = new SparseArray<>();
        final ArrayList<TlvContainer> listApplicationTemplates = new ArrayList<>(); // 61

        mapEmvQrId.put(0x4F, SessionManager.DataKey2.KEY_EMV_DF);
        mapEmvQrId.put(0x9F26, SessionManager.DataKey2.KEY_EMV_ARQC);
        mapEmvQrId.put(0x9F27, SessionManager.DataKey2.KEY_EMV_CID);
        mapEmvQrId.put(0x9F10, SessionManager.DataKey2.KEY_EMV_IAD);
        mapEmvQrId.put(0x9F36, SessionManager.DataKey2.KEY_EMV_ATC);
        mapEmvQrId.put(0x9F37, SessionManager.DataKey2.KEY_EMV_UTN);
        mapEmvQrId.put(0x5F34, SessionManager.DataKey2.KEY_EMV_PSN);
        mapEmvQrId.put(0x82, SessionManager.DataKey2.KEY_EMV_AIP);

        // Base64 input that cannot be decoded makes Android's Base64.decode throw
        // IllegalArgumentException, which ends the parse.
        final TlvContainer tvlPoi = new TlvContainer(Base64.decode(sEmvQrOTC, Base64.DEFAULT));

        // Assigning to List
        for(TlvContainer.TlvEntry _tlvEntry : tvlPoi.getEntries()) {

            if (_tlvEntry.tag == EmvTag.APPLICATION_TEMPLATE.getTag()) { // TAG61
                TlvContainer tvlData = new TlvContainer(_tlvEntry.value);
                listApplicationTemplates.add(tvlData); // Add to Application-Container

                // The loop runs over a copy because the body adds entries to tvlData and removes
                // tags from it, and those changes must not disturb the iteration.
                for(TlvContainer.TlvEntry _tlvEntry2 : new ArrayList<>(tvlData.getEntries())) {

                    if (_tlvEntry2.tag == EmvTag.APP_TRANSPARENT_TEMPLATE.getTag()) { // TAG63

                        // Flattens the tag 63 contents into the tag 61 container so later lookups
                        // such as hasTag(0x9F26) find them directly. The 63 wrapper is then
                        // removed.
                        TlvContainer tvlDataTag63 = new TlvContainer(_tlvEntry2.value);
                        for (TlvContainer.TlvEntry _tlvEntry3 : tvlDataTag63.getEntries())
                            tvlData.addItem(_tlvEntry3); // Add the Transparent-Data to Inner-Container(TAG:61)

                        tvlData.removeTag(EmvTag.APP_TRANSPARENT_TEMPLATE.getTag()); // Make-up the Container(TAG61)

                    } else if (_tlvEntry2.tag == EmvTag.COMMON_TRANSPARENT_TEMPLATE.getTag()) { // TAG64

                        // Tag 64 is flattened the same way, so after this loop each template holds
                        // its transparent data at the top level.
                        TlvContainer tvlDataTag64 = new TlvContainer(_tlvEntry2.value);
                        for (TlvContainer.TlvEntry _tlvEntry3 : tvlDataTag64.getEntries())
                            tvlData.addItem(_tlvEntry3);

                        tvlData.removeTag(EmvTag.COMMON_TRANSPARENT_TEMPLATE.getTag()); // Make-up the Container(TAG61)
                    }
                }
            }
        }

        // Print-out the Decoded Container Data(QR)
        LogHelper.logger.debug("-------------- POI DATA**");
        // Debug dump only; it does not change the containers.
        for(TlvContainer.TlvEntry _tlvEntry : tvlPoi.getEntries())
            LogHelper.logger.debug(String.format("    TAG (%X) : [%S]", _tlvEntry.tag
                    , HexUtil.toHexString(_tlvEntry.value)));

        // Print-out the Container Data(QR)
        LogHelper.logger.debug("-------------- APPLICATION TEMPLATE **");
        for(TlvContainer _tlvData : listApplicationTemplates) {
            LogHelper.logger.debug(String.format("* Index [%d]", listApplicationTemplates.indexOf(_tlvData)));
            for(TlvContainer.TlvEntry _tlvEntry : _tlvData.getEntries())
                LogHelper.logger.debug(String.format("    TAG (%X) : [%S]", _tlvEntry.tag
                        , HexUtil.toHexString(_tlvEntry.value)));
        }

        TlvContainer tvlDataForPayment = null;
        // Finds the first template, in list order, whose 4F value matches any known AID. The three
        // break checks stop all loops once one is found.
        for(TlvContainer _tlvData : listApplicationTemplates) {
            for(TlvContainer.TlvEntry _tlvEntry : _tlvData.getEntries()) {

                if (_tlvEntry.tag == EmvTag.ADF.getTag()) { // find for the ADF Tag(0x4F)
                    for (AidBrand _brand : AidBrand.values()) {
                        for (String str : _brand.getAids()) {
                            if (str.equals(HexUtil.toHexString(_tlvEntry.value))) {
                                tvlDataForPayment = _tlvData;
                                break;
                            }
                        }
                        if (tvlDataForPayment != null) break;
                    }
                }
                if (tvlDataForPayment != null) break;
            }
            if (tvlDataForPayment != null) break;
        }

        // No known AID found
        if (tvlDataForPayment == null) {
            // With no AID match, the first template is used. If the QR had no tag 61 at all,
            // get(0) throws IndexOutOfBoundsException.
            tvlDataForPayment = listApplicationTemplates.get(0); // Get the 1st Node from List
        }

        if (tvlDataForPayment == null)
            throw new Exception("This QR Code has not an AID what need for the transaction.");

        // The card number is the hex text of tag 57 up to the first 'D'. For example,
        // "1234567890123456D2512..." gives "1234567890123456". A value without 'D' makes substring
        // throw.
        if (tvlDataForPayment.hasTag(0x57)) {
            String sCardNo = HexUtil.toHexString(tvlDataForPayment.getValue(0x57));
            sCardNo = sCardNo.substring(0, sCardNo.indexOf('D'));
            getSessionManager().put(SessionManager.DataKey2.KEY_CARD_NO, sCardNo);
            // The stored parsed OTC is the original Base64 string, not the decoded bytes.
            getSessionManager().put(SessionManager.DataKey2.KEY_PARSED_OTC, sEmvQrOTC);

        } else {
            throw new Exception("TAG(0x57) isn't contained. Wrong QR-CODE!");
        }

        // Copies each required tag in declaration order; the first missing tag throws, and fields
        // already put stay in the session.
        for(EmvDataTag _evmTag : EmvDataTag.values()) {
            if (tvlDataForPayment.hasTag(_evmTag.getTag())) {

                getSessionManager().put(mapEmvQrId.get(_evmTag.getTag())
                        , HexUtil.toHexString(tvlDataForPayment.getValue(_evmTag.getTag())));

            } else {
                throw new Exception(String.format("TAG(%X) isn't contained. Wrong QR-CODE!", _evmTag.getTag()));
            }
        }

        // Set default-values
        getSessionManager().put(SessionManager.DataKey2.KEY_EMV_TVR, "0000000800");
        getSessionManager().put(SessionManager.DataKey2.KEY_EMV_TST, "00");
        getSessionManager().put(SessionManager.DataKey2.KEY_EMV_TT, "00");
        getSessionManager().put(SessionManager.DataKey2.KEY_EMV_TC, "E0E8C0");
        getSessionManager().put(SessionManager.DataKey2.KEY_EMV_TSCC, "00");
        getSessionManager().put(SessionManager.DataKey2.KEY_EMV_CVMR, "3E0000");

        // Set dynamically
        if (tvlPoi.hasTag(0x85)) {
            getSessionManager().put(SessionManager.DataKey2.KEY_EMV_IFDSN
                    , HexUtil.toHexString(tvlPoi.getValue(0x85)));
        } else {
            getSessionManager().put(SessionManager.DataKey2.KEY_EMV_IFDSN, "CPV01");
        }

        // The application version comes from the chosen template when tag 9F09 is present, and
        // otherwise from a constant.
        if (tvlDataForPayment.hasTag(0x9F09)) {
            getSessionManager().put(SessionManager.DataKey2.KEY_EMV_AVN
                    , HexUtil.toHexString(tvlDataForPayment.getValue(0x9F09)));
        } else {
            getSessionManager().put(SessionManager.DataKey2.KEY_EMV_AVN, "0010");
        }

        return ResultCode.RESULT_GOOD;
    }

    /**
     * Codes starting with "3-" are split on dashes, and each non-empty token is stored under the
     * key for its position. Any other code only raises the barcode flag. The result is always
     * RESULT_GOOD.
     */
    private CommunicationController.ResultCode parseZeroPayCode(String sCode) {

        SparseArray<SessionManager.DataKey2> mapCode = new SparseArray<>();
        final String sBarcodeFlag = "-";

        if (sCode.startsWith("3-")) {
            // Token positions: 0 is the QR id, 1 the billing id, 2 the pay token and 4 the
            // checksum. For example, "3-1234-5678" stores "3", "1234" and "5678" under the first
            // three keys.
            mapCode.append(0, SessionManager.DataKey2.KEY_ZEROPAY_QR_ID);
            mapCode.append(1, SessionManager.DataKey2.KEY_ZEROPAY_BILLING_ID);
            mapCode.append(2, SessionManager.DataKey2.KEY_ZEROPAY_TOKEN); // pay-token
            mapCode.append(4, SessionManager.DataKey2.KEY_ZEROPAY_CHECKSUM);

            String[] strTokens = sCode.split(sBarcodeFlag);
            for(int idxToken=0; idxToken<strTokens.length; idxToken++) {

                final String sToken = strTokens[idxToken];
                // Empty tokens, such as those between two adjacent dashes, are skipped, and their
                // keys are not written.
                if (sToken.length() > 0) {
                    LogHelper.logger.debug(String.format("** [ZEROPAY] getSessionManagerInstance().putTranInfo(%s,%s)"
                            , mapCode.get(idxToken).toString(), sToken));
                    getSessionManager().put(mapCode.get(idxToken), sToken);
                }
            }

        } else {
            // Reached by ZeroPay codes that lack the "3-" prefix, such as the 24-character codes
            // starting with "800" that detectPayType also assigns to ZERO.
            LogHelper.logger.debug("** [ZEROPAY] ZeroPAY - BARCODE_FLAG ON!");
            getSessionManager().put(SessionManager.DataKey2.KEY_ZEROPAY_BARCODE_FLAG, "FLAG_ON");
        }

        return ResultCode.RESULT_GOOD;
    }

    private CommunicationController.ResultCode parseAppCardCode(String sCode) {

        // Keeps the first 16 characters and appends a fixed suffix; for example, a 21-character
        // code "4641234567890123ABCDE" becomes "4641234567890123=8911". A code shorter than 16
        // characters makes substring throw.
        String sParserOTC = sCode.substring(0, 16);
        sParserOTC += "=8911";
        getSessionManager().put(SessionManager.DataKey2.KEY_PARSED_OTC, sParserOTC);

        return ResultCode.RESULT_GOOD;
    }

    @Override
    public ResultCode executeCommand2(CommandType commandType) {

        // Stays RESULT_ERROR for commands other than the two handled below, and for a TOSS code
        // without a sub-type.
        ResultCode resultCode = ResultCode.RESULT_ERROR;

        switch (commandType) {
            case COMMAND_PARSING_CODE: {
                String parsedCode = getSessionManager().getString(SessionManager.ConfigKey.KEY_CODE, false);
                String payType = getSessionManager().getConfigValue(SessionManager.ConfigKey.KEY_PAY_TYPE);
                SessionManager.PayChannel payChannel = null;
                // The configured pay type string must equal a PayChannel constant's toString
                // exactly; otherwise payChannel stays null and the parse fails below.
                for (SessionManager.PayChannel pt : SessionManager.PayChannel.values()) {
                    if (pt.toString().equals(payType)) {
                        payChannel = pt;
                        break;
                    }
                }
                LogHelper.logger.debug(String.format("CODE [%s]", parsedCode));

                if (payChannel != null) {
                    // An unsupported channel ends the command before any parser runs.
                    if (!payChannel.isSupported()) {
                        LogHelper.logger.error("This %s pay-type does not supporting. " + payChannel);
                        resultCode = ResultCode.RESULT_THIS_PAY_TYPE_IS_NOT_SUPPORTED;
                        break;
                    }

                    try {
                        switch (payChannel) {
                            case VALUE_EMVQR:
                                resultCode = parseEmvQrCode(parsedCode);
                                break;

                            case VALUE_ZERO:
                                // ZeroPay codes are parsed only for approval deals; other deal
                                // types succeed without writing any ZeroPay keys.
                                if (getSessionManager().getDealType() == SessionManager.DealType.PAYMENT_DEAL_APPROVAL) {
                                    resultCode = parseZeroPayCode(parsedCode);
                                    break;
                                }
                                resultCode = ResultCode.RESULT_GOOD;
                                break;

                            case VALUE_APPCARD:
                                resultCode = parseAppCardCode(parsedCode);
                                break;

                            case VALUE_TOSS:
                                // A TOSS code with no sub-type leaves resultCode at RESULT_ERROR,
                                // and nothing is stored.
                                SessionManager.CardSubType subType = parseCardSubType(parsedCode);
                                if (subType != null) {
                                    getSessionManager().putConfig(SessionManager.ConfigKey.KEY_PAY_TYPE_SUB, subType.toString());
                                    getSessionManager().put(SessionManager.DataKey2.KEY_PARSED_OTC, parsedCode);
                                    resultCode = ResultCode.RESULT_GOOD;
                                }
                                break;

                            default:
                                // The remaining channels keep the raw code as the parsed OTC; ALI
                                // and WECHAT also get a single-space bonus type.
                                getSessionManager().put(SessionManager.DataKey2.KEY_PARSED_OTC, parsedCode);
                                if (payChannel == SessionManager.PayChannel.VALUE_ALI
                                        || payChannel == SessionManager.PayChannel.VALUE_WECHAT) {
                                    getSessionManager().put(SessionManager.DataKey2.KEY_BONUS_TYPE, " ");
                                }
                                resultCode = ResultCode.RESULT_GOOD;
                                break;
                        }
                    } catch (Exception e) {
                        // Every exception from the parsers, including the Base64, index and
                        // substring failures above, is reported as RESULT_FAILED_TO_CHECK_KEY.
                        LogHelper.logger.error(e);
                        resultCode = ResultCode.RESULT_FAILED_TO_CHECK_KEY; // Failed to parse Code-Value
                    }
                } else {
                    // Reached when the configured pay type string matches no PayChannel.
                    resultCode = ResultCode.RESULT_FAILED_TO_CHECK_KEY; // Failed to parse Code-Value
                }
                break;
            }

            case COMMAND_ANALYZING_CODE: {
                String code = getSessionManager().getString(SessionManager.ConfigKey.KEY_CODE, false);

                // Detection uses only the code's length and prefix. The sub-type is computed here
                // so it can be saved together with the user's choice.
                SessionManager.PayChannel _payChannel = detectPayType(code);
                SessionManager.CardSubType _subType = parseCardSubType(code);

                Deadline checkTime;

                // CASE.1, Bypass to the PayType UI of the Virtual-Pad.
                if (getSessionManager().isEnabled(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_DISPLAY_UI_OF_CHOICE_PAY)) {

                    // On the choice-pay UI path, only the detected channel is stored; the virtual
                    // pad command's result is returned, and the selection loop below is skipped.
                    getSessionManager().put(SessionManager.DataKey2.KEY_ANALYZED_PAYTYPE, _payChannel.toString());
                    CommunicationController virtualPadController = new VirtualPadController();
                    virtualPadController.setSessionManager(getSessionManager());
                    resultCode = virtualPadController.executeCommand2(CommandType.COMMAND_PAY_TYPE_CONFIRM_UI);
                    break;
                }

                // Create an available PayType list for a user-selecting.
                ArrayList<String> availablePayTypes = new ArrayList<>();
                // Every supported channel name is offered to the host along with the detected
                // channel as the suggestion.
                for (SessionManager.PayChannel pt : SessionManager.PayChannel.values()) {
                    if (pt.isSupported())
                        availablePayTypes.add(pt.toString());
                }

                getSessionManager().notifyStatus(SessionManager.StatusCode.NOTIFY_REQUIRING_TAKE_PAY_TYPE, SessionManager.StatusCode.NOTIFY_REQUIRING_TAKE_PAY_TYPE.toString(), _payChannel.toString(), availablePayTypes);
                // The wait is limited by the configured prompt timeout, and the result stays
                // RESULT_TIMEOUT unless a selection, a cancellation or an error ends the loop
                // first.
                checkTime = new Deadline(getSessionManager().getConfigLong(SessionManager.ConfigKey.KEY_PROMPT_TIMEOUT));

                resultCode = ResultCode.RESULT_TIMEOUT;
                LogHelper.logger.debug("** START Selection-PayType. **");

                // On each pass, a suspended controller cancels the wait. A received config ends it
                // with the chosen pay type. Otherwise the loop keeps polling until the deadline
                // passes.
                while (!checkTime.isExpired()) {
                    try {
                        if (!super.isSuspended()) {
                            if (super.hasConfig()) {

                                // The host's reply must exactly equal a PayChannel name; a null or
                                // unknown value ends the wait with RESULT_FAILED_TO_CHECK_KEY.
                                String payType = super.getConfigString(SessionManager.CustomerMessage.CUSTOMER_SEND_PAY_TYPE.toString());
                                if (payType == null) {
                                    throw new Exception("Pay-type value is NULL");
                                }

                                SessionManager.PayChannel payChannel = null;
                                for (SessionManager.PayChannel pt : SessionManager.PayChannel.values()) {
                                    if (pt.toString().equals(payType)) {
                                        payChannel = pt;
                                        break;
                                    }
                                }

                                if (payChannel == null) {
                                    throw new Exception(String.format("Pay-type value is wrong. [%s]", payType));
                                }

                                // This saved KEY_PAY_TYPE is what COMMAND_PARSING_CODE reads
                                // later. The sub-type is saved only when the scanned code was 24
                                // characters long with a TOSS prefix.
                                getSessionManager().putConfig(SessionManager.ConfigKey.KEY_PAY_TYPE, payChannel.toString());
                                if (_subType != null) {
                                    getSessionManager().putConfig(SessionManager.ConfigKey.KEY_PAY_TYPE_SUB, _subType.toString());
                                }
                                resultCode = ResultCode.RESULT_GOOD;
                                break;
                            } else {
                                resultCode = ResultCode.RESULT_TIMEOUT;
                            }
                        } else {
                            resultCode = ResultCode.RESULT_SERVICE_CANCELLED;
                            break;
                        }
                    } catch (Exception e) {
                        LogHelper.logger.error(e);
                        resultCode = ResultCode.RESULT_FAILED_TO_CHECK_KEY;
                        break;
                    }
                }
                // Logged on every exit from the selection, whether it succeeded, was cancelled,
                // failed or timed out.
                LogHelper.logger.debug("---------------------------------------------- ** END Selection-PayType. **");
                break;
            }

            default:
                break;
        }
        return resultCode;
    }
}
