/*
 * A lazily created singleton that holds one Hashtable from UsbTableKey to arbitrary values, shared
 * by every caller. getCache hands out the live table and clearCache empties it, both under the
 * instance lock.
 */
package service.vcat.smartro.com;

import java.util.Hashtable;

public class UsbTableCache {
    private static UsbTableCache instance = null;
    private final Hashtable<UsbTableKey, Object> cache = new Hashtable<>();

    private UsbTableCache() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static UsbTableCache getInstance() {
        if (instance == null) {
            instance = new UsbTableCache();
        }
        return instance;
    }

    public synchronized void clearCache() {
        this.cache.clear();
    }

    /**
     * Returns the table itself, so entries that callers add or remove are visible to every other
     * user.
     */
    public synchronized Hashtable<UsbTableKey, Object> getCache() {
        return this.cache;
    }

    /**
     * Each table key has a companion key ending in _HASH.
     */
    public enum UsbTableKey {
        KEY_USB_DEVICES_PER_PORT_TABLE,
        KEY_USB_DEVICES_PER_PORT_TABLE_HASH,
        KEY_USB_ACCESSORIES_PER_PORT_TABLE,
        KEY_USB_ACCESSORIES_PER_PORT_TABLE_HASH,
        KEY_USB_DEVICE_PER_PRINTING_PORT_TABLE,
        KEY_USB_DEVICE_PER_PRINTING_PORT_TABLE_HASH,
        KEY_USB_DEVICE_PER_INTERRUPT_HID_TABLE,
        KEY_USB_DEVICE_PER_INTERRUPT_HID_TABLE_HASH
    }
}
