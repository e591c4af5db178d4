/*
 * Turns string input into an Integer for binding, reading null or empty text as 0.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.converters;

import org.eclipse.core.databinding.conversion.IConverter;

public class EmptyAsZeroConverter implements IConverter {
	public Object convert(Object fromObject) {
		if (fromObject == null || "".equals(fromObject)) {
			return new Integer(0);
		} else {
			String str = (String)fromObject;
			try {
				int i = Integer.parseInt(str);
				return new Integer(i);
			} catch (Exception e) {
				// Text that will not parse, such as "abc", or " 5" because parseInt does not trim,
				// maps to Integer.MIN_VALUE instead of throwing.
				return new Integer(Integer.MIN_VALUE);
			}
		}
	}

	public Object getFromType() {
		return String.class;
	}

	public Object getToType() {
		return Integer.class;
	}
}
