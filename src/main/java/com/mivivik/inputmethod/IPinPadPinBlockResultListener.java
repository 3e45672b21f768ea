/*
 * Defines a Binder callback contract that carries OutputPinBlockData results, with a Stub for the
 * receiving side and a Proxy for the calling side. A caller gets an instance through asInterface.
 * It returns the local object when the binder lives in the same process and otherwise wraps the
 * binder in a Proxy. Each Proxy method writes the interface token, a presence flag and the
 * parceled data, then makes a blocking transact call. Stub.onTransact reads those in the same
 * order and dispatches to the matching abstract method, so both sides must agree on the
 * transaction codes and on the flag-then-data layout.
 */
package com.mivivik.inputmethod;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPinPadPinBlockResultListener extends IInterface {
   void onFinishSecureInputMethod(OutputPinBlockData data) throws RemoteException;

   void onPinBlockResult(OutputPinBlockData data) throws RemoteException;

   public abstract static class Stub extends Binder implements IPinPadPinBlockResultListener {
      private static final String DESCRIPTOR = "com.mivivik.inputmethod.IPinPadPinBlockResultListener";
      /**
       * Proxy and onTransact match transaction codes only by number, so renumbering one side alone
       * would route a result to the wrong method.
       */
      static final int TRANSACTION_onFinishSecureInputMethod = 2;
      static final int TRANSACTION_onPinBlockResult = 1;

      public Stub() {
         // Registers this object under the descriptor so that queryLocalInterface in asInterface
         // finds it directly instead of wrapping it in a Proxy.
         this.attachInterface(this, "com.mivivik.inputmethod.IPinPadPinBlockResultListener");
      }

      public static IPinPadPinBlockResultListener asInterface(IBinder binder) {
         // A null binder yields null rather than a Proxy around nothing.
         if (binder == null) {
            return null;
         } else {
            IInterface iface = binder.queryLocalInterface("com.mivivik.inputmethod.IPinPadPinBlockResultListener");
            return iface != null && iface instanceof IPinPadPinBlockResultListener ? (IPinPadPinBlockResultListener)iface : new IPinPadPinBlockResultListener.Stub.Proxy(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel request, Parcel reply, int f) throws RemoteException {
         // Stays null when the sender wrote a 0 flag, so the implementation receives null for an
         // absent result.
         OutputPinBlockData data = null;
         switch (code) {
            case TRANSACTION_onPinBlockResult:
               // enforceInterface checks the token the Proxy wrote first; the flag and data reads
               // below depend on the parcel being positioned after it.
               request.enforceInterface("com.mivivik.inputmethod.IPinPadPinBlockResultListener");
               if (request.readInt() != 0) {
                  data = OutputPinBlockData.CREATOR.createFromParcel(request);
               }

               this.onPinBlockResult(data);
               reply.writeNoException();
               return true;
            case TRANSACTION_onFinishSecureInputMethod:
               request.enforceInterface("com.mivivik.inputmethod.IPinPadPinBlockResultListener");
               if (request.readInt() != 0) {
                  data = OutputPinBlockData.CREATOR.createFromParcel(request);
               }

               this.onFinishSecureInputMethod(data);
               reply.writeNoException();
               return true;
            // This code is answered with the descriptor string alone, without reading the request.
            case 1598968902:
               reply.writeString("com.mivivik.inputmethod.IPinPadPinBlockResultListener");
               return true;
            default:
               return super.onTransact(code, request, reply, f);
         }
      }

      private static class Proxy implements IPinPadPinBlockResultListener {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.mivivik.inputmethod.IPinPadPinBlockResultListener";
         }

         public void onFinishSecureInputMethod(OutputPinBlockData data) throws RemoteException {
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               request.writeInterfaceToken("com.mivivik.inputmethod.IPinPadPinBlockResultListener");
               // The 1/0 flag tells onTransact whether a parceled object follows; without it a
               // null argument could not be told apart from data.
               if (data != null) {
                  request.writeInt(1);
                  data.writeToParcel(request, 0);
               } else {
                  request.writeInt(0);
               }

               // Flags 0 make this a two-way call, which blocks until the other side has run
               // onTransact and filled reply.
               this.mRemote.transact(Stub.TRANSACTION_onFinishSecureInputMethod, request, reply, 0);
               // Rethrows here any exception that the remote side reported in reply.
               reply.readException();
            } finally {
               // Both parcels come from Parcel.obtain and go back in finally, also when transact
               // or readException throws.
               reply.recycle();
               request.recycle();
            }

         }

         public void onPinBlockResult(OutputPinBlockData data) throws RemoteException {
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               request.writeInterfaceToken("com.mivivik.inputmethod.IPinPadPinBlockResultListener");
               if (data != null) {
                  request.writeInt(1);
                  data.writeToParcel(request, 0);
               } else {
                  request.writeInt(0);
               }

               this.mRemote.transact(Stub.TRANSACTION_onPinBlockResult, request, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               request.recycle();
            }

         }
      }
   }
}
