package jp.co.eldeto.app.producer.core.model.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>CrudType</b></em>'.
 * @generated
 */
public enum CrudType implements Enumerator {
	OTHER(0, "OTHER", "OTHER"),

	CREATE(1, "CREATE", "CREATE"),

	READ(2, "READ", "READ"),

	UPDATE(3, "UPDATE", "UPDATE"),

	DELETE(4, "DELETE", "DELETE");

	public static final int OTHER_VALUE = 0;

	public static final int CREATE_VALUE = 1;

	public static final int READ_VALUE = 2;

	public static final int UPDATE_VALUE = 3;

	public static final int DELETE_VALUE = 4;

	private static final CrudType[] VALUES_ARRAY = new CrudType[] { OTHER, CREATE, READ, UPDATE, DELETE, };

	public static final List<CrudType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static CrudType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			CrudType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static CrudType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			CrudType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static CrudType get(int value) {
		switch (value) {
			case OTHER_VALUE: return OTHER;
			case CREATE_VALUE: return CREATE;
			case READ_VALUE: return READ;
			case UPDATE_VALUE: return UPDATE;
			case DELETE_VALUE: return DELETE;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private CrudType(int value, String name, String literal) {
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
