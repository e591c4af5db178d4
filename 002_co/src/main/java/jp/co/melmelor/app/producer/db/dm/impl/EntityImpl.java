package jp.co.melmelor.app.producer.db.dm.impl;

import java.util.Collection;

import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Index;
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
 * An implementation of the model object '<em><b>Entity</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.EntityImpl#isIsDependent <em>Is Dependent</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.EntityImpl#getColumnList <em>Column List</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.EntityImpl#isIsSubEntity <em>Is Sub Entity</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.EntityImpl#getConstraintList <em>Constraint List</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.EntityImpl#getIndexList <em>Index List</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.EntityImpl#getPreSql <em>Pre Sql</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.EntityImpl#getPostSql <em>Post Sql</em>}</li>
 *   <li>{@link jp.co.melmelor.app.producer.db.dm.impl.EntityImpl#getPkIndex <em>Pk Index</em>}</li>
 * </ul>
 */
public class EntityImpl extends NamedItemImpl implements Entity {
	/**
	 * The default value of the '{@link #isIsDependent() <em>Is Dependent</em>}' attribute.
	 * @see #isIsDependent()
	 */
	protected static final boolean IS_DEPENDENT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsDependent() <em>Is Dependent</em>}' attribute.
	 * @see #isIsDependent()
	 */
	protected boolean isDependent = IS_DEPENDENT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getColumnList() <em>Column List</em>}' containment reference list.
	 * @see #getColumnList()
	 */
	protected EList<Column> columnList;

	/**
	 * The default value of the '{@link #isIsSubEntity() <em>Is Sub Entity</em>}' attribute.
	 * @see #isIsSubEntity()
	 */
	protected static final boolean IS_SUB_ENTITY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsSubEntity() <em>Is Sub Entity</em>}' attribute.
	 * @see #isIsSubEntity()
	 */
	protected boolean isSubEntity = IS_SUB_ENTITY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConstraintList() <em>Constraint List</em>}' containment reference list.
	 * @see #getConstraintList()
	 */
	protected EList<Constraint> constraintList;

	/**
	 * The cached value of the '{@link #getIndexList() <em>Index List</em>}' containment reference list.
	 * @see #getIndexList()
	 */
	protected EList<Index> indexList;

	/**
	 * The default value of the '{@link #getPreSql() <em>Pre Sql</em>}' attribute.
	 * @see #getPreSql()
	 */
	protected static final String PRE_SQL_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getPreSql() <em>Pre Sql</em>}' attribute.
	 * @see #getPreSql()
	 */
	protected String preSql = PRE_SQL_EDEFAULT;

	/**
	 * The default value of the '{@link #getPostSql() <em>Post Sql</em>}' attribute.
	 * @see #getPostSql()
	 */
	protected static final String POST_SQL_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getPostSql() <em>Post Sql</em>}' attribute.
	 * @see #getPostSql()
	 */
	protected String postSql = POST_SQL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPkIndex() <em>Pk Index</em>}' reference.
	 * @see #getPkIndex()
	 */
	protected Index pkIndex;

	/**
	 * Instances are meant to be made through the package factory, so the constructor stays
	 * protected.
	 */
	protected EntityImpl() {
		super();
	}

	/**
	 * Ties this object to the ENTITY metaclass.
	 */
	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.ENTITY;
	}

	public boolean isIsDependent() {
		return isDependent;
	}

	public void setIsDependent(boolean newIsDependent) {
		boolean oldIsDependent = isDependent;
		isDependent = newIsDependent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.ENTITY__IS_DEPENDENT, oldIsDependent, isDependent));
	}

	/**
	 * The list is created lazily, so an entity that never touches its columns keeps a null field,
	 * and eIsSet treats null and empty alike. Being a containment list, adding a column moves it
	 * out of any previous container.
	 */
	public EList<Column> getColumnList() {
		if (columnList == null) {
			columnList = new EObjectContainmentEList<Column>(Column.class, this, dmPackage.ENTITY__COLUMN_LIST);
		}
		return columnList;
	}

	public boolean isIsSubEntity() {
		return isSubEntity;
	}

	public void setIsSubEntity(boolean newIsSubEntity) {
		boolean oldIsSubEntity = isSubEntity;
		isSubEntity = newIsSubEntity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.ENTITY__IS_SUB_ENTITY, oldIsSubEntity, isSubEntity));
	}

	/**
	 * Created lazily, and contained, so constraints have exactly one owning
	 * entity.
	 */
	public EList<Constraint> getConstraintList() {
		if (constraintList == null) {
			constraintList = new EObjectContainmentEList<Constraint>(Constraint.class, this, dmPackage.ENTITY__CONSTRAINT_LIST);
		}
		return constraintList;
	}

	/**
	 * Created lazily; contained indexes are owned by this entity, unlike
	 * pkIndex, which is only a plain reference.
	 */
	public EList<Index> getIndexList() {
		if (indexList == null) {
			indexList = new EObjectContainmentEList<Index>(Index.class, this, dmPackage.ENTITY__INDEX_LIST);
		}
		return indexList;
	}

	public String getPreSql() {
		return preSql;
	}

	/**
	 * Null is accepted and stored as is, but eIsSet then reports the feature as set, because the
	 * default is the empty string rather than null.
	 */
	public void setPreSql(String newPreSql) {
		String oldPreSql = preSql;
		preSql = newPreSql;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.ENTITY__PRE_SQL, oldPreSql, preSql));
	}

	public String getPostSql() {
		return postSql;
	}

	public void setPostSql(String newPostSql) {
		String oldPostSql = postSql;
		postSql = newPostSql;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.ENTITY__POST_SQL, oldPostSql, postSql));
	}

	/**
	 * Resolves a proxy on first access and caches the resolved object in place of the proxy.
	 * RESOLVE is sent only when resolution actually produced a different object, so a proxy that
	 * cannot be resolved stays put quietly.
	 */
	public Index getPkIndex() {
		if (pkIndex != null && pkIndex.eIsProxy()) {
			InternalEObject oldPkIndex = (InternalEObject)pkIndex;
			pkIndex = (Index)eResolveProxy(oldPkIndex);
			if (pkIndex != oldPkIndex) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, dmPackage.ENTITY__PK_INDEX, oldPkIndex, pkIndex));
			}
		}
		return pkIndex;
	}

	/**
	 * Returns the stored value without resolving, so a proxy may come back.
	 */
	public Index basicGetPkIndex() {
		return pkIndex;
	}

	public void setPkIndex(Index newPkIndex) {
		Index oldPkIndex = pkIndex;
		pkIndex = newPkIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.ENTITY__PK_INDEX, oldPkIndex, pkIndex));
	}

	/**
	 * Containment lists must drop a child when it is moved elsewhere or removed from the other
	 * side. basicRemove avoids firing a second inverse update.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case dmPackage.ENTITY__COLUMN_LIST:
				return ((InternalEList<?>)getColumnList()).basicRemove(otherEnd, msgs);
			case dmPackage.ENTITY__CONSTRAINT_LIST:
				return ((InternalEList<?>)getConstraintList()).basicRemove(otherEnd, msgs);
			case dmPackage.ENTITY__INDEX_LIST:
				return ((InternalEList<?>)getIndexList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case dmPackage.ENTITY__IS_DEPENDENT:
				return isIsDependent();
			case dmPackage.ENTITY__COLUMN_LIST:
				return getColumnList();
			case dmPackage.ENTITY__IS_SUB_ENTITY:
				return isIsSubEntity();
			case dmPackage.ENTITY__CONSTRAINT_LIST:
				return getConstraintList();
			case dmPackage.ENTITY__INDEX_LIST:
				return getIndexList();
			case dmPackage.ENTITY__PRE_SQL:
				return getPreSql();
			case dmPackage.ENTITY__POST_SQL:
				return getPostSql();
			case dmPackage.ENTITY__PK_INDEX:
				// When resolve is false, the stored proxy is returned untouched, which lets
				// callers inspect the reference without loading its resource.
				if (resolve) return getPkIndex();
				return basicGetPkIndex();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case dmPackage.ENTITY__IS_DEPENDENT:
				setIsDependent((Boolean)newValue);
				return;
			// Replacing the whole list clears it and then adds everything, so listeners see a
			// removal followed by additions rather than one change. A null newValue would fail in
			// addAll after the list has already been cleared.
			case dmPackage.ENTITY__COLUMN_LIST:
				getColumnList().clear();
				getColumnList().addAll((Collection<? extends Column>)newValue);
				return;
			case dmPackage.ENTITY__IS_SUB_ENTITY:
				setIsSubEntity((Boolean)newValue);
				return;
			case dmPackage.ENTITY__CONSTRAINT_LIST:
				getConstraintList().clear();
				getConstraintList().addAll((Collection<? extends Constraint>)newValue);
				return;
			case dmPackage.ENTITY__INDEX_LIST:
				getIndexList().clear();
				getIndexList().addAll((Collection<? extends Index>)newValue);
				return;
			case dmPackage.ENTITY__PRE_SQL:
				setPreSql((String)newValue);
				return;
			case dmPackage.ENTITY__POST_SQL:
				setPostSql((String)newValue);
				return;
			case dmPackage.ENTITY__PK_INDEX:
				setPkIndex((Index)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case dmPackage.ENTITY__IS_DEPENDENT:
				setIsDependent(IS_DEPENDENT_EDEFAULT);
				return;
			// Unsetting a list empties it instead of nulling the field, which still makes eIsSet
			// return false.
			case dmPackage.ENTITY__COLUMN_LIST:
				getColumnList().clear();
				return;
			case dmPackage.ENTITY__IS_SUB_ENTITY:
				setIsSubEntity(IS_SUB_ENTITY_EDEFAULT);
				return;
			case dmPackage.ENTITY__CONSTRAINT_LIST:
				getConstraintList().clear();
				return;
			case dmPackage.ENTITY__INDEX_LIST:
				getIndexList().clear();
				return;
			case dmPackage.ENTITY__PRE_SQL:
				setPreSql(PRE_SQL_EDEFAULT);
				return;
			case dmPackage.ENTITY__POST_SQL:
				setPostSql(POST_SQL_EDEFAULT);
				return;
			case dmPackage.ENTITY__PK_INDEX:
				setPkIndex((Index)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case dmPackage.ENTITY__IS_DEPENDENT:
				return isDependent != IS_DEPENDENT_EDEFAULT;
			case dmPackage.ENTITY__COLUMN_LIST:
				return columnList != null && !columnList.isEmpty();
			case dmPackage.ENTITY__IS_SUB_ENTITY:
				return isSubEntity != IS_SUB_ENTITY_EDEFAULT;
			case dmPackage.ENTITY__CONSTRAINT_LIST:
				return constraintList != null && !constraintList.isEmpty();
			case dmPackage.ENTITY__INDEX_LIST:
				return indexList != null && !indexList.isEmpty();
			case dmPackage.ENTITY__PRE_SQL:
				// Compares by equals against the empty-string default. For example, "" counts as
				// unset, while null or " " counts as set.
				return PRE_SQL_EDEFAULT == null ? preSql != null : !PRE_SQL_EDEFAULT.equals(preSql);
			case dmPackage.ENTITY__POST_SQL:
				return POST_SQL_EDEFAULT == null ? postSql != null : !POST_SQL_EDEFAULT.equals(postSql);
			case dmPackage.ENTITY__PK_INDEX:
				return pkIndex != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form, since their fields are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (isDependent: ");
		result.append(isDependent);
		result.append(", isSubEntity: ");
		result.append(isSubEntity);
		result.append(", preSql: ");
		result.append(preSql);
		result.append(", postSql: ");
		result.append(postSql);
		result.append(')');
		return result.toString();
	}

} //EntityImpl
