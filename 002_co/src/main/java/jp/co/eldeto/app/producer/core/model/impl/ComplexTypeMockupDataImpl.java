/*
 * Models one node of a mock-up data tree: a name plus two containment lists, one of simple-type
 * entries and one of nested complex-type nodes, so nodes can nest to any depth. The typed getters
 * and setElementName are the direct API. eGet, eSet, eUnset and eIsSet route reflective access by
 * feature ID to those same members. eInverseRemove detaches a child from the matching list.
 * Feature IDs this class does not handle fall through to the superclass in every reflective
 * method.
 */
package jp.co.eldeto.app.producer.core.model.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.ComplexTypeMockupData;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.SimpleTypeMockupData;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ComplexTypeMockupDataImpl extends ESerializableImpl implements ComplexTypeMockupData {

	/**
	 * The cached value of the '{@link #getSimpleTypeMockupData() <em>Simple Type Mockup Data</em>}' containment reference list.
	 * 
	 * @see #getSimpleTypeMockupData()
	 */
	protected EList<SimpleTypeMockupData>	simpleTypeMockupData;

	/**
	 * The default value of the '{@link #getElementName() <em>Element Name</em>}' attribute.
	 * 
	 * @see #getElementName()
	 * 
	 */
	protected static final String			ELEMENT_NAME_EDEFAULT	= "";

	/**
	 * The cached value of the '{@link #getElementName() <em>Element Name</em>}' attribute.
	 * 
	 * @see #getElementName()
	 * 
	 */
	protected String						elementName				= ELEMENT_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getComplexTypeMockupData() <em>Complex Type Mockup Data</em>}' containment reference list.
	 * 
	 * @see #getComplexTypeMockupData()
	 */
	protected EList<ComplexTypeMockupData>	complexTypeMockupData;

	protected ComplexTypeMockupDataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// eClass() reports this literal, so the feature IDs handled below must be features of that
		// class.
		return ModelPackage.Literals.COMPLEX_TYPE_MOCKUP_DATA;
	}

	public EList<SimpleTypeMockupData> getSimpleTypeMockupData() {
		// The list is created on first call, so an untouched object keeps null here; eIsSet reads
		// the field directly so that checking does not create it.
		if (simpleTypeMockupData == null) {
			// The containment list records this object as the container of each added item, under
			// the feature ID that eInverseRemove later matches on.
			simpleTypeMockupData = new EObjectContainmentEList<SimpleTypeMockupData>(SimpleTypeMockupData.class, this, ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA);
		}
		return simpleTypeMockupData;
	}

	public String getElementName() {
		return elementName;
	}

	/**
	 * Null is accepted and stored as is. A notification goes out only when adapters are attached.
	 */
	public void setElementName(String newElementName) {
		// The old value is kept before assignment so the notification can carry both the old and
		// the new name.
		String oldElementName = elementName;
		elementName = newElementName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__ELEMENT_NAME, oldElementName, elementName));
	}

	public EList<ComplexTypeMockupData> getComplexTypeMockupData() {
		// Same lazy creation as the simple list; each nested node can hold its own nested nodes.
		if (complexTypeMockupData == null) {
			complexTypeMockupData = new EObjectContainmentEList<ComplexTypeMockupData>(ComplexTypeMockupData.class, this, ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA);
		}
		return complexTypeMockupData;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// A child leaving this container from the other side is removed from the list whose
		// feature ID matches; basicRemove adds any notifications to msgs instead of sending them.
		switch (featureID) {
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA:
				return ((InternalEList<?>)getSimpleTypeMockupData()).basicRemove(otherEnd, msgs);
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA:
				return ((InternalEList<?>)getComplexTypeMockupData()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Lists come back as the live containment lists, so reflective callers can modify them
			// in place.
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA:
				return getSimpleTypeMockupData();
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__ELEMENT_NAME:
				return getElementName();
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA:
				return getComplexTypeMockupData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA:
				// Clearing first makes eSet a full replacement: passing a list of two entries
				// leaves exactly those two, whatever was held before.
				getSimpleTypeMockupData().clear();
				getSimpleTypeMockupData().addAll((Collection<? extends SimpleTypeMockupData>)newValue);
				return;
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__ELEMENT_NAME:
				setElementName((String)newValue);
				return;
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA:
				getComplexTypeMockupData().clear();
				getComplexTypeMockupData().addAll((Collection<? extends ComplexTypeMockupData>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA:
				getSimpleTypeMockupData().clear();
				return;
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__ELEMENT_NAME:
				// Unsetting goes through the setter, so restoring the default name notifies
				// adapters like any other change.
				setElementName(ELEMENT_NAME_EDEFAULT);
				return;
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA:
				getComplexTypeMockupData().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__SIMPLE_TYPE_MOCKUP_DATA:
				// An empty list counts as unset, so merely calling the getter does not mark the
				// feature as set.
				return simpleTypeMockupData != null && !simpleTypeMockupData.isEmpty();
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__ELEMENT_NAME:
				// The default is not null, so the equals branch always runs, and a null name
				// counts as set.
				return ELEMENT_NAME_EDEFAULT == null ? elementName != null : !ELEMENT_NAME_EDEFAULT.equals(elementName);
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA__COMPLEX_TYPE_MOCKUP_DATA:
				return complexTypeMockupData != null && !complexTypeMockupData.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without the name.
		if (eIsProxy())
			return super.toString();

		// For a name of order, the output is the base text followed by " (elementName: order)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (elementName: ");
		result.append(elementName);
		result.append(')');
		return result.toString();
	}

} //ComplexTypeMockupDataImpl
