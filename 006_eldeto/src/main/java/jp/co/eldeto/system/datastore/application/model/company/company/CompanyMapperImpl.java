package jp.co.eldeto.system.datastore.application.model.company.company;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.company.company.CompanyBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.company.CompanyMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity Company (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class CompanyMapperImpl extends MelmelorDBMapper implements CompanyMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	/**
	 * "Company" must match the entity name in ConfigurationImpl.
	 */
	protected String getEntityName() {
		return "Company";
	}

	/**
	 * The key map holds only companyCode, under the name that CompanyBaseModelImpl reads.
	 */
	public CompanyBaseModel create(String companyCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		return (CompanyBaseModel) createBaseModel(keys);
	}

	public CompanyBaseModel select(String companyCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		return (CompanyBaseModel) select(keys);
	}

	/**
	 * The cast picks the superclass's BaseModel overload. A model that is not a BaseModel raises
	 * ClassCastException.
	 */
	public void insert(CompanyBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(CompanyBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(CompanyBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
