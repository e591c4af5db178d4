package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Description</b></em>'.
 * @generated
 */
public class DescriptionImpl extends ESerializableImpl implements Description {
	/**
	 * The default value of the '{@link #getSection() <em>Section</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSection() <em>Section</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String section = SECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getContents() <em>Contents</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String CONTENTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContents() <em>Contents</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String contents = CONTENTS_EDEFAULT;

	/**
	 * @generated
	 */
	protected DescriptionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.DESCRIPTION;
	}

	/**
	 * @generated
	 */
	public String getSection() {
		return section;
	}

	/**
	 * @generated
	 */
	public void setSection(String newValue) {
		String oldSection = section;
		section = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.DESCRIPTION__SECTION, oldSection, section));
	}

	/**
	 * @generated
	 */
	public String getContents() {
		return contents;
	}

	/**
	 * @generated
	 */
	public void setContents(String newValue) {
		String oldContents = contents;
		contents = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.DESCRIPTION__CONTENTS, oldContents, contents));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.DESCRIPTION__SECTION:
				return getSection();
			case ModelPackage.DESCRIPTION__CONTENTS:
				return getContents();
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
			case ModelPackage.DESCRIPTION__SECTION:
				setSection((String)newValue);
				return;
			case ModelPackage.DESCRIPTION__CONTENTS:
				setContents((String)newValue);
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
			case ModelPackage.DESCRIPTION__SECTION:
				setSection(SECTION_EDEFAULT);
				return;
			case ModelPackage.DESCRIPTION__CONTENTS:
				setContents(CONTENTS_EDEFAULT);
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
			case ModelPackage.DESCRIPTION__SECTION:
				return SECTION_EDEFAULT == null ? section != null : !SECTION_EDEFAULT.equals(section);
			case ModelPackage.DESCRIPTION__CONTENTS:
				return CONTENTS_EDEFAULT == null ? contents != null : !CONTENTS_EDEFAULT.equals(contents);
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
		result.append(" (section: ");
		result.append(section);
		result.append(", contents: ");
		result.append(contents);
		result.append(')');
		return result.toString();
	}
}
