package jp.co.eldeto.app.producer.ddf.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.ddf.DdfPackage;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Domain Group</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainGroupImpl#getDomains <em>Domains</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.impl.DomainGroupImpl#getDomainDefCompo <em>Domain Def Compo</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DomainGroupImpl extends BaseElementImpl implements DomainGroup {
	/**
	 * The cached value of the '{@link #getDomains() <em>Domains</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDomains()
	 * @generated
	 * @ordered
	 */
	protected EList<Domain> domains;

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
	protected DomainGroupImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DdfPackage.Literals.DOMAIN_GROUP;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Domain> getDomains() {
		if (domains == null) {
			domains = new EObjectContainmentEList<>(Domain.class, this, DdfPackage.DOMAIN_GROUP__DOMAINS);
		}
		return domains;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public DomainDefComponent getDomainDefCompo() {
		if (domainDefCompo != null && domainDefCompo.eIsProxy()) {
			InternalEObject oldDomainDefCompo = (InternalEObject) domainDefCompo;
			domainDefCompo = (DomainDefComponent) eResolveProxy(oldDomainDefCompo);
			if (domainDefCompo != oldDomainDefCompo) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DdfPackage.DOMAIN_GROUP__DOMAIN_DEF_COMPO, oldDomainDefCompo, domainDefCompo));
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
	public void setDomainDefCompo(DomainDefComponent newDomainDefCompo) {
		DomainDefComponent oldDomainDefCompo = domainDefCompo;
		domainDefCompo = newDomainDefCompo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DdfPackage.DOMAIN_GROUP__DOMAIN_DEF_COMPO, oldDomainDefCompo, domainDefCompo));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DdfPackage.DOMAIN_GROUP__DOMAINS:
				return ((InternalEList<?>) getDomains()).basicRemove(otherEnd, msgs);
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
			case DdfPackage.DOMAIN_GROUP__DOMAINS:
				return getDomains();
			case DdfPackage.DOMAIN_GROUP__DOMAIN_DEF_COMPO:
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
			case DdfPackage.DOMAIN_GROUP__DOMAINS:
				getDomains().clear();
				getDomains().addAll((Collection<? extends Domain>) newValue);
				return;
			case DdfPackage.DOMAIN_GROUP__DOMAIN_DEF_COMPO:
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
			case DdfPackage.DOMAIN_GROUP__DOMAINS:
				getDomains().clear();
				return;
			case DdfPackage.DOMAIN_GROUP__DOMAIN_DEF_COMPO:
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
			case DdfPackage.DOMAIN_GROUP__DOMAINS:
				return domains != null && !domains.isEmpty();
			case DdfPackage.DOMAIN_GROUP__DOMAIN_DEF_COMPO:
				return domainDefCompo != null;
		}
		return super.eIsSet(featureID);
	}

} // DomainGroupImpl
