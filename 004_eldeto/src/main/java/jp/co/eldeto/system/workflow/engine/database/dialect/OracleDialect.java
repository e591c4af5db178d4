package jp.co.eldeto.system.workflow.engine.database.dialect;

import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;

/**
 * Dialect(Oracle)
 */
public class OracleDialect extends DefaultDialect {

	@Override
	public String convertLimitSql(String sql, int start, int length) throws WorkflowDAOException {
		// With start 0 and length 20, the query is wrapped and keeps rownum <= 20. A length of 0
		// or less returns the query unlimited, and a negative start is treated like 0.
		if(start > 0){
			return super.convertLimitSqlByRowNumber(sql, start, length);
		}else{
			//開始位置が0の場合は件数のみを絞る
			return (0 < length) ? "select * from ( " + sql + " ) where rownum <= " + length : sql;
		}
	}

	@Override
	public String getRowNumberFunctionName() {
		return "row_number()";
	}
}
