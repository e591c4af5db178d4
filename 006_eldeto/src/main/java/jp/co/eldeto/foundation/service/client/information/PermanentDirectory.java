/*
 * Gives access to a named directory in a persistent object store, and hands out PermanentFile
 * objects for the files in it. getInstance keeps one instance per directory name in a small pool,
 * and getFile caches one PermanentFile per id. entries, entry and destroy each send a
 * CarrierPigeon with a numeric command through execute. action decodes that command: it lists,
 * creates or removes the file's saved data through TreasureController, using paths resolved by
 * TreasurePath4Directory.
 */
package jp.co.eldeto.foundation.service.client.information;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.service.client.information.core.SaveBox;
import jp.co.eldeto.foundation.service.client.information.core.TreasureController;
import jp.co.eldeto.foundation.service.client.information.core.TreasurePath4Directory;
import jp.co.eldeto.foundation.service.client.information.core.TreasurePath4File;
import jp.co.eldeto.foundation.utility.FixedSizeMap;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.communication.CarrierPigeon;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * <p>
 * "永続オブジェクトデータベース"へのアクセスを制御するクラスです。 <br>
 * getInstanceメソッドでディレクトリ名単位で独立したデータベースにアクセス可能な、PermanentDirectoryのインスタンスが得られます。
 * </p>
 * 
 * @see java.util.Map
 */
public class PermanentDirectory extends NetworkAgent implements Serializable, TreasureDirectory {

	private static final String SERVICE_ID = "server.service.datastore";

	/**
	 * PermanentDirectoryプール
	 */
	private static Map POOL = new FixedSizeMap(8);

	/**
	 * 一つのディレクトリ名に対してPermanentDirectoryのインスタンスを一つ取得可能です。
	 * @return データベースにアクセスするPermanentDirectoryのインスタンス
	 */
	public synchronized static PermanentDirectory getInstance(String dir) {
		PermanentDirectory pd = (PermanentDirectory)POOL.get(dir);
		if (pd == null) {
			POOL.put(dir, pd = new PermanentDirectory(dir));
		}

		return pd;
	}

	/**
	 * 子要素プール
	 */
	private transient Map CHILDREN = new FixedSizeMap(16);

	/**
	 * ディレクトリ名
	 */
	private String dir;

	/**
	 * 指定のディレクトリ名でインスタンスを生成します。
	 */
	protected PermanentDirectory(String dir) throws NullPointerException {
		if (dir != null) {
			this.dir = dir;
		} else {
			throw new NullPointerException("dir is null");
		}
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

	public String getName() {
		return this.dir;
	}

	/**
	 * 永続ファイルを取得します。<br>
	 * 永続ファイルは、単なる仮想ファイルを表すインスタンスなので実在するファイルを必ずしも表すわけではありません。
	 * @return 永続ファイル
	 */
	public TreasureFile getFile(String id) {
		// Returns a handle without contacting the store. Use entry to make sure the file actually
		// exists.
		TreasureFile af = (TreasureFile)CHILDREN.get(id);
		if (af == null) {
			af = new PermanentFile(this, id);
			CHILDREN.put(id, af);
		}

		return af;
	}

	/**
	 * データベースに登録されているすべての永続ファイルのIDリストを取得します。
	 * @return java.util.List 永続ファイルIDリスト
     * @throws IOException TCP接続に失敗した場合
     * @throws ClassNotFoundException 例外が発生した場合
	 */
	public List entries() throws IOException, ClassNotFoundException {
		// Command 40 makes action return entiretyKeys(), the ids of this directory's saved and
		// virtual files.
		CarrierPigeon arg = new CarrierPigeon(40);
		return (List)execute(arg);
	}

	/**
	 * データベースにidで指定名の永続ファイルを登録します。<br>
	 * 既存の永続ファイルが存在しない場合は新たに永続ファイルを生成します。
	 * @return 永続ファイル
	 */
	public TreasureFile entry(String id) throws IOException {
		// Command 18 makes action load the file's SaveBox and write it back only when it is empty,
		// which creates the file if it did not exist. Existing data is left untouched.
		CarrierPigeon arg = new CarrierPigeon(18, id);
		execute(arg);

		return getFile(id);
	}

	/**
	 * データベースに登録されている指定IDの永続ファイルを削除します。
	 * @return java.util.Map 削除された保存データのMap
     * @throws IOException TCP接続に失敗した場合
     * @throws ClassNotFoundException 例外が発生した場合
	 */
	public Map destroy(String id) throws IOException, ClassNotFoundException {
		CarrierPigeon arg = new CarrierPigeon(66, id);
		// Command 66 removes the file through TreasureController, and the removed SaveBox is
		// converted to a Map for the caller.
		return ((SaveBox)execute(arg)).substantiation();
	}

	public Object action(final Object argV) {
		CarrierPigeon param = (CarrierPigeon)argV;
		int order = param.getCommand();
		if (order == 40) {
			return entiretyKeys();
		} else {
			// Every command other than 40 carries the file id as a String value, which is resolved
			// to a file path inside this directory.
			final TreasurePath4File pathKey = TreasurePath4Directory.getInstance(dir).getFilePath((String)param.getValue());
			try {
				switch (order) {
					case 18 : {
						SaveBox entirety = TreasureController.get(pathKey);
						if (entirety.isEmpty()) {
							TreasureController.put(pathKey, entirety);
						}
						return null;
					}
					case 66 : {
						return TreasureController.remove(pathKey);
					}
				}
			} catch (IOException ioe) {
				// An IOException is rethrown unchecked, keeping only its class name and message.
				throw new RuntimeException(ioe.getClass().getName() + ": " + ioe.getMessage());
			}
		}

		// Reached for any command other than 40, 18 or 66.
		throw new IllegalArgumentException();
	}

	private List entiretyKeys() {
		final TreasurePath4Directory treasureDir = TreasurePath4Directory.getInstance(dir);
		File root = treasureDir.getSaveDirectory();
		// listFiles returns null when the save directory does not exist or cannot be read; that
		// case yields only the virtual entries below.
		File[] list = root.listFiles();

		List view = new ArrayList();

		if (list != null) {
			for (int idx = 0; idx < list.length; idx++) {
				if (list[idx].isFile()) {
					try {
						// Only plain files are considered; subdirectories are skipped. A name that
						// does not decode to an id is reported and skipped rather than failing the
						// whole listing.
						String groupId = TreasurePath4File.decodeFName(list[idx].getName());

						if (groupId != null) {
							view.add(groupId);
						} else {
							Report.error.writeDetail(new ReportRecord("The inaccurate file was detected: " + list[idx].getAbsolutePath()));
						}
					} catch (Exception e) {
						Report.error.writeDetail(new ReportRecord("The inaccurate file was detected: " + list[idx].getAbsolutePath()), e);
					}
				}
			}
		}

		// Adds files known only to TreasureController's virtual list whose parent is this
		// directory. It skips ids already found on disk, so each id appears once.
		for (Iterator cursor = TreasureController.getVirtualList().iterator(); cursor.hasNext(); ) {
			final TreasurePath4File treasureFile = (TreasurePath4File)cursor.next();

			if (root.equals(treasureFile.getParentDirectory())) {
				try {
					String idName = treasureFile.getName();

					if (!view.contains(idName)) {
						view.add(idName);
					}
				} catch (Exception e) {
				}
			}
		}

		return view;
	}
}
