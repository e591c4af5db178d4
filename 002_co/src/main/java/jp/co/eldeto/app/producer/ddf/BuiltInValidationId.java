package jp.co.eldeto.app.producer.ddf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Built In Validation Id</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getBuiltInValidationId()
 * @model
 * @generated
 */
public enum BuiltInValidationId implements Enumerator {
	/**
	 * The '<em><b>Not Built In</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NOT_BUILT_IN_VALUE
	 * @generated
	 * @ordered
	 */
	NOT_BUILT_IN(0, "notBuiltIn", "notBuiltIn"),

	/**
	 * The '<em><b>Not Empty Validator</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NOT_EMPTY_VALIDATOR_VALUE
	 * @generated
	 * @ordered
	 */
	NOT_EMPTY_VALIDATOR(1, "notEmptyValidator", "notEmptyValidator"),

	/**
	 * The '<em><b>Format Validator</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FORMAT_VALIDATOR_VALUE
	 * @generated
	 * @ordered
	 */
	FORMAT_VALIDATOR(2, "formatValidator", "formatValidator"),

	/**
	 * The '<em><b>Length Validator</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LENGTH_VALIDATOR_VALUE
	 * @generated
	 * @ordered
	 */
	LENGTH_VALIDATOR(3, "lengthValidator", "lengthValidator"),

	/**
	 * The '<em><b>Numeric Validator</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NUMERIC_VALIDATOR_VALUE
	 * @generated
	 * @ordered
	 */
	NUMERIC_VALIDATOR(4, "numericValidator", "numericValidator"),

	/**
	 * The '<em><b>Numeric Range Valdator</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NUMERIC_RANGE_VALDATOR_VALUE
	 * @generated
	 * @ordered
	 */
	NUMERIC_RANGE_VALDATOR(5, "numericRangeValdator", "numericRangeValdator");

	/**
	 * The '<em><b>Not Built In</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Not Built In</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #NOT_BUILT_IN
	 * @model name="notBuiltIn"
	 * @generated
	 * @ordered
	 */
	public static final int NOT_BUILT_IN_VALUE = 0;

	/**
	 * The '<em><b>Not Empty Validator</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Not Empty Validator</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #NOT_EMPTY_VALIDATOR
	 * @model name="notEmptyValidator"
	 * @generated
	 * @ordered
	 */
	public static final int NOT_EMPTY_VALIDATOR_VALUE = 1;

	/**
	 * The '<em><b>Format Validator</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Format Validator</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #FORMAT_VALIDATOR
	 * @model name="formatValidator"
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_VALIDATOR_VALUE = 2;

	/**
	 * The '<em><b>Length Validator</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Length Validator</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #LENGTH_VALIDATOR
	 * @model name="lengthValidator"
	 * @generated
	 * @ordered
	 */
	public static final int LENGTH_VALIDATOR_VALUE = 3;

	/**
	 * The '<em><b>Numeric Validator</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Numeric Validator</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #NUMERIC_VALIDATOR
	 * @model name="numericValidator"
	 * @generated
	 * @ordered
	 */
	public static final int NUMERIC_VALIDATOR_VALUE = 4;

	/**
	 * The '<em><b>Numeric Range Valdator</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Numeric Range Valdator</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #NUMERIC_RANGE_VALDATOR
	 * @model name="numericRangeValdator"
	 * @generated
	 * @ordered
	 */
	public static final int NUMERIC_RANGE_VALDATOR_VALUE = 5;

	/**
	 * An array of all the '<em><b>Built In Validation Id</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final BuiltInValidationId[] VALUES_ARRAY =
		new BuiltInValidationId[] {
			NOT_BUILT_IN,
			NOT_EMPTY_VALIDATOR,
			FORMAT_VALIDATOR,
			LENGTH_VALIDATOR,
			NUMERIC_VALIDATOR,
			NUMERIC_RANGE_VALDATOR,
		};

	/**
	 * A public read-only list of all the '<em><b>Built In Validation Id</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<BuiltInValidationId> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Built In Validation Id</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static BuiltInValidationId get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BuiltInValidationId result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Built In Validation Id</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static BuiltInValidationId getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BuiltInValidationId result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Built In Validation Id</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static BuiltInValidationId get(int value) {
		switch (value) {
			case NOT_BUILT_IN_VALUE: return NOT_BUILT_IN;
			case NOT_EMPTY_VALIDATOR_VALUE: return NOT_EMPTY_VALIDATOR;
			case FORMAT_VALIDATOR_VALUE: return FORMAT_VALIDATOR;
			case LENGTH_VALIDATOR_VALUE: return LENGTH_VALIDATOR;
			case NUMERIC_VALIDATOR_VALUE: return NUMERIC_VALIDATOR;
			case NUMERIC_RANGE_VALDATOR_VALUE: return NUMERIC_RANGE_VALDATOR;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private BuiltInValidationId(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * The value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	private final int value;

	/**
	 * The name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	private final String name;

	/**
	 * The literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	private final String literal;

	/**
	 * Returns the value of this '<em><b>Built In Validation Id</b></em>' literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value.
	 * @generated
	 */
	public int getValue() {
	  return value;
	}

	/**
	 * Returns the name of this '<em><b>Built In Validation Id</b></em>' literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the name.
	 * @generated
	 */
	public String getName() {
	  return name;
	}

	/**
	 * Returns the literal of this '<em><b>Built In Validation Id</b></em>' literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the literal.
	 * @generated
	 */
	public String getLiteral() {
	  return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
	
} //BuiltInValidationId
