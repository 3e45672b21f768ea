package service.vcat.smartro.com;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;

import service.vcat.smartro.com.NotificationHelper.NotificationType;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.driver.EthernetDriver;

/**
 * Static registry of daemons keyed by string. Entries live until releaseDaemon removes them. Only
 * the insert in allocDaemon holds the map's lock.
 */
public class DaemonController {
    /**************************************************************************
        [ I N T E R F A C E S ] 
     **************************************************************************/
    public static interface DaemonListener {
        public void onStart();
        public void onStop();
    }
    
    /**
     * Instances are created through Class.newInstance in allocDaemon, so implementations need an
     * accessible no-arg constructor. init receives the registry key as taskName.
     */
    public static interface Daemon {
        public abstract void init(String taskName, SessionManager sessionManager, CommChannel context, Object... devices);
        public abstract CommunicationController.ResultCode execute(CommunicationController controller);
        public abstract CommunicationController.ResultCode stop();
        
        /**
         * 현재 SessionManager를 연결합니다.
         * 
         * @param session is current SessionManager.
         */
        public void bindSession(SessionManager session);
        
        public abstract boolean handleBytes(byte[] baBuffer);
        
        public int getPort();
        public String getName();
        public CommChannel getData();
        public CommunicationController.Driver getResult();
        public boolean isRunning();
    }
    
    
    /*****************************************************************************************
     * [ C L A S S E S ] 
     */
    public static class ListenerWorker extends Thread {
        final ServerSocket serverSocket;
        final ConnectionHandler handler;
        public ListenerWorker(ServerSocket serverSocket, ConnectionHandler handler) {
            LogHelper.logger.info(String.format("ListenerWorker : %s", serverSocket.getInetAddress().getHostAddress()));
            this.serverSocket = serverSocket;
            this.handler = handler;
        }
        
        @Override
        public void interrupt() {
            // accept() does not react to a thread interrupt. Closing the socket makes it throw,
            // which ends run().
            try { this.serverSocket.close(); } catch (Exception e) { LogHelper.logger.error(e); }
            super.interrupt();
        }
        
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                try {
                    if (this.handler != null) {
                        this.handler.handleResponse(new EthernetDriver().applySocket(this.serverSocket.accept()));
                    }
                } catch (Exception e) {
                    LogHelper.logger.error(e);
                    if (this.serverSocket.isClosed()) { break; }
                }
            } // while ()
        } // public void run() {
    }
    
    public interface ConnectionHandler {
        public void handleResponse(CommunicationController.Driver driver);
    }
    
    private static final HashMap<String, Daemon> daemons = new HashMap<>();

    public DaemonController() {}
    
    /**
     * daemon을 수집합니다. 수집한 instance는 {@link #releaseDaemon(String)} 호출시까지 유지됩니다.
     * 
     * @param daemonKey instance를 검색하는 key로 사용됩니다.
     * @param clazz 수집할 instance의 Class 정보를 전달합니다. 이 정보를 기반으로 instance를 생성합니다.
     * @param session is current SessionManager.
     * @param context is the CommChannel.
     * @param arguments is any object you want to use in your daemon.
     * @return true if succeed.
     */
    public static boolean allocDaemon(final String daemonKey, final Class<? extends Daemon> clazz, final SessionManager session, final CommChannel context, Object... arguments) {
        if (daemonKey == null || clazz == null || session == null) {
            // 유효 변수 체크 //
        } else if(daemons.containsKey(daemonKey)) {
            LogHelper.logger.debug(" [* DaemonController *] allocDaemonInstance(" + daemonKey + ") FAULT! [Already allocated]");
        } else try {
            Daemon daemonInstance = clazz.newInstance();
            daemonInstance.init(daemonKey, session, context, arguments);
            LogHelper.logger.debug(" [* DaemonController *] allocDaemonInstance(" + daemonKey + ") SUCCEED!");
            
            synchronized (daemons) {
                daemons.put(daemonKey, daemonInstance);
            }
            
            return true;
        } catch(Exception e) { LogHelper.logger.error(e); }

        return false;
    }
    
    /**
     * 지정한 포트범위에서 사용가능한 Socket을 엽니다.<br>
     * from 와 to 은 inclusive 입니다.
     * 
     * @param rangeFrom 포트번호 범위 시작.
     * @param rangeTo 포트번호 범위 끝.
     * @return 이용가능한 {@link ServerSocket}을 반환합니다.
     * @throws IOException 지정한 범위에서 사용가능한 포트가 없으면 예외를 발생시킵니다.
     */
    public static ServerSocket openServerSocket(int rangeFrom, int rangeTo) throws IOException {
        // Returns the first port in rangeFrom..rangeTo, inclusive, that binds. Any IOException
        // counts as busy. Example: range 9000..9002 with 9000 taken gives a socket on 9001. If
        // rangeFrom > rangeTo, it throws at once.
        int port = rangeFrom;
        for (; port <= rangeTo; port++) {
            try {
                return new ServerSocket(port);
            } catch (IOException e) { }
        }
        
        throw new IOException("Error! No free port found in " + rangeFrom + " to " + rangeTo);
    }

    /**
     * 수집된 데몬 인스턴스를 반환합니다.
     * 
     * @param daemonKey은 반환할 객체를 구분하기 위한 키입니다. {@link DaemonController#allocDaemon(String, Class, SessionManager, CommChannel, Object...)}에서 전달한 값을 그대로 사용합니다.
     * @return 수집된 Daemon을 반환합니다. 없으면 null을 반환합니다.
     */
    public static Daemon getDaemon(final String daemonKey) { return daemons.containsKey(daemonKey) ? daemons.get(daemonKey) : null; }
    
    /**
     * 수집된 Daemon List를 반환합니다.
     * 
     * @return 수집된 Daemon List. 없으면 null.
     */
    public static Daemon[] getAllDaemons() { 
        // Returns null, not an empty array, when nothing is registered, so callers must check for
        // null. Element order follows HashMap iteration and is unspecified.
        Daemon[] daemonInstances = null;
        if (daemons.size() > 0) {
            daemonInstances = new Daemon[daemons.keySet().size()];
            int i = 0;
            for (String key : daemons.keySet()) {
                daemonInstances[i++] = daemons.get(key);
            }
        } // if (daemons.size() > 0) {
        
        return daemonInstances;
    }

    /**
     * Daemon의 port를 반환합니다.<br>
     * 등록되지 않은 경우에는 0을 반환합니다.
     * 
     * @param daemonKey : Daemon Key.
     * @return Daemon의 포트번호.
     */
    public static int getDaemonPort(final String daemonKey) {
        final Daemon daemon = getDaemon(daemonKey);
        return daemon != null ? daemon.getPort() : 0;
    }

    /**
     * {@link Daemon}이 등록되어 있는지 확인합니다.
     * 
     * @param daemonKey : Daemon Key.
     * @return 등록되어 있으면 true를 반환합니다.
     */
    public static boolean isRegistered(final String daemonKey) { return daemons.containsKey(daemonKey); }

    /**
     * {@link Daemon}이 동작중인지 확인합니다.<br>
     * 
     * @param daemonKey : Daemon Key.
     * @return Daemon 이 실행중이면 true 를 반환합니다.
     */
    public static boolean isDaemonRunning(final String daemonKey) {
        final Daemon daemon = getDaemon(daemonKey);
        return daemon != null ? daemon.isRunning() : false;
    }
    
    /**
     * Daemon의 수신 데이터를 반환합니다.
     */
    public static CommChannel fetchDaemonData(final String daemonKey, final CommunicationController controller) throws Exception {
        return fetchDaemonDataWithListener(daemonKey, controller, null);
    }
    
    /**
     * Daemon의 수신 데이터를 반환합니다.<br>
     * Daemon이 동작중이 아니면 시작합니다.
     */
    public static CommChannel fetchDaemonDataWithListener(final String daemonKey, final CommunicationController controller, final DaemonListener listener) throws Exception {
        // Throws DaemonNotEnrolledException for an unknown key. The daemon is started only when it
        // is not running, with listener.onStart called first. A result other than RESULT_GOOD
        // throws DaemonStartException. The returned channel carries only the daemon's port.
        if (!isRegistered(daemonKey)) {
            throw new DaemonNotEnrolledException(daemonKey);
        }
        
        if (!isDaemonRunning(daemonKey)) {
            // start
            if (listener != null) { listener.onStart(); }

            if (runDaemon(daemonKey, controller) != CommunicationController.ResultCode.RESULT_GOOD) {
                throw new DaemonStartException(daemonKey);
            }
        } // if (!isDaemonRunning(daemonKey)) {
        
        return new CommChannel(daemons.get(daemonKey).getPort());
    }

    /**
     * 지정된 키에 해당하는 Daemon instance를 release합니다.
     * 
     * @param daemonKey : Daemon Key.
     */
    public static void releaseDaemon(final String daemonKey) {
        try {
            if (daemons.containsKey(daemonKey)) {
                final Daemon daemontask = daemons.get(daemonKey);
    
                // Daemon 중지 //
                if (daemontask != null && daemontask.isRunning()) {
                    // Prints the current stack to stderr, showing which caller stopped a running
                    // daemon.
                    Thread.dumpStack();
                    LogHelper.logger.debug(String.format("* releaseDaemonInstance(%s)", daemonKey));
                    daemontask.stop();
                } // if (daemontask != null && daemontask.isRunning()) {
                
                // Reached whether or not the daemon was running. If stop() throws, this is skipped
                // and the entry stays registered.
                daemons.remove(daemonKey);
            }
        } catch (Exception e) { LogHelper.logger.error(e); }
        
        // 현재 동작중인 모드가 없으면 Notification을 Off합니다. //
        boolean isRunnig = false;
        // Cancels the notification when no remaining daemon runs, including when the map is now
        // empty. This needs a current session, so executeService must have run at least once.
        if (getAllDaemons() != null) { for (DaemonController.Daemon Ctask : getAllDaemons()) { isRunnig |= Ctask.isRunning(); } }
        if (!isRunnig) {
            NotificationHelper.cancelNotificationForType(CoreService.getCurrentSession().getContext(), NotificationType.NOTIFY_SERVICE_DAEMON);
        } // if (!isRunnig) {
    }

    /**
     * {@link Daemon} instance를 실행합니다.<br>
     * 등록되지 않은 instance인 경우는 실행되지 않습니다.
     * 
     * @param daemonKey : Daemon Key.
     * @param controller : Daemon 실행 동작.
     * @return 실행결과를 반환합니다.<br>
     *           Daemon is not enrolled in DaemonController 일 경우 {@link CommunicationController.ResultCode#RESULT_CANNOT_BE_HANDLE_UNREGISTERED_DAEMON}를 반환합니다.
     */
    public static CommunicationController.ResultCode runDaemon(final String daemonKey, final CommunicationController controller) {
        if (!isRegistered(daemonKey)) {
            // -- THESE DAEMONS CANNOT BE HANDLED HERE.
            return CommunicationController.ResultCode.RESULT_CANNOT_BE_HANDLE_UNREGISTERED_DAEMON;
        }

        final Daemon daemon = getDaemon(daemonKey);
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_CANNOT_BE_HANDLE_UNREGISTERED_DAEMON;
        if (daemon != null) {
            // The notification is shown only after a RESULT_GOOD start. It uses the current
            // session's Context.
            result = daemon.execute(controller);
            if (result == CommunicationController.ResultCode.RESULT_GOOD && daemons.size() > 0) {
                NotificationHelper.showNotificationForType(
                              CoreService.getCurrentSession().getContext()
                            , CoreService.getCurrentSession().getContext().getString(R.string.notify_daemon_title)
                            , CoreService.getCurrentSession().getContext().getString(R.string.notify_daemon_message)
                            , NotificationType.NOTIFY_SERVICE_DAEMON);
            }
        }
        
        return result;
    }

    /**
     * 지정된 키에 해당하는 {@link Daemon} instance를 중지합니다. 
     * 
     * @param daemonKey : Daemon Key.
     * @return Daemon 이 동작중이 아닌 경우는 {@link CommunicationController.ResultCode#RESULT_GOOD}를,
     *           등록되지 않은 instance인 경우는 {@link CommunicationController.ResultCode#RESULT_CANNOT_BE_HANDLE_UNREGISTERED_DAEMON}를 반환합니다.
     */
    public static CommunicationController.ResultCode stopDaemon(final String daemonKey) {
        // Unknown key gives RESULT_CANNOT_BE_HANDLE_UNREGISTERED_DAEMON. A registered but idle
        // daemon gives RESULT_GOOD. Otherwise the result is whatever stop() returns. The entry
        // stays registered in every case.
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_CANNOT_BE_HANDLE_UNREGISTERED_DAEMON;
        
        if (!isRegistered(daemonKey)) {
            // -- THESE DAEMONS CANNOT BE HANDLED HERE.
        } else if (!isDaemonRunning(daemonKey)) {
            result = CommunicationController.ResultCode.RESULT_GOOD;
        } else {
            final Daemon daemon = getDaemon(daemonKey);
            if (daemon != null) {
                result = daemon.stop();
                if (result == CommunicationController.ResultCode.RESULT_GOOD) {
                    boolean isRunnig = false;
                    // getAllDaemons cannot return null here, because this daemon is still
                    // registered.
                    for (DaemonController.Daemon Ctask : getAllDaemons()) { isRunnig |= Ctask.isRunning(); }
                    if (!isRunnig) {
                        NotificationHelper.cancelNotificationForType(CoreService.getCurrentSession().getContext(), NotificationType.NOTIFY_SERVICE_DAEMON);
                    } // if (!isRunnig) {
                }
            } // if (daemon != null) {
        }
        
        return result;
    }
    
    /**
     * {@link Daemon}의 session을 변경합니다.
     * 
     * @param daemonKey : Daemon Key.
     * @param session is a new current SessionManager.
     */
    public static void syncSession(final String daemonKey, final SessionManager session) {
        // Does nothing for an unknown key.
        try {
            final Daemon daemon = getDaemon(daemonKey);
            if (daemon != null) {
                daemon.bindSession(session);
                LogHelper.logger.debug(String.format(" [* DaemonController *] syncSessionManager(%s) SUCCEED!", daemonKey));
            } // if (daemon != null) {
        } catch (Exception e) { LogHelper.logger.error(e); }
    } 


    /**
     * 등록되지 않은 데몬인 경우 예외를 발생시킵니다.
     */
    public static class DaemonNotEnrolledException extends Exception {
        public DaemonNotEnrolledException(final String module) {
            super(" [* DaemonController *] DAEMON(" + module + ") FAULT! Daemon is not enrolled in DaemonController.");
        }
    }

    /**
     * 데몬시작에 실패한 경우 예외를 발생시킵니다.
     */
    public static class DaemonStartException extends Exception {
        public DaemonStartException(final String module) {
            super(" [* DaemonController *] DAEMON(" + module + ") FAULT! Daemon is not able to start.");
        }
    }
}
