package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Node;

/**
 * 各種DBのデータをファイル、加算情報から取得するインターフェースクラス<br>
 */
public interface DBResultAdapter {

	/**
	 * @throws SQLException
	 */
	public void init(Node node) throws SQLException ;
	/**
	 * 各種DBのデータを取得するメソッド<br>
	 *
	 * @throws SQLException
	 */
	public Object getValue(ResultSet rs, int num) throws SQLException ;

}
