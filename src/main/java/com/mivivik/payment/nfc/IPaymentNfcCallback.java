/*
 * Binder IPC contract for an NFC payment callback, which lets one process send log lines, UI
 * requests, printed messages and byte arrays to another. Callers pass an IBinder to
 * Stub.asInterface and get back either the local object or a Proxy around the binder. Proxy writes
 * the interface token and the arguments into a Parcel and sends them with a numeric code. On the
 * receiving side, Stub.onTransact checks the token, reads the arguments in the same order, calls
 * the implementation and writes the status and then the result.
 */
package com.mivivik.payment.nfc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPaymentNfcCallback extends IInterface {
    void cbLog(int level, String message) throws RemoteException;

    byte[] cbReceiveDET() throws RemoteException;

    int cbSendDEK(byte[] data) throws RemoteException;

    int cbUIRequestReceived(byte[] data) throws RemoteException;

    int fnPrintMessage(byte message) throws RemoteException;

    /**
     * Implementations extend Stub and supply the five methods, and the Stub itself is the IBinder
     * handed to other processes.
     */
    abstract class Stub extends Binder implements IPaymentNfcCallback {
        /**
         * Every request begins with this token and enforceInterface checks it, so both processes
         * must use this exact string.
         */
        private static final String DESCRIPTOR = "com.mivivik.payment.nfc.IPaymentNfcCallback";
        /**
         * The same numbers appear as literals in onTransact and in each Proxy method; for example,
         * 5 is cbReceiveDET on both sides.
         */
        static final int TRANSACTION_cbLog = 3;
        static final int TRANSACTION_cbReceiveDET = 5;
        static final int TRANSACTION_cbSendDEK = 4;
        static final int TRANSACTION_cbUIRequestReceived = 2;
        static final int TRANSACTION_fnPrintMessage = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface returns it when the
            // caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself for a binder in the same process, and
         * a new Proxy otherwise, so callers don't need to know where the callback is implemented.
         */
        public static IPaymentNfcCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IPaymentNfcCallback)) {
                return new Proxy(obj);
            }
            return (IPaymentNfcCallback) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the code through nested tests: 1 is fnPrintMessage, 2 is
         * cbUIRequestReceived, 3 is cbLog, 4 is cbSendDEK and 5 is cbReceiveDET; any other code
         * goes to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                // 1598968902 is IBinder.INTERFACE_TRANSACTION, the descriptor
                                // query, which is answered without a token check.
                                if (code != 1598968902) {
                                    return super.onTransact(code, data, reply, flags);
                                }
                                reply.writeString(DESCRIPTOR);
                                return true;
                            }
                            // Throws SecurityException if the request was not written with this
                            // interface's token.
                            data.enforceInterface(DESCRIPTOR);
                            byte[] _result = cbReceiveDET();
                            // The status is written before the result because Proxy calls
                            // readException before it reads the value.
                            reply.writeNoException();
                            reply.writeByteArray(_result);
                            return true;
                        }
                        data.enforceInterface(DESCRIPTOR);
                        int _result2 = cbSendDEK(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(_result2);
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string to match the write order in Proxy.cbLog;
                    // if the two sides disagree, the parcel is misread.
                    cbLog(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                int _result3 = cbUIRequestReceived(data.createByteArray());
                reply.writeNoException();
                reply.writeInt(_result3);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            int _result4 = fnPrintMessage(data.readByte());
            reply.writeNoException();
            reply.writeInt(_result4);
            return true;
        }

        /**
         * Used when the implementation lives in another process; each method blocks in transact
         * until the other side replies.
         */
        private static class Proxy implements IPaymentNfcCallback {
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

            public int fnPrintMessage(byte message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeByte(message);
                    // Flags of 0 make this a two-way call, so the reply parcel is filled before
                    // transact returns.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the remote method reported, before the result is
                    // read.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int cbUIRequestReceived(byte[] uiRequestData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeByteArray(uiRequestData);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void cbLog(int result, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(result);
                    _data.writeString(msg);
                    this.mRemote.transact(3, _data, _reply, 0);
                    // cbLog returns nothing, but the reply is still read so that a remote
                    // exception reaches the caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int cbSendDEK(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeByteArray(data);
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public byte[] cbReceiveDET() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    // Returns null when the remote side wrote a null array.
                    return _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
