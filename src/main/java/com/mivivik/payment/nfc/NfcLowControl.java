/*
 * Wraps a remote NFC reader service as a set of blocking calls, each forwarding one card-level
 * command through the binder proxy obtained in the constructor. Every public method holds the same
 * lock for the whole remote call, so one instance sends at most one command at a time, but a
 * multi-step exchange such as request, anticollision and select is not held as one unit. Methods
 * returning int report -1 and methods returning objects report null when the remote call throws
 * RemoteException. Several methods reject out-of-range or wrongly sized arguments locally with
 * code 6 before the service is contacted.
 */
package com.mivivik.payment.nfc;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.mivivik.payment.nfc.data.ActivateResult;
import com.mivivik.payment.nfc.data.ISO14443Select;
import com.mivivik.payment.nfc.data.ResponseData;

/**
 * Keeps no card or session state of its own and checks no call order, so any order the card
 * protocols need, such as activating before exchanging APDUs or authenticating a sector before
 * reading it, is up to the caller.
 */
public class NfcLowControl {
    private static final String TAG = "NfcLowControl";
    private static final boolean DEBUG = false;

    /**
     * NFC A
     */
    private static final int TECH_ISO14443_A = 0x01;

    /**
     * NFC B
     */
    private static final int TECH_ISO14443_B = 0x02;

    // All process must be synchronized.
    private final Object mLock = new Object();

    /**
     * for Classic Authentication KEY A
     */
    public static final byte MIFARE_AUTH_KEYA = (byte)0x0A;

    /**
     * for Classic Authentication KEY B
     */
    public static final byte MIFARE_AUTH_KEYB = (byte)0x0B;

    private Context context;
    /**
     * Proxy to the remote service, set once in the constructor and never replaced, so every
     * command from this instance goes through the same binder.
     */
    private final INfcService mBinder;

    public NfcLowControl(Context context) {
        this.context = context;
        // Looks the service up by its registered name through the platform ServiceManager and
        // turns the raw binder into the typed interface; this is the only lookup, later calls
        // reuse the result.
        this.mBinder =
                INfcService.Stub.asInterface(
                        ServiceManager.getService("com.mivivik.payment.nfc.NfcService"));
    }

    /**
     * Activate command.
     * @param cid : Card ID
     */
    public ActivateResult activate(int cid) {
        // The lock is held across the blocking remote call, so a slow command on one thread delays
        // every other method of this instance until it returns.
        synchronized(mLock) {
            try {
                return mBinder.activate(cid);
            } catch (RemoteException e) {
                // A failed transaction is logged and turned into null, so callers of activate must
                // check for null before reading the result.
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * Deactivate command.
     */
    public int deActivate() {
        synchronized(mLock) {
            try {
                // The service's status is returned unchanged; -1 is produced here only when the
                // transaction itself fails.
                return mBinder.deActivate();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * De-Initialize L1.
     * Free the layer 1.
     */
    public int deInitialize() {
        synchronized (mLock) {
            try {
                // Pairs with initialize, but nothing here records whether initialize ran, so
                // repeated or unmatched calls reach the service as they are.
                return mBinder.deInitializeL1();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Stop the Radio Field to Cards.
     */
    public int fieldOff() {
        synchronized(mLock) {
            try {
                // Like fieldOn and fieldReset, this takes no arguments and only maps a failed
                // transaction to -1.
                return mBinder.fieldOff();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Supply the Radio Field to Cards.
     */
    public int fieldOn() {
        synchronized(mLock) {
            try {
                return mBinder.fieldOn();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Reset Radio Field to Poll Cards.
     */
    public int fieldReset() {
        synchronized(mLock) {
            try {
                return mBinder.fieldReset();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Initialize L1.
     * Allocate the layer 1.
     */
    public int initialize() {
        synchronized (mLock) {
            try {
                // Forwards the layer-1 allocation; the returned status comes straight from the
                // service.
                return mBinder.initializeL1();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * ISO14443-A Anticollision command.
     * @param cl : ( 1 ~ 3 )
     */
    public ResponseData iso14443Anticollision(int cl) {
        synchronized (mLock) {
            try {
                // cl picks the cascade level; for cl = 0 or 4 this returns ResponseData(6, null)
                // at once, so null stays reserved for the failed-transaction case.
                if (cl < 1 || cl > 3) {
                    ResponseData responseData =
                            new ResponseData(6, null);
                    return responseData;
                }

                // cl is already 1 to 3 here, so the mask and byte cast keep its value, e.g. 2
                // becomes (byte)0x02.
                return mBinder.iso14443Anticollision((byte)(cl & 0xFF));
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * @param pupi : 12 bytes
     * @param fsdi : 0 ~ 8
     * @param cid : 0 ~ 14
     * @param dri : bit rate reception from PICC to PCD ( 0 ~ 3 )
     * @param dsi : bit rate transmission from PCD to PICC ( 0 ~ 3 )
     */
    public int iso14443Attrib(byte[] pupi, byte fsdi, byte cid, byte dri, byte dsi) {
        synchronized (mLock) {
            try {
                // The checks run in order and the first one that fails returns 6; pupi must be
                // exactly 12 bytes, so an 11- or 13-byte array is rejected.
                if (pupi.length != 12) {
                    return 6;
                }
                // Java bytes are signed, so the < 0 test also rejects raw values 0x80 to 0xFF;
                // e.g. (byte)0xFF is -1 and fails, while 8 passes.
                if (fsdi < 0 || fsdi > 8) {
                    return 6;
                }
                // cid 15 fails this check; 0 to 14 pass.
                if (cid < 0 || cid > 14) {
                    return 6;
                }
                // dri and dsi share the same 0 to 3 range, so a value of 4 in either returns 6.
                if (dri < 0 || dri > 3) {
                    return 6;
                }
                if (dsi < 0 || dsi > 3) {
                    return 6;
                }

                // All five arguments reach the service unchanged once every range check has
                // passed.
                return mBinder
                        .iso14443Attrib(pupi, fsdi, cid, dri, dsi);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * ISO14443 Deselect Command.
     */
    public int iso14443Deselect() {
        synchronized (mLock) {
            try {
                // Takes no arguments; only a failed transaction is mapped to -1.
                return mBinder.iso14443Deselect();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * ISO14443-4 Command for protocols.
     *
     * @param cmd : cmd array
     */
    public ResponseData iso14443ExchangeAPDU(byte[] cmd) {
        synchronized (mLock) {
            try {
                // cmd is forwarded as given, with no null or length check; the response object, or
                // null on a failed transaction, is returned to the caller.
                return mBinder.iso14443ExchangeAPDU(cmd);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * ISO14443-A Sleep Command for changing Idle State for Type A
     */
    public int iso14443HaltA() {
        synchronized (mLock) {
            try {
                // Same pattern as iso14443HaltB: the service status on success, -1 on a failed
                // transaction.
                return mBinder.iso14443HaltA();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * ISO14443-B Sleep Command for changing Idle State for Type B.
     */
    public int iso14443HaltB() {
        synchronized (mLock) {
            try {
                return mBinder.iso14443HaltB();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * ISO14443 PPSR Command for set data rate.
     * @param dsi : bit rate transfer from PCD to PICC ( 0 ~ 3 )
     * @param dri : bit rate reception from PICC to PCD ( 0 ~ 3 )
     */
    public int iso14443PPSR(byte dsi, byte dri) {
        synchronized (mLock) {
            // These checks sit outside the try but still under the lock. The parameter order here
            // is dsi then dri, the reverse of iso14443Attrib, so swapped arguments still pass the
            // 0 to 3 range check yet carry the other rate.
            if (dsi < 0 || dsi > 3) {
                return 6;
            }
            if (dri < 0 || dri > 3) {
                return 6;
            }

            try {
                // Reached only when both rates are within 0 to 3.
                return mBinder.iso14443PPSR(dsi, dri);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * ISO14443-A Request for Answer to Select.
     * @param fsdi : Frame Size for proximity coupling device
     * @param cid : Card ID
     */
    public ResponseData iso14443RATS(byte fsdi, byte cid) {
        synchronized (mLock) {
            try {
                // fsdi and cid are passed through as given, without the ranges iso14443Attrib
                // applies to its own fsdi and cid.
                return mBinder.iso14443RATS(fsdi, cid);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * ISO14443-A Request Command
     */
    public ResponseData iso14443RequestA() {
        synchronized (mLock) {
            try {
                // Takes no arguments; the service's ResponseData is returned, or null on a failed
                // transaction.
                return mBinder.iso14443RequestA();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * ISO14443-B Request Command for polling cards
     * @param afi : Application Family ID
     * @param slotCount : slot count
     */
    public ResponseData iso14443RequestB(byte afi, byte slotCount) {
        synchronized (mLock) {
            try {
                // afi and slotCount are forwarded as given, the same as in iso14443WakeUpB.
                return mBinder.iso14443RequestB(afi, slotCount);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * ISO14443-A Select Command to get SAK
     */
    public ISO14443Select iso14443Select(byte[] uid, int cl) {
        synchronized (mLock) {
            try {
                // uid must be exactly 4 bytes; e.g. a 7-byte array returns ISO14443Select(6,
                // (byte)0) without a remote call.
                if (uid.length != 4) {
                    return new ISO14443Select(6, (byte)0);
                }
                // Same cascade-level rule as iso14443Anticollision, and a rejection carries 6
                // paired with a zero byte.
                if (cl < 1 || cl > 3) {
                    return new ISO14443Select(6, (byte)0);
                }

                // cl is within 1 to 3 here, so the masked cast keeps its value.
                return mBinder.iso14443Select(uid, (byte)(cl & 0xFF));
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * ISO14443-A WakeUp Command for activate useable Card.
     */
    public ResponseData iso14443WakeUpA() {
        synchronized (mLock) {
            try {
                // Same pattern as iso14443RequestA: the ResponseData from the service, or null
                // when the transaction fails.
                return mBinder.iso14443WakeUpA();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * ISO14443-B WakeUp Command for activate useable Card.
     * @param afi : Application Family ID
     * @param slotCount : slot count
     */
    public ResponseData iso14443WakeUpB(byte afi, byte slotCount) {
        synchronized (mLock) {
            try {
                // afi and slotCount are forwarded as given.
                return mBinder.iso14443WakeUpB(afi, slotCount);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * Mifare Classic Authentication command
     * @param sector : Sector number
     * @param keyType : KEY A(0x0A) or KEY B(0x0B)
     * @param key : 6 byte Keys
     * @param uid : Tag's UID
     */
    public int mifareClassicAuthentication(byte sector, byte keyType, byte[] key, byte[] uid) {
        synchronized (mLock) {
            try {
                // key must be exactly 6 bytes; a null key or any other length returns 6.
                if (key == null || key.length != 6) {
                    return 6;
                }
                // uid is only checked for null and may have any length; sector and keyType are
                // forwarded unchecked, so a keyType other than MIFARE_AUTH_KEYA or
                // MIFARE_AUTH_KEYB is not caught here.
                if (uid == null) {
                    return 6;
                }

                return mBinder.mifareClassicAuthentication(sector, keyType, key, uid);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Mifare Classic Copy Value Block command
     */
    public int mifareClassicCopyValueBlock(byte src, byte dst) {
        synchronized (mLock) {
            try {
                // src and dst are forwarded unchecked; only a failed transaction gives -1.
                return mBinder.mifareClassicCopyValueBlock(src,dst);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Mifare Classic Decrease Value Block command
     */
    public int mifareClassicDecreaseValueBlock(byte block, byte[] value) {
        synchronized (mLock) {
            try {
                // value must be exactly 4 bytes; the same rule and the same code 6 apply in the
                // decrement, increase, increment and write-value-block methods.
                if (value == null || value.length != 4) {
                    return 6;
                }
                return mBinder.mifareClassicDecreaseValueBlock(block, value);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Mifare Classic Decrement command
     */
    public int mifareClassicDecrement(byte block, byte[] value) {
        synchronized (mLock) {
            try {
                // Same 4-byte value rule as mifareClassicDecreaseValueBlock; block itself is not
                // range-checked.
                if (value == null || value.length != 4) {
                    return 6;
                }
                return mBinder.mifareClassicDecrement(block, value);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Mifare Classic Increase Value Block command
     */
    public int mifareClassicIncreaseValueBlock(byte block, byte[] value) {
        synchronized (mLock) {
            try {
                // A null or wrongly sized value never reaches the service.
                if (value == null || value.length != 4) {
                    return 6;
                }
                return mBinder.mifareClassicIncreaseValueBlock(block, value);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Mifare Classic Increment command
     */
    public int mifareClassicIncrement(byte block, byte[] value) {
        synchronized (mLock) {
            try {
                // As with the other value commands, only the length of value is checked, not its
                // contents.
                if (value == null || value.length != 4) {
                    return 6;
                }
                return mBinder.mifareClassicIncrement(block, value);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Mifare Classic Read command
     */
    public ResponseData mifareClassicRead(byte block) {
        synchronized (mLock) {
            try {
                // block is forwarded unchecked; the result is the service's ResponseData or null.
                return mBinder.mifareClassicRead(block);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * Mifare Classic Read Value Block command
     */
    public ResponseData mifareClassicReadValueBlock(byte block) {
        synchronized (mLock) {
            try {
                // Same shape as mifareClassicRead: block unchecked, null on a failed transaction.
                return mBinder.mifareClassicReadValueBlock(block);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * Mifare Classic Restore command
     */
    public int mifareClassicRestore(byte block) {
        synchronized (mLock) {
            try {
                // Takes a single block number and maps a failed transaction to -1, like
                // mifareClassicTransfer.
                return mBinder.mifareClassicRestore(block);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Mifare Classic Transfer command
     */
    public int mifareClassicTransfer(byte block) {
        synchronized (mLock) {
            try {
                // block is forwarded unchecked; the service status is returned as is.
                return mBinder.mifareClassicTransfer(block);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Mifare Classic Write command
     */
    public int mifareClassicWrite(byte block, byte[] data) {
        synchronized (mLock) {
            try {
                // data must be exactly 16 bytes for a Classic block write; e.g. 15 bytes returns
                // 6.
                if (data == null || data.length != 16) {
                    return 6;
                }
                return mBinder.mifareClassicWrite(block, data);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Mifare Classic Write Value Block command
     */
    public int mifareClassicWriteValueBlock(byte block, byte[] value) {
        synchronized (mLock) {
            try {
                // The value is 4 bytes here, unlike the 16-byte payload of mifareClassicWrite.
                if (value == null || value.length != 4) {
                    return 6;
                }
                return mBinder.mifareClassicWriteValueBlock(block, value);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Mifare Ultralight Read command
     */
    public ResponseData mifareULRead(byte block) {
        synchronized (mLock) {
            try {
                // block is forwarded unchecked; null means the transaction failed.
                return mBinder.mifareULRead(block);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * Mifare Ultralight Write command
     */
    public int mifareULWrite(byte block, byte[] data) {
        synchronized (mLock) {
            try {
                // Ultralight writes take exactly 4 bytes of data, so a 16-byte Classic-sized block
                // returns 6 here.
                if (data == null || data.length != 4) {
                    return 6;
                }
                return mBinder.mifareULWrite(block, data);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * This method is used for Nfc Close.
     */
    public int nfcOff() {
        synchronized(mLock) {
            try {
                // Same as nfcOn: the service status, or -1 when the transaction fails.
                return mBinder.nfcOff();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * This method is used for Nfc Connect
     */
    public int nfcOn() {
        synchronized(mLock) {
            try {
                // Takes no arguments; the service's status is passed back unchanged.
                return mBinder.nfcOn();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * This method is used for buzzer
     * @param duration : buzzer duration
     */
    public int playBuzzer(int duration) {
        synchronized(mLock) {
            try {
                // duration is passed as given; the lock stays held until the service returns, so
                // other commands wait for the whole call.
                return mBinder.playBuzzer(duration);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * This method is used for polling
     */
    public int poll(int cardType) {
        synchronized(mLock) {
            try {
                // cardType is forwarded unchecked; its meaning is defined by the service.
                return mBinder.poll(cardType);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Raw Transceive command
     */
    public ResponseData rawTransceive(byte[] data) {
        synchronized (mLock) {
            try {
                // data is forwarded with no null or length check, the same as in transceive.
                return mBinder.rawTransceive(data);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }

    /**
     * Card Removal command
     */
    public int removal() {
        synchronized (mLock) {
            try {
                // Both removal overloads return the service status, or -1 on a failed transaction.
                return mBinder.removal();
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Card Removal command with wanted delay time.
     * @param time : delay time
     */
    public int removal(int time) {
        synchronized(mLock) {
            try {
                // This overload maps to a different remote method, removalExt, which takes the
                // delay time.
                return mBinder.removalExt(time);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Set event callback
     */
    public int setEvent(INfcEventCallback callback) {
        synchronized(mLock) {
            try {
                // The lock covers only the registration call; callbacks later delivered through
                // the interface do not take this lock.
                return mBinder.setEvent(callback);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * setTagType
     * This method set available Tag Type.
     * @param mask : this is bit masked value about tag type.
     */
    public int setTagType(byte mask) {
        synchronized(mLock) {
            try {
                // mask is passed as one byte exactly as given; no bits are checked or cleared
                // here.
                return mBinder.setTagType(mask);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }

    /**
     * Transceive command
     */
    public ResponseData transceive(byte[] data) {
        synchronized (mLock) {
            try {
                // data goes to the service unchanged, and the returned ResponseData is handed
                // back, or null on a failed transaction.
                return mBinder.transceive(data);
            } catch (RemoteException e) {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
}
