package jp.co.eldeto.system.datastore.application.model.company.main;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.company.main.DepartmentMainBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.main.DepartmentMainTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * The BaseModel of the data store entity DepartmentMain (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DepartmentMainBaseModelImpl extends GenericBaseModel implements DepartmentMainBaseModel {

	/**
	 * userCode is the only key (see DepartmentMainMapperImpl.create), so it has no setter.
	 */
	public String getUserCode() throws AccessorException {
		return (String) get("userCode");
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * Unlike in Department, companyCode and departmentCode are dated values here, not keys. One
	 * userCode can point at a different company and department in each term. The overloads without
	 * a Date use getDefaultDate().
	 */
	public String getCompanyCode() throws AccessorException {
		return (String) get("companyCode", getDefaultDate());
	}

	public String getCompanyCode(Date pdate) throws AccessorException {
		return (String) get("companyCode", pdate);
	}

	public void setCompanyCode(String pcompanyCode) throws AccessorException {
		set("companyCode", pcompanyCode, getDefaultDate());
	}

	public void setCompanyCode(String pcompanyCode, Date pdate) throws AccessorException {
		set("companyCode", pcompanyCode, pdate);
	}

	public String getDepartmentCode() throws AccessorException {
		return (String) get("departmentCode", getDefaultDate());
	}

	public String getDepartmentCode(Date pdate) throws AccessorException {
		return (String) get("departmentCode", pdate);
	}

	public void setDepartmentCode(String pdepartmentCode) throws AccessorException {
		set("departmentCode", pdepartmentCode, getDefaultDate());
	}

	public void setDepartmentCode(String pdepartmentCode, Date pdate) throws AccessorException {
		set("departmentCode", pdepartmentCode, pdate);
	}

	/**
	 * Returns the TerminableModel for pdate, cast to this entity's interface. A term the framework
	 * rejects raises IllegalTermException.
	 */
	public DepartmentMainTerminableModel selectDepartmentMainTerminableModel(Date pdate) throws IllegalTermException {
		return (DepartmentMainTerminableModel) selectTerminableModel(pdate);
	}
}
