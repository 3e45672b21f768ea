/*
 * Runs DUKPT operations on the internal PED of the PAX DAL, always using one fixed key slot.
 * insertIpekAndKsn writes a 16-byte initial key and a 10-byte KSN into that slot, and
 * getCurrentKsn reads the slot's current KSN. calcMac pads the caller's data and encrypts it, then
 * frames KSN, length and ciphertext together and computes a MAC over that frame. It writes frame
 * plus MAC into the caller's buffer and finally advances the KSN. Key copies and intermediate
 * buffers are wiped in finally blocks.
 */
package ped.dukpt;

import com.pax.dal.IDAL;
import com.pax.dal.IPed;
import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.ECheckMode;
import com.pax.dal.entity.EPedType;
import com.pax.dal.exceptions.PedDevException;

import java.util.Arrays;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.HexUtil;

public class PedDukptManager
{
    /**
     * Obtained once in the constructor and shared by every method.
     */
    private final IPed pedDevice;

    /**
     * Used for key writing, KSN reads, encryption and KSN increments, so every operation here
     * works on the same key slot.
     */
    private static final byte keyIndex = 0x01;
    private static final byte[] keyData = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    public PedDukptManager(IDAL dal)
    {
        this.pedDevice = dal.getPed(EPedType.INTERNAL);
    }

    /**
     * Always appends between 1 and 16 bytes, each equal to the pad length. For example, dataLen 20
     * gives 20 % 16 = 4 and padLen 12, so the result is 32 bytes; dataLen 32 gives a full extra
     * block of 16. Returns null for null input, and dataLen must not exceed originData.length or
     * arraycopy throws.
     */
    private byte[] padToBlock(byte[] originData, int dataLen)
    {
        int blockSize = 16;
        if (originData == null)
            return null;
        // PKCS#7-style padding up to a multiple of the block size
        byte[] padData;
        int padLen = blockSize - dataLen % blockSize;
        padData = new byte[padLen];
        byte[] finalData = new byte[dataLen + padLen];
        Arrays.fill(padData, (byte) padLen);
        System.arraycopy(originData, 0, finalData, 0, dataLen);
        System.arraycopy(padData, 0, finalData, dataLen, padData.length);
        return finalData;
    }

    /**
     * Returns the number of bytes written to result on success. It returns -1 for null input, an
     * unexpected exception or a null MAC result, -2 when the PED fails during encryption or MAC,
     * and -3 when the KSN increment fails. result must hold 14 + ciphertext length + MAC length
     * bytes.
     */
    public int calcMac(byte[] dataToMac, int dataLone, byte[] result)
    {
        byte[] paddedData = padToBlock(dataToMac, dataLone);
        if (paddedData == null)
            return -1;

        DUKPTResult encryptedData = null;
        byte[] mergeData = null;
        byte[] ksn = null;
        DUKPTResult macData = null;
        byte[] macKey = null;

        try
        {
            LogHelper.logger.debug(String.format("* IPED getVersion() [%s]", this.pedDevice.getVersion()));

            // The padded buffer is the one encrypted; the unpadded input is never sent to the PED.
            encryptedData = this.pedDevice.calcDUKPTData(keyIndex, keyIndex, keyData, paddedData, (byte)19);

            mergeData = encryptedData.getResult();

            ksn = encryptedData.getKsn();

            // Encodes the ciphertext length big-endian; 32 bytes becomes 00 00 00 20.
            byte[] lenByte = new byte[4];
            lenByte[0] = (byte) ((mergeData.length >> 24) & 0xff);
            lenByte[1] = (byte) ((mergeData.length >> 16) & 0xff);
            lenByte[2] = (byte) ((mergeData.length >> 8) & 0xff);
            lenByte[3] = (byte) ((mergeData.length) & 0xff);
            byte keyIndexForMac = 0x01;

            // KSN(10) + data length(4) + encrypted data
            macKey = new byte[10 + lenByte.length + mergeData.length];

            // Only the first 10 KSN bytes go into the frame, so the PED must return at least 10.
            System.arraycopy(ksn, 0, macKey, 0, 10);
            System.arraycopy(lenByte, 0, macKey, 10, lenByte.length);
            System.arraycopy(mergeData, 0, macKey, 10 + lenByte.length, mergeData.length);

            int mac = 25;

            macData = this.pedDevice.getDUKPTMac(keyIndexForMac, macKey, (byte) mac);

            if (macData != null)
            {
                byte[] macResult = macData.getResult();
                // result is laid out as the frame (KSN, length, ciphertext) followed by the MAC
                // bytes.
                System.arraycopy(macKey, 0, result, 0, macKey.length);
                System.arraycopy(macResult, 0, result, macKey.length, macResult.length);

                // With 32 bytes of ciphertext the frame is 10 + 4 + 32 = 46 bytes, so idx is 46
                // plus the MAC length.
                int idx = macKey.length + macResult.length;
                try
                {
                    // The KSN advances only after a MAC was produced, so a failed attempt leaves
                    // the same KSN for the next call; if this step fails, result is already filled
                    // but -3 is returned.
                    pedDevice.incDUKPTKsn(keyIndex);
                } catch (PedDevException e)
                {
                    LogHelper.logger.error(e);
                    return -3;
                }
                return idx;
            }
        } catch (PedDevException e)
        {
            LogHelper.logger.error(e);
            return -2;
        } catch (Exception e)
        {
            LogHelper.logger.error(e);
            return -1;
        } finally
        {
            // Runs on every exit path. It wipes the padded data and any intermediate arrays and
            // hands the wiped arrays back to their result objects.
            ByteArrayUtils.secureWipe(paddedData);
            if (mergeData != null && encryptedData != null)
            {
                ByteArrayUtils.secureWipe(mergeData);
                encryptedData.setResult(mergeData);
            }
            if (ksn != null)
            {
                ByteArrayUtils.secureWipe(ksn);
                encryptedData.setKsn(ksn);
            }
            if (macKey != null && macData != null)
            {
                ByteArrayUtils.secureWipe(macKey);
                macData.setResult(macKey);
            }
        }

        return -1;
    }

    /**
     * Returns null when the PED throws; the exception is printed, not rethrown.
     */
    public byte[] getCurrentKsn()
    {
        byte[] out = null;
        try
        {
            out = this.pedDevice.getDUKPTKsn(keyIndex);
            LogHelper.logger.info(String.format("getCurrentKSN() - " + HexUtil.toHexString(out)));
        } catch (PedDevException e)
        {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Expects the key in bytes 0..15 and the KSN in bytes 16..25, so input shorter than 26 bytes
     * throws out of arraycopy. Only PedDevException is caught, so that exception propagates,
     * although the finally block still runs. No key check value is verified on write.
     */
    public CommunicationController.ResultCode insertIpekAndKsn(final byte[] aipekAndKsn)
    {
        byte[] dukpt_ksn = null;
        byte[] dukpt_TPK = null;
        try
        {
            dukpt_TPK = new byte[16];
            dukpt_ksn = new byte[10];

            System.arraycopy(aipekAndKsn, 0, dukpt_TPK, 0, 16);
            System.arraycopy(aipekAndKsn, 16, dukpt_ksn, 0, 10);

            pedDevice.writeTIK(keyIndex, (byte) 0, dukpt_TPK, dukpt_ksn, ECheckMode.KCV_NONE, null);

            LogHelper.logger.info("insertIPEKAndKSN() - writeTIK end!");
            LogHelper.logger.info(String.format("insertIPEKAndKSN() - Init baKSN = " + HexUtil.toHexString(dukpt_ksn)));
            return CommunicationController.ResultCode.RESULT_GOOD;
        } catch (PedDevException e)
        {
            LogHelper.logger.error(e);
        } finally
        {
            // Only the local copies are wiped; the caller's aipekAndKsn array is left unchanged.
            ByteArrayUtils.secureWipe(dukpt_TPK);

            ByteArrayUtils.secureWipe(dukpt_ksn);
        }
        return CommunicationController.ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
    }
}
