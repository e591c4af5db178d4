package jp.co.eldeto.app.producer.ddf.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.Param;
import jp.co.eldeto.app.producer.ddf.Validation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ConstraintImpl extends BaseElementImpl implements Constraint {

	/**
	 * The default value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndex()
	 * @generated
	 * @ordered
	 */
	protected static final int INDEX_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getIndex() <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndex()
	 * @generated
	 * @ordered
	 */
	protected int index = INDEX_EDEFAULT;
	/**
	 * The default value of the '{@link #isUseFlg() <em>Use Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseFlg()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_FLG_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isUseFlg() <em>Use Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseFlg()
	 * @generated
	 * @ordered
	 */
	protected boolean useFlg = USE_FLG_EDEFAULT;
	/**
	 * The cached value of the '{@link #getValidation() <em>Validation</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValidation()
	 * @generated
	 * @ordered
	 */
	protected Validation validation;
	/**
	 * The cached value of the '{@link #getParams() <em>Params</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParams()
	 * @generated
	 * @ordered
	 */
	protected EList<Param> params;
	/**
	 * The default value of the '{@link #getAddType() <em>Add Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAddType()
	 * @generated
	 * @ordered
	 */
	protected static final ElementAddType ADD_TYPE_EDEFAULT = ElementAddType.USER_ADD;
	/**
	 * The cached value of the '{@link #getAddType() <em>Add Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAddType()
	 * @generated
	 * @ordered
	 */
	protected ElementAddType addType = ADD_TYPE_EDEFAULT;

	protected ConstraintImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DdfPackage.Literals.CONSTRAINT;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int newIndex) {
		int oldIndex = index;
		index = newIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.CONSTRAINT__INDEX, oldIndex, index));
	}

	public boolean isUseFlg() {
		return useFlg;
	}

	public void setUseFlg(boolean newUseFlg) {
		boolean oldUseFlg = useFlg;
		useFlg = newUseFlg;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.CONSTRAINT__USE_FLG, oldUseFlg, useFlg));
	}

	public Validation getValidation() {
		if (validation != null && validation.eIsProxy()) {
			InternalEObject oldValidation = (InternalEObject)validation;
			validation = (Validation)eResolveProxy(oldValidation);
			if (validation != oldValidation) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DdfPackage.CONSTRAINT__VALIDATION, oldValidation, validation));
			}
		}
		return validation;
	}

	public Validation basicGetValidation() {
		return validation;
	}

	public void setValidation(Validation newValidation) {
		Validation oldValidation = validation;
		validation = newValidation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.CONSTRAINT__VALIDATION, oldValidation, validation));
	}

	public EList<Param> getParams() {
		if (params == null) {
			params = new EObjectContainmentEList<Param>(Param.class, this, DdfPackage.CONSTRAINT__PARAMS);
		}
		return params;
	}

	public ElementAddType getAddType() {
		return addType;
	}

	public void setAddType(ElementAddType newAddType) {
		ElementAddType oldAddType = addType;
		addType = newAddType == null ? ADD_TYPE_EDEFAULT : newAddType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.CONSTRAINT__ADD_TYPE, oldAddType, addType));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DdfPackage.CONSTRAINT__PARAMS:
				return ((InternalEList<?>)getParams()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DdfPackage.CONSTRAINT__INDEX:
				return new Integer(getIndex());
			case DdfPackage.CONSTRAINT__USE_FLG:
				return isUseFlg() ? Boolean.TRUE : Boolean.FALSE;
			case DdfPackage.CONSTRAINT__VALIDATION:
				if (resolve) return getValidation();
				return basicGetValidation();
			case DdfPackage.CONSTRAINT__PARAMS:
				return getParams();
			case DdfPackage.CONSTRAINT__ADD_TYPE:
				return getAddType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DdfPackage.CONSTRAINT__INDEX:
				setIndex((Integer)newValue);
				return;
			case DdfPackage.CONSTRAINT__USE_FLG:
				setUseFlg((Boolean)newValue);
				return;
			case DdfPackage.CONSTRAINT__VALIDATION:
				setValidation((Validation)newValue);
				return;
			case DdfPackage.CONSTRAINT__PARAMS:
				getParams().clear();
				getParams().addAll((Collection<? extends Param>)newValue);
				return;
			case DdfPackage.CONSTRAINT__ADD_TYPE:
				setAddType((ElementAddType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DdfPackage.CONSTRAINT__INDEX:
				setIndex(INDEX_EDEFAULT);
				return;
			case DdfPackage.CONSTRAINT__USE_FLG:
				setUseFlg(USE_FLG_EDEFAULT);
				return;
			case DdfPackage.CONSTRAINT__VALIDATION:
				setValidation((Validation)null);
				return;
			case DdfPackage.CONSTRAINT__PARAMS:
				getParams().clear();
				return;
			case DdfPackage.CONSTRAINT__ADD_TYPE:
				setAddType(ADD_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DdfPackage.CONSTRAINT__INDEX:
				return index != INDEX_EDEFAULT;
			case DdfPackage.CONSTRAINT__USE_FLG:
				return useFlg != USE_FLG_EDEFAULT;
			case DdfPackage.CONSTRAINT__VALIDATION:
				return validation != null;
			case DdfPackage.CONSTRAINT__PARAMS:
				return params != null && !params.isEmpty();
			case DdfPackage.CONSTRAINT__ADD_TYPE:
				return addType != ADD_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (index: ");
		result.append(index);
		result.append(", useFlg: ");
		result.append(useFlg);
		result.append(", addType: ");
		result.append(addType);
		result.append(')');
		return result.toString();
	}

} //ConstraintImpl
