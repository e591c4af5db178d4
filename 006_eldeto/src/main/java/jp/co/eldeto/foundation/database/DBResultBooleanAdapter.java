/*
 * Reads a BOOLEAN or BIT column and returns a Boolean, or null when the column is SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.database.DatabaseLog;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのBoolean型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultBooleanAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node) throws SQLException{}

	/**
	 * Boolean型のデータを取得する<br>
	 * 
	 *Boolean型のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{

		boolean tmp = rs.getBoolean(num) ;
        try{
            // getBoolean returns false for SQL NULL, so wasNull is what separates NULL from a
            // stored false.
            if(rs.wasNull())return null;
            return new Boolean(tmp);
        }catch(Exception e){
            // An unexpected failure is logged and turned into null instead of being thrown to the
            // caller.
            DatabaseLog.logMessage(e);
            return null;
        }
	}
}
