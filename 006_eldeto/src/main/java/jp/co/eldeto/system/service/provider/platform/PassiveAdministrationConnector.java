/*
 * Maintains the service platform's link to the management server and handles requests arriving
 * over it. connect() takes a connection and wraps it in an AgentReceiver. It registers two stop
 * listeners on it: one releases the connection, the other cleans the distributor pool and starts a
 * daemon thread that keeps calling connectFor. connectFor checks ServiceProfileSetRegister until
 * it is connected and registration succeeds, or until shutdown begins. The connectPhase flag lets
 * only one attempt run at a time. Incoming sockets go to ConnectSocketEventListener, which builds
 * an ActionComponent4platform and rejects it when registration is refused.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.ThreadStopListener;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.AgentReceiverShutdownUmpire;
import jp.co.eldeto.system.net.EventListener4AgentReceiver;
import jp.co.eldeto.system.net.ExtendedSocketPool;
import jp.co.eldeto.system.net.NetworkAuditor;
import jp.co.eldeto.system.service.SystemController;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.ActionComponent4platform;
import jp.co.eldeto.system.service.provider.administration.ServicePlatformStatusManager;

/**
 * 管理サーバのコネクタです
 *
 * @see     ExtendedSocketPool
 *
 */
public class PassiveAdministrationConnector extends ExtendedSocketPool implements EventListener4AgentReceiver {

    /** インスタンス */
    private static PassiveAdministrationConnector _instance = null;

    /**
     * インスタンスを返します
     *
     * @return インスタンス
     */
    public static PassiveAdministrationConnector instance() {
        // Created on the first call and reused for every later call.
        if (_instance == null) {
            _instance = new PassiveAdministrationConnector();
        }
        return _instance;
    }

    /** フラグ */
    private boolean connectPhase = false;



    /**
     * コンストラクタです
     */
    private PassiveAdministrationConnector() {
        // The pool targets the management server address and port supplied by SystemController.
        super(SystemController.serverAddress(), SystemController.serverPort(), 1);
        //接続要求イベントリスナーを追加
        this.addConnectSocketEventListener(new ConnectSocketEventListener());
    }

    /**
     * 接続します
     *
     */
    protected AgentReceiver connect() throws IOException {
        SocketConnection connection = connection();
        try {
            // If building the receiver fails, the connection is closed before the IOException is
            // rethrown, so no open connection is left behind.
            AgentReceiver receiver = SystemController.createAgentReciver(connection, this);
            // When the receiver thread stops, these listeners release this connection and schedule
            // a reconnect.
            receiver.addThreadStopListener(new ReceiverStop2ConnectionRelease(connection));
            receiver.addThreadStopListener(new ReceiverStop2Connect(this));
            return receiver;
        } catch (IOException ioe) {
            connection.close();
            throw ioe;
        }
    }

// EventListener4AgentReceiver //

    /**
     * 起動イベントのハンドル
     *
     * @param  receiver   {@link AgentReceiver}
     */
    public void handleEvent(AgentReceiver receiver) {
        // While a connectFor attempt is running, no umpire is started; otherwise an
        // AgentReceiverShutdownUmpire watches the receiver using the connectivity auditor below.
        if (!connectPhase) {
            //ネットワークオーディターをセット
            Thread unpire = new AgentReceiverShutdownUmpire(receiver, new NetworkAuditor4PassiveAdministrationConnector());
            unpire.start();
        }
    }

// ReceiverStop2Connect //

    /**
     * 管理サーバへの接続を行います
     */
    public void connectFor() {
        // The check and set happen under one lock, so a second caller returns at once without
        // connecting, which ReceiverStop2Connect treats as done.
        synchronized (this) {
            if (connectPhase) {
                return;
            }
            connectPhase = true;
        }

        try {
            // Makes the "not found" error appear only once per connectFor call, however long the
            // search lasts.
            boolean notNotify = true;
            //接続要求クラス
            ServiceProfileSetRegister spsr = new ServiceProfileSetRegister();
            //サーバ利用許可確認
            while (ShutdownController.isAlive()) {
                //接続確認
                if (spsr.isConnected()) {
                    // A failed registration is logged and the loop retries at once, without the 10
                    // second wait used when not connected.
                    try {
                        //接続要求
                        spsr.regist();
                        Report.system.write("Server-Manager connected: Service-Platform");
                        return;
                    } catch (IOException ioe) {
                        Report.error.write("Server-Manager connect error: " + ioe.getMessage(), ioe);
                    }
                } else {
                    if (notNotify) {
                        notNotify = false;
                        Report.error.write("Server-Manager not found: Service-Platform -> now searching !");
                    }
                    try {
                        // Wait 10 seconds between connectivity checks; an interrupt just ends the
                        // wait early.
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException ie) {}
                }
            }
        } finally {
            // Reset even when an exception escapes, so a later call can try again.
            connectPhase = false;
        }

        // Reached only when ShutdownController.isAlive() turns false before registration succeeds.
        throw new IllegalStateException("Connection was not permitted.");
    }

// NetworkAuditor4PassiveAdministrationConnector //

    /**
     * 現在のネットワーク接続に対する振る舞いの規定です
     *
     * @see AgentReceiverShutdownUmpire
     */
    private static class NetworkAuditor4PassiveAdministrationConnector implements NetworkAuditor {

        /**
         * 規定を定義します
         */
        protected NetworkAuditor4PassiveAdministrationConnector() {}

// NetworkAuditor //

        /**
         * 正常なコネクションかどうか判定します
         *
         * @return コネクションが正常な場合に <code>true</code>
         */
        public boolean isConnected() {
            // Reports a healthy connection only when AdministrationConnectProvider has one and a
            // fresh register also reports connected; otherwise the second check is skipped.
            return AdministrationConnectProvider.hasConnection()
                    ? new ServiceProfileSetRegister().isConnected()
                    : false;
        }
    }

// ReceiverStop2Connect //

    /**
     * スレッド終了に対する振る舞いの規定です
     *
     * @see Runnable#run()
     */
    private static class ReceiverStop2Connect implements ThreadStopListener, Runnable {

        /** 管理サーバコネクタ */
        private PassiveAdministrationConnector administrationServer;

        /**
         * 規定を定義します
         *
         * @param  administrationServer 管理サーバコネクタ
         */
        protected ReceiverStop2Connect(PassiveAdministrationConnector administrationServer) {
            this.administrationServer = administrationServer;
        }

// Runnable //

        /**
         * 管理サーバへの接続を行います
         */
        public void run() {
            // Retries connectFor until it returns normally or shutdown begins. After any failure
            // it logs, waits 10 seconds and tries again. Even if logging throws, it still waits
            // before retrying.
            while (ShutdownController.isAlive()) {
                try {
                    administrationServer.connectFor();
                    break;
                } catch (Throwable exception) {
                    try {
                        Report.error.write("Runtime error: " + exception.getMessage(), exception);
                    } catch (Throwable t) {
                        try {
                            Thread.sleep(10 * 1000);
                            continue;
                        } catch (InterruptedException ie) {
                            Thread.yield();
                            continue;
                        }
                    }
                    try {
                        Thread.sleep(10 * 1000);
                        continue;
                    } catch (InterruptedException ie) {
                        // An interrupted wait yields and then loops straight into another attempt.
                        Thread.yield();
                    }
                }
            }
        }

// ThreadStopListener //

        /**
         * スレッド終了時の振る舞いに関するイベントのハンドル
         *
         * @see    #run()
         * @see    SocketConnectionDistributor#clean()
         */
        public void handleThreadStop() {
            // During shutdown a stopped receiver triggers nothing.
            if (ShutdownController.isAlive()) {
                //コネクションプールの初期化
                AdministrationConnectProvider.getSocketConnectionDistributor().clean();
                //スレッド起動
                Thread thread = new Thread(this);
                // Daemon, so the reconnect loop never blocks JVM exit.
                thread.setDaemon(true);
                thread.start();
                Thread.yield();
            }
        }
    }

// ReceiverStop2ConnectionRelease //

    /**
     * スレッド終了に対する振る舞いの規定です
     *
     * @see ThreadStopListener#handleThreadStop()
     */
    private static class ReceiverStop2ConnectionRelease implements ThreadStopListener {

        /** コネクション */
        private SocketConnection connection;

        /**
         * 規定を定義します
         *
         * @param  connection コネクション
         */
        protected ReceiverStop2ConnectionRelease(SocketConnection connection) {
            this.connection = connection;
        }

// ThreadStopListener //

        /**
         * スレッド終了時の振る舞いに関するイベントのハンドル
         *
         * @see    SocketConnection#release()
         */
        public void handleThreadStop() {
            try {
                // A release failure is only logged to the network log, and only when error logging
                // is enabled; it is never rethrown to the stopping thread.
                connection.release();
            } catch (IOException ioe) {
                //ロガーの取得
                Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
                //障害処理
                boolean enabledFlg = networkLogger.isErrorEnabled();
                if (enabledFlg) {
                    networkLogger.error("Network connection release error: " + ioe.getMessage(), ioe);
                }
            }

        }
    }

// ConnectSocketEventListener //

    /**
     * Socket接続イベントリスナーです
     * 管理コンソールからのサービスプラットフォームアクションコンポーネント生成要求イベントに対する動作模様を規定します
     *
     */
    private static class ConnectSocketEventListener implements SocketEventListener, Serializable {

        /** プロファイル */
        private PlatformProfile profile;

        /**
         * コンストラクタです
         *
         */
        protected ConnectSocketEventListener() {
            // The profile is captured once, when the listener is built, and used for every socket.
            this.profile = PlatformProfile.instance();
        }

// SocketEventListener //

        /**
         * 管理コンソールからのサービスプラットフォームアクションコンポーネント生成要求イベントに対する動作模様を規定します
         *
         * @param  socket アクションコンポーネント生成要求
         * @exception IOException ネットワーク入出力例外
         */
        public void handleSocketEvent(ExtendedSocket socket) throws IOException {
            // If registration is refused, reject() is called and the socket is not closed here.
            // Any Throwable from the timeout setup, construction or registration is logged with
            // the peer host and port, and the socket is closed.
            try {
                //接続タイムアウトの指定
                SystemController.defineRequestTimeout(socket);
                //サーバコネクタインスタンス生成
                ActionComponent4platform connector = new ActionComponent4platform(socket, profile);
                //サーバコネクタの登録
                if (!ServicePlatformStatusManager.defineServerConnector(profile, connector)) {
                    //登録できない場合は接続を拒否
                    connector.reject();
                }
            } catch (Throwable t) {
                //ロガーの取得
                Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
                //障害処理
                boolean enabledFlg = networkLogger.isErrorEnabled();
                if (enabledFlg) {
                    networkLogger.error(
                            "Network Connection error["
                            + socket.getSocket().getInetAddress().getHostName()
                            + ":"
                            + socket.getSocket().getPort()
                            + "] -> "
                            + t.getMessage(),
                            t
                    );
                }

                // Closed whether or not the error was logged.
                socket.close();
            }
        }
    }
}
