package jp.co.eldeto.system.datastore.application.domain.category;

import jp.co.eldeto.foundation.datastore.application.domain.category.CategoryManager;
import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetail;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

/**
 * カテゴリマネージャの実装です（ManagerFactory が manager_config のキー "category" で生成）。処理は CategoryManagerUtil に委譲します。
 */
public class CategoryManagerImpl extends CategoryManager {

	/**
	 * Set only by init; every other method uses it, so calling any of them before init throws a
	 * NullPointerException.
	 */
	private CategoryManagerUtil managerUtil = null;

	/**
	 * Each call builds a new CategoryManagerUtil, so anything held by the previous one is dropped.
	 */
	protected void init(String user, String group) throws ManagerException {
		managerUtil = new CategoryManagerUtil();
		managerUtil.init(user, group);
	}

	public void addCategoryDetail(CategoryDetail detail) throws ManagerException {
		managerUtil.addCategoryDetail(detail);
	}

	public void updateCategoryDetail(CategoryDetail detail) throws ManagerException {
		managerUtil.updateCategoryDetail(detail);
	}

	public void deleteCategoryDetail(CategoryDetail detail) throws ManagerException {
		managerUtil.deleteCategoryDetail(detail);
	}

	public CategoryDetail[] getCategoryDetails() throws ManagerException {
		return managerUtil.getCategoryDetails();
	}

	public CategoryDetail[] getCategoryDetails(final String systemId) throws ManagerException {
		return managerUtil.getCategoryDetails(systemId);
	}

	/**
	 * Both keys are passed on unchanged; CategoryManagerUtil decides what matches them.
	 */
	public CategoryDetail getCategoryDetail(final String systemId, final String only) throws ManagerException {
		return managerUtil.getCategoryDetail(systemId, only);
	}
}
