// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.emv.model.EmvMCKParam (native kernel on the device; no registry serves it).
// Public-field struct of kernel options.
package com.pax.jemv.emv.model;


public class EmvMCKParam {
    public byte ucBypassPin;
    public byte ucBatchCapture;
    public EmvEXTMParam extmParam;
}
