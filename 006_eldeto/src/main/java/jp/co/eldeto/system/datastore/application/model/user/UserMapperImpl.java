package jp.co.eldeto.system.datastore.application.model.user;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.user.UserBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.user.UserMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity User (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class UserMapperImpl extends MelmelorDBMapper implements UserMapper {

	/**
	 * Must equal ConfigurationImpl.APPLICATION, the only name its getApplication answers; for any
	 * other name it returns null.
	 */
	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		// Must match the entity name given to app.entity in ConfigurationImpl.
		return "User";
	}

	public UserBaseModel create(String userCode) throws MapperException {
		Map keys = new HashMap();
		// userCode is the attribute name of User's only key in ConfigurationImpl; a null code is
		// put into the map unchecked.
		keys.put("userCode", userCode);
		return (UserBaseModel) createBaseModel(keys);
	}

	public UserBaseModel select(String userCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("userCode", userCode);
		return (UserBaseModel) select(keys);
	}

	public void insert(UserBaseModel model) throws MapperException {
		// The cast selects the superclass overload that takes a BaseModel.
		super.insert((BaseModel) model);
	}

	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(UserBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(UserBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
