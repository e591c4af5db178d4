/*
 * EMF implementation of FCException storing five String attributes, each starting at null. Every
 * setter stores the new value and, when eNotificationRequired reports listeners, sends a SET
 * notification carrying the feature ID and the old and new values. The reflective eGet, eSet,
 * eUnset and eIsSet switch on the FC_EXCEPTION feature IDs 0 to 4 and route through these getters
 * and setters, so reflective changes notify too; unknown IDs go to the superclass.
 */
package jp.co.eldeto.app.producer.core.model.fc.impl;

import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FCExceptionImpl extends ESerializableImpl implements FCException {
	/**
	 * Each _EDEFAULT constant is the value eUnset restores and eIsSet compares against; all five
	 * are null here.
	 */
	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;
	
	protected static final String EXCEPTION_NAME_EDEFAULT = null;
	protected String exceptionName = EXCEPTION_NAME_EDEFAULT;
	
	protected static final String JAVA_EXCEPTION_CLASS_NAME_EDEFAULT = null;
	protected String javaExceptionClassName = JAVA_EXCEPTION_CLASS_NAME_EDEFAULT;
	
	protected static final String JAVASCRIPT_EXCEPTION_OBJECT_NAME_EDEFAULT = null;
	protected String javascriptExceptionObjectName = JAVASCRIPT_EXCEPTION_OBJECT_NAME_EDEFAULT;
	
	protected static final String EXCEPTION_TYPE_EDEFAULT = null;
	protected String exceptionType = EXCEPTION_TYPE_EDEFAULT;
	
	protected FCExceptionImpl() {
		super();
	}
	
	/**
	 * Returns the cached FC_EXCEPTION class from FcPackage.Literals, so the package must
	 * initialise before an instance reports its class.
	 */
	protected EClass eStaticClass() {
		return FcPackage.Literals.FC_EXCEPTION;
	}
	
	/**
	 * Getters return the field directly, with no default substitution.
	 */
	public String getId() {
		return this.id;
	}
	
	public void setId(String newId) {
		// The old value is captured before assignment so the notification can report both; with no
		// listeners only the field changes.
		final String oldId = this.id;
		this.id = newId;
		if(eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.FC_EXCEPTION__ID, oldId, this.id));
		}
	}
	
	public String getExceptionName() {
		return this.exceptionName;
	}
	
	public void setExceptionName(String newExceptionName) {
		final String oldExceptionName = this.exceptionName;
		this.exceptionName = newExceptionName;
		if(eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.FC_EXCEPTION__EXCEPTION_NAME, oldExceptionName, this.exceptionName));
		}
	}
	
	public String getJavaExceptionClassName() {
		return this.javaExceptionClassName;
	}
	
	public void setJavaExceptionClassName(String newJavaExceptionClassName) {
		final String oldJavaExceptionClassName = this.javaExceptionClassName;
		this.javaExceptionClassName = newJavaExceptionClassName;
		if(eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.FC_EXCEPTION__JAVA_EXCEPTION_CLASS_NAME, oldJavaExceptionClassName, this.javaExceptionClassName));
		}
	}
	
	public String getJavascriptExceptionObjectName() {
		return this.javascriptExceptionObjectName;
	}
	
	public void setJavascriptExceptionObjectName(String newJavascriptExceptionObjectName) {
		final String oldJavascriptExceptionObjectName = this.javascriptExceptionObjectName;
		this.javascriptExceptionObjectName = newJavascriptExceptionObjectName;
		if(eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.FC_EXCEPTION__JAVASCRIPT_EXCEPTION_OBJECT_NAME, oldJavascriptExceptionObjectName, this.javascriptExceptionObjectName));
		}
	}
	
	public String getExceptionType() {
		return this.exceptionType;
	}
	
	/**
	 * As with the other setters, the value is not checked, so any string or null is accepted and
	 * setting the same value again still sends a notification.
	 */
	public void setExceptionType(String newExceptionType) {
		final String oldExceptionType = this.exceptionType;
		this.exceptionType = newExceptionType;
		if(eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, FcPackage.FC_EXCEPTION__EXCEPTION_TYPE, oldExceptionType, this.exceptionType));
		}
	}
	
	/**
	 * Returns the raw String for IDs 0 to 4; resolve and coreType do not affect these attributes.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch(featureID) {
			case FcPackage.FC_EXCEPTION__ID: {
				return getId();
			}
			case FcPackage.FC_EXCEPTION__EXCEPTION_NAME: {
				return getExceptionName();
			}
			case FcPackage.FC_EXCEPTION__JAVA_EXCEPTION_CLASS_NAME: {
				return getJavaExceptionClassName();
			}
			case FcPackage.FC_EXCEPTION__JAVASCRIPT_EXCEPTION_OBJECT_NAME: {
				return getJavascriptExceptionObjectName();
			}
			case FcPackage.FC_EXCEPTION__EXCEPTION_TYPE: {
				return getExceptionType();
			}
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	public void eSet(int featureID, Object newValue) {
		switch(featureID) {
			case FcPackage.FC_EXCEPTION__ID: {
				// The cast requires a String or null; any other type throws ClassCastException
				// before the field changes.
				setId((String)newValue);
				return;
			}
			case FcPackage.FC_EXCEPTION__EXCEPTION_NAME: {
				setExceptionName((String)newValue);
				return;
			}
			case FcPackage.FC_EXCEPTION__JAVA_EXCEPTION_CLASS_NAME: {
				setJavaExceptionClassName((String)newValue);
				return;
			}
			case FcPackage.FC_EXCEPTION__JAVASCRIPT_EXCEPTION_OBJECT_NAME: {
				setJavascriptExceptionObjectName((String)newValue);
				return;
			}
			case FcPackage.FC_EXCEPTION__EXCEPTION_TYPE: {
				setExceptionType((String)newValue);
				return;
			}
		}
		// IDs outside 0 to 4 are delegated, so the superclass decides what happens with unknown
		// features.
		super.eSet(featureID, newValue);
	}
	
	public void eUnset(int featureID) {
		switch(featureID) {
			// Unsetting goes through the setter with the default, so listeners see a SET to null
			// rather than a separate UNSET notification.
			case FcPackage.FC_EXCEPTION__ID: {
				setId(ID_EDEFAULT);
				return;
			}
			case FcPackage.FC_EXCEPTION__EXCEPTION_NAME: {
				setExceptionName(EXCEPTION_NAME_EDEFAULT);
				return;
			}
			case FcPackage.FC_EXCEPTION__JAVA_EXCEPTION_CLASS_NAME: {
				setJavaExceptionClassName(JAVA_EXCEPTION_CLASS_NAME_EDEFAULT);
				return;
			}
			case FcPackage.FC_EXCEPTION__JAVASCRIPT_EXCEPTION_OBJECT_NAME: {
				setJavascriptExceptionObjectName(JAVASCRIPT_EXCEPTION_OBJECT_NAME_EDEFAULT);
				return;
			}
			case FcPackage.FC_EXCEPTION__EXCEPTION_TYPE: {
				setExceptionType(EXCEPTION_TYPE_EDEFAULT);
				return;
			}
		}
		super.eUnset(featureID);
	}
	
	public boolean eIsSet(int featureID) {
		switch(featureID) {
			case FcPackage.FC_EXCEPTION__ID: {
				// With a null default the test is simply non-null: id "A1" is set, null is unset,
				// and an empty string also counts as set; the equals branch applies only to a
				// non-null default.
				return ID_EDEFAULT == null ? this.id != null : !ID_EDEFAULT.equals(this.id);
			}
			case FcPackage.FC_EXCEPTION__EXCEPTION_NAME: {
				return EXCEPTION_NAME_EDEFAULT == null ? this.exceptionName != null : !EXCEPTION_NAME_EDEFAULT.equals(this.exceptionName);
			}
			case FcPackage.FC_EXCEPTION__JAVA_EXCEPTION_CLASS_NAME: {
				return JAVA_EXCEPTION_CLASS_NAME_EDEFAULT == null ? this.javaExceptionClassName != null : !JAVA_EXCEPTION_CLASS_NAME_EDEFAULT.equals(this.javaExceptionClassName);
			}
			case FcPackage.FC_EXCEPTION__JAVASCRIPT_EXCEPTION_OBJECT_NAME: {
				return JAVASCRIPT_EXCEPTION_OBJECT_NAME_EDEFAULT == null ? this.javascriptExceptionObjectName != null : !JAVASCRIPT_EXCEPTION_OBJECT_NAME_EDEFAULT.equals(this.javascriptExceptionObjectName);
			}
			case FcPackage.FC_EXCEPTION__EXCEPTION_TYPE: {
				return EXCEPTION_TYPE_EDEFAULT == null ? this.exceptionType != null : !EXCEPTION_TYPE_EDEFAULT.equals(this.exceptionType);
			}
		}
		return super.eIsSet(featureID);
	}
	
	public String toString() {
		// A proxy yields only the superclass text, without the attribute list.
		if(eIsProxy()) {
			return super.toString();
		}
		
		// Otherwise appends the five attributes in declaration order, e.g. the base text followed
		// by " (id: A1, exceptionName: null, javaExceptionClassName: null,
		// javascriptExceptionObjectName: null, exceptionType: null)"; null values print as null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(this.id);
		result.append(", exceptionName: ");
		result.append(this.exceptionName);
		result.append(", javaExceptionClassName: ");
		result.append(this.javaExceptionClassName);
		result.append(", javascriptExceptionObjectName: ");
		result.append(this.javascriptExceptionObjectName);
		result.append(", exceptionType: ");
		result.append(this.exceptionType);
		result.append(')');
		return result.toString();
	}
}
