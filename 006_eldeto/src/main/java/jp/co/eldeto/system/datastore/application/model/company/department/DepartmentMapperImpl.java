package jp.co.eldeto.system.datastore.application.model.company.department;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity Department (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class DepartmentMapperImpl extends MelmelorDBMapper implements DepartmentMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "Department";
	}

	/**
	 * The key names must be the entity's primary-key property names. The model is created with
	 * these values, which is why DepartmentBaseModelImpl has no setters for them. A HashMap keeps
	 * no order, so the order of the puts does not matter.
	 */
	public DepartmentBaseModel create(String companyCode, String departmentCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		keys.put("departmentCode", departmentCode);
		return (DepartmentBaseModel) createBaseModel(keys);
	}

	/**
	 * Must use exactly the key names create uses, or the map will not name the same record.
	 */
	public DepartmentBaseModel select(String companyCode, String departmentCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		keys.put("departmentCode", departmentCode);
		return (DepartmentBaseModel) select(keys);
	}

	/**
	 * The cast selects the BaseModel overload of MelmelorDBMapper; a model that is not a BaseModel
	 * fails with ClassCastException.
	 */
	public void insert(DepartmentBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	/**
	 * The raw Collection is passed on unchecked; its elements are not tested for type here.
	 */
	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(DepartmentBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(DepartmentBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
