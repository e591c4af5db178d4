package jp.co.eldeto.app.producer.core.model.ctr;

import java.io.Serializable;

import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.emf.ecore.EObject;

public interface ScriptItemDefine extends EObject,Serializable {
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
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getScriptItemDefine_Expression()
	 * @model
	 * @generated
	 */
	String getExpression();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.ScriptItemDefine#getExpression <em>Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Expression</em>' attribute.
	 * @see #getExpression()
	 * @generated
	 */
	void setExpression(String value);

	/**
	 * Returns the value of the '<em><b>Script Interface</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Script Interface</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Script Interface</em>' reference.
	 * @see #setScriptInterface(Interface)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getScriptItemDefine_ScriptInterface()
	 * @model
	 * @generated
	 */
	Interface getScriptInterface();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.ScriptItemDefine#getScriptInterface <em>Script Interface</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Script Interface</em>' reference.
	 * @see #getScriptInterface()
	 * @generated
	 */
	void setScriptInterface(Interface value);

} // ScriptItemDefine
