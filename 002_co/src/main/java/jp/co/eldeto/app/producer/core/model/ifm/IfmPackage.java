package jp.co.eldeto.app.producer.core.model.ifm;

import jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see jp.co.eldeto.app.producer.core.model.ifm.IfmFactory
 * @model kind="package"
 * @generated
 */
public interface IfmPackage extends EPackage {

	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "ifm";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "jp.co.melmelor.app.producer.core.ifm";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "app_prodcuer";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	IfmPackage eINSTANCE = IfmPackageImpl.init();

	/**
	 * The meta object id for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceModelImpl <em>Interface Model</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceModelImpl
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getInterfaceModel()
	 * @generated
	 */
	int INTERFACE_MODEL = 0;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MODEL__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MODEL__NAME = 1;

	/**
	 * The feature id for the '<em><b>Component</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MODEL__COMPONENT = 2;

	/**
	 * The feature id for the '<em><b>Mappings</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MODEL__MAPPINGS = 3;

	/**
	 * The feature id for the '<em><b>Indirects</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MODEL__INDIRECTS = 4;

	/**
	 * The feature id for the '<em><b>Route Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MODEL__ROUTE_PATH = 5;

	/**
	 * The number of structural features of the '<em>Interface Model</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MODEL_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceMappingImpl <em>Interface Mapping</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceMappingImpl
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getInterfaceMapping()
	 * @generated
	 */
	int INTERFACE_MAPPING = 1;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__NAME = 1;

	/**
	 * The feature id for the '<em><b>Component</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__COMPONENT = 2;

	/**
	 * The feature id for the '<em><b>Formatid</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__FORMATID = 3;

	/**
	 * The feature id for the '<em><b>Source</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__SOURCE = 4;

	/**
	 * The feature id for the '<em><b>Source Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__SOURCE_TYPE = 5;

	/**
	 * The feature id for the '<em><b>Target</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__TARGET = 6;

	/**
	 * The feature id for the '<em><b>Target Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__TARGET_TYPE = 7;

	/**
	 * The feature id for the '<em><b>Sourceid</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__SOURCEID = 8;

	/**
	 * The feature id for the '<em><b>Targetid</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__TARGETID = 9;

	/**
	 * The feature id for the '<em><b>Source Interface</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__SOURCE_INTERFACE = 10;

	/**
	 * The feature id for the '<em><b>Target Interface</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__TARGET_INTERFACE = 11;

	/**
	 * The feature id for the '<em><b>Before Advices Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING__BEFORE_ADVICES_ID = 12;

	/**
	 * The number of structural features of the '<em>Interface Mapping</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceMappingComponentImpl <em>Interface Mapping Component</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceMappingComponentImpl
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getInterfaceMappingComponent()
	 * @generated
	 */
	int INTERFACE_MAPPING_COMPONENT = 2;

	/**
	 * The feature id for the '<em><b>Producer Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__PRODUCER_ID = 0;

	/**
	 * The feature id for the '<em><b>File Extension</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__FILE_EXTENSION = 1;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__ID = 2;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__VERSION = 3;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__NAME = 4;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__PROVIDER = 5;

	/**
	 * The feature id for the '<em><b>Descriptions</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__DESCRIPTIONS = 6;

	/**
	 * The feature id for the '<em><b>Interfaces</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__INTERFACES = 7;

	/**
	 * The feature id for the '<em><b>Last Update</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__LAST_UPDATE = 8;

	/**
	 * The feature id for the '<em><b>Interface Models</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__INTERFACE_MODELS = 9;

	/**
	 * The feature id for the '<em><b>Output</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__OUTPUT = 10;

	/**
	 * The feature id for the '<em><b>Direct Input</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT = 11;

	/**
	 * The feature id for the '<em><b>Ref ST End Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT__REF_ST_END_ID = 12;

	/**
	 * The number of structural features of the '<em>Interface Mapping Component</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_MAPPING_COMPONENT_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl <em>Interface Port</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getInterfacePort()
	 * @generated
	 */
	int INTERFACE_PORT = 3;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_PORT__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_PORT__NAME = 1;

	/**
	 * The feature id for the '<em><b>Component</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_PORT__COMPONENT = 2;

	/**
	 * The feature id for the '<em><b>Select Info</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_PORT__SELECT_INFO = 3;

	/**
	 * The feature id for the '<em><b>Index</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_PORT__INDEX = 4;

	/**
	 * The feature id for the '<em><b>Port Infor</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_PORT__PORT_INFOR = 5;

	/**
	 * The feature id for the '<em><b>Xsd Infor</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_PORT__XSD_INFOR = 6;

	/**
	 * The feature id for the '<em><b>Port Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_PORT__PORT_ID = 7;

	/**
	 * The number of structural features of the '<em>Interface Port</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_PORT_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.IndirectInputPortImpl <em>Indirect Input Port</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IndirectInputPortImpl
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getIndirectInputPort()
	 * @generated
	 */
	int INDIRECT_INPUT_PORT = 4;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INDIRECT_INPUT_PORT__ID = INTERFACE_PORT__ID;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INDIRECT_INPUT_PORT__NAME = INTERFACE_PORT__NAME;

	/**
	 * The feature id for the '<em><b>Component</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INDIRECT_INPUT_PORT__COMPONENT = INTERFACE_PORT__COMPONENT;

	/**
	 * The feature id for the '<em><b>Select Info</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INDIRECT_INPUT_PORT__SELECT_INFO = INTERFACE_PORT__SELECT_INFO;

	/**
	 * The feature id for the '<em><b>Index</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INDIRECT_INPUT_PORT__INDEX = INTERFACE_PORT__INDEX;

	/**
	 * The feature id for the '<em><b>Port Infor</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INDIRECT_INPUT_PORT__PORT_INFOR = INTERFACE_PORT__PORT_INFOR;

	/**
	 * The feature id for the '<em><b>Xsd Infor</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INDIRECT_INPUT_PORT__XSD_INFOR = INTERFACE_PORT__XSD_INFOR;

	/**
	 * The feature id for the '<em><b>Port Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INDIRECT_INPUT_PORT__PORT_ID = INTERFACE_PORT__PORT_ID;

	/**
	 * The number of structural features of the '<em>Indirect Input Port</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INDIRECT_INPUT_PORT_FEATURE_COUNT = INTERFACE_PORT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.OutputPortImpl <em>Output Port</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.OutputPortImpl
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getOutputPort()
	 * @generated
	 */
	int OUTPUT_PORT = 5;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_PORT__ID = INTERFACE_PORT__ID;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_PORT__NAME = INTERFACE_PORT__NAME;

	/**
	 * The feature id for the '<em><b>Component</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_PORT__COMPONENT = INTERFACE_PORT__COMPONENT;

	/**
	 * The feature id for the '<em><b>Select Info</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_PORT__SELECT_INFO = INTERFACE_PORT__SELECT_INFO;

	/**
	 * The feature id for the '<em><b>Index</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_PORT__INDEX = INTERFACE_PORT__INDEX;

	/**
	 * The feature id for the '<em><b>Port Infor</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_PORT__PORT_INFOR = INTERFACE_PORT__PORT_INFOR;

	/**
	 * The feature id for the '<em><b>Xsd Infor</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_PORT__XSD_INFOR = INTERFACE_PORT__XSD_INFOR;

	/**
	 * The feature id for the '<em><b>Port Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_PORT__PORT_ID = INTERFACE_PORT__PORT_ID;

	/**
	 * The number of structural features of the '<em>Output Port</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_PORT_FEATURE_COUNT = INTERFACE_PORT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.DirectInputPortImpl <em>Direct Input Port</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.DirectInputPortImpl
	 * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getDirectInputPort()
	 * @generated
	 */
	int DIRECT_INPUT_PORT = 6;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIRECT_INPUT_PORT__ID = INTERFACE_PORT__ID;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIRECT_INPUT_PORT__NAME = INTERFACE_PORT__NAME;

	/**
	 * The feature id for the '<em><b>Component</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIRECT_INPUT_PORT__COMPONENT = INTERFACE_PORT__COMPONENT;

	/**
	 * The feature id for the '<em><b>Select Info</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIRECT_INPUT_PORT__SELECT_INFO = INTERFACE_PORT__SELECT_INFO;

	/**
	 * The feature id for the '<em><b>Index</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIRECT_INPUT_PORT__INDEX = INTERFACE_PORT__INDEX;

	/**
	 * The feature id for the '<em><b>Port Infor</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIRECT_INPUT_PORT__PORT_INFOR = INTERFACE_PORT__PORT_INFOR;

	/**
	 * The feature id for the '<em><b>Xsd Infor</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIRECT_INPUT_PORT__XSD_INFOR = INTERFACE_PORT__XSD_INFOR;

	/**
	 * The feature id for the '<em><b>Port Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIRECT_INPUT_PORT__PORT_ID = INTERFACE_PORT__PORT_ID;

	/**
	 * The number of structural features of the '<em>Direct Input Port</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIRECT_INPUT_PORT_FEATURE_COUNT = INTERFACE_PORT_FEATURE_COUNT + 0;

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel <em>Interface Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Interface Model</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel
	 * @generated
	 */
	EClass getInterfaceModel();

	/**
	 * Returns the meta object for the containment reference list '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel#getMappings <em>Mappings</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Mappings</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel#getMappings()
	 * @see #getInterfaceModel()
	 * @generated
	 */
	EReference getInterfaceModel_Mappings();

	/**
	 * Returns the meta object for the containment reference list '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel#getIndirects <em>Indirects</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Indirects</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel#getIndirects()
	 * @see #getInterfaceModel()
	 * @generated
	 */
	EReference getInterfaceModel_Indirects();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel#getRoutePath <em>Route Path</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Route Path</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel#getRoutePath()
	 * @see #getInterfaceModel()
	 * @generated
	 */
	EAttribute getInterfaceModel_RoutePath();

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping <em>Interface Mapping</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Interface Mapping</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping
	 * @generated
	 */
	EClass getInterfaceMapping();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getFormatid <em>Formatid</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Formatid</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getFormatid()
	 * @see #getInterfaceMapping()
	 * @generated
	 */
	EAttribute getInterfaceMapping_Formatid();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSource <em>Source</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSource()
	 * @see #getInterfaceMapping()
	 * @generated
	 */
	EAttribute getInterfaceMapping_Source();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSourceType <em>Source Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source Type</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSourceType()
	 * @see #getInterfaceMapping()
	 * @generated
	 */
	EAttribute getInterfaceMapping_SourceType();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTarget <em>Target</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTarget()
	 * @see #getInterfaceMapping()
	 * @generated
	 */
	EAttribute getInterfaceMapping_Target();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTargetType <em>Target Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Type</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTargetType()
	 * @see #getInterfaceMapping()
	 * @generated
	 */
	EAttribute getInterfaceMapping_TargetType();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSourceid <em>Sourceid</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Sourceid</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSourceid()
	 * @see #getInterfaceMapping()
	 * @generated
	 */
	EAttribute getInterfaceMapping_Sourceid();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTargetid <em>Targetid</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Targetid</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTargetid()
	 * @see #getInterfaceMapping()
	 * @generated
	 */
	EAttribute getInterfaceMapping_Targetid();

	/**
	 * Returns the meta object for the containment reference '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSourceInterface <em>Source Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Source Interface</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSourceInterface()
	 * @see #getInterfaceMapping()
	 * @generated
	 */
	EReference getInterfaceMapping_SourceInterface();

	/**
	 * Returns the meta object for the containment reference '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTargetInterface <em>Target Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Target Interface</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTargetInterface()
	 * @see #getInterfaceMapping()
	 * @generated
	 */
	EReference getInterfaceMapping_TargetInterface();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getBeforeAdvicesId <em>Before Advices Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Before Advices Id</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getBeforeAdvicesId()
	 * @see #getInterfaceMapping()
	 * @generated
	 */
	EAttribute getInterfaceMapping_BeforeAdvicesId();

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent <em>Interface Mapping Component</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Interface Mapping Component</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent
	 * @generated
	 */
	EClass getInterfaceMappingComponent();

	/**
	 * Returns the meta object for the containment reference list '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getInterfaceModels <em>Interface Models</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Interface Models</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getInterfaceModels()
	 * @see #getInterfaceMappingComponent()
	 * @generated
	 */
	EReference getInterfaceMappingComponent_InterfaceModels();

	/**
	 * Returns the meta object for the containment reference '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getOutput <em>Output</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Output</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getOutput()
	 * @see #getInterfaceMappingComponent()
	 * @generated
	 */
	EReference getInterfaceMappingComponent_Output();

	/**
	 * Returns the meta object for the containment reference '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getDirectInput <em>Direct Input</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Direct Input</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getDirectInput()
	 * @see #getInterfaceMappingComponent()
	 * @generated
	 */
	EReference getInterfaceMappingComponent_DirectInput();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getRefSTEndId <em>Ref ST End Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ref ST End Id</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getRefSTEndId()
	 * @see #getInterfaceMappingComponent()
	 * @generated
	 */
	EAttribute getInterfaceMappingComponent_RefSTEndId();

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort <em>Interface Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Interface Port</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfacePort
	 * @generated
	 */
	EClass getInterfacePort();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getSelectInfo <em>Select Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Select Info</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getSelectInfo()
	 * @see #getInterfacePort()
	 * @generated
	 */
	EAttribute getInterfacePort_SelectInfo();

	/**
	 * Returns the meta object for the containment reference '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getPortInfor <em>Port Infor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Port Infor</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getPortInfor()
	 * @see #getInterfacePort()
	 * @generated
	 */
	EReference getInterfacePort_PortInfor();

	/**
	 * Returns the meta object for the containment reference '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getXsdInfor <em>Xsd Infor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Xsd Infor</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getXsdInfor()
	 * @see #getInterfacePort()
	 * @generated
	 */
	EReference getInterfacePort_XsdInfor();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getPortId <em>Port Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Port Id</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getPortId()
	 * @see #getInterfacePort()
	 * @generated
	 */
	EAttribute getInterfacePort_PortId();

	/**
	 * Returns the meta object for the attribute '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getIndex <em>Index</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Index</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getIndex()
	 * @see #getInterfacePort()
	 * @generated
	 */
	EAttribute getInterfacePort_Index();

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort <em>Indirect Input Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Indirect Input Port</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort
	 * @generated
	 */
	EClass getIndirectInputPort();

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.ifm.OutputPort <em>Output Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Output Port</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.OutputPort
	 * @generated
	 */
	EClass getOutputPort();

	/**
	 * Returns the meta object for class '{@link jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort <em>Direct Input Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Direct Input Port</em>'.
	 * @see jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort
	 * @generated
	 */
	EClass getDirectInputPort();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	IfmFactory getIfmFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
        /**
         * The meta object literal for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceModelImpl <em>Interface Model</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceModelImpl
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getInterfaceModel()
         * @generated
         */
        EClass INTERFACE_MODEL = eINSTANCE.getInterfaceModel();

        /**
         * The meta object literal for the '<em><b>Mappings</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference INTERFACE_MODEL__MAPPINGS = eINSTANCE.getInterfaceModel_Mappings();

        /**
         * The meta object literal for the '<em><b>Indirects</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference INTERFACE_MODEL__INDIRECTS = eINSTANCE.getInterfaceModel_Indirects();

        /**
         * The meta object literal for the '<em><b>Route Path</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_MODEL__ROUTE_PATH = eINSTANCE.getInterfaceModel_RoutePath();

        /**
         * The meta object literal for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceMappingImpl <em>Interface Mapping</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceMappingImpl
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getInterfaceMapping()
         * @generated
         */
        EClass INTERFACE_MAPPING = eINSTANCE.getInterfaceMapping();

        /**
         * The meta object literal for the '<em><b>Formatid</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_MAPPING__FORMATID = eINSTANCE.getInterfaceMapping_Formatid();

        /**
         * The meta object literal for the '<em><b>Source</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_MAPPING__SOURCE = eINSTANCE.getInterfaceMapping_Source();

        /**
         * The meta object literal for the '<em><b>Source Type</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_MAPPING__SOURCE_TYPE = eINSTANCE.getInterfaceMapping_SourceType();

        /**
         * The meta object literal for the '<em><b>Target</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_MAPPING__TARGET = eINSTANCE.getInterfaceMapping_Target();

        /**
         * The meta object literal for the '<em><b>Target Type</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_MAPPING__TARGET_TYPE = eINSTANCE.getInterfaceMapping_TargetType();

        /**
         * The meta object literal for the '<em><b>Sourceid</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_MAPPING__SOURCEID = eINSTANCE.getInterfaceMapping_Sourceid();

        /**
         * The meta object literal for the '<em><b>Targetid</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_MAPPING__TARGETID = eINSTANCE.getInterfaceMapping_Targetid();

        /**
         * The meta object literal for the '<em><b>Source Interface</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference INTERFACE_MAPPING__SOURCE_INTERFACE = eINSTANCE.getInterfaceMapping_SourceInterface();

        /**
         * The meta object literal for the '<em><b>Target Interface</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference INTERFACE_MAPPING__TARGET_INTERFACE = eINSTANCE.getInterfaceMapping_TargetInterface();

        /**
         * The meta object literal for the '<em><b>Before Advices Id</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_MAPPING__BEFORE_ADVICES_ID = eINSTANCE.getInterfaceMapping_BeforeAdvicesId();

        /**
         * The meta object literal for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceMappingComponentImpl <em>Interface Mapping Component</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.InterfaceMappingComponentImpl
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getInterfaceMappingComponent()
         * @generated
         */
        EClass INTERFACE_MAPPING_COMPONENT = eINSTANCE.getInterfaceMappingComponent();

        /**
         * The meta object literal for the '<em><b>Interface Models</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference INTERFACE_MAPPING_COMPONENT__INTERFACE_MODELS = eINSTANCE.getInterfaceMappingComponent_InterfaceModels();

        /**
         * The meta object literal for the '<em><b>Output</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference INTERFACE_MAPPING_COMPONENT__OUTPUT = eINSTANCE.getInterfaceMappingComponent_Output();

        /**
         * The meta object literal for the '<em><b>Direct Input</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT = eINSTANCE.getInterfaceMappingComponent_DirectInput();

        /**
         * The meta object literal for the '<em><b>Ref ST End Id</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_MAPPING_COMPONENT__REF_ST_END_ID = eINSTANCE.getInterfaceMappingComponent_RefSTEndId();

        /**
         * The meta object literal for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl <em>Interface Port</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getInterfacePort()
         * @generated
         */
        EClass INTERFACE_PORT = eINSTANCE.getInterfacePort();

        /**
         * The meta object literal for the '<em><b>Select Info</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_PORT__SELECT_INFO = eINSTANCE.getInterfacePort_SelectInfo();

        /**
         * The meta object literal for the '<em><b>Port Infor</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference INTERFACE_PORT__PORT_INFOR = eINSTANCE.getInterfacePort_PortInfor();

        /**
         * The meta object literal for the '<em><b>Xsd Infor</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference INTERFACE_PORT__XSD_INFOR = eINSTANCE.getInterfacePort_XsdInfor();

        /**
         * The meta object literal for the '<em><b>Port Id</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_PORT__PORT_ID = eINSTANCE.getInterfacePort_PortId();

        /**
         * The meta object literal for the '<em><b>Index</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute INTERFACE_PORT__INDEX = eINSTANCE.getInterfacePort_Index();

        /**
         * The meta object literal for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.IndirectInputPortImpl <em>Indirect Input Port</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IndirectInputPortImpl
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getIndirectInputPort()
         * @generated
         */
        EClass INDIRECT_INPUT_PORT = eINSTANCE.getIndirectInputPort();

        /**
         * The meta object literal for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.OutputPortImpl <em>Output Port</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.OutputPortImpl
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getOutputPort()
         * @generated
         */
        EClass OUTPUT_PORT = eINSTANCE.getOutputPort();

        /**
         * The meta object literal for the '{@link jp.co.eldeto.app.producer.core.model.ifm.impl.DirectInputPortImpl <em>Direct Input Port</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.DirectInputPortImpl
         * @see jp.co.eldeto.app.producer.core.model.ifm.impl.IfmPackageImpl#getDirectInputPort()
         * @generated
         */
        EClass DIRECT_INPUT_PORT = eINSTANCE.getDirectInputPort();

    }

} //IfmPackage
