package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import jp.co.eldeto.app.producer.core.model.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Model のファクトリのインターフェース。<br>
 * 
 */
public interface ModelFactory extends EFactory {
	/**
	 * ファクトリ.<br>
	 */
	ModelFactory eINSTANCE = ModelFactoryImpl.init();

	/**
	 * Component の生成.<br>
	 */
	Component createComponent();

	/**
	 * Description の生成.<br>
	 */
	Description createDescription();

	/**
	 * Interfaces の生成.<br>
	 */
	Interfaces createInterfaces();

	/**
	 * RefComponent の生成.<br>
	 */
	RefComponent createRefComponent();

	/**
	 * Element の生成.<br>
	 */
	Element createElement();

	/**
	 * Document の生成.<br>
	 */
	Document createDocument();

	/**
	 * MockupData の生成.<br>
	 */
	MockupData createMockupData();

	/**
	 * FormatPattern の生成.<br>
	 */
	FormatPattern createFormatPattern();

	/**
	 * PlatformModel の生成.<br>
	 */
	PlatformModel createPlatformModel();

	/**
	 * Interface の生成.<br>
	 */
	Interface createInterface();

	/**
	 * XSDModel の生成.<br>
	 */
	XSDModel createXSDModel();

	/**
	 * Serializable の生成.<br>
	 */
	Serializable createESerializable();

	/**
	 * RequestControllerEndType の生成.<br>
	 */
	RequestControllerEndType createRequestControllerEndType();

	/**
	 * Model の生成.<br>
	 */
	Model createModel();

	/**
	 * RefModel の生成.<br>
	 */
	RefModel createRefModel();

	/**
	 * InterfaceModel の生成.<br>
	 */
	InterfaceModel createInterfaceModel();

	/**
	 * RefEObjectFile の生成.<br>
	 */
	RefEObjectFile createRefEObjectFile();

	/**
	 * RefEObject の生成.<br>
	 */
	RefEObject createRefEObject();

	/**
	 * SimpleTypeMockupData の生成.<br>
	 */
	SimpleTypeMockupData createSimpleTypeMockupData();

	/**
	 * ComplexTypeMockupData の生成.<br>
	 */
	ComplexTypeMockupData createComplexTypeMockupData();
	
	/**
	 * SystemDataSource の生成.<br>
	 */
	SystemDataSource createSystemDataSource();
	
	/**
	 * XSDDatatypeCategory の生成.<br>
	 */
	XSDDatatypeCategory createXSDDatatypeCategory();
	
	/**
	 * パッケージの取得.<br>
	 */
	ModelPackage getModelPackage();

}
