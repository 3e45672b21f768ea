/*
 * Holds EmvCapkParam entries and converts them to EMV_CAPK when asked.
 */
package emv.capk;

import com.pax.jemv.clcommon.EMV_CAPK;

import java.util.ArrayList;
import java.util.List;

/**
 * The CA public keys handed to the EMV kernels, built from EmvCapkParam entries the way
 * EmvAidPresets.buildAppList builds the app list. No scheme key values are included, and nothing
 * adds one, so the table stays empty.
 */
public class CapkTable {
    /**
     * Shared by all callers; getAllCapks is synchronized on the class, so its loop never overlaps
     * another synchronized call.
     */
    private static final List<EmvCapkParam> TABLE = new ArrayList<EmvCapkParam>();

    /** A new list on every call; entries whose modulus or exponent is missing are left out. */
    public static synchronized List<EMV_CAPK> getAllCapks() {
        ArrayList<EMV_CAPK> list = new ArrayList<EMV_CAPK>();
        for (EmvCapkParam capkParam : TABLE) {
            EMV_CAPK capk = EmvCapkParam.toCapk(capkParam);
            if (capk != null) {
                list.add(capk);
            }
        }
        // An empty table gives an empty list, not null.
        return list;
    }
}
