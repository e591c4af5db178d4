package jp.co.eldeto.app.producer.core.model.ctr;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

public interface Record extends EObject,Serializable {
	/**
	 * Returns the value of the '<em><b>Java Step</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Java Step</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Java Step</em>' attribute.
	 * @see #setJavaStep(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getRecord_JavaStep()
	 * @model
	 * @generated
	 */
	String getJavaStep();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Record#getJavaStep <em>Java Step</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Java Step</em>' attribute.
	 * @see #getJavaStep()
	 * @generated
	 */
	void setJavaStep(String value);

	/**
	 * Returns the value of the '<em><b>Script Step</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Script Step</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Script Step</em>' attribute.
	 * @see #setScriptStep(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getRecord_ScriptStep()
	 * @model
	 * @generated
	 */
	String getScriptStep();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Record#getScriptStep <em>Script Step</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Script Step</em>' attribute.
	 * @see #getScriptStep()
	 * @generated
	 */
	void setScriptStep(String value);

} // Record
