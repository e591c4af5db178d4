package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.dmPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>NamedItem</b></em>'.
 * @generated
 */
public class NamedItemImpl extends EObjectImpl implements NamedItem {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRemarks() <em>Remarks</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String REMARKS_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getRemarks() <em>Remarks</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String remarks = REMARKS_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getUID() <em>UID</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String UID_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getUID() <em>UID</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String UID = UID_EDEFAULT;

	/**
	 * The default value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String alias = ALIAS_EDEFAULT;

	/**
	 * A new item gets its own UID (dm.util.UID), by which columns, relationships and data types
	 * refer to it; a loaded item takes the stored one.
	 *
	 * @generated NOT
	 */
	protected NamedItemImpl() {
		super();
		UID = new jp.co.melmelor.app.producer.db.dm.util.UID().toString();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.NAMED_ITEM;
	}

	/**
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	public void setName(String newValue) {
		String oldName = name;
		name = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.NAMED_ITEM__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * @generated
	 */
	public void setRemarks(String newValue) {
		String oldRemarks = remarks;
		remarks = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.NAMED_ITEM__REMARKS, oldRemarks, remarks));
	}

	/**
	 * @generated
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @generated
	 */
	public void setDescription(String newValue) {
		String oldDescription = description;
		description = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.NAMED_ITEM__DESCRIPTION, oldDescription, description));
	}

	/**
	 * @generated
	 */
	public String getUID() {
		return UID;
	}

	/**
	 * @generated
	 */
	public void setUID(String newValue) {
		String oldUID = UID;
		UID = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.NAMED_ITEM__UID, oldUID, UID));
	}

	/**
	 * @generated
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * @generated
	 */
	public void setAlias(String newValue) {
		String oldAlias = alias;
		alias = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.NAMED_ITEM__ALIAS, oldAlias, alias));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case dmPackage.NAMED_ITEM__NAME:
				return getName();
			case dmPackage.NAMED_ITEM__REMARKS:
				return getRemarks();
			case dmPackage.NAMED_ITEM__DESCRIPTION:
				return getDescription();
			case dmPackage.NAMED_ITEM__UID:
				return getUID();
			case dmPackage.NAMED_ITEM__ALIAS:
				return getAlias();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case dmPackage.NAMED_ITEM__NAME:
				setName((String)newValue);
				return;
			case dmPackage.NAMED_ITEM__REMARKS:
				setRemarks((String)newValue);
				return;
			case dmPackage.NAMED_ITEM__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case dmPackage.NAMED_ITEM__UID:
				setUID((String)newValue);
				return;
			case dmPackage.NAMED_ITEM__ALIAS:
				setAlias((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case dmPackage.NAMED_ITEM__NAME:
				setName(NAME_EDEFAULT);
				return;
			case dmPackage.NAMED_ITEM__REMARKS:
				setRemarks(REMARKS_EDEFAULT);
				return;
			case dmPackage.NAMED_ITEM__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case dmPackage.NAMED_ITEM__UID:
				setUID(UID_EDEFAULT);
				return;
			case dmPackage.NAMED_ITEM__ALIAS:
				setAlias(ALIAS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case dmPackage.NAMED_ITEM__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case dmPackage.NAMED_ITEM__REMARKS:
				return REMARKS_EDEFAULT == null ? remarks != null : !REMARKS_EDEFAULT.equals(remarks);
			case dmPackage.NAMED_ITEM__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case dmPackage.NAMED_ITEM__UID:
				return UID_EDEFAULT == null ? UID != null : !UID_EDEFAULT.equals(UID);
			case dmPackage.NAMED_ITEM__ALIAS:
				return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", remarks: ");
		result.append(remarks);
		result.append(", description: ");
		result.append(description);
		result.append(", UID: ");
		result.append(UID);
		result.append(", alias: ");
		result.append(alias);
		result.append(')');
		return result.toString();
	}
}
