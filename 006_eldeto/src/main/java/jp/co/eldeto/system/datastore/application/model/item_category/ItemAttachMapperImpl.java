package jp.co.eldeto.system.datastore.application.model.item_category;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.item_category.attach.ItemAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_category.attach.ItemAttachMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity ItemAttach (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class ItemAttachMapperImpl extends MelmelorDBMapper implements ItemAttachMapper {

	/**
	 * Every mapper here returns the same application name. The entity name below is what tells
	 * them apart.
	 */
	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	/**
	 * This must match the entity's name in the configuration. Renaming it changes which entity the
	 * mapper works on.
	 */
	protected String getEntityName() {
		return "ItemAttach";
	}

	public ItemAttachBaseModel create(String itemCategoryTypeCode, String itemCategoryCode, String itemCode) throws MapperException {
		// Key names must match the property names the model reads: itemCategoryTypeCode,
		// itemCategoryCode and itemCode. A HashMap keeps no order, so only the names count.
		Map keys = new HashMap();
		keys.put("itemCategoryTypeCode", itemCategoryTypeCode);
		keys.put("itemCategoryCode", itemCategoryCode);
		keys.put("itemCode", itemCode);
		return (ItemAttachBaseModel) createBaseModel(keys);
	}

	public ItemAttachBaseModel select(String itemCategoryTypeCode, String itemCategoryCode, String itemCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("itemCategoryTypeCode", itemCategoryTypeCode);
		keys.put("itemCategoryCode", itemCategoryCode);
		keys.put("itemCode", itemCode);
		return (ItemAttachBaseModel) select(keys);
	}

	/**
	 * The cast selects the superclass's BaseModel overload. A model that is not a BaseModel at run
	 * time throws ClassCastException.
	 */
	public void insert(ItemAttachBaseModel attach) throws MapperException {
		super.insert((BaseModel) attach);
	}

	/**
	 * The raw Collection is passed on unchecked.
	 */
	public void insert(Collection attaches) throws MapperException {
		super.insert(attaches);
	}

	public void update(ItemAttachBaseModel attach) throws MapperException {
		super.update((BaseModel) attach);
	}

	public void update(Collection attaches) throws MapperException {
		super.update(attaches);
	}

	public void delete(ItemAttachBaseModel attach) throws MapperException {
		super.delete((BaseModel) attach);
	}

	public void delete(Collection attaches) throws MapperException {
		super.delete(attaches);
	}
}
