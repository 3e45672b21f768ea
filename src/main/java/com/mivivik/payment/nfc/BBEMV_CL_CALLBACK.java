/*
 * Callback contract for the contactless EMV kernel over Binder, split into a Stub that receives
 * calls and a Proxy that sends them. A caller turns an IBinder into this interface with
 * asInterface. It gets the object directly when it lives in the same process, otherwise a Proxy.
 * Each Proxy method writes the interface token and its arguments into a Parcel, sends them with
 * its transaction code, then reads back any exception and the result. Stub.onTransact checks the
 * token, reads the arguments in the same order, calls the subclass's implementation and writes the
 * reply. Codes and argument order must stay identical on both ends.
 */
package com.mivivik.payment.nfc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback interface for the contactless EMV kernel.
 */
public interface BBEMV_CL_CALLBACK extends IInterface {

    void cbLog(int iLogLevel, String pszLog) throws android.os.RemoteException;
    int cbOutcomeReceived(int iResult, byte bStart, byte[] paramBuf) throws android.os.RemoteException;
    byte[] cbReceiveDET() throws android.os.RemoteException;
    int cbSendDEK(byte[] paramBuf) throws android.os.RemoteException;
    int cbUIRequestReceived(byte[] paramBuf) throws android.os.RemoteException;


    public static abstract class Stub extends Binder implements BBEMV_CL_CALLBACK {
        private static final String DESCRIPTOR = "com.mivivik.payment.nfc.BBEMV_CL_CALLBACK";
        /**
         * Transaction codes are not numbered in declaration order; both Stub and Proxy use these
         * constants, so a peer built with different values would dispatch to the wrong callback.
         */
        static final int TRANSACTION_cbLog = 3;
        static final int TRANSACTION_cbOutcomeReceived = 1;
        static final int TRANSACTION_cbReceiveDET = 5;
        static final int TRANSACTION_cbSendDEK = 4;
        static final int TRANSACTION_cbUIRequestReceived = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it without marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        public static BBEMV_CL_CALLBACK asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy wrapping nothing.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof BBEMV_CL_CALLBACK) {
                return (BBEMV_CL_CALLBACK) iin;
            }
            // No local object under this descriptor means a remote binder, so calls are wrapped in
            // a Proxy that marshals them.
            return new BBEMV_CL_CALLBACK.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's interface query is answered with the descriptor string, with no
                // token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_cbOutcomeReceived:
                    // enforceInterface throws SecurityException when the caller's token is not
                    // this descriptor, so mismatched clients never reach the callback.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the int, byte and byte array are
                    // read in the same order the Proxy wrote them.
                    int res = cbOutcomeReceived(data.readInt(), data.readByte(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(res);
                    return true;
                case TRANSACTION_cbUIRequestReceived:
                    data.enforceInterface(DESCRIPTOR);
                    int resCUIRR = cbUIRequestReceived(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(resCUIRR);
                    return true;
                case TRANSACTION_cbLog:
                    data.enforceInterface(DESCRIPTOR);
                    // cbLog has no return value, so the reply carries only the no-exception marker
                    // and the Proxy reads nothing more.
                    cbLog(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_cbSendDEK:
                    data.enforceInterface(DESCRIPTOR);
                    int resCSD = cbSendDEK(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(resCSD);
                    return true;
                case TRANSACTION_cbReceiveDET:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] resCRD = cbReceiveDET();
                    reply.writeNoException();
                    // A null array from the implementation is written as null and reaches the
                    // Proxy's createByteArray as null.
                    reply.writeByteArray(resCRD);
                    return true;
            }
            // Any other code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side used when the callback lives in another process; it holds only the remote
         * binder.
         */
        private static class Proxy implements BBEMV_CL_CALLBACK {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public int cbOutcomeReceived(int iResult, byte bStart, byte[] paramBuf) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iResult);
                    _data.writeByte(bStart);
                    _data.writeByteArray(paramBuf);
                    // Flags 0 makes this a synchronous call that blocks until the remote
                    // onTransact has written the reply.
                    this.mRemote.transact(Stub.TRANSACTION_cbOutcomeReceived, _data, _reply, 0);
                    // Rethrows an exception written by the remote side before trying to read a
                    // result that would not be there.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int cbUIRequestReceived(byte[] paramBuf) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeByteArray(paramBuf);
                    this.mRemote.transact(Stub.TRANSACTION_cbUIRequestReceived, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void cbLog(int iLogLevel, String pszLog) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iLogLevel);
                    _data.writeString(pszLog);
                    this.mRemote.transact(Stub.TRANSACTION_cbLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int cbSendDEK(byte[] paramBuf) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeByteArray(paramBuf);
                    this.mRemote.transact(Stub.TRANSACTION_cbSendDEK, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] cbReceiveDET() throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_cbReceiveDET, _data, _reply, 0);
                    _reply.readException();
                    // Mirrors the Stub's writeByteArray; a null written there comes back as null.
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
