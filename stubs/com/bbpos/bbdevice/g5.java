// Stand-in for the card-reader SDK class com.bbpos.bbdevice.g5 (shipped minified; no registry serves it).
// A CA public key record as the reader reports it; the app only logs that one came.
package com.bbpos.bbdevice;

public class g5 {
}
