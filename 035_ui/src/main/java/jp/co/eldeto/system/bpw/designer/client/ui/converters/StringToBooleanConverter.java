/*
 * Maps flag strings back to Boolean for binding, reversing BooleanToStringConverter.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.converters;

import org.eclipse.core.databinding.conversion.IConverter;

public class StringToBooleanConverter implements IConverter {
	private static final String TRUE_STRING = "1";

	public Object convert(Object fromObject) {
		// Only exactly "1" is true; null, "0" or "true" all give false.
		return TRUE_STRING.equals(fromObject);
	}

	public Object getFromType() {
		return String.class;
	}

	public Object getToType() {
		return Boolean.class;
	}
}
