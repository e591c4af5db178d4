package jp.co.eldeto.system.datastore.application.domain.deal;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.application.domain.deal.DealManager;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

/**
 * 取引マネージャの実装です（ManagerFactory が manager_config のキー "deal" で生成）。処理は DealManagerUtil に委譲します。
 */
public class DealManagerImpl extends DealManager {

	/**
	 * Set only by init; every other method uses it, so nothing works before init.
	 */
	private DealManagerUtil managerUtil = null;

	protected void init(String managerID, String dataSourceName) throws ManagerException {
		managerUtil = new DealManagerUtil();
		managerUtil.init(managerID, dataSourceName);
	}

	public void addDeal(Deal deal) throws ManagerException {
		managerUtil.addDeal(deal);
	}

	public void updateDeal(Deal deal) throws ManagerException {
		managerUtil.updateDeal(deal);
	}

	public void deleteDeal(Deal deal) throws ManagerException {
		managerUtil.deleteDeal(deal);
	}

	/**
	 * Unlike the other reads here, this declares no ManagerException, so errors from
	 * DealManagerUtil can only surface unchecked.
	 */
	public Deal getDeal(String customerCompanyCode, String customerDepartmentCode, String dealCode) {
		return managerUtil.getDeal(customerCompanyCode, customerDepartmentCode, dealCode);
	}

	public Deal[] getDeals() throws ManagerException {
		return managerUtil.getDeals();
	}

	/**
	 * Dated overloads pass the date through unchanged. Undated ones leave the choice of date to
	 * DealManagerUtil.
	 */
	public Deal[] getDeals(Date date) throws ManagerException {
		return managerUtil.getDeals(date);
	}

	/**
	 * The three codes go in the order customer company, customer department, deal. Swapping them
	 * still compiles, since all are String.
	 */
	public Deal[] getDealsByKey(String customerCompanyCode, String customerDepartmentCode, String dealCode) throws ManagerException {
		return managerUtil.getDealsByKey(customerCompanyCode, customerDepartmentCode, dealCode);
	}

	public Deal[] getDealsByKey(String customerCompanyCode, String customerDepartmentCode, String dealCode, Date date) throws ManagerException {
		return managerUtil.getDealsByKey(customerCompanyCode, customerDepartmentCode, dealCode, date);
	}

	public Deal[] getUsersDeals(String userCode) throws ManagerException {
		return managerUtil.getUsersDeals(userCode);
	}

	public Deal[] getUsersDeals(String userCode, Date date) throws ManagerException {
		return managerUtil.getUsersDeals(userCode, date);
	}

	/**
	 * dealdCode is passed in the deal-code position, the same as dealCode in getDealsByKey.
	 */
	public Deal[] getUsersDealsByKey(String userCode, String customerCompanyCode, String customerDepartmentCode, String dealdCode) throws ManagerException {
		return managerUtil.getUsersDealsByKey(userCode, customerCompanyCode, customerDepartmentCode, dealdCode);
	}

	public Deal[] getUsersDealsByKey(String userCode, String customerCompanyCode, String customerDepartmentCode, String dealdCode, Date date) throws ManagerException {
		return managerUtil.getUsersDealsByKey(userCode, customerCompanyCode, customerDepartmentCode, dealdCode, date);
	}
}
