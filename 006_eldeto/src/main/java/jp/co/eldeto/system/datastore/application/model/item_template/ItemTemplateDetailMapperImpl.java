package jp.co.eldeto.system.datastore.application.model.item_template;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity ItemTemplateDetail (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class ItemTemplateDetailMapperImpl extends MelmelorDBMapper implements ItemTemplateDetailMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "ItemTemplateDetail";
	}

	/**
	 * The parameter itemTemplateDetailCode is stored under the property name templateDetailCode.
	 * The map key, not the parameter name, must match the entity.
	 */
	public ItemTemplateDetailBaseModel create(String templateCode, String itemTemplateDetailCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("templateCode", templateCode);
		keys.put("templateDetailCode", itemTemplateDetailCode);
		return (ItemTemplateDetailBaseModel) createBaseModel(keys);
	}

	/**
	 * Same keys as create. A null from select(keys) stays null through the cast.
	 */
	public ItemTemplateDetailBaseModel select(String templateCode, String itemTemplateDetailCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("templateCode", templateCode);
		keys.put("templateDetailCode", itemTemplateDetailCode);
		return (ItemTemplateDetailBaseModel) select(keys);
	}

	public void insert(ItemTemplateDetailBaseModel model) throws MapperException {
		// The cast selects the single-model overload of the superclass. A non-BaseModel throws
		// ClassCastException.
		super.insert((BaseModel) model);
	}

	/**
	 * Raw Collection: element types are not checked here.
	 */
	public void insert(Collection modelList) throws MapperException {
		super.insert(modelList);
	}

	public void update(ItemTemplateDetailBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection modelList) throws MapperException {
		super.update(modelList);
	}

	public void delete(ItemTemplateDetailBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection modelList) throws MapperException {
		super.delete(modelList);
	}
}
