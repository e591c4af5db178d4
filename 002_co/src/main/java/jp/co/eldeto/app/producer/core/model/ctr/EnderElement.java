package jp.co.eldeto.app.producer.core.model.ctr;

import jp.co.eldeto.app.producer.core.model.Interface;

public interface EnderElement extends BizProcessControllerElement {
	/**
	 * Returns the value of the '<em><b>Output</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Output</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Output</em>' containment reference.
	 * @see #setOutput(Interface)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getEnderElement_Output()
	 * @model containment="true"
	 * @generated
	 */
	Interface getOutput();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.EnderElement#getOutput <em>Output</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Output</em>' containment reference.
	 * @see #getOutput()
	 * @generated
	 */
	void setOutput(Interface value);

	/**
	 * Returns the value of the '<em><b>End Type Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>End Type Id</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>End Type Id</em>' attribute.
	 * @see #setEndTypeId(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getEnderElement_EndTypeId()
	 * @model
	 * @generated
	 */
	String getEndTypeId();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.EnderElement#getEndTypeId <em>End Type Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>End Type Id</em>' attribute.
	 * @see #getEndTypeId()
	 * @generated
	 */
	void setEndTypeId(String value);

	/**
	 * Returns the value of the '<em><b>Mime Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Mime Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Mime Type</em>' attribute.
	 * @see #setMimeType(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getEnderElement_MimeType()
	 * @model
	 * @generated
	 */
	String getMimeType();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.EnderElement#getMimeType <em>Mime Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Mime Type</em>' attribute.
	 * @see #getMimeType()
	 * @generated
	 */
	void setMimeType(String value);

	/**
	 * Returns the value of the '<em><b>Output Var Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Output Var Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Output Var Name</em>' attribute.
	 * @see #setOutputVarName(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getEnderElement_OutputVarName()
	 * @model
	 * @generated
	 */
	String getOutputVarName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.EnderElement#getOutputVarName <em>Output Var Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Output Var Name</em>' attribute.
	 * @see #getOutputVarName()
	 * @generated
	 */
	void setOutputVarName(String value);

} // EnderElement
