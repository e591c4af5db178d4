package jp.co.eldeto.app.producer.core.model.ctr;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

public interface Relation extends EObject,Serializable {
	/**
	 * Returns the value of the '<em><b>Source</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement#getRelationSource <em>Relation Source</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Source</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Source</em>' reference.
	 * @see #setSource(BizProcessControllerElement)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getRelation_Source()
	 * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement#getRelationSource
	 * @model opposite="RelationSource" required="true"
	 * @generated
	 */
	BizProcessControllerElement getSource();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Relation#getSource <em>Source</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Source</em>' reference.
	 * @see #getSource()
	 * @generated
	 */
	void setSource(BizProcessControllerElement value);

	/**
	 * Returns the value of the '<em><b>Target</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement#getRelationTarget <em>Relation Target</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Target</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Target</em>' reference.
	 * @see #setTarget(BizProcessControllerElement)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getRelation_Target()
	 * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement#getRelationTarget
	 * @model opposite="RelationTarget" required="true"
	 * @generated
	 */
	BizProcessControllerElement getTarget();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Relation#getTarget <em>Target</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Target</em>' reference.
	 * @see #getTarget()
	 * @generated
	 */
	void setTarget(BizProcessControllerElement value);

} // Relation
