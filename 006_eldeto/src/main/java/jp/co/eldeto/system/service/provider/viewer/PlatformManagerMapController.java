/*
 * Keeps one process-wide controller that holds the latest PlatformManagerMap and the connector and
 * receiver used to keep it in sync. initialize fetches the map through PlatformManagerMapGetter
 * and defines it, then opens a PassiveAdministrationConnector to the same address and starts its
 * receiver. disconnect closes the connector, clears the map and melts the receiver down. defineMap
 * notifies the update listeners when lastModified changes or when no map was held.
 */
package jp.co.eldeto.system.service.provider.viewer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;

/**
 * <p>プラットフォーム-マップの通信機能</p>
 *
 * <b>マップ変更(EventListener)</b>
 * 更新元から送られたマップと現在対象のマップを比較し、<br>
 * 以前のマップとlastModifiedが異なる場合(または以前のマップが無い場合)にイベントを呼び出す。<br><br>
 * EventListenerは更新スレッドをブロックしない様に、スレッド置換を使用すること。<br><br>
 *
 */
public class PlatformManagerMapController {

	/** プラットフォームのロガー **/
	private static Logger logger = Logger.getLogger();

	/**
	 * Created eagerly when the class loads, so instance never returns null.
	 */
	private static PlatformManagerMapController _instance = new PlatformManagerMapController();

	/**
	 * <p>インスタンスの獲得.</p>
	 * @return PlatformManagerMapController Singleton-Pattern.
	 */
	public static PlatformManagerMapController instance() {
		return _instance;
	}







	/** PlatformManagerMap **/
	private PlatformManagerMap managerMap;

	/** AgentReceiver **/
	private AgentReceiver agentReceiver;

	/** AdministrationConnector **/
	private AdministrationConnector connector;

	/** EventListenerCollection **/
	private Collection updateEventListeners = new HashSet();

	/**
	 * <p>コンストラクタ.</p>
	 */
	private PlatformManagerMapController() {}

	/**
	 * <p>ネットワーク接続の検出.</p>
	 * @return 接続状態
	 */
	public boolean isConnected() {
		// The field is read once into a local, so a concurrent disconnect that nulls it cannot
		// break the call between the test and the use.
		AdministrationConnector administrationConnector = this.connector;
		return (administrationConnector != null) ? administrationConnector.isConnected() : false;
	}

	/**
	 * <p>イベントリスナーの追加</p>
	 * @param listener EventListener
	 * @return 追加結果(true:成功)
	 */
	public synchronized boolean addUpdateEventListener(EventListener listener) {
		// The listeners are held in a HashSet, so adding one that is already present returns false
		// and it is still notified only once.
		return this.updateEventListeners.add(listener);
	}

	/**
	 * <p>イベントリスナーの削除</p>
	 * @param listener EventListener
	 * @return 削除結果(true:成功)
	 */
	public synchronized boolean removeUpdateEventListener(EventListener listener) {
		return this.updateEventListeners.remove(listener);
	}

	/**
	 * <p>イベントリスナーの一覧獲得.</p>
	 * @return Collection イベントリスナーの一覧
	 */
	public synchronized Collection getUpdateEventListener() {
		// Returns a copy made under the lock, so defineMap can iterate over the listeners without
		// holding the lock.
		return new ArrayList(this.updateEventListeners);
	}

	/**
	 * <p>最新のマップを定義.</p>
	 * @param managerMap アップデートするPlatformManagerMap
	 */
	public void defineMap(PlatformManagerMap managerMap) {
		// isUpdate stays true unless an existing map has the same lastModified. With a stored 100
		// and a new 100 there is no event; a new 200, or no stored map, fires the event. A null
		// argument stores nothing but still fires.
		boolean isUpdate = true;

		synchronized(this) {
			// 安全を確認
			if(managerMap != null) {
				// 現在のマップと更新日時が異なるか否か
				if(this.managerMap != null) {
					isUpdate = (this.managerMap.lastModified() != managerMap.lastModified());
				}

				// 更新情報を所持
				this.managerMap = managerMap;
			}
		}


		// Listeners run outside the lock, and a failing listener is logged without stopping the
		// others.
		if(isUpdate) {
			// アップデートイベント呼び出し
			Collection listeners = this.getUpdateEventListener();
			Iterator cursor = listeners.iterator();

			while(cursor.hasNext()) {
				try {
					((EventListener)cursor.next()).handleEvent();
				} catch(Throwable t) {
					logger.error("PlatformManagerMap update event-listener runtime error: " + t.getMessage(), t);
				}
			}
		}
	}

	/**
	 * <p>現在のマップインスタンスの獲得.</p>
	 * @return プラットフォームマップ.
	 */
	public PlatformManagerMap currentMap() {
		return this.managerMap;
	}

	/**
	 * <p>マップの初期化処理</p>
	 * @param connector AdministrationConnector
	 * @param disConnectListener ネットワーク遮断時に呼び出される任意のEventListener
	 * @return PlatformManagerMapインスタンス
	 * @throws IOException IOException 予期せぬI/O例外が発生した
	 * @throws ClassNotFoundException Class ClassNotFoundException Thrown.
	 */
	public PlatformManagerMap initialize(AdministrationConnector connector, EventListener disConnectListener)
			throws
			IOException,
			ClassNotFoundException {
		PlatformManagerMap instance;
		// Runs the getter through the connector with a null argument; a null result ends in an
		// IOException reporting that no data was found.
		byte[] strm = (byte[]) connector.execute(new PlatformManagerMapGetter(), null);

		if(strm != null) {

			// マップの復元と定義
			this.defineMap(PlatformManagerMap.restore(strm));

			try {
				ConnectProvider connectProvider = connector.getConnectProvider();
				PassiveAdministrationConnector pac = new PassiveAdministrationConnector(connectProvider.getAddress(), connectProvider.getPort(), connectProvider.getSocketTimeout());

				// クライアントからの通信受付
				AgentReceiver receiver = pac.connect(disConnectListener);

				instance = this.currentMap();

				try {

					// 同期用コネクションの管理を行う
					this.connector = connector;

					// 受信スレッドを保持
					this.agentReceiver = receiver;

				} finally {
					// 受信処理の開始
					this.agentReceiver.start();
				}

			} catch(IOException ioe) {
				// 接続に失敗した場合は同期連絡機能を破棄する
				try {
					// On an IOException, the held connector, map and receiver are torn down, and
					// the original exception is rethrown even if that teardown fails.
					this.disconnect();
				} catch(Throwable e) {
					throw ioe;
				}
				throw ioe;
			}

			return instance;
		} else {
			throw new IOException("Data not found.");
		}
	}

	/**
	 * <p>Mapの同期連絡機能の破棄.</p>
	 * @throws IOException IOException 予期せぬI/O例外が発生した
	 */
	public void disconnect() throws IOException {
		// The nested finally blocks clear the connector, the map and the receiver even when close
		// or meltdown throws; that exception still propagates afterwards.
		try {
			// 同期用コネクションの解放
			AdministrationConnector administrationConnector = this.connector;
			if(administrationConnector != null) {
				administrationConnector.close();
			}
		} finally {
			this.connector = null;

			synchronized(this) {
				// PlatformManagerMapのクリア
				this.managerMap = null;
			}

			// 受信スレッドの停止
			AgentReceiver receiver = this.agentReceiver;

			try {
				if(receiver != null) {
					receiver.meltdown();
				}
			} finally {
				this.agentReceiver = null;
			}
		}
	}
}
