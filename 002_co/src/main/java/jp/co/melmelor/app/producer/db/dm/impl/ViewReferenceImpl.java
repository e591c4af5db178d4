package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>View Reference</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewReferenceImpl#getReferenceType <em>Reference Type</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewReferenceImpl#getSubQuerySql <em>Sub Query Sql</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewReferenceImpl#getRefAlias <em>Ref Alias</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewReferenceImpl#getEntityId <em>Entity Id</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewReferenceImpl#getParentView <em>Parent View</em>}</li>
 * </ul>
 */
public class ViewReferenceImpl extends EObjectImpl implements ViewReference {
	/**
   * The default value of the '{@link #getReferenceType() <em>Reference Type</em>}' attribute.
   * @see #getReferenceType()
   */
	protected static final ReferenceType REFERENCE_TYPE_EDEFAULT = ReferenceType.ENTITY;

	/**
   * The cached value of the '{@link #getReferenceType() <em>Reference Type</em>}' attribute.
   * @see #getReferenceType()
   */
	protected ReferenceType referenceType = REFERENCE_TYPE_EDEFAULT;

	/**
   * The default value of the '{@link #getSubQuerySql() <em>Sub Query Sql</em>}' attribute.
   * @see #getSubQuerySql()
   */
	protected static final String SUB_QUERY_SQL_EDEFAULT = null;

	/**
   * The cached value of the '{@link #getSubQuerySql() <em>Sub Query Sql</em>}' attribute.
   * @see #getSubQuerySql()
   */
	protected String subQuerySql = SUB_QUERY_SQL_EDEFAULT;

	/**
   * The default value of the '{@link #getRefAlias() <em>Ref Alias</em>}' attribute.
   * @see #getRefAlias()
   */
	protected static final String REF_ALIAS_EDEFAULT = null;

	/**
   * The cached value of the '{@link #getRefAlias() <em>Ref Alias</em>}' attribute.
   * @see #getRefAlias()
   */
	protected String refAlias = REF_ALIAS_EDEFAULT;

	/**
   * The default value of the '{@link #getEntityId() <em>Entity Id</em>}' attribute.
   * @see #getEntityId()
   */
	protected static final String ENTITY_ID_EDEFAULT = null;

	/**
   * The cached value of the '{@link #getEntityId() <em>Entity Id</em>}' attribute.
   * @see #getEntityId()
   */
	protected String entityId = ENTITY_ID_EDEFAULT;

	/**
   * The cached value of the '{@link #getParentView() <em>Parent View</em>}' reference.
   * @see #getParentView()
   */
	protected View parentView;

	protected ViewReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.VIEW_REFERENCE;
	}

	public ReferenceType getReferenceType() {
		return referenceType;
	}

	public void setReferenceType(ReferenceType newReferenceType) {
		ReferenceType oldReferenceType = referenceType;
		// A null argument is stored as ENTITY, so referenceType is never null and eIsSet can
		// compare by identity.
		referenceType = newReferenceType == null ? REFERENCE_TYPE_EDEFAULT : newReferenceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.VIEW_REFERENCE__REFERENCE_TYPE, oldReferenceType, referenceType));
	}

	public String getSubQuerySql() {
		return subQuerySql;
	}

	public void setSubQuerySql(String newSubQuerySql) {
		String oldSubQuerySql = subQuerySql;
		subQuerySql = newSubQuerySql;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.VIEW_REFERENCE__SUB_QUERY_SQL, oldSubQuerySql, subQuerySql));
	}

	public String getRefAlias() {
		return refAlias;
	}

	public void setRefAlias(String newRefAlias) {
		String oldRefAlias = refAlias;
		refAlias = newRefAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.VIEW_REFERENCE__REF_ALIAS, oldRefAlias, refAlias));
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String newEntityId) {
		String oldEntityId = entityId;
		entityId = newEntityId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.VIEW_REFERENCE__ENTITY_ID, oldEntityId, entityId));
	}

	public View getParentView() {
		// parentView is a plain reference, not the container, so a proxy is resolved here on read
		// in the same way as the view column's reference.
		if (parentView != null && parentView.eIsProxy()) {
			InternalEObject oldParentView = (InternalEObject)parentView;
			parentView = (View)eResolveProxy(oldParentView);
			// RESOLVE is sent only when the proxy turned into a different object, so listeners do
			// not see a spurious change.
			if (parentView != oldParentView) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, dmPackage.VIEW_REFERENCE__PARENT_VIEW, oldParentView, parentView));
			}
		}
		return parentView;
	}

	/**
	 * Gives the raw value, which may be an unresolved proxy; eGet uses it when resolve is false.
	 */
	public View basicGetParentView() {
		return parentView;
	}

	/**
	 * Only this side is changed; the View's reference list is not touched, so the two have to be
	 * kept in step by the caller.
	 */
	public void setParentView(View newParentView) {
		View oldParentView = parentView;
		parentView = newParentView;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.VIEW_REFERENCE__PARENT_VIEW, oldParentView, parentView));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case dmPackage.VIEW_REFERENCE__REFERENCE_TYPE:
				return getReferenceType();
			case dmPackage.VIEW_REFERENCE__SUB_QUERY_SQL:
				return getSubQuerySql();
			case dmPackage.VIEW_REFERENCE__REF_ALIAS:
				return getRefAlias();
			case dmPackage.VIEW_REFERENCE__ENTITY_ID:
				return getEntityId();
			case dmPackage.VIEW_REFERENCE__PARENT_VIEW:
				// The resolve flag decides whether a proxy is loaded; reflective copy or save code
				// may pass false to avoid loading other resources.
				if (resolve) return getParentView();
				return basicGetParentView();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case dmPackage.VIEW_REFERENCE__REFERENCE_TYPE:
				setReferenceType((ReferenceType)newValue);
				return;
			case dmPackage.VIEW_REFERENCE__SUB_QUERY_SQL:
				setSubQuerySql((String)newValue);
				return;
			case dmPackage.VIEW_REFERENCE__REF_ALIAS:
				setRefAlias((String)newValue);
				return;
			case dmPackage.VIEW_REFERENCE__ENTITY_ID:
				setEntityId((String)newValue);
				return;
			case dmPackage.VIEW_REFERENCE__PARENT_VIEW:
				setParentView((View)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case dmPackage.VIEW_REFERENCE__REFERENCE_TYPE:
				// Resets to ENTITY, the same value the setter stores for null.
				setReferenceType(REFERENCE_TYPE_EDEFAULT);
				return;
			case dmPackage.VIEW_REFERENCE__SUB_QUERY_SQL:
				setSubQuerySql(SUB_QUERY_SQL_EDEFAULT);
				return;
			case dmPackage.VIEW_REFERENCE__REF_ALIAS:
				setRefAlias(REF_ALIAS_EDEFAULT);
				return;
			case dmPackage.VIEW_REFERENCE__ENTITY_ID:
				setEntityId(ENTITY_ID_EDEFAULT);
				return;
			case dmPackage.VIEW_REFERENCE__PARENT_VIEW:
				setParentView((View)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case dmPackage.VIEW_REFERENCE__REFERENCE_TYPE:
				// Enum literals are singletons, so an identity check is enough; setting ENTITY
				// explicitly still counts as unset.
				return referenceType != REFERENCE_TYPE_EDEFAULT;
			case dmPackage.VIEW_REFERENCE__SUB_QUERY_SQL:
				return SUB_QUERY_SQL_EDEFAULT == null ? subQuerySql != null : !SUB_QUERY_SQL_EDEFAULT.equals(subQuerySql);
			case dmPackage.VIEW_REFERENCE__REF_ALIAS:
				return REF_ALIAS_EDEFAULT == null ? refAlias != null : !REF_ALIAS_EDEFAULT.equals(refAlias);
			case dmPackage.VIEW_REFERENCE__ENTITY_ID:
				return ENTITY_ID_EDEFAULT == null ? entityId != null : !ENTITY_ID_EDEFAULT.equals(entityId);
			case dmPackage.VIEW_REFERENCE__PARENT_VIEW:
				return parentView != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is printed, because its attributes have not been
		// loaded.
		if (eIsProxy()) return super.toString();

		// parentView is not printed, which keeps the text short and avoids resolving a proxy
		// inside toString.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (referenceType: "); //$NON-NLS-1$
		result.append(referenceType);
		result.append(", subQuerySql: "); //$NON-NLS-1$
		result.append(subQuerySql);
		result.append(", refAlias: "); //$NON-NLS-1$
		result.append(refAlias);
		result.append(", entityId: "); //$NON-NLS-1$
		result.append(entityId);
		result.append(')');
		return result.toString();
	}

} //ViewReferenceImpl
