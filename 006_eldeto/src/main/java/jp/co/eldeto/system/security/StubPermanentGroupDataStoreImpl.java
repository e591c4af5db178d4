/*
 * Gives each group of one category a map view persisted through TreasureData in a fixed folder.
 * The category names the stored data, and each group is one key inside it. Every method builds a
 * new TreasureData for the folder and category, so the category is the only state held here.
 * getGroup returns a StubPermanentDataStoreImpl bound to the group key, while clear and
 * getGroupSet work directly on that data's keys.
 */
package jp.co.eldeto.system.security;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * 永続化対応版のグループ格納クラス<br>
 * TreasureData より、category を割り当ててグループを格納します。<br>
 * category はアカウント、ロールなどのデータ部分に相当します。<br>
 *
 */
public class StubPermanentGroupDataStoreImpl implements StubGroupDataStore {

	/** データ部分 */
	private String category = null;

	/** TD フォルダ場所 */
	private static String SYSTEM_FOLDER = "system/stub_datas";

	/**
	 * コンストラクタ
	 * @param category データ部分を指定する
	 */
	public StubPermanentGroupDataStoreImpl(String category) {
		super();
		this.category = category;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.security.StubGroupDataStore#getGroup(java.lang.String)
	 */
	public StubDataStore getGroup(String group) {
		//データ部分を取得
		TreasureData treasureData = new TreasureData(SYSTEM_FOLDER, category);
		//操作対象グループを設定してストアを返す
		return new StubPermanentDataStoreImpl(group, treasureData);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.security.StubGroupDataStore#clear()
	 */
	public void clear() {
		try {
			//データ部分を取得
			TreasureData treasureData = new TreasureData(SYSTEM_FOLDER, category);

			//このデータ部分のグループ一覧を得る
			Vector groups = treasureData.keys();
			// Keys are removed one at a time; a failure part way ends the loop and is printed,
			// leaving the remaining groups stored.
			Iterator i = groups.iterator();
			while ( i.hasNext() ) {
				String element = (String)i.next();
				//削除
				treasureData.remove(element);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.security.StubGroupDataStore#getGroupSet()
	 */
	public Set getGroupSet() {
		try {
			//データ部分を取得
			TreasureData treasureData = new TreasureData(SYSTEM_FOLDER, category);
			//このデータ部分のグループ一覧を得る
			Vector groups = treasureData.keys();
			// Returns a copy of the keys, and an empty set when reading them fails.
			return new HashSet(groups);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new HashSet();
	}


}
