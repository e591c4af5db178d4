package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Dashed View To View Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getDashedViewToViewDirectedEdgeElement()
 * @generated
 */
public interface DashedViewToViewDirectedEdgeElement extends ViewToViewDirectedEdgeElement {
} // DashedViewToViewDirectedEdgeElement
