package jp.co.eldeto.system.datastore.application.model.item_category;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.item_category.category.ItemCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_category.category.ItemCategoryMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity ItemCategory (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class ItemCategoryMapperImpl extends MelmelorDBMapper implements ItemCategoryMapper {

	/**
	 * Overrides the base class hook; every mapper here shares ConfigurationImpl.APPLICATION and
	 * differs only in its entity name.
	 */
	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "ItemCategory";
	}

	/**
	 * Both keys go into one HashMap, which keeps no put order, so the order of the put calls has
	 * no meaning. Each key string must be spelled as the entity's property name.
	 */
	public ItemCategoryBaseModel create(String itemCategoryTypeCode, String itemCategoryCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("itemCategoryTypeCode", itemCategoryTypeCode);
		keys.put("itemCategoryCode", itemCategoryCode);
		return (ItemCategoryBaseModel) createBaseModel(keys);
	}

	/**
	 * A null from select(keys) stays null through the cast. A model of another type fails with
	 * ClassCastException.
	 */
	public ItemCategoryBaseModel select(String itemCategoryTypeCode, String itemCategoryCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("itemCategoryTypeCode", itemCategoryTypeCode);
		keys.put("itemCategoryCode", itemCategoryCode);
		return (ItemCategoryBaseModel) select(keys);
	}

	public void insert(ItemCategoryBaseModel itemCategory) throws MapperException {
		// The cast picks the superclass overload for a single model. It throws ClassCastException
		// if the object is not a BaseModel.
		super.insert((BaseModel) itemCategory);
	}

	/**
	 * Raw Collection: element types are not checked here.
	 */
	public void insert(Collection itemCategories) throws MapperException {
		super.insert(itemCategories);
	}

	public void update(ItemCategoryBaseModel itemCategory) throws MapperException {
		super.update((BaseModel) itemCategory);
	}

	public void update(Collection itemCategories) throws MapperException {
		super.update(itemCategories);
	}

	public void delete(ItemCategoryBaseModel itemCategory) throws MapperException {
		super.delete((BaseModel) itemCategory);
	}

	public void delete(Collection itemCategories) throws MapperException {
		super.delete(itemCategories);
	}
}
