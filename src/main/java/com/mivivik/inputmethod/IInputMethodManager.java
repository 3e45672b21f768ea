/*
 * Binder interface through which an app registers a PIN-block listener under its package name and
 * asks the input-method service to show or hide the secure PIN pad. The two result calls carry the
 * same OutputPinBlockData type that PinPadPinBlockResultListener receives.
 */
package com.mivivik.inputmethod;

/**
 * The secure PIN-pad calls the device firmware adds to the platform's input-method manager
 * service (the platform interface of the same name has none of them). SecureInputMethodManager is
 * handed an implementation.
 */
public interface IInputMethodManager extends android.os.IInterface
{
  /**
   * Takes the same package name and listener pair as unregisterListener.
   */
  public void registerListener(String packageName, IPinPadPinBlockResultListener listener) throws android.os.RemoteException;
  public void unregisterListener(String packageName, IPinPadPinBlockResultListener listener) throws android.os.RemoteException;
  /**
   * The show request carries InputPinBlockData in, and results come back as OutputPinBlockData.
   */
  public void onShowPinPadsetInputMethodLocked(String imeId, int flags, InputPinBlockData data) throws android.os.RemoteException;
  public void onHidePinPadsetInputMethod() throws android.os.RemoteException;
  /**
   * Unlike the no-argument hide above, this form names a package and a user.
   */
  public void onHidePinPadsetInputMethodLocked(String packageName, int userId) throws android.os.RemoteException;
  public void onPinPadBlockResult(OutputPinBlockData data) throws android.os.RemoteException;
  public void onFinishPinpadInputMethod(OutputPinBlockData data) throws android.os.RemoteException;
}
