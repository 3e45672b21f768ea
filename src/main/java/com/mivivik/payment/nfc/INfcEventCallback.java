/*
 * Single-method Binder callback through which NFC events reach a client, built from a Stub and a
 * Proxy. Code holding the remote binder calls fnNfcCallback(iType) on a Proxy. The Proxy writes
 * the interface token and iType, sends transaction code 1 and waits for the int reply. On the
 * receiving side, Stub.onTransact checks the token, reads iType, calls the subclass's
 * fnNfcCallback and writes its return value back.
 */
package com.mivivik.payment.nfc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback interface for NFC events.
 */
public interface INfcEventCallback extends IInterface {
    int fnNfcCallback(int iType) throws android.os.RemoteException;

    public static abstract class Stub extends Binder implements INfcEventCallback {
        private static final String DESCRIPTOR = "com.mivivik.payment.nfc.INfcEventCallback";
        static final int TRANSACTION_fnNfcCallback = 1;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface in the same process return this object
            // directly.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null; a same-process object is returned as itself; any other binder is
         * wrapped in a Proxy.
         */
        public static INfcEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof INfcEventCallback) {
                return (INfcEventCallback) iin;
            }
            return new INfcEventCallback.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // The framework's descriptor query is answered without a token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_fnNfcCallback:
                    // Throws SecurityException if the sender's interface token differs, so the
                    // callback never runs for a foreign caller.
                    data.enforceInterface(DESCRIPTOR);
                    int iType = data.readInt();
                    int result = fnNfcCallback(iType);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
            }
            // Unrecognised codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements INfcEventCallback {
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
            public int fnNfcCallback(int iType) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iType);
                    // Flags 0 is a synchronous call: the thread blocks until the implementation
                    // returns its int.
                    this.mRemote.transact(Stub.TRANSACTION_fnNfcCallback, _data, _reply, 0);
                    // A remote exception is rethrown here before the result int is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // Parcels go back to the pool in every case, including when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
