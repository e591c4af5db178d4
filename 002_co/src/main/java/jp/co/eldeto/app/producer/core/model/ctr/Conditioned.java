package jp.co.eldeto.app.producer.core.model.ctr;

import java.io.Serializable;

import jp.co.eldeto.app.producer.core.model.Description;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Conditioned extends EObject,Serializable {
	/**
	 * Returns the value of the '<em><b>Condition</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Condition</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Condition</em>' containment reference.
	 * @see #setCondition(Expression)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getConditioned_Condition()
	 * @model containment="true"
	 * @generated
	 */
	Expression getCondition();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Conditioned#getCondition <em>Condition</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Condition</em>' containment reference.
	 * @see #getCondition()
	 * @generated
	 */
	void setCondition(Expression value);

	/**
	 * Returns the value of the '<em><b>Item Define</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Item Define</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Item Define</em>' containment reference.
	 * @see #setItemDefine(ItemDefine)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getConditioned_ItemDefine()
	 * @model containment="true"
	 * @generated
	 */
	ItemDefine getItemDefine();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Conditioned#getItemDefine <em>Item Define</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Item Define</em>' containment reference.
	 * @see #getItemDefine()
	 * @generated
	 */
	void setItemDefine(ItemDefine value);

	/**
	 * Returns the value of the '<em><b>Conditioned Descriptions</b></em>' containment reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.Description}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Conditioned Descriptions</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Conditioned Descriptions</em>' containment reference list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getConditioned_ConditionedDescriptions()
	 * @model containment="true"
	 * @generated
	 */
	EList<Description> getConditionedDescriptions();

	/**
	 * @generated NOT
	 */
	Structure getScript();
	/**
	 * @generated
	 */
	void setScript(Structure value);

	/**
	 * @generated NOT
	 */
	Structure getJava();
	/**
	 * @generated
	 */
	void setJava(Structure value);

} // Conditioned
