package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>XMLHTTP Request Event</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.XMLHTTPRequestEventImpl#getController <em>Controller</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.XMLHTTPRequestEventImpl#getRefs <em>Refs</em>}</li>
 * </ul>
 *
 * @generated
 */
public class XMLHTTPRequestEventImpl extends ESerializableImpl implements XMLHTTPRequestEvent 
{
	/**
	 * The cached value of the '{@link #getController() <em>Controller</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getController()
	 * @generated
	 * @ordered
	 */
	protected RequestControllerElement controller;

	/**
	 * The cached value of the '{@link #getRefs() <em>Refs</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRefs()
	 * @generated
	 * @ordered
	 */
	protected RefElement refs;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected XMLHTTPRequestEventImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return StPackage.Literals.XMLHTTP_REQUEST_EVENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RequestControllerElement getController()
	{
		return controller;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetController(RequestControllerElement newController, NotificationChain msgs)
	{
		RequestControllerElement oldController = controller;
		controller = newController;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, StPackage.XMLHTTP_REQUEST_EVENT__CONTROLLER, oldController, newController);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setController(RequestControllerElement newController)
	{
		if (newController != controller)
		{
			NotificationChain msgs = null;
			if (controller != null)
				msgs = ((InternalEObject)controller).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - StPackage.XMLHTTP_REQUEST_EVENT__CONTROLLER, null, msgs);
			if (newController != null)
				msgs = ((InternalEObject)newController).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - StPackage.XMLHTTP_REQUEST_EVENT__CONTROLLER, null, msgs);
			msgs = basicSetController(newController, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StPackage.XMLHTTP_REQUEST_EVENT__CONTROLLER, newController, newController));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RefElement getRefs()
	{
		return refs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetRefs(RefElement newRefs, NotificationChain msgs)
	{
		RefElement oldRefs = refs;
		refs = newRefs;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, StPackage.XMLHTTP_REQUEST_EVENT__REFS, oldRefs, newRefs);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRefs(RefElement newRefs)
	{
		if (newRefs != refs)
		{
			NotificationChain msgs = null;
			if (refs != null)
				msgs = ((InternalEObject)refs).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - StPackage.XMLHTTP_REQUEST_EVENT__REFS, null, msgs);
			if (newRefs != null)
				msgs = ((InternalEObject)newRefs).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - StPackage.XMLHTTP_REQUEST_EVENT__REFS, null, msgs);
			msgs = basicSetRefs(newRefs, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StPackage.XMLHTTP_REQUEST_EVENT__REFS, newRefs, newRefs));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID) {
			case StPackage.XMLHTTP_REQUEST_EVENT__CONTROLLER:
				return basicSetController(null, msgs);
			case StPackage.XMLHTTP_REQUEST_EVENT__REFS:
				return basicSetRefs(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID) {
			case StPackage.XMLHTTP_REQUEST_EVENT__CONTROLLER:
				return getController();
			case StPackage.XMLHTTP_REQUEST_EVENT__REFS:
				return getRefs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID) {
			case StPackage.XMLHTTP_REQUEST_EVENT__CONTROLLER:
				setController((RequestControllerElement)newValue);
				return;
			case StPackage.XMLHTTP_REQUEST_EVENT__REFS:
				setRefs((RefElement)newValue);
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
	public void eUnset(int featureID)
	{
		switch (featureID) {
			case StPackage.XMLHTTP_REQUEST_EVENT__CONTROLLER:
				setController((RequestControllerElement)null);
				return;
			case StPackage.XMLHTTP_REQUEST_EVENT__REFS:
				setRefs((RefElement)null);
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
	public boolean eIsSet(int featureID)
	{
		switch (featureID) {
			case StPackage.XMLHTTP_REQUEST_EVENT__CONTROLLER:
				return controller != null;
			case StPackage.XMLHTTP_REQUEST_EVENT__REFS:
				return refs != null;
		}
		return super.eIsSet(featureID);
	}

} //XMLHTTPRequestEventImpl
