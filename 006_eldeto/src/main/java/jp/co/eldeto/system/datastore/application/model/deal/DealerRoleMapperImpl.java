package jp.co.eldeto.system.datastore.application.model.deal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.deal.role.DealerRoleBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.role.DealerRoleMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity DealerRole (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class DealerRoleMapperImpl extends MelmelorDBMapper implements DealerRoleMapper {

	/**
	 * All mappers here return the same application name from ConfigurationImpl. Only the entity
	 * name below sets them apart.
	 */
	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	/**
	 * This must match the entity's name in the configuration. Renaming it changes which entity the
	 * mapper works on.
	 */
	protected String getEntityName() {
		return "DealerRole";
	}

	public DealerRoleBaseModel create(String customerCompanyCode, String customerDepartmentCode, String dealCode, String roleId) throws MapperException {
		// Key names must match the property names the model reads, as customerCompanyCode does for
		// getCustomerCompanyCode. A HashMap keeps no order, so the names identify the keys, not
		// the parameter order.
		Map keys = new HashMap();
		keys.put("customerCompanyCode", customerCompanyCode);
		keys.put("customerDepartmentCode", customerDepartmentCode);
		keys.put("dealCode", dealCode);
		keys.put("roleId", roleId);
		return (DealerRoleBaseModel) createBaseModel(keys);
	}

	public DealerRoleBaseModel select(String customerCompanyCode, String customerDepartmentCode, String dealCode, String roleId) throws MapperException {
		Map keys = new HashMap();
		keys.put("customerCompanyCode", customerCompanyCode);
		keys.put("customerDepartmentCode", customerDepartmentCode);
		keys.put("dealCode", dealCode);
		keys.put("roleId", roleId);
		return (DealerRoleBaseModel) select(keys);
	}

	/**
	 * The cast selects the superclass's BaseModel overload. A model that is not a BaseModel at run
	 * time throws ClassCastException.
	 */
	public void insert(DealerRoleBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	/**
	 * The raw Collection is passed on as it is. Its elements are not checked against
	 * DealerRoleBaseModel here.
	 */
	public void insert(Collection modelList) throws MapperException {
		super.insert(modelList);
	}

	public void update(DealerRoleBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection modelList) throws MapperException {
		super.update(modelList);
	}

	public void delete(DealerRoleBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection modelList) throws MapperException {
		super.delete(modelList);
	}
}
