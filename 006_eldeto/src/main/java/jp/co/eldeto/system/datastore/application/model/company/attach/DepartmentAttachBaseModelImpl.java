package jp.co.eldeto.system.datastore.application.model.company.attach;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.company.attach.DepartmentAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.attach.DepartmentAttachTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * The BaseModel of the data store entity DepartmentAttach (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DepartmentAttachBaseModelImpl extends GenericBaseModel implements DepartmentAttachBaseModel {

	public String getUserCode() throws AccessorException {
		return (String) get("userCode");
	}

	public String getCompanyCode() throws AccessorException {
		return (String) get("companyCode");
	}

	public String getDepartmentCode() throws AccessorException {
		return (String) get("departmentCode");
	}

	/**
	 * toInt turns a missing sortKey into 0, so an unset value and a stored 0 read the same.
	 */
	public int getSortKey() throws AccessorException {
		return toInt(get("sortKey"));
	}

	/**
	 * Boxes the int so the generic store holds a Number, which is the type toInt expects when
	 * reading back.
	 */
	public void setSortKey(int value) throws AccessorException {
		set("sortKey", Integer.valueOf(value));
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * postCode varies over time. The forms without a Date use getDefaultDate(), and the others
	 * read or write at the given term.
	 */
	public String getPostCode() throws AccessorException {
		return (String) get("postCode", getDefaultDate());
	}

	public String getPostCode(Date term) throws AccessorException {
		return (String) get("postCode", term);
	}

	public void setPostCode(String value) throws AccessorException {
		set("postCode", value, getDefaultDate());
	}

	public void setPostCode(String value, Date term) throws AccessorException {
		set("postCode", value, term);
	}

	/**
	 * Casts the generic terminable model to this entity's type. A rejected term raises
	 * IllegalTermException.
	 */
	public DepartmentAttachTerminableModel selectDepartmentAttachTerminableModel(Date term) throws IllegalTermException {
		return (DepartmentAttachTerminableModel) selectTerminableModel(term);
	}


	/**
	 * Null gives 0. Any other value must be a Number, or ClassCastException follows. intValue
	 * narrows: a Long 4294967297 yields 1.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}

	private static long toLong(Object value) {
		return value == null ? 0L : ((Number) value).longValue();
	}

	private static double toDouble(Object value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}
}
