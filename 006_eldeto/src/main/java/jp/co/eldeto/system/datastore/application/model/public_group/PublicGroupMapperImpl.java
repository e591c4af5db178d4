package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity PublicGroup (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class PublicGroupMapperImpl extends MelmelorDBMapper implements PublicGroupMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "PublicGroup";
	}

	/**
	 * Takes two key values, set code then group code. Neither is checked, and a null goes into the
	 * map as null. The cast throws ClassCastException if the built model is not a
	 * PublicGroupBaseModel.
	 */
	public PublicGroupBaseModel create(String strPGSetCode, String strPGCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("publicGroupSetCode", strPGSetCode);
		keys.put("publicGroupCode", strPGCode);
		return (PublicGroupBaseModel) createBaseModel(keys);
	}

	/**
	 * The key names must match those in create; a mismatch would look up a different property.
	 */
	public PublicGroupBaseModel select(String strPGSetCode, String strPGCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("publicGroupSetCode", strPGSetCode);
		keys.put("publicGroupCode", strPGCode);
		return (PublicGroupBaseModel) select(keys);
	}

	public void insert(PublicGroupBaseModel mdBase) throws MapperException {
		super.insert((BaseModel) mdBase);
	}

	/**
	 * Collection elements are passed on without a type check here.
	 */
	public void insert(Collection cllMdBase) throws MapperException {
		super.insert(cllMdBase);
	}

	public void update(PublicGroupBaseModel mdBase) throws MapperException {
		super.update((BaseModel) mdBase);
	}

	public void update(Collection cllMdBase) throws MapperException {
		super.update(cllMdBase);
	}

	public void delete(PublicGroupBaseModel mdBase) throws MapperException {
		super.delete((BaseModel) mdBase);
	}

	public void delete(Collection cllMdBase) throws MapperException {
		super.delete(cllMdBase);
	}
}
