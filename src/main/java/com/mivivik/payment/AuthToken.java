/*
 * Binder-backed token whose transaction ID is fixed at construction from the owner string and a
 * random UUID.
 */
package com.mivivik.payment;

import java.util.UUID;

/**
 * The caller's token for the payment services. Each instance names its owner and carries one
 * transaction ID for its lifetime; the services compare it through getTransactionID.
 */
public class AuthToken extends IAuthToken.Stub {
    private final String mOwner;
    private final String mTransactionID;

    public AuthToken(String owner) {
        mOwner = owner;
        // For owner "app" the ID is "app:" followed by a 36-character UUID, so a new token carries
        // a new ID; reuse one instance to keep one ID across calls.
        mTransactionID = owner + ":" + UUID.randomUUID().toString();
    }

    @Override
    public String getTransactionID() {
        return mTransactionID;
    }
}
