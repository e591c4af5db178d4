package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>Range Option</b></em>'. <!--
 * end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link jp.co.eldeto.app.producer.ddf.RangeOption#getValue <em>Value</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.RangeOption#getName <em>Name</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.RangeOption#getLiteral <em>Literal</em>}</li>
 * </ul>
 * 
 * @model
 * @generated
 */
public enum RangeOption implements Enumerator {
	/**
	 * The '<em><b>NONSELECT</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #NONSELECT_VALUE
	 * @generated
	 * @ordered
	 */
	NONSELECT(0, "NONSELECT", ""),

	/**
	 * The '<em><b>EqualLarge</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #EQUAL_LARGE_VALUE
	 * @generated
	 * @ordered
	 */
	EQUAL_LARGE(1, "EqualLarge", "以上"),

	/**
	 * The '<em><b>NotEqualLarge</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #NOT_EQUAL_LARGE_VALUE
	 * @generated
	 * @ordered
	 */
	NOT_EQUAL_LARGE(2, "NotEqualLarge", "超過"),

	/**
	 * The '<em><b>EqualSmall</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #EQUAL_SMALL_VALUE
	 * @generated
	 * @ordered
	 */
	EQUAL_SMALL(3, "EqualSmall", "以下"),

	/**
	 * The '<em><b>NotEqualSmall</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #NOT_EQUAL_SMALL_VALUE
	 * @generated
	 * @ordered
	 */
	NOT_EQUAL_SMALL(4, "NotEqualSmall", "未満");

	/**
	 * The '<em><b>NONSELECT</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #NONSELECT
	 * @model literal=""
	 * @generated
	 * @ordered
	 */
	public static final int NONSELECT_VALUE = 0;

	/**
	 * The '<em><b>EqualLarge</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> 以上 <!-- end-model-doc -->
	 * 
	 * @see #EQUAL_LARGE
	 * @model literal="以上"
	 * @generated
	 * @ordered
	 */
	public static final int EQUAL_LARGE_VALUE = 1;

	/**
	 * The '<em><b>NotEqualLarge</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> 超過 <!-- end-model-doc -->
	 * 
	 * @see #NOT_EQUAL_LARGE
	 * @model literal="超過"
	 * @generated
	 * @ordered
	 */
	public static final int NOT_EQUAL_LARGE_VALUE = 2;

	/**
	 * The '<em><b>EqualSmall</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> 以下 <!-- end-model-doc -->
	 * 
	 * @see #EQUAL_SMALL
	 * @model literal="以下"
	 * @generated
	 * @ordered
	 */
	public static final int EQUAL_SMALL_VALUE = 3;

	/**
	 * The '<em><b>NotEqualSmall</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> 未満 <!-- end-model-doc -->
	 * 
	 * @see #NOT_EQUAL_SMALL
	 * @model literal="未満"
	 * @generated
	 * @ordered
	 */
	public static final int NOT_EQUAL_SMALL_VALUE = 4;

	/**
	 * An array of all the '<em><b>Range Option</b></em>' enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private static final RangeOption[] VALUES_ARRAY = new RangeOption[] { NONSELECT, EQUAL_LARGE, NOT_EQUAL_LARGE,
			EQUAL_SMALL, NOT_EQUAL_SMALL, };

	/**
	 * A public read-only list of all the '<em><b>Range Option</b></em>' enumerators. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static final List<RangeOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Range Option</b></em>' literal with the specified literal value. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static RangeOption get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RangeOption result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Range Option</b></em>' literal with the specified name. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static RangeOption getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RangeOption result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Range Option</b></em>' literal with the specified integer value. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static RangeOption get(int value)
	{
		switch (value) {
			case NONSELECT_VALUE:
				return NONSELECT;
			case EQUAL_LARGE_VALUE:
				return EQUAL_LARGE;
			case NOT_EQUAL_LARGE_VALUE:
				return NOT_EQUAL_LARGE;
			case EQUAL_SMALL_VALUE:
				return EQUAL_SMALL;
			case NOT_EQUAL_SMALL_VALUE:
				return NOT_EQUAL_SMALL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private RangeOption(int value, String name, String literal)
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

} // RangeOption
