package jp.co.eldeto.app.producer.core.model.st;

import jp.co.eldeto.app.producer.core.model.Description;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Outside View Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.OutsideViewElement#getUrl <em>Url</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.OutsideViewElement#getDescriptions <em>Descriptions</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getOutsideViewElement()
 * @model
 * @generated
 */
public interface OutsideViewElement extends ScreenTransitionElement {
	/**
	 * Returns the value of the '<em><b>Url</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Url</em>' attribute.
	 * @see #setUrl(String)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getOutsideViewElement_Url()
	 * @model
	 * @generated
	 */
	String getUrl();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.OutsideViewElement#getUrl <em>Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Url</em>' attribute.
	 * @see #getUrl()
	 * @generated
	 */
	void setUrl(String value);

	/**
	 * Returns the value of the '<em><b>Descriptions</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.Description}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Descriptions</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getOutsideViewElement_Descriptions()
	 * @model
	 * @generated
	 */
	EList<Description> getDescriptions();

} // OutsideViewElement
