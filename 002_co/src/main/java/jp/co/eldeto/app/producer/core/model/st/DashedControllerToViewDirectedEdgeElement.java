package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Dashed Controller To View Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getDashedControllerToViewDirectedEdgeElement()
 * @generated
 */
public interface DashedControllerToViewDirectedEdgeElement extends ControllerToViewDirectedEdgeElement {
} // DashedControllerToViewDirectedEdgeElement
