package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.public_group.set.PublicGroupSetBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.set.PublicGroupSetMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity PublicGroupSet (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class PublicGroupSetMapperImpl extends MelmelorDBMapper implements PublicGroupSetMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "PublicGroupSet";
	}

	/**
	 * The set code is the only key. A null is put into the map as is. The cast throws
	 * ClassCastException if the built model is not a PublicGroupSetBaseModel.
	 */
	public PublicGroupSetBaseModel create(String strPGSetCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("publicGroupSetCode", strPGSetCode);
		return (PublicGroupSetBaseModel) createBaseModel(keys);
	}

	/**
	 * Uses the key name of create and of PublicGroupSetBaseModelImpl.getPublicGroupSetCode; keep
	 * all three in step.
	 */
	public PublicGroupSetBaseModel select(String strPGSetCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("publicGroupSetCode", strPGSetCode);
		return (PublicGroupSetBaseModel) select(keys);
	}

	public void insert(PublicGroupSetBaseModel mdBase) throws MapperException {
		super.insert((BaseModel) mdBase);
	}

	/**
	 * The raw Collection is passed on without checking element types.
	 */
	public void insert(Collection cllMdBase) throws MapperException {
		super.insert(cllMdBase);
	}

	public void update(PublicGroupSetBaseModel mdBase) throws MapperException {
		super.update((BaseModel) mdBase);
	}

	public void update(Collection cllMdBase) throws MapperException {
		super.update(cllMdBase);
	}

	public void delete(PublicGroupSetBaseModel mdBase) throws MapperException {
		super.delete((BaseModel) mdBase);
	}

	public void delete(Collection cllMdBase) throws MapperException {
		super.delete(cllMdBase);
	}
}
