package jp.co.eldeto.app.producer.core.model.st.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.Parameter;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Menu Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.MenuElementImpl#getMenuId <em>Menu Id</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.MenuElementImpl#getDescriptions <em>Description</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.MenuElementImpl#getMenuParameters <em>Parameter</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MenuElementImpl extends ScreenTransitionElementImpl implements MenuElement {
	/**
	 * The default value of the '{@link #getMenuId() <em>Menu Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMenuId()
	 * @generated
	 * @ordered
	 */
	protected static final String MENU_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMenuId() <em>Menu Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMenuId()
	 * @generated
	 * @ordered
	 */
	protected String menuId = MENU_ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDescriptions() <em>Description</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescriptions()
	 * @generated
	 * @ordered
	 */
	protected EList<Description> descriptions;

	/**
	 * The cached value of the '{@link #getMenuParameters() <em>Parameter</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMenuParameters()
	 * @generated
	 * @ordered
	 */
	protected EList<Parameter> menuParameters;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MenuElementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.MENU_ELEMENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMenuId() {
		return menuId;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMenuId(String newMenuId) {
		String oldMenuId = menuId;
		menuId = newMenuId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StPackage.MENU_ELEMENT__MENU_ID, oldMenuId, menuId));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Description> getDescriptions() {
		if (descriptions == null) {
			descriptions = new EObjectContainmentEList<Description>(Description.class, this, StPackage.MENU_ELEMENT__DESCRIPTIONS);
		}
		return descriptions;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Parameter> getMenuParameters() {
		if (menuParameters == null) {
			menuParameters = new EObjectContainmentEList<Parameter>(Parameter.class, this, StPackage.MENU_ELEMENT__MENU_PARAMETERS);
		}
		return menuParameters;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case StPackage.MENU_ELEMENT__DESCRIPTIONS:
				return ((InternalEList<?>)getDescriptions()).basicRemove(otherEnd, msgs);
			case StPackage.MENU_ELEMENT__MENU_PARAMETERS:
				return ((InternalEList<?>)getMenuParameters()).basicRemove(otherEnd, msgs);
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
			case StPackage.MENU_ELEMENT__MENU_ID:
				return getMenuId();
			case StPackage.MENU_ELEMENT__DESCRIPTIONS:
				return getDescriptions();
			case StPackage.MENU_ELEMENT__MENU_PARAMETERS:
				return getMenuParameters();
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
			case StPackage.MENU_ELEMENT__MENU_ID:
				setMenuId((String)newValue);
				return;
			case StPackage.MENU_ELEMENT__DESCRIPTIONS:
				getDescriptions().clear();
				getDescriptions().addAll((Collection<? extends Description>)newValue);
				return;
			case StPackage.MENU_ELEMENT__MENU_PARAMETERS:
				getMenuParameters().clear();
				getMenuParameters().addAll((Collection<? extends Parameter>)newValue);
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
			case StPackage.MENU_ELEMENT__MENU_ID:
				setMenuId(MENU_ID_EDEFAULT);
				return;
			case StPackage.MENU_ELEMENT__DESCRIPTIONS:
				getDescriptions().clear();
				return;
			case StPackage.MENU_ELEMENT__MENU_PARAMETERS:
				getMenuParameters().clear();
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
			case StPackage.MENU_ELEMENT__MENU_ID:
				return MENU_ID_EDEFAULT == null ? menuId != null : !MENU_ID_EDEFAULT.equals(menuId);
			case StPackage.MENU_ELEMENT__DESCRIPTIONS:
				return descriptions != null && !descriptions.isEmpty();
			case StPackage.MENU_ELEMENT__MENU_PARAMETERS:
				return menuParameters != null && !menuParameters.isEmpty();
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
		result.append(" (menuId: ");
		result.append(menuId);
		result.append(')');
		return result.toString();
	}

} //MenuElementImpl
