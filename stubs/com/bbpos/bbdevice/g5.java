// Stand-in for the card-reader SDK class com.bbpos.bbdevice.g5 (shipped minified; no registry serves it).
// A CA public key record as the reader reports it.
package com.bbpos.bbdevice;

public class g5 {
    public String rid;
    public String index;
    public String modulus;
    public String exponent;
}
