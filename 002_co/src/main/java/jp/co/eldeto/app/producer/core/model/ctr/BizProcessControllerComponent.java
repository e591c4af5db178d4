package jp.co.eldeto.app.producer.core.model.ctr;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.emf.common.util.EList;

public interface BizProcessControllerComponent extends Component {

	/**
	 * Returns the value of the '<em><b>Components</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.RefComponent}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Components</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Components</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_Components()
	 * @model
	 * @generated
	 */
	EList<RefComponent> getComponents();

	/**
	 * Returns the value of the '<em><b>Elements</b></em>' containment reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Elements</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Elements</em>' containment reference list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_Elements()
	 * @model containment="true"
	 * @generated
	 */
	EList<BizProcessControllerElement> getElements();

	/**
	 * Returns the value of the '<em><b>Is Auto Transaction Manager</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Is Auto Transaction Manager</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Auto Transaction Manager</em>' attribute.
	 * @see #setIsAutoTransactionManager(boolean)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_IsAutoTransactionManager()
	 * @model
	 * @generated
	 */
	boolean isIsAutoTransactionManager();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#isIsAutoTransactionManager <em>Is Auto Transaction Manager</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Auto Transaction Manager</em>' attribute.
	 * @see #isIsAutoTransactionManager()
	 * @generated
	 */
	void setIsAutoTransactionManager(boolean value);

	/**
	 * Returns the value of the '<em><b>Largest IDX</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Largest IDX</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Largest IDX</em>' attribute.
	 * @see #setLargestIDX(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_LargestIDX()
	 * @model
	 * @generated
	 */
	String getLargestIDX();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#getLargestIDX <em>Largest IDX</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Largest IDX</em>' attribute.
	 * @see #getLargestIDX()
	 * @generated
	 */
	void setLargestIDX(String value);

	/**
	 * Returns the value of the '<em><b>Mappings</b></em>' containment reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.ctr.Relation}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Mappings</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Mappings</em>' containment reference list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_Mappings()
	 * @model containment="true"
	 * @generated
	 */
	EList<Relation> getMappings();

	/**
	 * Returns the value of the '<em><b>Enable Default Event Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Enable Default Event Key</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enable Default Event Key</em>' attribute.
	 * @see #setEnableDefaultEventKey(boolean)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_EnableDefaultEventKey()
	 * @model
	 * @generated
	 */
	boolean isEnableDefaultEventKey();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#isEnableDefaultEventKey <em>Enable Default Event Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Enable Default Event Key</em>' attribute.
	 * @see #isEnableDefaultEventKey()
	 * @generated
	 */
	void setEnableDefaultEventKey(boolean value);

	/**
	 * Returns the value of the '<em><b>Event Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Event Key</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Event Key</em>' attribute.
	 * @see #setEventKey(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_EventKey()
	 * @model
	 * @generated
	 */
	String getEventKey();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#getEventKey <em>Event Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Event Key</em>' attribute.
	 * @see #getEventKey()
	 * @generated
	 */
	void setEventKey(String value);

	/**
	 * Returns the value of the '<em><b>Enable Default Event Listener</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Enable Default Event Listener</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enable Default Event Listener</em>' attribute.
	 * @see #setEnableDefaultEventListener(boolean)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_EnableDefaultEventListener()
	 * @model
	 * @generated
	 */
	boolean isEnableDefaultEventListener();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#isEnableDefaultEventListener <em>Enable Default Event Listener</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Enable Default Event Listener</em>' attribute.
	 * @see #isEnableDefaultEventListener()
	 * @generated
	 */
	void setEnableDefaultEventListener(boolean value);

	/**
	 * Returns the value of the '<em><b>Event Listener</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Event Listener</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Event Listener</em>' attribute.
	 * @see #setEventListener(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_EventListener()
	 * @model
	 * @generated
	 */
	String getEventListener();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#getEventListener <em>Event Listener</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Event Listener</em>' attribute.
	 * @see #getEventListener()
	 * @generated
	 */
	void setEventListener(String value);

	/**
	 * Returns the value of the '<em><b>Enable Default Event Listener Factory</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Enable Default Event Listener Factory</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enable Default Event Listener Factory</em>' attribute.
	 * @see #setEnableDefaultEventListenerFactory(boolean)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_EnableDefaultEventListenerFactory()
	 * @model
	 * @generated
	 */
	boolean isEnableDefaultEventListenerFactory();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#isEnableDefaultEventListenerFactory <em>Enable Default Event Listener Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Enable Default Event Listener Factory</em>' attribute.
	 * @see #isEnableDefaultEventListenerFactory()
	 * @generated
	 */
	void setEnableDefaultEventListenerFactory(boolean value);

	/**
	 * Returns the value of the '<em><b>Event Listener Factory</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Event Listener Factory</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Event Listener Factory</em>' attribute.
	 * @see #setEventListenerFactory(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_EventListenerFactory()
	 * @model
	 * @generated
	 */
	String getEventListenerFactory();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#getEventListenerFactory <em>Event Listener Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Event Listener Factory</em>' attribute.
	 * @see #getEventListenerFactory()
	 * @generated
	 */
	void setEventListenerFactory(String value);

	/**
	 * Returns the value of the '<em><b>Used Before Advices</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Used Before Advices</em>' attribute list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Used Before Advices</em>' attribute list.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_UsedBeforeAdvices()
	 * @model
	 * @generated
	 */
	EList<String> getUsedBeforeAdvices();

	/**
	 * Returns the value of the '<em><b>Event Listener Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Event Listener Class Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Event Listener Class Name</em>' attribute.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_EventListenerClassName()
	 * @model transient="true"
	 * @generated
	 */
	String getEventListenerClassName();

	/**
	 * Returns the value of the '<em><b>Event Listener Factory Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Event Listener Factory Class Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Event Listener Factory Class Name</em>' attribute.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getBizProcessControllerComponent_EventListenerFactoryClassName()
	 * @model transient="true"
	 * @generated
	 */
	String getEventListenerFactoryClassName();

	/**
	 * @generated NOT
	 */
	Interface getStarterElementInerface();

	/**
	 * この BizProcess 内にある全ての EnderElement を取得します。
	 *
	 * @return この BizProcess 内にある全 EnderElement が格納された List
	 */
	List<EnderElement> getAllEnderElements();

	/**
	 * ID に対応する EnderElement を取得します。
	 *
	 * @param id BizProcess 内で一意とみなされる ID
	 * @return ID に対応する EnderElement
	 */
	EnderElement getEnderElementById(String id);

} // BizProcessControllerComponent
