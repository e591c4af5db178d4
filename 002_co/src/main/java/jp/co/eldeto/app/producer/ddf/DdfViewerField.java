package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>DdfViewerField</b></em>'.
 * @generated
 */
public enum DdfViewerField implements Enumerator {
	LOGICAL_NAME(0, "LOGICAL_NAME", "LOGICAL_NAME"),

	PHYSICAL_NAME(1, "PHYSICAL_NAME", "PHYSICAL_NAME"),

	REMARK(2, "REMARK", "REMARK"),

	DATA_CATEGORY(3, "DATA_CATEGORY", "DATA_CATEGORY"),

	MODEL_DATA_TYPE(4, "MODEL_DATA_TYPE", "MODEL_DATA_TYPE"),

	LENGTH(5, "LENGTH", "LENGTH"),

	SCALE(6, "SCALE", "SCALE"),

	COLUMN_DATA_TYPE(7, "COLUMN_DATA_TYPE", "COLUMN_DATA_TYPE"),

	COLUMN_NAME(8, "COLUMN_NAME", "COLUMN_NAME");

	public static final int LOGICAL_NAME_VALUE = 0;

	public static final int PHYSICAL_NAME_VALUE = 1;

	public static final int REMARK_VALUE = 2;

	public static final int DATA_CATEGORY_VALUE = 3;

	public static final int MODEL_DATA_TYPE_VALUE = 4;

	public static final int LENGTH_VALUE = 5;

	public static final int SCALE_VALUE = 6;

	public static final int COLUMN_DATA_TYPE_VALUE = 7;

	public static final int COLUMN_NAME_VALUE = 8;

	private static final DdfViewerField[] VALUES_ARRAY = new DdfViewerField[] { LOGICAL_NAME, PHYSICAL_NAME, REMARK, DATA_CATEGORY, MODEL_DATA_TYPE, LENGTH, SCALE, COLUMN_DATA_TYPE, COLUMN_NAME, };

	public static final List<DdfViewerField> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static DdfViewerField get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DdfViewerField result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static DdfViewerField getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DdfViewerField result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static DdfViewerField get(int value) {
		switch (value) {
			case LOGICAL_NAME_VALUE: return LOGICAL_NAME;
			case PHYSICAL_NAME_VALUE: return PHYSICAL_NAME;
			case REMARK_VALUE: return REMARK;
			case DATA_CATEGORY_VALUE: return DATA_CATEGORY;
			case MODEL_DATA_TYPE_VALUE: return MODEL_DATA_TYPE;
			case LENGTH_VALUE: return LENGTH;
			case SCALE_VALUE: return SCALE;
			case COLUMN_DATA_TYPE_VALUE: return COLUMN_DATA_TYPE;
			case COLUMN_NAME_VALUE: return COLUMN_NAME;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DdfViewerField(int value, String name, String literal) {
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
