package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>RefEObjectFile</b></em>'.
 * @generated
 */
public class RefEObjectFileImpl extends ESerializableImpl implements RefEObjectFile {
	/**
	 * The default value of the '{@link #getProducerId() <em>ProducerId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PRODUCER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProducerId() <em>ProducerId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String producerId = PRODUCER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileExtension() <em>FileExtension</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String FILE_EXTENSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileExtension() <em>FileExtension</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String fileExtension = FILE_EXTENSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * @generated
	 */
	protected RefEObjectFileImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.REF_EOBJECT_FILE;
	}

	/**
	 * @generated
	 */
	public String getProducerId() {
		return producerId;
	}

	/**
	 * @generated
	 */
	public void setProducerId(String newValue) {
		String oldProducerId = producerId;
		producerId = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REF_EOBJECT_FILE__PRODUCER_ID, oldProducerId, producerId));
	}

	/**
	 * @generated
	 */
	public String getFileExtension() {
		return fileExtension;
	}

	/**
	 * @generated
	 */
	public void setFileExtension(String newValue) {
		String oldFileExtension = fileExtension;
		fileExtension = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REF_EOBJECT_FILE__FILE_EXTENSION, oldFileExtension, fileExtension));
	}

	/**
	 * @generated
	 */
	public String getId() {
		return id;
	}

	/**
	 * @generated
	 */
	public void setId(String newValue) {
		String oldId = id;
		id = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REF_EOBJECT_FILE__ID, oldId, id));
	}

	/**
	 * @generated NOT
	 */
	public String toInternalHashKey() {
		return ComponentManager.createRefEObjectFileInternalHashKey(this);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.REF_EOBJECT_FILE__PRODUCER_ID:
				return getProducerId();
			case ModelPackage.REF_EOBJECT_FILE__FILE_EXTENSION:
				return getFileExtension();
			case ModelPackage.REF_EOBJECT_FILE__ID:
				return getId();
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
			case ModelPackage.REF_EOBJECT_FILE__PRODUCER_ID:
				setProducerId((String)newValue);
				return;
			case ModelPackage.REF_EOBJECT_FILE__FILE_EXTENSION:
				setFileExtension((String)newValue);
				return;
			case ModelPackage.REF_EOBJECT_FILE__ID:
				setId((String)newValue);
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
			case ModelPackage.REF_EOBJECT_FILE__PRODUCER_ID:
				setProducerId(PRODUCER_ID_EDEFAULT);
				return;
			case ModelPackage.REF_EOBJECT_FILE__FILE_EXTENSION:
				setFileExtension(FILE_EXTENSION_EDEFAULT);
				return;
			case ModelPackage.REF_EOBJECT_FILE__ID:
				setId(ID_EDEFAULT);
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
			case ModelPackage.REF_EOBJECT_FILE__PRODUCER_ID:
				return PRODUCER_ID_EDEFAULT == null ? producerId != null : !PRODUCER_ID_EDEFAULT.equals(producerId);
			case ModelPackage.REF_EOBJECT_FILE__FILE_EXTENSION:
				return FILE_EXTENSION_EDEFAULT == null ? fileExtension != null : !FILE_EXTENSION_EDEFAULT.equals(fileExtension);
			case ModelPackage.REF_EOBJECT_FILE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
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
		result.append(" (producerId: ");
		result.append(producerId);
		result.append(", fileExtension: ");
		result.append(fileExtension);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
