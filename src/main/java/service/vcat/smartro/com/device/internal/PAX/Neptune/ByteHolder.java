/*
 * A single byte value shared through one instance that getInstance creates on first call; the
 * value reads 0 until setValue stores another.
 */
package service.vcat.smartro.com.device.internal.PAX.Neptune;

public class ByteHolder {
    private byte value;
    private static ByteHolder instance;

    public static ByteHolder getInstance(){
        if (instance == null){
            instance = new ByteHolder();
        }
        return instance;
    }

    public byte getValue() {
        return value;
    }

    public void setValue(byte value) {
        this.value = value;
    }
}
