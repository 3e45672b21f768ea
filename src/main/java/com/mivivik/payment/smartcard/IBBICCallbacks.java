package com.mivivik.payment.smartcard;

/**
 * Contact-card callbacks handed to the smart-card service (the app passes null; no call is known).
 */
public interface IBBICCallbacks extends android.os.IInterface
{
}
