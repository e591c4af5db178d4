package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Controller To View Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getControllerToViewDirectedEdgeElement()
 * @generated
 */
public interface ControllerToViewDirectedEdgeElement extends DirectedEdgeElementWithIFM {
} // ControllerToViewDirectedEdgeElement
