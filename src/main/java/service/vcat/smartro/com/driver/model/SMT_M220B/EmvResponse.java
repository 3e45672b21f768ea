/*
 * Reassembles one device frame into its battery value, event and payload, choosing the decoder
 * from the packet type passed to dispatch. A caller builds it with the raw frame, calls dispatch
 * once, then reads the getters. Before dispatch, or when the frame is null or shorter than six
 * bytes, stage stays 0, nextStep stays STEP_NONE and payload stays null. Control packets also turn
 * their event byte into a nextStep code, which the driver turns into session interrupts.
 */
package service.vcat.smartro.com.driver.model.SMT_M220B;

import java.util.Arrays;

import service.vcat.smartro.com.LogHelper;

public class EmvResponse {
    /**
     * Event codes read from byte 5 of a control frame; decodeEmv maps each one to a STEP_ value.
     */
    public static final byte EVENT_01 = 0x01;
    public static final byte EVENT_POWER_GONE = 0x02;
    public static final byte EVENT_09 = 0x09;
    public static final byte EVENT_0F = 0x0F;
    public static final byte EVENT_CARD_INSERTED = 0x10;
    public static final byte EVENT_CARD_EJECTED = 0x20;
    public static final byte EVENT_40 = 0x40;
    public static final byte EVENT_80 = (byte) 0x80;
    public static final byte EVENT_B0 = (byte) 0xB0;
    public static final byte STEP_NONE = (byte) 0xFF;
    public static final byte STEP_00 = 0x0;
    public static final byte STEP_01 = 0x01;
    public static final byte STEP_DEFAULT = 0x02;
    public static final byte STEP_07 = 0x07;
    public static final byte STEP_POWER_GONE = 0x08;
    public static final byte STEP_09 = 0x09;
    public static final byte STEP_0A = 0x0A;
    public static final byte STEP_CARD_INSERTED = 0xC;
    public static final byte STEP_CARD_EJECTED = 0xD;
    public static final byte STEP_0F = 0xF;
    public static final byte STEP_10 = 0x10;
    public static final byte STEP_B0 = (byte) 0xB0;
    /**
     * STAGE_CONTROL and STAGE_DATA are the values getStage returns after a control decode or a
     * data decode.
     */
    public static final byte STAGE_CODE_00 = 0x00;
    public static final byte STAGE_CODE_01 = 0x01;
    public static final byte STAGE_CODE_02 = 0x02;
    public static final byte STAGE_CONTROL = 0x10;
    public static final byte STAGE_CODE_19 = 0x19;
    public static final byte STAGE_CODE_1C = 0x1C;
    public static final byte STAGE_CODE_20 = 0x20;
    public static final byte STAGE_DATA = 33;

    public static final int STAGE_IDLE = 0x00;
    public static final int STAGE_HEADER = 0x01;
    public static final int STAGE_TYPE = 0x02;
    public static final int STAGE_LENGTH = 0x03;
    public static final int STAGE_BODY = 0x04;
    public static final int STAGE_TAIL = 0x05;
    public static final int STAGE_CHECK = 0x06;
    public static final int STAGE_DONE = 0x07;
    public static final int STAGE_ERROR = 0x08;
    public static final int STAGE_TIMEOUT = 100;

    /**
     * dispatch selects decodeEmv for the control type and decodeData for the data type; any other
     * type decodes nothing.
     */
    public static final byte PACKET_TYPE_CONTROL = (byte) 0xb0; // control
    public static final byte PACKET_TYPE_DATA = (byte) 0xc1; // data exchange

    /**
     * Fixed 12-byte message the driver writes back to the device after each frame segment it
     * parses.
     */
    public static final byte[] COMMAND_PREFIX = new byte[]{0x02, 0X00, 0X08, 0X01, 0X0E, 0X01, 0X06, 0X00, 0X00, 0X00, 0X00, 0X03};

    private int source = 0;
    /**
     * Also the minimum frame length dispatch accepts and the offset where the payload starts.
     */
    private final int headerLength = 6; // an addition 6 bytes comparing to raw data bytes

    private short totalLength = 0;
    private short batteryRaw = 0;
    private byte emvEvent;
    private byte emvStatus;

    private byte packetType = 0;
    private byte[] rawFrame;

    private byte stage;
    private byte nextStep = STEP_NONE;

    private int payloadLength = 0;
    private byte[] payload = null;

    final static String TAG = "a";

    public EmvResponse(int src, byte[] rawFrame) {
        this.source = src;
        this.rawFrame = rawFrame;
    }

    private void decodeEmv() {
        // Bytes 0 and 1 form a little-endian length, so 0x0A, 0x00 gives 10; bytes 2 and 3 give
        // the battery value the same way, so 0x7C, 0x01 gives 380.
        totalLength = (short) (((rawFrame[1] << 8) & 0x0ff00) + (0xFF & rawFrame[0]));
        batteryRaw = (short) (((rawFrame[3] << 8) & 0x0ff00) + (0xFF & rawFrame[2]));
        emvEvent = rawFrame[5];
        emvStatus = rawFrame[4];
        LogHelper.logger.debug(String.format("decodeEmvControl emvEvent[%02X] emvStatus[%02X]", emvEvent, emvStatus));

        // EVENT_0F and any unlisted byte fall to STEP_DEFAULT; note that EVENT_40 maps to STEP_0F
        // and EVENT_80 maps to STEP_10.
        switch (emvEvent) {
            case EVENT_80:
                nextStep = STEP_10;
                break;
            case EVENT_B0:
                nextStep = STEP_B0;
                break;
            case EVENT_09:
                nextStep = STEP_09;
                break;
            case EVENT_CARD_INSERTED:
                nextStep = STEP_CARD_INSERTED;
                break;
            case EVENT_CARD_EJECTED:
                nextStep = STEP_CARD_EJECTED;
                break;
            case EVENT_40:
                nextStep = STEP_0F;
                break;
            case EVENT_01:
                nextStep = STEP_07;
                break;
            case EVENT_POWER_GONE:
                nextStep = STEP_POWER_GONE;
                break;
            default:
                nextStep = STEP_DEFAULT;
                break;
        }
        // The payload is everything after the six header bytes: a 10-byte frame yields 4 payload
        // bytes, and a 6-byte frame yields an empty array rather than null, since dispatch already
        // rejected shorter frames.
        payloadLength = rawFrame.length;
        if (payloadLength > 0) {
            payload = Arrays.copyOfRange(rawFrame, headerLength, payloadLength);
        }

        stage = STAGE_CONTROL;
    }

    private void decodeData() {
        totalLength = (short) (((rawFrame[1] << 8) & 0x0ff00) + (0xFF & rawFrame[0]));
        batteryRaw = (short) ((rawFrame[2]) + (rawFrame[3] * 256));
        // Unlike a control frame, a data frame carries the event in byte 4 and the status in byte
        // 5.
        emvEvent = rawFrame[4];
        emvStatus = rawFrame[5];
        // This masked little-endian value is the one kept, matching the control decode.
        batteryRaw = (short) (((rawFrame[3] << 8) & 0x0ff00) + (0xFF & rawFrame[2]));

        payloadLength = rawFrame.length;
        if (payloadLength > 0) {
            payload = Arrays.copyOfRange(rawFrame, headerLength, payloadLength);
        }

        stage = STAGE_DATA;
    }

    /**
     * The value is a signed short widened to int, so a frame whose byte 3 is 0x80 or above gives a
     * negative number.
     */
    public int getBatteryRaw() {
        return batteryRaw;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte getStage() {
        return stage;
    }

    public byte[] getRawFrame() {
        return rawFrame;
    }

    public byte getPacketType() {
        return packetType;
    }

    public int getSource() {
        return source;
    }

    public byte getNextStep() {
        return nextStep;
    }

    /**
     * Records the type even when the frame is too short; in that case nothing is decoded and the
     * other getters keep their defaults.
     */
    public void dispatch(byte packetType) {
        this.packetType = packetType;
        if (null == rawFrame || rawFrame.length < headerLength) {
            return;
        }
        switch (packetType) {
            case PACKET_TYPE_CONTROL:
                decodeEmv();
                break;
            case PACKET_TYPE_DATA:
                decodeData();
                break;
        }
    }

    // setters
    public void setRawFrame(byte[] rawFrame) {
        this.rawFrame = rawFrame;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStage(byte stage) {
        this.stage = stage;
    }

    public void setNextStep(byte nextStep) {
        this.nextStep = nextStep;
    }
}
