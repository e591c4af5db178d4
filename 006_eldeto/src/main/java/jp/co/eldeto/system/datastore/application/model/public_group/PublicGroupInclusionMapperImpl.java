package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.public_group.inclusion.PublicGroupInclusionBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.inclusion.PublicGroupInclusionMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity PublicGroupInclusion (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class PublicGroupInclusionMapperImpl extends MelmelorDBMapper implements PublicGroupInclusionMapper {

	/**
	 * Returns the same application constant as every mapper in this package; only getEntityName
	 * differs.
	 */
	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "PublicGroupInclusion";
	}

	/**
	 * Four key values, including the parent code, are given here. None is checked, and a null is
	 * put into the key map as null. The cast throws ClassCastException if the built model is not a
	 * PublicGroupInclusionBaseModel.
	 */
	public PublicGroupInclusionBaseModel create(String strPGSetCode, String strVersionCode, String strParentCode, String strPGCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("publicGroupSetCode", strPGSetCode);
		keys.put("versionCode", strVersionCode);
		keys.put("parentPublicGroupCode", strParentCode);
		keys.put("publicGroupCode", strPGCode);
		return (PublicGroupInclusionBaseModel) createBaseModel(keys);
	}

	/**
	 * Uses the same key names as create and as the getters of PublicGroupInclusionBaseModelImpl. A
	 * key renamed here would no longer match them.
	 */
	public PublicGroupInclusionBaseModel select(String strPGSetCode, String strVersionCode, String strParentCode, String strPGCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("publicGroupSetCode", strPGSetCode);
		keys.put("versionCode", strVersionCode);
		keys.put("parentPublicGroupCode", strParentCode);
		keys.put("publicGroupCode", strPGCode);
		return (PublicGroupInclusionBaseModel) select(keys);
	}

	public void insert(PublicGroupInclusionBaseModel mdBase) throws MapperException {
		super.insert((BaseModel) mdBase);
	}

	/**
	 * The raw Collection is handed on unchecked; its elements are not tested to be
	 * PublicGroupInclusionBaseModel.
	 */
	public void insert(Collection cllMdBase) throws MapperException {
		super.insert(cllMdBase);
	}

	public void update(PublicGroupInclusionBaseModel mdBase) throws MapperException {
		super.update((BaseModel) mdBase);
	}

	public void update(Collection cllMdBase) throws MapperException {
		super.update(cllMdBase);
	}

	public void delete(PublicGroupInclusionBaseModel mdBase) throws MapperException {
		super.delete((BaseModel) mdBase);
	}

	public void delete(Collection cllMdBase) throws MapperException {
		super.delete(cllMdBase);
	}
}
