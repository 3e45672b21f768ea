/*
 * Carries a channel over a TCP socket. The socket is either opened by openChannel2 from the
 * channel's address and port, or supplied already connected through applySocket. getEvent polls
 * the input stream's available count, readBuffer returns what a single read delivers, and write2
 * writes straight to the output stream. Failures are logged and turned into result codes. The
 * session manager is set by initialize and can be replaced through executeCommand.
 */
package service.vcat.smartro.com.driver;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.utility.ByteArrayUtils;

public class EthernetDriver implements CommunicationController.Driver {
    /**
     * Null until openChannel2 or applySocket sets it. getEvent, readBuffer and write2 use it
     * directly, so one of those must come first.
     */
    private Socket socket;
    private CommChannel channelInfo = null;
    private SessionManager sessionManager = null;

    public EthernetDriver() {
    }

    @Override
    public CommunicationController.ResultCode openChannel2(final CommChannel channel) {
        try {
            // Other route types are rejected without creating a socket.
            if (channel.getRouteType() != CommChannel.RouteType.COMM_ETHERNET) {
                return CommunicationController.ResultCode.RESULT_INVALID_COMM_TYPE;
            } else {
                // A port of zero or below is thrown here and ends as RESULT_FAILED_TO_CONNECT.
                if (channel.getPortNo() <= 0) {
                    throw new Exception(String.format("ERROR! Remote-Port number is wrong! [%d]", channel.getPortNo()));
                }

                socket = new Socket();
                // Waits up to 10 seconds. A refused or timed-out connect throws and is caught
                // below.
                socket.connect(new InetSocketAddress(channel.getIpAddress(), channel.getPortNo()), 10 * 1000);

                if (socket.isConnected()) {
                    this.channelInfo = channel;
                    return CommunicationController.ResultCode.RESULT_GOOD;
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error("Failed to connect! " + channel.getIpAddress() + ", " + channel.getPortNo());
            LogHelper.logger.error(e);
        }

        return CommunicationController.ResultCode.RESULT_FAILED_TO_CONNECT;
    }

    @Override
    public CommunicationController.ResultCode executeCommand(CommunicationController.Driver.DriverCommand command, Object... argv) {
        // Only this command is acted on, and argv needs at least one element for it. Every other
        // command returns RESULT_GOOD unchanged.
        if (command == CommunicationController.Driver.DriverCommand.CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE && (argv[0] instanceof SessionManager)) {
            sessionManager = (SessionManager) argv[0];
        }

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    @Override
    public void close2() {
        try {
            if (socket != null) {
                // Closes only a socket that is connected and still open, so a repeated close2 does
                // nothing.
                if (socket.isConnected() && !socket.isClosed()) {
                    socket.close();
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
    }

    @Override
    public CommunicationController.Driver.ChannelEvent getEvent() {
        // A closed socket, or one that never connected, is reported as an error before the stream
        // is touched.
        if (socket.isClosed() || !socket.isConnected()) {
            return CommunicationController.Driver.ChannelEvent.EVT_OCCURRING_ERROR;
        }

        try {
            // A positive count means data is waiting. Zero, or an exception while checking, falls
            // through to EVT_NONE.
            int available = socket.getInputStream().available();

            if (available > 0) {
                return CommunicationController.Driver.ChannelEvent.EVT_AVAILABLE_QUEUE;
            } else if (available < 0) {
                return CommunicationController.Driver.ChannelEvent.EVT_OCCURRING_ERROR;
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return CommunicationController.Driver.ChannelEvent.EVT_NONE;
    }

    @Override
    public CommChannel getChannelInfo() {
        return channelInfo;
    }

    @Override
    public byte[] readBuffer() {
        try {
            if (socket.isConnected()) {
                // A single read into a 6 KB buffer blocks until some data arrives. Only the bytes
                // actually read are returned, so a larger message can span several calls.
                byte[] buffer = new byte[6 * 1024];

                Arrays.fill(buffer, (byte) 0x00);

                int size = socket.getInputStream().read(buffer, 0, buffer.length);

                // End of stream (-1) or an exception returns null.
                if (size > 0) {
                    byte[] packet = new byte[size];
                    ByteArrayUtils.copyBytes(packet, 0, buffer, 0, size);

                    return packet;
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return null;
    }

    @Override
    public boolean isEventSupported(CommunicationController.Driver.DriverDeviceEvent driverDeviceEvent) {
        return false;
    }

    @Override
    public SessionManager getSessionManager() {
        return this.sessionManager;
    }

    @Override
    public CommunicationController.ResultCode initialize(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    /**
     * Writes the slice in one call. Any IOException becomes RESULT_FAILED_TO_SEND_DATA_TO_DEVICE.
     */
    @Override
    public CommunicationController.ResultCode write2(byte[] raw, int offset, int count) {
        CommunicationController.ResultCode result;

        try {
            socket.getOutputStream().write(raw, offset, count);
            result = CommunicationController.ResultCode.RESULT_GOOD;
        } catch (Exception e) {
            LogHelper.logger.error(e);
            result = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
        }

        return result;
    }

    @Override
    public void fillDriverInfo(List<String> list, List<String> dump) {
    }

    @Override
    public boolean isUsable(final CommChannel channel) {
        // Checks only the channel's fields and never opens a connection. openChannel2 additionally
        // rejects negative ports.
        return channel != null && channel.getRouteType() == CommChannel.RouteType.COMM_ETHERNET && channel.getIpAddress() != null && channel.getPortNo() != 0;
    }

    /**
     * Replaces the current socket without closing it and returns this for chaining. The socket
     * should already be connected, because its remote address is logged.
     */
    public EthernetDriver applySocket(Socket socket) {
        LogHelper.logger.info(String.format("EthernetDriver - applySocket : %s", socket.getInetAddress().getHostAddress()));
        this.socket = socket;
        return this;
    }
}
