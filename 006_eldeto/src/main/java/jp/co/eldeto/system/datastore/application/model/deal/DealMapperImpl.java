package jp.co.eldeto.system.datastore.application.model.deal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.deal.deal.DealBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.deal.DealMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity Deal (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class DealMapperImpl extends MelmelorDBMapper implements DealMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "Deal";
	}

	/**
	 * The three key names must equal those DealBaseModelImpl reads. They are also the first three
	 * keys of DealDetail, DealerDepartment and DealerPublicGroup. HashMap order is irrelevant.
	 */
	public DealBaseModel create(String customerCompanyCode, String customerDepartmentCode, String dealCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("customerCompanyCode", customerCompanyCode);
		keys.put("customerDepartmentCode", customerDepartmentCode);
		keys.put("dealCode", dealCode);
		return (DealBaseModel) createBaseModel(keys);
	}

	/**
	 * select(keys) binds to the inherited Map overload, not to this method.
	 */
	public DealBaseModel select(String customerCompanyCode, String customerDepartmentCode, String dealCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("customerCompanyCode", customerCompanyCode);
		keys.put("customerDepartmentCode", customerDepartmentCode);
		keys.put("dealCode", dealCode);
		return (DealBaseModel) select(keys);
	}

	public void insert(DealBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	/**
	 * The raw Collection is passed on unchecked; its elements are not cast here.
	 */
	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(DealBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(DealBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
