package jp.co.eldeto.system.datastore.application.model.item;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.item.attribute.ItemAttributeBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item.attribute.ItemAttributeMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity ItemAttribute (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class ItemAttributeMapperImpl extends MelmelorDBMapper implements ItemAttributeMapper {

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
		return "ItemAttribute";
	}

	public ItemAttributeBaseModel create(String itemCode, String templateCode, String templateDetailCode) throws MapperException {
		// Key names must match the property names the model reads: itemCode, templateCode and
		// templateDetailCode. A HashMap keeps no order, so only the names count.
		Map keys = new HashMap();
		keys.put("itemCode", itemCode);
		keys.put("templateCode", templateCode);
		keys.put("templateDetailCode", templateDetailCode);
		return (ItemAttributeBaseModel) createBaseModel(keys);
	}

	public ItemAttributeBaseModel select(String itemCode, String templateCode, String templateDetailCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("itemCode", itemCode);
		keys.put("templateCode", templateCode);
		keys.put("templateDetailCode", templateDetailCode);
		return (ItemAttributeBaseModel) select(keys);
	}

	/**
	 * The cast selects the superclass's BaseModel overload. A model that is not a BaseModel at run
	 * time throws ClassCastException.
	 */
	public void insert(ItemAttributeBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	/**
	 * The raw Collection is passed on unchecked. Elements of another type are not rejected here.
	 */
	public void insert(Collection modelList) throws MapperException {
		super.insert(modelList);
	}

	public void update(ItemAttributeBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection modelList) throws MapperException {
		super.update(modelList);
	}

	public void delete(ItemAttributeBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection modelList) throws MapperException {
		super.delete(modelList);
	}
}
