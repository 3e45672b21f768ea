/*
 * Binder interface to the key and PIN service. Keys are addressed by a type byte, an index byte
 * and an int slot. Key loads return KcvData, encryption returns SecureData and MAC returns
 * MacData. PIN calls return EncryptionPinBlockData or OutputPinBlockData, the same result type the
 * PIN-pad listener receives.
 */
package com.mivivik.payment.secure;

import com.mivivik.inputmethod.OutputPinBlockData;
import com.mivivik.payment.common.data.CountData;
import com.mivivik.payment.secure.data.SecureData;
import com.mivivik.payment.secure.data.kcv.KcvData;
import com.mivivik.payment.secure.data.ksn.KsnData;
import com.mivivik.payment.secure.data.mac.MacData;
import com.mivivik.payment.secure.data.pin.EncryptionPinBlockData;

/**
 * The secure (key and PIN) service of the device.
 */
public interface ISecureManager extends android.os.IInterface
{
  public int init(int[] values) throws android.os.RemoteException;
  public int changePassword(byte[] oldPassword, byte[] newPassword) throws android.os.RemoteException;
  /**
   * Unlike changePassword, which returns an int, verification returns CountData.
   */
  public CountData verifyPassword(byte[] password, byte[] value) throws android.os.RemoteException;
  public int checkKey(byte type, byte index, int slot) throws android.os.RemoteException;
  public int removeKey(byte type, byte index, int slot) throws android.os.RemoteException;
  public KcvData loadKeyComponent(byte type, byte index, int slot, byte[] component, byte[] kcv, byte mode) throws android.os.RemoteException;
  /**
   * loadKeyCipher names a second slot, kekSlot, with the kek bytes, besides the target key's type,
   * index and slot.
   */
  public KcvData loadKeyCipher(byte type, byte index, int slot, byte[] cipher, byte[] kcv, byte[] kek, int kekSlot, byte mode) throws android.os.RemoteException;
  /**
   * A TR-31 load takes only the block, kcv and mode, with no type, index or slot argument.
   */
  public KcvData loadKeyTR31(byte[] block, byte[] kcv, byte mode) throws android.os.RemoteException;
  public KsnData increaseKSN(byte type, byte index, int slot) throws android.os.RemoteException;
  public SecureData encryptData(byte type, byte index, int slot, byte[] iv, byte[] data) throws android.os.RemoteException;
  public SecureData encryptAccountData(byte type, byte index, int slot, byte[] iv, byte[] data) throws android.os.RemoteException;
  /**
   * encryptCardData takes a dataType instead of a data array, the same int that saveCardData and
   * getCardData use.
   */
  public SecureData encryptCardData(byte type, byte index, int slot, byte[] iv, int dataType) throws android.os.RemoteException;
  public SecureData getCardData(int dataType) throws android.os.RemoteException;
  public int saveCardData(byte[] data, int dataType) throws android.os.RemoteException;
  public int clearCardData() throws android.os.RemoteException;
  public MacData iso9797Mac(byte type, byte index, int slot, int mode, byte[] data, int padding) throws android.os.RemoteException;
  public int iso9797VerifyMac(byte type, byte index, int slot, int mode, byte[] data, byte[] mac, byte[] iv) throws android.os.RemoteException;
  public EncryptionPinBlockData onlinePinBlock(byte type, byte index, int slot, byte[] pan, int format, byte[] pin) throws android.os.RemoteException;
  /**
   * offlinePinBlock takes no key address; the modulus and exponent bytes are given directly.
   */
  public EncryptionPinBlockData offlinePinBlock(byte[] pan, byte[] pin, byte[] modulus, byte[] exponent) throws android.os.RemoteException;
  /**
   * This PIN call takes the PAN as a String, where onlinePinBlock takes bytes, plus int length
   * bounds and a timeout.
   */
  public OutputPinBlockData ContactlessGetPinBlock(String pan, byte type, byte index, int slot, int format, int minLength, int maxLength, int timeout) throws android.os.RemoteException;
  public byte[] random(int length) throws android.os.RemoteException;
  public byte[] sendPacket(byte[] packet) throws android.os.RemoteException;
  public boolean isValidPackageSlot(String packageName, int slot) throws android.os.RemoteException;
}
