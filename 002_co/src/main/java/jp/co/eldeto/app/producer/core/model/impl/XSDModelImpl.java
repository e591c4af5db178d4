package jp.co.eldeto.app.producer.core.model.impl;

import java.util.Collection;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.model.InterfaceModelNotFoundException;
import jp.co.eldeto.app.producer.core.component.model.XSDmodelReferenceCacheManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.util.XSDResourceImpl;

public class XSDModelImpl extends ModelImpl implements XSDModel {
	private static final long serialVersionUID = 1L;

	/**
	 * The cached value of the '{@link #getProperties() <em>Properties</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProperties()
	 * @generated
	 * @ordered
	 */
	protected EList<Interface> properties;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected RefModel parent;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getExtendsClassName() <em>Extends Class Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExtendsClassName()
	 * @generated
	 * @ordered
	 */
	protected static final String EXTENDS_CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExtendsClassName() <em>Extends Class Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExtendsClassName()
	 * @generated
	 * @ordered
	 */
	protected String extendsClassName = EXTENDS_CLASS_NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected XSDModelImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.XSD_MODEL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Interface> getProperties() {
		if (properties == null) {
			properties = new EObjectContainmentEList<Interface>(Interface.class, this, ModelPackage.XSD_MODEL__PROPERTIES);
		}
		return properties;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RefModel getParent() {
		return parent;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetParent(RefModel newParent, NotificationChain msgs) {
		RefModel oldParent = parent;
		parent = newParent;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.XSD_MODEL__PARENT, oldParent, newParent);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParent(RefModel newParent) {
		if (newParent != parent) {
			NotificationChain msgs = null;
			if (parent != null)
				msgs = ((InternalEObject)parent).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.XSD_MODEL__PARENT, null, msgs);
			if (newParent != null)
				msgs = ((InternalEObject)newParent).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.XSD_MODEL__PARENT, null, msgs);
			msgs = basicSetParent(newParent, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.XSD_MODEL__PARENT, newParent, newParent));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.XSD_MODEL__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.XSD_MODEL__DESCRIPTION, oldDescription, description));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getExtendsClassName() {
		return extendsClassName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setExtendsClassName(String newExtendsClassName) {
		String oldExtendsClassName = extendsClassName;
		extendsClassName = newExtendsClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.XSD_MODEL__EXTENDS_CLASS_NAME, oldExtendsClassName, extendsClassName));
	}

	public XSDResourceImpl getXSDResourceImpl() {
		IProject   project = ApplicationProducerProjectManager.getProjectByProducerId(getProducerId());
		IFolder modelStoredRootFolder = null;
		ApplicationProducerProjectInfoImpl projectInfo = new ApplicationProducerProjectInfoImpl(project);

		// common XSD models live under the project settings folder
		if(id != null && XSDUtil.hasCommonXsdFilePrefix(id)){
			modelStoredRootFolder = project.getFolder(".settings/intra-mart/XSDModel/");

		} else {
			modelStoredRootFolder = (IFolder)projectInfo.getApplicaitonProjectDirectoryByID("xsd-model");
		}
		String fileName = id.replaceAll("\\.", "/")+"."+"xsd";
		IFile xsdFile = modelStoredRootFolder.getFile(fileName);
		if (!xsdFile.exists()) {
			XSDUtil.removeSchemaInstanceFromCache(xsdFile.getLocation().toOSString());
			throw new InterfaceModelNotFoundException(getProducerId(), fileExtension, id);
		}

		return XSDUtil.parseXSDModel(xsdFile);
	}

	public EList<String> getImportedXSDIds() {
		EList<String> xsdIds = new BasicEList<String>();
		XSDResourceImpl resource = getXSDResourceImpl();
		try {
			if (resource != null) {
				xsdIds.addAll(XSDUtil.getImportedXSDIds(resource.getSchema()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xsdIds;
	}

	public EList<RefModel> getRefXSDModels() {
		EList<RefModel> refModels = new BasicEList<RefModel>();
		RefModel refModel = null;
		if (this.properties != null) {
			for (Interface model: this.properties) {
				if (InterfaceType.TYPE_XSD == model.getType()) {
					refModel = model.getModel();
					refModels.add(refModel);
				}
			}
		}
		if (this.getParent() != null) {
			RefModel parentRefModel = this.getParent();
			refModels.add(parentRefModel);
		}
		return refModels;
	}

	public EList<RefModel> getRefedXSDModels() {
		List<RefModel> refedRefModels = XSDmodelReferenceCacheManager.getReferencedXSDModels(this);
		EList<RefModel> returnRefedRefModels = new BasicEList<RefModel>();
		for (RefModel aRefModel : refedRefModels) {
			returnRefedRefModels.add(aRefModel);
		}
		return returnRefedRefModels;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.XSD_MODEL__PROPERTIES:
				return ((InternalEList<?>)getProperties()).basicRemove(otherEnd, msgs);
			case ModelPackage.XSD_MODEL__PARENT:
				return basicSetParent(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.XSD_MODEL__PROPERTIES:
				return getProperties();
			case ModelPackage.XSD_MODEL__PARENT:
				return getParent();
			case ModelPackage.XSD_MODEL__NAME:
				return getName();
			case ModelPackage.XSD_MODEL__DESCRIPTION:
				return getDescription();
			case ModelPackage.XSD_MODEL__EXTENDS_CLASS_NAME:
				return getExtendsClassName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.XSD_MODEL__PROPERTIES:
				getProperties().clear();
				getProperties().addAll((Collection<? extends Interface>)newValue);
				return;
			case ModelPackage.XSD_MODEL__PARENT:
				setParent((RefModel)newValue);
				return;
			case ModelPackage.XSD_MODEL__NAME:
				setName((String)newValue);
				return;
			case ModelPackage.XSD_MODEL__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case ModelPackage.XSD_MODEL__EXTENDS_CLASS_NAME:
				setExtendsClassName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.XSD_MODEL__PROPERTIES:
				getProperties().clear();
				return;
			case ModelPackage.XSD_MODEL__PARENT:
				setParent((RefModel)null);
				return;
			case ModelPackage.XSD_MODEL__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.XSD_MODEL__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ModelPackage.XSD_MODEL__EXTENDS_CLASS_NAME:
				setExtendsClassName(EXTENDS_CLASS_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.XSD_MODEL__PROPERTIES:
				return properties != null && !properties.isEmpty();
			case ModelPackage.XSD_MODEL__PARENT:
				return parent != null;
			case ModelPackage.XSD_MODEL__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.XSD_MODEL__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case ModelPackage.XSD_MODEL__EXTENDS_CLASS_NAME:
				return EXTENDS_CLASS_NAME_EDEFAULT == null ? extendsClassName != null : !EXTENDS_CLASS_NAME_EDEFAULT.equals(extendsClassName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", extendsClassName: ");
		result.append(extendsClassName);
		result.append(')');
		return result.toString();
	}

} //XSDModelImpl
