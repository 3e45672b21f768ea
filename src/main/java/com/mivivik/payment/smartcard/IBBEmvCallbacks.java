package com.mivivik.payment.smartcard;

/**
 * EMV callbacks handed to the smart-card service (the app passes null; no call is known).
 */
public interface IBBEmvCallbacks extends android.os.IInterface
{
}
