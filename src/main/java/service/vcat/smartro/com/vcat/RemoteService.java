package service.vcat.smartro.com.vcat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The bound service's interface: run a JSON request, post extra data (prompt answers) to the
 * running request, cancel it.
 */
public interface RemoteService extends IInterface {
   void executeService(String json, RemoteCallback callback) throws RemoteException;

   void postExtraData(String json) throws RemoteException;

   void cancelService2() throws RemoteException;

   public abstract static class Stub extends Binder implements RemoteService {
      private static final String DESCRIPTOR = "service.vcat.smartro.com.vcat.RemoteService";
      static final int TRANSACTION_executeService = 1;
      static final int TRANSACTION_postExtraData = 2;
      static final int TRANSACTION_cancelService2 = 3;

      public Stub() {
         this.attachInterface(this, DESCRIPTOR);
      }

      /**
       * Returns the local Stub itself when the binder lives in this process, so calls skip
       * parceling. Otherwise it wraps the binder in a Proxy. A null binder gives null.
       */
      public static RemoteService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return localInterface != null && localInterface instanceof RemoteService ? (RemoteService)localInterface : new Proxy(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch (code) {
            case TRANSACTION_executeService: {
               data.enforceInterface(DESCRIPTOR);
               String json = data.readString();
               RemoteCallback callback = RemoteCallback.Stub.asInterface(data.readStrongBinder());
               this.executeService(json, callback);
               reply.writeNoException();
               return true;
            }
            case TRANSACTION_postExtraData:
               data.enforceInterface(DESCRIPTOR);
               this.postExtraData(data.readString());
               reply.writeNoException();
               return true;
            case TRANSACTION_cancelService2:
               data.enforceInterface(DESCRIPTOR);
               this.cancelService2();
               reply.writeNoException();
               return true;
            case INTERFACE_TRANSACTION:
               reply.writeString(DESCRIPTOR);
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements RemoteService {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public void executeService(String json, RemoteCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeString(json);
               data.writeStrongBinder(callback != null ? callback.asBinder() : null);
               this.mRemote.transact(TRANSACTION_executeService, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         public void postExtraData(String json) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeString(json);
               this.mRemote.transact(TRANSACTION_postExtraData, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         public void cancelService2() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken(DESCRIPTOR);
               this.mRemote.transact(TRANSACTION_cancelService2, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         public String getInterfaceDescriptor() {
            return DESCRIPTOR;
         }
      }
   }
}
