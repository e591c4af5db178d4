package jp.co.melmelor.app.producer.db.dm.impl;

import java.util.Collection;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.DBEditType;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.DatabaseType;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * EMF model object for a whole data model diagram; each of its five lists owns its children, and
 * the fixed numbers in the reflective methods are the feature IDs that must match the package
 * metadata.
 */
public class DataModelDiagramImpl extends EObjectImpl implements DataModelDiagram {
	protected EList<BaseRelationship> relationshipList;
	protected EList<Entity> entityList;
	protected static final String DB_NAME_EDEFAULT = "";
	protected String dbName = DB_NAME_EDEFAULT;
	protected static final DatabaseType DB_TYPE_EDEFAULT = DatabaseType.ORACLE;
	protected DatabaseType dbType = DB_TYPE_EDEFAULT;
	protected static final String AUTHOR_EDEFAULT = null;
	protected String author = AUTHOR_EDEFAULT;
	protected static final String VERSION_EDEFAULT = null;
	protected String version = VERSION_EDEFAULT;
	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String description = DESCRIPTION_EDEFAULT;
	protected EList<Reference> referenceList;
	protected EList<View> viewList;
	protected static final DBEditType EDIT_TYPE_EDEFAULT = DBEditType.LOGICAL;
	protected DBEditType editType = EDIT_TYPE_EDEFAULT;
	protected EList<DataType> dataTypeList;
	protected static final String DB_ID_EDEFAULT = null;
	protected String dbID = DB_ID_EDEFAULT;
	/**
	 * Zero is the unset state: eIsSet reports this feature only when it differs from 0.
	 */
	protected static final int DB_STATE_EDEFAULT = 0x0;
	protected int dbState = DB_STATE_EDEFAULT;

	protected DataModelDiagramImpl() {
	}

	protected EClass eStaticClass() {
		return dmPackage.Literals.DATA_MODEL_DIAGRAM;
	}

	public EList<BaseRelationship> getRelationshipList() {
		// Created on first access so an empty diagram allocates no list; containment means adding
		// an element here detaches it from any previous container.
		if (relationshipList == null)
			relationshipList = new EObjectContainmentEList<BaseRelationship>(BaseRelationship.class, this, 0);
		return relationshipList;
	}

	public EList<Entity> getEntityList() {
		if (entityList == null)
			entityList = new EObjectContainmentEList<Entity>(Entity.class, this, 1);
		return entityList;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String newDbName) {
		String oldDbName = dbName;
		dbName = newDbName;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDbName, dbName));
	}

	public DatabaseType getDbType() {
		return dbType;
	}

	public void setDbType(DatabaseType newDbType) {
		DatabaseType oldDbType = dbType;
		// Null is never stored: it falls back to ORACLE, so eIsSet can compare by identity and
		// unsetting is the same as setting the default.
		dbType = newDbType == null ? DB_TYPE_EDEFAULT : newDbType;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDbType, dbType));
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String newAuthor) {
		String oldAuthor = author;
		author = newAuthor;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAuthor, author));
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 5, oldVersion, version));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDescription, description));
	}

	public EList<Reference> getReferenceList() {
		if (referenceList == null)
			referenceList = new EObjectContainmentEList<Reference>(Reference.class, this, 7);
		return referenceList;
	}

	public EList<View> getViewList() {
		if (viewList == null) {
			viewList = new EObjectContainmentEList<View>(View.class, this, 8);
		}
		return viewList;
	}

	public DBEditType getEditType() {
		return editType;
	}

	public void setEditType(DBEditType newEditType) {
		DBEditType oldEditType = editType;
		// Null falls back to LOGICAL, keeping editType non-null for the identity check in eIsSet.
		editType = newEditType == null ? EDIT_TYPE_EDEFAULT : newEditType;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 9, oldEditType, editType));
	}

	public EList<DataType> getDataTypeList() {
		if (dataTypeList == null) {
			dataTypeList = new EObjectContainmentEList<DataType>(DataType.class, this, 10);
		}
		return dataTypeList;
	}

	public String getDbID() {
		return dbID;
	}

	public void setDbID(String newDbID) {
		String oldDbID = dbID;
		dbID = newDbID;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDbID, dbID));
	}

	public int getDbState() {
		return dbState;
	}

	public void setDbState(int newDbState) {
		int oldDbState = dbState;
		dbState = newDbState;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDbState, dbState));
	}

	/**
	 * Called when a contained child is moved elsewhere; only the five containment lists need to
	 * drop it here, so other IDs go to the superclass.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return ((InternalEList<?>)getRelationshipList()).basicRemove(otherEnd, msgs);
		case 1:
			return ((InternalEList<?>)getEntityList()).basicRemove(otherEnd, msgs);
		case 7:
			return ((InternalEList<?>)getReferenceList()).basicRemove(otherEnd, msgs);
		case 8:
			return ((InternalEList<?>)getViewList()).basicRemove(otherEnd, msgs);
		case 10:
			return ((InternalEList<?>)getDataTypeList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read; each case number must equal the ID passed to the matching notification or
	 * list constructor, or generic editors will read the wrong feature.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getRelationshipList();
		case 1:
			return getEntityList();
		case 2:
			return getDbName();
		case 3:
			return getDbType();
		case 4:
			return getAuthor();
		case 5:
			return getVersion();
		case 6:
			return getDescription();
		case 7:
			return getReferenceList();
		case 8:
			return getViewList();
		case 9:
			return getEditType();
		case 10:
			return getDataTypeList();
		case 11:
			return getDbID();
		case 12:
			// The int is boxed because the reflective API returns Object.
			return new Integer(getDbState());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write; list features are replaced whole by clearing then adding every element of
	 * the given collection.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			getRelationshipList().clear();
			// Throws ClassCastException if newValue is not a Collection; a null newValue fails in
			// addAll after the list is already cleared.
			getRelationshipList().addAll((Collection<? extends BaseRelationship>)newValue);
			return;
		case 1:
			getEntityList().clear();
			getEntityList().addAll((Collection<? extends Entity>)newValue);
			return;
		case 2:
			setDbName((String)newValue);
			return;
		case 3:
			setDbType((DatabaseType)newValue);
			return;
		case 4:
			setAuthor((String)newValue);
			return;
		case 5:
			setVersion((String)newValue);
			return;
		case 6:
			setDescription((String)newValue);
			return;
		case 7:
			getReferenceList().clear();
			getReferenceList().addAll((Collection<? extends Reference>)newValue);
			return;
		case 8:
			getViewList().clear();
			getViewList().addAll((Collection<? extends View>)newValue);
			return;
		case 9:
			setEditType((DBEditType)newValue);
			return;
		case 10:
			getDataTypeList().clear();
			getDataTypeList().addAll((Collection<? extends DataType>)newValue);
			return;
		case 11:
			setDbID((String)newValue);
			return;
		case 12:
			// Unboxing throws NullPointerException for a null newValue, since an int cannot hold
			// null.
			setDbState((Integer)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets each feature to its declared default so that eIsSet then returns false for it.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			getRelationshipList().clear();
			return;
		case 1:
			getEntityList().clear();
			return;
		case 2:
			setDbName(DB_NAME_EDEFAULT);
			return;
		case 3:
			setDbType(DB_TYPE_EDEFAULT);
			return;
		case 4:
			setAuthor(AUTHOR_EDEFAULT);
			return;
		case 5:
			setVersion(VERSION_EDEFAULT);
			return;
		case 6:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 7:
			getReferenceList().clear();
			return;
		case 8:
			getViewList().clear();
			return;
		case 9:
			setEditType(EDIT_TYPE_EDEFAULT);
			return;
		case 10:
			getDataTypeList().clear();
			return;
		case 11:
			setDbID(DB_ID_EDEFAULT);
			return;
		case 12:
			setDbState(DB_STATE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Lists count as set only when non-empty, so an accessed but empty list is still unset and is
	 * not serialized.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return relationshipList != null && !relationshipList.isEmpty();
		case 1:
			return entityList != null && !entityList.isEmpty();
		case 2:
			// The dbName default is "", not null, so an explicit null counts as set here while ""
			// does not.
			return DB_NAME_EDEFAULT == null ? dbName != null : !DB_NAME_EDEFAULT.equals(dbName);
		case 3:
			return dbType != DB_TYPE_EDEFAULT;
		case 4:
			return AUTHOR_EDEFAULT == null ? author != null : !AUTHOR_EDEFAULT.equals(author);
		case 5:
			return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
		case 6:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		case 7:
			return referenceList != null && !referenceList.isEmpty();
		case 8:
			return viewList != null && !viewList.isEmpty();
		case 9:
			return editType != EDIT_TYPE_EDEFAULT;
		case 10:
			return dataTypeList != null && !dataTypeList.isEmpty();
		case 11:
			return DB_ID_EDEFAULT == null ? dbID != null : !DB_ID_EDEFAULT.equals(dbID);
		case 12:
			return dbState != DB_STATE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only their identity, because their attribute values have not been loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dbName: ");
		result.append(dbName);
		result.append(", dbType: ");
		result.append(dbType);
		result.append(", author: ");
		result.append(author);
		result.append(", version: ");
		result.append(version);
		result.append(", description: ");
		result.append(description);
		result.append(", editType: ");
		result.append(editType);
		result.append(", dbID: ");
		result.append(dbID);
		result.append(", dbState: ");
		result.append(dbState);
		result.append(')');
		return result.toString();
	}

} //DataModelDiagramImpl
