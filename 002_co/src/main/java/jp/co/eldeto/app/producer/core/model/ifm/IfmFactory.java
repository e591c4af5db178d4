package jp.co.eldeto.app.producer.core.model.ifm;

import jp.co.eldeto.app.producer.core.model.ifm.impl.IfmFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see jp.co.eldeto.app.producer.core.model.ifm.IfmPackage
 * 
 */
public interface IfmFactory extends EFactory {

	/**
     * The singleton instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    IfmFactory eINSTANCE = IfmFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Interface Model</em>'.
     * 
     * @return a new object of class '<em>Interface Model</em>'.
     */
    InterfaceModel createInterfaceModel();

    /**
     * Returns a new object of class '<em>Interface Mapping</em>'.
     * 
     * @return a new object of class '<em>Interface Mapping</em>'.
     */
    InterfaceMapping createInterfaceMapping();

    /**
     * Returns a new object of class '<em>Interface Mapping Component</em>'.
     * 
     * @return a new object of class '<em>Interface Mapping Component</em>'.
     */
    InterfaceMappingComponent createInterfaceMappingComponent();

    /**
     * Returns a new object of class '<em>Interface Port</em>'.
     * 
     * @return a new object of class '<em>Interface Port</em>'.
     */
    InterfacePort createInterfacePort();

    /**
     * Returns a new object of class '<em>Indirect Input Port</em>'.
     * 
     * @return a new object of class '<em>Indirect Input Port</em>'.
     */
    IndirectInputPort createIndirectInputPort();

    /**
     * Returns a new object of class '<em>Output Port</em>'.
     * 
     * @return a new object of class '<em>Output Port</em>'.
     */
    OutputPort createOutputPort();

    /**
     * Returns a new object of class '<em>Direct Input Port</em>'.
     * 
     * @return a new object of class '<em>Direct Input Port</em>'.
     */
    DirectInputPort createDirectInputPort();

    /**
     * Returns the package supported by this factory.
     * 
     * @return the package supported by this factory.
     */
    IfmPackage getIfmPackage();

} //IfmFactory
