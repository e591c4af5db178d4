/*
 * Nulls attribute values across every part of a base model instead of deleting it, choosing which
 * parts by the kinds of the configured attributes. remove ignores its term and locale arguments.
 * It walks all terms and locales held by the model's base accessor and, for each kind found, nulls
 * only the attributes of that kind there, marking the model updated.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;

public class DeleteNullOperator extends UpdateOperator{

	private Attribute[] attribute = null;
	protected AttributeParser parser = new AttributeParser();

	public DeleteNullOperator(){
	}

	public void setAttribute(Attribute[] attribute){
		this.attribute = attribute;
	}

	public void remove(
		Term term,
		Locale locale)
		throws AccessorException,
	        DataStoreSystemException{


		// setAttribute must be called first, because the parser is refilled from the stored array
		// on each call.
		parser.setAttribute(attribute);

		// Base-only sets null the base attributes. Terminable-international takes precedence over
		// terminable, and the international pass is independent, so one call can touch several
		// kinds.
		if(parser.isBaseAttributeOnly() == true){
			removeBaseModel();
			setUpdate();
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


	private void removeBaseModel() throws
			AccessorException{

		for(int i = 0; i < attribute.length; i++){
			UpdateOperatorUtil.setNull(getBaseModel(), attribute);
		}
	}

	/**
	 * Visits every locale on the base accessor and nulls only the international attributes there.
	 */
	private void removeInternationalModels() throws
			AccessorException{

		Locale[] locale = AccessorUtil.getLocales(getBaseModel().getBaseAccessor());

		for(int i = 0; i < locale.length; i++){
			UpdateOperatorUtil.setNull(
					getBaseModel(),
					locale[i],
					parser.getInternationalAttribute());
		}
	}

	private void removeTerminableModels() throws
			AccessorException{

		parser.getTerminableAttribute();

		Term[] term = AccessorUtil.getTerms(getBaseModel().getBaseAccessor());

		for(int i = 0; i < term.length; i++){
			UpdateOperatorUtil.setNull(
					getBaseModel(),
					term[i],
					parser.getTerminableAttribute());
		}
	}

	/**
	 * Looks up each term's accessor so its locales can be listed per term.
	 */
	private void removeTerminableInternationalModels() throws
			AccessorException{

		BaseAccessor baseAccessor = getBaseModel().getBaseAccessor();

		Term[] term = AccessorUtil.getTerms(baseAccessor);

		for(int i = 0; i < term.length; i++){
			removeTerminableInternationalModel(
				AccessorUtil.getTerminableAccessor(baseAccessor, term[i]));
		}
	}

	/**
	 * Nulls the terminable-international attributes for each locale stored under this term's
	 * accessor, using the accessor's own term.
	 */
	private void removeTerminableInternationalModel(
								TerminableAccessor accessor) throws
								 AccessorException{

		Locale[] locale = AccessorUtil.getLocales(accessor);

		for(int i = 0; i < locale.length; i++){
			UpdateOperatorUtil.setNull(
					getBaseModel(),
					accessor.getTerm(),
					locale[i],
					parser.getTerminableInternationalAttribute());
		}
	}
}
