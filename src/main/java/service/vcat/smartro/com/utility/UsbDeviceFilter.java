/*
 * Decides whether an attached USB device is one this code will use. It walks a fixed table of
 * entries in order and returns true at the first match. Each entry is tried first on vendor and
 * product ID, then against every interface of the device on class, subclass and protocol, where
 * all three must be set and equal. Each non-null device checked and any match are logged.
 */
package service.vcat.smartro.com.utility;

import android.hardware.usb.UsbDevice;

import service.vcat.smartro.com.LogHelper;

/**
 * List of accepted USB devices. An entry matches by vendor ID plus product ID (or vendor ID alone), or by the class,
 * subclass and protocol of any one interface.
 */
public class UsbDeviceFilter {
	/**
	 * Order only decides which entry is logged on a match. All but two entries match by vendor and
	 * product ID. 0x2341 is vendor-only, and the three-argument entry is the only one that matches
	 * by interface.
	 */
	private static final UsbDeviceEntry[] DEVICE_FILTERS = new UsbDeviceEntry[] {
			new UsbDeviceEntry(0x0403, 0x6015),
			new UsbDeviceEntry(0x0403, 0x6014),
			new UsbDeviceEntry(0x0403, 0x6011),
			new UsbDeviceEntry(0x0403, 0x6010),
			new UsbDeviceEntry(0x0403, 0x6001),
			new UsbDeviceEntry(0x0403, 0x6006),
			new UsbDeviceEntry(0x0403, 0xfac1),
			new UsbDeviceEntry(0x0403, 0xfac2),
			new UsbDeviceEntry(0x0403, 0xfac3),
			new UsbDeviceEntry(0x0403, 0xfac4),
			new UsbDeviceEntry(0x0403, 0xfac5),
			new UsbDeviceEntry(0x0403, 0xfac6),
			new UsbDeviceEntry(0x0403, 0x6012),
			new UsbDeviceEntry(0x0403, 0x6017),
			new UsbDeviceEntry(0x08AC, 0x1025),
			new UsbDeviceEntry(0x15D6, 0x0001),
			new UsbDeviceEntry(0x0525, 0xA4A7),
			new UsbDeviceEntry(0x2341),
			new UsbDeviceEntry(0x16C0, 0x0483),
			new UsbDeviceEntry(0x10C4, 0xEA60),
			new UsbDeviceEntry(0x067B, 0x2303),
			new UsbDeviceEntry(0x1A86, 0x7523),
			new UsbDeviceEntry(0x0007, 0x0001, 0x0002),
			new UsbDeviceEntry(0x3039, 0x4910),
	};

	/**
	 * return true if the supplied {@link UsbDevice} instance corresponds to a supported device
	 */
	public static boolean isSupported(UsbDevice device) {
		// A null device is rejected before logging, so nothing is written for it.
		if (device == null) return false;

		LogHelper.logger.info(String.format("* Detected device. VID[%d] PID[%d]", device.getVendorId(), device.getProductId()));

		for (UsbDeviceEntry entry : DEVICE_FILTERS) {
			// Comparing an Integer with an int unboxes it, so values are compared. A null vendor or
			// interface field on the entry makes that match path skip; a null product ID matches any product.
			if (entry.getVendorId() != null && entry.getVendorId() == device.getVendorId()) {
				// Example: the vendor-only entry 0x2341 has a null product ID, so any device with
				// that vendor ID passes, and %d then logs the product as "null".
				if (entry.getProductId() == null || entry.getProductId() == device.getProductId()) {
					LogHelper.logger.info(String.format("* Connected a usable USB device. VID[%d] PID[%d]", entry.getVendorId(), entry.getProductId()));
					return true;
				}
			}
			// Runs for every entry, even when the vendor matched and the product did not. Entries
			// without interface fields fail at the first null check.
			if (device.getInterfaceCount() > 0) {
				for (int i = 0; i < device.getInterfaceCount(); i++) {
					if (entry.getInterfaceClass() != null && entry.getInterfaceClass() == device.getInterface(i).getInterfaceClass()) {
						if (entry.getInterfaceSubclass() != null && entry.getInterfaceSubclass() == device.getInterface(i).getInterfaceSubclass()) {
							if (entry.getInterfaceProtocol() != null && entry.getInterfaceProtocol() == device.getInterface(i).getInterfaceProtocol()) {
								LogHelper.logger.info(String.format("* Connected a usable USB device. [InterfaceClass:%d]", device.getInterface(i).getInterfaceClass()));
								return true;
							}
						}
					}
				}
			}
		}
		// Reached when no entry matched by either path.
		return false;
	}

	/**
	 * class encapsulating the fields that are valid for device matching
	 */
	private static class UsbDeviceEntry {
		/**
		 * Null marks a field that is not set; isSupported reads only the vendor, product and three
		 * interface fields.
		 */
		private final Integer vendorId;
		private final Integer productId;
		private final Integer deviceClass;
		private final Integer deviceSubclass;
		private final Integer deviceProtocol;
		private final Integer interfaceClass;
		private final Integer interfaceSubclass;
		private final Integer interfaceProtocol;

		/**
		 * A vendor-only entry: the null product ID lets any product from this vendor match.
		 */
		public UsbDeviceEntry(Integer vendor) {
			vendorId = vendor;
			productId = null;
			deviceClass = null;
			deviceSubclass = null;
			deviceProtocol = null;
			interfaceClass = null;
			interfaceSubclass = null;
			interfaceProtocol = null;
		}

		public UsbDeviceEntry(Integer vendor, Integer product) {
			vendorId = vendor;
			productId = product;
			deviceClass = null;
			deviceSubclass = null;
			deviceProtocol = null;
			interfaceClass = null;
			interfaceSubclass = null;
			interfaceProtocol = null;
		}

		/**
		 * Vendor and product stay null here, so only the interface path in isSupported can match
		 * this entry.
		 */
		public UsbDeviceEntry(Integer interfaceClass, Integer interfaceSubclass, Integer interfaceProtocol) {
			vendorId = null;
			productId = null;
			deviceClass = null;
			deviceSubclass = null;
			deviceProtocol = null;
			this.interfaceClass = interfaceClass;
			this.interfaceSubclass = interfaceSubclass;
			this.interfaceProtocol = interfaceProtocol;
		}

		public UsbDeviceEntry(Integer vendor, Integer product, Integer clasz, Integer subclass, Integer protocol, Integer iClass, Integer iSubclass, Integer iProtocol) {
			vendorId = vendor;
			productId = product;
			deviceClass = clasz;
			deviceSubclass = subclass;
			deviceProtocol = protocol;
			interfaceClass = iClass;
			interfaceSubclass = iSubclass;
			interfaceProtocol = iProtocol;
		}

		public Integer getDeviceClass() {
			return deviceClass;
		}

		public Integer getDeviceProtocol() {
			return deviceProtocol;
		}

		public Integer getDeviceSubclass() {
			return deviceSubclass;
		}

		public Integer getInterfaceClass() {
			return interfaceClass;
		}

		public Integer getInterfaceProtocol() {
			return interfaceProtocol;
		}

		public Integer getInterfaceSubclass() {
			return interfaceSubclass;
		}

		public Integer getProductId() {
			return productId;
		}

		public Integer getVendorId() {
			return vendorId;
		}
	}
}
