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
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewReferenceImpl#getReferenceType <em>Reference Type</em>} (feature ID 0)</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewReferenceImpl#getSubQuerySql <em>Sub Query Sql</em>} (feature ID 1)</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewReferenceImpl#getRefAlias <em>Ref Alias</em>} (feature ID 2)</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewReferenceImpl#getEntityId <em>Entity Id</em>} (feature ID 3)</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewReferenceImpl#getParentView <em>Parent View</em>} (feature ID 4)</li>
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
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldReferenceType, referenceType));
	}

	public String getSubQuerySql() {
		return subQuerySql;
	}

	public void setSubQuerySql(String newSubQuerySql) {
		String oldSubQuerySql = subQuerySql;
		subQuerySql = newSubQuerySql;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSubQuerySql, subQuerySql));
	}

	public String getRefAlias() {
		return refAlias;
	}

	public void setRefAlias(String newRefAlias) {
		String oldRefAlias = refAlias;
		refAlias = newRefAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRefAlias, refAlias));
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String newEntityId) {
		String oldEntityId = entityId;
		entityId = newEntityId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEntityId, entityId));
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
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldParentView, parentView));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldParentView, parentView));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getReferenceType();
			case 1:
				return getSubQuerySql();
			case 2:
				return getRefAlias();
			case 3:
				return getEntityId();
			case 4:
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
			case 0:
				setReferenceType((ReferenceType)newValue);
				return;
			case 1:
				setSubQuerySql((String)newValue);
				return;
			case 2:
				setRefAlias((String)newValue);
				return;
			case 3:
				setEntityId((String)newValue);
				return;
			case 4:
				setParentView((View)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Resets to ENTITY, the same value the setter stores for null.
				setReferenceType(REFERENCE_TYPE_EDEFAULT);
				return;
			case 1:
				setSubQuerySql(SUB_QUERY_SQL_EDEFAULT);
				return;
			case 2:
				setRefAlias(REF_ALIAS_EDEFAULT);
				return;
			case 3:
				setEntityId(ENTITY_ID_EDEFAULT);
				return;
			case 4:
				setParentView((View)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Enum literals are singletons, so an identity check is enough; setting ENTITY
				// explicitly still counts as unset.
				return referenceType != REFERENCE_TYPE_EDEFAULT;
			case 1:
				return SUB_QUERY_SQL_EDEFAULT == null ? subQuerySql != null : !SUB_QUERY_SQL_EDEFAULT.equals(subQuerySql);
			case 2:
				return REF_ALIAS_EDEFAULT == null ? refAlias != null : !REF_ALIAS_EDEFAULT.equals(refAlias);
			case 3:
				return ENTITY_ID_EDEFAULT == null ? entityId != null : !ENTITY_ID_EDEFAULT.equals(entityId);
			case 4:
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
