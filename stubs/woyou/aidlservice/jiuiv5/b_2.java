// Stand-in for woyou.aidlservice.jiuiv5.b_2, the printer service's AIDL interface (shipped minified; no registry
// serves it). Only O0 (open the cash drawer) is declared. b_3 is its Stub: a test or a device-side service
// extends it; Z0 (asInterface) returns that local object, or a Proxy over a remote binder.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    void O0(a_2 callback) throws RemoteException;

    abstract class b_3 extends Binder implements b_2 {
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";
        static final int TRANSACTION_O0 = IBinder.FIRST_CALL_TRANSACTION;

        public b_3() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static b_2 Z0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof b_2) {
                return (b_2) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements b_2 {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void O0(a_2 callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_O0, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
