package jp.co.eldeto.app.producer.core.model.ctr;

import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.emf.common.util.EList;

public interface FunctionComponentElement extends BizProcessControllerElement {

	/**
	 * Returns the value of the '<em><b>Return Var Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Return Var Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Return Var Name</em>' attribute.
	 * @see #setReturnVarName(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getFunctionComponentElement_ReturnVarName()
	 * @model
	 * @generated
	 */
	String getReturnVarName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement#getReturnVarName <em>Return Var Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Return Var Name</em>' attribute.
	 * @see #getReturnVarName()
	 * @generated
	 */
	void setReturnVarName(String value);

	/**
	 * Returns the value of the '<em><b>Function Interface</b></em>' containment reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.Interface}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Function Interface</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Function Interface</em>' containment reference list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getFunctionComponentElement_FunctionInterface()
	 * @model containment="true"
	 * @generated
	 */
	EList<Interface> getFunctionInterface();

} // FunctionComponentElement
