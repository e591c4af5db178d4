package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import jp.co.eldeto.app.producer.core.model.vc.TagLib;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>TagLib</b></em>'.
 * @generated
 */
public class TagLibImpl extends ESerializableImpl implements TagLib {
	/**
	 * The default value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PREFIX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String prefix = PREFIX_EDEFAULT;

	/**
	 * The default value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String uri = URI_EDEFAULT;

	/**
	 * @generated
	 */
	protected TagLibImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return VcPackage.Literals.TAG_LIB;
	}

	/**
	 * @generated
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * @generated
	 */
	public void setPrefix(String newValue) {
		String oldPrefix = prefix;
		prefix = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TAG_LIB__PREFIX, oldPrefix, prefix));
	}

	/**
	 * @generated
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * @generated
	 */
	public void setUri(String newValue) {
		String oldUri = uri;
		uri = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.TAG_LIB__URI, oldUri, uri));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case VcPackage.TAG_LIB__PREFIX:
				return getPrefix();
			case VcPackage.TAG_LIB__URI:
				return getUri();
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
			case VcPackage.TAG_LIB__PREFIX:
				setPrefix((String)newValue);
				return;
			case VcPackage.TAG_LIB__URI:
				setUri((String)newValue);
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
			case VcPackage.TAG_LIB__PREFIX:
				setPrefix(PREFIX_EDEFAULT);
				return;
			case VcPackage.TAG_LIB__URI:
				setUri(URI_EDEFAULT);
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
			case VcPackage.TAG_LIB__PREFIX:
				return PREFIX_EDEFAULT == null ? prefix != null : !PREFIX_EDEFAULT.equals(prefix);
			case VcPackage.TAG_LIB__URI:
				return URI_EDEFAULT == null ? uri != null : !URI_EDEFAULT.equals(uri);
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
		result.append(" (prefix: ");
		result.append(prefix);
		result.append(", uri: ");
		result.append(uri);
		result.append(')');
		return result.toString();
	}
}
