/*
 * Binder interface to the contact EMV service. Almost every call takes an IAuthToken, such as an
 * AuthToken whose transaction ID stays fixed for that instance. The slot-addressed level-1 calls,
 * getDataObjects, registerBypassListener and setEvent take none. Each transaction step from
 * application selection to post-processing is a separate call. The AID, CRL and exception-PAN
 * lists are managed alongside, and ISmartCardCallBack objects can be set to run around GPO and
 * GAC.
 */
package com.mivivik.payment.smartcard;

import android.os.IBinder;
import com.mivivik.payment.IAuthToken;
import com.mivivik.payment.nfc.data.TLVList;
import com.mivivik.payment.smartcard.data.AppItem;
import com.mivivik.payment.smartcard.data.CRLData;
import com.mivivik.payment.smartcard.data.FloorLimit;
import com.mivivik.payment.smartcard.data.PANData;
import com.mivivik.payment.smartcard.data.SmartCardData;
import com.mivivik.payment.smartcard.data.SmartCardStatus;

/**
 * The smart-card (contact EMV) service the device registers as "bluebird_smartcard".
 */
public interface ISmartCardManager extends android.os.IInterface
{
  /**
   * Like the NFC interface's Stub, this one is not a Binder and only converts a binder.
   */
  public static abstract class Stub
  {
    /** The service's binder as this interface, or null when it is not the local one. */
    public static com.mivivik.payment.smartcard.ISmartCardManager asInterface(android.os.IBinder obj)
    {
      // The descriptor string must equal the one the local implementation registered under;
      // otherwise null results.
      android.os.IInterface iin = (obj==null) ? null : obj.queryLocalInterface("com.mivivik.payment.smartcard.ISmartCardManager");
      // A binder from another process gives null from queryLocalInterface, so this returns null
      // too, and callers must check for it.
      return (iin instanceof com.mivivik.payment.smartcard.ISmartCardManager) ? (com.mivivik.payment.smartcard.ISmartCardManager) iin : null;
    }
  }
  /**
   * Each transaction step is one call. appDefaultProcessing and applicationActionAnalysis return
   * nothing, while most others return an int.
   */
  public void appDefaultProcessing(IAuthToken token, int value) throws android.os.RemoteException;
  public int appSel(IAuthToken token, int value1, int value2) throws android.os.RemoteException;
  public void applicationActionAnalysis(IAuthToken token, int value) throws android.os.RemoteException;
  public int attendantForcedAcceptance(IAuthToken token) throws android.os.RemoteException;
  public int cardAuth(IAuthToken token) throws android.os.RemoteException;
  public int cardholderVerify(IAuthToken token) throws android.os.RemoteException;
  public int clearContactTransaction(IAuthToken token) throws android.os.RemoteException;
  public int getErrorCode(IAuthToken token) throws android.os.RemoteException;
  public int procRestriction(IAuthToken token) throws android.os.RemoteException;
  public int procTrans(IAuthToken token) throws android.os.RemoteException;
  public int readAppData(IAuthToken token) throws android.os.RemoteException;
  public int stopTransaction(IAuthToken token) throws android.os.RemoteException;
  public int termRiskManage(IAuthToken token) throws android.os.RemoteException;
  public void clearTransaction(IAuthToken token) throws android.os.RemoteException;
  public int deInitContact(IAuthToken token, IBinder binder) throws android.os.RemoteException;
  /**
   * getContactTag and getTag take a token and an int tag. getDataObjects below takes an array of
   * tags and no token, and returns a TLVList.
   */
  public byte[] getContactTag(IAuthToken token, int tag) throws android.os.RemoteException;
  public byte[] getTag(IAuthToken token, int tag) throws android.os.RemoteException;
  public TLVList getDataObjects(int[] tags) throws android.os.RemoteException;
  public byte[] getIssuerScriptResult(IAuthToken token) throws android.os.RemoteException;
  public byte[] selectedApp(IAuthToken token) throws android.os.RemoteException;
  public byte[] getSelectedAppConf(IAuthToken token, int id) throws android.os.RemoteException;
  public FloorLimit getSelectedAppFloorLimit(IAuthToken token) throws android.os.RemoteException;
  public String[] getStdMsg(IAuthToken token) throws android.os.RemoteException;
  public String getVersion(IAuthToken token) throws android.os.RemoteException;
  /**
   * init returns a boolean while initContact returns an int; each takes its own callback type and
   * a binder.
   */
  public boolean init(IAuthToken token, IBBEmvCallbacks callbacks, IBinder binder) throws android.os.RemoteException;
  public int initContact(IAuthToken token, IBBICCallbacks callbacks, IBinder binder) throws android.os.RemoteException;
  public int initTransaction(IAuthToken token, byte value) throws android.os.RemoteException;
  public int startTransaction(IAuthToken token, byte value) throws android.os.RemoteException;
  public int postProcess(IAuthToken token, int value) throws android.os.RemoteException;
  public void registerBypassListener(IBypassListener listener) throws android.os.RemoteException;
  /**
   * setEvent takes no token, unlike the four per-step callback setters below, which do.
   */
  public int setEvent(ISmartCardCallBack callback) throws android.os.RemoteException;
  /**
   * These configuration setters report a boolean, while setTag reports an int.
   */
  public boolean setSelectedAppConf(IAuthToken token, int id, byte[] value) throws android.os.RemoteException;
  public boolean setSelectedAppFloorLimit(IAuthToken token, int value1, int value2, int value3, int value4) throws android.os.RemoteException;
  public int setTag(IAuthToken token, int tag, byte[] value) throws android.os.RemoteException;
  public void setTraceMsg(IAuthToken token, ITraceMessage traceMessage) throws android.os.RemoteException;
  public boolean selectConfiguration(IAuthToken token, int value) throws android.os.RemoteException;
  public boolean setCountryCode(IAuthToken token, int value) throws android.os.RemoteException;
  public boolean setCurrencyCode(IAuthToken token, int value) throws android.os.RemoteException;
  public boolean enableOnlinePIN(IAuthToken token, int value) throws android.os.RemoteException;
  public boolean setTerminalConf(IAuthToken token, int id, byte[] value) throws android.os.RemoteException;
  public byte[] getTerminalConf(IAuthToken token, int id) throws android.os.RemoteException;
  /**
   * AIDs are added one AppItem at a time and cleared all at once with clearAIDs.
   */
  public int addAppItem(IAuthToken token, AppItem item) throws android.os.RemoteException;
  public boolean clearAIDs(IAuthToken token) throws android.os.RemoteException;
  public void clearCRL(IAuthToken token) throws android.os.RemoteException;
  /**
   * CRLs are added and removed by a whole CRLData record, while getFirstCRL and getNextCRL take
   * only the token.
   */
  public boolean addCRL(IAuthToken token, CRLData crl) throws android.os.RemoteException;
  public boolean removeCRL(IAuthToken token, CRLData crl) throws android.os.RemoteException;
  public CRLData getFirstCRL(IAuthToken token) throws android.os.RemoteException;
  public CRLData getNextCRL(IAuthToken token) throws android.os.RemoteException;
  /**
   * Exception PANs are keyed by PAN bytes and a one-byte sequence, unlike the NFC service's int
   * sequence; removeExPAN and checkExPANList take the same pair.
   */
  public int addExPAN(IAuthToken token, byte[] pan, byte seq) throws android.os.RemoteException;
  public int removeExPAN(IAuthToken token, byte[] pan, byte seq) throws android.os.RemoteException;
  public void clearExPANList(IAuthToken token) throws android.os.RemoteException;
  public boolean checkExPANList(IAuthToken token, byte[] pan, byte seq) throws android.os.RemoteException;
  public PANData getFirstExPAN(IAuthToken token) throws android.os.RemoteException;
  public PANData getNextExPAN(IAuthToken token) throws android.os.RemoteException;
  public void setCallbackBeforeGPO(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException;
  public void setCallbackBefore1stGAC(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException;
  public void setCallbackBefore2ndGAC(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException;
  public void setCallbackAfter2ndGAC(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException;
  /**
   * Returns SmartCardData, the same type as powerUp and transmit below.
   */
  public SmartCardData getChecksum(IAuthToken token, int value) throws android.os.RemoteException;
  /**
   * The level-1 calls address a card slot by int and take no token; transmit sends one APDU per
   * call.
   */
  public int initializeL1(int slot) throws android.os.RemoteException;
  public int deInitializeL1(int slot) throws android.os.RemoteException;
  public int powerDown(int slot) throws android.os.RemoteException;
  public SmartCardStatus getStatus(int slot) throws android.os.RemoteException;
  public SmartCardData powerUp(int slot) throws android.os.RemoteException;
  public SmartCardData transmit(int slot, byte[] apdu) throws android.os.RemoteException;
}
