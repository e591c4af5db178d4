/*
 * Reads a REF column and returns the structured value it points to, or null when the column is SQL
 * NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのRef型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultRefAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * Ref型のデータを取得する<br>
	 * 
	 *Ref型のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{

		Ref tmp = rs.getRef(num) ;
		// Ref.getObject dereferences the reference and maps the target through the connection's
		// type map.
		if(tmp!=null) return tmp.getObject() ;
		return null;
	}
}
