package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>ParamKey</b></em>'.
 * @generated
 */
public enum ParamKey implements Enumerator {
	PROPERTY(0, "PROPERTY", "PROPERTY"),

	REGEX(1, "REGEX", "REGEX"),

	MESSAGE(2, "MESSAGE", "MESSAGE"),

	MIN(3, "MIN", "MIN"),

	MAX(4, "MAX", "MAX"),

	MESSAGE_SHORT(5, "MESSAGE_SHORT", "MESSAGE_SHORT"),

	MESSAGE_LONG(6, "MESSAGE_LONG", "MESSAGE_LONG"),

	MIN_INCLUDE(7, "MIN_INCLUDE", "MIN_INCLUDE"),

	MAX_INCLUDE(8, "MAX_INCLUDE", "MAX_INCLUDE"),

	PATTERN_GROUP(9, "PATTERN_GROUP", "PATTERN_GROUP"),

	PATTERN(10, "PATTERN", "PATTERN");

	public static final int PROPERTY_VALUE = 0;

	public static final int REGEX_VALUE = 1;

	public static final int MESSAGE_VALUE = 2;

	public static final int MIN_VALUE = 3;

	public static final int MAX_VALUE = 4;

	public static final int MESSAGE_SHORT_VALUE = 5;

	public static final int MESSAGE_LONG_VALUE = 6;

	public static final int MIN_INCLUDE_VALUE = 7;

	public static final int MAX_INCLUDE_VALUE = 8;

	public static final int PATTERN_GROUP_VALUE = 9;

	public static final int PATTERN_VALUE = 10;

	private static final ParamKey[] VALUES_ARRAY = new ParamKey[] { PROPERTY, REGEX, MESSAGE, MIN, MAX, MESSAGE_SHORT, MESSAGE_LONG, MIN_INCLUDE, MAX_INCLUDE, PATTERN_GROUP, PATTERN, };

	public static final List<ParamKey> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ParamKey get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ParamKey result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ParamKey getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ParamKey result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ParamKey get(int value) {
		switch (value) {
			case PROPERTY_VALUE: return PROPERTY;
			case REGEX_VALUE: return REGEX;
			case MESSAGE_VALUE: return MESSAGE;
			case MIN_VALUE: return MIN;
			case MAX_VALUE: return MAX;
			case MESSAGE_SHORT_VALUE: return MESSAGE_SHORT;
			case MESSAGE_LONG_VALUE: return MESSAGE_LONG;
			case MIN_INCLUDE_VALUE: return MIN_INCLUDE;
			case MAX_INCLUDE_VALUE: return MAX_INCLUDE;
			case PATTERN_GROUP_VALUE: return PATTERN_GROUP;
			case PATTERN_VALUE: return PATTERN;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ParamKey(int value, String name, String literal) {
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
