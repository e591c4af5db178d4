package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * SelectDAO クラス（マター画面 用の機能特化）<br>
 * マター画面 に必要な select を行うメソッドを実装
 */
public class SelectDao4UserData extends WorkflowDAOBase {

	/**
	 * コンストラクタ<br>
	 * 指定したグループ ID で WorkflowDAOBase を生成します。<br>
	 * @param loginGroupId グループ ID
	 */
	public SelectDao4UserData( String loginGroupId ) {
		super(loginGroupId);
	}

	/**
	 * マターユーザデータのレコード数を取得する
	 * 
     * @param userDataId ユーザデータ ID
     * @param key キー
	 * @return int 取得レコード数
	 * @throws WorkflowDAOException DAO の操作に失敗した場合にスロー
	 */
	public int getUserDataCount(String userDataId, String key)
								throws WorkflowDAOException {
		
	    // SQL 文を作成
	    StringBuilder sql = new StringBuilder();
	    sql.append( super.getSQLString("select.count") );
	    sql.append( " " );
	    sql.append( super.getSQLString("from.matter.user") );
	    sql.append( " " );
	    sql.append( super.getSQLString("where.userdataid") );
	    sql.append( " " );
	    sql.append( super.getSQLString("and.key") );

	    Connection          conn        = null;
	    PreparedStatement   stmt        = null;
	    ResultSet           resultSet   = null;
	    int                 index       = 1;
	    try {
	        // Connection 取得
	        conn        = super.getConnection();
	        // SQL 実行クラス生成
	        stmt        = conn.prepareStatement(sql.toString());
	        // SQL 文の疑問符部分にパラメータをセット
	        stmt.setString( index++, userDataId );
	        // The key is the second placeholder, after the user data ID, in the order of the where
	        // and and fragments.
	        stmt.setString( index++, key );
	        // SQL 実行
	        resultSet   = stmt.executeQuery();
	        // 結果から件数を取得
	        int cnt = 0;
	        if( resultSet.next() ){
	        	// The count column is read by the label count, so the select.count fragment must
	        	// alias its count under that name.
	        	cnt = resultSet.getInt( "count" );
	        }
	        return cnt;
	    }
	    catch(SQLException  e){
	        throw new WorkflowDAOException( "IMW.SRV.ERR.2722", e );
	    }
	    finally{
	        super.closeResultSet(resultSet);
	        super.closeStatement(stmt);
            
            // The connection is closed only in server mode; in any other mode the caller's unit
            // owns it.
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
	    }
	}

}
