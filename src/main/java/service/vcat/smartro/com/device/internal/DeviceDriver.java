/*
 * Selects the built-in device driver that matches the running hardware, and keeps a key-value
 * store shared by all driver instances. findDevice registers a fixed list of driver classes once,
 * then instantiates each one in turn. It compares the driver's DeviceInfo manufacturer, model
 * names and optional board with the Build values, ignoring case. It activates and returns the
 * first driver whose attributes cover the requested ones. DeviceInfo describes a driver; its SDK,
 * serial, model, revision and handle are filled through chained setters.
 */
package service.vcat.smartro.com.device.internal;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;

public abstract class DeviceDriver extends CommunicationController {
    /**
     * Filled once by registerDevices; the list order is the order in which findDevice tries the
     * drivers.
     */
    private static ArrayList<Class<? extends DeviceDriver>> DEVICE_CLASSES = null;

    public abstract DeviceInfo getInfo();
    public abstract void activate(Context context);
    public abstract void initialize(Context context);
    @Override
    public ResultCode executeCommand2(final CommandType command)
    {
        // The base driver handles no command and returns RESULT_ERROR.
        return ResultCode.RESULT_ERROR;
    }

    /**
     * Static, so a value put through one driver is visible through every other; it stays null
     * until the first putValue.
     */
    private static HashMap<String, Object> sharedValues;

    public static DeviceDriver findDevice(Context context, SessionManager.DriverAttribute[] expectedAttributes) {

        String model = Build.MODEL;
        String manufacture = Build.MANUFACTURER;
        String board = Build.BOARD;

        // Without the model or manufacturer from Build no driver can match, so the search returns
        // null.
        if (model == null || manufacture == null)
            return null;

        registerDevices();

        try {
            for (Class<? extends DeviceDriver> deviceClass : DEVICE_CLASSES) {
                // Needs an accessible no-argument constructor; any exception here ends the whole
                // search, and null is returned without trying the remaining classes.
                DeviceDriver device = (DeviceDriver) deviceClass.newInstance();
                DeviceInfo info = device.getInfo();
                if( info.getManufacturer().toLowerCase().equals(manufacture.toLowerCase()) ) {

                    boolean matchModelName = false;

                    for( String modelName : info.getModels() ) {
                        if( !modelName.toLowerCase().equals(model.toLowerCase()) )
                            continue;

                        // When a driver names a board, the device's board must match as well, and
                        // a device reporting no board is rejected.
                        if( info.getBoard() != null && (board == null || !info.getBoard().toLowerCase().equals(board.toLowerCase())) )
                        {
                            continue;
                        }

                        matchModelName = true;
                        break;
                    }

                    if (matchModelName) {
                        // 요청된 속성이 모두 지원될 때만 장치를 활성화합니다.
                        int validCount = 0;
                        for (SessionManager.DriverAttribute driverAttribute : info.getAttributes()) {
                            for (SessionManager.DriverAttribute expectedAttribute : expectedAttributes) {
                                if (driverAttribute == expectedAttribute) {
                                    if (++validCount == expectedAttributes.length) {
                                        device.activate(context);
                                        return device;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        catch (Exception e)
        {
            LogHelper.logger.error(e);
        }


        return null;
    }



    private static void registerDevices() {
        if (DEVICE_CLASSES == null) {
            DEVICE_CLASSES = new ArrayList<>();
            DEVICE_CLASSES.add(service.vcat.smartro.com.device.internal.Bluebird.BluebirdCfaController.class);
            DEVICE_CLASSES.add(service.vcat.smartro.com.device.internal.Bluebird.BluebirdDevice.class);
            DEVICE_CLASSES.add(service.vcat.smartro.com.device.internal.SUNMI.SunmiPrinterDevice.class);
            DEVICE_CLASSES.add(service.vcat.smartro.com.device.internal.PAX.PaxDevice.class);
            DEVICE_CLASSES.add(service.vcat.smartro.com.device.internal.PAX.BaseDevice.class);
            DEVICE_CLASSES.add(service.vcat.smartro.com.device.internal.JYCompany.JyCompanyDevice.class);
            DEVICE_CLASSES.add(service.vcat.smartro.com.device.internal.COBALTRAY.CobaltrayDevice.class);
        }
    }

    /**
     * Returns false rather than failing when nothing has been stored yet.
     */
    public boolean containsKey(String key) throws Exception {
        if (key == null)
            throw new Exception("Error! Key is NULL!");

        if (sharedValues == null)
            return false;

        return sharedValues.containsKey(key);
    }

    /**
     * Requires an earlier putValue, because the map is only created there; a missing key returns
     * null.
     */
    public Object getValue(String key) throws Exception {
        if (key == null)
            throw new Exception("Error! Key is NULL!");

        return sharedValues.get(key);
    }

    public void putValue(String key, Object obj) throws Exception {
        // Null values are refused, so a null from getValue means the key is absent.
        if (key == null || obj == null)
            throw new Exception("Error! Key or Instance object is NULL!");

        if (sharedValues == null)
            sharedValues = new HashMap<>();

        sharedValues.put(key, obj);
    }

    /**
     * Like getValue, this relies on the map already existing.
     */
    public void removeValue(String key) throws Exception {
        if (key == null)
            throw new Exception("Error! Key is NULL!");

        sharedValues.remove(key);
    }

    /**
     * Identification fields used by findDevice are final; the descriptive fields start null and
     * are filled through the chained setters.
     */
    public static class DeviceInfo {
        String sdkName = null;
        String sdkVersion = null;
        String serial = null;
        String model = null;
        String revision = null;

        Object handle = null;

        final String manufacturer;
        final String[] models;
        final String board;

        final SessionManager.DriverAttribute[] attributes;

        public DeviceInfo(String manufacturer, String[] models,
                          SessionManager.DriverAttribute[] attributes) {
            this.manufacturer = manufacturer;
            this.models = models;
            // This constructor always leaves the board null, so drivers built with it match on
            // manufacturer and model only.
            this.board = null;
            this.attributes = attributes;
        }

        public SessionManager.DriverAttribute[] getAttributes() { return attributes; }
        public String getBoard() { return board; }
        public String getSdkName() { return sdkName; }
        public String getSdkVersion() { return sdkVersion; }
        public Object getHandle() { return handle; }
        public String getManufacturer() { return manufacturer; }
        public String[] getModels() { return models; }
        public String getModel() { return model; }
        public String getSerial() { return serial; }
        public String getRevision() { return revision; }

        public DeviceInfo setSdkInfo(String sdkName, String sdkVersion) {
            this.sdkName = sdkName;
            this.sdkVersion = sdkVersion;
            return this;
        }

        public DeviceInfo setHandle(Object handle) {
            this.handle = handle;
            return this;
        }

        public DeviceInfo setModel(String model) {
            this.model = model;
            return this;
        }

        public DeviceInfo setSerial(String serial) {
            this.serial = serial;
            return this;
        }

        public DeviceInfo setRevision(String revision) {
            this.revision = revision;
            return this;
        }

    }
}
