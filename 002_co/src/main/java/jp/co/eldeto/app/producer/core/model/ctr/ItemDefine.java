package jp.co.eldeto.app.producer.core.model.ctr;

import java.io.Serializable;

import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.emf.ecore.EObject;

public interface ItemDefine extends EObject,Serializable {
	/**
	 * Returns the value of the '<em><b>Interface</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Interface</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Interface</em>' containment reference.
	 * @see #setInterface(Interface)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getItemDefine_Interface()
	 * @model containment="true"
	 * @generated
	 */
	Interface getInterface();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.ItemDefine#getInterface <em>Interface</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Interface</em>' containment reference.
	 * @see #getInterface()
	 * @generated
	 */
	void setInterface(Interface value);

	/**
	 * Returns the value of the '<em><b>Expression</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Expression</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Expression</em>' attribute.
	 * @see #setExpression(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getItemDefine_Expression()
	 * @model
	 * @generated
	 */
	String getExpression();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.ItemDefine#getExpression <em>Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Expression</em>' attribute.
	 * @see #getExpression()
	 * @generated
	 */
	void setExpression(String value);

} // ItemDefine
