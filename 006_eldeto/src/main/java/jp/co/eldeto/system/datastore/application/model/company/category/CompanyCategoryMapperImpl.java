package jp.co.eldeto.system.datastore.application.model.company.category;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.company.category.CompanyCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.category.CompanyCategoryMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity CompanyCategory (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class CompanyCategoryMapperImpl extends MelmelorDBMapper implements CompanyCategoryMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	/**
	 * "CompanyCategory" must match the entity name in ConfigurationImpl.
	 */
	protected String getEntityName() {
		return "CompanyCategory";
	}

	/**
	 * All four codes go into the key map. The names match the getters of
	 * CompanyCategoryBaseModelImpl, and HashMap order is irrelevant.
	 */
	public CompanyCategoryBaseModel create(String companyCode, String departmentCode, String categoryClassCode, String categoryCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		keys.put("departmentCode", departmentCode);
		keys.put("categoryClassCode", categoryClassCode);
		keys.put("categoryCode", categoryCode);
		return (CompanyCategoryBaseModel) createBaseModel(keys);
	}

	/**
	 * Uses the same four names as create, so a model made there can be selected again.
	 */
	public CompanyCategoryBaseModel select(String companyCode, String departmentCode, String categoryClassCode, String categoryCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		keys.put("departmentCode", departmentCode);
		keys.put("categoryClassCode", categoryClassCode);
		keys.put("categoryCode", categoryCode);
		return (CompanyCategoryBaseModel) select(keys);
	}

	/**
	 * The cast selects the superclass's BaseModel overload. A model that is not a BaseModel raises
	 * ClassCastException.
	 */
	public void insert(CompanyCategoryBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(CompanyCategoryBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(CompanyCategoryBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
