/*
 * Revokes deal permissions when a role is deleted; every other role event is ignored. roleDeleted
 * selects each DealerRole row that carries the deleted role id and rebuilds it as a DealerRole. It
 * then hands each one to a single DealPermissionManager, taken for the session user or a fixed
 * fallback user. Any failure, including one during close, is rethrown as ChangedListenerException.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.deal.DealPermissionManager;
import jp.co.eldeto.foundation.datastore.application.domain.deal.role.DealerRole;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleChangedListener;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;

/**
 * ロールが削除された場合、関連するDealerRoleの権限を解除します。
 */
public class RoleChangedDealListener implements RoleChangedListener {

	/**
	 * 初期化処理。処理は行いません。
	 * 
	 * @param params
	 *                初期化パラメータ
	 */
	public void init(Map params) {

		// なんもせん
	}

	/**
	 * ロールが追加された場合は、処理を行いません。
	 * 
	 * @param groupId
	 *                グループID
	 * @param role
	 *                ロールオブジェクト
	 */
	public void roleAdded(String groupId, Role role) throws ChangedListenerException {
		// 処理なし
	}

	/**
	 * ロールが削除された場合に、そのロールに関連するDealerRoleの権限を解除します。
	 * @param groupId
	 *                グループID
	 * @param roleId
	 *                ロールID
	 */
	public void roleDeleted(String groupId, String roleId) throws ChangedListenerException {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		
		try {
			// The connection is chosen by the group in the event, not by the session.
			connection = ManagerDatabaseUtil.getConnection(groupId);
			statement = connection.prepareStatement(this.roleDeleteSQL());
			// Binds the only placeholder in roleDeleteSQL.
			statement.setString(1, roleId);
			resultSet = statement.executeQuery();

			AccessSecurityManager accessSecurityManager =
				AccessSecurityManager.getInstance();
			// There may be no session at all, so both a null session and a null or empty user lead
			// to the fallback.
			SessionInfo session = accessSecurityManager.getSessionInfo();
			String user = null;
			//セッションが存在しない場合にはintramartのインスタンスを作成する
			if (session != null && session.getUser() != null && session.getUser().length() > 0) {
				user = session.getUser();
			} else {
				// A fixed account name is used when no session user is available.
				user = "melmelor";
			}
			
			// Created once before the loop and reused for every row.
			DealPermissionManager manager =
				DealPermissionManager.getDealPermissionManager(user, groupId);
			DealerRole dealerRole;
			
			while (resultSet.next()) {
				dealerRole = new DealerRole();
				// Values are read by the same configured column names that roleDeleteSQL selects,
				// which keeps the two in step.
				dealerRole.setCustomerCompanyCode(
						resultSet.getString(DealerRoleSelectUtil.COLUMN_CUSTOMER_COMPANY_CD));
				dealerRole.setCustomerDepartmentCode(
						resultSet.getString(DealerRoleSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD));
				dealerRole.setDealCode(
						resultSet.getString(DealerRoleSelectUtil.COLUMN_DEAL_CD));
				dealerRole.setRoleId(
						resultSet.getString(DealerRoleSelectUtil.COLUMN_ROLE_ID));
				
				// If revoking one row throws, the remaining rows are skipped and the error is
				// wrapped below.
				manager.removePermissionFromRole(dealerRole);
			}
		} catch (Exception e) {
            // Catching Exception wraps runtime exceptions too, and the original message is kept.
            throw new ChangedListenerException(e.getMessage(), e);
        } finally {
            try {
                // If closing throws after the try block has already failed, the exception from
                // finally replaces the first one.
                ManagerDatabaseUtil.close(connection, statement, resultSet);
            } catch (SQLException e) {
                throw new ChangedListenerException(e.getMessage(), e);
            }
        }		
	}

	/**
	 * ロールが更新された場合は、処理を行いません。
	 * 
	 * @param groupId
	 *                グループID
	 * @param role
	 *                ロールオブジェクト
	 */
	public void roleUpdated(String groupId, Role role) throws ChangedListenerException {
		// 処理なし
	}

	/**
	 * サブロールが追加された場合は、処理を行いません。
	 * 
	 * @param groupId
	 *                グループID
	 * @param roleId
	 *                ロールID
	 * @param subRoleId
	 *                サブロールID
	 */
	public void subRoleAdded(String groupId, String roleId, String subRoleId) throws ChangedListenerException {
		// 処理なし
	}

	/**
	 * サブロールが削除された場合は、処理を行いません。
	 * 
	 * @param groupId
	 *                グループID
	 * @param roleId
	 *                ロールID
	 * @param subRoleId
	 *                サブロールID
	 */
	public void subRoleDeleted(String groupId, String roleId, String subRoleId) throws ChangedListenerException {
		// 処理なし
	}

	/**
	 * ロールにリンクされているDealerRoleを取得してくるSQL文。
	 * @return SQL文
	 */
	private String roleDeleteSQL() {
		// The query has the form " SELECT c, d, e, r FROM T WHERE r = ? ", with unqualified column
		// names, which is why rows can be read back by these names.
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT ");
		buf.append(DealerRoleSelectUtil.COLUMN_CUSTOMER_COMPANY_CD).append(", ");
		buf.append(DealerRoleSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD).append(", ");
		buf.append(DealerRoleSelectUtil.COLUMN_DEAL_CD).append(", ");
		buf.append(DealerRoleSelectUtil.COLUMN_ROLE_ID);
		buf.append(" FROM ");
		buf.append(DealerRoleSelectUtil.TABLE_B);
		buf.append(" WHERE ");
		buf.append(DealerRoleSelectUtil.COLUMN_ROLE_ID)
				.append(" = ? ");
		return buf.toString();
	}	
}
