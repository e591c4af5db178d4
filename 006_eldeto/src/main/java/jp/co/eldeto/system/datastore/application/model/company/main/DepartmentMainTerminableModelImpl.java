package jp.co.eldeto.system.datastore.application.model.company.main;

import jp.co.eldeto.foundation.datastore.application.model.company.main.DepartmentMainTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The TerminableModel of the data store entity DepartmentMain (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DepartmentMainTerminableModelImpl extends GenericTerminableModel implements DepartmentMainTerminableModel {

	/**
	 * Values of one term, fixed when this model was selected through
	 * selectDepartmentMainTerminableModel, so no accessor takes a Date. A set here touches only
	 * that term.
	 */
	public String getCompanyCode() throws AccessorException {
		return (String) get("companyCode");
	}

	public void setCompanyCode(String pcompanyCode) throws AccessorException {
		set("companyCode", pcompanyCode);
	}

	public String getDepartmentCode() throws AccessorException {
		return (String) get("departmentCode");
	}

	public void setDepartmentCode(String pdepartmentCode) throws AccessorException {
		set("departmentCode", pdepartmentCode);
	}
}
