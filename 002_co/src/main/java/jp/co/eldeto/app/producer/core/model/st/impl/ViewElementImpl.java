package jp.co.eldeto.app.producer.core.model.st.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>View Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.ViewElementImpl#getRequestEvent <em>Request Event</em>}</li>
 * </ul>
 * </p>
 */
public class ViewElementImpl extends ScreenTransitionElementImpl implements ViewElement {
	/**
	 * The cached value of the '{@link #getRequestEvent() <em>Request Event</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRequestEvent()
	 * @ordered
	 */
	protected EList<XMLHTTPRequestEvent> requestEvent;

	/**
	 * Inherits the generated id and the edge lists from ScreenTransitionElementImpl.
	 */
	protected ViewElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.VIEW_ELEMENT;
	}

	public EList<XMLHTTPRequestEvent> getRequestEvent() {
		if (requestEvent == null) {
			// Containment list; events added here are owned by this view and are removed from any
			// previous container.
			requestEvent = new EObjectContainmentEList<XMLHTTPRequestEvent>(XMLHTTPRequestEvent.class, this, StPackage.VIEW_ELEMENT__REQUEST_EVENT);
		}
		return requestEvent;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case StPackage.VIEW_ELEMENT__REQUEST_EVENT:
				return ((InternalEList<?>)getRequestEvent()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case StPackage.VIEW_ELEMENT__REQUEST_EVENT:
				return getRequestEvent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case StPackage.VIEW_ELEMENT__REQUEST_EVENT:
				getRequestEvent().clear();
				getRequestEvent().addAll((Collection<? extends XMLHTTPRequestEvent>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case StPackage.VIEW_ELEMENT__REQUEST_EVENT:
				getRequestEvent().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case StPackage.VIEW_ELEMENT__REQUEST_EVENT:
				// As with the edge lists, a list never created or left empty counts as unset, so
				// saving skips it.
				return requestEvent != null && !requestEvent.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ViewElementImpl
