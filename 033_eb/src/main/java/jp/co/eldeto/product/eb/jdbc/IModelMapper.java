package jp.co.eldeto.product.eb.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * JdbcManagerの検索系メソッドを利用する場合に必要なResultSetからBeanへの値のコピー
 * 処理を定義するinterface
 * 
 * 利用方法）
 * <pre>
 * List<Sample> list = jdbcManager.select(connection, sql, binders, 
 * 		new IModelMapper<Sample>(){
 * 			public List<Sample> createModel(ResultSet rs) throws SQLException {
 * 				List<Sample> res = new ArrayList<Sample>();
 * 				while (rs.next()) {
 * 					Sample smp = new Sample();
 * 					smp.setAAA(rs.getString("AAA"));
 * 					smp.setBBB(rs.getString("BBB"));
 * 					...
 * 					res.add(smp);
 * 				}
 * 				return res;
 * 			}
 * 		});
 * </pre>
 * 
 * @see jp.co.eldeto.product.eb.jdbc.JdbcManager#fetch(Connection, String, Collection, IModelMapper, int, int)
 * @see jp.co.eldeto.product.eb.jdbc.JdbcManager#select(Connection, String, Collection, IModelMapper)
 *
 */
public interface IModelMapper<M> {

	/**
	 * ResultSetからModel（Bean）へのコピー処理を実装します。
	 * 利用方法は{@link IModelMapper}を参照してください。
	 * 
	 * @param rs 検索結果
	 * @return コピー処理後のBeanリスト
	 * @throws SQLException 
	 */
	public List<M> createModel(ResultSet rs) throws SQLException;
}
