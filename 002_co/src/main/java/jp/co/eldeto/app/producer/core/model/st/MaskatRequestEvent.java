package jp.co.eldeto.app.producer.core.model.st;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Maskat Request Event</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent#getViewIFM <em>View IFM</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent#getSubmitIFM <em>Submit IFM</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent#getEventName <em>Event Name</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getMaskatRequestEvent()
 * @model
 * @generated
 */
public interface MaskatRequestEvent extends XMLHTTPRequestEvent {
	/**
	 * Returns the value of the '<em><b>View IFM</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>View IFM</em>' attribute list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getMaskatRequestEvent_ViewIFM()
	 * @model type="java.lang.String"
	 * @generated
	 */
	EList<String> getViewIFM();

	/**
	 * Returns the value of the '<em><b>Submit IFM</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Submit IFM</em>' attribute.
	 * @see #setSubmitIFM(String)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getMaskatRequestEvent_SubmitIFM()
	 * @model
	 * @generated
	 */
	String getSubmitIFM();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent#getSubmitIFM <em>Submit IFM</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Submit IFM</em>' attribute.
	 * @see #getSubmitIFM()
	 * @generated
	 */
	void setSubmitIFM(String value);

	/**
	 * Returns the value of the '<em><b>Event Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Event Name</em>' attribute.
	 * @see #setEventName(String)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getMaskatRequestEvent_EventName()
	 * @model
	 * @generated
	 */
	String getEventName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent#getEventName <em>Event Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Event Name</em>' attribute.
	 * @see #getEventName()
	 * @generated
	 */
	void setEventName(String value);

} // MaskatRequestEvent
