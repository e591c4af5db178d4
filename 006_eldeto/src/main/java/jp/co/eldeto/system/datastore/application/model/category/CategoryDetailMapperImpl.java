package jp.co.eldeto.system.datastore.application.model.category;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.category.detail.CategoryDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.category.detail.CategoryDetailMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity CategoryDetail (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class CategoryDetailMapperImpl extends MelmelorDBMapper implements CategoryDetailMapper {

	/**
	 * The application and entity names together select the configured entity. "CategoryDetail" has
	 * to match the name used in ConfigurationImpl.
	 */
	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "CategoryDetail";
	}

	/**
	 * The map keys must match the property names read by CategoryDetailBaseModelImpl. HashMap
	 * keeps no order, so only the names matter.
	 */
	public CategoryDetailBaseModel create(String categoryClassCode, String categoryCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("categoryClassCode", categoryClassCode);
		keys.put("categoryCode", categoryCode);
		return (CategoryDetailBaseModel) createBaseModel(keys);
	}

	/**
	 * Uses the same two key names as create, so a model made by create can be found again by
	 * select.
	 */
	public CategoryDetailBaseModel select(String categoryClassCode, String categoryCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("categoryClassCode", categoryClassCode);
		keys.put("categoryCode", categoryCode);
		return (CategoryDetailBaseModel) select(keys);
	}

	/**
	 * The cast picks the superclass's BaseModel overload. A model that is not a BaseModel fails
	 * here with ClassCastException.
	 */
	public void insert(CategoryDetailBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(CategoryDetailBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(CategoryDetailBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
