package jp.co.eldeto.system.datastore.application.model.company.version;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.company.version.CompanyVersionBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity CompanyVersion (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class CompanyVersionBaseModelImpl extends GenericBaseModel implements CompanyVersionBaseModel {

	/**
	 * The key properties companyCode and versionCode have no setters here. Their values are the
	 * keys given to CompanyVersionMapperImpl.create, under the same names.
	 */
	public String getCompanyCode() throws AccessorException {
		return (String) get("companyCode");
	}

	public String getVersionCode() throws AccessorException {
		return (String) get("versionCode");
	}

	/**
	 * Both dates are plain properties, not date-keyed. Nothing here checks that startDate precedes
	 * endDate.
	 */
	public Date getStartDate() throws AccessorException {
		return (Date) get("startDate");
	}

	public void setStartDate(Date pstartDate) throws AccessorException {
		set("startDate", pstartDate);
	}

	public Date getEndDate() throws AccessorException {
		return (Date) get("endDate");
	}

	public void setEndDate(Date pendDate) throws AccessorException {
		set("endDate", pendDate);
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String pnotes) throws AccessorException {
		set("notes", pnotes);
	}

	/**
	 * Record user and date are read-only in this class.
	 */
	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
