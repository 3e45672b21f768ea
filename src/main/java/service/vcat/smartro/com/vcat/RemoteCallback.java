package service.vcat.smartro.com.vcat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback a client hands to executeService. onSuccess carries the interim events of a request
 * (status, prompts, sign points), onFailure its final result. Both are one-way.
 */
public interface RemoteCallback extends IInterface {
   void onSuccess(String json) throws RemoteException;

   void onFailure(String json) throws RemoteException;

   public abstract static class Stub extends Binder implements RemoteCallback {
      private static final String DESCRIPTOR = "service.vcat.smartro.com.vcat.RemoteCallback";
      static final int TRANSACTION_onSuccess = 1;
      static final int TRANSACTION_onFailure = 2;

      public Stub() {
         this.attachInterface(this, DESCRIPTOR);
      }

      /**
       * Returns the local Stub itself when the binder lives in this process, so calls skip
       * parceling. Otherwise it wraps the binder in a Proxy. A null binder gives null.
       */
      public static RemoteCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return localInterface != null && localInterface instanceof RemoteCallback ? (RemoteCallback)localInterface : new Proxy(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch (code) {
            case TRANSACTION_onSuccess:
               data.enforceInterface(DESCRIPTOR);
               this.onSuccess(data.readString());
               return true;
            case TRANSACTION_onFailure:
               data.enforceInterface(DESCRIPTOR);
               this.onFailure(data.readString());
               return true;
            case INTERFACE_TRANSACTION:
               reply.writeString(DESCRIPTOR);
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements RemoteCallback {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public void onSuccess(String json) throws RemoteException {
            transactOneWay(TRANSACTION_onSuccess, json);
         }

         public void onFailure(String json) throws RemoteException {
            transactOneWay(TRANSACTION_onFailure, json);
         }

         private void transactOneWay(int code, String json) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeString(json);
               // One-way: the service never waits for the client.
               this.mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
            } finally {
               data.recycle();
            }
         }

         public String getInterfaceDescriptor() {
            return DESCRIPTOR;
         }
      }
   }
}
