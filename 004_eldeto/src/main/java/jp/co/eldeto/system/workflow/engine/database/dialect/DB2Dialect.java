package jp.co.eldeto.system.workflow.engine.database.dialect;

import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;

/**
 * DB2用のSQL方言に関する設定クラス
 * <ul>
 * <li>select文の結果の絞り込み方法をDB2用に変換する</li>
 * </ul>
 * 
 */
public class DB2Dialect extends DefaultDialect {

	/**
	 * A positive start goes through the row-number wrapper, which needs an ORDER BY in the query;
	 * a start of 0 only appends a row cap, so no ordering is required.
	 */
	@Override
	public String convertLimitSql(String sql, int start, int length) throws WorkflowDAOException {
		if(start > 0){
			return super.convertLimitSqlByRowNumber(sql, start, length);
		}else{
			//開始位置が0の場合はLIMITのみのSqlを作成する。
			return convertLengthOnlySql(sql, length);
		}
	}
	
	/**
	 * Without this override the base class throws IMW.SRV.ERR.0201 when building the row-number
	 * wrapper.
	 */
	@Override
	public String getRowNumberFunctionName() {
		return "rownumber()";
	}
	
	/**
	 * LIMIT length のみのSQLを組み立てる。
	 * @param sql
	 * @param length
	 * @return ROWNUMBERがない場合でも使用出来るSQL。
	 */
	private String convertLengthOnlySql(String sql,int length){
		if (length <= 0) {
			return sql;
		}
		
		StringBuilder buf = new StringBuilder( sql.length() + 30 );
		
		buf.append( sql );
		// This is appended only for a positive length, as in the PostgreSQL dialect.
		buf.append( " fetch first " ).append( length ).append( " rows only" );
		
		return buf.toString();
	}

}
