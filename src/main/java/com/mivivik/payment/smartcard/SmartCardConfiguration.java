package com.mivivik.payment.smartcard;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.mivivik.payment.IAuthToken;
import com.mivivik.payment.smartcard.data.AppItem;
import com.mivivik.payment.smartcard.data.CRLData;
import com.mivivik.payment.smartcard.data.PANData;
import com.mivivik.payment.smartcard.data.SmartCardData;

/**
 * Wraps the "bluebird_smartcard" system service for terminal, AID, CRL, exclusion PAN and callback
 * setup. Every call is passed through with the caller's auth token. A missing service or a
 * RemoteException becomes false, -1 or null, so callers must check each return value.
 */
public class SmartCardConfiguration {
	private static final String TAG = SmartCardConfiguration.class.getName();
    private static final boolean DEBUG = false;

    /*
     * Working context arguments.
     */
	private Context mContext;
	private ISmartCardManager mService;
	
	/**
	 * The service is looked up once, here. If it is not registered, mService stays null for the
	 * life of this object, and every method then returns its failure value without logging.
	 */
	public SmartCardConfiguration(Context context){
		mContext = context;
		mService = ISmartCardManager.Stub.asInterface(ServiceManager.getService("bluebird_smartcard"));
	}

	/**
	 * Set traceMessage callback
	 * @param auth Authentication token
	 * @param traceMessage - Trace Message callback
	 */
	@Deprecated
	public void setTraceMsg(IAuthToken auth, ITraceMessage traceMessage){
		// Calls that share the same token object run one at a time, while calls with different
		// tokens can overlap. A null auth throws NullPointerException here, before the service is
		// checked.
		synchronized(auth){
			if(mService != null){
				try {
					// The call is deprecated, and a failure is only logged, so the caller cannot
					// tell whether the trace callback was set.
					mService.setTraceMsg(auth, traceMessage);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling setTraceMsg");
				}
			}
		}
	}

	/**
	 * Select a terminal configuration.
	 * @param auth Authentication token
	 * @param configID configuration index.
	 * @return true if function done correctly, false otherwise.
	 */
	public boolean selectConfiguration(IAuthToken auth, int configID){
		// The same per-token lock pattern is used by every method below.
		synchronized(auth){
			if(mService != null){
				try {
					return mService.selectConfiguration(auth, configID);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling selectConfiguration");
					return false;
				}
			}
		}
		// This is reached only when the service was not found at construction.
		return false;
	}

	/**
	 * Set a value to a terminal configuration.
	 * @param auth Authentication token
	 * @param confID configuration index.
	 * @param conf Configuration data.
	 * @return true if function done correctly, false otherwise.
	 */
	public boolean setTerminalConf(IAuthToken auth, int confID, byte[] conf){
		synchronized(auth){
			if(mService != null){
				try {
					// The conf bytes are passed to the service as given. This class does no length
					// or null check on them.
					return mService.setTerminalConf(auth, confID, conf);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling setTerminalConf");
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Get terminal configuration information.
	 * @param auth Authentication token
	 * @param confID configuration index.
	 * @return Configuration data, or null on failure.
	 */
	public byte[] getTerminalConf(IAuthToken auth, int confID){
		synchronized(auth){
			if(mService != null){
				try {
					return mService.getTerminalConf(auth, confID);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling getTerminalConf");
					return null;
				}
			}
		}
		return null;
	}

    /**
     * Set country code
     * @param auth Authentication token
     * @param code country code.
     * @return true if function done correctly, false otherwise.
     */
	public boolean setCountryCode(IAuthToken auth, int code){
		synchronized(auth){
			if(mService != null){
				try {
					return mService.setCountryCode(auth, code);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling setCountryCode");
					return false;
				}
			}
		}
		return false;
	}

    /**
     * Set currency code
     * @param auth Authentication token
     * @param code currency code.
     * @return true if function done correctly, false otherwise.
     */
	public boolean setCurrencyCode(IAuthToken auth, int code){
		synchronized(auth){
			if(mService != null){
				try {
					return mService.setCurrencyCode(auth, code);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling setCurrencyCode");
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Add an AID (Application Identifier).
	 * @param auth Authentication token
	 * @param aidData
	 * @return always false.
     * @deprecated Not support anymore! Use addAppItem
	 */
	public boolean addAID(IAuthToken auth, AppItem aidData){
	    // This returns false without contacting the service, so callers never get an AID stored
	    // this way. addAppItem is the call that reaches the service.
	    Log.e(TAG, "Not support anymore! Use addAppItem");
	    return false;
	}

	/**
	 * Add an AID (Application Identifier).
	 * @param auth Authentication token
	 * @param aidData
	 * @param nsiccs
	 * @return always false.
     * @deprecated Not support anymore! Use addAppItem
	 */
	public boolean addAID_NSICCS(IAuthToken auth, AppItem aidData, byte nsiccs){
	    Log.e(TAG, "Not support anymore! Use addAppItem");
	    return false;
	}

	/**
	 * Add an AID (Application Identifier).
	 * @param auth Authentication token
	 * @param appItem Application Item
	 * @return Success:0; Failed:otherwise.
	 */
	public int addAppItem(IAuthToken auth, AppItem appItem){
		synchronized(auth){
			if(mService != null){
				try {
					// This returns an int code, not a boolean. 0 means success, and -1 is also
					// used below for a failed remote call or a missing service.
					return mService.addAppItem(auth, appItem);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling addAppItem");
					return -1;
				}
			}
		}
		return -1;
	}

	/**
	 * Clear the AID(Application Identifier) data list.
	 * @param auth Authentication token
	 * @return true if function done correctly, false otherwise.
	 */
	public boolean clearAIDs(IAuthToken auth){
		synchronized(auth){
			if(mService != null){
				try {
					return mService.clearAIDs(auth);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling clearAIDs");
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Clear the CRL (Certification Revocation List) data.
	 * @param auth Authentication token
	 */
	public void clearCRL(IAuthToken auth){
		synchronized(auth){
			if(mService != null){
				try {
					// The return is void, so a failed clear is only logged and the caller cannot
					// detect it.
					mService.clearCRL(auth);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling clearCRL");
				}
			}
		}
	}

	/**
	 * Add a CRL (Certification Revocation List)
	 * @param auth Authentication token
	 * @param crlData
	 * @return true if function done correctly, false otherwise.
	 */
	public boolean addCRL(IAuthToken auth, CRLData crlData){
		synchronized(auth){
			if(mService != null){
				try {
					return mService.addCRL(auth, crlData);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling addCRL");
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Remove a CRL (Certification Revocation List)
	 * @param auth Authentication token
	 * @param crlData
	 * @return true if function done correctly, false otherwise.
	 */
	public boolean removeCRL(IAuthToken auth, CRLData crlData){
		synchronized(auth){
			if(mService != null){
				try {
					return mService.removeCRL(auth, crlData);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling removeCRL");
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Get the first CRL (Certification Revocation List)
	 * @param auth Authentication token
	 * @return CRL (Certification Revocation List)
	 */
	public CRLData getFirstCRL(IAuthToken auth){
		synchronized(auth){
			if(mService != null){
				try {
					// The lock covers only this single call, not a first/next walk. Another thread
					// using the same token can call between getFirstCRL and getNextCRL.
					return mService.getFirstCRL(auth);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling getFirstCRL");
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Get the next CRL (Certification Revocation List)
	 * @param auth Authentication token
	 * @return CRL (Certification Revocation List)
	 */
	public CRLData getNextCRL(IAuthToken auth){
		synchronized(auth){
			if(mService != null){
				try {
					// Null is returned both on a failed remote call and when the service is
					// missing. A loop that stops on null will end early on failure without any
					// sign of it.
					return mService.getNextCRL(auth);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling getNextCRL");
					return null;
				}
			}
		}
		return null;
	}

    /**
     * Add an exclusion PAN (Primary Account Number) to the list.
     * @param auth Authentication token
     * @param PAN
     * @param PAN_SN PAN Sequence Number
     * @return 0: if function done correctly, otherwise return the error code.
     */
	public int addExPAN(IAuthToken auth, byte[] PAN, byte PAN_SN){
		synchronized(auth){
			if(mService != null){
				try {
					// PAN and PAN_SN are passed through unchanged. On failure this returns -1,
					// alongside whatever error codes the service itself returns.
					return mService.addExPAN(auth, PAN, PAN_SN);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling addExPAN");
					return -1;
				}
			}
		}
		return -1;
	}

    /**
     * Remove an exclusion PAN (Primary Account Number) from the list.
     * @param auth Authentication token
     * @param PAN
     * @param PAN_SN PAN Sequence Number
     * @return 0: if the function done correctly, otherwise return the error code.
     */
	public int removeExPAN(IAuthToken auth, byte[] PAN, byte PAN_SN){
		synchronized(auth){
			if(mService != null){
				try {
					return mService.removeExPAN(auth, PAN, PAN_SN);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling removeExPAN");
					return -1;
				}
			}
		}
		return -1;
	}

    /**
     * Clear the exclusion PAN list.
     * @param auth Authentication token
     */
    public void clearExPANList(IAuthToken auth){
    	synchronized(auth){
			if(mService != null){
				try {
					mService.clearExPANList(auth);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling clearExPANList");
				}
			}
		}
    }

    /**
     * Check whether the PAN (Primary Account Number) is in the exclusion list or not.
     * @param auth Authentication token
     * @param PAN
     * @param PAN_SN PAN Sequence Number
     * @return true: if the PAN is in the list, false otherwise.
     */
    public boolean checkExPANList(IAuthToken auth, byte[] PAN, byte PAN_SN){
    	synchronized(auth){
			if(mService != null){
				try {
					// On failure this returns false, which reads the same as "PAN not in the
					// exclusion list".
					return mService.checkExPANList(auth, PAN, PAN_SN);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling checkExPANList");
					return false;
				}
			}
		}
    	return false;
    }

    /**
     * Get an exclusion PAN from the beginning of the list.
     * @param auth Authentication token
     * @return the first of the PAN list
     */
    public PANData getFirstExPAN(IAuthToken auth){
    	synchronized(auth){
			if(mService != null){
				try {
					// This has the same per-call locking as getFirstCRL, so a first/next walk over
					// exclusion PANs is not atomic.
					return mService.getFirstExPAN(auth);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling getFirstExPAN");
					return null;
				}
			}
		}
    	return null;
    }

    /**
     * Get a next exclusion PAN of the list.
     * @param auth Authentication token
     * @return the next of the PAN list
     */
    public PANData getNextExPAN(IAuthToken auth){
    	synchronized(auth){
			if(mService != null){
				try {
					return mService.getNextExPAN(auth);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling getNextExPAN");
					return null;
				}
			}
		}
    	return null;
    }

    /**
     * Set a callback function for before the GetProcessingOptions processing.
     * @param auth Authentication token
     */
    public void setCallbackBeforeGPO(IAuthToken auth, ISmartCardCallBack callBeforeGPO) {
    	synchronized(auth){
			if(mService != null){
				try {
					// Registration failures are only logged. The caller cannot tell whether the
					// callback will be invoked before GPO.
					mService.setCallbackBeforeGPO(auth, callBeforeGPO);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling setCallbackBeforeGPO");
				}
			}
		}
	}

    /**
     * Set a callback function for before the 1st GenerateAC processing.
     * @param auth Authentication token
     */
    public void setCallbackBefore1stGAC(IAuthToken auth, ISmartCardCallBack callBefore1stGAC) {
    	synchronized(auth){
			if(mService != null){
				try {
					mService.setCallbackBefore1stGAC(auth, callBefore1stGAC);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling setCallbackBefore1stGAC");
				}
			}
		}
    }

    /**
     * Set a callback function for the before the 2nd GenerateAC processing.
     * @param auth Authentication token
     */
    public void setCallbackBefore2ndGAC(IAuthToken auth, ISmartCardCallBack callBefore2ndGAC) {
    	synchronized(auth){
			if(mService != null){
				try {
					mService.setCallbackBefore2ndGAC(auth, callBefore2ndGAC);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling setCallbackBefore2ndGAC");
				}
			}
		}
    }

    /**
     * Set a callback function for the after the 2nd GenerateAC processing.
     * @param auth Authentication token
     */
    public void setCallbackAfter2ndGAC(IAuthToken auth, ISmartCardCallBack callAfter2ndGAC) {
    	synchronized(auth){
			if(mService != null){
				try {
					mService.setCallbackAfter2ndGAC(auth, callAfter2ndGAC);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling setCallbackAfter2ndGAC");
				}
			}
		}
    }

    /**
     * Enable or Disable Online PIN
     * @param auth Authentication token
     * @param enable Online PIN setting
     *
     * @return true: if function done correctly, false otherwise.
     */
    public boolean enableOnlinePIN(IAuthToken auth, int enable){
    	synchronized(auth){
			if(mService != null){
				try {
					// The enable value is passed through as an int, with no range check here.
					return mService.enableOnlinePIN(auth, enable);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling enableOnlinePIN");
					return false;
				}
			}
		}
    	return false;
    }

    /**
     * Get the checksum of the card application.
     * @param auth Authentication token
     * @param type checksum type
     * @return checksum value, or null on failure.
     */
    public SmartCardData getChecksum(IAuthToken auth, int type){
    	synchronized(auth){
			if(mService != null){
				try {
					// Null is returned on failure and when the service is missing.
					return mService.getChecksum(auth, type);
				} catch (RemoteException e) {
					Log.e(TAG, "Error calling getChecksum");
					return null;
				}
			}
		}
    	return null;
    }
}
