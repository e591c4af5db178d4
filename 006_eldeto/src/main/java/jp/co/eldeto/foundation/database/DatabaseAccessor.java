package jp.co.eldeto.foundation.database;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;

/**
 * データベースへのアクセスとトランザクション操作を提供します。
 */
public interface DatabaseAccessor {

    
    /**
     * データベースのチェックを行う DataSource を取得します。<br>
     * <br>
     * 
     * @param lConInfo コネクション情報
     * @return DataSource
     */
    public DataSource getDataSource(ConInfo lConInfo)
    throws SQLException,NamingException;

    
    /**
     * データベースのチェックを行う Connection を取得します。<br>
     * <br>
     * @param lConInfo コネクション情報
     * @return Connection
     */
    public Connection getConnection(ConInfo lConInfo)
    throws SQLException,NamingException;

    
    /**
     * トランザクションの開始を行います。<br>
     */
    public void beginTransaction()
    throws NamingException,NotSupportedException,SystemException;

    
    /**
     * トランザクションの開始状態か確認をします。<br>
     * <br>
     * @return true=トランザクションの開始状態
     */
    public boolean isTransaction()
    throws NamingException,NotSupportedException,SystemException;

    
    /**
     * トランザクションのコミットを行います。<br>
     */
    public void commit()
    throws NamingException, IllegalStateException, SecurityException,
           RollbackException, HeuristicMixedException, HeuristicRollbackException,
           SystemException;

    
    /**
     * トランザクションのロールバックを行います。<br>
     */
    public void rollback()
    throws NamingException, IllegalStateException, SecurityException,
           SystemException;


}
