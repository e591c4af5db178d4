package jp.co.eldeto.app.producer.core.model.ctr.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.impl.ComponentImpl;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>Biz Process Controller Component</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#getComponents <em>Components</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#getElements <em>Elements</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#isIsAutoTransactionManager <em>Is Auto Transaction Manager</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#getLargestIDX <em>Largest IDX</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#getMappings <em>Mappings</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#isEnableDefaultEventKey <em>Enable Default Event Key</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#getEventKey <em>Event Key</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#isEnableDefaultEventListener <em>Enable Default Event Listener</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#getEventListener <em>Event Listener</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#isEnableDefaultEventListenerFactory <em>Enable Default Event Listener Factory</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#getEventListenerFactory <em>Event Listener Factory</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.BizProcessControllerComponentImpl#getUsedBeforeAdvices <em>Used Before Advices</em>}</li>
 * </ul>
 *
 * @generated
 */
public class BizProcessControllerComponentImpl extends ComponentImpl implements BizProcessControllerComponent {
	/**
	 * The cached value of the '{@link #getComponents() <em>Components</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getComponents()
	 * @generated
	 * @ordered
	 */
	protected EList<RefComponent> components;

	/**
	 * The cached value of the '{@link #getElements() <em>Elements</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getElements()
	 * @generated
	 * @ordered
	 */
	protected EList<BizProcessControllerElement> elements;

	/**
	 * The default value of the '{@link #isIsAutoTransactionManager() <em>Is Auto Transaction Manager</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsAutoTransactionManager()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_AUTO_TRANSACTION_MANAGER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsAutoTransactionManager() <em>Is Auto Transaction Manager</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsAutoTransactionManager()
	 * @generated
	 * @ordered
	 */
	protected boolean isAutoTransactionManager = IS_AUTO_TRANSACTION_MANAGER_EDEFAULT;

	/**
	 * The default value of the '{@link #getLargestIDX() <em>Largest IDX</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLargestIDX()
	 * @generated
	 * @ordered
	 */
	protected static final String LARGEST_IDX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLargestIDX() <em>Largest IDX</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLargestIDX()
	 * @generated
	 * @ordered
	 */
	protected String largestIDX = LARGEST_IDX_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMappings() <em>Mappings</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMappings()
	 * @generated
	 * @ordered
	 */
	protected EList<Relation> mappings;

	/**
	 * The default value of the '{@link #isEnableDefaultEventKey() <em>Enable Default Event Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableDefaultEventKey()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_DEFAULT_EVENT_KEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableDefaultEventKey() <em>Enable Default Event Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableDefaultEventKey()
	 * @generated
	 * @ordered
	 */
	protected boolean enableDefaultEventKey = ENABLE_DEFAULT_EVENT_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventKey() <em>Event Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventKey()
	 * @generated
	 * @ordered
	 */
	protected static final String EVENT_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEventKey() <em>Event Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventKey()
	 * @generated
	 * @ordered
	 */
	protected String eventKey = EVENT_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableDefaultEventListener() <em>Enable Default Event Listener</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableDefaultEventListener()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_DEFAULT_EVENT_LISTENER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableDefaultEventListener() <em>Enable Default Event Listener</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableDefaultEventListener()
	 * @generated
	 * @ordered
	 */
	protected boolean enableDefaultEventListener = ENABLE_DEFAULT_EVENT_LISTENER_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventListener() <em>Event Listener</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventListener()
	 * @generated
	 * @ordered
	 */
	protected static final String EVENT_LISTENER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEventListener() <em>Event Listener</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventListener()
	 * @generated
	 * @ordered
	 */
	protected String eventListener = EVENT_LISTENER_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableDefaultEventListenerFactory() <em>Enable Default Event Listener Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableDefaultEventListenerFactory()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_DEFAULT_EVENT_LISTENER_FACTORY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableDefaultEventListenerFactory() <em>Enable Default Event Listener Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableDefaultEventListenerFactory()
	 * @generated
	 * @ordered
	 */
	protected boolean enableDefaultEventListenerFactory = ENABLE_DEFAULT_EVENT_LISTENER_FACTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventListenerFactory() <em>Event Listener Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventListenerFactory()
	 * @generated
	 * @ordered
	 */
	protected static final String EVENT_LISTENER_FACTORY_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getEventListenerFactory() <em>Event Listener Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventListenerFactory()
	 * @generated
	 * @ordered
	 */
	protected String eventListenerFactory = EVENT_LISTENER_FACTORY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getUsedBeforeAdvices() <em>Used Before Advices</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUsedBeforeAdvices()
	 * @generated
	 * @ordered
	 */
	protected EList<String> usedBeforeAdvices;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected BizProcessControllerComponentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.BIZ_PROCESS_CONTROLLER_COMPONENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<RefComponent> getComponents() {
		if (components == null) {
			components = new EObjectContainmentEList<RefComponent>(RefComponent.class, this, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__COMPONENTS);
		}
		return components;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<BizProcessControllerElement> getElements() {
		if (elements == null) {
			elements = new EObjectContainmentEList<BizProcessControllerElement>(BizProcessControllerElement.class, this, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ELEMENTS);
		}
		return elements;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isIsAutoTransactionManager() {
		return isAutoTransactionManager;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIsAutoTransactionManager(boolean newIsAutoTransactionManager) {
		boolean oldIsAutoTransactionManager = isAutoTransactionManager;
		isAutoTransactionManager = newIsAutoTransactionManager;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__IS_AUTO_TRANSACTION_MANAGER, oldIsAutoTransactionManager, isAutoTransactionManager));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLargestIDX() {
		return largestIDX;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLargestIDX(String newLargestIDX) {
		String oldLargestIDX = largestIDX;
		largestIDX = newLargestIDX;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__LARGEST_IDX, oldLargestIDX, largestIDX));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Relation> getMappings() {
		if (mappings == null) {
			mappings = new EObjectContainmentEList<Relation>(Relation.class, this, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__MAPPINGS);
		}
		return mappings;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isEnableDefaultEventKey() {
		return enableDefaultEventKey;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEnableDefaultEventKey(boolean newEnableDefaultEventKey) {
		boolean oldEnableDefaultEventKey = enableDefaultEventKey;
		enableDefaultEventKey = newEnableDefaultEventKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_KEY, oldEnableDefaultEventKey, enableDefaultEventKey));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEventKey() {
		return eventKey;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEventKey(String newEventKey) {
		String oldEventKey = eventKey;
		eventKey = newEventKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_KEY, oldEventKey, eventKey));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isEnableDefaultEventListener() {
		return enableDefaultEventListener;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEnableDefaultEventListener(boolean newEnableDefaultEventListener) {
		boolean oldEnableDefaultEventListener = enableDefaultEventListener;
		enableDefaultEventListener = newEnableDefaultEventListener;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER, oldEnableDefaultEventListener, enableDefaultEventListener));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEventListener() {
		return eventListener;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEventListener(String newEventListener) {
		String oldEventListener = eventListener;
		eventListener = newEventListener;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER, oldEventListener, eventListener));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isEnableDefaultEventListenerFactory() {
		return enableDefaultEventListenerFactory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEnableDefaultEventListenerFactory(boolean newEnableDefaultEventListenerFactory) {
		boolean oldEnableDefaultEventListenerFactory = enableDefaultEventListenerFactory;
		enableDefaultEventListenerFactory = newEnableDefaultEventListenerFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER_FACTORY, oldEnableDefaultEventListenerFactory, enableDefaultEventListenerFactory));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEventListenerFactory() {
		return eventListenerFactory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEventListenerFactory(String newEventListenerFactory) {
		String oldEventListenerFactory = eventListenerFactory;
		eventListenerFactory = newEventListenerFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER_FACTORY, oldEventListenerFactory, eventListenerFactory));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<String> getUsedBeforeAdvices() {
		if (usedBeforeAdvices == null) {
			usedBeforeAdvices = new EDataTypeUniqueEList<String>(String.class, this, CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__USED_BEFORE_ADVICES);
		}
		return usedBeforeAdvices;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#getEventListenerClassName()
	 */
	public String getEventListenerClassName() {
		// 設定値の取得
		if(!this.isEnableDefaultEventListener()) {
			return getProjectDefinedInfo("eventListener.class");
		}
		return getEventListener();
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#getEventListenerFactoryClassName()
	 */
	public String getEventListenerFactoryClassName() {
		// 設定値の取得
		if(!this.isEnableDefaultEventListenerFactory()) {
			return getProjectDefinedInfo("eventListenerFactory.class");
		}
		return getEventListenerFactory();
	}

    /**
     * アプリケーションプロデューサー設計情報の共通設定からデフォルト値を取得します。
     *
     * @param itemKey 共通設定の項目のキー
     * @return デフォルト値
     */
    private String getProjectDefinedInfo(String itemKey) {
        IFile refFile = ComponentManager.getComponentFile(this.producerId, this.fileExtension, this.id);
        if(refFile.exists()) {
            IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(refFile.getProject());
            Map<String, String> gInfo = info.getApplicationCodeGenDefaultInfo();
            return gInfo.get(itemKey);
        }
        return "";
    }


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__COMPONENTS:
				return ((InternalEList<?>)getComponents()).basicRemove(otherEnd, msgs);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ELEMENTS:
				return ((InternalEList<?>)getElements()).basicRemove(otherEnd, msgs);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__MAPPINGS:
				return ((InternalEList<?>)getMappings()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__COMPONENTS:
				return getComponents();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ELEMENTS:
				return getElements();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__IS_AUTO_TRANSACTION_MANAGER:
				return isIsAutoTransactionManager() ? Boolean.TRUE : Boolean.FALSE;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__LARGEST_IDX:
				return getLargestIDX();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__MAPPINGS:
				return getMappings();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_KEY:
				return isEnableDefaultEventKey() ? Boolean.TRUE : Boolean.FALSE;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_KEY:
				return getEventKey();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER:
				return isEnableDefaultEventListener() ? Boolean.TRUE : Boolean.FALSE;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER:
				return getEventListener();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER_FACTORY:
				return isEnableDefaultEventListenerFactory() ? Boolean.TRUE : Boolean.FALSE;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER_FACTORY:
				return getEventListenerFactory();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__USED_BEFORE_ADVICES:
				return getUsedBeforeAdvices();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__COMPONENTS:
				getComponents().clear();
				getComponents().addAll((Collection<? extends RefComponent>)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ELEMENTS:
				getElements().clear();
				getElements().addAll((Collection<? extends BizProcessControllerElement>)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__IS_AUTO_TRANSACTION_MANAGER:
				setIsAutoTransactionManager((Boolean)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__LARGEST_IDX:
				setLargestIDX((String)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__MAPPINGS:
				getMappings().clear();
				getMappings().addAll((Collection<? extends Relation>)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_KEY:
				setEnableDefaultEventKey((Boolean)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_KEY:
				setEventKey((String)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER:
				setEnableDefaultEventListener((Boolean)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER:
				setEventListener((String)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER_FACTORY:
				setEnableDefaultEventListenerFactory((Boolean)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER_FACTORY:
				setEventListenerFactory((String)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__USED_BEFORE_ADVICES:
				getUsedBeforeAdvices().clear();
				getUsedBeforeAdvices().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__COMPONENTS:
				getComponents().clear();
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ELEMENTS:
				getElements().clear();
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__IS_AUTO_TRANSACTION_MANAGER:
				setIsAutoTransactionManager(IS_AUTO_TRANSACTION_MANAGER_EDEFAULT);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__LARGEST_IDX:
				setLargestIDX(LARGEST_IDX_EDEFAULT);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__MAPPINGS:
				getMappings().clear();
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_KEY:
				setEnableDefaultEventKey(ENABLE_DEFAULT_EVENT_KEY_EDEFAULT);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_KEY:
				setEventKey(EVENT_KEY_EDEFAULT);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER:
				setEnableDefaultEventListener(ENABLE_DEFAULT_EVENT_LISTENER_EDEFAULT);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER:
				setEventListener(EVENT_LISTENER_EDEFAULT);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER_FACTORY:
				setEnableDefaultEventListenerFactory(ENABLE_DEFAULT_EVENT_LISTENER_FACTORY_EDEFAULT);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER_FACTORY:
				setEventListenerFactory(EVENT_LISTENER_FACTORY_EDEFAULT);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__USED_BEFORE_ADVICES:
				getUsedBeforeAdvices().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__COMPONENTS:
				return components != null && !components.isEmpty();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ELEMENTS:
				return elements != null && !elements.isEmpty();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__IS_AUTO_TRANSACTION_MANAGER:
				return isAutoTransactionManager != IS_AUTO_TRANSACTION_MANAGER_EDEFAULT;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__LARGEST_IDX:
				return LARGEST_IDX_EDEFAULT == null ? largestIDX != null : !LARGEST_IDX_EDEFAULT.equals(largestIDX);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__MAPPINGS:
				return mappings != null && !mappings.isEmpty();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_KEY:
				return enableDefaultEventKey != ENABLE_DEFAULT_EVENT_KEY_EDEFAULT;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_KEY:
				return EVENT_KEY_EDEFAULT == null ? eventKey != null : !EVENT_KEY_EDEFAULT.equals(eventKey);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER:
				return enableDefaultEventListener != ENABLE_DEFAULT_EVENT_LISTENER_EDEFAULT;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER:
				return EVENT_LISTENER_EDEFAULT == null ? eventListener != null : !EVENT_LISTENER_EDEFAULT.equals(eventListener);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__ENABLE_DEFAULT_EVENT_LISTENER_FACTORY:
				return enableDefaultEventListenerFactory != ENABLE_DEFAULT_EVENT_LISTENER_FACTORY_EDEFAULT;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__EVENT_LISTENER_FACTORY:
				return EVENT_LISTENER_FACTORY_EDEFAULT == null ? eventListenerFactory != null : !EVENT_LISTENER_FACTORY_EDEFAULT.equals(eventListenerFactory);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT__USED_BEFORE_ADVICES:
				return usedBeforeAdvices != null && !usedBeforeAdvices.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (isAutoTransactionManager: ");
		result.append(isAutoTransactionManager);
		result.append(", largestIDX: ");
		result.append(largestIDX);
		result.append(", enableDefaultEventKey: ");
		result.append(enableDefaultEventKey);
		result.append(", eventKey: ");
		result.append(eventKey);
		result.append(", enableDefaultEventListener: ");
		result.append(enableDefaultEventListener);
		result.append(", eventListener: ");
		result.append(eventListener);
		result.append(", enableDefaultEventListenerFactory: ");
		result.append(enableDefaultEventListenerFactory);
		result.append(", eventListenerFactory: ");
		result.append(eventListenerFactory);
		result.append(", usedBeforeAdvices: ");
		result.append(usedBeforeAdvices);
		result.append(')');
		return result.toString();
	}

	/* （非 Javadoc）
     * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#getStarterElementInerface()
     */
	public Interface getStarterElementInerface(){
		Interface starterInterface = null;
		EList<Interface> inputs = getInputs();
    	if(inputs!=null && inputs.size()>0){
    		starterInterface = inputs.get(0);
    	}

    	return starterInterface;
	}

	/* （非 Javadoc）
     * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#getEnderElementById(java.lang.String)
     */
	public EnderElement getEnderElementById(String enderId){

		if(enderId==null){
			return null;
		}

		List<EnderElement> enders = getAllEnderElements();
		for (EnderElement ender : enders) {
			if (enderId.equals(ender.getId())) {
	 			return ender;
			}
		}
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#getAllEnderElements()
	 */
	public List<EnderElement> getAllEnderElements(){
	   	List<EnderElement> enders = new ArrayList<EnderElement>();

    	// treeIteratorで全eAllContentsをぐるぐるまわす
    	TreeIterator<EObject> allContents = this.eAllContents();

    	while (allContents.hasNext()) {

    		Object next = allContents.next();
    		if (next instanceof EnderElement) {
    			EnderElement e = (EnderElement) next;
   				enders.add(e);
    		}
    	}

    	return enders;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent#getRefComponents()
	 */
	@Override
	public EList<RefComponent> getRefComponents() {
		return getRefComponents(getElements());
	}

	/**
	 * 渡されたコントロールで参照されている、コンポーネント一覧を返します。
	 * @param elements {@link BizProcessControllerElement}コントロール要素
	 * @return コンポーネント一覧
	 */
	private EList<RefComponent> getRefComponents(EList<BizProcessControllerElement> elements) {
		EList<RefComponent> refComponents = new BasicEList<RefComponent>();
		for (BizProcessControllerElement aElement : elements) {
			if (aElement instanceof FunctionComponentElement
					||  aElement instanceof DaoComponentElement
					||  aElement instanceof BizProcessControllerComponentElement) {
				RefComponent refComponent = aElement.getComponent();
				if (refComponent != null) {
					refComponents.add(refComponent);
				}
			} else if(aElement instanceof Control) {
				refComponents.addAll(getRefComponents(((Control)aElement).getControls()));
			}
		}
		return refComponents;
	}

} // BizProcessControllerComponentImpl
