/*
 * Client-side wrapper that looks up a named system service through ServiceManager and forwards
 * payment NFC operations to it over Binder. Most public methods follow one path: the service
 * checks the caller's IAuthToken, then for most operations it must report itself initialized, and
 * only then is the real call made. Failures come back as fixed codes from int methods (-1 remote
 * failure, -2 token rejected, -3 not initialized) or as null from object and array methods. Most
 * methods run under one shared lock, and gated operations return -3 or null until the service's
 * isInitialize reports 0.
 */
package com.mivivik.payment.nfc;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.mivivik.payment.IAuthToken;
import com.mivivik.payment.nfc.data.DataObject;
import com.mivivik.payment.nfc.data.DebugLog;
import com.mivivik.payment.nfc.data.ErrorIndication;

public class NfcManager
{
  private static final String TAG = "NfcManager";
  private static final boolean DEBUG = false;
  private static final int TECH_ISO14443_A = 0x01;
  private static final int TECH_ISO14443_B = 0x02;

  private final Context context;
  /**
   * Service proxy shared by every method; it is set once in the constructor and never looked up
   * again, so a restarted service is not picked up by an existing instance.
   */
  private final INfcService mBinder;
  /**
   * One Binder object made per manager and handed to both initialize overloads, so the service
   * receives the same object from a given instance each time.
   */
  private IBinder mContextBinder;
  /**
   * Guards each multi-step sequence of token check, initialization check and service call, so
   * concurrent callers cannot interleave their steps.
   */
  private final Object mLock = new Object();

  public NfcManager(Context context)
  {
    Log.w(TAG, "NfcManager Create");
    this.context = context;
    // The service is found by its registered name; the name must match what the service side
    // registers.
    this.mBinder = INfcService.Stub.asInterface(
        ServiceManager.getService("com.mivivik.payment.nfc.NfcService"));
    this.mContextBinder = new Binder();
  }

  /**
   * Any reply other than 0, and any failed remote call, counts as not initialized. Callers already
   * hold mLock, which is allowed because Java monitors are reentrant.
   */
  private boolean isInitialize()
  {
    synchronized (mLock)
    {
      int ret;

      try
      {
        ret = mBinder.isInitialize();
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return false;
      }

      return ret == 0;
    }
  }
  
  /**
   * A null token is rejected without a remote call by forcing ret to 1. Otherwise the service
   * checks the token's transaction ID, and only a reply of 0 passes. A RemoteException here counts
   * as rejection, so callers then return -2 rather than -1 even though the service was
   * unreachable.
   */
  private boolean verifyToken(IAuthToken authToken)
  {
    synchronized (mLock)
    {
      int ret;

      if (authToken != null)
      {
        try
        {
          ret = mBinder.verifyToken(authToken.getTransactionID());
        }
        catch (RemoteException e)
        {
          Log.w(TAG, "Cannot connect to NfcService", e);
          return false;
        }
      }
      else
      {
        ret = 1;
      }

      return ret == 0;
    }
  }

  /**
   * Each step is a separate remote round trip under mLock. For example, a valid token with an
   * uninitialized service gives -3 without ever reaching checkNFCCard. Only a RemoteException from
   * the final call maps to -1, because the two checks catch their own.
   */
  public int checkNFCCard(IAuthToken authToken)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return -3;

          return mBinder.checkNFCCard();
        }
        else
        {
          return -2;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return -1;
      }
    }
  }

  public int clearTorn(IAuthToken authToken)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return -3;

          return mBinder.clearTorn();
        }
        else
        {
          return -2;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return -1;
      }
    }
  }

  public int clearTransaction(IAuthToken authToken)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return -3;

          return mBinder.clearTransaction();
        }
        else
        {
          return -2;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return -1;
      }
    }
  }

  /**
   * There is no initialization check here, so tear-down reaches the service whatever state it
   * reports.
   */
  public int deInitialize(IAuthToken authToken)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          return mBinder.deInitialize();
        }
        else
        {
          return -2;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return -1;
      }
    }
  }

  /**
   * Every failure path returns null, so null alone does not tell the caller which check failed or
   * whether the service itself answered null.
   */
  public DataObject getDataObject(IAuthToken authToken, byte transactionResult,
      long status, int flags)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return null;

          return mBinder.getDataObject(transactionResult, status, flags);
        }
        else
        {
          return null;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return null;
      }
    }
  }

  public DebugLog getDebugLog(IAuthToken authToken, byte slot)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return null;

          return mBinder.getDebugLog(slot);
        }
        else
        {
          return null;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return null;
      }
    }
  }

  public ErrorIndication getErrorIndication(IAuthToken authToken)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return null;

          return mBinder.getErrorIndication();
        }
        else
        {
          return null;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return null;
      }
    }
  }

  public byte[] getKernelChecksum(IAuthToken authToken, byte index)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return null;

          return mBinder.getKernelChecksum(index);
        }
        else
        {
          return null;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return null;
      }
    }
  }

  public byte[] getKernelVersion(IAuthToken authToken, byte index)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return null;

          return mBinder.getKernelVersion(index);
        }
        else
        {
          return null;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return null;
      }
    }
  }

  /**
   * Needs neither a token nor initialization; only a RemoteException gives null.
   */
  public byte[] getSDKVersion()
  {
    synchronized (mLock)
    {
      try
      {
        return mBinder.getSDKVersion();
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return null;
      }
    }
  }

  public byte[] getTag(IAuthToken authToken, int flags)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return null;

          return mBinder.getTag(flags);
        }
        else
        {
          return null;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return null;
      }
    }
  }

  public byte[] getTransactionResult(IAuthToken authToken, byte kernelId)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return null;

          return mBinder.getTransactionResult(kernelId);
        }
        else
        {
          return null;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return null;
      }
    }
  }

  /**
   * Skips the initialization check so it can be issued while the service still reports
   * uninitialized. Both callbacks and mContextBinder go to the service's init call.
   */
  public int initialize(IAuthToken authToken, BBEMV_CL_CALLBACK callback,
      StateCallback listener)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          return mBinder.init(callback, listener, mContextBinder);
        }
        else
        {
          return -2;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return -1;
      }
    }
  }

  /**
   * Same checks as the other overload, but it registers a single IPaymentNfcCallback through the
   * service's initialize method instead.
   */
  public int initialize(IAuthToken authToken, IPaymentNfcCallback listener)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          return mBinder.initialize(listener, mContextBinder);
        }
        else
        {
          return -2;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return -1;
      }
    }
  }

  public int nfcOff(IAuthToken authToken)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return -3;

          return mBinder.nfcOff();
        }
        else
        {
          return -2;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return -1;
      }
    }
  }

  public int nfcOn(IAuthToken authToken)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          if (!isInitialize())
            return -3;

          return mBinder.nfcOn();
        }
        else
        {
          return -2;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return -1;
      }
    }
  }

  /**
   * The body runs outside mLock; only verifyToken and isInitialize take the lock, each around its
   * own remote call, so another thread's call can run between the checks and onlineProcess.
   */
  public int onlineProcess(IAuthToken authToken, byte kernelId, byte[] dol,
      byte[] optional)
  {
    try
    {
      if (verifyToken(authToken))
      {
        if (!isInitialize())
          return -3;

        return mBinder.onlineProcess(kernelId, dol, optional);
      }
      else
      {
        return -2;
      }
    }
    catch (RemoteException e)
    {
      Log.w(TAG, "Cannot connect to NfcService", e);
      return -1;
    }
  }

  /**
   * Registers the event callback after the token check alone, without requiring initialization.
   */
  public int setEvent(IAuthToken authToken, INfcEventCallback callback)
  {
    synchronized (mLock)
    {
      try
      {
        if (verifyToken(authToken))
        {
          return mBinder.setEvent(callback);
        }
        else
        {
          return -2;
        }
      }
      catch (RemoteException e)
      {
        Log.w(TAG, "Cannot connect to NfcService", e);
        return -1;
      }
    }
  }

  /**
   * The arguments go to the service unchanged, also outside mLock, with the same -2 and -3 gates
   * as the other operations.
   */
  public int startTransaction(IAuthToken authToken, byte kernelId, long status,
      long transactionAmount, int hexAmount)
  {
    try
    {
      if (verifyToken(authToken))
      {
        if (!isInitialize())
          return -3;

        return mBinder.startTransaction(kernelId, status, transactionAmount,
            hexAmount);
      }
      else
      {
        return -2;
      }
    }
    catch (RemoteException e)
    {
      Log.w(TAG, "Cannot connect to NfcService", e);
      return -1;
    }
  }

  public int stopTransaction(IAuthToken authToken)
  {
    try
    {
      if (verifyToken(authToken))
      {
        if (!isInitialize())
          return -3;

        return mBinder.stopTransaction();
      }
      else
      {
        return -2;
      }
    }
    catch (RemoteException e)
    {
      Log.w(TAG, "Cannot connect to NfcService", e);
      return -1;
    }
  }

}
