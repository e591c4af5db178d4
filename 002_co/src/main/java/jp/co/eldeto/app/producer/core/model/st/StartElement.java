package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Start Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getStartElement()
 * @generated
 */
public interface StartElement extends ScreenTransitionElement {
} // StartElement
