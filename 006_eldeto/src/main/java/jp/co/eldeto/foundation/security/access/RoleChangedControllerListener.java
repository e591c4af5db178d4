/*
 * Drops a deleted role from every access controller that refers to it: roleDeleted asks an
 * AccessControllerManager on rootContext for the controllers holding the role ID and removes that
 * ID from each. The other role events are empty.
 */
package jp.co.eldeto.foundation.security.access;

import java.util.Map;

import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleChangedListener;

/**
 * <p>
 * ロールが削除された際に実行され、アクセスコントローラのロール情報を削除するリスナ<br/>
 */
public class RoleChangedControllerListener implements RoleChangedListener {

	// 本クラスでは利用しない。
	@Override
	public void init(Map map) {
	}

	// ----------------------------------------------- リスナー本来の役割

	// 何もしない。
	@Override
	public void roleAdded(String rootContext, Role role) throws ChangedListenerException {
	}

	/**
	 * Receives only the role's ID, which is the same value the controllers store.
	 */
	@Override
	public void roleDeleted(String rootContext, String roleId) throws ChangedListenerException {
		try {
			// A new manager is opened for each event on the given rootContext.
			AccessControllerManager manager = new AccessControllerManager(rootContext);
			// ロールIDを含むコントローラIDをすべて取得
			String[] menuIds = manager.getControllerIdsByRole(new String[] {roleId});
			// For each controller found, only this role is removed; its other roles stay.
			for (int i=0; i < menuIds.length; i++) {
				manager.deleteControllerRole(menuIds[i], roleId);
			}
		} catch (Exception e) {
			// The first failure stops the loop and is rethrown as ChangedListenerException with
			// the original exception as its cause.
			throw new ChangedListenerException(e.getMessage(), e);
		}
	}

	@Override
	public void roleUpdated(String rootContext, Role role) throws ChangedListenerException {
	}

	@Override
	public void subRoleAdded(String rootContext, String superRoleId, String subRoleId) throws ChangedListenerException {
	}

	@Override
	public void subRoleDeleted(String rootContext, String superRoleId, String subRoleId) throws ChangedListenerException {
	}
	
}
