package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>EnderElement</b></em>'.
 * @generated
 */
public class EnderElementImpl extends BizProcessControllerElementImpl implements EnderElement {
	/**
	 * The cached value of the '{@link #getOutput() <em>Output</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected Interface output;

	/**
	 * The default value of the '{@link #getEndTypeId() <em>EndTypeId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String END_TYPE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndTypeId() <em>EndTypeId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String endTypeId = END_TYPE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMimeType() <em>MimeType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String MIME_TYPE_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getMimeType() <em>MimeType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String mimeType = MIME_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputVarName() <em>OutputVarName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_VAR_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputVarName() <em>OutputVarName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String outputVarName = OUTPUT_VAR_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected EnderElementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.ENDER_ELEMENT;
	}

	/**
	 * @generated
	 */
	public Interface getOutput() {
		if (output != null && output.eIsProxy()) {
			InternalEObject oldOutput = (InternalEObject)output;
			output = (Interface)eResolveProxy(oldOutput);
			if (output != oldOutput) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, CtrPackage.ENDER_ELEMENT__OUTPUT, oldOutput, output));
			}
		}
		return output;
	}

	/**
	 * @generated
	 */
	public Interface basicOutput() {
		return output;
	}

	/**
	 * @generated
	 */
	public void setOutput(Interface newOutput) {
		Interface oldOutput = output;
		output = newOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.ENDER_ELEMENT__OUTPUT, oldOutput, output));
	}

	/**
	 * @generated
	 */
	public String getEndTypeId() {
		return endTypeId;
	}

	/**
	 * @generated
	 */
	public void setEndTypeId(String newValue) {
		String oldEndTypeId = endTypeId;
		endTypeId = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.ENDER_ELEMENT__END_TYPE_ID, oldEndTypeId, endTypeId));
	}

	/**
	 * @generated
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * @generated
	 */
	public void setMimeType(String newValue) {
		String oldMimeType = mimeType;
		mimeType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.ENDER_ELEMENT__MIME_TYPE, oldMimeType, mimeType));
	}

	/**
	 * @generated
	 */
	public String getOutputVarName() {
		return outputVarName;
	}

	/**
	 * @generated
	 */
	public void setOutputVarName(String newValue) {
		String oldOutputVarName = outputVarName;
		outputVarName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.ENDER_ELEMENT__OUTPUT_VAR_NAME, oldOutputVarName, outputVarName));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.ENDER_ELEMENT__OUTPUT:
				if (resolve) return getOutput();
				return basicOutput();
			case CtrPackage.ENDER_ELEMENT__END_TYPE_ID:
				return getEndTypeId();
			case CtrPackage.ENDER_ELEMENT__MIME_TYPE:
				return getMimeType();
			case CtrPackage.ENDER_ELEMENT__OUTPUT_VAR_NAME:
				return getOutputVarName();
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
			case CtrPackage.ENDER_ELEMENT__OUTPUT:
				setOutput((Interface)newValue);
				return;
			case CtrPackage.ENDER_ELEMENT__END_TYPE_ID:
				setEndTypeId((String)newValue);
				return;
			case CtrPackage.ENDER_ELEMENT__MIME_TYPE:
				setMimeType((String)newValue);
				return;
			case CtrPackage.ENDER_ELEMENT__OUTPUT_VAR_NAME:
				setOutputVarName((String)newValue);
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
			case CtrPackage.ENDER_ELEMENT__OUTPUT:
				setOutput((Interface)null);
				return;
			case CtrPackage.ENDER_ELEMENT__END_TYPE_ID:
				setEndTypeId(END_TYPE_ID_EDEFAULT);
				return;
			case CtrPackage.ENDER_ELEMENT__MIME_TYPE:
				setMimeType(MIME_TYPE_EDEFAULT);
				return;
			case CtrPackage.ENDER_ELEMENT__OUTPUT_VAR_NAME:
				setOutputVarName(OUTPUT_VAR_NAME_EDEFAULT);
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
			case CtrPackage.ENDER_ELEMENT__OUTPUT:
				return output != null;
			case CtrPackage.ENDER_ELEMENT__END_TYPE_ID:
				return END_TYPE_ID_EDEFAULT == null ? endTypeId != null : !END_TYPE_ID_EDEFAULT.equals(endTypeId);
			case CtrPackage.ENDER_ELEMENT__MIME_TYPE:
				return MIME_TYPE_EDEFAULT == null ? mimeType != null : !MIME_TYPE_EDEFAULT.equals(mimeType);
			case CtrPackage.ENDER_ELEMENT__OUTPUT_VAR_NAME:
				return OUTPUT_VAR_NAME_EDEFAULT == null ? outputVarName != null : !OUTPUT_VAR_NAME_EDEFAULT.equals(outputVarName);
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
		result.append(" (endTypeId: ");
		result.append(endTypeId);
		result.append(", mimeType: ");
		result.append(mimeType);
		result.append(", outputVarName: ");
		result.append(outputVarName);
		result.append(')');
		return result.toString();
	}
}
