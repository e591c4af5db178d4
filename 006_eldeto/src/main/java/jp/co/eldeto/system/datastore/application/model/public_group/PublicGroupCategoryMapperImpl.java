package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.public_group.category.PublicGroupCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.category.PublicGroupCategoryMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity PublicGroupCategory (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class PublicGroupCategoryMapperImpl extends MelmelorDBMapper implements PublicGroupCategoryMapper {

	/**
	 * Returns the same application constant as every mapper in this package; only getEntityName
	 * differs between them.
	 */
	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	/**
	 * The key names put in create and select are property names of this entity. They match the
	 * getters of PublicGroupCategoryBaseModelImpl.
	 */
	protected String getEntityName() {
		return "PublicGroupCategory";
	}

	/**
	 * Key values go in unchecked: a null code is put into the HashMap as null. The order of the
	 * puts does not matter, since a HashMap keeps none; only the parameter order is fixed. The
	 * cast throws ClassCastException if the built model is not a PublicGroupCategoryBaseModel.
	 */
	public PublicGroupCategoryBaseModel create(String strPGSetCode, String strPGCode, String strCategoryClassCode, String strCategoryCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("publicGroupSetCode", strPGSetCode);
		keys.put("publicGroupCode", strPGCode);
		keys.put("categoryClassCode", strCategoryClassCode);
		keys.put("categoryCode", strCategoryCode);
		return (PublicGroupCategoryBaseModel) createBaseModel(keys);
	}

	/**
	 * Uses the same four key names as create; keep both methods in step.
	 */
	public PublicGroupCategoryBaseModel select(String strPGSetCode, String strPGCode, String strCategoryClassCode, String strCategoryCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("publicGroupSetCode", strPGSetCode);
		keys.put("publicGroupCode", strPGCode);
		keys.put("categoryClassCode", strCategoryClassCode);
		keys.put("categoryCode", strCategoryCode);
		return (PublicGroupCategoryBaseModel) select(keys);
	}

	/**
	 * The cast picks the BaseModel overload of the base class. It throws ClassCastException if the
	 * model does not implement BaseModel.
	 */
	public void insert(PublicGroupCategoryBaseModel mdBase) throws MapperException {
		super.insert((BaseModel) mdBase);
	}

	/**
	 * The raw Collection is passed on as is; its elements are not checked here to be
	 * PublicGroupCategoryBaseModel.
	 */
	public void insert(Collection cllMdBase) throws MapperException {
		super.insert(cllMdBase);
	}

	public void update(PublicGroupCategoryBaseModel mdBase) throws MapperException {
		super.update((BaseModel) mdBase);
	}

	public void update(Collection cllMdBase) throws MapperException {
		super.update(cllMdBase);
	}

	public void delete(PublicGroupCategoryBaseModel mdBase) throws MapperException {
		super.delete((BaseModel) mdBase);
	}

	public void delete(Collection cllMdBase) throws MapperException {
		super.delete(cllMdBase);
	}
}
