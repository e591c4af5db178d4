/*
 * Supplies the platform's network timeouts, its cached identity and an optional memory-status
 * reporter thread. Timeouts are read from the registry in seconds, clamped at zero and converted
 * to milliseconds. The listener value goes to server sockets and agent receivers, and the request
 * value goes to client sockets. The platform system ID is fetched through an administration
 * connector on first use and kept in a static field. When fired, the manager starts the memory
 * reporter, connects the passive administration connector, then logs the platform ID, turning a
 * lookup failure into an IllegalStateException.
 */
package jp.co.eldeto.system.service;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.net.SocketException;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.log.SystemLogReporter;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.EventListener4AgentReceiver;
import jp.co.eldeto.system.service.provider.MemoryStatus;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.ProcessIdentifier;
import jp.co.eldeto.system.service.provider.platform.AdministrationConnector;
import jp.co.eldeto.system.service.provider.platform.PassiveAdministrationConnector;
import jp.co.eldeto.system.service.provider.platform.ServicePlatformLockMonitor;

/**
 * Service-Platformのアイデンティティを管理します。
 * 
 */
public class ServicePlatformManager extends AbstractServiceProvider {
    
    /**
     * Stays null until a lookup returns a non-null ID; a null result leaves it unset, so the next
     * call queries again.
     */
    private static String systemId = null;
    /**
     * Service-Platformのシステム-IDを取得します。
     */
    public static String getPlatformSystemId() throws IOException {
        if(systemId == null) systemId = new PlatformSystemIdGetter().get();
        return systemId;
    }
    
    /**
     * TCP-Server で待ち受けるときのタイムアウトを取得します。
     * @return タイムアウト時間[msec]
     */
    public static int listenerTimeout(){
        // The registry value is in seconds with a default of 600; negatives clamp to 0, so 600
        // becomes 600000 ms and -5 becomes 0.
        return Math.max(Registry.instance().intValue("intra-mart/platform/network/server/keep-alive", 600), 0) * 1000;
    }

    /**
     * TCP-Server で待ち受けるときのタイムアウトを定義します。
     */
    private static ExtendedSocket defineListenerTimeout(ExtendedSocket xSocket)
        throws SocketException {
       
        defineListenerTimeout(xSocket.getSocket());
        return xSocket;
    }
    /**
     * TCP-Server で待ち受けるときのタイムアウトを定義します。
     */
    private static Socket defineListenerTimeout(Socket socket)
        throws SocketException {
        
        int timeout = listenerTimeout();
        // A zero timeout leaves the socket's existing setting untouched instead of applying 0,
        // which for setSoTimeout means waiting forever.
        if(timeout > 0){
            socket.setSoTimeout(timeout);
        }
        
        return socket;
    }

    /**
     * TCP-Client の基本的なタイムアウトを取得します。
     * @return タイムアウト時間[msec]
     */
    public static int requestTimeout() {
        // The default is 60 seconds, giving 60000 ms, with the same clamp-to-zero rule as
        // listenerTimeout.
        return Math.max(Registry.instance().intValue("intra-mart/platform/network/timeout", 60), 0) * 1000;
    }
    
    /**
     * TCP-Client にタイムアウトを定義します。
     */
    public static ExtendedSocket defineRequestTimeout(ExtendedSocket xSocket)
        throws SocketException {
        
        defineRequestTimeout(xSocket.getSocket());
        return xSocket;
    }

    /**
     * TCP-Client にタイムアウトを定義します。
     */
    public static Socket defineRequestTimeout(Socket socket)
        throws SocketException {
        
        int timeout = requestTimeout();
        if(timeout > 0){
            socket.setSoTimeout(timeout);
        }
        
        return socket;
    }
    
    /**
     * Service-Platform用エージェントプロトコルレシーバークラスを生成します。
     */
    public static AgentReceiver createAgentReciver(ExtendedSocket connection)
        throws IOException {
        
        // Without a listener, the connection's socket gets the listener timeout directly rather
        // than through the receiver.
        return createAgentReciver(connection, null);
    }
    /**
     * Service-Platform用エージェントプロトコルレシーバークラスを生成します。
     */
    public static AgentReceiver createAgentReciver(
        ExtendedSocket connection,
        EventListener4AgentReceiver timeoutListener
        ) throws IOException {

            AgentReceiver ar = new AgentReceiver(connection, ServicePlatformLockMonitor.instance());
        // With a listener, the timeout is handed to the receiver together with the listener;
        // without one, it is set on the underlying socket.
        if(timeoutListener != null){
            int timeout = listenerTimeout();
            if(timeout > 0){
                ar.setReadTimeout(timeout, timeoutListener);
            } else {
                // Reached only when the timeout is 0, so the listener is not passed to the
                // receiver in this case.
                ar.setReadTimeout(timeout);
            }
        } else {
            defineListenerTimeout(connection);
        }
        return ar;
    }
    

    public void fire(ServiceProfile profile){
        PassiveAdministrationConnector connector = PassiveAdministrationConnector.instance();
        new MemoryReporter().start();
        // The memory reporter is started before connecting, and the ID lookup below follows
        // connectFor.
        connector.connectFor();
        
        try{
            // The first call here fills the cached ID. An IOException is rethrown as an unchecked
            // exception that keeps it as the cause.
            Report.system.write("Platform-ID: " + getPlatformSystemId());
        } catch(IOException ioe) {
            IllegalStateException ise = new IllegalStateException("Administration Server not found.");
            ise.initCause(ioe);
            throw ise;
        }
    }

    /**
     * Administration-Profile システム-ID を取得するクラスです。
     */
    private static class PlatformSystemIdGetter extends AdministrationConnector implements Serializable {
        protected PlatformSystemIdGetter(){}
        
        public String get() throws IOException {
            // Passes the platform's identity name to execute and casts the result to String, so
            // that result must be a String or null.
            return (String)execute(PlatformProfile.instance().getIdentityName());
        }
        
        public Object action(Object arg){
            // Builds the ID text from the received argument through ProcessIdentifier; the
            // argument must be a String.
            return new ProcessIdentifier((String)arg).toString();
        }
    }
    
    /**
     * メモリステータス報告クラス
     * 
     */
    private static class MemoryReporter implements Runnable, ShutdownListener {
        /**
         * Loop flag cleared by handleShutdown; nothing sets it back to true, so a shut-down
         * reporter stays stopped.
         */
        private boolean               isRun = true ;
        private Thread memoryReporterThread ;
        
        protected MemoryReporter(){ }
        
        /**
         * Returns false without starting anything when memory output is disabled in the registry.
         * The shutdown listener is registered only while no thread exists yet, and a failed
         * registration stops the start. Restarts from run reuse that registration and replace the
         * thread reference.
         */
        public boolean start(){
            if(Registry.instance().isTrue(Report.LOG_MEMORY + "/output/enable")){
                if(memoryReporterThread == null){
                    if(!ShutdownController.addListener(this)) return false ;
                }
                memoryReporterThread = new Thread(this);
                memoryReporterThread.setDaemon(true);
                memoryReporterThread.setPriority(Thread.MIN_PRIORITY);
                memoryReporterThread.start();
                return true ;
            } else {
                return false ;
            }
        }
        
        public void handleShutdown(){
            // The flag is cleared before the interrupt, so the woken loop exits instead of writing
            // another record, and the finally block does not restart it.
            isRun = false ;
            if(memoryReporterThread != null){
                memoryReporterThread.interrupt();
            }
        }
        
        public void run(){
            long sleepTime = 0L;
            try{
                // The interval is in seconds, so 30 gives 30000 ms; it is read inside the try
                // block, so a failure here is logged too.
                sleepTime = Registry.instance().longValue(Report.LOG_MEMORY + "/time") * 1000L;
                SystemLogReporter reporter = Report.createReporter(Report.LOG_MEMORY);

                while(isRun){
                    ReportRecord record = new ReportRecord();
                    MemoryStatus status = MemoryStatus.instance();
                    
                    record.put("memory.free"   , new Long(status.freeMemory())         );
                    record.put("memory.total"  , new Long(status.totalMemory())        );
                    // memory.max is the smaller of the two maximum values.
                    record.put("memory.max"    , new Long(Math.min(status.maximumHeapMemory(), status.maxMemory())));
                    record.put("memory.initial", new Long(status.initialHeapMemory())   );
                    
                    reporter.write(record);
                    
                    try{
                        Thread.sleep(sleepTime);
                    } catch(InterruptedException ie){
                        // An interrupt only ends the wait early; the loop goes on unless isRun has
                        // been cleared.
                        Thread.yield();
                    }
                }
            } catch(Throwable t){
                Report.error.write("Memory-status report error: " + t.getMessage(), t);
            } finally {
                // If the loop ends by error while not shut down, a new reporter thread is started
                // after waiting one report interval; without a positive interval none is started.
                if(isRun && sleepTime > 0){
                    try{
                        Thread.sleep(sleepTime);
                    } catch(InterruptedException ie){
                        Thread.yield();
                    }
                    // Rechecked after the wait because shutdown may have happened meanwhile; start
                    // spawns a fresh thread while this one ends.
                    if(isRun) start();
                }
            }
        }
    }
}
