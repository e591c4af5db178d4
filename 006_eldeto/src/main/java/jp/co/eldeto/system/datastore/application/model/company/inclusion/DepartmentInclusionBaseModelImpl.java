package jp.co.eldeto.system.datastore.application.model.company.inclusion;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.company.inclusion.DepartmentInclusionBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity DepartmentInclusion (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DepartmentInclusionBaseModelImpl extends GenericBaseModel implements DepartmentInclusionBaseModel {

	/**
	 * companyCode, versionCode, parentDepartmentCode and departmentCode are the four keys of
	 * DepartmentInclusionMapperImpl. None has a setter, so the same department under another
	 * parent or version is a different record.
	 */
	public String getCompanyCode() throws AccessorException {
		return (String) get("companyCode");
	}

	public String getVersionCode() throws AccessorException {
		return (String) get("versionCode");
	}

	public String getParentDepartmentCode() throws AccessorException {
		return (String) get("parentDepartmentCode");
	}

	public String getDepartmentCode() throws AccessorException {
		return (String) get("departmentCode");
	}

	/**
	 * An unset depth reads as 0 (see toInt), the same as a stored 0.
	 */
	public int getDepth() throws AccessorException {
		return toInt(get("depth"));
	}

	public void setDepth(int pdepth) throws AccessorException {
		set("depth", Integer.valueOf(pdepth));
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}


	/**
	 * Null becomes 0, and a value that is not a Number fails with ClassCastException. intValue
	 * narrows, so a Long above Integer.MAX_VALUE wraps to a negative value.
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
