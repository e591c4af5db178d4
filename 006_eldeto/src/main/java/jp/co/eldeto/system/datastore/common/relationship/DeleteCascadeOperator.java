/*
 * Removes a base model's dependent parts according to which attribute kinds are configured,
 * ignoring the term and locale arguments of remove. A base-only attribute set marks the whole
 * model deleted. Otherwise, terminable-international attributes remove every locale under every
 * term, terminable ones remove every term, and international ones remove every locale. Each of
 * these removals marks the model updated.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;

public class DeleteCascadeOperator extends UpdateOperator{


	private Attribute[] attribute = null;
	protected AttributeParser parser = new AttributeParser();

	public DeleteCascadeOperator(){}

	public void setAttribute(Attribute[] attribute){
		this.attribute = attribute;
	}

	public void remove(Term term, Locale locale)
		throws AccessorException,
				DataStoreSystemException{

		parser.setAttribute(attribute);


		// These checks are independent, except that terminable-international wins over terminable.
		// For example, an attribute set with both international and terminable kinds removes all
		// terms and then all locales in one call.
		if(parser.isBaseAttributeOnly() == true){

			setDelete();
		}

		if(parser.isTerminableInternational() == true){
			removeTerminableInternationalModels();
			setUpdate();

		}else if(parser.isTerminable() == true){
			removeTerminableModels();
			setUpdate();

		}

		if(parser.isInternational() == true){
			removeInternationalModels();
			setUpdate();
		}

	}

	private void removeInternationalModels() throws
			AccessorException{

		Locale[] locale = AccessorUtil.getLocales(getBaseModel().getBaseAccessor());

		for(int i = 0; i < locale.length; i++){

			UpdateOperatorUtil.removeInternationalModel(
					getBaseModel(),
					locale[i]);
		}
	}

	private void removeTerminableModels() throws
			AccessorException,
			DataStoreSystemException{

		Term[] term = AccessorUtil.getTerms(getBaseModel().getBaseAccessor());

		for(int i = 0; i < term.length; i++){

			UpdateOperatorUtil.removeTerminableModel(
					getBaseModel(),
					term[i]);
		}
	}

	private void removeTerminableInternationalModels() throws
			AccessorException{

		// Each term's accessor is looked up again so its locales can be listed, and the removal
		// uses that accessor's own term.
		Term[] term = AccessorUtil.getTerms(getBaseModel().getBaseAccessor());

		for(int i = 0; i < term.length; i++){
			removeTerminableInternationalModel(
				AccessorUtil.getTerminableAccessor(getBaseModel().getBaseAccessor(), term[i]));
		}
	}

	private void removeTerminableInternationalModel(
								TerminableAccessor accessor) throws
								 AccessorException{

		Locale[] locale = AccessorUtil.getLocales(accessor);

		for(int i = 0; i < locale.length; i++){
			UpdateOperatorUtil.removeTerminableInternationalModel(
					getBaseModel(),
					accessor.getTerm(),
					locale[i]);
		}
	}

}
