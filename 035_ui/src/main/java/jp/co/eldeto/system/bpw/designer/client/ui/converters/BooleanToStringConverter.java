/*
 * Converts a Boolean to the flag string "1" or "0" for data binding, reversing
 * StringToBooleanConverter.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.converters;

import org.eclipse.core.databinding.conversion.IConverter;

public class BooleanToStringConverter implements IConverter {
	private static final String TRUE_STRING = "1";
	private static final String FALSE_STRING = "0";

	public Object convert(Object fromObject) {
		// Only Boolean.TRUE gives "1"; false, null or any other object falls to "0".
		if (Boolean.TRUE.equals(fromObject)) {
			return TRUE_STRING;
		} else {
			return FALSE_STRING;
		}
	}

	public Object getFromType() {
		return Boolean.class;
	}

	public Object getToType() {
		return String.class;
	}
}
