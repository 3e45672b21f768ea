// Stand-in for the terminal vendor's SDK class com.pax.dal.exceptions.PedDevException (native on the device; no registry serves it).
// Compile and test aid only: a checked exception.
package com.pax.dal.exceptions;


public class PedDevException extends Exception {
    public PedDevException(String message) {
        super(message);
    }
}
