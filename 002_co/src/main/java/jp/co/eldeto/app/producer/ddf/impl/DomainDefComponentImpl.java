package jp.co.eldeto.app.producer.ddf.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.impl.ComponentImpl;
import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Domain Def Component</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainDefComponentImpl#getDomainGroups <em>Domain Groups</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainDefComponentImpl#getValidations <em>Validations</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainDefComponentImpl#getCodes <em>Codes</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainDefComponentImpl#getAutoAddedDomainGrps <em>Auto Added Domain Grps</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainDefComponentImpl#getMainProducerId <em>Main Producer Id</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainDefComponentImpl#isInitValueSetFlag <em>Init Value Set Flag</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainDefComponentImpl#isEditingFlg <em>Editing Flg</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainDefComponentImpl#getLastLoadedTimestamp <em>Last Loaded Timestamp</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DomainDefComponentImpl extends ComponentImpl implements DomainDefComponent {
	/**
	 * The cached value of the '{@link #getDomainGroups() <em>Domain Groups</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDomainGroups()
	 * @generated
	 * @ordered
	 */
	protected EList<DomainGroup> domainGroups;

	/**
	 * The cached value of the '{@link #getValidations() <em>Validations</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getValidations()
	 * @generated
	 * @ordered
	 */
	protected EList<Validation> validations;

	/**
	 * The cached value of the '{@link #getCodes() <em>Codes</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getCodes()
	 * @generated
	 * @ordered
	 */
	protected EList<Code> codes;

	/**
	 * The cached value of the '{@link #getAutoAddedDomainGrps() <em>Auto Added Domain Grps</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAutoAddedDomainGrps()
	 * @generated
	 * @ordered
	 */
	protected EList<DomainGroup> autoAddedDomainGrps;

	/**
	 * The default value of the '{@link #getMainProducerId() <em>Main Producer Id</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMainProducerId()
	 * @generated
	 * @ordered
	 */
	protected static final String MAIN_PRODUCER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMainProducerId() <em>Main Producer Id</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMainProducerId()
	 * @generated
	 * @ordered
	 */
	protected String mainProducerId = MAIN_PRODUCER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isInitValueSetFlag() <em>Init Value Set Flag</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isInitValueSetFlag()
	 * @generated
	 * @ordered
	 */
	protected static final boolean INIT_VALUE_SET_FLAG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInitValueSetFlag() <em>Init Value Set Flag</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isInitValueSetFlag()
	 * @generated
	 * @ordered
	 */
	protected boolean initValueSetFlag = INIT_VALUE_SET_FLAG_EDEFAULT;

	/**
	 * The default value of the '{@link #isEditingFlg() <em>Editing Flg</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #isEditingFlg()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EDITING_FLG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEditingFlg() <em>Editing Flg</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #isEditingFlg()
	 * @generated
	 * @ordered
	 */
	protected boolean editingFlg = EDITING_FLG_EDEFAULT;

	/**
	 * The default value of the '{@link #getLastLoadedTimestamp() <em>Last Loaded Timestamp</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getLastLoadedTimestamp()
	 * @generated
	 * @ordered
	 */
	protected static final long LAST_LOADED_TIMESTAMP_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getLastLoadedTimestamp() <em>Last Loaded Timestamp</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getLastLoadedTimestamp()
	 * @generated
	 * @ordered
	 */
	protected long lastLoadedTimestamp = LAST_LOADED_TIMESTAMP_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected DomainDefComponentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DdfPackage.Literals.DOMAIN_DEF_COMPONENT;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<DomainGroup> getDomainGroups() {
		if (domainGroups == null) {
			domainGroups = new EObjectContainmentEList<>(DomainGroup.class, this, DdfPackage.DOMAIN_DEF_COMPONENT__DOMAIN_GROUPS);
		}
		return domainGroups;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Validation> getValidations() {
		if (validations == null) {
			validations = new EObjectContainmentEList<>(Validation.class, this, DdfPackage.DOMAIN_DEF_COMPONENT__VALIDATIONS);
		}
		return validations;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Code> getCodes() {
		if (codes == null) {
			codes = new EObjectContainmentEList<>(Code.class, this, DdfPackage.DOMAIN_DEF_COMPONENT__CODES);
		}
		return codes;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<DomainGroup> getAutoAddedDomainGrps() {
		if (autoAddedDomainGrps == null) {
			autoAddedDomainGrps = new EObjectContainmentEList<>(DomainGroup.class, this, DdfPackage.DOMAIN_DEF_COMPONENT__AUTO_ADDED_DOMAIN_GRPS);
		}
		return autoAddedDomainGrps;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getMainProducerId() {
		return mainProducerId;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setMainProducerId(String newMainProducerId) {
		String oldMainProducerId = mainProducerId;
		mainProducerId = newMainProducerId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN_DEF_COMPONENT__MAIN_PRODUCER_ID, oldMainProducerId, mainProducerId));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isInitValueSetFlag() {
		return initValueSetFlag;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setInitValueSetFlag(boolean newInitValueSetFlag) {
		boolean oldInitValueSetFlag = initValueSetFlag;
		initValueSetFlag = newInitValueSetFlag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN_DEF_COMPONENT__INIT_VALUE_SET_FLAG, oldInitValueSetFlag, initValueSetFlag));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isEditingFlg() {
		return editingFlg;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setEditingFlg(boolean newEditingFlg) {
		boolean oldEditingFlg = editingFlg;
		editingFlg = newEditingFlg;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN_DEF_COMPONENT__EDITING_FLG, oldEditingFlg, editingFlg));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public long getLastLoadedTimestamp() {
		return lastLoadedTimestamp;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setLastLoadedTimestamp(long newLastLoadedTimestamp) {
		long oldLastLoadedTimestamp = lastLoadedTimestamp;
		lastLoadedTimestamp = newLastLoadedTimestamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN_DEF_COMPONENT__LAST_LOADED_TIMESTAMP, oldLastLoadedTimestamp, lastLoadedTimestamp));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DdfPackage.DOMAIN_DEF_COMPONENT__DOMAIN_GROUPS:
				return ((InternalEList<?>) getDomainGroups()).basicRemove(otherEnd, msgs);
			case DdfPackage.DOMAIN_DEF_COMPONENT__VALIDATIONS:
				return ((InternalEList<?>) getValidations()).basicRemove(otherEnd, msgs);
			case DdfPackage.DOMAIN_DEF_COMPONENT__CODES:
				return ((InternalEList<?>) getCodes()).basicRemove(otherEnd, msgs);
			case DdfPackage.DOMAIN_DEF_COMPONENT__AUTO_ADDED_DOMAIN_GRPS:
				return ((InternalEList<?>) getAutoAddedDomainGrps()).basicRemove(otherEnd, msgs);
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
			case DdfPackage.DOMAIN_DEF_COMPONENT__DOMAIN_GROUPS:
				return getDomainGroups();
			case DdfPackage.DOMAIN_DEF_COMPONENT__VALIDATIONS:
				return getValidations();
			case DdfPackage.DOMAIN_DEF_COMPONENT__CODES:
				return getCodes();
			case DdfPackage.DOMAIN_DEF_COMPONENT__AUTO_ADDED_DOMAIN_GRPS:
				return getAutoAddedDomainGrps();
			case DdfPackage.DOMAIN_DEF_COMPONENT__MAIN_PRODUCER_ID:
				return getMainProducerId();
			case DdfPackage.DOMAIN_DEF_COMPONENT__INIT_VALUE_SET_FLAG:
				return isInitValueSetFlag() ? Boolean.TRUE : Boolean.FALSE;
			case DdfPackage.DOMAIN_DEF_COMPONENT__EDITING_FLG:
				return isEditingFlg() ? Boolean.TRUE : Boolean.FALSE;
			case DdfPackage.DOMAIN_DEF_COMPONENT__LAST_LOADED_TIMESTAMP:
				return new Long(getLastLoadedTimestamp());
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
			case DdfPackage.DOMAIN_DEF_COMPONENT__DOMAIN_GROUPS:
				getDomainGroups().clear();
				getDomainGroups().addAll((Collection<? extends DomainGroup>) newValue);
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__VALIDATIONS:
				getValidations().clear();
				getValidations().addAll((Collection<? extends Validation>) newValue);
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__CODES:
				getCodes().clear();
				getCodes().addAll((Collection<? extends Code>) newValue);
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__AUTO_ADDED_DOMAIN_GRPS:
				getAutoAddedDomainGrps().clear();
				getAutoAddedDomainGrps().addAll((Collection<? extends DomainGroup>) newValue);
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__MAIN_PRODUCER_ID:
				setMainProducerId((String) newValue);
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__INIT_VALUE_SET_FLAG:
				setInitValueSetFlag((Boolean) newValue);
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__EDITING_FLG:
				setEditingFlg((Boolean) newValue);
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__LAST_LOADED_TIMESTAMP:
				setLastLoadedTimestamp((Long) newValue);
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
			case DdfPackage.DOMAIN_DEF_COMPONENT__DOMAIN_GROUPS:
				getDomainGroups().clear();
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__VALIDATIONS:
				getValidations().clear();
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__CODES:
				getCodes().clear();
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__AUTO_ADDED_DOMAIN_GRPS:
				getAutoAddedDomainGrps().clear();
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__MAIN_PRODUCER_ID:
				setMainProducerId(MAIN_PRODUCER_ID_EDEFAULT);
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__INIT_VALUE_SET_FLAG:
				setInitValueSetFlag(INIT_VALUE_SET_FLAG_EDEFAULT);
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__EDITING_FLG:
				setEditingFlg(EDITING_FLG_EDEFAULT);
				return;
			case DdfPackage.DOMAIN_DEF_COMPONENT__LAST_LOADED_TIMESTAMP:
				setLastLoadedTimestamp(LAST_LOADED_TIMESTAMP_EDEFAULT);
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
			case DdfPackage.DOMAIN_DEF_COMPONENT__DOMAIN_GROUPS:
				return domainGroups != null && !domainGroups.isEmpty();
			case DdfPackage.DOMAIN_DEF_COMPONENT__VALIDATIONS:
				return validations != null && !validations.isEmpty();
			case DdfPackage.DOMAIN_DEF_COMPONENT__CODES:
				return codes != null && !codes.isEmpty();
			case DdfPackage.DOMAIN_DEF_COMPONENT__AUTO_ADDED_DOMAIN_GRPS:
				return autoAddedDomainGrps != null && !autoAddedDomainGrps.isEmpty();
			case DdfPackage.DOMAIN_DEF_COMPONENT__MAIN_PRODUCER_ID:
				return MAIN_PRODUCER_ID_EDEFAULT == null ? mainProducerId != null : !MAIN_PRODUCER_ID_EDEFAULT.equals(mainProducerId);
			case DdfPackage.DOMAIN_DEF_COMPONENT__INIT_VALUE_SET_FLAG:
				return initValueSetFlag != INIT_VALUE_SET_FLAG_EDEFAULT;
			case DdfPackage.DOMAIN_DEF_COMPONENT__EDITING_FLG:
				return editingFlg != EDITING_FLG_EDEFAULT;
			case DdfPackage.DOMAIN_DEF_COMPONENT__LAST_LOADED_TIMESTAMP:
				return lastLoadedTimestamp != LAST_LOADED_TIMESTAMP_EDEFAULT;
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
		result.append(" (mainProducerId: ");
		result.append(mainProducerId);
		result.append(", initValueSetFlag: ");
		result.append(initValueSetFlag);
		result.append(", editingFlg: ");
		result.append(editingFlg);
		result.append(", lastLoadedTimestamp: ");
		result.append(lastLoadedTimestamp);
		result.append(')');
		return result.toString();
	}

} // DomainDefComponentImpl
