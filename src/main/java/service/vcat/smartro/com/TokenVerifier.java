/*
 * Checks a caller-supplied token against one computed from each expected package name and the
 * current date and minute from DateUtil.formatNow. A token therefore matches only during the same
 * minute it was produced.
 */
package service.vcat.smartro.com;

import android.util.Base64;

import java.security.MessageDigest;

import service.vcat.smartro.com.vcat.ui.util.DateUtil;

public class TokenVerifier {

    private static final String[] expectedPackages = new String[] {
            "service.vcat.smartro.com.vcat.ui"
    };

    public static boolean verifyToken(String strToken) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            for (String expectedPackage : expectedPackages) {
                digest.reset();
                digest.update(expectedPackage.getBytes());

                // Generate Token by Date-Time.
                sha256.reset();
                // Token is URL-safe unwrapped Base64 of SHA-256(Base64(SHA-256(package)) +
                // yyyyMMdd + HHmm). A null token throws on trim, is logged, and yields false.
                sha256.update(Base64.encode(digest.digest(), Base64.NO_WRAP));
                sha256.update(DateUtil.formatNow("yyyyMMdd").getBytes());
                sha256.update(DateUtil.formatNow("HHmm").getBytes());

                if(Base64.encodeToString(sha256.digest(), Base64.URL_SAFE | Base64.NO_WRAP).equals(strToken.trim()))
                    return true;
            }
        }
        catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return false;
    }

}
