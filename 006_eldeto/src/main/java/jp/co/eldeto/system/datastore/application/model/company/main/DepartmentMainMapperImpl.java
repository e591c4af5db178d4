package jp.co.eldeto.system.datastore.application.model.company.main;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.company.main.DepartmentMainBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.main.DepartmentMainMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity DepartmentMain (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class DepartmentMainMapperImpl extends MelmelorDBMapper implements DepartmentMainMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "DepartmentMain";
	}

	/**
	 * pKey is stored under userCode, the single key of this entity. The record is keyed by user,
	 * not by company or department.
	 */
	public DepartmentMainBaseModel create(String pKey) throws MapperException {
		Map keys = new HashMap();
		keys.put("userCode", pKey);
		return (DepartmentMainBaseModel) createBaseModel(keys);
	}

	/**
	 * Must use the same key name as create, or the map will not name the same record.
	 */
	public DepartmentMainBaseModel select(String pKey) throws MapperException {
		Map keys = new HashMap();
		keys.put("userCode", pKey);
		return (DepartmentMainBaseModel) select(keys);
	}

	/**
	 * The cast selects the BaseModel overload of MelmelorDBMapper; a model that is not a BaseModel
	 * fails with ClassCastException.
	 */
	public void insert(DepartmentMainBaseModel pDepartmentMainBaseModel) throws MapperException {
		super.insert((BaseModel) pDepartmentMainBaseModel);
	}

	/**
	 * The raw Collection is passed on unchecked; its elements are not tested for type here.
	 */
	public void insert(Collection pCollection) throws MapperException {
		super.insert(pCollection);
	}

	public void update(DepartmentMainBaseModel pDepartmentMainBaseModel) throws MapperException {
		super.update((BaseModel) pDepartmentMainBaseModel);
	}

	public void update(Collection pCollection) throws MapperException {
		super.update(pCollection);
	}

	public void delete(DepartmentMainBaseModel pDepartmentMainBaseModel) throws MapperException {
		super.delete((BaseModel) pDepartmentMainBaseModel);
	}

	public void delete(Collection pCollection) throws MapperException {
		super.delete(pCollection);
	}
}
