/*
 * Holds four references behind the TerminableModelContext interface: a terminable accessor, a
 * default locale, an international model map and an extended model map. Nothing is computed here.
 * Each getter returns whatever its setter last stored, or null if that setter was never called, so
 * callers must set the pieces they need before reading them.
 */
package jp.co.eldeto.system.datastore.common.model;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelContext;

public class TerminableModelContextImpl implements TerminableModelContext{


	/**
	 * All four fields start null and change only through their setters, none of which checks its
	 * argument.
	 */
	private TerminableAccessor accessor = null;
	/**
	 * Returned exactly as stored by getDefaultLocale, with no fallback when it is null.
	 */
	private Locale locale = null;
	private TerminableInternationalModelMap terminableInternationalMap = null;
	private ExtendedTerminableModelMap extendedMap = null;

	public void setTerminableAccessor(TerminableAccessor accessor){
		this.accessor = accessor;
	}

	public TerminableAccessor getTerminableAccessor(){
		return accessor;
	}

	public void setDefaultLocale(Locale locale){
		this.locale = locale;
	}

	public Locale getDefaultLocale(){
		return locale;
	}

	public void setTerminableInternationalModelMap(
			TerminableInternationalModelMap terminableInternationalMap) {

		this.terminableInternationalMap = terminableInternationalMap;
	}

	public TerminableInternationalModelMap getTerminableInternationalModelMap() {

		return terminableInternationalMap;
	}

	public void setExtendedTerminableModelMap(
			ExtendedTerminableModelMap extendedMap) {

		this.extendedMap = extendedMap;
	}

	public ExtendedTerminableModelMap getExtendedTerminableModelMap() {

		return extendedMap;
	}


}
