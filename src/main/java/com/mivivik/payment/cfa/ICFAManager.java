package com.mivivik.payment.cfa;

/**
 * The card-function (CFA) service of the device.
 * Hand-written in the form of the generated AIDL code; Stub and Proxy must keep the same
 * transaction codes.
 */
public interface ICFAManager extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.mivivik.payment.cfa.ICFAManager
  {
    private static final java.lang.String DESCRIPTOR = "com.mivivik.payment.cfa.ICFAManager";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.mivivik.payment.cfa.ICFAManager interface,
     * generating a proxy if needed.
     */
    public static com.mivivik.payment.cfa.ICFAManager asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.mivivik.payment.cfa.ICFAManager))) {
        return ((com.mivivik.payment.cfa.ICFAManager)iin);
      }
      return new com.mivivik.payment.cfa.ICFAManager.Stub.Proxy(obj);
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
        case TRANSACTION_init:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.init(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deInit:
        {
          data.enforceInterface(descriptor);
          int _result = this.deInit();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_stopTransaction:
        {
          data.enforceInterface(descriptor);
          int _result = this.stopTransaction();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_finalizeTasim:
        {
          data.enforceInterface(descriptor);
          int _result = this.finalizeTasim();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_checkIntegrity:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.checkIntegrity(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_updateIntegrity:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.updateIntegrity(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_injectPublicKey:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          int _result = this.injectPublicKey(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_checkIntegrityWithData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          ResultData _result = this.checkIntegrityWithData(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_completeTransaction:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          ResultData _result = this.completeTransaction(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getCardData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          ResultData _result = this.getCardData(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getEncryptedData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          ResultData _result = this.getEncryptedData(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getKeyInformationWithData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          ResultData _result = this.getKeyInformationWithData(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_keyDownload:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          ResultData _result = this.keyDownload(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_keyRequest:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          ResultData _result = this.keyRequest(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_manualKeyEntry:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          ResultData _result = this.manualKeyEntry(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_setKeyInformation:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          ResultData _result = this.setKeyInformation(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_startTransaction:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          ResultData _result = this.startTransaction(_arg0, _arg1, _arg2);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getIssuerScriptResult:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          ResultData _result = this.getIssuerScriptResult(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getKeyInformation:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          ResultData _result = this.getKeyInformation(_arg0, _arg1);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getModelName:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          ResultData _result = this.getModelName(_arg0, _arg1);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getTag:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          ResultData _result = this.getTag(_arg0, _arg1);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getTaSimID:
        {
          data.enforceInterface(descriptor);
          ResultData _result = this.getTaSimID();
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_downloadIPEKTasimPrepare:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ResultData _result = this.downloadIPEKTasimPrepare(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_downloadIPEKTasimAuth:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ResultData _result = this.downloadIPEKTasimAuth(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_downloadIPEKTasimApply:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ResultData _result = this.downloadIPEKTasimApply(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_updateIPKTasimPrepare:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ResultData _result = this.updateIPKTasimPrepare(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_updateIPKTasimVerify:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ResultData _result = this.updateIPKTasimVerify(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_updateIPKTasimApply:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ResultData _result = this.updateIPKTasimApply(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_iskTasimInfo:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ResultData _result = this.iskTasimInfo(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.mivivik.payment.cfa.ICFAManager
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
      @Override public int init(int value1, int value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int deInit() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_deInit, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int stopTransaction() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_stopTransaction, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int finalizeTasim() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_finalizeTasim, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int checkIntegrity(int value1, int value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          mRemote.transact(Stub.TRANSACTION_checkIntegrity, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int updateIntegrity(int value1, int value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          mRemote.transact(Stub.TRANSACTION_updateIntegrity, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int injectPublicKey(int value1, int value2, byte[] key) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(key);
          mRemote.transact(Stub.TRANSACTION_injectPublicKey, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData checkIntegrityWithData(int value1, int value2, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_checkIntegrityWithData, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData completeTransaction(int value1, int value2, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_completeTransaction, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData getCardData(int value1, int value2, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_getCardData, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData getEncryptedData(int value1, int value2, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_getEncryptedData, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData getKeyInformationWithData(int value1, int value2, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_getKeyInformationWithData, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData keyDownload(int value1, int value2, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_keyDownload, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData keyRequest(int value1, int value2, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_keyRequest, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData manualKeyEntry(int value1, int value2, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_manualKeyEntry, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData setKeyInformation(int value1, int value2, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_setKeyInformation, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData startTransaction(int value1, int value2, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_startTransaction, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData getIssuerScriptResult(int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_getIssuerScriptResult, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData getKeyInformation(int value1, int value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          mRemote.transact(Stub.TRANSACTION_getKeyInformation, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData getModelName(int value1, int value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          mRemote.transact(Stub.TRANSACTION_getModelName, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData getTag(int value1, int value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          mRemote.transact(Stub.TRANSACTION_getTag, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData getTaSimID() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getTaSimID, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData downloadIPEKTasimPrepare(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_downloadIPEKTasimPrepare, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData downloadIPEKTasimAuth(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_downloadIPEKTasimAuth, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData downloadIPEKTasimApply(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_downloadIPEKTasimApply, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData updateIPKTasimPrepare(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_updateIPKTasimPrepare, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData updateIPKTasimVerify(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_updateIPKTasimVerify, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData updateIPKTasimApply(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_updateIPKTasimApply, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResultData iskTasimInfo(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResultData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_iskTasimInfo, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResultData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    static final int TRANSACTION_init = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_deInit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_stopTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_finalizeTasim = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_checkIntegrity = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_updateIntegrity = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_injectPublicKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_checkIntegrityWithData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_completeTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getCardData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getEncryptedData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_getKeyInformationWithData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_keyDownload = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_keyRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_manualKeyEntry = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_setKeyInformation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_startTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_getIssuerScriptResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_getKeyInformation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_getModelName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_getTag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_getTaSimID = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_downloadIPEKTasimPrepare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_downloadIPEKTasimAuth = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_downloadIPEKTasimApply = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_updateIPKTasimPrepare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_updateIPKTasimVerify = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_updateIPKTasimApply = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_iskTasimInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
  }
  public int init(int value1, int value2) throws android.os.RemoteException;
  public int deInit() throws android.os.RemoteException;
  public int stopTransaction() throws android.os.RemoteException;
  public int finalizeTasim() throws android.os.RemoteException;
  public int checkIntegrity(int value1, int value2) throws android.os.RemoteException;
  public int updateIntegrity(int value1, int value2) throws android.os.RemoteException;
  public int injectPublicKey(int value1, int value2, byte[] key) throws android.os.RemoteException;
  public ResultData checkIntegrityWithData(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData completeTransaction(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData getCardData(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData getEncryptedData(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData getKeyInformationWithData(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData keyDownload(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData keyRequest(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData manualKeyEntry(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData setKeyInformation(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData startTransaction(int value1, int value2, byte[] data) throws android.os.RemoteException;
  public ResultData getIssuerScriptResult(int value) throws android.os.RemoteException;
  public ResultData getKeyInformation(int value1, int value2) throws android.os.RemoteException;
  public ResultData getModelName(int value1, int value2) throws android.os.RemoteException;
  public ResultData getTag(int value1, int value2) throws android.os.RemoteException;
  public ResultData getTaSimID() throws android.os.RemoteException;
  public ResultData downloadIPEKTasimPrepare(byte[] data) throws android.os.RemoteException;
  public ResultData downloadIPEKTasimAuth(byte[] data) throws android.os.RemoteException;
  public ResultData downloadIPEKTasimApply(byte[] data) throws android.os.RemoteException;
  public ResultData updateIPKTasimPrepare(byte[] data) throws android.os.RemoteException;
  public ResultData updateIPKTasimVerify(byte[] data) throws android.os.RemoteException;
  public ResultData updateIPKTasimApply(byte[] data) throws android.os.RemoteException;
  public ResultData iskTasimInfo(byte[] data) throws android.os.RemoteException;
}
