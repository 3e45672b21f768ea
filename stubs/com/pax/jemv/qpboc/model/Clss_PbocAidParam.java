// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.qpboc.model.Clss_PbocAidParam (native kernel on the device; no registry serves it).
// Public-field struct of the qPBOC kernel AID parameters.
package com.pax.jemv.qpboc.model;


public class Clss_PbocAidParam {
    public long ulTermFLmt;
}
