package com.mivivik.inputmethod;

/**
 * The secure PIN-pad calls the device firmware adds to the platform's input-method manager
 * service (the platform interface of the same name has none of them). SecureInputMethodManager is
 * handed an implementation.
 * Hand-written in the form of the generated AIDL code; Stub and Proxy must keep the same
 * transaction codes.
 */
public interface IInputMethodManager extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.mivivik.inputmethod.IInputMethodManager
  {
    private static final java.lang.String DESCRIPTOR = "com.mivivik.inputmethod.IInputMethodManager";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.mivivik.inputmethod.IInputMethodManager interface,
     * generating a proxy if needed.
     */
    public static com.mivivik.inputmethod.IInputMethodManager asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.mivivik.inputmethod.IInputMethodManager))) {
        return ((com.mivivik.inputmethod.IInputMethodManager)iin);
      }
      return new com.mivivik.inputmethod.IInputMethodManager.Stub.Proxy(obj);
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
        case TRANSACTION_registerListener:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          IPinPadPinBlockResultListener _arg1;
          _arg1 = IPinPadPinBlockResultListener.Stub.asInterface(data.readStrongBinder());
          this.registerListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterListener:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          IPinPadPinBlockResultListener _arg1;
          _arg1 = IPinPadPinBlockResultListener.Stub.asInterface(data.readStrongBinder());
          this.unregisterListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onShowPinPadsetInputMethodLocked:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          InputPinBlockData _arg2;
          _arg2 = ((0!=data.readInt())) ? InputPinBlockData.CREATOR.createFromParcel(data) : null;
          this.onShowPinPadsetInputMethodLocked(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onHidePinPadsetInputMethod:
        {
          data.enforceInterface(descriptor);
          this.onHidePinPadsetInputMethod();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onHidePinPadsetInputMethodLocked:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          this.onHidePinPadsetInputMethodLocked(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPinPadBlockResult:
        {
          data.enforceInterface(descriptor);
          OutputPinBlockData _arg0;
          _arg0 = ((0!=data.readInt())) ? OutputPinBlockData.CREATOR.createFromParcel(data) : null;
          this.onPinPadBlockResult(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onFinishPinpadInputMethod:
        {
          data.enforceInterface(descriptor);
          OutputPinBlockData _arg0;
          _arg0 = ((0!=data.readInt())) ? OutputPinBlockData.CREATOR.createFromParcel(data) : null;
          this.onFinishPinpadInputMethod(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.mivivik.inputmethod.IInputMethodManager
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
      @Override public void registerListener(String packageName, IPinPadPinBlockResultListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterListener(String packageName, IPinPadPinBlockResultListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_unregisterListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onShowPinPadsetInputMethodLocked(String imeId, int flags, InputPinBlockData data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(imeId);
          _data.writeInt(flags);
          if ((data!=null)) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onShowPinPadsetInputMethodLocked, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onHidePinPadsetInputMethod() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onHidePinPadsetInputMethod, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onHidePinPadsetInputMethodLocked(String packageName, int userId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeInt(userId);
          mRemote.transact(Stub.TRANSACTION_onHidePinPadsetInputMethodLocked, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPinPadBlockResult(OutputPinBlockData data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((data!=null)) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onPinPadBlockResult, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onFinishPinpadInputMethod(OutputPinBlockData data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((data!=null)) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onFinishPinpadInputMethod, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_unregisterListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onShowPinPadsetInputMethodLocked = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onHidePinPadsetInputMethod = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onHidePinPadsetInputMethodLocked = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onPinPadBlockResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_onFinishPinpadInputMethod = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
  }
  public void registerListener(String packageName, IPinPadPinBlockResultListener listener) throws android.os.RemoteException;
  public void unregisterListener(String packageName, IPinPadPinBlockResultListener listener) throws android.os.RemoteException;
  public void onShowPinPadsetInputMethodLocked(String imeId, int flags, InputPinBlockData data) throws android.os.RemoteException;
  public void onHidePinPadsetInputMethod() throws android.os.RemoteException;
  public void onHidePinPadsetInputMethodLocked(String packageName, int userId) throws android.os.RemoteException;
  public void onPinPadBlockResult(OutputPinBlockData data) throws android.os.RemoteException;
  public void onFinishPinpadInputMethod(OutputPinBlockData data) throws android.os.RemoteException;
}
