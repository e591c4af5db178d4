/*
 * Returns a column through the driver's default Java mapping, with no conversion to Double or date
 * objects.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのObject型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultObjectAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * Object型のデータを取得する<br>
	 * 
	 *Object型のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException {
		// The driver decides the returned class, and SQL NULL comes back as null.
		return rs.getObject(num);
	}
}
