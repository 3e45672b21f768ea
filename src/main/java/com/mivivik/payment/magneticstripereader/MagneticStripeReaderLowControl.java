/*
 * Wraps the system service registered under a fixed name in ServiceManager and exposes two of its
 * calls, reader information and swipe requests, neither of which takes an auth token. Each call is
 * serialized on a single lock. A missing service and a RemoteException both yield null, so callers
 * cannot tell either case apart from a null reply.
 */
package com.mivivik.payment.magneticstripereader;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.mivivik.payment.magneticstripereader.data.MagneticStripeReaderData;
import com.mivivik.payment.magneticstripereader.data.MagneticStripeReaderInformation;

public class MagneticStripeReaderLowControl {
    private static final boolean DEBUG = false;
    private static final String TAG = "MagneticStripeReaderLowControl";
   private final Object mLock = new Object();
   private final IMagneticStripeReaderManager mService;
   private Context context;

   public MagneticStripeReaderLowControl(Context context) {
      this.context = context;
      // ServiceManager.getService returns null when nothing is registered under this name;
      // asInterface then returns null, and every method here returns null.
      this.mService = IMagneticStripeReaderManager.Stub.asInterface(ServiceManager.getService("bluebird_magnetic_stripe_reader"));
   }

   public MagneticStripeReaderInformation getInformation() {
      synchronized(mLock) {
         if (mService != null) {
            try {
               return mService.getInformation();
            } catch (RemoteException ex) {
               Log.w(TAG, "Error calling cancel", ex);
               return null;
            }
         } else {
            return null;
         }
      }
   }

   public MagneticStripeReaderData requestSwipe(int value) {
      synchronized(mLock) {
         if (mService != null) {
            try {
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
