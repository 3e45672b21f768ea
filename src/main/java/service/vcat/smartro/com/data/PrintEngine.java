/*
 * Turns an ESC/POS-style byte stream into calls on a device printer API. A PrintWorker subclass
 * feeds chunks to putPrintingStream, which joins each chunk to any incomplete tail left from the
 * previous one. It then asks interpret to consume one item at a time: text bytes go through
 * addText into the line buffer, and control sequences dispatch through interpretEsc or interpretGs
 * to PrintCallback methods. The worker keeps the current MODE_* bits, the column count and the
 * unconsumed tail across calls. setCallback must be called before data is fed, or the data is
 * ignored.
 */
package service.vcat.smartro.com.data;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Receipt-printer command stream support for the built-in printers. Clients send the print data as
 * ESC/POS style bytes; a PrintWorker splits that stream into text lines and printer actions and
 * hands them to a PrintCallback, which drives the device's own printer API.
 */
public class PrintEngine {
    /**
     * Control bytes that interpret recognises; any other byte below 0x20 except HT is dropped.
     */
    private static final byte LF = 0x0A;
    private static final byte CR = 0x0D;
    private static final byte HT = 0x09;
    private static final byte DLE = 0x10;
    private static final byte ESC = 0x1B;
    private static final byte FS = 0x1C;
    private static final byte GS = 0x1D;

    /**
     * Print mode bits passed to {@link PrintCallback#printText(int, byte[])}. 0 is the plain mode.
     */
    public static final int MODE_DOUBLE_WIDTH = 8;
    /**
     * These values differ from the ESC ! bits they come from; interpretEsc maps 0x10, 0x20, 0x08
     * and 0x80 onto them, so the two sets must not be mixed.
     */
    public static final int MODE_DOUBLE_HEIGHT = 16;
    public static final int MODE_EMPHASIZED = 64;
    public static final int MODE_UNDERLINE = 128;

    /**
     * Printer commands sent as they are to an external printer.
     */
    public enum PrinterCommandCode {
        /** GS I n : transmits the printer ID selected by n. */
        TRANSMIT_PRINTER_ID(new byte[] { GS, 0x49 }),
        /** GS V 0 : full cut. */
        EXECUTE_PAPER_FULL_CUT(new byte[] { GS, 0x56, 0x00 });

        private final byte[] code;

        PrinterCommandCode(byte[] code) {
            this.code = code;
        }

        public byte[] getBytes() {
            // A fresh copy on every call, so a caller cannot alter the bytes held by the shared
            // enum constant.
            return code.clone();
        }
    }

    /**
     * The device side of a PrintWorker. Every method returns the device result, 0 on success.
     */
    public interface PrintCallback {
        int initPrinter();
        /**
         * options holds the MODE_* bits; data is one line of text in the client's encoding
         * (KSC5601), ending with LF unless the line was cut short by a mode change.
         */
        int printText(int options, byte[] data);
        int printBarcode(int type, byte[] data);
        int printBitmap(Bitmap bitmap);
        int setLineSpacing(int spacing);
        int resetLineSpacing();
        int feedPaper(int lineCount);
        int feedAndCut(boolean isFullCut);

        /**
         * Optional device features default to 0, which the worker counts as success, so a printer
         * without them reports no error.
         */
        default int setMode(int mode) {
            return 0;
        }
        default int setBarcodeHeight(int height) {
            return 0;
        }
        default int openCashDrawer(int pinNumber, int timeOnMills, int timeOffMills) {
            return 0;
        }
        default int setSpeed(int speed) {
            return 0;
        }
        default int setDensity(int density) {
            return 0;
        }
        default int writeData(int param, byte[] data) {
            return 0;
        }
    }

    /**
     * A printing thread. The subclass queues the client's bytes and feeds them to
     * {@link #putPrintingStream(byte[], int, int)} from its run(). A command split over two calls
     * is kept until the rest arrives; a text line is printed at LF, when it reaches the line
     * width, and at the end of each call.
     */
    public static abstract class PrintWorker extends Thread {
        /**
         * addText breaks lines so that lineColumns never exceeds this, with double width counting
         * two columns per byte.
         */
        private final int lineWidth;
        private PrintCallback callback = null;
        /**
         * Unconsumed tail of the previous call, usually a command whose parameters had not all
         * arrived; it is put in front of the next chunk.
         */
        private final ByteStore pending = new ByteStore();
        /**
         * Text of the current line not yet sent to printText; all of it belongs to the current
         * mode, because setPrintMode flushes before switching.
         */
        private final ByteStore line = new ByteStore();
        /**
         * Current MODE_* bits; only ESC @ resets them to 0.
         */
        private int mode = 0;
        private int lastResult = 0;
        // columns taken on the current printed line, counted in the normal font
        private int lineColumns = 0;

        /**
         * @param lineWidth characters per line in the normal font, e.g. 32 on 58 mm paper.
         */
        protected PrintWorker(int lineWidth) {
            this.lineWidth = lineWidth;
        }

        public void setCallback(PrintCallback callback) {
            this.callback = callback;
        }

        /**
         * Interprets length bytes of data from offset. Returns 0 when every device call returned 0,
         * otherwise the last non-zero result.
         */
        public int putPrintingStream(byte[] data, int offset, int length) {
            lastResult = 0;
            // With no callback the data is dropped, not queued, so bytes sent before setCallback
            // never print.
            if (callback == null || data == null || length <= 0)
                return lastResult;

            // Example: a call ending in a lone ESC leaves it in pending, and a next call starting
            // with '!' 0x30 completes ESC ! 0x30, which sets double width and height.
            pending.appendRange(data, offset, length);
            byte[] buf = pending.toByteArray();
            int pos = 0;
            while (pos < buf.length) {
                int used = interpret(buf, pos);
                // 0 means the item at pos needs more bytes; the loop stops and everything from pos
                // on is kept.
                if (used == 0)
                    break;
                pos += used;
            }
            // buf is a snapshot of pending, so pending can be cleared before the tail is copied
            // back from buf.
            pending.clear();
            if (pos < buf.length)
                pending.appendRange(buf, pos, buf.length - pos);

            // A partial line is printed without LF at the end of every call; lineColumns is kept,
            // so text in the next call keeps counting on the same printed line.
            flushLine(false);
            return lastResult;
        }

        /**
         * Keeps the last failure; a later success does not clear it.
         */
        private void result(int r) {
            if (r != 0)
                lastResult = r;
        }

        /**
         * withLineFeed ends the line by appending LF and resetting the column count; without it
         * only the buffered text is sent, as before a mode change or a command. An empty line with
         * a feed still prints a bare LF.
         */
        private void flushLine(boolean withLineFeed) {
            if (line.size() == 0 && !withLineFeed)
                return;
            if (withLineFeed) {
                line.addByte(LF);
                lineColumns = 0;
            }
            result(callback.printText(mode, line.toByteArray()));
            line.clear();
        }

        /**
         * Flushing first keeps text added before the change in the old mode; an unchanged mode
         * makes no device call.
         */
        private void setPrintMode(int newMode) {
            if (newMode == mode)
                return;
            flushLine(false);
            mode = newMode;
            result(callback.setMode(mode));
        }

        /**
         * A byte of 0x80 or above starts a two-byte KSC5601 character, which is never split over
         * two lines.
         */
        private int addText(byte[] buf, int pos) {
            // A lead byte of 0x80 or above with nothing after it in buf gets size 1, and the next
            // check returns 0, so the byte waits in pending for its second half.
            int size = ((buf[pos] & 0x80) != 0 && pos + 1 < buf.length) ? 2 : 1;
            if ((buf[pos] & 0x80) != 0 && size == 1)
                return 0;
            // Example with lineWidth 32 in double width: sixteen ASCII bytes fill 32 columns, the
            // seventeenth flushes the line with LF first, and a two-byte character takes 4
            // columns.
            int width = (mode & MODE_DOUBLE_WIDTH) != 0 ? size * 2 : size;
            if (lineColumns + width > lineWidth)
                flushLine(true);
            line.appendRange(buf, pos, size);
            lineColumns += width;
            return size;
        }

        /**
         * Unsigned value, so parameter bytes 0x80-0xFF read as 128-255 instead of negative
         * numbers.
         */
        private static int u(byte b) {
            return b & 0xFF;
        }

        /**
         * Handles the item starting at pos and returns its length, or 0 when the command is not
         * complete yet.
         */
        private int interpret(byte[] buf, int pos) {
            final int avail = buf.length - pos;
            final byte b = buf[pos];

            if (b == LF) {
                flushLine(true);
                return 1;
            }
            // CR is dropped; only LF ends a line.
            if (b == CR)
                return 1;
            if (b == ESC)
                return avail < 2 ? 0 : interpretEsc(buf, pos, avail);
            if (b == GS)
                return avail < 2 ? 0 : interpretGs(buf, pos, avail);
            // FS and the byte after it are skipped together.
            if (b == FS)
                return avail < 2 ? 0 : 2;
            if (b == DLE) {
                if (avail < 2)
                    return 0;
                // DLE EOT n / DLE ENQ n : real-time requests, nothing to print
                if (buf[pos + 1] == 0x04 || buf[pos + 1] == 0x05)
                    return avail < 3 ? 0 : 3;
                // Any other DLE is skipped alone, and the byte after it is interpreted as a new
                // item.
                return 1;
            }
            // HT is not dropped here; it falls through to addText and is printed as a one-column
            // character.
            if (u(b) < 0x20 && b != HT)
                return 1;
            return addText(buf, pos);
        }

        private int interpretEsc(byte[] buf, int pos, int avail) {
            final int cmd = u(buf[pos + 1]);
            switch (cmd) {
                case '@': // initialize
                    flushLine(false);
                    // mode is reset directly rather than through setPrintMode, so no setMode call
                    // is made.
                    mode = 0;
                    lineColumns = 0;
                    result(callback.initPrinter());
                    return 2;
                case '!': { // print mode
                    if (avail < 3)
                        return 0;
                    // Example: n = 0x38 sets 0x10, 0x20 and 0x08, giving 16|8|64 = 88 (double
                    // height, double width, emphasized). Bits from the previous mode are all
                    // replaced, while ESC E and ESC - change one bit only.
                    int n = u(buf[pos + 2]), m = 0;
                    if ((n & 0x10) != 0) m |= MODE_DOUBLE_HEIGHT;
                    if ((n & 0x20) != 0) m |= MODE_DOUBLE_WIDTH;
                    if ((n & 0x08) != 0) m |= MODE_EMPHASIZED;
                    if ((n & 0x80) != 0) m |= MODE_UNDERLINE;
                    setPrintMode(m);
                    return 3;
                }
                case 'E': // emphasized on/off
                    if (avail < 3)
                        return 0;
                    setPrintMode((buf[pos + 2] & 0x01) != 0 ? mode | MODE_EMPHASIZED : mode & ~MODE_EMPHASIZED);
                    return 3;
                case '-': // underline on/off
                    if (avail < 3)
                        return 0;
                    // Both n = 1 and n = 2 turn underline on, and so do the ASCII digits '1' and
                    // '2'; the device gets only on or off.
                    setPrintMode((buf[pos + 2] & 0x03) != 0 ? mode | MODE_UNDERLINE : mode & ~MODE_UNDERLINE);
                    return 3;
                case '2': // default line spacing
                    flushLine(false);
                    result(callback.resetLineSpacing());
                    return 2;
                case '3': // line spacing n
                    if (avail < 3)
                        return 0;
                    flushLine(false);
                    result(callback.setLineSpacing(u(buf[pos + 2])));
                    return 3;
                case 'd': // print and feed n lines
                    if (avail < 3)
                        return 0;
                    // Waiting text is ended with LF before the feed; n goes to feedPaper
                    // unchanged.
                    if (line.size() > 0)
                        flushLine(true);
                    lineColumns = 0;
                    result(callback.feedPaper(u(buf[pos + 2])));
                    return 3;
                case 'i': // full cut
                case 'm': // partial cut
                    if (line.size() > 0)
                        flushLine(true);
                    lineColumns = 0;
                    result(callback.feedAndCut(cmd == 'i'));
                    return 2;
                case 'p': // drawer kick: pin, on time, off time in 2 ms units
                    if (avail < 5)
                        return 0;
                    flushLine(false);
                    // Times arrive in 2 ms units and are doubled; example ESC p 0 25 250 gives pin
                    // 0, 50 ms on and 500 ms off.
                    result(callback.openCashDrawer(u(buf[pos + 2]), u(buf[pos + 3]) * 2, u(buf[pos + 4]) * 2));
                    return 5;
                case '*': { // bit image in column format, not supported: skipped
                    if (avail < 5)
                        return 0;
                    int m = u(buf[pos + 2]);
                    // n is little-endian (nL + nH * 256), and modes 32 and 33 carry three bytes
                    // per column. Example: m = 33, nL = 10, nH = 0 skips 5 + 30 = 35 bytes.
                    int n = u(buf[pos + 3]) + u(buf[pos + 4]) * 256;
                    int size = 5 + ((m == 32 || m == 33) ? n * 3 : n);
                    return avail < size ? 0 : size;
                }
                // These commands, like the ones below, are consumed by length only, with no device
                // call.
                case '$': case '\\': // positions
                    return avail < 4 ? 0 : 4;
                case 'c': // panel and sensor settings: ESC c n m
                    return avail < 4 ? 0 : 4;
                case ' ': case 'G': case 'M': case 'a': case 'J': case 'e': case 'R': case 't': case 'V':
                case '{': case 'r': case 'U':
                    return avail < 3 ? 0 : 3;
                // An unknown ESC command consumes exactly two bytes; any bytes after it are
                // interpreted as new items.
                default:
                    return 2;
            }
        }

        private int interpretGs(byte[] buf, int pos, int avail) {
            final int cmd = u(buf[pos + 1]);
            switch (cmd) {
                case '!': { // character size: width in the high nibble, height in the low one
                    if (avail < 3)
                        return 0;
                    int n = u(buf[pos + 2]);
                    // Only the size bits are replaced, so emphasis and underline are kept, and any
                    // non-zero multiplier counts as double. Example: n = 0x11 gives double width
                    // and height; n = 0x10 gives double width only.
                    int m = mode & ~(MODE_DOUBLE_WIDTH | MODE_DOUBLE_HEIGHT);
                    if ((n & 0xF0) != 0) m |= MODE_DOUBLE_WIDTH;
                    if ((n & 0x0F) != 0) m |= MODE_DOUBLE_HEIGHT;
                    setPrintMode(m);
                    return 3;
                }
                case 'h': // barcode height
                    if (avail < 3)
                        return 0;
                    result(callback.setBarcodeHeight(u(buf[pos + 2])));
                    return 3;
                case 'k': { // barcode: m d1..dk NUL (m 0-6) or m n d1..dn (m 65-)
                    if (avail < 3)
                        return 0;
                    int m = u(buf[pos + 2]);
                    int start, end, size;
                    // Example: m = 4 followed by "123" NUL gives a 3-byte code and a size of 7
                    // including the NUL. Example: m = 73 with n = 5 gives start pos+4, end pos+9
                    // and a size of 9.
                    if (m <= 6) {
                        start = pos + 3;
                        end = start;
                        while (end < buf.length && buf[end] != 0x00)
                            end++;
                        // No terminating NUL yet, so the command waits for more data.
                        if (end >= buf.length)
                            return 0;
                        size = end + 1 - pos;
                    } else {
                        if (avail < 4)
                            return 0;
                        start = pos + 4;
                        end = start + u(buf[pos + 3]);
                        if (end > buf.length)
                            return 0;
                        size = end - pos;
                    }
                    flushLine(false);
                    byte[] code = new byte[end - start];
                    System.arraycopy(buf, start, code, 0, code.length);
                    result(callback.printBarcode(m, code));
                    return size;
                }
                case 'V': { // cut: m (0, 1, 48, 49) or m n (65, 66)
                    if (avail < 3)
                        return 0;
                    int m = u(buf[pos + 2]);
                    // Modes 65 and 66 carry a feed amount n, which is read only to get the length.
                    int size = (m == 65 || m == 66) ? 4 : 3;
                    if (avail < size)
                        return 0;
                    if (line.size() > 0)
                        flushLine(true);
                    lineColumns = 0;
                    // 0, 48 and 65 are full cuts; 1, 49, 66 and any other m are passed as partial
                    // cuts.
                    result(callback.feedAndCut(m == 0 || m == 48 || m == 65));
                    return size;
                }
                case 'v': { // raster bit image: GS v 0 m xL xH yL yH d1..dk
                    if (avail < 8)
                        return 0;
                    // The bytes at pos+2 and pos+3 are not read, and the sizes are little-endian.
                    // Example: xL = 2, yL = 3 gives a 16 x 3 pixel image and consumes 8 + 6 = 14
                    // bytes.
                    int widthBytes = u(buf[pos + 4]) + u(buf[pos + 5]) * 256;
                    int height = u(buf[pos + 6]) + u(buf[pos + 7]) * 256;
                    int size = 8 + widthBytes * height;
                    if (avail < size)
                        return 0;
                    flushLine(false);
                    // An empty image is consumed without a device call.
                    if (widthBytes > 0 && height > 0)
                        result(callback.printBitmap(toBitmap(buf, pos + 8, widthBytes, height)));
                    return size;
                }
                case '(': { // GS ( fn pL pH data
                    if (avail < 5)
                        return 0;
                    // pL and pH give the length of the data after them, so the total is 5 bytes
                    // plus that length.
                    int size = 5 + u(buf[pos + 3]) + u(buf[pos + 4]) * 256;
                    return avail < size ? 0 : size;
                }
                case 'L': case 'W': case 'P': case '$': case '\\':
                    return avail < 4 ? 0 : 4;
                case 'B': case 'H': case 'f': case 'w': case 'I': case 'r': case 'a': case 'b': case '/':
                    return avail < 3 ? 0 : 3;
                default:
                    return 2;
            }
        }

        /**
         * One bit per pixel, most significant bit first; a set bit is a black dot.
         */
        private static Bitmap toBitmap(byte[] buf, int offset, int widthBytes, int height) {
            int width = widthBytes * 8;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row y starts at y * widthBytes. The byte is sign-extended, but the & 0x01
                    // below keeps only the one bit.
                    int bits = buf[offset + y * widthBytes + x / 8];
                    pixels[y * width + x] = ((bits >> (7 - (x % 8))) & 0x01) != 0 ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
    }
}
