package jp.co.eldeto.system.datastore.application.model.company.version;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.company.version.CompanyVersionBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.version.CompanyVersionMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity CompanyVersion (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class CompanyVersionMapperImpl extends MelmelorDBMapper implements CompanyVersionMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "CompanyVersion";
	}

	/**
	 * Key names must match the getters of CompanyVersionBaseModelImpl ("companyCode",
	 * "versionCode"); a misspelt name yields a key the model never reads. The HashMap keeps no
	 * order, so put order is irrelevant.
	 */
	public CompanyVersionBaseModel create(String companyCode, String versionCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		keys.put("versionCode", versionCode);
		return (CompanyVersionBaseModel) createBaseModel(keys);
	}

	/**
	 * select(keys) is the inherited Map overload, not a recursive call. Null codes go into the map
	 * unchanged.
	 */
	public CompanyVersionBaseModel select(String companyCode, String versionCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		keys.put("versionCode", versionCode);
		return (CompanyVersionBaseModel) select(keys);
	}

	/**
	 * The BaseModel cast selects the single-model overload and fails with ClassCastException for a
	 * model not implementing BaseModel.
	 */
	public void insert(CompanyVersionBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(CompanyVersionBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(CompanyVersionBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
