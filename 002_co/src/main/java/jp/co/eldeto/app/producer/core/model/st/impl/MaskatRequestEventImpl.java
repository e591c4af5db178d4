package jp.co.eldeto.app.producer.core.model.st.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Maskat Request Event</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.MaskatRequestEventImpl#getViewIFM <em>View IFM</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.MaskatRequestEventImpl#getSubmitIFM <em>Submit IFM</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.MaskatRequestEventImpl#getEventName <em>Event Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MaskatRequestEventImpl extends XMLHTTPRequestEventImpl implements MaskatRequestEvent {
	/**
	 * The cached value of the '{@link #getViewIFM() <em>View IFM</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getViewIFM()
	 * @generated
	 * @ordered
	 */
	protected EList<String> viewIFM;

	/**
	 * The default value of the '{@link #getSubmitIFM() <em>Submit IFM</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubmitIFM()
	 * @generated
	 * @ordered
	 */
	protected static final String SUBMIT_IFM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubmitIFM() <em>Submit IFM</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubmitIFM()
	 * @generated
	 * @ordered
	 */
	protected String submitIFM = SUBMIT_IFM_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventName() <em>Event Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventName()
	 * @generated
	 * @ordered
	 */
	protected static final String EVENT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEventName() <em>Event Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventName()
	 * @generated
	 * @ordered
	 */
	protected String eventName = EVENT_NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MaskatRequestEventImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.MASKAT_REQUEST_EVENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<String> getViewIFM() {
		if (viewIFM == null) {
			viewIFM = new EDataTypeEList<String>(String.class, this, StPackage.MASKAT_REQUEST_EVENT__VIEW_IFM);
		}
		return viewIFM;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSubmitIFM() {
		return submitIFM;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSubmitIFM(String newSubmitIFM) {
		String oldSubmitIFM = submitIFM;
		submitIFM = newSubmitIFM;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StPackage.MASKAT_REQUEST_EVENT__SUBMIT_IFM, oldSubmitIFM, submitIFM));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEventName(String newEventName) {
		String oldEventName = eventName;
		eventName = newEventName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StPackage.MASKAT_REQUEST_EVENT__EVENT_NAME, oldEventName, eventName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case StPackage.MASKAT_REQUEST_EVENT__VIEW_IFM:
				return getViewIFM();
			case StPackage.MASKAT_REQUEST_EVENT__SUBMIT_IFM:
				return getSubmitIFM();
			case StPackage.MASKAT_REQUEST_EVENT__EVENT_NAME:
				return getEventName();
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
			case StPackage.MASKAT_REQUEST_EVENT__VIEW_IFM:
				getViewIFM().clear();
				getViewIFM().addAll((Collection<? extends String>)newValue);
				return;
			case StPackage.MASKAT_REQUEST_EVENT__SUBMIT_IFM:
				setSubmitIFM((String)newValue);
				return;
			case StPackage.MASKAT_REQUEST_EVENT__EVENT_NAME:
				setEventName((String)newValue);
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
			case StPackage.MASKAT_REQUEST_EVENT__VIEW_IFM:
				getViewIFM().clear();
				return;
			case StPackage.MASKAT_REQUEST_EVENT__SUBMIT_IFM:
				setSubmitIFM(SUBMIT_IFM_EDEFAULT);
				return;
			case StPackage.MASKAT_REQUEST_EVENT__EVENT_NAME:
				setEventName(EVENT_NAME_EDEFAULT);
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
			case StPackage.MASKAT_REQUEST_EVENT__VIEW_IFM:
				return viewIFM != null && !viewIFM.isEmpty();
			case StPackage.MASKAT_REQUEST_EVENT__SUBMIT_IFM:
				return SUBMIT_IFM_EDEFAULT == null ? submitIFM != null : !SUBMIT_IFM_EDEFAULT.equals(submitIFM);
			case StPackage.MASKAT_REQUEST_EVENT__EVENT_NAME:
				return EVENT_NAME_EDEFAULT == null ? eventName != null : !EVENT_NAME_EDEFAULT.equals(eventName);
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
		result.append(" (viewIFM: ");
		result.append(viewIFM);
		result.append(", submitIFM: ");
		result.append(submitIFM);
		result.append(", eventName: ");
		result.append(eventName);
		result.append(')');
		return result.toString();
	}

} //MaskatRequestEventImpl
