/*
 * Defines a Binder interface with one call, BBSetRFIDPower, which takes an int and returns an int,
 * along with its Stub and Proxy. A client wraps an IBinder with asInterface. The Proxy writes the
 * interface token and the argument, then transacts with code 1. The Stub's onTransact checks the
 * token, calls the implementation and writes back the result.
 */
package com.mivivik.rfid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRfidManagerService extends IInterface {
    int BBSetRFIDPower(int i) throws RemoteException;

    abstract class Stub extends Binder implements IRfidManagerService {
        private static final String DESCRIPTOR = "com.mivivik.rfid.IRfidManagerService";
        static final int TRANSACTION_BBSetRFIDPower = 1;
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }
        /**
         * Returns the local object directly when the binder lives in this process, so no parceling
         * happens; otherwise calls go through a Proxy. A null binder yields null.
         */
        public static IRfidManagerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof IRfidManagerService)) {
                return (IRfidManagerService) iin;
            }
            return new Proxy(obj);
        }
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_BBSetRFIDPower:
                    // Throws SecurityException unless the caller wrote this descriptor first,
                    // which Proxy does with writeInterfaceToken.
                    data.enforceInterface(DESCRIPTOR);
                    int _result = BBSetRFIDPower(data.readInt());
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
            }
            // Any other transaction code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        private static class Proxy implements IRfidManagerService {
            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            public IBinder asBinder() {
                return remote;
            }
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public int BBSetRFIDPower(int power) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(power);
                    // Flags 0 makes a blocking call that returns only after the Stub has filled
                    // the reply.
                    remote.transact(TRANSACTION_BBSetRFIDPower, _data, _reply, 0);
                    // Rethrows, in this process, any exception that the remote side wrote into the
                    // reply.
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    // Both parcels go back to the pool whether the call returns or throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
