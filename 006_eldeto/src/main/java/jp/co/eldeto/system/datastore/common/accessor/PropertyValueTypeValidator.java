/*
 * Checks that a value is an instance of the Java class named by a property's type; the shared
 * instance is created lazily by getInstance.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import jp.co.eldeto.foundation.datastore.common.config.Property;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

public class PropertyValueTypeValidator {
	
	private PropertyValueTypeValidator() {}

	static PropertyValueTypeValidator getInstance()	{
		if(validator == null) {
			validator = new PropertyValueTypeValidator();
		}
		
		return validator;
	}
	
	private static PropertyValueTypeValidator validator = null;

	/**
	 * The class is loaded by name on each call; an unknown name raises AccessorSystemException
	 * with the attribute and class name. Class.isInstance returns false for null, so a null value
	 * fails with "invalid.property_type.error".
	 */
	void verify(Property property, Object value) {
		String className = property.getType();
		Class typeClass = null;
		
		try {
			typeClass = Class.forName(className);
			
		} catch (ClassNotFoundException e) {
			String message = SystemExceptionUtil.getMessage("property.class_load.error", new String[] {
				property.getAttribute().getName(), className
			});
			
			throw new AccessorSystemException(message);
		}

		if(!typeClass.isInstance(value)) {
			String message = SystemExceptionUtil.getMessage("invalid.property_type.error", new String[] {
				property.getAttribute().getName()
			});
			
			throw new AccessorSystemException(message);
		}
	}
}
