/*
 * Holds an accessor together with a locale and a date, all set through initialize, and reads
 * attribute values through them for relationship checks. getProperty decides how to read from the
 * attribute's international and terminable flags. Plain attributes come straight from the base
 * accessor. The others go through an international, terminable or terminable-international
 * accessor that AccessorUtil builds from the held locale and date. getLocale and getDate wrap
 * getProperty and convert String values, and initialize must run before any read because all three
 * fields start out null.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * <code>RelationshipChecker</code>にてチェック対象のアクセサのプロパティホルダクラスです。
 */
public class PropertyHolder {

	/**
	 * These fields are package-private, so code in this package can read or replace them without
	 * going through initialize.
	 */
	BaseAccessor baseAccessor = null;
	Locale locale = null;
	Date date = null;


	/**
	 * コンストラクタ
	 */
	public PropertyHolder() {
	}


	/**
	 * データストアのプロパティの値を保持する「プロパティホルダ」を初期化します。
	 * @param accessor 「アクセサ」クラス
	 * @param locale 「AND」「OR」「ORL」ロケール条件
	 * @param date 期日指定
	 */
	public void initialize ( BaseAccessor accessor, Locale locale, Date date ) {
		this.baseAccessor = accessor;
		this.locale = locale;
		this.date = date;
	}

	/**
	 * プロパティホルダよりプロパティの値を取得します。
	 * @param attribute 属性
	 * @return プロパティの値
	 */
	public Object getProperty(Attribute attribute) throws IllegalRelationshipException, AccessorException {

		// A null attribute yields null rather than an error, and getLocale and getDate pass that
		// null on unchanged.
		if ( attribute == null ) {
			return null;
		}

		// For example, an attribute that is international but not terminable needs only the
		// locale, while one that is both needs the date and the locale. Whichever is missing
		// raises a DataStoreSystemException before any accessor is built.
		if ( attribute.isInternational() && !attribute.isTerminable() )
		{
			return getInternationalProperty(attribute);
		} else if ( !attribute.isInternational() && attribute.isTerminable() ) {
			return getTerminableProperty(attribute);
		} else if ( attribute.isInternational() && attribute.isTerminable() ) {
			return getTerminableInternationalProperty(attribute);
		} else if ( !attribute.isInternational() && !attribute.isTerminable() ) {
			// This is the only branch that works without a locale or a date.
			return baseAccessor.getProperty(attribute.getName());
		}

		throw new DataStoreSystemException(
			SystemExceptionUtil.getMessage("invalid.attribute.type", attribute.getName()) );
	}

	public Locale getLocale(Attribute attribute) throws IllegalRelationshipException, AccessorException {
		Object object = getProperty(attribute);

		if (object != null) {
			// String values are parsed with LocaleUtil.toLocale. Any other non-null value must
			// already be a Locale, or the cast throws a ClassCastException.
			if( object instanceof String ) {
				return LocaleUtil.toLocale((String)object);
			} else {
				return (Locale) object;
			}
		} else {
			return (Locale) object;
		}
	}

	/**
	 * 指定された属性の日付を取得します。
	 * @param attribute 属性
	 * @return 日付
	 */
	public Date getDate(Attribute attribute) throws IllegalRelationshipException, AccessorException {
		Object object = getProperty(attribute);

		if (object != null) {
			// Same pattern as getLocale: strings go through DateUtil.stringToDate and other values
			// are cast to Date.
			if( object instanceof String ) {
				return DateUtil.stringToDate((String)object);
			} else {
				return (Date) object;
			}
		} else {
			return (Date) object;
		}
	}


	private Object getInternationalProperty(Attribute attribute) throws AccessorException, DataNotFoundException {
		try
		{
			// Validation runs before the accessor is built, so a missing locale surfaces as a
			// DataStoreSystemException with the locale.error message.
			validateLocale(locale);
			// A NullPointerException raised while building or reading the accessor is caught and
			// turned into a null result.
			return AccessorUtil.getInternationalAccessor(baseAccessor, locale).getProperty(attribute.getName());
		} catch ( NullPointerException npe ) {
			//ここには来ないはず・・・。
			return null;
		}
	}

	private Object getTerminableProperty(Attribute attribute) throws AccessorException, DataNotFoundException {
		try
		{
			validateDate(date);
			return AccessorUtil.getTerminableAccessor(baseAccessor, date).getProperty(attribute.getName());
		} catch ( NullPointerException npe ) {
			//ここには来ないはず・・・。
			return null;
		}
	}

	private Object getTerminableInternationalProperty(Attribute attribute) throws AccessorException, DataNotFoundException {
		try
		{
			// The date is validated before the locale, so when both are missing the date error is
			// the one reported.
			validateDate(date);
			validateLocale(locale);
			return AccessorUtil.getTerminableInternationalAccessor(baseAccessor, date, locale).getProperty(attribute.getName());
		} catch ( NullPointerException npe ) {
			//ここには来ないはず・・・。
			return null;
		}
	}

	private void validateLocale(Locale validate) throws DataNotFoundException {

		// Although the method declares DataNotFoundException, a null value raises a
		// DataStoreSystemException.
		if (validate == null) {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage("locale.error") );
		}
	}
	
	private void validateDate(Date validate) throws DataNotFoundException {

		if (validate == null) {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage("date.error") );
		}
	}
}
