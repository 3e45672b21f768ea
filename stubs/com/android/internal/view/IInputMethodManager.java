// Compile-only stand-in for the device firmware's com.android.internal.view.IInputMethodManager: the firmware
// adds the secure PIN-pad calls below to the platform interface (the platform one has none of them). Only
// those calls are declared; on the device the firmware's class is used.
package com.android.internal.view;

import android.os.IInterface;
import android.os.RemoteException;

import com.mivivik.inputmethod.IPinPadPinBlockResultListener;
import com.mivivik.inputmethod.InputPinBlockData;
import com.mivivik.inputmethod.OutputPinBlockData;

public interface IInputMethodManager extends IInterface {
    void registerListener(String packageName, IPinPadPinBlockResultListener listener) throws RemoteException;

    void unregisterListener(String packageName, IPinPadPinBlockResultListener listener) throws RemoteException;

    void onShowPinPadsetInputMethodLocked(String imeId, int flags, InputPinBlockData data) throws RemoteException;

    void onHidePinPadsetInputMethod() throws RemoteException;

    void onHidePinPadsetInputMethodLocked(String packageName, int userId) throws RemoteException;

    void onPinPadBlockResult(OutputPinBlockData data) throws RemoteException;

    void onFinishPinpadInputMethod(OutputPinBlockData data) throws RemoteException;
}
