package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.public_group.version.PublicGroupVersionBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity PublicGroupVersion (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PublicGroupVersionBaseModelImpl extends GenericBaseModel implements PublicGroupVersionBaseModel {

	/**
	 * The two key properties have no setter here; they are passed to
	 * PublicGroupVersionMapperImpl.create. A stored value of the wrong type throws
	 * ClassCastException.
	 */
	public String getPublicGroupSetCode() throws AccessorException {
		return (String) get("publicGroupSetCode");
	}

	public String getVersionCode() throws AccessorException {
		return (String) get("versionCode");
	}

	/**
	 * startDate and endDate are set separately, and neither setter here checks one against the
	 * other.
	 */
	public Date getStartDate() throws AccessorException {
		return (Date) get("startDate");
	}

	public void setStartDate(Date startDate) throws AccessorException {
		set("startDate", startDate);
	}

	public Date getEndDate() throws AccessorException {
		return (Date) get("endDate");
	}

	public void setEndDate(Date endDate) throws AccessorException {
		set("endDate", endDate);
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String notes) throws AccessorException {
		set("notes", notes);
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
