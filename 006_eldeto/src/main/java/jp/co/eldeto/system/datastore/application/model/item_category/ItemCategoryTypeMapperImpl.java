package jp.co.eldeto.system.datastore.application.model.item_category;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.item_category.type.ItemCategoryTypeBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_category.type.ItemCategoryTypeMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity ItemCategoryType (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class ItemCategoryTypeMapperImpl extends MelmelorDBMapper implements ItemCategoryTypeMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	/**
	 * This is a string literal, so the compiler does not catch a misspelling; it must name the
	 * ItemCategoryType entity.
	 */
	protected String getEntityName() {
		return "ItemCategoryType";
	}

	/**
	 * Single-key entity: the map holds only itemCategoryTypeCode, the property that
	 * ItemCategoryTypeBaseModelImpl reads back.
	 */
	public ItemCategoryTypeBaseModel create(String itemCategoryTypeCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("itemCategoryTypeCode", itemCategoryTypeCode);
		return (ItemCategoryTypeBaseModel) createBaseModel(keys);
	}

	/**
	 * A null from select(keys) stays null through the cast.
	 */
	public ItemCategoryTypeBaseModel select(String itemCategoryTypeCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("itemCategoryTypeCode", itemCategoryTypeCode);
		return (ItemCategoryTypeBaseModel) select(keys);
	}

	public void insert(ItemCategoryTypeBaseModel model) throws MapperException {
		// The cast selects the single-model overload. A model that is not a BaseModel throws
		// ClassCastException.
		super.insert((BaseModel) model);
	}

	public void insert(Collection modelList) throws MapperException {
		super.insert(modelList);
	}

	public void update(ItemCategoryTypeBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection modelList) throws MapperException {
		super.update(modelList);
	}

	public void delete(ItemCategoryTypeBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection modelList) throws MapperException {
		super.delete(modelList);
	}
}
