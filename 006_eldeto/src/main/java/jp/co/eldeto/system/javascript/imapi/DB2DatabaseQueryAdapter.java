/*
 * Adapts paging for DB2. It wraps a query so its rows are numbered with ROW_NUMBER and filtered to
 * the requested window, then runs the wrapped query.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.Date;

/**
 * DB2を対象にしたSQLクエリアダプタです。
 *
 */
public class DB2DatabaseQueryAdapter extends StandardDatabaseQueryAdapter{

    public String
    createFetchSql(String sql, int start, int length){
        StringBuffer ret = new StringBuffer();

        // Numbers every row of the inner query in RM___. For start 11 and length 10, the filter
        // keeps RM___ >= 11 AND RM___ < 21, which is rows 11 to 20.
        ret.append("SELECT TEMP2___.* FROM (SELECT ROW_NUMBER() OVER() AS RM___ ,TEMP1___.* FROM (");
        ret.append(sql);
        ret.append(") TEMP1___) TEMP2___ WHERE TEMP2___.RM___ >=");
        ret.append(start);

        // A length of zero or less drops the upper bound and returns every row from start onward.
        if(length > 0){
            ret.append(" AND TEMP2___.RM___ < ");
            ret.append(start + length);
        }

        return ret.toString();
    }

    /*--------------------------------------------------------------------------
     * fetchメソッドです。
     * @param connectId  データベース
     * @param sql       SQL文
     * @param params    パラメータ
     * @return 検索結果
     *------------------------------------------------------------------------*/
    public DatabaseResult
    fetch(boolean isGroup, String connectId,String sql,DbParameter[] params,int start,int length,Date startDate){
        return this.execute(
            isGroup,
            connectId,
            this.createFetchSql(sql,start,length),
            params,
            1,
            length,
            2,
            new Date());
    }
}
