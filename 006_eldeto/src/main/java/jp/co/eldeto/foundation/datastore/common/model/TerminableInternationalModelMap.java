package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * The locales of a terminable model's term, each with its {@link TerminableInternationalModel}.
 */
public interface TerminableInternationalModelMap extends Serializable {

	/**
	 * Create and remove go through the accessor and may fail with AccessorException. Use exists to
	 * test a locale before calling find.
	 */
	public TerminableInternationalModel createTerminableInternationalModel(Locale locale) throws AccessorException;

	public boolean exists(Locale locale);

	public TerminableInternationalModel findTerminableInternationalModel(Locale locale) throws IllegalLocaleException;

	public Locale[] getLocales();

	public void remove(Locale locale) throws AccessorException;
}
