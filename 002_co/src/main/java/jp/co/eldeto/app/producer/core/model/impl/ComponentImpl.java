package jp.co.eldeto.app.producer.core.model.impl;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.BasicEList;
import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Component</b></em>'.
 * @generated
 */
public class ComponentImpl extends ESerializableImpl implements Component {
	/**
	 * The default value of the '{@link #getProducerId() <em>ProducerId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PRODUCER_ID_EDEFAULT = "";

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
	 * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String version = VERSION_EDEFAULT;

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
	 * The default value of the '{@link #getProvider() <em>Provider</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PROVIDER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProvider() <em>Provider</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String provider = PROVIDER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDescriptions() <em>Descriptions</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Description> descriptions;

	/**
	 * The cached value of the '{@link #getInterfaces() <em>Interfaces</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected Interfaces interfaces;

	/**
	 * The default value of the '{@link #getLastUpdate() <em>LastUpdate</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String LAST_UPDATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLastUpdate() <em>LastUpdate</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String lastUpdate = LAST_UPDATE_EDEFAULT;

	/**
	 * @generated
	 */
	protected ComponentImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.COMPONENT;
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
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.COMPONENT__PRODUCER_ID, oldProducerId, producerId));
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
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.COMPONENT__FILE_EXTENSION, oldFileExtension, fileExtension));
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
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.COMPONENT__ID, oldId, id));
	}

	/**
	 * @generated
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @generated
	 */
	public void setVersion(String newValue) {
		String oldVersion = version;
		version = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.COMPONENT__VERSION, oldVersion, version));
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
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.COMPONENT__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public String getProvider() {
		return provider;
	}

	/**
	 * @generated
	 */
	public void setProvider(String newValue) {
		String oldProvider = provider;
		provider = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.COMPONENT__PROVIDER, oldProvider, provider));
	}

	/**
	 * @generated
	 */
	public EList<Description> getDescriptions() {
		if (descriptions == null) {
			descriptions = new EObjectContainmentEList<Description>(Description.class, this, ModelPackage.COMPONENT__DESCRIPTIONS);
		}
		return descriptions;
	}

	/**
	 * @generated
	 */
	public Interfaces getInterfaces() {
		return interfaces;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetInterfaces(Interfaces newInterfaces, NotificationChain msgs) {
		Interfaces oldInterfaces = interfaces;
		interfaces = newInterfaces;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.COMPONENT__INTERFACES, oldInterfaces, newInterfaces);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setInterfaces(Interfaces newInterfaces) {
		if (newInterfaces != interfaces) {
			NotificationChain msgs = null;
			if (interfaces != null)
				msgs = ((InternalEObject)interfaces).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.COMPONENT__INTERFACES, null, msgs);
			if (newInterfaces != null)
				msgs = ((InternalEObject)newInterfaces).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.COMPONENT__INTERFACES, null, msgs);
			msgs = basicSetInterfaces(newInterfaces, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.COMPONENT__INTERFACES, newInterfaces, newInterfaces));
	}

	/**
	 * @generated
	 */
	public String getLastUpdate() {
		return lastUpdate;
	}

	/**
	 * @generated
	 */
	public void setLastUpdate(String newValue) {
		String oldLastUpdate = lastUpdate;
		lastUpdate = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.COMPONENT__LAST_UPDATE, oldLastUpdate, lastUpdate));
	}

	/**
	 * @generated NOT
	 */
	public EList<RefComponent> getRefComponents() {
		// モデル／インタフェース上で参照しているコンポーネント参照(内包する RefComponent)を集めます。
		EList<RefComponent> refComponents = new BasicEList<RefComponent>();
		for (TreeIterator<EObject> it = eAllContents(); it.hasNext();) {
			EObject content = it.next();
			if (content instanceof RefComponent) {
				refComponents.add((RefComponent) content);
			}
		}
		return refComponents;
	}

	/**
	 * @generated NOT
	 */
	public EList<RefComponent> getRefedComponents() {
		return new BasicEList<RefComponent>(ComponentManager.getRefedComponents(this));
	}

	/**
	 * @generated NOT
	 */
	public RefComponent toRefComponent() {
		return ComponentManager.createRefComponent(getProducerId(), getFileExtension(), getId());
	}

	/**
	 * @generated NOT
	 */
	public EList<Interface> getInputs() {
		return getInterfaces() == null ? new BasicEList<Interface>() : getInterfaces().getInputs();
	}

	/**
	 * @generated NOT
	 */
	public EList<Interface> getOutputs() {
		return getInterfaces() == null ? new BasicEList<Interface>() : getInterfaces().getOutputs();
	}

	/**
	 * @generated NOT
	 */
	public Interface getInput(String variableName) {
		for (Interface anInterface : getInputs()) {
			if (variableName != null && variableName.equals(anInterface.getVariableName())) {
				return anInterface;
			}
		}
		return null;
	}

	/**
	 * @generated NOT
	 */
	public Interface getOutput(String variableName) {
		for (Interface anInterface : getOutputs()) {
			if (variableName != null && variableName.equals(anInterface.getVariableName())) {
				return anInterface;
			}
		}
		return null;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.COMPONENT__DESCRIPTIONS:
				return ((InternalEList<?>)getDescriptions()).basicRemove(otherEnd, msgs);
			case ModelPackage.COMPONENT__INTERFACES:
				return basicSetInterfaces(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.COMPONENT__PRODUCER_ID:
				return getProducerId();
			case ModelPackage.COMPONENT__FILE_EXTENSION:
				return getFileExtension();
			case ModelPackage.COMPONENT__ID:
				return getId();
			case ModelPackage.COMPONENT__VERSION:
				return getVersion();
			case ModelPackage.COMPONENT__NAME:
				return getName();
			case ModelPackage.COMPONENT__PROVIDER:
				return getProvider();
			case ModelPackage.COMPONENT__DESCRIPTIONS:
				return getDescriptions();
			case ModelPackage.COMPONENT__INTERFACES:
				return getInterfaces();
			case ModelPackage.COMPONENT__LAST_UPDATE:
				return getLastUpdate();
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
			case ModelPackage.COMPONENT__PRODUCER_ID:
				setProducerId((String)newValue);
				return;
			case ModelPackage.COMPONENT__FILE_EXTENSION:
				setFileExtension((String)newValue);
				return;
			case ModelPackage.COMPONENT__ID:
				setId((String)newValue);
				return;
			case ModelPackage.COMPONENT__VERSION:
				setVersion((String)newValue);
				return;
			case ModelPackage.COMPONENT__NAME:
				setName((String)newValue);
				return;
			case ModelPackage.COMPONENT__PROVIDER:
				setProvider((String)newValue);
				return;
			case ModelPackage.COMPONENT__DESCRIPTIONS:
				getDescriptions().clear();
				getDescriptions().addAll((Collection<? extends Description>)newValue);
				return;
			case ModelPackage.COMPONENT__INTERFACES:
				setInterfaces((Interfaces)newValue);
				return;
			case ModelPackage.COMPONENT__LAST_UPDATE:
				setLastUpdate((String)newValue);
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
			case ModelPackage.COMPONENT__PRODUCER_ID:
				setProducerId(PRODUCER_ID_EDEFAULT);
				return;
			case ModelPackage.COMPONENT__FILE_EXTENSION:
				setFileExtension(FILE_EXTENSION_EDEFAULT);
				return;
			case ModelPackage.COMPONENT__ID:
				setId(ID_EDEFAULT);
				return;
			case ModelPackage.COMPONENT__VERSION:
				setVersion(VERSION_EDEFAULT);
				return;
			case ModelPackage.COMPONENT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.COMPONENT__PROVIDER:
				setProvider(PROVIDER_EDEFAULT);
				return;
			case ModelPackage.COMPONENT__DESCRIPTIONS:
				getDescriptions().clear();
				return;
			case ModelPackage.COMPONENT__INTERFACES:
				setInterfaces((Interfaces)null);
				return;
			case ModelPackage.COMPONENT__LAST_UPDATE:
				setLastUpdate(LAST_UPDATE_EDEFAULT);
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
			case ModelPackage.COMPONENT__PRODUCER_ID:
				return PRODUCER_ID_EDEFAULT == null ? producerId != null : !PRODUCER_ID_EDEFAULT.equals(producerId);
			case ModelPackage.COMPONENT__FILE_EXTENSION:
				return FILE_EXTENSION_EDEFAULT == null ? fileExtension != null : !FILE_EXTENSION_EDEFAULT.equals(fileExtension);
			case ModelPackage.COMPONENT__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ModelPackage.COMPONENT__VERSION:
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
			case ModelPackage.COMPONENT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.COMPONENT__PROVIDER:
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case ModelPackage.COMPONENT__DESCRIPTIONS:
				return descriptions != null && !descriptions.isEmpty();
			case ModelPackage.COMPONENT__INTERFACES:
				return interfaces != null;
			case ModelPackage.COMPONENT__LAST_UPDATE:
				return LAST_UPDATE_EDEFAULT == null ? lastUpdate != null : !LAST_UPDATE_EDEFAULT.equals(lastUpdate);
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
		result.append(", version: ");
		result.append(version);
		result.append(", name: ");
		result.append(name);
		result.append(", provider: ");
		result.append(provider);
		result.append(", lastUpdate: ");
		result.append(lastUpdate);
		result.append(')');
		return result.toString();
	}
}
