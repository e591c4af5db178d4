package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>Refactoring Mode</b></em>'. <!--
 * end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link jp.co.eldeto.app.producer.ddf.RefactoringMode#getValue <em>Value</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.RefactoringMode#getName <em>Name</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.RefactoringMode#getLiteral <em>Literal</em>}</li>
 * </ul>
 * 
 * @model
 * @generated
 */
public enum RefactoringMode implements Enumerator {
	/**
	 * The '<em><b>None</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #NONE_VALUE
	 * @generated
	 * @ordered
	 */
	NONE(0, "None", "None"),

	/**
	 * The '<em><b>Model Type</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #MODEL_TYPE_VALUE
	 * @generated
	 * @ordered
	 */
	MODEL_TYPE(1, "ModelType", "ModelType"),

	/**
	 * The '<em><b>Column Data Type</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #COLUMN_DATA_TYPE_VALUE
	 * @generated
	 * @ordered
	 */
	COLUMN_DATA_TYPE(2, "ColumnDataType", "ColumnDataType"),

	/**
	 * The '<em><b>Column Length</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #COLUMN_LENGTH_VALUE
	 * @generated
	 * @ordered
	 */
	COLUMN_LENGTH(4, "ColumnLength", "ColumnLength"),

	/**
	 * The '<em><b>Column Name</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #COLUMN_NAME_VALUE
	 * @generated
	 * @ordered
	 */
	COLUMN_NAME(8, "ColumnName", "ColumnName"),

	/**
	 * The '<em><b>Alias Column Name</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #ALIAS_COLUMN_NAME_VALUE
	 * @generated
	 * @ordered
	 */
	ALIAS_COLUMN_NAME(16, "AliasColumnName", "AliasColumnName");

	/**
	 * The '<em><b>None</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> Enum to select the items to pick up during refactoring <!-- end-model-doc -->
	 * 
	 * @see #NONE
	 * @generated
	 * @ordered
	 */
	public static final int NONE_VALUE = 0;

	/**
	 * The '<em><b>Model Type</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> Enum to select the items to pick up during refactoring <!-- end-model-doc -->
	 * 
	 * @see #MODEL_TYPE
	 * @generated
	 * @ordered
	 */
	public static final int MODEL_TYPE_VALUE = 1;

	/**
	 * The '<em><b>Column Data Type</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> Enum to select the items to pick up during refactoring <!-- end-model-doc -->
	 * 
	 * @see #COLUMN_DATA_TYPE
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_DATA_TYPE_VALUE = 2;

	/**
	 * The '<em><b>Column Length</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> Enum to select the items to pick up during refactoring <!-- end-model-doc -->
	 * 
	 * @see #COLUMN_LENGTH
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_LENGTH_VALUE = 4;

	/**
	 * The '<em><b>Column Name</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> Enum to select the items to pick up during refactoring <!-- end-model-doc -->
	 * 
	 * @see #COLUMN_NAME
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_NAME_VALUE = 8;

	/**
	 * The '<em><b>Alias Column Name</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> Enum to select the items to pick up during refactoring <!-- end-model-doc -->
	 * 
	 * @see #ALIAS_COLUMN_NAME
	 * @generated
	 * @ordered
	 */
	public static final int ALIAS_COLUMN_NAME_VALUE = 16;

	/**
	 * An array of all the '<em><b>Refactoring Mode</b></em>' enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private static final RefactoringMode[] VALUES_ARRAY = new RefactoringMode[] { NONE, MODEL_TYPE, COLUMN_DATA_TYPE,
			COLUMN_LENGTH, COLUMN_NAME, ALIAS_COLUMN_NAME, };

	/**
	 * A public read-only list of all the '<em><b>Refactoring Mode</b></em>' enumerators. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static final List<RefactoringMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Refactoring Mode</b></em>' literal with the specified literal value. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static RefactoringMode get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RefactoringMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Refactoring Mode</b></em>' literal with the specified name. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static RefactoringMode getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RefactoringMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Refactoring Mode</b></em>' literal with the specified integer value. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static RefactoringMode get(int value)
	{
		switch (value) {
			case NONE_VALUE:
				return NONE;
			case MODEL_TYPE_VALUE:
				return MODEL_TYPE;
			case COLUMN_DATA_TYPE_VALUE:
				return COLUMN_DATA_TYPE;
			case COLUMN_LENGTH_VALUE:
				return COLUMN_LENGTH;
			case COLUMN_NAME_VALUE:
				return COLUMN_NAME;
			case ALIAS_COLUMN_NAME_VALUE:
				return ALIAS_COLUMN_NAME;
		}
		return null;
	}

	/**
	 * Only this class can construct instances. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private RefactoringMode(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * The value of the '<em><b>Value</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private final int value;

	/**
	 * The value of the '<em><b>Name</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private final String name;

	/**
	 * The value of the '<em><b>Literal</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private final String literal;

	/**
	 * Returns the literal value of the enumerator, which is its string representation. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString()
	{
		return literal;
	}

	/**
	 * Returns the '<em><b>Value</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getValue()
	{
		return value;
	}

	/**
	 * Returns the '<em><b>Name</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Returns the '<em><b>Literal</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getLiteral()
	{
		return literal;
	}

} // RefactoringMode
