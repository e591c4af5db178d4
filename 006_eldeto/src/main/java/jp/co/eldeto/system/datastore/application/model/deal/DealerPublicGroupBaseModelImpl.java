package jp.co.eldeto.system.datastore.application.model.deal;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.deal.public_group.DealerPublicGroupBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity DealerPublicGroup (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DealerPublicGroupBaseModelImpl extends GenericBaseModel implements DealerPublicGroupBaseModel {

	/**
	 * The five properties are the key given to DealerPublicGroupMapperImpl.create and have no
	 * setters here. A stored non-String value throws ClassCastException.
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

	public String getPublicGroupSetCode() throws AccessorException {
		return (String) get("publicGroupSetCode");
	}

	public String getPublicGroupCode() throws AccessorException {
		return (String) get("publicGroupCode");
	}

	/**
	 * Record user and date have no setters in this class.
	 */
	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
