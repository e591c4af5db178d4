package jp.co.eldeto.system.datastore.application.model.company.category;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.company.category.CompanyCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity CompanyCategory (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class CompanyCategoryBaseModelImpl extends GenericBaseModel implements CompanyCategoryBaseModel {

	/**
	 * These four codes are the names CompanyCategoryMapperImpl puts in its key map, so none of
	 * them has a setter. The record fields are read-only as well.
	 */
	public String getCompanyCode() throws AccessorException {
		return (String) get("companyCode");
	}

	public String getDepartmentCode() throws AccessorException {
		return (String) get("departmentCode");
	}

	public String getCategoryClassCode() throws AccessorException {
		return (String) get("categoryClassCode");
	}

	public String getCategoryCode() throws AccessorException {
		return (String) get("categoryCode");
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
