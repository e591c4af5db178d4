package jp.co.eldeto.system.datastore.application.model.company.inclusion;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.company.inclusion.DepartmentInclusionBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.inclusion.DepartmentInclusionMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity DepartmentInclusion (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class DepartmentInclusionMapperImpl extends MelmelorDBMapper implements DepartmentInclusionMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "DepartmentInclusion";
	}

	/**
	 * The key has four parts, so one department under two parents, or in two versions, is two
	 * records. The names must match the entity's primary-key property names; the order of the puts
	 * does not matter in a HashMap.
	 */
	public DepartmentInclusionBaseModel create(String companyCode, String versionCode, String parentDepartmentCode, String departmentCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		keys.put("versionCode", versionCode);
		keys.put("parentDepartmentCode", parentDepartmentCode);
		keys.put("departmentCode", departmentCode);
		return (DepartmentInclusionBaseModel) createBaseModel(keys);
	}

	/**
	 * Must put exactly the four names create puts, or the map will not name the same record.
	 */
	public DepartmentInclusionBaseModel select(String companyCode, String versionCode, String parentDepartmentCode, String departmentCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		keys.put("versionCode", versionCode);
		keys.put("parentDepartmentCode", parentDepartmentCode);
		keys.put("departmentCode", departmentCode);
		return (DepartmentInclusionBaseModel) select(keys);
	}

	/**
	 * The cast selects the BaseModel overload of MelmelorDBMapper; a model that is not a BaseModel
	 * fails with ClassCastException.
	 */
	public void insert(DepartmentInclusionBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	/**
	 * The raw Collection is passed on unchecked; its elements are not tested for type here.
	 */
	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(DepartmentInclusionBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(DepartmentInclusionBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
