/*
 * Receives pin-block callbacks over Binder and relays them to a PinPadPinBlockResultListener on
 * the main thread. Each incoming call wraps its result in a Bundle under the key "result" and
 * posts a Message to a Handler bound to the main Looper. _handleMessage later unpacks the Message
 * by its code and calls the matching listener method, so callbacks reach the listener in the order
 * they were posted.
 */
package com.mivivik.inputmethod;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ListenerTransport extends IPinPadPinBlockResultListener.Stub {
    /**
     * These message codes are local to this class and need not match the Binder transaction
     * numbers.
     */
    private static final int MSG_ON_FINISH_SECURE_INPUT = 1;
    private static final int MSG_ON_PINBLOCK_RESULT = 0;
    private PinPadPinBlockResultListener mListener;
    private final Handler mListenerHandler;

    public ListenerTransport(PinPadPinBlockResultListener listener) {
        this.mListener = listener;
        this.mListenerHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                ListenerTransport.this._handleMessage(msg);
            }
        };
    }

    private void _handleMessage(Message msg) {
        int what = msg.what;
        OutputPinBlockData output = null;

        Bundle data = (Bundle)msg.obj;
        switch(what) {
            case MSG_ON_PINBLOCK_RESULT:
                // A null result put into the Bundle comes back here as null and is passed on as
                // null.
                output = data.getParcelable("result");
                this.mListener.onPinBlockResult(output);
                break;
            case MSG_ON_FINISH_SECURE_INPUT:
                output = data.getParcelable("result");
                this.mListener.onFinishSecureInputMethod(output);
        }
    }

    public void onFinishSecureInputMethod(OutputPinBlockData output) {
        Message message = Message.obtain();
        message.what = MSG_ON_FINISH_SECURE_INPUT;
        Bundle data = new Bundle();
        data.putParcelable("result", output);
        message.obj = data;
        this.mListenerHandler.sendMessage(message);
    }

    public void onPinBlockResult(OutputPinBlockData output) {
        Message message = Message.obtain();
        message.what = MSG_ON_PINBLOCK_RESULT;
        Bundle data = new Bundle();
        data.putParcelable("result", output);
        message.obj = data;
        this.mListenerHandler.sendMessage(message);
    }
}
