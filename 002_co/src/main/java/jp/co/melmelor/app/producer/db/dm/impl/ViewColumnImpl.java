/*
 * Models a named view column that points at one ViewReference, without owning it. The getter
 * resolves a proxy the first time it is read, and the setter notifies attached adapters of the old
 * and new values. The reflective eGet, eSet, eUnset and eIsSet methods map this feature's ID onto
 * those accessors and pass every other feature ID to NamedItemImpl.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>View Column</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewColumnImpl#getViewReference <em>View Reference</em>}</li>
 * </ul>
 */
public class ViewColumnImpl extends NamedItemImpl implements ViewColumn {
	/**
   * The cached value of the '{@link #getViewReference() <em>View Reference</em>}' reference.
   * @see #getViewReference()
   */
	protected ViewReference viewReference;

	protected ViewColumnImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.VIEW_COLUMN;
	}

	public ViewReference getViewReference() {
		// When the stored reference is a proxy, eResolveProxy swaps it in place, and a RESOLVE
		// notification is sent only if the resolved object differs from the proxy.
		if (viewReference != null && viewReference.eIsProxy()) {
			InternalEObject oldViewReference = (InternalEObject)viewReference;
			viewReference = (ViewReference)eResolveProxy(oldViewReference);
			if (viewReference != oldViewReference) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, dmPackage.VIEW_COLUMN__VIEW_REFERENCE, oldViewReference, viewReference));
			}
		}
		return viewReference;
	}

	/**
	 * Returns the field without resolving, so the result may still be a proxy; eGet calls this
	 * when resolve is false.
	 */
	public ViewReference basicGetViewReference() {
		return viewReference;
	}

	public void setViewReference(ViewReference newViewReference) {
		ViewReference oldViewReference = viewReference;
		viewReference = newViewReference;
		// The field changes either way; the notification is built only when adapters are
		// listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.VIEW_COLUMN__VIEW_REFERENCE, oldViewReference, viewReference));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case dmPackage.VIEW_COLUMN__VIEW_REFERENCE:
				if (resolve) return getViewReference();
				return basicGetViewReference();
		}
		// Feature IDs not handled here, such as those inherited from NamedItemImpl, fall through
		// to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case dmPackage.VIEW_COLUMN__VIEW_REFERENCE:
				setViewReference((ViewReference)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case dmPackage.VIEW_COLUMN__VIEW_REFERENCE:
				// Unset means null, which matches eIsSet reporting the feature as set only for a
				// non-null reference.
				setViewReference((ViewReference)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case dmPackage.VIEW_COLUMN__VIEW_REFERENCE:
				return viewReference != null;
		}
		return super.eIsSet(featureID);
	}

} //ViewColumnImpl
