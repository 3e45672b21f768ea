/*
 * Holds one application's terminal settings and moves them through an Android Parcel. These are an
 * ASCII name, an aid, selection and check-disable flags, floor limit and random-selection figures,
 * three TAC arrays, default dDOL and tDOL, risk data, and optional merchant, terminal and currency
 * arrays. Two value constructors check that the name is ASCII and then store the arguments as
 * given; the shorter one leaves every merchant and currency field null. writeToParcel and the
 * Parcel constructor walk all 27 fields in one fixed order, and CREATOR uses that order to rebuild
 * an instance on the receiving side.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.Charset;
import java.security.InvalidParameterException;

/**
 * Class contains Application setting
 */
public class AppItem implements Parcelable {

    /**
     * These byte arrays, and the merchant, terminal and currency arrays below, are kept as the
     * caller's references. No length or content check is made on any of them anywhere in this
     * class.
     */
    private byte acquirerId[];
    private byte riskManData[];
    private byte dDOL[];
    private byte tDOL[];
    private byte version[];
    private byte aid[];
    private byte tacDenial[];
    private byte tacOnline[];
    private byte tacDefault[];
    /**
     * Each flag and percentage from here to maxTargetPer is a single byte holding -128 to 127, and
     * it crosses the Parcel through writeByte and readByte. For example, a caller passing (byte)
     * 200 gets -56 back from the getter.
     */
    private byte selFlag;
    private byte disableFloorLimit;
    private byte disableRandSel;
    private byte disableVelocity;
    private byte targetPer;
    private byte maxTargetPer;
    /**
     * floorLimit and threshold are full ints, unlike the byte-sized target percentages above, and
     * they travel with writeInt and readInt.
     */
    private int floorLimit;
    private int threshold;
    private String appName;
    /**
     * Only the longer constructor or the setters fill the fields from here down. A null array is
     * still written to the Parcel and read back as null, so the later fields keep their positions.
     */
    private byte merchantCategoryCode[];
    private byte merchantId[];
    private byte merchantNameLoc[];
    private byte termId[];
    private byte currencyCode[];
    private byte currencyExp[];
    private byte referCurrencyCode[];
    private byte referCurrencyConv[];
    private byte referCurrencyExp[];

    /**
     * Rebuilds an instance by reading each field in the order writeToParcel wrote it: name, aid,
     * selFlag, version, acquirerId, the five byte flags, the two ints, then the remaining arrays.
     * Adding, removing or reordering a field on one side without the other shifts every later
     * read, so values land in the wrong fields or the read fails. No ASCII check runs on the name
     * read here.
     */
    public AppItem(Parcel in) {
        appName = in.readString();
        aid = in.createByteArray();
        selFlag = in.readByte();
        version = in.createByteArray();
        acquirerId = in.createByteArray();
        disableFloorLimit = in.readByte();
        disableRandSel = in.readByte();
        disableVelocity = in.readByte();
        targetPer = in.readByte();
        maxTargetPer = in.readByte();
        floorLimit = in.readInt();
        threshold = in.readInt();
        tacDenial = in.createByteArray();
        tacOnline = in.createByteArray();
        tacDefault = in.createByteArray();
        dDOL = in.createByteArray();
        tDOL = in.createByteArray();
        riskManData = in.createByteArray();
        merchantCategoryCode = in.createByteArray();
        merchantId = in.createByteArray();
        merchantNameLoc = in.createByteArray();
        termId = in.createByteArray();
        currencyCode = in.createByteArray();
        currencyExp = in.createByteArray();
        referCurrencyCode = in.createByteArray();
        referCurrencyConv = in.createByteArray();
        referCurrencyExp = in.createByteArray();
    }

    /**
     * Constructor
     *
     * @param appName    application name, can only accept ASCII characters
     * @param aid            Application ID
     * @param selFlag        Select Application (so it appears to cardholder)
     * @param version        Application version
     * @param acquirerId     Acquirer ID
     * @param disableFloorLimit Disable floor limit checking
     * @param disableRandSel    Disable Random Selection checking
     * @param disableVelocity   Disable velocity checking
     * @param targetPer      Target percentage
     * @param maxTargetPer   Maximum target percentage
     * @param floorLimit     Applications floor limit
     * @param threshold      Used random selections
     * @param tacDenial      Terminal Action Code - Denial
     * @param tacOnline      Terminal Action Code - Online
     * @param tacDefault     Terminal Action Code - Default
     * @param dDOL           Default dDOL in case card does not have one
     * @param tDOL           Default tDOL in case card does not have one
     */
    public AppItem(String appName, byte[] aid, byte selFlag, byte[] version, byte[] acquirerId,
                   byte disableFloorLimit, byte disableRandSel, byte disableVelocity, byte targetPer,
                   byte maxTargetPer, int floorLimit, int threshold, byte[] tacDenial,
                   byte[] tacOnline, byte[] tacDefault, byte[] dDOL, byte[] tDOL, byte[] riskManData) {
        // Builds a fresh US-ASCII encoder and asks whether every character of appName can be
        // encoded. For example, "Credit 1" passes, while "Crédit" fails because of its accented
        // letter. On failure the constructor throws before any field is set.
        if (!Charset.forName("US-ASCII").newEncoder().canEncode(appName))
            throw new InvalidParameterException("appName can only contain ascii character.");
        // merchantCategoryCode, merchantId, merchantNameLoc, termId and the currency arrays are
        // not assigned in this constructor. They stay null until their setters are called.
        this.appName = appName;
        this.aid = aid;
        this.selFlag = selFlag;
        this.version = version;
        this.acquirerId = acquirerId;
        this.disableFloorLimit = disableFloorLimit;
        this.disableRandSel = disableRandSel;
        this.disableVelocity = disableVelocity;
        this.targetPer = targetPer;
        this.maxTargetPer = maxTargetPer;
        this.floorLimit = floorLimit;
        this.threshold = threshold;
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
        this.tacDefault = tacDefault;
        this.dDOL = dDOL;
        this.tDOL = tDOL;
        this.riskManData = riskManData;
    }

    /**
     * Constructor, with extra parameter
     *
     * @param appName    application name, can only accept ASCII characters
     * @param aid        Application ID
     * @param selFlag    Select Application (so it appears to cardholder)
     * @param version    Application version
     * @param acquirerId Acquirer ID
     * @param disableFloorLimit Disable floor limit checking
     * @param disableRandSel    Disable Random Selection checking
     * @param disableVelocity   Disable velocity checking
     * @param targetPer         Target percentage
     * @param maxTargetPer      Maximum target percentage
     * @param floorLimit        Applications floor limit
     * @param threshold         Used random selections
     * @param tacDenial         Terminal Action Code - Denial
     * @param tacOnline         Terminal Action Code - Online
     * @param tacDefault        Terminal Action Code - Default
     * @param dDOL              Default dDOL in case card does not have one
     * @param tDOL              Default tDOL in case card does not have one
     */
    public AppItem(String appName, byte[] aid, byte selFlag, byte[] version,
                   byte[] acquirerId, byte disableFloorLimit, byte disableRandSel, byte disableVelocity, byte targetPer,
                   byte maxTargetPer, int floorLimit, int threshold, byte[] tacDenial, byte[] tacOnline, byte[] tacDefault,
                   byte[] dDOL, byte[] tDOL, byte[] riskManData, byte[] merchantCategoryCode, byte[] merchantId, byte[] merchantNameLoc,
                   byte[] termId, byte[] currencyCode, byte[] currencyExp, byte[] referCurrencyCode, byte[] referCurrencyConv, byte[] referCurrencyExp) {
        // Same ASCII check as the shorter constructor. It runs first, so an invalid name throws
        // InvalidParameterException with no field assigned.
        if(!Charset.forName("US-ASCII").newEncoder().canEncode(appName))
            throw new InvalidParameterException("appName can only contain ascii character.");
        // Unlike the shorter constructor, this one also assigns the nine merchant, terminal and
        // currency arrays, so every field can be non-null before the item is written to a Parcel.
        this.appName = appName;
        this.aid = aid;
        this.selFlag = selFlag;
        this.version = version;
        this.acquirerId = acquirerId;
        this.disableFloorLimit = disableFloorLimit;
        this.disableRandSel = disableRandSel;
        this.disableVelocity = disableVelocity;
        this.targetPer = targetPer;
        this.maxTargetPer = maxTargetPer;
        this.floorLimit = floorLimit;
        this.threshold = threshold;
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
        this.tacDefault = tacDefault;
        this.dDOL = dDOL;
        this.tDOL = tDOL;
        this.riskManData = riskManData;
        this.merchantCategoryCode = merchantCategoryCode;
        this.merchantId = merchantId;
        this.merchantNameLoc = merchantNameLoc;
        this.termId = termId;
        this.currencyCode = currencyCode;
        this.currencyExp = currencyExp;
        this.referCurrencyCode = referCurrencyCode;
        this.referCurrencyConv = referCurrencyConv;
        this.referCurrencyExp = referCurrencyExp;
    }

    /**
     * Returns 0 because the written data holds only a string, bytes, ints and byte arrays, with no
     * file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored field directly. Arrays are the same objects held here, so writing
     * into a returned array changes this item and anything later written from it.
     */
    public byte[] getAcquirerId() {
        return acquirerId;
    }

    public byte[] getAid() {
        return aid;
    }

    public String getAppName() {
        return appName;
    }

    public byte[] getCurrencyCode() {
        return currencyCode;
    }

    public byte[] getCurrencyExp() {
        return currencyExp;
    }

    public byte getDisableFloorLimit() {
        return disableFloorLimit;
    }

    public byte getDisableRandSel() {
        return disableRandSel;
    }

    public byte getDisableVelocity() {
        return disableVelocity;
    }

    public int getFloorLimit() {
        return floorLimit;
    }

    public byte getMaxTargetPer() {
        return maxTargetPer;
    }

    public byte[] getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public byte[] getMerchantId() {
        return merchantId;
    }

    public byte[] getMerchantNameLoc() {
        return merchantNameLoc;
    }

    public byte[] getReferCurrencyCode() {
        return referCurrencyCode;
    }

    public byte[] getReferCurrencyConv() {
        return referCurrencyConv;
    }

    public byte[] getReferCurrencyExp() {
        return referCurrencyExp;
    }

    public byte[] getRiskManData() {
        return riskManData;
    }

    public byte getSelFlag() {
        return selFlag;
    }

    public byte[] getTacDefault() {
        return tacDefault;
    }

    public byte[] getTacDenial() {
        return tacDenial;
    }

    public byte[] getTacOnline() {
        return tacOnline;
    }

    public byte getTargetPer() {
        return targetPer;
    }

    public byte[] getTermId() {
        return termId;
    }

    public int getThreshold() {
        return threshold;
    }

    public byte[] getVersion() {
        return version;
    }

    public byte[] getdDOL() {
        return dDOL;
    }

    public byte[] gettDOL() {
        return tDOL;
    }

    /**
     * Setters replace the field with the given value or reference and make no checks, so a setter
     * can put null into a field a constructor had filled.
     */
    public void setAcquirerId(byte[] acquirerId) {
        this.acquirerId = acquirerId;
    }

    public void setAid(byte[] aid) {
        this.aid = aid;
    }

    /**
     * Stores the name without the ASCII check that both value constructors apply.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCurrencyCode(byte[] currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyExp(byte[] currencyExp) {
        this.currencyExp = currencyExp;
    }

    public void setDisableFloorLimit(byte disableFloorLimit) {
        this.disableFloorLimit = disableFloorLimit;
    }

    public void setDisableRandSel(byte disableRandSel) {
        this.disableRandSel = disableRandSel;
    }

    public void setDisableVelocity(byte disableVelocity) {
        this.disableVelocity = disableVelocity;
    }

    public void setFloorLimit(int floorLimit) {
        this.floorLimit = floorLimit;
    }

    public void setMaxTargetPer(byte maxTargetPer) {
        this.maxTargetPer = maxTargetPer;
    }

    public void setMerchantCategoryCode(byte[] merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public void setMerchantId(byte[] merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantNameLoc(byte[] merchantNameLoc) {
        this.merchantNameLoc = merchantNameLoc;
    }

    public void setReferCurrencyCode(byte[] referCurrencyCode) {
        this.referCurrencyCode = referCurrencyCode;
    }

    public void setReferCurrencyConv(byte[] referCurrencyConv) {
        this.referCurrencyConv = referCurrencyConv;
    }

    public void setReferCurrencyExp(byte[] referCurrencyExp) {
        this.referCurrencyExp = referCurrencyExp;
    }

    public void setRiskManData(byte[] riskManData) {
        this.riskManData = riskManData;
    }

    public void setSelFlag(byte selFlag) {
        this.selFlag = selFlag;
    }

    public void setTacDefault(byte[] tacDefault) {
        this.tacDefault = tacDefault;
    }

    public void setTacDenial(byte[] tacDenial) {
        this.tacDenial = tacDenial;
    }

    public void setTacOnline(byte[] tacOnline) {
        this.tacOnline = tacOnline;
    }

    public void setTargetPer(byte targetPer) {
        this.targetPer = targetPer;
    }

    public void setTermId(byte[] termId) {
        this.termId = termId;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setVersion(byte[] version) {
        this.version = version;
    }

    public void setdDOL(byte[] dDOL) {
        this.dDOL = dDOL;
    }

    public void settDOL(byte[] tDOL) {
        this.tDOL = tDOL;
    }

    /**
     * Writes the 27 fields in the fixed order the Parcel constructor mirrors. Null arrays are
     * allowed here, which matters for items built by the shorter constructor. The flags argument
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeByteArray(aid);
        dest.writeByte(selFlag);
        dest.writeByteArray(version);
        dest.writeByteArray(acquirerId);
        dest.writeByte(disableFloorLimit);
        dest.writeByte(disableRandSel);
        dest.writeByte(disableVelocity);
        dest.writeByte(targetPer);
        dest.writeByte(maxTargetPer);
        dest.writeInt(floorLimit);
        dest.writeInt(threshold);
        dest.writeByteArray(tacDenial);
        dest.writeByteArray(tacOnline);
        dest.writeByteArray(tacDefault);
        dest.writeByteArray(dDOL);
        dest.writeByteArray(tDOL);
        dest.writeByteArray(riskManData);
        dest.writeByteArray(merchantCategoryCode);
        dest.writeByteArray(merchantId);
        dest.writeByteArray(merchantNameLoc);
        dest.writeByteArray(termId);
        dest.writeByteArray(currencyCode);
        dest.writeByteArray(currencyExp);
        dest.writeByteArray(referCurrencyCode);
        dest.writeByteArray(referCurrencyConv);
        dest.writeByteArray(referCurrencyExp);
    }

    /**
     * Lets Android rebuild AppItem objects by calling the Parcel constructor. newArray only
     * allocates an array of null slots for the framework to fill.
     */
    public static final Creator<AppItem> CREATOR = new Creator<AppItem>() {
        @Override
        public AppItem createFromParcel(Parcel in) {
            return new AppItem(in);
        }

        @Override
        public AppItem[] newArray(int size) {
            return new AppItem[size];
        }
    };
}
