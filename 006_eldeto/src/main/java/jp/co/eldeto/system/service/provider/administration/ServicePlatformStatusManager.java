/*
 * Keeps three class-wide maps keyed by platform ID (profiles, outgoing request connectors and
 * incoming request receivers) and, as a polling thread, collects a status snapshot from every
 * connected platform. Registering a connector or receiver first compares registration times with
 * the stored profile: a profile registered earlier than the stored one is refused, and an equal or
 * later one replaces it and tears down the connection objects it supersedes. The fire loop copies
 * the connector map, sends a PlatformStatusReader through each connector and stores the returned
 * PlatformStatusBox in per-instance status and memory maps. An IOException drops that platform's
 * connector, and meltdown ends the loop after its current pass.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.service.provider.MemoryStatus;
import jp.co.eldeto.system.service.provider.NetworkConnectionCounterMap;
import jp.co.eldeto.system.service.provider.NumberRecord;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.ResponseTimeStatus;
import jp.co.eldeto.system.service.provider.platform.ServicePlatformLockMonitor;

/**
 * サービスプラットフォーム状態管理クラス
 */
public class ServicePlatformStatusManager extends ExtendedThread {
	/**
	 * <p>サービスプラットフォームとのコネクションマップ</p>
	 * キーとしてサービスプラットフォームIDを保持します。
	 */
	private static Map connections = new HashMap();
	
	/**
	 * <p>サービスプラットフォームからのリクエスト受信コントローラマップ</p>
	 * キーとしてサービスプラットフォームIDを保持します。
	 */
	private static Map receivers = new HashMap();

	/**
	 * <p>サービスプラットフォームのプロファイルマップ</p>
	 * キーとしてサービスプラットフォームIDを保持します。
	 */
	private static Map profiles = new HashMap();

	/**
	 * サービスプラットフォームとのコネクションを登録します。
	 * @param profile サービスプラットフォームのプロファイル
	 * @param connector サービスプラットフォームとのコネクション
	 * @return 設定結果
	 */
	public static synchronized boolean defineServerConnector(PlatformProfile profile, ActionComponent4platform connector) {
		// The identity name is the key shared by the profile, connector and receiver maps.
		String platformId = profile.getIdentityName();

		PlatformProfile registedProfile = (PlatformProfile)profiles.get(platformId);
		if(registedProfile == null){
			profiles.put(platformId,profile);
		} else {
			// A strictly earlier registration time loses, so an equal time still replaces the
			// profile; for example, stored 200 and new 150 returns false and leaves every map
			// unchanged.
			if (registedProfile.systemRegistedTime() > profile.systemRegistedTime()) {
				return false;
			}
			profiles.put(platformId,profile);
		}

		// Cleanup runs only when a connector already exists; a receiver with no connector is left
		// as it is.
		ActionComponent4platform ac4p = (ActionComponent4platform)connections.get(platformId);
		if(ac4p != null) {
			SystemNetworkController receiveController = (SystemNetworkController)receivers.get(platformId);
			// The receiver is kept only if its identifier matches the new connector's, which ties
			// both directions to one link; on a mismatch the receiver and this platform's service
			// status are discarded as well.
			if((receiveController != null) && (!receiveController.identifier().equals(connector.identifier()))) {
				//接続対象が同一プラットフォームで、異なる場合
				removeServerRequestReceiver(platformId);
				PlatformManagerMap.instance().removeServiceStatus(platformId);
			}
			
			// The old connector is rejected before the new one is stored, so each ID maps to at
			// most one connector.
			removeServerRequestSender(platformId);
		}

		connections.put(platformId,connector);
		Report.system.write("Regist request connection of "+platformId);
		return true;
	}

	/**
	 * サービスプラットフォーム情報を削除します。
	 */
	public static synchronized void removeServerConnection(String platformId) {
		// The nested finally blocks make sure the connector and the profile are still removed if
		// rejecting the receiver throws; the first exception still reaches the caller.
		try {
			removeServerRequestReceiver(platformId);
		} finally {
			try {
				removeServerRequestSender(platformId);
			} finally {
				profiles.remove(platformId);
			}
		}
	}
	
	/**
	 * 指定IDのサービスプラットフォームとのコネクションを削除します。
	 * @param platformId プラットフォームID
	 */
	protected static synchronized void removeServerRequestSender(String platformId) {
		// Synchronized on the class lock, so calls from fire and the distributor agent are
		// serialized with registration and removal.
		ActionComponent4platform ac = (ActionComponent4platform)connections.remove(platformId);
		// reject is skipped for an inactive connector, but the removal is logged even when reject
		// throws.
		if(ac != null) {
			try {
				if (ac.isActive()) {
					ac.reject();
				}
			} finally {
				Report.system.write("Remove request connection of "+platformId);
			}
		}
	}

	/**
	 * 指定IDのサービスプラットフォームとのコネクションを取得します。
	 * @param platformId プラットフォームID
	 * @return サービスプラットフォームとのコネクション
	 */
	public static synchronized ActionComponent getServerConnector(String platformId) {
		// Returns the live connector rather than a copy, or null for an unknown ID.
		return (ActionComponent)connections.get(platformId);
	}

	/**
	 * <p>サービスプラットフォームとのコネクションを設定します。</p>
	 * 既に登録があるものに対しての再登録の場合、登録済のコネクションを破棄します。
	 * @param profile 登録するサービスプラットフォームのプロファイル
	 * @param receiveController 指定コネクションでのリクエスト受信エンジン
	 * @return 指定のサービスプラットフォームIDを設定するか否か（プロファイルの登録時間や既に登録したコネクションの情報から判定）
	 */
	public synchronized static boolean defineServerRequestReceiver(PlatformProfile profile, SystemNetworkController receiveController) {
		String platformId = profile.getIdentityName();

		// Same registration-time check as defineServerConnector: an earlier profile is refused and
		// an equal or later one replaces the stored profile.
		PlatformProfile registedProfile = (PlatformProfile)profiles.get(platformId);
		if(registedProfile == null){
			profiles.put(platformId,profile);
		} else {
			if (registedProfile.systemRegistedTime() > profile.systemRegistedTime()) {
				return false;
			}
			profiles.put(platformId,profile);
		}

		// Re-registering a receiver also removes this ID's connector, so the connector has to be
		// defined again through defineServerConnector afterwards.
		if(receivers.containsKey(platformId)){
			removeServerRequestReceiver(platformId);
			removeServerRequestSender(platformId);
		}

		receivers.put(platformId,receiveController);
		Report.system.write("Regist request receiver of "+platformId);
		return true;
	}

	/**
	 * 指定のサービスプラットフォームIDとコネクションの受信コントローラを削除します。
	 * @param platformId サービスプラットフォームID
	 */
	private static void removeServerRequestReceiver(String platformId) {
		// Not synchronized itself; every caller shown is a synchronized static method that already
		// holds the class lock.
		SystemNetworkController receiveController = (SystemNetworkController)receivers.remove(platformId);
		if(receiveController != null){
			try {
				receiveController.reject();
			} finally {
				Report.system.write("Remove request receiver of "+platformId);
			}
		}
	}

	/**
	 * サービスプラットフォームとのコネクションを取得します。
	 * @return　サービスプラットフォームとのコネクションを保持したMap
	 */
	public synchronized static Map getServerConnections() {
		// A copy lets callers iterate without holding the class lock; the values are the same
		// connector objects.
		return new HashMap(connections);
	}

	/**
	 * サービスプラットフォーム状態管理クラスを生成します。
	 */
	public ServicePlatformStatusManager() {}

	/**
	 * サービスプラットフォームのメモリ情報
	 */
	private Map memories = new HashMap();
	
	/**
	 * サービスプラットフォームのプラットフォームステータス
	 */
	private Map statusMap = new HashMap();

	/**
	 * 動作フラグ
	 */
	private boolean isRun = true;

	/**
	 * 稼動しているスレッドを終了させます。
	 */
	public void meltdown() {
		// The loop tests this flag only at the top of each pass, so the thread stops after
		// finishing the pass it is in.
		this.isRun = false;
	}

	/**
	 * サービスプラットフォームの状態を設定します。
	 * @param platformId サービスプラットフォームID
	 * @param memoryStatus サービスプラットフォームのメモリ状態
	 */
	private synchronized void defineStatus(String platformId, MemoryStatus memoryStatus) {
		// Guarded by the instance lock, like the status map it is updated alongside.
		this.memories.put(platformId,memoryStatus);
	}

	/**
	 * サービスプラットフォームの状態を設定します。
	 * @param platformId サービスプラットフォームID
	 * @param platformStatus サービスプラットフォームの状態
	 */
	private synchronized void defineStatus(String platformId, PlatformStatus platformStatus) {
		this.statusMap.put(platformId,platformStatus);
		// Each status also refreshes the memory map, so both maps get an entry for the same
		// platform.
		this.defineStatus(platformId,platformStatus.getMemoryStatus());
	}

	/**
	 * サービスプラットフォームのプラットフォームステータスを取得します。
	 * @param platformId サービスプラットフォームID
	 * @return プラットフォームステータス
	 */
	public synchronized PlatformStatus getPlatformStatus(String platformId) {
		return (PlatformStatus)this.statusMap.get(platformId);
	}

	/**
	 * サービスプラットフォームのプラットフォームステータスを全取得します。
	 * @return プラットフォームステータスマップ
	 */
	public synchronized Map getPlatformStatusMap() {
		return new HashMap(this.statusMap);
	}
	
	/**
	 * サービスプラットフォームのメモリ状態を全取得します。
	 * @return メモリステータスマップ
	 */
	public synchronized Map getMemoryStatusMap() {
		return new HashMap(this.memories);
	}

	/**
	 * 現在のコネクションのキーのみを残して、マップの再構築を行います。
	 * @param connectionList 現在のコネクション
	 * @param oldMap 再構築前のマップ
	 */
	private Map reconstrution4map(Map connectionList, Map oldMap) {
		// Keeps exactly the keys of connectionList; a connected platform with no old entry gets a
		// null value. For example, connections {A,B} and old {A:x,C:y} give {A:x,B:null}.
		Map activeList = new HashMap();
		Object platformId;
		Iterator cursor = connectionList.keySet().iterator();
		while (cursor.hasNext()) {
			platformId = cursor.next();
			activeList.put(platformId, oldMap.get(platformId));
		}
		return activeList;
	}

	/* (非 Javadoc)
	 * 現在稼動中の各サービスプラットフォームより、プラットフォームのステータスを取得します。
	 */
	public void fire() {
		PlatformStatusReader reader;
		while (isRun) {
			Map connectionList = getServerConnections();
			// Rebuilds only when there are fewer connections than stored entries, which is the
			// case after a platform has gone.
			if(connectionList.size() < this.memories.size()) {
				//サービスプラットフォームが終了している場合はオブジェクトを再生成させる
				this.memories = reconstrution4map(connectionList,this.memories);
			}

			if(connectionList.size() < this.statusMap.size()) {
				//サービスプラットフォームが終了している場合はオブジェクトを再生成させる
				this.statusMap = reconstrution4map(connectionList,this.statusMap);
			}

			if(!connectionList.isEmpty()) {
				// One reader is created per pass and sent to every platform in that pass.
				reader = new PlatformStatusReader();
				String platformId;
				ActionComponent connector;
				Iterator cursor = connectionList.entrySet().iterator();
				while (cursor.hasNext()) {
					Map.Entry entry = (Map.Entry)cursor.next();
					platformId = (String)entry.getKey();
					connector = (ActionComponent)entry.getValue();
					try {
						// The reader runs through the connector with a null argument, and its
						// action result is the status box stored below.
						PlatformStatusBox status = (PlatformStatusBox)connector.synchronizedExecute(reader, null);
						defineStatus(platformId, status);
					} catch(IOException ioe) {
						Logger network_log = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
						boolean enabled = network_log.isErrorEnabled();
						if (enabled) {
							network_log.error("Network error["+platformId+"]: "+ioe.getMessage(), ioe);
						}
						// Dropping the connector keeps the platform out of the next pass's
						// snapshot; continue skips the per-platform sleep.
						removeServerRequestSender(platformId);
						continue;
					}
					try {
						// Spreads one pass over about a second: with 4 connections each call is
						// followed by 250 ms. The size is at least 1 here because the map is not
						// empty, and above 1000 connections the integer division gives 0.
						Thread.sleep(1000 / connectionList.size());
					} catch(InterruptedException ie) {
						// An interrupt is swallowed, and the loop yields and moves on to the next
						// platform.
						Thread.yield();
					}
				}
			} else {
				try {
					// With no connections the loop idles one second per pass.
					Thread.sleep(1000);
				} catch(InterruptedException ie) {}
			}
		}
	}

	/**
	 * <code>PlatformStatus</code>単体のオブジェクトをシリアライズ可能なBeanを返します。
	 */
	private static class PlatformStatusReader implements ActionListener, Serializable {
		protected PlatformStatusReader() {}
		public Object action(Object o) {
			// The argument is ignored; the box captures its figures when the action runs.
			return new PlatformStatusBox();
		}
	}

	/**
	 * <code>PlatformStatus</code>のシリアライズ可能な形
	 */
	private static class PlatformStatusBox implements PlatformStatus {
		/**
		 * 前回測定した時間
		 */
		private static long lastInspect = 0L;
		/**
		 * Static and shared by every box: it holds the largest record seen by any box since the
		 * class was loaded.
		 */
		private static NumberRecord lastMax = new NumberRecord(0);

		/**
		 * 作成時間
		 */
		private long createTime = System.currentTimeMillis();

		/**
		 * メモリの状態
		 */
		private MemoryStatus memoryStatus = MemoryStatus.instance();

		/**
		 * ネットワークの状態
		 */
		private Set networkConnectionCounterSet = NetworkConnectionCounterMap.instance().getNetworkConnectionCounterSet();

		/**
		 * リクエストの状態
		 */
		private int requestCounter  = 0;

		/**
		 * リクエスト制限の状態
		 */
		private int restrictionValue4request  = 0;

		/**
		 * レスポンスタイムの状態
		 */
		private ResponseTimeStatus responseStatus = ResponseTimeStatus.instance().currentResponseTimeStatus();

		/**
		 * 前回測定した時間
		 */
		private long beforeInspect;

		/**
		 * Records taken from the lock monitor at construction time.
		 */
		private Collection numberRecords;

		/**
		 * The value of lastMax at construction time.
		 */
		private NumberRecord ceilRecord;

		public PlatformStatusBox() {
			// Each box takes the creation time of the box built before it, which marks the start
			// of its measuring window; the first box gets 0.
			beforeInspect = lastInspect;
			lastInspect = createTime;

			ServicePlatformLockMonitor monitor = ServicePlatformLockMonitor.instance();
			// The monitor's size is reported as the request restriction value and its total as the
			// base request count.
			restrictionValue4request = monitor.size();
			requestCounter = monitor.total();
			this.numberRecords = monitor.currentNumberRecordCollection();

			Iterator cursor = numberRecords.iterator();
			while(cursor.hasNext()) {
				NumberRecord record = (NumberRecord)cursor.next();
				// Only a strictly larger value replaces lastMax, so among equal values the earlier
				// record is kept.
				if(lastMax.intValue() < record.intValue()) {
					lastMax = record;
				}
			}
			ceilRecord = lastMax;
		}

		/* (非 Javadoc)
		 * @see PlatformStatus#getCeilRecord()
		 */
		public NumberRecord getCeilRecord() {
			return ceilRecord;
		}

		/* (非 Javadoc)
		 * @see PlatformStatus#getNumberRecordCollection()
		 */
		public Collection getNumberRecordCollection() {
			return this.numberRecords;
		}

		/* (非 Javadoc)
		 * 測定時間後の最大値を取得します。
		 * @see PlatformStatus#getRequestCounter()
		 */
		public int getRequestCounter() {
			// Returns the larger of the base total and any record newer than the previous
			// measurement. For example, total 3, records (time 90, 8) and (time 120, 5) and
			// beforeInspect 100 give 5.
			int count = requestCounter;

			NumberRecord record;
			Iterator cursor = numberRecords.iterator();
			while(cursor.hasNext()) {
				record = (NumberRecord)cursor.next();
				if(record.getTime() > beforeInspect) {
					count = Math.max(record.intValue(),count);
				}
			}
			return count;
		}

		/**
		 * リクエスト制限数を取得します。
		 * @return リクエスト制限数
		 */
		public int getRestrictionValue() {
			return restrictionValue4request;
		}

		/* (非 Javadoc)
		 * メモリの状態を取得します。
		 */
		public MemoryStatus getMemoryStatus() {
			return memoryStatus;
		}

		/* (非 Javadoc)
		 * ネットワーク状態を取得します。
		 */
		public Set getNetworkConnectionCounterSet() {
			return networkConnectionCounterSet;
		}

		/* (非 Javadoc)
		 * レスポンスタイムの状態を取得します。
		 */
		public ResponseTimeStatus getResponseTimeStatus() {
			return responseStatus;
		}
	}
}
