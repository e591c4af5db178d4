package jp.co.eldeto.app.producer.core.model.ctr;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;

import org.eclipse.emf.common.util.EList;

public interface BizProcessControllerElement extends Element {

	/**
	 * Returns the value of the '<em><b>Idx</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Idx</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Idx</em>' attribute.
	 * @see #setIdx(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerElement_Idx()
	 * @model
	 * @generated
	 */
	String getIdx();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement#getIdx <em>Idx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Idx</em>' attribute.
	 * @see #getIdx()
	 * @generated
	 */
	void setIdx(String value);

	/**
	 * Returns the value of the '<em><b>Relation Source</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.ctr.Relation}.
	 * It is bidirectional and its opposite is '{@link jp.co.eldeto.app.producer.core.model.ctr.Relation#getSource <em>Source</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Relation Source</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Relation Source</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerElement_RelationSource()
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Relation#getSource
	 * @model opposite="Source"
	 * @generated
	 */
	EList<Relation> getRelationSource();

	/**
	 * Returns the value of the '<em><b>Relation Target</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.ctr.Relation}.
	 * It is bidirectional and its opposite is '{@link jp.co.eldeto.app.producer.core.model.ctr.Relation#getTarget <em>Target</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Relation Target</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Relation Target</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerElement_RelationTarget()
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Relation#getTarget
	 * @model opposite="Target"
	 * @generated
	 */
	EList<Relation> getRelationTarget();

	/**
	 * Returns the value of the '<em><b>Element Descriptions</b></em>' containment reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.Description}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Element Descriptions</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Element Descriptions</em>' containment reference list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerElement_ElementDescriptions()
	 * @model containment="true"
	 * @generated
	 */
	EList<Description> getElementDescriptions();

	/**
	 * Returns the value of the '<em><b>Mapping Data</b></em>' containment reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Mapping Data</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Mapping Data</em>' containment reference list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerElement_MappingData()
	 * @model containment="true"
	 * @generated
	 */
	EList<InterfaceMapping> getMappingData();

	/**
	 * Returns the value of the '<em><b>Logic Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Logic Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Logic Name</em>' attribute.
	 * @see #setLogicName(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerElement_LogicName()
	 * @model
	 * @generated
	 */
	String getLogicName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement#getLogicName <em>Logic Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Logic Name</em>' attribute.
	 * @see #getLogicName()
	 * @generated
	 */
	void setLogicName(String value);

} // BizProcessControllerElement
