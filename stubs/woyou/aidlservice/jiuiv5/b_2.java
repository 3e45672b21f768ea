// Stand-in for woyou.aidlservice.jiuiv5.b_2, the printer service's AIDL interface (shipped minified; no registry
// serves it). Only O0 (open the cash drawer) is declared. b_3 is its Stub: a test or a device-side service
// extends it; Z0 (asInterface) returns that local object.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    void O0(a_2 callback) throws RemoteException;

    abstract class b_3 extends Binder implements b_2 {
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

        public b_3() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null here, unlike generated AIDL asInterface, which returns a
         * Proxy for it.
         */
        public static b_2 Z0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof b_2 ? (b_2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
