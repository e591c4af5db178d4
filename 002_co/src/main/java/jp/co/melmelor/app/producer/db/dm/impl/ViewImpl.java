package jp.co.melmelor.app.producer.db.dm.impl;

import java.util.Collection;

import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>View</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewImpl#getWhere <em>Where</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewImpl#getViewColumnList <em>View Column List</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewImpl#getViewReferenceList <em>View Reference List</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewImpl#getPreSql <em>Pre Sql</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ViewImpl#getPostSql <em>Post Sql</em>}</li>
 * </ul>
 */
public class ViewImpl extends NamedItemImpl implements View {
	/**
   * The default value of the '{@link #getWhere() <em>Where</em>}' attribute.
   * @see #getWhere()
   */
	protected static final String WHERE_EDEFAULT = "WHERE";

	/**
   * The cached value of the '{@link #getWhere() <em>Where</em>}' attribute.
   * @see #getWhere()
   */
	protected String where = WHERE_EDEFAULT;

	/**
   * The cached value of the '{@link #getViewColumnList() <em>View Column List</em>}' containment reference list.
   * @see #getViewColumnList()
   */
	protected EList<ViewColumn> viewColumnList;

	/**
   * The cached value of the '{@link #getViewReferenceList() <em>View Reference List</em>}' containment reference list.
   * @see #getViewReferenceList()
   */
	protected EList<ViewReference> viewReferenceList;

	/**
   * The default value of the '{@link #getPreSql() <em>Pre Sql</em>}' attribute.
   * @see #getPreSql()
   */
	protected static final String PRE_SQL_EDEFAULT = null;

	/**
   * The cached value of the '{@link #getPreSql() <em>Pre Sql</em>}' attribute.
   * @see #getPreSql()
   */
	protected String preSql = PRE_SQL_EDEFAULT;

	/**
   * The default value of the '{@link #getPostSql() <em>Post Sql</em>}' attribute.
   * @see #getPostSql()
   */
	protected static final String POST_SQL_EDEFAULT = null;

	/**
   * The cached value of the '{@link #getPostSql() <em>Post Sql</em>}' attribute.
   * @see #getPostSql()
   */
	protected String postSql = POST_SQL_EDEFAULT;

	protected ViewImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.VIEW;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String newWhere) {
		String oldWhere = where;
		where = newWhere;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.VIEW__WHERE, oldWhere, where));
	}

	public EList<ViewColumn> getViewColumnList() {
		if (viewColumnList == null) {
			// The containment list is created lazily; adding a column makes this view its
			// container and takes it out of any earlier container.
			viewColumnList = new EObjectContainmentEList<ViewColumn>(ViewColumn.class, this, dmPackage.VIEW__VIEW_COLUMN_LIST);
		}
		return viewColumnList;
	}

	public EList<ViewReference> getViewReferenceList() {
		if (viewReferenceList == null) {
			// Same lazy creation as the column list.
			viewReferenceList = new EObjectContainmentEList<ViewReference>(ViewReference.class, this, dmPackage.VIEW__VIEW_REFERENCE_LIST);
		}
		return viewReferenceList;
	}

	public String getPreSql() {
		return preSql;
	}

	public void setPreSql(String newPreSql) {
		String oldPreSql = preSql;
		preSql = newPreSql;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.VIEW__PRE_SQL, oldPreSql, preSql));
	}

	public String getPostSql() {
		return postSql;
	}

	public void setPostSql(String newPostSql) {
		String oldPostSql = postSql;
		postSql = newPostSql;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.VIEW__POST_SQL, oldPostSql, postSql));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case dmPackage.VIEW__VIEW_COLUMN_LIST:
				// Called when a contained column is moved elsewhere or deleted; basicRemove takes
				// it out of the list without sending the inverse update back to the child.
				return ((InternalEList<?>)getViewColumnList()).basicRemove(otherEnd, msgs);
			case dmPackage.VIEW__VIEW_REFERENCE_LIST:
				return ((InternalEList<?>)getViewReferenceList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case dmPackage.VIEW__WHERE:
				return getWhere();
			case dmPackage.VIEW__VIEW_COLUMN_LIST:
				return getViewColumnList();
			case dmPackage.VIEW__VIEW_REFERENCE_LIST:
				return getViewReferenceList();
			case dmPackage.VIEW__PRE_SQL:
				return getPreSql();
			case dmPackage.VIEW__POST_SQL:
				return getPostSql();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case dmPackage.VIEW__WHERE:
				setWhere((String)newValue);
				return;
			case dmPackage.VIEW__VIEW_COLUMN_LIST:
				// Replacing a list is done as clear plus addAll, so the old children lose this
				// view as their container and a null newValue throws after the list has already
				// been cleared.
				getViewColumnList().clear();
				getViewColumnList().addAll((Collection<? extends ViewColumn>)newValue);
				return;
			case dmPackage.VIEW__VIEW_REFERENCE_LIST:
				getViewReferenceList().clear();
				getViewReferenceList().addAll((Collection<? extends ViewReference>)newValue);
				return;
			case dmPackage.VIEW__PRE_SQL:
				setPreSql((String)newValue);
				return;
			case dmPackage.VIEW__POST_SQL:
				setPostSql((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case dmPackage.VIEW__WHERE:
				// Unset restores the "WHERE" default rather than null, unlike preSql and postSql.
				setWhere(WHERE_EDEFAULT);
				return;
			case dmPackage.VIEW__VIEW_COLUMN_LIST:
				// Clearing detaches every contained column; eIsSet then reports false, since an
				// empty list counts as unset.
				getViewColumnList().clear();
				return;
			case dmPackage.VIEW__VIEW_REFERENCE_LIST:
				getViewReferenceList().clear();
				return;
			case dmPackage.VIEW__PRE_SQL:
				setPreSql(PRE_SQL_EDEFAULT);
				return;
			case dmPackage.VIEW__POST_SQL:
				setPostSql(POST_SQL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case dmPackage.VIEW__WHERE:
				// The default is the literal "WHERE", so a null value counts as set and only an
				// exact "WHERE" counts as unset.
				return WHERE_EDEFAULT == null ? where != null : !WHERE_EDEFAULT.equals(where);
			case dmPackage.VIEW__VIEW_COLUMN_LIST:
				// A list that was never created and an empty list both count as unset, so reading
				// the list for the first time does not make it set.
				return viewColumnList != null && !viewColumnList.isEmpty();
			case dmPackage.VIEW__VIEW_REFERENCE_LIST:
				return viewReferenceList != null && !viewReferenceList.isEmpty();
			case dmPackage.VIEW__PRE_SQL:
				return PRE_SQL_EDEFAULT == null ? preSql != null : !PRE_SQL_EDEFAULT.equals(preSql);
			case dmPackage.VIEW__POST_SQL:
				return POST_SQL_EDEFAULT == null ? postSql != null : !POST_SQL_EDEFAULT.equals(postSql);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded state, so only its proxy URI from the superclass is printed.
		if (eIsProxy()) return super.toString();

		// The contained lists are left out of the text; only the scalar attributes are shown.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (where: "); //$NON-NLS-1$
		result.append(where);
		result.append(", preSql: "); //$NON-NLS-1$
		result.append(preSql);
		result.append(", postSql: "); //$NON-NLS-1$
		result.append(postSql);
		result.append(')');
		return result.toString();
	}

} //ViewImpl
