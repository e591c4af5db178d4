/*
 * Declares how rights to use a deal are granted, revoked and listed for departments, public groups
 * and roles, and leaves the storage behavior to a subclass built by ManagerFactory. Callers get an
 * instance from the static factory method, which builds and initializes it in one step. The grant
 * and revoke methods take permission records: DealerDepartment and DealerPublicGroup carry the
 * deal's customer company code, customer department code and deal code plus the grantee. The three
 * lookups take a Deal and return its grantees.
 */
package jp.co.eldeto.foundation.datastore.application.domain.deal;

import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.department.DealerDepartment;
import jp.co.eldeto.foundation.datastore.application.domain.deal.public_group.DealerPublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.deal.role.DealerRole;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

public abstract class DealPermissionManager {

	/**
	 * Each call creates and initializes a new manager. Unlike CurrencyManager there is no cache,
	 * so each caller owns its instance and repeated calls run init again.
	 */
	public static DealPermissionManager getDealPermissionManager(String managerID, String dataSourceName) throws ManagerException {

		ManagerFactory factory = new ManagerFactory();
		DealPermissionManager manager = factory.createDealPermissionManager();
		// init runs before the manager is returned, so callers never receive an uninitialized
		// instance. A ManagerException from init propagates and no manager is returned.
		manager.init(managerID, dataSourceName);

		return manager;
	}

	/**
	 * Receives the manager ID and data source name from the factory method, which calls it once,
	 * right after construction and before any other method.
	 */
	protected abstract void init(String managerID, String dataSourceName) throws ManagerException;

	/**
	 * 指定した部所に対して、取引の利用権限を追加します。
	 * @param dealerDepartment 権限情報
	 */
	public abstract void setPermissionToDepartment(DealerDepartment dealerDepartment) throws ManagerException;

	/**
	 * 指定した公開グループに対して、取引の利用権限を追加します。
	 * @param dealerPublicGroup 権限情報
	 */
	public abstract void setPermissionToPublicGroup(DealerPublicGroup dealerPublicGroup) throws ManagerException;

	/**
	 * 指定したロールに対して、取引の利用権限を追加します。
	 * @param dealerRole 権限情報
	 */
	public abstract void setPermissionToRole(DealerRole dealerRole) throws ManagerException;

	/**
	 * 指定した部所に対して、取引の利用権限を削除します。
	 * @param dealerDepartment 権限情報
	 */
	public abstract void removePermissionFromDepartment(DealerDepartment dealerDepartment) throws ManagerException;

	/**
	 * 指定した公開グループに対して、取引の利用権限を削除します。
	 * @param dealerPublicGroup 権限情報
	 */
	public abstract void removePermissionFromPublicGroup(DealerPublicGroup dealerPublicGroup) throws ManagerException;

	/**
	 * 指定したロールに対して、取引の利用権限を削除します。
	 * @param dealerRole 権限情報
	 */
	public abstract void removePermissionFromRole(DealerRole dealerRole) throws ManagerException;

	/**
	 * 指定した取引に利用権限のある部所を取得します。
	 * @param deal 取引
	 * @return 部所一覧
	 */
	public abstract Department[] getDepartments(Deal deal) throws ManagerException;

	/**
	 * 指定した取引に利用権限のある公開グループを取得します。
	 * @param deal 取引
	 * @return 公開グループ一覧
	 */
	public abstract PublicGroup[] getPublicGroups(Deal deal) throws ManagerException;

	/**
	 * 指定した取引に利用権限のあるロールを取得します。
	 * @param deal 取引
	 * @return ロール一覧
	 */
	public abstract Role[] getRoles(Deal deal) throws ManagerException;

}
