package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>LengthOption</b></em>'.
 * @generated
 */
public enum LengthOption implements Enumerator {
	X1(0, "X1", "X1"),

	X2(1, "X2", "X2"),

	X3(2, "X3", "X3"),

	X4(3, "X4", "X4");

	public static final int X1_VALUE = 0;

	public static final int X2_VALUE = 1;

	public static final int X3_VALUE = 2;

	public static final int X4_VALUE = 3;

	private static final LengthOption[] VALUES_ARRAY = new LengthOption[] { X1, X2, X3, X4, };

	public static final List<LengthOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static LengthOption get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LengthOption result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static LengthOption getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LengthOption result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static LengthOption get(int value) {
		switch (value) {
			case X1_VALUE: return X1;
			case X2_VALUE: return X2;
			case X3_VALUE: return X3;
			case X4_VALUE: return X4;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private LengthOption(int value, String name, String literal) {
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
