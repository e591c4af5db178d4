package jp.co.eldeto.app.producer.core.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>FormatType</b></em>'.
 * @generated
 */
public enum FormatType implements Enumerator {
	TYPE_NUMBER_FORMAT(0, "TYPE_NUMBER_FORMAT", "TYPE_NUMBER_FORMAT"),

	TYPE_DATE_FORMAT(1, "TYPE_DATE_FORMAT", "TYPE_DATE_FORMAT"),

	TYPE_STRING_PATTERN(2, "TYPE_STRING_PATTERN", "TYPE_STRING_PATTERN");

	public static final int TYPE_NUMBER_FORMAT_VALUE = 0;

	public static final int TYPE_DATE_FORMAT_VALUE = 1;

	public static final int TYPE_STRING_PATTERN_VALUE = 2;

	private static final FormatType[] VALUES_ARRAY = new FormatType[] { TYPE_NUMBER_FORMAT, TYPE_DATE_FORMAT, TYPE_STRING_PATTERN, };

	public static final List<FormatType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static FormatType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FormatType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static FormatType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FormatType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static FormatType get(int value) {
		switch (value) {
			case TYPE_NUMBER_FORMAT_VALUE: return TYPE_NUMBER_FORMAT;
			case TYPE_DATE_FORMAT_VALUE: return TYPE_DATE_FORMAT;
			case TYPE_STRING_PATTERN_VALUE: return TYPE_STRING_PATTERN;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private FormatType(int value, String name, String literal) {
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
