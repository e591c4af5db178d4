/*
 * Represents one file in the persistent object store: a keyed map of saved objects identified by a
 * directory name and a file id. Each public method packs a numeric command and its arguments into
 * a CarrierPigeon and passes it to execute. action matches the same command numbers. It loads the
 * file's SaveBox from TreasureController, reads or changes it, and writes the box back for
 * commands that modify it. Values travel as byte arrays: put serializes with SaveBox.toByteArray,
 * and get, put and remove deserialize the returned bytes with SaveBox.toObject.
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
import jp.co.eldeto.foundation.service.client.information.core.SaveBox;
import jp.co.eldeto.foundation.service.client.information.core.TreasureController;
import jp.co.eldeto.foundation.service.client.information.core.TreasurePath4Directory;
import jp.co.eldeto.foundation.service.client.information.core.TreasurePath4File;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.common.communication.CarrierPigeon;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * <p>
 * このクラスは永続オブジェクトスコープ上に存在する一つのファイルを表しています。
 * </p>
 */
public class PermanentFile extends NetworkAgent implements Serializable, TreasureFile {

	private static final String SERVICE_ID = "server.service.datastore";

	/**
	 * データベース上のキー
	 */
	private String parent, id;

	/**
	 * コンストラクタです。
	 *
	 * @param parent データベース上のキー（ディレクトリ名）
	 * @param id データベース上のキー（ファイルID）
	 */
	protected PermanentFile(String parent, String id) throws NullPointerException {
		// parent is checked before id, so if both are null the message names parent.
		if (parent != null) {
			if (id != null) {
				this.parent = parent;
				this.id = id;
			} else {
				throw new NullPointerException("id is null");
			}
		} else {
			throw new NullPointerException("parent is null");
		}
	}

	/**
	 * コンストラクタです。
	 *
	 * @param parent 親ディレクトリ
	 * @param id データベース上のキー（ファイルID）
	 */
	protected PermanentFile(PermanentDirectory parent, String id) throws NullPointerException {
		this(parent.getName(), id);
	}

	/**
	 * サービスへのTCP接続を取得します。<br>
	 * このメソッドを実装することにより、プロトコルを意識することなく通信を行うことが出来ます。
	 * @return TCP接続
     * @throws IOException TCP接続に失敗した場合
	 */
	protected SocketConnection connection() throws IOException {
		ServerNetworkDistributor par = ServerNetworkDistributor.instance();
		if (par.isActive(SERVICE_ID)){
			return par.getServiceConnector(SERVICE_ID).connection();
		}
		throw new IllegalStateException(new ServiceProfile(SERVICE_ID).getName() + " not found.");
	}

	public String getParentName() {
		return this.parent;
	}

	public String getName() {
		return this.id;
	}

	/**
	 * 指定キーの保存データを保存します。<br>
	 * 既存オブジェクトを上書き、無い場合は新規作成、nullの場合既存オブジェクトの削除を行います。
	 * @param key データIDのキー（short name）
	 * @param obj データ（java object）
	 * @return 保存データ
     * @throws IOException TCP接続に失敗した場合
     * @throws ClassNotFoundException 例外が発生した場合
     * @throws OptionalDataException シリアライズされたオブジェクトからデータを読み込む時の例外
	 */
	public Object put(String key, Object obj) throws IOException, ClassNotFoundException, OptionalDataException {
		// A null value is not stored; it turns the call into remove(key).
		if (obj != null) {
			CarrierPigeon arg = new CarrierPigeon(17);
			arg.put("id", key);
			arg.put("data", SaveBox.toByteArray(obj));
			// Command 17 sends the key under "id" and the serialized value under "data". The bytes
			// that SaveBox.put returns on the service side are turned back into an object here.
			obj = SaveBox.toObject((byte[])execute(arg));

			return obj;
		} else {
			return remove(key);
		}
	}

	/**
	 * 既存のMapに含まれる保存データをすべて保存オブジェクトとして保存します。
	 * @param map 保存するMap
     * @throws IOException TCP接続に失敗した場合
	 */
	public void putAll(Map map) throws IOException {
		// A null or empty map sends no request at all.
		if ((map != null) && !map.isEmpty()) {
			CarrierPigeon arg = new CarrierPigeon(18, new SaveBox(map));
			execute(arg);
		}
	}

	/**
	 * 指定キーの保存データを取得します。<br>
	 * @return 保存データ
     * @throws IOException TCP接続に失敗した場合
     * @throws ClassNotFoundException 例外が発生した場合
	 */
	public Object get(String key) throws IOException, ClassNotFoundException {
		CarrierPigeon arg = new CarrierPigeon(33, key);
		return SaveBox.toObject((byte[])execute(arg));
	}

	/**
	 * 既存のKeyListを参照し指定したキーのデータが存在する場合はMap に詰めて取得します。<br>
	 * 指定したキーの情報を取得したい場合とすべての情報を取得したい場合でget(key)やMap を使い分けてけるようにします。<br>
	 * @param keys
	 * @return 保存されているKeyListのMap
	 */
	public Map subMap(String[] keys) throws IOException, ClassNotFoundException {
		if (keys != null) {
			// Command 35 returns only the keys that exist in the file, so missing keys are simply
			// absent from the resulting Map.
			CarrierPigeon arg = new CarrierPigeon(35, keys);
			return ((SaveBox)execute(arg)).substantiation();
		} else {
			throw new NullPointerException("keys is null.");
		}
	}

	/**
	 * このオブジェクトIDの保存データを取得します。
	 * @return 保存されているMap
	 */
	public Map entryMap() throws IOException, ClassNotFoundException {
		// For command 34, action ignores the value and uses this file's own id, returning a clone
		// of the whole SaveBox.
		CarrierPigeon arg = new CarrierPigeon(34, this.id);

		return ((SaveBox)execute(arg)).substantiation();
	}

	/**
	 * このオブジェクトIDの保存データを削除します。
	 */
	public void clear() throws IOException {
		// Command 66 replaces the contents with a new empty SaveBox, and only when there is
		// something to clear.
		CarrierPigeon arg = new CarrierPigeon(66);
		execute(arg);
	}

	/**
	 * 指定キーの保存データを削除します。
	 * @return 削除された保存データ
     * @throws IOException TCP接続に失敗した場合
     * @throws ClassNotFoundException 例外が発生した場合
	 */
	public Object remove(String key) throws IOException, ClassNotFoundException {
		CarrierPigeon arg = new CarrierPigeon(65, key);
		return SaveBox.toObject((byte[])execute(arg));
	}

	/**
	 * このオブジェクトファイルを移動します。
     * @throws IOException TCP接続に失敗した場合
	 */
	public boolean move(String new_id) throws IOException {
		CarrierPigeon arg = new CarrierPigeon(130, new_id);
		// Command 130 reports false when TreasureController.move throws an IOException.
		return (Boolean)execute(arg);
	}

	/**
	 * このオブジェクトファイルのキーリストを取得します。
     * @throws IOException TCP接続に失敗した場合
     * @throws ClassNotFoundException 例外が発生した場合
	 */
	public List keyList() throws IOException, ClassNotFoundException {
		CarrierPigeon arg = new CarrierPigeon(36);
		return (List)execute(arg);
	}

	public Object action(final Object argV) {
		CarrierPigeon param = (CarrierPigeon)argV;
		final int order = param.getCommand();
		// The path is rebuilt from the parent name and id on every call, and the SaveBox is loaded
		// before the command is examined, even for read-only commands.
		final TreasurePath4Directory treasureDir = TreasurePath4Directory.getInstance(getParentName());
		final TreasurePath4File pathKey = treasureDir.getFilePath(this.id);
		try {
			final SaveBox entirety = TreasureController.get(pathKey);

			switch (order) {
				case 33 :
					return entirety.get(param.getValue());
				case 17 :
					try {
						// The finally writes the box back even if put throws.
						return entirety.put(param.get("id"), param.get("data"));
					} finally {
						TreasureController.put(pathKey, entirety);
					}
				case 35 : {
					SaveBox map = new SaveBox();
					String[] keys = (String[])param.getValue();
					// Walks the keys from last to first and copies only those present. The result
					// is a new SaveBox, so later changes to the file do not affect it.
					for (int idx = keys.length - 1; idx >= 0; idx--) {
						if (entirety.containsKey(keys[idx])) {
							map.put(keys[idx], entirety.get(keys[idx]));
						}
					}
					return map;
				}
				case 34 :
					return entirety.clone();
				case 65 :
					try {
						return entirety.remove(param.getValue());
					} finally {
						TreasureController.put(pathKey, entirety);
					}
				case 66 : {
					if(!entirety.isEmpty()){
						TreasureController.put(pathKey, new SaveBox());
					}
					return null;
				}
				case 36 : {
					// Copying the key set can throw ConcurrentModificationException while another
					// thread changes the box. The copy is retried until it succeeds.
					while (true) {
						try {
							return new ArrayList(entirety.keySet());
						} catch (ConcurrentModificationException cme) {
						}
					}
				}
				case 18 :
					// The incoming SaveBox is merged into the existing data, so keys not in it
					// keep their values.
					entirety.putAll((SaveBox)param.getValue());
					TreasureController.put(pathKey, entirety);
					return null;
				case 130 :
					try {
						return new Boolean(TreasureController.move(pathKey, treasureDir.getFilePath((String)param.getValue())));
					} catch (IOException ioe) {
						return Boolean.FALSE;
					}
			}
		} catch (IOException ioe) {
			// An IOException while loading or saving is rethrown unchecked, carrying only its
			// class name and message.
			throw new RuntimeException(ioe.getClass().getName() + ": " + ioe.getMessage());
		}

		// Reached only for command numbers that no case handles.
		throw new IllegalArgumentException();
	}
}
