package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>ItemManageMode</b></em>'.
 * @generated
 */
public enum ItemManageMode implements Enumerator {
	NOTHING(0, "NOTHING", "NOTHING"),

	DOMAIN_GRP_ADD(1, "DOMAIN_GRP_ADD", "DOMAIN_GRP_ADD"),

	DOMAIN_GRP_UPDATE(2, "DOMAIN_GRP_UPDATE", "DOMAIN_GRP_UPDATE"),

	DOMAIN_GRP_DELETE(3, "DOMAIN_GRP_DELETE", "DOMAIN_GRP_DELETE"),

	DOMAIN_ADD(4, "DOMAIN_ADD", "DOMAIN_ADD"),

	DOMAIN_UPDATE(5, "DOMAIN_UPDATE", "DOMAIN_UPDATE"),

	DOMAIN_DELETE(6, "DOMAIN_DELETE", "DOMAIN_DELETE"),

	ALIAS_UPDATE(7, "ALIAS_UPDATE", "ALIAS_UPDATE"),

	CODE_ADD(8, "CODE_ADD", "CODE_ADD"),

	CODE_UPDATE(9, "CODE_UPDATE", "CODE_UPDATE"),

	CODE_DELETE(10, "CODE_DELETE", "CODE_DELETE");

	public static final int NOTHING_VALUE = 0;

	public static final int DOMAIN_GRP_ADD_VALUE = 1;

	public static final int DOMAIN_GRP_UPDATE_VALUE = 2;

	public static final int DOMAIN_GRP_DELETE_VALUE = 3;

	public static final int DOMAIN_ADD_VALUE = 4;

	public static final int DOMAIN_UPDATE_VALUE = 5;

	public static final int DOMAIN_DELETE_VALUE = 6;

	public static final int ALIAS_UPDATE_VALUE = 7;

	public static final int CODE_ADD_VALUE = 8;

	public static final int CODE_UPDATE_VALUE = 9;

	public static final int CODE_DELETE_VALUE = 10;

	private static final ItemManageMode[] VALUES_ARRAY = new ItemManageMode[] { NOTHING, DOMAIN_GRP_ADD, DOMAIN_GRP_UPDATE, DOMAIN_GRP_DELETE, DOMAIN_ADD, DOMAIN_UPDATE, DOMAIN_DELETE, ALIAS_UPDATE, CODE_ADD, CODE_UPDATE, CODE_DELETE, };

	public static final List<ItemManageMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ItemManageMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ItemManageMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ItemManageMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ItemManageMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ItemManageMode get(int value) {
		switch (value) {
			case NOTHING_VALUE: return NOTHING;
			case DOMAIN_GRP_ADD_VALUE: return DOMAIN_GRP_ADD;
			case DOMAIN_GRP_UPDATE_VALUE: return DOMAIN_GRP_UPDATE;
			case DOMAIN_GRP_DELETE_VALUE: return DOMAIN_GRP_DELETE;
			case DOMAIN_ADD_VALUE: return DOMAIN_ADD;
			case DOMAIN_UPDATE_VALUE: return DOMAIN_UPDATE;
			case DOMAIN_DELETE_VALUE: return DOMAIN_DELETE;
			case ALIAS_UPDATE_VALUE: return ALIAS_UPDATE;
			case CODE_ADD_VALUE: return CODE_ADD;
			case CODE_UPDATE_VALUE: return CODE_UPDATE;
			case CODE_DELETE_VALUE: return CODE_DELETE;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ItemManageMode(int value, String name, String literal) {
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
