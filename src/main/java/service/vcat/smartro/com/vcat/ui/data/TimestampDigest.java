/*
 * Produces a SHA-256 digest of a fixed salt followed by the current date and time, encoded as
 * URL-safe Base64 on one line. Every call within the same minute returns the same string, and the
 * result changes when the minute changes.
 */
package service.vcat.smartro.com.vcat.ui.data;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import service.vcat.smartro.com.vcat.ui.util.DateUtil;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

public class TimestampDigest {

    public static String computeDigest() {
        // Stays null if hashing throws, so callers get null instead of an exception.
        String encoded = null;

        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("SHA-256");

            messageDigest.reset();
            messageDigest.update(SALT.getBytes());
            // Date and hour-minute go in as separate updates, which together hash the same bytes
            // as "yyyyMMddHHmm" in one piece.
            messageDigest.update(DateUtil.formatNow("yyyyMMdd").getBytes());
            messageDigest.update(DateUtil.formatNow("HHmm").getBytes());
            // A 32-byte digest encodes to 44 characters: 11 groups of four, the last padded with
            // one '='.
            encoded = new String(Base64.encode(messageDigest.digest(),
                    Base64.NO_WRAP | Base64.URL_SAFE));

        } catch (NoSuchAlgorithmException e) {
            LogUtil.logException(e);
        } catch (Exception e) {
            LogUtil.logException(e);
        }

        return encoded;
    }

    private static final String SALT = "btd7sU+LB3mzoO5bTNcN1EjijQGCN01B3fKJX2BENlk=";
}
