/*
 * Defines a fixed set of AID configurations as static constants of an EmvAidParam subclass. Each
 * constant is built once, at class initialization, by a private constructor that hands every
 * argument to an inherited setter. buildAppList converts a chosen subset of these constants into
 * EMV_APPLIST entries through EmvAidParam.toAppList, in a fixed order, and returns a new list on
 * each call. The constants are shared mutable objects, so calling a setter on one changes what
 * every later buildAppList call produces.
 */
package emv.capk;

import com.pax.jemv.clcommon.EMV_APPLIST;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset AID parameters
 */

public class EmvAidPresets extends EmvAidParam {

    /**
     * Flag values passed for selection, floor-limit check, random selection and velocity check;
     * toAppList's byte cast turns them into 1 or 0 unchanged.
     */
    public static final int MODE_ENABLED = 1;
    public static final int MODE_DISABLED = 0;

    /**
     * Private, so the static fields below are the only instances. The static initializers pass
     * their arguments by position, so reordering these parameters would silently shift values into
     * the wrong fields. The order is name, AID, selection flag, priority, target %, max target %,
     * floor-limit check, random selection, velocity check, floor limit, threshold, TAC
     * denial/online/default, acquirer ID, DDOL, TDOL, version, risk data.
     */
    private EmvAidPresets(String appName, String aid, int selectionFlag, int priority,
                          int targetPercentage, int maxTargetPercentage,
                          int floorLimitCheck, int randomTransactionSelection, int velocityCheck,
                          long floorLimit, long threshold, String tacDenial, String tacOnline, String tacDefault,
                          String acquirerID, String defaultDDOL, String tDOL,
                          String appVersion, String riskManagementData) {

        // Each setter writes a separate field, so the call order here has no effect. Nothing is
        // validated at this point; values are kept exactly as given until toAppList decodes them.
        setAppName(appName);
        setAid(aid);
        setSelFlag(selectionFlag);
        setVersion(appVersion);
        setTacDefault(tacDefault);
        setRandTransSel(randomTransactionSelection);
        setVelocityCheck(velocityCheck);

        // Online and denial TACs stay hex text here; they are decoded only when the preset passes
        // through toAppList.
        setTacOnline(tacOnline);
        setTacDenial(tacDenial);

        // Presets that enable the floor-limit check pass 1000 here; those that disable it pass 0.
        setFloorLimit(floorLimit);
        setFloorLimitCheck(floorLimitCheck);
        setThreshold(threshold);
        // Every preset passes 0 for both target percentages, whatever its random-selection flag
        // says.
        setMaxTargetPer(maxTargetPercentage);
        setTargetPer(targetPercentage);

        // The default DDOL argument fills the dDOL field. Null is accepted for acquirer ID, DDOL,
        // TDOL and risk data, because toAppList skips null values.
        setDDOL(defaultDDOL);
        setTDOL(tDOL);
        setPriority(priority);
        setAcquierId(acquirerID);
        // Every preset in this class passes null here, so none of them sets riskManData in its
        // EMV_APPLIST.
        setRiskManData(riskManagementData);
    }

    /**
     * JCB
     */
    public static final EmvAidPresets JCB = new EmvAidPresets(
                                                    //应用名称
                                                    "JCB",
                                                    //应用AID
                                                    "A0000000651010",
                                                    //应用选择标识
                                                    (MODE_DISABLED),
                                                    //应用优先级
                                                    0,
                                                    //随机交易目标百分比数
                                                    0,
                                                    //随机交易最大目标百分比数
                                                    0,
                                                    //终端最低限额检测 0:不检测 1:检测
                                                    (MODE_DISABLED),
                                                    //随机交易选择
                                                    (MODE_DISABLED),
                                                    //频度检测 0:不检测 1:检测
                                                    (MODE_DISABLED),
                                                    //终端最低限额
                                                    0,
                                                    //随机交易阈值
                                                    0,
                                                    //拒绝代码
                                                    "0010000000",
                                                    //联机代码
                                                    "FC60ACF800",
                                                    //缺省代码
                                                    "FC6024A800",
                                                    //收单行标识
                                                    "000000123456",
                                                    //终端缺省DDOL
                                                    "039F3704",
                                                    //终端缺省TDOL
                                                    "069F02069F0306",
                                                    //应用版本号
                                                    "0200",
                                                    //风险管理数据
                                                    null);

    /**
     * EMV VISA CREDIT
     */
    public static final EmvAidPresets VISA_CREDIT = new EmvAidPresets(
            //应用名称
            "VISA CREDIT",
            //应用AID
            "A0000000031010",
            //应用选择标识
            (MODE_DISABLED),
            //应用优先级
            0,
            //随机交易目标百分比数
            0,
            //随机交易最大目标百分比数
            0,
            //终端最低限额检测 0:不检测 1:检测
            (MODE_DISABLED),
            //随机交易选择
            (MODE_DISABLED),
            //频度检测 0:不检测 1:检测
            (MODE_DISABLED),
            //终端最低限额
            0,
            //随机交易阈值
            0,
            //拒绝代码
            "0010000000",
            //联机代码
            "584004F800",
            //缺省代码
            "584000A800",
            //收单行标识
            "010203040506",
            //终端缺省DDOL
            "039F3704",
            //终端缺省TDOL
            "069F02069F0306",
            //应用版本号
            "008c",
            //风险管理数据
            null);

    /**
     * EMV VISA ELECTRON
     */
    public static final EmvAidPresets VISA_ELECTRON = new EmvAidPresets("VISA ELECTRON",
            "A0000000032010" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_ENABLED), (MODE_ENABLED), 1000, 0, "00100",
            "D84004F800", "D84000A800", "000000123456", "039F3704",
            "0F9F02065F2A029A039C0195059F3704" ,"008c", null);

    /**
     * Identical to VISA_ELECTRON apart from name and AID: floor-limit check, random selection and
     * velocity check are enabled, with floor limit 1000 and threshold 0.
     */
    public static final EmvAidPresets VISA_ELECTRON_2 = new EmvAidPresets("VISA ELECTRON2",
            "A0000000033010" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_ENABLED), (MODE_ENABLED), 1000, 0, "00100",
            "D84004F800", "D84000A800", "000000123456", "039F3704",
            "0F9F02065F2A029A039C0195059F3704" ,"008c", null);

    /**
     * Master Card
     */
    public static final EmvAidPresets MCHIP = new EmvAidPresets(
                                                            //应用名称
                                                            "MCHIP",
                                                            //应用AID
                                                            "A0000000041010",
                                                            //应用选择标识
                                                            (MODE_DISABLED),
                                                            //应用优先级
                                                            0,
                                                            //随机交易目标百分比数
                                                            0,
                                                            //随机交易最大目标百分比数
                                                            0,
                                                            //终端最低限额检测 0:不检测 1:检测
                                                            (MODE_DISABLED),
                                                            //随机交易选择
                                                            (MODE_DISABLED),
                                                            //频度检测 0:不检测 1:检测
                                                            (MODE_DISABLED),
                                                            //终端最低限额
                                                            0,
                                                            //随机交易阈值
                                                            0,
                                                            //拒绝代码
                                                            "0000000000",
                                                            //联机代码
                                                            "FE5080F800 ",
                                                            //缺省代码
                                                            "FE5080A000",
                                                            //收单行标识
                                                            "010203040506",
                                                            //终端缺省DDOL
                                                            "039F3704",
                                                            //终端缺省TDOL
                                                            "069F02069F0306",
                                                            //应用版本号
                                                            "0002",
                                                            //风险管理数据
                                                            null);

    /**
     * Maestro
     */
    public static final EmvAidPresets MAESTRO_1 = new EmvAidPresets("MAESTRO",
                                                            //AID
                                                            "A0000000043060" ,
                                                            //Selection Flag
                                                            (MODE_DISABLED),
                                                            //Priority
                                                            0,
                                                            //Target Percentage
                                                            0,
                                                            //MaxTargetPercentage
                                                            0,
                                                            //Flt check
                                                            (MODE_ENABLED),
                                                            //Random Transaction Selection
                                                            (MODE_ENABLED),
                                                            //Velocity check
                                                            (MODE_ENABLED),
                                                            //Floor Limit
                                                            1000,
                                                            //Threshold value
                                                            0,
                                                            //Tac-Denial
                                                            "0400800000",
                                                            //Tac-Online
                                                            "F8502CF800",
                                                            //Default-Tac
                                                            "FC50ACA000",
                                                            //Acquirer ID
                                                            "000000123456",
                                                            //Default-DDOL
                                                            "039F3704",
                                                            //Default-TDOL
                                                            "0F9F02065F2A029A039C0195059F3704" ,
                                                            //Version
                                                            "0002",
                                                            //Riskmanagement data
                                                            null  );

    /**
     * Has the same app name as MAESTRO_1; the two differ in AID and in the denial and online TACs,
     * so the name alone does not identify a preset.
     */
    public static final EmvAidPresets MAESTRO_2 = new EmvAidPresets("MAESTRO",     "A0000000042203" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_ENABLED), (MODE_ENABLED), 1000, 0, "0400000000",
            "F850ACF800", "FC50ACA000", "000000123456", "039F3704",
            "0F9F02065F2A029A039C0195059F3704" ,"0002", null);

    /**
     * Uses the same parameters as MAESTRO_2 except for name and AID.
     */
    public static final EmvAidPresets CIRRUS =  new EmvAidPresets("CIRRUS",     "A0000000046000" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_ENABLED), (MODE_ENABLED), 1000, 0, "0400000000",
            "F850ACF800", "FC50ACA000", "000000123456", "039F3704",
            "0F9F02065F2A029A039C0195059F3704" ,"0002", null);

    /**
     * This preset and the next have an empty name and are identified only by the AID in their
     * constant names; their other parameters match CIRRUS.
     */
    public static final EmvAidPresets PRESET_A0000000046010 =  new EmvAidPresets("",     "A0000000046010" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_ENABLED), (MODE_ENABLED), 1000, 0, "0400000000",
            "F850ACF800", "FC50ACA000", "000000123456", "039F3704",
            "0F9F02065F2A029A039C0195059F3704" ,"0002", null);

    public static final EmvAidPresets PRESET_A0000000101030 =  new EmvAidPresets("",     "A0000000101030" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_ENABLED), (MODE_ENABLED), 1000, 0, "0400000000",
            "F850ACF800", "FC50ACA000", "000000123456", "039F3704",
            "0F9F02065F2A029A039C0195059F3704" ,"0002", null);

    /**
     * Its 12-character AID decodes to 6 bytes, so aidLen is 6 rather than the 7 of most presets.
     * All three checks are off, floor limit is 0, and the online and default TACs are the same
     * value.
     */
    public static final EmvAidPresets PRESET_A00000002501 =  new EmvAidPresets("",     "A00000002501" , (MODE_DISABLED), 0, 0, 0, (MODE_DISABLED),
            (MODE_DISABLED), (MODE_DISABLED), 0, 0, "0000000000",
            "CC00FC8000", "CC00FC8000", "010203040506", "039F3704",
            "069F02069F0306" ,"0001", null);

    /**
     * All checks are off with floor limit 0, like PRESET_A00000002501, but with different TAC
     * values.
     */
    public static final EmvAidPresets D_PAS =  new EmvAidPresets("D-PAS",     "A0000001523010" , (MODE_DISABLED), 0, 0, 0, (MODE_DISABLED),
            (MODE_DISABLED), (MODE_DISABLED), 0, 0, "0010000000",
            "30E09CF800", "1000002000", "010203040506", "039F3704",
            "069F02069F0306" ,"0001", null);


    /**
     * Enables the floor-limit and velocity checks but not random selection, while keeping floor
     * limit 0. All three TACs are zero strings, and the TDOL is shorter than in most presets.
     */
    public static final EmvAidPresets PRESET_A0000003241010 =  new EmvAidPresets("",     "A0000003241010" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_DISABLED), (MODE_ENABLED), 0, 0, "0000000000",
            "0000000000", "0000000000", "000000123456", "039F3704",
            "9F3704" ,"008c", null);

    /**
     * Its 16-character AID gives aidLen 8. This preset and the next two share every parameter and
     * differ only in the last AID byte.
     */
    public static final EmvAidPresets PRESET_A000000333010101 =  new EmvAidPresets("",     "A000000333010101" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_DISABLED), (MODE_ENABLED), 0, 0, "0010000000",
            "FC78FCF8F0", "FC78FCF8F0", "000000123456", "039F3704",
            "9F3704" ,"0020", null);

    /**
     * Same parameters as PRESET_A000000333010101; only the AID differs.
     */
    public static final EmvAidPresets PRESET_A000000333010102=  new EmvAidPresets("",     "A000000333010102" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_DISABLED), (MODE_ENABLED), 0, 0, "0010000000",
            "FC78FCF8F0", "FC78FCF8F0", "000000123456", "039F3704",
            "9F3704" ,"0020", null);

    /**
     * Same parameters as PRESET_A000000333010101; only the AID differs.
     */
    public static final EmvAidPresets PRESET_A000000333010103=  new EmvAidPresets("",     "A000000333010103" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_DISABLED), (MODE_ENABLED), 0, 0, "0010000000",
            "FC78FCF8F0", "FC78FCF8F0", "000000123456", "039F3704",
            "9F3704" ,"0020", null);

    /**
     * Shares the AID prefix of the three presets above but uses different online and default TACs.
     */
    public static final EmvAidPresets PRESET_A000000333010106=  new EmvAidPresets("",     "A000000333010106" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_DISABLED), (MODE_ENABLED), 0, 0, "0010000000",
            "FCF8E4F880", "FCF0E40800", "000000123456", "039F3704",
            "9F3704" ,"0020", null);


    /**
     * LOCAL VISA
     */
    public static final EmvAidPresets LOCAL_VISA =  new EmvAidPresets("LOCAL VISA",     "D4100000011010" , (MODE_DISABLED), 0, 0, 0, (MODE_DISABLED),
            (MODE_DISABLED), (MODE_DISABLED), 0, 0, "0000000000",
            "FE5080F800", "FE5080A000", "010203040506", "039F3704",
            "069F02069F0306" ,"008c", null);

    /**
     * Shares TACs, acquirer ID and DOLs with LOCAL_VISA and differs in name, AID and version.
     */
    public static final EmvAidPresets LOCAL_MASTER =  new EmvAidPresets("LOCAL Master",     "D4100000012010" , (MODE_DISABLED), 0, 0, 0, (MODE_DISABLED),
            (MODE_DISABLED), (MODE_DISABLED), 0, 0, "0000000000",
            "FE5080F800", "FE5080A000", "010203040506", "039F3704",
            "069F02069F0306" ,"0002", null);

    /**
     * Matches LOCAL_VISA except for name and AID.
     */
    public static final EmvAidPresets LOCAL_DEBIT =  new EmvAidPresets("LOCAL Debit",     "D4100000012020" , (MODE_DISABLED), 0, 0, 0, (MODE_DISABLED),
            (MODE_DISABLED), (MODE_DISABLED), 0, 0, "0000000000",
            "FE5080F800", "FE5080A000", "010203040506", "039F3704",
            "069F02069F0306" ,"008c", null);

    /**
     * UnionPay International
     */
    public static final EmvAidPresets CUPIC =  new EmvAidPresets("CUPIC",     "A0000003330101" , (MODE_DISABLED), 0, 0, 0, (MODE_DISABLED),
            (MODE_DISABLED), (MODE_DISABLED), 0, 0, "0010000000",
            "D84004F800", "D84000A800", "010203040506", "039F3704",
            "069F02069F0306" ,"0020", null);


    /**
     * Static method of accessing AIDs
     * @return a list of EMV_APPLIST entries built from the presets
     */
    public static List<EMV_APPLIST> buildAppList() {
        // Returns a new ArrayList on each call, and toAppList builds a new EMV_APPLIST for every
        // entry, so callers may change the result without affecting the presets or later calls.
        ArrayList<EMV_APPLIST> list = new ArrayList<EMV_APPLIST>();
        // Nine presets are appended in this sequence, and the list keeps it. Presets not named
        // here, including the Electron, Maestro, Cirrus, unnamed PRESET_ and TEST_ constants, are
        // not part of the list. Each toAppList call also writes three TAC debug lines.
        list.add(EmvAidParam.toAppList(VISA_CREDIT));
        list.add(EmvAidParam.toAppList(MCHIP));
        list.add(EmvAidParam.toAppList(JCB));
        list.add(EmvAidParam.toAppList(LOCAL_VISA));
        list.add(EmvAidParam.toAppList(LOCAL_MASTER));
        list.add(EmvAidParam.toAppList(LOCAL_DEBIT));
        list.add(EmvAidParam.toAppList(PRESET_A00000002501));
        list.add(EmvAidParam.toAppList(D_PAS));
        list.add(EmvAidParam.toAppList(CUPIC));

        return list;
    }
    /**
     * Same parameters as VISA_ELECTRON except for the empty name and the AID. Because buildAppList
     * is a method, the position of this declaration after it has no effect on initialization
     * order.
     */
    public static final EmvAidPresets TEST_PRESET_1 = new EmvAidPresets("",     "A0000000999090" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_ENABLED), (MODE_ENABLED), 1000, 0, "00100",
            "D84004F800", "D84000A800", "000000123456", "039F3704",
            "0F9F02065F2A029A039C0195059F3704" ,"008c", null);

    /**
     * Same parameters as TEST_PRESET_1 except for the AID, and likewise not included in
     * buildAppList.
     */
    public static final EmvAidPresets TEST_PRESET_2 = new EmvAidPresets("",     "F1234567890123" , (MODE_DISABLED), 0, 0, 0, (MODE_ENABLED),
            (MODE_ENABLED), (MODE_ENABLED), 1000, 0, "00100",
            "D84004F800", "D84000A800", "000000123456", "039F3704",
            "0F9F02065F2A029A039C0195059F3704" ,"008c", null);

}
