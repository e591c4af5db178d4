package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;
import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * The terms of a terminable model, each with its {@link TerminableModel}.
 */
public interface TerminableModelMap extends Serializable {

	public TerminableModel createTerminableModel(Term term) throws AccessorException;

	/**
	 * Lookup goes by a date inside a term, while create and remove take the term itself. Use
	 * exists to test a date before calling find.
	 */
	public boolean exists(Date date);

	public TerminableModel findTerminableModel(Date date) throws IllegalTermException;

	public void remove(Term term) throws AccessorException;

	public Term[] getTerms();
}
