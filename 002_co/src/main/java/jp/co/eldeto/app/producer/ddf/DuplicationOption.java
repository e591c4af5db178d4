package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>DuplicationOption</b></em>'.
 * @generated
 */
public enum DuplicationOption implements Enumerator {
	NOT_DUPLICATE(0, "NOT_DUPLICATE", "NOT_DUPLICATE"),

	LOGICALNM_DUPL(1, "LOGICALNM_DUPL", "LOGICALNM_DUPL"),

	PHISICALNM_DUPL(2, "PHISICALNM_DUPL", "PHISICALNM_DUPL"),

	COLUMNNM_DUPL(3, "COLUMNNM_DUPL", "COLUMNNM_DUPL");

	public static final int NOT_DUPLICATE_VALUE = 0;

	public static final int LOGICALNM_DUPL_VALUE = 1;

	public static final int PHISICALNM_DUPL_VALUE = 2;

	public static final int COLUMNNM_DUPL_VALUE = 3;

	private static final DuplicationOption[] VALUES_ARRAY = new DuplicationOption[] { NOT_DUPLICATE, LOGICALNM_DUPL, PHISICALNM_DUPL, COLUMNNM_DUPL, };

	public static final List<DuplicationOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static DuplicationOption get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DuplicationOption result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static DuplicationOption getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DuplicationOption result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static DuplicationOption get(int value) {
		switch (value) {
			case NOT_DUPLICATE_VALUE: return NOT_DUPLICATE;
			case LOGICALNM_DUPL_VALUE: return LOGICALNM_DUPL;
			case PHISICALNM_DUPL_VALUE: return PHISICALNM_DUPL;
			case COLUMNNM_DUPL_VALUE: return COLUMNNM_DUPL;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DuplicationOption(int value, String name, String literal) {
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
