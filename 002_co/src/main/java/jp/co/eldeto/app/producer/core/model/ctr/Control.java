package jp.co.eldeto.app.producer.core.model.ctr;

import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.emf.common.util.EList;

public interface Control extends BizProcessControllerElement {

	/**
	 * Returns the value of the '<em><b>Controls</b></em>' containment reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Controls</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Controls</em>' containment reference list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getControl_Controls()
	 * @model containment="true"
	 * @generated
	 */
	EList<BizProcessControllerElement> getControls();

	/**
	 * Returns the value of the '<em><b>Control Output</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Control Output</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Control Output</em>' containment reference.
	 * @see #setControlOutput(Interface)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getControl_ControlOutput()
	 * @model containment="true"
	 * @generated
	 */
	Interface getControlOutput();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Control#getControlOutput <em>Control Output</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Control Output</em>' containment reference.
	 * @see #getControlOutput()
	 * @generated
	 */
	void setControlOutput(Interface value);

} // Control
