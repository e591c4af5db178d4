package jp.co.eldeto.app.producer.core.model.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>SortConditonArgType</b></em>'.
 * @generated
 */
public enum SortConditonArgType implements Enumerator {
	SINGLE(0, "SINGLE", "SINGLE"),

	MULTIPLE(1, "MULTIPLE", "MULTIPLE");

	public static final int SINGLE_VALUE = 0;

	public static final int MULTIPLE_VALUE = 1;

	private static final SortConditonArgType[] VALUES_ARRAY = new SortConditonArgType[] { SINGLE, MULTIPLE, };

	public static final List<SortConditonArgType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static SortConditonArgType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SortConditonArgType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static SortConditonArgType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SortConditonArgType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static SortConditonArgType get(int value) {
		switch (value) {
			case SINGLE_VALUE: return SINGLE;
			case MULTIPLE_VALUE: return MULTIPLE;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private SortConditonArgType(int value, String name, String literal) {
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
