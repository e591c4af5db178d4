package jp.co.eldeto.system.datastore.application.model.company.post;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity CompanyPost (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class CompanyPostMapperImpl extends MelmelorDBMapper implements CompanyPostMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "CompanyPost";
	}

	/**
	 * Key names must equal the property names the models read. A HashMap keeps no order, so the
	 * put order carries no meaning. Null codes are stored as they come.
	 */
	public CompanyPostBaseModel create(String companyCode, String postCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		keys.put("postCode", postCode);
		return (CompanyPostBaseModel) createBaseModel(keys);
	}

	/**
	 * select(keys) below binds to the inherited Map overload, so this method does not recurse. The
	 * cast throws ClassCastException if the found model is not a CompanyPostBaseModel.
	 */
	public CompanyPostBaseModel select(String companyCode, String postCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("companyCode", companyCode);
		keys.put("postCode", postCode);
		return (CompanyPostBaseModel) select(keys);
	}

	/**
	 * The cast picks the inherited BaseModel overload over the Collection one.
	 */
	public void insert(CompanyPostBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(CompanyPostBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(CompanyPostBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
