package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * Condition for the search settings held by the server.
 */
public class PropertyCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A plain holder without change support; the locale is its only field.
	 */
	private Locale locale;

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}
}
