/*
 * Returns a character column as the driver's String value, or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのChar型、String型(固定長)のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultStringAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * 各種DBのChar型、String型(固定長)のデータを取得するメソッド<br>
	 *
	 * @throws SQLException
	 */
	public Object getValue( ResultSet rs, int num ) throws SQLException {
		// No trimming is done, so any padding the driver returns from a fixed-length CHAR column
		// is kept.
		return rs.getString( num ) ;
	}
}
