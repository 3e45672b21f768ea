/*
 * Forwards reader calls to an IMagneticStripeReaderManager supplied by the caller, holding one
 * lock so only one call from this instance runs at a time. A Binder created once per instance is
 * passed with both initialize and deinitialize, so the service receives the same object for both
 * calls from a given manager. Int-returning calls report -1 when the service is null or the call
 * throws RemoteException. requestSwipe reports null in those cases.
 */
package com.mivivik.payment.magneticstripereader;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mivivik.payment.IAuthToken;
import com.mivivik.payment.magneticstripereader.data.MagneticStripeReaderData;

public class MagneticStripeReaderManager {
    private static boolean DEBUG;
    private static String TAG = "MagneticStripeReaderManager";
    private final Context mContext;
    private final Object mLock = new Object();
    private final IMagneticStripeReaderManager mService;
    private IBinder mBinder;

   public MagneticStripeReaderManager(Context context, IMagneticStripeReaderManager service) {
      mContext = context;
      mService = service;
      // Created once and never reassigned, so every initialize and deinitialize from this instance
      // carries the same binder.
      mBinder = new Binder();
   }

   public int clearTransaction(IAuthToken token) {
      synchronized(mLock) {
         if (DEBUG) {
            Log.d(TAG, "clearTransaction");
         }

         if (mService != null) {
            try {
               return this.mService.clearTransaction(token);
            } catch (RemoteException ex) {
               Log.w(TAG, "Error calling clearTransaction", ex);
               // The same -1 also covers a null service below, while any value the service returns
               // itself is passed through unchanged.
               return -1;
            }
         } else {
            return -1;
         }
      }
   }

   public int deinitialize(IAuthToken token) {
      synchronized(mLock) {
         if (DEBUG) {
            Log.d(TAG, "deinitialize");
         }

         if (mService != null) {
            try {
               return this.mService.deinitialize(token, mBinder);
            } catch (RemoteException ex) {
               Log.w(TAG, "Error calling deinitialize", ex);
               return -1;
            }
         } else {
            return -1;
         }
      }
   }

   /**
    * The callback is marshalled as a binder, so the service reaches it through
    * IMagneticStripeReaderCallback transactions rather than by calling it directly.
    */
   public int initialize(IAuthToken token, IMagneticStripeReaderCallback callback) {
      synchronized(mLock) {
         if (DEBUG) {
            Log.d(TAG, "initialize");
         }

         if (mService != null) {
            try {
               return this.mService.initialize(token, callback, mBinder);
            } catch (RemoteException ex) {
               Log.w(TAG, "Error calling initialize", ex);
               return -1;
            }
         } else {
            return -1;
         }
      }
   }

   public MagneticStripeReaderData requestSwipe(IAuthToken token, int value) {
      synchronized(mLock) {
         if (DEBUG) {
            Log.d(TAG, "requestSwipe : " + value);
         }

         if (mService != null) {
            try {
               // A null result here may come from the service itself, from an absent service, or
               // from a RemoteException.
               return this.mService.requestSwipe(value);
            } catch (RemoteException ex) {
               Log.w(TAG, "Error calling requestSwipe", ex);
               return null;
            }
         } else {
            return null;
         }
      }
   }
}
