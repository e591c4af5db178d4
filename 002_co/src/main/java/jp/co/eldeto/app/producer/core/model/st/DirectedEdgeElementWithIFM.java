package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Directed Edge Element With IFM</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getDirectedEdgeElementWithIFM()
 * @model
 * @generated
 */
public interface DirectedEdgeElementWithIFM extends DirectedEdgeElement {
} // DirectedEdgeElementWithIFM
