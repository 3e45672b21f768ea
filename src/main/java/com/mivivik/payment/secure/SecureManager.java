/*
 * Client wrapper that forwards each call unchanged to an ISecureManager service: key loading,
 * checking and removal, encryption, MAC, PIN blocks, card data, random bytes and password calls.
 * Every public method synchronizes on the same lock, so only one call through a given instance
 * reaches the service at a time, and each checks the service for null first. When the service is
 * null or throws RemoteException, the method logs and returns a fallback value. Int methods return
 * -1, except init, which returns -2; isValidPackageSlot returns false, and the rest return null.
 * Other exceptions are not caught and reach the caller.
 */
package com.mivivik.payment.secure;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.mivivik.inputmethod.OutputPinBlockData;
import com.mivivik.payment.common.data.CountData;
import com.mivivik.payment.secure.data.SecureData;
import com.mivivik.payment.secure.data.kcv.KcvData;
import com.mivivik.payment.secure.data.ksn.KsnData;
import com.mivivik.payment.secure.data.mac.MacData;
import com.mivivik.payment.secure.data.pin.EncryptionPinBlockData;

public class SecureManager {

    private static final String TAG = "SecureManager";
    private static final boolean DEBUG = false;

    private final Context context;
    /**
     * Every method delegates to this interface. It may be null, and each method checks for that
     * before using it.
     */
    private final ISecureManager service;
    /**
     * Held for the whole remote call, so a slow service call blocks every other thread using this
     * instance until it returns.
     */
    private Object mLock = new Object();

    /**
     * Takes the service as given. A null service makes every method return its fallback value
     * instead of throwing.
     */
    public SecureManager(Context context, ISecureManager service) {
        this.context = context;
        this.service = service;
    }

    /**
     * Passes both byte arrays to the service and returns its status, or -1 when there is no
     * service or the call fails.
     */
    public int changePassword(byte[] oldPassword, byte[] newPassword) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.changePassword(oldPassword, newPassword);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling changePassword");
                }
            }
        }
        return -1;
    }

    /**
     * Returns the service's answer for the given type, usage and slot unchanged, or -1 on failure.
     */
    public int checkKey(byte keyType, byte keyUsage, int slot) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.checkKey(keyType, keyUsage, slot);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling checkKey");
                }
            }
        }
        return -1;
    }

    /**
     * Returns the service's result, or -1 when the service is absent or unreachable.
     */
    public int clearCardData() {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.clearCardData();
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling clearCardData");
                }
            }
        }
        return -1;
    }

    /**
     * Forwards all eight arguments in the same order to the service's ContactlessGetPinBlock. The
     * lock stays held until that call returns. Null means either no service or a remote failure.
     */
    public OutputPinBlockData contactlessGetPinBlock(String pan, byte pinBlockFormat, byte keyType, int slot,
                                                 int minPinLength, int maxPinLength, int timeout, int packageName) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.ContactlessGetPinBlock(pan, pinBlockFormat, keyType, slot,
                            minPinLength, maxPinLength, timeout, packageName);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling ContactlessGetPinBlock");
                }
            }
        }
        return null;
    }

    /**
     * Passes the key selectors, the data and the IV through unchanged. Returns the service's
     * SecureData, or null on failure.
     */
    public SecureData encryptAccountData(byte keyType, byte keyUsage, int keyIndex, byte[] accountData, byte[] ivData) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.encryptAccountData(keyType, keyUsage, keyIndex, accountData, ivData);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling encryptTrack1Data");
                }
            }
        }
        return null;
    }

    /**
     * Same forwarding as encryptData, but without an IV and with the int packageName passed
     * through.
     */
    public SecureData encryptCardData(byte keyType, byte keyUsage, int keyIndex, byte[] cardData, int packageName) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.encryptCardData(keyType, keyUsage, keyIndex, cardData, packageName);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling encryptCardData");
                }
            }
        }
        return null;
    }

    /**
     * Returns the service's SecureData, or null when the service is missing or the call fails.
     */
    public SecureData encryptData(byte keyType, byte keyUsage, int keyIndex, byte[] inputData, byte[] ivData) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.encryptData(keyType, keyUsage, keyIndex, inputData, ivData);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling encryptData");
                }
            }
        }
        return null;
    }

    /**
     * Returns null both when no service is present and when the remote call throws.
     */
    public SecureData getCardData(int packageName) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.getCardData(packageName);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling saveCardData");
                }
            }
        }
        return null;
    }

    /**
     * Returns the service's KsnData for the given key selectors, or null on failure.
     */
    public KsnData increaseKSN(byte keyType, byte keyUsage, int keyIndex) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.increaseKSN(keyType, keyUsage, keyIndex);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling increaseKSN");
                }
            }
        }
        return null;
    }

    /**
     * The fallback here is -2 rather than the -1 that the other int methods use, so callers must
     * check for -2.
     */
    public int init(int[] keyTypeArr) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.init(keyTypeArr);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling init");
                }
            }
        }
        return -2;
    }

    /**
     * A false result can mean a negative answer or a failed call, and callers cannot tell which.
     */
    public boolean isValidPackageSlot(String slotString, int keyIndex) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.isValidPackageSlot(slotString, keyIndex);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling verifyPassword");
                }
            }
        }
        return false;
    }

    /**
     * Forwards the MAC type, input and packageName unchanged. Returns null on failure.
     */
    public MacData iso9797Mac(byte keyType, byte keyUsage, int keyIndex, int macType, byte[] inputData, int packageName) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.iso9797Mac(keyType, keyUsage, keyIndex, macType, inputData, packageName);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling iso9797Mac");
                }
            }
        }
        return null;
    }

    /**
     * Returns the service's verification status, or -1 when there is no service or the call fails.
     */
    public int iso9797VerifyMac(byte keyType, byte keyUsage, int keyIndex, int macType, byte[] inputData, byte[] iv, byte[] mac) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.iso9797VerifyMac(keyType, keyUsage, keyIndex, macType, inputData, iv, mac);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling iso9797VerifyMac");
                }
            }
        }
        return -1;
    }

    /**
     * Passes all eight arguments through in order, including macLen and keyEncryptKeyIndex as
     * given. Returns null on failure.
     */
    public KcvData loadKeyCipher(byte keyType, byte keyUsage, int keyIndex, byte[] keyData, byte[] iv, byte[] mac, int macLen, byte keyEncryptKeyIndex) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.loadKeyCipher(keyType, keyUsage, keyIndex, keyData, iv, mac, macLen, keyEncryptKeyIndex);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling loadKeyCipher");
                }
            }
        }
        return null;
    }

    /**
     * Forwards the component bytes with the expected check value and its type. Returns the
     * service's KcvData, or null on failure.
     */
    public KcvData loadKeyComponent(byte keyType, byte keyUsage, int keyIndex, byte[] inputData, byte[] kcvData, byte kcvType) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.loadKeyComponent(keyType, keyUsage, keyIndex, inputData, kcvData, kcvType);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling loadKeyComponent");
                }
            }
        }
        return null;
    }

    /**
     * Takes no key selectors, only the input bytes and check value data. Returns null on failure.
     */
    public KcvData loadKeyTR31(byte[] inputData, byte[] kcvData, byte kcvType) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.loadKeyTR31(inputData, kcvData, kcvType);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling loadKeyTR31");
                }
            }
        }
        return null;
    }

    /**
     * Returns the service's EncryptionPinBlockData for the four byte arrays, or null on failure.
     */
    public EncryptionPinBlockData offlinePinBlock(byte[] publicKey, byte[] randNumber, byte[] pin, byte[] amount) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.offlinePinBlock(publicKey, randNumber, pin, amount);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling offlinePinBlock");
                }
            }
        }
        return null;
    }

    /**
     * Also passes packageName and ksnData through unchanged. Returns null on failure.
     */
    public EncryptionPinBlockData onlinePinBlock(byte keyType, byte keyUsage, int keyIndex, byte[] inputData, int packageName, byte[] ksnData) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.onlinePinBlock(keyType, keyUsage, keyIndex, inputData, packageName, ksnData);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling onlinePinBlock");
                }
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty array, on failure, so callers must check for null before reading
     * the length.
     */
    public byte[] random(int length) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.random(length);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling random");
                }
            }
        }
        return null;
    }

    /**
     * Returns the service's status, or -1 when the service is absent or unreachable.
     */
    public int removeKey(byte keyType, byte keyUsage, int keyIndex) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.removeKey(keyType, keyUsage, keyIndex);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling removeKey");
                }
            }
        }
        return -1;
    }

    /**
     * Returns -1 on failure, and getCardData reads the data back with the same packageName
     * argument.
     */
    public int saveCardData(byte[] inputData, int packageName) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.saveCardData(inputData, packageName);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling saveCardData");
                }
            }
        }
        return -1;
    }

    /**
     * Sends the raw bytes and returns the service's reply bytes, or null on failure.
     */
    public byte[] sendPacket(byte[] inputData) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.sendPacket(inputData);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling sendPacket");
                }
            }
        }
        return null;
    }

    /**
     * Forwards the IV and MAC. Returns the service's CountData, or null when there is no service
     * or the call fails.
     */
    public CountData verifyPassword(byte[] iv, byte[] mac) {
        synchronized (mLock) {
            if (service != null) {
                try {
                    return service.verifyPassword(iv, mac);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error calling verifyPassword");
                }
            }
        }
        return null;
    }

}
