/*
 * Binder interface with one call, getTransactionID, which returns a string. Stub is the service
 * side: onTransact answers the descriptor query, and for the one transaction code it checks the
 * interface token, calls getTransactionID, then writes a no-exception marker and the string. Proxy
 * is the client side: it writes the token, sends the transaction, rethrows any remote exception
 * and reads the string, recycling both parcels in finally. asInterface returns the local object
 * when caller and service share a process, and a Proxy otherwise.
 */
package com.mivivik.payment;

public interface IAuthToken extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.mivivik.payment.IAuthToken
  {
    private static final java.lang.String DESCRIPTOR = "com.mivivik.payment.IAuthToken";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.mivivik.payment.IAuthToken interface,
     * generating a proxy if needed.
     */
    public static com.mivivik.payment.IAuthToken asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // queryLocalInterface finds an object only when the binder lives in this process, so callers
      // in the same process skip parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.mivivik.payment.IAuthToken))) {
        return ((com.mivivik.payment.IAuthToken)iin);
      }
      return new com.mivivik.payment.IAuthToken.Stub.Proxy(obj);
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
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getTransactionID:
        {
          // Rejects a parcel whose leading interface token differs from DESCRIPTOR, the token the
          // Proxy writes first.
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getTransactionID();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.mivivik.payment.IAuthToken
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
      @Override public java.lang.String getTransactionID() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getTransactionID, _data, _reply, 0);
          // Must run before reading the result, so that an exception written by the service is
          // rethrown here instead of being read as a string.
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    /**
     * Both sides must use this same code; it is the first code available for user-defined
     * transactions.
     */
    static final int TRANSACTION_getTransactionID = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public java.lang.String getTransactionID() throws android.os.RemoteException;
}
