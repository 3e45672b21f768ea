/*
 * Exposes a native library named E2ESecurity to Java through native methods that take byte arrays
 * with explicit lengths and return int codes. Constructing an instance prepares an e2eSecurity
 * folder under the app's files directory and hands the application data directory path to the
 * native side before any other native call on that object. The SUCCESS and ERROR constants and the
 * ModuleStatus enum are declared here, but this file does not map any return value to them.
 */
package service.vcat.smartro.com.device.internal.PAX.E2ESecurity;

import android.content.Context;

import java.io.File;

public class E2ESecurityController {

    public enum ModuleStatus {
        STATUS_NO_PSS_KEY , STATUS_FINALIZED , STATUS_INITIALIZED
    }

    public static final int ERROR_MODULE_NOT_READY = -9998;

    public static final int ERROR_UNKNOWN = -9999;

    public static final int SUCCESS = 0;

    static {
        // Runs once when the class is initialised, so the native methods are bound before any
        // constructor or call; if the library cannot be found, the class fails to load with
        // UnsatisfiedLinkError.
        System.loadLibrary("E2ESecurity");
    }

    public E2ESecurityController(Context context) {
        File mDir = new File(context.getFilesDir().getAbsolutePath() + "/e2eSecurity/");
        // mkdir creates only the last path segment, and its boolean result is not checked here.
        if(!mDir.exists())
            mDir.mkdir();

        // The path passed is the application data directory, not the e2eSecurity folder made
        // above; it is encoded with the platform default charset, and the array length goes along
        // because native code gets no terminator.
        byte[] dataPath = context.getApplicationContext().getApplicationInfo().dataDir.getBytes();
        setDataPath(dataPath , dataPath.length);
    }

    public native int initializeModule();

    public native int finalizeModule();

    private native int setDataPath(byte[] dataPath , int dataPathLength);

    public native int checkKey(byte[] algorithm);

    public native int setDeviceDID(byte[] DID , int DIDLength);

    public native int exchangeKey(byte[] algorithm , int algorithmLength ,byte[] publicKey);

    public native int getModuleStatus();

    public native int PSSInjection(byte[] pssTr31KeyBlock , int pssTr31KeyBlockLength ,byte[] paxE2EKeySharingData , int paxE2EKeySharingDataLength);

    public native int verifyKey(byte[] encblkKs , int encblkKsLength , byte[] encblkSSK);

}
