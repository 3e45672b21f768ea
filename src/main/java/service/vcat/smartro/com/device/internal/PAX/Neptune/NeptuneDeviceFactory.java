/*
 * Gives the EMV kernels an IDevice backed by the terminal. getRand draws from one SecureRandom
 * kept per device, getTime writes the local clock as BCD, and readSN copies the serial number from
 * the DAL's terminal info on every call. Each createDevice call returns a new device holding the
 * dal passed in.
 */
package service.vcat.smartro.com.device.internal.PAX.Neptune;

import com.pax.dal.IDAL;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.jemv.device.IDevice;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Map;

/**
 * Builds the bridge the EMV kernels use to reach the terminal: random numbers, the clock and the
 * serial number.
 */
public class NeptuneDeviceFactory {
    public static IDevice createDevice(final IDAL dal) {
        return new IDevice() {
            private final SecureRandom random = new SecureRandom();

            @Override
            public void getRand(byte[] buffer, int length) {
                byte[] value = new byte[length];
                random.nextBytes(value);
                // Only as many bytes as both the request and the buffer allow are copied; the rest
                // of buffer keeps its old contents.
                System.arraycopy(value, 0, buffer, 0, Math.min(length, buffer.length));
            }

            @Override
            public void getTime(byte[] buffer) {
                Calendar now = Calendar.getInstance();
                // Seven BCD bytes: century, year in century, month (Calendar counts months from 0,
                // hence the +1), day, hour, minute and second. A minute of 45 becomes (4 << 4) | 5
                // = 0x45.
                int[] fields = {
                    now.get(Calendar.YEAR) / 100, now.get(Calendar.YEAR) % 100,
                    now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)
                };
                for (int i = 0; i < fields.length && i < buffer.length; i++) {
                    buffer[i] = (byte) (((fields[i] / 10) << 4) | (fields[i] % 10));
                }
            }

            @Override
            public void readSN(byte[] buffer) {
                Map<ETermInfoKey, String> termInfo = dal.getSys().getTermInfo();
                String serial = (termInfo == null) ? null : termInfo.get(ETermInfoKey.CSN);
                // Without a CSN entry the buffer is left untouched; a serial's bytes come from the
                // platform default charset.
                if (serial != null) {
                    byte[] value = serial.getBytes();
                    System.arraycopy(value, 0, buffer, 0, Math.min(value.length, buffer.length));
                }
            }
        };
    }
}
