package jp.co.eldeto.app.producer.core.model.process.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>WebserviceComponent</b></em>'.
 * @generated
 */
public class WebserviceComponentImpl extends AbstractComponentImpl implements WebserviceComponent {
	/**
	 * The cached value of the '{@link #getRefService() <em>RefService</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<RefComponent> refService;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * @generated
	 */
	protected WebserviceComponentImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.WEBSERVICE_COMPONENT;
	}

	/**
	 * @generated
	 */
	public EList<RefComponent> getRefService() {
		if (refService == null) {
			refService = new EObjectContainmentEList<RefComponent>(RefComponent.class, this, ProcessPackage.WEBSERVICE_COMPONENT__REF_SERVICE);
		}
		return refService;
	}

	/**
	 * @generated
	 */
	public String getType() {
		return type;
	}

	/**
	 * @generated
	 */
	public void setType(String newValue) {
		String oldType = type;
		type = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcessPackage.WEBSERVICE_COMPONENT__TYPE, oldType, type));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProcessPackage.WEBSERVICE_COMPONENT__REF_SERVICE:
				return ((InternalEList<?>)getRefService()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProcessPackage.WEBSERVICE_COMPONENT__REF_SERVICE:
				return getRefService();
			case ProcessPackage.WEBSERVICE_COMPONENT__TYPE:
				return getType();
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
			case ProcessPackage.WEBSERVICE_COMPONENT__REF_SERVICE:
				getRefService().clear();
				getRefService().addAll((Collection<? extends RefComponent>)newValue);
				return;
			case ProcessPackage.WEBSERVICE_COMPONENT__TYPE:
				setType((String)newValue);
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
			case ProcessPackage.WEBSERVICE_COMPONENT__REF_SERVICE:
				getRefService().clear();
				return;
			case ProcessPackage.WEBSERVICE_COMPONENT__TYPE:
				setType(TYPE_EDEFAULT);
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
			case ProcessPackage.WEBSERVICE_COMPONENT__REF_SERVICE:
				return refService != null && !refService.isEmpty();
			case ProcessPackage.WEBSERVICE_COMPONENT__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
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
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}
}
