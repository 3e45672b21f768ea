/*
 * Wraps the platform's SHA-256 MessageDigest in a small object, so callers feed data in pieces and
 * take the hash at the end without handling the checked lookup exception.
 */
package service.vcat.smartro.com;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests used by the data encryption in PinCrypto.
 */
public class Hashing {

    /**
     * SHA-256 over the bytes given to update(); digest() returns the 32-byte hash and starts a
     * new one.
     */
    public static class Sha256Digest {
        private final MessageDigest digest;

        public Sha256Digest() {
            try {
                digest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform must provide SHA-256, so its absence means a broken runtime
                // and is raised unchecked.
                throw new IllegalStateException(e);
            }
        }

        public void update(byte[] data) {
            digest.update(data);
        }

        public void update(byte[] data, int offset, int length) {
            digest.update(data, offset, length);
        }

        public byte[] digest() {
            return digest.digest();
        }
    }
}
