/*
 * Lets tests supply the drawer service through a binder. asInterface only casts the local
 * interface registered under this interface's class name.
 */
package android.hardware;

import android.os.IBinder;
import android.os.IInterface;

/** Test fake of the cash-drawer system service the drawer driver looks up by name ("cashier_drawer"). */
public interface ICashierDrawerService extends IInterface {
    int getDrawerState();

    int openCashierDrawer(int type);

    abstract class Stub {
        /**
         * A null binder, or one with nothing registered under that name, gives null. An object of
         * another type would fail the cast.
         */
        public static ICashierDrawerService asInterface(IBinder binder) {
            return binder == null ? null
                    : (ICashierDrawerService) binder.queryLocalInterface(ICashierDrawerService.class.getName());
        }
    }
}
