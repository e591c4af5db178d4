package jp.co.eldeto.system.datastore.application.model.company.attach;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.company.attach.DepartmentAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.attach.DepartmentAttachMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity DepartmentAttach (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class DepartmentAttachMapperImpl extends MelmelorDBMapper implements DepartmentAttachMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	/**
	 * "DepartmentAttach" must match the entity name in ConfigurationImpl for the mapper to reach
	 * the right data.
	 */
	protected String getEntityName() {
		return "DepartmentAttach";
	}

	/**
	 * The three codes together form the key. Their names match the getters of
	 * DepartmentAttachBaseModelImpl, and HashMap order does not matter.
	 */
	public DepartmentAttachBaseModel create(String userCode, String companyCode, String departmentCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("userCode", userCode);
		keys.put("companyCode", companyCode);
		keys.put("departmentCode", departmentCode);
		return (DepartmentAttachBaseModel) createBaseModel(keys);
	}

	/**
	 * Builds the same three key names as create, so a created model can be selected again.
	 */
	public DepartmentAttachBaseModel select(String userCode, String companyCode, String departmentCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("userCode", userCode);
		keys.put("companyCode", companyCode);
		keys.put("departmentCode", departmentCode);
		return (DepartmentAttachBaseModel) select(keys);
	}

	/**
	 * The cast chooses the superclass's BaseModel overload. A model that is not a BaseModel raises
	 * ClassCastException.
	 */
	public void insert(DepartmentAttachBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(DepartmentAttachBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(DepartmentAttachBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
