package jp.co.eldeto.app.producer.core.model.ctr;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

public interface Structure extends EObject, Serializable {

	/**
	 * Returns the value of the '<em><b>Start</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Start</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Start</em>' containment reference.
	 * @see #setStart(Syntax)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getStructure_Start()
	 * @model containment="true"
	 * @generated
	 */
	Syntax getStart();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Structure#getStart <em>Start</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Start</em>' containment reference.
	 * @see #getStart()
	 * @generated
	 */
	void setStart(Syntax value);

	/**
	 * Returns the value of the '<em><b>End</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>End</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>End</em>' containment reference.
	 * @see #setEnd(Syntax)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getStructure_End()
	 * @model containment="true"
	 * @generated
	 */
	Syntax getEnd();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Structure#getEnd <em>End</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>End</em>' containment reference.
	 * @see #getEnd()
	 * @generated
	 */
	void setEnd(Syntax value);

	/**
	 * Returns the value of the '<em><b>Step</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Step</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Step</em>' containment reference.
	 * @see #setStep(Syntax)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getStructure_Step()
	 * @model containment="true"
	 * @generated
	 */
	Syntax getStep();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Structure#getStep <em>Step</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Step</em>' containment reference.
	 * @see #getStep()
	 * @generated
	 */
	void setStep(Syntax value);

	/**
	 * Returns the value of the '<em><b>Item</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Item</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Item</em>' containment reference.
	 * @see #setItem(Syntax)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getStructure_Item()
	 * @model containment="true"
	 * @generated
	 */
	Syntax getItem();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Structure#getItem <em>Item</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Item</em>' containment reference.
	 * @see #getItem()
	 * @generated
	 */
	void setItem(Syntax value);

	/**
	 * @generated NOT
	 */
	String getRepeatCondition();

	/** @generated NOT */
	String getRepeatItem();

} // Structure
