/*
 * Pairs each PIN-step result with a fixed signed code; getCode returns the constructor's value,
 * for example -8 for EMV_ERR_TIME_OUT.
 */
package emv.capk;

/**
 * Result of the PIN step, written into the first byte of the PIN buffer. The codes are the kernel
 * results PaxDevice maps them to; EMV_OK is 0.
 */
public enum EmvStatus {
    EMV_OK(0),
    EMV_ERR_TIME_OUT(-8),
    EMV_ERR_USER_CANCEL(-7),
    EMV_ERR_NO_PASSWORD(-14);

    private final int code;

    EmvStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
