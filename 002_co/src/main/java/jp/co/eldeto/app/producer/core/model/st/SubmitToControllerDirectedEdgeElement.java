package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Submit To Controller Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getSubmitToControllerDirectedEdgeElement()
 * @generated
 */
public interface SubmitToControllerDirectedEdgeElement extends DirectedEdgeElementWithIFM {
} // SubmitToControllerDirectedEdgeElement
