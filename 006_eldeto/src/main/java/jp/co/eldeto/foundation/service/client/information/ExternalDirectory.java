/*
 * Gives client code a named directory of shared memory groups, whose creation and deletion run
 * through a network service and are repeated on other services. The entries, entry and destroy
 * methods wrap a command code and group id in a CarrierPigeon and pass it to execute. The action
 * method handles those same codes against the ExternalController for the directory, broadcasting
 * each creation or deletion through ServiceBroadcaster before applying it locally. Instances are
 * shared per directory name through a static cache, and each one caches the ExternalMemory objects
 * it hands out.
 */
package jp.co.eldeto.foundation.service.client.information;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.utility.FixedSizeMap;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.service.client.information.core.ExternalController;
import jp.co.eldeto.foundation.service.client.information.core.SaveBox;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.communication.CarrierPigeon;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;
import jp.co.eldeto.system.service.provider.platform.ServiceBroadcastActionListener;
import jp.co.eldeto.system.service.provider.platform.ServiceBroadcaster;

/**
 * ディレクトリに付属した項目ファイルを管理するためのクラスです.<br>
 * 変更はネットワーク上の各サービスへブロードキャストされます.
 */
public class ExternalDirectory extends NetworkAgent
	implements Serializable, TreasureDirectory {

	/** サービスIDです。 */
	private static final String SERVICE_ID = "server.service.external";

	/**
	 * ExternalDirectoryのインスタンスを取得します．<p>
	 *
	 * 取得したインスタンスはディレクトリ名ごとにキャッシュされます．</p>
	 *
	 * @param dir バインドするディレクトリ名
	 * @return 対象ディレクトリのExternalDirectoryオブジェクト
	 * @throws NullPointerException ディレクトリ名がnullの場合
	 */
	public synchronized static ExternalDirectory getInstance(String dir) {
		// The method is static synchronized, so the lookup and insert below happen as one step,
		// and two threads asking for the same name receive the same object.
		if(dir == null) throw new NullPointerException("dir is null");

		ExternalDirectory obj = (ExternalDirectory)POOL.get(dir);
		if(obj == null){
			obj = new ExternalDirectory(dir); POOL.put(dir, obj);
		}

		return obj;
	}
	/** キャッシュ保持用マップ */
	private static Map POOL = new FixedSizeMap(8);

	/** コンストラクタ */
	protected ExternalDirectory(String dir){
		if(dir == null) throw new NullPointerException("dir is null");

		this.dir = dir;
	} private String dir;

	/** 下位ファイルの{@link java.util.Map}です。[ファイル識別子, メモリファイル] */
	private transient Map CHILDREN = new FixedSizeMap(16);

	/* NetworkAgent#connection() */
	protected SocketConnection connection() throws IOException {
		// 指定されたサービス名の設定情報を取得
		final ServerNetworkDistributor NW = ServerNetworkDistributor.instance();
		// Throws IllegalStateException when the external service is not active, naming it through
		// its ServiceProfile, rather than returning a connection.
		if(!NW.isActive(SERVICE_ID)){
			// サービスが存在しない場合は、装飾してエラーに
			ServiceProfile profile = new ServiceProfile(SERVICE_ID);
			throw new IllegalStateException(profile.getName() + " not found.");
		}

		// サービスが存在する場合は、接続済みを取得
		return NW.getServiceConnector(SERVICE_ID).connection();
	}

	/* TreasureDirectory#getName() */
	public String getName(){ return dir; }

	/* TreasureDirectory#getFile(String) */
	public TreasureFile getFile(String id){
		// Makes the ExternalMemory on the first request for an id and returns the cached one after
		// that; creating it sends nothing to the service.
		TreasureFile obj = (TreasureFile)CHILDREN.get(id);
		if(obj == null){
			obj = new ExternalMemory(getName(), id);
			CHILDREN.put(id, obj);
		}

		return obj;
	}

	/* TreasureDirectory#entries() */
	@SuppressWarnings("unchecked")
	public List entries() throws IOException, ClassNotFoundException {
		// 全要素取得
		CarrierPigeon pigeon = new CarrierPigeon(40);

		// システムメッセージ要求の実行
		return (List)execute(pigeon);
	}

	/* TreasureDirectory#entry(String) */
	public TreasureFile entry(String id) throws IOException {
		// システムメッセージ要求の実行（グループ作成）
		CarrierPigeon pigeon = new CarrierPigeon(18, id);
		// Here command 18 asks the service to create the group; the reply is ignored, and the
		// returned handle comes from the local cache.
		execute(pigeon);

		// メモリファイルを生成
		return getFile(id);
	}

	/* TreasureDirectory#destroy(String) */
	@SuppressWarnings("unchecked")
	public Map destroy(String id) throws IOException, ClassNotFoundException {
		// グループ削除
		CarrierPigeon pigeon = new CarrierPigeon(66, id);
		SaveBox entirety = (SaveBox)execute(pigeon);
		// A null SaveBox from the service gives null rather than an empty map; otherwise the
		// removed group is turned into a map by substantiation.
		return (entirety != null) ? entirety.substantiation() : null;
	}

	/* NetworkAgent#action(Object) */
	public Object action(Object incoming){
		final CarrierPigeon pigeon = (CarrierPigeon)incoming;
		final int SYSTEM_COMMAND = pigeon.getCommand();

		// 対象ディレクトリを取得
		final ExternalController CONTROLLER
			= ExternalController.getInstance(dir);

		// 全要素取得
		if(SYSTEM_COMMAND == 40){
			// Listing all entries needs no group id and is answered without locking the
			// controller, unlike create and delete below.
			return CONTROLLER.entries();
		}

		// 対象グループを取得
		final String GROUP_ID = (String)pigeon.getValue();

		// コントローラーにアクセス
		synchronized(CONTROLLER){

			// コマンドポスト
			switch(SYSTEM_COMMAND){

				// グループ全データ上書き
				case 18:
					// 拡張コントローラーに「エントリー」を通達
					try {
						// The broadcast runs first. Any Throwable it raises is only logged, and
						// the finally block still creates the group locally and returns null, so a
						// failed broadcast never blocks the local change.
						ServiceBroadcaster.entry(
							new ExternalDirectoryCreator((Object)dir),
							(Object)GROUP_ID
						);
					} catch(Throwable ex){
						Report.error.write("External-Directory synchronizing error[SET_ENTIRETY]: " + ex.getMessage(), ex);
					} finally {
						CONTROLLER.entry(GROUP_ID);
						return null;
					}

				// グループデータ全削除
				case 66:
					// 拡張コントローラーに「デストローブ」を通達
					try {
						ServiceBroadcaster.entry(
							new ExternalDirectoryDestroyer((Object)dir),
							(Object)GROUP_ID
						);
					} catch(Throwable ex){
						Report.error.write("External-Directory synchronizing error[REMOVE_ENTIRETY]: " + ex.getMessage(), ex);
					} finally {
						// As with creation, the local destroy runs after the broadcast attempt
						// whether or not it failed, and its result becomes the return value of
						// action.
						return CONTROLLER.destory(GROUP_ID);
					}
			}
		}

		// Reached for any command other than 40, 18 or 66.
		throw new IllegalArgumentException();
	}

	/**
	 * External-Directoryのエントリーコマンドをブロードキャストするためのイベントリスナです.
	 */
	private static class ExternalDirectoryCreator
		implements ServiceBroadcastActionListener, Serializable {

		/* ServiceBroadcastActionListener#getServiceId() */
		public String getServiceId() { return SERVICE_ID; }

		/** サービスIDです. */
		private static final String SERVICE_ID = "server.service.external";

		/** コンストラクタ */
		protected ExternalDirectoryCreator(Object dir){ this.dir = dir; }

		/** 対象ディレクトリ名 */
		private Object dir;

		/* ServiceBroadcastActionListener#action(Object) */
		public Object action(Object object){
			// 対象ディレクトリのコントローラーを取得
			final ExternalController CONTROLLER
				= ExternalController.getInstance(dir);

			// コントロールコマンドを発行
			CONTROLLER.entry((String)object);

			// Runs where the broadcast is delivered and creates the group in that service's own
			// ExternalController; the payload must be the group id as a String.
			return null;
		}
	}

	/**
	 * External-Directoryの削除コマンドをブロードキャストするためのイベントリスナです.
	 */
	private static class ExternalDirectoryDestroyer
		implements ServiceBroadcastActionListener, Serializable {

		/* ServiceBroadcastActionListener#getServiceId() */
		public String getServiceId() { return SERVICE_ID; }

		/** サービスIDです. */
		private static final String SERVICE_ID = "server.service.external";

		/** コンストラクタ */
		protected ExternalDirectoryDestroyer(Object dir){ this.dir = dir; }

		/** 対象ディレクトリ名 */
		private Object dir;

		/* ServiceBroadcastActionListener#action(Object) */
		public Object action(Object object){
			// 対象ディレクトリのコントローラーを取得
			final ExternalController CONTROLLER
				= ExternalController.getInstance(dir);

			// コントロールコマンドを発行
			CONTROLLER.destory((String)object);

			// Mirrors the creator but destroys the group; the result of destory is discarded.
			return null;
		}
	}
}
