package jp.co.eldeto.system.datastore.application.model.deal;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.deal.department.DealerDepartmentBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity DealerDepartment (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DealerDepartmentBaseModelImpl extends GenericBaseModel implements DealerDepartmentBaseModel {

	/**
	 * All five properties are key parts given to DealerDepartmentMapperImpl.create. This class
	 * offers no setters for them, and a stored non-String value throws ClassCastException.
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

	public String getCompanyCode() throws AccessorException {
		return (String) get("companyCode");
	}

	public String getDepartmentCode() throws AccessorException {
		return (String) get("departmentCode");
	}

	/**
	 * Record user and date are read-only here.
	 */
	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
