// Stands in for the VAN's terminal initialization line that VanInitComm reaches over the "van-cat-comm" channel
// with KeyExchangeProtocol's merchant initialization message (0940/90 "DD"): it answers with the merchant registered
// under the business number the request names, CAT ID included, on the ENQ/ACK/EOT link.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One request a connection: ENQ, the app's frame, the answer, the app's ACK, EOT. A business
 * number no merchant is registered under is declined.
 */
public class VanInitHost extends FramedLink {
    /** The merchants the line knows, by business number. */
    private final Map<String, Merchant> merchants = new ConcurrentHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final AtomicLong trace = new AtomicLong(System.currentTimeMillis() % 1000000L);

    public void addMerchant(String catId, String businessNo, String name, String owner, String phone, String address) {
        merchants.put(businessNo, new Merchant(catId, businessNo, name, owner, phone, address, ""));
    }

    /** The business number of each merchant initialization request received, oldest first. */
    public List<String> getReceived() {
        return new ArrayList<>(received);
    }

    @Override
    protected void serve(InputStream in, OutputStream out) throws IOException {
        sendControl(out, ENQ);
        byte[] request = readFrame(in);
        if (request == null || request.length < 8)
            return;
        String head = new String(request, 0, 8, StandardCharsets.ISO_8859_1);
        if (!head.startsWith("094090"))
            return;
        String[] f = fields(request);
        if (f.length < 6)
            return;
        String businessNo = f[5].trim();
        received.add(businessNo);
        Merchant m = merchants.get(businessNo);
        StringBuilder s = new StringBuilder("095090DD  ").append((char) FS);
        s.append(fixed(f[1], 10)).append((char) FS);
        s.append(fixed(f[2], 4)).append((char) FS);
        s.append(new SimpleDateFormat("yyMMddHHmmss").format(new Date())).append((char) FS);
        s.append(String.format("%015d", trace.incrementAndGet())).append((char) FS);
        appendMerchant(s, m, "", businessNo, "MERCHANT DOWNLOADED", '0');
        s.append(m == null ? "" : "CAT ID " + m.catId);
        writeFrame(out, s.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (readControl(in) == ACK)
            sendControl(out, EOT);
    }

    public static void main(String[] args) throws Exception {
        VanInitHost host = new VanInitHost();
        // args: port [CAT ID, business number, merchant name]: the merchant the host knows
        if (args.length > 3)
            host.addMerchant(args[1], args[2], args[3], "", "", "");
        host.serveUntilKilled(args);
    }
}
