/*
 * Forwards NFC payment configuration requests over Binder to the service registered under
 * "com.mivivik.payment.nfc.NfcService" and maps failures to fixed return codes. The requests cover
 * the reader timeout, CAPK keys, exception PAN and revocation lists, tag-based config and TLV
 * lists. Every public method except the constructor and the three TLV conversion helpers does the
 * same steps in order: verifyToken, then isInitialize, then the matching remote call. All calls
 * hold mLock, so one instance sends one request at a time. Int results are -2 for a rejected
 * token, -3 for an uninitialized service, -1 for a failed remote call, and otherwise whatever the
 * service returns; object results are null on every failure.
 */
package com.mivivik.payment.nfc;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.mivivik.payment.IAuthToken;
import com.mivivik.payment.common.data.CountData;
import com.mivivik.payment.nfc.data.CAPK;
import com.mivivik.payment.nfc.data.ExceptPAN;
import com.mivivik.payment.nfc.data.Revocation;
import com.mivivik.payment.nfc.data.TLVList;
import com.mivivik.payment.nfc.data.TimeoutData;

public class NfcConfiguration
{
    private static final String TAG = "NfcConfiguration";
    private static final boolean DEBUG = false;
    
    /**
     * Monitor taken by every method; the private checks take it again inside the public methods,
     * which works because Java monitors are reentrant.
     */
    private final Object mLock = new Object();
    
    private static final int TECH_ISO14443_A = 1;
    private static final int TECH_ISO14443_B = 2;
    
    private Context context;
    
    /**
     * Remote proxy resolved once in the constructor and reused for every call; it is never
     * replaced, so a dead service connection shows up as RemoteException on later calls.
     */
    private final INfcService mBinder;
    
    public NfcConfiguration(Context context)
    {
        this.context = context;
        // The service is looked up by its registered name, and the raw binder is wrapped into the
        // INfcService interface by the AIDL stub.
        mBinder = INfcService.Stub.asInterface(ServiceManager.getService("com.mivivik.payment.nfc.NfcService"));
    }
    
    /**
     * Asks the service whether it is ready; only a reply of exactly 0 counts as initialized, and
     * any other value or a Binder failure gives false.
     */
    private boolean isInitialize()
    {
        synchronized(mLock)
        {
            try
            {
                return (mBinder.isInitialize() == 0);
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return false;
            }
        }
    }
    
    /**
     * Checks the caller's token with the service by its transaction ID; the service must answer 0
     * for the token to be accepted.
     */
    private boolean verifyToken(IAuthToken token)
    {
        synchronized(mLock)
        {
            try
            {
                // Starts as a non-zero value so that a null token skips the remote check and is
                // rejected without contacting the service.
                int result = 1;
                if(token != null)
                    result = mBinder.verifyToken(token.getTransactionID());
                return (result == 0);
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return false;
            }
        }
    }
    
    /**
     * Passes technologyID to the service unchanged. The order of checks decides the code: a null
     * token with an uninitialized service returns -2, not -3, because the token is checked first.
     */
    public int setCustomerIdetification(IAuthToken token, int technologyID){
        synchronized(mLock)
        {
            try
            {
                // A RemoteException during the token check is caught inside verifyToken and
                // becomes false here, so a Binder failure at this step returns -2, not -1.
                if(verifyToken(token))
                {
                    // isInitialize also swallows its own RemoteException, so a connection loss
                    // here returns -3; only a failure in the final forwarded call reaches the -1
                    // branch below.
                    if(!isInitialize()) return -3;
                    return mBinder.setCustomerIdetification(technologyID);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                // Reached only when the forwarded service call itself throws.
                return -1;
            }
        }
    }
    
    /**
     * Same guard sequence as the other setters; the timeout value is not range-checked here, so
     * any limits are applied by the service.
     */
    public int setTimeout(IAuthToken token, int timeout){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.setTimeout(timeout);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Returns null for a rejected token, an uninitialized service and a Binder failure alike, so
     * callers cannot tell these cases apart, or from a null returned by the service.
     */
    public TimeoutData getTimeout(IAuthToken token){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    // On the object-returning path a not-initialized service gives null, where the
                    // int methods give -3.
                    if(!isInitialize()) return null;
                    return mBinder.getTimeout();
                }
                else return null;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
        
    }
    
    /**
     * Adds one CAPK record; the object goes to the service as given, with no local validation.
     */
    public int addCAPK(IAuthToken token, CAPK capk){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.addCAPK(capk);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Selects the CAPK to delete by the pair of application identifier bytes and key index, both
     * forwarded unchanged.
     */
    public int deleteCAPK(IAuthToken token, byte[] application_identifier, int public_key_index){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.deleteCAPK(application_identifier, public_key_index);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Clears all stored CAPK records in one remote call, after the same token and initialization
     * checks.
     */
    public int clearCAPK(IAuthToken token){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.clearCAPK();
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Returns the service's count object, which callers can use as the range for the index passed
     * to getCAPK.
     */
    public CountData getCAPKCount(IAuthToken token){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return null;
                    return mBinder.getCAPKCount();
                }
                else return null;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
    
    /**
     * Fetches one CAPK by index; an index outside the stored range is handled by the service, not
     * checked here.
     */
    public CAPK getCAPK(IAuthToken token, int index){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return null;
                    return mBinder.getCAPK(index);
                }
                else return null;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
    
    /**
     * Adds one exception PAN entry; rejection codes -2, -3 and -1 come from this class, and any
     * other value from the service.
     */
    public int addExceptPAN(IAuthToken token, ExceptPAN expan){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.addExceptPAN(expan);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * The entry to delete is chosen by the byte array and int index, forwarded as received.
     */
    public int deleteExceptPAN(IAuthToken token, byte[] RIDRegisteredApplicationProvider, int Indexoftheend){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.deleteExceptPAN(RIDRegisteredApplicationProvider,Indexoftheend);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Clears all exception PAN entries in one remote call after the standard checks.
     */
    public int clearExceptPAN(IAuthToken token){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.clearExceptPAN();
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Count of exception PAN entries, or null on any failure; null here does not mean zero
     * entries.
     */
    public CountData getExceptPANCount(IAuthToken token){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return null;
                    return mBinder.getExceptPANCount();
                }
                else return null;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
    
    /**
     * Reads one exception PAN entry by index with the same null-on-failure rule as the other
     * getters.
     */
    public ExceptPAN getExceptPAN(IAuthToken token, int index){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return null;
                    return mBinder.getExceptPAN(index);
                }
                else return null;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
    
    /**
     * Adds one revocation record through the standard token and initialization guard.
     */
    public int addRevocation(IAuthToken token, Revocation revocation){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.addRevocation(revocation);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * The revocation entry is chosen by three values together, a byte array, a key index and a
     * serial-number byte array, all passed through unchanged.
     */
    public int deleteRevocation(IAuthToken token, byte[] RIDRegisteredApplicationProvider, int publickeyindex, byte[] Certificateserialnumber){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.deleteRevocation(RIDRegisteredApplicationProvider, publickeyindex, Certificateserialnumber);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Removes all revocation records in one remote call.
     */
    public int clearRevocation(IAuthToken token){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.clearRevocation();
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Count of revocation records, or null when any of the three guard steps fails.
     */
    public CountData getRevocationCount(IAuthToken token){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return null;
                    return mBinder.getRevocationCount();
                }
                else return null;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
    
    /**
     * Fetches one revocation record by index; the service decides how an index outside its range
     * is handled.
     */
    public Revocation getRevocation(IAuthToken token, int Indexofrevocation){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return null;
                    return mBinder.getRevocation(Indexofrevocation);
                }
                else return null;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
    
    /**
     * Writes the value bytes for a tag within the set selected by iso_type; the tag is a long so
     * that multi-byte tag numbers fit, and nothing is checked locally.
     */
    public int setConfig(IAuthToken token, byte iso_type, long tag, byte[] value){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.setConfig(iso_type, tag, value);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Reads the bytes stored for the tag in the iso_type set; a null result may also be the
     * service's own answer for an absent tag.
     */
    public byte[] getConfig(IAuthToken token, byte iso_type, long tag){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return null;
                    return mBinder.getConfig(iso_type, tag);
                }
                else return null;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
    
    /**
     * Resets the whole configuration set for iso_type in a single call.
     */
    public int resetConfig(IAuthToken token, byte iso_type){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.resetConfig(iso_type);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Sends a whole TLV list for the iso_type set in one call rather than one setConfig call per
     * tag.
     */
    public int setTLVList(IAuthToken token, byte iso_type, TLVList tlvl){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.setTLVList(iso_type, tlvl);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * The TLVList argument is sent to the service together with iso_type, and the service's list
     * is returned; null covers all failures.
     */
    public TLVList getTLVList(IAuthToken token, byte iso_type, TLVList tlvl){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return null;
                    return mBinder.getTLVList(iso_type,tlvl);
                }
                else return null;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
    
    /**
     * Removes the entries described by tlvl from the iso_type set, with the standard -2/-3/-1
     * codes.
     */
    public int removeTLVList(IAuthToken token, byte iso_type, TLVList tlvl){
        synchronized(mLock)
        {
            try
            {
                if(verifyToken(token))
                {
                    if(!isInitialize()) return -3;
                    return mBinder.removeTLVList(iso_type,tlvl);
                }
                else return -2;
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return -1;
            }
        }
    }
    
    /**
     * Needs no token or initialization check; the service only encodes the list to bytes, and the
     * only failure this class maps is a Binder error, which gives null.
     */
    public byte[] parseTLVListToBytes(TLVList tlvl){
        synchronized(mLock)
        {
            try
            {
                return mBinder.parseTLVListToBytes(tlvl);
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
    
    /**
     * Inverse of parseTLVListToBytes with the same rules: no token check, still serialized on
     * mLock, and null on a Binder error.
     */
    public TLVList parseBytesToTLVList(byte[] b){
        synchronized(mLock)
        {
            try
            {
                return mBinder.parseBytesToTLVList(b);
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
    
    /**
     * Looks up a tag in a list the caller already holds and returns its value bytes; null can mean
     * either a Binder error or whatever the service returns when the tag is absent.
     */
    public byte[] findTLVList(TLVList tlvl, long tag){
        synchronized(mLock)
        {
            try
            {
                return mBinder.findTLVList(tlvl,tag);
            }
            catch (RemoteException e)
            {
                Log.w(TAG, "Cannot connect to NfcService", e);
                return null;
            }
        }
    }
}
