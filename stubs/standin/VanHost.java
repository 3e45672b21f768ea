// Stands in for the VAN host PaymentCommandHandler reaches over the "van-comm" channel: PaymentMessageFormatter
// messages (merchant authentication store, IC/MS/QR card approval and cancellation, cash receipt approval and
// cancellation, online cancellation after a lost answer, points inquiry, increase and use and their cancellations)
// under VanSchemeV2's block cipher. The host is a peer holding the same key table, so it seals and opens its frames
// through VanSchemeV2 itself. It knows the merchants a test registers, issues approval numbers and keeps a ledger of
// what it approved and of each card's points.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.scheme.VanSchemeV2;

/**
 * One request a connection: a four-digit length, the 29-byte clear header, the body as hex cipher
 * text and CR (a V2 credit request adds a CERT block); the answer is framed the same way. A
 * request from an unregistered CAT ID is declined, as is a cancellation of an approval the ledger
 * does not hold, already cancelled, or of another amount.
 */
public class VanHost extends FramedLink {
    /** Response codes this host gives besides FramedLink's. */
    public static final String CODE_UNKNOWN_CARD = "85";
    public static final String CODE_UNKNOWN_BILL_KEY = "86";

    /** What the host does with the answer to the next request it approves. */
    public enum Fault {
        NONE,
        /** Processes the request, then closes the connection without answering. */
        NO_ANSWER,
        /** Answers with a body whose field separators are missing. */
        BROKEN_ANSWER
    }

    private static final String ISSUER_CODE = "0400";
    private static final String ISSUER_NAME = "STAND-IN ISSUER";
    private static final byte CR = 0x0D;
    private static final int HEADER = 29;

    /** One approval in the ledger: kind is "card", "qr", "cash", "points-increase" or "points-use"; entry mode as sent ("IC", "FB", ...); date is yyMMdd. */
    public static final class Approval {
        public final String kind, catId, approvalNo, date, tranTime, cardNo;
        public final long amount;
        public volatile String entryMode = "";
        public volatile boolean cancelled;
        public volatile boolean reversed;

        Approval(String kind, String catId, String approvalNo, String date, String tranTime, String cardNo, long amount) {
            this.kind = kind;
            this.catId = catId;
            this.approvalNo = approvalNo;
            this.date = date;
            this.tranTime = tranTime;
            this.cardNo = cardNo;
            this.amount = amount;
        }
    }

    private final Map<String, Merchant> merchants = new ConcurrentHashMap<>();
    private final Map<String, Long> points = new ConcurrentHashMap<>();
    private final Map<String, String> billKeys = new ConcurrentHashMap<>();
    private final List<Approval> ledger = new CopyOnWriteArrayList<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 1000000L);
    private volatile Fault fault = Fault.NONE;
    private final VanSchemeV2 cipher = new VanSchemeV2();

    public VanHost() {
        cipher.setSessionManager(new SessionManager(null));
    }

    public void addMerchant(String catId, String businessNo, String name, String owner, String phone, String address) {
        merchants.put(catId, new Merchant(catId, businessNo, name, owner, phone, address,
                String.format("%09d", Math.abs((long) catId.hashCode()) % 1000000000L)));
    }

    /** The points a card (by card number) holds with this host. */
    public void setPoints(String cardNo, long balance) {
        points.put(cardNo, balance);
    }

    /** Misbehaves once, on the answer to the next approval. */
    public void setFault(Fault fault) {
        this.fault = fault;
    }

    /** The approvals so far, oldest first. */
    public List<Approval> getLedger() {
        return new ArrayList<>(ledger);
    }

    /** The bill keys issued so far, each with the card number it stands for. */
    public Map<String, String> getBillKeys() {
        return new java.util.HashMap<>(billKeys);
    }

    /** Message type and separation ("6200/60") of each request received, oldest first. */
    public List<String> getReceived() {
        return new ArrayList<>(received);
    }

    @Override
    protected void serve(InputStream in, OutputStream out) throws IOException {
        byte[] digits = readFully(in, 4);
        int length;
        try {
            length = Integer.parseInt(new String(digits, StandardCharsets.US_ASCII));
        } catch (NumberFormatException e) {
            return;
        }
        if (length <= HEADER || length > MAX_FRAME)
            return;
        byte[] frame = readFully(in, length);
        int end = HEADER;
        while (end < frame.length && frame[end] != CR)
            end++;
        byte[] plain = cipher.decryptMessage(new ByteStore(java.util.Arrays.copyOf(frame, end)));
        if (plain == null || plain.length <= HEADER)
            return;
        String header = latin(plain, 0, HEADER);
        received.add(header.substring(7, 11) + "/" + header.substring(23, 25));
        int approvals = ledger.size();
        String answer = answer(header, new Cursor(plain, HEADER + 1));
        if (answer == null)
            return;
        Fault now = ledger.size() > approvals ? fault : Fault.NONE;
        if (now != Fault.NONE)
            fault = Fault.NONE;
        if (now == Fault.NO_ANSWER)
            return;
        if (now == Fault.BROKEN_ANSWER)
            answer = answer.replace((char) FS, ' ');
        out.write(cipher.encryptMessage(new ByteStore(answer.getBytes(StandardCharsets.ISO_8859_1))));
        out.flush();
    }

    private String answer(String header, Cursor c) {
        switch (header.substring(7, 11) + header.substring(23, 25)) {
            case "020090":
                return storeInfo(header, c);
            case "620060":
                return approve(header, c, "card", "6210", true);
            case "620063":
                return approve(header, c, "qr", "6210", true);
            case "020010":
                return approve(header, c, "card", "0210", false);
            case "642064":
                return cancel(header, c, "6430", true);
            case "042011":
                return cancel(header, c, "0430", false);
            case "620068":
            case "020015":
            case "020005":
                return reverse(header, c);
            case "020001":
                return cash(header, c, false);
            case "042002":
                return cash(header, c, true);
            case "020044":
                return pointsInquiry(header, c);
            case "020040":
            case "042041":
                return points(header, c, 1);
            case "020042":
            case "042043":
                return points(header, c, -1);
            case "110040":
                return billKey(header, c);
            case "110041":
                return deleteBillKey(header, c);
            default:
                return null;
        }
    }

    /** Header of the answer: the request's, with the answer's type and its own length put in later. */
    private static StringBuilder start(String header, String type) {
        StringBuilder s = new StringBuilder(header);
        s.replace(7, 11, type);
        return s.append((char) FS);
    }

    private static String finish(StringBuilder s) {
        s.replace(0, 4, String.format("%04d", s.length() - 4));
        return s.toString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private String nextApprovalNo() {
        return String.format("%08d", sequence.incrementAndGet() % 100000000L);
    }

    /** 0200/90: the merchant's name, owner, phone and address. */
    private String storeInfo(String header, Cursor c) {
        String catId = c.field().trim();
        String businessNo = c.field().trim();
        Merchant m = merchants.get(catId);
        boolean known = m != null && m.businessNo.equals(businessNo);
        StringBuilder s = start(header, "0210");
        s.append(fixed(catId, 10)).append((char) FS).append(fixed(businessNo, 10)).append((char) FS);
        s.append(now("yyMMddHHmmss")).append((char) FS);
        s.append(known ? CODE_OK : CODE_UNKNOWN_MERCHANT).append((char) FS);
        s.append(known ? cut(m.name, 40) : "").append((char) FS);
        s.append(known ? cut(m.owner, 30) : "").append((char) FS);
        s.append(known ? cut(m.phone, 16) : "").append((char) FS);
        s.append(known ? cut(m.address, 120) : "").append((char) FS);
        s.append("").append((char) FS);
        s.append(known ? "MERCHANT REGISTERED" : "UNKNOWN MERCHANT").append((char) FS);
        s.append(known ? cut(m.name, 30) : "CHECK CAT ID").append((char) FS);
        return finish(s);
    }

    /** Card approval: IC (6200/60), QR (6200/63) or MS (0200/10). */
    private String approve(String header, Cursor c, String kind, String type, boolean chip) {
        String catId = c.field().trim();
        String entryMode = c.field().trim();
        String cardField = c.cardField();
        // a bill key stands where the card goes: the card it was issued for
        String cardNo = cardField.startsWith("SMTBK") ? billKeys.getOrDefault(cardField.substring(5).trim(), "") : cardNumber(cardField);
        c.field();                                  // installment
        long amount = number(c.field());
        String code = CODE_OK, message = "APPROVED";
        String approvalNo = "";
        if (!merchants.containsKey(catId)) {
            code = CODE_UNKNOWN_MERCHANT;
            message = "UNKNOWN MERCHANT";
        } else if (cardNo.isEmpty() || amount <= 0) {
            code = CODE_UNKNOWN_CARD;
            message = "CARD OR AMOUNT INVALID";
        } else {
            approvalNo = nextApprovalNo();
            Approval approval = new Approval(kind, catId, approvalNo, now("yyMMdd"), header.substring(11, 23), cardNo, amount);
            approval.entryMode = entryMode;
            ledger.add(approval);
        }
        return cardAnswer(header, type, catId, code, cardNo, approvalNo, message, chip, chip);
    }

    /** Cancellation of a card or QR approval (6420/64) or of an MS one (0420/11). */
    private String cancel(String header, Cursor c, String type, boolean chip) {
        String catId = c.field().trim();
        c.field();                                  // entry mode
        String cardField = c.cardField();
        String kind = cardField.startsWith("ENQR") ? "qr" : "card";
        String cardNo = cardNumber(cardField);
        c.field();                                  // installment
        long amount = number(c.field());
        c.field();                                  // tip
        c.field();                                  // surtax
        String approvalNo = c.field().trim();
        String date = c.field().trim();
        String[] outcome = settle(kind, catId, approvalNo, date, amount);
        return cardAnswer(header, type, catId, outcome[0], cardNo, outcome[1], outcome[2], chip, false);
    }

    /**
     * Marks the approval cancelled when the ledger holds it, uncancelled and of that amount.
     * Returns the response code, the cancellation's approval number and the display message.
     */
    private synchronized String[] settle(String kind, String catId, String approvalNo, String date, long amount) {
        if (!merchants.containsKey(catId))
            return new String[]{CODE_UNKNOWN_MERCHANT, "", "UNKNOWN MERCHANT"};
        for (Approval a : ledger) {
            if (a.kind.equals(kind) && a.catId.equals(catId) && a.approvalNo.equals(approvalNo) && a.date.equals(date)) {
                if (a.cancelled)
                    return new String[]{CODE_ALREADY_CANCELLED, "", "ALREADY CANCELLED"};
                if (a.amount != amount)
                    return new String[]{CODE_INVALID_AMOUNT, "", "AMOUNT MISMATCH"};
                a.cancelled = true;
                return new String[]{CODE_OK, nextApprovalNo(), "CANCELLED"};
            }
        }
        return new String[]{CODE_NO_SUCH_APPROVAL, "", "NO SUCH APPROVAL"};
    }

    /** Online cancellation the app sends when the answer to its approval got lost: same CAT ID, same time. */
    private synchronized String reverse(String header, Cursor c) {
        String catId = c.field().trim();
        String time = header.substring(11, 23);
        for (Approval a : ledger) {
            if (a.catId.equals(catId) && a.tranTime.equals(time) && !a.cancelled) {
                a.cancelled = true;
                a.reversed = true;
            }
        }
        StringBuilder s = start(header, header.substring(7, 11).equals("6200") ? "6210" : "0210");
        s.append(fixed(catId, 10)).append((char) FS).append(CODE_OK).append((char) FS);
        return finish(s);
    }

    /** An answer's type, then the fields every answer to an approval starts with: CAT ID, response code, date and time. */
    private StringBuilder startAnswer(String header, String type, String catId, String code) {
        StringBuilder s = start(header, type);
        s.append(fixed(catId, 10)).append((char) FS);
        s.append(code).append((char) FS);
        s.append(now("yyyyMMdd")).append((char) FS);
        s.append(now("HHmmss")).append((char) FS);
        return s;
    }

    private String cardAnswer(String header, String type, String catId, String code, String cardNo, String approvalNo,
            String message, boolean chip, boolean chipApproval) {
        Merchant m = merchants.get(catId);
        StringBuilder s = startAnswer(header, type, catId, code);
        s.append(ISSUER_CODE).append((char) FS);
        s.append(fixed(ISSUER_NAME, 16)).append((char) FS);
        s.append(ISSUER_CODE).append((char) FS);
        s.append(chip ? (m == null ? "" : m.merchantNo) : fixed(m == null ? "" : m.merchantNo, 15)).append((char) FS);
        s.append(chip ? cut(cardNo, 16) : fixed(cardNo, 16)).append((char) FS);
        s.append(fixed(approvalNo, 12)).append((char) FS);
        s.append('N').append((char) FS);
        if (chip) {
            s.append(fixed(approvalNo.isEmpty() ? "" : header.substring(11, 23), 12)).append((char) FS);
            s.append("").append((char) FS);
            s.append("").append((char) FS);
            if (chipApproval) {
                s.append(now("yyyyMMdd")).append((char) FS);
                s.append("").append((char) FS);
                s.append("").append((char) FS);
            }
        }
        s.append(cut(message, chip ? 50 : 30)).append((char) FS);
        s.append(cut(m == null ? "" : m.name, 30));
        return finish(s);
    }

    /** Cash receipt approval (0200/01) or cancellation (0420/02). */
    private String cash(String header, Cursor c, boolean cancellation) {
        String catId = c.field().trim();
        c.field();                                  // entry mode
        String field = c.cardField();
        String id = field.startsWith("EN0") ? cardNumber(field) : field.trim();
        c.field();                                  // '0' and the cash type
        long amount = number(c.field());
        c.field();                                  // tip
        c.field();                                  // surtax
        String rest = c.rest();
        String code = CODE_OK, message = cancellation ? "CANCELLED" : "APPROVED", approvalNo = "";
        if (!merchants.containsKey(catId)) {
            code = CODE_UNKNOWN_MERCHANT;
            message = "UNKNOWN MERCHANT";
        } else if (cancellation) {
            int at = rest.indexOf("CACN");
            String date = at < 0 || rest.length() < at + 24 ? "" : rest.substring(at + 6, at + 12);
            String original = at < 0 || rest.length() < at + 24 ? "" : rest.substring(at + 12, at + 24).trim();
            String[] outcome = settle("cash", catId, original, date, amount);
            code = outcome[0];
            approvalNo = outcome[1];
            message = outcome[2];
        } else if (id.isEmpty() || amount <= 0) {
            code = CODE_UNKNOWN_CARD;
            message = "ID OR AMOUNT INVALID";
        } else {
            approvalNo = nextApprovalNo();
            ledger.add(new Approval("cash", catId, approvalNo, now("yyMMdd"), header.substring(11, 23), id, amount));
        }
        Merchant m = merchants.get(catId);
        StringBuilder s = startAnswer(header, cancellation ? "0430" : "0210", catId, code);
        s.append(fixed(id, 16)).append((char) FS);
        s.append(fixed(approvalNo, 12)).append((char) FS);
        s.append(cut(message, 30)).append((char) FS);
        s.append(cut(m == null ? "" : m.name, 30)).append((char) FS);
        String receipt = CODE_OK.equals(code) ? "CASH RECEIPT " + approvalNo : "";
        s.append(String.format("%03d", receipt.length())).append(receipt);
        return finish(s);
    }

    /** Points inquiry (0200/44): the card's balance in the display message. */
    private String pointsInquiry(String header, Cursor c) {
        String catId = c.field().trim();
        c.field();                                  // entry mode
        String cardNo = cardNumber(c.cardField());
        Long balance = points.get(cardNo);
        String code = !merchants.containsKey(catId) ? CODE_UNKNOWN_MERCHANT : balance == null ? CODE_UNKNOWN_CARD : CODE_OK;
        StringBuilder s = startAnswer(header, "0210", catId, code);
        s.append(ISSUER_CODE).append((char) FS);
        s.append(cut(ISSUER_NAME, 16)).append((char) FS);
        s.append(fixed(cardNo, 16)).append((char) FS);
        s.append(CODE_OK.equals(code) ? "POINT BALANCE" : "NO POINTS").append((char) FS);
        s.append(CODE_OK.equals(code) ? balance + " P" : "");
        return finish(s);
    }

    /**
     * Points increase (0200/40, sign 1) or use (0200/42, sign -1) on the card's balance, or the
     * cancellation of one (0420/41, 0420/43), which takes it back; a use beyond the balance is declined.
     */
    private synchronized String points(String header, Cursor c, int sign) {
        String catId = c.field().trim();
        c.field();                                  // entry mode
        String cardNo = cardNumber(c.cardField());
        long amount = number(c.field());
        c.field();                                  // points type
        if (sign > 0)
            c.field();                              // use type
        String kind = sign > 0 ? "points-increase" : "points-use";
        boolean cancellation = header.startsWith("0420", 7);
        Long balance = points.get(cardNo);
        String code = CODE_OK, message = sign > 0 ? "POINTS ADDED" : "POINTS USED", approvalNo = "";
        if (!merchants.containsKey(catId) || balance == null || amount <= 0) {
            code = !merchants.containsKey(catId) ? CODE_UNKNOWN_MERCHANT : CODE_UNKNOWN_CARD;
            message = "POINTS REFUSED";
        } else if (cancellation) {
            String[] outcome = settle(kind, catId, c.field().trim(), c.field().trim(), amount);
            code = outcome[0];
            approvalNo = outcome[1];
            message = outcome[2];
            if (CODE_OK.equals(code))
                points.put(cardNo, balance - sign * amount);
        } else if (balance + sign * amount < 0) {
            code = CODE_INVALID_AMOUNT;
            message = "NOT ENOUGH POINTS";
        } else {
            points.put(cardNo, balance + sign * amount);
            approvalNo = nextApprovalNo();
            ledger.add(new Approval(kind, catId, approvalNo, now("yyMMdd"), header.substring(11, 23), cardNo, amount));
        }
        Merchant m = merchants.get(catId);
        StringBuilder s = startAnswer(header, cancellation ? "0430" : "0210", catId, code);
        s.append(ISSUER_CODE).append((char) FS);
        s.append(cut(ISSUER_NAME, 16)).append((char) FS);
        s.append(ISSUER_CODE).append((char) FS);
        s.append(fixed(m == null ? "" : m.merchantNo, 15)).append((char) FS);
        s.append(fixed(cardNo, 16)).append((char) FS);
        s.append(fixed(approvalNo, 12)).append((char) FS);
        s.append(cut(message, 30)).append((char) FS);
        s.append(balance == null ? "" : points.get(cardNo) + " P");
        return finish(s);
    }

    /** Bill key registration (1100/40): a key that stands for the card from now on, with the card's expiry. */
    private String billKey(String header, Cursor c) {
        String catId = c.field().trim();
        c.field();                                  // entry mode
        String cardField = c.cardField();
        String cardNo = cardNumber(cardField);
        String expiry = "";
        if (cardField.startsWith("EN0")) {
            String track = new String(Base64.getDecoder().decode(cardField.substring(42, 42 + Integer.parseInt(cardField.substring(38, 42)))),
                    StandardCharsets.ISO_8859_1);
            expiry = track.indexOf('=') < 0 ? "" : cut(track.substring(track.indexOf('=') + 1), 4);
        }
        String code = !merchants.containsKey(catId) ? CODE_UNKNOWN_MERCHANT : cardNo.isEmpty() ? CODE_UNKNOWN_CARD : CODE_OK;
        String key = "";
        if (CODE_OK.equals(code)) {
            key = String.format("BK%s%010d", catId, sequence.incrementAndGet());
            billKeys.put(key, cardNo);
        }
        return billKeyAnswer(header, catId, code, CODE_OK.equals(code) ? "BILL KEY ISSUED" : "BILL KEY REFUSED", key, cardNo, expiry);
    }

    /** Bill key deletion (1100/41): the key stops standing for its card. */
    private String deleteBillKey(String header, Cursor c) {
        String catId = c.field().trim();
        c.field();                                  // entry mode
        String key = c.field().trim();
        String cardNo = merchants.containsKey(catId) ? billKeys.remove(key) : null;
        String code = !merchants.containsKey(catId) ? CODE_UNKNOWN_MERCHANT : cardNo == null ? CODE_UNKNOWN_BILL_KEY : CODE_OK;
        return billKeyAnswer(header, catId, code, CODE_OK.equals(code) ? "BILL KEY DELETED" : "NO SUCH BILL KEY",
                CODE_OK.equals(code) ? key : "", cardNo == null ? "" : cardNo, "");
    }

    private String billKeyAnswer(String header, String catId, String code, String message, String key, String cardNo, String expiry) {
        StringBuilder s = start(header, "1110");
        s.append(fixed(catId, 10)).append((char) FS);
        s.append(now("yyMMddHHmmss")).append((char) FS);
        s.append(code).append((char) FS);
        s.append(message).append((char) FS);
        s.append("").append((char) FS);
        s.append(key).append((char) FS);
        s.append(ISSUER_CODE).append((char) FS);
        s.append(cut(ISSUER_NAME, 16)).append((char) FS);
        s.append(fixed(ISSUER_CODE, 4)).append(fixed("", 36 + 30 + 20)).append(fixed(mask(cardNo), 20)).append(fixed(expiry, 4))
                .append(fixed("", 16 + 20 + 50 + 100 + 50)).append((char) FS);
        s.append(key.isEmpty() ? "" : header.substring(11, 23)).append((char) FS);
        s.append(key.isEmpty() ? "" : sha256(key + cardNo));
        return finish(s);
    }

    private static String mask(String cardNo) {
        if (cardNo.length() <= 10)
            return cardNo;
        StringBuilder s = new StringBuilder(cardNo.substring(0, 6));
        while (s.length() < cardNo.length() - 4)
            s.append('*');
        return s.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.US_ASCII)))
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The card number in a card field: the track data a reader gave (key information, its track
     * as the test handed it to the reader, or the built-in reader's PED block: KSN (10 bytes), the
     * data length (4), the track data, its MAC; the number up to '=' or 'D'), an EMV QR code (tag 57)
     * or a code the app sends as it is.
     */
    static String cardNumber(String field) {
        try {
            if (field.startsWith("EN0") && field.length() > 42) {
                int length = Integer.parseInt(field.substring(38, 42));
                byte[] block = Base64.getDecoder().decode(field.substring(42, 42 + length));
                int data = block.length > 14 ? java.nio.ByteBuffer.wrap(block).getInt(10) : -1;
                return digitsBefore(data > 0 && 14 + data < block.length ? latin(block, 14, data) : latin(block, 0, block.length));
            }
            if (field.startsWith("ENQR")) {
                byte[] qr = Base64.getMimeDecoder().decode(field.substring(4));
                String hex = hexOfTag57(qr, 0, qr.length);
                return hex == null ? "" : digitsBefore(hex);
            }
        } catch (RuntimeException e) {
            return "";
        }
        return digitsBefore(field.trim());
    }

    private static String digitsBefore(String text) {
        StringBuilder digits = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (ch < '0' || ch > '9')
                break;
            digits.append(ch);
        }
        return digits.toString();
    }

    /** Tag 57 of a BER-TLV tree (looked for inside constructed tags too), as upper-case hex. */
    private static String hexOfTag57(byte[] data, int off, int end) {
        while (off < end) {
            int first = data[off++] & 0xFF;
            int tag = first;
            if ((first & 0x1F) == 0x1F) {
                do {
                    tag = (tag << 8) | (data[off] & 0xFF);
                } while ((data[off++] & 0x80) != 0);
            }
            int length = data[off++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                while (count-- > 0)
                    length = (length << 8) | (data[off++] & 0xFF);
            }
            if (tag == 0x57) {
                StringBuilder hex = new StringBuilder();
                for (int i = off; i < off + length; i++)
                    hex.append(String.format("%02X", data[i]));
                return hex.toString();
            }
            if ((first & 0x20) != 0) {
                String inner = hexOfTag57(data, off, off + length);
                if (inner != null)
                    return inner;
            }
            off += length;
        }
        return null;
    }

    private static String latin(byte[] data, int off, int len) {
        return new String(data, off, len, StandardCharsets.ISO_8859_1);
    }

    /** Reads the FS-separated fields of a message body in order. */
    private static final class Cursor {
        private final byte[] data;
        private int at;

        Cursor(byte[] data, int at) {
            this.data = data;
            this.at = at;
        }

        /** The text up to the next FS (or CR / the end), the FS consumed. */
        String field() {
            int start = at;
            while (at < data.length && data[at] != FS && data[at] != CR)
                at++;
            String text = latin(data, start, at - start);
            if (at < data.length && data[at] == FS)
                at++;
            return text;
        }

        /**
         * A card field: key information is read by its layout (key type 4, two certificate IDs of
         * 16, fallback 2, a four-digit length and that much Base64 track data, a 10-byte serial),
         * as its serial may hold any byte; anything else up to the next FS.
         */
        String cardField() {
            if (at + 42 <= data.length && latin(data, at, 3).equals("EN0")) {
                try {
                    int length = Integer.parseInt(latin(data, at + 38, 4));
                    int end = Math.min(data.length, at + 42 + length + 10);
                    String text = latin(data, at, end - at);
                    at = end;
                    if (at < data.length && data[at] == FS)
                        at++;
                    return text;
                } catch (NumberFormatException e) {
                    // not key information after all
                }
            }
            return field();
        }

        /** Everything left. */
        String rest() {
            String text = latin(data, at, data.length - at);
            at = data.length;
            return text;
        }
    }

    public static void main(String[] args) throws Exception {
        VanHost host = new VanHost();
        // args: port [CAT ID, business number, merchant name]: the merchant the host knows
        if (args.length > 3)
            host.addMerchant(args[1], args[2], args[3], "", "", "");
        host.serveUntilKilled(args);
    }
}
