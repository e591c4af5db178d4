package jp.co.eldeto.system.datastore.application.domain.item;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.application.domain.item.ItemCatalogueMediaManager;
import jp.co.eldeto.foundation.datastore.application.domain.item.ItemManager;
import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttribute;
import jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemCatalogue;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

/**
 * 品目マネージャの実装です（ManagerFactory が manager_config のキー "item" で生成）。処理は ItemManagerUtil に委譲します。
 */
public class ItemManagerImpl extends ItemManager {

	/**
	 * Set only by init. A second init replaces it with a fresh ItemManagerUtil.
	 */
	private ItemManagerUtil managerUtil = null;

	protected void init(String userId, String groupId) throws ManagerException {
		managerUtil = new ItemManagerUtil();
		managerUtil.init(userId, groupId);
	}

	public void addItem(Item item) throws ManagerException {
		managerUtil.addItem(item);
	}

	public void updateItem(Item item) throws ManagerException {
		managerUtil.updateItem(item);
	}

	public void deleteItem(Item item) throws ManagerException {
		managerUtil.deleteItem(item);
	}

	public void setCatalogue(ItemCatalogue catalogue) throws ManagerException {
		managerUtil.setCatalogue(catalogue);
	}

	/**
	 * Unlike the one-argument overload, this passes media bytes along; what a null or empty array
	 * does is left to ItemManagerUtil.
	 */
	public void setCatalogue(ItemCatalogue catalogue, byte[] media) throws ManagerException {
		managerUtil.setCatalogue(catalogue, media);
	}

	public void deleteCatalogue(ItemCatalogue catalogue) throws ManagerException {
		managerUtil.deleteCatalogue(catalogue);
	}

	public String getCatalogueMediaFileName(ItemCatalogue catalogue) throws ManagerException {
		return managerUtil.getCatalogueMediaFileName(catalogue);
	}

	/**
	 * The media manager is handed to the current ItemManagerUtil, not kept here, so calling init
	 * again after this replaces the object that received it.
	 */
	public void setItemCatalogueMediaManager(ItemCatalogueMediaManager itemCatalogueMediaManager) throws ManagerException {
		managerUtil.setItemCatalogueMediaManager(itemCatalogueMediaManager);
	}

	public Item[] getItems() throws ManagerException {
		return managerUtil.getItems();
	}

	public Item[] getItems(Date date) throws ManagerException {
		return managerUtil.getItems(date);
	}

	public Item getItem(String itemCode) throws ManagerException {
		return managerUtil.getItem(itemCode);
	}

	/**
	 * itemFieldName is passed through unchecked; ItemManagerUtil decides which names it accepts.
	 */
	public Item[] getItemsByKey(String itemFieldName, String value) throws ManagerException {
		return managerUtil.getItemsByKey(itemFieldName, value);
	}

	public Item[] getItemsByKey(String itemFieldName, String value, Date date) throws ManagerException {
		return managerUtil.getItemsByKey(itemFieldName, value, date);
	}

	/**
	 * The locale here is a String, not a java.util.Locale, and is passed on as given.
	 */
	public ItemCatalogue getCatalogue(String itemCode, String locale) throws ManagerException {
		return managerUtil.getCatalogue(itemCode, locale);
	}

	public ItemCatalogue[] getCatalogues(String itemCode) throws ManagerException {
		return managerUtil.getCatalogues(itemCode);
	}

	public void setAttribute(ItemAttribute itemAttribute) throws ManagerException {
		managerUtil.setAttribute(itemAttribute);
	}

	public void removeAttribute(ItemAttribute itemAttribute) throws ManagerException {
		managerUtil.removeAttribute(itemAttribute);
	}

	public ItemAttribute[] getAttributes(String itemCode) throws ManagerException {
		return managerUtil.getAttributes(itemCode);
	}
}
