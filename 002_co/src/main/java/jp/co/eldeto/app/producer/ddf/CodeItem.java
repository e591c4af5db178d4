package jp.co.eldeto.app.producer.ddf;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Code Item</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.CodeItem#getValue <em>Value</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.CodeItem#getText <em>Text</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.CodeItem#getRefCode <em>Ref Code</em>}</li>
 * </ul>
 *
 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getCodeItem()
 * @model
 * @generated
 */
public interface CodeItem extends EObject, Serializable {
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Value</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getCodeItem_Value()
	 * @model
	 * @generated
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.CodeItem#getValue <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 * @generated
	 */
	void setValue(String value);

	/**
	 * Returns the value of the '<em><b>Text</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Text</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Text</em>' attribute.
	 * @see #setText(String)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getCodeItem_Text()
	 * @model
	 * @generated
	 */
	String getText();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.CodeItem#getText <em>Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Text</em>' attribute.
	 * @see #getText()
	 * @generated
	 */
	void setText(String value);

	/**
	 * Returns the value of the '<em><b>Ref Code</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Ref Code</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ref Code</em>' reference.
	 * @see #setRefCode(Code)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getCodeItem_RefCode()
	 * @model
	 * @generated
	 */
	Code getRefCode();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.CodeItem#getRefCode <em>Ref Code</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ref Code</em>' reference.
	 * @see #getRefCode()
	 * @generated
	 */
	void setRefCode(Code value);

} // CodeItem
