// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.emv.model.EmvEXTMParam (native kernel on the device; no registry serves it).
// Public-field struct of extended kernel options.
package com.pax.jemv.emv.model;


public class EmvEXTMParam {
    public byte[] aucTermAIP = new byte[2];
    public byte ucUseTermAIPFlg;
    public byte ucBypassAllFlg;
}
