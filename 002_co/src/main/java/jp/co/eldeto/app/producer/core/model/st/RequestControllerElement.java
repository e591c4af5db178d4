package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Request Controller Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getRequestControllerElement()
 * @generated
 */
public interface RequestControllerElement extends ScreenTransitionElement {
} // RequestControllerElement
