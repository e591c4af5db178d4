package jp.co.eldeto.system.workflow.engine.database.dialect;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;

/**
 * SQL方言に関する設定 デフォルトクラス
 * 
 */
public class DefaultDialect implements IDialect {
	
	/** SQLエスケープ 文字 */
	public static final String SQL_ESCAPE = "#";
	/** SQLエスケープ 対象文字 */
	private static final String SQL_ESCAPE_TARGET_PER = "%";
	/** SQLエスケープ 対象文字_全角 */
	private static final String SQL_ESCAPE_TARGET_PER_L = "％";
	/** SQLエスケープ 対象文字 */
	private static final String SQL_ESCAPE_TARGET_UB = "_";
	/** SQLエスケープ 対象文字_全角 */
	private static final String SQL_ESCAPE_TARGET_UB_L = "＿";
	
	
	/**
	 * The base dialect returns the SQL as it is, so start and length have no effect here and
	 * paging is left to the caller.
	 */
	@Override
	public String convertLimitSql(String sql, int start, int length) throws WorkflowDAOException {
		//select文の結果を絞る処理をRDBに合わせて変換を行う。
		return sql;
	}

	/**
	 * 行番号を返却する関数名を返却する。
	 * @return 行番号取得関数名
	 */
	public String getRowNumberFunctionName(){
		// An empty name marks a database with no row-number function; convertLimitSqlByRowNumber
		// rejects it.
		return "";
	}
	
	/**
	 * LIMIT offset length のSQLを組み立てる。
	 * @param sql
	 * @param offset
	 * @param limit
	 * @return ROWNUMBERを使用したSQL。
	 * @throws WorkflowDAOException レコード絞り込み方法が不適切な場合に発生
	 */
	protected String convertLimitSqlByRowNumber(String sql,int offset,int limit) throws WorkflowDAOException{
		// Builds select * from ( select temp_.*, fn over(order by ...) as rownumber_ from ( inner
		// ) as temp_ ) as temp2_ where rownumber_ >= offset+1 [and rownumber_ <= offset+limit]
		// order by rownumber_.
		// For example, offset 20 and limit 10 keep rows 21 to 30.
		StringBuilder buf = new StringBuilder();
		
		String lowerSql = sql.toLowerCase();
		// Only the first "select" counts; any text before it, such as a WITH clause, is copied
		// ahead of the wrapper unchanged.
		int startOfSelect = lowerSql.indexOf( "select" );
		
		buf.append(sql.substring(0,startOfSelect));
		buf.append("select * from ( select temp_.*, ");
		
		//有効なエンジンタイプではないので例外を返却
		if("".equals(getRowNumberFunctionName())){
			throw new WorkflowDAOException("IMW.SRV.ERR.0201");
		}
		buf.append(getRowNumberFunctionName()).append(" over(");
		
		// The last "order by" is taken as the outer ordering, and everything after it moves into
		// over(...). An ORDER BY at position 0 or missing is rejected below.
		int orderByIndex = lowerSql.lastIndexOf("order by");

		if(0 < orderByIndex){
			String orderBy = sql.substring(orderByIndex);
			buf.append(convertOrderBy(orderBy));
			
			// The ORDER BY is removed from the inner query, together with trailing spaces, because
			// the ordering is now applied through the row-number window.
			sql = cutLastStr(sql.substring(0,orderByIndex)," ");
			
			buf.append(") as rownumber_ from ( ");
			buf.append(sql.substring(startOfSelect));
			buf.append(" ) as temp_");

		}else{
			throw new WorkflowDAOException("IMW.SRV.ERR.0202");
		}
		buf.append(" ) as temp2_ where rownumber_ >= ");
		buf.append(offset + 1);
		
		// A limit of 0 or less drops the upper bound and returns every row after the offset.
		if(0 < limit){
			buf.append(" and rownumber_ <= ");
			buf.append(offset + limit);
		}
		buf.append(" order by rownumber_");
		
		return buf.toString();
	}
	
	/**
	 * 引数で渡された文字を文字列の末尾から削除して、文字列を返却する。
	 * @param str 操作対象の文字列
	 * @param target 削除対象となる文字列
	 * @return 末尾の文字列を削除した結果
	 */
	private String cutLastStr(String str,String target){
		//末尾に指定文字列があったら除外する。
		if(str.endsWith(target)){
			str = str.substring(0,str.lastIndexOf(target));
		}
		//連続して指定された文字列が登録されていた場合を考慮
		if(str.endsWith(target)){
			str = cutLastStr(str,target);
		}
		
		return str;
	}
	
	/**
	 * OrderBy句の列名にテーブル修飾子が付与されているものを
	 * 変換する。
	 * @param orderBy 変換前order by句
	 * @return 変換後order by句
	 * @throws WorkflowDAOException 対象SQL不正時に発生
	 */
	private String convertOrderBy(String orderBy) throws WorkflowDAOException{
		
		StringBuilder sb2 = new StringBuilder();
		sb2.append("order by ");
		
		// Assumes the clause starts with "order by" in exactly that form. Columns are split on
		// every comma, so expressions that contain commas are split as well.
		String orderbyAfter = orderBy.substring("order by".length(),orderBy.length()).trim();
		
		String[] all = orderbyAfter.split(",");
		
		for(String name : all){
			//.を区切り文字列としてsplitする。
			String[] column = name.trim().split("\\.");
			//テーブル修飾付き
			if(column.length == 2){
				sb2.append("temp_.").append(column[1]);
			}else{
				sb2.append(name);
			}
			sb2.append(", ");
		}
		
		return cutLastStr(sb2.toString(),", ");
	}
	@Override
	public String getLikeSearchStr() throws WorkflowDAOException {
		// The bound value must already have the characters from getStrEscapeList escaped with
		// SQL_ESCAPE, because the pattern declares ESCAPE '#'.
		return "LIKE '%' || ? || '%' ESCAPE '" + SQL_ESCAPE + "'";
	}
	
	@Override
	public String getPrefixLikeSearchStr() throws WorkflowDAOException {
		return  "LIKE ? || '%' ESCAPE '" + SQL_ESCAPE + "'";
	}

	
	@Override
	public String getTimeStampDataType() throws WorkflowDAOException {
		return "TIMESTAMP";
	}

	@Override
	public List<String> getStrEscapeList() {
		// A new mutable list is returned on each call, so subclasses can append to it. SQL_ESCAPE
		// comes first, so the escape character itself is escaped.
		List<String> escapeList = new ArrayList<String>();
		escapeList.add(SQL_ESCAPE);
		escapeList.add(SQL_ESCAPE_TARGET_PER);
		escapeList.add(SQL_ESCAPE_TARGET_PER_L);
		escapeList.add(SQL_ESCAPE_TARGET_UB);
		escapeList.add(SQL_ESCAPE_TARGET_UB_L);
		return escapeList;
	}

}
