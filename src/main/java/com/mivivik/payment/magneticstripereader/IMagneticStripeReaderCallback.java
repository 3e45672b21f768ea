/*
 * Defines the Binder contract for a callback that receives a byte array and returns an int, along
 * with the Stub and Proxy that carry it across processes. A caller holding a remote IBinder gets a
 * Proxy from asInterface. The Proxy writes the descriptor token and the bytes into a Parcel and
 * sends transaction code 1. On the receiving side, Stub.onTransact checks the token, rebuilds the
 * byte array, calls the local fnMsrCallback, and writes a no-exception marker followed by the int
 * result. The Proxy reads them back in that same order.
 */
package com.mivivik.payment.magneticstripereader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMagneticStripeReaderCallback extends IInterface {
   /**
    * Runs in the process that owns the Stub, and the int it returns is sent back as the reply
    * value to whoever called through the Proxy.
    */
   int fnMsrCallback(byte[] data) throws RemoteException;

   public abstract static class Stub extends Binder implements IMagneticStripeReaderCallback {
      private static final String DESCRIPTOR = "com.mivivik.payment.magneticstripereader.IMagneticStripeReaderCallback";
      static final int TRANSACTION_fnMsrCallback = 1;

      public Stub() {
         // Registering this object under the descriptor lets queryLocalInterface in asInterface
         // return it directly to in-process callers instead of wrapping it in a Proxy.
         this.attachInterface(this, "com.mivivik.payment.magneticstripereader.IMagneticStripeReaderCallback");
      }

      public static IMagneticStripeReaderCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderCallback");
            // Falls back to a Proxy when the binder lives in another process or its local object
            // does not implement this interface.
            return localInterface != null && localInterface instanceof IMagneticStripeReaderCallback ? (IMagneticStripeReaderCallback)localInterface : new Proxy(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         if (code != 1) {
            // 1598968902 is the interface descriptor transaction
            if (code != 1598968902) {
               return super.onTransact(code, data, reply, flags);
            } else {
               reply.writeString("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderCallback");
               return true;
            }
         } else {
            // Throws SecurityException if the parcel carries a different interface token, so a
            // mismatched caller fails before the payload is read.
            data.enforceInterface("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderCallback");
            int result = this.fnMsrCallback(data.createByteArray());
            reply.writeNoException();
            reply.writeInt(result);
            return true;
         }
      }

      private static class Proxy implements IMagneticStripeReaderCallback {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public int fnMsrCallback(byte[] bytes) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderCallback");
               data.writeByteArray(bytes);
               this.mRemote.transact(1, data, reply, 0);
               // Rethrows any exception the remote side recorded; on success it consumes the
               // no-exception marker so the next read is the int result.
               reply.readException();
               result = reply.readInt();
            } finally {
               // Both parcels go back to the pool even when transact or readException throws.
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public String getInterfaceDescriptor() {
            return "com.mivivik.payment.magneticstripereader.IMagneticStripeReaderCallback";
         }
      }
   }
}
