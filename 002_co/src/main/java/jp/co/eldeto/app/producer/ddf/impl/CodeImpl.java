package jp.co.eldeto.app.producer.ddf.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.CodeItem;
import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CodeImpl extends BaseElementImpl implements Code {

	/**
	 * The cached value of the '{@link #getItems() <em>Items</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getItems()
	 * @generated
	 * @ordered
	 */
	protected EList<CodeItem> items;

	/**
	 * The cached value of the '{@link #getDomainDefCompo() <em>Domain Def Compo</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDomainDefCompo()
	 * @generated
	 * @ordered
	 */
	protected DomainDefComponent domainDefCompo;

	protected CodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DdfPackage.Literals.CODE;
	}

	public EList<CodeItem> getItems() {
		if (items == null) {
			items = new EObjectContainmentEList<CodeItem>(CodeItem.class, this, DdfPackage.CODE__ITEMS);
		}
		return items;
	}

	public DomainDefComponent getDomainDefCompo() {
		if (domainDefCompo != null && domainDefCompo.eIsProxy()) {
			InternalEObject oldDomainDefCompo = (InternalEObject)domainDefCompo;
			domainDefCompo = (DomainDefComponent)eResolveProxy(oldDomainDefCompo);
			if (domainDefCompo != oldDomainDefCompo) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DdfPackage.CODE__DOMAIN_DEF_COMPO, oldDomainDefCompo, domainDefCompo));
			}
		}
		return domainDefCompo;
	}

	public DomainDefComponent basicGetDomainDefCompo() {
		return domainDefCompo;
	}

	public void setDomainDefCompo(DomainDefComponent newDomainDefCompo) {
		DomainDefComponent oldDomainDefCompo = domainDefCompo;
		domainDefCompo = newDomainDefCompo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.CODE__DOMAIN_DEF_COMPO, oldDomainDefCompo, domainDefCompo));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DdfPackage.CODE__ITEMS:
				return ((InternalEList<?>)getItems()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DdfPackage.CODE__ITEMS:
				return getItems();
			case DdfPackage.CODE__DOMAIN_DEF_COMPO:
				if (resolve) return getDomainDefCompo();
				return basicGetDomainDefCompo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DdfPackage.CODE__ITEMS:
				getItems().clear();
				getItems().addAll((Collection<? extends CodeItem>)newValue);
				return;
			case DdfPackage.CODE__DOMAIN_DEF_COMPO:
				setDomainDefCompo((DomainDefComponent)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DdfPackage.CODE__ITEMS:
				getItems().clear();
				return;
			case DdfPackage.CODE__DOMAIN_DEF_COMPO:
				setDomainDefCompo((DomainDefComponent)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DdfPackage.CODE__ITEMS:
				return items != null && !items.isEmpty();
			case DdfPackage.CODE__DOMAIN_DEF_COMPO:
				return domainDefCompo != null;
		}
		return super.eIsSet(featureID);
	}

} //CodeImpl
