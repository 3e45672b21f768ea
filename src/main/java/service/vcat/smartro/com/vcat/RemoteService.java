/*
 * Carries three calls across a Binder between a client and the service: run a request given as a
 * JSON string with a callback for its answers, post a further JSON string to the request in
 * progress, and cancel it. On the client side asInterface hands out a Proxy, which writes the
 * interface token and the arguments into a Parcel and calls transact with a numeric code. On the
 * service side onTransact checks the token, reads the arguments in the same order and calls the
 * subclass's implementation, so both sides must agree on the descriptor, the codes and the
 * argument order.
 */
package service.vcat.smartro.com.vcat;

/**
 * The bound service's interface: run a JSON request, post extra data (prompt answers) to the
 * running request, cancel it.
 */
public interface RemoteService extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements service.vcat.smartro.com.vcat.RemoteService
  {
    /**
     * Every Proxy call writes this as the interface token, and onTransact checks it with
     * enforceInterface, so both sides must use the same string.
     */
    private static final java.lang.String DESCRIPTOR = "service.vcat.smartro.com.vcat.RemoteService";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor here is what lets queryLocalInterface in asInterface find this
      // object when the binder is in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Returns the local Stub itself when the binder lives in this process, so calls skip
     * parceling. Otherwise it wraps the binder in a Proxy. A null binder gives null.
     */
    public static service.vcat.smartro.com.vcat.RemoteService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof service.vcat.smartro.com.vcat.RemoteService))) {
        return ((service.vcat.smartro.com.vcat.RemoteService)iin);
      }
      return new service.vcat.smartro.com.vcat.RemoteService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Dispatches on the transaction code. Each case returns true to mark the call as handled, and
     * unknown codes fall through to Binder's own handling.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_executeService:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          service.vcat.smartro.com.vcat.RemoteCallback _arg1;
          // The callback arrives as a binder and is wrapped the same way, so a client in another
          // process is called back through a RemoteCallback Proxy.
          _arg1 = service.vcat.smartro.com.vcat.RemoteCallback.Stub.asInterface(data.readStrongBinder());
          this.executeService(_arg0, _arg1);
          // Marks the reply as carrying no exception, which is what the Proxy's readException
          // reads before returning normally.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_postExtraData:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.postExtraData(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_cancelService2:
        {
          data.enforceInterface(descriptor);
          this.cancelService2();
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements service.vcat.smartro.com.vcat.RemoteService
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void executeService(java.lang.String json, service.vcat.smartro.com.vcat.RemoteCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(json);
          // A null callback is sent as a null binder, which the receiving asInterface turns back
          // into null.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // Flags 0 makes the call wait for the reply, so this returns only after the service's
          // executeService has returned.
          mRemote.transact(Stub.TRANSACTION_executeService, _data, _reply, 0);
          // Rethrows on this side an exception that the service side wrote into the reply.
          _reply.readException();
        }
        finally {
          // Both parcels go back to the pool in finally, so a failing transact does not leak them.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void postExtraData(java.lang.String json) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(json);
          mRemote.transact(Stub.TRANSACTION_postExtraData, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void cancelService2() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_cancelService2, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * The codes are FIRST_CALL_TRANSACTION plus 0, 1 and 2. A peer built with another numbering
     * would run a different method for the same call.
     */
    static final int TRANSACTION_executeService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_postExtraData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_cancelService2 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
  }
  public void executeService(java.lang.String json, service.vcat.smartro.com.vcat.RemoteCallback callback) throws android.os.RemoteException;
  public void postExtraData(java.lang.String json) throws android.os.RemoteException;
  public void cancelService2() throws android.os.RemoteException;
}
