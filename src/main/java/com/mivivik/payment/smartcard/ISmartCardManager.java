package com.mivivik.payment.smartcard;

import android.os.IBinder;
import com.mivivik.payment.IAuthToken;
import com.mivivik.payment.nfc.data.TLVList;
import com.mivivik.payment.smartcard.data.AppItem;
import com.mivivik.payment.smartcard.data.CRLData;
import com.mivivik.payment.smartcard.data.FloorLimit;
import com.mivivik.payment.smartcard.data.PANData;
import com.mivivik.payment.smartcard.data.SmartCardData;
import com.mivivik.payment.smartcard.data.SmartCardStatus;

/**
 * The smart-card (contact EMV) service the device registers as "bluebird_smartcard".
 * Hand-written in the form of the generated AIDL code; Stub and Proxy must keep the same
 * transaction codes.
 */
public interface ISmartCardManager extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.mivivik.payment.smartcard.ISmartCardManager
  {
    private static final java.lang.String DESCRIPTOR = "com.mivivik.payment.smartcard.ISmartCardManager";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.mivivik.payment.smartcard.ISmartCardManager interface,
     * generating a proxy if needed.
     */
    public static com.mivivik.payment.smartcard.ISmartCardManager asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.mivivik.payment.smartcard.ISmartCardManager))) {
        return ((com.mivivik.payment.smartcard.ISmartCardManager)iin);
      }
      return new com.mivivik.payment.smartcard.ISmartCardManager.Stub.Proxy(obj);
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
        case TRANSACTION_appDefaultProcessing:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          this.appDefaultProcessing(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_appSel:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.appSel(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_applicationActionAnalysis:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          this.applicationActionAnalysis(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_attendantForcedAcceptance:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _result = this.attendantForcedAcceptance(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_cardAuth:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _result = this.cardAuth(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_cardholderVerify:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _result = this.cardholderVerify(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearContactTransaction:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _result = this.clearContactTransaction(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getErrorCode:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _result = this.getErrorCode(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_procRestriction:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _result = this.procRestriction(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_procTrans:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _result = this.procTrans(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_readAppData:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _result = this.readAppData(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_stopTransaction:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _result = this.stopTransaction(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_termRiskManage:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _result = this.termRiskManage(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearTransaction:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          this.clearTransaction(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_deInitContact:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          IBinder _arg1;
          _arg1 = data.readStrongBinder();
          int _result = this.deInitContact(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getContactTag:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          byte[] _result = this.getContactTag(_arg0, _arg1);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getTag:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          byte[] _result = this.getTag(_arg0, _arg1);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getDataObjects:
        {
          data.enforceInterface(descriptor);
          int[] _arg0;
          _arg0 = data.createIntArray();
          TLVList _result = this.getDataObjects(_arg0);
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
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          byte[] _result = this.getIssuerScriptResult(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_selectedApp:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          byte[] _result = this.selectedApp(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getSelectedAppConf:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          byte[] _result = this.getSelectedAppConf(_arg0, _arg1);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getSelectedAppFloorLimit:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          FloorLimit _result = this.getSelectedAppFloorLimit(_arg0);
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
        case TRANSACTION_getStdMsg:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          String[] _result = this.getStdMsg(_arg0);
          reply.writeNoException();
          reply.writeStringArray(_result);
          return true;
        }
        case TRANSACTION_getVersion:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          String _result = this.getVersion(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_init:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          IBBEmvCallbacks _arg1;
          _arg1 = IBBEmvCallbacks.Stub.asInterface(data.readStrongBinder());
          IBinder _arg2;
          _arg2 = data.readStrongBinder();
          boolean _result = this.init(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_initContact:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          IBBICCallbacks _arg1;
          _arg1 = IBBICCallbacks.Stub.asInterface(data.readStrongBinder());
          IBinder _arg2;
          _arg2 = data.readStrongBinder();
          int _result = this.initContact(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_initTransaction:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          byte _arg1;
          _arg1 = data.readByte();
          int _result = this.initTransaction(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_startTransaction:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          byte _arg1;
          _arg1 = data.readByte();
          int _result = this.startTransaction(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_postProcess:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.postProcess(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_registerBypassListener:
        {
          data.enforceInterface(descriptor);
          IBypassListener _arg0;
          _arg0 = IBypassListener.Stub.asInterface(data.readStrongBinder());
          this.registerBypassListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setEvent:
        {
          data.enforceInterface(descriptor);
          ISmartCardCallBack _arg0;
          _arg0 = ISmartCardCallBack.Stub.asInterface(data.readStrongBinder());
          int _result = this.setEvent(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setSelectedAppConf:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          boolean _result = this.setSelectedAppConf(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setSelectedAppFloorLimit:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          boolean _result = this.setSelectedAppFloorLimit(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setTag:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          int _result = this.setTag(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setTraceMsg:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          ITraceMessage _arg1;
          _arg1 = ITraceMessage.Stub.asInterface(data.readStrongBinder());
          this.setTraceMsg(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_selectConfiguration:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          boolean _result = this.selectConfiguration(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setCountryCode:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          boolean _result = this.setCountryCode(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setCurrencyCode:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          boolean _result = this.setCurrencyCode(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_enableOnlinePIN:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          boolean _result = this.enableOnlinePIN(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setTerminalConf:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          boolean _result = this.setTerminalConf(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getTerminalConf:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          byte[] _result = this.getTerminalConf(_arg0, _arg1);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_addAppItem:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          AppItem _arg1;
          _arg1 = ((0!=data.readInt())) ? AppItem.CREATOR.createFromParcel(data) : null;
          int _result = this.addAppItem(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearAIDs:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.clearAIDs(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_clearCRL:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          this.clearCRL(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addCRL:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          CRLData _arg1;
          _arg1 = ((0!=data.readInt())) ? CRLData.CREATOR.createFromParcel(data) : null;
          boolean _result = this.addCRL(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_removeCRL:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          CRLData _arg1;
          _arg1 = ((0!=data.readInt())) ? CRLData.CREATOR.createFromParcel(data) : null;
          boolean _result = this.removeCRL(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getFirstCRL:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          CRLData _result = this.getFirstCRL(_arg0);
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
        case TRANSACTION_getNextCRL:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          CRLData _result = this.getNextCRL(_arg0);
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
        case TRANSACTION_addExPAN:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          byte[] _arg1;
          _arg1 = data.createByteArray();
          byte _arg2;
          _arg2 = data.readByte();
          int _result = this.addExPAN(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_removeExPAN:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          byte[] _arg1;
          _arg1 = data.createByteArray();
          byte _arg2;
          _arg2 = data.readByte();
          int _result = this.removeExPAN(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearExPANList:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          this.clearExPANList(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_checkExPANList:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          byte[] _arg1;
          _arg1 = data.createByteArray();
          byte _arg2;
          _arg2 = data.readByte();
          boolean _result = this.checkExPANList(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getFirstExPAN:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          PANData _result = this.getFirstExPAN(_arg0);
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
        case TRANSACTION_getNextExPAN:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          PANData _result = this.getNextExPAN(_arg0);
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
        case TRANSACTION_setCallbackBeforeGPO:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          ISmartCardCallBack _arg1;
          _arg1 = ISmartCardCallBack.Stub.asInterface(data.readStrongBinder());
          this.setCallbackBeforeGPO(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setCallbackBefore1stGAC:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          ISmartCardCallBack _arg1;
          _arg1 = ISmartCardCallBack.Stub.asInterface(data.readStrongBinder());
          this.setCallbackBefore1stGAC(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setCallbackBefore2ndGAC:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          ISmartCardCallBack _arg1;
          _arg1 = ISmartCardCallBack.Stub.asInterface(data.readStrongBinder());
          this.setCallbackBefore2ndGAC(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setCallbackAfter2ndGAC:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          ISmartCardCallBack _arg1;
          _arg1 = ISmartCardCallBack.Stub.asInterface(data.readStrongBinder());
          this.setCallbackAfter2ndGAC(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getChecksum:
        {
          data.enforceInterface(descriptor);
          IAuthToken _arg0;
          _arg0 = IAuthToken.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          SmartCardData _result = this.getChecksum(_arg0, _arg1);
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
        case TRANSACTION_initializeL1:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.initializeL1(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deInitializeL1:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.deInitializeL1(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_powerDown:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.powerDown(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getStatus:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          SmartCardStatus _result = this.getStatus(_arg0);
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
        case TRANSACTION_powerUp:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          SmartCardData _result = this.powerUp(_arg0);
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
        case TRANSACTION_transmit:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          SmartCardData _result = this.transmit(_arg0, _arg1);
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
    private static class Proxy implements com.mivivik.payment.smartcard.ISmartCardManager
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
      @Override public void appDefaultProcessing(IAuthToken token, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_appDefaultProcessing, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int appSel(IAuthToken token, int value1, int value2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(value1);
          _data.writeInt(value2);
          mRemote.transact(Stub.TRANSACTION_appSel, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void applicationActionAnalysis(IAuthToken token, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_applicationActionAnalysis, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int attendantForcedAcceptance(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_attendantForcedAcceptance, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int cardAuth(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_cardAuth, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int cardholderVerify(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_cardholderVerify, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int clearContactTransaction(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_clearContactTransaction, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getErrorCode(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_getErrorCode, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int procRestriction(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_procRestriction, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int procTrans(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_procTrans, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int readAppData(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_readAppData, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int stopTransaction(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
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
      @Override public int termRiskManage(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_termRiskManage, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void clearTransaction(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_clearTransaction, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int deInitContact(IAuthToken token, IBinder binder) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeStrongBinder(binder);
          mRemote.transact(Stub.TRANSACTION_deInitContact, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getContactTag(IAuthToken token, int tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(tag);
          mRemote.transact(Stub.TRANSACTION_getContactTag, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getTag(IAuthToken token, int tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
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
      @Override public TLVList getDataObjects(int[] tags) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        TLVList _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeIntArray(tags);
          mRemote.transact(Stub.TRANSACTION_getDataObjects, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? TLVList.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getIssuerScriptResult(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_getIssuerScriptResult, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] selectedApp(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_selectedApp, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getSelectedAppConf(IAuthToken token, int id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(id);
          mRemote.transact(Stub.TRANSACTION_getSelectedAppConf, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public FloorLimit getSelectedAppFloorLimit(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        FloorLimit _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_getSelectedAppFloorLimit, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? FloorLimit.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String[] getStdMsg(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_getStdMsg, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createStringArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getVersion(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean init(IAuthToken token, IBBEmvCallbacks callbacks, IBinder binder) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeStrongBinder((((callbacks!=null))?(callbacks.asBinder()):(null)));
          _data.writeStrongBinder(binder);
          mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int initContact(IAuthToken token, IBBICCallbacks callbacks, IBinder binder) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeStrongBinder((((callbacks!=null))?(callbacks.asBinder()):(null)));
          _data.writeStrongBinder(binder);
          mRemote.transact(Stub.TRANSACTION_initContact, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int initTransaction(IAuthToken token, byte value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeByte(value);
          mRemote.transact(Stub.TRANSACTION_initTransaction, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int startTransaction(IAuthToken token, byte value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeByte(value);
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
      @Override public int postProcess(IAuthToken token, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_postProcess, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void registerBypassListener(IBypassListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_registerBypassListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int setEvent(ISmartCardCallBack callback) throws android.os.RemoteException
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
      @Override public boolean setSelectedAppConf(IAuthToken token, int id, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(id);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_setSelectedAppConf, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean setSelectedAppFloorLimit(IAuthToken token, int value1, int value2, int value3, int value4) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(value1);
          _data.writeInt(value2);
          _data.writeInt(value3);
          _data.writeInt(value4);
          mRemote.transact(Stub.TRANSACTION_setSelectedAppFloorLimit, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setTag(IAuthToken token, int tag, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(tag);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_setTag, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setTraceMsg(IAuthToken token, ITraceMessage traceMessage) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeStrongBinder((((traceMessage!=null))?(traceMessage.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_setTraceMsg, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean selectConfiguration(IAuthToken token, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_selectConfiguration, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean setCountryCode(IAuthToken token, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_setCountryCode, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean setCurrencyCode(IAuthToken token, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_setCurrencyCode, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean enableOnlinePIN(IAuthToken token, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_enableOnlinePIN, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean setTerminalConf(IAuthToken token, int id, byte[] value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(id);
          _data.writeByteArray(value);
          mRemote.transact(Stub.TRANSACTION_setTerminalConf, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getTerminalConf(IAuthToken token, int id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(id);
          mRemote.transact(Stub.TRANSACTION_getTerminalConf, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int addAppItem(IAuthToken token, AppItem item) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          if ((item!=null)) {
            _data.writeInt(1);
            item.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_addAppItem, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean clearAIDs(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_clearAIDs, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void clearCRL(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_clearCRL, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean addCRL(IAuthToken token, CRLData crl) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          if ((crl!=null)) {
            _data.writeInt(1);
            crl.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_addCRL, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean removeCRL(IAuthToken token, CRLData crl) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          if ((crl!=null)) {
            _data.writeInt(1);
            crl.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_removeCRL, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public CRLData getFirstCRL(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        CRLData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_getFirstCRL, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? CRLData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public CRLData getNextCRL(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        CRLData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_getNextCRL, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? CRLData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int addExPAN(IAuthToken token, byte[] pan, byte seq) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeByteArray(pan);
          _data.writeByte(seq);
          mRemote.transact(Stub.TRANSACTION_addExPAN, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int removeExPAN(IAuthToken token, byte[] pan, byte seq) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeByteArray(pan);
          _data.writeByte(seq);
          mRemote.transact(Stub.TRANSACTION_removeExPAN, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void clearExPANList(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_clearExPANList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean checkExPANList(IAuthToken token, byte[] pan, byte seq) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeByteArray(pan);
          _data.writeByte(seq);
          mRemote.transact(Stub.TRANSACTION_checkExPANList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt()!=0;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public PANData getFirstExPAN(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        PANData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_getFirstExPAN, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? PANData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public PANData getNextExPAN(IAuthToken token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        PANData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_getNextExPAN, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? PANData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setCallbackBeforeGPO(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_setCallbackBeforeGPO, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setCallbackBefore1stGAC(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_setCallbackBefore1stGAC, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setCallbackBefore2ndGAC(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_setCallbackBefore2ndGAC, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setCallbackAfter2ndGAC(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_setCallbackAfter2ndGAC, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public SmartCardData getChecksum(IAuthToken token, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SmartCardData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((token!=null))?(token.asBinder()):(null)));
          _data.writeInt(value);
          mRemote.transact(Stub.TRANSACTION_getChecksum, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? SmartCardData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int initializeL1(int slot) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slot);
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
      @Override public int deInitializeL1(int slot) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slot);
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
      @Override public int powerDown(int slot) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slot);
          mRemote.transact(Stub.TRANSACTION_powerDown, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public SmartCardStatus getStatus(int slot) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SmartCardStatus _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slot);
          mRemote.transact(Stub.TRANSACTION_getStatus, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? SmartCardStatus.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public SmartCardData powerUp(int slot) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SmartCardData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slot);
          mRemote.transact(Stub.TRANSACTION_powerUp, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? SmartCardData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public SmartCardData transmit(int slot, byte[] apdu) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SmartCardData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slot);
          _data.writeByteArray(apdu);
          mRemote.transact(Stub.TRANSACTION_transmit, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt())) ? SmartCardData.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    static final int TRANSACTION_appDefaultProcessing = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_appSel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_applicationActionAnalysis = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_attendantForcedAcceptance = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_cardAuth = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_cardholderVerify = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_clearContactTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getErrorCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_procRestriction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_procTrans = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_readAppData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_stopTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_termRiskManage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_clearTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_deInitContact = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_getContactTag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_getTag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_getDataObjects = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_getIssuerScriptResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_selectedApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_getSelectedAppConf = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_getSelectedAppFloorLimit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_getStdMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_getVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_init = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_initContact = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_initTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_startTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_postProcess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_registerBypassListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_setEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_setSelectedAppConf = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_setSelectedAppFloorLimit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_setTag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_setTraceMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_selectConfiguration = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_setCountryCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_setCurrencyCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    static final int TRANSACTION_enableOnlinePIN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_setTerminalConf = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_getTerminalConf = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_addAppItem = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_clearAIDs = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
    static final int TRANSACTION_clearCRL = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
    static final int TRANSACTION_addCRL = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
    static final int TRANSACTION_removeCRL = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
    static final int TRANSACTION_getFirstCRL = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
    static final int TRANSACTION_getNextCRL = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
    static final int TRANSACTION_addExPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
    static final int TRANSACTION_removeExPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
    static final int TRANSACTION_clearExPANList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
    static final int TRANSACTION_checkExPANList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
    static final int TRANSACTION_getFirstExPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
    static final int TRANSACTION_getNextExPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
    static final int TRANSACTION_setCallbackBeforeGPO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
    static final int TRANSACTION_setCallbackBefore1stGAC = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
    static final int TRANSACTION_setCallbackBefore2ndGAC = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
    static final int TRANSACTION_setCallbackAfter2ndGAC = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
    static final int TRANSACTION_getChecksum = (android.os.IBinder.FIRST_CALL_TRANSACTION + 58);
    static final int TRANSACTION_initializeL1 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 59);
    static final int TRANSACTION_deInitializeL1 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 60);
    static final int TRANSACTION_powerDown = (android.os.IBinder.FIRST_CALL_TRANSACTION + 61);
    static final int TRANSACTION_getStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 62);
    static final int TRANSACTION_powerUp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 63);
    static final int TRANSACTION_transmit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 64);
  }
  public void appDefaultProcessing(IAuthToken token, int value) throws android.os.RemoteException;
  public int appSel(IAuthToken token, int value1, int value2) throws android.os.RemoteException;
  public void applicationActionAnalysis(IAuthToken token, int value) throws android.os.RemoteException;
  public int attendantForcedAcceptance(IAuthToken token) throws android.os.RemoteException;
  public int cardAuth(IAuthToken token) throws android.os.RemoteException;
  public int cardholderVerify(IAuthToken token) throws android.os.RemoteException;
  public int clearContactTransaction(IAuthToken token) throws android.os.RemoteException;
  public int getErrorCode(IAuthToken token) throws android.os.RemoteException;
  public int procRestriction(IAuthToken token) throws android.os.RemoteException;
  public int procTrans(IAuthToken token) throws android.os.RemoteException;
  public int readAppData(IAuthToken token) throws android.os.RemoteException;
  public int stopTransaction(IAuthToken token) throws android.os.RemoteException;
  public int termRiskManage(IAuthToken token) throws android.os.RemoteException;
  public void clearTransaction(IAuthToken token) throws android.os.RemoteException;
  public int deInitContact(IAuthToken token, IBinder binder) throws android.os.RemoteException;
  public byte[] getContactTag(IAuthToken token, int tag) throws android.os.RemoteException;
  public byte[] getTag(IAuthToken token, int tag) throws android.os.RemoteException;
  public TLVList getDataObjects(int[] tags) throws android.os.RemoteException;
  public byte[] getIssuerScriptResult(IAuthToken token) throws android.os.RemoteException;
  public byte[] selectedApp(IAuthToken token) throws android.os.RemoteException;
  public byte[] getSelectedAppConf(IAuthToken token, int id) throws android.os.RemoteException;
  public FloorLimit getSelectedAppFloorLimit(IAuthToken token) throws android.os.RemoteException;
  public String[] getStdMsg(IAuthToken token) throws android.os.RemoteException;
  public String getVersion(IAuthToken token) throws android.os.RemoteException;
  public boolean init(IAuthToken token, IBBEmvCallbacks callbacks, IBinder binder) throws android.os.RemoteException;
  public int initContact(IAuthToken token, IBBICCallbacks callbacks, IBinder binder) throws android.os.RemoteException;
  public int initTransaction(IAuthToken token, byte value) throws android.os.RemoteException;
  public int startTransaction(IAuthToken token, byte value) throws android.os.RemoteException;
  public int postProcess(IAuthToken token, int value) throws android.os.RemoteException;
  public void registerBypassListener(IBypassListener listener) throws android.os.RemoteException;
  public int setEvent(ISmartCardCallBack callback) throws android.os.RemoteException;
  public boolean setSelectedAppConf(IAuthToken token, int id, byte[] value) throws android.os.RemoteException;
  public boolean setSelectedAppFloorLimit(IAuthToken token, int value1, int value2, int value3, int value4) throws android.os.RemoteException;
  public int setTag(IAuthToken token, int tag, byte[] value) throws android.os.RemoteException;
  public void setTraceMsg(IAuthToken token, ITraceMessage traceMessage) throws android.os.RemoteException;
  public boolean selectConfiguration(IAuthToken token, int value) throws android.os.RemoteException;
  public boolean setCountryCode(IAuthToken token, int value) throws android.os.RemoteException;
  public boolean setCurrencyCode(IAuthToken token, int value) throws android.os.RemoteException;
  public boolean enableOnlinePIN(IAuthToken token, int value) throws android.os.RemoteException;
  public boolean setTerminalConf(IAuthToken token, int id, byte[] value) throws android.os.RemoteException;
  public byte[] getTerminalConf(IAuthToken token, int id) throws android.os.RemoteException;
  public int addAppItem(IAuthToken token, AppItem item) throws android.os.RemoteException;
  public boolean clearAIDs(IAuthToken token) throws android.os.RemoteException;
  public void clearCRL(IAuthToken token) throws android.os.RemoteException;
  public boolean addCRL(IAuthToken token, CRLData crl) throws android.os.RemoteException;
  public boolean removeCRL(IAuthToken token, CRLData crl) throws android.os.RemoteException;
  public CRLData getFirstCRL(IAuthToken token) throws android.os.RemoteException;
  public CRLData getNextCRL(IAuthToken token) throws android.os.RemoteException;
  public int addExPAN(IAuthToken token, byte[] pan, byte seq) throws android.os.RemoteException;
  public int removeExPAN(IAuthToken token, byte[] pan, byte seq) throws android.os.RemoteException;
  public void clearExPANList(IAuthToken token) throws android.os.RemoteException;
  public boolean checkExPANList(IAuthToken token, byte[] pan, byte seq) throws android.os.RemoteException;
  public PANData getFirstExPAN(IAuthToken token) throws android.os.RemoteException;
  public PANData getNextExPAN(IAuthToken token) throws android.os.RemoteException;
  public void setCallbackBeforeGPO(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException;
  public void setCallbackBefore1stGAC(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException;
  public void setCallbackBefore2ndGAC(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException;
  public void setCallbackAfter2ndGAC(IAuthToken token, ISmartCardCallBack callback) throws android.os.RemoteException;
  public SmartCardData getChecksum(IAuthToken token, int value) throws android.os.RemoteException;
  public int initializeL1(int slot) throws android.os.RemoteException;
  public int deInitializeL1(int slot) throws android.os.RemoteException;
  public int powerDown(int slot) throws android.os.RemoteException;
  public SmartCardStatus getStatus(int slot) throws android.os.RemoteException;
  public SmartCardData powerUp(int slot) throws android.os.RemoteException;
  public SmartCardData transmit(int slot, byte[] apdu) throws android.os.RemoteException;
}
