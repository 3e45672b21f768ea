/*
 * Binder interface through which the service reports back to a client. The Stub side, extended by
 * the receiver, maps each transaction code to onSuccess or onFailure with one JSON string. The
 * Proxy side, obtained through asInterface, writes that string behind the interface token and
 * sends it without waiting. Both sides must agree on DESCRIPTOR and on the two transaction
 * numbers.
 */
package service.vcat.smartro.com.vcat;

/**
 * Callback a client hands to executeService. onSuccess carries the interim events of a request
 * (status, prompts, sign points), onFailure its final result. Both are one-way.
 */
public interface RemoteCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements service.vcat.smartro.com.vcat.RemoteCallback
  {
    private static final java.lang.String DESCRIPTOR = "service.vcat.smartro.com.vcat.RemoteCallback";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Returns the local Stub itself when the binder lives in this process, so calls skip
     * parceling. Otherwise it wraps the binder in a Proxy. A null binder gives null.
     */
    public static service.vcat.smartro.com.vcat.RemoteCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof service.vcat.smartro.com.vcat.RemoteCallback))) {
        return ((service.vcat.smartro.com.vcat.RemoteCallback)iin);
      }
      return new service.vcat.smartro.com.vcat.RemoteCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers the framework's descriptor query, which carries no interface token to check.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onSuccess:
        {
          // enforceInterface throws SecurityException when the caller's token is not this
          // DESCRIPTOR, so a mismatched interface never reaches onSuccess.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          // Nothing is written to reply, matching the null reply parcel the Proxy passes.
          this.onSuccess(_arg0);
          return true;
        }
        case TRANSACTION_onFailure:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onFailure(_arg0);
          return true;
        }
        default:
        {
          // Unknown codes go to Binder's default handling, which returns false for codes it does
          // not know.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements service.vcat.smartro.com.vcat.RemoteCallback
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
      @Override public void onSuccess(java.lang.String json) throws android.os.RemoteException
      {
        // The parcel comes from the system pool and is returned by recycle in the finally block,
        // even when transact throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(json);
          // One-way: the service never waits for the client.
          mRemote.transact(Stub.TRANSACTION_onSuccess, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onFailure(java.lang.String json) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(json);
          // As with onSuccess, the call returns once the parcel is queued, so an exception thrown
          // in the client's onFailure never comes back to the service.
          mRemote.transact(Stub.TRANSACTION_onFailure, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
    }
    /**
     * Codes start at FIRST_CALL_TRANSACTION and follow method order; reordering the methods would
     * break clients built against the old numbering.
     */
    static final int TRANSACTION_onSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onFailure = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  }
  public void onSuccess(java.lang.String json) throws android.os.RemoteException;
  public void onFailure(java.lang.String json) throws android.os.RemoteException;
}
