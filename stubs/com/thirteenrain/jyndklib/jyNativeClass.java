// Stand-in for com.thirteenrain.jyndklib.jyNativeClass, the JY board's JNI library (printer and cash drawer; no
// registry serves it). The board state is what a test sets in the static fields; what is printed and every
// drawer pulse are recorded for it to read.
package com.thirteenrain.jyndklib;

import java.io.ByteArrayOutputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class jyNativeClass {
    /** Printer sensors: 0 fine, anything else a fault (cover open, overheated, no paper). */
    public static volatile int coverState;
    public static volatile int overheatState;
    public static volatile int paperState;
    /** Result of a print: 0 done. */
    public static volatile int printResult;
    public static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();
    public static final Queue<Integer> DRAWER_PULSES = new ConcurrentLinkedQueue<>();

    public jyNativeClass() {
    }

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
        DRAWER_PULSES.add(milliseconds);
        return 0;
    }
}
