// Stand-in for the terminal vendor's SDK class com.pax.dal.exceptions.PrinterDevException (native on the device; no registry serves it).
// Compile and test aid only: a checked exception.
package com.pax.dal.exceptions;


public class PrinterDevException extends Exception {
    public PrinterDevException(String message) {
        super(message);
    }
}
