/*
 * Keeps the connection state between service platforms: serverConnectionMap holds one connection
 * distributor per remote platform identity, and serviceConnectionMap holds one socket pool per
 * service id that groups those distributors. defineServiceSet rebuilds this state from a
 * ServiceStatusMap after a liveness sweep (connectCheck), stores the map for isActive, and
 * notifies registered listeners on a background thread. isActive, isPrimary, getServicePriority
 * and broadcast read the pools, and broadcast sends an action to each remote distributor of a
 * service. Loading the class creates the singleton, requests the first service set through
 * ServiceProfileSetRegister and registers for shutdown, which clears the listeners.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.bin.server.core.ServiceProfileProperties;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.bin.server.core.SettingProperties;
import jp.co.eldeto.system.jssp.utility.XMLProperties;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.service.client.NetworkConnector;
import jp.co.eldeto.foundation.service.client.information.core.EmergencyServicePlatformRebooter;
import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.net.MultipleSocketPool;
import jp.co.eldeto.system.net.OrdinalSocketPool;
import jp.co.eldeto.system.net.SocketConnectionDistributorPool;
import jp.co.eldeto.system.service.provider.NetworkConnectionCounterMap;
import jp.co.eldeto.system.service.provider.PlatformConnectManager;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.ServiceStatus;
import jp.co.eldeto.system.service.provider.administration.ServiceStatusMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * サービス実行プラットフォーム間でのネットワーク実現クラス。<br>
 * 異プラットフォームに設定されたサービスを呼び出す場合はこのクラスが取り持つ。
 */
public class ServerNetworkDistributor implements jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener
{

	
	/**
	 * Static initializers run in textual order, so this instance already exists when the static
	 * block below passes it to ShutdownController.
	 */
	private static ServerNetworkDistributor _instance = new ServerNetworkDistributor();

	/**
	 * サーバネットワーク接続を取得します。
	 * @return ServerNetworkDistributor
	 */
	public static ServerNetworkDistributor instance()
	{
		return _instance;
	}

	/**
	 * Both levels are TRACE, so isActive logs its success and failure messages at the same level.
	 */
	private static Logger.Level
	 	FAILURE = Logger.Level.TRACE
		, SUCCESS = Logger.Level.TRACE	;
	private static Logger _logger = Logger.getLogger(ServerNetworkDistributor.class.getName());
	
	/**
	 * サービス情報に変更が発生した場合のリスナ。
	 */
	private static Set listeners = new HashSet();

	// サーバネットワークが保持する宛先毎のコネクションプール
	private Map serverConnectionMap = new HashMap();
	
	// サーバネットワークが保持するサービス毎のコネクションプール
	private Map serviceConnectionMap = new HashMap();
	
	/**
	 * Stays null until the first defineServiceSet call ends; isActive treats null as an
	 * unconfirmed state and returns false.
	 */
	private ServiceStatusMap serviceStatusMap = null;

	/**
	 * The register fetches service statuses and applies them through defineServiceSet on a daemon
	 * thread, so the maps can still be empty when class loading ends; an IOException is only
	 * written to the network log and loading continues.
	 */
	static
	{
		ServiceProfileSetRegister register = new ServiceProfileSetRegister();
		try
		{
			register.regist();
		}
		catch(IOException ioe)
		{
			Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
			boolean enabledFlg = networkLogger.isErrorEnabled();
			if(enabledFlg){ networkLogger.error("Service-status regist error: " + ioe.getMessage(), ioe); }
		}

		ShutdownController.addListener(_instance);
	}

	private ServerNetworkDistributor()
	{
	}

	/**
	 * @see jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener#handleShutdown()
	 */
	public void handleShutdown()
	{
		synchronized (listeners)
		{
			// After clearing, later defineServiceSet calls start a notifier with an empty
			// snapshot.
			listeners.clear();
		}
	}
	
	/**
	 * サービス情報に変更が発生した場合のリスナを登録します。
	 */
	public void addListener(final EventListener listener) throws NullPointerException
	{
		synchronized (listeners)
		{
			// The null check runs inside the lock, and the HashSet ignores a listener that is
			// already registered.
			if(listener==null) { throw new NullPointerException("listener is null"); }
			
			listeners.add(listener);
			
			return ;
		}
	}
	
	/**
	 * サービス情報に変更が発生した場合のリスナから登録を削除します。
	 */
	public boolean removeListener(EventListener listener)
	{
		synchronized (listeners)
		{
			// Returns false when the listener was not registered.
			return listeners.remove(listener);
		}
	}

	/**
	 * 指定サービスIDのStateがactiveかを調査します。
	 * @param serviceId チェック対象のサービス
	 * @return true, active。　false otherwise.
	 */
	public synchronized boolean isActive(String serviceId)
	{
		// Every false result also calls the emergency rebooter for the service. True needs a
		// status with a non-empty profile collection, and then either the application service id
		// or a connected connector for the service's pool. Any exception, including one from the
		// rebooter on the earlier paths, lands in the catch, which reports it, calls the rebooter
		// again under its own guard and returns false.
		try
		{
			if(this.serviceStatusMap == null){
				// サービスステータス未確定状態はエラー
				_logger.log(FAILURE, "#isActive()-70 ["+serviceId+"] Serving unconfirmed state");
				
				EmergencyServicePlatformRebooter.instance().doReleaseSmConnectionAndForceRebootSP(serviceId);// SMコネクション解放、ＳＰ強制再起動
					
				return false;
			}
			
			if(_logger.isEnabled(FAILURE)) _logger.log(FAILURE, "#isActive()-10 ["+serviceId+"] <ServiceStatusMap>serviceStatusMap: "+serviceStatusMap);
				
			ServiceStatus ss = (ServiceStatus)serviceStatusMap.get(serviceId);
			if( ss !=null ){
				if(ss.getProfile().isEmpty()){
					_logger.log(FAILURE, "#isActive()-50 ["+serviceId+"] ServiceStatus#.getProfile() is Empty...");
					
					EmergencyServicePlatformRebooter.instance().doReleaseSmConnectionAndForceRebootSP(serviceId);// SMコネクション解放、ＳＰ強制再起動
						
					return false;
				}else{
					// The application service counts as active without any connection check.
					if( serviceId.equals("server.service.application")){
						_logger.log(SUCCESS, "#isActive()-40 ["+serviceId+"]");
						
						return true;
					}else{
						// getDistributorPool creates and caches an empty pool when none exists, so
						// this check can add an entry to serviceConnectionMap.
						ServicePlatformConnector connector = ServicePlatformConnector.getConnection(getDistributorPool(serviceId));
						boolean result = connector.isConnected();
						
						if(result){
							_logger.log(SUCCESS, "#isActive()-20 ["+serviceId+"] connector.isConnected(): " + result);
						}else{
							_logger.log(FAILURE, "#isActive()-30 ["+serviceId+"] connector.isConnected(): " + result);
							
							EmergencyServicePlatformRebooter.instance().doReleaseSmConnectionAndForceRebootSP(serviceId);// SMコネクション解放、ＳＰ強制再起動
							
						}
						
						return result;
					}
				}
			}else{
				_logger.log(FAILURE, "#isActive()-60 ["+serviceId+"] Service unregistration state.");

				EmergencyServicePlatformRebooter.instance().doReleaseSmConnectionAndForceRebootSP(serviceId);// SMコネクション解放、ＳＰ強制再起動

				return false;
			}

		}catch(Exception e){
			Report.error.write("Service connect error: " + serviceId, e);
			_logger.log(FAILURE, "#isActive()-80 ["+serviceId+"] Exception thrown", e);
			
			try{
				EmergencyServicePlatformRebooter.instance().doReleaseSmConnectionAndForceRebootSP(serviceId); // SMコネクション解放、ＳＰ強制再起動
			}catch(Exception ex){
				_logger.log(FAILURE, "#isActive()-90 ["+serviceId+"] ERROR at #doReleaseSmConnectionAndForceRebootSP()", ex);
			}
			
			return false;
		}
	}

	/**
	 * このサービスがプライマリかを調査します。
	 * @return true, primary.
	 */
	public synchronized boolean isPrimary(String serviceId)
	{
		// An identity comparison: true only when the local platform pool is the first distributor
		// of the service's pool; an unknown service gives false.
		SocketConnectionDistributorPool connector = (SocketConnectionDistributorPool)serviceConnectionMap.get(serviceId);

		if(connector != null)
		{
			return connector.primaryConnectionDistributor() == LocalPlatformSocketPool.instance();
		}
		
		return false;
	}
	
	
	/**
	 * 自サービスのこのサービスに対する優先順位を取得します。
	 * @return サービスに対する内部での優先順位Index(primary=index:0)
	 */
	public synchronized int getServicePriority(String serviceId)
	{
		SocketConnectionDistributorPool connector = (SocketConnectionDistributorPool)serviceConnectionMap.get(serviceId);

		if(connector != null)
		{
			// The local pool's position in the service's ordering, where 0 is primary; the method
			// returns -1 when the service has no pool yet.
			return connector.getDistributorIndex(LocalPlatformSocketPool.instance());
		}
		
		return -1;
	}
	
	/**
	 * 切断済みのSocketDistributorを削除します。
	 * @param socketConnectionDistributor 切断済みのSocketDistributor
	 */
	public synchronized void removeSocketConnectionDistributor(SocketConnectionDistributor socketConnectionDistributor)
	{
		// PlatformConnectManagerの場合は接続数の管理を解放
		if(socketConnectionDistributor instanceof PlatformConnectManager)
		{
			// The connection count is released before the distributor leaves the map.
			NetworkConnectionCounterMap.instance().release((PlatformConnectManager)socketConnectionDistributor);
		}
		
		// コネクションプールから削除
		Collection keyCollection = new ArrayList(serverConnectionMap.keySet());

		// The loop runs over a copy of the keys so that removing entries does not disturb
		// iteration; the identity comparison drops every key mapped to this exact distributor.
		for(Iterator keyCursor = keyCollection.iterator(); keyCursor.hasNext();)
		{
			Object key = keyCursor.next();

			if(serverConnectionMap.get(key) == socketConnectionDistributor)
			{
				serverConnectionMap.remove(key);
			}
		}
	}
	
	/**
	 * サーバネットワークで保持する全接続先に対して、生存チェックを行います。
	 */
	public synchronized void connectCheck()
	{
		// Keys of dead connections are collected during the loop and removed from the map only
		// after it ends.
		Collection removeKeys = new ArrayList();

		Collection keyCollection = new ArrayList(serverConnectionMap.keySet());

		for(Iterator keyCursor = keyCollection.iterator(); keyCursor.hasNext();)
		{
			Object key = keyCursor.next();
			SocketConnectionDistributor connection = (SocketConnectionDistributor)serverConnectionMap.get(key);
			
			if(connection == null) continue;

			// One connector is cached per distributor, so repeated sweeps reuse it.
			ServicePlatformConnector connector = ServicePlatformConnector.getConnection(connection);

			if(!connector.isConnected())
			{
				removeKeys.add(key);
				
				// A dead distributor is removed from every service pool, so no service keeps it
				// among its distributors.
				Collection valueCollection = new ArrayList(serviceConnectionMap.values());

				for(Iterator cursor = valueCollection.iterator(); cursor.hasNext();)
				{
					SocketConnectionDistributorPool serviceConnector = (SocketConnectionDistributorPool)cursor.next();
					
					serviceConnector.removeConnectionDistributor(connection);
				}
				
				// PlatformConnectManagerの場合は接続数の管理を解放
				if(connection instanceof PlatformConnectManager)
				{
					NetworkConnectionCounterMap.instance().release((PlatformConnectManager)connection);
				}
			}
		}
		
		for(Iterator cursor = removeKeys.iterator(); cursor.hasNext();)
		{
			serverConnectionMap.remove(cursor.next());
		}
	}
	
	/**
	 * サービス情報を更新します。このクラスを介して確立されたネットワーク接続にも適用されます。
	 *
	 * @param services サービス情報
	 */
	public synchronized void defineServiceSet(ServiceStatusMap services)
	{
		// The finally block stores services even if processing throws, so isActive sees the new
		// map either way.
		try
		{
			
			// 死活チェック
			connectCheck();
			
			for(Iterator cursor = services.values().iterator(); cursor.hasNext();)
			{
				ServiceStatus status = (ServiceStatus)cursor.next();
				
				String serviceId = status.getIdentityCode();
				
				// No pools or connections are built for the application and http services.
				if( serviceId.equals("server.service.application") | serviceId.equals("server.service.http") ) continue;
				
				Collection profiles = status.getProfile();
				
				// The pool is obtained before the profiles are checked, so a service whose
				// profiles are all unregistered still gets an empty pool.
				SocketConnectionDistributorPool serviceConnector = getDistributorPool(serviceId);
				
				for(Iterator profileCursor = profiles.iterator(); profileCursor.hasNext();)
				{
					PlatformProfile profile = (PlatformProfile)profileCursor.next();
					
					// Profiles whose registration time is -1 are skipped.
					if( profile.systemRegistedTime() != -1 )
					{
						// Distributors are keyed by platform identity name, so all services on one
						// platform share one distributor.
						SocketConnectionDistributor connection = (SocketConnectionDistributor)serverConnectionMap.get(profile.getIdentityName());
							
						if(connection == null)
						{
							connection = createSocketDistributor(serviceId, profile);
							
							Report.system.write("Construct Network-connection Distributor: " + profile.getIdentityName());
							
							serverConnectionMap.put(profile.getIdentityName(), connection);
						}
						if(connection!=null) serviceConnector.addConnectionDistributor(connection);
					}
				}
			}
			
			// 各リスナに通知
			synchronized (listeners)
			{
				(new EventNotifier(new ArrayList(listeners))).start();
			}
			
			
		}finally{
			this.serviceStatusMap = services;
		}
	}
	
	public synchronized void forTEST_RemoveServiceStatus(String serviceId, int dCnt){
		
		int cnt = 0;
		ServiceStatus serviceStatus = (ServiceStatus)this.serviceStatusMap.get(serviceId);
		if( serviceStatus!=null){
			Collection profiles = serviceStatus.getProfile();
			for( Iterator<PlatformProfile> it=profiles.iterator(); cnt<dCnt && it.hasNext(); ){
				PlatformProfile profile = it.next();
				
				ServiceStatusMap tMap = this.serviceStatusMap;
				tMap.removeServiceStatus(serviceId, profile);
									
				System.out.println("[" + (cnt++) + "] serviceId: " + serviceId + ", profile.getIdentityName(): "+profile.getIdentityName());
				
			}
		}else{
			System.out.println("serviceStatus is null");
		}
	}
	
	/**
	 * Sends one action through each remote distributor of a pool in turn. connection() reads the
	 * transient connector field, so the loop assigns it immediately before each inherited
	 * execute(listener, arg) call.
	 */
	private static class BroadcastRequest extends NetworkConnector implements Serializable
	{
		private transient 
			SocketConnectionDistributor connector
				;
		
		private transient 
			ActionListener listener
			;
		
		private transient 
			Object arg
				;
		
		public BroadcastRequest(ActionListener listener, Object arg)
		{
			this.listener = listener;
			this.arg = arg;
		}
		
		/**
		 * サービス方針情報実行の全ＳＰに対するブロードキャスト送信を行います。<br>
		 * @param pool 対象のサービスが配置されている、接続コネクション。
		 * @return true, 正常に送信出来たことを示します。ただし、true=正常にエージェントを送信したことのみを表すため、必ずしも
		 * 完了通知まで出来たことを表しません。<br>
		 */
		public boolean execute(SocketConnectionDistributorPool pool){
			Set connectionSet = pool.getSocketConnectionDistributorSet();
			
			boolean result = true;
			for(Iterator cursor = connectionSet.iterator(); cursor.hasNext();){
				
				connector = (SocketConnectionDistributor)cursor.next();

				// 他プラットフォームへの接続にのみ送信
				if(connector instanceof AggressivePlatformConnector){
					// An IOException from one platform sets the result to false but the loop goes
					// on to the others; other exceptions reach the catch in broadcast.
					try
					{
						execute(listener, arg);
					}
					catch(IOException ioe)
					{
						result = false;
						
						Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
						boolean enabledFlg = networkLogger.isErrorEnabled();
						if(enabledFlg){ networkLogger.error("Server network error: " + ioe.getMessage(), ioe); }
					}
				}
			}
			
			return result;
		}
		
		protected SocketConnection connection() throws UnsupportedNetworkConnectException, IOException{

			SocketConnection socketConnection = (connector).connection();
			socketConnection.clearError();

			return socketConnection;
		}
	}
	
	/**
	 * Runs on a daemon thread over a snapshot of the listeners taken in defineServiceSet; a
	 * throwable from one listener is reported and the rest are still called.
	 */
	private static class EventNotifier extends ExtendedThread
	{
		private Collection listeners;
		
		protected EventNotifier(Collection listeners)
		{
			this.listeners = listeners;
			
			this.setDaemon(true);
		}
		
		public void fire()
		{
			for(Iterator cursor = listeners.iterator(); cursor.hasNext();)
			{
				try
				{
					((EventListener)cursor.next()).handleEvent();
				}
				catch(Throwable t)
				{
					Report.error.write("Runtime error: " + t.getMessage(), t);
				}
			}
		}
	}
	
	/**
	 * Lazily creates and caches the pool for a service; the service profile's multiple flag
	 * selects MultipleSocketPool, otherwise OrdinalSocketPool is used.
	 */
	private SocketConnectionDistributorPool getDistributorPool(String serviceId)
	{
		SocketConnectionDistributorPool connector = (SocketConnectionDistributorPool)serviceConnectionMap.get(serviceId);
		
		if(connector == null)
		{
			ServiceProfileProperties profile = new ServiceProfileProperties(serviceId);
			
			if( profile.isMultiple() )
			{
				connector = new MultipleSocketPool();
			}
			else
			{
				connector = new OrdinalSocketPool();
			}
			
			serviceConnectionMap.put(serviceId, connector);
		}

		return connector;
	}
	
	private SocketConnectionDistributor createSocketDistributor(String serviceId, PlatformProfile profile)
	{
		PlatformProfile myProfile = PlatformProfile.instance();
		Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
		boolean enabledFlg = networkLogger.isErrorEnabled();
		
		// 自ＳＰが持っている場合。自身のサービス上はローカル扱い
		if(ServiceProfileSet.instance().hasService(serviceId) && myProfile.equals(profile)){
			if(enabledFlg){ networkLogger.debug("create local netowark connection: "+serviceId); }
			return LocalPlatformSocketPool.instance();
			
		// 動的ネットワーク
		}else{
			String platformId = profile.getIdentityName();
		
			if(enabledFlg){ networkLogger.debug("create dynamic netowark connection: "+serviceId); }
			
			return new AggressivePlatformConnector(profile, networkCapacity(profile.getServerAddress(), profile.getServerPort(), platformId));
		}
	}
	
	/**
	 * ネットワークコネクションの最大値を設定ファイルから取得します。
	 * @param address 接続先アドレス
	 * @param port 接続先ポート
	 * @param platformId 接続先プラットフォームID
	 * @return コネクション最大値
	 */
	private int networkCapacity(String address, int port, String platformId)
	{
		// Scans every connection element, rebuilds its path from element ancestors and only
		// considers elements under the client filter path. The first filter whose set criteria all
		// match returns its capacity.
		Registry config = Registry.instance();
		// 設定ファイルに記述されている情報を取得
		SettingProperties settingProperties = config.getSettingProperties();
		Document documentNode = settingProperties.getDocumentNode();
		NodeList list = documentNode.getElementsByTagName("connection");
		
		for(int idx = 0; idx < list.getLength(); ++idx)
		{
			Node node = list.item(idx);

			String key = "connection";
			
			// Non-element ancestors such as the document node are skipped, so a connection element
			// under platform/network/client/filter below the root yields that slash path prefixed
			// by the root name.
			for(Node parentNode = node.getParentNode();
				parentNode != null;
				parentNode = parentNode.getParentNode())
			{
				if(parentNode.getNodeType() == Node.ELEMENT_NODE)
				{
					key = parentNode.getNodeName() + "/" + key;
				}
			}
			
			if(key.equals("intra-mart/platform/network/client/filter/connection"))
			{
				XMLProperties xmlProperties = new XMLProperties(node);
				
				String targetAddress = xmlProperties.getProperty("connection/address");
				int targetPort = xmlProperties.intValue("connection/port", -1);
				String targetId = xmlProperties.getProperty("connection/id");
				
				// Criteria left unset are ignored, and any set criterion that differs skips the
				// filter. A filter with no criteria never matches. For example, a filter with only
				// port 8080 matches a target on port 8080 at any address.
				boolean isMatch = false;
				
				if(targetAddress != null && targetAddress.length() > 0)
				{
					if(targetAddress.equals(address))
					{
						isMatch = true;
					}
					else
					{
						continue;
					}
				}

				if(targetPort != -1)
				{
					if(targetPort == port)
					{
						isMatch = true;
					}
					else
					{
						continue;
					}
				}

				if(targetId != null && targetId.length() > 0)
				{
					if(targetId.equals(platformId))
					{
						isMatch = true;
					}
					else
					{
						continue;
					}
				}
				
				if(isMatch)
				{
					return xmlProperties.intValue("connection/capacity");
				}
			}
		}
		
		// Used when no filter matches, with 1 as the default.
		return config.intValue("intra-mart/platform/network/client/connection", 1);
	}
	
	/**
	 * 指定サービスのコネクションプールを取得します。
	 */
	public synchronized SocketConnectionDistributorPool getServiceConnector(String serviceId){
		// Unlike getDistributorPool, this returns null for an unknown service and creates nothing.
		SocketConnectionDistributorPool pool = (SocketConnectionDistributorPool)serviceConnectionMap.get(serviceId);
		return pool;
	}
	
	/**
	 * サービス方針情報実行の全ＳＰに対するブロードキャスト送信を行います。<br>
	 * @param serviceId 対象のサービスID
	 * @param request executeを含むActionListener
	 * @param arg execute(request)に渡される引数。
	 * @return true, 正常に送信出来たことを示します。ただし、true=正常にエージェントを送信したことのみを表すため、必ずしも
	 * 完了通知まで出来たことを表しません。<br>
	 */
	public synchronized boolean broadcast(String serviceId, ActionListener request, Object arg){
		// Returns false when the service has no pool yet; any Throwable from sending is reported
		// and also gives false.
		boolean result = true;
		
		SocketConnectionDistributorPool pool = getServiceConnector(serviceId);
		if(pool==null){
			return false;
		}
		
		BroadcastRequest broadcaster = new BroadcastRequest(request, arg);
		try
		{
			result = broadcaster.execute(pool);
		}catch(Throwable t){
			Report.error.write("Server network error[" + serviceId + "]: " + t.getMessage(), t);
			result = false;
		}
		
		return result;
	}
	
}
