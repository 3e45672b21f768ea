package com.mivivik.payment.smartcard;

/**
 * Trace sink handed to the smart-card service (no call is known).
 */
public interface ITraceMessage extends android.os.IInterface
{
}
