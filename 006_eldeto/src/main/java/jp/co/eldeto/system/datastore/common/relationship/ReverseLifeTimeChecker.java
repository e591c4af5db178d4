/*
 * Verifies, when a relationship is traversed backwards, that each lifetime recorded on the source
 * model is compatible with the target model's lifetimes. getTerms builds one Term per relevant
 * accessor of the source, using the first and second lifetime attributes of the relationship. The
 * activation-key attribute's international and terminable flags decide which accessors are read.
 * check passes each term to LifetimeCheckerUtil.check against the target. The first term that
 * yields a non-empty result becomes an IllegalRelationshipException built by
 * RelationshipErrorUtil.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

public class ReverseLifeTimeChecker extends RelationshipChecker {

	/**
	 * コンストラクタ
	 */
	public ReverseLifeTimeChecker(RelationshipCheckOperator operator) {
		super(operator);
	}

	@Override
	public void check(final Relationship relationship,
			final BaseModel target, final BaseModel model) throws AccessorException,
					IllegalRelationshipException, MapperException, DataStoreSystemException {
		// Lifetimes come from the source model, but they are checked against the target's
		// accessor.
		Term[] lifetimes = getTerms(relationship, model.getBaseAccessor());

		for(int i = 0; i < lifetimes.length; i++){
			// Any non-empty result counts as a violation. The exception reports the offending term
			// together with all of the target's terms, joined into a single message argument.
			if(LifetimeCheckerUtil.check(target.getBaseAccessor(), lifetimes[i]).length > 0)
				throw RelationshipErrorUtil.getException("relationship.invalid.activation",
					relationship, lifetimes[i], AccessorUtil.getTerms(target.getBaseAccessor()));
		}
	}

	protected Term[] getTerms(final Relationship relationship, final BaseAccessor base)
			throws AccessorException {
		// The case with both flags must be tested first, because the international-only and
		// terminable-only branches would otherwise catch attributes that carry both.
		Attribute activationKey = relationship.getActivationKey().getAttribute();
		if(activationKey.isInternational() && activationKey.isTerminable()){
			return getTermsFromTerminableInternational(relationship, base);
		} else if(activationKey.isInternational()){
			return getTermsFromInternational(relationship, base);
		} else if(activationKey.isTerminable()){
			return getTermsFromTerminable(relationship, base);
		} else {
			return getTermsFromBase(relationship, base);
		}
	}

	private Term[] getTermsFromBase(final Relationship relationship, final BaseAccessor base)
			throws AccessorException {
		// Needs at least two lifetime attributes. The values of attributes [0] and [1] are passed
		// to TermUtil.getTerm in that order.
		Attribute[] lifetimeKeys = RelationshipCheckUtil.getLifeTimeAttributes(relationship);
		Term term = TermUtil.getTerm(
				getDate(base.getProperty(lifetimeKeys[0].getName())),
				getDate(base.getProperty(lifetimeKeys[1].getName())));
		return new Term[]{term};
	}

	private Term[] getTermsFromInternational(final Relationship relationship, final BaseAccessor base)
			throws AccessorException {
		Attribute[] lifetimeKeys = RelationshipCheckUtil.getLifeTimeAttributes(relationship);
		Locale[] locales = AccessorUtil.getLocales(base);
		// Gives one term per locale, in the same order as getLocales, so the result length equals
		// the locale count.
		Term[] terms = new Term[locales.length];
		for(int i = 0; i < locales.length; i++){
			InternationalAccessor accessor = AccessorUtil.getInternationalAccessor(base, locales[i]);
			terms[i] = TermUtil.getTerm(
					getDate(accessor.getProperty(lifetimeKeys[0].getName())),
					getDate(accessor.getProperty(lifetimeKeys[1].getName())));
		}

		return terms;
	}

	private Term[] getTermsFromTerminable(final Relationship relationship, final BaseAccessor base)
			throws AccessorException {
		Attribute[] lifetimeKeys = RelationshipCheckUtil.getLifeTimeAttributes(relationship);
		// These are the source's own terms, used only to reach each terminable accessor. The
		// returned terms are rebuilt from the lifetime attributes.
		Term[] _terms = AccessorUtil.getTerms(base);
		Term[] terms = new Term[_terms.length];
		for(int i = 0; i < _terms.length; i++){
			TerminableAccessor accessor = AccessorUtil.getTerminableAccessor(base, _terms[i]);
			terms[i] = TermUtil.getTerm(
					getDate(accessor.getProperty(lifetimeKeys[0].getName())),
					getDate(accessor.getProperty(lifetimeKeys[1].getName())));
		}

		return terms;
	}

	private Term[] getTermsFromTerminableInternational(final Relationship relationship, final BaseAccessor base)
			throws AccessorException {
		Attribute[] lifetimeKeys = RelationshipCheckUtil.getLifeTimeAttributes(relationship);
		Term[] _terms = AccessorUtil.getTerms(base);
		// A list is used because the total depends on each term's locale count, which is not known
		// until the loop runs.
		List termList = new ArrayList();
		for(int i = 0; i < _terms.length; i++){
			Locale[] locales = AccessorUtil.getLocales(AccessorUtil.getTerminableAccessor(base, _terms[i]));
			for(int j = 0; j < locales.length; j++){
				TerminableInternationalAccessor accessor =
					AccessorUtil.getTerminableInternationalAccessor(base, _terms[i], locales[j]);
				termList.add(TermUtil.getTerm(
						getDate(accessor.getProperty(lifetimeKeys[0].getName())),
						getDate(accessor.getProperty(lifetimeKeys[1].getName()))));
			}
		}

		return (Term[])termList.toArray(new Term[termList.size()]);
	}

	private Date getDate(final Object dateObject){
		// A String is parsed with DateUtil.stringToDate, and anything else is cast to Date. A null
		// value fails the instanceof test and comes back as null, which is then passed to
		// TermUtil.getTerm.
		return (dateObject instanceof String)? DateUtil.stringToDate((String)dateObject): (Date)dateObject;
	}

}
