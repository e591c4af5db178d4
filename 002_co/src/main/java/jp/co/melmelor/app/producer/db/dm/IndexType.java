package jp.co.melmelor.app.producer.db.dm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>IndexType</b></em>'.
 * @generated
 */
public enum IndexType implements Enumerator {
	UNIQUE(0, "UNIQUE", "UNIQUE"),

	UNIQUE_KEY(1, "UNIQUE_KEY", "UNIQUE_KEY"),

	NOT_UNIQUE(2, "NOT_UNIQUE", "NOT_UNIQUE"),

	PRIMARY_KEY(3, "PRIMARY_KEY", "PRIMARY_KEY");

	public static final int UNIQUE_VALUE = 0;

	public static final int UNIQUE_KEY_VALUE = 1;

	public static final int NOT_UNIQUE_VALUE = 2;

	public static final int PRIMARY_KEY_VALUE = 3;

	private static final IndexType[] VALUES_ARRAY = new IndexType[] { UNIQUE, UNIQUE_KEY, NOT_UNIQUE, PRIMARY_KEY, };

	public static final List<IndexType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static IndexType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IndexType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static IndexType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IndexType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static IndexType get(int value) {
		switch (value) {
			case UNIQUE_VALUE: return UNIQUE;
			case UNIQUE_KEY_VALUE: return UNIQUE_KEY;
			case NOT_UNIQUE_VALUE: return NOT_UNIQUE;
			case PRIMARY_KEY_VALUE: return PRIMARY_KEY;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private IndexType(int value, String name, String literal) {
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
