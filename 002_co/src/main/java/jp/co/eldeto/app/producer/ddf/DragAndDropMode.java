package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>DragAndDropMode</b></em>'.
 * @generated
 */
public enum DragAndDropMode implements Enumerator {
	ERROR(0, "ERROR", "ERROR"),

	DOMAIN_TO_GROUP(1, "DOMAIN_TO_GROUP", "DOMAIN_TO_GROUP"),

	ATTR_TO_DOMAIN(2, "ATTR_TO_DOMAIN", "ATTR_TO_DOMAIN"),

	DOMAIN_TO_DOMAIN(3, "DOMAIN_TO_DOMAIN", "DOMAIN_TO_DOMAIN"),

	DOMAIN_TO_GRP_CROSS_PROJECT(4, "DOMAIN_TO_GRP_CROSS_PROJECT", "DOMAIN_TO_GRP_CROSS_PROJECT");

	public static final int ERROR_VALUE = 0;

	public static final int DOMAIN_TO_GROUP_VALUE = 1;

	public static final int ATTR_TO_DOMAIN_VALUE = 2;

	public static final int DOMAIN_TO_DOMAIN_VALUE = 3;

	public static final int DOMAIN_TO_GRP_CROSS_PROJECT_VALUE = 4;

	private static final DragAndDropMode[] VALUES_ARRAY = new DragAndDropMode[] { ERROR, DOMAIN_TO_GROUP, ATTR_TO_DOMAIN, DOMAIN_TO_DOMAIN, DOMAIN_TO_GRP_CROSS_PROJECT, };

	public static final List<DragAndDropMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static DragAndDropMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DragAndDropMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static DragAndDropMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DragAndDropMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static DragAndDropMode get(int value) {
		switch (value) {
			case ERROR_VALUE: return ERROR;
			case DOMAIN_TO_GROUP_VALUE: return DOMAIN_TO_GROUP;
			case ATTR_TO_DOMAIN_VALUE: return ATTR_TO_DOMAIN;
			case DOMAIN_TO_DOMAIN_VALUE: return DOMAIN_TO_DOMAIN;
			case DOMAIN_TO_GRP_CROSS_PROJECT_VALUE: return DOMAIN_TO_GRP_CROSS_PROJECT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DragAndDropMode(int value, String name, String literal) {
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
