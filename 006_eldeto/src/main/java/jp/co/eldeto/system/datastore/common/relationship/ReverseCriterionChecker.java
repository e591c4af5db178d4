/*
 * Verifies, when a relationship is traversed backwards, that a target model satisfies the
 * relationship's criteria for every locale and date combination recorded on the source model.
 * getCriterionItems decides from the first criterion attribute which accessors of the source to
 * read: the base accessor, one per locale, one per term, or one per term and locale. From each of
 * these it reads the relationship's international-key and terminable-key properties into
 * CriterionItems. check then passes each collected locale and date pair, with the target accessor,
 * to CriterionCheckerUtil.check and throws on the first failing pair.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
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
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.config.RelationshipConfigUtil;

/**
 * リレーションを逆行する場合の、制約属性整合性を判定します。
 *
 */
public class ReverseCriterionChecker extends RelationshipChecker {

	/**
	 * コンストラクタ
	 */
	public ReverseCriterionChecker(RelationshipCheckOperator operator) {
		super(operator);
	}

	/**
	 * 始点モデル-終点モデル間で整合性が取れなくなった場合に例外を投げる。
	 */
	@Override
	public void check(final Relationship relationship,
					  final BaseModel target, final BaseModel model)
			throws AccessorException, IllegalRelationshipException, MapperException {
		// Items are read from the source model, but each one is checked against the target's
		// accessor.
		CriterionItems items = getCriterionItems(relationship, model.getBaseAccessor());

		for(int i = 0; i < items.size(); i++){
			Locale locale = items.getLocale(i);
			Date date = items.getDate(i);

			// Locale or date can be null here when the relationship is not international or not
			// terminable, and CriterionCheckerUtil receives that null as it is.
			if(!CriterionCheckerUtil.check(
					target.getBaseAccessor(), relationship, locale, date)){
				throw new IllegalRelationshipException();
			}
		}
	}

	protected CriterionItems getCriterionItems(final Relationship relationship,
			final BaseAccessor base) throws AccessorException {
		// 先頭の制約属性の種類で取得元を切り替える
		Attribute[] attributes = RelationshipCheckUtil.getCriterionAttributes(relationship);
		// Needs at least one criterion attribute, since only attributes[0] decides the source.
		// Neither flag set means the base accessor, international only means locales, terminable
		// only means terms, and both flags fall to the final branch.
		if(isBaseAttribute(attributes[0])){
			return getItemFromBase(relationship, base);
		} else if(isInternationalAttribute(attributes[0])){
			return getItemFromInternational(relationship, base);
		} else if(isTerminableAttribute(attributes[0])){
			return getItemFromTerminable(relationship, base);
		} else {
			return getItemFromTerminableInternational(relationship, base);
		}
	}

	/**
	 * Produces exactly one item, read from the base accessor.
	 */
	private CriterionItems getItemFromBase(final Relationship relationship,
			final BaseAccessor base) throws AccessorException {
		CriterionItems items = new CriterionItems();

		Locale locale = null;
		Date date = null;
		if(RelationshipConfigUtil.isInternational(relationship))
			locale = getLocale(base.getProperty(getInternationalKey(relationship)));
		if(RelationshipConfigUtil.isTerminable(relationship))
			date = getDate(base.getProperty(getTerminableKey(relationship)));

		// addItem takes the date first and the locale second, the reverse of the order in which
		// they are read.
		items.addItem(date, locale);
		return items;
	}

	/**
	 * Produces one item per locale stored on the base, read in the order getLocales returns them.
	 */
	private CriterionItems getItemFromInternational(final Relationship relationship,
			final BaseAccessor base) throws AccessorException {
		CriterionItems items = new CriterionItems();

		Locale[] locales = AccessorUtil.getLocales(base);
		for(int i = 0; i < locales.length; i++){
			InternationalAccessor accessor = AccessorUtil.getInternationalAccessor(base, locales[i]);

			Locale locale = null;
			Date date = null;
			if(RelationshipConfigUtil.isInternational(relationship))
				locale = getLocale(accessor.getProperty(getInternationalKey(relationship)));
			if(RelationshipConfigUtil.isTerminable(relationship))
				date = getDate(accessor.getProperty(getTerminableKey(relationship)));

			items.addItem(date, locale);
		}

		return items;
	}

	/**
	 * Produces one item per term of the base, each read through that term's terminable accessor.
	 */
	private CriterionItems getItemFromTerminable(final Relationship relationship,
			final BaseAccessor base) throws AccessorException {
		CriterionItems items = new CriterionItems();

		Term[] terms = AccessorUtil.getTerms(base);
		for(int i = 0; i < terms.length; i++){
			TerminableAccessor accessor = AccessorUtil.getTerminableAccessor(base, terms[i]);

			Locale locale = null;
			Date date = null;
			if(RelationshipConfigUtil.isInternational(relationship))
				locale = getLocale(accessor.getProperty(getInternationalKey(relationship)));
			if(RelationshipConfigUtil.isTerminable(relationship))
				date = getDate(accessor.getProperty(getTerminableKey(relationship)));

			items.addItem(date, locale);
		}

		return items;
	}

	/**
	 * Walks terms and then the locales of each term, so the item count is the sum of the locale
	 * counts. For example, two terms with 3 and 1 locales give 4 items.
	 */
	private CriterionItems getItemFromTerminableInternational(final Relationship relationship,
			final BaseAccessor base) throws AccessorException {
		CriterionItems items = new CriterionItems();

		Term[] terms = AccessorUtil.getTerms(base);
		for(int i = 0; i < terms.length; i++){
			// Locales are listed per term, because each term's accessor may hold a different set
			// of locales.
			Locale[] locales =
				AccessorUtil.getLocales(AccessorUtil.getTerminableAccessor(base, terms[i]));
			for(int j = 0; j < locales.length; j++){
				TerminableInternationalAccessor accessor =
					AccessorUtil.getTerminableInternationalAccessor(base, terms[i], locales[j]);

				Locale locale = null;
				Date date = null;
				if(RelationshipConfigUtil.isInternational(relationship))
					locale = getLocale(accessor.getProperty(getInternationalKey(relationship)));
				if(RelationshipConfigUtil.isTerminable(relationship))
					date = getDate(accessor.getProperty(getTerminableKey(relationship)));

				items.addItem(date, locale);
			}
		}

		return items;
	}

	private boolean isBaseAttribute(final Attribute attribute){
		return !attribute.isInternational() && !attribute.isTerminable();
	}

	private boolean isInternationalAttribute(final Attribute attribute){
		return attribute.isInternational() && !attribute.isTerminable();
	}

	private boolean isTerminableAttribute(final Attribute attribute){
		return !attribute.isInternational() && attribute.isTerminable();
	}

	private String getInternationalKey(final Relationship relationship){
		return RelationshipConfigUtil.getInternationalKeyAttribute(relationship).getName();
	}

	private String getTerminableKey(final Relationship relationship){
		return RelationshipConfigUtil.getTerminableKeyAttribute(relationship).getName();
	}

	/**
	 * A String is parsed with LocaleUtil.toLocale, and anything else is cast to Locale. A null
	 * property stays null, and a value of any other type throws ClassCastException.
	 */
	private Locale getLocale(final Object object){
		return (object != null && object instanceof String)?
				LocaleUtil.toLocale((String)object): (Locale)object;
	}

	/**
	 * Same rule as getLocale: a String is parsed with DateUtil.stringToDate, anything else is cast
	 * to Date, and null passes through unchanged.
	 */
	private Date getDate(final Object object){
		return (object != null && object instanceof String)?
				DateUtil.stringToDate((String)object): (Date)object;
	}

}
