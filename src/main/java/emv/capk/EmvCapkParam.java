/*
 * Holds one certification-authority public key entry as hex strings and small integers, and
 * converts it into the EMV_CAPK structure of the jemv library. Callers fill the fields through the
 * setters, then call the static toCapk. toCapk returns null when the modulus or exponent is
 * missing; otherwise it decodes the hex fields with HexUtil.hexToBytes and derives both length
 * fields from the decoded arrays. index is kept only on this object.
 */
package emv.capk;

import com.pax.jemv.clcommon.EMV_CAPK;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.utility.HexUtil;

/**
 * A class represents the parameter of EMV_CAPK
 */

public class EmvCapkParam
{
    private int index;
    private String rid;
    private int keyId;
    private int hashInd;
    private int arithInd;
    private String module;
    private String exponent;
    private String expDate;
    private String checkSum;


    /**
     * Returns null, without logging, when either the modulus or the exponent is null, so callers
     * must check the result. rid, expDate and checkSum are passed to hexToBytes with no null
     * check.
     */
    public static EMV_CAPK toCapk(EmvCapkParam emvCapkParam)
    {
        if (emvCapkParam.getModule() == null || emvCapkParam.getExponent() == null)
        {
            return null;
        }

        EMV_CAPK daoCapk = new EMV_CAPK();

        daoCapk.rID = HexUtil.hexToBytes(emvCapkParam.getRid());
        // These casts keep only the low 8 bits of each int, so values must stay within 0..255.
        daoCapk.keyID = (byte) emvCapkParam.getKeyId();
        daoCapk.hashInd = (byte) emvCapkParam.getHashInd();
        daoCapk.arithInd = (byte) emvCapkParam.getArithInd();

        LogHelper.logger.debug(String.format("readCapk.getModule() [%s]", emvCapkParam.getModule()));

        daoCapk.modul = HexUtil.hexToBytes(emvCapkParam.getModule());
        // The length comes from the decoded array: a 496-character hex modulus yields 248 bytes
        // and modulLen 248.
        daoCapk.modulLen = (short) daoCapk.modul.length;

        LogHelper.logger.debug(String.format("readCapk.getExponent() [%s]", emvCapkParam.getExponent()));

        daoCapk.exponent = HexUtil.hexToBytes(emvCapkParam.getExponent());
        // A one-byte exponent such as "03" gives exponentLen 1; the byte cast limits this length
        // to 127.
        daoCapk.exponentLen = (byte) daoCapk.exponent.length;

        daoCapk.expDate = HexUtil.hexToBytes(emvCapkParam.getExpDate());
        daoCapk.checkSum = HexUtil.hexToBytes(emvCapkParam.getCheckSum());

        return daoCapk;
    }


    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setArithInd(int arithInd)
    {
        this.arithInd = arithInd;
    }

    public void setCheckSum(String checkSum)
    {
        this.checkSum = checkSum;
    }

    public void setExpDate(String expDate)
    {
        this.expDate = expDate;
    }

    public void setExponent(String exponent)
    {
        this.exponent = exponent;
    }

    public void setHashInd(int hashInd)
    {
        this.hashInd = hashInd;
    }

    public void setKeyId(int keyId)
    {
        this.keyId = keyId;
    }

    public void setModule(String module)
    {
        this.module = module;
    }

    public void setRid(String rid)
    {
        this.rid = rid;
    }

    public int getArithInd()
    {
        return arithInd;
    }

    public String getCheckSum()
    {
        return checkSum;
    }

    public String getExpDate()
    {
        return expDate;
    }

    public String getExponent()
    {
        return exponent;
    }

    public int getHashInd()
    {
        return hashInd;
    }

    public int getKeyId()
    {
        return keyId;
    }

    public String getModule()
    {
        return module;
    }

    public String getRid()
    {
        return rid;
    }

    public int getIndex()
    {
        return index;
    }

}
