/*
 * Pages results for PostgreSQL by appending limit and offset clauses to the given SQL, without
 * rewriting the SQL itself.
 */
package jp.co.eldeto.system.workflow.engine.database.dialect;

/**
 * postgre用のSQL方言に関する設定クラス
 * <ul>
 * <li>select文の結果の絞り込み方法をpostgre用に変換する</li>
 * </ul>
 * 
 */
public class PostgreDialect extends DefaultDialect {

	@Override
	public String convertLimitSql(String sql, int start, int length) {
		// Start 20 and length 10 give "... limit 10 offset 20"; a zero or negative value adds no
		// clause.
		StringBuilder buf = new StringBuilder();
		
		buf.append(sql);
		
		//LIMIT 句を追加。
		//LIMIT 0 を指定すると結果はない。
		if(0 < length){
			buf.append(" limit ").append(length);
		}
		
		//startで指定されている分だけずらして開始する。
		if(0 < start){
			buf.append(" offset ").append(start);
		}
		
		return buf.toString();
	}

}
