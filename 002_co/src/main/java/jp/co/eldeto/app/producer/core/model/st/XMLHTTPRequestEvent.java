package jp.co.eldeto.app.producer.core.model.st;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>XML HTTP Request Event</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent#getController <em>Controller</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent#getRefs <em>Refs</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getXMLHTTPRequestEvent()
 * @model
 * @generated
 */
public interface XMLHTTPRequestEvent extends EObject, Serializable {
	/**
	 * Returns the value of the '<em><b>Controller</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Controller</em>' reference.
	 * @see #setController(RequestControllerElement)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getXMLHTTPRequestEvent_Controller()
	 * @model
	 * @generated
	 */
	RequestControllerElement getController();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent#getController <em>Controller</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Controller</em>' reference.
	 * @see #getController()
	 * @generated
	 */
	void setController(RequestControllerElement value);

	/**
	 * Returns the value of the '<em><b>Refs</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Refs</em>' reference.
	 * @see #setRefs(RefElement)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getXMLHTTPRequestEvent_Refs()
	 * @model
	 * @generated
	 */
	RefElement getRefs();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent#getRefs <em>Refs</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Refs</em>' reference.
	 * @see #getRefs()
	 * @generated
	 */
	void setRefs(RefElement value);

} // XMLHTTPRequestEvent
