package jp.co.eldeto.app.producer.core.model.process;

import jp.co.eldeto.app.producer.core.model.process.impl.ProcessPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * The <b>Package</b> for the model: each class, feature, enum and data type of the model.
 * @see jp.co.eldeto.app.producer.core.model.process.ProcessFactory
 * @generated
 */
public interface ProcessPackage extends EPackage {
	String eNAME = "process";

	String eNS_URI = "jp.co.melmelor.app.producer.core.batch";

	String eNS_PREFIX = "app_prodcuer";

	ProcessPackage eINSTANCE = ProcessPackageImpl.init();

	int ABSTRACT_COMPONENT = 0;
	int ABSTRACT_COMPONENT__PRODUCER_ID = 0;
	int ABSTRACT_COMPONENT__FILE_EXTENSION = 1;
	int ABSTRACT_COMPONENT__ID = 2;
	int ABSTRACT_COMPONENT__VERSION = 3;
	int ABSTRACT_COMPONENT__NAME = 4;
	int ABSTRACT_COMPONENT__PROVIDER = 5;
	int ABSTRACT_COMPONENT__DESCRIPTIONS = 6;
	int ABSTRACT_COMPONENT__INTERFACES = 7;
	int ABSTRACT_COMPONENT__LAST_UPDATE = 8;
	int ABSTRACT_COMPONENT__EDGES = 9;
	int ABSTRACT_COMPONENT__ELEMENTS = 10;
	int ABSTRACT_COMPONENT__LARGEST_IDX = 11;
	int ABSTRACT_COMPONENT_FEATURE_COUNT = 12;

	int ABSTRACT_ELEMENT = 1;
	int ABSTRACT_ELEMENT__ID = 0;
	int ABSTRACT_ELEMENT__NAME = 1;
	int ABSTRACT_ELEMENT__COMPONENT = 2;
	int ABSTRACT_ELEMENT__SOURCES = 3;
	int ABSTRACT_ELEMENT__TARGETS = 4;
	int ABSTRACT_ELEMENT__DESC = 5;
	int ABSTRACT_ELEMENT__INTERFACES = 6;
	int ABSTRACT_ELEMENT__IDX = 7;
	int ABSTRACT_ELEMENT__VARIABLE = 8;
	int ABSTRACT_ELEMENT_FEATURE_COUNT = 9;

	int DIRECTED_EDGE = 2;
	int DIRECTED_EDGE__ID = 0;
	int DIRECTED_EDGE__NAME = 1;
	int DIRECTED_EDGE__COMPONENT = 2;
	int DIRECTED_EDGE__EDGE_SOURCE = 3;
	int DIRECTED_EDGE__EDGE_TARGET = 4;
	int DIRECTED_EDGE__IDX = 5;
	int DIRECTED_EDGE_FEATURE_COUNT = 6;

	int START_ELEMENT = 3;
	int START_ELEMENT__ID = 0;
	int START_ELEMENT__NAME = 1;
	int START_ELEMENT__COMPONENT = 2;
	int START_ELEMENT__SOURCES = 3;
	int START_ELEMENT__TARGETS = 4;
	int START_ELEMENT__DESC = 5;
	int START_ELEMENT__INTERFACES = 6;
	int START_ELEMENT__IDX = 7;
	int START_ELEMENT__VARIABLE = 8;
	int START_ELEMENT_FEATURE_COUNT = 9;

	int END_ELEMENT = 4;
	int END_ELEMENT__ID = 0;
	int END_ELEMENT__NAME = 1;
	int END_ELEMENT__COMPONENT = 2;
	int END_ELEMENT__SOURCES = 3;
	int END_ELEMENT__TARGETS = 4;
	int END_ELEMENT__DESC = 5;
	int END_ELEMENT__INTERFACES = 6;
	int END_ELEMENT__IDX = 7;
	int END_ELEMENT__VARIABLE = 8;
	int END_ELEMENT_FEATURE_COUNT = 9;

	int CTR_ELEMENT = 5;
	int CTR_ELEMENT__ID = 0;
	int CTR_ELEMENT__NAME = 1;
	int CTR_ELEMENT__COMPONENT = 2;
	int CTR_ELEMENT__SOURCES = 3;
	int CTR_ELEMENT__TARGETS = 4;
	int CTR_ELEMENT__DESC = 5;
	int CTR_ELEMENT__INTERFACES = 6;
	int CTR_ELEMENT__IDX = 7;
	int CTR_ELEMENT__VARIABLE = 8;
	int CTR_ELEMENT_FEATURE_COUNT = 9;

	int BATCH_COMPONENT = 6;
	int BATCH_COMPONENT__PRODUCER_ID = 0;
	int BATCH_COMPONENT__FILE_EXTENSION = 1;
	int BATCH_COMPONENT__ID = 2;
	int BATCH_COMPONENT__VERSION = 3;
	int BATCH_COMPONENT__NAME = 4;
	int BATCH_COMPONENT__PROVIDER = 5;
	int BATCH_COMPONENT__DESCRIPTIONS = 6;
	int BATCH_COMPONENT__INTERFACES = 7;
	int BATCH_COMPONENT__LAST_UPDATE = 8;
	int BATCH_COMPONENT__EDGES = 9;
	int BATCH_COMPONENT__ELEMENTS = 10;
	int BATCH_COMPONENT__LARGEST_IDX = 11;
	int BATCH_COMPONENT__BATCH = 12;
	int BATCH_COMPONENT_FEATURE_COUNT = 13;

	int EVENT_COMPONENT = 7;
	int EVENT_COMPONENT__PRODUCER_ID = 0;
	int EVENT_COMPONENT__FILE_EXTENSION = 1;
	int EVENT_COMPONENT__ID = 2;
	int EVENT_COMPONENT__VERSION = 3;
	int EVENT_COMPONENT__NAME = 4;
	int EVENT_COMPONENT__PROVIDER = 5;
	int EVENT_COMPONENT__DESCRIPTIONS = 6;
	int EVENT_COMPONENT__INTERFACES = 7;
	int EVENT_COMPONENT__LAST_UPDATE = 8;
	int EVENT_COMPONENT__EDGES = 9;
	int EVENT_COMPONENT__ELEMENTS = 10;
	int EVENT_COMPONENT__LARGEST_IDX = 11;
	int EVENT_COMPONENT__EVENT = 12;
	int EVENT_COMPONENT__REF_VC = 13;
	int EVENT_COMPONENT_FEATURE_COUNT = 14;

	int WEBSERVICE_COMPONENT = 8;
	int WEBSERVICE_COMPONENT__PRODUCER_ID = 0;
	int WEBSERVICE_COMPONENT__FILE_EXTENSION = 1;
	int WEBSERVICE_COMPONENT__ID = 2;
	int WEBSERVICE_COMPONENT__VERSION = 3;
	int WEBSERVICE_COMPONENT__NAME = 4;
	int WEBSERVICE_COMPONENT__PROVIDER = 5;
	int WEBSERVICE_COMPONENT__DESCRIPTIONS = 6;
	int WEBSERVICE_COMPONENT__INTERFACES = 7;
	int WEBSERVICE_COMPONENT__LAST_UPDATE = 8;
	int WEBSERVICE_COMPONENT__EDGES = 9;
	int WEBSERVICE_COMPONENT__ELEMENTS = 10;
	int WEBSERVICE_COMPONENT__LARGEST_IDX = 11;
	int WEBSERVICE_COMPONENT__REF_SERVICE = 12;
	int WEBSERVICE_COMPONENT__TYPE = 13;
	int WEBSERVICE_COMPONENT_FEATURE_COUNT = 14;

	int SERVICE_ARCHITECTURE = 9;
	int SERVICE_ARCHITECTURE__PRODUCER_ID = 0;
	int SERVICE_ARCHITECTURE__FILE_EXTENSION = 1;
	int SERVICE_ARCHITECTURE__ID = 2;
	int SERVICE_ARCHITECTURE__VERSION = 3;
	int SERVICE_ARCHITECTURE__NAME = 4;
	int SERVICE_ARCHITECTURE__PROVIDER = 5;
	int SERVICE_ARCHITECTURE__DESCRIPTIONS = 6;
	int SERVICE_ARCHITECTURE__INTERFACES = 7;
	int SERVICE_ARCHITECTURE__LAST_UPDATE = 8;
	int SERVICE_ARCHITECTURE__EDGES = 9;
	int SERVICE_ARCHITECTURE__ELEMENTS = 10;
	int SERVICE_ARCHITECTURE__LARGEST_IDX = 11;
	int SERVICE_ARCHITECTURE__SERVICE = 12;
	int SERVICE_ARCHITECTURE__ALIAS = 13;
	int SERVICE_ARCHITECTURE_FEATURE_COUNT = 14;

	int JOSN_SERVICE = 10;
	int JOSN_SERVICE__PRODUCER_ID = 0;
	int JOSN_SERVICE__FILE_EXTENSION = 1;
	int JOSN_SERVICE__ID = 2;
	int JOSN_SERVICE__VERSION = 3;
	int JOSN_SERVICE__NAME = 4;
	int JOSN_SERVICE__PROVIDER = 5;
	int JOSN_SERVICE__DESCRIPTIONS = 6;
	int JOSN_SERVICE__INTERFACES = 7;
	int JOSN_SERVICE__LAST_UPDATE = 8;
	int JOSN_SERVICE__EDGES = 9;
	int JOSN_SERVICE__ELEMENTS = 10;
	int JOSN_SERVICE__LARGEST_IDX = 11;
	int JOSN_SERVICE__SERVICE = 12;
	int JOSN_SERVICE__ALIAS = 13;
	int JOSN_SERVICE_FEATURE_COUNT = 14;

	int REST_SERVICE = 11;
	int REST_SERVICE__PRODUCER_ID = 0;
	int REST_SERVICE__FILE_EXTENSION = 1;
	int REST_SERVICE__ID = 2;
	int REST_SERVICE__VERSION = 3;
	int REST_SERVICE__NAME = 4;
	int REST_SERVICE__PROVIDER = 5;
	int REST_SERVICE__DESCRIPTIONS = 6;
	int REST_SERVICE__INTERFACES = 7;
	int REST_SERVICE__LAST_UPDATE = 8;
	int REST_SERVICE__EDGES = 9;
	int REST_SERVICE__ELEMENTS = 10;
	int REST_SERVICE__LARGEST_IDX = 11;
	int REST_SERVICE__SERVICE = 12;
	int REST_SERVICE__ALIAS = 13;
	int REST_SERVICE_FEATURE_COUNT = 14;

	int SOAP_SERVICE = 12;
	int SOAP_SERVICE__PRODUCER_ID = 0;
	int SOAP_SERVICE__FILE_EXTENSION = 1;
	int SOAP_SERVICE__ID = 2;
	int SOAP_SERVICE__VERSION = 3;
	int SOAP_SERVICE__NAME = 4;
	int SOAP_SERVICE__PROVIDER = 5;
	int SOAP_SERVICE__DESCRIPTIONS = 6;
	int SOAP_SERVICE__INTERFACES = 7;
	int SOAP_SERVICE__LAST_UPDATE = 8;
	int SOAP_SERVICE__EDGES = 9;
	int SOAP_SERVICE__ELEMENTS = 10;
	int SOAP_SERVICE__LARGEST_IDX = 11;
	int SOAP_SERVICE__SERVICE = 12;
	int SOAP_SERVICE__ALIAS = 13;
	int SOAP_SERVICE_FEATURE_COUNT = 14;

	EClass getAbstractComponent();
	EReference getAbstractComponent_Edges();
	EReference getAbstractComponent_Elements();
	EAttribute getAbstractComponent_LargestIDX();
	EClass getAbstractElement();
	EReference getAbstractElement_Sources();
	EReference getAbstractElement_Targets();
	EReference getAbstractElement_Desc();
	EReference getAbstractElement_Interfaces();
	EAttribute getAbstractElement_Idx();
	EAttribute getAbstractElement_Variable();
	EClass getDirectedEdge();
	EReference getDirectedEdge_EdgeSource();
	EReference getDirectedEdge_EdgeTarget();
	EAttribute getDirectedEdge_Idx();
	EClass getStartElement();
	EClass getEndElement();
	EClass getCtrElement();
	EClass getBatchComponent();
	EAttribute getBatchComponent_Batch();
	EClass getEventComponent();
	EAttribute getEventComponent_Event();
	EReference getEventComponent_RefVC();
	EClass getWebserviceComponent();
	EReference getWebserviceComponent_RefService();
	EAttribute getWebserviceComponent_Type();
	EClass getServiceArchitecture();
	EAttribute getServiceArchitecture_Service();
	EAttribute getServiceArchitecture_Alias();
	EClass getJosnService();
	EClass getRestService();
	EClass getSoapService();
	ProcessFactory getProcessFactory();

	interface Literals {
		EClass ABSTRACT_COMPONENT = eINSTANCE.getAbstractComponent();
		EReference ABSTRACT_COMPONENT__EDGES = eINSTANCE.getAbstractComponent_Edges();
		EReference ABSTRACT_COMPONENT__ELEMENTS = eINSTANCE.getAbstractComponent_Elements();
		EAttribute ABSTRACT_COMPONENT__LARGEST_IDX = eINSTANCE.getAbstractComponent_LargestIDX();
		EClass ABSTRACT_ELEMENT = eINSTANCE.getAbstractElement();
		EReference ABSTRACT_ELEMENT__SOURCES = eINSTANCE.getAbstractElement_Sources();
		EReference ABSTRACT_ELEMENT__TARGETS = eINSTANCE.getAbstractElement_Targets();
		EReference ABSTRACT_ELEMENT__DESC = eINSTANCE.getAbstractElement_Desc();
		EReference ABSTRACT_ELEMENT__INTERFACES = eINSTANCE.getAbstractElement_Interfaces();
		EAttribute ABSTRACT_ELEMENT__IDX = eINSTANCE.getAbstractElement_Idx();
		EAttribute ABSTRACT_ELEMENT__VARIABLE = eINSTANCE.getAbstractElement_Variable();
		EClass DIRECTED_EDGE = eINSTANCE.getDirectedEdge();
		EReference DIRECTED_EDGE__EDGE_SOURCE = eINSTANCE.getDirectedEdge_EdgeSource();
		EReference DIRECTED_EDGE__EDGE_TARGET = eINSTANCE.getDirectedEdge_EdgeTarget();
		EAttribute DIRECTED_EDGE__IDX = eINSTANCE.getDirectedEdge_Idx();
		EClass START_ELEMENT = eINSTANCE.getStartElement();
		EClass END_ELEMENT = eINSTANCE.getEndElement();
		EClass CTR_ELEMENT = eINSTANCE.getCtrElement();
		EClass BATCH_COMPONENT = eINSTANCE.getBatchComponent();
		EAttribute BATCH_COMPONENT__BATCH = eINSTANCE.getBatchComponent_Batch();
		EClass EVENT_COMPONENT = eINSTANCE.getEventComponent();
		EAttribute EVENT_COMPONENT__EVENT = eINSTANCE.getEventComponent_Event();
		EReference EVENT_COMPONENT__REF_VC = eINSTANCE.getEventComponent_RefVC();
		EClass WEBSERVICE_COMPONENT = eINSTANCE.getWebserviceComponent();
		EReference WEBSERVICE_COMPONENT__REF_SERVICE = eINSTANCE.getWebserviceComponent_RefService();
		EAttribute WEBSERVICE_COMPONENT__TYPE = eINSTANCE.getWebserviceComponent_Type();
		EClass SERVICE_ARCHITECTURE = eINSTANCE.getServiceArchitecture();
		EAttribute SERVICE_ARCHITECTURE__SERVICE = eINSTANCE.getServiceArchitecture_Service();
		EAttribute SERVICE_ARCHITECTURE__ALIAS = eINSTANCE.getServiceArchitecture_Alias();
		EClass JOSN_SERVICE = eINSTANCE.getJosnService();
		EClass REST_SERVICE = eINSTANCE.getRestService();
		EClass SOAP_SERVICE = eINSTANCE.getSoapService();
	}
}
