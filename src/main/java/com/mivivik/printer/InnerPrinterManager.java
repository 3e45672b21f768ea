/*
 * Wraps a remote printer service interface in plain Java calls. Each public method logs, forwards
 * its arguments to the service method of the same name, and catches RemoteException by logging a
 * warning. Most operations come in pairs: the plain form mostly reports nothing, while the v2 form
 * returns the service's int, or -1 when the service is null or the call throws. Bitmap objects
 * take a local route first: convertToARGB8888 flattens the image onto white, to1BPP packs it into
 * a 1-bit buffer, and a private overload sends that buffer after checking the width against 384.
 * The class keeps only the service reference and enforces no order between calls; the constants
 * are flag and code values that callers pass through unchanged.
 */
package com.mivivik.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.RemoteException;
import android.util.Log;

public class InnerPrinterManager {
    private static String TAG = "InnerPrinterManager";
    /**
     * Set once in the constructor and allowed to be null; every forwarding method tests it first,
     * so a null service makes each call a logged no-op or a -1 result instead of a
     * NullPointerException.
     */
    private final IInnerPrinterManager mService;

    /**
     * Option flags occupy distinct bits and combine with bitwise OR, e.g. EMPHASIZE | CENTERALIGN
     * gives 0x03; all these constants are instance fields rather than static ones, so reading them
     * needs an InnerPrinterManager object.
     */
    public final int PRINT_OPTION_DEFAULT = 0x00;
    public final int PRINT_OPTION_EMPHASIZE = 0x01;
    public final int PRINT_OPTION_CENTERALIGN = 0x02;
    public final int PRINT_OPTION_RIGHTALIGN = 0x04;
    public final int PRINT_OPTION_DOUBLEWIDTH = 0x08;
    public final int PRINT_OPTION_DOUBLEHEIGHT = 0x10;
    /**
     * 0x08 | 0x10 = 0x18, the same value as PRINT_BITMAP_DOUBLE further down.
     */
    public final int PRINT_OPTION_DOUBLESIZE = (PRINT_OPTION_DOUBLEWIDTH | PRINT_OPTION_DOUBLEHEIGHT);
    public final int PRINT_OPTION_UNDERLINE = 0x20;
    public final int PRINT_OPTION_BOLD = 0x40;
    /**
     * 0x100 lies above the low byte, so it can be ORed with any of the one-byte flags above
     * without overlapping them.
     */
    public final int PRINT_OPTION_BOTH_ALIGN = 0x100;

    public final int PRINT_FONT_FAMILY_DEFAULT = 0x00;
    public final int PRINT_FONT_FAMILY_FIXED = 0x01;
    public final int PRINT_FONT_FAMILY_OLD = 0x02;

    public final int PRINT_FONTTYPE_SMALL = 0x00;
    public final int PRINT_FONTTYPE_MIDDLE = 0x01;
    public final int PRINT_FONTTYPE_LARGE = 0x02;

    /**
     * Values for the fontSet argument of setFontsetSize and setFontsetSizev2; the sequence is
     * contiguous up to 0x03 and then jumps to 0x0E.
     */
    public final int PRINT_FONTSET_ASCII = 0x00;
    public final int PRINT_FONTSET_HANGUL = 0x01;
    public final int PRINT_FONTSET_SYMBOL = 0x02;
    public final int PRINT_FONTSET_THAI = 0x03;
    public final int PRINT_FONTSET_ARABIC = 0x0E;

    public final int PRINT_TYPE_1BPP_FULL_BMP = 1009;
    public final int PRINT_TYPE_1BPP_BMP = 1010;
    public final int PRINT_TYPE_24BPP_BMP = 1011;
    public final int PRINT_TYPE_BARCODE = 1012;
    public final int PRINT_TYPE_KOREA = 1013;

    /**
     * Bitmap options reuse the alignment and double-size bit positions of the text flags, so 0x18
     * means double width and double height together.
     */
    public final int PRINT_BITMAP_NORMAL = 0x0;
    public final int PRINT_BITMAP_ALIGN_CENTER = 0x2;
    public final int PRINT_BITMAP_ALIGN_RIGHT = 0x4;
    public final int PRINT_BITMAP_DOUBLE_WIDTH = 0x8;
    public final int PRINT_BITMAP_DOUBLE_HEIGHT = 0x10;
    public final int PRINT_BITMAP_DOUBLE = 0x18;

    /**
     * Values for the width argument of printBarcode and printBarcodev2, running from 2 to 6.
     */
    public final int PRINT_BARCODE_WIDTH_THIN = 2;
    public final int PRINT_BARCODE_WIDTH_NORMAL = 3;
    public final int PRINT_BARCODE_WIDTH_THICK = 4;
    public final int PRINT_BARCODE_WIDTH_MORETHICK = 5;
    public final int PRINT_BARCODE_WIDTH_MOSTTHICK = 6;

    public final int PRINT_BARCODE_UPCA = 65;
    public final int PRINT_BARCODE_JAN13 = 67;
    public final int PRINT_BARCODE_JAN8 = 68;
    public final int PRINT_BARCODE_CODE39 = 69;
    public final int PRINT_BARCODE_ITF = 70;
    public final int PRINT_BARCODE_CODABAR = 71;
    public final int PRINT_BARCODE_CODE93 = 72;
    /**
     * CODE128 and CODE128A share the value 73, so both names select the same code type; the three
     * 128 variants run 73 to 75.
     */
    public final int PRINT_BARCODE_CODE128 = 73;
    public final int PRINT_BARCODE_CODE128A = 73;
    public final int PRINT_BARCODE_CODE128B = 74;
    public final int PRINT_BARCODE_CODE128C = 75;
    public final int PRINT_BARCODE_STF = 76;

    public final int PRINT_BARCODE_ALIGN_LEFT = 0x00;
    public final int PRINT_BARCODE_ALIGN_CENTER = 0x02;
    public final int PRINT_BARCODE_ALIGN_RIGHT = 0x04;

    /**
     * Line spacing spans up to 255 with 24 as the default; the -1 that getLineSpacing returns on
     * failure lies outside this range.
     */
    public final int PRINT_LINESPACING_DEFAULT = 24;
    public final int PRINT_LINESPACING_MAX = 255;

    /**
     * Density steps run from 0x00 to 0x08 in ten-percent increments from 60 to 140 percent, the
     * same bounds as PRINT_DENSITY_MIN and PRINT_DENSITY_MAX.
     */
    public final int PRINT_DENSITY_60PERCENT = 0x00;
    public final int PRINT_DENSITY_70PERCENT = 0x01;
    public final int PRINT_DENSITY_80PERCENT = 0x02;
    public final int PRINT_DENSITY_90PERCENT = 0x03;
    public final int PRINT_DENSITY_100PERCENT = 0x04;
    public final int PRINT_DENSITY_110PERCENT = 0x05;
    public final int PRINT_DENSITY_120PERCENT = 0x06;
    public final int PRINT_DENSITY_130PERCENT = 0x07;
    public final int PRINT_DENSITY_140PERCENT = 0x08;

    /**
     * 0x03 is the same step as PRINT_DENSITY_90PERCENT.
     */
    public final int PRINT_DENSITY_DEFAULT = 0x03;
    public final int PRINT_DENSITY_MIN = 0x00;
    public final int PRINT_DENSITY_MAX = 0x08;

    /**
     * Result codes for the v2 calls; -1, which this class returns by itself when there is no
     * service or the remote call fails, is not one of them.
     */
    public final int PRINT_ERROR_SUCCESS = 0;
    public final int PRINT_ERROR_INVALID_HANDLE = 4;
    public final int PRINT_ERROR_INVALID_PARAMETER = 9;
    public final int PRINT_ERROR_OPEN_FAILED = 10;

    /**
     * Device status codes are grouped from 300 upward, apart from the general codes 0 to 10 above.
     */
    public final int PRINT_ERROR_PRINTER_NOPAPER = 300;
    public final int PRINT_ERROR_PRINTER_NOBLACKMARK = 301;
    public final int PRINT_ERROR_OVERHEAT = 302;
    public final int PRINT_ERROR_PRINTER_LOWTEMPERATURE = 303;
    public final int PRINT_ERROR_PRINTER_LOWVOLTAGE = 304;
    public final int PRINT_ERROR_PRINTER_HIGHVOLTAGE = 305;
    public final int PRINT_ERROR_PRINTER_PLATEN_OPEN = 306;
    public final int PRINT_ERROR_PRINTER_NOFONT = 307;
    
    /**
     * Accepts null without complaint and makes no remote call, so a missing service only shows up
     * when a method is invoked.
     */
    public InnerPrinterManager(IInnerPrinterManager service) {
        mService = service;
    }

    /**
     * Rechecks the 384 width limit, so an oversize buffer is dropped silently even if a caller
     * skips the public check; with a null service nothing is sent.
     */
    private void printBitmapObject(byte[] buffer, int width, int height, int option) {
        Log.d(TAG, "bluebird printer printBitmapObject");
        if (mService != null) {
            if (width > 384)
                return;
            try {
                mService.printBitmapObject(buffer, width, height, option);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling printBitmapObject", e);
            }
        }
    }

    /**
     * result starts at -1 and changes only when the service returns, so a null service, a width
     * over 384, or a RemoteException all come back as -1.
     */
    private int printBitmapObjectv2(byte[] buffer, int width, int height, int option) {
        Log.d(TAG, "bluebird printer printBitmapObject v2");
        int result = -1;
        if (mService != null) {
            if (width > 384)
                return -1;
            try {
                result = mService.printBitmapObjectv2(buffer, width, height, option);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling printBitmapObject v2", e);
            }
        }
        return result;
    }

    // Packs the bitmap into rows of 1 bit per pixel, most significant bit first; dark pixels become 0
    private byte[] to1BPP(Bitmap bmp) {
        // Reads every pixel with getPixel, so the cost grows with width times height.
        int height = bmp.getHeight();
        int width = bmp.getWidth();
        // Each row takes (width + 7) / 8 whole bytes, so width 10 needs 2 bytes per row and a 10x3
        // image needs 6 bytes; a new Java array starts all zero, so only light pixels need bits
        // set.
        byte[] buffer = new byte[(((width + 7) / 8) * height)];

        int R, G, B;
        // bit is the position within the current byte, 0 to 7, and index is the byte being filled;
        // both carry over from row to row.
        int bit = 0, index = 0, i = 0, j = 0;

        for (i = 0; i < height; i++) {
            for (j = 0; j < width; j++) {
                int clr = bmp.getPixel(j, i);
                Color.alpha(clr);

                R = Color.red(clr);
                G = Color.green(clr);
                B = Color.blue(clr);

                // Weighted luminance truncated to int; the weights sum to 0.9999, so a gray of 128
                // gives 127.98, truncated to 127 and treated as dark, while white 255 gives 254.
                int gray = (int) ((0.2989 * R + 0.5870 * G + 0.1140 * B));

                int bitvalue = 1;
                // For a dark pixel the shifted value is zero and the OR changes nothing, leaving
                // that bit 0; a light pixel sets bit (7 - bit), so the first pixel of each byte
                // lands at 0x80.
                if (gray < 128) {
                    bitvalue = 0;
                    buffer[index] |= bitvalue << (7 - bit);
                } else {
                    bitvalue = 1;
                    buffer[index] |= bitvalue << (7 - bit);
                }

                // After the eighth pixel of a byte the counter wraps and index advances, so when
                // width is a multiple of 8 each row already ends on a fresh byte.
                bit++;
                if (bit < 8) {
                } else {
                    bit = 0;
                    index++;
                }

            }
            // For other widths the last byte of the row is only partly used; moving on here keeps
            // every row at its (width + 7) / 8 slot, e.g. with width 10 pixels 8 and 9 fill bits 7
            // and 6 of the second byte and its other six bits stay 0.
            if ((width % 8) == 0) {
                // next line
            } else {
                bit = 0;
                index++;
            }
        }
        return buffer;
    }

    /**
     * The service's outcome is not reported; a null service or a RemoteException is visible only
     * in the log.
     */
    public void applyConfig() {
        Log.d(TAG, "bluebird printer applyConfig");
        if (mService != null) {
            try {
                mService.applyConfig();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling applyConfig", e);
            }
        }
    }

    /**
     * v2
     */
    public int applyConfigv2() {
        // Returns the service's code on success and -1 when the service is null or the call
        // throws.
        Log.d(TAG, "bluebird printer applyConfig v2");
        if (mService != null) {
            try {
                return mService.applyConfigv2();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling applyConfig v2", e);
            }
        }
        return -1;
    }

    /**
     * Close
     */
    public void close() {
        // Like the other void calls, close reports nothing back, so closev2 is the way to learn
        // the service's result.
        Log.d(TAG, "bluebird printer close");
        if (mService != null) {
            try {
                mService.close();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling close", e);
            }
        }
    }

    /**
     * v2
     */
    public int closev2() {
        // -1 here covers both a null service and a failed remote call.
        Log.d(TAG, "bluebird printer close v2");
        if (mService != null) {
            try {
                return mService.closev2();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling close v2", e);
            }
        }
        return -1;
    }

    /**
     * Copies any bitmap into a new ARGB_8888 bitmap of the same size that was filled with opaque
     * white first, so transparent or half-transparent areas of the original end up white or
     * lightened, which to1BPP then reads as light.
     */
    public Bitmap convertToARGB8888(Bitmap original) {
        int width = original.getWidth();
        int height = original.getHeight();

        Bitmap argb8888mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(argb8888mBitmap);
        canvas.drawColor(0xFFFFFFFF);

        Paint paint = new Paint();
        paint.setColor(0xFF000000);

        // Drawn at the origin with no scaling, so each pixel of the copy matches the same pixel of
        // the original and the width check that follows still applies to the original size.
        canvas.drawBitmap(original, 0, 0, paint);

        return argb8888mBitmap;
    }

    /**
     * feedUntilMark provides to feed paper until black mark
     */

    public void feedUntilMark() {
        // Forwards with no arguments and reports nothing; feedUntilMarkv2 returns the service's
        // code instead.
        Log.d(TAG, "bluebird printer feedUntilMark");
        if (mService != null) {
            try {
                mService.feedUntilMark();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling feedUntilMark", e);
            }
        }
    }

    /**
     * feedUntilMark v2
     */
    public int feedUntilMarkv2() {
        // Same forwarding as feedUntilMark, but the service's code is returned, or -1 on a null
        // service or RemoteException.
        Log.d(TAG, "bluebird printer feedUntilMark");
        if (mService != null) {
            try {
                return mService.feedUntilMarkv2();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling feedUntilMark", e);
            }
        }
        return -1;
    }

    /**
     * getDensity provides to get current printer density value
     */
    public int getDensity() {
        // A -1 failure value is below PRINT_DENSITY_MIN, so callers can tell it from any real
        // density step.
        Log.d(TAG, "bluebird printer getDensity");
        if (mService != null) {
            try {
                return mService.getDensity();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling getDensity", e);
            }
        }
        return -1;
    }

    /**
     * getDensityv2 provides to get current printer density value
     */
    public int getDensityv2() {
        // Passes the service's value through unchanged; -1 when the service is missing or the call
        // throws.
        Log.d(TAG, "bluebird printer getDensity v2");
        if (mService != null) {
            try {
                return mService.getDensityv2();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling getDensity v2", e);
            }
        }
        return -1;
    }

    /**
     * getHeaderTemprature provides to get current temprature of printer header
     */
    public int getHeaderTemprature() {
        // The reading is returned exactly as the service gives it, with no unit conversion; -1 on
        // a null service or RemoteException.
        Log.d(TAG, "bluebird printer getHeaderTemprature");
        if (mService != null) {
            try {
                return mService.getHeaderTemprature();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling getHeaderTemprature", e);
            }
        }
        return -1;
    }

    /**
     * getHeaderTempraturev2 provides to get current temprature of printer header
     */
    public int getHeaderTempraturev2() {
        // Same result handling as getHeaderTemprature, through the v2 service method.
        Log.d(TAG, "bluebird printer getHeaderTemprature");
        if (mService != null) {
            try {
                return mService.getHeaderTempraturev2();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling getHeaderTemprature", e);
            }
        }
        return -1;
    }

    /**
     * getLineSpacing provide to get line spacing
     */
    public int getLineSpacing() {
        // -1 on failure lies outside the 0 to 255 line spacing range declared above.
        Log.d(TAG, "bluebird printer getLineSpacing");
        if (mService != null) {
            try {
                return mService.getLineSpacing();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling getLineSpacing", e);
            }
        }
        return -1;
    }

    /**
     * getLineSpacingv2 provide to get line spacing
     */
    public int getLineSpacingv2() {
        // Returns the service's value, or -1 when there is no service or the remote call fails.
        Log.d(TAG, "bluebird printer getLineSpacing v2");
        if (mService != null) {
            try {
                return mService.getLineSpacingv2();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling getLineSpacing v2", e);
            }
        }
        return -1;
    }

    /**
     * getPaperState provides to get paper status
     */
    public int getPaperState() {
        // The paper state value comes straight from the service and is not mapped to the
        // PRINT_ERROR_* codes here.
        Log.d(TAG, "bluebird printer getPaperState");
        if (mService != null) {
            try {
                return mService.getPaperState();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling getPaperState", e);
            }
        }
        return -1;
    }

    /**
     * getPaperStatev2 provides to get paper status
     */
    public int getPaperStatev2() {
        // Same as getPaperState through the v2 service method; -1 on a null service or
        // RemoteException.
        Log.d(TAG, "bluebird printer getPaperState");
        if (mService != null) {
            try {
                return mService.getPaperStatev2();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling getPaperState", e);
            }
        }
        return -1;
    }

    /**
     * Open : Open printer
     */
    public void open() {
        // Reports nothing about whether opening worked; openv2 returns the service's result code.
        Log.d(TAG, "bluebird printer open");
        if (mService != null) {
            try {
                mService.open();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling open", e);
            }
        }
    }

    /**
     * Open printer with the given font type.
     */
    public void openWithfont(int fontType) {
        // fontType is forwarded without range checking; the failure log line is the same as for
        // open.
        Log.d(TAG, "bluebird printer open with font");
        if (mService != null) {
            try {
                mService.openWithfont(fontType);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling open", e);
            }
        }
    }

    /**
     * openWithfontv2 Open printer with the given font type.
     */
    public int openWithfontv2(int fontType) {
        // Returns the service's code, or -1 when the service is null or the call throws.
        Log.d(TAG, "bluebird printer open v2 with font");
        if (mService != null) {
            try {
                return mService.openWithfontv2(fontType);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling open v2", e);
            }
        }
        return -1;
    }

    /**
     * openv2 Open : Open printer
     */
    public int openv2() {
        // Same result handling as the other v2 calls: service code on success, -1 otherwise.
        Log.d(TAG, "bluebird printer open v2");
        if (mService != null) {
            try {
                return mService.openv2();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling open v2", e);
            }
        }
        return -1;
    }

    /**
     * print Text print functions
     */
    public void print(String text, int option) {
        // text and option go to the service untouched; option takes PRINT_OPTION_* flags combined
        // with OR.
        Log.d(TAG, "bluebird printer print");
        if (mService != null) {
            try {
                mService.print(text, option);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling print", e);
            }
        }
    }

    /**
     * printBarcode Barcode print functions
     */
    public void printBarcode(String content, int codeType, int width, int height, int align) {
        // None of the five arguments is checked here; each is forwarded exactly as given.
        Log.d(TAG, "bluebird printer printBarcode");
        if (mService != null) {
            try {
                mService.printBarcode(content, codeType, width, height, align);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling printBarcode", e);
            }
        }
    }

    /**
     * printBarcodev2 Barcode print functions
     */
    public int printBarcodev2(String content, int codeType, int width, int height, int align) {
        // Returns the service's code for the barcode request, or -1 on a null service or
        // RemoteException.
        Log.d(TAG, "bluebird printer printBarcode v2");
        if (mService != null) {
            try {
                return mService.printBarcodev2(content, codeType, width, height, align);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling printBarcode v2", e);
            }
        }
        return -1;
    }

    /**
     * Bitmap print function
     */
    public void printBitmap(String bitmapPath, int option) {
        // Only the path string crosses to the service; this class never opens or reads the file.
        Log.d(TAG, "bluebird printer printBitmap");
        if (mService != null) {
            try {
                mService.printBitmap(bitmapPath, option);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling printBitmap", e);
            }
        }
    }

    /**
     * printBitmapObject-Bitmap object print-out function directly base on Bitmap object
     * The bitmap is converted to 1bpp; bitmaps wider than 384 are not printed.
     */
    public void printBitmapObject(Bitmap bitmap, int option) {
        // Conversion and packing happen before the service null check in the private overload, so
        // with no service the bitmap is still converted and then discarded.
        Log.d(TAG, "bluebird printer printBitmapObject");
        Bitmap convertedBitmap = convertToARGB8888(bitmap);
        if (convertedBitmap == null)
            return;
        if (convertedBitmap.getWidth() > 384) {
            Log.d(TAG, "too big width : " + convertedBitmap.getWidth());
            return;
        }
        // Packed from the converted copy, whose dimensions equal the original's, so the buffer
        // length is ((width + 7) / 8) * height.
        byte[] buffer = to1BPP(convertedBitmap);
        printBitmapObject(buffer, convertedBitmap.getWidth(), convertedBitmap.getHeight(), option);
    }

    /**
     * printBitmapObjectv2-Bitmap object print-out function directly base on Bitmap object
     * The bitmap is converted to 1bpp; bitmaps wider than 384 are not printed and -1 is returned.
     */
    public int printBitmapObjectv2(Bitmap bitmap, int option) {
        // -1 here covers an oversize width as well as every failure case of the private overload,
        // so the return value alone does not say which happened; the log does.
        Log.d(TAG, "bluebird printer printBitmapObject");
        Bitmap convertedBitmap = convertToARGB8888(bitmap);
        if (convertedBitmap == null)
            return -1;
        if (convertedBitmap.getWidth() > 384) {
            Log.d(TAG, "too big width : " + convertedBitmap.getWidth());
            return -1;
        }
        byte[] buffer = to1BPP(convertedBitmap);
        return printBitmapObjectv2(buffer, convertedBitmap.getWidth(), convertedBitmap.getHeight(), option);
    }

    /**
     * printBitmapv2 Bitmap print function
     */
    public int printBitmapv2(String bitmapPath, int option) {
        // Path-based counterpart of printBitmapObjectv2; returns the service's code, or -1.
        Log.d(TAG, "bluebird printer printBitmap v2");
        if (mService != null) {
            try {
                return mService.printBitmapv2(bitmapPath, option);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling printBitmap v2", e);
            }
        }
        return -1;
    }

    /**
     * v2
     */
    public int printv2(String text, int option) {
        // Returns the service's code for the text print, or -1 on a null service or
        // RemoteException.
        Log.d(TAG, "bluebird printer print v2");
        if (mService != null) {
            try {
                return mService.printv2(text, option);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling print v2", e);
            }
        }
        return -1;
    }

    /**
     * This function Set to all of font set.
     * parameter : Set one of PRINT_FONTTYPE_SMALL=0x00,PRINT_FONTTYPE_MIDDLE=0x01 and PRINT_FONTTYPE_LARGE=0x02.
     */
    public void setAllFontsetSize(int size) {
        // size is not checked against the PRINT_FONTTYPE_* values before forwarding.
        Log.d(TAG, "bluebird printer setAllFontsetSize");
        if (mService != null) {
            try {
                mService.setAllFontsetSize(size);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling setAllFontsetSize", e);
            }
        }
    }

    /**
     * setAllFontsetSizev2 Set to all of font set.
     * parameter : Set one of PRINT_FONTTYPE_SMALL=0x00,PRINT_FONTTYPE_MIDDLE=0x01 and PRINT_FONTTYPE_LARGE=0x02.
     */
    public int setAllFontsetSizev2(int size) {
        // Service code on success; -1 if the service is absent or the call throws.
        Log.d(TAG, "bluebird printer setAllFontsetSize v2");
        if (mService != null) {
            try {
                return mService.setAllFontsetSizev2(size);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling setAllFontsetSize v2", e);
            }
        }
        return -1;
    }

    /**
     * density provides to set to current printer density value
     */
    public void setDensity(int density) {
        // No clamping to PRINT_DENSITY_MIN through PRINT_DENSITY_MAX happens here; the value goes
        // out as given.
        Log.d(TAG, "bluebird printer setDensity");
        if (mService != null) {
            try {
                mService.setDensity(density);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling setDensity", e);
            }
        }
    }

    /**
     * densityv2 provides to set to current printer density value
     */
    public int setDensityv2(int density) {
        // Returns the service's code for the new density, or -1 on failure here.
        Log.d(TAG, "bluebird printer setDensity v2");
        if (mService != null) {
            try {
                return mService.setDensityv2(density);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling setDensity v2", e);
            }
        }
        return -1;
    }

    /**
     * You can set you want to specify the font size
     * fontSet             Set one of PRINT_FONTSET_* value above in below and
     * size                // when you wants to set PRINT_FONTTYPE_SMALL=0x00,PRINT_FONTTYPE_MIDDLE=0x01 and PRINT_FONTTYPE_LARGE=0x02 one of them
     */
    public void setFontsetSize(int fontSet, int size) {
        // Both arguments are forwarded unchecked; the outcome is not reported back.
        Log.d(TAG, "bluebird printer setFontsetSize");
        if (mService != null) {
            try {
                mService.setFontsetSize(fontSet, size);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling setFontsetSize", e);
            }
        }
    }

    /**
     * setFontsetSizev2 You can set you want to specify the font size
     * fontSet             Set one of PRINT_FONTSET_* value above in below and
     * size                // when you wants to set PRINT_FONTTYPE_SMALL=0x00,PRINT_FONTTYPE_MIDDLE=0x01 and PRINT_FONTTYPE_LARGE=0x02 one of them
     */
    public int setFontsetSizev2(int fontSet, int size) {
        // Returns the service's code, or -1 when the service is null or the call throws.
        Log.d(TAG, "bluebird printer setFontsetSize v2");
        if (mService != null) {
            try {
                return mService.setFontsetSizev2(fontSet, size);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling setFontsetSize v2", e);
            }
        }
        return -1;
    }

    /**
     * setLineSpacing provide to adjust line spacing
     */
    public void setLineSpacing(int lineSpacing) {
        // Values above PRINT_LINESPACING_MAX or below zero are forwarded as they are.
        Log.d(TAG, "bluebird printer setLineSpacing");
        if (mService != null) {
            try {
                mService.setLineSpacing(lineSpacing);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling setLineSpacing", e);
            }
        }
    }

    /**
     * setLineSpacingv2 provide to adjust line spacing
     */
    public int setLineSpacingv2(int lineSpacing) {
        // Service code on success, -1 on a null service or RemoteException.
        Log.d(TAG, "bluebird printer setLineSpacing v2");
        if (mService != null) {
            try {
                return mService.setLineSpacingv2(lineSpacing);
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling setLineSpacing v2", e);
            }
        }
        return -1;
    }

    /**
     * waitUntilPrintEnd provides to wait until print-end
     */
    public int waitUntilPrintEnd() {
        // Unlike the other non-v2 calls this one returns the service's int, with -1 for a null
        // service or a failed remote call.
        Log.d(TAG, "bluebird printer waitUntilPrintEnd");
        if (mService != null) {
            try {
                return mService.waitUntilPrintEnd();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling waitUntilPrintEnd", e);
            }
        }
        return -1;
    }

    /**
     * waitUntilPrintEndv2 provides to wait until print-end
     */
    public int waitUntilPrintEndv2() {
        // Same as waitUntilPrintEnd but through the v2 service method, with the same -1 failure
        // value.
        Log.d(TAG, "bluebird printer waitUntilPrintEnd v2");
        if (mService != null) {
            try {
                return mService.waitUntilPrintEndv2();
            } catch (RemoteException e) {
                Log.w(TAG, "Error calling waitUntilPrintEnd v2", e);
            }
        }
        return -1;
    }
}
