// Stand-in for com.thirteenrain.jyndklib.jyNativeClass, the JY board's JNI library (printer and cash drawer; no
// registry serves it). The board state is what a test sets in the static fields; what is printed is recorded
// for it to read.
package com.thirteenrain.jyndklib;

import java.io.ByteArrayOutputStream;

public class jyNativeClass {
    /** Printer sensors: 0 fine, anything else a fault (cover open, overheated, no paper). */
    public static volatile int coverState;
    public static volatile int overheatState;
    public static volatile int paperState;
    /** Result of a print: 0 done. */
    public static volatile int printResult;
    public static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

    public int jyPrinterOpen() {
        return 0;
    }

    public int jyPrinter_CoverCheck() {
        return coverState;
    }

    public int jyPrinter_OverheatCheck() {
        return overheatState;
    }

    public int jyPrinter_PaperCheck() {
        return paperState;
    }

    public int jyPrintString(byte[] data, int mode) {
        if (printResult == 0) {
            synchronized (PRINTED) {
                PRINTED.write(data, 0, data.length);
            }
        }
        return printResult;
    }

    public int jyCashdraw_Signal(int milliseconds) {
        return 0;
    }
}
