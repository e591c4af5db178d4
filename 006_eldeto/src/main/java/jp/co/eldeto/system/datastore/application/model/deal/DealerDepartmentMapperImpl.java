package jp.co.eldeto.system.datastore.application.model.deal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.deal.department.DealerDepartmentBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.department.DealerDepartmentMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity DealerDepartment (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class DealerDepartmentMapperImpl extends MelmelorDBMapper implements DealerDepartmentMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "DealerDepartment";
	}

	/**
	 * The first three keys name the deal as in DealMapperImpl, followed by companyCode and
	 * departmentCode. The names must match the getters of DealerDepartmentBaseModelImpl; order
	 * inside the HashMap does not matter.
	 */
	public DealerDepartmentBaseModel create(String customerCompanyCode, String customerDepartmentCode, String dealCode, String companyCode, String departmentCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("customerCompanyCode", customerCompanyCode);
		keys.put("customerDepartmentCode", customerDepartmentCode);
		keys.put("dealCode", dealCode);
		keys.put("companyCode", companyCode);
		keys.put("departmentCode", departmentCode);
		return (DealerDepartmentBaseModel) createBaseModel(keys);
	}

	/**
	 * Uses the same five keys as create. select(keys) binds to the inherited Map overload, and
	 * null codes are passed on in the map.
	 */
	public DealerDepartmentBaseModel select(String customerCompanyCode, String customerDepartmentCode, String dealCode, String companyCode, String departmentCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("customerCompanyCode", customerCompanyCode);
		keys.put("customerDepartmentCode", customerDepartmentCode);
		keys.put("dealCode", dealCode);
		keys.put("companyCode", companyCode);
		keys.put("departmentCode", departmentCode);
		return (DealerDepartmentBaseModel) select(keys);
	}

	/**
	 * The cast selects the single-model overload and throws ClassCastException for a model that is
	 * not a BaseModel.
	 */
	public void insert(DealerDepartmentBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	/**
	 * The raw list goes to the superclass unchecked.
	 */
	public void insert(Collection modelList) throws MapperException {
		super.insert(modelList);
	}

	public void update(DealerDepartmentBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection modelList) throws MapperException {
		super.update(modelList);
	}

	public void delete(DealerDepartmentBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection modelList) throws MapperException {
		super.delete(modelList);
	}
}
