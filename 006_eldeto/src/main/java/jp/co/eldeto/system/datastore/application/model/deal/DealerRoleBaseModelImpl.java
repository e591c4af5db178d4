package jp.co.eldeto.system.datastore.application.model.deal;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.deal.role.DealerRoleBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity DealerRole (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DealerRoleBaseModelImpl extends GenericBaseModel implements DealerRoleBaseModel {

	/**
	 * This model has only getters. The four key properties come from the mapper's create or
	 * select, and the record fields are only read here.
	 */
	public String getCustomerCompanyCode() throws AccessorException {
		return (String) get("customerCompanyCode");
	}

	public String getCustomerDepartmentCode() throws AccessorException {
		return (String) get("customerDepartmentCode");
	}

	public String getDealCode() throws AccessorException {
		return (String) get("dealCode");
	}

	public String getRoleId() throws AccessorException {
		return (String) get("roleId");
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	/**
	 * The cast throws ClassCastException if the stored value is not a java.util.Date.
	 */
	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
