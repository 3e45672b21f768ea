package com.mivivik.payment.secure;

import com.mivivik.inputmethod.OutputPinBlockData;
import com.mivivik.payment.common.data.CountData;
import com.mivivik.payment.secure.data.SecureData;
import com.mivivik.payment.secure.data.kcv.KcvData;
import com.mivivik.payment.secure.data.ksn.KsnData;
import com.mivivik.payment.secure.data.mac.MacData;
import com.mivivik.payment.secure.data.pin.EncryptionPinBlockData;

/**
 * The secure (key and PIN) service of the device.
 * Hand-written in the form of the generated AIDL code; Stub and Proxy must keep the same
 * transaction codes.
 */
public interface ISecureManager extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.mivivik.payment.secure.ISecureManager
  {
    private static final java.lang.String DESCRIPTOR = "com.mivivik.payment.secure.ISecureManager";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.mivivik.payment.secure.ISecureManager interface,
     * generating a proxy if needed.
     */
    public static com.mivivik.payment.secure.ISecureManager asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.mivivik.payment.secure.ISecureManager))) {
        return ((com.mivivik.payment.secure.ISecureManager)iin);
      }
      return new com.mivivik.payment.secure.ISecureManager.Stub.Proxy(obj);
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
          int[] _arg0;
          _arg0 = data.createIntArray();
          int _result = this.init(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_changePassword:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _result = this.changePassword(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_verifyPassword:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          CountData _result = this.verifyPassword(_arg0, _arg1);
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
        case TRANSACTION_checkKey:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.checkKey(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_removeKey:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.removeKey(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_loadKeyComponent:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          byte _arg5;
          _arg5 = data.readByte();
          KcvData _result = this.loadKeyComponent(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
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
        case TRANSACTION_loadKeyCipher:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          byte _arg7;
          _arg7 = data.readByte();
          KcvData _result = this.loadKeyCipher(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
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
        case TRANSACTION_loadKeyTR31:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          byte _arg2;
          _arg2 = data.readByte();
          KcvData _result = this.loadKeyTR31(_arg0, _arg1, _arg2);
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
        case TRANSACTION_increaseKSN:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          KsnData _result = this.increaseKSN(_arg0, _arg1, _arg2);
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
        case TRANSACTION_encryptData:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          SecureData _result = this.encryptData(_arg0, _arg1, _arg2, _arg3, _arg4);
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
        case TRANSACTION_encryptAccountData:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          SecureData _result = this.encryptAccountData(_arg0, _arg1, _arg2, _arg3, _arg4);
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
        case TRANSACTION_encryptCardData:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          SecureData _result = this.encryptCardData(_arg0, _arg1, _arg2, _arg3, _arg4);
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
          SecureData _result = this.getCardData(_arg0);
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
        case TRANSACTION_saveCardData:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.saveCardData(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearCardData:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearCardData();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iso9797Mac:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          int _arg5;
          _arg5 = data.readInt();
          MacData _result = this.iso9797Mac(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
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
        case TRANSACTION_iso9797VerifyMac:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          byte[] _arg6;
          _arg6 = data.createByteArray();
          int _result = this.iso9797VerifyMac(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_onlinePinBlock:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          EncryptionPinBlockData _result = this.onlinePinBlock(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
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
        case TRANSACTION_offlinePinBlock:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          EncryptionPinBlockData _result = this.offlinePinBlock(_arg0, _arg1, _arg2, _arg3);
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
        case TRANSACTION_ContactlessGetPinBlock:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          byte _arg1;
          _arg1 = data.readByte();
          byte _arg2;
          _arg2 = data.readByte();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          int _arg5;
          _arg5 = data.readInt();
          int _arg6;
          _arg6 = data.readInt();
          int _arg7;
          _arg7 = data.readInt();
          OutputPinBlockData _result = this.ContactlessGetPinBlock(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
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
        case TRANSACTION_random:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _result = this.random(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_sendPacket:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          byte[] _result = this.sendPacket(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_isValidPackageSlot:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          boolean _result = this.isValidPackageSlot(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.mivivik.payment.secure.ISecureManager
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
      @Override public int init(int[] values) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeIntArray(values);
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
      @Override public int changePassword(byte[] oldPassword, byte[] newPassword) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(oldPassword);
          _data.writeByteArray(newPassword);
          mRemote.transact(Stub.TRANSACTION_changePassword, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public CountData verifyPassword(byte[] password, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        CountData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(password);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_verifyPassword, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? CountData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int checkKey(byte type, byte index, int slot) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          mRemote.transact(Stub.TRANSACTION_checkKey, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int removeKey(byte type, byte index, int slot) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          mRemote.transact(Stub.TRANSACTION_removeKey, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public KcvData loadKeyComponent(byte type, byte index, int slot, byte[] component, byte[] kcv, byte mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        KcvData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          _data.writeByteArray(component);
          _data.writeByteArray(kcv);
          _data.writeByte(mode);
          mRemote.transact(Stub.TRANSACTION_loadKeyComponent, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? KcvData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public KcvData loadKeyCipher(byte type, byte index, int slot, byte[] cipher, byte[] kcv, byte[] kek, int kekSlot, byte mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        KcvData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          _data.writeByteArray(cipher);
          _data.writeByteArray(kcv);
          _data.writeByteArray(kek);
          _data.writeInt(kekSlot);
          _data.writeByte(mode);
          mRemote.transact(Stub.TRANSACTION_loadKeyCipher, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? KcvData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public KcvData loadKeyTR31(byte[] block, byte[] kcv, byte mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        KcvData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(block);
          _data.writeByteArray(kcv);
          _data.writeByte(mode);
          mRemote.transact(Stub.TRANSACTION_loadKeyTR31, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? KcvData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public KsnData increaseKSN(byte type, byte index, int slot) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        KsnData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          mRemote.transact(Stub.TRANSACTION_increaseKSN, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? KsnData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public SecureData encryptData(byte type, byte index, int slot, byte[] iv, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SecureData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          _data.writeByteArray(iv);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_encryptData, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? SecureData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public SecureData encryptAccountData(byte type, byte index, int slot, byte[] iv, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SecureData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          _data.writeByteArray(iv);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_encryptAccountData, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? SecureData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public SecureData encryptCardData(byte type, byte index, int slot, byte[] iv, int dataType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SecureData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          _data.writeByteArray(iv);
          _data.writeInt(dataType);
          mRemote.transact(Stub.TRANSACTION_encryptCardData, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? SecureData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public SecureData getCardData(int dataType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SecureData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(dataType);
          mRemote.transact(Stub.TRANSACTION_getCardData, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? SecureData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int saveCardData(byte[] data, int dataType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          _data.writeInt(dataType);
          mRemote.transact(Stub.TRANSACTION_saveCardData, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int clearCardData() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_clearCardData, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public MacData iso9797Mac(byte type, byte index, int slot, int mode, byte[] data, int padding) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        MacData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          _data.writeInt(mode);
          _data.writeByteArray(data);
          _data.writeInt(padding);
          mRemote.transact(Stub.TRANSACTION_iso9797Mac, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? MacData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int iso9797VerifyMac(byte type, byte index, int slot, int mode, byte[] data, byte[] mac, byte[] iv) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          _data.writeInt(mode);
          _data.writeByteArray(data);
          _data.writeByteArray(mac);
          _data.writeByteArray(iv);
          mRemote.transact(Stub.TRANSACTION_iso9797VerifyMac, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public EncryptionPinBlockData onlinePinBlock(byte type, byte index, int slot, byte[] pan, int format, byte[] pin) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        EncryptionPinBlockData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          _data.writeByteArray(pan);
          _data.writeInt(format);
          _data.writeByteArray(pin);
          mRemote.transact(Stub.TRANSACTION_onlinePinBlock, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? EncryptionPinBlockData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public EncryptionPinBlockData offlinePinBlock(byte[] pan, byte[] pin, byte[] modulus, byte[] exponent) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        EncryptionPinBlockData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(pan);
          _data.writeByteArray(pin);
          _data.writeByteArray(modulus);
          _data.writeByteArray(exponent);
          mRemote.transact(Stub.TRANSACTION_offlinePinBlock, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? EncryptionPinBlockData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public OutputPinBlockData ContactlessGetPinBlock(String pan, byte type, byte index, int slot, int format, int minLength, int maxLength, int timeout) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        OutputPinBlockData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(pan);
          _data.writeByte(type);
          _data.writeByte(index);
          _data.writeInt(slot);
          _data.writeInt(format);
          _data.writeInt(minLength);
          _data.writeInt(maxLength);
          _data.writeInt(timeout);
          mRemote.transact(Stub.TRANSACTION_ContactlessGetPinBlock, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? OutputPinBlockData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] random(int length) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(length);
          mRemote.transact(Stub.TRANSACTION_random, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] sendPacket(byte[] packet) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(packet);
          mRemote.transact(Stub.TRANSACTION_sendPacket, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isValidPackageSlot(String packageName, int slot) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeInt(slot);
          mRemote.transact(Stub.TRANSACTION_isValidPackageSlot, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    static final int TRANSACTION_init = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_changePassword = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_verifyPassword = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_checkKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_removeKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_loadKeyComponent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_loadKeyCipher = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_loadKeyTR31 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_increaseKSN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_encryptData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_encryptAccountData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_encryptCardData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_getCardData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_saveCardData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_clearCardData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_iso9797Mac = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_iso9797VerifyMac = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_onlinePinBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_offlinePinBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_ContactlessGetPinBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_random = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_sendPacket = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_isValidPackageSlot = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
  }
  public int init(int[] values) throws android.os.RemoteException;
  public int changePassword(byte[] oldPassword, byte[] newPassword) throws android.os.RemoteException;
  public CountData verifyPassword(byte[] password, byte[] value) throws android.os.RemoteException;
  public int checkKey(byte type, byte index, int slot) throws android.os.RemoteException;
  public int removeKey(byte type, byte index, int slot) throws android.os.RemoteException;
  public KcvData loadKeyComponent(byte type, byte index, int slot, byte[] component, byte[] kcv, byte mode) throws android.os.RemoteException;
  public KcvData loadKeyCipher(byte type, byte index, int slot, byte[] cipher, byte[] kcv, byte[] kek, int kekSlot, byte mode) throws android.os.RemoteException;
  public KcvData loadKeyTR31(byte[] block, byte[] kcv, byte mode) throws android.os.RemoteException;
  public KsnData increaseKSN(byte type, byte index, int slot) throws android.os.RemoteException;
  public SecureData encryptData(byte type, byte index, int slot, byte[] iv, byte[] data) throws android.os.RemoteException;
  public SecureData encryptAccountData(byte type, byte index, int slot, byte[] iv, byte[] data) throws android.os.RemoteException;
  public SecureData encryptCardData(byte type, byte index, int slot, byte[] iv, int dataType) throws android.os.RemoteException;
  public SecureData getCardData(int dataType) throws android.os.RemoteException;
  public int saveCardData(byte[] data, int dataType) throws android.os.RemoteException;
  public int clearCardData() throws android.os.RemoteException;
  public MacData iso9797Mac(byte type, byte index, int slot, int mode, byte[] data, int padding) throws android.os.RemoteException;
  public int iso9797VerifyMac(byte type, byte index, int slot, int mode, byte[] data, byte[] mac, byte[] iv) throws android.os.RemoteException;
  public EncryptionPinBlockData onlinePinBlock(byte type, byte index, int slot, byte[] pan, int format, byte[] pin) throws android.os.RemoteException;
  public EncryptionPinBlockData offlinePinBlock(byte[] pan, byte[] pin, byte[] modulus, byte[] exponent) throws android.os.RemoteException;
  public OutputPinBlockData ContactlessGetPinBlock(String pan, byte type, byte index, int slot, int format, int minLength, int maxLength, int timeout) throws android.os.RemoteException;
  public byte[] random(int length) throws android.os.RemoteException;
  public byte[] sendPacket(byte[] packet) throws android.os.RemoteException;
  public boolean isValidPackageSlot(String packageName, int slot) throws android.os.RemoteException;
}
