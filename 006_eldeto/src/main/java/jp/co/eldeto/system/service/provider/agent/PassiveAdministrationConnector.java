/*
 * Opens the platform's response-type link to the server manager as a socket pool of its own, aimed
 * at the same server address and port as the outbound connector. connect() takes a pooled
 * connection and wraps it in an AgentReceiver whose stop releases that connection. Each new socket
 * enters a PlatformManager for this platform through ActionComponent4platform. A receiver's link
 * is judged down whenever the AggressiveAdministrationConnector's pool is empty or that connector
 * reports no connection.
 */
package jp.co.eldeto.system.service.provider.agent;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.ThreadStopListener;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.log.SpecificLoggerFactory.LogKind;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.AgentReceiverShutdownUmpire;
import jp.co.eldeto.system.net.EventListener4AgentReceiver;
import jp.co.eldeto.system.net.ExtendedSocketPool;
import jp.co.eldeto.system.net.NetworkAuditor;
import jp.co.eldeto.system.service.SystemController;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.ActionComponent4platform;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;

/**
 * サービス管理に対して、通信内容を受け取る為に応答型の接続を行う。
 * 
 *  @see jp.co.eldeto.system.service.SystemController
 *  
 */
public class PassiveAdministrationConnector extends ExtendedSocketPool implements EventListener4AgentReceiver{
	
	/**
	 * コンストラクタ
	 */
	public PassiveAdministrationConnector(){
		super(SystemController.serverAddress(),SystemController.serverPort(),1);
		// The listener is attached in the constructor, before connect() can take any socket from
		// the pool.
		addConnectSocketEventListener(new ConnectSocketEventListener());
	}

	/**
	 * SocketPoolからコネクションを取得し、リクエストを受信するAgentReceiverを生成する。
	 * 
	 * @return 生成したAgentReceiver。
	 * @throws IOException 生成に失敗した場合に発生。
	 */
	public AgentReceiver connect() throws IOException{
		// Works only before shutdown; once shutdown has begun, IllegalStateException is thrown and
		// no connection is taken.
		if(ShutdownController.isAlive()){
			SocketConnection connection = connection();
			//SocketConnectionのReleaseはAgentReceiverのStopリスナとして宣言する。
			try{
				AgentReceiver receiver 
						= SystemController.createAgentReciver(
								connection,this);
				// Releasing the pooled connection is tied to the receiver's stop; if creating the
				// receiver fails, the connection is closed and the IOException rethrown.
				receiver.addThreadStopListener(
						new ReceiverStop2ConnectionRelease(connection));
				return receiver;
			}catch(IOException ioe){
				connection.close();
				throw ioe;
			}
		}
		throw new IllegalStateException("Connection was not permitted.");
	}

	/**
	 * [EventListener4AgentReceiver]<br>
	 * AgentReceiverのEvent発生リスナ。
	 * @see jp.co.eldeto.system.net.EventListener4AgentReceiver
	 */
	public void handleEvent(AgentReceiver receiver) {
		// ShutdownUmpireのリスナ登録
		Thread unpire
				= new AgentReceiverShutdownUmpire(
						receiver,new NetworkAuditor4PassiveAdministrationConnector());
		// Each event gets its own umpire thread with a fresh auditor, which judges connectivity
		// from the outbound connector rather than from this pool.
		unpire.start();
	}
	
	/**
	 * Socket接続時にPlatformManagerを登録するListener。
	 *  
	 * @see jp.co.eldeto.foundation.utility.net.SocketEventListener
	 */
	private static class ConnectSocketEventListener
			implements
				SocketEventListener,
				Serializable{
		
		private PlatformProfile profile;

		/**
		 * 
		 * コンストラクタ
		 */
		protected ConnectSocketEventListener(){
			super();

			profile = PlatformProfile.instance();
		}


		/**
		 * [SocketEventListener]
		 * 	
		 * @see jp.co.eldeto.foundation.utility.net.SocketEventListener#handleSocketEvent(jp.co.eldeto.foundation.utility.net.ExtendedSocket)
		 */
		public void handleSocketEvent(ExtendedSocket socket) throws IOException {
			// Sets the request timeout from the socket and enters a PlatformManager keyed by
			// identity name; any failure is logged, the socket closed, and the exception not
			// rethrown to the pool.
			try{
				// リクエストの遅延からServer停止などの判定処理を行う。
				SystemController.defineRequestTimeout(socket);
				
				// Listener登録
				PlatformManagerMap managerMap = PlatformManagerMap.instance();
				managerMap.entryPlatformManager(
						profile.getIdentityName(),
						new ActionComponent4platform(socket,profile));
				
			}catch (Throwable t) {
				Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if(enabledFlg){
					networkLogger.error("Network Connection error["
							+ socket.getSocket().getInetAddress().getHostName()
							+ ":"
							+ socket.getSocket().getPort()
							+"] -> " 
							+ t.getMessage()
							,t);
				}

				socket.close();
			}
		}
	}

	/**
	 * AggressiveAdministrationConnectorの接続状態により
	 * ネットワークの接続状態を判定するNetworkAuditor。
	 */
	private static class NetworkAuditor4PassiveAdministrationConnector implements NetworkAuditor{
		/**
		 * コンストラクタ
		 */
		protected NetworkAuditor4PassiveAdministrationConnector(){
			super();
		}

		/**
		 * [NetworkAuditor] ネットワークの接続状態確認処理
		 * @see jp.co.eldeto.system.net.NetworkAuditor#isConnected()
		 * 	
		 */
		public boolean isConnected(){
			// Connected only when the outbound connector's pool holds at least one socket and that
			// connector itself reports connected; an empty pool gives false without asking it.
			if(AggressiveAdministrationConnector.instance()
					.getSocketPool().getSize() > 0){
				return AggressiveAdministrationConnector.instance().isConnected();
			}
			return false;
		}
	}

	/**
	 * [イベント]<br>
	 * AgentReceiverスレッドの停止イベント。
	 * SocketConnectionの解放は当CLASSにて行う。
	 */
	private static class ReceiverStop2ConnectionRelease implements ThreadStopListener{
		/**
		 * The pooled connection of one receiver, on which release() is called when that receiver's
		 * thread stops.
		 */
		private SocketConnection connection;

		/**
		 * コンストラクタ
		 * 
		 * @param connection
		 */
		protected ReceiverStop2ConnectionRelease(SocketConnection connection){
			super();

			this.connection = connection;
		}


		/**
		 * [ThreadStopListener]<br>
		 *
		 * @see jp.co.eldeto.foundation.utility.ThreadStopListener#handleThreadStop()
		 */
		public void handleThreadStop() {
			try{
				// A failing release is only logged, so the stop notification completes normally.
				connection.release();
			}catch (IOException ioe) {
				Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if(enabledFlg){
					networkLogger.error("Network connection release error: " + ioe.getMessage(), ioe);
				}
			}
		}
	}
}
