package jp.co.eldeto.app.producer.core.model.dao.impl;

import jp.co.eldeto.app.producer.core.model.RefEObject;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.DataSourceType;
import jp.co.eldeto.app.producer.core.model.dao.ReadType;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.SortConditonArgType;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Read Type DAO Component Proxy</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.ReadTypeDAOComponentProxyImpl#getDefiendOrderByClause <em>Definend Order By Clause</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.ReadTypeDAOComponentProxyImpl#getReadType <em>Read Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.ReadTypeDAOComponentProxyImpl#getDataSourceType <em>Data Source Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.ReadTypeDAOComponentProxyImpl#getSystemDataSourceConnectId <em>System Data Source Connect Id</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.ReadTypeDAOComponentProxyImpl#isEnableCustomOrderByClause <em>Enable Custom Order By Clause</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.ReadTypeDAOComponentProxyImpl#getSortConditionArgType <em>Sort Condition Arg Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.ReadTypeDAOComponentProxyImpl#getCustomOrderByClause <em>Custom Order By Clause</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ReadTypeDAOComponentProxyImpl extends ESerializableImpl implements ReadTypeDAOComponentProxy {
	/**
	 * The cached value of the '{@link #getDefiendOrderByClause() <em>Definend Order By Clause</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefiendOrderByClause()
	 * @generated
	 * @ordered
	 */
	protected RefEObject defiendOrderByClause;

	/**
	 * The default value of the '{@link #getReadType() <em>Read Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReadType()
	 * @generated
	 * @ordered
	 */
	protected static final ReadType READ_TYPE_EDEFAULT = ReadType.SELECT;

	/**
	 * The cached value of the '{@link #getReadType() <em>Read Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReadType()
	 * @generated
	 * @ordered
	 */
	protected ReadType readType = READ_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataSourceType() <em>Data Source Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataSourceType()
	 * @generated
	 * @ordered
	 */
	protected static final DataSourceType DATA_SOURCE_TYPE_EDEFAULT = DataSourceType.LOGIN_GROUP_DB;

	/**
	 * The cached value of the '{@link #getDataSourceType() <em>Data Source Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataSourceType()
	 * @generated
	 * @ordered
	 */
	protected DataSourceType dataSourceType = DATA_SOURCE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSystemDataSourceConnectId() <em>System Data Source Connect Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSystemDataSourceConnectId()
	 * @generated
	 * @ordered
	 */
	protected static final String SYSTEM_DATA_SOURCE_CONNECT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSystemDataSourceConnectId() <em>System Data Source Connect Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSystemDataSourceConnectId()
	 * @generated
	 * @ordered
	 */
	protected String systemDataSourceConnectId = SYSTEM_DATA_SOURCE_CONNECT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableCustomOrderByClause() <em>Enable Custom Order By Clause</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableCustomOrderByClause()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_CUSTOM_ORDER_BY_CLAUSE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableCustomOrderByClause() <em>Enable Custom Order By Clause</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableCustomOrderByClause()
	 * @generated
	 * @ordered
	 */
	protected boolean enableCustomOrderByClause = ENABLE_CUSTOM_ORDER_BY_CLAUSE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSortConditionArgType() <em>Sort Condition Arg Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSortConditionArgType()
	 * @generated
	 * @ordered
	 */
	protected static final SortConditonArgType SORT_CONDITION_ARG_TYPE_EDEFAULT = SortConditonArgType.SINGLE;

	/**
	 * The cached value of the '{@link #getSortConditionArgType() <em>Sort Condition Arg Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSortConditionArgType()
	 * @generated
	 * @ordered
	 */
	protected SortConditonArgType sortConditionArgType = SORT_CONDITION_ARG_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getCustomOrderByClause() <em>Custom Order By Clause</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCustomOrderByClause()
	 * @generated
	 * @ordered
	 */
	protected ReadTypeOrderByClause customOrderByClause;

	protected ReadTypeDAOComponentProxyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.READ_TYPE_DAO_COMPONENT_PROXY;
	}

	@Override
	public RefEObject getDefiendOrderByClause() {
		return defiendOrderByClause;
	}

	public NotificationChain basicSetDefiendOrderByClause(RefEObject newDefiendOrderByClause, NotificationChain msgs) {
		RefEObject oldDefiendOrderByClause = defiendOrderByClause;
		defiendOrderByClause = newDefiendOrderByClause;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DEFIEND_ORDER_BY_CLAUSE, oldDefiendOrderByClause, newDefiendOrderByClause);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDefiendOrderByClause(RefEObject newDefiendOrderByClause) {
		if (newDefiendOrderByClause != defiendOrderByClause) {
			NotificationChain msgs = null;
			if (defiendOrderByClause != null)
				msgs = ((InternalEObject)defiendOrderByClause).eInverseRemove(this, EOPPOSITE_FEATURE_BASE, null, msgs);
			if (newDefiendOrderByClause != null)
				msgs = ((InternalEObject)newDefiendOrderByClause).eInverseAdd(this, EOPPOSITE_FEATURE_BASE, null, msgs);
			msgs = basicSetDefiendOrderByClause(newDefiendOrderByClause, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DEFIEND_ORDER_BY_CLAUSE, newDefiendOrderByClause, newDefiendOrderByClause));
	}

	@Override
	public ReadType getReadType() {
		return readType;
	}

	@Override
	public void setReadType(ReadType newReadType) {
		ReadType oldReadType = readType;
		readType = newReadType == null ? READ_TYPE_EDEFAULT : newReadType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__READ_TYPE, oldReadType, readType));
	}

	@Override
	public DataSourceType getDataSourceType() {
		return dataSourceType;
	}

	@Override
	public void setDataSourceType(DataSourceType newDataSourceType) {
		DataSourceType oldDataSourceType = dataSourceType;
		dataSourceType = newDataSourceType == null ? DATA_SOURCE_TYPE_EDEFAULT : newDataSourceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DATA_SOURCE_TYPE, oldDataSourceType, dataSourceType));
	}

	@Override
	public String getSystemDataSourceConnectId() {
		return systemDataSourceConnectId;
	}

	@Override
	public void setSystemDataSourceConnectId(String newSystemDataSourceConnectId) {
		String oldSystemDataSourceConnectId = systemDataSourceConnectId;
		systemDataSourceConnectId = newSystemDataSourceConnectId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__SYSTEM_DATA_SOURCE_CONNECT_ID, oldSystemDataSourceConnectId, systemDataSourceConnectId));
	}

	@Override
	public boolean isEnableCustomOrderByClause() {
		return enableCustomOrderByClause;
	}

	@Override
	public void setEnableCustomOrderByClause(boolean newEnableCustomOrderByClause) {
		boolean oldEnableCustomOrderByClause = enableCustomOrderByClause;
		enableCustomOrderByClause = newEnableCustomOrderByClause;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__ENABLE_CUSTOM_ORDER_BY_CLAUSE, oldEnableCustomOrderByClause, enableCustomOrderByClause));
	}

	@Override
	public SortConditonArgType getSortConditionArgType() {
		return sortConditionArgType;
	}

	@Override
	public void setSortConditionArgType(SortConditonArgType newSortConditionArgType) {
		SortConditonArgType oldSortConditionArgType = sortConditionArgType;
		sortConditionArgType = newSortConditionArgType == null ? SORT_CONDITION_ARG_TYPE_EDEFAULT : newSortConditionArgType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__SORT_CONDITION_ARG_TYPE, oldSortConditionArgType, sortConditionArgType));
	}

	@Override
	public ReadTypeOrderByClause getCustomOrderByClause() {
		return customOrderByClause;
	}

	public NotificationChain basicSetCustomOrderByClause(ReadTypeOrderByClause newCustomOrderByClause, NotificationChain msgs) {
		ReadTypeOrderByClause oldCustomOrderByClause = customOrderByClause;
		customOrderByClause = newCustomOrderByClause;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE, oldCustomOrderByClause, newCustomOrderByClause);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setCustomOrderByClause(ReadTypeOrderByClause newCustomOrderByClause) {
		if (newCustomOrderByClause != customOrderByClause) {
			NotificationChain msgs = null;
			if (customOrderByClause != null)
				msgs = ((InternalEObject)customOrderByClause).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE, null, msgs);
			if (newCustomOrderByClause != null)
				msgs = ((InternalEObject)newCustomOrderByClause).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE, null, msgs);
			msgs = basicSetCustomOrderByClause(newCustomOrderByClause, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE, newCustomOrderByClause, newCustomOrderByClause));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DEFIEND_ORDER_BY_CLAUSE:
				return basicSetDefiendOrderByClause(null, msgs);
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE:
				return basicSetCustomOrderByClause(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DEFIEND_ORDER_BY_CLAUSE:
				return getDefiendOrderByClause();
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__READ_TYPE:
				return getReadType();
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DATA_SOURCE_TYPE:
				return getDataSourceType();
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__SYSTEM_DATA_SOURCE_CONNECT_ID:
				return getSystemDataSourceConnectId();
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__ENABLE_CUSTOM_ORDER_BY_CLAUSE:
				return isEnableCustomOrderByClause();
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__SORT_CONDITION_ARG_TYPE:
				return getSortConditionArgType();
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE:
				return getCustomOrderByClause();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DEFIEND_ORDER_BY_CLAUSE:
				setDefiendOrderByClause((RefEObject)newValue);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__READ_TYPE:
				setReadType((ReadType)newValue);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DATA_SOURCE_TYPE:
				setDataSourceType((DataSourceType)newValue);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__SYSTEM_DATA_SOURCE_CONNECT_ID:
				setSystemDataSourceConnectId((String)newValue);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__ENABLE_CUSTOM_ORDER_BY_CLAUSE:
				setEnableCustomOrderByClause((Boolean)newValue);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__SORT_CONDITION_ARG_TYPE:
				setSortConditionArgType((SortConditonArgType)newValue);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE:
				setCustomOrderByClause((ReadTypeOrderByClause)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DEFIEND_ORDER_BY_CLAUSE:
				setDefiendOrderByClause((RefEObject)null);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__READ_TYPE:
				setReadType(READ_TYPE_EDEFAULT);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DATA_SOURCE_TYPE:
				setDataSourceType(DATA_SOURCE_TYPE_EDEFAULT);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__SYSTEM_DATA_SOURCE_CONNECT_ID:
				setSystemDataSourceConnectId(SYSTEM_DATA_SOURCE_CONNECT_ID_EDEFAULT);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__ENABLE_CUSTOM_ORDER_BY_CLAUSE:
				setEnableCustomOrderByClause(ENABLE_CUSTOM_ORDER_BY_CLAUSE_EDEFAULT);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__SORT_CONDITION_ARG_TYPE:
				setSortConditionArgType(SORT_CONDITION_ARG_TYPE_EDEFAULT);
				return;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE:
				setCustomOrderByClause((ReadTypeOrderByClause)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DEFIEND_ORDER_BY_CLAUSE:
				return defiendOrderByClause != null;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__READ_TYPE:
				return readType != READ_TYPE_EDEFAULT;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__DATA_SOURCE_TYPE:
				return dataSourceType != DATA_SOURCE_TYPE_EDEFAULT;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__SYSTEM_DATA_SOURCE_CONNECT_ID:
				return SYSTEM_DATA_SOURCE_CONNECT_ID_EDEFAULT == null ? systemDataSourceConnectId != null : !SYSTEM_DATA_SOURCE_CONNECT_ID_EDEFAULT.equals(systemDataSourceConnectId);
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__ENABLE_CUSTOM_ORDER_BY_CLAUSE:
				return enableCustomOrderByClause != ENABLE_CUSTOM_ORDER_BY_CLAUSE_EDEFAULT;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__SORT_CONDITION_ARG_TYPE:
				return sortConditionArgType != SORT_CONDITION_ARG_TYPE_EDEFAULT;
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY__CUSTOM_ORDER_BY_CLAUSE:
				return customOrderByClause != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (readType: ");
		result.append(readType);
		result.append(", dataSourceType: ");
		result.append(dataSourceType);
		result.append(", systemDataSourceConnectId: ");
		result.append(systemDataSourceConnectId);
		result.append(", enableCustomOrderByClause: ");
		result.append(enableCustomOrderByClause);
		result.append(", sortConditionArgType: ");
		result.append(sortConditionArgType);
		result.append(')');
		return result.toString();
	}

} //ReadTypeDAOComponentProxyImpl
