package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * <p>
 * 
 * 結果セットの変換ロジック実装
 *
 *
 */
public interface ResultHandler{

	/**
	 * 結果セットをAccessor のListに変換
	 * @param rs 結果セット
	 * @return Accessor のList
	 * @exception SQLException SQLの取得失敗
	 */
	public List getResult(ResultSet rs) throws SQLException;
}
