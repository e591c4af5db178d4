package jp.co.eldeto.system.datastore.application.model.item_template;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.item_template.template.ItemTemplateBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_template.template.ItemTemplateMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity ItemTemplate (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class ItemTemplateMapperImpl extends MelmelorDBMapper implements ItemTemplateMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "ItemTemplate";
	}

	/**
	 * The parameter itemTemplateCode goes under the property name templateCode.
	 * ItemTemplateDetailMapperImpl uses the same key name for its first key.
	 */
	public ItemTemplateBaseModel create(String itemTemplateCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("templateCode", itemTemplateCode);
		return (ItemTemplateBaseModel) createBaseModel(keys);
	}

	/**
	 * A null from select(keys) stays null through the cast.
	 */
	public ItemTemplateBaseModel select(String itemTemplateCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("templateCode", itemTemplateCode);
		return (ItemTemplateBaseModel) select(keys);
	}

	public void insert(ItemTemplateBaseModel model) throws MapperException {
		// The cast selects the single-model overload. A non-BaseModel throws ClassCastException.
		super.insert((BaseModel) model);
	}

	public void insert(Collection modelList) throws MapperException {
		super.insert(modelList);
	}

	public void update(ItemTemplateBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection modelList) throws MapperException {
		super.update(modelList);
	}

	public void delete(ItemTemplateBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection modelList) throws MapperException {
		super.delete(modelList);
	}
}
