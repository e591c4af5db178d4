package jp.co.eldeto.app.producer.core.model.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>XSDDatatypeCategory</b></em>'.
 * @generated
 */
public class XSDDatatypeCategoryImpl extends ESerializableImpl implements XSDDatatypeCategory {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultLabel() <em>DefaultLabel</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultLabel() <em>DefaultLabel</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String defaultLabel = DEFAULT_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultXSDDatatype() <em>DefaultXSDDatatype</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_XSD_DATATYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultXSDDatatype() <em>DefaultXSDDatatype</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String defaultXSDDatatype = DEFAULT_XSD_DATATYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getXsdDatatypes() <em>XsdDatatypes</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<String> xsdDatatypes;

	/**
	 * @generated
	 */
	protected XSDDatatypeCategoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.XSD_DATATYPE_CATEGORY;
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
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.XSD_DATATYPE_CATEGORY__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public String getDefaultLabel() {
		return defaultLabel;
	}

	/**
	 * @generated
	 */
	public void setDefaultLabel(String newValue) {
		String oldDefaultLabel = defaultLabel;
		defaultLabel = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.XSD_DATATYPE_CATEGORY__DEFAULT_LABEL, oldDefaultLabel, defaultLabel));
	}

	/**
	 * @generated
	 */
	public String getDefaultXSDDatatype() {
		return defaultXSDDatatype;
	}

	/**
	 * @generated
	 */
	public void setDefaultXSDDatatype(String newValue) {
		String oldDefaultXSDDatatype = defaultXSDDatatype;
		defaultXSDDatatype = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.XSD_DATATYPE_CATEGORY__DEFAULT_XSD_DATATYPE, oldDefaultXSDDatatype, defaultXSDDatatype));
	}

	/**
	 * @generated
	 */
	public EList<String> getXsdDatatypes() {
		if (xsdDatatypes == null) {
			xsdDatatypes = new EDataTypeUniqueEList<String>(String.class, this, ModelPackage.XSD_DATATYPE_CATEGORY__XSD_DATATYPES);
		}
		return xsdDatatypes;
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.XSD_DATATYPE_CATEGORY__NAME:
				return getName();
			case ModelPackage.XSD_DATATYPE_CATEGORY__DEFAULT_LABEL:
				return getDefaultLabel();
			case ModelPackage.XSD_DATATYPE_CATEGORY__DEFAULT_XSD_DATATYPE:
				return getDefaultXSDDatatype();
			case ModelPackage.XSD_DATATYPE_CATEGORY__XSD_DATATYPES:
				return getXsdDatatypes();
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
			case ModelPackage.XSD_DATATYPE_CATEGORY__NAME:
				setName((String)newValue);
				return;
			case ModelPackage.XSD_DATATYPE_CATEGORY__DEFAULT_LABEL:
				setDefaultLabel((String)newValue);
				return;
			case ModelPackage.XSD_DATATYPE_CATEGORY__DEFAULT_XSD_DATATYPE:
				setDefaultXSDDatatype((String)newValue);
				return;
			case ModelPackage.XSD_DATATYPE_CATEGORY__XSD_DATATYPES:
				getXsdDatatypes().clear();
				getXsdDatatypes().addAll((Collection<? extends String>)newValue);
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
			case ModelPackage.XSD_DATATYPE_CATEGORY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.XSD_DATATYPE_CATEGORY__DEFAULT_LABEL:
				setDefaultLabel(DEFAULT_LABEL_EDEFAULT);
				return;
			case ModelPackage.XSD_DATATYPE_CATEGORY__DEFAULT_XSD_DATATYPE:
				setDefaultXSDDatatype(DEFAULT_XSD_DATATYPE_EDEFAULT);
				return;
			case ModelPackage.XSD_DATATYPE_CATEGORY__XSD_DATATYPES:
				getXsdDatatypes().clear();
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
			case ModelPackage.XSD_DATATYPE_CATEGORY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.XSD_DATATYPE_CATEGORY__DEFAULT_LABEL:
				return DEFAULT_LABEL_EDEFAULT == null ? defaultLabel != null : !DEFAULT_LABEL_EDEFAULT.equals(defaultLabel);
			case ModelPackage.XSD_DATATYPE_CATEGORY__DEFAULT_XSD_DATATYPE:
				return DEFAULT_XSD_DATATYPE_EDEFAULT == null ? defaultXSDDatatype != null : !DEFAULT_XSD_DATATYPE_EDEFAULT.equals(defaultXSDDatatype);
			case ModelPackage.XSD_DATATYPE_CATEGORY__XSD_DATATYPES:
				return xsdDatatypes != null && !xsdDatatypes.isEmpty();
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
		result.append(", defaultLabel: ");
		result.append(defaultLabel);
		result.append(", defaultXSDDatatype: ");
		result.append(defaultXSDDatatype);
		result.append(", xsdDatatypes: ");
		result.append(xsdDatatypes);
		result.append(')');
		return result.toString();
	}
}
