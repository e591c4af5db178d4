package jp.co.eldeto.system.workflow.unit.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * <br>[機  能] ユニットモードでのデータベースのコネクションを制御するクラス
 * <br>[解  説]
 * <br>[備  考]
 *
 */
public class UnitDatabaseManager
{
    //シングルトン実装
    private static UnitDatabaseManager instance = null;


    /**
     * Single shared connection; begin() replaces it without closing the previous one, and commit()
     * or rollback() close it and set it back to null.
     */
    private Connection conn = null;

    /**
     * <br>[機  能] UnitDatabaseManagerクラスのインスタンスを取得します。
     * <br>[解  説]
     * <br>[備  考]
     * @return UnitDatabaseManager
     */
    public static UnitDatabaseManager getInstance(){
        // Lazy creation is not synchronized, so two threads entering at once can each build an
        // instance.
        if(instance == null) instance = new UnitDatabaseManager();
        return instance;
    }


    /**
     * <br>[機  能] コネクションを新規作成します。
     * <br>[解  説]
     * <br>[備  考]
     * @exception ClassNotFoundException, SQLException
     */
    public void begin() throws ClassNotFoundException, SQLException {
        this.createNewConnection();
    }


    /**
     * <br>[機  能] データベースコネクションを取得します。
     * <br>[解  説]
     * <br>[備  考]
     * @return Connection
     * @exception SQLException, ClassNotFoundException
     */
    public Connection getConnection() throws SQLException, ClassNotFoundException{
        // Reopens lazily when nothing was begun or the last connection was closed, so callers
        // never receive null on success.
        if(conn==null || conn.isClosed()) createNewConnection();
        return this.conn;
    }



    /**
     * <br>[機  能] 新規にコネクションを作成します。<br>
     *              <br>接続先の設定は{@link UnitModeUtil#getUnitDatabaseProperty()}から取得します。
     *
     * <br>[解  説]
     * <br>[備  考]
     * @exception ClassNotFoundException, SQLException
     */
    private void createNewConnection() throws ClassNotFoundException, SQLException {
        // JDBCドライバ読み込み
        try{
            // Loads the driver class by name before DriverManager is asked for a connection; the
            // failure is logged and rethrown unchanged.
            Class.forName(UnitModeUtil.getInstance().getUnitDatabaseProperty().getDriverName());
        }catch(ClassNotFoundException e){
            e.printStackTrace();
            throw e;
        }

        // データベースに接続
        try{
            UnitModeUtil.DatabaseProperty unit = UnitModeUtil.getInstance().getUnitDatabaseProperty();
            this.conn = DriverManager.getConnection(unit.getUrl(), unit.getUser(), unit.getPassword());
            // Auto-commit follows the unit property; when it is true, commit() and rollback()
            // below only close the connection.
            this.conn.setAutoCommit(unit.isAutoCommit());
        }catch(SQLException e){
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * <br>[機  能] データベースコネクションの開放を行います。
     * <br>[解  説]
     * <br>[備  考]
     * @exception SQLException
     */
    private void closeConnection() throws SQLException{
        try{
            if(this.conn!=null){
                this.conn.close();
                // Cleared only after a successful close; if close throws, the field keeps the old
                // connection.
                this.conn = null;
            }
        }catch(SQLException e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * <br>[機  能] 処理をコミットし、データベースコネクションを開放します。
     * <br>[解  説]
     * <br>[備  考]
     *
     * @exception SQLException
     */
    public void commit() throws SQLException {
        try{
            // With no open connection this is a no-op that still succeeds.
            if(this.conn!=null) this.conn.commit();
            // If commit throws, the connection is not closed and stays in the field.
            closeConnection();
        }catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * <br>[機  能] 処理をロールバックし、データベースコネクションを開放します。
     * <br>[解  説]
     * <br>[備  考]
     *
     * @exception SQLException
     */
    public void rollback() throws SQLException{
        try{
            // If rollback throws, closeConnection is skipped and the connection stays open.
            if(this.conn!=null) this.conn.rollback();
            closeConnection();
        }catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
    }

}
