package jp.co.eldeto.app.producer.core.model.ctr;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

public interface Expression extends EObject,Serializable {
	/**
	 * Returns the value of the '<em><b>Java Expression</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Java Expression</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Java Expression</em>' attribute.
	 * @see #setJavaExpression(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getExpression_JavaExpression()
	 * @model
	 * @generated
	 */
	String getJavaExpression();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Expression#getJavaExpression <em>Java Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Java Expression</em>' attribute.
	 * @see #getJavaExpression()
	 * @generated
	 */
	void setJavaExpression(String value);

	/**
	 * Returns the value of the '<em><b>Script Expression</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Script Expression</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Script Expression</em>' attribute.
	 * @see #setScriptExpression(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getExpression_ScriptExpression()
	 * @model
	 * @generated
	 */
	String getScriptExpression();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Expression#getScriptExpression <em>Script Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Script Expression</em>' attribute.
	 * @see #getScriptExpression()
	 * @generated
	 */
	void setScriptExpression(String value);

} // Expression
