package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * The data of a {@link TerminableModel} in one locale.
 */
public interface TerminableInternationalModel extends Serializable {

	public void init(TerminableInternationalModelContext context);

	public ExtendedTerminableInternationalModelMap getExtendedTerminableInternationalModelMap();

	/**
	 * The locale this model's data belongs to.
	 */
	public Locale getLocale();
}
