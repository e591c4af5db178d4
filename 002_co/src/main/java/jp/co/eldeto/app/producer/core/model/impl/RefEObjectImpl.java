package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.RefEObject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>RefEObject</b></em>'.
 * @generated
 */
public class RefEObjectImpl extends RefEObjectFileImpl implements RefEObject {
	/**
	 * The default value of the '{@link #getUriFragment() <em>UriFragment</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String URI_FRAGMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUriFragment() <em>UriFragment</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String uriFragment = URI_FRAGMENT_EDEFAULT;

	/**
	 * @generated
	 */
	protected RefEObjectImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.REF_EOBJECT;
	}

	/**
	 * @generated
	 */
	public String getUriFragment() {
		return uriFragment;
	}

	/**
	 * @generated
	 */
	public void setUriFragment(String newValue) {
		String oldUriFragment = uriFragment;
		uriFragment = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REF_EOBJECT__URI_FRAGMENT, oldUriFragment, uriFragment));
	}

	/**
	 * @generated NOT
	 */
	public EObject getEObject() {
		Component component = ComponentManager.getComponent(getProducerId(), getFileExtension(), getId());
		if (component == null || component.eResource() == null || getUriFragment() == null) {
			return null;
		}
		return component.eResource().getEObject(getUriFragment());
	}

	/**
	 * @generated NOT
	 */
	public boolean exist() {
		try {
			return getEObject() != null;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * @generated NOT
	 */
	public void setUriFragment(EObject element) {
		setUriFragment(element == null || element.eResource() == null ? null : element.eResource().getURIFragment(element));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.REF_EOBJECT__URI_FRAGMENT:
				return getUriFragment();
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
			case ModelPackage.REF_EOBJECT__URI_FRAGMENT:
				setUriFragment((String)newValue);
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
			case ModelPackage.REF_EOBJECT__URI_FRAGMENT:
				setUriFragment(URI_FRAGMENT_EDEFAULT);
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
			case ModelPackage.REF_EOBJECT__URI_FRAGMENT:
				return URI_FRAGMENT_EDEFAULT == null ? uriFragment != null : !URI_FRAGMENT_EDEFAULT.equals(uriFragment);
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
		result.append(" (uriFragment: ");
		result.append(uriFragment);
		result.append(')');
		return result.toString();
	}
}
