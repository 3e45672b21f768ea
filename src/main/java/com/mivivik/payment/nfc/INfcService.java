package com.mivivik.payment.nfc;

import android.os.IBinder;
import com.mivivik.payment.common.data.CountData;
import com.mivivik.payment.nfc.data.ActivateResult;
import com.mivivik.payment.nfc.data.CAPK;
import com.mivivik.payment.nfc.data.DataObject;
import com.mivivik.payment.nfc.data.DebugLog;
import com.mivivik.payment.nfc.data.ErrorIndication;
import com.mivivik.payment.nfc.data.ExceptPAN;
import com.mivivik.payment.nfc.data.ISO14443Select;
import com.mivivik.payment.nfc.data.ReaderCmdResult;
import com.mivivik.payment.nfc.data.ResponseData;
import com.mivivik.payment.nfc.data.Revocation;
import com.mivivik.payment.nfc.data.TLVList;
import com.mivivik.payment.nfc.data.TimeoutData;

/**
 * The contactless (NFC) payment service the device registers as
 * "com.mivivik.payment.nfc.NfcService".
 * Hand-written in the form of the generated AIDL code; Stub and Proxy must keep the same
 * transaction codes.
 */
public interface INfcService extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.mivivik.payment.nfc.INfcService
  {
    private static final java.lang.String DESCRIPTOR = "com.mivivik.payment.nfc.INfcService";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.mivivik.payment.nfc.INfcService interface,
     * generating a proxy if needed.
     */
    public static com.mivivik.payment.nfc.INfcService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.mivivik.payment.nfc.INfcService))) {
        return ((com.mivivik.payment.nfc.INfcService)iin);
      }
      return new com.mivivik.payment.nfc.INfcService.Stub.Proxy(obj);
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
        case TRANSACTION_EBCardCommand:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ReaderCmdResult _result = this.EBCardCommand(_arg0);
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
        case TRANSACTION_EBCardInitialize:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          ReaderCmdResult _result = this.EBCardInitialize(_arg0, _arg1);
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
        case TRANSACTION_EBCardLoad:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          ReaderCmdResult _result = this.EBCardLoad(_arg0, _arg1);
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
        case TRANSACTION_EBCardPurchase:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          ReaderCmdResult _result = this.EBCardPurchase(_arg0, _arg1);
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
        case TRANSACTION_EBCardRead:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          ReaderCmdResult _result = this.EBCardRead(_arg0);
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
        case TRANSACTION_EBCardSystemInformation:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          ReaderCmdResult _result = this.EBCardSystemInformation(_arg0, _arg1);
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
        case TRANSACTION_EBCardFinalize:
        {
          data.enforceInterface(descriptor);
          this.EBCardFinalize();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isInitialize:
        {
          data.enforceInterface(descriptor);
          int _result = this.isInitialize();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_checkNFCCard:
        {
          data.enforceInterface(descriptor);
          int _result = this.checkNFCCard();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearTorn:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearTorn();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearTransaction:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearTransaction();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deInitialize:
        {
          data.enforceInterface(descriptor);
          int _result = this.deInitialize();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_nfcOff:
        {
          data.enforceInterface(descriptor);
          int _result = this.nfcOff();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_nfcOn:
        {
          data.enforceInterface(descriptor);
          int _result = this.nfcOn();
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
        case TRANSACTION_verifyToken:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          int _result = this.verifyToken(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getDataObject:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          DataObject _result = this.getDataObject(_arg0, _arg1, _arg2);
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
        case TRANSACTION_getDebugLog:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          DebugLog _result = this.getDebugLog(_arg0);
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
        case TRANSACTION_getErrorIndication:
        {
          data.enforceInterface(descriptor);
          ErrorIndication _result = this.getErrorIndication();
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
        case TRANSACTION_getKernelChecksum:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _result = this.getKernelChecksum(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getKernelVersion:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _result = this.getKernelVersion(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getSDKVersion:
        {
          data.enforceInterface(descriptor);
          byte[] _result = this.getSDKVersion();
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getTag:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _result = this.getTag(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getTransactionResult:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _result = this.getTransactionResult(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_init:
        {
          data.enforceInterface(descriptor);
          BBEMV_CL_CALLBACK _arg0;
          _arg0 = BBEMV_CL_CALLBACK.Stub.asInterface(data.readStrongBinder());
          StateCallback _arg1;
          _arg1 = StateCallback.Stub.asInterface(data.readStrongBinder());
          IBinder _arg2;
          _arg2 = data.readStrongBinder();
          int _result = this.init(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_initialize:
        {
          data.enforceInterface(descriptor);
          IPaymentNfcCallback _arg0;
          _arg0 = IPaymentNfcCallback.Stub.asInterface(data.readStrongBinder());
          IBinder _arg1;
          _arg1 = data.readStrongBinder();
          int _result = this.initialize(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_onlineProcess:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          int _result = this.onlineProcess(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setEvent:
        {
          data.enforceInterface(descriptor);
          INfcEventCallback _arg0;
          _arg0 = INfcEventCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.setEvent(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_startTransaction:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          long _arg1;
          _arg1 = data.readLong();
          long _arg2;
          _arg2 = data.readLong();
          int _arg3;
          _arg3 = data.readInt();
          int _result = this.startTransaction(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setCustomerIdetification:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.setCustomerIdetification(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setTimeout:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.setTimeout(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getTimeout:
        {
          data.enforceInterface(descriptor);
          TimeoutData _result = this.getTimeout();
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
        case TRANSACTION_addCAPK:
        {
          data.enforceInterface(descriptor);
          CAPK _arg0;
          _arg0 = ((0!=data.readInt())) ? CAPK.CREATOR.createFromParcel(data) : null;
          int _result = this.addCAPK(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deleteCAPK:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.deleteCAPK(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearCAPK:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearCAPK();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getCAPKCount:
        {
          data.enforceInterface(descriptor);
          CountData _result = this.getCAPKCount();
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
        case TRANSACTION_getCAPK:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          CAPK _result = this.getCAPK(_arg0);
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
        case TRANSACTION_addExceptPAN:
        {
          data.enforceInterface(descriptor);
          ExceptPAN _arg0;
          _arg0 = ((0!=data.readInt())) ? ExceptPAN.CREATOR.createFromParcel(data) : null;
          int _result = this.addExceptPAN(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deleteExceptPAN:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.deleteExceptPAN(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearExceptPAN:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearExceptPAN();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getExceptPANCount:
        {
          data.enforceInterface(descriptor);
          CountData _result = this.getExceptPANCount();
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
        case TRANSACTION_getExceptPAN:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          ExceptPAN _result = this.getExceptPAN(_arg0);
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
        case TRANSACTION_addRevocation:
        {
          data.enforceInterface(descriptor);
          Revocation _arg0;
          _arg0 = ((0!=data.readInt())) ? Revocation.CREATOR.createFromParcel(data) : null;
          int _result = this.addRevocation(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deleteRevocation:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          int _result = this.deleteRevocation(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearRevocation:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearRevocation();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getRevocationCount:
        {
          data.enforceInterface(descriptor);
          CountData _result = this.getRevocationCount();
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
        case TRANSACTION_getRevocation:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          Revocation _result = this.getRevocation(_arg0);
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
        case TRANSACTION_setConfig:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          long _arg1;
          _arg1 = data.readLong();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          int _result = this.setConfig(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getConfig:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          long _arg1;
          _arg1 = data.readLong();
          byte[] _result = this.getConfig(_arg0, _arg1);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_resetConfig:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          int _result = this.resetConfig(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setTLVList:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          TLVList _arg1;
          _arg1 = ((0!=data.readInt())) ? TLVList.CREATOR.createFromParcel(data) : null;
          int _result = this.setTLVList(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getTLVList:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          TLVList _arg1;
          _arg1 = ((0!=data.readInt())) ? TLVList.CREATOR.createFromParcel(data) : null;
          TLVList _result = this.getTLVList(_arg0, _arg1);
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
        case TRANSACTION_removeTLVList:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          TLVList _arg1;
          _arg1 = ((0!=data.readInt())) ? TLVList.CREATOR.createFromParcel(data) : null;
          int _result = this.removeTLVList(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_parseTLVListToBytes:
        {
          data.enforceInterface(descriptor);
          TLVList _arg0;
          _arg0 = ((0!=data.readInt())) ? TLVList.CREATOR.createFromParcel(data) : null;
          byte[] _result = this.parseTLVListToBytes(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_parseBytesToTLVList:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          TLVList _result = this.parseBytesToTLVList(_arg0);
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
        case TRANSACTION_findTLVList:
        {
          data.enforceInterface(descriptor);
          TLVList _arg0;
          _arg0 = ((0!=data.readInt())) ? TLVList.CREATOR.createFromParcel(data) : null;
          long _arg1;
          _arg1 = data.readLong();
          byte[] _result = this.findTLVList(_arg0, _arg1);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_activate:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          ActivateResult _result = this.activate(_arg0);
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
        case TRANSACTION_deActivate:
        {
          data.enforceInterface(descriptor);
          int _result = this.deActivate();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deInitializeL1:
        {
          data.enforceInterface(descriptor);
          int _result = this.deInitializeL1();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_fieldOff:
        {
          data.enforceInterface(descriptor);
          int _result = this.fieldOff();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_fieldOn:
        {
          data.enforceInterface(descriptor);
          int _result = this.fieldOn();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_fieldReset:
        {
          data.enforceInterface(descriptor);
          int _result = this.fieldReset();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_initializeL1:
        {
          data.enforceInterface(descriptor);
          int _result = this.initializeL1();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iso14443Deselect:
        {
          data.enforceInterface(descriptor);
          int _result = this.iso14443Deselect();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iso14443HaltA:
        {
          data.enforceInterface(descriptor);
          int _result = this.iso14443HaltA();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iso14443HaltB:
        {
          data.enforceInterface(descriptor);
          int _result = this.iso14443HaltB();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_removal:
        {
          data.enforceInterface(descriptor);
          int _result = this.removal();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_removalExt:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.removalExt(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_poll:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.poll(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_playBuzzer:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.playBuzzer(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setTagType:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          int _result = this.setTagType(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iso14443PPSR:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _result = this.iso14443PPSR(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iso14443Attrib:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          byte _arg1;
          _arg1 = data.readByte();
          byte _arg2;
          _arg2 = data.readByte();
          byte _arg3;
          _arg3 = data.readByte();
          byte _arg4;
          _arg4 = data.readByte();
          int _result = this.iso14443Attrib(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iso14443Anticollision:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          ResponseData _result = this.iso14443Anticollision(_arg0);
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
        case TRANSACTION_iso14443RATS:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          ResponseData _result = this.iso14443RATS(_arg0, _arg1);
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
        case TRANSACTION_iso14443RequestA:
        {
          data.enforceInterface(descriptor);
          ResponseData _result = this.iso14443RequestA();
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
        case TRANSACTION_iso14443RequestB:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          ResponseData _result = this.iso14443RequestB(_arg0, _arg1);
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
        case TRANSACTION_iso14443WakeUpA:
        {
          data.enforceInterface(descriptor);
          ResponseData _result = this.iso14443WakeUpA();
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
        case TRANSACTION_iso14443WakeUpB:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          ResponseData _result = this.iso14443WakeUpB(_arg0, _arg1);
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
        case TRANSACTION_iso14443ExchangeAPDU:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ResponseData _result = this.iso14443ExchangeAPDU(_arg0);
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
        case TRANSACTION_rawTransceive:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ResponseData _result = this.rawTransceive(_arg0);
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
        case TRANSACTION_transceive:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          ResponseData _result = this.transceive(_arg0);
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
        case TRANSACTION_mifareClassicRead:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          ResponseData _result = this.mifareClassicRead(_arg0);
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
        case TRANSACTION_mifareClassicReadValueBlock:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          ResponseData _result = this.mifareClassicReadValueBlock(_arg0);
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
        case TRANSACTION_mifareULRead:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          ResponseData _result = this.mifareULRead(_arg0);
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
        case TRANSACTION_iso14443Select:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          byte _arg1;
          _arg1 = data.readByte();
          ISO14443Select _result = this.iso14443Select(_arg0, _arg1);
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
        case TRANSACTION_mifareClassicAuthentication:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _result = this.mifareClassicAuthentication(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mifareClassicCopyValueBlock:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          int _result = this.mifareClassicCopyValueBlock(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mifareClassicDecreaseValueBlock:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _result = this.mifareClassicDecreaseValueBlock(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mifareClassicIncreaseValueBlock:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _result = this.mifareClassicIncreaseValueBlock(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mifareClassicDecrement:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _result = this.mifareClassicDecrement(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mifareClassicIncrement:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _result = this.mifareClassicIncrement(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mifareClassicWrite:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _result = this.mifareClassicWrite(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mifareClassicWriteValueBlock:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _result = this.mifareClassicWriteValueBlock(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mifareClassicRestore:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          int _result = this.mifareClassicRestore(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mifareClassicTransfer:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          int _result = this.mifareClassicTransfer(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mifareULWrite:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _result = this.mifareULWrite(_arg0, _arg1);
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
    private static class Proxy implements com.mivivik.payment.nfc.INfcService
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
      @Override public ReaderCmdResult EBCardCommand(byte[] command) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ReaderCmdResult _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(command);
          mRemote.transact(Stub.TRANSACTION_EBCardCommand, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ReaderCmdResult.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ReaderCmdResult EBCardInitialize(int value1, int value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ReaderCmdResult _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          mRemote.transact(Stub.TRANSACTION_EBCardInitialize, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ReaderCmdResult.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ReaderCmdResult EBCardLoad(int value, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ReaderCmdResult _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_EBCardLoad, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ReaderCmdResult.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ReaderCmdResult EBCardPurchase(int value, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ReaderCmdResult _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_EBCardPurchase, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ReaderCmdResult.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ReaderCmdResult EBCardRead(int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ReaderCmdResult _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_EBCardRead, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ReaderCmdResult.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ReaderCmdResult EBCardSystemInformation(int value1, int value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ReaderCmdResult _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value1);
          _data.writeInt(value2);
          mRemote.transact(Stub.TRANSACTION_EBCardSystemInformation, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ReaderCmdResult.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void EBCardFinalize() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_EBCardFinalize, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int isInitialize() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isInitialize, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int checkNFCCard() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_checkNFCCard, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int clearTorn() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_clearTorn, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int clearTransaction() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_clearTransaction, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int deInitialize() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_deInitialize, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int nfcOff() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_nfcOff, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int nfcOn() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_nfcOn, _data, _reply, 0);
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
      @Override public int verifyToken(String token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(token);
          mRemote.transact(Stub.TRANSACTION_verifyToken, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public DataObject getDataObject(byte type, long tag, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        DataObject _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeLong(tag);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_getDataObject, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? DataObject.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public DebugLog getDebugLog(byte type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        DebugLog _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          mRemote.transact(Stub.TRANSACTION_getDebugLog, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? DebugLog.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ErrorIndication getErrorIndication() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ErrorIndication _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getErrorIndication, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ErrorIndication.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getKernelChecksum(byte kernel) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(kernel);
          mRemote.transact(Stub.TRANSACTION_getKernelChecksum, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getKernelVersion(byte kernel) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(kernel);
          mRemote.transact(Stub.TRANSACTION_getKernelVersion, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getSDKVersion() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getSDKVersion, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getTag(int tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(tag);
          mRemote.transact(Stub.TRANSACTION_getTag, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getTransactionResult(byte type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          mRemote.transact(Stub.TRANSACTION_getTransactionResult, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int init(BBEMV_CL_CALLBACK callback, StateCallback stateCallback, IBinder binder) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeStrongBinder((((stateCallback!=null))?(stateCallback.asBinder()):(null)));
          _data.writeStrongBinder(binder);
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
      @Override public int initialize(IPaymentNfcCallback callback, IBinder binder) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeStrongBinder(binder);
          mRemote.transact(Stub.TRANSACTION_initialize, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int onlineProcess(byte result, byte[] value1, byte[] value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(result);
          _data.writeByteArray(value1);
          _data.writeByteArray(value2);
          mRemote.transact(Stub.TRANSACTION_onlineProcess, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setEvent(INfcEventCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_setEvent, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int startTransaction(byte type, long amount, long otherAmount, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeLong(amount);
          _data.writeLong(otherAmount);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_startTransaction, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setCustomerIdetification(int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_setCustomerIdetification, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setTimeout(int timeout) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(timeout);
          mRemote.transact(Stub.TRANSACTION_setTimeout, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public TimeoutData getTimeout() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        TimeoutData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getTimeout, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? TimeoutData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int addCAPK(CAPK capk) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((capk!=null)) {
            _data.writeInt(1);
            capk.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_addCAPK, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int deleteCAPK(byte[] rid, int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(rid);
          _data.writeInt(index);
          mRemote.transact(Stub.TRANSACTION_deleteCAPK, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int clearCAPK() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_clearCAPK, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public CountData getCAPKCount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        CountData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCAPKCount, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? CountData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public CAPK getCAPK(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        CAPK _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          mRemote.transact(Stub.TRANSACTION_getCAPK, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? CAPK.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int addExceptPAN(ExceptPAN pan) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((pan!=null)) {
            _data.writeInt(1);
            pan.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_addExceptPAN, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int deleteExceptPAN(byte[] pan, int seq) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(pan);
          _data.writeInt(seq);
          mRemote.transact(Stub.TRANSACTION_deleteExceptPAN, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int clearExceptPAN() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_clearExceptPAN, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public CountData getExceptPANCount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        CountData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getExceptPANCount, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? CountData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ExceptPAN getExceptPAN(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ExceptPAN _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          mRemote.transact(Stub.TRANSACTION_getExceptPAN, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ExceptPAN.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int addRevocation(Revocation revocation) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((revocation!=null)) {
            _data.writeInt(1);
            revocation.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_addRevocation, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int deleteRevocation(byte[] rid, int index, byte[] serial) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(rid);
          _data.writeInt(index);
          _data.writeByteArray(serial);
          mRemote.transact(Stub.TRANSACTION_deleteRevocation, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int clearRevocation() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_clearRevocation, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public CountData getRevocationCount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        CountData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getRevocationCount, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? CountData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public Revocation getRevocation(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        Revocation _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          mRemote.transact(Stub.TRANSACTION_getRevocation, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? Revocation.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setConfig(byte type, long tag, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeLong(tag);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_setConfig, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getConfig(byte type, long tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeLong(tag);
          mRemote.transact(Stub.TRANSACTION_getConfig, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int resetConfig(byte type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          mRemote.transact(Stub.TRANSACTION_resetConfig, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setTLVList(byte type, TLVList list) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          if ((list!=null)) {
            _data.writeInt(1);
            list.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_setTLVList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public TLVList getTLVList(byte type, TLVList list) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        TLVList _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          if ((list!=null)) {
            _data.writeInt(1);
            list.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_getTLVList, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? TLVList.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int removeTLVList(byte type, TLVList list) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          if ((list!=null)) {
            _data.writeInt(1);
            list.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_removeTLVList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] parseTLVListToBytes(TLVList list) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((list!=null)) {
            _data.writeInt(1);
            list.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_parseTLVListToBytes, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public TLVList parseBytesToTLVList(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        TLVList _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_parseBytesToTLVList, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? TLVList.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] findTLVList(TLVList list, long tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((list!=null)) {
            _data.writeInt(1);
            list.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeLong(tag);
          mRemote.transact(Stub.TRANSACTION_findTLVList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ActivateResult activate(int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ActivateResult _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_activate, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ActivateResult.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int deActivate() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_deActivate, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int deInitializeL1() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_deInitializeL1, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int fieldOff() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_fieldOff, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int fieldOn() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_fieldOn, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int fieldReset() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_fieldReset, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int initializeL1() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_initializeL1, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int iso14443Deselect() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_iso14443Deselect, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int iso14443HaltA() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_iso14443HaltA, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int iso14443HaltB() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_iso14443HaltB, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int removal() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_removal, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int removalExt(int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_removalExt, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int poll(int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_poll, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int playBuzzer(int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_playBuzzer, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setTagType(byte type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          mRemote.transact(Stub.TRANSACTION_setTagType, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int iso14443PPSR(byte value1, byte value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(value1);
          _data.writeByte(value2);
          mRemote.transact(Stub.TRANSACTION_iso14443PPSR, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int iso14443Attrib(byte[] pupi, byte value1, byte value2, byte value3, byte value4) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(pupi);
          _data.writeByte(value1);
          _data.writeByte(value2);
          _data.writeByte(value3);
          _data.writeByte(value4);
          mRemote.transact(Stub.TRANSACTION_iso14443Attrib, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData iso14443Anticollision(byte level) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(level);
          mRemote.transact(Stub.TRANSACTION_iso14443Anticollision, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData iso14443RATS(byte value1, byte value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(value1);
          _data.writeByte(value2);
          mRemote.transact(Stub.TRANSACTION_iso14443RATS, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData iso14443RequestA() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_iso14443RequestA, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData iso14443RequestB(byte value1, byte value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(value1);
          _data.writeByte(value2);
          mRemote.transact(Stub.TRANSACTION_iso14443RequestB, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData iso14443WakeUpA() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_iso14443WakeUpA, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData iso14443WakeUpB(byte value1, byte value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(value1);
          _data.writeByte(value2);
          mRemote.transact(Stub.TRANSACTION_iso14443WakeUpB, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData iso14443ExchangeAPDU(byte[] apdu) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(apdu);
          mRemote.transact(Stub.TRANSACTION_iso14443ExchangeAPDU, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData rawTransceive(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_rawTransceive, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData transceive(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_transceive, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData mifareClassicRead(byte block) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(block);
          mRemote.transact(Stub.TRANSACTION_mifareClassicRead, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData mifareClassicReadValueBlock(byte block) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(block);
          mRemote.transact(Stub.TRANSACTION_mifareClassicReadValueBlock, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ResponseData mifareULRead(byte page) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ResponseData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(page);
          mRemote.transact(Stub.TRANSACTION_mifareULRead, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ResponseData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ISO14443Select iso14443Select(byte[] uid, byte level) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ISO14443Select _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(uid);
          _data.writeByte(level);
          mRemote.transact(Stub.TRANSACTION_iso14443Select, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? ISO14443Select.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareClassicAuthentication(byte type, byte block, byte[] key, byte[] uid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(type);
          _data.writeByte(block);
          _data.writeByteArray(key);
          _data.writeByteArray(uid);
          mRemote.transact(Stub.TRANSACTION_mifareClassicAuthentication, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareClassicCopyValueBlock(byte source, byte target) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(source);
          _data.writeByte(target);
          mRemote.transact(Stub.TRANSACTION_mifareClassicCopyValueBlock, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareClassicDecreaseValueBlock(byte block, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(block);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_mifareClassicDecreaseValueBlock, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareClassicIncreaseValueBlock(byte block, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(block);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_mifareClassicIncreaseValueBlock, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareClassicDecrement(byte block, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(block);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_mifareClassicDecrement, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareClassicIncrement(byte block, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(block);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_mifareClassicIncrement, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareClassicWrite(byte block, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(block);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_mifareClassicWrite, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareClassicWriteValueBlock(byte block, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(block);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_mifareClassicWriteValueBlock, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareClassicRestore(byte block) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(block);
          mRemote.transact(Stub.TRANSACTION_mifareClassicRestore, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareClassicTransfer(byte block) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(block);
          mRemote.transact(Stub.TRANSACTION_mifareClassicTransfer, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mifareULWrite(byte page, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(page);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_mifareULWrite, _data, _reply, 0);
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
    static final int TRANSACTION_EBCardCommand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_EBCardInitialize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_EBCardLoad = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_EBCardPurchase = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_EBCardRead = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_EBCardSystemInformation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_EBCardFinalize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_isInitialize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_checkNFCCard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_clearTorn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_clearTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_deInitialize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_nfcOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_nfcOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_stopTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_verifyToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_getDataObject = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_getDebugLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_getErrorIndication = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_getKernelChecksum = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_getKernelVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_getSDKVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_getTag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_getTransactionResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_init = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_initialize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_onlineProcess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_setEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_startTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_setCustomerIdetification = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_setTimeout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_getTimeout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_addCAPK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_deleteCAPK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_clearCAPK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_getCAPKCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_getCAPK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_addExceptPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    static final int TRANSACTION_deleteExceptPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_clearExceptPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_getExceptPANCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_getExceptPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_addRevocation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
    static final int TRANSACTION_deleteRevocation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
    static final int TRANSACTION_clearRevocation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
    static final int TRANSACTION_getRevocationCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
    static final int TRANSACTION_getRevocation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
    static final int TRANSACTION_setConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
    static final int TRANSACTION_getConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
    static final int TRANSACTION_resetConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
    static final int TRANSACTION_setTLVList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
    static final int TRANSACTION_getTLVList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
    static final int TRANSACTION_removeTLVList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
    static final int TRANSACTION_parseTLVListToBytes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
    static final int TRANSACTION_parseBytesToTLVList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
    static final int TRANSACTION_findTLVList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
    static final int TRANSACTION_activate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
    static final int TRANSACTION_deActivate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
    static final int TRANSACTION_deInitializeL1 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 58);
    static final int TRANSACTION_fieldOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 59);
    static final int TRANSACTION_fieldOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 60);
    static final int TRANSACTION_fieldReset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 61);
    static final int TRANSACTION_initializeL1 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 62);
    static final int TRANSACTION_iso14443Deselect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 63);
    static final int TRANSACTION_iso14443HaltA = (android.os.IBinder.FIRST_CALL_TRANSACTION + 64);
    static final int TRANSACTION_iso14443HaltB = (android.os.IBinder.FIRST_CALL_TRANSACTION + 65);
    static final int TRANSACTION_removal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 66);
    static final int TRANSACTION_removalExt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 67);
    static final int TRANSACTION_poll = (android.os.IBinder.FIRST_CALL_TRANSACTION + 68);
    static final int TRANSACTION_playBuzzer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 69);
    static final int TRANSACTION_setTagType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 70);
    static final int TRANSACTION_iso14443PPSR = (android.os.IBinder.FIRST_CALL_TRANSACTION + 71);
    static final int TRANSACTION_iso14443Attrib = (android.os.IBinder.FIRST_CALL_TRANSACTION + 72);
    static final int TRANSACTION_iso14443Anticollision = (android.os.IBinder.FIRST_CALL_TRANSACTION + 73);
    static final int TRANSACTION_iso14443RATS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 74);
    static final int TRANSACTION_iso14443RequestA = (android.os.IBinder.FIRST_CALL_TRANSACTION + 75);
    static final int TRANSACTION_iso14443RequestB = (android.os.IBinder.FIRST_CALL_TRANSACTION + 76);
    static final int TRANSACTION_iso14443WakeUpA = (android.os.IBinder.FIRST_CALL_TRANSACTION + 77);
    static final int TRANSACTION_iso14443WakeUpB = (android.os.IBinder.FIRST_CALL_TRANSACTION + 78);
    static final int TRANSACTION_iso14443ExchangeAPDU = (android.os.IBinder.FIRST_CALL_TRANSACTION + 79);
    static final int TRANSACTION_rawTransceive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 80);
    static final int TRANSACTION_transceive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 81);
    static final int TRANSACTION_mifareClassicRead = (android.os.IBinder.FIRST_CALL_TRANSACTION + 82);
    static final int TRANSACTION_mifareClassicReadValueBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 83);
    static final int TRANSACTION_mifareULRead = (android.os.IBinder.FIRST_CALL_TRANSACTION + 84);
    static final int TRANSACTION_iso14443Select = (android.os.IBinder.FIRST_CALL_TRANSACTION + 85);
    static final int TRANSACTION_mifareClassicAuthentication = (android.os.IBinder.FIRST_CALL_TRANSACTION + 86);
    static final int TRANSACTION_mifareClassicCopyValueBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 87);
    static final int TRANSACTION_mifareClassicDecreaseValueBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 88);
    static final int TRANSACTION_mifareClassicIncreaseValueBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 89);
    static final int TRANSACTION_mifareClassicDecrement = (android.os.IBinder.FIRST_CALL_TRANSACTION + 90);
    static final int TRANSACTION_mifareClassicIncrement = (android.os.IBinder.FIRST_CALL_TRANSACTION + 91);
    static final int TRANSACTION_mifareClassicWrite = (android.os.IBinder.FIRST_CALL_TRANSACTION + 92);
    static final int TRANSACTION_mifareClassicWriteValueBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 93);
    static final int TRANSACTION_mifareClassicRestore = (android.os.IBinder.FIRST_CALL_TRANSACTION + 94);
    static final int TRANSACTION_mifareClassicTransfer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 95);
    static final int TRANSACTION_mifareULWrite = (android.os.IBinder.FIRST_CALL_TRANSACTION + 96);
  }
  public ReaderCmdResult EBCardCommand(byte[] command) throws android.os.RemoteException;
  public ReaderCmdResult EBCardInitialize(int value1, int value2) throws android.os.RemoteException;
  public ReaderCmdResult EBCardLoad(int value, byte[] data) throws android.os.RemoteException;
  public ReaderCmdResult EBCardPurchase(int value, byte[] data) throws android.os.RemoteException;
  public ReaderCmdResult EBCardRead(int value) throws android.os.RemoteException;
  public ReaderCmdResult EBCardSystemInformation(int value1, int value2) throws android.os.RemoteException;
  public void EBCardFinalize() throws android.os.RemoteException;
  public int isInitialize() throws android.os.RemoteException;
  public int checkNFCCard() throws android.os.RemoteException;
  public int clearTorn() throws android.os.RemoteException;
  public int clearTransaction() throws android.os.RemoteException;
  public int deInitialize() throws android.os.RemoteException;
  public int nfcOff() throws android.os.RemoteException;
  public int nfcOn() throws android.os.RemoteException;
  public int stopTransaction() throws android.os.RemoteException;
  public int verifyToken(String token) throws android.os.RemoteException;
  public DataObject getDataObject(byte type, long tag, int value) throws android.os.RemoteException;
  public DebugLog getDebugLog(byte type) throws android.os.RemoteException;
  public ErrorIndication getErrorIndication() throws android.os.RemoteException;
  public byte[] getKernelChecksum(byte kernel) throws android.os.RemoteException;
  public byte[] getKernelVersion(byte kernel) throws android.os.RemoteException;
  public byte[] getSDKVersion() throws android.os.RemoteException;
  public byte[] getTag(int tag) throws android.os.RemoteException;
  public byte[] getTransactionResult(byte type) throws android.os.RemoteException;
  public int init(BBEMV_CL_CALLBACK callback, StateCallback stateCallback, IBinder binder) throws android.os.RemoteException;
  public int initialize(IPaymentNfcCallback callback, IBinder binder) throws android.os.RemoteException;
  public int onlineProcess(byte result, byte[] value1, byte[] value2) throws android.os.RemoteException;
  public int setEvent(INfcEventCallback callback) throws android.os.RemoteException;
  public int startTransaction(byte type, long amount, long otherAmount, int value) throws android.os.RemoteException;
  public int setCustomerIdetification(int value) throws android.os.RemoteException;
  public int setTimeout(int timeout) throws android.os.RemoteException;
  public TimeoutData getTimeout() throws android.os.RemoteException;
  public int addCAPK(CAPK capk) throws android.os.RemoteException;
  public int deleteCAPK(byte[] rid, int index) throws android.os.RemoteException;
  public int clearCAPK() throws android.os.RemoteException;
  public CountData getCAPKCount() throws android.os.RemoteException;
  public CAPK getCAPK(int index) throws android.os.RemoteException;
  public int addExceptPAN(ExceptPAN pan) throws android.os.RemoteException;
  public int deleteExceptPAN(byte[] pan, int seq) throws android.os.RemoteException;
  public int clearExceptPAN() throws android.os.RemoteException;
  public CountData getExceptPANCount() throws android.os.RemoteException;
  public ExceptPAN getExceptPAN(int index) throws android.os.RemoteException;
  public int addRevocation(Revocation revocation) throws android.os.RemoteException;
  public int deleteRevocation(byte[] rid, int index, byte[] serial) throws android.os.RemoteException;
  public int clearRevocation() throws android.os.RemoteException;
  public CountData getRevocationCount() throws android.os.RemoteException;
  public Revocation getRevocation(int index) throws android.os.RemoteException;
  public int setConfig(byte type, long tag, byte[] value) throws android.os.RemoteException;
  public byte[] getConfig(byte type, long tag) throws android.os.RemoteException;
  public int resetConfig(byte type) throws android.os.RemoteException;
  public int setTLVList(byte type, TLVList list) throws android.os.RemoteException;
  public TLVList getTLVList(byte type, TLVList list) throws android.os.RemoteException;
  public int removeTLVList(byte type, TLVList list) throws android.os.RemoteException;
  public byte[] parseTLVListToBytes(TLVList list) throws android.os.RemoteException;
  public TLVList parseBytesToTLVList(byte[] data) throws android.os.RemoteException;
  public byte[] findTLVList(TLVList list, long tag) throws android.os.RemoteException;
  public ActivateResult activate(int value) throws android.os.RemoteException;
  public int deActivate() throws android.os.RemoteException;
  public int deInitializeL1() throws android.os.RemoteException;
  public int fieldOff() throws android.os.RemoteException;
  public int fieldOn() throws android.os.RemoteException;
  public int fieldReset() throws android.os.RemoteException;
  public int initializeL1() throws android.os.RemoteException;
  public int iso14443Deselect() throws android.os.RemoteException;
  public int iso14443HaltA() throws android.os.RemoteException;
  public int iso14443HaltB() throws android.os.RemoteException;
  public int removal() throws android.os.RemoteException;
  public int removalExt(int value) throws android.os.RemoteException;
  public int poll(int value) throws android.os.RemoteException;
  public int playBuzzer(int value) throws android.os.RemoteException;
  public int setTagType(byte type) throws android.os.RemoteException;
  public int iso14443PPSR(byte value1, byte value2) throws android.os.RemoteException;
  public int iso14443Attrib(byte[] pupi, byte value1, byte value2, byte value3, byte value4) throws android.os.RemoteException;
  public ResponseData iso14443Anticollision(byte level) throws android.os.RemoteException;
  public ResponseData iso14443RATS(byte value1, byte value2) throws android.os.RemoteException;
  public ResponseData iso14443RequestA() throws android.os.RemoteException;
  public ResponseData iso14443RequestB(byte value1, byte value2) throws android.os.RemoteException;
  public ResponseData iso14443WakeUpA() throws android.os.RemoteException;
  public ResponseData iso14443WakeUpB(byte value1, byte value2) throws android.os.RemoteException;
  public ResponseData iso14443ExchangeAPDU(byte[] apdu) throws android.os.RemoteException;
  public ResponseData rawTransceive(byte[] data) throws android.os.RemoteException;
  public ResponseData transceive(byte[] data) throws android.os.RemoteException;
  public ResponseData mifareClassicRead(byte block) throws android.os.RemoteException;
  public ResponseData mifareClassicReadValueBlock(byte block) throws android.os.RemoteException;
  public ResponseData mifareULRead(byte page) throws android.os.RemoteException;
  public ISO14443Select iso14443Select(byte[] uid, byte level) throws android.os.RemoteException;
  public int mifareClassicAuthentication(byte type, byte block, byte[] key, byte[] uid) throws android.os.RemoteException;
  public int mifareClassicCopyValueBlock(byte source, byte target) throws android.os.RemoteException;
  public int mifareClassicDecreaseValueBlock(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicIncreaseValueBlock(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicDecrement(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicIncrement(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicWrite(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicWriteValueBlock(byte block, byte[] value) throws android.os.RemoteException;
  public int mifareClassicRestore(byte block) throws android.os.RemoteException;
  public int mifareClassicTransfer(byte block) throws android.os.RemoteException;
  public int mifareULWrite(byte page, byte[] value) throws android.os.RemoteException;
}
