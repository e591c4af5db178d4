package jp.co.eldeto.app.producer.core.model.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>OrderingType</b></em>'.
 * @generated
 */
public enum OrderingType implements Enumerator {
	ASC(0, "ASC", "ASC"),

	DESC(1, "DESC", "DESC");

	public static final int ASC_VALUE = 0;

	public static final int DESC_VALUE = 1;

	private static final OrderingType[] VALUES_ARRAY = new OrderingType[] { ASC, DESC, };

	public static final List<OrderingType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static OrderingType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OrderingType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static OrderingType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OrderingType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static OrderingType get(int value) {
		switch (value) {
			case ASC_VALUE: return ASC;
			case DESC_VALUE: return DESC;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private OrderingType(int value, String name, String literal) {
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
