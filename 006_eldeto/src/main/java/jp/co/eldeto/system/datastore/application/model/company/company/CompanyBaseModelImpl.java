package jp.co.eldeto.system.datastore.application.model.company.company;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.company.company.CompanyBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity Company (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class CompanyBaseModelImpl extends GenericBaseModel implements CompanyBaseModel {

	/**
	 * companyCode is the single key put by CompanyMapperImpl and has no setter. The record fields
	 * are read-only too.
	 */
	public String getCompanyCode() throws AccessorException {
		return (String) get("companyCode");
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
