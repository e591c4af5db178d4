/*
 * Walks a JDBC ResultSet and turns each row into a script object whose properties are the
 * lower-cased column names. Constructors can first skip to a starting row and can ignore the
 * columns before a starting column. Each call to next advances one row and converts every value
 * through the adapter chosen for the column's SQL type.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import jp.co.eldeto.system.database.DBResultAdapterManager;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class DBResult{

    /**
     * Holds the column count; cName is 1-based like JDBC columns, so slot 0 stays unused.
     */
    private int clmCnt = 0;
    private int startColumn = 1;
    private String[] cName;

    private ResultSet resultSet = null;
    private ResultSetMetaData resultSetMetaData = null;

    /**
     * A single adapter manager is shared by all instances.
     */
    private static DBResultAdapterManager manager =new DBResultAdapterManager();

    /**
     * コンストラクタ
     * @param resultSet DB情報
     */
    DBResult(ResultSet resultSet) throws SQLException{
        init(resultSet);
    }

    /**
     * コンストラクタ
     * @param resultSet DB情報
     * @param start   開始位置
     */
    DBResult(ResultSet resultSet,int start)
        throws SQLException{
    	this(resultSet,start,1);
    }

    /**
     * コンストラクタ
     * @param resultSet     DB情報
     * @param start       開始位置
     * @param startColumn カラム(列)の開始位置を指定する。
     *                       ResultSet#getObject(int)の列番号の開始位置は1から始まります。
     *                　   よって、列の開始位置は 1 以上を指定します。
     */
    DBResult(ResultSet resultSet,int start,int startColumn)
        throws SQLException{

        init(resultSet);

        // Values of 1 or less keep the default starting column of 1.
        if ( startColumn > 1 ) {
        	this.startColumn = startColumn;
        }

        if (resultSet != null){

            // start counts from 1, and the cursor is left just before that row. For start 3, start
            // becomes 2, next reaches row 1 and relative(1) reaches row 2, so the following next
            // returns row 3. A start of 1 or less moves nothing.
            if (start < 1){
                start = 1;
            }
            start--;

            if (start > 0){
                if (this.resultSet.next()){
                     this.resultSet.relative(start-1);
                }
            }
        }
    }

    /**
     * レコードセットのインスタンスを初期化します。
     * @param resultSet リザルトセット
     */
    private void init(ResultSet resultSet)throws SQLException{

        // A null ResultSet is refused with an SQLException, so every constructor fails on null.
        if (resultSet == null){
            throw new SQLException("resultSet is null");
        }

        // ResultSetを保持
        this.resultSet = resultSet;

        // フィールド情報取得
        resultSetMetaData = resultSet.getMetaData();
        clmCnt = resultSetMetaData.getColumnCount();

        cName = new String[clmCnt+1];          // DBから取得したカラム名
        for(int i=1;i<=clmCnt;i++){
            cName[i] =  resultSetMetaData.getColumnName(i).toLowerCase();
        }
    }

    /**
     * 次へ移動します。
     * @throws SQLException DBにアクセスできない場合
     */
    public ScriptableObject next() throws SQLException{

        // Returns null once the rows are exhausted, which lets callers end their loop.
        if (!resultSet.next()){
            return null;
        }
        ScriptableObject jsObj = new ValueObject();

        for(int i=startColumn; i<=clmCnt; i++){
            Object value = manager.getAdapter(resultSetMetaData.getColumnType(i))
                                      .getValue(resultSet,i);
            // Each value is stored under its lower-cased column name, so a column named USER_CD
            // becomes the property user_cd.
            jsObj.defineProperty( cName[i], value, ScriptableObject.EMPTY );
        }
        return jsObj;
    }
}
