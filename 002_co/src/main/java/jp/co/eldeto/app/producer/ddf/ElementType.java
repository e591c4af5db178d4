package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>ElementType</b></em>'.
 * @generated
 */
public enum ElementType implements Enumerator {
	NON_SELECT(0, "NON_SELECT", "NON_SELECT"),

	TYPE_PRJ(1, "TYPE_PRJ", "TYPE_PRJ"),

	TYPE_DOMAINGRP(2, "TYPE_DOMAINGRP", "TYPE_DOMAINGRP"),

	TYPE_DOMAIN(3, "TYPE_DOMAIN", "TYPE_DOMAIN"),

	TYPE_ATTR(4, "TYPE_ATTR", "TYPE_ATTR");

	public static final int NON_SELECT_VALUE = 0;

	public static final int TYPE_PRJ_VALUE = 1;

	public static final int TYPE_DOMAINGRP_VALUE = 2;

	public static final int TYPE_DOMAIN_VALUE = 3;

	public static final int TYPE_ATTR_VALUE = 4;

	private static final ElementType[] VALUES_ARRAY = new ElementType[] { NON_SELECT, TYPE_PRJ, TYPE_DOMAINGRP, TYPE_DOMAIN, TYPE_ATTR, };

	public static final List<ElementType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ElementType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ElementType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ElementType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ElementType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ElementType get(int value) {
		switch (value) {
			case NON_SELECT_VALUE: return NON_SELECT;
			case TYPE_PRJ_VALUE: return TYPE_PRJ;
			case TYPE_DOMAINGRP_VALUE: return TYPE_DOMAINGRP;
			case TYPE_DOMAIN_VALUE: return TYPE_DOMAIN;
			case TYPE_ATTR_VALUE: return TYPE_ATTR;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ElementType(int value, String name, String literal) {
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
