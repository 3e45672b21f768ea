/*
 * Rebuilds device frames from a byte stream in which each segment is wrapped as 0x02, two version
 * bytes, a one-byte length, the payload, a checksum and one trailing byte. feed queues incoming
 * bytes, and parse consumes them through a state machine whose state persists between calls, so a
 * segment may arrive across several feeds. Verified segments are appended to outBuffer, and
 * getFrame returns them once parse reports a complete frame.
 */
package service.vcat.smartro.com.driver.model.SMT_M220B;

import java.util.LinkedList;
import java.util.Queue;

public class FrameParser {
    public static final int DEFAULT_VERSION = 0x01;

    private final int bufferSize = 4096;

    private final byte stateStx = (byte) 0x02;
    private final byte statePayload = (byte) 0x05;
    private final byte stateChecksum = (byte) 0x06;
    private final byte stateEtx = (byte) 0x07;
    private final byte stateVersion1 = (byte) 0x10;
    private final byte stateVersion2 = (byte) 0x11;
    private final byte stateSize = (byte) 0x12;
    /**
     * Has the same value as stateStx, so idling and waiting for the 0x02 start byte are one state.
     */
    private final byte stateIdle = (byte) 0x02;

    private byte state = stateIdle;

    private byte[] outBuffer = new byte[1024];
    private int outLength = 0;
    private byte[] inBuffer = new byte[2048]; // for one frame

    private int inLength = 0;
    private int inIndex = 0;
    private byte inChecksumRead = 0;
    private byte inChecksumCompute = 0;

    private byte version1 = 0x0;
    private byte version2 = 0x0;

    private Queue<Byte> pendingBytes = new LinkedList<>();

    public FrameParser() {

    }

    // accessors
    private int size() {
        return pendingBytes.size();
    }

    public void feed(byte[] buffer) {
        if (null == buffer) {
            return;
        }

        for (byte b : buffer) {
            pendingBytes.add(b);
        }
    }

    /**
     * Drops only the queued bytes; reset also returns the state machine to idle.
     */
    public void clear() {
        pendingBytes.clear();
    }

    /**
     * Returns a copy of every segment collected since the last segment with index 1, so it is
     * meaningful after parse returns 2.
     */
    public byte[] getFrame() {
        byte[] buffer = new byte[outLength];
        System.arraycopy(outBuffer, 0, buffer, 0, buffer.length);
        return buffer;
    }

    // parser: -1 buffer overflow, 0 not finished yet, 1 finished but incomplete, 2 finished and complete
    public int parse() {
        byte data = 0;
        // Stops at the first segment that completes and leaves later bytes queued for the next
        // call; it returns 0 only when the queue runs dry partway through a segment.
        while (pendingBytes.size() > 0) {
            data = pendingBytes.poll();
            switch (state) {
                case stateSize:
                    state = statePayload;
                    inLength = 0xFF & data;
                    inChecksumCompute = 0;
                    inIndex = 0;
                    break;
                case stateVersion1:
                    state = stateVersion2;
                    version1 = data;
                    break;
                case stateVersion2:
                    state = stateSize;
                    version2 = data;
                    // The first version byte acts as a segment count and the second as a 1-based
                    // index; an index above the count abandons the segment and waits for a new
                    // 0x02.
                    if (version2 > version1) { // to skip
                        state = stateIdle;
                    }
                    break;
                case stateStx:
                    if (data == (byte) 0x02) {
                        state = stateVersion1;
                    }
                    break;
                case statePayload:
                    // The sum wraps within a byte: payload bytes 0x80 and 0x90 sum to 0x110, which
                    // is compared as 0x10.
                    inChecksumCompute += data;
                    inBuffer[inIndex++] = data;
                    if (inIndex == inLength) {
                        state = stateChecksum;
                    }
                    break;
                case stateChecksum:
                    inChecksumRead = data;
                    state = stateEtx;
                    break;
                case stateEtx:
                    state = stateIdle;
                    // The trailing byte's value is not examined; a checksum mismatch empties the
                    // whole queue, so any bytes after the segment are discarded too.
                    if (inChecksumCompute != inChecksumRead) {
                        reset();
                    } else {
                        if (version2 == DEFAULT_VERSION) {
                            outLength = 0;
                        }
                        // Returns -1 without appending when the 1024-byte output would overflow;
                        // the state is already idle, and the bytes collected so far remain.
                        if (outBuffer.length < outLength + inLength) {
                            return -1;
                        }
                        System.arraycopy(inBuffer, 0, outBuffer, outLength, inLength);
                        outLength += inLength;
                        // With a count of 3, indexes 1 and 2 each return 1, and index 3 returns 2
                        // with all three payloads joined.
                        if (version2 == version1) { // finished and complete
                            return 2;
                        } else { // finished but incomplete
                            return 1;
                        }
                    }
            }
        }

        return 0;
    }

    // reset
    public void reset() {
        clear();
        state = stateIdle;
    }
}
