/*
 * Model object holding two plain, non-contained links, one to a View and one to an Entity, each
 * stored in its own field. The get methods resolve a proxy in place and fire a RESOLVE
 * notification when resolution yields a different object, while the basicGet methods return the
 * raw field untouched. Setters replace the field and send SET. The reflective eGet, eSet, eUnset
 * and eIsSet map the feature IDs REFERENCE__VIEW and REFERENCE__REFERENCE_ENTITY onto these
 * accessors and pass any other ID to EObjectImpl.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Reference</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ReferenceImpl#getView <em>View</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ReferenceImpl#getReferenceEntity <em>Reference Entity</em>}</li>
 * </ul>
 */
public class ReferenceImpl extends EObjectImpl implements Reference {
	/**
	 * The cached value of the '{@link #getView() <em>View</em>}' reference.
	 * @see #getView()
	 */
	protected View view;

	/**
	 * The cached value of the '{@link #getReferenceEntity() <em>Reference Entity</em>}' reference.
	 * @see #getReferenceEntity()
	 */
	protected Entity referenceEntity;

	protected ReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.REFERENCE;
	}

	/**
	 * Resolves a view proxy lazily and caches the result. RESOLVE is sent only when the object
	 * actually changed.
	 */
	public View getView() {
		if (view != null && view.eIsProxy()) {
			InternalEObject oldView = (InternalEObject)view;
			// If the proxy cannot be loaded, eResolveProxy hands back the same proxy, so the field
			// stays a proxy, no notification fires and the next call tries again.
			view = (View)eResolveProxy(oldView);
			if (view != oldView) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, dmPackage.REFERENCE__VIEW, oldView, view));
			}
		}
		return view;
	}

	public View basicGetView() {
		return view;
	}

	/**
	 * SET is sent with the old and new values even when they are equal; passing null clears the
	 * link, after which eIsSet reports false.
	 */
	public void setView(View newView) {
		View oldView = view;
		view = newView;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.REFERENCE__VIEW, oldView, view));
	}

	/**
	 * Same lazy proxy resolution as for the view.
	 */
	public Entity getReferenceEntity() {
		if (referenceEntity != null && referenceEntity.eIsProxy()) {
			InternalEObject oldReferenceEntity = (InternalEObject)referenceEntity;
			referenceEntity = (Entity)eResolveProxy(oldReferenceEntity);
			if (referenceEntity != oldReferenceEntity) {
				// The old value in this RESOLVE is the proxy and the new value is the loaded
				// Entity.
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, dmPackage.REFERENCE__REFERENCE_ENTITY, oldReferenceEntity, referenceEntity));
			}
		}
		return referenceEntity;
	}

	public Entity basicGetReferenceEntity() {
		return referenceEntity;
	}

	public void setReferenceEntity(Entity newReferenceEntity) {
		Entity oldReferenceEntity = referenceEntity;
		referenceEntity = newReferenceEntity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.REFERENCE__REFERENCE_ENTITY, oldReferenceEntity, referenceEntity));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case dmPackage.REFERENCE__VIEW:
				// With resolve false the raw field is returned, so a proxy comes back unloaded and
				// no RESOLVE notification fires.
				if (resolve) return getView();
				return basicGetView();
			case dmPackage.REFERENCE__REFERENCE_ENTITY:
				if (resolve) return getReferenceEntity();
				return basicGetReferenceEntity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case dmPackage.REFERENCE__VIEW:
				// A value that is not a View fails with a ClassCastException here.
				setView((View)newValue);
				return;
			case dmPackage.REFERENCE__REFERENCE_ENTITY:
				setReferenceEntity((Entity)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case dmPackage.REFERENCE__VIEW:
				// Unsetting stores null, which matches eIsSet, since a link counts as set only
				// while its field is non-null.
				setView((View)null);
				return;
			case dmPackage.REFERENCE__REFERENCE_ENTITY:
				setReferenceEntity((Entity)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case dmPackage.REFERENCE__VIEW:
				return view != null;
			case dmPackage.REFERENCE__REFERENCE_ENTITY:
				return referenceEntity != null;
		}
		return super.eIsSet(featureID);
	}

} //ReferenceImpl
