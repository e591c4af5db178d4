/*
 * Keeps a per-address registry of viewer connections in static maps guarded by the class lock: an
 * AgentReceiver, an ActionComponent, a close listener and a status-change listener. viewConnect
 * admits an address only once and must come first, since the set* methods refuse addresses without
 * a receiver. The first admission registers the singleton with ServiceStatusMapDistributor and
 * starts a daemon ServicePlatformStatusManager. viewClose tears down every entry for an address
 * and stops that manager once no receiver remains. Status changes arrive at handleEvent, which
 * forwards them to every registered status-change listener.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.log.SpecificLoggerFactory.LogKind;
import jp.co.eldeto.system.net.AgentReceiver;

/**
 * Viewテーブル管理クラス
 * 
 */
public class ViewManager implements EventListener {
	/**
	 * Singleton registered as the ServiceStatusMapDistributor listener; it holds no state of its
	 * own, as all data lives in the static maps.
	 */
	private static ViewManager _instance;	//唯一の実体
	private static Map clientReceivers; //アドレス(key)、AgentReceiver(value)
	private static Map clientConnectors; //アドレス(key)、ActionComponent(value)
	private static Map clientCloseEventListeners;//アドレス(key)、EventListener(value)
	private static Map managerMapModifiedEventListeners;	// アドレス(key)、EventListener(value)
	/**
	 * Created by viewConnect when it is null, and stopped and cleared by viewClose when the
	 * receiver map becomes empty; the get*Status methods read through it.
	 */
	private static ServicePlatformStatusManager memories; //Memory管理用

	/**
	 * AgentReceiverを登録する．
	 * 既に登録済みのアドレスの場合は、渡されたAgentReceiverを停止する．
	 * @param key
	 * @param receiver
	 */
	public static synchronized void viewConnect(String key,AgentReceiver receiver){
		// A new address first goes through viewClose to clear any connector or listeners left
		// under that key; if the registry is empty, that call also unregisters the singleton,
		// which the block below registers again together with a new manager.
		if(!clientReceivers.containsKey(key)){
			viewClose(key);
			clientReceivers.put(key,receiver);
			if(memories == null){
				ServiceStatusMapDistributor.addModifiedEventListener(_instance);
				memories = new ServicePlatformStatusManager();
				memories.setDaemon(true);
				memories.start();
				Thread.yield();
			}
		}else{
			// For a duplicate address the existing receiver stays; the newly offered one is shut
			// down instead, and the report entry is written even when meltdown fails.
			try{
				receiver.meltdown();
			}catch (IOException ioe) {
				Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if(enabledFlg){
					networkLogger.error("Network request receiver abort error: " + ioe.getMessage(), ioe);
				}
			}finally{
				Report.system.write("Since multiplex connection of a network was detected, it ignores: "+key);
			}
		}
	}

	/**
	 * 対象のネットワーク回路がすでに登録されているProviderか否かを確認する。
	 * @param address
	 */
	public static synchronized boolean viewConnected(String address){
		return clientReceivers.containsKey(address);
	}

	/**
	 * クローズリスナを登録する．
	 * @param key
	 * @param listener
	 */
	public static synchronized boolean setCloseListener(String key,EventListener listener){
		// Returns false and stores nothing when the address has no receiver yet.
		if(clientReceivers.containsKey(key)){
			clientCloseEventListeners.put(key, listener);
			return true;
		}
		return false;
	}

	/**
	 * ActionComponentを登録する．
	 * @param key
	 * @param connector
	 */
	public static synchronized boolean setViewConnector(String key,ActionComponent connector){
		if(clientReceivers.containsKey(key)){
			clientConnectors.put(key, connector);
			return true;
		}
		return false;
	}

	/**
	 * ActionComponentを取得する．
	 * @param key
	 */
	public static synchronized ActionComponent getViewConnector(String key){
		return (ActionComponent)clientConnectors.get(key);
	}

	/**
	 * ServiceStatusMapのModifiedListenerを登録する．
	 * @param key
	 * @param listener
	 */
	public static synchronized boolean setManagerMapModifiedListener(String key,EventListener listener){
		if(clientReceivers.containsKey(key)){
			managerMapModifiedEventListeners.put(key,listener);
			return true;
		}
		return false;
	}

	/**
	 * 登録されているViewのアドレス一覧を取得する
	 */
	public static synchronized Collection getViewerAddress() {
		// Returns a copy of the keys, so callers can iterate while viewClose changes the map.
		return new ArrayList(clientReceivers.keySet());
	}

	/**
	 * アドレスに関連する Receiver、ActionComponentをViewManagerから削除する．
	 * @param socket
	 */
	public static synchronized void viewClose(String socket){
		// Each resource is removed from its map before it is closed, and the inner catch blocks
		// keep a failing meltdown or close from skipping the remaining cleanup; the finally block
		// runs even if the close listener throws.
		try{
			AgentReceiver receiver = (AgentReceiver)clientReceivers.remove(socket);
			try{
				if(receiver != null)
					receiver.meltdown();
			}catch (IOException ioe) {
				Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if(enabledFlg){
					networkLogger.debug("Network reciever close error: " + ioe.getMessage(), ioe);
				}
			}
			ActionComponent ac = (ActionComponent)clientConnectors.remove(socket);
			try{
				if(ac != null)
					ac.close();
			}catch (IOException ioe) {
				Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if(enabledFlg){
					networkLogger.debug("Network-connection close error: " + ioe.getMessage(), ioe);
				}
			}
			managerMapModifiedEventListeners.remove(socket);
			EventListener listener = (EventListener)clientCloseEventListeners.remove(socket);
			if(listener != null)
				listener.handleEvent();
		}finally{
			// Once the last receiver is gone, status notifications stop and the manager thread is
			// shut down; the next viewConnect starts a fresh one.
			if(clientReceivers.isEmpty()){
				ServiceStatusMapDistributor.removeModifiedEventListener(_instance);
				if(memories != null){
					memories.meltdown();
					memories = null;
				}
			}
		}
	}

	/**
	 * Memory変化通知マップを取得する
	 */
	public static synchronized Map getMemoryStatusMap(){
		return memories.getMemoryStatusMap();
	}

	/**
	 * ServicePlatformの状態マップを取得する．
	 */
	public static synchronized Map getPlatformStatusMap(){
		return memories.getPlatformStatusMap();
	}

	/**
	 * 指定したプラットフォームのステータスを取得する．
	 * @param platformId
	 */
	public static synchronized PlatformStatus getPlatformStatus(String platformId){
		return memories.getPlatformStatus(platformId);
	}

	/**
	 * コンストラクタ
	 */
	private ViewManager() {
		super();
	}

	/**
	 * [EventListener] ServiceStatusMapに登録されているStatus（ServicePlatform）のStatusが変更された時のイベント．
	 * 全てのViewerに対して通知する
	 * @see EventListener#handleEvent()
	 */
	public void handleEvent(){
		//ServiceStatusMapの通知によるイベント．
		notifyEvent();
	}

	/**
	 * 登録している全てのViewプラットフォームに対してイベントを通知する．
	 */
	private synchronized static void notifyEvent(){
		// A listener that throws is reported and skipped, so the remaining viewers are still
		// notified.
		for(Iterator cursor = managerMapModifiedEventListeners.entrySet().iterator();cursor.hasNext();){
			try{
				Map.Entry entry = (Map.Entry) cursor.next();
				EventListener listener = (EventListener)entry.getValue();
				Report.system.writeDetail(new ReportRecord(
						"Service-status is notified to viewer："+entry.getKey().toString()));
				listener.handleEvent();
			}catch (Exception e) {
				Report.error.write("Runtime error: " + e.getMessage(), e);
			}
		}
	}

	static{
		_instance = new ViewManager();
		clientReceivers = new HashMap();
		clientConnectors = new HashMap();
		clientCloseEventListeners = new HashMap();
		managerMapModifiedEventListeners = new HashMap();
	}

}
