/*
 * Adapts the default dialect to SQL Server: TOP when no rows are skipped, row_number() paging
 * otherwise, LIKE patterns joined with +, DATETIME as the timestamp type, and three extra escape
 * entries.
 */
package jp.co.eldeto.system.workflow.engine.database.dialect;

import java.util.List;

import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;

/**
 * SQLServer用のSQL方言に関する設定クラス
 * <ul>
 * <li>select文の結果の絞り込み方法をSQLServer用に変換する</li>
 * </ul>
 * 
 */
public class SQLServerDialect extends DefaultDialect {
	
	/** SQLエスケープ 対象文字 */
	private static final String SQL_ESCAPE_TARGET_LB = "\\[";
	/** SQLエスケープ 対象文字 */
	private static final String SQL_ESCAPE_TARGET_RB = "\\]";
	/** SQLエスケープ 対象文字 */
	private static final String SQL_ESCAPE_TARGET_HAT = "\\^";

	@Override
	public String convertLimitSql(String sql, int start, int length) throws WorkflowDAOException {
		
		// A start above zero uses the inherited row-number query, which needs an order by clause
		// and throws without one; start 20 and length 10 keep rownumber_ 21 to 30.
		if(start > 0){
			return super.convertLimitSqlByRowNumber(sql, start, length);
		}else{
			return convertLengthOnlySql(sql, length);
		}
		
	}
	
	@Override
	public String getRowNumberFunctionName() {
		return "row_number()";
	}
	
	private String convertLengthOnlySql(String sql,int length){
		if (length <= 0) {
			return sql;
		}
		StringBuilder buf = new StringBuilder();
		
		String msLowerSql = sql.toLowerCase();
		int startOfSelect = msLowerSql.indexOf( "select" );
		// 6 is the length of "select"; with " distinct" right after it, 15 moves past both, so
		// "select distinct a from t" with length 5 becomes "select distinct top 5 a from t".
		int endOfSelect = startOfSelect + 6;
		
		// distinct 指定時は distinct の後ろに top を挿入する
		if ( msLowerSql.startsWith( " distinct", endOfSelect ) ) {
			endOfSelect = startOfSelect + 15;
		}

		buf.append(sql.substring(0, endOfSelect));
		// TOP is inserted only for a positive length.
		buf.append(" top ").append( length );
		buf.append( sql.substring( endOfSelect ) );
		
		return buf.toString();
	}
	
	@Override
	public String getLikeSearchStr() throws WorkflowDAOException {
		return "LIKE '%' + ? + '%' ESCAPE '" + SQL_ESCAPE + "'";
	}
	
	@Override
	public String getPrefixLikeSearchStr() throws WorkflowDAOException {
		return "LIKE ? + '%' ESCAPE '" + SQL_ESCAPE + "'";
	}
	
	@Override
	public String getTimeStampDataType() throws WorkflowDAOException {
		return "DATETIME";
	}
	
	@Override
	public List<String> getStrEscapeList() {
		// The parent builds a fresh ArrayList on each call, so these additions change no other
		// caller's list.
		List<String> escapeList = super.getStrEscapeList();
		escapeList.add(SQL_ESCAPE_TARGET_LB);
		escapeList.add(SQL_ESCAPE_TARGET_RB);
		escapeList.add(SQL_ESCAPE_TARGET_HAT);

		return escapeList;
	}

}
