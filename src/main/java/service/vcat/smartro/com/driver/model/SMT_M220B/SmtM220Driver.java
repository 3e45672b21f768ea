/*
 * Drives the SMT_M220 Bluetooth LE dongle. A background thread polls the base driver's raw channel
 * and feeds the bytes to a frame parser. Each parsed frame is acknowledged by writing the response
 * command prefix back to the device. Complete frames are turned into responses that update the
 * battery level and either queue payload bytes for getEvent and readBuffer or become session
 * interrupts. The intended order is initialize, then openChannel2, which starts the thread, then
 * close2, which interrupts it.
 */
package service.vcat.smartro.com.driver.model.SMT_M220B;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import service.vcat.smartro.com.CommunicationController.Driver.ChannelEvent;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.driver.BleDriver;

public class SmtM220Driver extends BleDriver {
    /**
     * The last UUID is the standard Bluetooth Client Characteristic Configuration Descriptor, the
     * one used to enable notifications.
     */
    private static final GattConfig GATT_CONFIG = new GattConfig(SessionManager.DongleModel.SMT_M220,
            UUID.fromString("175f8f23-a570-49bd-9627-815a6a27de2a"),
            UUID.fromString("1cce1ea8-bd34-4813-a00a-c76e028fadcb"),
            UUID.fromString("cacc07ff-ffff-4c48-8fae-a9ef71b75e26"),
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

    private final FrameParser frameParser = new FrameParser();
    private final PacketAssembler packetAssembler = new PacketAssembler();

    /**
     * Decoded payload bytes pass from the event thread to readBuffer here; both sides lock on the
     * queue itself.
     */
    private final Queue<Byte> pendingBytes = new LinkedList<>();
    /**
     * Only the event thread sets this, and only to an error when an acknowledgement write fails;
     * nothing here resets it.
     */
    private ChannelEvent pendingEvent = null;

    public SmtM220Driver() {
    }

    private void updateBatteryLevel(int voltage) {
        int percent;
        if (410 <= voltage) {
            percent = 100;
        } else if (350 >= voltage) {
            percent = 10;
        } else {
            // Linear scale between the two limits, for example 380 gives (380 - 350) * 1.67 =
            // 50.1, which truncates to 50.
            percent = (int) ((voltage - 350) * 1.67f);
        }
        getSessionManager().putValue(SessionManager.DataKey.KEY_DEVICE_BATTERY_LEVEL, String.format("%d", percent));
    }

    @Override
    public ResultCode openChannel2(CommChannel channel) {
        ResultCode errorCode = super.openChannel2(channel);

        // A Thread can be started only once, so the state check keeps a later reopen from throwing
        // IllegalThreadStateException.
        if (errorCode == ResultCode.RESULT_GOOD && eventThread.getState() == Thread.State.NEW) {
            eventThread.start();
        }
        return errorCode;
    }

    @Override
    public void close2() {
        // A closed driver is never opened again, so its event thread ends with it.
        eventThread.interrupt();
        super.close2();
    }

    @Override
    public ChannelEvent getEvent() {
        // A recorded error is reported ahead of any queued data.
        if (pendingEvent != null) {
            return pendingEvent;
        }

        if (pendingBytes.size() > 0) {
            return ChannelEvent.EVT_AVAILABLE_QUEUE;
        }
        return ChannelEvent.EVT_NONE;
    }

    @Override
    public byte[] readBuffer() {
        synchronized (pendingBytes) {
            if (pendingBytes.size() > 0) { // pending as a byte queue
                // The producer also locks the queue, so no bytes arrive while it drains and the
                // size fits exactly.
                byte[] buffer = new byte[pendingBytes.size()];
                Byte chunk;
                int i = 0;
                while (pendingBytes.size() > 0) {
                    chunk = pendingBytes.poll();
                    if (null != chunk) {
                        buffer[i++] = chunk;
                    }
                }
                return buffer;
            }
        }

        return null;
    }

    @Override
    public ResultCode initialize(SessionManager sessionManager) {
        // Model-specific GATT settings and a 20-byte packet size are set before the base
        // initialize runs.
        setGattConfig(GATT_CONFIG);
        setPacketSize(20);

        return super.initialize(sessionManager);
    }

    @Override
    public boolean isUsable(CommChannel channelAgent) {
        // A channel is accepted only if the base driver identifies it as this dongle model.
        return findDongleModel(channelAgent) == SessionManager.DongleModel.SMT_M220;
    }

    private final Thread eventThread = new Thread() {
        @Override
        public void run() {
            super.run();

            // Runs until close2 or a failed acknowledgement interrupts the thread.
            while (!isInterrupted()) {
                // reads the raw channel of the base driver, not the decoded payload queue of this driver
                switch (SmtM220Driver.super.getEvent()) {
                    case EVT_AVAILABLE_QUEUE:
                        frameParser.feed(SmtM220Driver.super.readBuffer());
                        // Only results 1 and 2 lead to action; any other result just polls again.
                        switch (frameParser.parse()) {
                            case 1: // finished but incomplete
                                // A partial frame is still acknowledged with the command prefix; a
                                // failed write records the error and stops the thread.
                                if (write2(EmvResponse.COMMAND_PREFIX, 0, EmvResponse.COMMAND_PREFIX.length) != ResultCode.RESULT_GOOD) { // failed
                                    pendingEvent = ChannelEvent.EVT_OCCURRING_ERROR;
                                    interrupt();
                                }
                                break;
                            case 2: { // finished and complete
                                // Clearing first means the assembled response holds only this
                                // frame.
                                packetAssembler.clear();
                                packetAssembler.write(frameParser.getFrame());
                                EmvResponse response = packetAssembler.assemblePacket();
                                // If assembly yields no response, nothing is acknowledged or
                                // queued.
                                if (null != response) {
                                    if (write2(EmvResponse.COMMAND_PREFIX, 0, EmvResponse.COMMAND_PREFIX.length) == ResultCode.RESULT_GOOD) {
                                        // Every acknowledged response updates the battery level,
                                        // whatever its stage.
                                        updateBatteryLevel(response.getBatteryRaw());

                                        switch (response.getStage()) {
                                            case EmvResponse.STAGE_DATA:
                                                LogHelper.debugDump("PAYLOAD", response.getPayload());
                                                synchronized (pendingBytes) {
                                                    // The whole payload is added under one lock, so a
                                                    // reader gets either none of it or all of it.
                                                    for (byte b : response.getPayload()) {
                                                        pendingBytes.add(b);
                                                    }
                                                }
                                                break;
                                            case EmvResponse.STAGE_CONTROL:
                                                // Control steps not listed here are ignored.
                                                switch (response.getNextStep()) {
                                                    case EmvResponse.STEP_POWER_GONE:
                                                        getSessionManager().notifyInterrupt(SessionManager.InterruptType.INTERRUPT_DEVICE_POWER_WAS_GONE_OUT);
                                                        break;
                                                    case EmvResponse.STEP_CARD_INSERTED:
                                                        getSessionManager().notifyInterrupt(SessionManager.InterruptType.INTERRUPT_CARD_INSERTED_TO_DEVICE);
                                                        break;
                                                    case EmvResponse.STEP_CARD_EJECTED:
                                                        getSessionManager().notifyInterrupt(SessionManager.InterruptType.INTERRUPT_CARD_EJECTED_FROM_DEVICE);
                                                        break;
                                                }
                                                break;
                                            default:
                                                // Any stage other than data or control is reported
                                                // to the session as invalid data.
                                                getSessionManager().notifyInterrupt(SessionManager.InterruptType.INTERRUPT_DEVICE_GOT_INVALID_DATA);
                                        }
                                    } else { // failed
                                        pendingEvent = ChannelEvent.EVT_OCCURRING_ERROR;
                                        interrupt();
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    default:
                }
            }
        }
    };
}
