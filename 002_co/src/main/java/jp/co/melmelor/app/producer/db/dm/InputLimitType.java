package jp.co.melmelor.app.producer.db.dm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>InputLimitType</b></em>'.
 * @generated
 */
public enum InputLimitType implements Enumerator {
	NO_NEED(0, "NO_NEED", "NO_NEED"),

	FREE(1, "FREE", "FREE"),

	MUST(2, "MUST", "MUST");

	public static final int NO_NEED_VALUE = 0;

	public static final int FREE_VALUE = 1;

	public static final int MUST_VALUE = 2;

	private static final InputLimitType[] VALUES_ARRAY = new InputLimitType[] { NO_NEED, FREE, MUST, };

	public static final List<InputLimitType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static InputLimitType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			InputLimitType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static InputLimitType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			InputLimitType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static InputLimitType get(int value) {
		switch (value) {
			case NO_NEED_VALUE: return NO_NEED;
			case FREE_VALUE: return FREE;
			case MUST_VALUE: return MUST;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private InputLimitType(int value, String name, String literal) {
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
