/*
 * Serial-port driver for the tty serial ports the system lists, opened through a native library. A
 * scan of /proc/tty/drivers finds serial drivers, matches files in /dev by each driver's device
 * prefix, and caches port names and absolute paths in two static parallel arrays. fillDriverInfo
 * and isUsable trigger that scan, but openChannel2 reads the cached arrays without filling them,
 * so one of those two must run first. openChannel2 wraps the native descriptor in input and output
 * streams that readBuffer, write2 and getEvent use until close2 closes them.
 */
package service.vcat.smartro.com.driver;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.List;
import java.util.Vector;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.utility.ByteArrayUtils;

public class InternalSerialDriver implements CommunicationController.Driver {
    static {
        // Loaded when the class initializes, providing the native ttyOpen and ttyClose.
        System.loadLibrary("SerialPort");
    }

    private FileDescriptor fileDescriptor = null;
    private FileInputStream inputStream = null;
    private FileOutputStream outputStream = null;
    private CommChannel portConfig = null;
    private SessionManager sessionManager = null;

    /**
     * Parallel arrays: index i holds a /dev file name and its absolute path. They are static, so
     * every instance shares one scan.
     */
    private static String[] portNames;
    private static String[] portPaths;

    private static void initPortLists() {
        // Scans only while an array is null; an empty result is kept and not rescanned.
        if (portNames == null || portPaths == null) {
            final SerialPortScanner listDriver = new SerialPortScanner();
            portNames = listDriver.listDriverNames();
            portPaths = listDriver.listDriverPaths();
        }
    }
    private static class SerialPortScanner {
        private Vector<SerialDriverEntry> drivers = null;

        public String[] listDriverNames() {
            String EntryName;
            Vector v = new Vector();
            try {
                for (SerialDriverEntry t1 : getDrivers()) {
                    for (File t2 : t1.getDevices()) {
                        EntryName = t2.getName();
                        v.add(String.format("%s", EntryName));
                    }
                }
            }
            catch (IOException ex) {
                LogHelper.logger.error(ex);
            }
            // On IOException the names collected so far are returned, possibly none. Both list
            // methods walk the same cached drivers and device vectors in the same order, which
            // keeps names and paths aligned by index.
            return (String[]) v.toArray(new String[v.size()]);
        }

        public String[] listDriverPaths() {
            Vector v = new Vector();
            try {
                for (SerialDriverEntry t1 : getDrivers()) {
                    for (File t2 : t1.getDevices()) {
                        v.add(t2.getAbsolutePath());
                    }
                }
            }
            catch (IOException ex) {
                LogHelper.logger.error(ex);
            }
            return (String[]) v.toArray(new String[v.size()]);
        }

        Vector<SerialDriverEntry> getDrivers() throws IOException {
            // Parsed once per scanner and cached.
            if (drivers == null) {
                drivers = new Vector<SerialDriverEntry>();
                String l;
                LineNumberReader r = new LineNumberReader(new FileReader("/proc/tty/drivers"));
                while ((l = r.readLine()) != null) {
                    // Since driver name may contain spaces, we do not extract name from split()
                    String driverName = l.substring(0, 0x15).trim();
                    String[] w = l.split(" +");
                    // Serial entries end with the type "serial". Counting back from the end finds
                    // the device path column even when the name holds spaces, so "serial /dev/ttyS
                    // 4 64-111 serial" yields prefix "/dev/ttyS".
                    if ((w.length >= 5) && (w[w.length - 1].equals("serial"))) {
                        drivers.add(new SerialDriverEntry(driverName, w[w.length - 4]));
                    }
                }
                r.close();
            }
            return drivers;
        }

        public static class SerialDriverEntry {
            Vector<File> devices = null;
            private final String driverName;
            private final String devicePrefix;

            public SerialDriverEntry(String name, String prefix) {
                driverName = name;
                devicePrefix = prefix;
            }

            public Vector<File> getDevices() {
                if (devices == null) {
                    devices = new Vector<File>();
                    File dev = new File("/dev");
                    if (dev.listFiles() != null && dev.listFiles().length > 0) {
                        File[] files = dev.listFiles();

                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                // Prefix match on the full path, so "/dev/ttyS" picks up
                                // /dev/ttyS0, /dev/ttyS1 and so on. The list is built on the first
                                // call and cached.
                                if (files[i].getAbsolutePath().startsWith(devicePrefix)) {
                                    devices.add(files[i]);
                                }
                            }
                        }
                    }
                }
                return devices;
            }

            public String getName2() {
                return driverName;
            }
        }
    }

    /**
     * Returns the opened descriptor, or null on failure as openChannel2 checks. openChannel2
     * passes the baud rate and flags 0.
     */
    private native FileDescriptor ttyOpen(String path, int speed, int flags);

    private native void ttyClose(FileDescriptor fd);

    @Override
    public CommunicationController.ResultCode openChannel2(CommChannel info) {
        try {
            // Stored before matching, so getChannelInfo returns this channel even when opening
            // fails.
            portConfig = info;

            for (int i=0;i<portNames.length;i++) {
                // Exact, case-insensitive match of the channel's port prefix against the scanned
                // file names; the first match is opened.
                if (info.getComportPrefix().toLowerCase().equals(portNames[i].toLowerCase())) {
                    LogHelper.logger.debug(String.format("* Path [%s]", portPaths[i]));
                    fileDescriptor = ttyOpen(portPaths[i], info.getBaudRate(), 0);

                    if (fileDescriptor == null) {
                        LogHelper.logger.error(String.format("Native open returns null. [%s]", portPaths[i]));
                        // The exception is caught below, so a null descriptor ends in
                        // RESULT_FAILED_TO_CONNECT.
                        throw new IOException();
                    }
                    else {
                        LogHelper.logger.debug("* Make file stream instance.");
                        inputStream = new FileInputStream(fileDescriptor);
                        outputStream = new FileOutputStream(fileDescriptor);

                        // If the descriptor is not valid, the loop goes on to later names. It
                        // falls through to RESULT_FAILED_TO_CONNECT when none succeeds.
                        if (fileDescriptor.valid()) {
                            LogHelper.logger.debug("* Open success!");
                            return CommunicationController.ResultCode.RESULT_GOOD;
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        return CommunicationController.ResultCode.RESULT_FAILED_TO_CONNECT;
    }

    @Override
    public CommunicationController.ResultCode executeCommand(DriverCommand cmd, Object... args) {
        // Only replacing the session manager is handled, yet every command returns RESULT_GOOD.
        if (cmd == DriverCommand.CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE) {
            if (args[0] instanceof SessionManager) {
                sessionManager = (SessionManager) args[0];
            }
        }

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    @Override
    public void close2() {
        if (fileDescriptor != null) {
            try {
                inputStream.close();
                outputStream.close();
                ttyClose(fileDescriptor);
            }
            catch(Exception ex) {
                LogHelper.logger.error(ex);
            }
        }
        // Streams are cleared even if closing failed, while the descriptor field keeps its value.
        inputStream = null;
        outputStream = null;
    }

    @Override
    public boolean isEventSupported(DriverDeviceEvent event) {
        return false;
    }

    @Override
    public ChannelEvent getEvent() {
        // available() > 0 means data is waiting to be read; 0 or an exception yields EVT_NONE.
        if (fileDescriptor.valid() == false) {
            return ChannelEvent.EVT_OCCURRING_ERROR;
        }
        try {
            int retStatus = inputStream.available();
            if (retStatus > 0) { return ChannelEvent.EVT_AVAILABLE_QUEUE; }
            else if (retStatus < 0) { return ChannelEvent.EVT_OCCURRING_ERROR; }
        }
        catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        return ChannelEvent.EVT_NONE;
    }

    @Override
    public CommChannel getChannelInfo() {
        return portConfig;
    }

    @Override
    public byte[] readBuffer() {
        try {
            if (fileDescriptor.valid() == true) {
                // Reads at most 6144 bytes per call and copies them into an array of exactly that
                // length. Null means nothing was read, the descriptor was not valid, or an error
                // occurred.
                final int READ_BUFFER_LIMIT = 1024 * 6;
                byte[] readBuf = new byte[READ_BUFFER_LIMIT];
                int ret = inputStream.read(readBuf, 0, READ_BUFFER_LIMIT);

                if (ret > 0) {
                    byte[] buf = new byte[ret];
                    ByteArrayUtils.copyBytes(buf, 0, readBuf, 0, ret);
                    return buf;
                }
            }
        }
        catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        return null;
    }

    @Override
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    @Override
    public CommunicationController.ResultCode initialize(SessionManager session) {
        sessionManager = session;
        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    @Override
    public CommunicationController.ResultCode write2(byte[] data, int offset, int size) {
        try {
            if (fileDescriptor.valid() == true) {
                // RESULT_GOOD is returned only after the write returns. An invalid descriptor or
                // an exception gives RESULT_FAILED_TO_SEND_DATA_TO_DEVICE.
                outputStream.write(data, offset, size);

                return CommunicationController.ResultCode.RESULT_GOOD;
            }
        }
        catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
    }

    @Override
    public void fillDriverInfo(List<String> portNames, List<String> portPaths) {
        LogHelper.logger.debug("----------------------------------------- ** LIST START(Internal-Serial) ** -----------------------------------------");
        initPortLists();
        // Here this.portNames and this.portPaths are the static scan results, while the
        // unqualified portNames is the caller's list. Only that names list receives entries.
        for (int i=0;i<this.portNames.length;i++) {
            File port = new File(this.portPaths[i]);
            // Only ports this process can both read and write are offered.
            if ((port.canWrite()) && (port.canRead())) {
                if (this.portNames[i].toUpperCase().contains("TTYGS")
                        || this.portNames[i].toUpperCase().contains("TTYHSL")
                        || this.portNames[i].toUpperCase().contains("TTYUSER")) {
                    continue; // ttyGS, ttyHSL and ttyUSER ports are not listed
                }

                boolean exist = false;
                // Names already in the caller's list, compared after trimming, are not added
                // again.
                for (String name : portNames) {
                    if (name.trim().equals(this.portNames[i].trim())) {
                        exist = true;
                    }
                }

                if (exist == false) {
                    LogHelper.logger.debug(String.format(" * [+] ADD [%s] line..", this.portNames[i]));
                    portNames.add(this.portNames[i]);
                }
            }
        }
        LogHelper.logger.debug("----------------------------------------- ** LIST ENDED(Internal-Serial) ** -----------------------------------------");
    }

    @Override
    public boolean isUsable(CommChannel info) {
        if (info == null) {
            return false;
        }
        initPortLists();
        for (String name : portNames) {
            // Unlike openChannel2's exact match, this is a substring test, so a prefix "ttyS10"
            // contains "ttyS1" and counts as usable.
            if (info.getComportPrefix() != null && info.getComportPrefix().toLowerCase().contains(name.toLowerCase()))
                return true;
        }
        return false;
    }
}
