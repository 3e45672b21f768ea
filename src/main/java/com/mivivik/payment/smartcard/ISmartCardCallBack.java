/*
 * Binder callback the app implements by extending Stub and passing it to setEvent or to the
 * per-step callback setters of the smart-card service.
 */
package com.mivivik.payment.smartcard;

/**
 * Callback the smart-card service calls at the transaction steps it was set for.
 */
public interface ISmartCardCallBack extends android.os.IInterface
{
  /** The base of the app's callbacks: each is its own binder. */
  public static abstract class Stub extends android.os.Binder implements com.mivivik.payment.smartcard.ISmartCardCallBack
  {
    @Override public android.os.IBinder asBinder()
    {
      // The stub object itself serves as the binder handed to the service.
      return this;
    }
  }
  public int smartCardCallBack() throws android.os.RemoteException;
  public int fnIcCallback(int status) throws android.os.RemoteException;
}
