package jp.co.eldeto.system.datastore.application.model.deal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.deal.public_group.DealerPublicGroupBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.public_group.DealerPublicGroupMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity DealerPublicGroup (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class DealerPublicGroupMapperImpl extends MelmelorDBMapper implements DealerPublicGroupMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "DealerPublicGroup";
	}

	/**
	 * The deal key comes first, then publicGroupSetCode and publicGroupCode. The names must match
	 * the getters of DealerPublicGroupBaseModelImpl, since a HashMap matches by name and keeps no
	 * order.
	 */
	public DealerPublicGroupBaseModel create(String customerCompanyCode, String customerDepartmentCode, String dealCode, String publicGroupSetCode, String publicGroupCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("customerCompanyCode", customerCompanyCode);
		keys.put("customerDepartmentCode", customerDepartmentCode);
		keys.put("dealCode", dealCode);
		keys.put("publicGroupSetCode", publicGroupSetCode);
		keys.put("publicGroupCode", publicGroupCode);
		return (DealerPublicGroupBaseModel) createBaseModel(keys);
	}

	/**
	 * select(keys) binds to the inherited Map overload, so this method does not call itself. A
	 * null code is put into the map as it is.
	 */
	public DealerPublicGroupBaseModel select(String customerCompanyCode, String customerDepartmentCode, String dealCode, String publicGroupSetCode, String publicGroupCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("customerCompanyCode", customerCompanyCode);
		keys.put("customerDepartmentCode", customerDepartmentCode);
		keys.put("dealCode", dealCode);
		keys.put("publicGroupSetCode", publicGroupSetCode);
		keys.put("publicGroupCode", publicGroupCode);
		return (DealerPublicGroupBaseModel) select(keys);
	}

	/**
	 * The BaseModel cast picks the single-model overload of the superclass.
	 */
	public void insert(DealerPublicGroupBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	/**
	 * The raw Collection is not checked here; each element's type is left to the superclass.
	 */
	public void insert(Collection modelList) throws MapperException {
		super.insert(modelList);
	}

	public void update(DealerPublicGroupBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection modelList) throws MapperException {
		super.update(modelList);
	}

	public void delete(DealerPublicGroupBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection modelList) throws MapperException {
		super.delete(modelList);
	}
}
