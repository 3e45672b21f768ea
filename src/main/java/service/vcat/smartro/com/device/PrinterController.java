/*
 * Sends the session's print data, a JSON array of integers, to a printer. It either opens a driver
 * and writes the data directly, or hands the bytes to a running printer daemon. executeCommand2
 * chooses the route. It resolves the printing service instance and its channel, reuses or starts a
 * matching daemon, or connects directly. Reaching a daemon is signalled by throwing
 * AlreadyConnectedException, whose handler either records success or opens a driver on the
 * channel. When a driver was opened here, the finally block sends the job and closes it.
 * PrinterDaemon owns a driver, a server socket with a listener thread, and a worker thread that
 * drains a shared queue of byte arrays into the driver.
 */
package service.vcat.smartro.com.device;

import android.annotation.SuppressLint;

import java.net.BindException;
import java.net.ServerSocket;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.DaemonController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.utility.Deadline;

@SuppressLint("MissingPermission")
public class PrinterController extends CommunicationController {

    // 프린팅을 대할 정보를 바이트 배열로 추출한다.
    private byte[] toPrintBytes(){
        JSONArray toPrintData = this.getSessionManager().getPrintData();
        ByteStore bs = new ByteStore();

        if(toPrintData != null){
            try {
                for(int i = 0; i < toPrintData.length(); i++){
                    bs.addByte((byte)(toPrintData.getInt(i) & 0xFF));
                }
                return bs.toByteArray();
            }catch (Exception ex){
                LogHelper.logger.error(ex);
            }
        }
        return null;
    }

    // 바이트배열 형태의 푸시 코드를 작성하고 프린터에게 전송을 처리
    private ResultCode sendPrintJob(){
        JSONArray toPrintData = this.getSessionManager().getPrintData();
        ResultCode rcode = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
        ByteStore bs = new ByteStore();

        if(toPrintData != null){
            try {
                rcode = this.getDriver().executeCommand(Driver.DriverCommand.CTRL_SWITCHING_PRINTER_MODE);
                if(rcode == ResultCode.RESULT_GOOD) {
                    byte[] bytesOfCommand;
                    for (int i = 0; i < toPrintData.length(); i++) {
                        bs.addByte((byte) (toPrintData.getInt(i) & 0xFF));
                    }
                    bytesOfCommand = bs.toByteArray();

                    // The printing status is set only after the mode switch has succeeded and the
                    // bytes are built, just before the write.
                    this.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PRINTER_IS_PRINTING);
                    LogHelper.debugDump("PrinterController->sendPrintingMessage()", bytesOfCommand);

                    rcode = this.getDriver().write2(bytesOfCommand, 0, bytesOfCommand.length);
                    if(rcode != ResultCode.RESULT_GOOD){
                        throw new Exception("ERROR! Failed to write data to printer!");
                    }
                }else{
                    throw new Exception("ERROR! Failed to setup printer! [SET_DEV_SWITCHING_PRINTER_START]");
                }
            }catch (Exception ex){
                LogHelper.logger.error(ex);
                // A non-GOOD code from the mode switch or the write is kept as the reason. Only a
                // failure after a successful switch, such as getInt throwing, is replaced with the
                // generic send failure.
                if(rcode == ResultCode.RESULT_GOOD){
                    rcode = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                }
            }
        }
        return rcode;
    }

    @Override
    public ResultCode executeCommand2(CommandType command) {
        ResultCode rcode = ResultCode.RESULT_ERROR;
        if (command == CommandType.COMMAND_MAIN_PROCESSING) {
            byte[] toPrintBytes;
            SessionManager.ServiceInstance srvInstance;
            CommChannel mainCci = null;
            boolean bHasOpened = false;

            try {
                srvInstance = this.getSessionManager().getPrintingPrinter();
                // 서비스가 설정되어 있지 않으면 서비스를 사용할 수 가 없습니다.
                if (srvInstance == null) {
                    throw new Exception("[PrinterController] ERROR! getPrintingPrinter() returned value is NULL!");
                }

                // 프린팅에 필요한 채널 정보를 가져옵니다.
                mainCci = this.getSessionManager().getCommChannel(this.getSessionManager().getCommSetting(srvInstance.toString()));
                if (mainCci == null) {
                    throw new Exception("[PrinterController] ERROR! getPrintingComm() returned value is NULL!");
                }

                LogHelper.logger.debug("Printer - STEP 1");
                // The daemon branch is taken unless all three conditions hold: general payment
                // device run mode, a COMM_LINK route, and the WORD_TO_DEVICE reserved word. Only
                // that combination goes to the router-channel branch.
                if (this.getSessionManager().getRunInfo().getRunMode() != SessionManager.RunMode.RUN_GENERAL_PAYMENT_DEVICE
                        || mainCci.getRouteType() != CommChannel.RouteType.COMM_LINK
                        || !mainCci.isReservedWord(CommChannel.RouteWord.WORD_TO_DEVICE)) {
                    LogHelper.logger.debug("Printer - STEP 2");
                    // For the printing instance, all daemons are scanned. The first running daemon
                    // whose driver channel matches mainCci on the comport prefix attribute is
                    // reused.
                    if (srvInstance == SessionManager.ServiceInstance.SERVICE_INSTANCE_PRINTING) {
                        // 같은 포트를 사용하는 실행 중인 데몬이 있으면 그 데몬을 통해 출력합니다.
                        if (DaemonController.getAllDaemons() != null) {
                            for (DaemonController.Daemon dmn : DaemonController.getAllDaemons()) {
                                if (dmn.isRunning() && dmn.getResult().getChannelInfo().isMatchingWith(mainCci,
                                        new CommChannel.ChannelAttribute[]{CommChannel.ChannelAttribute.ATTR_COMPORT_PREFIX})) {
                                    // mainCci is replaced with the daemon's data, so the exception
                                    // message and any later openDriver call use the daemon's
                                    // channel.
                                    mainCci = DaemonController.fetchDaemonData(dmn.getName(), this);

                                    if (dmn instanceof PrinterDaemon) {
                                        toPrintBytes = toPrintBytes();
                                        if (toPrintBytes != null) {
                                            bHasOpened = true;
                                            ((PrinterDaemon) dmn).handleBytes(toPrintBytes);
                                        }
                                    }
                                    // This is thrown even when the daemon is not a PrinterDaemon
                                    // or there is no print data. In those cases bHasOpened stays
                                    // false, so the handler opens a driver on mainCci and the
                                    // finally block prints directly.
                                    throw new AlreadyConnectedException(mainCci);
                                }
                            }
                        }
                    } else {
                        LogHelper.logger.debug("Printer - STEP 3");
                        // For other instances, the daemon registered under the device comm key is
                        // checked first, because it may already hold the same port.
                        DaemonController.Daemon dmn = DaemonController.getDaemon(SessionManager.ConfigKey.KEY_DEVICE_COMM.toString());

                        if (dmn != null && dmn.isRunning() && dmn.getResult().getChannelInfo().isMatchingWith(mainCci,
                                new CommChannel.ChannelAttribute[]{CommChannel.ChannelAttribute.ATTR_COMPORT_PREFIX})) {
                            mainCci = DaemonController.fetchDaemonData(dmn.getName(), this);

                            if (dmn instanceof PrinterDaemon) {
                                toPrintBytes = toPrintBytes();
                                if (toPrintBytes != null) {
                                    bHasOpened = true;
                                    ((PrinterDaemon) dmn).handleBytes(toPrintBytes);
                                }
                            }
                            throw new AlreadyConnectedException(mainCci);
                        }

                        // 서비스 인스턴스의 데몬을 사용하며, 실행 중이 아니면 실행 처리합니다.
                        LogHelper.logger.debug("Printer - STEP 4");

                        // Next, the daemon named after the service instance is used and started if
                        // it is stopped. A start failure reaches the generic catch as a connect
                        // failure. If no daemon has that name, execution continues to the direct
                        // connect in step 5.
                        dmn = DaemonController.getDaemon(srvInstance.toString());
                        if(dmn != null) {
                            if (!dmn.isRunning()) {
                                rcode = DaemonController.runDaemon(srvInstance.toString(), this);
                                if (rcode != ResultCode.RESULT_GOOD) {
                                    throw new Exception(String.format("Failed to start [%s] Daemon.", dmn.getName()));
                                }
                            }

                            // CCI 정보를 갱신하도록 한다.
                            mainCci = DaemonController.fetchDaemonData(dmn.getName(), this);
                            if (dmn instanceof PrinterDaemon) {
                                toPrintBytes = toPrintBytes();
                                if (toPrintBytes != null) {
                                    bHasOpened = true;
                                    ((PrinterDaemon) dmn).handleBytes(toPrintBytes);
                                }
                            }
                            throw new AlreadyConnectedException(mainCci);
                        }
                    }
                } else {
                    // 장치와 직접 연결된 경우는 여기를 거치따.
                    CommChannel cciOfRouter = this.getSessionManager().getRouterChannel();

                    // 리스너 포트번호가 있는 경우는 데몬 모드로 작동한다.
                    if (cciOfRouter.hasAttribute(CommChannel.ChannelAttribute.ATTR_LISTENING_PORT_NO)) {
                        // When the router channel has a listening port, the device comm daemon is
                        // fetched with a listener. Its start callback sets
                        // STATUS_OPENING_CAT_SESSION, and its stop callback does nothing. The
                        // fetched channel then reaches openDriver through the handler, because
                        // bHasOpened is still false.
                        mainCci = DaemonController.fetchDaemonDataWithListener(
                                SessionManager.ConfigKey.KEY_DEVICE_COMM.toString(), this,
                                new DaemonController.DaemonListener() {
                                    @Override
                                    public void onStart() {
                                        getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_CAT_SESSION);
                                    }

                                    @Override
                                    public void onStop() {

                                    }
                                });
                        throw new AlreadyConnectedException(mainCci);
                    }

                    // Without a listening port, only Ethernet routes are accepted; any other route
                    // type ends as a connect failure.
                    if(cciOfRouter.getRouteType() != CommChannel.RouteType.COMM_ETHERNET){
                        throw new Exception("Unknown Route-Type [" + cciOfRouter.getRouteType().toString() + "]");
                    }

                    mainCci = cciOfRouter;
                    // A router channel with a fixed address is opened directly through the
                    // handler. Only WORD_AUTO_DETECTION continues to step 5, so that connect works
                    // from the configured setting.
                    if(!mainCci.isReservedWord(CommChannel.RouteWord.WORD_AUTO_DETECTION)){
                        throw new AlreadyConnectedException(mainCci);
                    }
                }

                LogHelper.logger.debug("Printer - STEP 5");
                // The opening status is reported only for auto-detected or Bluetooth channels;
                // other routes connect without a status change.
                if (mainCci.isReservedWord(CommChannel.RouteWord.WORD_AUTO_DETECTION)
                        || mainCci.getRouteType() == CommChannel.RouteType.COMM_BLUETOOTH) {
                    this.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_PRINTER_COMM);
                }
                // connect receives the configured setting for the service instance, not mainCci.
                rcode = super.connect(this.getSessionManager().getCommSetting(srvInstance.toString()));
            } catch (AlreadyConnectedException ex) {
                LogHelper.logger.error(ex);
                // 데몬에 출력 데이터를 넘긴 경우는 성공으로 처리합니다.
                if (bHasOpened) {
                    // A hand-off counts as success even though the daemon prints later. Write
                    // errors there are only logged by the worker.
                    rcode = ResultCode.RESULT_GOOD;
                } else {
                    // The result of openDriver decides whether the finally block prints.
                    rcode = super.openDriver(mainCci);
                }
            }
            catch (Exception ex){
                rcode = ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
                LogHelper.logger.error(ex);
            } finally {
                // 직접 연결된 경우에만 여기서 출력하고 드라이버를 닫습니다.
                if (rcode == ResultCode.RESULT_GOOD && !bHasOpened) {
                    rcode = sendPrintJob();
                    this.closeDriver();
                }
            }
        }
        return rcode;
    }

    //// Nested Classes ////////////////////////////////////////////////////////////////////////////////////////////////
    public static class AlreadyConnectedException extends Exception {
        /**
         * Used for control flow. The message includes the channel's info, so cci must not be null
         * here.
         */
        public AlreadyConnectedException(CommChannel cci){
            super(String.format("This Printer is already made connection with something. %s", cci.getChannelInfo().toString()));
        }
    }

    //// Device Daemon Class ///////////////////////////////////////////////////////////////////////////////////////////
    public static class PrinterDaemon implements DaemonController.Daemon, DaemonController.ConnectionHandler {
        /**
         * serverSocket, listener, worker and driver are set by execute. pendingData is shared by
         * handleBytes callers, EventPump threads and the DaemonWorker, so it uses a concurrent
         * queue that adds and polls without locking.
         */
        private ServerSocket serverSocket = null;
        private boolean running = false;
        private CommChannel channelInfo = null;
        private Driver driver = null;
        private String daemonName;
        private SessionManager context = null;
        private DaemonWorker worker = null;
        private DaemonController.ListenerWorker listener = null;
        private ConcurrentLinkedQueue<byte[]> pendingData = new ConcurrentLinkedQueue<>();

        /**
         * One EventPump is started per handleResponse call. It polls the given driver and queues
         * each buffer read while the event reports available data. The DaemonWorker later writes
         * those bytes to the daemon's own driver.
         */
        class EventPump extends Thread {
            final Driver driver;

            EventPump(Driver driver) {
                this.driver = driver;
            }

            @Override
            public void run() {
                super.run();

                try {
                    // The loop ends when this Deadline built from 5000L expires or when the worker
                    // thread is interrupted, whichever comes first.
                    Deadline deadline = new Deadline(5000L);
                    while (worker.isInterrupted() == false && deadline.isExpired() == false) {
                        if (driver.getEvent() == Driver.ChannelEvent.EVT_AVAILABLE_QUEUE) {
                            byte[] bytes = driver.readBuffer();

                            if (bytes != null) {
                                pendingData.add(bytes);
                            }
                        }
                    }
                } catch (Exception ex) {
                    LogHelper.logger.error(ex);
                }
            }
        }

        /**
         * Runs until interrupted. An interrupt during sleep throws InterruptedException, which
         * leaves the loop through the catch. An error event reopens the channel and retries after
         * sleep(5000) if the reopen fails. An empty queue sleeps 300; otherwise one array is
         * polled and written, and a failed write is logged but not queued again.
         */
        class DaemonWorker extends Thread{
            @Override
            public void run() {
                super.run();
                ResultCode result;

                try{
                    LogHelper.logger.debug("THE DAEMON WILL BE STARTING : " + channelInfo.getListeningPort());
                    for(;;){
                        if(isInterrupted()){
                            break;
                        }
                        if(driver.getEvent() == Driver.ChannelEvent.EVT_OCCURRING_ERROR){
                            LogHelper.logger.error("DaemonMainWorker - Event result value is EVT_OCCURRING_ERROR!");
                            result = driver.openChannel2(channelInfo);
                            if(result != ResultCode.RESULT_GOOD){
                                LogHelper.logger.error("DaemonMainWorker - re openDriver fail : "+result);
                                Thread.sleep(5000);
                                continue;
                            }
                        }

                        if(pendingData.isEmpty()){
                            Thread.sleep(300);
                        }else {
                            // The null check covers the queue being emptied by another poll
                            // between isEmpty and poll.
                            byte[] dataToPrint = pendingData.poll();

                            if (dataToPrint != null) {
                                result = driver.write2(dataToPrint, 0, dataToPrint.length);
                                if (result != ResultCode.RESULT_GOOD) {
                                    LogHelper.logger.error("Failed to write a few buffers data.");
                                }
                            }
                        }
                    }
                }catch (Exception ex){
                    LogHelper.logger.error(ex);
                }
                LogHelper.logger.debug("THE DAEMON IS BEGIN STOPPED ... : " + getPort());
                try{
                    // The server socket is closed before the listener is interrupted and joined;
                    // join blocks until the listener thread ends.
                    if(serverSocket != null){
                        if(!serverSocket.isClosed()){
                            serverSocket.close();
                            serverSocket = null;
                        }
                    }

                    if(listener != null){
                        try{
                            listener.interrupt();
                            listener.join();
                        }catch (Exception ex){
                            LogHelper.logger.error(ex);
                        }
                        listener = null;
                    }
                } catch (Exception ex) {
                    LogHelper.logger.error(ex);
                }

                LogHelper.logger.debug("  [PrinterController] CommunicationController.removeChannelInformation()-> {..}");
                // stop()에서 드라이버가 이미 닫힌 경우는 건너뜁니다.
                if(driver != null) {
                    driver.getChannelInfo().logChannelInfo();

                    driver.close2();
                }
                // running is cleared only after cleanup, so isRunning stays true until the driver
                // has been closed.
                running = false;

                LogHelper.logger.debug("THE DAEMON WILL BE CLOSED WITH CLOSING CHANNEL... : "+getPort());
            }
        }

        @Override
        public boolean handleBytes(byte[] bytes) {
            // Accepts bytes only once execute has created the worker and returns false before
            // that. The callers in executeCommand2 ignore the return value.
            if(worker != null){
                pendingData.add(bytes);
            }else{
                return false;
            }
            return true;
        }

        @Override
        public void handleResponse(Driver driver) {
            // Each call starts a new EventPump thread for the driver it is given.
            PrinterDaemon.EventPump eventPump = new PrinterDaemon.EventPump(driver);

            eventPump.start();
        }

        @Override
        public int getPort() {
            // When the listening port is 0, the socket is bound to a port picked from a range, so
            // the bound port can differ from the configured one. The configured port is the
            // fallback before a socket exists.
            if(serverSocket != null){
                return serverSocket.getLocalPort();
            }
            return channelInfo.getListeningPort();
        }

        @Override
        public Driver getResult() {
            return driver;
        }

        @Override
        public void bindSession(SessionManager session){
            context = session;
        }

        @Override
        public ResultCode execute(CommunicationController aCommForExecuting) {
            ResultCode rcode;

            try {
                if (running) {
                    throw new Exception("A DAEMON is already running now.");
                }
                if (channelInfo == null) {
                    throw new Exception("ERROR! CommunicatorChannelInfo is nothing.");
                }
                if (channelInfo.isReservedWord(CommChannel.RouteWord.WORD_AUTO_DETECTION)) {
                    context.setStatus(SessionManager.StatusCode.STATUS_OPENING_PRINTER_COMM);
                    rcode = aCommForExecuting.connect(context.getCommSetting(daemonName));
                } else {
                    rcode = aCommForExecuting.openDriver(channelInfo);
                }
                LogHelper.logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> DAEMON CCI INFORMATION <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
                channelInfo.logChannelInfo();

                if (rcode == ResultCode.RESULT_GOOD) {
                    driver = aCommForExecuting.getDriver();
                    if (channelInfo.getListeningPort() == 0) {
                        // 가능한 범위의 포트를 오픈 처리합니다.
                        serverSocket = DaemonController.openServerSocket(7001, 7500);
                    } else {
                        // 리스닝 포트번호가 지정되어 있는 경우
                        serverSocket = new ServerSocket(channelInfo.getListeningPort());
                    }
                    listener = new DaemonController.ListenerWorker(this.serverSocket, this);
                    this.listener.setPriority(Thread.MIN_PRIORITY);
                    this.listener.start();

                    // Request to work
                    worker = new DaemonWorker();
                    worker.setPriority(Thread.MIN_PRIORITY);
                    worker.start();
                    running = true;
                }
                return rcode;
            }catch (BindException ex){
                LogHelper.logger.error(ex);
                rcode = ResultCode.RESULT_THE_PORT_IS_NOT_ABLE_TO_USE;
            }catch (Exception ex){
                LogHelper.logger.error(ex);
                rcode = ResultCode.RESULT_FAILED_TO_CONNECT_WITH_DAEMON;
            }
            return rcode;
        }

        @Override
        public ResultCode stop() {
            try{
                if(driver != null) {
                    driver.close2();
                    driver = null;
                }

                if(running) {
                    worker.interrupt();
                    worker.join();
                } else {
                    if(serverSocket != null){
                        if(!serverSocket.isClosed()){
                            serverSocket.close();
                            serverSocket = null;
                        }
                    }
                }
            }catch (Exception ex){
                LogHelper.logger.error(ex);
            }
            return ResultCode.RESULT_GOOD;
        }

        @Override
        public  boolean isRunning(){
            return running;
        }

        @Override
        public void init(String s, SessionManager aSessionRef, CommChannel aCci, Object... objects) {
            daemonName = s;
            context = aSessionRef;
            channelInfo = aCci;
        }

        @Override
        public CommChannel getData() {
            return channelInfo;
        }

        @Override
        public String getName() {
            return daemonName;
        }
    }
}
