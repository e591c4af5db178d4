package jp.co.eldeto.system.datastore.application.domain.unit;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.unit.ItemUnitManager;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

/**
 * 数量単位マネージャの実装です（ManagerFactory が manager_config のキー "item_unit" で生成）。処理は ItemUnitManagerUtil に委譲します。
 */
public class ItemUnitManagerImpl extends ItemUnitManager {

	/**
	 * Stays null until init, so any call before it throws NullPointerException.
	 */
	private ItemUnitManagerUtil managerUtil = null;

	protected void init(String user, String group) throws ManagerException {
		managerUtil = new ItemUnitManagerUtil();
		managerUtil.init(user, group);
	}

	/**
	 * Returns the raw Map from the util unchanged. Its key and value types are not declared here.
	 */
	public Map getUnits() throws ManagerException {
		return managerUtil.getUnits();
	}

	public String getUnitName(String code) throws ManagerException {
		return managerUtil.getUnitName(code);
	}

	public String getUnitCode(String name) throws ManagerException {
		return managerUtil.getUnitCode(name);
	}

	/**
	 * addUnit and updateUnit pass the util's boolean result straight through. deleteUnit reports
	 * nothing.
	 */
	public boolean addUnit(String code, String name) throws ManagerException {
		return managerUtil.addUnit(code, name);
	}

	public boolean updateUnit(String code, String name) throws ManagerException {
		return managerUtil.updateUnit(code, name);
	}

	public void deleteUnit(String code) throws ManagerException {
		managerUtil.deleteUnit(code);
	}
}
