package jp.co.eldeto.system.datastore.application.model.private_group;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.private_group.group.PrivateGroupBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.private_group.group.PrivateGroupMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity PrivateGroup (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class PrivateGroupMapperImpl extends MelmelorDBMapper implements PrivateGroupMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "PrivateGroup";
	}

	/**
	 * ownerCode and privateGroupCode form the key. A null code is kept as a null map value and
	 * passed on unchecked.
	 */
	public PrivateGroupBaseModel create(String ownerCode, String privateGroupCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("ownerCode", ownerCode);
		keys.put("privateGroupCode", privateGroupCode);
		return (PrivateGroupBaseModel) createBaseModel(keys);
	}

	/**
	 * Same keys as create. A null from select(keys) stays null through the cast.
	 */
	public PrivateGroupBaseModel select(String ownerCode, String privateGroupCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("ownerCode", ownerCode);
		keys.put("privateGroupCode", privateGroupCode);
		return (PrivateGroupBaseModel) select(keys);
	}

	public void insert(PrivateGroupBaseModel model) throws MapperException {
		// The cast selects the single-model overload. A non-BaseModel throws ClassCastException.
		super.insert((BaseModel) model);
	}

	/**
	 * Raw Collection: element types are not checked here.
	 */
	public void insert(Collection modelList) throws MapperException {
		super.insert(modelList);
	}

	public void update(PrivateGroupBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection modelList) throws MapperException {
		super.update(modelList);
	}

	public void delete(PrivateGroupBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection modelList) throws MapperException {
		super.delete(modelList);
	}
}
