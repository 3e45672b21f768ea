package com.mivivik.payment.smartcard;

/**
 * Callback the smart-card service calls at the transaction steps it was set for.
 * Hand-written in the form of the generated AIDL code; Stub and Proxy must keep the same
 * transaction codes.
 */
public interface ISmartCardCallBack extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.mivivik.payment.smartcard.ISmartCardCallBack
  {
    private static final java.lang.String DESCRIPTOR = "com.mivivik.payment.smartcard.ISmartCardCallBack";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.mivivik.payment.smartcard.ISmartCardCallBack interface,
     * generating a proxy if needed.
     */
    public static com.mivivik.payment.smartcard.ISmartCardCallBack asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.mivivik.payment.smartcard.ISmartCardCallBack))) {
        return ((com.mivivik.payment.smartcard.ISmartCardCallBack)iin);
      }
      return new com.mivivik.payment.smartcard.ISmartCardCallBack.Stub.Proxy(obj);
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
        case TRANSACTION_smartCardCallBack:
        {
          data.enforceInterface(descriptor);
          int _result = this.smartCardCallBack();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_fnIcCallback:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.fnIcCallback(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.mivivik.payment.smartcard.ISmartCardCallBack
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
      @Override public int smartCardCallBack() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_smartCardCallBack, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int fnIcCallback(int status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(status);
          mRemote.transact(Stub.TRANSACTION_fnIcCallback, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    static final int TRANSACTION_smartCardCallBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_fnIcCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  }
  public int smartCardCallBack() throws android.os.RemoteException;
  public int fnIcCallback(int status) throws android.os.RemoteException;
}
