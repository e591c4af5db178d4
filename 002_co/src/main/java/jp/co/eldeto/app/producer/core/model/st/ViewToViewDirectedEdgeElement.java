package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>View To View Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getViewToViewDirectedEdgeElement()
 * @generated
 */
public interface ViewToViewDirectedEdgeElement extends DirectedEdgeElementWithIFM {
} // ViewToViewDirectedEdgeElement
