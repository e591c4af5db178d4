/*
 * Changes only how connections are obtained for log databases: getConnection looks up the
 * DataSource named by ConInfo and returns its connection directly, without the ConnectionWrapper
 * the parent adds, while getDataSource and all transaction methods are inherited unchanged.
 */
package jp.co.eldeto.system.database;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.eldeto.foundation.database.ConInfo;

/**
 * ログ用データベースアクセス機能
 *
 */
public class LogDatabaseAccessorImpl extends DatabaseAccessorImpl {

    /**
     * 接続情報よりコネクションを取得します。<br>
     * <br>
     * @param conInfo データベース接続情報
     * @return コネクション
     * @exception NamingException ネーミング例外が発生した場合
     * @exception SQLException SQL例外が発生した場合
     */
    public Connection getConnection(ConInfo conInfo) throws SQLException, NamingException {
        return ((DataSource)(new InitialContext())
                .lookup(conInfo.getDataSourceRefName())).getConnection();
    }
}
