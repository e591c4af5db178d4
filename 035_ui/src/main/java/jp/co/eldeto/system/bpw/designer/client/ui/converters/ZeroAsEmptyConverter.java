/*
 * Renders an Integer as text for binding, showing 0 as an empty field, the reverse of
 * EmptyAsZeroConverter.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.converters;

import org.eclipse.core.databinding.conversion.IConverter;

public class ZeroAsEmptyConverter implements IConverter {
	public Object convert(Object fromObject) {
		// 0 and null give "", while 42 gives "42".
		if (fromObject == null || new Integer(0).equals(fromObject)) {
			return "";
		} else {
			return fromObject.toString();
		}
	}

	public Object getFromType() {
		return Integer.class;
	}

	public Object getToType() {
		return String.class;
	}
}
