package jp.co.eldeto.foundation.datastore.application.domain.category.category_class;

import java.io.Serializable;

/**
 * Data transfer object: CateogryClassInternational.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class CateogryClassInternational implements Serializable {

	// There is no serialVersionUID, so changing the fields breaks reading older serialized forms.
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
