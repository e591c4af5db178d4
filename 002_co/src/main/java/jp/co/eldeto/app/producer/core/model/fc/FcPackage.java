/*
 * Numeric and reflective metadata for the four model classes FunctionComponent, FCException,
 * CRUDDescription and Table. Classifier IDs 0 to 3 pick the class in FcFactoryImpl.create, and
 * each class's feature IDs pick the field in the eGet, eSet, eUnset and eIsSet switches of its
 * Impl class, so these numbers must stay in step with those switches. The accessor methods return
 * the EClass, EAttribute and EReference objects of the singleton eINSTANCE, and the Literals
 * interface caches them as constants.
 */
package jp.co.eldeto.app.producer.core.model.fc;

import jp.co.eldeto.app.producer.core.model.fc.impl.FcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface FcPackage extends EPackage {
	String eNAME = "fc";
	
	/**
	 * Namespace URI under which FcFactoryImpl.init looks up an already registered factory.
	 */
	String eNS_URI = "jp.co.eldeto.app.producer.core.model.ctr.fc";
	
	String eNS_PREFIX = "app_producer_ctr_fc";
	
	/**
	 * Set when this interface is first initialised; Literals reads it, so every Literals constant
	 * depends on FcPackageImpl.init having returned.
	 */
	FcPackage eINSTANCE = FcPackageImpl.init();
	
	int FUNCTION_COMPONENT = 0;
	
	/**
	 * IDs 0 to 8 have no accessor declared in this interface; the FunctionComponent accessors
	 * below start at ID 9, JAVA_SRC_PATH.
	 */
	int FUNCTION_COMPONENT__PRODUCER_ID = 0;
	
	int FUNCTION_COMPONENT__FILE_EXTENSION = 1;
	
	int FUNCTION_COMPONENT__ID = 2;
	
	int FUNCTION_COMPONENT__VERSION = 3;
	
	int FUNCTION_COMPONENT__NAME = 4;
	
	int FUNCTION_COMPONENT__PROVIDER = 5;
	
	int FUNCTION_COMPONENT__DESCRIPTIONS = 6;
	
	int FUNCTION_COMPONENT__INTERFACES = 7;
	
	int FUNCTION_COMPONENT__LAST_UPDATE = 8;
	
	int FUNCTION_COMPONENT__JAVA_SRC_PATH = 9;
	
	int FUNCTION_COMPONENT__JAVASCRIPT_SRC_PATH = 10;
	
	int FUNCTION_COMPONENT__CURD_DESCRIPTION = 11;
	
	int FUNCTION_COMPONENT__JAVA_METHOD_NAME = 12;
	
	int FUNCTION_COMPONENT__JAVASCRIPT_FUNCTION_NAME = 13;
	
	int FUNCTION_COMPONENT__THROWN_EXCEPTION_IDS = 14;
	
	/**
	 * Each FEATURE_COUNT is one past the highest feature ID of its class: FunctionComponent uses 0
	 * to 14, so its count is 15.
	 */
	int FUNCTION_COMPONENT_FEATURE_COUNT = 15;
	
	int FC_EXCEPTION = 1;
	
	int FC_EXCEPTION__ID = 0;
	
	int FC_EXCEPTION__EXCEPTION_NAME = 1;
	
	int FC_EXCEPTION__JAVA_EXCEPTION_CLASS_NAME = 2;
	
	int FC_EXCEPTION__JAVASCRIPT_EXCEPTION_OBJECT_NAME = 3;
	
	int FC_EXCEPTION__EXCEPTION_TYPE = 4;
	
	int FC_EXCEPTION_FEATURE_COUNT = 5;
	
	int CRUD_DESCRIPTION = 2;
	
	/**
	 * CRUDDescription has one feature, so its tables list is ID 0 and the count is 1.
	 */
	int CRUD_DESCRIPTION__TABLES = 0;
	
	int CRUD_DESCRIPTION_FEATURE_COUNT = 1;
	
	int TABLE = 3;
	
	int TABLE__SCHEMA_NAME = 0;
	
	int TABLE__TABLE_NAME = 1;
	
	/**
	 * Insert, select, update and delete are IDs 2 to 5, matching the four boolean flags of Table.
	 */
	int TABLE__INSERT = 2;
	
	int TABLE__SELECT = 3;
	
	int TABLE__UPDATE = 4;
	
	int TABLE__DELETE = 5;
	
	int TABLE__REMARK = 6;
	
	int TABLE_FEATURE_COUNT = 7;
	
	EClass getFunctionComponent();
	EAttribute getFunctionComponent_JavaSrcPath();
	EAttribute getFunctionComponent_JavascriptSrcPath();
	EReference getFunctionComponent_CurdDescription();
	EAttribute getFunctionComponent_JavaMethodName();
	EAttribute getFunctionComponent_JavascriptFunctionName();
	EAttribute getFunctionComponent_ThrownExceptionIds();
	
	EClass getFCException();
	EAttribute getFCException_Id();
	EAttribute getFCException_ExceptionName();
	EAttribute getFCException_JavaExceptionClassName();
	EAttribute getFCException_JavascriptExceptionObjectName();
	EAttribute getFCException_ExceptionType();
	
	EClass getCRUDDescription();
	EReference getCRUDDescription_Tables();
	
	EClass getTable();
	EAttribute getTable_SchemaName();
	EAttribute getTable_TableName();
	EAttribute getTable_Insert();
	EAttribute getTable_Select();
	EAttribute getTable_Update();
	EAttribute getTable_Delete();
	EAttribute getTable_Remark();
	
	FcFactory getFcFactory();
	
	/**
	 * Constant handles for the reflective features, each fetched once from eINSTANCE when Literals
	 * is first loaded; Impl classes return these from eStaticClass, for example
	 * CRUDDescriptionImpl returns CRUD_DESCRIPTION.
	 */
	public interface Literals {
		EClass FUNCTION_COMPONENT = FcPackage.eINSTANCE.getFunctionComponent();
		
		EAttribute FUNCTION_COMPONENT__JAVA_SRC_PATH = FcPackage.eINSTANCE.getFunctionComponent_JavaSrcPath();
		
		EAttribute FUNCTION_COMPONENT__JAVASCRIPT_SRC_PATH = FcPackage.eINSTANCE.getFunctionComponent_JavascriptSrcPath();
		
		/**
		 * An EReference, unlike its neighbours, since its value is a CRUDDescription object rather
		 * than a String.
		 */
		EReference FUNCTION_COMPONENT__CURD_DESCRIPTION = FcPackage.eINSTANCE.getFunctionComponent_CurdDescription();
		
		EAttribute FUNCTION_COMPONENT__JAVA_METHOD_NAME = FcPackage.eINSTANCE.getFunctionComponent_JavaMethodName();
		
		EAttribute FUNCTION_COMPONENT__JAVASCRIPT_FUNCTION_NAME = FcPackage.eINSTANCE.getFunctionComponent_JavascriptFunctionName();
		
		EAttribute FUNCTION_COMPONENT__THROWN_EXCEPTION_IDS = FcPackage.eINSTANCE.getFunctionComponent_ThrownExceptionIds();
		
		EClass FC_EXCEPTION = FcPackage.eINSTANCE.getFCException();
		
		EAttribute FC_EXCEPTION__ID = FcPackage.eINSTANCE.getFCException_Id();
		
		EAttribute FC_EXCEPTION__EXCEPTION_NAME = FcPackage.eINSTANCE.getFCException_ExceptionName();
		
		EAttribute FC_EXCEPTION__JAVA_EXCEPTION_CLASS_NAME = FcPackage.eINSTANCE.getFCException_JavaExceptionClassName();
		
		EAttribute FC_EXCEPTION__JAVASCRIPT_EXCEPTION_OBJECT_NAME = FcPackage.eINSTANCE.getFCException_JavascriptExceptionObjectName();
		
		EAttribute FC_EXCEPTION__EXCEPTION_TYPE = FcPackage.eINSTANCE.getFCException_ExceptionType();
		
		EClass CRUD_DESCRIPTION = FcPackage.eINSTANCE.getCRUDDescription();
		
		EReference CRUD_DESCRIPTION__TABLES = FcPackage.eINSTANCE.getCRUDDescription_Tables();
		
		EClass TABLE = FcPackage.eINSTANCE.getTable();
		
		EAttribute TABLE__SCHEMA_NAME = FcPackage.eINSTANCE.getTable_SchemaName();
		
		EAttribute TABLE__TABLE_NAME = FcPackage.eINSTANCE.getTable_TableName();
		
		EAttribute TABLE__INSERT = FcPackage.eINSTANCE.getTable_Insert();
		
		EAttribute TABLE__SELECT = FcPackage.eINSTANCE.getTable_Select();
		
		EAttribute TABLE__UPDATE = FcPackage.eINSTANCE.getTable_Update();
		
		EAttribute TABLE__DELETE = FcPackage.eINSTANCE.getTable_Delete();
		
		EAttribute TABLE__REMARK = FcPackage.eINSTANCE.getTable_Remark();
	}
}
