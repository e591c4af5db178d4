package jp.co.eldeto.app.producer.core.model.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>NullOrderingOption</b></em>'.
 * @generated
 */
public enum NullOrderingOption implements Enumerator {
	NONE(0, "NONE", "NONE"),

	NULLS_FIRST(1, "NULLS_FIRST", "NULLS_FIRST"),

	NULLS_LAST(2, "NULLS_LAST", "NULLS_LAST");

	public static final int NONE_VALUE = 0;

	public static final int NULLS_FIRST_VALUE = 1;

	public static final int NULLS_LAST_VALUE = 2;

	private static final NullOrderingOption[] VALUES_ARRAY = new NullOrderingOption[] { NONE, NULLS_FIRST, NULLS_LAST, };

	public static final List<NullOrderingOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static NullOrderingOption get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			NullOrderingOption result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static NullOrderingOption getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			NullOrderingOption result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static NullOrderingOption get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case NULLS_FIRST_VALUE: return NULLS_FIRST;
			case NULLS_LAST_VALUE: return NULLS_LAST;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private NullOrderingOption(int value, String name, String literal) {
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
