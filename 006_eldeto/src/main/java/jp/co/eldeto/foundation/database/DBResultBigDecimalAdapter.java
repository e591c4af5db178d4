/*
 * Reads a DECIMAL or NUMERIC column as BigDecimal and returns it as a boxed Double, like the other
 * numeric adapters, so any precision a double cannot hold is lost.
 */
package jp.co.eldeto.foundation.database;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.database.DatabaseLog;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのBigDecimal型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultBigDecimalAdapter implements DBResultAdapter {

    /**
     * Double型のデータを取得する<br>
     * 
     *BigDecimal型(Double型)のデータを取得したオブジェクト
     */
	public Object getValue( ResultSet rs, int num )throws SQLException{
        BigDecimal tmp = rs.getBigDecimal(num) ;

        try{
            // getBigDecimal already returns null for SQL NULL, so no wasNull call is needed here.
            if(tmp==null) return null;
            // doubleValue rounds to the nearest double, e.g. 0.1000000000000000055 becomes 0.1,
            // and a magnitude beyond double range becomes Infinity instead of throwing.
            return new Double(tmp.doubleValue());
        }catch(Exception e){
            // A conversion failure is logged and treated as a missing value, not passed to the
            // caller.
            DatabaseLog.logMessage(e);
            return null;
        }
	}

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node) throws SQLException{}

}
