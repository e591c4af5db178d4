/*
 * Chooses, once per instance in the constructor, how TIMESTAMP columns are returned, based on a
 * registry flag. When the flag is true the column becomes a date object through
 * DBResultTimestampAdapter; otherwise its text from getString is returned through
 * DBResultStringAdapter. Both init and getValue are forwarded unchanged to the chosen adapter.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.Registry;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのTimestamp型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultImTimestampAdapter implements DBResultAdapter {

	/**
	 * Set in the constructor in both branches, so it is never null by the time init or getValue
	 * runs.
	 */
	private DBResultAdapter adapter = null;
	/*-------------------------------------------------------------------------*/
	/* コンストラクタ                                        */
	/*-------------------------------------------------------------------------*/
	/**
	 * レジストリの設定を読んで、どちらのAdapterクラスにするか
	 * 決めます。
	 */
	public DBResultImTimestampAdapter(){
		Registry reg = Registry.instance();
		// The flag is read at construction only, so a registry change affects only adapters
		// created after it.
		boolean tsInDate =reg.isTrue("intra-mart/platform/service/application/database/data/timestamp-is-date");
		if (tsInDate){
			adapter = new DBResultTimestampAdapter();
		}else{
			adapter = new DBResultStringAdapter();
		}
	}

	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{
		// Forwarded even though both possible delegates have empty init bodies, so the node
		// handling stays with the chosen adapter.
		adapter.init(node);
	}

	public Object getValue( ResultSet rs, int num )throws SQLException{
		// The return type follows the delegate: a date object from the timestamp adapter, or a
		// String from the string adapter.
		return adapter.getValue(rs,num);
	}
}
