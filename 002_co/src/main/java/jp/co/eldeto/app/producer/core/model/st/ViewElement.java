package jp.co.eldeto.app.producer.core.model.st;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>View Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.ViewElement#getRequestEvent <em>Request Event</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getViewElement()
 * @model
 * @generated
 */
public interface ViewElement extends ScreenTransitionElement {
	/**
	 * Returns the value of the '<em><b>Request Event</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Request Event</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getViewElement_RequestEvent()
	 * @model
	 * @generated
	 */
	EList<XMLHTTPRequestEvent> getRequestEvent();

} // ViewElement
