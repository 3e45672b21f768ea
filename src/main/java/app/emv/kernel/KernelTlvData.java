/*
 * Collects one fixed set of EMV data objects from a contactless kernel into public ByteArray
 * fields, choosing the kernel API by a numeric type. loadTlvData first zeroes track2Equivalent,
 * then asks the chosen kernel for a track 2 value and for the same fourteen other tags in the same
 * order, writing each into its field in place; callers read the fields afterwards. The track 2
 * source differs by kernel: a transaction path decides it for type 2, a track number plus a
 * fallback for type 5, and a fallback tag for type 1. clear wipes and drops only track2Equivalent.
 */
package app.emv.kernel;

import com.pax.jemv.amex.api.ClssAmexApi;
import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.jcb.api.ClssJCBApi;
import com.pax.jemv.paypass.api.ClssPassApi;
import com.pax.jemv.paywave.api.ClssWaveApi;
import com.pax.jemv.qpboc.api.ClssPbocApi;

import java.util.Arrays;

import expresspay.ExpressPayKernel;
import service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.clsspaypass.trans.PayPassTrans;

public class KernelTlvData {
    /**
     * Every field starts as an empty ByteArray and loadTlvData writes into these same objects, so
     * a reference a caller already holds sees the new contents. Only track2Equivalent is ever
     * zeroed by this class; the others are handed to the kernel as they stand.
     */
    public ByteArray
            track2Equivalent = new ByteArray(),
            applicationCryptogram = new ByteArray(),
            cardholderName = new ByteArray(),
            cryptogramInfoData = new ByteArray(),
            issuerAppData = new ByteArray(),
            unpredictableNumber = new ByteArray(),
            applicationTxnCounter = new ByteArray(),
            terminalVerificationResults = new ByteArray(),
            transactionDate = new ByteArray(),
            transactionType = new ByteArray(),
            applicationInterchangeProfile = new ByteArray(),
            cvmResults = new ByteArray(),
            terminalCapabilities = new ByteArray(),
            terminalType = new ByteArray(),
            dedicatedFileName = new ByteArray(),
            extraData = new ByteArray();

    public KernelTlvData() {
    }

    /**
     * Overwrites track2Equivalent's bytes with zeros, then 0xFF, then zeros again, and only then
     * drops the reference, so the array ends all-zero before the field becomes null. The null
     * check makes a second call a no-op. Because loadTlvData dereferences track2Equivalent on its
     * first line, it must not run on an instance after clear.
     */
    public void clear() {
        if (track2Equivalent != null) {
            Arrays.fill(track2Equivalent.data, (byte) 0x0);
            Arrays.fill(track2Equivalent.data, (byte) 0xff);
            Arrays.fill(track2Equivalent.data, (byte) 0x0);
            track2Equivalent = null;
        }
    }

    // type: 1 = JCB, 2 = PayPass, 3 = payWave, 4 = qPBOC, 5 = ExpressPay; returns -1 for any other type
    public int loadTlvData(int type) {

        // Zeroing data and length first is what lets the fallbacks below tell that a kernel call
        // wrote nothing: type 5 tests length == 0 and type 1 tests data[0] == 0x00. The reset
        // happens before the type is checked, so even an unknown type leaves the field empty.
        Arrays.fill(track2Equivalent.data, (byte) 0);
        track2Equivalent.length = 0;

        // The track 2 tag depends on the transaction path reported by PayPassTrans: 0x05 reads
        // 0x9F6B, 0x06 reads 0x57, and any other path leaves track2Equivalent empty from the reset
        // above.
        if (type == 2) {
            // MasterCard
            if (PayPassTrans.getInstance().getTransPath() == 0x05) {
                // Each list call passes the tag bytes, then the tag's byte count (0x01 for
                // one-byte tags such as 0x57, 0x02 for two-byte ones such as 0x9F6B), then a
                // per-tag number and the target field.
                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9f, 0x6b}, (byte) 0x02, 60, track2Equivalent);
            } else if (PayPassTrans.getInstance().getTransPath() == 0x06) {
                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{0x57}, (byte) 0x01, 60, track2Equivalent);
            }

            {
                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9f, 0x26}, (byte) 0x02, 8, applicationCryptogram);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{0x5f, 0x34}, (byte) 0x02, 1, cardholderName);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9f, 0x27}, (byte) 0x02, 1, cryptogramInfoData);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9f, 0x10}, (byte) 0x02, 32, issuerAppData);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9f, 0x37}, (byte) 0x02, 4, unpredictableNumber);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9f, 0x36}, (byte) 0x02, 4, applicationTxnCounter);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x95}, (byte) 0x01, 6, terminalVerificationResults);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9a}, (byte) 0x01, 3, transactionDate);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9c}, (byte) 0x01, 1, transactionType);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x82}, (byte) 0x01, 2, applicationInterchangeProfile);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9f, 0x34}, (byte) 0x02, 3, cvmResults);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9f, 0x33}, (byte) 0x02, 3, terminalCapabilities);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x9f, 0x35}, (byte) 0x02, 1, terminalType);

                ClssPassApi.Clss_GetTLVDataList_MC(new byte[]{(byte) 0x84}, (byte) 0x01, 16, dedicatedFileName);
            }
        } else if (type == 3) {
            // Visa
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x0057, track2Equivalent);

            // The wave, AE and Pboc calls take the tag as a short; two-byte tags above 0x7FFF wrap
            // negative but keep their bits, e.g. (short) 0x9F26 is 40742 - 65536 = -24794, still
            // bit pattern 0x9F26. One-byte tags are written padded, as 0x0057.
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x9f26, applicationCryptogram);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x5f34, cardholderName);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x9f27, cryptogramInfoData);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x9f10, issuerAppData);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x9f37, unpredictableNumber);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x9f36, applicationTxnCounter);

            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x0095, terminalVerificationResults);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x009a, transactionDate);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x009c, transactionType);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x0082, applicationInterchangeProfile);

            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x9f34, cvmResults);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x9f33, terminalCapabilities);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x9f35, terminalType);
            ClssWaveApi.Clss_GetTLVData_Wave((short) 0x0084, dedicatedFileName);
        } else if (type == 5) {
            // If ExpressPayKernel reports track number 1, the track-map call is tried first; tag
            // 0x57 is then read whenever length is still 0, which holds when the track-map call
            // was skipped or wrote nothing, since the reset above set it to 0.
            int trackNum = ExpressPayKernel.getInstance().getTrackNum();
            if (trackNum == 1)
                ClssAmexApi.Clss_nGetTrackMapData_AE((byte) 0x02, track2Equivalent);
            if (track2Equivalent.length == 0) {
                ClssAmexApi.Clss_GetTLVData_AE((short) 0x0057, track2Equivalent);
            }

            // Amex
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x0057, track2Equivalent);

            ClssAmexApi.Clss_GetTLVData_AE((short) 0x9f26, applicationCryptogram);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x5f34, cardholderName);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x9f27, cryptogramInfoData);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x9f10, issuerAppData);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x9f37, unpredictableNumber);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x9f36, applicationTxnCounter);

            ClssAmexApi.Clss_GetTLVData_AE((short) 0x0095, terminalVerificationResults);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x009a, transactionDate);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x009c, transactionType);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x0082, applicationInterchangeProfile);

            ClssAmexApi.Clss_GetTLVData_AE((short) 0x9f34, cvmResults);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x9f33, terminalCapabilities);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x9f35, terminalType);
            ClssAmexApi.Clss_GetTLVData_AE((short) 0x0084, dedicatedFileName);

        } else if (type == 1) {
            // Jcb
            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{0x57}, (byte)0x01, 60, track2Equivalent);
            // data[0] stays 0x00 only if the 0x57 read wrote nothing over the zeroed buffer, in
            // which case tag 0x9F6B is tried into the same field.
            if (track2Equivalent.data[0] == 0x00) {
                ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9f, 0x6b}, (byte) 0x02, 60, track2Equivalent);
            }

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9f, 0x26}, (byte)0x02, 8, applicationCryptogram);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{0x5f, 0x34}, (byte)0x02, 1, cardholderName);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9f, 0x27}, (byte)0x02, 1, cryptogramInfoData);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9f, 0x10}, (byte)0x02, 32, issuerAppData);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9f, 0x37}, (byte)0x02, 4, unpredictableNumber);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9f, 0x36}, (byte)0x02, 4, applicationTxnCounter);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x95}, (byte)0x01, 6, terminalVerificationResults);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9a}, (byte)0x01, 3, transactionDate);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9c}, (byte)0x01, 1, transactionType);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x82}, (byte)0x01, 2, applicationInterchangeProfile);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9f, 0x34}, (byte)0x02, 3, cvmResults);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9f, 0x33}, (byte)0x02, 3, terminalCapabilities);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x9f, 0x35}, (byte)0x02, 1, terminalType);

            ClssJCBApi.Clss_GetTLVDataList_JCB(new byte[]{(byte) 0x84}, (byte)0x01, 16, dedicatedFileName);
        } else if (type == 4) {
            // qPBOC
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x0057, track2Equivalent);

            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x9f26, applicationCryptogram);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x5f34, cardholderName);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x9f27, cryptogramInfoData);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x9f10, issuerAppData);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x9f37, unpredictableNumber);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x9f36, applicationTxnCounter);

            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x0095, terminalVerificationResults);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x009a, transactionDate);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x009c, transactionType);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x0082, applicationInterchangeProfile);

            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x9f34, cvmResults);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x9f33, terminalCapabilities);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x9f35, terminalType);
            ClssPbocApi.Clss_GetTLVData_Pboc((short) 0x0084, dedicatedFileName);
        } else {
            // No kernel API is called for an unknown type.
            return -1;
        }

        // 0 means a known type was handled; the kernel calls' return values are not checked, so it
        // does not mean every tag was found.
        return 0;
    }
}
