// Stands in for a card terminal (CAT) reached over the network: frames of STX, four length digits counting
// the whole frame, a four-character command, FS, data, ETX and an LRC (XOR of the length digits through ETX,
// with bit 0x20 set); single control bytes ACK, NAK, DLE. It answers the connection check (9001), terminal info
// (5201), approval (0101), cancellation (2101) and the cash drawer (5501) from its own merchant setup and approval
// ledger; the card it reads is the one the test or person presents. Set to reach a host through the app, it asks the
// app's serial-line daemon for a bridge to 127.0.0.1 at the host's port, and that host decides its approvals and
// cancellations.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class CatTerminal extends FramedLink {
    static final byte DLE = 0x10, NAK = 0x15, RS = 0x1E;
    /** Callback code the terminal reports when it has read the card. */
    static final String STATUS_CARD_READ = "02";

    private final String catId, businessNo, storeName, version;
    private final Map<String, String[]> ledger = new ConcurrentHashMap<>();
    private final AtomicInteger approvalSeq = new AtomicInteger();
    private final AtomicInteger cutShort = new AtomicInteger();
    private volatile String cardNo, issuer;
    private volatile int hostPort;
    /** Commands received, in order; NAK stands for a NAK the app sent. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public CatTerminal(String catId, String businessNo, String storeName) {
        this.catId = catId;
        this.businessNo = businessNo;
        this.storeName = storeName;
        this.version = "CAT 230101";
    }

    /** The card the terminal reads for the next approvals. */
    public void presentCard(String number, String issuerName) {
        cardNo = number;
        issuer = issuerName;
    }

    /** Approvals are sent on to the host at 127.0.0.1:port through the app's bridge; 0 = none. */
    public void reachHostVia(int port) {
        hostPort = port;
    }

    /** The next count answers to a deal lose their second half on the line (a line fault). */
    public void cutShortAnswers(int count) {
        cutShort.set(count);
    }

    /** Approvals issued and not cancelled: approval number to {amount, date yyyyMMdd, card}. */
    public Map<String, String[]> ledger() {
        return ledger;
    }

    @Override
    protected void serve(InputStream raw, OutputStream out) throws IOException {
        PushbackInputStream in = new PushbackInputStream(raw, 8);
        boolean answered = false;
        byte[] lastRequest = null, lastAnswer = null;
        boolean nakd = false;
        for (int b; (b = in.read()) >= 0; ) {
            if (b == ACK || b == NAK) {
                skipRepeats(in, b);
                if (b == NAK) {
                    received.add("NAK");
                    nakd = true;
                } else if (answered) {
                    // The app took the answer: the terminal ends its turn.
                    out.write(DLE);
                    out.flush();
                    answered = false;
                }
                continue;
            }
            if (b == DLE || b == EOT)
                return;
            if (b != STX)
                continue;
            byte[] body = readCatFrame(in);
            if (body == null) {
                out.write(NAK);
                out.flush();
                continue;
            }
            String command = new String(body, 0, 4, StandardCharsets.US_ASCII);
            received.add(command);
            String[] f = fields(Arrays.copyOfRange(body, 5, body.length));
            byte[] answer;
            if (nakd && lastAnswer != null && Arrays.equals(body, lastRequest)) {
                // The same request again after a NAK: the same answer, no second approval.
                answer = lastAnswer;
            } else if ("9001".equals(command)) {
                answer = message("9002", "00", version, "");
            } else if ("5201".equals(command)) {
                answer = message("5202", catId, businessNo, storeName, "OWNER", "0200000000", "SEOUL", version, "", "");
            } else if ("0101".equals(command) || "2101".equals(command)) {
                if (cardNo == null)
                    return; // no card presented: the terminal hangs up without an answer
                writeCatFrame(out, message("9998", STATUS_CARD_READ, "CARD READ", ""));
                if (!awaitAck(in))
                    return;
                if (hostPort != 0) {
                    answer = atHost(in, out, command, f);
                    if (answer == null)
                        return;
                } else {
                    answer = "0101".equals(command) ? approve(f) : cancel(f);
                }
            } else if ("5501".equals(command)) {
                continue; // the drawer opens; nothing is answered
            } else {
                out.write(NAK);
                out.flush();
                continue;
            }
            nakd = false;
            lastRequest = body;
            lastAnswer = answer;
            if (command.endsWith("101") && cutShort.get() > 0 && cutShort.getAndDecrement() > 0)
                answer = Arrays.copyOf(answer, answer.length / 2);
            writeCatFrame(out, answer);
            answered = true;
        }
    }

    /** 0101: type, total, surtax, tip, installment, ... */
    private byte[] approve(String[] f) {
        return approved(f, String.format("%08d", approvalSeq.incrementAndGet()), "00");
    }

    private byte[] approved(String[] f, String approvalNo, String result) {
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if ("00".equals(result))
            ledger.put(approvalNo, new String[] {f[1], date, cardNo});
        return answer("0102", f, approvalNo, date, result, "00".equals(result) ? "APPROVED" : "DECLINED");
    }

    /**
     * A terminal without a network of its own: it asks the app to bridge it to the host
     * ("%" + twelve IP digits + port + "%"), then speaks the host link through the bridge: the
     * host's ENQ, its request frame (command, CAT ID, card, amount and, to cancel, the original
     * approval number), the host's ACK and answer (approval number, FS, response code), its ACK,
     * the host's EOT, and DLE to end the bridge. Null when the link breaks.
     */
    private byte[] atHost(PushbackInputStream in, OutputStream out, String command, String[] f) throws IOException {
        out.write(("%127000000001" + hostPort + "%").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        if (readControl(in) != ENQ)
            return null;
        boolean approval = "0101".equals(command);
        FramedLink.writeFrame(out, approval ? message(command, catId, cardNo, f[1])
                : message(command, catId, cardNo, f[1], f[5]));
        byte[] hostAnswer;
        if (readControl(in) != ACK || (hostAnswer = FramedLink.readFrame(in)) == null)
            return null;
        sendControl(out, ACK);
        if (readControl(in) != EOT)
            return null;
        sendControl(out, DLE);
        String[] h = fields(hostAnswer);
        return approval ? approved(f, h[0], h[1]) : cancelled(f, h[0], h[1]);
    }

    /** 2101: type, total, surtax, tip, installment, original approval number, "20"+yyMMdd, ... */
    private byte[] cancel(String[] f) {
        String[] original = ledger.get(f[5]);
        if (original == null || !original[0].equals(f[1]) || !original[1].equals(f[6]) || !original[2].equals(cardNo))
            return cancelled(f, "", "01");
        return cancelled(f, String.format("%08d", approvalSeq.incrementAndGet()), "00");
    }

    private byte[] cancelled(String[] f, String approvalNo, String result) {
        if ("00".equals(result))
            ledger.remove(f[5]);
        return answer("2102", f, approvalNo, new SimpleDateFormat("yyyyMMdd").format(new Date()), result,
                "00".equals(result) ? "CANCELLED" : "NO ORIGINAL APPROVAL");
    }

    private byte[] answer(String code, String[] f, String approvalNo, String date, String result, String display) {
        String time = new SimpleDateFormat("HHmmss").format(new Date());
        return message(code, f[0], cardNo, f[1], f[2], f[3], f[4], approvalNo, date, time,
                String.format("%012d", approvalSeq.get()), catId + "00000", String.format("%010d", 0) + "0000",
                issuer, issuer, "N", result, display + (char) RS + approvalNo, "RECEIPT",
                "CAT " + catId + (char) RS + "AMOUNT " + f[1], "", "", "", "", "");
    }

    private static byte[] message(String code, String... fields) {
        StringBuilder text = new StringBuilder(code);
        for (String field : fields)
            text.append((char) FS).append(field);
        return text.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The app sends each control byte three times in one write. */
    private static void skipRepeats(PushbackInputStream in, int control) throws IOException {
        for (int i = 0; i < 2 && in.available() > 0; i++) {
            int next = in.read();
            if (next != control) {
                in.unread(next);
                return;
            }
        }
    }

    private static boolean awaitAck(PushbackInputStream in) throws IOException {
        for (int b; (b = in.read()) >= 0; ) {
            if (b == ACK) {
                skipRepeats(in, ACK);
                return true;
            }
        }
        return false;
    }

    /** STX, length digits, the message (command, FS, data), ETX, LRC. */
    static void writeCatFrame(OutputStream out, byte[] message) throws IOException {
        writeFrame(out, message, 1, bytes -> new byte[]{lrc(bytes, 1, bytes.length - 1)});
    }

    /**
     * Reads the rest of a frame after STX and returns command and data (command, FS, data), or
     * null when its length, ETX or LRC is wrong.
     */
    static byte[] readCatFrame(InputStream in) throws IOException {
        byte[] head = new byte[4];
        for (int i = 0; i < 4; i++)
            head[i] = (byte) in.read();
        int length;
        try {
            length = Integer.parseInt(new String(head, StandardCharsets.US_ASCII));
        } catch (NumberFormatException e) {
            return null;
        }
        if (length < 12 || length > MAX_FRAME)
            return null;
        byte[] rest = readFully(in, length - 5);
        ByteArrayOutputStream covered = new ByteArrayOutputStream();
        covered.write(head);
        covered.write(rest, 0, rest.length - 1);
        byte[] bytes = covered.toByteArray();
        if (rest[rest.length - 2] != ETX || rest[rest.length - 1] != lrc(bytes, 0, bytes.length))
            return null;
        byte[] body = new byte[rest.length - 2];
        System.arraycopy(rest, 0, body, 0, body.length);
        return body;
    }

    static byte lrc(byte[] data, int off, int len) {
        return (byte) (xor(data, off, len) | 0x20);
    }

    /** args: [port [catId businessNo storeName [cardNo issuer]]]; no merchant and no card unless given. */
    public static void main(String[] args) throws Exception {
        CatTerminal cat = args.length > 3 ? new CatTerminal(args[1], args[2], args[3]) : new CatTerminal("", "", "");
        if (args.length > 5)
            cat.presentCard(args[4], args[5]);
        cat.serveUntilKilled(args);
    }
}
