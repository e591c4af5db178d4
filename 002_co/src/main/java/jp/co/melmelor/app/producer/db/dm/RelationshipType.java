package jp.co.melmelor.app.producer.db.dm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>RelationshipType</b></em>'.
 * @generated
 */
public enum RelationshipType implements Enumerator {
	DEPENDENT(0, "DEPENDENT", "DEPENDENT"),

	INDEPENDENT(1, "INDEPENDENT", "INDEPENDENT"),

	MANY_TO_MANY(2, "MANY_TO_MANY", "MANY_TO_MANY");

	public static final int DEPENDENT_VALUE = 0;

	public static final int INDEPENDENT_VALUE = 1;

	public static final int MANY_TO_MANY_VALUE = 2;

	private static final RelationshipType[] VALUES_ARRAY = new RelationshipType[] { DEPENDENT, INDEPENDENT, MANY_TO_MANY, };

	public static final List<RelationshipType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static RelationshipType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RelationshipType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static RelationshipType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RelationshipType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static RelationshipType get(int value) {
		switch (value) {
			case DEPENDENT_VALUE: return DEPENDENT;
			case INDEPENDENT_VALUE: return INDEPENDENT;
			case MANY_TO_MANY_VALUE: return MANY_TO_MANY;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private RelationshipType(int value, String name, String literal) {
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
