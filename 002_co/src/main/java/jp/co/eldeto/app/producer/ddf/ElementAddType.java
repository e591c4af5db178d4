package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>ElementAddType</b></em>'.
 * @generated
 */
public enum ElementAddType implements Enumerator {
	USER_ADD(0, "USER_ADD", "USER_ADD"),

	AUTO_ADD(1, "AUTO_ADD", "AUTO_ADD"),

	AUTO_ADD_BY_BUILDER(2, "AUTO_ADD_BY_BUILDER", "AUTO_ADD_BY_BUILDER");

	public static final int USER_ADD_VALUE = 0;

	public static final int AUTO_ADD_VALUE = 1;

	public static final int AUTO_ADD_BY_BUILDER_VALUE = 2;

	private static final ElementAddType[] VALUES_ARRAY = new ElementAddType[] { USER_ADD, AUTO_ADD, AUTO_ADD_BY_BUILDER, };

	public static final List<ElementAddType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ElementAddType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ElementAddType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ElementAddType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ElementAddType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ElementAddType get(int value) {
		switch (value) {
			case USER_ADD_VALUE: return USER_ADD;
			case AUTO_ADD_VALUE: return AUTO_ADD;
			case AUTO_ADD_BY_BUILDER_VALUE: return AUTO_ADD_BY_BUILDER;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ElementAddType(int value, String name, String literal) {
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
