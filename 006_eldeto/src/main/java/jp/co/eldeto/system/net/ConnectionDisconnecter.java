package jp.co.eldeto.system.net;

import java.io.IOException;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.NetworkConnector;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.log.SpecificLoggerFactory.LogKind;

/**
 *
 * 切断専用
 */
public class ConnectionDisconnecter extends NetworkConnector implements Runnable {

    private transient ExtendedSocket  connection;


    /**
     * coustractor.
     *
     * @param connection 切断すべきE-Ssocket
     */
    public ConnectionDisconnecter(ExtendedSocket connection) {

        super();
        this.connection = connection;
        return;
    }

    /** 
     * スレッドとして起動
     * 
     * @return 起動したスレッド
     */
    public Thread start() {
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
        Thread.yield();
        return thread;
    }

    /** 切断実行 */
    public void run() {

        try {
            if (!connection.isClosed()) {
                close();
            }

        }catch (Throwable t){
            Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
            boolean enabledFlg = networkLogger.isErrorEnabled();
            if (enabledFlg) {
                networkLogger.debug("Network connection disconnect error" + t.getMessage(), t);
            }
        }

        return;
    }

    protected SocketConnection connection() throws UnsupportedNetworkConnectException,IOException {

        return  new SocketConnection4close(connection);
    }

    
    private static class SocketConnection4close extends SocketConnection {
        
        protected SocketConnection4close(ExtendedSocket connection) throws IOException {
            super(connection);
            return;
        }
        public void release() throws IOException {
            if (!isClosed()) {
                close();
            }
            return;
        }
    }
}
