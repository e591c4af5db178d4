package jp.co.eldeto.foundation.datastore.application.domain.company.attach;

import java.io.Serializable;

/**
 * Data transfer object: DepartmentAttachTerminable.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class DepartmentAttachTerminable implements Serializable {

	// There is no serialVersionUID, so changing the fields breaks reading older serialized forms.
	private String postCode;

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
}
