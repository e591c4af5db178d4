package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interface Model</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.impl.InterfaceModelImpl#getType <em>Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.impl.InterfaceModelImpl#getVariableName <em>Variable Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.impl.InterfaceModelImpl#isIsList <em>Is List</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.impl.InterfaceModelImpl#getModel <em>Model</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.impl.InterfaceModelImpl#isNillable <em>Nillable</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.impl.InterfaceModelImpl#getDefaultValueType <em>Default Value Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.impl.InterfaceModelImpl#getDefaultValue <em>Default Value</em>}</li>
 * </ul>
 *
 * @generated
 */
public class InterfaceModelImpl extends ESerializableImpl implements InterfaceModel {
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final InterfaceType TYPE_EDEFAULT = InterfaceType.TYPE_VOID;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected InterfaceType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getVariableName() <em>Variable Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariableName()
	 * @generated
	 * @ordered
	 */
	protected static final String VARIABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVariableName() <em>Variable Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariableName()
	 * @generated
	 * @ordered
	 */
	protected String variableName = VARIABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsList() <em>Is List</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsList()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_LIST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsList() <em>Is List</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsList()
	 * @generated
	 * @ordered
	 */
	protected boolean isList = IS_LIST_EDEFAULT;

	/**
	 * The cached value of the '{@link #getModel() <em>Model</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModel()
	 * @generated
	 * @ordered
	 */
	protected Model model;

	/**
	 * The default value of the '{@link #isNillable() <em>Nillable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNillable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean NILLABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNillable() <em>Nillable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNillable()
	 * @generated
	 * @ordered
	 */
	protected boolean nillable = NILLABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultValueType() <em>Default Value Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultValueType()
	 * @generated
	 * @ordered
	 */
	protected static final DefaultValueType DEFAULT_VALUE_TYPE_EDEFAULT = DefaultValueType.TYPE_NOTHING_VALUE;

	/**
	 * The cached value of the '{@link #getDefaultValueType() <em>Default Value Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultValueType()
	 * @generated
	 * @ordered
	 */
	protected DefaultValueType defaultValueType = DEFAULT_VALUE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultValue()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultValue()
	 * @generated
	 * @ordered
	 */
	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	protected InterfaceModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.INTERFACE_MODEL;
	}

	public InterfaceType getType() {
		return type;
	}

	public void setType(InterfaceType newType) {
		InterfaceType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_MODEL__TYPE, oldType, type));
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String newVariableName) {
		String oldVariableName = variableName;
		variableName = newVariableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_MODEL__VARIABLE_NAME, oldVariableName, variableName));
	}

	public boolean isIsList() {
		return isList;
	}

	public void setIsList(boolean newIsList) {
		boolean oldIsList = isList;
		isList = newIsList;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_MODEL__IS_LIST, oldIsList, isList));
	}

	public Model getModel() {
		return model;
	}

	public NotificationChain basicSetModel(Model newModel, NotificationChain msgs) {
		Model oldModel = model;
		model = newModel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_MODEL__MODEL, oldModel, newModel);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setModel(Model newModel) {
		if (newModel != model) {
			NotificationChain msgs = null;
			if (model != null)
				msgs = ((InternalEObject)model).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.INTERFACE_MODEL__MODEL, null, msgs);
			if (newModel != null)
				msgs = ((InternalEObject)newModel).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.INTERFACE_MODEL__MODEL, null, msgs);
			msgs = basicSetModel(newModel, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_MODEL__MODEL, newModel, newModel));
	}

	public boolean isNillable() {
		return nillable;
	}

	public void setNillable(boolean newNillable) {
		boolean oldNillable = nillable;
		nillable = newNillable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_MODEL__NILLABLE, oldNillable, nillable));
	}

	public DefaultValueType getDefaultValueType() {
		return defaultValueType;
	}

	public void setDefaultValueType(DefaultValueType newDefaultValueType) {
		DefaultValueType oldDefaultValueType = defaultValueType;
		defaultValueType = newDefaultValueType == null ? DEFAULT_VALUE_TYPE_EDEFAULT : newDefaultValueType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_MODEL__DEFAULT_VALUE_TYPE, oldDefaultValueType, defaultValueType));
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_MODEL__DEFAULT_VALUE, oldDefaultValue, defaultValue));
	}

	public Interface toInterface() {
		Interface aInterface = ModelFactory.eINSTANCE.createInterface();

		aInterface.setType(this.type);
		aInterface.setVariableName(this.variableName);
		aInterface.setIsList(this.isList);
		if(this.model != null) aInterface.setModel(model.toRefModel());
		aInterface.setDefaultValue(this.defaultValue);
		aInterface.setDefaultValueType(this.defaultValueType);
		aInterface.setNillable(this.nillable);

		return aInterface;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.INTERFACE_MODEL__MODEL:
				return basicSetModel(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.INTERFACE_MODEL__TYPE:
				return getType();
			case ModelPackage.INTERFACE_MODEL__VARIABLE_NAME:
				return getVariableName();
			case ModelPackage.INTERFACE_MODEL__IS_LIST:
				return isIsList() ? Boolean.TRUE : Boolean.FALSE;
			case ModelPackage.INTERFACE_MODEL__MODEL:
				return getModel();
			case ModelPackage.INTERFACE_MODEL__NILLABLE:
				return isNillable() ? Boolean.TRUE : Boolean.FALSE;
			case ModelPackage.INTERFACE_MODEL__DEFAULT_VALUE_TYPE:
				return getDefaultValueType();
			case ModelPackage.INTERFACE_MODEL__DEFAULT_VALUE:
				return getDefaultValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.INTERFACE_MODEL__TYPE:
				setType((InterfaceType)newValue);
				return;
			case ModelPackage.INTERFACE_MODEL__VARIABLE_NAME:
				setVariableName((String)newValue);
				return;
			case ModelPackage.INTERFACE_MODEL__IS_LIST:
				setIsList((Boolean)newValue);
				return;
			case ModelPackage.INTERFACE_MODEL__MODEL:
				setModel((Model)newValue);
				return;
			case ModelPackage.INTERFACE_MODEL__NILLABLE:
				setNillable((Boolean)newValue);
				return;
			case ModelPackage.INTERFACE_MODEL__DEFAULT_VALUE_TYPE:
				setDefaultValueType((DefaultValueType)newValue);
				return;
			case ModelPackage.INTERFACE_MODEL__DEFAULT_VALUE:
				setDefaultValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.INTERFACE_MODEL__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case ModelPackage.INTERFACE_MODEL__VARIABLE_NAME:
				setVariableName(VARIABLE_NAME_EDEFAULT);
				return;
			case ModelPackage.INTERFACE_MODEL__IS_LIST:
				setIsList(IS_LIST_EDEFAULT);
				return;
			case ModelPackage.INTERFACE_MODEL__MODEL:
				setModel((Model)null);
				return;
			case ModelPackage.INTERFACE_MODEL__NILLABLE:
				setNillable(NILLABLE_EDEFAULT);
				return;
			case ModelPackage.INTERFACE_MODEL__DEFAULT_VALUE_TYPE:
				setDefaultValueType(DEFAULT_VALUE_TYPE_EDEFAULT);
				return;
			case ModelPackage.INTERFACE_MODEL__DEFAULT_VALUE:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.INTERFACE_MODEL__TYPE:
				return type != TYPE_EDEFAULT;
			case ModelPackage.INTERFACE_MODEL__VARIABLE_NAME:
				return VARIABLE_NAME_EDEFAULT == null ? variableName != null : !VARIABLE_NAME_EDEFAULT.equals(variableName);
			case ModelPackage.INTERFACE_MODEL__IS_LIST:
				return isList != IS_LIST_EDEFAULT;
			case ModelPackage.INTERFACE_MODEL__MODEL:
				return model != null;
			case ModelPackage.INTERFACE_MODEL__NILLABLE:
				return nillable != NILLABLE_EDEFAULT;
			case ModelPackage.INTERFACE_MODEL__DEFAULT_VALUE_TYPE:
				return defaultValueType != DEFAULT_VALUE_TYPE_EDEFAULT;
			case ModelPackage.INTERFACE_MODEL__DEFAULT_VALUE:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", variableName: ");
		result.append(variableName);
		result.append(", isList: ");
		result.append(isList);
		result.append(", nillable: ");
		result.append(nillable);
		result.append(", defaultValueType: ");
		result.append(defaultValueType);
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(')');
		return result.toString();
	}

} // InterfaceModelImpl
