package jp.co.eldeto.app.producer.core.model.vc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>ViewContentType</b></em>'.
 * @generated
 */
public enum ViewContentType implements Enumerator {
	TEMPLATE_HTML(0, "TEMPLATE_HTML", "TEMPLATE_HTML"),

	TEMPLATE_HTML_WITH_MASKAT(1, "TEMPLATE_HTML_WITH_MASKAT", "TEMPLATE_HTML_WITH_MASKAT");

	public static final int TEMPLATE_HTML_VALUE = 0;

	public static final int TEMPLATE_HTML_WITH_MASKAT_VALUE = 1;

	private static final ViewContentType[] VALUES_ARRAY = new ViewContentType[] { TEMPLATE_HTML, TEMPLATE_HTML_WITH_MASKAT, };

	public static final List<ViewContentType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ViewContentType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewContentType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ViewContentType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ViewContentType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ViewContentType get(int value) {
		switch (value) {
			case TEMPLATE_HTML_VALUE: return TEMPLATE_HTML;
			case TEMPLATE_HTML_WITH_MASKAT_VALUE: return TEMPLATE_HTML_WITH_MASKAT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ViewContentType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
	  return value;
	}

	public String getName() {
	  return name;
	}

	public String getLiteral() {
	  return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
