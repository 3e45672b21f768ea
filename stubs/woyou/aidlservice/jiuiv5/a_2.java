// Stand-in for woyou.aidlservice.jiuiv5.a_2, the result callback of the printer service's AIDL (shipped minified;
// no registry serves it). The service calls P(ok, code, message) when a command is done. a_3 is its Stub: the
// callback the app hands over extends it, so the service gets a binder to answer through.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    void P(boolean ok, int code, String message) throws RemoteException;

    abstract class a_3 extends Binder implements a_2 {
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.ICallback";

        public a_3() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
