/*
 * Defines the Binder contract for a card-swipe service with five calls, plus the Stub and Proxy
 * pair that marshals them. Transaction codes 1 to 5 map to requestSwipe, getInformation,
 * initialize, deinitialize and clearTransaction. Proxy and Stub must agree on these codes and on
 * the order in which each call writes and reads its arguments. Object arguments travel as strong
 * binders, and the auth token and callback are rebuilt through their own Stub.asInterface on the
 * receiving end. Parcelable results are preceded by a 1 or 0 flag, so a null result can be sent
 * and read back as null.
 */
package com.mivivik.payment.magneticstripereader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mivivik.payment.IAuthToken;
import com.mivivik.payment.magneticstripereader.data.MagneticStripeReaderData;
import com.mivivik.payment.magneticstripereader.data.MagneticStripeReaderInformation;

public interface IMagneticStripeReaderManager extends IInterface {
    int clearTransaction(IAuthToken token) throws RemoteException;

    /**
     * The extra IBinder is sent as a raw strong binder; MagneticStripeReaderManager supplies the
     * same Binder instance here and in initialize.
     */
    int deinitialize(IAuthToken token, IBinder binder) throws RemoteException;

    MagneticStripeReaderInformation getInformation() throws RemoteException;

    int initialize(IAuthToken token, IMagneticStripeReaderCallback callback, IBinder binder) throws RemoteException;

    /**
     * Returns null when the service replies with a 0 flag instead of a data object; the int
     * argument is passed through unchanged.
     */
    MagneticStripeReaderData requestSwipe(int value) throws RemoteException;

    public abstract static class Stub extends Binder implements IMagneticStripeReaderManager {
        private static final String DESCRIPTOR = "com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager";
        /**
         * These codes must match the values used in the Proxy transact calls, since changing only
         * one side routes calls to the wrong method.
         */
        static final int TRANSACTION_clearTransaction = 5;
        static final int TRANSACTION_deinitialize = 4;
        static final int TRANSACTION_getInformation = 2;
        static final int TRANSACTION_initialize = 3;
        static final int TRANSACTION_requestSwipe = 1;

        public Stub() {
            this.attachInterface(this, "com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
        }

        /**
         * Returns null for a null binder, the local object when called in-process, and otherwise a
         * Proxy around the binder.
         */
        public static IMagneticStripeReaderManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                return localInterface != null && localInterface instanceof IMagneticStripeReaderManager ? (IMagneticStripeReaderManager)localInterface : new Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code through nested checks. Each handled branch verifies
         * the interface token first, then reads arguments in the exact order the matching Proxy
         * method wrote them, and writes a no-exception marker before the result. Codes it does not
         * handle go to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                // 1598968902 is the interface descriptor transaction
                                if (code != 1598968902) {
                                    return super.onTransact(code, data, reply, flags);
                                } else {
                                    reply.writeString("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                                    return true;
                                }
                            } else {
                                data.enforceInterface("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                                int result = this.clearTransaction(IAuthToken.Stub.asInterface(data.readStrongBinder()));
                                reply.writeNoException();
                                reply.writeInt(result);
                                return true;
                            }
                        } else {
                            data.enforceInterface("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                            // The token binder is read before the raw binder, matching the write
                            // order in Proxy.deinitialize; swapping the reads would hand the wrong
                            // object to each parameter.
                            int result = this.deinitialize(IAuthToken.Stub.asInterface(data.readStrongBinder()), data.readStrongBinder());
                            reply.writeNoException();
                            reply.writeInt(result);
                            return true;
                        }
                    } else {
                        data.enforceInterface("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                        // Reads three binders in the order token, callback, raw binder; a null
                        // binder for the token or callback becomes a null argument because
                        // asInterface returns null for it.
                        int result = this.initialize(IAuthToken.Stub.asInterface(data.readStrongBinder()), IMagneticStripeReaderCallback.Stub.asInterface(data.readStrongBinder()), data.readStrongBinder());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    }
                } else {
                    data.enforceInterface("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                    MagneticStripeReaderInformation information = this.getInformation();
                    reply.writeNoException();
                    // Writes flag 1 and then the object, or flag 0 alone, so Proxy.getInformation
                    // can return null without reading further.
                    if (information != null) {
                        reply.writeInt(1);
                        // The flag 1 passed to writeToParcel is
                        // Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a
                        // return value.
                        information.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
            } else {
                data.enforceInterface("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                // The int read here is the only argument this call carries.
                MagneticStripeReaderData swipeData = this.requestSwipe(data.readInt());
                reply.writeNoException();
                if (swipeData != null) {
                    reply.writeInt(1);
                    swipeData.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }

                return true;
            }
        }

        private static class Proxy implements IMagneticStripeReaderManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public int clearTransaction(IAuthToken token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                    // A null token is sent as a null binder rather than causing a failure, so the
                    // Stub passes null on to clearTransaction.
                    IBinder tokenBinder = null;
                    if (token != null) {
                        tokenBinder = token.asBinder();
                    }

                    data.writeStrongBinder(tokenBinder);
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public int deinitialize(IAuthToken token, IBinder binder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                    IBinder tokenBinder = null;
                    if (token != null) {
                        tokenBinder = token.asBinder();
                    }

                    data.writeStrongBinder(tokenBinder);
                    // Written second, after the token, because the Stub reads the two binders in
                    // that order.
                    data.writeStrongBinder(binder);
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public MagneticStripeReaderInformation getInformation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                MagneticStripeReaderInformation information;
                try {
                    data.writeInterfaceToken("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    // Reads the presence flag. For example, flag 0 skips the CREATOR and yields
                    // null, while flag 1 builds the object from the bytes that follow.
                    if (reply.readInt() != 0) {
                        information = MagneticStripeReaderInformation.CREATOR.createFromParcel(reply);
                        // Returning inside try still runs the finally block, so the reply is
                        // recycled only after the object has been built from it.
                        return information;
                    }

                    information = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return information;
            }

            public String getInterfaceDescriptor() {
                return "com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager";
            }

            public int initialize(IAuthToken token, IMagneticStripeReaderCallback callback, IBinder binder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                    IBinder nullBinder = null;
                    IBinder strongBinder;
                    if (token != null) {
                        strongBinder = token.asBinder();
                    } else {
                        strongBinder = null;
                    }

                    data.writeStrongBinder(strongBinder);
                    // The one variable is reused for the token and callback binders, so it is
                    // reset to null here; without the reset, a null callback would resend the
                    // token binder.
                    strongBinder = nullBinder;
                    if (callback != null) {
                        strongBinder = callback.asBinder();
                    }

                    data.writeStrongBinder(strongBinder);
                    // The raw binder goes last, matching the third readStrongBinder in onTransact.
                    data.writeStrongBinder(binder);
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public MagneticStripeReaderData requestSwipe(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                MagneticStripeReaderData swipeData;
                try {
                    data.writeInterfaceToken("com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager");
                    // Only the int follows the token; no auth token travels with this call.
                    data.writeInt(value);
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        swipeData = MagneticStripeReaderData.CREATOR.createFromParcel(reply);
                        return swipeData;
                    }

                    swipeData = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return swipeData;
            }
        }
    }
}
