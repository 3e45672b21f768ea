// Stands in for a receipt printer on the network (raw TCP printing): it keeps every byte a client sends, one
// print job per connection, and answers nothing.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class NetworkPrinter extends FramedLink {
    private final LinkedBlockingQueue<byte[]> jobs = new LinkedBlockingQueue<>();

    @Override
    protected void serve(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        byte[] buffer = new byte[MAX_FRAME];
        try {
            for (int n; (n = in.read(buffer)) >= 0; )
                job.write(buffer, 0, n);
        } finally {
            if (job.size() > 0)
                jobs.add(job.toByteArray());
        }
    }

    /** The next job printed (what one connection sent), or null when none ends within the time. */
    public byte[] nextJob(long millis) throws InterruptedException {
        return jobs.poll(millis, TimeUnit.MILLISECONDS);
    }

    public static void main(String[] args) throws Exception {
        NetworkPrinter printer = new NetworkPrinter();
        System.out.println("Network printer on 127.0.0.1:" + printer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        for (;;) {
            byte[] job = printer.nextJob(Long.MAX_VALUE);
            System.out.write(job);
            System.out.flush();
        }
    }
}
