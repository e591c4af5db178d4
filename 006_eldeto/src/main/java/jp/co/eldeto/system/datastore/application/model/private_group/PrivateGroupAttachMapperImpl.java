package jp.co.eldeto.system.datastore.application.model.private_group;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.private_group.attach.PrivateGroupAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.private_group.attach.PrivateGroupAttachMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity PrivateGroupAttach (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class PrivateGroupAttachMapperImpl extends MelmelorDBMapper implements PrivateGroupAttachMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "PrivateGroupAttach";
	}

	/**
	 * Three keys. HashMap allows null values, so a null code is stored as is and passed on
	 * unchecked.
	 */
	public PrivateGroupAttachBaseModel create(String ownerCode, String privateGroupCode, String userCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("ownerCode", ownerCode);
		keys.put("privateGroupCode", privateGroupCode);
		keys.put("userCode", userCode);
		return (PrivateGroupAttachBaseModel) createBaseModel(keys);
	}

	/**
	 * Same three keys as create. A null from select(keys) stays null through the cast.
	 */
	public PrivateGroupAttachBaseModel select(String ownerCode, String privateGroupCode, String userCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("ownerCode", ownerCode);
		keys.put("privateGroupCode", privateGroupCode);
		keys.put("userCode", userCode);
		return (PrivateGroupAttachBaseModel) select(keys);
	}

	public void insert(PrivateGroupAttachBaseModel model) throws MapperException {
		// The cast selects the single-model overload. A non-BaseModel throws ClassCastException.
		super.insert((BaseModel) model);
	}

	/**
	 * Raw Collection: element types are not checked here.
	 */
	public void insert(Collection modelList) throws MapperException {
		super.insert(modelList);
	}

	public void update(PrivateGroupAttachBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection modelList) throws MapperException {
		super.update(modelList);
	}

	public void delete(PrivateGroupAttachBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection modelList) throws MapperException {
		super.delete(modelList);
	}
}
