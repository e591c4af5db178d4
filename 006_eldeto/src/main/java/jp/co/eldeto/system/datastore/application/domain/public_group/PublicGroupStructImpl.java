package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupStruct;

/**
 * A PublicGroupStruct read from the data store.
 */
@SuppressWarnings("serial")
public class PublicGroupStructImpl implements PublicGroupStruct, Serializable {

	/**
	 * Has no serialVersionUID, so the default one changes whenever fields change, and older
	 * serialized forms will no longer deserialize. All fields start null.
	 */
	private String publicGroupSetCode;

	private String publicGroupCode;

	private String name;

	public String getPublicGroupSetCode() {
		return publicGroupSetCode;
	}

	public void setPublicGroupSetCode(String publicGroupSetCode) {
		this.publicGroupSetCode = publicGroupSetCode;
	}

	public String getPublicGroupCode() {
		return publicGroupCode;
	}

	public void setPublicGroupCode(String publicGroupCode) {
		this.publicGroupCode = publicGroupCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
