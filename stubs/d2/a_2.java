// Stand-in for d2.a_2 (minified concrete digest of the same hash library, no registry serves it).
// service.vcat.smartro.com.driver.UsbDeviceHelper only fingerprints the attached USB devices with it; SHA-256.
package d2;

public class a_2 extends kr.re.nsr.crypto.a_2 {

    public a_2() {
        super(b_2.SHA256);
    }
}
