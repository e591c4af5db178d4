package jp.co.eldeto.foundation.datastore.application.domain.category.detail;

import java.io.Serializable;

/**
 * Data transfer object: CategoryDetailInternational.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class CategoryDetailInternational implements Serializable {

	// There is no serialVersionUID, so changing the fields breaks reading older serialized forms.
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
