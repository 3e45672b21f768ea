/*
 * Describes one communication route parsed from a JSON array whose element 0 names the route type
 * and whose later elements fill that type's attribute slots in order. Every constructor builds or
 * receives such an array and hands it to parse. Parse picks the RouteType, chooses one of its
 * attribute layouts by the value class of element 1, and stores accepted values as strings in the
 * attributes map. Getters read that map with fallbacks (baud rate 115200, port 5555, listening
 * port 0), setters overwrite entries directly, and isMatchingWith compares selected attributes of
 * two channels.
 */
package service.vcat.smartro.com.data;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ResourceIds;
import service.vcat.smartro.com.utility.NumberUtil;

public final class CommChannel {

    /**
     * Words that can fill an attribute slot; toString gives the lowercase text that valueClass and
     * isReservedWord compare case-insensitively.
     */
    public enum RouteWord {

        WORD_AUTO_DETECTION("auto-detection"),
        WORD_INTERNAL_DEVICE("internal-device"),
        WORD_INTERNAL_ADDITION_DEVICE("internal-additional-device"),
        WORD_INTERNAL_PRINTER("internal-printer"),
        WORD_TO_DEVICE("device"),
        WORD_TO_ADDITIONAL_DEVICE("additional-device"),
        WORD_TEST("test"),
        WORD_REAL("real");

        private final String m_strPrefix;

        RouteWord(String strPrefix) {
            m_strPrefix = strPrefix;
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }

    }

    /**
     * Channel Attributes
     */
    public enum ChannelAttribute {

        ATTR_LISTENING_PORT_NO(Integer.class),
        ATTR_COMPORT_PREFIX,
        ATTR_BAUD_RATE(Integer.class),
        ATTR_IP_ADDRESS,
        ATTR_PORT_NO(Integer.class),
        ATTR_RESERVED_WORD(RouteWord.class),
        ATTR_MAC;


        /**
         * Class a parsed value must have to fill this attribute: Integer for ports and baud rate,
         * RouteWord for the reserved word, and String for the rest through the no-argument
         * constructor.
         */
        private final Class<?> m_clsObj;

        ChannelAttribute(Class<?> cls) {
            m_clsObj = cls;
        }


        ChannelAttribute() {
            m_clsObj = String.class;
        }


        public Class<?> getValueClass() {
            return m_clsObj;
        }

    }

    /**
     * Route Type
     */
    public enum RouteType {

        /**
         * Each constant takes its short prefix, full name and label resource, then varargs in
         * which a RouteWord[] gives the reserved words and each ChannelAttribute[] is one
         * candidate layout; parse tries the layouts in the order listed.
         */
        COMM_ETHERNET("eth", "ethernet", ResourceIds.StringIds.communicator_ethernet,
                new RouteWord[]{RouteWord.WORD_TEST, RouteWord.WORD_REAL, RouteWord.WORD_AUTO_DETECTION},
                new ChannelAttribute[]{ChannelAttribute.ATTR_IP_ADDRESS, ChannelAttribute.ATTR_PORT_NO},
                new ChannelAttribute[]{ChannelAttribute.ATTR_RESERVED_WORD}),

        COMM_BLUETOOTH("bt", "bluetooth", ResourceIds.StringIds.communicator_bluetooth,
                new RouteWord[]{},
                new ChannelAttribute[]{ChannelAttribute.ATTR_COMPORT_PREFIX, ChannelAttribute.ATTR_LISTENING_PORT_NO, ChannelAttribute.ATTR_MAC}),

        /**
         * A reserved word in element 1 selects the first layout, and a non-numeric other value
         * selects the prefix, baud-rate and listening-port layout; a numeric element 1 fits
         * neither.
         */
        COMM_COMPORT("com", "comport", ResourceIds.StringIds.communicator_comport,
                new RouteWord[]{RouteWord.WORD_AUTO_DETECTION},
                new ChannelAttribute[]{ChannelAttribute.ATTR_RESERVED_WORD, ChannelAttribute.ATTR_LISTENING_PORT_NO},
                new ChannelAttribute[]{ChannelAttribute.ATTR_COMPORT_PREFIX, ChannelAttribute.ATTR_BAUD_RATE, ChannelAttribute.ATTR_LISTENING_PORT_NO}),

        COMM_LINK("lnk", "link", ResourceIds.StringIds.communicator_link,
                new RouteWord[]{RouteWord.WORD_TO_DEVICE, RouteWord.WORD_TO_ADDITIONAL_DEVICE, RouteWord.WORD_INTERNAL_DEVICE, RouteWord.WORD_INTERNAL_PRINTER},
                new ChannelAttribute[]{ChannelAttribute.ATTR_RESERVED_WORD},
                new ChannelAttribute[]{ChannelAttribute.ATTR_RESERVED_WORD, ChannelAttribute.ATTR_LISTENING_PORT_NO}),

        COMM_HID("hid", "hid", ResourceIds.StringIds.communicator_link,
                new RouteWord[]{},
                new ChannelAttribute[]{ChannelAttribute.ATTR_COMPORT_PREFIX});

        /**
         * Left null if no RouteWord[] is passed; every constant here passes one, possibly empty,
         * which valueClass relies on when iterating it.
         */
        private RouteWord[] m_eaRouteReservedWord;
        private final ArrayList<ChannelAttribute[]> m_alRouteAttrs = new ArrayList<ChannelAttribute[]>();

        private final String m_strPrefix;
        private final String m_strFullPrefix;
        private final int m_iResourceID;

        /**
         * A later RouteWord[] would replace an earlier one, while each ChannelAttribute[] is
         * appended in order.
         */
        RouteType(String strPrefix, String strFullPrefix, int iResourceID, Object... aobjRouteAttrs) {
            m_strFullPrefix = strFullPrefix;
            m_strPrefix = strPrefix;
            m_iResourceID = iResourceID;

            if (aobjRouteAttrs != null) {
                for (Object objRouteAttr : aobjRouteAttrs) {
                    if (objRouteAttr instanceof RouteWord[]) {
                        m_eaRouteReservedWord = (RouteWord[]) objRouteAttr;
                    }

                    if (objRouteAttr instanceof ChannelAttribute[]) {
                        m_alRouteAttrs.add((ChannelAttribute[]) objRouteAttr);
                    }
                }
            }
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }

        public String getFullPrefix() {
            return m_strFullPrefix;
        }

        public int getResourceId() {
            return m_iResourceID;
        }

        public ArrayList<ChannelAttribute[]> getAttrLists() {
            return m_alRouteAttrs;
        }

        public RouteWord[] getReservedWords() {
            return m_eaRouteReservedWord;
        }

    }

    /**
     * On an Ethernet channel this address makes parse also store the auto-detection reserved word.
     */
    public final static String DEFAULT_IP = "0.0.0.0";
    private final static String DEFAULT_BAUD_RATE = "115200";
    private final static String DEFAULT_PORT = "5555";

    /**
     * Values that isAllowedListeningPort refuses for the listening-port slot; getListeningPort
     * keeps its own copy of the same five numbers.
     */
    private final static Integer[] BAUD_RATES = new Integer[]{9600, 19200, 38400, 57600, 115200};

    private RouteType routeType = null;

    private JSONArray channelInfo = null;
    /**
     * Layout chosen by parse; stays null when no layout fits element 1, which hasAttribute treats
     * as having no attributes.
     */
    private ChannelAttribute[] routeAttrs = null;

    /**
     * Values keyed by attribute, trimmed when they come from parse; recreated empty at the start
     * of each parse.
     */
    private HashMap<ChannelAttribute, String> attributes = null;

    /**
     * @param serialAuto
     * @throws Exception
     */
    public CommChannel(RouteWord serialAuto) throws Exception {
        // Element 1 is the given word; it is stored as the reserved word only if it is one of the
        // link type's words (device, additional-device, internal-device, internal-printer).
        JSONArray jsonInfo = new JSONArray();
        jsonInfo.put(RouteType.COMM_LINK.toString());
        jsonInfo.put(serialAuto.toString());
        parse(jsonInfo);
    }


    /**
     * @param allocatedPort
     * @throws Exception
     */
    public CommChannel(int allocatedPort) throws Exception {
        JSONArray jsonInfo = new JSONArray();
        jsonInfo.put(RouteType.COMM_ETHERNET.toString());
        jsonInfo.put("127.0.0.1");
        jsonInfo.put(String.valueOf(allocatedPort));
        parse(jsonInfo);
    }

    /**
     * @param channelInfo
     * @throws Exception
     */
    public CommChannel(JSONArray channelInfo) throws Exception {
        parse(channelInfo);
    }

    /**
     * @param targetRouteType
     * @param osDevport
     * @param listeningOsPort
     * @throws Exception
     */
    public CommChannel(@NonNull RouteType targetRouteType, String osDevport, int listeningOsPort) throws Exception {
        // Other route types are refused before parsing; the number goes into whatever slot follows
        // element 1 in the chosen layout, for example the baud-rate slot when a comport device
        // name selects the prefix layout.
        if (targetRouteType == CommChannel.RouteType.COMM_COMPORT ||
                targetRouteType == RouteType.COMM_ETHERNET) {

            JSONArray jsonInfo = null;

            jsonInfo = new JSONArray();

            jsonInfo.put(targetRouteType.toString());

            jsonInfo.put(osDevport);
            jsonInfo.put(String.valueOf(listeningOsPort));

            parse(jsonInfo);
        } else
            throw new Exception(String.format("RouteType [%s] is not allocated only RouteReservedWord.", targetRouteType));
    }


    /**
     * @param targetRouteType
     * @param targetWord
     * @throws Exception
     */
    public CommChannel(@NonNull RouteType targetRouteType, RouteWord targetWord) throws Exception {

        JSONArray jsonInfo = null;

        jsonInfo = new JSONArray();

        // Stores the enum constant itself rather than its string, unlike the other constructors;
        // parse reads element 0 back with getString.
        jsonInfo.put(targetRouteType);
        jsonInfo.put(targetWord.toString());

        parse(jsonInfo);


    }

    /**
     * Returns false only for a numeric listening-port value equal to one of BAUD_RATES, e.g.
     * "9600"; any other attribute or value passes.
     */
    private boolean isAllowedListeningPort(ChannelAttribute attr, String val) {
        if (attr == ChannelAttribute.ATTR_LISTENING_PORT_NO && NumberUtil.isNumeric(val)) {
            int iPort = Integer.parseInt(val);

            for (int i : BAUD_RATES) {
                if (i == iPort)
                    return false;
            }
        }

        return true;
    }

    /**
     * @param val
     * @return
     */
    private Class<?> valueClass(String val) {

        // Reads this.routeType, so it must run after parse has set the type; a null value counts
        // as String.
        if (val == null)
            return String.class;

        RouteWord[] aobjRouteReservedWord = null;

        aobjRouteReservedWord = this.routeType.getReservedWords();
        // Reserved words are tried before the numeric test and ignore case, so "AUTO-DETECTION"
        // yields RouteWord.class on a type that lists that word.
        for (RouteWord each : aobjRouteReservedWord) {
            if (each.toString().toLowerCase().equals(val.toLowerCase()))
                return (RouteWord.class); // class RouteWord
        }

        if (NumberUtil.isNumeric(val))
            return (Integer.class);
        else
            return (String.class);

    }


    /**
     * @param channelInfo
     */
    public void parse(JSONArray channelInfo) throws Exception {

        // Throws before any field is touched.
        if (channelInfo == null)
            throw new Exception("JSONArray instance is NULL!");

        this.channelInfo = channelInfo;

        // A fresh map on each call, so values from an earlier parse are dropped.
        this.attributes = new HashMap<>();

        LogHelper.logger.debug("* CommunicatorChannelInfo : " + channelInfo.toString());

        RouteType[] arRouteTypes = RouteType.values();

        String fullType = channelInfo.getString(0);

        // Bluetooth tag 분석 (예외처리)
        if (fullType.toLowerCase().equals("ble")) {
            // "ble" contains neither a short prefix nor a full name, so it is mapped to Bluetooth
            // explicitly.
            this.routeType = RouteType.COMM_BLUETOOTH;
        } else {
            // Short prefixes are tried first as case-insensitive substrings, and the first
            // matching constant wins; "COMPORT1" contains "com" and selects COMM_COMPORT.
            for (RouteType routeType : arRouteTypes) {
                if (fullType.toLowerCase().contains(routeType.toString().toLowerCase())) {
                    this.routeType = routeType;
                    break;
                }
            }

            if (this.routeType == null) {
                // Reached only when no short prefix matched, e.g. "bluetooth", which contains none
                // of eth, bt, com, lnk or hid but contains a full name.
                for (RouteType routeType : arRouteTypes) {
                    if (fullType.toLowerCase().contains(routeType.getFullPrefix().toLowerCase())) {
                        this.routeType = routeType;
                        break;
                    }
                }
            }

            if (this.routeType == null) {
                throw new Exception("JSONArray is not valid.");
            }
        }


        // parsing
        if (this.routeType.getAttrLists().size() > 0) {
            // Slot 0 of the chosen layout is filled from val below, so the remaining slots start
            // at 1 and read the array from index 2; with a one-element array, index 1 is past the
            // end and the loop never runs.
            int iRouteAttrIndex = 1;
            int iJsonArrayIndex = 1;
            // without a second element the type string itself is matched against the attribute lists
            String val = fullType;

            if(channelInfo.length() > 1) {
                iJsonArrayIndex = 2;
                val = channelInfo.getString(1);
            }

            if (val != null) {
                // The first layout whose slot 0 expects the same class as val is chosen; if none
                // fits, no layout is taken and only the defaults below can add values.
                for (ChannelAttribute[] aobjRouteAttr : this.routeType.getAttrLists()) {
                    if (valueClass(val) == aobjRouteAttr[0].getValueClass()) {
                        routeAttrs = aobjRouteAttr;
                        this.attributes.put(aobjRouteAttr[0], val.trim());

                        break;
                    }
                }
            }

            if (routeAttrs != null) {
                // Walks layout slots and array elements in step, stopping at the end of either, so
                // elements beyond the layout are ignored.
                for (int i = iRouteAttrIndex; i < this.routeAttrs.length && channelInfo.length() > iJsonArrayIndex; i++, iJsonArrayIndex ++) {

                    val = channelInfo.getString(iJsonArrayIndex);
                    // For ["com", "auto-detection", "6000"], element 1 chose the reserved-word
                    // layout, then "6000" has Integer class like LISTENING_PORT_NO and is stored;
                    // "9600" would be refused and skipped while the loop goes on.
                    if (valueClass(val) == this.routeAttrs[i].getValueClass()) {
                        // check for listening port number
                        if (isAllowedListeningPort(this.routeAttrs[i], val.trim()))
                            this.attributes.put(this.routeAttrs[i], val.trim());
                        else
                            LogHelper.logger.debug("* Value " + val + "is not valid to [%s] Attribute. " + this.routeAttrs[i]);
                    } else {
                        LogHelper.logger.debug("* Value " + val + " Class Mismatch " + valueClass(val).toString() + ", " + this.routeAttrs[i].getValueClass());
                        // A class mismatch ends the walk, so every later element is ignored even
                        // if it would fit its slot.
                        break;
                    }
                }

            }

        }

        // default IP Setting
        if (this.routeType == RouteType.COMM_ETHERNET) {
            if (this.getIpAddress() != null) {
                if (this.getIpAddress().equals(DEFAULT_IP))
                    this.attributes.put(ChannelAttribute.ATTR_RESERVED_WORD, RouteWord.WORD_AUTO_DETECTION.toString());
            }
        }

        // default Reserved Word
        if (this.routeType == RouteType.COMM_COMPORT && this.attributes.size() == 0) {
            // Applies only when nothing was stored, e.g. a numeric element 1, which fits neither
            // comport layout.
            this.attributes.put(ChannelAttribute.ATTR_RESERVED_WORD, RouteWord.WORD_AUTO_DETECTION.toString());
        }


    }


    /**
     * @param attr
     * @return
     */
    public boolean hasAttribute(ChannelAttribute attr) {
        // Checks the chosen layout, not the stored values, so it can be true for a slot that
        // received no value.
        if (this.routeAttrs != null) {
            for (ChannelAttribute aobjRouteAttr : this.routeAttrs) {
                if (aobjRouteAttr == attr)
                    return true;
            }
        }

        return false;
    }

    /**
     * @param routeWord
     * @return
     */
    public boolean isReservedWord(RouteWord routeWord) {
        String reWord = getAttribute(ChannelAttribute.ATTR_RESERVED_WORD);

        // Case-insensitive; false when either the given word or the stored reserved word is null.
        if (routeWord != null && reWord != null)
            return reWord.toLowerCase().equals(routeWord.toString().toLowerCase());
        return false;
    }

    /**
     * @return baudRate
     */
    public int getBaudRate() {
        String baudRate = getAttribute(ChannelAttribute.ATTR_BAUD_RATE);
        // 존재 하지 않으면 default
        if (baudRate == null)
            baudRate = DEFAULT_BAUD_RATE;

        return Integer.parseInt(baudRate);
    }


    /**
     *
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        if (this.attributes != null)
            this.attributes.clear();

        super.finalize();
    }

    /**
     * @return
     */
    public String getComportPrefix() {
        return getAttribute(ChannelAttribute.ATTR_COMPORT_PREFIX);
    }

    /**
     * @return
     */
    public HashMap<ChannelAttribute, String> getAttributes() {
        // Returns the live map, so changes made by the caller affect this channel.
        return this.attributes;
    }

    /**
     * @param attr
     * @return
     */
    public String getAttribute(ChannelAttribute attr) {
        if (this.attributes.containsKey(attr))
            return this.attributes.get(attr);
        return null;
    }

    /**
     * @return
     */
    public String getIpAddress() {
        return getAttribute(ChannelAttribute.ATTR_IP_ADDRESS);
    }

    /**
     * @return
     */
    public int getListeningPort() {

        // Same five numbers as BAUD_RATES; a stored value equal to one of them is reported as 0.
        Integer[] arIntBauds = {
                9600,
                19200,
                38400,
                57600,
                115200
        };

        int ret = 0;
        int iPort = 0;
        boolean containsInBauds = false;

        String strPort = getAttribute(ChannelAttribute.ATTR_LISTENING_PORT_NO);

        // A value NumberUtil.isNumeric rejects is read as 0; "6000" returns 6000 and "9600"
        // returns 0.
        if(!NumberUtil.isNumeric(strPort))
            strPort = "0";

        iPort = Integer.parseInt(strPort);

        for (int i = 0; i < arIntBauds.length; i++){
            if(arIntBauds[i] == iPort) {
                containsInBauds = true;
                break;
            }
        }

        if (containsInBauds)
            ret = 0;
        else
            ret = iPort;

        return ret;
    }

    /**
     * @return
     */
    public String getMacAddress() {
        return getAttribute(ChannelAttribute.ATTR_MAC);
    }

    /**
     * @return
     */
    public int getPortNo() {
        String port = getAttribute(ChannelAttribute.ATTR_PORT_NO);
        if (port == null)
            port = DEFAULT_PORT;

        return Integer.parseInt(port);
    }

    /**
     * @return
     */
    public ChannelAttribute[] getRouteAttrs() {
        return routeAttrs;
    }

    /**
     * @return
     */
    public RouteType getRouteType() {
        return routeType;
    }


    /**
     * @param channelInfo
     * @return
     */
    public boolean isMatchingWith(@NonNull CommChannel channelInfo, @NonNull ChannelAttribute[] aobjAttributes) {
        // True only when both route types are equal, at least one requested attribute of this
        // channel's layout has a value on both sides, and all such values are equal ignoring case.
        boolean ret = false;
        ArrayList<ChannelAttribute> reAttr = new ArrayList<>(Arrays.asList(aobjAttributes));

        try {
            if (this.routeType == channelInfo.getRouteType()) {
                boolean bPassed = false;

                LogHelper.logger.debug("=========================== isMatchingWithAnotherChannelInfo() ===========================");
                // Only attributes in this channel's layout are compared, and a null layout throws
                // into the catch below, giving false.
                for (ChannelAttribute eachRouteAttr : this.getRouteAttrs()) {
                    if (reAttr.contains(eachRouteAttr)) {
                        // An attribute missing on either side is skipped rather than counted as a
                        // mismatch.
                        if (this.getAttributes().containsKey(eachRouteAttr) &&
                                channelInfo.getAttributes().containsKey(eachRouteAttr)) {
                            LogHelper.logger.debug(eachRouteAttr.toString() + ", " + this.getAttributes().get(eachRouteAttr) + ", " + channelInfo.getAttributes().get(eachRouteAttr) + ", " + this.getAttributes().get(eachRouteAttr).equalsIgnoreCase(channelInfo.getAttributes().get(eachRouteAttr)));

                            if (this.getAttributes().get(eachRouteAttr).equalsIgnoreCase(channelInfo.getAttributes().get(eachRouteAttr))) {
                                bPassed = true;
                                continue;
                            }

                            // The first unequal value makes the result false whatever matched
                            // before; two Ethernet channels with the same IP but different ports
                            // match on [ATTR_IP_ADDRESS] and fail on [ATTR_IP_ADDRESS,
                            // ATTR_PORT_NO].
                            bPassed = false;
                            break;
                        }
                    }
                }
                LogHelper.logger.debug("===========================================================================================");

                ret = bPassed;
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        LogHelper.logger.debug(" - is Matched? " + ret);

        return ret;
    }

    /**
     * @param iBaudRate
     */
    public void setBaudRate(int iBaudRate) {
        // The setters write the map directly, without the class and baud-rate checks that parse
        // applies.
        this.attributes.put(ChannelAttribute.ATTR_BAUD_RATE,
                String.valueOf(iBaudRate));
    }

    /**
     * @param strIpAddr
     */
    public void setIpAddress(String strIpAddr) {
        // Does not add or remove the auto-detection word that parse derives from 0.0.0.0.
        this.attributes.put(ChannelAttribute.ATTR_IP_ADDRESS, strIpAddr);

    }

    /**
     * @param iPortNo
     */
    public void setPortNo(int iPortNo) {
        this.attributes.put(ChannelAttribute.ATTR_PORT_NO, String.valueOf(iPortNo));

    }

    public void logChannelInfo() {

        LogHelper.logger.debug("************************************** CHANNEL INFORMATION *************************************");
        LogHelper.logger.debug(" Route-Type : " + this.getRouteType());

        for (ChannelAttribute e : this.attributes.keySet()) {
            LogHelper.logger.debug(e.toString() + ", " + this.getAttributes().get(e));
        }


        LogHelper.logger.debug("************************************************************************************************");
    }

    public JSONArray getChannelInfo() {
        return channelInfo;
    }
}
