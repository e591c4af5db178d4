/*
 * Gives each distinct table name an alias made of "a" plus a counter, numbered in order of first
 * request, and lists the tables in that same order.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * テーブル別名の連番を管理します。<br>
 * 同一テーブル名に対して一意にテーブル別名を割り当てます。<br>
 * 
 *
 */
public class TableAlias {
	/**
	 * テーブル別名連番保持型。<br>
	 */
	private Map tables = new LinkedHashMap();

	/**
	 * テーブル別名接頭辞。<br>
	 */
	private final String alias = "a";

	/**
	 * テーブル別名接尾辞。<br>
	 */
	private int index = 1;

	/**
	 * コンストラクタ。<br>
	 */
	public TableAlias() {
	}

	/**
	 * 指定したテーブル名とテーブル別名のマッピングを返します。<br>
	 * 無い場合は生成してから返します。<br>
	 * 
	 * @param table テーブル名
	 * @return テーブル別名
	 */
	public String getAlias(String table) {
		// getAlias("T"), getAlias("U"), getAlias("T") return "a1", "a2", "a1".
		if (!tables.containsKey(table)) {
			tables.put(table, alias + Integer.toString(index));
			index++;
		}

		return (String)tables.get(table);
	}

	/**
	 * テーブル名の一覧を返します。<br>
	 * 
	 * @return 取得したテーブル名一覧
	 */
	public List getTables() {
		// Returns a new list, so callers cannot change the stored keys.
		return new ArrayList(tables.keySet());
	}

	/**
	 * テーブル名とテーブル別名を結合した一覧を返します。<br>
	 * 
	 * @return テーブル名とテーブル別名の結合一覧
	 */
	public List getTablesWithAlias() {
		List result = new ArrayList();
		Iterator iterator = getTables().iterator();
		while (iterator.hasNext()) {
			String table = (String)iterator.next();
			// Produces entries such as "T a1".
			result.add(table + " " + tables.get(table));
		}

		return result;
	}

	/**
	 * このオブジェクトを初期状態に戻します。<br>
	 * 計算したテーブル別名を削除します。<br>
	 */
	public void clear() {
		tables.clear();
		// The counter resets together with the map, so the next table after clear gets "a1" again.
		index = 1;
	}
}
