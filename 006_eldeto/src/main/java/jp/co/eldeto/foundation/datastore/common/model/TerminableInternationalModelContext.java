package jp.co.eldeto.foundation.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;

/**
 * What a {@link TerminableInternationalModel} is set up with.
 */
public interface TerminableInternationalModelContext {

	/**
	 * Carries the accessor and the extension map that TerminableInternationalModel.init receives.
	 */
	public void setTerminableInternationalAccessor(TerminableInternationalAccessor accessor);

	public TerminableInternationalAccessor getTerminableInternationalAccessor();

	public void setExtendedTerminableInternationalModelMap(ExtendedTerminableInternationalModelMap map);

	public ExtendedTerminableInternationalModelMap getExtendedTerminableInternationalModelMap();
}
