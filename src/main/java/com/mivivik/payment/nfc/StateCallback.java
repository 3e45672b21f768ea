/*
 * Binder callback interface that NfcManager.initialize passes to the service as its listener; it
 * defines five calls, a Stub that receives them and a Proxy that sends them. A holder of a remote
 * IBinder gets a Proxy from asInterface. Each Proxy method writes the descriptor and its arguments
 * into a Parcel, sends them under a numeric code, then reads an exception marker and the result.
 * Stub.onTransact dispatches on the same code, checks the descriptor, reads the arguments in the
 * same order, calls the implementation and writes the reply, so both sides must agree on codes and
 * field order.
 */
package com.mivivik.payment.nfc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mivivik.payment.nfc.data.CapData;

public interface StateCallback extends IInterface
{
  public int fnCheckTransaction() throws RemoteException;

  public int fnPrintMessage(byte clearLine) throws RemoteException;

  public CapData fnFindCAPKey(byte[] bytes, byte keyId) throws RemoteException;

  public int fnFindCAPKeyRevocation(byte[] rid, byte keyId, byte[] serialNumber)
      throws RemoteException;

  public int fnFindExceptionPAN(byte[] bytes, byte panSeqNumber) throws RemoteException;

  public abstract static class Stub extends Binder implements StateCallback
  {

    private static final String DESCRIPTOR = "com.mivivik.payment.nfc.StateCallback";
    /**
     * The codes are numbered in sequence from FIRST_CALL_TRANSACTION. The sender and the receiver
     * must use the same numbering, or a call lands on the wrong method.
     */
    static final int TRANSACTION_fnCheckTransaction = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_fnPrintMessage = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_fnFindCAPKey = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_fnFindCAPKeyRevocation = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_fnFindExceptionPAN = IBinder.FIRST_CALL_TRANSACTION + 4;

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder. A same-process object that implements StateCallback is
     * returned directly and skips parceling; anything else is wrapped in a Proxy.
     */
    public static StateCallback asInterface(IBinder binder)
    {
      if (binder == null)
        return null;

      IInterface stub = binder.queryLocalInterface(DESCRIPTOR);
      if (stub != null && stub instanceof StateCallback)
        return (StateCallback) stub;

      return new Proxy(binder);
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
      switch (code)
      {
      // Answers the standard descriptor query so a peer can find out which interface this binder
      // implements.
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      case TRANSACTION_fnCheckTransaction:
      {
        // Throws if the interface token the Proxy wrote first does not match DESCRIPTOR, before
        // any argument is read.
        data.enforceInterface(DESCRIPTOR);
        int statusCode = this.fnCheckTransaction();
        // The no-exception marker must come before the result, because Proxy calls readException
        // before readInt.
        reply.writeNoException();
        reply.writeInt(statusCode);
        return true;
      }
      case TRANSACTION_fnPrintMessage:
      {
        data.enforceInterface(DESCRIPTOR);
        int statusCode = this.fnPrintMessage(data.readByte());
        reply.writeNoException();
        reply.writeInt(statusCode);
        return true;
      }
      case TRANSACTION_fnFindCAPKey:
      {
        data.enforceInterface(DESCRIPTOR);
        // Java evaluates arguments left to right, so the array is read before the byte, matching
        // the order in which the Proxy wrote them.
        CapData result = this.fnFindCAPKey(data.createByteArray(),
            data.readByte());
        reply.writeNoException();
        // A null result is sent as a single int 0. Otherwise an int 1 is followed by the object's
        // fields, which the Proxy checks before it unparcels.
        if (result != null)
        {
          reply.writeInt(1);
          result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case TRANSACTION_fnFindCAPKeyRevocation:
      {
        data.enforceInterface(DESCRIPTOR);
        int statusCode = this.fnFindCAPKeyRevocation(data.createByteArray(),
            data.readByte(), data.createByteArray());
        reply.writeNoException();
        reply.writeInt(statusCode);
        return true;
      }
      case TRANSACTION_fnFindExceptionPAN:
      {
        data.enforceInterface(DESCRIPTOR);
        int statusCode = this.fnFindExceptionPAN(data.createByteArray(),
            data.readByte());
        reply.writeNoException();
        reply.writeInt(statusCode);
        return true;
      }
      }
      // Unknown codes fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements StateCallback
    {

      /**
       * Remote binder that every call is sent through; asBinder returns it, so the Proxy and its
       * remote object compare as the same binder.
       */
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder()
      {
        return mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      @Override
      public int fnCheckTransaction() throws RemoteException
      {
        // Both parcels come from Parcel's pool and are recycled in the finally block, even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(TRANSACTION_fnCheckTransaction, data, reply, 0);
          // Rethrows here any exception the Stub reported in place of the marker, before the
          // result is read.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int fnPrintMessage(byte clearLine) throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeByte(clearLine);
          mRemote.transact(TRANSACTION_fnPrintMessage, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public CapData fnFindCAPKey(byte[] rid, byte keyId)
          throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        CapData ret;
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeByteArray(rid);
          data.writeByte(keyId);
          mRemote.transact(TRANSACTION_fnFindCAPKey, data, reply, 0);
          reply.readException();
          // The leading int is the presence flag written by the Stub: 0 gives null, and any other
          // value unparcels a CapData through its CREATOR.
          ret = reply.readInt() != 0 ? CapData.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
        return ret;
      }

      @Override
      public int fnFindCAPKeyRevocation(byte[] rid, byte keyId,
          byte[] serialNumber) throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeByteArray(rid);
          data.writeByte(keyId);
          data.writeByteArray(serialNumber);
          mRemote.transact(TRANSACTION_fnFindCAPKeyRevocation, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int fnFindExceptionPAN(byte[] pan, byte panSeqNumber)
          throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeByteArray(pan);
          data.writeByte(panSeqNumber);
          mRemote.transact(TRANSACTION_fnFindExceptionPAN, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

    }
  }

}
