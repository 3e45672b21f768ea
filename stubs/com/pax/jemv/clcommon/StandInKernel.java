// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.StandInKernel (native kernel on the device; no registry serves it).
// No counterpart in the SDK: the memory shared by the kernel stand-ins. A test loads the card data
// with put(); no step outcome is queued, so a step answers NO_CARD; nothing is made up here.
package com.pax.jemv.clcommon;


import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class StandInKernel {
    /** Result of a step when no card outcome was queued: no card answered. */
    public static final int NO_CARD = -1;
    /** Result of a TLV read whose tag the card or terminal never gave. */
    public static final int NO_DATA = -2;

    /** What one kernel step ends with. */
    public static class Outcome {
        public final int result;
        public final int cardType;
        public final int transPath;
        public final int trackNum;

        public Outcome(int result, int cardType, int transPath, int trackNum) {
            this.result = result;
            this.cardType = cardType;
            this.transPath = transPath;
            this.trackNum = trackNum;
        }
    }

    private final Map<Integer, byte[]> tlv = new LinkedHashMap<>();
    private final Queue<Outcome> outcomes = new ConcurrentLinkedQueue<>();
    private Outcome last;

    /** Forgets the card; 0, as a kernel's init answers. */
    public synchronized int clear() {
        tlv.clear();
        last = null;
        return 0;
    }

    public synchronized void put(int tag, byte[] value, int length) {
        byte[] copy = new byte[Math.min(length, value.length)];
        System.arraycopy(value, 0, copy, 0, copy.length);
        tlv.put(tag & 0xFFFF, copy);
    }

    /** A kernel's set-TLV call: put(), answered with 0. */
    public int set(int tag, byte[] value, int length) {
        put(tag, value, length);
        return 0;
    }

    /** Runs one step: the next queued outcome, or NO_CARD. */
    public synchronized int step() {
        last = outcomes.poll();
        return last == null ? NO_CARD : last.result;
    }

    public synchronized Outcome last() {
        return last;
    }

    /** A contactless kernel's card interaction: one step; outcome gets {transPath, cardType, trackNum}. */
    public synchronized int process(ByteArray outcome) {
        int ret = step();
        if (last != null) {
            outcome.data[0] = (byte) last.transPath;
            outcome.data[1] = (byte) last.cardType;
            outcome.data[2] = (byte) last.trackNum;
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
