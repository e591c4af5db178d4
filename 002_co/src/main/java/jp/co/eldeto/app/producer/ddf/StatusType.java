package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>StatusType</b></em>'.
 * @generated
 */
public enum StatusType implements Enumerator {
	NOTHING(0, "NOTHING", "NOTHING"),

	INFO(1, "INFO", "INFO"),

	WARN(2, "WARN", "WARN"),

	ERROR(3, "ERROR", "ERROR");

	public static final int NOTHING_VALUE = 0;

	public static final int INFO_VALUE = 1;

	public static final int WARN_VALUE = 2;

	public static final int ERROR_VALUE = 3;

	private static final StatusType[] VALUES_ARRAY = new StatusType[] { NOTHING, INFO, WARN, ERROR, };

	public static final List<StatusType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static StatusType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			StatusType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static StatusType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			StatusType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static StatusType get(int value) {
		switch (value) {
			case NOTHING_VALUE: return NOTHING;
			case INFO_VALUE: return INFO;
			case WARN_VALUE: return WARN;
			case ERROR_VALUE: return ERROR;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private StatusType(int value, String name, String literal) {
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
