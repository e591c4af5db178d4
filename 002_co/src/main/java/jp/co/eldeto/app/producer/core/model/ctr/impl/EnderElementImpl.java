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
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldOutput, output));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOutput, output));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEndTypeId, endTypeId));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldMimeType, mimeType));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldOutputVarName, outputVarName));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 9:
				if (resolve) return getOutput();
				return basicOutput();
			case 10:
				return getEndTypeId();
			case 11:
				return getMimeType();
			case 12:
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
			case 9:
				setOutput((Interface)newValue);
				return;
			case 10:
				setEndTypeId((String)newValue);
				return;
			case 11:
				setMimeType((String)newValue);
				return;
			case 12:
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
			case 9:
				setOutput((Interface)null);
				return;
			case 10:
				setEndTypeId(END_TYPE_ID_EDEFAULT);
				return;
			case 11:
				setMimeType(MIME_TYPE_EDEFAULT);
				return;
			case 12:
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
			case 9:
				return output != null;
			case 10:
				return END_TYPE_ID_EDEFAULT == null ? endTypeId != null : !END_TYPE_ID_EDEFAULT.equals(endTypeId);
			case 11:
				return MIME_TYPE_EDEFAULT == null ? mimeType != null : !MIME_TYPE_EDEFAULT.equals(mimeType);
			case 12:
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
