// Stands in for the sign pad an additional-device-comm setting names (a pad on a TCP line): it answers the
// sign-pad messages SpMessageHandler writes (A0 init, A1 sign, A2 signed data, A8 plain PIN, A9 encrypted PIN,
// E7 PSS check, EA barcode/QR) in the pad's framing: STX, two length bytes counting prefix..ETX, prefix,
// fields, ETX, one sum byte. What the customer enters on it (pen points, numbers, a scanned code) is what
// the test or the person starting it hands over; input not handed over (and A9 and E7, which take none) is
// never answered, as a pad whose customer does nothing.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SignPad extends FramedLink {
    static final byte NAK = 0x15;
    /** The request prefix is the response prefix minus 0x10. */
    static final int INIT = 0xA0, SIGN = 0xA1, SIGNED_DATA = 0xA2, PLAIN_PIN = 0xA8, ENC_PIN = 0xA9, PSS = 0xE7, CODE = 0xEA;
    /** Position frames: x 0xEA ends the signature. */
    static final int POSITION = 0xB1, END = 0xEA;
    /** Time between pen points, and from the last point to the customer's end. */
    static final long PEN_MS = 20, DONE_MS = 300;

    private final String identity;
    private volatile int logic = 6;
    private volatile List<int[]> points;
    private volatile String padInfo, signedData, signHash, numbers, codeType, code;
    private final List<byte[]> received = new ArrayList<>();

    /** identity: the pad's 16-character production code (4 name characters, 10 serial digits, 2 more). */
    public SignPad(String identity) {
        this.identity = fixed(identity, 16);
    }

    /** The SP_LOGIC byte the pad reports at init. */
    public void setLogic(int logic) {
        this.logic = logic;
    }

    /** The customer's signature: pen points (x, y on the 128x64 pad) and what the pad then reports. */
    public void setSignature(List<int[]> points, String padInfo, String signedData, String signHash) {
        this.points = points;
        this.padInfo = padInfo;
        this.signedData = signedData;
        this.signHash = signHash;
    }

    /** Digits the customer keys in (up to 16). */
    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    /** A scanned code: type "00"/"01" barcode, "02"/"03" QR; or a failure result ("01" fail, "02" timeout). */
    public void setCode(String codeType, String code) {
        this.codeType = codeType;
        this.code = code;
    }

    /** Messages received so far: prefix and fields, without framing. */
    public synchronized List<byte[]> received() {
        return new ArrayList<>(received);
    }

    /** Prefixes of the messages received so far, in order. */
    public synchronized List<Integer> requests() {
        List<Integer> prefixes = new ArrayList<>();
        for (byte[] message : received)
            prefixes.add(message[0] & 0xFF);
        return prefixes;
    }

    @Override
    protected void serve(InputStream in, OutputStream out) throws IOException {
        byte[] message;
        while ((message = readMessage(in, out)) != null) {
            if (message.length == 0)
                continue;
            synchronized (this) {
                received.add(message);
            }
            answer(message[0] & 0xFF, out);
        }
    }

    private void answer(int prefix, OutputStream out) throws IOException {
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        switch (prefix) {
            case INIT:
                fields.write(logic);
                fields.write(ascii(identity));
                break;
            case SIGN:
                // The pad echoes each stroke as the pen moves, then reports the end once the customer is
                // done; the app asks for the data with A2.
                List<int[]> strokes = points;
                if (strokes == null)
                    return;
                for (int[] point : strokes) {
                    writePosition(out, point[0], point[1]);
                    pause(PEN_MS);
                }
                pause(DONE_MS);
                writePosition(out, END, 0);
                return;
            case SIGNED_DATA:
                if (signedData == null)
                    return;
                // PAD_INFO, FS, SIGNED_DATA, FS, SIGN_HASH.
                fields.write(ascii(cut(padInfo, 16)));
                fields.write(FS);
                fields.write(ascii(signedData));
                fields.write(FS);
                fields.write(ascii(cut(signHash, 32)));
                break;
            case PLAIN_PIN:
                if (numbers == null)
                    return;
                fields.write(ascii(fixed(numbers, 16)));
                break;
            case ENC_PIN:
            case PSS:
                return;
            case CODE:
                if (codeType == null)
                    return;
                fields.write(FS);
                fields.write(ascii(fixed(codeType, 2)));
                fields.write(FS);
                if (code == null) {
                    fields.write(ascii("01"));
                } else {
                    fields.write(ascii("00"));
                    fields.write(FS);
                    byte[] data = ascii(code);
                    fields.write(ascii(String.format("%04d", data.length)));
                    fields.write(data);
                }
                break;
            default:
                out.write(NAK);
                out.flush();
                return;
        }
        writeMessage(out, prefix + 0x10, fields.toByteArray());
    }

    /** STX, length of prefix..ETX, prefix, fields, ETX, the sum of the bytes after STX. */
    static void writeMessage(OutputStream out, int prefix, byte[] fields) throws IOException {
        int length = fields.length + 2;
        byte[] frame = new byte[fields.length + 6];
        frame[0] = STX;
        frame[1] = (byte) (length >> 8);
        frame[2] = (byte) length;
        frame[3] = (byte) prefix;
        System.arraycopy(fields, 0, frame, 4, fields.length);
        frame[frame.length - 2] = ETX;
        frame[frame.length - 1] = sum(frame, 1, frame.length - 2);
        out.write(frame);
        out.flush();
    }

    /** Position frames carry no length: STX, 0xB1, x, y, ETX, sum. */
    static void writePosition(OutputStream out, int x, int y) throws IOException {
        byte[] frame = {STX, (byte) POSITION, (byte) x, (byte) y, ETX, 0};
        frame[5] = sum(frame, 1, 4);
        out.write(frame);
        out.flush();
    }

    /**
     * Reads one message (prefix and fields), null when the app closed the line. A frame whose length, ETX or
     * sum is wrong is refused with NAK and gives an empty message.
     */
    static byte[] readMessage(InputStream in, OutputStream out) throws IOException {
        if (!awaitStx(in))
            return null;
        int high = in.read(), low = in.read();
        if (high < 0 || low < 0)
            return null;
        int length = high << 8 | low;
        if (length < 2 || length > MAX_FRAME) {
            out.write(NAK);
            out.flush();
            return new byte[0];
        }
        byte[] frame = new byte[length + 4];
        frame[0] = STX;
        frame[1] = (byte) high;
        frame[2] = (byte) low;
        for (int i = 3; i < frame.length; i++) {
            int next = in.read();
            if (next < 0)
                return null;
            frame[i] = (byte) next;
        }
        if (frame[frame.length - 2] != ETX || frame[frame.length - 1] != sum(frame, 1, frame.length - 2)) {
            out.write(NAK);
            out.flush();
            return new byte[0];
        }
        byte[] message = new byte[length - 1];
        System.arraycopy(frame, 3, message, 0, message.length);
        return message;
    }

    private static void pause(long ms) throws IOException {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("stopped");
        }
    }

    static byte[] ascii(String text) {
        return (text == null ? "" : text).getBytes(StandardCharsets.US_ASCII);
    }

    /** args: [port [identity [numbers]]]; runs until the process ends. */
    public static void main(String[] args) throws Exception {
        SignPad pad = new SignPad(args.length > 1 ? args[1] : "");
        if (args.length > 2)
            pad.setNumbers(args[2]);
        pad.serveUntilKilled(args);
    }
}
