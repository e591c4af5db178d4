package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>PlatformModel</b></em>'.
 * @generated
 */
public class PlatformModelImpl extends ModelImpl implements PlatformModel {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getJavaClassName() <em>JavaClassName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String JAVA_CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJavaClassName() <em>JavaClassName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String javaClassName = JAVA_CLASS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getScriptObjectName() <em>ScriptObjectName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SCRIPT_OBJECT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getScriptObjectName() <em>ScriptObjectName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String scriptObjectName = SCRIPT_OBJECT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isPrimitive() <em>Primitive</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean PRIMITIVE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPrimitive() <em>Primitive</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean primitive = PRIMITIVE_EDEFAULT;

	/**
	 * The default value of the '{@link #isUpdateFlag() <em>UpdateFlag</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean UPDATE_FLAG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUpdateFlag() <em>UpdateFlag</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean updateFlag = UPDATE_FLAG_EDEFAULT;

	/**
	 * @generated
	 */
	protected PlatformModelImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.PLATFORM_MODEL;
	}

	/**
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	public void setName(String newValue) {
		String oldName = name;
		name = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PLATFORM_MODEL__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public String getJavaClassName() {
		return javaClassName;
	}

	/**
	 * @generated
	 */
	public void setJavaClassName(String newValue) {
		String oldJavaClassName = javaClassName;
		javaClassName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PLATFORM_MODEL__JAVA_CLASS_NAME, oldJavaClassName, javaClassName));
	}

	/**
	 * @generated
	 */
	public String getScriptObjectName() {
		return scriptObjectName;
	}

	/**
	 * @generated
	 */
	public void setScriptObjectName(String newValue) {
		String oldScriptObjectName = scriptObjectName;
		scriptObjectName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PLATFORM_MODEL__SCRIPT_OBJECT_NAME, oldScriptObjectName, scriptObjectName));
	}

	/**
	 * @generated
	 */
	public boolean isPrimitive() {
		return primitive;
	}

	/**
	 * @generated
	 */
	public void setPrimitive(boolean newValue) {
		boolean oldPrimitive = primitive;
		primitive = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PLATFORM_MODEL__PRIMITIVE, oldPrimitive, primitive));
	}

	/**
	 * @generated
	 */
	public boolean isUpdateFlag() {
		return updateFlag;
	}

	/**
	 * @generated
	 */
	public void setUpdateFlag(boolean newValue) {
		boolean oldUpdateFlag = updateFlag;
		updateFlag = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PLATFORM_MODEL__UPDATE_FLAG, oldUpdateFlag, updateFlag));
	}

	/**
	 * @generated NOT
	 */
	public boolean isDefinedJava() {
		return javaClassName != null && javaClassName.trim().length() > 0;
	}

	/**
	 * @generated NOT
	 */
	public boolean isDefinedScript() {
		return scriptObjectName != null && scriptObjectName.trim().length() > 0;
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.PLATFORM_MODEL__NAME:
				return getName();
			case ModelPackage.PLATFORM_MODEL__JAVA_CLASS_NAME:
				return getJavaClassName();
			case ModelPackage.PLATFORM_MODEL__SCRIPT_OBJECT_NAME:
				return getScriptObjectName();
			case ModelPackage.PLATFORM_MODEL__PRIMITIVE:
				return isPrimitive();
			case ModelPackage.PLATFORM_MODEL__UPDATE_FLAG:
				return isUpdateFlag();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.PLATFORM_MODEL__NAME:
				setName((String)newValue);
				return;
			case ModelPackage.PLATFORM_MODEL__JAVA_CLASS_NAME:
				setJavaClassName((String)newValue);
				return;
			case ModelPackage.PLATFORM_MODEL__SCRIPT_OBJECT_NAME:
				setScriptObjectName((String)newValue);
				return;
			case ModelPackage.PLATFORM_MODEL__PRIMITIVE:
				setPrimitive((Boolean)newValue);
				return;
			case ModelPackage.PLATFORM_MODEL__UPDATE_FLAG:
				setUpdateFlag((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.PLATFORM_MODEL__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.PLATFORM_MODEL__JAVA_CLASS_NAME:
				setJavaClassName(JAVA_CLASS_NAME_EDEFAULT);
				return;
			case ModelPackage.PLATFORM_MODEL__SCRIPT_OBJECT_NAME:
				setScriptObjectName(SCRIPT_OBJECT_NAME_EDEFAULT);
				return;
			case ModelPackage.PLATFORM_MODEL__PRIMITIVE:
				setPrimitive(PRIMITIVE_EDEFAULT);
				return;
			case ModelPackage.PLATFORM_MODEL__UPDATE_FLAG:
				setUpdateFlag(UPDATE_FLAG_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.PLATFORM_MODEL__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.PLATFORM_MODEL__JAVA_CLASS_NAME:
				return JAVA_CLASS_NAME_EDEFAULT == null ? javaClassName != null : !JAVA_CLASS_NAME_EDEFAULT.equals(javaClassName);
			case ModelPackage.PLATFORM_MODEL__SCRIPT_OBJECT_NAME:
				return SCRIPT_OBJECT_NAME_EDEFAULT == null ? scriptObjectName != null : !SCRIPT_OBJECT_NAME_EDEFAULT.equals(scriptObjectName);
			case ModelPackage.PLATFORM_MODEL__PRIMITIVE:
				return primitive != PRIMITIVE_EDEFAULT;
			case ModelPackage.PLATFORM_MODEL__UPDATE_FLAG:
				return updateFlag != UPDATE_FLAG_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", javaClassName: ");
		result.append(javaClassName);
		result.append(", scriptObjectName: ");
		result.append(scriptObjectName);
		result.append(", primitive: ");
		result.append(primitive);
		result.append(", updateFlag: ");
		result.append(updateFlag);
		result.append(')');
		return result.toString();
	}
}
