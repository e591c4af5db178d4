package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Dashed Controller To Controller Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getDashedControllerToControllerDirectedEdgeElement()
 * @generated
 */
public interface DashedControllerToControllerDirectedEdgeElement extends ControllerToControllerDirectedEdgeElement {
} // DashedControllerToControllerDirectedEdgeElement
