package com.mivivik.payment.smartcard;

/**
 * PIN-bypass listener handed to the smart-card service (no call is known).
 */
public interface IBypassListener extends android.os.IInterface
{
}
