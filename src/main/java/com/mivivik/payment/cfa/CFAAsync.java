/*
 * Runs asynchronous card payment transactions over a contact smart-card slot and a magnetic stripe
 * reader, and relays the results to caller-supplied callbacks. A start call registers a smart-card
 * listener and opens the stripe reader, unless a card is already present or an earlier read can be
 * reused. Whichever device reports first then runs the transaction and the encrypted-data request
 * against the payment manager. Results and device events are posted to a handler, which hands each
 * one to the registered callback on a new thread. The fields ongoingTransaction, acceptMSR and
 * previousTransactionType are shared by the caller's thread, the device callbacks and the handler,
 * and the stop and complete calls reset them.
 */
package com.mivivik.payment.cfa;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.mivivik.payment.AuthToken;
import com.mivivik.payment.magneticstripereader.IMagneticStripeReaderCallback;
import com.mivivik.payment.magneticstripereader.MagneticStripeReaderManager;
import com.mivivik.payment.smartcard.ISmartCardCallBack;
import com.mivivik.payment.smartcard.SmartCardLowControl;
import com.mivivik.payment.smartcard.SmartCardManager;

public class CFAAsync {

    /**
     * Bit values naming the card path. A transaction result reports one of them as its event code,
     * and previousTransactionType holds NONE, CONTACT, MSR or FALLBACK.
     */
    public static final int DEVICE_TYPE_NONE =     0b00000000;
    public static final int DEVICE_TYPE_CONTACT =  0b00000001;
    public static final int DEVICE_TYPE_MSR =      0b00000010;
    public static final int DEVICE_TYPE_FALLBACK = 0b00001000;
    public static final int DEVICE_TYPE_NOT_USE =  0b00010000;

    /**
     * Handler message codes for transaction results. Each is DEVICE_HANDLER_TYPE_NONE (50) plus
     * the matching device type; for example, FALLBACK is 58 = 50 + 8, so the handler recovers the
     * device type by subtracting 50. All of them lie above the device event codes 0 to 4, so both
     * kinds share one handler without clashing.
     */
    public static final int DEVICE_HANDLER_TYPE_NONE =     0b00110010;
    public static final int DEVICE_HANDLER_TYPE_CONTACT =  0b00110011;
    public static final int DEVICE_HANDLER_TYPE_MSR =      0b00110100;
    public static final int DEVICE_HANDLER_TYPE_FALLBACK = 0b00111010;
    public static final int DEVICE_HANDLER_TYPE_NOT_USE =  0b01000010;

    /**
     * Device event codes, passed unchanged to BBDeviceEventCallback.onEvent.
     */
    public static final int DEVICE_EVENT_CARD_REMOVED = 0;
    public static final int DEVICE_EVENT_CARD_INSERTED = 1;
    public static final int DEVICE_EVENT_USE_IC_FIRST = 2;
    public static final int DEVICE_EVENT_MSR_READ_NOT_SUCCESSFUL = 3;
    public static final int DEVICE_EVENT_MSR_SWIPE = 4;

    /**
     * The first two are startTransaction results that the swipe callback treats as failures.
     * CONTACT_EVENT_CARD_ALREADY_INSERTED is the setEvent return value that makes
     * startTransactionAsync treat a card as already in the slot.
     */
    public static final int MSR_READ_NOT_SUCCESS = 2;
    public static final int ERR_USE_ICC_FIRST = 3;
    public static final int CONTACT_EVENT_CARD_ALREADY_INSERTED = 0xFF;



    private boolean onProgress = false;
    private boolean transactionCompleted = true;
    private BBDeviceEventCallback deviceEventCallback = null;
    private BBAsyncTransactionCallback transactionCallback = null;

    /**
     * Lets only one swipe through fnMsrCallback. A swipe clears it, and stop, complete or a failed
     * swipe sets it again.
     */
    private boolean acceptMSR = true;

    private MagneticStripeReaderManager magneticStripeReaderManager;
    private SmartCardManager smartCardManager;
    private CFAManager cfaManager;
    private SmartCardLowControl smartCardLowControl;
    private AuthToken token;
    private Object asyncToken;
    /**
     * Set by startTransactionAsync and cleared by stop and complete. A card insertion starts a
     * contact transaction only while this is true.
     */
    private boolean ongoingTransaction = false;

    private NotifyHandler handler;
    /**
     * Card path of the last read (0, 1, 2 or 8). It picks the branch in startTransactionAsync, and
     * getEncryptedDataAsync adds it to DEVICE_HANDLER_TYPE_NONE to build the reported event code.
     */
    private int previousTransactionType;

    private TimeStamp timeStamp;

    /**
     * Tags each log line with the caller's method name: stack index 0 is getStackTrace, 1 is this
     * method and 2 is its caller.
     */
    void Log(String msg){
        String strClassName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.d("BBCFAAsync",  strClassName + " : " + msg);
    }

    /**
     * The handler is created here, so messages are dispatched on the looper of the thread that
     * constructs this object, and that thread needs a Looper.
     */
    public CFAAsync(Context context) {
        magneticStripeReaderManager = (MagneticStripeReaderManager) context.getSystemService("bluebird_magnetic_stripe_reader");
        smartCardManager = (SmartCardManager) context.getSystemService("bluebird_smartcard");
        cfaManager = (CFAManager) context.getSystemService("bluebird_cfa");
        smartCardLowControl = new SmartCardLowControl(context);
        token = new AuthToken("ExampleCorp");
        previousTransactionType = 0;
        asyncToken = new Object();
        handler = new NotifyHandler();
        timeStamp = new TimeStamp();
        Log.d("BBCFAAsync","CFAAsync: V0.52");
    }

    public void setDeviceEvent(BBDeviceEventCallback callback) {
        deviceEventCallback = callback;
    }

    /**
     * Unregisters the smart-card listener and closes the stripe reader, so no further card events
     * arrive, then reopens acceptMSR for the next swipe. previousTransactionType is left
     * unchanged. The device callbacks also call this when a transaction must fall back.
     */
    public ResultData stopTransactionAsync() {
        Log("STOP");
        ongoingTransaction = false;

        smartCardManager.setEvent(null);
        magneticStripeReaderManager.deinitialize(token);

        acceptMSR = true;

        return new ResultData();
    }

    /**
     * Closes the stripe reader and resets previousTransactionType to 0, so the next start goes
     * down the card-detection path. It then posts the manager's result as a NONE message, which
     * the callback receives as event 0. The ResultData returned here is empty; the real result
     * arrives only through the callback.
     */
    public ResultData completeTransactionAsync(int cid, int kid, byte[] inData, final BBAsyncTransactionCallback callback) {

        Log("completeTransactionAsync cid : " + cid + " | kid : " + kid);
        Log("inData length: " + inData.length);
        ongoingTransaction = false;
        transactionCallback = callback;
        magneticStripeReaderManager.deinitialize(token);

        // The smart-card listener stays registered only when cid is 0x3 and kid is 0x01; every
        // other pair unregisters it.
        if(cid != 0x3 || kid != 0x01) {
            smartCardManager.setEvent(null);
        }
        previousTransactionType = 0;

        final ResultData resultData = cfaManager.completeTransaction(cid, kid, inData);
        Log("result : " + resultData.getResult());

        handler.obtainMessage(DEVICE_HANDLER_TYPE_NONE, resultData).sendToTarget();
        acceptMSR = true;
        return new ResultData();
    }

    /**
     * Begins waiting for a card and returns an empty ResultData at once. Outcomes arrive only
     * through the transaction and device-event callbacks.
     */
    public ResultData startTransactionAsync(final int amount, final int cid, final int kid, final byte[] inData, final BBAsyncTransactionCallback callback) {

        Log("amount: " + amount + " | cid : " + cid + " | kid : " + kid);
        Log("inData length: " + inData.length);

        ongoingTransaction = true;
        transactionCallback = callback;

        ContactCallback contactCallback = new ContactCallback(cid, kid, amount, inData, callback);

        int setEventRet =0;
        // With cid 0x03 and kid 0x02 no listener is registered, and the card is treated as already
        // inserted.
        if ((cid==0x03) && (kid==0x02)) {
            setEventRet = CONTACT_EVENT_CARD_ALREADY_INSERTED;
        } else {
            setEventRet =  smartCardManager.setEvent(contactCallback);
        }

        timeStamp.initTimeStamp("startTransactionAsync: timestamp start");

        ResultData resultData = null;

        // With no earlier read (0) or an earlier chip read (1), a card already in the slot runs
        // the contact flow on a worker thread; otherwise control falls through to opening the
        // stripe reader. After a swipe (2) or a fallback swipe (8), the earlier read is reused by
        // fetching encrypted data at once, without reopening the reader. Any other value also
        // opens the reader.
        switch (previousTransactionType) {
            case 0:
            case 1:
                if(setEventRet == CONTACT_EVENT_CARD_ALREADY_INSERTED) {
                    handler.obtainMessage(DEVICE_EVENT_CARD_INSERTED).sendToTarget();
                    timeStamp.timestamp("TimeStamp : startTransactionAsync -> Detected card ");
                    // The two manager calls return their results directly, so they run here off
                    // the caller's thread. Their results reach the caller only as handler
                    // messages.
                    new Thread(new Runnable() {
                        public void run() {

                            ResultData resultData = cfaManager.startTransaction(1, amount, inData);
                            Log("Start transaction result : " + resultData.getResult());

                            timeStamp.timestamp("TimeStamp : Detected card -> Start Transaction Returned ");
                            // Results from -7 to -1 stop the transaction and report fallback,
                            // which the callback receives as event 8.
                            if( -1 >= resultData.getResult() &&
                                    -7 <= resultData.getResult()) {
                                stopTransactionAsync();
                                handler.obtainMessage(DEVICE_HANDLER_TYPE_FALLBACK, resultData).sendToTarget();
                                return;
                            }

                            // For cid 0x03 the key id is forced to 0x02; every other cid keeps the
                            // caller's kid.
                            switch (cid) {
                                default:
                                    resultData = cfaManager.getEncryptedData(cid, kid, inData);
                                    break;
                                case 0x03:
                                    resultData = cfaManager.getEncryptedData(cid, 0x02, inData);
                                    break;
                            }
                            Log("Get encrypted data result : " + resultData.getResult());
                            timeStamp.timestamp("TimeStamp : Start Transaction Returned -> GetEncData Returned ");
                            handler.obtainMessage(DEVICE_HANDLER_TYPE_CONTACT, resultData).sendToTarget();
                            timeStamp.timestamp("TimeStamp : GetEncData Returned -> AsyncMessage returned ");
                        }
                    }).start();
                    return new ResultData();
                }
                break;
            case 2:
            case 8:
                resultData =cfaManager.getEncryptedData(cid, kid, inData);
                // The result is reported with the contact code (event 1) even though the earlier
                // read was a swipe.
                handler.obtainMessage(DEVICE_HANDLER_TYPE_CONTACT, resultData).sendToTarget();
                return new ResultData();
        }

        // Building MagStripeCallback resets previousTransactionType to 0 and replaces
        // transactionCallback before the reader is opened.
        MagStripeCallback magStripeCallback = new MagStripeCallback(DEVICE_TYPE_MSR, cid, kid, amount, inData, callback);
        magneticStripeReaderManager.initialize(token, magStripeCallback);
        return new ResultData();
    }

    /**
     * Closes the stripe reader, then reopens it with a callback of type 8. A swipe then starts the
     * transaction with type 8 and is reported as event 8. acceptMSR is not touched here.
     */
    public ResultData startFallbackTransactionAsync(final int amount, final int cid, final int kid, final byte[] inData, final BBAsyncTransactionCallback callback) {

        Log("startFallbackTransactionAsync amount: " + amount + " | cid : " + cid + " | kid : " + kid);
        Log("inData length: " + inData.length);

        transactionCallback = callback;
        MagStripeCallback magStripeCallback = new MagStripeCallback(DEVICE_TYPE_FALLBACK, cid, kid, amount, inData, callback);
        magneticStripeReaderManager.deinitialize(token);
        magneticStripeReaderManager.initialize(token, magStripeCallback);
        return new ResultData();
    }

    /**
     * Fetches encrypted data on the calling thread and reports it with event code
     * previousTransactionType. For example, after a swipe (2) the message code is 52 and the
     * callback sees 2; after complete it sees 0.
     */
    public ResultData getEncryptedDataAsync(final int cid, final int kid, final byte[] inData, final BBAsyncTransactionCallback callback) {
        Log("getEncryptedDataAsync cid : " + cid + " | kid : " + kid);
        Log("inData length: " + inData.length);

        transactionCallback = callback;

        ResultData resultData = cfaManager.getEncryptedData(cid, kid, inData);
        timeStamp.timestamp("TimeStamp : getEncryptedAsync Returned ");

        Log("Get encrypted data result : " + resultData.getResult());
        handler.obtainMessage(DEVICE_HANDLER_TYPE_NONE + previousTransactionType, resultData).sendToTarget();

        return new ResultData();
    }

    /**
     * Receives transaction results. The event is the device type (0, 1, 2, 8 or 16), derived by
     * the handler; the return value is not read.
     */
    public interface BBAsyncTransactionCallback {
        int onRecvData(int event, ResultData resultData);
    }
    /**
     * Receives device events 0 to 4 on a new thread; the return value is not read.
     */
    public interface BBDeviceEventCallback {
        int onEvent(int event);
    }


    /**
     * Smart-card listener registered by startTransactionAsync. It keeps the start arguments and
     * also sets transactionCallback when it is built.
     */
    class ContactCallback extends ISmartCardCallBack.Stub {

        int cid;
        int kid;
        int amount;
        byte[] inData;
        BBAsyncTransactionCallback callback;

        public ContactCallback(int cid, int kid, int amount, byte[] inData, BBAsyncTransactionCallback callback) {
            this.cid = cid;
            this.kid = kid;
            this.amount = amount;
            this.inData = inData;
            this.callback = callback;
            transactionCallback = callback;

        }

        @Override
        public int smartCardCallBack() throws RemoteException {
            return 0;
        }

        /**
         * Posts a removal or insertion event. While a transaction is pending, it runs the contact
         * transaction and the encrypted-data request directly inside this callback.
         */
        @Override
        public int fnIcCallback(int status) throws RemoteException {

            // Set before the slot check, so even a removal leaves previousTransactionType at 1.
            previousTransactionType = DEVICE_TYPE_CONTACT;

            // Slot 0 reporting status 0 is taken as card removal.
            if (smartCardLowControl.getStatus(0).status == 0) {
                handler.obtainMessage(DEVICE_EVENT_CARD_REMOVED).sendToTarget();
                return 0;
            }

            // The insertion event is posted only when a device-event callback is set.
            if(deviceEventCallback != null) {
                handler.obtainMessage(DEVICE_EVENT_CARD_INSERTED).sendToTarget();
            }

            if (!ongoingTransaction) {
                return 0;
            }

            timeStamp.timestamp("TimeStamp : startTransactionAsync -> Detected card ");
            final ResultData resultData = cfaManager.startTransaction(1, amount, inData);
            Log("Start transaction result : " + resultData.getResult());

            timeStamp.timestamp("TimeStamp : Detected card -> Start Transaction Returned ");
            // Results 2 and 3, and the range -7 to -1, stop the transaction and report fallback
            // (event 8). Results from -15 to -10 report event 16 without stopping, so the listener
            // stays registered. The ranges don't overlap, so the order of the checks doesn't
            // change the outcome.
            if(resultData.getResult() == 0x02 || resultData.getResult() == 0x03){
                stopTransactionAsync();
                handler.obtainMessage(DEVICE_HANDLER_TYPE_FALLBACK, resultData).sendToTarget();
                return 0;

            } else if((-10) >= resultData.getResult() && (-15) <= resultData.getResult()) {
                handler.obtainMessage(DEVICE_HANDLER_TYPE_NOT_USE, resultData).sendToTarget();
                return 0;

            } else if(-1 >= resultData.getResult() && -7 <= resultData.getResult()) {
                stopTransactionAsync();
                handler.obtainMessage(DEVICE_HANDLER_TYPE_FALLBACK, resultData).sendToTarget();
                return 0;
            }

            ResultData encryptedData = null;
            // Same key id rule as the already-inserted path: cid 0x03 uses kid 0x02.
            switch (cid) {
                default:
                    encryptedData = cfaManager.getEncryptedData(cid, kid, inData);
                    break;
                case 0x03:
                    encryptedData = cfaManager.getEncryptedData(cid, 0x02, inData);
                    break;
            }
            Log("Get encrypted data result : " + encryptedData.getResult());
            timeStamp.timestamp("TimeStamp : Start Transaction Returned -> GetEncData Returned ");
            handler.obtainMessage(DEVICE_HANDLER_TYPE_CONTACT, encryptedData).sendToTarget();
            timeStamp.timestamp("TimeStamp : GetEncData Returned -> AsyncMessage return ");
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }



    /**
     * Stripe reader listener. Its type is passed to startTransaction and saved to
     * previousTransactionType on a swipe: 2 for a normal start and 8 for a fallback.
     */
    class MagStripeCallback extends IMagneticStripeReaderCallback.Stub {

        int type;
        int cid;
        int kid;
        int amount;
        byte[] inData;
        BBAsyncTransactionCallback callback;

        public MagStripeCallback(int type, int cid, int kid, int amount, byte[] inData, BBAsyncTransactionCallback callback) {
            this.type = type;
            this.cid = cid;
            this.kid = kid;
            this.amount = amount;
            this.inData = inData;
            this.callback = callback;
            previousTransactionType = DEVICE_TYPE_NONE;
            transactionCallback = callback;
        }

        /**
         * The swipe event is posted for every swipe, including the ones that acceptMSR then drops.
         */
        @Override
        public int fnMsrCallback(byte[] arg) {

            handler.obtainMessage(DEVICE_EVENT_MSR_SWIPE).sendToTarget();
            timeStamp.timestamp("TimeStamp : MSR DETECTED ");

            // Only the first swipe of a transaction is processed
            if (!acceptMSR) {
                return 0;
            }

            // Cleared before the manager call, so a second swipe arriving meanwhile is dropped.
            // After a successful swipe it stays cleared until stop or complete.
            acceptMSR = false;
            previousTransactionType = type;

            final ResultData resultData = cfaManager.startTransaction(type, amount, inData);


            Log("Start transaction result : " + resultData.getResult());
            timeStamp.timestamp("TimeStamp : MSR DETECTED -> Start Transaction returned ");
            // On either failure the swipe is forgotten, the reader is closed and acceptMSR is
            // reopened. Because the reader is closed, another swipe needs a new start call to
            // reopen it.
            if(resultData.getResult() == ERR_USE_ICC_FIRST) {
                handler.obtainMessage(DEVICE_EVENT_USE_IC_FIRST).sendToTarget();
                previousTransactionType = DEVICE_TYPE_NONE;
                magneticStripeReaderManager.deinitialize(token);
                acceptMSR = true;
                return 0;
            } else if(resultData.getResult() == MSR_READ_NOT_SUCCESS) {
                handler.obtainMessage(DEVICE_EVENT_MSR_READ_NOT_SUCCESSFUL).sendToTarget();
                previousTransactionType = DEVICE_TYPE_NONE;
                magneticStripeReaderManager.deinitialize(token);
                acceptMSR = true;
                return 0;
            }

            // Unlike the contact path, kid is passed unchanged for every cid.
            final ResultData encryptedData = cfaManager.getEncryptedData(cid, kid, inData);
            Log("Get encrypted data result : " + encryptedData.getResult());
            timeStamp.timestamp("TimeStamp : Start Transaction returned -> Get Enc returned ");

            handler.obtainMessage(DEVICE_HANDLER_TYPE_MSR, encryptedData).sendToTarget();
            return 0;

        }
    }

    /**
     * Starts a new thread for each callback, so a slow callback doesn't hold up later messages.
     * Codes outside the listed cases are ignored.
     */
    class NotifyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Read before the message is recycled
            final int what = msg.what;
            switch (what) {

                case DEVICE_EVENT_MSR_SWIPE:

                case DEVICE_EVENT_CARD_REMOVED:
                case DEVICE_EVENT_CARD_INSERTED:
                case DEVICE_EVENT_USE_IC_FIRST:
                case DEVICE_EVENT_MSR_READ_NOT_SUCCESSFUL:
                    new Thread(new Runnable() {
                        public void run() {
                            // The field is read when the thread runs, so a callback set through
                            // setDeviceEvent in the meantime is the one called.
                            final BBDeviceEventCallback eventCallback = deviceEventCallback;
                            if (eventCallback != null) {
                                eventCallback.onEvent(what);
                            }
                        }
                    }).start();
                    break;

                case DEVICE_HANDLER_TYPE_FALLBACK:

                case DEVICE_HANDLER_TYPE_NOT_USE:
                case DEVICE_HANDLER_TYPE_NONE:

                case DEVICE_HANDLER_TYPE_CONTACT:
                case DEVICE_HANDLER_TYPE_MSR:
                    // The result object is captured now, while the message is still valid.
                    final ResultData sendObj = (ResultData) msg.obj;
                    new Thread(new Runnable() {
                        public void run() {
                            // Subtracting 50 turns the message code into the device type; for
                            // example, 52 - 50 = 2 for a swipe. transactionCallback is read when
                            // the thread runs, so the most recently set callback receives the
                            // result.
                            transactionCallback.onRecvData(what - DEVICE_HANDLER_TYPE_NONE, sendObj);
                        }
                    }).start();
                    break;

            }
        }
    }

    /**
     * Logs step durations: each timestamp call reports the time since the previous mark and then
     * makes now the new mark. For example, with init at 1000 ms and marks at 1250 and 1300, it
     * logs 250ms and 50ms. One instance is shared by all threads, so interleaved flows mix their
     * intervals.
     */
    class TimeStamp {

        long startTime = 0;
        long endTime = 0;

        public void initTimeStamp(String msg) {
            startTime = System.currentTimeMillis();
            Log.d("BBCFAAsync", msg);
        }

        public void timestamp(String msg) {
            endTime = System.currentTimeMillis();
            msg += " took : " + (endTime - startTime) + "ms";
            startTime = endTime;
            Log.d("BBCFAAsync", msg);
        }

    }
}
