/*
 * Gives JNDI-based access to data sources, connections and the container's UserTransaction.
 * getDataSource and getConnection look up the DataSource named by ConInfo and wrap the result,
 * together with that ConInfo, in DataSourceWrapper or ConnectionWrapper. The four transaction
 * methods share one pattern: take a start time, open a fresh InitialContext, look up
 * java:comp/UserTransaction and act on it, log the start time to DatabaseLog on success or log the
 * exception and rethrow it on failure, then close the context in finally. No state is kept between
 * calls, and MasterLog is told about begin, commit and rollback from the finally blocks.
 */
package jp.co.eldeto.system.database;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import jp.co.eldeto.foundation.database.ConInfo;
import jp.co.eldeto.foundation.database.DatabaseAccessor;
import jp.co.eldeto.system.log.masterlog.MasterLog;

/**
 * データベースアクセス機能
 *
 */
public class DatabaseAccessorImpl implements DatabaseAccessor {

    /**
     * 接続情報よりデータソースを取得します。<br>
     * <br>
     * @param conInfo データベース接続情報
     * @return データソース
     * @throws NamingException ネーミング例外が発生した場合
     * @throws SQLException SQL例外が発生した場合
     */
    public DataSource getDataSource(ConInfo conInfo) throws SQLException, NamingException {
        // A new InitialContext is created on each call, and the lookup result is cast to
        // DataSource, so a JNDI entry of another type fails here with ClassCastException.
        return new DataSourceWrapper(
            (DataSource)(new InitialContext()).lookup(conInfo.getDataSourceRefName())
            , conInfo);
    }


    /**
     * 接続情報よりコネクションを取得します。<br>
     * <br>
     * @param conInfo データベース接続情報
     * @return コネクション
     * @throws NamingException ネーミング例外が発生した場合
     * @throws SQLException SQL例外が発生した場合
     */
    public Connection getConnection(ConInfo conInfo) throws SQLException, NamingException {
        // Opens a connection from the looked-up DataSource and wraps it with conInfo; a subclass
        // can override this to return the connection without the wrapper, as the log accessor
        // does.
        return new ConnectionWrapper(
            ((DataSource)(new InitialContext()).lookup(conInfo.getDataSourceRefName())).getConnection()
            , conInfo);
    }


    /**
     * トランザクション管理の開始を行います。
     * @exception NamingException ネーミング例外が発生した場合
     * @exception NotSupportedException トランザクション例外が発生した場合
     * @exception SystemException トランザクション例外が発生した場合
     */
    public void beginTransaction() throws NamingException, NotSupportedException, SystemException {
        InitialContext ctx = null;

        UserTransaction ut = null;

        try
        {
            // Captured before the lookup, so the time handed to DatabaseLog on success is earlier
            // than both the JNDI lookup and begin().
            Date startDate = new Date();
            ctx = new InitialContext();
            ut = (UserTransaction) ctx.lookup("java:comp/UserTransaction");
            ut.begin();
            // Reached only if begin() returned; each failure path logs the exception instead and
            // rethrows the same object.
            DatabaseLog.logBeginTransaction(startDate);
        }
        catch ( NamingException e )
        {
            DatabaseLog.logBeginTransaction(e);
            throw e;
        }
        catch ( NotSupportedException e )
        {
            DatabaseLog.logBeginTransaction(e);
            throw e;
        }
        catch ( SystemException e )
        {
            DatabaseLog.logBeginTransaction(e);
            throw e;
        }
        finally
        {
            if (ctx != null) ctx.close();
            // Runs in finally, so MasterLog records a begin even when the lookup or begin() threw.
            MasterLog.logBeginTransaction();
        }
    }

    /**
     *  トランザクション管理中かどうかを判定します。
     *
     * @return  boolean  true：管理中 false：管理中では無い。
     * @exception NamingException ネーミング例外が発生した場合
     * @exception NotSupportedException 未サポートのトランザクションを利用した場合
     * @exception SystemException 利用システムがトランザクションに対応していない場合
     */
    public boolean isTransaction() throws NamingException, NotSupportedException, SystemException {

        InitialContext ctx = null;

        UserTransaction ut = null;

        try
        {
            Date startDate = new Date();

            ctx = new InitialContext();
            ut = (UserTransaction) ctx.lookup("java:comp/UserTransaction");
            // Any status other than STATUS_NO_TRANSACTION counts as managed, so a transaction in
            // STATUS_MARKED_ROLLBACK or STATUS_COMMITTING also yields true.
            boolean result = ut.getStatus() == Status.STATUS_NO_TRANSACTION ? false : true ;
            DatabaseLog.logIsTransaction(startDate);
            return result;
        }
        catch ( NamingException e )
        {
            DatabaseLog.logIsTransaction(e);
            throw e;
        }
        catch ( SystemException e )
        {
            DatabaseLog.logIsTransaction(e);
            throw e;
        }
        finally
        {
            if (ctx != null) ctx.close();
        }
    }

    /**
     * トランザクション管理をコミットします。
     *
     * @exception NamingException ネーミング例外が発生した場合
     * @exception IllegalStateException トランザクション例外が発生した場合
     * @exception SecurityException トランザクション例外が発生した場合
    * @exception RollbackException トランザクション例外が発生した場合
    * @exception HeuristicMixedException トランザクション例外が発生した場合
    * @exception HeuristicRollbackException トランザクション例外が発生した場合
    * @exception SystemException トランザクション例外が発生した場合
     */
    public void commit() throws NamingException, IllegalStateException, SecurityException,
                                                RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException {
        InitialContext ctx = null;

        UserTransaction ut = null;

        try
        {
            Date startDate = new Date();
            ctx = new InitialContext();
            ut = (UserTransaction) ctx.lookup("java:comp/UserTransaction");
            // Commit can also fail with RollbackException or one of the heuristic exceptions; each
            // is logged through the same DatabaseLog overload and rethrown as is.
            ut.commit();
            DatabaseLog.logCommitTransaction(startDate);
        }
        catch ( NamingException e )
        {
            DatabaseLog.logCommitTransaction(e);
            throw e;
        }
        catch ( IllegalStateException e )
        {
            DatabaseLog.logCommitTransaction(e);
            throw e;
        }
        catch ( SecurityException e )
        {
            DatabaseLog.logCommitTransaction(e);
            throw e;
        }
        catch ( SystemException e )
        {
            DatabaseLog.logCommitTransaction(e);
            throw e;
        }
        catch ( RollbackException e )
        {
            DatabaseLog.logCommitTransaction(e);
            throw e;
        }
        catch ( HeuristicMixedException e )
        {
            DatabaseLog.logCommitTransaction(e);
            throw e;
        }
        catch ( HeuristicRollbackException e )
        {
            DatabaseLog.logCommitTransaction(e);
            throw e;
        }
        finally
        {
            // The close is wrapped so that a failure to close the context is swallowed and cannot
            // stop the MasterLog call below or replace an exception thrown by commit.
            try { if (ctx != null) ctx.close(); } catch (Exception e) { };
            // true marks a commit, and because it sits in finally it is recorded whether commit
            // succeeded or threw.
            MasterLog.logFinishTransaction(true);
        }
    }
    /**
     * トランザクション管理をロールバックします。
     * @exception NamingException ネーミング例外が発生した場合
     * @exception IllegalStateException トランザクション例外が発生した場合
     * @exception SecurityException トランザクション例外が発生した場合
     * @exception SystemException トランザクション例外が発生した場合
     */
    public void rollback() throws NamingException, IllegalStateException, SecurityException, SystemException{
        InitialContext ctx = null;

        UserTransaction ut = null;

        try
        {
            Date startDate = new Date();
            ctx = new InitialContext();
            ut = (UserTransaction) ctx.lookup("java:comp/UserTransaction");
            // Rolls back the transaction bound to the current thread; unlike commit, this path
            // declares no RollbackException or heuristic exceptions.
            ut.rollback();
            DatabaseLog.logRollbackTransaction(startDate);
        }
        catch ( NamingException e )
        {
            DatabaseLog.logRollbackTransaction(e);
            throw e;
        }
        catch ( IllegalStateException e )
        {
            DatabaseLog.logRollbackTransaction(e);
            throw e;
        }
        catch ( SecurityException e )
        {
            DatabaseLog.logRollbackTransaction(e);
            throw e;
        }
        catch ( SystemException e )
        {
            DatabaseLog.logRollbackTransaction(e);
            throw e;
        }
        finally
        {
            if (ctx != null) ctx.close();
            // false marks a rollback for MasterLog, matching the true passed after commit.
            MasterLog.logFinishTransaction(false);
        }
    }
}
