/*
 * Collects the web-service name and operation entries reachable from a user's role assignments
 * that are valid on a given date, reading them from the login group's database. doSelection takes
 * the user ID and an optional date from infos, filling in the current date when none is given, and
 * passes them to selectWSAccessesByRolesOfUserId. That method runs one union query covering roles
 * assigned directly and the roles they summarize. It turns each row into a WSAccess kept in a
 * TreeSet, so the result holds one entry per name and operation pair, ordered by name and then
 * operation.
 */
package jp.co.eldeto.foundation.security.permission;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.web_service.WSAccess;

public class WSAccessPermissionSelector
    implements PermissionSelector {

  /**
   * Direct path: the user's account role rows whose validity window contains the date (start on or
   * before it, end strictly after it) are joined to the role-to-service mapping and then to the
   * service table on both name and operation.
   */
  private static final String SQL_SELECT_ACCESS_BY_ROLE_IDS_OF_USER =
    "select "
    + "ws.ws_name as ws_name"
    + ", ws.ws_operation as ws_operation"
    + ", ws.notes as notes "
    + "from "
    + "b_m_ws_access_b ws"
    + ", b_m_ws_access_role_b wsr"
    + ", b_m_account_role_b ar "
    + "where "
    + "ar.user_id = ? "
    + "and ar.valid_start_date <= ? "
    + "and ar.valid_end_date > ? "
    + "and wsr.role_id = ar.role_id "
    + "and ws.ws_name = wsr.ws_name "
    + "and ws.ws_operation = wsr.ws_operation ";

  /**
   * Summary path: the user and validity filter are the same, but each assigned role is first
   * expanded through b_m_role_summary_b, and services are matched on summary_role_id instead of on
   * the assigned role itself.
   */
  private static final String SQL_SELECT_ACCESS_BY_SUB_ROLE_IDS_BY_USER =
    "select "
    + "ws.ws_name as ws_name"
    + ", ws.ws_operation as ws_operation"
    + ", ws.notes as notes "
    + "from "
    + "b_m_ws_access_b ws"
    + ", b_m_ws_access_role_b wsr"
    + ", b_m_role_summary_b rs"
    + ", b_m_account_role_b ar "
    + "where "
    + "ar.user_id = ? "
    + "and ar.valid_start_date <= ? "
    + "and ar.valid_end_date > ? "
    + "and rs.role_id = ar.role_id "
    + "and wsr.role_id = rs.summary_role_id "
    + "and ws.ws_name = wsr.ws_name "
    + "and ws.ws_operation = wsr.ws_operation ";

  /**
   * UNION drops duplicate rows, so a service reached through both paths comes back once; the
   * combined text has six placeholders, three per half.
   */
  private static final String SQL_SELECT_ACCESS_BY_ROLE_IDS_AND_SUB_ROLE_IDS_OF_USER =
    SQL_SELECT_ACCESS_BY_ROLE_IDS_OF_USER
    + " union "
    + SQL_SELECT_ACCESS_BY_SUB_ROLE_IDS_BY_USER;

  /*
   * @see jp.co.eldeto.foundation.security.permission.PermissionSelector#doSelection(java.lang.String, java.lang.String[])
   */
  public Collection<WSAccess> doSelection( String groupId, String[] infos) throws AccessSecurityException {
    Set<WSAccess> menuIds = new TreeSet<WSAccess>();
    // infos must hold at least the user ID at index 0; an optional second element overrides the
    // reference date.
    String userId = infos[0];

    String strDate = null;
    if ( 2 <= infos.length ){
      strDate = infos[1];
    } else {
      // Without a supplied date, the current time is formatted by DatabaseManager and used for
      // both validity bounds.
      strDate = DatabaseManager.getInstance().dateToString( new Date() );
    }

    menuIds.addAll( selectWSAccessesByRolesOfUserId( groupId, userId, strDate ) );
    return menuIds;
  }

  /**
   * ユーザのロールに対して割り当てられたＷｅｂサービスのアクセスチェックレベル
   */
  private Set<WSAccess> selectWSAccessesByRolesOfUserId( String groupId, String userId, String date )
      throws AccessSecurityException {
    Connection connection = null;
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    Set<WSAccess> results = new TreeSet<WSAccess>();
    int index;
    try {
      connection = DatabaseManager.getInstance().getLoginGroupConnection( groupId );
      index = 1;
      statement = connection.prepareStatement( SQL_SELECT_ACCESS_BY_ROLE_IDS_AND_SUB_ROLE_IDS_OF_USER );
      // The bind order follows the union: user, date, date for the direct half, then the same
      // three for the summary half; reordering these would bind the user ID to a date comparison.
      statement.setString( index++, userId );
      statement.setString( index++, date );
      statement.setString( index++, date );
      statement.setString( index++, userId );
      statement.setString( index++, date );
      statement.setString( index++, date );
      resultSet = statement.executeQuery();

      while( resultSet.next() ){
        WSAccess wsAccess = new WSAccess();
        wsAccess.setWSName( resultSet.getString( 1 ) );
        wsAccess.setWSOperation( resultSet.getString( 2 ) );
        wsAccess.setDescription( resultSet.getString( 3 ) );
        
        if( ! results.contains( wsAccess ) ){
          results.add( wsAccess );
        }
      }
    } catch( Exception e ){
      // Any failure, including getting the connection, is rethrown as AccessSecurityException
      // carrying the original message and cause.
      throw new AccessSecurityException( e.getMessage(), e );
    } finally {
      // SQLExceptions from closing are discarded, so they never replace the result or the
      // exception already propagating.
      try {
        if ( resultSet != null ) { resultSet.close(); }
        if ( statement != null ) { statement.close(); }
        if ( connection != null ) { connection.close(); }
      } catch( SQLException e ){
      }
    }
    return results;
  }


  /*
   * @see jp.co.eldeto.foundation.security.PropertyInitParamable#init(java.util.Map)
   */
  public void init( Map<String, String> params ){
    // 処理なし. 
  }

}
