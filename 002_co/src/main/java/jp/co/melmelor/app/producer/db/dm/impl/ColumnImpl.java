package jp.co.melmelor.app.producer.db.dm.impl;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Column</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#isIsFkColumn <em>Is Fk Column</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#getParentEntity <em>Parent Entity</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#isIsPkColumn <em>Is Pk Column</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#getFkEntityIdList <em>Fk Entity Id List</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#getLength <em>Length</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#getDefaultVal <em>Default Val</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#isNotNull <em>Not Null</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#isAutoIncrement <em>Auto Increment</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#isIsFromOut <em>Is From Out</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#getTypeId <em>Type Id</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ColumnImpl#getDomainItemId <em>Domain Item Id</em>}</li>
 * </ul>
 * </p>
 */
public class ColumnImpl extends NamedItemImpl implements Column {
	/**
	 * The default value of the '{@link #isIsFkColumn() <em>Is Fk Column</em>}' attribute.
	 * 
	 * @see #isIsFkColumn()
	 */
	protected static final boolean	IS_FK_COLUMN_EDEFAULT	= false;

	/**
	 * The cached value of the '{@link #isIsFkColumn() <em>Is Fk Column</em>}' attribute.
	 * 
	 * @see #isIsFkColumn()
	 */
	protected boolean				isFkColumn				= IS_FK_COLUMN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParentEntity() <em>Parent Entity</em>}' reference.
	 * 
	 * @see #getParentEntity()
	 */
	protected Entity				parentEntity;

	/**
	 * The default value of the '{@link #isIsPkColumn() <em>Is Pk Column</em>}' attribute.
	 * 
	 * @see #isIsPkColumn()
	 */
	protected static final boolean	IS_PK_COLUMN_EDEFAULT	= false;

	/**
	 * The cached value of the '{@link #isIsPkColumn() <em>Is Pk Column</em>}' attribute.
	 * 
	 * @see #isIsPkColumn()
	 */
	protected boolean				isPkColumn				= IS_PK_COLUMN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFkEntityIdList() <em>Fk Entity Id List</em>}' attribute list.
	 * 
	 * @see #getFkEntityIdList()
	 */
	protected List<String>			fkEntityIdList;

	/**
	 * The default value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * 
	 * @see #getLength()
	 */
	protected static final String	LENGTH_EDEFAULT			= null;

	/**
	 * The cached value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * 
	 * @see #getLength()
	 */
	protected String				length					= LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultVal() <em>Default Val</em>}' attribute.
	 * 
	 * @see #getDefaultVal()
	 */
	protected static final String	DEFAULT_VAL_EDEFAULT	= null;

	/**
	 * The cached value of the '{@link #getDefaultVal() <em>Default Val</em>}' attribute.
	 * 
	 * @see #getDefaultVal()
	 */
	protected String				defaultVal				= DEFAULT_VAL_EDEFAULT;

	/**
	 * The default value of the '{@link #isNotNull() <em>Not Null</em>}' attribute.
	 * 
	 * @see #isNotNull()
	 */
	protected static final boolean	NOT_NULL_EDEFAULT		= false;

	/**
	 * The cached value of the '{@link #isNotNull() <em>Not Null</em>}' attribute.
	 * 
	 * @see #isNotNull()
	 */
	protected boolean				notNull					= NOT_NULL_EDEFAULT;

	/**
	 * The default value of the '{@link #isAutoIncrement() <em>Auto Increment</em>}' attribute.
	 * 
	 * @see #isAutoIncrement()
	 */
	protected static final boolean	AUTO_INCREMENT_EDEFAULT	= false;

	/**
	 * The cached value of the '{@link #isAutoIncrement() <em>Auto Increment</em>}' attribute.
	 * 
	 * @see #isAutoIncrement()
	 */
	protected boolean				autoIncrement			= AUTO_INCREMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsFromOut() <em>Is From Out</em>}' attribute.
	 * 
	 * @see #isIsFromOut()
	 */
	protected static final boolean	IS_FROM_OUT_EDEFAULT	= false;

	/**
	 * The cached value of the '{@link #isIsFromOut() <em>Is From Out</em>}' attribute.
	 * 
	 * @see #isIsFromOut()
	 */
	protected boolean				isFromOut				= IS_FROM_OUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeId() <em>Type Id</em>}' attribute.
	 * 
	 * @see #getTypeId()
	 */
	protected static final String	TYPE_ID_EDEFAULT		= null;

	/**
	 * The cached value of the '{@link #getTypeId() <em>Type Id</em>}' attribute.
	 * 
	 * @see #getTypeId()
	 */
	protected String				typeId					= TYPE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getDomainItemId() <em>Domain Item Id</em>}' attribute.
	 * 
	 * @see #getDomainItemId()
	 */
	protected static final String	DOMAIN_ITEM_ID_EDEFAULT	= "";

	/**
	 * The cached value of the '{@link #getDomainItemId() <em>Domain Item Id</em>}' attribute.
	 * 
	 * @see #getDomainItemId()
	 */
	protected String				domainItemId			= DOMAIN_ITEM_ID_EDEFAULT;

	/**
	 * The foreign key entity ID list starts empty and non-null, so eIsSet for it is true on
	 * a new column.
	 */
	protected ColumnImpl() {
		super();
		fkEntityIdList = new ArrayList<String>();
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.COLUMN;
	}

	public boolean isIsFkColumn() {
		return isFkColumn;
	}

	public void setIsFkColumn(boolean newIsFkColumn) {
		boolean oldIsFkColumn = isFkColumn;
		isFkColumn = newIsFkColumn;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__IS_FK_COLUMN, oldIsFkColumn, isFkColumn));
		}
	}

	/**
	 * Resolves a proxy parent entity lazily and replaces the cached reference, notifying RESOLVE
	 * only if the object changed.
	 */
	public Entity getParentEntity() {
		if (parentEntity != null && parentEntity.eIsProxy()) {
			InternalEObject oldParentEntity = (InternalEObject) parentEntity;
			parentEntity = (Entity) eResolveProxy(oldParentEntity);
			if (parentEntity != oldParentEntity) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, dmPackage.COLUMN__PARENT_ENTITY, oldParentEntity, parentEntity));
				}
			}
		}
		return parentEntity;
	}

	/**
	 * Returns the raw reference, which may still be an unresolved proxy.
	 */
	public Entity basicGetParentEntity() {
		return parentEntity;
	}

	public void setParentEntity(Entity newParentEntity) {
		Entity oldParentEntity = parentEntity;
		parentEntity = newParentEntity;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__PARENT_ENTITY, oldParentEntity, parentEntity));
		}
	}

	public boolean isIsPkColumn() {
		return isPkColumn;
	}

	public void setIsPkColumn(boolean newIsPkColumn) {
		boolean oldIsPkColumn = isPkColumn;
		isPkColumn = newIsPkColumn;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__IS_PK_COLUMN, oldIsPkColumn, isPkColumn));
		}
	}

	/**
	 * Returns the live list; additions and removals are not notified and alter this column
	 * directly.
	 */
	public List<String> getFkEntityIdList() {
		return fkEntityIdList;
	}

	/**
	 * Replaces the whole list, null included; a null list makes later callers of the getter
	 * receive null.
	 */
	public void setFkEntityIdList(List<String> newFkEntityIdList) {
		List<String> oldFkEntityIdList = fkEntityIdList;
		fkEntityIdList = newFkEntityIdList;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__FK_ENTITY_ID_LIST, oldFkEntityIdList, fkEntityIdList));
		}
	}

	public String getLength() {
		return length;
	}

	public void setLength(String newLength) {
		String oldLength = length;
		length = newLength;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__LENGTH, oldLength, length));
		}
	}

	public String getDefaultVal() {
		return defaultVal;
	}

	public void setDefaultVal(String newDefaultVal) {
		String oldDefaultVal = defaultVal;
		defaultVal = newDefaultVal;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__DEFAULT_VAL, oldDefaultVal, defaultVal));
		}
	}

	public boolean isNotNull() {
		return notNull;
	}

	public void setNotNull(boolean newNotNull) {
		boolean oldNotNull = notNull;
		notNull = newNotNull;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__NOT_NULL, oldNotNull, notNull));
		}
	}

	public boolean isAutoIncrement() {
		return autoIncrement;
	}

	public void setAutoIncrement(boolean newAutoIncrement) {
		boolean oldAutoIncrement = autoIncrement;
		autoIncrement = newAutoIncrement;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__AUTO_INCREMENT, oldAutoIncrement, autoIncrement));
		}
	}

	public boolean isIsFromOut() {
		return isFromOut;
	}

	public void setIsFromOut(boolean newIsFromOut) {
		boolean oldIsFromOut = isFromOut;
		isFromOut = newIsFromOut;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__IS_FROM_OUT, oldIsFromOut, isFromOut));
		}
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String newTypeId) {
		String oldTypeId = typeId;
		typeId = newTypeId;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__TYPE_ID, oldTypeId, typeId));
		}
	}

	/**
	 * Unlike the other string attributes, the default here is the empty string, so null counts as
	 * a set value.
	 */
	public String getDomainItemId() {
		return domainItemId;
	}

	public void setDomainItemId(String newDomainItemId) {
		String oldDomainItemId = domainItemId;
		domainItemId = newDomainItemId;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.COLUMN__DOMAIN_ITEM_ID, oldDomainItemId, domainItemId));
		}
	}

	/**
	 * Boolean attributes are boxed to the shared TRUE and FALSE constants so reflective callers
	 * get an Object.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case dmPackage.COLUMN__IS_FK_COLUMN:
			return isIsFkColumn() ? Boolean.TRUE : Boolean.FALSE;
		case dmPackage.COLUMN__PARENT_ENTITY:
			if (resolve) { return getParentEntity(); }
			return basicGetParentEntity();
		case dmPackage.COLUMN__IS_PK_COLUMN:
			return isIsPkColumn() ? Boolean.TRUE : Boolean.FALSE;
		case dmPackage.COLUMN__FK_ENTITY_ID_LIST:
			return getFkEntityIdList();
		case dmPackage.COLUMN__LENGTH:
			return getLength();
		case dmPackage.COLUMN__DEFAULT_VAL:
			return getDefaultVal();
		case dmPackage.COLUMN__NOT_NULL:
			return isNotNull() ? Boolean.TRUE : Boolean.FALSE;
		case dmPackage.COLUMN__AUTO_INCREMENT:
			return isAutoIncrement() ? Boolean.TRUE : Boolean.FALSE;
		case dmPackage.COLUMN__IS_FROM_OUT:
			return isIsFromOut() ? Boolean.TRUE : Boolean.FALSE;
		case dmPackage.COLUMN__TYPE_ID:
			return getTypeId();
		case dmPackage.COLUMN__DOMAIN_ITEM_ID:
			return getDomainItemId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * A null value for isFkColumn, isPkColumn, notNull, autoIncrement or isFromOut throws
	 * NullPointerException on unboxing; a value of the wrong type throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case dmPackage.COLUMN__IS_FK_COLUMN:
			setIsFkColumn(((Boolean) newValue).booleanValue());
			return;
		case dmPackage.COLUMN__PARENT_ENTITY:
			setParentEntity((Entity) newValue);
			return;
		case dmPackage.COLUMN__IS_PK_COLUMN:
			setIsPkColumn(((Boolean) newValue).booleanValue());
			return;
		case dmPackage.COLUMN__FK_ENTITY_ID_LIST:
			setFkEntityIdList((List<String>) newValue);
			return;
		case dmPackage.COLUMN__LENGTH:
			setLength((String) newValue);
			return;
		case dmPackage.COLUMN__DEFAULT_VAL:
			setDefaultVal((String) newValue);
			return;
		case dmPackage.COLUMN__NOT_NULL:
			setNotNull(((Boolean) newValue).booleanValue());
			return;
		case dmPackage.COLUMN__AUTO_INCREMENT:
			setAutoIncrement(((Boolean) newValue).booleanValue());
			return;
		case dmPackage.COLUMN__IS_FROM_OUT:
			setIsFromOut(((Boolean) newValue).booleanValue());
			return;
		case dmPackage.COLUMN__TYPE_ID:
			setTypeId((String) newValue);
			return;
		case dmPackage.COLUMN__DOMAIN_ITEM_ID:
			setDomainItemId((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets each feature to its declared default; the list is set to null rather than to a new
	 * empty list.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case dmPackage.COLUMN__IS_FK_COLUMN:
			setIsFkColumn(IS_FK_COLUMN_EDEFAULT);
			return;
		case dmPackage.COLUMN__PARENT_ENTITY:
			setParentEntity((Entity) null);
			return;
		case dmPackage.COLUMN__IS_PK_COLUMN:
			setIsPkColumn(IS_PK_COLUMN_EDEFAULT);
			return;
		case dmPackage.COLUMN__FK_ENTITY_ID_LIST:
			setFkEntityIdList((List<String>) null);
			return;
		case dmPackage.COLUMN__LENGTH:
			setLength(LENGTH_EDEFAULT);
			return;
		case dmPackage.COLUMN__DEFAULT_VAL:
			setDefaultVal(DEFAULT_VAL_EDEFAULT);
			return;
		case dmPackage.COLUMN__NOT_NULL:
			setNotNull(NOT_NULL_EDEFAULT);
			return;
		case dmPackage.COLUMN__AUTO_INCREMENT:
			setAutoIncrement(AUTO_INCREMENT_EDEFAULT);
			return;
		case dmPackage.COLUMN__IS_FROM_OUT:
			setIsFromOut(IS_FROM_OUT_EDEFAULT);
			return;
		case dmPackage.COLUMN__TYPE_ID:
			setTypeId(TYPE_ID_EDEFAULT);
			return;
		case dmPackage.COLUMN__DOMAIN_ITEM_ID:
			setDomainItemId(DOMAIN_ITEM_ID_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set when it differs from its default, so explicitly storing the default
	 * value reads as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case dmPackage.COLUMN__IS_FK_COLUMN:
			return isFkColumn != IS_FK_COLUMN_EDEFAULT;
		case dmPackage.COLUMN__PARENT_ENTITY:
			return parentEntity != null;
		case dmPackage.COLUMN__IS_PK_COLUMN:
			return isPkColumn != IS_PK_COLUMN_EDEFAULT;
		case dmPackage.COLUMN__FK_ENTITY_ID_LIST:
			return fkEntityIdList != null;
		case dmPackage.COLUMN__LENGTH:
			// The null check first avoids calling equals on a null default; with a null default
			// any non-null length is set.
			return LENGTH_EDEFAULT == null ? length != null : !LENGTH_EDEFAULT.equals(length);
		case dmPackage.COLUMN__DEFAULT_VAL:
			return DEFAULT_VAL_EDEFAULT == null ? defaultVal != null : !DEFAULT_VAL_EDEFAULT.equals(defaultVal);
		case dmPackage.COLUMN__NOT_NULL:
			return notNull != NOT_NULL_EDEFAULT;
		case dmPackage.COLUMN__AUTO_INCREMENT:
			return autoIncrement != AUTO_INCREMENT_EDEFAULT;
		case dmPackage.COLUMN__IS_FROM_OUT:
			return isFromOut != IS_FROM_OUT_EDEFAULT;
		case dmPackage.COLUMN__TYPE_ID:
			return TYPE_ID_EDEFAULT == null ? typeId != null : !TYPE_ID_EDEFAULT.equals(typeId);
		case dmPackage.COLUMN__DOMAIN_ITEM_ID:
			// With the empty-string default, an empty ID is unset while null is reported as set.
			return DOMAIN_ITEM_ID_EDEFAULT == null ? domainItemId != null : !DOMAIN_ITEM_ID_EDEFAULT.equals(domainItemId);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the superclass form, so no unresolved field values are shown.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) { return super.toString(); }

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (isFkColumn: ");
		result.append(isFkColumn);
		result.append(", isPkColumn: ");
		result.append(isPkColumn);
		result.append(", fkEntityIdList: ");
		result.append(fkEntityIdList);
		result.append(", length: ");
		result.append(length);
		result.append(", defaultVal: ");
		result.append(defaultVal);
		result.append(", notNull: ");
		result.append(notNull);
		result.append(", autoIncrement: ");
		result.append(autoIncrement);
		result.append(", isFromOut: ");
		result.append(isFromOut);
		result.append(", typeId: ");
		result.append(typeId);
		result.append(", domainItemId: ");
		result.append(domainItemId);
		result.append(')');
		return result.toString();
	}

} // ColumnImpl
