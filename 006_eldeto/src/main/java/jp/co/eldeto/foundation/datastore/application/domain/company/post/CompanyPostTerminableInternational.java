package jp.co.eldeto.foundation.datastore.application.domain.company.post;

import java.io.Serializable;

/**
 * Data transfer object: CompanyPostTerminableInternational.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class CompanyPostTerminableInternational implements Serializable {

	// The name in one locale, stored as given; null is allowed.
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
