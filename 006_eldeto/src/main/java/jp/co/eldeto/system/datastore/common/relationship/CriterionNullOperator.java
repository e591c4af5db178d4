/*
 * Nulls the configured criterion attributes on the base model for a given term and locale, then
 * marks the model updated.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

public class CriterionNullOperator extends UpdateOperator{

	private Attribute[] attribute = null;
	protected AttributeParser parser = new AttributeParser();

	public CriterionNullOperator(){
	}

	public void setAttribute(Attribute[] attribute){
		this.attribute = attribute;
	}


	public void remove(Term term, Locale locale) throws
			AccessorException{

		// The parser is refilled from the stored attributes on every call. setAttribute must run
		// first, because a null array throws here.
		parser.setAttribute(attribute);


		if(parser.isBaseAttributeOnly() == true){

			UpdateOperatorUtil.setNull(getBaseModel(), attribute);

		}

		// Terminable-international attributes take precedence over terminable ones, while the
		// international step runs independently, so one call can null several kinds.
		if(parser.isTerminableInternational() == true){
			UpdateOperatorUtil.setNull(
					getBaseModel(),
					term,
					locale,
					attribute);

		}else if(parser.isTerminable() == true){
			UpdateOperatorUtil.setNull(
					getBaseModel(),
					term,
					attribute);

		}

		if(parser.isInternational() == true){
			UpdateOperatorUtil.setNull(
					getBaseModel(),
					locale,
					attribute);
		}

		setUpdate();

	}
}
