package com.mivivik.payment.smartcard;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.mivivik.payment.smartcard.data.SmartCardData;
import com.mivivik.payment.smartcard.data.SmartCardStatus;

/**
 * Low-level slot access to the same "bluebird_smartcard" service, without an auth token. A null
 * service or a RemoteException yields -1 or null.
 */
public class SmartCardLowControl {
	private static final String TAG = SmartCardLowControl.class.getName();
    private static final boolean DEBUG = false;

    /*
     * The working context variable.
     */
    private Context mContext;

    /*
     * Lock variable for blocking the process.
     */
    private final Object mLock = new Object();

	private ISmartCardManager mService;
	public SmartCardLowControl(Context context){
		mContext = context;
		// This is looked up once. If it is absent, every method returns -1 or null for the life of
		// this object.
		mService = ISmartCardManager.Stub.asInterface(ServiceManager.getService("bluebird_smartcard"));
	}

	/**
	 * Initialize with a connected smart card.
	 * @param slot
	 * @return 0: No Error, otherwise error code.
	 */
	public int initialize(int slot){
		// The lock belongs to this instance, so calls through one SmartCardLowControl are
		// serialized. Two separate instances do not block each other on the same slot.
		synchronized(this.mLock){
			if(mService != null){
				try {
					return mService.initializeL1(slot);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling initialize");
					return -1;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Check the current status of smart card.
	 * @param slot
	 * @return SmartCardStatus object.
	 */
	public SmartCardStatus getStatus(int slot){
		synchronized(this.mLock){
			if(mService != null){
				try {
					return mService.getStatus(slot);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling getStatus");
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Power-on and check the smart card.
	 * @param slot
	 * @return SmartCardData object.
	 */
	public SmartCardData powerUp(int slot){
		synchronized(this.mLock){
			if(mService != null){
				try {
					return mService.powerUp(slot);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling powerUp");
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Power-off to the smart card.
	 * @param slot
	 * @return result code, -1 on failure.
	 */
	public int powerDown(int slot){
		synchronized(this.mLock){
			if(mService != null){
				try {
					return mService.powerDown(slot);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling powerDown");
					return -1;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Transmit an APDU command to the smart card.
	 * @param slot
	 * @param apdu command
	 * @return SmartCardData object.
	 */
	public SmartCardData transmit(int slot, byte[] apdu){
		synchronized(this.mLock){
			if(mService != null){
				try {
					// The APDU bytes are sent to the service as given. On failure this returns
					// null.
					return mService.transmit(slot, apdu);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling transmit");
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Disconnect from the connected smart card.
	 * @param slot
	 * @return 0: No Error, otherwise Error Code.
	 */
	public int deInitialize(int slot){
		synchronized(this.mLock){
			if(mService != null){
				try {
					return mService.deInitializeL1(slot);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling deInitialize");
					return -1;
				}
			}
		}
		return -1;
	}
}
