package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * A model whose data is valid for a term, with its data per locale and its extensions.
 */
public interface TerminableModel extends Serializable {

	public void init(TerminableModelContext context);

	public TerminableInternationalModelMap getTerminableInternationalModelMap();

	public ExtendedTerminableModelMap getExtendedTerminableModelMap();

	/**
	 * The term this model's data is valid for. The per-locale data comes from its international
	 * model map.
	 */
	public Term getTerm();
}
