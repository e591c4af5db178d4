package jp.co.eldeto.system.datastore.application.model.item;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.item.catalogue.ItemCatalogueBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item.catalogue.ItemCatalogueMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity ItemCatalogue (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class ItemCatalogueMapperImpl extends MelmelorDBMapper implements ItemCatalogueMapper {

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
		return "ItemCatalogue";
	}

	public ItemCatalogueBaseModel create(String itemCode, String itemCatalogueCode) throws MapperException {
		// Key names must match the property names the model reads: itemCode and itemCatalogueCode.
		// A HashMap keeps no order, so only the names count.
		Map keys = new HashMap();
		keys.put("itemCode", itemCode);
		keys.put("itemCatalogueCode", itemCatalogueCode);
		return (ItemCatalogueBaseModel) createBaseModel(keys);
	}

	public ItemCatalogueBaseModel select(String itemCode, String itemCatalogueCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("itemCode", itemCode);
		keys.put("itemCatalogueCode", itemCatalogueCode);
		return (ItemCatalogueBaseModel) select(keys);
	}

	/**
	 * The cast selects the superclass's BaseModel overload. A model that is not a BaseModel at run
	 * time throws ClassCastException.
	 */
	public void insert(ItemCatalogueBaseModel cat) throws MapperException {
		super.insert((BaseModel) cat);
	}

	/**
	 * The raw Collection is passed on unchecked. Its elements are not checked against
	 * ItemCatalogueBaseModel here.
	 */
	public void insert(Collection cats) throws MapperException {
		super.insert(cats);
	}

	public void update(ItemCatalogueBaseModel cat) throws MapperException {
		super.update((BaseModel) cat);
	}

	public void update(Collection cats) throws MapperException {
		super.update(cats);
	}

	public void delete(ItemCatalogueBaseModel cat) throws MapperException {
		super.delete((BaseModel) cat);
	}

	public void delete(Collection cats) throws MapperException {
		super.delete(cats);
	}
}
