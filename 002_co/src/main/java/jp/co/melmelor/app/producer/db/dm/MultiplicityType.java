package jp.co.melmelor.app.producer.db.dm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>MultiplicityType</b></em>'.
 * @generated
 */
public enum MultiplicityType implements Enumerator {
	ZERO_OR_MORE(0, "ZERO_OR_MORE", "ZERO_OR_MORE"),

	ONE_OR_MORE(1, "ONE_OR_MORE", "ONE_OR_MORE"),

	ZERO_OR_ONE(2, "ZERO_OR_ONE", "ZERO_OR_ONE"),

	CONSTANT(3, "CONSTANT", "CONSTANT");

	public static final int ZERO_OR_MORE_VALUE = 0;

	public static final int ONE_OR_MORE_VALUE = 1;

	public static final int ZERO_OR_ONE_VALUE = 2;

	public static final int CONSTANT_VALUE = 3;

	private static final MultiplicityType[] VALUES_ARRAY = new MultiplicityType[] { ZERO_OR_MORE, ONE_OR_MORE, ZERO_OR_ONE, CONSTANT, };

	public static final List<MultiplicityType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static MultiplicityType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MultiplicityType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MultiplicityType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MultiplicityType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static MultiplicityType get(int value) {
		switch (value) {
			case ZERO_OR_MORE_VALUE: return ZERO_OR_MORE;
			case ONE_OR_MORE_VALUE: return ONE_OR_MORE;
			case ZERO_OR_ONE_VALUE: return ZERO_OR_ONE;
			case CONSTANT_VALUE: return CONSTANT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private MultiplicityType(int value, String name, String literal) {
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
