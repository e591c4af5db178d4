/*
 * Holds one data model diagram as an EMF object: five containment lists of relationships,
 * entities, references, views and data types, plus scalar settings such as database name, type,
 * edit mode, ID and state. Each list getter builds its list on first call as an
 * EObjectContainmentEList bound to this object and a dmPackage feature ID, so children added
 * through it take this diagram as their container. Each setter stores the new value and then, only
 * when notification is required, sends a SET notification carrying the old and new value. The
 * reflective methods eGet, eSet, eUnset and eIsSet switch on those same feature IDs, route to the
 * typed getters and setters, and pass any other ID to EObjectImpl.
 */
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
 * EMF model object for a whole data model diagram; each of its five lists owns its children.
 */
public class DataModelDiagramImpl extends EObjectImpl implements DataModelDiagram {
	/**
	 * Stays null until getRelationshipList first runs; eIsSet reads this field directly, so
	 * checking whether it is set does not create the list.
	 */
	protected EList<BaseRelationship> relationshipList;
	protected EList<Entity> entityList;
	/**
	 * Default for dbName, restored by eUnset; because it is non-null, eIsSet compares with equals
	 * and a null dbName is reported as set.
	 */
	protected static final String DB_NAME_EDEFAULT = "";
	protected String dbName = DB_NAME_EDEFAULT;
	/**
	 * Default database type; setDbType and eUnset both fall back to it, so setDbType never stores
	 * null.
	 */
	protected static final DatabaseType DB_TYPE_EDEFAULT = DatabaseType.ORACLE;
	protected DatabaseType dbType = DB_TYPE_EDEFAULT;
	/**
	 * Author, version, description and ID default to null, so eIsSet treats any non-null value,
	 * including an empty string, as set.
	 */
	protected static final String AUTHOR_EDEFAULT = null;
	protected String author = AUTHOR_EDEFAULT;
	protected static final String VERSION_EDEFAULT = null;
	protected String version = VERSION_EDEFAULT;
	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String description = DESCRIPTION_EDEFAULT;
	protected EList<Reference> referenceList;
	protected EList<View> viewList;
	/**
	 * Default edit mode, used by setEditType for a null argument in the same way setDbType uses
	 * its default.
	 */
	protected static final DBEditType EDIT_TYPE_EDEFAULT = DBEditType.LOGICAL;
	protected DBEditType editType = EDIT_TYPE_EDEFAULT;
	protected EList<DataType> dataTypeList;
	protected static final String DB_ID_EDEFAULT = null;
	protected String dbID = DB_ID_EDEFAULT;
	/**
	 * Plain int with default zero; eIsSet reports it set whenever it is non-zero, and eUnset
	 * writes zero back.
	 */
	protected static final int DB_STATE_EDEFAULT = 0x0;
	protected int dbState = DB_STATE_EDEFAULT;

	protected DataModelDiagramImpl() {
	}

	/**
	 * Supplies the metaclass whose feature IDs all the reflective switches below depend on.
	 */
	protected EClass eStaticClass() {
		return dmPackage.Literals.DATA_MODEL_DIAGRAM;
	}

	public EList<BaseRelationship> getRelationshipList() {
		// The list is created once and the same instance is returned afterwards, so callers may
		// keep it and edit it directly.
		if (relationshipList == null)
			relationshipList = new EObjectContainmentEList<BaseRelationship>(BaseRelationship.class, this, dmPackage.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST);
		return relationshipList;
	}

	public EList<Entity> getEntityList() {
		if (entityList == null)
			entityList = new EObjectContainmentEList<Entity>(Entity.class, this, dmPackage.DATA_MODEL_DIAGRAM__ENTITY_LIST);
		return entityList;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String newDbName) {
		String oldDbName = dbName;
		dbName = newDbName;
		// No equality check is made, so setting the same name again still notifies; with no
		// listener attached, no notification object is built.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_MODEL_DIAGRAM__DB_NAME, oldDbName, dbName));
	}

	public DatabaseType getDbType() {
		return dbType;
	}

	public void setDbType(DatabaseType newDbType) {
		DatabaseType oldDbType = dbType;
		// A null argument becomes ORACLE; for example setDbType(null) after another type was
		// chosen stores ORACLE and notifies that old type as the old value.
		dbType = newDbType == null ? DB_TYPE_EDEFAULT : newDbType;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_MODEL_DIAGRAM__DB_TYPE, oldDbType, dbType));
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String newAuthor) {
		String oldAuthor = author;
		author = newAuthor;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_MODEL_DIAGRAM__AUTHOR, oldAuthor, author));
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_MODEL_DIAGRAM__VERSION, oldVersion, version));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_MODEL_DIAGRAM__DESCRIPTION, oldDescription, description));
	}

	public EList<Reference> getReferenceList() {
		if (referenceList == null)
			referenceList = new EObjectContainmentEList<Reference>(Reference.class, this, dmPackage.DATA_MODEL_DIAGRAM__REFERENCE_LIST);
		return referenceList;
	}

	public EList<View> getViewList() {
		if (viewList == null) {
			viewList = new EObjectContainmentEList<View>(View.class, this, dmPackage.DATA_MODEL_DIAGRAM__VIEW_LIST);
		}
		return viewList;
	}

	public DBEditType getEditType() {
		return editType;
	}

	public void setEditType(DBEditType newEditType) {
		DBEditType oldEditType = editType;
		// Null falls back to LOGICAL, so setEditType never stores null.
		editType = newEditType == null ? EDIT_TYPE_EDEFAULT : newEditType;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_MODEL_DIAGRAM__EDIT_TYPE, oldEditType, editType));
	}

	public EList<DataType> getDataTypeList() {
		if (dataTypeList == null) {
			dataTypeList = new EObjectContainmentEList<DataType>(DataType.class, this, dmPackage.DATA_MODEL_DIAGRAM__DATA_TYPE_LIST);
		}
		return dataTypeList;
	}

	public String getDbID() {
		return dbID;
	}

	public void setDbID(String newDbID) {
		String oldDbID = dbID;
		dbID = newDbID;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_MODEL_DIAGRAM__DB_ID, oldDbID, dbID));
	}

	public int getDbState() {
		return dbState;
	}

	public void setDbState(int newDbState) {
		int oldDbState = dbState;
		dbState = newDbState;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.DATA_MODEL_DIAGRAM__DB_STATE, oldDbState, dbState));
	}

	/**
	 * Called by EMF when a contained child leaves this diagram, for example when it is added to
	 * another container; basicRemove drops it from the matching list without calling back into the
	 * child, and IDs other than the five lists go to the superclass.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case dmPackage.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST:
			// The cast to InternalEList exposes basicRemove, which the public EList type does not
			// offer.
			return ((InternalEList<?>)getRelationshipList()).basicRemove(otherEnd, msgs);
		case dmPackage.DATA_MODEL_DIAGRAM__ENTITY_LIST:
			return ((InternalEList<?>)getEntityList()).basicRemove(otherEnd, msgs);
		case dmPackage.DATA_MODEL_DIAGRAM__REFERENCE_LIST:
			return ((InternalEList<?>)getReferenceList()).basicRemove(otherEnd, msgs);
		case dmPackage.DATA_MODEL_DIAGRAM__VIEW_LIST:
			return ((InternalEList<?>)getViewList()).basicRemove(otherEnd, msgs);
		case dmPackage.DATA_MODEL_DIAGRAM__DATA_TYPE_LIST:
			return ((InternalEList<?>)getDataTypeList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The resolve and coreType flags matter only for IDs passed on to the superclass; every
		// feature handled here returns its getter's value directly.
		switch (featureID) {
		case dmPackage.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST:
			return getRelationshipList();
		case dmPackage.DATA_MODEL_DIAGRAM__ENTITY_LIST:
			return getEntityList();
		case dmPackage.DATA_MODEL_DIAGRAM__DB_NAME:
			return getDbName();
		case dmPackage.DATA_MODEL_DIAGRAM__DB_TYPE:
			return getDbType();
		case dmPackage.DATA_MODEL_DIAGRAM__AUTHOR:
			return getAuthor();
		case dmPackage.DATA_MODEL_DIAGRAM__VERSION:
			return getVersion();
		case dmPackage.DATA_MODEL_DIAGRAM__DESCRIPTION:
			return getDescription();
		case dmPackage.DATA_MODEL_DIAGRAM__REFERENCE_LIST:
			return getReferenceList();
		case dmPackage.DATA_MODEL_DIAGRAM__VIEW_LIST:
			return getViewList();
		case dmPackage.DATA_MODEL_DIAGRAM__EDIT_TYPE:
			return getEditType();
		case dmPackage.DATA_MODEL_DIAGRAM__DATA_TYPE_LIST:
			return getDataTypeList();
		case dmPackage.DATA_MODEL_DIAGRAM__DB_ID:
			return getDbID();
		case dmPackage.DATA_MODEL_DIAGRAM__DB_STATE:
			// The int state is boxed because the reflective API returns Object.
			return new Integer(getDbState());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Lists are replaced in place rather than reassigned: clear takes every current child out of
	 * the list, then addAll adopts each element of newValue, which must be a collection of the
	 * list's element type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case dmPackage.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST:
			getRelationshipList().clear();
			getRelationshipList().addAll((Collection<? extends BaseRelationship>)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__ENTITY_LIST:
			getEntityList().clear();
			getEntityList().addAll((Collection<? extends Entity>)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DB_NAME:
			setDbName((String)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DB_TYPE:
			setDbType((DatabaseType)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__AUTHOR:
			setAuthor((String)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__VERSION:
			setVersion((String)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DESCRIPTION:
			setDescription((String)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__REFERENCE_LIST:
			getReferenceList().clear();
			getReferenceList().addAll((Collection<? extends Reference>)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__VIEW_LIST:
			getViewList().clear();
			getViewList().addAll((Collection<? extends View>)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__EDIT_TYPE:
			setEditType((DBEditType)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DATA_TYPE_LIST:
			getDataTypeList().clear();
			getDataTypeList().addAll((Collection<? extends DataType>)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DB_ID:
			setDbID((String)newValue);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DB_STATE:
			// The Integer is unboxed here, so newValue must be a non-null Integer.
			setDbState((Integer)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Lists are cleared, not set to null, and scalars pass their defaults through the setters,
		// so listeners still receive a SET notification for each unset scalar.
		switch (featureID) {
		case dmPackage.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST:
			getRelationshipList().clear();
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__ENTITY_LIST:
			getEntityList().clear();
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DB_NAME:
			setDbName(DB_NAME_EDEFAULT);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DB_TYPE:
			setDbType(DB_TYPE_EDEFAULT);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__AUTHOR:
			setAuthor(AUTHOR_EDEFAULT);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__VERSION:
			setVersion(VERSION_EDEFAULT);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DESCRIPTION:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__REFERENCE_LIST:
			getReferenceList().clear();
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__VIEW_LIST:
			getViewList().clear();
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__EDIT_TYPE:
			setEditType(EDIT_TYPE_EDEFAULT);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DATA_TYPE_LIST:
			getDataTypeList().clear();
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DB_ID:
			setDbID(DB_ID_EDEFAULT);
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DB_STATE:
			setDbState(DB_STATE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Lists count as set only when non-empty, so a list created by a getter but left empty
		// reports unset; enums compare by identity and the int by value against their defaults.
		switch (featureID) {
		case dmPackage.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST:
			return relationshipList != null && !relationshipList.isEmpty();
		case dmPackage.DATA_MODEL_DIAGRAM__ENTITY_LIST:
			return entityList != null && !entityList.isEmpty();
		case dmPackage.DATA_MODEL_DIAGRAM__DB_NAME:
			return DB_NAME_EDEFAULT == null ? dbName != null : !DB_NAME_EDEFAULT.equals(dbName);
		case dmPackage.DATA_MODEL_DIAGRAM__DB_TYPE:
			return dbType != DB_TYPE_EDEFAULT;
		case dmPackage.DATA_MODEL_DIAGRAM__AUTHOR:
			return AUTHOR_EDEFAULT == null ? author != null : !AUTHOR_EDEFAULT.equals(author);
		case dmPackage.DATA_MODEL_DIAGRAM__VERSION:
			return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
		case dmPackage.DATA_MODEL_DIAGRAM__DESCRIPTION:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		case dmPackage.DATA_MODEL_DIAGRAM__REFERENCE_LIST:
			return referenceList != null && !referenceList.isEmpty();
		case dmPackage.DATA_MODEL_DIAGRAM__VIEW_LIST:
			return viewList != null && !viewList.isEmpty();
		case dmPackage.DATA_MODEL_DIAGRAM__EDIT_TYPE:
			return editType != EDIT_TYPE_EDEFAULT;
		case dmPackage.DATA_MODEL_DIAGRAM__DATA_TYPE_LIST:
			return dataTypeList != null && !dataTypeList.isEmpty();
		case dmPackage.DATA_MODEL_DIAGRAM__DB_ID:
			return DB_ID_EDEFAULT == null ? dbID != null : !DB_ID_EDEFAULT.equals(dbID);
		case dmPackage.DATA_MODEL_DIAGRAM__DB_STATE:
			return dbState != DB_STATE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy returns only the superclass description, without any field values.
		if (eIsProxy()) return super.toString();

		// Only the eight scalar features are printed, in parentheses after the superclass text;
		// the five lists are left out and null fields print as null.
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
