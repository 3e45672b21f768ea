/*
 * Binder interface to the contactless payment service. It covers transaction calls, the CAPK,
 * exception-PAN and revocation lists, configuration and TLV handling, level-1 field control, ISO
 * 14443 commands and MIFARE card access. Stub.asInterface turns the registered binder into this
 * type. Every other member is a plain remote call that may throw RemoteException.
 */
package com.mivivik.payment.nfc;

import android.os.IBinder;
import com.mivivik.payment.common.data.CountData;
import com.mivivik.payment.nfc.data.ActivateResult;
import com.mivivik.payment.nfc.data.CAPK;
import com.mivivik.payment.nfc.data.DataObject;
import com.mivivik.payment.nfc.data.DebugLog;
import com.mivivik.payment.nfc.data.ErrorIndication;
import com.mivivik.payment.nfc.data.ExceptPAN;
import com.mivivik.payment.nfc.data.ISO14443Select;
import com.mivivik.payment.nfc.data.ReaderCmdResult;
import com.mivivik.payment.nfc.data.ResponseData;
import com.mivivik.payment.nfc.data.Revocation;
import com.mivivik.payment.nfc.data.TLVList;
import com.mivivik.payment.nfc.data.TimeoutData;

/**
 * The contactless (NFC) payment service the device registers as
 * "com.mivivik.payment.nfc.NfcService".
 */
public interface INfcService extends android.os.IInterface
{
  /**
   * This Stub is not a Binder and has no proxy; it only holds asInterface.
   */
  public static abstract class Stub
  {
    /** The service's binder as this interface, or null when it is not the local one. */
    public static com.mivivik.payment.nfc.INfcService asInterface(android.os.IBinder obj)
    {
      // queryLocalInterface matches on this exact descriptor string, so an implementation
      // registered under another descriptor gives null.
      android.os.IInterface iin = (obj==null) ? null : obj.queryLocalInterface("com.mivivik.payment.nfc.INfcService");
      // A binder from another process returns null from queryLocalInterface, so null comes back
      // here as well, and callers must check for it before use.
      return (iin instanceof com.mivivik.payment.nfc.INfcService) ? (com.mivivik.payment.nfc.INfcService) iin : null;
    }
  }
  /**
   * The EBCard calls return ReaderCmdResult, except EBCardFinalize, which returns nothing.
   */
  public ReaderCmdResult EBCardCommand(byte[] command) throws android.os.RemoteException;
  public ReaderCmdResult EBCardInitialize(int value1, int value2) throws android.os.RemoteException;
  public ReaderCmdResult EBCardLoad(int value, byte[] data) throws android.os.RemoteException;
  public ReaderCmdResult EBCardPurchase(int value, byte[] data) throws android.os.RemoteException;
  public ReaderCmdResult EBCardRead(int value) throws android.os.RemoteException;
  public ReaderCmdResult EBCardSystemInformation(int value1, int value2) throws android.os.RemoteException;
  public void EBCardFinalize() throws android.os.RemoteException;
  /**
   * These int-returning calls take no arguments, except verifyToken, which takes a String.
   */
  public int isInitialize() throws android.os.RemoteException;
  public int checkNFCCard() throws android.os.RemoteException;
  public int clearTorn() throws android.os.RemoteException;
  public int clearTransaction() throws android.os.RemoteException;
  public int deInitialize() throws android.os.RemoteException;
  public int nfcOff() throws android.os.RemoteException;
  public int nfcOn() throws android.os.RemoteException;
  public int stopTransaction() throws android.os.RemoteException;
  public int verifyToken(String token) throws android.os.RemoteException;
  /**
   * The tag is a long here and in getConfig, setConfig and findTLVList, while getTag takes an int;
   * a tag above 0x7FFFFFFF fits only the long forms.
   */
  public DataObject getDataObject(byte type, long tag, int value) throws android.os.RemoteException;
  public DebugLog getDebugLog(byte type) throws android.os.RemoteException;
  public ErrorIndication getErrorIndication() throws android.os.RemoteException;
  /**
   * The kernel argument is a signed Java byte, so numbers above 127 must be cast; for example
   * (byte) 0x80 is -128.
   */
  public byte[] getKernelChecksum(byte kernel) throws android.os.RemoteException;
  public byte[] getKernelVersion(byte kernel) throws android.os.RemoteException;
  public byte[] getSDKVersion() throws android.os.RemoteException;
  public byte[] getTag(int tag) throws android.os.RemoteException;
  public byte[] getTransactionResult(byte type) throws android.os.RemoteException;
  /**
   * There are two setup paths. init takes a BBEMV_CL_CALLBACK, a StateCallback and a binder, while
   * initialize takes an IPaymentNfcCallback and a binder.
   */
  public int init(BBEMV_CL_CALLBACK callback, StateCallback stateCallback, IBinder binder) throws android.os.RemoteException;
  public int initialize(IPaymentNfcCallback callback, IBinder binder) throws android.os.RemoteException;
  public int onlineProcess(byte result, byte[] value1, byte[] value2) throws android.os.RemoteException;
  public int setEvent(INfcEventCallback callback) throws android.os.RemoteException;
  /**
   * Both amounts are longs, so a value such as 3,000,000,000, which overflows an int, passes
   * without truncation.
   */
  public int startTransaction(byte type, long amount, long otherAmount, int value) throws android.os.RemoteException;
  public int setCustomerIdetification(int value) throws android.os.RemoteException;
  public int setTimeout(int timeout) throws android.os.RemoteException;
  public TimeoutData getTimeout() throws android.os.RemoteException;
  /**
   * The CAPK, exception-PAN and revocation lists share one shape. add takes the whole record,
   * delete takes key fields, and clear takes nothing. Reading uses a count returned as CountData
   * and a get by int index.
   */
  public int addCAPK(CAPK capk) throws android.os.RemoteException;
  /**
   * A CAPK is deleted by its RID bytes and an int index; revocation delete below also takes serial
   * bytes.
   */
  public int deleteCAPK(byte[] rid, int index) throws android.os.RemoteException;
  public int clearCAPK() throws android.os.RemoteException;
  public CountData getCAPKCount() throws android.os.RemoteException;
  public CAPK getCAPK(int index) throws android.os.RemoteException;
  public int addExceptPAN(ExceptPAN pan) throws android.os.RemoteException;
  /**
   * An exception PAN is deleted by PAN bytes and an int sequence number.
   */
  public int deleteExceptPAN(byte[] pan, int seq) throws android.os.RemoteException;
  public int clearExceptPAN() throws android.os.RemoteException;
  public CountData getExceptPANCount() throws android.os.RemoteException;
  public ExceptPAN getExceptPAN(int index) throws android.os.RemoteException;
  public int addRevocation(Revocation revocation) throws android.os.RemoteException;
  public int deleteRevocation(byte[] rid, int index, byte[] serial) throws android.os.RemoteException;
  public int clearRevocation() throws android.os.RemoteException;
  public CountData getRevocationCount() throws android.os.RemoteException;
  public Revocation getRevocation(int index) throws android.os.RemoteException;
  /**
   * Configuration is keyed by a type byte plus a long tag; resetConfig takes the type alone.
   */
  public int setConfig(byte type, long tag, byte[] value) throws android.os.RemoteException;
  public byte[] getConfig(byte type, long tag) throws android.os.RemoteException;
  public int resetConfig(byte type) throws android.os.RemoteException;
  /**
   * The TLVList calls take a type byte and a list, and the two parse calls move between the list
   * object and its byte form.
   */
  public int setTLVList(byte type, TLVList list) throws android.os.RemoteException;
  public TLVList getTLVList(byte type, TLVList list) throws android.os.RemoteException;
  public int removeTLVList(byte type, TLVList list) throws android.os.RemoteException;
  public byte[] parseTLVListToBytes(TLVList list) throws android.os.RemoteException;
  public TLVList parseBytesToTLVList(byte[] data) throws android.os.RemoteException;
  public byte[] findTLVList(TLVList list, long tag) throws android.os.RemoteException;
  /**
   * activate is the only level-1 call returning ActivateResult; the others return an int.
   */
  public ActivateResult activate(int value) throws android.os.RemoteException;
  public int deActivate() throws android.os.RemoteException;
  public int deInitializeL1() throws android.os.RemoteException;
  public int fieldOff() throws android.os.RemoteException;
  public int fieldOn() throws android.os.RemoteException;
  public int fieldReset() throws android.os.RemoteException;
  public int initializeL1() throws android.os.RemoteException;
  /**
   * Type A and type B have separate calls. RequestA and WakeUpA take no arguments, RequestB and
   * WakeUpB take two bytes, and HaltA and HaltB are separate.
   */
  public int iso14443Deselect() throws android.os.RemoteException;
  public int iso14443HaltA() throws android.os.RemoteException;
  public int iso14443HaltB() throws android.os.RemoteException;
  public int removal() throws android.os.RemoteException;
  public int removalExt(int value) throws android.os.RemoteException;
  public int poll(int value) throws android.os.RemoteException;
  public int playBuzzer(int value) throws android.os.RemoteException;
  public int setTagType(byte type) throws android.os.RemoteException;
  /**
   * pupi is an array, while the four values after it are single bytes.
   */
  public int iso14443PPSR(byte value1, byte value2) throws android.os.RemoteException;
  public int iso14443Attrib(byte[] pupi, byte value1, byte value2, byte value3, byte value4) throws android.os.RemoteException;
  /**
   * The same level byte appears again, with a uid, in iso14443Select below.
   */
  public ResponseData iso14443Anticollision(byte level) throws android.os.RemoteException;
  public ResponseData iso14443RATS(byte value1, byte value2) throws android.os.RemoteException;
  public ResponseData iso14443RequestA() throws android.os.RemoteException;
  public ResponseData iso14443RequestB(byte value1, byte value2) throws android.os.RemoteException;
  public ResponseData iso14443WakeUpA() throws android.os.RemoteException;
  public ResponseData iso14443WakeUpB(byte value1, byte value2) throws android.os.RemoteException;
  /**
   * The three exchange calls each take one byte array and return ResponseData.
   */
  public ResponseData iso14443ExchangeAPDU(byte[] apdu) throws android.os.RemoteException;
  public ResponseData rawTransceive(byte[] data) throws android.os.RemoteException;
  public ResponseData transceive(byte[] data) throws android.os.RemoteException;
  /**
   * MIFARE Classic addresses a block by byte and Ultralight addresses a page by byte. Being
   * signed, block 200 is passed as (byte) 200, which is -56.
   */
  public ResponseData mifareClassicRead(byte block) throws android.os.RemoteException;
  public ResponseData mifareClassicReadValueBlock(byte block) throws android.os.RemoteException;
  public ResponseData mifareULRead(byte page) throws android.os.RemoteException;
  public ISO14443Select iso14443Select(byte[] uid, byte level) throws android.os.RemoteException;
  public int mifareClassicAuthentication(byte type, byte block, byte[] key, byte[] uid) throws android.os.RemoteException;
  /**
   * Copy takes a source and a target block. The increase, decrease, increment, decrement and write
   * calls take a block and a value array.
   */
  public int mifareClassicCopyValueBlock(byte source, byte target) throws android.os.RemoteException;
  public int mifareClassicDecreaseValueBlock(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicIncreaseValueBlock(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicDecrement(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicIncrement(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicWrite(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicWriteValueBlock(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicRestore(byte block) throws android.os.RemoteException;
  public int mifareClassicTransfer(byte block) throws android.os.RemoteException;
  /**
   * The Ultralight write takes a page and value bytes and returns an int, like the Classic writes.
   */
  public int mifareULWrite(byte page, byte[] value) throws android.os.RemoteException;
}
