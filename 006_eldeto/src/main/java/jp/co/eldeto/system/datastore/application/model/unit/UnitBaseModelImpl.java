package jp.co.eldeto.system.datastore.application.model.unit;

import jp.co.eldeto.foundation.datastore.application.model.unit.UnitBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity Unit (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class UnitBaseModelImpl extends GenericBaseModel implements UnitBaseModel {

	/**
	 * unitCode has no setter here; it is the only key passed to UnitMapperImpl.create. unitName
	 * can be changed.
	 */
	public String getUnitCode() throws AccessorException {
		return (String) get("unitCode");
	}

	public String getUnitName() throws AccessorException {
		return (String) get("unitName");
	}

	public void setUnitName(String unitName) throws AccessorException {
		set("unitName", unitName);
	}
}
