package jp.co.eldeto.app.producer.ddf.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.ddf.BuiltInValidationId;
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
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

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Validation</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.ValidationImpl#getIndex <em>Index</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.ValidationImpl#isDispFlg <em>Disp Flg</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.ValidationImpl#getValidatorClass <em>Validator Class</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.ValidationImpl#getParams <em>Params</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.ValidationImpl#getBuildInItem <em>Build In Item</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.ValidationImpl#getDomainDefCompo <em>Domain Def Compo</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ValidationImpl extends BaseElementImpl implements Validation {
	/**
	 * The default value of the '{@link #getIndex() <em>Index</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getIndex()
	 * @generated
	 * @ordered
	 */
	protected static final int INDEX_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getIndex() <em>Index</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndex()
	 * @generated
	 * @ordered
	 */
	protected int index = INDEX_EDEFAULT;

	/**
	 * The default value of the '{@link #isDispFlg() <em>Disp Flg</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #isDispFlg()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DISP_FLG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDispFlg() <em>Disp Flg</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #isDispFlg()
	 * @generated
	 * @ordered
	 */
	protected boolean dispFlg = DISP_FLG_EDEFAULT;

	/**
	 * The default value of the '{@link #getValidatorClass() <em>Validator Class</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getValidatorClass()
	 * @generated
	 * @ordered
	 */
	protected static final String VALIDATOR_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValidatorClass() <em>Validator Class</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getValidatorClass()
	 * @generated
	 * @ordered
	 */
	protected String validatorClass = VALIDATOR_CLASS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParams() <em>Params</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getParams()
	 * @generated
	 * @ordered
	 */
	protected EList<Param> params;

	/**
	 * The default value of the '{@link #getBuildInItem() <em>Build In Item</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getBuildInItem()
	 * @generated
	 * @ordered
	 */
	protected static final BuiltInValidationId BUILD_IN_ITEM_EDEFAULT = BuiltInValidationId.NOT_BUILT_IN;

	/**
	 * The cached value of the '{@link #getBuildInItem() <em>Build In Item</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getBuildInItem()
	 * @generated
	 * @ordered
	 */
	protected BuiltInValidationId buildInItem = BUILD_IN_ITEM_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDomainDefCompo() <em>Domain Def Compo</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDomainDefCompo()
	 * @generated
	 * @ordered
	 */
	protected DomainDefComponent domainDefCompo;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected ValidationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DdfPackage.Literals.VALIDATION;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getIndex() {
		return index;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIndex(int newIndex) {
		int oldIndex = index;
		index = newIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.VALIDATION__INDEX, oldIndex, index));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isDispFlg() {
		return dispFlg;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDispFlg(boolean newDispFlg) {
		boolean oldDispFlg = dispFlg;
		dispFlg = newDispFlg;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.VALIDATION__DISP_FLG, oldDispFlg, dispFlg));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getValidatorClass() {
		return validatorClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setValidatorClass(String newValidatorClass) {
		String oldValidatorClass = validatorClass;
		validatorClass = newValidatorClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.VALIDATION__VALIDATOR_CLASS, oldValidatorClass, validatorClass));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<Param> getParams() {
		if (params == null) {
			params = new EObjectContainmentEList<>(Param.class, this, DdfPackage.VALIDATION__PARAMS);
		}
		return params;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public BuiltInValidationId getBuildInItem() {
		return buildInItem;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setBuildInItem(BuiltInValidationId newBuildInItem) {
		BuiltInValidationId oldBuildInItem = buildInItem;
		buildInItem = newBuildInItem == null ? BUILD_IN_ITEM_EDEFAULT : newBuildInItem;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.VALIDATION__BUILD_IN_ITEM, oldBuildInItem, buildInItem));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DomainDefComponent getDomainDefCompo() {
		if (domainDefCompo != null && domainDefCompo.eIsProxy()) {
			InternalEObject oldDomainDefCompo = (InternalEObject) domainDefCompo;
			domainDefCompo = (DomainDefComponent) eResolveProxy(oldDomainDefCompo);
			if (domainDefCompo != oldDomainDefCompo) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DdfPackage.VALIDATION__DOMAIN_DEF_COMPO, oldDomainDefCompo, domainDefCompo));
			}
		}
		return domainDefCompo;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public DomainDefComponent basicGetDomainDefCompo() {
		return domainDefCompo;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDomainDefCompo(DomainDefComponent newDomainDefCompo) {
		DomainDefComponent oldDomainDefCompo = domainDefCompo;
		domainDefCompo = newDomainDefCompo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.VALIDATION__DOMAIN_DEF_COMPO, oldDomainDefCompo, domainDefCompo));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DdfPackage.VALIDATION__PARAMS:
				return ((InternalEList<?>) getParams()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DdfPackage.VALIDATION__INDEX:
				return new Integer(getIndex());
			case DdfPackage.VALIDATION__DISP_FLG:
				return isDispFlg() ? Boolean.TRUE : Boolean.FALSE;
			case DdfPackage.VALIDATION__VALIDATOR_CLASS:
				return getValidatorClass();
			case DdfPackage.VALIDATION__PARAMS:
				return getParams();
			case DdfPackage.VALIDATION__BUILD_IN_ITEM:
				return getBuildInItem();
			case DdfPackage.VALIDATION__DOMAIN_DEF_COMPO:
				if (resolve)
					return getDomainDefCompo();
				return basicGetDomainDefCompo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DdfPackage.VALIDATION__INDEX:
				setIndex((Integer) newValue);
				return;
			case DdfPackage.VALIDATION__DISP_FLG:
				setDispFlg((Boolean) newValue);
				return;
			case DdfPackage.VALIDATION__VALIDATOR_CLASS:
				setValidatorClass((String) newValue);
				return;
			case DdfPackage.VALIDATION__PARAMS:
				getParams().clear();
				getParams().addAll((Collection<? extends Param>) newValue);
				return;
			case DdfPackage.VALIDATION__BUILD_IN_ITEM:
				setBuildInItem((BuiltInValidationId) newValue);
				return;
			case DdfPackage.VALIDATION__DOMAIN_DEF_COMPO:
				setDomainDefCompo((DomainDefComponent) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DdfPackage.VALIDATION__INDEX:
				setIndex(INDEX_EDEFAULT);
				return;
			case DdfPackage.VALIDATION__DISP_FLG:
				setDispFlg(DISP_FLG_EDEFAULT);
				return;
			case DdfPackage.VALIDATION__VALIDATOR_CLASS:
				setValidatorClass(VALIDATOR_CLASS_EDEFAULT);
				return;
			case DdfPackage.VALIDATION__PARAMS:
				getParams().clear();
				return;
			case DdfPackage.VALIDATION__BUILD_IN_ITEM:
				setBuildInItem(BUILD_IN_ITEM_EDEFAULT);
				return;
			case DdfPackage.VALIDATION__DOMAIN_DEF_COMPO:
				setDomainDefCompo((DomainDefComponent) null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DdfPackage.VALIDATION__INDEX:
				return index != INDEX_EDEFAULT;
			case DdfPackage.VALIDATION__DISP_FLG:
				return dispFlg != DISP_FLG_EDEFAULT;
			case DdfPackage.VALIDATION__VALIDATOR_CLASS:
				return VALIDATOR_CLASS_EDEFAULT == null ? validatorClass != null : !VALIDATOR_CLASS_EDEFAULT.equals(validatorClass);
			case DdfPackage.VALIDATION__PARAMS:
				return params != null && !params.isEmpty();
			case DdfPackage.VALIDATION__BUILD_IN_ITEM:
				return buildInItem != BUILD_IN_ITEM_EDEFAULT;
			case DdfPackage.VALIDATION__DOMAIN_DEF_COMPO:
				return domainDefCompo != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (index: ");
		result.append(index);
		result.append(", dispFlg: ");
		result.append(dispFlg);
		result.append(", validatorClass: ");
		result.append(validatorClass);
		result.append(", buildInItem: ");
		result.append(buildInItem);
		result.append(')');
		return result.toString();
	}

} // ValidationImpl
