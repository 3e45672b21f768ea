// Stand-in for the terminal vendor's SDK class com.pax.dal.IPrinter (native on the device; no registry serves it).
// Compile and test aid only: an interface; a test implements it.
package com.pax.dal;


import com.pax.dal.exceptions.PrinterDevException;

public interface IPrinter {
    void init() throws PrinterDevException;

    void setGray(int level) throws PrinterDevException;

    void spaceSet(byte wordSpace, byte lineSpace) throws PrinterDevException;

    void doubleHeight(boolean asciiDouble, boolean localDouble) throws PrinterDevException;

    void doubleWidth(boolean asciiDouble, boolean localDouble) throws PrinterDevException;

    void printStr(String text, String charset) throws PrinterDevException;

    /** 0 ok, 1 busy, 2 out of paper, 4 fault, 8 overheated, 9 low voltage. */
    int start() throws PrinterDevException;

    int getStatus() throws PrinterDevException;
}
