// Stands in for the host side of the ENQ/ACK/EOT link the payment hosts (PG host, key-exchange host) speak:
// four-byte control groups and frames of STX, four length digits counting the whole frame, data, ETX and
// four CRC digits over STX..ETX, the same CRC the project's hosts use.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.function.UnaryOperator;

/**
 * A TCP server on 127.0.0.1 that hands each accepted connection to {@link #serve}. Threads are
 * daemons, sockets have timeouts, close() stops the accept loop and every open connection.
 */
public abstract class FramedLink implements AutoCloseable {
    static final byte STX = 0x02, ETX = 0x03, EOT = 0x04, ENQ = 0x05, ACK = 0x06, BEL = 0x07, FS = 0x1C;
    static final int READ_TIMEOUT_MS = 15000;
    static final int MAX_FRAME = 6 * 1024;
    /** Response codes the hosts give. */
    public static final String CODE_OK = "00";
    public static final String CODE_UNKNOWN_MERCHANT = "81";
    public static final String CODE_NO_SUCH_APPROVAL = "82";
    public static final String CODE_ALREADY_CANCELLED = "83";
    public static final String CODE_INVALID_AMOUNT = "84";

    /** A merchant a host knows; merchantNo is the number the host gives it (empty where it gives none). */
    public static final class Merchant {
        public final String catId, businessNo, name, owner, phone, address, merchantNo;

        Merchant(String catId, String businessNo, String name, String owner, String phone, String address, String merchantNo) {
            this.catId = catId;
            this.businessNo = businessNo;
            this.name = name;
            this.owner = owner;
            this.phone = phone;
            this.address = address;
            this.merchantNo = merchantNo;
        }
    }

    private ServerSocket server;
    private volatile boolean closed;
    private final java.util.List<Socket> open = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger accepted = new java.util.concurrent.atomic.AtomicInteger();

    /** Serves one connection; returns when the host is done with it. */
    protected abstract void serve(InputStream in, OutputStream out) throws IOException;

    /** Binds 127.0.0.1 at port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (server != null)
            return server.getLocalPort();
        server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, getClass().getSimpleName() + "-accept");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    /** How many connections the app opened so far. */
    public int getConnectionCount() {
        return accepted.get();
    }

    private void acceptLoop() {
        while (!closed) {
            final Socket socket;
            try {
                socket = server.accept();
            } catch (IOException e) {
                return;
            }
            open.add(socket);
            accepted.incrementAndGet();
            Thread worker = new Thread(() -> {
                try {
                    socket.setSoTimeout(READ_TIMEOUT_MS);
                    serve(socket.getInputStream(), socket.getOutputStream());
                } catch (IOException e) {
                    // the peer went away or timed out: this connection is over
                } finally {
                    open.remove(socket);
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }, getClass().getSimpleName() + "-conn");
            worker.setDaemon(true);
            worker.start();
        }
    }

    @Override
    public synchronized void close() {
        closed = true;
        try {
            if (server != null)
                server.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : open) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends a control byte as the app expects it: four times. */
    static void sendControl(OutputStream out, byte control) throws IOException {
        out.write(new byte[]{control, control, control, control});
        out.flush();
    }

    /** Reads one four-byte control group and returns its byte, or -1 when the peer closed. */
    static int readControl(InputStream in) throws IOException {
        int first = in.read();
        if (first < 0)
            return -1;
        for (int i = 1; i < 4; i++)
            if (in.read() < 0)
                return -1;
        return first & 0xFF;
    }

    /** Frames data: STX, length of the whole frame, data, ETX, CRC of STX..ETX. */
    static void writeFrame(OutputStream out, byte[] data) throws IOException {
        writeFrame(out, data, 4, body -> crcDigits(body, 0, body.length).getBytes(StandardCharsets.US_ASCII));
    }

    /** STX, four digits of the whole frame's length, data, ETX, then the checkLength bytes check makes of STX..ETX. */
    static void writeFrame(OutputStream out, byte[] data, int checkLength, UnaryOperator<byte[]> check) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(STX);
        frame.write(String.format("%04d", data.length + 6 + checkLength).getBytes(StandardCharsets.US_ASCII));
        frame.write(data);
        frame.write(ETX);
        frame.write(check.apply(frame.toByteArray()));
        out.write(frame.toByteArray());
        out.flush();
    }

    /**
     * The stand-ins' own frame checks, kept apart from the app's so a wrong check in the app shows:
     * CRC-16 with polynomial 0x1021 and initial value 0, not reflected, computed bit by bit.
     */
    static int crc16(byte[] data, int off, int len) {
        int crc = 0;
        for (int i = off; i < off + len; i++)
            for (int bit = 7; bit >= 0; bit--) {
                boolean carry = (((crc >> 15) ^ (data[i] >> bit)) & 1) != 0;
                crc = ((crc << 1) & 0xFFFF) ^ (carry ? 0x1021 : 0);
            }
        return crc;
    }

    /** The host frames' check: crc16 as four upper-case hex digits. */
    static String crcDigits(byte[] data, int off, int len) {
        return String.format("%04X", crc16(data, off, len));
    }

    /** XOR of the bytes (the CAT frames' LRC before its 0x20 bit). */
    static byte xor(byte[] data, int off, int len) {
        byte x = 0;
        for (int i = off; i < off + len; i++)
            x ^= data[i];
        return x;
    }

    /** Sum of the bytes modulo 256 (the sign pad frames' check). */
    static byte sum(byte[] data, int off, int len) {
        byte s = 0;
        for (int i = off; i < off + len; i++)
            s += data[i];
        return s;
    }

    /** Skips to the next STX; false when the peer closed first. */
    static boolean awaitStx(InputStream in) throws IOException {
        for (int b; (b = in.read()) != STX; )
            if (b < 0)
                return false;
        return true;
    }

    /**
     * Reads one frame and returns its data, or null when the peer closed first. Throws when the
     * frame is malformed (length, ETX or CRC).
     */
    static byte[] readFrame(InputStream in) throws IOException {
        if (!awaitStx(in))
            return null;
        byte[] lengthDigits = readFully(in, 4);
        int length;
        try {
            length = Integer.parseInt(new String(lengthDigits, StandardCharsets.US_ASCII));
        } catch (NumberFormatException e) {
            throw new IOException("bad frame length");
        }
        if (length < 10 || length > MAX_FRAME)
            throw new IOException("bad frame length " + length);
        byte[] rest = readFully(in, length - 5);
        int dataLength = length - 10;
        if (rest[dataLength] != ETX)
            throw new IOException("no ETX");
        byte[] covered = new byte[length - 4];
        covered[0] = STX;
        System.arraycopy(lengthDigits, 0, covered, 1, 4);
        System.arraycopy(rest, 0, covered, 5, dataLength + 1);
        String crc = new String(rest, dataLength + 1, 4, StandardCharsets.US_ASCII);
        if (!crc.equalsIgnoreCase(crcDigits(covered, 0, covered.length)))
            throw new IOException("CRC mismatch");
        byte[] data = new byte[dataLength];
        System.arraycopy(rest, 0, data, 0, dataLength);
        return data;
    }

    static byte[] readFully(InputStream in, int count) throws IOException {
        byte[] buffer = new byte[count];
        int done = 0;
        while (done < count) {
            int n;
            try {
                n = in.read(buffer, done, count - done);
            } catch (SocketTimeoutException e) {
                throw new IOException("frame not complete");
            }
            if (n < 0)
                throw new IOException("closed inside a frame");
            done += n;
        }
        return buffer;
    }

    /** Splits a message at FS bytes; the fields are KSC5601 (ASCII here) text. */
    static String[] fields(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1).split("\u001C", -1);
    }

    /** Left-justified, space-padded or cut to width. */
    static String fixed(String value, int width) {
        String text = value == null ? "" : value;
        if (text.length() > width)
            return text.substring(0, width);
        StringBuilder padded = new StringBuilder(text);
        while (padded.length() < width)
            padded.append(' ');
        return padded.toString();
    }

    /** At most width characters. */
    static String cut(String value, int width) {
        String text = value == null ? "" : value;
        return text.length() > width ? text.substring(0, width) : text;
    }

    /** A number field, -1 when it is none. */
    static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The merchant part of a store or merchant-initialization answer: result, CAT ID, business number,
     * name, owner, phone, address, five empty fields, message, flag and the name to print. m is null
     * for a merchant the host does not know; catId then fills the CAT ID field.
     */
    static void appendMerchant(StringBuilder s, Merchant m, String catId, String businessNo, String registered, char flag) {
        s.append(m != null ? CODE_OK : CODE_UNKNOWN_MERCHANT).append((char) FS);
        s.append(fixed(m != null ? m.catId : catId, 10)).append((char) FS);
        s.append(cut(businessNo, 10)).append((char) FS);
        s.append(m != null ? cut(m.name, 30) : "").append((char) FS);
        s.append(m != null ? cut(m.owner, 12) : "").append((char) FS);
        s.append(m != null ? cut(m.phone, 16) : "").append((char) FS);
        s.append(m != null ? cut(m.address, 50) : "").append((char) FS);
        s.append((char) FS).append((char) FS).append((char) FS).append((char) FS).append((char) FS);
        s.append(m != null ? registered : "UNKNOWN MERCHANT").append((char) FS);
        s.append(flag).append((char) FS);
        s.append(m != null ? cut(m.name, 32) : "").append((char) FS);
    }

    /** For main(): starts on the port args[0] names (or a free one), prints it and runs until the process ends. */
    void serveUntilKilled(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(getClass().getSimpleName() + " listening on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
