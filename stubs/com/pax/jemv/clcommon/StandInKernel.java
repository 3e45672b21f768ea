// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.StandInKernel (native kernel on the device; no registry serves it).
// No counterpart in the SDK: the card held to the terminal and the memory of one kernel stand-in. A test or try
// presents the card with present(): its EMV data as BER-TLV in hex (AID 4F, track 2 equivalent 57, cryptogram 9F26
// and its information 9F27, ATC 9F36, ...). A kernel step reads that card; without one it answers NO_CARD.
package com.pax.jemv.clcommon;


import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public class StandInKernel {
    /** Result of a step when no card is presented. */
    public static final int NO_CARD = -1;
    /** Result of a TLV read whose tag the card or terminal never gave. */
    public static final int NO_DATA = -2;

    private static volatile Map<Integer, byte[]> card;
    private final Map<Integer, byte[]> tlv = new HashMap<>();

    /** Presents the card whose data is this BER-TLV list in hex (constructed tags opened); null takes it away. */
    public static void present(String hex) {
        Map<Integer, byte[]> data = null;
        if (hex != null) {
            byte[] bytes = HexFormat.of().parseHex(hex);
            parse(bytes, 0, bytes.length, data = new HashMap<>());
        }
        card = data;
    }

    private static void parse(byte[] data, int offset, int end, Map<Integer, byte[]> out) {
        while (offset < end) {
            int first = data[offset++] & 0xFF;
            int tag = (first & 0x1F) == 0x1F ? (first << 8) | (data[offset++] & 0xFF) : first;
            int length = data[offset++] & 0xFF;
            if (length == 0x81) {
                length = data[offset++] & 0xFF;
            }
            if ((first & 0x20) != 0) {
                parse(data, offset, offset + length, out);
            } else {
                out.put(tag, Arrays.copyOfRange(data, offset, offset + length));
            }
            offset += length;
        }
    }

    /** An amount or counter as packed BCD of the given length, as EMV tags carry it. */
    public static byte[] bcd(long value, int length) {
        byte[] out = new byte[length];
        for (int i = length - 1; i >= 0; i--, value /= 100) {
            out[i] = (byte) ((value % 100 / 10) << 4 | value % 10);
        }
        return out;
    }

    /** Forgets what the app set and what the card gave; 0, as a kernel's init answers. */
    public synchronized int clear() {
        tlv.clear();
        return 0;
    }

    /** A kernel's set-TLV call; 0. */
    public synchronized int set(int tag, byte[] value, int length) {
        tlv.put(tag & 0xFFFF, Arrays.copyOf(value, Math.min(length, value.length)));
        return 0;
    }

    /** Reads the presented card: its data becomes readable; 0, or NO_CARD. */
    public synchronized int read() {
        Map<Integer, byte[]> data = card;
        if (data == null) {
            return NO_CARD;
        }
        tlv.putAll(data);
        return 0;
    }

    /**
     * A contactless kernel's card interaction: reads the card; outcome gets {transPath, cardType, trackNum}, the
     * path 0x06 (EMV, track 2 equivalent in 57) or 0x05 (mag-stripe, track data in 9F6B), no card type, no track.
     */
    public synchronized int process(ByteArray outcome) {
        int ret = read();
        if (ret == 0) {
            outcome.data[0] = (byte) (tlv.containsKey(0x57) ? 0x06 : 0x05);
            outcome.length = 3;
        }
        return ret;
    }

    /** Copies the value of tag into out; 0, or NO_DATA. */
    public synchronized int get(int tag, ByteArray out) {
        byte[] value = tlv.get(tag & 0xFFFF);
        if (value == null) {
            return NO_DATA;
        }
        copy(value, value.length, out);
        return 0;
    }

    /** Copies the values of the tags listed in tags (BER coded) one after another, at most maxLen bytes. */
    public synchronized int getList(byte[] tags, int tagLen, int maxLen, ByteArray out) {
        byte[] buffer = new byte[4096];
        int length = 0;
        int offset = 0;
        while (offset < tagLen) {
            int tag = tags[offset++] & 0xFF;
            if ((tag & 0x1F) == 0x1F && offset < tagLen) {
                tag = (tag << 8) | (tags[offset++] & 0xFF);
            }
            byte[] value = tlv.get(tag);
            if (value == null) {
                return NO_DATA;
            }
            System.arraycopy(value, 0, buffer, length, value.length);
            length += value.length;
        }
        copy(buffer, Math.min(length, maxLen), out);
        return 0;
    }

    private static void copy(byte[] value, int length, ByteArray out) {
        if (out.data == null || out.data.length < length) {
            out.data = new byte[length];
        }
        System.arraycopy(value, 0, out.data, 0, length);
        out.length = length;
    }
}
