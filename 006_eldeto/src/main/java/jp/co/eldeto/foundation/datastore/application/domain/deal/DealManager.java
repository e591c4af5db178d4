package jp.co.eldeto.foundation.datastore.application.domain.deal;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

/**
 * Abstract entry point for deal data; the concrete class comes from ManagerFactory.
 */
public abstract class DealManager {

	/**
	 * Unlike CurrencyManager, nothing is cached here: every call builds and initialises a new
	 * manager.
	 */
	public static DealManager getDealManager(String managerID, String dataSourceName) throws ManagerException {

		ManagerFactory factory = new ManagerFactory();
		DealManager dealManager = factory.createDealManager();
		dealManager.init(managerID, dataSourceName);

		return dealManager;
	}

	/**
	 * Called once by getDealManager before the manager is returned; implementations receive the
	 * same managerID and dataSourceName.
	 */
	protected abstract void init(String managerID, String dataSourceName) throws ManagerException;

	/**
	 * 取引情報を追加します。
	 * @param deal 取引情報
	 */
	public abstract void addDeal(Deal deal) throws ManagerException;

	/**
	 * 取引情報を変更します。
	 * @param deal 取引情報
	 */
	public abstract void updateDeal(Deal deal) throws ManagerException;

	/**
	 * 取引情報を削除します。
	 * @param deal 取引情報
	 */
	public abstract void deleteDeal(Deal deal) throws ManagerException;

	/**
	 * 得意先コード、得意先部所コード、取引コードにより指定した取引情報を取得します。
	 * @param customerCompanyCode 得意先コード
	 * @param customerDepartmentCode 得意先部所コード
	 * @param dealCode 取引コード
	 * @return 取引情報
	 */
	public abstract Deal getDeal(String customerCompanyCode, String customerDepartmentCode, String dealCode);

	/**
	 * 取引情報一覧を取得します。
	 * @return 取引情報一覧
	 */
	public abstract Deal[] getDeals() throws ManagerException;

	/**
	 * 指定した日付での取引情報一覧を取得します。
	 * @param date 指定日
	 * @return 取引情報一覧
	 */
	public abstract Deal[] getDeals(Date date) throws ManagerException;

	/**
	 * 指定した得意先、取引の取引情報を取得します。
	 * @param customerCompanyCode 得意先会社コード
	 * @param customerDepartmentCode 得意先部所コード
	 * @param dealCode 取引コード
	 * @return 取引情報
	 */
	public abstract Deal[] getDealsByKey(String customerCompanyCode, String customerDepartmentCode, String dealCode) throws ManagerException;

	/**
	 * 指定した得意先、取引の取引情報を指定日で取得します。
	 * @param customerCompanyCode 得意先会社コード
	 * @param customerDepartmentCode 得意先部所コード
	 * @param dealCode 取引コード
	 * @param date 指定日
	 * @return 取引情報
	 */
	public abstract Deal[] getDealsByKey(String customerCompanyCode, String customerDepartmentCode, String dealCode, Date date) throws ManagerException;

	/**
	 * 指定したユーザで参照可能な取引情報を取得します。
	 * @param userCode ユーザID
	 * @return 取引情報一覧
	 */
	public abstract Deal[] getUsersDeals(String userCode) throws ManagerException;

	/**
	 * 指定したユーザ、指定日で参照可能な取引情報を取得します。
	 * @param userCode ユーザID
	 * @param date 指定日
	 * @return 取引情報一覧
	 */
	public abstract Deal[] getUsersDeals(String userCode, Date date) throws ManagerException;

	/**
	 * 指定した取引情報について、指定したユーザで参照権限があった場合に取得します。
	 * @param userCode ユーザID
	 * @param customerCompanyCode 得意先会社コード
	 * @param customerDepartmentCode 得意先部所コード
	 * @param dealdCode 取引コード
	 * @return 取引情報
	 */
	public abstract Deal[] getUsersDealsByKey(String userCode, String customerCompanyCode, String customerDepartmentCode, String dealdCode) throws ManagerException;

	/**
	 * 指定したユーザ、指定日に、指定した取引情報について参照権限があった場合に取得します。
	 * @param userCode ユーザID
	 * @param customerCompanyCode 得意先会社コード
	 * @param customerDepartmentCode 得意先部所コード
	 * @param dealdCode 取引コード
	 * @param date 指定日
	 * @return 取引情報
	 */
	public abstract Deal[] getUsersDealsByKey(String userCode, String customerCompanyCode, String customerDepartmentCode, String dealdCode, Date date) throws ManagerException;

}
