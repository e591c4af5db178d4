package jp.co.eldeto.app.producer.core.model.st;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Request Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.RequestElement#getDescriptions <em>Descriptions</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.RequestElement#getParameters <em>Parameters</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.RequestElement#getRequestId <em>Request Id</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getRequestElement()
 * @model
 * @generated
 */
public interface RequestElement extends ScreenTransitionElement {
	/**
	 * Returns the value of the '<em><b>Descriptions</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.Description}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Descriptions</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getRequestElement_Descriptions()
	 * @model
	 * @generated
	 */
	EList<Description> getDescriptions();

	/**
	 * Returns the value of the '<em><b>Parameters</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.Interface}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parameters</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getRequestElement_Parameters()
	 * @model
	 * @generated
	 */
	EList<Interface> getParameters();

	/**
	 * Returns the value of the '<em><b>Request Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Request Id</em>' attribute.
	 * @see #setRequestId(String)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getRequestElement_RequestId()
	 * @model
	 * @generated
	 */
	String getRequestId();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.RequestElement#getRequestId <em>Request Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Request Id</em>' attribute.
	 * @see #getRequestId()
	 * @generated
	 */
	void setRequestId(String value);

} // RequestElement
