/*
 * Applies a cascade removal to the operator's base model, choosing what to remove from which of
 * term and locale are given.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;

public class CriterionCascadeOperator extends UpdateOperator{

	public void remove(Term term, Locale locale) throws
			AccessorException,
			DataStoreSystemException{

		// Once the model is marked for deletion nothing more needs removing, so further calls
		// return early.
		if(isDelete() == true){
			return;
		}

		// With neither term nor locale, the whole model is marked deleted. Otherwise only the
		// international, terminable or terminable-international part for the given key is removed,
		// and the model is marked updated.
		if(term == null &&
		   locale == null){

			setDelete();

		}else if(term == null && locale != null){
			UpdateOperatorUtil.removeInternationalModel(getBaseModel(), locale);
			setUpdate();
		}else if(term != null && locale == null){
			UpdateOperatorUtil.removeTerminableModel(getBaseModel(), term);
			setUpdate();
		}else{
			UpdateOperatorUtil.removeTerminableInternationalModel(getBaseModel(), term, locale);
			setUpdate();
		}

	}

}
