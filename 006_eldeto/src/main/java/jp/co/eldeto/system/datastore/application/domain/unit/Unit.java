package jp.co.eldeto.system.datastore.application.domain.unit;

import java.io.Serializable;

/**
 * Data transfer object: Unit.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class Unit implements Serializable {

	// Both fields start null and the setters accept null. With no serialVersionUID, the default
	// one changes with the fields.
	private String unitCode;
	private String unitName;

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
}
