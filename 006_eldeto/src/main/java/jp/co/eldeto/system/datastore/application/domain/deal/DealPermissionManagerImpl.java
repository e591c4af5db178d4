package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.deal.DealPermissionManager;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.department.DealerDepartment;
import jp.co.eldeto.foundation.datastore.application.domain.deal.public_group.DealerPublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.deal.role.DealerRole;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.role.Role;

/**
 * 取引権限マネージャの実装です（ManagerFactory が manager_config のキー "deal_permission" で生成）。処理は DealPermissionManagerUtil に委譲します。
 */
public class DealPermissionManagerImpl extends DealPermissionManager {

	/**
	 * Set only by init. Calling any method before init throws a NullPointerException.
	 */
	private DealPermissionManagerUtil managerUtil = null;

	protected void init(String managerID, String dataSourceName) throws ManagerException {
		managerUtil = new DealPermissionManagerUtil();
		managerUtil.init(managerID, dataSourceName);
	}

	/**
	 * Set and remove come in pairs for each target kind: department, public group, role. Each pair
	 * takes the same holder type, so one object can both grant and withdraw.
	 */
	public void setPermissionToDepartment(DealerDepartment dealerDepartment) throws ManagerException {
		managerUtil.setPermissionToDepartment(dealerDepartment);
	}

	public void setPermissionToPublicGroup(DealerPublicGroup dealerPublicGroup) throws ManagerException {
		managerUtil.setPermissionToPublicGroup(dealerPublicGroup);
	}

	public void setPermissionToRole(DealerRole dealerRole) throws ManagerException {
		managerUtil.setPermissionToRole(dealerRole);
	}

	public void removePermissionFromDepartment(DealerDepartment dealerDepartment) throws ManagerException {
		managerUtil.removePermissionFromDepartment(dealerDepartment);
	}

	public void removePermissionFromPublicGroup(DealerPublicGroup dealerPublicGroup) throws ManagerException {
		managerUtil.removePermissionFromPublicGroup(dealerPublicGroup);
	}

	public void removePermissionFromRole(DealerRole dealerRole) throws ManagerException {
		managerUtil.removePermissionFromRole(dealerRole);
	}

	/**
	 * These reads take the Deal object itself, not its key codes, and return what
	 * DealPermissionManagerUtil finds for it.
	 */
	public Department[] getDepartments(Deal deal) throws ManagerException {
		return managerUtil.getDepartments(deal);
	}

	public PublicGroup[] getPublicGroups(Deal deal) throws ManagerException {
		return managerUtil.getPublicGroups(deal);
	}

	public Role[] getRoles(Deal deal) throws ManagerException {
		return managerUtil.getRoles(deal);
	}
}
