/*
 * Holds an abstract model relationship between two Entity references, child and parent, plus a
 * string-to-string map, and reports each change to attached listeners through EMF notifications.
 * Typed setters store the new value and fire a SET notification when notification is required,
 * while eGet, eSet, eUnset and eIsSet route dmPackage feature IDs to those accessors and pass any
 * other ID to EObjectImpl. The child and parent getters resolve proxies lazily and cache the
 * result, whereas the basicGet variants return the stored field unresolved.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import java.util.Hashtable;
import java.util.Map;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Base Relationship</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.BaseRelationshipImpl#getChild <em>Child</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.BaseRelationshipImpl#getParent <em>Parent</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.BaseRelationshipImpl#getColumnIdMap <em>Column Id Map</em>}</li>
 * </ul>
 * </p>
 */
public abstract class BaseRelationshipImpl extends EObjectImpl implements BaseRelationship {
	/**
	 * The cached value of the '{@link #getChild() <em>Child</em>}' reference.
	 * 
	 * @see #getChild()
	 */
	protected Entity	child;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * 
	 * @see #getParent()
	 */
	protected Entity	parent;

	/**
	 * The cached value of the '{@link #getColumnIdMap() <em>Column Id Map</em>}' map.
	 * 
	 * @see #getColumnIdMap()
	 */
	protected Map<String, String> columnIdMap	= new Hashtable<String, String>();

	protected BaseRelationshipImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The superclass uses this metaclass to interpret the feature IDs handled by the
		// reflective methods below.
		return dmPackage.Literals.BASE_RELATIONSHIP;
	}

	/**
	 * Resolves a proxy child on read and caches the resolved object, firing a RESOLVE notification
	 * only when resolution produced a different object.
	 */
	public Entity getChild() {
		if (child != null && child.eIsProxy()) {
			InternalEObject oldChild = (InternalEObject) child;
			// Overwriting the cached field means later reads skip resolution; if eResolveProxy
			// returns the same proxy, no RESOLVE event is sent and the next read tries again.
			child = (Entity) eResolveProxy(oldChild);
			if (child != oldChild) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, dmPackage.BASE_RELATIONSHIP__CHILD, oldChild, child));
				}
			}
		}
		return child;
	}

	/**
	 * Returns the stored reference even if it is still a proxy; eGet uses this when its resolve
	 * flag is false.
	 */
	public Entity basicGetChild() {
		return child;
	}

	public void setChild(Entity newChild) {
		Entity oldChild = child;
		// There is no equality check, so setting the same entity again still fires a SET
		// notification whose old and new values are equal.
		child = newChild;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.BASE_RELATIONSHIP__CHILD, oldChild, child));
		}
	}

	/**
	 * Same lazy proxy resolution as the child.
	 */
	public Entity getParent() {
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject) parent;
			parent = (Entity) eResolveProxy(oldParent);
			if (parent != oldParent) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, dmPackage.BASE_RELATIONSHIP__PARENT, oldParent, parent));
				}
			}
		}
		return parent;
	}

	public Entity basicGetParent() {
		return parent;
	}

	public void setParent(Entity newParent) {
		Entity oldParent = parent;
		parent = newParent;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.BASE_RELATIONSHIP__PARENT, oldParent, parent));
		}
	}

	/**
	 * The field itself is returned, so callers who put into or remove from it change this object
	 * without any notification.
	 */
	public Map<String, String> getColumnIdMap() {
		return columnIdMap;
	}

	public void setColumnIdMap(Map<String, String> newColumnIdMap) {
		Map<String, String> oldColumnIdMap = columnIdMap;
		// Null is accepted here; afterwards getColumnIdMap returns null and eIsSet reports the map
		// as unset.
		columnIdMap = newColumnIdMap;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.BASE_RELATIONSHIP__COLUMN_ID_MAP, oldColumnIdMap, columnIdMap));
		}
	}

	/**
	 * Any other feature ID falls through to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case dmPackage.BASE_RELATIONSHIP__CHILD:
			// With resolve true a proxy child is resolved and cached; with false the raw field
			// comes back.
			if (resolve) { return getChild(); }
			return basicGetChild();
		case dmPackage.BASE_RELATIONSHIP__PARENT:
			if (resolve) { return getParent(); }
			return basicGetParent();
		case dmPackage.BASE_RELATIONSHIP__COLUMN_ID_MAP:
			return getColumnIdMap();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case dmPackage.BASE_RELATIONSHIP__CHILD:
			setChild((Entity) newValue);
			return;
		case dmPackage.BASE_RELATIONSHIP__PARENT:
			setParent((Entity) newValue);
			return;
		case dmPackage.BASE_RELATIONSHIP__COLUMN_ID_MAP:
			// The cast checks only that the value is a Map; key and value types are not verified,
			// and a non-Map throws ClassCastException.
			setColumnIdMap((Map<String, String>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case dmPackage.BASE_RELATIONSHIP__CHILD:
			setChild((Entity) null);
			return;
		case dmPackage.BASE_RELATIONSHIP__PARENT:
			setParent((Entity) null);
			return;
		case dmPackage.BASE_RELATIONSHIP__COLUMN_ID_MAP:
			// Unsetting stores null rather than a new empty Hashtable, so a freshly built object
			// counts as set while an unset one does not.
			setColumnIdMap((Map<String, String>) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case dmPackage.BASE_RELATIONSHIP__CHILD:
			// Tests the raw field without resolving, so an unresolved proxy still counts as set.
			return child != null;
		case dmPackage.BASE_RELATIONSHIP__PARENT:
			return parent != null;
		case dmPackage.BASE_RELATIONSHIP__COLUMN_ID_MAP:
			return columnIdMap != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without the map contents.
		if (eIsProxy()) { return super.toString(); }

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (columnIdMap: ");
		result.append(columnIdMap);
		result.append(')');
		return result.toString();
	}

} // BaseRelationshipImpl
