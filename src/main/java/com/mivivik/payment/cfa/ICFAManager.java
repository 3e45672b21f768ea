/*
 * Binder interface to the card-function service. Control calls such as init, deInit, the integrity
 * calls and stopTransaction return a plain int, while calls that hand back data return ResultData.
 * Most calls take two int arguments, often with a byte array payload, and the tasim key calls take
 * the payload alone.
 */
package com.mivivik.payment.cfa;

/**
 * The card-function (CFA) service of the device.
 */
public interface ICFAManager extends android.os.IInterface
{
  /**
   * Both ints pass through the interface as given; no range is enforced on this side.
   */
  public int init(int value1, int value2) throws android.os.RemoteException;
  public int deInit() throws android.os.RemoteException;
  public int stopTransaction() throws android.os.RemoteException;
  public int finalizeTasim() throws android.os.RemoteException;
  public int checkIntegrity(int value1, int value2) throws android.os.RemoteException;
  public int updateIntegrity(int value1, int value2) throws android.os.RemoteException;
  /**
   * The key goes as a raw byte array, and the result is an int, unlike the data-returning calls
   * below.
   */
  public int injectPublicKey(int value1, int value2, byte[] key) throws android.os.RemoteException;
  public ResultData checkIntegrityWithData(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData completeTransaction(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData getCardData(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData getEncryptedData(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData getKeyInformationWithData(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData keyDownload(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData keyRequest(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData manualKeyEntry(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData setKeyInformation(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData startTransaction(int value1, int value2, byte[] data) throws android.os.RemoteException;
  /**
   * Takes a single int, unlike the two-int calls around it.
   */
  public ResultData getIssuerScriptResult(int value) throws android.os.RemoteException;
  public ResultData getKeyInformation(int value1, int value2) throws android.os.RemoteException;
  public ResultData getModelName(int value1, int value2) throws android.os.RemoteException;
  public ResultData getTag(int value1, int value2) throws android.os.RemoteException;
  public ResultData getTaSimID() throws android.os.RemoteException;
  /**
   * These three calls, named as prepare, auth and apply steps, each take only a byte array; the
   * three updateIPK calls below follow the same shape with verify in place of auth.
   */
  public ResultData downloadIPEKTasimPrepare(byte[] data) throws android.os.RemoteException;
  public ResultData downloadIPEKTasimAuth(byte[] data) throws android.os.RemoteException;
  public ResultData downloadIPEKTasimApply(byte[] data) throws android.os.RemoteException;
  public ResultData updateIPKTasimPrepare(byte[] data) throws android.os.RemoteException;
  public ResultData updateIPKTasimVerify(byte[] data) throws android.os.RemoteException;
  public ResultData updateIPKTasimApply(byte[] data) throws android.os.RemoteException;
  public ResultData iskTasimInfo(byte[] data) throws android.os.RemoteException;
}
