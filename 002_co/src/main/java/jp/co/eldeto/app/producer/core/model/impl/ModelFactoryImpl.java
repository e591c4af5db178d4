package jp.co.eldeto.app.producer.core.model.impl;

import java.io.Serializable;
import jp.co.eldeto.app.producer.core.model.ComplexTypeMockupData;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Document;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.MockupData;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefEObject;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.model.SimpleTypeMockupData;
import jp.co.eldeto.app.producer.core.model.SystemDataSource;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.xsd.util.XSDResourceImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static ModelFactory init() {
		try {
			ModelFactory theModelFactory = (ModelFactory)EPackage.Registry.INSTANCE.getEFactory(ModelPackage.eNS_URI);
			if (theModelFactory != null) {
				return theModelFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ModelFactoryImpl();
	}

	/**
	 * @generated
	 */
	public ModelFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ModelPackage.COMPONENT: return createComponent();
			case ModelPackage.DESCRIPTION: return createDescription();
			case ModelPackage.INTERFACES: return createInterfaces();
			case ModelPackage.REF_COMPONENT: return createRefComponent();
			case ModelPackage.ELEMENT: return createElement();
			case ModelPackage.DOCUMENT: return createDocument();
			case ModelPackage.MOCKUP_DATA: return createMockupData();
			case ModelPackage.FORMAT_PATTERN: return createFormatPattern();
			case ModelPackage.PLATFORM_MODEL: return createPlatformModel();
			case ModelPackage.INTERFACE: return createInterface();
			case ModelPackage.XSD_MODEL: return createXSDModel();
			case ModelPackage.ESERIALIZABLE: return (EObject)createESerializable();
			case ModelPackage.REQUEST_CONTROLLER_END_TYPE: return createRequestControllerEndType();
			case ModelPackage.MODEL: return createModel();
			case ModelPackage.REF_MODEL: return createRefModel();
			case ModelPackage.INTERFACE_MODEL: return createInterfaceModel();
			case ModelPackage.REF_EOBJECT_FILE: return createRefEObjectFile();
			case ModelPackage.REF_EOBJECT: return createRefEObject();
			case ModelPackage.SIMPLE_TYPE_MOCKUP_DATA: return createSimpleTypeMockupData();
			case ModelPackage.COMPLEX_TYPE_MOCKUP_DATA: return createComplexTypeMockupData();
			case ModelPackage.SYSTEM_DATA_SOURCE: return createSystemDataSource();
			case ModelPackage.XSD_DATATYPE_CATEGORY: return createXSDDatatypeCategory();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case ModelPackage.INTERFACE_TYPE:
				return createInterfaceTypeFromString(eDataType, initialValue);
			case ModelPackage.FORMAT_TYPE:
				return createFormatTypeFromString(eDataType, initialValue);
			case ModelPackage.DEFAULT_VALUE_TYPE:
				return createDefaultValueTypeFromString(eDataType, initialValue);
			case ModelPackage.XSD_RESOURCE_IMPL:
				return createXSDResourceImplFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ModelPackage.INTERFACE_TYPE:
				return convertInterfaceTypeToString(eDataType, instanceValue);
			case ModelPackage.FORMAT_TYPE:
				return convertFormatTypeToString(eDataType, instanceValue);
			case ModelPackage.DEFAULT_VALUE_TYPE:
				return convertDefaultValueTypeToString(eDataType, instanceValue);
			case ModelPackage.XSD_RESOURCE_IMPL:
				return convertXSDResourceImplToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public Component createComponent() {
		ComponentImpl component = new ComponentImpl();
		return component;
	}

	/**
	 * @generated
	 */
	public Description createDescription() {
		DescriptionImpl description = new DescriptionImpl();
		return description;
	}

	/**
	 * @generated
	 */
	public Interfaces createInterfaces() {
		InterfacesImpl interfaces = new InterfacesImpl();
		return interfaces;
	}

	/**
	 * @generated
	 */
	public RefComponent createRefComponent() {
		RefComponentImpl refComponent = new RefComponentImpl();
		return refComponent;
	}

	/**
	 * @generated
	 */
	public Element createElement() {
		ElementImpl element = new ElementImpl();
		return element;
	}

	/**
	 * @generated
	 */
	public Document createDocument() {
		DocumentImpl document = new DocumentImpl();
		return document;
	}

	/**
	 * @generated
	 */
	public MockupData createMockupData() {
		MockupDataImpl mockupData = new MockupDataImpl();
		return mockupData;
	}

	/**
	 * @generated
	 */
	public FormatPattern createFormatPattern() {
		FormatPatternImpl formatPattern = new FormatPatternImpl();
		return formatPattern;
	}

	/**
	 * @generated
	 */
	public PlatformModel createPlatformModel() {
		PlatformModelImpl platformModel = new PlatformModelImpl();
		return platformModel;
	}

	/**
	 * @generated
	 */
	public Interface createInterface() {
		InterfaceImpl interface_ = new InterfaceImpl();
		return interface_;
	}

	/**
	 * @generated
	 */
	public XSDModel createXSDModel() {
		XSDModelImpl xSDModel = new XSDModelImpl();
		return xSDModel;
	}

	/**
	 * @generated
	 */
	public Serializable createESerializable() {
		ESerializableImpl eSerializable = new ESerializableImpl();
		return eSerializable;
	}

	/**
	 * @generated
	 */
	public RequestControllerEndType createRequestControllerEndType() {
		RequestControllerEndTypeImpl requestControllerEndType = new RequestControllerEndTypeImpl();
		return requestControllerEndType;
	}

	/**
	 * @generated
	 */
	public Model createModel() {
		ModelImpl model = new ModelImpl();
		return model;
	}

	/**
	 * @generated
	 */
	public RefModel createRefModel() {
		RefModelImpl refModel = new RefModelImpl();
		return refModel;
	}

	/**
	 * @generated
	 */
	public InterfaceModel createInterfaceModel() {
		InterfaceModelImpl interfaceModel = new InterfaceModelImpl();
		return interfaceModel;
	}

	/**
	 * @generated
	 */
	public RefEObjectFile createRefEObjectFile() {
		RefEObjectFileImpl refEObjectFile = new RefEObjectFileImpl();
		return refEObjectFile;
	}

	/**
	 * @generated
	 */
	public RefEObject createRefEObject() {
		RefEObjectImpl refEObject = new RefEObjectImpl();
		return refEObject;
	}

	/**
	 * @generated
	 */
	public SimpleTypeMockupData createSimpleTypeMockupData() {
		SimpleTypeMockupDataImpl simpleTypeMockupData = new SimpleTypeMockupDataImpl();
		return simpleTypeMockupData;
	}

	/**
	 * @generated
	 */
	public ComplexTypeMockupData createComplexTypeMockupData() {
		ComplexTypeMockupDataImpl complexTypeMockupData = new ComplexTypeMockupDataImpl();
		return complexTypeMockupData;
	}

	/**
	 * @generated
	 */
	public SystemDataSource createSystemDataSource() {
		SystemDataSourceImpl systemDataSource = new SystemDataSourceImpl();
		return systemDataSource;
	}

	/**
	 * @generated
	 */
	public XSDDatatypeCategory createXSDDatatypeCategory() {
		XSDDatatypeCategoryImpl xSDDatatypeCategory = new XSDDatatypeCategoryImpl();
		return xSDDatatypeCategory;
	}

	/**
	 * @generated
	 */
	public InterfaceType createInterfaceTypeFromString(EDataType eDataType, String initialValue) {
		InterfaceType result = InterfaceType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertInterfaceTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public FormatType createFormatTypeFromString(EDataType eDataType, String initialValue) {
		FormatType result = FormatType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertFormatTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public DefaultValueType createDefaultValueTypeFromString(EDataType eDataType, String initialValue) {
		DefaultValueType result = DefaultValueType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertDefaultValueTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public XSDResourceImpl createXSDResourceImplFromString(EDataType eDataType, String initialValue) {
		return (XSDResourceImpl)super.createFromString(eDataType, initialValue);
	}

	/**
	 * @generated
	 */
	public String convertXSDResourceImplToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * @generated
	 */
	public ModelPackage getModelPackage() {
		return (ModelPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static ModelPackage getPackage() {
		return ModelPackage.eINSTANCE;
	}
}
