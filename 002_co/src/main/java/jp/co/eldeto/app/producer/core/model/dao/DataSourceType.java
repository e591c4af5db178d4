package jp.co.eldeto.app.producer.core.model.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>DataSourceType</b></em>'.
 * @generated
 */
public enum DataSourceType implements Enumerator {
	LOGIN_GROUP_DB(0, "LOGIN_GROUP_DB", "LOGIN_GROUP_DB"),

	SYSTEM_DB(1, "SYSTEM_DB", "SYSTEM_DB");

	public static final int LOGIN_GROUP_DB_VALUE = 0;

	public static final int SYSTEM_DB_VALUE = 1;

	private static final DataSourceType[] VALUES_ARRAY = new DataSourceType[] { LOGIN_GROUP_DB, SYSTEM_DB, };

	public static final List<DataSourceType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static DataSourceType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DataSourceType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static DataSourceType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DataSourceType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static DataSourceType get(int value) {
		switch (value) {
			case LOGIN_GROUP_DB_VALUE: return LOGIN_GROUP_DB;
			case SYSTEM_DB_VALUE: return SYSTEM_DB;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DataSourceType(int value, String name, String literal) {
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
