/*
 * Checks the text of String-typed property values against the type of the property's attribute:
 * DECIMAL strings must parse as a long, FLOAT strings as a double, and DATE strings must
 * round-trip through DateUtil unchanged. A failure raises AccessorIllegalPropertyValueException
 * built from "accessor.illegal.property.value" with the attribute name and the value. Null values,
 * LOCALE attributes and non-String property types pass unchecked. A single eagerly created
 * instance is handed out by getInstance.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.AttributeType;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.InternationalKey;
import jp.co.eldeto.foundation.datastore.common.config.Property;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

public class PropertyValueValidator {
	
	private PropertyValueValidator() {}

	static PropertyValueValidator getInstance()	{
		return validator;
	}
	
	private static PropertyValueValidator validator = new PropertyValueValidator();

	void verify(Property property, Object value) throws AccessorIllegalPropertyValueException {
		// Null is accepted for every attribute type.
		if(value == null) return;

		String className     = property.getType();
		Class typeClass = null;
		
		Attribute attribute = property.getAttribute();
		AttributeType attributeType = attribute.getType();

		String propertyType = property.getType();
		
		// Only String-typed properties are parsed; for example a DECIMAL attribute held as a Long
		// is not checked here.
		if(attributeType.equals(AttributeType.DECIMAL)) {
			if(propertyType.equals("java.lang.String")) {
				this.verifyDecimalString(property, value);
			}
		} else
		if(attributeType.equals(AttributeType.FLOAT  )) {
			if(propertyType.equals("java.lang.String")) {
				this.verifyFloatString(property, value);
			}
		} else
		if(attributeType.equals(AttributeType.DATE   )) {
			if(propertyType.equals("java.lang.String")) {
				this.verifyDateString(property, value);
			}
		} else
		if(attributeType.equals(AttributeType.LOCALE )) {
		}
	}
	
	/**
	 * Accepts what Long.parseLong accepts: an optional sign and decimal digits within long range.
	 * "-42" passes, while "1.5" and "9223372036854775808" fail; the NumberFormatException is kept
	 * as the cause.
	 */
	private void verifyDecimalString(Property property, Object value) throws AccessorIllegalPropertyValueException {
		String stringValue = (String)value;

		try {
			Long.parseLong(stringValue);
			
		} catch(NumberFormatException e) {
			String message = AccessorErrorUtil.getMessage(
				"accessor.illegal.property.value",
				new String[]{ property.getAttribute().getName(), value.toString() }
			);
			
			throw new AccessorIllegalPropertyValueException(message, e);
		}
	}
	
	/**
	 * Accepts what Double.parseDouble accepts, so "1.5", "1e3" and "NaN" pass while "abc" fails;
	 * the NumberFormatException is kept as the cause.
	 */
	private void verifyFloatString(Property property, Object value) throws AccessorIllegalPropertyValueException {
		String stringValue = (String)value;
		
		try {
			Double.parseDouble(stringValue);
			
		} catch(NumberFormatException e) {
			String message = AccessorErrorUtil.getMessage(
				"accessor.illegal.property.value",
				new String[]{ property.getAttribute().getName(), value.toString() }
			);
			
			throw new AccessorIllegalPropertyValueException(message, e);
		}
	}

	private void verifyDateString(Property property, Object value) throws AccessorIllegalPropertyValueException {
		String stringValue = (String)value;
		
		Date date = DateUtil.stringToDate(stringValue);
		
		// A string is rejected when DateUtil cannot parse it, or when formatting the parsed date
		// does not give back exactly the same text, so input that parses but is written
		// differently from DateUtil's output fails.
		if(date == null || !stringValue.equals(DateUtil.dateToString(date))) {
			String postFix = this.getPostFix(property, value);
			
			String message = AccessorErrorUtil.getMessage(
				"accessor.illegal.property.value",
				new String[]{ property.getAttribute().getName(), value.toString() }
			);
			
			throw new AccessorIllegalPropertyValueException(message);
		}
	}
	
	/**
	 * An attribute counts as an international key when some source or referred relationship of its
	 * entity has an InternationalKey on that attribute; an attribute with an extended entity never
	 * counts.
	 */
	private boolean isInternationalKey(Property property) {
		Attribute attribute = property.getAttribute();
		
		//ExtendedEntityが存在する場合はInternationlKeyはない
		if(attribute.getExtendedEntity() != null) return false;
		
		Entity entity = attribute.getEntity();
		
		Map sourceRelationships = entity.getSourceRelationships();
		if(this.isInternationalKey(attribute, sourceRelationships)) return true;

		Map referedRelationships = entity.getReferedRelationships();
		if(this.isInternationalKey(attribute, referedRelationships)) return true;

		return false;
	}
	
	/**
	 * Checks each relationship value in the map; an empty map gives false.
	 */
	private boolean isInternationalKey(Attribute attribute, Map relationships) {
		Iterator iterator = relationships.keySet().iterator();
		
		for( ; iterator.hasNext(); ) {
			Relationship relationship = (Relationship)relationships.get(iterator.next());
			if(this.isInternationalKey(attribute, relationship)) return true;
		}
		
		return false;
	}
	
	private boolean isInternationalKey(Attribute attribute, Relationship relationship) {
		InternationalKey iKey = relationship.getInternationalKey();

		if(iKey != null && iKey.getAttribute().equals(attribute)) return true;

		return false;

	}
	
	/**
	 * A String is converted through LocaleUtil.toLocale and a Locale is returned as is; any other
	 * value, null included, raises DataStoreSystemException with "locale.error".
	 */
	private Locale getLocale(Property property, Object value)	{
		Locale result = null;

		if(value instanceof String) {
			String localeString = (String)value;
			result = LocaleUtil.toLocale(localeString);
		} else
		if(value instanceof Locale) {
			result = (Locale)value;
		} else {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage("locale.error"));
		}
		
		return result;
	}
	
	/**
	 * Builds text such as "attribute-name = price : value = 12".
	 */
	private String getPostFix(Property property, Object value)	{
		return "attribute-name = " + property.getAttribute().getName() + " : value = " + value;
	}
}
