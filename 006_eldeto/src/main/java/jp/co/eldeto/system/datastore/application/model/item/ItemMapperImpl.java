package jp.co.eldeto.system.datastore.application.model.item;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity Item (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class ItemMapperImpl extends MelmelorDBMapper implements ItemMapper {

	/**
	 * Every mapper here returns the same application name. The entity name below is what tells
	 * them apart.
	 */
	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	/**
	 * This must match the entity's name in the configuration.
	 */
	protected String getEntityName() {
		return "Item";
	}

	public ItemBaseModel create(String itemCode) throws MapperException {
		// The single key name must be itemCode, the property that ItemBaseModelImpl reads.
		Map keys = new HashMap();
		keys.put("itemCode", itemCode);
		return (ItemBaseModel) createBaseModel(keys);
	}

	public ItemBaseModel select(String itemCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("itemCode", itemCode);
		return (ItemBaseModel) select(keys);
	}

	/**
	 * The cast selects the superclass's BaseModel overload. A model that is not a BaseModel at run
	 * time throws ClassCastException.
	 */
	public void insert(ItemBaseModel item) throws MapperException {
		super.insert((BaseModel) item);
	}

	/**
	 * The raw Collection is passed on unchecked.
	 */
	public void insert(Collection items) throws MapperException {
		super.insert(items);
	}

	public void update(ItemBaseModel item) throws MapperException {
		super.update((BaseModel) item);
	}

	public void update(Collection items) throws MapperException {
		super.update(items);
	}

	public void delete(ItemBaseModel item) throws MapperException {
		super.delete((BaseModel) item);
	}

	public void delete(Collection items) throws MapperException {
		super.delete(items);
	}
}
