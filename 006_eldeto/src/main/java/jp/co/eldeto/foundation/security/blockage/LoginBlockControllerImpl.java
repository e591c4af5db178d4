/*
 * Stores and reads a login blockage flag in a database table through a nested data-access class.
 * blockade and release each take the current time and run one UPDATE keyed by the fixed
 * BLOCKAGE_ID, writing flag "1" or "0". isBlockaded runs a SELECT and returns true only when the
 * flag read back equals "1". The DAO builds both SQL strings once in a static initialiser, takes a
 * connection for the given group from DatabaseManager on each call, and closes its JDBC resources
 * in finally; every failure is wrapped into the declared read or write exception.
 */
package jp.co.eldeto.foundation.security.blockage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import javax.naming.NamingException;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;

public class LoginBlockControllerImpl implements LoginBlockController
{
  /**
   * Row key for every UPDATE; the select does not filter on it.
   */
  private static final String BLOCKAGE_ID = "melmelor";
  /**
   * Static, so shared by all instances; each public method assigns a new DAO here before using it,
   * and the DAO carries no instance state.
   */
  private static LoginBlockageControlDao loginBlockageControlDao = null;
  /**
   * Flag values for the blockage column: "0" on release, "1" on blockade. isBlockaded compares
   * only against FLAG_ENABLE, so any other stored value reads as not blocked.
   */
  private static final String FLAG_DISENABLE = "0";
  private static final String FLAG_ENABLE   = "1";

  public LoginBlockControllerImpl()
  {
    super();
  }

  public void blockade(String groupId)
    throws AccessSecurityWriteException
  {
    loginBlockageControlDao = new LoginBlockageControlDao();

    try
    {
      Date date = new Date();

      // The time is taken here and passed down, so the stored record date is the moment of this
      // call, turned into text by DateUtil inside the DAO.
      loginBlockageControlDao.update(groupId, BLOCKAGE_ID,
                                     FLAG_ENABLE, date);
    }
    catch( Exception e )
    {
      throw new AccessSecurityWriteException( e );
    }
  }

  public boolean isBlockaded( String groupId )
    throws AccessSecurityReadException
  {
    loginBlockageControlDao = new LoginBlockageControlDao();
    boolean  blockageFlg = false;

    try
    {
      // select returns a model even when no row exists, and its fields are then null.
      LoginBlockInfoModel model = loginBlockageControlDao.select(groupId);

      // A null flag, from an empty table or a null column, makes this equals call throw; the catch
      // below then reports it as a read exception rather than returning false.
      if(model.getBlockageFlag().equals(FLAG_ENABLE)){
        blockageFlg = true;
      }

      return blockageFlg;
    }
    catch( Exception e )
    {
      throw new AccessSecurityReadException( e );
    }
  }

  public void release( String groupId )
    throws AccessSecurityWriteException
  {
    loginBlockageControlDao = new LoginBlockageControlDao();

    try
    {
      Date date = new Date();

      loginBlockageControlDao.update(groupId, BLOCKAGE_ID,
                                     FLAG_DISENABLE, date);
    }
    catch( Exception e )
    {
      throw new AccessSecurityWriteException( e );
    }
  }

  private static final class LoginBlockageControlDao
  {
    private static String TABLE_NAME                  = "b_m_login_blockage";

    private static String COLUMN_BLOCKAGE_ID          = "blockage_id";
    private static String COLUMN_BLOCKAGE_FLAG        = "blockage_flag";
    private static String COLUMN_RECORD_DATE          = "record_date";

    private static String SQL_SELECT_LOGIN_BLOCKAGE_INFOS;
    private static String SQL_UPDATE_LOGIN_BLOCKAGE_INFOS;

    /**
     * Runs once when the nested class loads. It builds "SELECT blockage_id, blockage_flag,
     * record_date FROM b_m_login_blockage" and an UPDATE whose three placeholders are, in order,
     * flag, record date and blockage id; the setString indices in update must follow that order.
     */
    static
    {
      StringBuffer temporaryStringBuffer = new StringBuffer();

      temporaryStringBuffer.append(COLUMN_BLOCKAGE_ID);
      temporaryStringBuffer.append(", ");
      temporaryStringBuffer.append(COLUMN_BLOCKAGE_FLAG);
      temporaryStringBuffer.append(", ");
      temporaryStringBuffer.append(COLUMN_RECORD_DATE);

      String concatenatedAllColumns = temporaryStringBuffer.toString();

      temporaryStringBuffer = new StringBuffer();

      temporaryStringBuffer.append("SELECT ");
      temporaryStringBuffer.append(concatenatedAllColumns);
      temporaryStringBuffer.append(" FROM ");
      temporaryStringBuffer.append(TABLE_NAME);

      SQL_SELECT_LOGIN_BLOCKAGE_INFOS =
        temporaryStringBuffer.toString();

      // +-------------------+--------------------+-----------------+
      // |   COLUMN_NAME     |   field-id         |    JDBCType     |
      // +-------------------+--------------------+-----------------+
      // | COLUMN_BLOCKAGE_FLAG    |     1              |     String      |
      // +-------------------+--------------------+-----------------+
      // | COLUMN_RECORD_DATE | 2 |     String            |
      // +-------------------+--------------------+-----------------+
      // | COLUMN_BLOCKAGE_ID     |     3              |     String      |
      // +-------------------+--------------------+-----------------+
      temporaryStringBuffer = new StringBuffer();

      temporaryStringBuffer.append("UPDATE ");
      temporaryStringBuffer.append(TABLE_NAME);
      temporaryStringBuffer.append(" SET ");
      temporaryStringBuffer.append(COLUMN_BLOCKAGE_FLAG);
      temporaryStringBuffer.append(" = ? , ");
      temporaryStringBuffer.append(COLUMN_RECORD_DATE);
      temporaryStringBuffer.append(" = ? ");
      temporaryStringBuffer.append(" WHERE ");
      temporaryStringBuffer.append(COLUMN_BLOCKAGE_ID);
      temporaryStringBuffer.append(" = ?");

      SQL_UPDATE_LOGIN_BLOCKAGE_INFOS =
        temporaryStringBuffer.toString();
    }

    LoginBlockageControlDao()
    {
      super();
    }

    public LoginBlockInfoModel select(String groupId)
      throws SQLException,
             AccessSecurityException,
             NamingException
    {
      Connection        connection = null;
      PreparedStatement statement  = null;
      ResultSet         resultSet  = null;
      LoginBlockInfoModel model = new LoginBlockInfoModel();

      try
      {
        connection = DatabaseManager.getInstance().
                       getLoginGroupConnection(groupId);

        // The query has no WHERE clause and no parameters, so it fetches every row of the table.
        statement = connection.prepareStatement(SQL_SELECT_LOGIN_BLOCKAGE_INFOS);

        resultSet = statement.executeQuery();

        // Each row overwrites the same model, so with several rows the last one returned wins;
        // with none the model keeps its null fields.
        while( resultSet.next() )
        {
          model.setBlockageId(resultSet.getString(COLUMN_BLOCKAGE_ID));
          model.setBlockageFlag( resultSet.getString(COLUMN_BLOCKAGE_FLAG) );
          model.setRecordDate(resultSet.getString(COLUMN_RECORD_DATE));
        }

      }
      catch( SQLException e )
      {
        // The three catch blocks rethrow unchanged, so callers see the original exception type;
        // the finally block still closes resources first.
        throw e;
      }
      catch( AccessSecurityException e )
      {
        throw e;
      }
      catch( NamingException e )
      {
        throw e;
      }
      finally
      {
        // A failure while closing is swallowed, so it cannot replace an exception already
        // propagating or fail a query that succeeded.
        try
        {
          closeConnection(connection, statement, resultSet);
        }
        catch( SQLException ignore ) {}
      }

      return model;
    }

    public void update(String groupId,
                       String blockageId,
                       String blockageFlg,
                       Date date)
    throws SQLException,
           AccessSecurityException,
           NamingException
    {
      Connection        connection = null;
      PreparedStatement statement  = null;

      try
      {
        connection = DatabaseManager.getInstance().
                       getLoginGroupConnection(groupId);

        statement = connection.prepareStatement(
                      SQL_UPDATE_LOGIN_BLOCKAGE_INFOS);

        // Indices follow the UPDATE's placeholder order: 1 is the flag, 2 the record date as text,
        // 3 the blockage id.
        statement.setString(1, blockageFlg);
        statement.setString(2, DateUtil.dateToString(date));
        statement.setString(3, blockageId);

        // The affected-row count is not read, so an id with no matching row leaves the table
        // unchanged and raises no error.
        statement.executeUpdate();
      }
      catch( SQLException e )
      {
        throw e;
      }
      catch( AccessSecurityException e )
      {
        throw e;
      }
      catch( NamingException e )
      {
        throw e;
      }
      finally
      {
        try
        {
          closeConnection(connection, statement, null);
        }
        catch( SQLException ignore ) {}
      }
    }

    /**
     * Closes the result set, then the statement, then the connection, skipping nulls and trying
     * all three even after a failure. It rethrows only the first SQLException: if the statement
     * and the connection both fail, the statement's exception is thrown.
     */
    private void closeConnection(Connection connection, Statement statement,
                                 ResultSet resultSet)
      throws SQLException
    {
      SQLException cause = null;

      if( resultSet != null )
      {
        try
        {
          resultSet.close();
        }
        catch( SQLException e )
        {
          cause = e;
        }
      }

      if( statement != null )
      {
        try
        {
          statement.close();
        }
        catch( SQLException e )
        {
          if( cause == null )
          {
            cause = e;
          }
        }
      }

      if( connection != null )
      {
        try
        {
          connection.close();
        }
        catch( SQLException e )
        {
          if( cause == null )
          {
            cause = e;
          }
        }
      }

      if( cause != null )
      {
        throw cause;
      }
    }
  }
}
