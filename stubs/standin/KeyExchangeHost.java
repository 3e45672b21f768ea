// Stands in for the key-exchange host that KeyExchangeComm reaches over the "security-comm" channel with
// KeyExchangeProtocol messages: the EXCHANGE key request and, on the same connection after the app's BEL, the
// CONFIRM key request. Each answer carries key data this host generates at random for that request (Base64).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Terminals are registered with {@link #addTerminal}; a request from another CAT ID, a CONFIRM
 * without an EXCHANGE before it on the same connection, or key data that is no Base64 is declined
 * with a response code other than "00".
 */
public class KeyExchangeHost extends FramedLink {
    public static final String CODE_UNKNOWN_TERMINAL = "71";
    public static final String CODE_NO_EXCHANGE_BEFORE = "72";
    public static final String CODE_BAD_KEY_DATA = "73";

    /** One request and what this host answered. */
    public static final class Exchange {
        public final String tranCode, catId, serial, result;
        public final byte[] fromTerminal, issued;

        Exchange(String tranCode, String catId, String serial, String result, byte[] fromTerminal, byte[] issued) {
            this.tranCode = tranCode;
            this.catId = catId;
            this.serial = serial;
            this.result = result;
            this.fromTerminal = fromTerminal;
            this.issued = issued;
        }
    }

    private final Set<String> terminals = ConcurrentHashMap.newKeySet();
    private final List<Exchange> exchanges = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public void addTerminal(String catId) {
        terminals.add(catId);
    }

    /** The requests answered so far, oldest first. */
    public List<Exchange> getExchanges() {
        return new ArrayList<>(exchanges);
    }

    @Override
    protected void serve(InputStream in, OutputStream out) throws IOException {
        String exchangedBy = null;
        sendControl(out, ENQ);
        for (int i = 0; i < 4; i++) {
            byte[] request = readFrame(in);
            if (request == null || request.length < 10)
                return;
            Exchange done = answer(request, exchangedBy);
            if (done == null)
                return;
            exchanges.add(done);
            if ("90".equals(done.tranCode) && CODE_OK.equals(done.result))
                exchangedBy = done.catId;
            StringBuilder s = new StringBuilder();
            s.append("0110").append(new String(request, 4, 6, StandardCharsets.ISO_8859_1)).append((char) FS);
            s.append(fixed(done.catId, 10)).append((char) FS);
            s.append(fixed(done.serial, 15)).append((char) FS);
            s.append(done.result).append((char) FS);
            // The key data, or in its place the reason of a refusal.
            s.append(done.issued != null ? Base64.getEncoder().encodeToString(done.issued) : message(done.result));
            s.append((char) FS);
            writeFrame(out, s.toString().getBytes(StandardCharsets.ISO_8859_1));

            int control = readControl(in);
            if (control == ACK) {
                sendControl(out, EOT);
                return;
            }
            if (control != BEL)
                return;
            // BEL: the app keeps the line for its next key message.
            sendControl(out, ENQ);
        }
    }

    private Exchange answer(byte[] request, String exchangedBy) {
        String type = new String(request, 0, 4, StandardCharsets.ISO_8859_1);
        String code = new String(request, 4, 2, StandardCharsets.ISO_8859_1);
        if (!"0100".equals(type) || !("90".equals(code) || "91".equals(code)))
            return null;
        String[] f = fields(request);
        String catId = f.length > 1 ? f[1].trim() : "";
        String serial = f.length > 2 ? f[2].trim() : "";
        byte[] fromTerminal;
        try {
            fromTerminal = Base64.getDecoder().decode(f.length > 3 ? f[3].trim() : "");
        } catch (IllegalArgumentException e) {
            fromTerminal = null;
        }
        String result;
        if (!terminals.contains(catId))
            result = CODE_UNKNOWN_TERMINAL;
        else if (fromTerminal == null || fromTerminal.length == 0)
            result = CODE_BAD_KEY_DATA;
        else if ("91".equals(code) && !catId.equals(exchangedBy))
            result = CODE_NO_EXCHANGE_BEFORE;
        else
            result = CODE_OK;
        byte[] issued = null;
        if (CODE_OK.equals(result)) {
            issued = new byte[Math.max(16, fromTerminal.length)];
            random.nextBytes(issued);
        }
        return new Exchange(code, catId, serial, result, fromTerminal, issued);
    }

    private static String message(String result) {
        switch (result) {
            case CODE_UNKNOWN_TERMINAL: return "UNKNOWN TERMINAL";
            case CODE_NO_EXCHANGE_BEFORE: return "NO KEY EXCHANGE BEFORE CONFIRMATION";
            default: return "KEY DATA IS NOT BASE64";
        }
    }

    /** args: [port] [catId ...] */
    public static void main(String[] args) throws Exception {
        KeyExchangeHost host = new KeyExchangeHost();
        for (int i = 1; i < args.length; i++)
            host.addTerminal(args[i]);
        host.serveUntilKilled(args);
    }
}
