package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>To End Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getToEndEdgeElement()
 * @model
 * @generated
 */
public interface ToEndEdgeElement extends DirectedEdgeElementWithIFM {
} // ToEndEdgeElement
