package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.public_group.version.PublicGroupVersionBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.version.PublicGroupVersionMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity PublicGroupVersion (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class PublicGroupVersionMapperImpl extends MelmelorDBMapper implements PublicGroupVersionMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "PublicGroupVersion";
	}

	/**
	 * Key values are put into the map unchecked, nulls included. The cast throws
	 * ClassCastException if the built model is not a PublicGroupVersionBaseModel.
	 */
	public PublicGroupVersionBaseModel create(String publicGroupSetCode, String versionCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("publicGroupSetCode", publicGroupSetCode);
		keys.put("versionCode", versionCode);
		return (PublicGroupVersionBaseModel) createBaseModel(keys);
	}

	/**
	 * Uses the same key names as create and as the getters of PublicGroupVersionBaseModelImpl; all
	 * three must stay in step.
	 */
	public PublicGroupVersionBaseModel select(String publicGroupSetCode, String versionCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("publicGroupSetCode", publicGroupSetCode);
		keys.put("versionCode", versionCode);
		return (PublicGroupVersionBaseModel) select(keys);
	}

	public void insert(PublicGroupVersionBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	/**
	 * Elements of the raw Collection are passed on without a type check.
	 */
	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(PublicGroupVersionBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(PublicGroupVersionBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
