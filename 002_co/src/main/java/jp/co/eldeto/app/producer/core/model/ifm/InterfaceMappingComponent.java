package jp.co.eldeto.app.producer.core.model.ifm;

import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Interface Mapping Component</b></em>'.
 * 
 */
public interface InterfaceMappingComponent extends Component {

    /**
     * Returns the value of the '<em><b>Interface Models</b></em>' containment reference list.
     * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel}.
     * 
     * @return the value of the '<em>Interface Models</em>' containment reference list.
     * @see jp.co.eldeto.app.producer.core.model.ifm.IfmPackage#getInterfaceMappingComponent_InterfaceModels()
     * @generated
     * @ordered
     */
    EList<InterfaceModel> getInterfaceModels();

    /**
     * Returns the value of the '<em><b>Output</b></em>' containment reference.
     * 
     * @return the value of the '<em>Output</em>' containment reference.
     * @see #setOutput(OutputPort)
     * @generated
     */
	OutputPort getOutput();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getOutput <em>Output</em>}' containment reference.
     * 
     * @param value
     *            the new value of the '<em>Output</em>' containment reference.
     * @see #getOutput()
     * @generated
     */
	void setOutput(OutputPort value);

    /**
     * Returns the value of the '<em><b>Direct Input</b></em>' containment reference.
     * 
     * @return the value of the '<em>Direct Input</em>' containment reference.
     * @see #setDirectInput(DirectInputPort)
     * @generated
     */
	DirectInputPort getDirectInput();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getDirectInput <em>Direct Input</em>}' containment reference.
     * 
     * @param value
     *            the new value of the '<em>Direct Input</em>' containment reference.
     * @see #getDirectInput()
     * @generated
     */
	void setDirectInput(DirectInputPort value);

    /**
     * Returns the value of the '<em><b>Ref ST End Id</b></em>' attribute.
     * 
     * @return the value of the '<em>Ref ST End Id</em>' attribute.
     * @see #setRefSTEndId(String)
     * @generated
     */
	String getRefSTEndId();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent#getRefSTEndId <em>Ref ST End Id</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Ref ST End Id</em>' attribute.
     * @see #getRefSTEndId()
     * @generated
     */
	void setRefSTEndId(String value);
} // InterfaceMappingComponent
