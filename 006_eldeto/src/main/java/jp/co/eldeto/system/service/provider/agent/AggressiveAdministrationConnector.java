/*
 * Maintains the platform's outbound link to the server manager through a socket pool whose events
 * drive three listeners. On a create event the licence is checked, the socket is recorded with
 * NetworkShutdownController, and a PassiveAdministrationConnector opens a response-type receiver;
 * when that receiver stops, a thread cleans the pool and waits in connectFor for the link to
 * return. On a connect event the system agreement is checked, a PlatformManager is entered for
 * this platform's profile and an AgentReceiver is started. A shared map keyed by identity name
 * records which listener owns the platform, so cleanup from a stale connection cannot remove a
 * newer registration.
 */
package jp.co.eldeto.system.service.provider.agent;

import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.NetworkConnector;
import jp.co.eldeto.foundation.utility.ThreadStopListener;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.log.SpecificLoggerFactory.LogKind;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.AgentReceiverShutdownUmpire;
import jp.co.eldeto.system.net.EventListener4AgentReceiver;
import jp.co.eldeto.system.net.ExtendedSocketPool;
import jp.co.eldeto.system.net.IllegalConnectException;
import jp.co.eldeto.system.net.NetworkAuditor;
import jp.co.eldeto.system.net.NetworkShutdownController;
import jp.co.eldeto.system.service.SystemController;
import jp.co.eldeto.system.service.client.administration.ProductionInspector;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.SystemPropertiesManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.SystemNetworkController;

/**
 * サービス管理からサービスプラットフォームに対して、通信内容を受け取る為に接続する。
 * サービス管理のエントリーポイント。
 *
 * 最初にネットワーク要求を上げる際にSocket-blocking状態となる為、
 * サービス管理が存在しない場合はinterruptするまで待機し続ける。
 * 接続待機状態からアクティブステータスに変更する為、
 * 永続的に実行可能スレッド(状態)となるように生成者を設定する。
 */
public class AggressiveAdministrationConnector extends NetworkConnector implements
		Serializable {
	/**
	 * Set by the static initialiser when the class loads.
	 */
	private static AggressiveAdministrationConnector _instance;
	
	/**
	 * 唯一の存在を保証する。
	 * 
	 * @return 当クラスの唯一のインスタンス。
	 */
	public static AggressiveAdministrationConnector instance(){
		return _instance; 
	}
	
	/**
	 * 常にServerとネットワーク接続するようにConnectorを使用する。
	 */
	public static void connectFor(){
		// Polls every ten seconds until isConnected reports true or shutdown begins; the "not
		// found" error is written only on the first failed check, and an interrupted sleep just
		// leads to the next check. Leaving the loop because of shutdown throws
		// IllegalStateException rather than returning.
		boolean isNotNotify = true;
		while(ShutdownController.isAlive()){
			if(instance().isConnected()){
				Report.system.write("Server-Manager connected: "
						+ "Service-Platform Controller");
				return;
			}
			try{
				if(isNotNotify){
					isNotNotify = false;
					Report.error.write("Server-Manager not found: "
							+ "Service-Platform Controller" +" -> now searching !");
				}
				Thread.sleep(10 * 1000);
			}catch (InterruptedException ie) {
				// 環境復旧を待ってリトライ
			}
		}
		throw new IllegalStateException("Connection was not permitted.");
	}
	
	/**
	 * Transient, so the pool is not part of the serialized form; the constructor attaches the
	 * three listeners to it.
	 */
	private transient ExtendedSocketPool connectProvider 
		= new ExtendedSocketPool(SystemController.serverAddress() 
			,SystemController.serverPort(),1);
	
	/**
	 * コンストラクタ
	 */
	public AggressiveAdministrationConnector(){
		super();
		
		connectProvider.addConnectSocketEventListener(
				new ConnectSocketEventListener());
		connectProvider.addCreateSocketEventListener(
				new CreateSocketEventListener());
		connectProvider.addCloseSocketEventListener(
				new CloseSocketEventListener());
	}
	
	/**
	 * SocketPoolからコネクションを取得する。
	 */
	protected SocketConnection connection() throws IOException {
		return connectProvider.connection();
	}

	protected ExtendedSocketPool getSocketPool(){
		return connectProvider;
	}
	
	/**
	 * Socketが生成された時にサービス・プロバイダーを生成するListener。
	 * 	@see jp.co.eldeto.foundation.utility.net.SocketEventListener
	 * 	@see jp.co.eldeto.foundation.utility.net.ExtendedSocket
	 */
	private static class ConnectSocketEventListener
			implements
				SocketEventListener,
				ThreadStopListener,
				EventListener4AgentReceiver,
				NetworkAuditor,
				SystemNetworkController,
				Serializable{

		/**
		 * Shared by all instances and used as the lock for registration and removal; maps a
		 * platform identity name to the listener that currently owns that platform.
		 */
		private static Map connectSocketEventListeners = new Hashtable();

		/**
		 * Cleared only by reject(); once false, stop events do no cleanup, new receiver events
		 * melt the receiver down, and isConnected reports false.
		 */
		private boolean isValid;
		private PlatformProfile profile;
		private SystemPropertiesManager systemProperties;
		/**
		 * Set by isConnected when the platform manager is missing or disconnected; once set,
		 * handleThreadStop waits for the request timeout before removing the manager.
		 */
		private boolean isTimeout;

		/**
		 * コンストラクタ
		 */
		protected ConnectSocketEventListener(){
			super();

			isValid = true;
			profile = PlatformProfile.instance();
			systemProperties = SystemPropertiesManager.instance();
			isTimeout = false;
		}


		/**
		 * [SocketEventListener]
		 * @see jp.co.eldeto.foundation.utility.net.SocketEventListener
		 * 	
		 */
		public void handleSocketEvent(ExtendedSocket socket) throws IOException {
			try{
				// The receiver is created, the manager entered and this listener recorded while
				// the shared lock is held. The finally block attaches the stop listener and starts
				// the receiver even if the manager entry throws; in that case the exception still
				// reaches the outer catch.
				if(SystemController.agreement(systemProperties)){
					// 同じサービス・プロバイダーからの リクエストを待機する
					synchronized(connectSocketEventListeners){
						AgentReceiver receiver
							= SystemController.createAgentReciver(socket,this);

						// Listener登録
						try{
							// Manager生成
							PlatformManagerMap managerMap = PlatformManagerMap.instance();
							PlatformManager manager = managerMap.entryPlatformManager(profile,this);
							manager.getPlatformProfile();
							connectSocketEventListeners.put(profile.getIdentityName(), this);
						}finally{
							// サービス・プロバイダーのシャットダウン検知リスナ登録
							receiver.addThreadStopListener(this);
							// リクエストリシーバー起動
							receiver.start();
						}
					}
				}else{//契約確認に失敗した場合は解放する
					socket.close();
				}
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

				// Cleanup runs only if this listener is still the registered owner for the
				// identity name, so a failure here cannot remove another connection's manager; the
				// socket is closed either way.
				try{
					// 自己に登録されているかの確認
					if(connectSocketEventListeners.get(profile.getIdentityName()) == this){
						handleThreadStop();
					}
				}finally{
					socket.close();
				}
			}
		}


		/**
		 * [SystemNetworkController] プラットフォーム識別名の取得。
		 * @see jp.co.eldeto.system.service.provider.administration.SystemNetworkController#platformIdentityName()
		 */
		public String platformIdentityName() {
			return profile.getIdentityName();
		}
		
		/**
		 * [SystemNetworkController] プラットフォーム識別IDの取得。
		 * @see jp.co.eldeto.system.service.provider.administration.SystemNetworkController#identifier()
		 */
		public String identifier() {
			return profile.profileId();
		}

		/**
		 * [SystemNetworkController]<br>
		 * コネクションの切断の許可。当リスナを無効化する。
		 *  
		 * @see jp.co.eldeto.system.service.provider.administration.SystemNetworkController#reject()
		 */
		public void reject(){
			isValid = false;
		}
		
		/**
		 * [ThreadStopListener]
		 * @see jp.co.eldeto.foundation.utility.ThreadStopListener#handleThreadStop()
		 *  
		 */
		public void handleThreadStop() {
			// After a failed connection check, the thread sleeps for the configured request
			// timeout in milliseconds, or only yields when that value is zero or negative, before
			// it decides whether to remove the manager.
			if(isValid){
				if(isTimeout){
					try{
						int waitTime = SystemController.requestTimeout();
						if(waitTime > 0){
							Thread.sleep(waitTime);
						}else{
							Thread.yield();
						}
					}catch (InterruptedException ie) {
						Thread.yield();
					}
				}
				synchronized(connectSocketEventListeners){
					Object key = profile.getIdentityName();
					// Only the owning listener removes the PlatformManager, and its map entry goes
					// even if removePlatformManager throws; a different owner means the platform
					// reconnected in the meantime, which is only reported.
					if(connectSocketEventListeners.get(key) == this){
						try{
							PlatformManagerMap.instance().removePlatformManager(
									profile);
						}finally{
							// いかなる場合も取り除く
							connectSocketEventListeners.remove(key);
						}
					}else{
						Report.system.write("Re-connection was checked[Controller]: "
								+ platformIdentityName()
								+" - "
								+ identifier());
					}
				}
			}
		}

		/**
		 * [EventListener4AgentReceiver]<br>
		 * AgentReceiverのEvent発生リスナ。
		 * @see jp.co.eldeto.system.net.EventListener4AgentReceiver
		 * 	
		 */
		public void handleEvent(AgentReceiver receiver) {
			// While the listener is valid, an AgentReceiverShutdownUmpire thread given this
			// listener judges the receiver's shutdown; after reject() the receiver is melted down
			// at once.
			if(isValid){
				Thread unpire
						= new AgentReceiverShutdownUmpire(receiver,this);
				unpire.start();
			}else{
				try{
					receiver.meltdown();
				}catch(IOException ioe){
					Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
					boolean enabledFlg = networkLogger.isErrorEnabled();
					if(enabledFlg){
						networkLogger.error("Network listener close error: "
								+ ioe.getMessage()
								,ioe);
					}
				}
			}
		}
		
		/**
		 * [NetworkAuditor] ネットワークの接続状態確認処理
		 * @see jp.co.eldeto.system.net.NetworkAuditor#isConnected()
		 * 	
		 */
		public boolean isConnected(){
			if(isValid){
				PlatformManagerMap managerMap
						= PlatformManagerMap.instance();
				PlatformManager manager
						= managerMap.getPlatformManager(
								profile.getIdentityName());
				if(manager != null && manager.isConnected() ){
					return true;
				}else{// 異常判定
					isTimeout = true;
					return false;
				}
			}
			return false;
		}
	}

	/**
	 * 当クラスは本処理の実行毎にServerに接続する。
	 * この実行はjp.co.eldeto.system.service.SystemController
	 * への処理委譲により行う。
	 * 
	 * @see jp.co.eldeto.foundation.utility.net.SocketEventListener
	 */
	private static class CreateSocketEventListener
			implements
				SocketEventListener,
				ThreadStopListener{
		//Serverへの接続状態維持
		private static PassiveAdministrationConnector passiveConnection 
			= new PassiveAdministrationConnector();
		/**
		 * Static, so one receiver is tracked for the whole class; null means no response-type
		 * receiver is running and the next create event may build one.
		 */
		private static AgentReceiver agentReceiver = null;

		/**
		 * コンストラクタ 
		 */
		protected CreateSocketEventListener(){
			super();
		}

		/**
		 * [SocketEventListener]<br>
		 * 通信の開始時にサービス・プラットフォームとしてServerに接続する。
		 * 
		 * @see jp.co.eldeto.foundation.utility.net.SocketEventListener
		 */
		public synchronized void handleSocketEvent(ExtendedSocket socket)
				throws IOException{
			// The licence check runs only when no receiver exists. On failure, a forced process
			// shutdown with status -1 is started on its own thread if command-line arguments
			// exist, and IllegalConnectException is thrown without waiting for it.
			if(agentReceiver == null){
				try{
					// ライセンス契約チェックのみ特殊処理。失敗時は、契約外となる。
					ProductionInspector inspector
							= new ProductionInspector();
					if(!inspector.agreement()){
						if (PlatformController.getCommandLineArgument()!= null){//強制終了
							Thread thread = new ProcessShutdownThread(-1);
							thread.start();
						}
						throw new IllegalConnectException(
								"A version or an edition with a server "
								+ "is not suitable.");
					}
				}catch(IOException ioe){
					socket.close();
					throw ioe;
				}

				// 上記で例外が発生しない限り、接続状態の許可
				if(NetworkShutdownController.instance().addConnection(socket)){
					// リクエストの遅延からServer停止などの判定処理を行う。
					SystemController.defineRequestTimeout(socket);

					// 応答型の接続を行う。
					agentReceiver = passiveConnection.connect();
					agentReceiver.addThreadStopListener(this);
					// リクエスト受信
					agentReceiver.start();
				}else{
					//connectionは、AggressiveAdministrationConnector
					//内のSocketPoolから生成されている為、リーク防止の為、回収。
					socket.close();
				}
			}else{
				// A create event while a receiver is running melts that receiver down and closes
				// the new socket rather than opening a second receiver.
				try{
					agentReceiver.meltdown();
				}finally{
					socket.close();
				}
			}
		}
		
		/**
		 * [ThreadStopListener]
		 * @see jp.co.eldeto.foundation.utility.ThreadStopListener#handleThreadStop()
		 * 	  
		 */
		public synchronized void handleThreadStop() {
			// Clearing the field lets the next create event open a new receiver; reconnection runs
			// on its own thread because connectFor loops until the link returns or shutdown
			// begins.
			agentReceiver = null;
			if(ShutdownController.isAlive()){
				Thread nct = new NetworkConnectThread();
				nct.start();
			}
		}

		/**
		 * [support class]Server接続用スレッド。
		 */
		private static class NetworkConnectThread extends Thread{
			/**
			 * コンストラクタ 
			 */
			protected NetworkConnectThread(){
				super();
			}

			/**
			 * [Thread] Thread.start()にて実行される処理。
			 * @see java.lang.Thread#run()
			 */
			public void run(){
				if(ShutdownController.isAlive()){
					//念押しの清掃処理
					AggressiveAdministrationConnector.instance()
							.getSocketPool().clean();
					// 再接続を待機する
					AggressiveAdministrationConnector.connectFor();
				}
			}
		}

		/**
		 * [support class]プロセス強制終了用スレッド。
		 */
		private static class ProcessShutdownThread extends Thread{
			private int statusCode = 0 ;
			/**
			 * コンストラクタ
			 * 
			 * @param status プロセス状態コード
			 */
			protected ProcessShutdownThread(int status){
				statusCode = status;
			}

			/**
			 * [Thread] Thread.start()にて実行される処理<br>
			 * 当クラスの場合、常にプロセスを終了する。
			 * @see java.lang.Thread#run()
			 */
			public void run(){
				jp.co.eldeto.common.aid.jdk.java.lang.ShutdownEventController.shutdown(statusCode);
			}
		}
	}

	/**
	 * 途中で切断されたExtendedSocketのClose処理。
	 */
	private static class CloseSocketEventListener implements SocketEventListener {

		/**
		 * コンストラクタ
		 */
		protected CloseSocketEventListener(){
			super();
		}


		/**
		 * [SocketEventListener]
		 * コネクションの切断。
		 * @see jp.co.eldeto.foundation.utility.net.SocketEventListener
		 */
		public synchronized void handleSocketEvent(ExtendedSocket socket)
			throws IOException{
			// Counterpart of addConnection in the create listener, so NetworkShutdownController
			// stops tracking the closed socket.
			NetworkShutdownController.instance().removeConnection(socket);
		}
	}

	static{
		// Building the instance attaches the three listeners; loading CreateSocketEventListener at
		// that point also creates its static PassiveAdministrationConnector.
		_instance = new AggressiveAdministrationConnector();
	}
}
