/*
 * Answers two integrity questions once per process and caches them in static Boolean fields. The
 * first is whether the app's signing certificate matches a fingerprint list shipped in assets. The
 * second is whether a listed rooting or root-hiding package is installed. Each public getter runs
 * its check only while its field is still null, so later calls return the cached answer without
 * querying PackageManager. The signature check reads fingerprints.json, decrypts each entry with
 * PinCrypto.decryptData and compares the hex result with SHA-256 digests of the signing
 * certificates.
 */
package service.vcat.smartro.com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.util.Base64;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.utility.HexUtil;

public class RootDetector {

    /**
     * Null means not yet checked; otherwise it holds the cached result for the rest of the
     * process.
     */
    private static Boolean signatureMismatch = null;
    private static Boolean rootPackageFound = null;
    private final static String[] ROOT_PACKAGES = {
            "com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "eu.chainfire.supersu",
            "de.robv.android.xposed.installer",
            "com.saurik.substrate",
            "com.zachspong.temprootremovejb",
            "com.amphoras.hidemyroot",
            "com.amphoras.hidemyrootadfree",
            "com.formyhm.hiderootPremium",
            "com.formyhm.hideroot",
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "com.yellowes.su",
            "com.topjohnwu.magisk",
            "com.kingroot.kinguser",
            "com.kingo.root",
            "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global",
            "com.alephzain.framaroot"
    };

    public static boolean isSignatureMismatch(Context context) {
        // checkSignatures assigns the field on its first line, so it is never null when unboxed
        // below.
        if(signatureMismatch == null) {
            checkSignatures(context);
        }
        return signatureMismatch;
    }

    public static boolean isRootPackageInstalled(Context context) {
        if(rootPackageFound == null) {
            checkRootPackages(context);
        }
        return rootPackageFound;
    }

    @SuppressLint("PackageManagerGetSignatures")
    private static void checkSignatures(Context context) {
        // Defaults to mismatch first, so an exception, absent signatures or an empty fingerprint
        // list all leave the result true; only a match clears it.
        signatureMismatch = true;
        try {
            PackageManager packageManager = context.getPackageManager();
            Signature[] signatures;
            // From Android P signingInfo is used: with multiple signers the current APK signers,
            // otherwise the signing-certificate history, which includes past certificates after
            // key rotation.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                if(packageInfo.signingInfo.hasMultipleSigners()) {
                    signatures = packageInfo.signingInfo.getApkContentsSigners();
                }
                else {
                    signatures = packageInfo.signingInfo.getSigningCertificateHistory();
                }
            }
            else {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            }
            if(signatures != null) {
                AssetManager assetManager = context.getAssets();
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                InputStream istream = assetManager.open("fingerprints.json");
                ArrayList<String> listFingerprints = new ArrayList<>();
                // available() is taken as the whole asset length and read with one read call; a
                // zero length skips parsing and leaves the fingerprint list empty.
                int nLength = istream.available();
                ByteStore encrypted = new ByteStore();
                ByteStore salt = new ByteStore();
                ByteStore keyMaterial = new ByteStore();
                ByteStore cipher = new ByteStore();
                if(nLength > 0) {
                    byte[] assetContents = new byte[nLength];
                    if(istream.read(assetContents) > 0) {
                        // The asset is parsed as a JSON object with a "salt" string and a
                        // "contents" array whose items each hold Base64 "fingerprint" and "hash"
                        // fields.
                        JSONObject jsonObject = new JSONObject(new String(assetContents));
                        salt.appendString(jsonObject.getString("salt"));
                        JSONArray jsonArray = jsonObject.getJSONArray("contents");
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonValue = jsonArray.getJSONObject(i);
                            // The buffers are reused for each entry, so they are cleared first to
                            // keep bytes from the previous entry out.
                            keyMaterial.clear();
                            cipher.clear();
                            encrypted.clear();
                            keyMaterial.appendBytes(Base64.decode(jsonValue.getString("fingerprint"), Base64.NO_WRAP));
                            cipher.appendBytes(Base64.decode(jsonValue.getString("hash"), Base64.NO_WRAP));
                            // Entries whose decryption does not return RESULT_GOOD are skipped;
                            // decrypted bytes become a hex string for comparison.
                            if(PinCrypto.decryptData(keyMaterial, cipher, salt, encrypted) == CommunicationController.ResultCode.RESULT_GOOD) {
                                listFingerprints.add(HexUtil.toHexString(encrypted.toByteArray()));
                            }
                        }
                    }
                }
                istream.close();

                // Any certificate whose SHA-256 hex equals any fingerprint, ignoring case, clears
                // the mismatch and returns at once. Every non-matching pair is logged.
                for (Signature signature : signatures) {
                    digest.reset();
                    String str = HexUtil.toHexString(digest.digest(signature.toByteArray()));
                    for (String strFingerprint : listFingerprints) {
                        if(strFingerprint.equalsIgnoreCase(str)) {
                            signatureMismatch = false;
                            return;
                        }
                        LogHelper.logger.error(String.format(" **** Un-Matched! [%s:%s]", strFingerprint, str));
                    }
                }
            }
            else {
                LogHelper.logger.debug(" Signature data is nothing.");
            }
        }
        catch (Exception e) {
            LogHelper.logger.error(e);
        }
    }

    /**
     * Compares each installed package name, trimmed, against ROOT_PACKAGES for exact equality; a
     * single match makes the result true, and an exception is logged and stores false.
     */
    private static void checkRootPackages(Context context) {
        boolean found = false;
        try {
            List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
            boolean matched = false;
            for (ApplicationInfo p : packages) {
                if (p.packageName != null) {
                    for (String appPackage : ROOT_PACKAGES) {
                        if (p.packageName.trim().equals(appPackage)) {
                            LogHelper.logger.debug(String.format("[+] rooting package : %s", p.packageName));
                            matched = true;
                            break;
                        }
                    }
                }
            }
            found = matched;
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        // Assigned on every path, including after an exception, so the getter never unboxes null.
        rootPackageFound = found;
    }

}
