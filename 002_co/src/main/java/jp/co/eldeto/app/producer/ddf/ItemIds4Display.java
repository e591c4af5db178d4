package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>ItemIds4Display</b></em>'.
 * @generated
 */
public enum ItemIds4Display implements Enumerator {
	ITEM_ID_4DISP(0, "ITEM_ID_4DISP", "ITEM_ID_4DISP"),

	ITEM_ID_4BUILDER(1, "ITEM_ID_4BUILDER", "ITEM_ID_4BUILDER");

	public static final int ITEM_ID_4DISP_VALUE = 0;

	public static final int ITEM_ID_4BUILDER_VALUE = 1;

	private static final ItemIds4Display[] VALUES_ARRAY = new ItemIds4Display[] { ITEM_ID_4DISP, ITEM_ID_4BUILDER, };

	public static final List<ItemIds4Display> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ItemIds4Display get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ItemIds4Display result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ItemIds4Display getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ItemIds4Display result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ItemIds4Display get(int value) {
		switch (value) {
			case ITEM_ID_4DISP_VALUE: return ITEM_ID_4DISP;
			case ITEM_ID_4BUILDER_VALUE: return ITEM_ID_4BUILDER;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ItemIds4Display(int value, String name, String literal) {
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
