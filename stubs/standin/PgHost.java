// Stands in for the PG payment host that PaymentComm reaches over the "pg-comm" channel with CardPaymentProtocol
// messages: store authentication/enrolment, IC and MS card approval and cancellation, cash receipt issuing and
// cancellation, and the reversal ("R") message. It issues approval numbers and keeps a ledger of what it approved.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One request a connection: ENQ, the app's frame, the answer frame, the app's ACK, EOT. Merchants
 * are registered with {@link #addMerchant}; a request from an unregistered CAT ID / MID is declined.
 */
public class PgHost extends FramedLink {
    private static final Charset KSC = Charset.forName("EUC-KR");
    private static final String ACQUIRER = "PG STAND-IN";

    /** One approval in the ledger. */
    public static final class Approval {
        public final String kind, terminalId, approvalNo, date, tranSeq, cardNo;
        public final long amount;
        public volatile boolean cancelled, reversed;
        public volatile long remaining;

        Approval(String kind, String terminalId, String approvalNo, String date, String tranSeq, String cardNo, long amount) {
            this.kind = kind;
            this.cardNo = cardNo;
            this.terminalId = terminalId;
            this.approvalNo = approvalNo;
            this.date = date;
            this.tranSeq = tranSeq;
            this.amount = amount;
            this.remaining = amount;
        }
    }

    /** A fault of the host's answers to approvals and cancellations (not to store or reversal messages). */
    public enum Fault {
        NONE,
        /** The answer is sent, but the line is dropped instead of the EOT. */
        NO_EOT,
        /** The answer's field separators are replaced by spaces. */
        BROKEN_ANSWER
    }

    private volatile Fault fault = Fault.NONE;
    private final Map<String, Merchant> merchants = new ConcurrentHashMap<>();
    private final List<Approval> ledger = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 100000L);

    public void addMerchant(String catId, String businessNo, String name, String owner, String phone, String address) {
        merchants.put(catId, new Merchant(catId, businessNo, name, owner, phone, address,
                String.format("%08d", Math.abs((long) catId.hashCode()) % 100000000L)));
    }

    public void setFault(Fault fault) {
        this.fault = fault;
    }

    /** The approvals so far, oldest first. */
    public List<Approval> getLedger() {
        return new ArrayList<>(ledger);
    }

    /** Header (type, code, additional code) of each request received, oldest first. */
    public List<String> getReceivedHeaders() {
        return new ArrayList<>(received);
    }

    @Override
    protected void serve(InputStream in, OutputStream out) throws IOException {
        sendControl(out, ENQ);
        byte[] request = readFrame(in);
        if (request == null || request.length < 10)
            return;
        received.add(new String(request, 0, 8, StandardCharsets.ISO_8859_1));
        byte[] answer = answer(request);
        if (answer == null)
            return;
        boolean payment = request[0] == '0' && request[1] == '9' && request[2] != '4';
        Fault now = payment ? fault : Fault.NONE;
        if (now == Fault.BROKEN_ANSWER)
            for (int i = 0; i < answer.length; i++)
                if (answer[i] == FS)
                    answer[i] = ' ';
        writeFrame(out, answer);
        if (readControl(in) == ACK && now != Fault.NO_EOT)
            sendControl(out, EOT);
    }

    private byte[] answer(byte[] request) {
        String head = new String(request, 0, 10, StandardCharsets.ISO_8859_1);
        String type = head.substring(0, 4), code = head.substring(4, 6);
        if ("9999".equals(type))
            return reverse(request, head);
        String[] f = fields(request);
        switch (type + code) {
            case "094090":
            case "094091":
                return store(f, head);
            case "092060":
                return card(f, head, true, false, 7, -1);
            case "092064":
                return card(f, head, true, true, 7, 10);
            case "090010":
                return card(f, head, false, false, 6, -1);
            case "090011":
                return card(f, head, false, true, 7, 10);
            case "090001":
                return cash(f, head, false);
            case "090002":
                return cash(f, head, true);
            default:
                return null;
        }
    }

    /** The part every answer starts with: header, ID, time code, host trace, date/time block. */
    private StringBuilder common(String head, String[] f, String responseType) {
        StringBuilder s = new StringBuilder();
        s.append(responseType).append(head, 4, 10).append((char) FS);
        s.append(fixed(f.length > 1 ? f[1] : "", 10)).append((char) FS);
        s.append(fixed(f.length > 2 ? f[2] : "", 4)).append((char) FS);
        s.append(String.format("%012d", sequence.incrementAndGet())).append((char) FS);
        s.append(fixed(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), 15)).append((char) FS);
        return s;
    }

    private static String responseType(String head) {
        return head.startsWith("0920") ? "0930" : head.startsWith("0940") ? "0950" : "0910";
    }

    private static String field(String[] f, int i) {
        return i >= 0 && i < f.length ? f[i].trim() : "";
    }

    /** Store authentication (device serial) and enrolment (CAT ID / MID): the merchant's registration. */
    private byte[] store(String[] f, String head) {
        String id = field(f, 1), businessNo = field(f, 5);
        Merchant m = merchants.get(id);
        // Authentication names the device serial, not the terminal: the business number decides.
        if (head.startsWith("094090")) {
            for (Merchant each : merchants.values())
                if (each.businessNo.equals(businessNo))
                    m = each;
        }
        boolean known = m != null && m.businessNo.equals(businessNo);
        StringBuilder s = common(head, f, responseType(head));
        appendMerchant(s, known ? m : null, id, businessNo, "REGISTERED", ' ');
        return s.toString().getBytes(KSC);
    }

    /**
     * IC/MS approval and cancellation. totalAt is the field of the total amount; dateAt the field
     * of the original approval date (the approval number follows it), -1 for approvals.
     */
    private byte[] card(String[] f, String head, boolean ic, boolean cancel, int totalAt, int dateAt) {
        String id = field(f, 1);
        long total = number(field(f, totalAt));
        Merchant m = merchants.get(id);
        String result;
        String approvalNo = "";
        String tranSeq = "";
        if (m == null) {
            result = CODE_UNKNOWN_MERCHANT;
        } else if (cancel) {
            String security = field(f, dateAt - 5);
            boolean partial = security.startsWith("CANC") && security.endsWith("PAC");
            Approval original = security.startsWith("CANC")
                    ? findBySeq(security.substring(4, Math.min(34, security.length())).trim())
                    : find("CARD", id, field(f, dateAt), field(f, dateAt + 1));
            result = cancel(original, total, partial);
            if (original != null) {
                approvalNo = original.approvalNo;
                tranSeq = original.tranSeq;
            }
        } else if (total <= 0) {
            result = CODE_INVALID_AMOUNT;
        } else {
            Approval approval = approve("CARD", id, cardOf(field(f, totalAt - 2)), total);
            result = CODE_OK;
            approvalNo = approval.approvalNo;
            tranSeq = approval.tranSeq;
        }
        StringBuilder s = common(head, f, responseType(head));
        if (!ic)
            s.append(' ').append((char) FS);
        s.append("    ").append((char) FS);
        if (!cancel)
            s.append((char) FS);
        s.append(result).append((char) FS);
        s.append(approvalNo).append((char) FS);
        s.append((char) FS);
        s.append(ACQUIRER).append((char) FS);
        s.append(m == null ? "" : m.merchantNo).append((char) FS);
        s.append(' ').append((char) FS);
        if (ic && !cancel) {
            s.append((char) FS);
            s.append("        ").append((char) FS);
            s.append((char) FS);
            s.append((char) FS);
            s.append(' ').append((char) FS);
        } else if (ic) {
            s.append("  ").append((char) FS);
            s.append((char) FS);
        } else {
            s.append((char) FS).append((char) FS).append((char) FS);
        }
        s.append(message(result)).append((char) FS);
        s.append(' ').append((char) FS);
        s.append(m == null ? "" : cut(m.name, 32)).append((char) FS);
        s.append(tranSeq);
        return s.toString().getBytes(KSC);
    }

    /** Cash receipt issuing and cancellation; the personal ID comes back masked as the card number. */
    private byte[] cash(String[] f, String head, boolean cancel) {
        String id = field(f, 1);
        long total = number(field(f, 6));
        Merchant m = merchants.get(id);
        String result;
        String approvalNo = "";
        if (m == null) {
            result = CODE_UNKNOWN_MERCHANT;
        } else if (cancel) {
            Approval original = find("CASH", id, field(f, 9), field(f, 10));
            result = cancel(original, total, false);
            approvalNo = original == null ? "" : original.approvalNo;
        } else if (total <= 0) {
            result = CODE_INVALID_AMOUNT;
        } else {
            result = CODE_OK;
            approvalNo = approve("CASH", id, "02".equals(field(f, 4)) ? field(f, 5) : cardOf(field(f, 5)), total).approvalNo;
        }
        String personalId = "02".equals(field(f, 4)) ? field(f, 5) : "";
        StringBuilder s = common(head, f, "0910");
        s.append("    ").append((char) FS);
        s.append(cut(mask(personalId), 37)).append((char) FS);
        if (!cancel)
            s.append((char) FS);
        s.append(result).append((char) FS);
        s.append(approvalNo).append((char) FS);
        s.append(message(result)).append((char) FS);
        s.append(' ').append((char) FS);
        s.append(m == null ? "" : cut(m.name, 32)).append((char) FS);
        s.append(message(result));
        return s.toString().getBytes(KSC);
    }

    /** The reversal of a message the app could not finish: the named approval is voided. */
    private byte[] reverse(byte[] request, String head) {
        String[] parts = new String(request, StandardCharsets.ISO_8859_1).split("\u000F", -1);
        if (parts.length >= 4) {
            String date = parts[parts.length - 3].trim();
            String approvalNo = parts[parts.length - 2].trim();
            for (Approval a : ledger)
                if (a.approvalNo.equals(approvalNo) && date.endsWith(a.date))
                    a.cancelled = a.reversed = true;
        }
        return (head.substring(0, 10) + (char) 0x0F).getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The card number of a card security block: key type (4), two certificate IDs (16 each),
     * fallback type (2), 20 spaces, four length digits and the Base64 track; the number is what
     * precedes '=' in a track the reader passed on unencrypted, else empty.
     */
    private static String cardOf(String security) {
        if (security.length() < 62)
            return "";
        try {
            String track = new String(Base64.getDecoder().decode(security.substring(62)), StandardCharsets.ISO_8859_1);
            int end = track.indexOf('=');
            return end > 0 && track.substring(0, end).matches("[0-9]+") ? track.substring(0, end) : "";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private Approval approve(String kind, String terminalId, String cardNo, long total) {
        String date = new SimpleDateFormat("yyMMdd").format(new Date());
        Approval approval = new Approval(kind, terminalId, String.format("%08d", sequence.incrementAndGet() % 100000000L),
                date, "PG" + String.format("%018d", sequence.incrementAndGet()), cardNo, total);
        ledger.add(approval);
        return approval;
    }

    private Approval find(String kind, String terminalId, String date, String approvalNo) {
        for (Approval a : ledger)
            if (a.kind.equals(kind) && a.terminalId.equals(terminalId) && a.approvalNo.equals(approvalNo) && a.date.equals(date))
                return a;
        return null;
    }

    private Approval findBySeq(String tranSeq) {
        for (Approval a : ledger)
            if (a.tranSeq.equals(tranSeq))
                return a;
        return null;
    }

    /** A full cancellation must name the whole amount left; a partial one at most that. */
    private static String cancel(Approval original, long total, boolean partial) {
        if (original == null)
            return CODE_NO_SUCH_APPROVAL;
        synchronized (original) {
            if (original.cancelled)
                return CODE_ALREADY_CANCELLED;
            if (partial ? total <= 0 || total > original.remaining : total != original.remaining)
                return CODE_INVALID_AMOUNT;
            original.remaining -= total;
            original.cancelled = original.remaining == 0;
        }
        return CODE_OK;
    }

    private static String message(String result) {
        switch (result) {
            case CODE_OK: return "APPROVED";
            case CODE_UNKNOWN_MERCHANT: return "UNKNOWN MERCHANT";
            case CODE_NO_SUCH_APPROVAL: return "NO SUCH APPROVAL";
            case CODE_ALREADY_CANCELLED: return "ALREADY CANCELLED";
            default: return "INVALID AMOUNT";
        }
    }

    private static String mask(String number) {
        if (number.length() <= 4)
            return number;
        StringBuilder s = new StringBuilder(number.substring(0, 4));
        for (int i = 4; i < number.length(); i++)
            s.append('*');
        return s.toString();
    }

    /** args: [port] [catId businessNo name owner phone address] */
    public static void main(String[] args) throws Exception {
        PgHost host = new PgHost();
        if (args.length >= 7)
            host.addMerchant(args[1], args[2], args[3], args[4], args[5], args[6]);
        host.serveUntilKilled(args);
    }
}
