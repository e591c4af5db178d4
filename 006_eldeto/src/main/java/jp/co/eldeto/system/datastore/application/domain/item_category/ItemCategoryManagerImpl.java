package jp.co.eldeto.system.datastore.application.domain.item_category;

import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryManager;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryStruct;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

/**
 * 品目カテゴリマネージャの実装です（ManagerFactory が manager_config のキー "item_category" で生成）。処理は ItemCategoryManagerUtil に委譲します。
 */
public class ItemCategoryManagerImpl extends ItemCategoryManager {

	/**
	 * Set only by init. Calling any method before init throws a NullPointerException.
	 */
	private ItemCategoryManagerUtil managerUtil = null;

	protected void init(String user, String group) throws ManagerException {
		managerUtil = new ItemCategoryManagerUtil();
		managerUtil.init(user, group);
	}

	public void addCategory(ItemCategory category) throws ManagerException {
		managerUtil.addCategory(category);
	}

	public void updateCategory(ItemCategory category) throws ManagerException {
		managerUtil.updateCategory(category);
	}

	public void deleteCategory(ItemCategory category) throws ManagerException {
		managerUtil.deleteCategory(category);
	}

	/**
	 * The attach object names both the item and the category. Setting and removing take the same
	 * type.
	 */
	public void setItem(ItemAttach attach) throws ManagerException {
		managerUtil.setItem(attach);
	}

	public void removeItem(ItemAttach attach) throws ManagerException {
		managerUtil.removeItem(attach);
	}

	public ItemCategory[] getCategoryTypes() throws ManagerException {
		return managerUtil.getCategoryTypes();
	}

	public ItemCategoryStruct getCategoryStruct(String typeCode) throws ManagerException {
		return managerUtil.getCategoryStruct(typeCode);
	}

	public ItemCategory getCategory(String typeCode, String categoryCode) throws ManagerException {
		return managerUtil.getCategory(typeCode, categoryCode);
	}

	/**
	 * This and getAllCategorizedItems take the same keys; ItemCategoryManagerUtil decides which
	 * items each one includes.
	 */
	public Item[] getCategorizedItems(String typeCode, String categoryCode) throws ManagerException {
		return managerUtil.getCategorizedItems(typeCode, categoryCode);
	}

	public Item[] getAllCategorizedItems(String typeCode, String categoryCode) throws ManagerException {
		return managerUtil.getAllCategorizedItems(typeCode, categoryCode);
	}

	/**
	 * The answer comes from ItemCategoryManagerUtil for the given type and category codes.
	 */
	public boolean isEndCategory(String typeCode, String categoryCode) throws ManagerException {
		return managerUtil.isEndCategory(typeCode, categoryCode);
	}
}
