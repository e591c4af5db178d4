package jp.co.melmelor.app.producer.db.dm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>ActionType</b></em>'.
 * @generated
 */
public enum ActionType implements Enumerator {
	NONE(0, "NONE", "NONE"),

	CASCADE(1, "CASCADE", "CASCADE"),

	RESTRICT(2, "RESTRICT", "RESTRICT"),

	SET_NULL(3, "SET_NULL", "SET_NULL");

	public static final int NONE_VALUE = 0;

	public static final int CASCADE_VALUE = 1;

	public static final int RESTRICT_VALUE = 2;

	public static final int SET_NULL_VALUE = 3;

	private static final ActionType[] VALUES_ARRAY = new ActionType[] { NONE, CASCADE, RESTRICT, SET_NULL, };

	public static final List<ActionType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ActionType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ActionType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ActionType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ActionType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ActionType get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case CASCADE_VALUE: return CASCADE;
			case RESTRICT_VALUE: return RESTRICT;
			case SET_NULL_VALUE: return SET_NULL;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ActionType(int value, String name, String literal) {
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
