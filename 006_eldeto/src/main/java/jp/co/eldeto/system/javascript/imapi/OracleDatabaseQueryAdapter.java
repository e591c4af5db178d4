/*
 * Adapts paged fetching to Oracle. It wraps the query in nested subselects that number rows with
 * ROWNUM and then filter on that number. fetch builds this SQL and passes it to the inherited
 * execute.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.Date;

/**
 * Oracle用のDatabaseQueryAdapterです。<br>
 */
public class OracleDatabaseQueryAdapter extends StandardDatabaseQueryAdapter {

    /**
     * ROWNUMを用いて指定範囲の行を取得するSQLを作成します。<br>
     */
    @SuppressWarnings("unused")
    @Override
    public String createFetchSql(String statement, int offset, int limit) {
        StringBuffer cmd = new StringBuffer("SELECT TEMP2___.* FROM (");
        cmd.append("SELECT ROWNUM AS RM___ ,TEMP1___.* FROM (");

        cmd.append(statement).append(") TEMP1___");

        // ROWNUM counts from 1, so offset is the first row, counting from 1, and the range is
        // half-open. For example, offset 11 with limit 10 keeps rows 11 to 20. A limit of zero or
        // less drops the upper bound.
        cmd.append(") TEMP2___ WHERE TEMP2___.RM___ >=")
           .append(offset);
        if (0 < limit) {
            cmd.append(" AND TEMP2___.RM___ < ").append( offset +limit );
        }
        return cmd.toString();
    }

    /**
     * データベースから値を取得します。<br>
     * （Oracle用）<br>
     */
    @Override
    public DatabaseResult fetch(boolean usePool, String datasourceName
                              , String sql, DbParameter[] params
                              , int offset, int limit, Date startTime) {

        // The paging is done in the generated SQL; offset itself is not passed on to execute.
        return execute(usePool, datasourceName, createFetchSql(sql, offset, limit)
                     , params, 1, limit
                     , 2, new Date() );

    }

}
