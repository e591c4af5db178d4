package jp.co.melmelor.app.producer.db.dm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>DBEditType</b></em>'.
 * @generated
 */
public enum DBEditType implements Enumerator {
	LOGICAL(0, "LOGICAL", "LOGICAL"),

	PHYSICAL(1, "PHYSICAL", "PHYSICAL");

	public static final int LOGICAL_VALUE = 0;

	public static final int PHYSICAL_VALUE = 1;

	private static final DBEditType[] VALUES_ARRAY = new DBEditType[] { LOGICAL, PHYSICAL, };

	public static final List<DBEditType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static DBEditType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DBEditType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static DBEditType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DBEditType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static DBEditType get(int value) {
		switch (value) {
			case LOGICAL_VALUE: return LOGICAL;
			case PHYSICAL_VALUE: return PHYSICAL;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DBEditType(int value, String name, String literal) {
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
