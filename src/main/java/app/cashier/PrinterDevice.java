/*
 * Wraps the system service registered as cashier_printer, reached through reflection, as plain
 * Java calls for setup, text, barcode, QR code, bitmap, paper feed and cut, status and power. The
 * Context constructor looks up the binder and stores the interface in a static field, so all
 * instances share the last successful binding. Each method, directly or through the method it
 * delegates to, checks that field and resolves the service method by name at call time. A missing
 * service or any exception becomes -1 for int results, null for String and byte[] results, and
 * nothing for void ones.
 */
package app.cashier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

public class PrinterDevice {
	public static final String TAG = "printer.Device";
	
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;
	
	/**
	 * Each STATE_BIT_ value is a single bit, so they can be combined or tested with bitwise
	 * operators.
	 */
	public static final int STATE_BIT_1 = 0x01;
	public static final int STATE_BIT_2 = 0x02;
	public static final int STATE_BIT_4 = 0x04;
	public static final int STATE_BIT_8 = 0x08;
	public static final int STATE_BIT_16 = 0x10;
	public static final int STATE_BIT_32 = 0x20;
	
	public static final int MODE_1 = 0x01;
	public static final int MODE_2 = 0x02;
	public static final int MODE_66 = 0x42;
	
	public static final int UNKNOWN = -1;
	public static final int FLAG_0 = 0;
	public static final int FLAG_1 = 1;
	
	/**
	 * OPTION_ values are zero and the powers of two up to 64. Several WithDefaults methods below
	 * pass OPTION_0 and OPTION_1 simply as the values 0 and 1.
	 */
	public static final int OPTION_0 = 0;
	public static final int OPTION_1 = 0x01;
	public static final int OPTION_2 = 0x02;
	public static final int OPTION_4 = 0x04;
	public static final int OPTION_8 = 0x08;
	public static final int OPTION_16 = 0x10;
	public static final int OPTION_32 = 0x20;
	public static final int OPTION_64 = 0x40;
	
	/**
	 * Shared by all instances and set only by the Context constructor; it stays null until a
	 * binding succeeds.
	 */
	private static Object printerService = null;

	/**
	 * Does not bind. An instance made this way works only if another instance already set the
	 * static service; otherwise each call returns -1 or null.
	 */
	public PrinterDevice() {
		
	}
	
	public PrinterDevice(Context context) {
		// Binds to the hidden system printer service through reflection
		try {
			// If any reflective step throws, printerService keeps its previous value, so an
			// earlier successful binding survives a failed rebind.
			Class<?> serviceManager = Class.forName("android.os.ServiceManager");
			IBinder service = (IBinder) serviceManager.getMethod("getService", String.class).invoke(null,
					CashierManager.PRINTER_SERVICE);
			printerService = Class.forName("android.hardware.ICashierPrinterService$Stub").getMethod("asInterface",
					IBinder.class).invoke(null, service);
		} catch (Exception e) {
			Log.e(TAG, e.toString(), e);
		}
	}
	
	public int selectPageMode() {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			// The same pattern repeats in every forwarding method. The method is looked up by name
			// and exact parameter types on each call, and a signature the service lacks throws
			// NoSuchMethodException, which the catch turns into -1.
			return (Integer) printerService.getClass().getMethod("selectPageMode").invoke(printerService);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int setCharacterSet(byte characters) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("setCharacterSet", byte.class).invoke(printerService, characters);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int resetTextLineSpace() {
		// (byte)0x80 is -128 as a signed Java byte, and that value is passed unchanged to
		// setTextLineSpace.
		return setTextLineSpace((byte)0x80);
	}
	
	public int setJustification(int align) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			// align is forwarded without being checked against the ALIGN_ constants.
			return (Integer) printerService.getClass().getMethod("setJustification", int.class).invoke(printerService, align);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int setLeftMargin(int margin) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("setLeftMargin", int.class).invoke(printerService, margin);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int setPrintDensity(byte level) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("setPrintDensity", byte.class).invoke(printerService, level);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int setPrintSpeed(byte level) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("setPrintSpeed", byte.class).invoke(printerService, level);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int setTextLineSpace(byte lines) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("setTextLineSpace", byte.class).invoke(printerService, lines);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int writeData(byte[] data) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			// The cast to Object passes the array as a single element of invoke's argument list.
			return (Integer) printerService.getClass().getMethod("writeData", byte[].class).invoke(printerService, (Object)data);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int cutPaper(int mode) {
		// Forwards the mode with a fixed feed value of 128.
		return cutPaperWithFeed(mode, 128);
	}
	
	public int cutPaperWithFeed(int mode, int feed) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("cutPaper", int.class, int.class).invoke(printerService, mode, feed);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int getErrorCode(int timeout) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			// A zero or negative timeout becomes 1500, so 0 or -5 both become 1500 while 200 is
			// passed as is. getState has no such fallback.
			if (timeout <= 0) {
			    timeout = 1500;
			}
			return (Integer) printerService.getClass().getMethod("getErrorCode", int.class).invoke(printerService, timeout);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public String getPrinterName() {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			// null here means either no service or a failed call, and the caller cannot tell the
			// two apart.
			return null;
		}
		try {
			return (String) printerService.getClass().getMethod("getPrinterName").invoke(printerService);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public int getDefaultState() {
	    // Uses a fixed 1800 timeout, unlike the 1500 fallback in getErrorCode.
	    return getState(1800);
	}
	
	public int getState(int timeout) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("getState", int.class).invoke(printerService, timeout);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int getTransmitStatus(int timeout, byte[] status) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			// The caller's status array is handed to the service as the second argument; only the
			// int result, or -1, is reported here.
			return (Integer) printerService.getClass().getMethod("getTransmitStatus", int.class, byte[].class).invoke(printerService, timeout, status);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Void methods give no result. A missing service only logs a warning and a failed call only
	 * prints a stack trace, so callers cannot detect either.
	 */
	public void initialize() {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return;
		}
		try {
			printerService.getClass().getMethod("initialize").invoke(printerService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void powerOff() {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return;
		}
		try {
			printerService.getClass().getMethod("powerOff").invoke(printerService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void powerOn() {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return;
		}
		try {
			printerService.getClass().getMethod("powerOn").invoke(printerService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int printAndFeed(int delay) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("printAndFeed", int.class).invoke(printerService, delay);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * count is a signed byte, so values above 127 must be given in their byte form; for example,
	 * 200 becomes (byte)200, which is -56.
	 */
	public int printAndFeedNLine(byte count) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("printAndFeedNLine", byte.class).invoke(printerService, count);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int printAndLineFeed() {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("printAndLineFeed").invoke(printerService);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int printAndReverseFeed(int delay) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("printAndReverseFeed", int.class).invoke(printerService, delay);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int printAndReverseFeedNLine(byte count) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("printAndReverseFeedNLine", byte.class).invoke(printerService, count);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int printBarCodeWithDefaults(int type, String content) {
	    // All four layout arguments are 1: FLAG_1 for height and OPTION_1 for width, position and
	    // font.
	    return printBarCode(type, content, FLAG_1, OPTION_1, OPTION_1, OPTION_1);
	}
	
	public int printBarCode(int type, String content, int height, int width, int pos, int font) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("printBarCode", int.class, String.class, int.class, int.class, int.class, int.class).invoke(printerService, type, content, height, width, pos, font);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int printBitmapWithDefaults(Bitmap bitmap, byte nWidth) {
	    // Uses mode 0 and paper width 1 with the caller's width byte.
	    return printBitmap(bitmap, nWidth, (byte) 0, 1);
	}
	
	public int printBitmap(Bitmap bitmap, byte nWidth, byte nMode, int nPaperWidth) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("printBitmap", Bitmap.class, byte.class, byte.class, int.class).invoke(printerService, bitmap, nWidth, nMode, nPaperWidth);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int printBitmapFile(String path, byte nWidth, byte nMode, int nPaperWidth) {
		// decodeFile returns null when the file cannot be decoded. That null is forwarded to
		// printBitmap rather than rejected here, and default Options are used.
		BitmapFactory.Options options = new BitmapFactory.Options();
		return printBitmap(BitmapFactory.decodeFile(path, options), nWidth, nMode, nPaperWidth);
	}
	
	public int printQRCodeWithDefaults(String content) {
	    // ec_level and module are both 1, and alignment OPTION_1 has the same value, 1, as
	    // ALIGN_CENTER.
	    final int ec_level = 1;
	    final int module = 1;
	    
	    return printQRCode(content, ec_level, module, OPTION_1);
	}
	
	public int printQRCode(String content, int ec_level, int module, int alignment) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("printQRCode", String.class, int.class, int.class, int.class).invoke(printerService, content, ec_level, module, alignment);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int printTextWithDefaults(String text) {
	    // Passes flag 1 and 0 for both flag2 and language.
	    return printText(text, FLAG_1, OPTION_0, OPTION_0);
	}
	
	public int printText(String text, int flag, int flag2, int language) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("printText", String.class, int.class, int.class, int.class).invoke(printerService, text, flag, flag2, language);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public byte[] readData(int timeout) {
	    if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return null;
		}
		try {
			// Returns the service's byte array as given. null can mean no service, a failed call
			// or a null reply.
			return (byte[]) printerService.getClass().getMethod("readData", int.class).invoke(printerService, timeout);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public int selectCharacterFont(byte font) {
		if (printerService == null) {
			Log.w(TAG, "no Cashier Printer service.");
			return -1;
		}
		try {
			return (Integer) printerService.getClass().getMethod("selectCharacterFont", byte.class).invoke(printerService, font);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
