package service.vcat.smartro.com.scheme;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.List;

import service.vcat.smartro.com.CommunicationController.Driver;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.CommChannel;

/** Test-only channel: keeps what the controller writes and hands back queued chunks when it reads. */
class LoopbackDriver implements Driver {
    final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final ArrayDeque<byte[]> incoming = new ArrayDeque<>();

    /** Queues the bytes for reading, split into chunks of the given size as a stream would deliver them. */
    void feed(byte[] data, int chunk) {
        for (int i = 0; i < data.length; i += chunk) {
            incoming.add(java.util.Arrays.copyOfRange(data, i, Math.min(data.length, i + chunk)));
        }
    }

    @Override public byte[] readBuffer() { return incoming.poll(); }
    @Override public ResultCode write2(byte[] data, int offset, int length) {
        written.write(data, offset, length);
        return ResultCode.RESULT_GOOD;
    }
    @Override public ChannelEvent getEvent() {
        return incoming.isEmpty() ? ChannelEvent.EVT_NONE : ChannelEvent.EVT_AVAILABLE_QUEUE;
    }
    @Override public ResultCode openChannel2(CommChannel commChInfo) { return ResultCode.RESULT_GOOD; }
    @Override public void close2() { }
    @Override public CommChannel getChannelInfo() { return null; }
    @Override public SessionManager getSessionManager() { return null; }
    @Override public ResultCode executeCommand(DriverCommand command, Object... params) { return ResultCode.RESULT_GOOD; }
    @Override public boolean isEventSupported(DriverDeviceEvent event) { return false; }
    @Override public ResultCode initialize(SessionManager sessionManager) { return ResultCode.RESULT_GOOD; }
    @Override public void fillDriverInfo(List<String> titleList, List<String> addrList) { }
    @Override public boolean isUsable(CommChannel commChInfo) { return true; }
}
