package jp.co.eldeto.app.producer.core.model.st;

import jp.co.eldeto.app.producer.core.model.Interface;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Parameter</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.Parameter#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getParameter()
 * @model
 * @generated
 */
public interface Parameter extends Interface {
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getParameter_Value()
	 * @model
	 * @generated
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.Parameter#getValue <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 * @generated
	 */
	void setValue(String value);

} // Parameter
