// Stand-in for woyou.aidlservice.jiuiv5.a_2, the result callback of the printer service's AIDL (shipped minified;
// no registry serves it). The service calls P(ok, code, message) when a command is done.
package woyou.aidlservice.jiuiv5;

import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    void P(boolean ok, int code, String message) throws RemoteException;
}
