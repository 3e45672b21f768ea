/*
 * Holds one terminal application (AID) configuration as hex strings and plain numbers, and
 * converts it into the EMV_APPLIST structure of the jemv library. Callers fill the fields through
 * the setters and then pass the object to the static toAppList. That method decodes each
 * hex-string field into bytes with HexUtil.hexToBytes, narrows the int fields to byte, and copies
 * floor limit and threshold unchanged as long. The index field lives only on this object and is
 * not copied into EMV_APPLIST.
 */
package emv.capk;

import com.pax.jemv.clcommon.EMV_APPLIST;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.utility.HexUtil;

/**
 * A class represents the parameter of EMV_APPLIST
 */
public class EmvAidParam
{
    /**
     * Read and written only through getIndex/setIndex; toAppList ignores it.
     */
    private int index;
    private String appName;
    /**
     * Kept as hex text; toAppList decodes it and sets aidLen from the decoded length, so every two
     * hex characters become one byte.
     */
    private String aid;
    private int selFlag;
    private int priority;
    private int targetPer;
    private int maxTargetPer;
    private int floorLimitCheck;

    private int randTransSel;

    private int velocityCheck;
    /**
     * Both stay long through the conversion, unlike the int fields, which toAppList truncates to a
     * single byte.
     */
    private long floorLimit;
    private long threshold;
    private String tacDenial;
    private String tacOnline;
    private String tacDefault;
    private String acquierId;

    /**
     * Together with acquierId and riskManData these may be null: toAppList skips null values and
     * leaves the matching EMV_APPLIST field as constructed.
     */
    private String dDOL;
    private String tDOL;
    private String version;
    private String riskManData;

    public EmvAidParam()
    {
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    /**
     * Returns a new EMV_APPLIST on each call and never modifies the source object. appName must be
     * non-null because getBytes is called on it directly. Unlike the four optional fields, aid,
     * the three TACs and version reach hexToBytes with no null check.
     */
    public static EMV_APPLIST toAppList(EmvAidParam emvAidParam)
    {
        EMV_APPLIST daoApp = new EMV_APPLIST();

        daoApp.appName = emvAidParam.getAppName().getBytes();
        daoApp.aid = HexUtil.hexToBytes(emvAidParam.getAid());

        // aidLen is derived rather than stored: "A0000000031010" has 14 hex characters, giving 7
        // bytes and aidLen 7.
        daoApp.aidLen = (byte) daoApp.aid.length;
        // Each (byte) cast keeps only the low 8 bits, so an int of 300 (0x12C) arrives as 44
        // (0x2C); callers must keep these fields within 0..255.
        daoApp.selFlag = (byte) emvAidParam.getSelFlag();
        daoApp.priority = (byte) emvAidParam.getPriority();

        daoApp.floorLimit = emvAidParam.getFloorLimit();
        daoApp.floorLimitCheck = (byte) emvAidParam.getFloorLimitCheck();

        daoApp.threshold = emvAidParam.getThreshold();
        daoApp.targetPer = (byte) emvAidParam.getTargetPer();
        daoApp.maxTargetPer = (byte) emvAidParam.getMaxTargetPer();
        daoApp.randTransSel = (byte) emvAidParam.getRandTransSel();
        daoApp.velocityCheck = (byte) emvAidParam.getVelocityCheck();


        // The TACs are logged at debug level as hex text, before they are decoded.
        LogHelper.logger.debug(String.format("emvAidParam.getTacDenial()  [%s]", emvAidParam.getTacDenial()));
        LogHelper.logger.debug(String.format("emvAidParam.getTacOnline()  [%s]", emvAidParam.getTacOnline()));
        LogHelper.logger.debug(String.format("emvAidParam.getTacDefault() [%s]", emvAidParam.getTacDefault()));

        daoApp.tacDenial = HexUtil.hexToBytes(emvAidParam.getTacDenial());
        daoApp.tacOnline = HexUtil.hexToBytes(emvAidParam.getTacOnline());
        daoApp.tacDefault = HexUtil.hexToBytes(emvAidParam.getTacDefault());

        // The four optional fields are decoded only when present; version, just below, is decoded
        // unconditionally.
        if (emvAidParam.getAcquierId() != null)
            daoApp.acquierId = HexUtil.hexToBytes(emvAidParam.getAcquierId());
        if (emvAidParam.getDDOL() != null)
            daoApp.dDOL = HexUtil.hexToBytes(emvAidParam.getDDOL());
        if (emvAidParam.getTDOL() != null)
            daoApp.tDOL = HexUtil.hexToBytes(emvAidParam.getTDOL());
        // Decoded like the TACs, with no null check.
        daoApp.version = HexUtil.hexToBytes(emvAidParam.getVersion());
        if (emvAidParam.getRiskManData() != null)
            daoApp.riskManData = HexUtil.hexToBytes(emvAidParam.getRiskManData());

        return daoApp;
    }


    public void setMaxTargetPer(int maxTargetPer)
    {
        this.maxTargetPer = maxTargetPer;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setRandTransSel(int randTransSel)
    {
        this.randTransSel = randTransSel;
    }

    public void setRiskManData(String riskManData)
    {
        this.riskManData = riskManData;
    }

    public void setSelFlag(int selFlag)
    {
        this.selFlag = selFlag;
    }

    public void setTDOL(String tDOL)
    {
        this.tDOL = tDOL;
    }

    public void setTacDefault(String tacDefault)
    {
        this.tacDefault = tacDefault;
    }

    public void setTacDenial(String tacDenial)
    {
        this.tacDenial = tacDenial;
    }

    public void setTacOnline(String tacOnline)
    {
        this.tacOnline = tacOnline;
    }

    public void setTargetPer(int targetPer)
    {
        this.targetPer = targetPer;
    }

    public void setThreshold(long threshold)
    {
        this.threshold = threshold;
    }

    public void setVelocityCheck(int velocityCheck)
    {
        this.velocityCheck = velocityCheck;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getAcquierId()
    {
        return acquierId;
    }

    public String getAid()
    {
        return aid;
    }

    public String getAppName()
    {
        return appName;
    }

    public String getDDOL()
    {
        return dDOL;
    }

    public long getFloorLimit()
    {
        return floorLimit;
    }

    public int getFloorLimitCheck()
    {
        return floorLimitCheck;
    }

    public int getMaxTargetPer()
    {
        return maxTargetPer;
    }

    public int getPriority()
    {
        return priority;
    }

    public int getRandTransSel()
    {
        return randTransSel;
    }

    public String getRiskManData()
    {
        return riskManData;
    }

    public int getSelFlag()
    {
        return selFlag;
    }

    public String getTDOL()
    {
        return tDOL;
    }

    public String getTacDefault()
    {
        return tacDefault;
    }

    public String getTacDenial()
    {
        return tacDenial;
    }

    public String getTacOnline()
    {
        return tacOnline;
    }

    public int getTargetPer()
    {
        return targetPer;
    }

    public long getThreshold()
    {
        return threshold;
    }

    public int getVelocityCheck()
    {
        return velocityCheck;
    }

    public String getVersion()
    {
        return version;
    }

    public void setAcquierId(String aAcquierId)
    {
        acquierId = aAcquierId;
    }

    public void setAid(String aAid)
    {
        aid = aAid;
    }

    public void setAppName(String aAppName)
    {
        appName = aAppName;
    }

    public void setDDOL(String aDDOL)
    {
        dDOL = aDDOL;
    }

    public void setFloorLimit(long aFloorLimit)
    {
        floorLimit = aFloorLimit;
    }

    public void setFloorLimitCheck(int aFloorLimitCheck)
    {
        floorLimitCheck = aFloorLimitCheck;
    }
}
