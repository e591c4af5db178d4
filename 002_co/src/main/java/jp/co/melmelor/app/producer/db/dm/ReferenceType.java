package jp.co.melmelor.app.producer.db.dm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>ReferenceType</b></em>'.
 * @generated
 */
public enum ReferenceType implements Enumerator {
	ENTITY(0, "ENTITY", "ENTITY"),

	SUB_QUERY(1, "SUB_QUERY", "SUB_QUERY");

	public static final int ENTITY_VALUE = 0;

	public static final int SUB_QUERY_VALUE = 1;

	private static final ReferenceType[] VALUES_ARRAY = new ReferenceType[] { ENTITY, SUB_QUERY, };

	public static final List<ReferenceType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ReferenceType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ReferenceType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ReferenceType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ReferenceType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ReferenceType get(int value) {
		switch (value) {
			case ENTITY_VALUE: return ENTITY;
			case SUB_QUERY_VALUE: return SUB_QUERY;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ReferenceType(int value, String name, String literal) {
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
