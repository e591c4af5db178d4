/*
 * Handles all traffic to one platform server through a socket pool, and closes pooled sockets that
 * stay idle longer than the keep-alive time. The constructor builds an ExtendedSocketPool and
 * attaches three listeners. On creation, a socket gets a request timeout, is registered for
 * network shutdown and is mapped to its pool in the static connection2pool map. On connect, an
 * AgentReceiver is started for it. On close, these steps are undone. connection() records a load
 * snapshot and hands out a wrapper; the wrapper's release() hands the socket to the static release
 * controller that all connectors share. That controller's daemon thread wakes at the earliest
 * keep-alive expiry, removes sockets still idle in their pool, and disconnects them in the
 * background.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.ConnectionDisconnecter;
import jp.co.eldeto.system.net.EventListener4AgentReceiver;
import jp.co.eldeto.system.net.ExtendedSocketPool;
import jp.co.eldeto.system.net.NetworkShutdownController;
import jp.co.eldeto.system.service.ServicePlatformManager;
import jp.co.eldeto.system.service.provider.NetworkConnectionCounterMap;
import jp.co.eldeto.system.service.provider.PlatformConnectManager;
import jp.co.eldeto.system.service.provider.PlatformConnectManagerStatus;
import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * プラットフォームサーバとのすべての通信を代理する
 */
public class AggressivePlatformConnector implements PlatformConnectManager, ServicePlatformConnectionDistributor{
	/* 通信回線毎にSocketPoolを検出するためのマップ */
	private static Map connection2pool = new WeakHashMap();
	/**
	 * One monitor serves every connector; it looks up connection2pool to find which pool holds an
	 * idle socket, and its constructor registers it for shutdown when the class loads.
	 */
	private static SocketConnectionReleaseController connectionMonitor = new SocketConnectionReleaseController(connection2pool);
	
	/**
	 * プラットフォームプロファイル
	 */
	private PlatformProfile platformProfile;
	
	/**
	 * コネクションプール
	 */
	private ExtendedSocketPool connectionDistributor;
	
	/**
	 * リクエストキュー
	 */
	private Map connectQueue = new WeakHashMap();
	
	/**
	 * ヒストリ
	 */
	private LimitedNumberList statusCollection = new LimitedNumberList(Registry.instance().intValue("intra-mart/platform/network/inspection/status/keep-alive", 2000));
	
	/**
	 * 最大接続回数
	 */
	private PlatformConnectManagerStatus maxQuantity;

	/**
	 * コンストラクタ
	 * @param platformProfile プラットフォームプロファイル
	 * @param capacity コネクションプール最大数
	 */
	public AggressivePlatformConnector(PlatformProfile platformProfile, int capacity){
		// The profile also decides hashCode and equals, so connectors for equal profiles behave as
		// the same key.
		this.platformProfile = platformProfile;
		
		// The pool targets the profile's address and port and holds at most capacity sockets; the
		// listeners below are attached before any connection() call, so every socket the pool
		// creates is mapped and monitored.
		this.connectionDistributor = new ExtendedSocketPool(platformProfile.getServerAddress(), platformProfile.getServerPort(), capacity);
		
		/* このコネクタで通信回線が作成された時の処理 */
		this.connectionDistributor.addCreateSocketEventListener(new CreateSocketEventListener(this.connectionDistributor, AggressivePlatformConnector.connection2pool));
		
		/* このコネクタのサーバとの間でコネクションが接続された時の処理 */
		this.connectionDistributor.addConnectSocketEventListener(new ConnectSocketEventListener());
		
		/* このコネクタのサーバとの間でコネクションが切断された時の処理 */
		this.connectionDistributor.addCloseSocketEventListener(new CloseSocketEventListener(AggressivePlatformConnector.connection2pool, AggressivePlatformConnector.connectionMonitor));
		
		/* 接続数カウンタに登録する */
		NetworkConnectionCounterMap.instance().entry(this);
		
		// The snapshot taken at construction is the first peak; later snapshots in connection()
		// replace it only when their thread count is strictly greater.
		this.maxQuantity = new PlatformConnectManagerStatus(this);
		
		Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
		boolean enabledFlg = networkLogger.isErrorEnabled();
		if (enabledFlg) {
			// The capacity logged is the value the pool reports back, not the raw argument.
			networkLogger.info("Create Network-connection Pool: " + platformProfile.getServerAddress() + ":" + platformProfile.getServerPort() + ", capacity=" + this.getCapacity());
		}
	}
	
	/**
	 * コネクションを取得
	 * @return SocketConnection
	 * @exception IOException 通信異常が発生した場合
	 */
	public SocketConnection connection() throws IOException{
		// The calling thread is the key in connectQueue with a null value, so callConnection
		// counts threads between this point and the finally block below.
		Thread currentThread = Thread.currentThread();
		
		try{
			/* 負荷測定 */
			try{
				// The thread is registered before the pool request, which may block, so a thread
				// waiting for a socket stays counted while it waits.
				synchronized(this.connectQueue){
					this.connectQueue.put(currentThread, null);
				}
				
				PlatformConnectManagerStatus status = new PlatformConnectManagerStatus(this);
				// On a tie the earlier peak is kept; for example, with a peak of 4 threads, a new
				// snapshot of 4 does not replace it, but one of 5 does.
				if (status.getThreads() > this.maxQuantity.getThreads()) this.maxQuantity = status;
				this.statusCollection.add(status);
			}catch(Throwable t){
				// Any failure in load measurement is reported and swallowed, so it never stops the
				// caller from getting a connection.
				Report.error.write("Runtime error: " + t.getMessage(), t);
			}
			
			/* コネクションを取得し、自動的に返却するラッパーを取得 */
			return new SocketConnectionWrapper(this.connectionDistributor.connection(), AggressivePlatformConnector.connectionMonitor);
		}finally{
			// Runs whether the pool returns a socket or throws IOException, so a failed request
			// does not stay counted as waiting.
			synchronized(this.connectQueue){
				this.connectQueue.remove(currentThread);
			}
		}
	}
	
	/**
	 * プラットフォームとの接続を切る。
	 */
	public void destroy(){
		try {
			// The counter-map entry made in the constructor is released in finally, so it is
			// removed even if destroying the pool throws.
			this.connectionDistributor.destroy();
		}finally{
			NetworkConnectionCounterMap.instance().release(this);
		}
	}
	
	/**
	 * コネクションの開放を試行。
	 * (エラーのコネクションの除去)
	 */
	public void clean(){
		this.connectionDistributor.clean();
	}
	
	/**
	 * 指定の通信回線確保可能数を返す。
	 * @return 最大同時接続数
	 */
	public int getCapacity(){
		return this.connectionDistributor.getCapacity();
	}
	
	/**
	 * このインスタンスで保持しているコネクションの数を返す。
	 * @return コネクションの現在数
	 */
	public int getSize(){
		return this.connectionDistributor.getSize();
	}
	
	/**
	 * 取得可能なコネクション数を返す。
	 * @return 使用できるコネクション数
	 */
	public int usableConnection(){
		return this.connectionDistributor.usableConnection();
	}
	
	/**
	 * 現在待ち状態になっている全スレッドをカウントする。
	 * 待ち状態とは{@link #connection()}でコネクションの取得を要求してから、
	 * 取得が完了するまでのこと。
	 * @return そのコネクションの待ち受け待機スレッド数
	 */
	public int callConnection(){
		synchronized(this.connectQueue){
			// Read under the same lock used by the put and remove in connection(), so the size is
			// the number of threads inside that method right now.
			return this.connectQueue.size();
		}
	}
	
	/**
	 * 過去、最も接続待ち受けが発生した際の情報を保持するステータスを返す。
	 * @return 接続待ち受けの最大ステータス
	 */
	public PlatformConnectManagerStatus peak(){
		return this.maxQuantity;
	}
	
	/**
	 * 過去の状態を時系列で参照するためのElementを返す。
	 * @return 状態の履歴が格納されたCollection
	 */
	public Collection getPlatformConnectManagerStatusCollection(){
		return this.statusCollection.currentCollection();
	}
	
	/**
	 * このPlatformへの接続を行うために利用されるProfileを返す。
	 * @return Profile
	 */
	public PlatformProfile getProfile(){
		return this.platformProfile;
	}
	
	/**
	 * 接続名。この接続のアドレス名を返す。
	 * @return Platformアドレス名称
	 */
	public String getAddress(){
		return this.platformProfile.getServerAddress();
	}
	
	/**
	 * 接続ポート番号。
	 * @return Platformのポート番号
	 */
	public int getPort(){
		return this.platformProfile.getServerPort();
	}
	
	/**
	 * ハッシュ値はこのインスタンスを接続先とするPlatformProfileインスタンスと同じとする。
	 * @return 以下の演算：PlatformProfile.hashCode()
	 */
	public int hashCode(){
		return this.platformProfile.hashCode();
	}
	
	/**
	 * コンストラクタで指定したProfileインスタンスが同じか、引数に指定したProfileインスタンスが同じ場合trueを返す。
	 * @param obj Profile
	 * @return Profileインスタンスが同じ場合true
	 */
	public boolean equals(Object obj){
		if (obj == this) return true;
		
		if (!(obj instanceof AggressivePlatformConnector)) return false;
		
		AggressivePlatformConnector apc = (AggressivePlatformConnector)obj;
		// Only another connector is compared; passing a PlatformProfile directly gives false.
		return apc.getProfile().equals(this.platformProfile);
	}
	
	/**
	 * The controller is itself a WeakHashMap from idle socket to the Long time it was released,
	 * read and written through synchronized methods. Its monitoring thread starts on demand and
	 * exits once the map is empty.
	 */
	private static class SocketConnectionReleaseController extends WeakHashMap implements Runnable, ShutdownListener{
		private static final String timeoutConfigKey = "intra-mart/platform/network/client/keep-alive";
		private boolean isShutdownPhase = false;
		private Map connection2pool;

		protected SocketConnectionReleaseController(Map connection2pool){
			super();
			this.connection2pool = connection2pool;
			// Registration makes handleShutdown run when the system shuts down.
			ShutdownController.addListener(this);
		}
		
		private volatile Thread monitoringThread = null;

		/**
		 * Adding the same socket again overwrites its release time, restarting its idle period;
		 * the thread is started only when none is recorded as running.
		 */
		public synchronized void entry(ExtendedSocket connection){
			this.put(connection, new Long(System.currentTimeMillis()));
			
			/* 監視スレッドが動いていなければ起動する */
			if (this.monitoringThread == null){
				this.monitoringThread = new Thread(this);
				this.monitoringThread.setDaemon(true);
				this.monitoringThread.start();
			}
		}
		
		/**
		 * Returns true only if the socket was being watched; used to take a socket off watch when
		 * it is lent out again.
		 */
		public synchronized boolean eject(ExtendedSocket connection){
			return this.remove(connection) != null;
		}
		
		private synchronized Collection timeoutConnections(){
			// Cutoff time: entries released at or before it have timed out. Example: keep-alive 30
			// s and now 100000 ms give 70000; a socket released at 70000 is included, one released
			// at 70001 is not.
			long lastAccess = System.currentTimeMillis() - (Registry.instance().longValue(timeoutConfigKey) * 1000);
			
			// Collected into a separate list so the caller can eject entries without changing the
			// map during this iteration.
			Collection connections = new ArrayList();
			
			Iterator cursor = this.entrySet().iterator();
			while (cursor.hasNext()){
				Map.Entry entry = (Map.Entry)cursor.next();
				if (((Long)entry.getValue()).longValue() <= lastAccess) connections.add(entry.getKey());
			}
			
			return connections;
		}
		
		/**
		 * Earliest expiry is the oldest release time plus the keep-alive time. Example: releases
		 * at 5000 and 8000 ms with keep-alive 10 s give 15000; an empty map gives now plus 10 s.
		 */
		private synchronized long nextTimeout(){
			if (!this.isEmpty()){
				long lastAccess = Long.MAX_VALUE;
				Iterator cursor = this.values().iterator();
				while (cursor.hasNext()) lastAccess = Math.min(lastAccess, ((Long)cursor.next()).longValue());
				
				return lastAccess + (Registry.instance().longValue(timeoutConfigKey) * 1000);
			}else{
				return System.currentTimeMillis() + (Registry.instance().longValue(timeoutConfigKey) * 1000);
			}
		}

		/* シャットダウン時に監視スレッドを停止させる */
		public void handleShutdown(){
			// The flag is set before the interrupt, so the woken thread breaks out instead of
			// running a check; an exception from the interrupt call is caught.
			this.isShutdownPhase = true;
			try {
				this.monitoringThread.interrupt();
			}catch(Exception e){
				Thread.yield();
			}
		}
		
		public void run(){
			// run is public through Runnable, so only the thread that entry started may run the
			// loop.
			if (this.monitoringThread != Thread.currentThread()){
				/* 監視スレッドとして登録されていないスレッドでは何もしない */
				return;
			}
			
			try{
				// The loop ends when no socket is watched; the finally block then clears
				// monitoringThread, so the next entry starts a new thread.
				while(!this.isEmpty()){
					// Sleeps until the earliest expiry; zero or less means an entry is already
					// due, so the check runs right away.
					long sleepTime = this.nextTimeout() - System.currentTimeMillis();
					if (sleepTime > 0){
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ie) {
							// An interrupt only ends the sleep early; the shutdown flag checked
							// next decides whether to stop.
							Thread.yield();
						}
					}else{
						Thread.yield();
					}
					
					if (this.isShutdownPhase) break;
					
					/* チェックの実行 */
					Collection connections = this.timeoutConnections();
					Iterator cursor = connections.iterator();
					while (cursor.hasNext()){
						SocketConnection connection = (SocketConnection)cursor.next();
						// A socket that is already closed is only dropped from the watch list.
						if (connection.isClosed()){
							this.eject(connection);
						}else{
							// Holds the same lock the create and close listeners use, so the
							// socket-to-pool mapping cannot change during this check.
							synchronized(this.connection2pool){
								ExtendedSocketPool socketPool = (ExtendedSocketPool)this.connection2pool.get(connection);
								// Pool eject succeeds only when the socket is idle in that pool;
								// disconnecting happens on a separate thread, so a slow close does
								// not hold up the loop.
								if (socketPool != null && socketPool.eject(connection)){
									/* ソケットがプール内にある場合のみ */
									new ConnectionDisconnecter(connection).start();
									
									this.eject(connection);
								}
							}
						}
					}
				}
			}finally{
				// Cleared even if the check throws, so a later entry can start a fresh thread.
				this.monitoringThread = null;
			}
		}
	}
	
	/**
	 * 解放時にコネクションを監視対象へ登録するラッパー
	 */
	private static class SocketConnectionWrapper extends SocketConnection{
		private SocketConnectionReleaseController connectionMonitor;
		private SocketConnection connection;
		
		/**
		 * The socket is taken off the watch list as soon as it is lent out, so the monitor never
		 * times out a socket in use.
		 */
		protected SocketConnectionWrapper(SocketConnection connection, SocketConnectionReleaseController connectionMonitor) throws IOException{
			super(connection);
			this.connection = connection;
			this.connectionMonitor = connectionMonitor;
			connectionMonitor.eject(connection);
		}

		/**
		 * The socket is put back under watch before it returns to the pool; finally makes sure the
		 * pool release happens even if that registration throws.
		 */
		public void release() throws IOException{
			try{
				this.connectionMonitor.entry(this.connection);
			}finally{
				this.connection.release();
			}
		}
	}
	
	/**
	 * コネクション生成のイベントをモニタリング
	 */
	private static class CreateSocketEventListener implements SocketEventListener{
		private ExtendedSocketPool connectionDistributor;
		private Map connection2pool;
		
		protected CreateSocketEventListener(ExtendedSocketPool connectionDistributor, Map connection2pool){
			this.connectionDistributor = connectionDistributor;
			this.connection2pool = connection2pool;
		}
		
		public void handleSocketEvent(ExtendedSocket socket) throws IOException{
			// Every new socket gets the request timeout, is registered for network shutdown, and
			// is mapped to this pool so the monitor can find the pool later.
			ServicePlatformManager.defineRequestTimeout(socket);
			NetworkShutdownController.instance().addConnection(socket);
			
			/* 回線とプールのマッピング */
			synchronized(this.connection2pool){
				this.connection2pool.put(socket, this.connectionDistributor);
			}
		}
	}
	
	/**
	 * コネクション切断イベントのモニタリング
	 */
	private static class CloseSocketEventListener implements SocketEventListener{
		private SocketConnectionReleaseController connectionMonitor;
		private Map connection2pool;
		
		protected CloseSocketEventListener(Map connection2pool, SocketConnectionReleaseController connectionMonitor){
			this.connection2pool = connection2pool;
			this.connectionMonitor = connectionMonitor;
		}

		public void handleSocketEvent(ExtendedSocket socket) throws IOException{
			// Undoes the creation steps and drops the socket from the monitor, so a closed socket
			// is neither watched nor mapped.
			NetworkShutdownController.instance().removeConnection(socket);
			this.connectionMonitor.eject(socket);
			
			/* 回線とプールのマッピングを削除 */
			synchronized(this.connection2pool){
				this.connection2pool.remove(socket);
			}
		}
	}

	/**
	 * コネクション回線接続イベントのモニタリング。
	 */
	private static class ConnectSocketEventListener implements SocketEventListener, EventListener4AgentReceiver, Serializable{
		/**
		 * Has no state; the same instance is passed to each receiver as its callback.
		 */
		protected ConnectSocketEventListener(){}
		
		public void handleSocketEvent(ExtendedSocket socket) throws IOException{
			try{
				// Each connected socket gets its own receiver, with this listener as the callback.
				AgentReceiver receiver = ServicePlatformManager.createAgentReciver(socket, this);
				receiver.start();
			}catch(Throwable t){
				Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if (enabledFlg) {
					networkLogger.error("Network Connection error[" + socket.getSocket().getInetAddress().getHostName() + ":" + socket.getSocket().getPort() + "] -> " + t.getMessage(), t);
				}
				
				// If the receiver cannot be created or started, the error is logged with the
				// remote host and port, and the socket is closed.
				socket.close();
			}
		}
		
		public void handleEvent(AgentReceiver receiver){
			Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
			boolean enabledFlg = networkLogger.isErrorEnabled();
			try{
				// Called by a receiver through its callback; a close error is logged, and the info
				// line is written whether meltdown succeeds or not.
				receiver.meltdown();
			}catch(IOException ioe){
				if (enabledFlg) networkLogger.error("Network-connection close error: " + ioe.getMessage(), ioe);
			}finally{
			    if (enabledFlg) networkLogger.info("Platform-connection keep-alive timeout: " + receiver.toString());
			}
		}
	}
}
