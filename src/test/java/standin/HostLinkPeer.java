package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test-only host a terminal reaches through the app's bridge: it opens with ENQ, takes one
 * request frame, ACKs it, answers with an approval number it issues and "00", and closes with EOT
 * once the terminal has ACKed.
 */
public class HostLinkPeer extends FramedLink {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<String> issued = new CopyOnWriteArrayList<>();

    @Override
    protected void serve(InputStream in, OutputStream out) throws IOException {
        sendControl(out, ENQ);
        byte[] request = readFrame(in);
        if (request == null)
            return;
        requests.add(new String(request, StandardCharsets.ISO_8859_1));
        sendControl(out, ACK);
        try {
            Thread.sleep(200); // the bridge forwards one signal or frame per read
        } catch (InterruptedException e) {
            return;
        }
        String approvalNo = String.format("H%07d", issued.size() + 1);
        writeFrame(out, (approvalNo + (char) FS + "00").getBytes(StandardCharsets.US_ASCII));
        if (readControl(in) != ACK)
            return;
        issued.add(approvalNo);
        sendControl(out, EOT);
        readControl(in);
    }
}
