/*
 * Lets several services share one named group of key-value items under a directory, with each
 * change applied locally and broadcast to the others. The put, get, subMap, remove and keyList
 * methods each build a CarrierPigeon with a command code and hand it to execute. The action method
 * serves those codes against the ExternalController for the parent directory and holds that
 * controller's lock for the whole request. Values travel as byte arrays made by
 * SaveBox.toByteArray and read back with SaveBox.toObject. Write commands are replayed on other
 * services by ExternalMemoryModifyer, which repeats the change without broadcasting it again.
 */
package jp.co.eldeto.foundation.service.client.information;

import java.io.IOException;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.bin.server.core.ServiceProfile;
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
 * 複数サービス間でのメモリ共有・同期を提供するクラスです.
 *
 * <p>
 * ディレクトリ名とファイル名を与えることで一元管理されたメモリにアクセスすることができます。<br>
 * 変更はネットワーク上の各サービスへブロードキャストされます。</p>
 *
 * <p>
 * 格納する値はシリアライズ可能なオブジェクトである必要があります。</p>
 */
public class ExternalMemory extends NetworkAgent
	implements Serializable, TreasureFile {

	/** サービスIDです。 */
	private static final String SERVICE_ID = "server.service.external";

	/**
	 * コンストラクタ
	 *
	 * 	ディレクトリ名と識別子を直接指定してメモリファイルを作成します。
	 *
	 * @param parent 対象ディレクトリを指定してください.
	 * @param id 対象メモリファイルを指定してください.
	 * @exception NullPointerException ディレクトリ名または識別子がnullの場合
	 */
	protected ExternalMemory(String parent, String id) throws NullPointerException {
		// Both names are required: parent selects the ExternalController and id selects the group
		// inside it, and every request relies on both.
		if(parent == null) throw new NullPointerException("parent is null");
		if(id == null) throw new NullPointerException("id is null");

		this.parent = parent;
		this.id = id;
	}

	/**
	 * コンストラクタ
	 *
	 * 	親ディレクトリより作成します。
	 *
	 * @param parent 対象ディレクトリを指定してください.
	 * @param id 対象メモリファイルを指定してください.
	 * @throws NullPointerException 識別子がnullの場合
	 * @see ExternalDirectory
	 */
	protected ExternalMemory(ExternalDirectory parent, String id)
		throws NullPointerException {

		// Takes the name from the directory object; a null parent fails here with a
		// NullPointerException before the checks in the other constructor run.
		this(parent.getName(), id);
	}

	/* NetworkAgent#connection() */
	protected SocketConnection connection() throws IOException {
		// 指定されたサービス名の設定情報を取得
		final ServerNetworkDistributor NW = ServerNetworkDistributor.instance();
		// As in ExternalDirectory, an inactive service ends in IllegalStateException instead of a
		// connection.
		if(!NW.isActive(SERVICE_ID)){
			// サービスが存在しない場合は、装飾してエラーに
			ServiceProfile profile = new ServiceProfile(SERVICE_ID);
			throw new IllegalStateException(profile.getName() + " not found.");
		}

		// サービスが存在する場合は、接続済みを取得
		return NW.getServiceConnector(SERVICE_ID).connection();
	}

	/** 対象ディレクトリ名 */
	private String parent;

	/** 対象メモリファイル識別子 */
	private String id;

	/* TreasureFile#getName() */
	public String getName(){ return id; }

	/* TreasureFile#put(String, Object) */
	public Object put(String id, Object object)
		throws IOException, ClassNotFoundException, OptionalDataException {

		// A null value means delete, so put(k, null) sends command 65 and returns the removed
		// value. In this method, id is the item key parameter and shadows the group id field; the
		// group is taken from the field when action runs.
		if(object != null){
			// 単一データ設定
			CarrierPigeon pigeon = new CarrierPigeon(17);
			pigeon.put("id", id); pigeon.put("data", SaveBox.toByteArray(object));
			// The reply is the value the group held for that key before, still in byte form, and
			// toObject decodes it.
			byte[] body = (byte[])execute(pigeon);
			return SaveBox.toObject(body);
		} else {
			return remove(id);	// 値が無いので取り除く
		}
	}

	/* TreasureFile#putAll(Map) */
	public void putAll(Map list) throws IOException {
		// A null or empty map sends nothing; otherwise the whole map is wrapped in one SaveBox and
		// sent with command 18.
		if(list == null || list.isEmpty()) return;

		// グループ全データ上書き
		CarrierPigeon pigeon =
			new CarrierPigeon(18, new SaveBox(list));
		execute(pigeon);
	}

	/* TreasureFile#get(String) */
	public Object get(String id) throws IOException, ClassNotFoundException {
		// 単一データ取得
		CarrierPigeon pigeon = new CarrierPigeon(33, id);
		// The pigeon value is the item key; action looks it up in the group named by the id field.
		byte[] body = (byte[])execute(pigeon);
		return SaveBox.toObject(body);
	}

	/* TreasureFile#subMap(String[]) */
	@SuppressWarnings("unchecked")
	public Map subMap(String[] idarray) throws IOException, ClassNotFoundException {
		if(idarray == null){
			throw new NullPointerException("keys is null.");
		}

		// 複合データ取得
		CarrierPigeon pigeon = new CarrierPigeon(35, idarray);
		// A null array is rejected before anything is sent; keys absent from the group are left
		// out of the result.
		return ((SaveBox)execute(pigeon)).substantiation();
	}

	/* TreasureFile#entryMap() */
	@SuppressWarnings("unchecked")
	public Map entryMap()
		throws IOException, ClassNotFoundException {

		// グループ全データ取得
		CarrierPigeon pigeon = new CarrierPigeon(34, id);
		SaveBox entirety = (SaveBox)execute(pigeon);
		// The action method answers with a clone of the group, or null when the group does not
		// exist, and that null is passed through.
		return (entirety != null) ? entirety.substantiation() : null;
	}

	/* TreasureFile#clear() */
	public void clear() throws IOException {
		// グループ全データ除去
		CarrierPigeon pigeon = new CarrierPigeon(66);
		// No key is needed, because command 66 empties the group named by the id field.
		execute(pigeon);
	}

	/* TreasureFile#remove(String) */
	public Object remove(String id) throws IOException, ClassNotFoundException {
		// 単一データ除去
		CarrierPigeon pigeon = new CarrierPigeon(65, id);
		byte[] body = (byte[])execute(pigeon);
		return SaveBox.toObject(body);
	}

	/* TreasureFile#keyList() */
	@SuppressWarnings("unchecked")
	public List keyList() throws IOException, ClassNotFoundException {
		// データキー一覧取得
		CarrierPigeon pigeon = new CarrierPigeon(36);
		// The list is a copy of the group's key set, taken inside action.
		return (List)execute(pigeon);
	}

	/* NetworkAgent#action(Object) */
	public Object action(Object incoming){
		final CarrierPigeon pigeon = (CarrierPigeon)incoming;
		final int SYSTEM_COMMAND = pigeon.getCommand();

		// 対象ディレクトリを取得
		final ExternalController CONTROLLER
			= ExternalController.getInstance(parent);

		// コントローラーにアクセス
		synchronized(CONTROLLER){
			// 更新の場合
			if((SYSTEM_COMMAND & 0x10) > 0){
				// Bit 0x10 marks the write commands: 17 & 0x10 and 18 & 0x10 both give 16, while
				// 33 to 36, 65 and 66 give 0 and fall through to the lookup below.
				try {
					// 拡張コントローラーに「マニプレーション」を通達
					// Broadcast for manipulation
					if(SYSTEM_COMMAND == 17){
						try {
							ServiceBroadcaster.entry(
								new ExternalMemoryModifyer(parent, id),
								(Object)pigeon
							);
						} catch(Throwable ex){
							Report.error.write("External-Memory synchronizing error[SET_ITEM]: " + ex.getMessage(), ex);
						} finally {
							// Whatever happens to the broadcast, the item is stored through
							// CONTROLLER.entry(id) and the earlier value is returned; the outer
							// finally then runs update.
							return CONTROLLER.entry(id).put(pigeon.get("id"), pigeon.get("data"));
						}
					}

					// Broadcast for entirety update
					if(SYSTEM_COMMAND == 18){
						try {
							ServiceBroadcaster.entry(
								new ExternalMemoryModifyer(parent, id),
								(Object)pigeon
							);
						} catch(Throwable ex){
							Report.error.write("External-Memory synchronizing error[SET_ENTIRETY]: " + ex.getMessage(), ex);
						} finally {
							// The SaveBox carried in the pigeon is applied with putAll, and null
							// is returned.
							CONTROLLER.entry(id).putAll((SaveBox)pigeon.getValue()); return null;
						}
					}
				} finally {
					// The update call runs after each write command, including when the broadcast
					// failed.
					ExternalController.update();
				}
			}

			// 指定された識別子のデータを取得
			SaveBox entirety = CONTROLLER.get(id);
			// Reads and removals on a group that does not exist return null and broadcast nothing.
			if(entirety == null) return null;

			// コマンドポスト
			switch(SYSTEM_COMMAND){

				// 単一データ取得
				case 33:
					return entirety.get(pigeon.getValue());

				// グループ全データ取得
				case 34:
					// クローン作成・返却
					return entirety.clone();

				// 複合データ取得
				case 35:

					// 格納領域作成
					SaveBox map = new SaveBox();

					// スコープで範囲限定
					String[] exists = (String[])pigeon.getValue();

					// 存在するキーのデータを格納
					for(int ptr = exists.length - 1 ; ptr >= 0; ptr--){
						// Keys are walked from the end of the array and only those present are
						// copied, so asking for a and b when only b exists returns a map holding b
						// alone.
						if(entirety.containsKey(exists[ptr])){
							map.put(exists[ptr], entirety.get(exists[ptr]));
						}
					}

					return map;

				// データキー一覧取得
				case 36:
					while(true){
						try {
							// Copying the key set can throw ConcurrentModificationException if the
							// group changes during the copy; the loop retries until one copy
							// completes.
							return new ArrayList(entirety.keySet());
						} catch(ConcurrentModificationException ex){
							continue;
						}
					}

				// 単一データ除去
				case 65:
					// 拡張コントローラーに「マニプレーション」を通達
					try {
						// The removal is broadcast first and any failure is only logged; then the
						// key is removed locally and its old value returned, with update run
						// afterward.
						ServiceBroadcaster.entry(
							new ExternalMemoryModifyer(parent, id),
							(Object)pigeon);
					} catch(Throwable ex){
						Report.error.write("External-Memory synchronizing error[REMOVE_ITEM]: " + ex.getMessage(), ex);
					} finally {
						try {
							return entirety.remove(pigeon.getValue());
						} finally {
							ExternalController.update();
						}
					}

				// グループ全データ除去
				case 66:
					// 拡張コントローラーに「マニプレーション」を通達
					try {
						ServiceBroadcaster.entry(
							new ExternalMemoryModifyer(parent, id),
							(Object)pigeon
						);
					} catch(Throwable ex){
						Report.error.write("External-Memory synchronizing error[REMOVE_ENTIRETY]: " + ex.getMessage(), ex);
					} finally {
						try {
							// Clearing empties the existing group object in place; update follows,
							// as for the other writes.
							entirety.clear(); return null;
						} finally {
							ExternalController.update();
						}
					}

			}
		}

		// Reached when the group exists but the command is none of those handled above.
		throw new IllegalArgumentException();
	}

	/**
	 * メモリファイルの事象をブロードキャストするイベントリスナーです.
	 */
	private static class ExternalMemoryModifyer
		implements ServiceBroadcastActionListener, Serializable {

		/* ServiceBroadcastActionListener#getServiceId() */
		public String getServiceId() { return SERVICE_ID; }

		/** サービスIDです. */
		private static final String SERVICE_ID = "server.service.external";

		/** コンストラクタ */
		protected ExternalMemoryModifyer(String dir, String grp){
			this.dir = dir; this.grp = grp;
		}

		/** 対象ディレクトリ名 */
		private String dir;

		/** 対象メモリ識別子 */
		private String grp;

		/* ServiceBroadcastActionListener#action(Object) */
		public Object action(Object incoming){
			// Runs on the receiving service and repeats the change on that service's own
			// controller without broadcasting again.
			final CarrierPigeon pigeon = (CarrierPigeon)incoming;
			final int SYSTEM_COMMAND = pigeon.getCommand();

			// 対象ディレクトリを取得
			final ExternalController CONTROLLER
				= ExternalController.getInstance(dir);

			// マニプレーション
			if((SYSTEM_COMMAND & 0x10) > 0){
				if(SYSTEM_COMMAND == 17){
					// Stores the same bytes under the same key that the sending service stored.
					CONTROLLER.entry(grp).put(pigeon.get("id"), pigeon.get("data"));
				} else if(SYSTEM_COMMAND == 18){
					CONTROLLER.entry(grp).putAll((SaveBox)pigeon.getValue());
				}
			} else {
				// 指定された識別子のデータを取得
				SaveBox entirety = CONTROLLER.get(grp);
				// A removal for a group this service does not hold is ignored.
				if(entirety != null)
				switch(SYSTEM_COMMAND){

					// 単一データ除去
					case 65:
						entirety.remove(pigeon.getValue());
						break;

					// グループ全データ除去
					case 66:
						entirety.clear();
						break;

				}
			}

			return null;
		}
	}
}
