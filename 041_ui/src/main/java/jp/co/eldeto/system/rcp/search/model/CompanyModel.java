package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A company found by the search.
 */
public class CompanyModel implements Serializable {

	/**
	 * Sent serialized, so both sides must agree on this ID.
	 */
	private static final long serialVersionUID = 1L;

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		CompanyModel other = (CompanyModel) obj;
		// Equal only when both code and name match, nulls included. hashCode uses the same two
		// fields, so equal models hash alike.
		return Objects.equals(code, other.code)
				&& Objects.equals(name, other.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code, name);
	}
}
