/*
 * Two app-side callbacks, one for a PIN-block result and one for the end of secure input, both
 * taking OutputPinBlockData.
 */
package com.mivivik.inputmethod;

/**
 * The app-side listener of the secure PIN pad. ListenerTransport forwards the service's calls to
 * it on the main thread.
 */
public interface PinPadPinBlockResultListener {
    void onPinBlockResult(OutputPinBlockData output);

    void onFinishSecureInputMethod(OutputPinBlockData output);
}
