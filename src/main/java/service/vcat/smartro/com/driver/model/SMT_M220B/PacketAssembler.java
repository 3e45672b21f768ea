/*
 * Extracts typed packets from a completed frame and turns each one into an EmvResponse. Bytes are
 * written into a 4096-byte ring buffer. assemblePacket drains that buffer through a state machine:
 * start byte 0x01, a type byte, 0x02, a two-byte big-endian length, the payload, then three
 * trailing bytes, the last of which triggers building and dispatching the response. The state
 * survives between calls unless clear is used, so the driver clears before writing each new frame.
 */
package service.vcat.smartro.com.driver.model.SMT_M220B;

import android.util.Log;

import java.util.Arrays;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.utility.HexUtil;

public class PacketAssembler {
    public static final int VERSION = 0x01;

    private final int capacity = 4096;
    private byte[] ringBuffer = new byte[capacity];

    private int writeIndex = 0;
    private int readIndex = 0;

    /**
     * These states must stay consecutive, because transitions advance with state++ and a
     * zero-length packet jumps two states at once.
     */
    private final byte STATE_WAIT_START = 0x00;
    private final byte STATE_READ_TYPE = 0x01;
    private final byte STATE_WAIT_STX = 0x2;
    private final byte STATE_LEN_HIGH = 0x03;
    private final byte STATE_LEN_LOW = 0x04;
    private final byte STATE_PAYLOAD = 0x05;
    private final byte STATE_CHECKSUM = 0x06;
    private final byte STATE_SKIP = 0x07;
    private final byte STATE_DONE = 0x08;

    private final byte TYPE_CODE_16 = (byte) 0x10;
    private final byte TYPE_CODE_17 = (byte) 0x11;
    private final byte TYPE_CODE_18 = (byte) 0x12;
    private final byte PACKET_SINGLE = 0x01;
    private final byte PACKET_PAIR = 0x02;
    private final byte PACKET_TRIPLE = 0x03;
    private final byte MARKER_U = (byte) 0X55;

    private byte state = STATE_WAIT_START;
    private byte[] payloadBuffer = new byte[capacity];
    private int frameLength = 0;
    private int payloadIndex = 0;
    private byte packetType = 0;
    private byte checksum = 0;

    EmvResponse response;

    private byte reserved1 = 0;
    private byte reserved2 = 0;
    private byte reserved3 = 0;

    private int spare = 0;

    final static String TAG = "d";

    public PacketAssembler() {
    }

    /**
     * Counts unread bytes across the wrap: writeIndex 10 and readIndex 4090 give (10 + 4096 -
     * 4090) % 4096 = 16.
     */
    private int available() {
        return (writeIndex + capacity - readIndex) % capacity;
    }

    // write to the ring buffer
    public void write(byte[] buffer) {
        // Splits a write that runs past the end: at writeIndex 4090, a 10-byte buffer puts 6 bytes
        // at the end and 4 at the start, leaving writeIndex at 4.
        if (buffer.length + writeIndex <= capacity) {
            System.arraycopy(buffer, 0, ringBuffer, writeIndex, buffer.length);
        } else {
            int right = capacity - writeIndex;
            int left = buffer.length - right;
            System.arraycopy(buffer, 0, ringBuffer, writeIndex, right);
            System.arraycopy(buffer, right, ringBuffer, 0, left);
        }
        writeIndex = (writeIndex + buffer.length) % capacity;
    }

    // read all or partial content from the ring buffer
    private byte[] readRingBytes() {
        // Takes every unread byte in one copy, joining the tail and head segments when the data
        // wraps, and returns null when nothing is unread.
        int length = (writeIndex + capacity - readIndex) % capacity;
        byte[] buffer = null;

        if (length > 0) {
            buffer = new byte[length];
            if (readIndex < writeIndex) {
                System.arraycopy(ringBuffer, readIndex, buffer, 0, length);
            } else { // readIndex >= writeIndex
                int right = capacity - readIndex;
                int left = length - right;
                System.arraycopy(ringBuffer, readIndex, buffer, 0, right);
                System.arraycopy(ringBuffer, 0, buffer, right, left);
            }
        }
        readIndex = (readIndex + length) % capacity;
        return buffer;
    }

    // read payload
    private byte[] snapshotFrame() {
        byte[] frame = new byte[frameLength];
        System.arraycopy(payloadBuffer, 0, frame, 0, frame.length);
        return frame;
    }

    // reset
    public void reset() {
        writeIndex = 0;
        readIndex = 0;
        Arrays.fill(ringBuffer, (byte) 0x00);
    }

    // getter
    public EmvResponse getResponse() {
        return response;
    }

    /**
     * Feeds all buffered bytes through the state machine; if several packets complete, only the
     * last response is returned, and null means none completed.
     */
    public EmvResponse assemblePacket() {
        EmvResponse response = null;
        do {
            final byte[] buffer = readRingBytes();
            if (buffer == null) {
                break;
            }
            for (int i = 0, count = buffer.length; i < count; i++) {
                switch (state) {
                    case STATE_WAIT_START: {
                        if (buffer[i] == PACKET_SINGLE) {
                            state++;
                        }
                        break;
                    }
                    case STATE_READ_TYPE: {
                        packetType = buffer[i];
                        state++;
                        break;
                    }
                    case STATE_WAIT_STX: {
                        if (buffer[i] != PACKET_PAIR) {
                            state = STATE_WAIT_START;
                            // A missing 0x02 drops back to waiting for 0x01, and this byte is not
                            // rechecked as a new start byte.
                            continue;
                        }
                        state++;
                        break;
                    }
                    case STATE_LEN_HIGH: {
                        // The length is big-endian, unlike the lengths inside EmvResponse: 0x01,
                        // 0x04 gives 256 + 4 = 260.
                        frameLength = (buffer[i] & 0xFF) * 256;
                        state++;
                        break;
                    }
                    case STATE_LEN_LOW: {
                        frameLength += buffer[i] & 0xFF;
                        checksum = 0;
                        payloadIndex = 0;
                        // Two length bytes can reach 65535, so lengths above 4096 are possible;
                        // such packets are abandoned, and their bytes are then scanned for a new
                        // 0x01.
                        if (frameLength > payloadBuffer.length) { // longer than the payload buffer, drop the packet
                            frameLength = 0;
                            state = STATE_WAIT_START;
                            break;
                        }
                        state++;
                        if (frameLength == 0) { // no payload, go straight to the checksum
                            state++;
                        }
                        break;
                    }
                    case STATE_PAYLOAD: {
                        payloadBuffer[payloadIndex++] = buffer[i];
                        if (payloadIndex == frameLength) {
                            state++;
                        }
                        break;
                    }
                    case STATE_CHECKSUM: {
                        // Each trailing byte is consumed by one state: the checksum is stored, the
                        // next byte is skipped, and the arrival of a third ends the packet, so a
                        // response needs all three bytes present.
                        checksum = buffer[i]; // checksum
                        state++;
                        break;
                    }
                    case STATE_SKIP:
                        state++;
                        break;
                    case STATE_DONE: {
                        state = STATE_WAIT_START;
                        LogHelper.logger.debug("Packet type : 0x" + HexUtil.byteToHex(packetType) + " length :" + frameLength);

                        // Source is always 0 for packets built here, and the frame copy holds
                        // exactly frameLength payload bytes.
                        response = new EmvResponse(0, snapshotFrame());
                        response.dispatch(packetType);
                        break;
                    }
                    default: {
                    }
                }
            }
        } while (available() > 0);

        Log.e("BT_SDK", "SSTEP:" + state + " LEN:" + frameLength + " IDX:" + payloadIndex);
        return response;
    }

    // clear
    public void clear() {
        reset();
        state = STATE_WAIT_START;
    }
}
