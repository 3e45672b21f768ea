// Stands in for the card host a network card terminal (CatTerminal) reaches through the bridge the app's serial-line
// daemon opens for it, on the ENQ/ACK/EOT link: the host's ENQ, the terminal's request frame (0101 approval: CAT ID,
// card, amount; 2101 cancellation: the same and the original approval number), the host's ACK and answer (approval
// number, FS, response code), the terminal's ACK, the host's EOT. It approves for the CAT ID it serves, and cancels
// once an approval its ledger holds for the same CAT ID, card and amount; what it answers is booked once the terminal
// has taken it.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CatHost extends FramedLink {
    private final String catId;
    private final Map<String, String[]> ledger = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();

    public CatHost(String catId) {
        this.catId = catId;
    }

    /** Approvals not cancelled: approval number to {CAT ID, card, amount}. */
    public Map<String, String[]> ledger() {
        return ledger;
    }

    @Override
    protected void serve(InputStream in, OutputStream out) throws IOException {
        sendControl(out, ENQ);
        byte[] request = readFrame(in);
        if (request == null)
            return;
        String[] f = fields(request);
        sendControl(out, ACK);
        try {
            Thread.sleep(200); // the bridge forwards one signal or frame per read
        } catch (InterruptedException e) {
            return;
        }
        String[] answer = decide(f);
        writeFrame(out, (answer[0] + (char) FS + answer[1]).getBytes(StandardCharsets.US_ASCII));
        if (readControl(in) != ACK)
            return;
        if (CODE_OK.equals(answer[1])) {
            if ("0101".equals(f[0]))
                ledger.put(answer[0], Arrays.copyOfRange(f, 1, 4));
            else
                ledger.remove(f[4]);
        }
        sendControl(out, EOT);
        readControl(in);
    }

    /** {approval number, response code} for the request's fields (command, CAT ID, card, amount[, original number]). */
    private String[] decide(String[] f) {
        if (f.length < 4 || !catId.equals(f[1]))
            return new String[] {"", CODE_UNKNOWN_MERCHANT};
        if (number(f[3]) <= 0)
            return new String[] {"", CODE_INVALID_AMOUNT};
        if (!"0101".equals(f[0])) {
            String[] original = f.length > 4 ? ledger.get(f[4]) : null;
            if (original == null || !Arrays.equals(original, Arrays.copyOfRange(f, 1, 4)))
                return new String[] {"", CODE_NO_SUCH_APPROVAL};
        }
        return new String[] {String.format("%08d", sequence.incrementAndGet()), CODE_OK};
    }

    /** args: port CAT-ID. */
    public static void main(String[] args) throws Exception {
        new CatHost(args.length > 1 ? args[1] : "").serveUntilKilled(args);
    }
}
