package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Controller To Controller Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getControllerToControllerDirectedEdgeElement()
 * @generated
 */
public interface ControllerToControllerDirectedEdgeElement extends DirectedEdgeElementWithIFM {
} // ControllerToControllerDirectedEdgeElement
