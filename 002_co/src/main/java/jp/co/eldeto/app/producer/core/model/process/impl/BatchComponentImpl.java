package jp.co.eldeto.app.producer.core.model.process.impl;

import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>BatchComponent</b></em>'.
 * @generated
 */
public class BatchComponentImpl extends AbstractComponentImpl implements BatchComponent {
	/**
	 * The default value of the '{@link #getBatch() <em>Batch</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String BATCH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBatch() <em>Batch</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String batch = BATCH_EDEFAULT;

	/**
	 * @generated
	 */
	protected BatchComponentImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.BATCH_COMPONENT;
	}

	/**
	 * @generated
	 */
	public String getBatch() {
		return batch;
	}

	/**
	 * @generated
	 */
	public void setBatch(String newValue) {
		String oldBatch = batch;
		batch = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcessPackage.BATCH_COMPONENT__BATCH, oldBatch, batch));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProcessPackage.BATCH_COMPONENT__BATCH:
				return getBatch();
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
			case ProcessPackage.BATCH_COMPONENT__BATCH:
				setBatch((String)newValue);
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
			case ProcessPackage.BATCH_COMPONENT__BATCH:
				setBatch(BATCH_EDEFAULT);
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
			case ProcessPackage.BATCH_COMPONENT__BATCH:
				return BATCH_EDEFAULT == null ? batch != null : !BATCH_EDEFAULT.equals(batch);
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
		result.append(" (batch: ");
		result.append(batch);
		result.append(')');
		return result.toString();
	}
}
