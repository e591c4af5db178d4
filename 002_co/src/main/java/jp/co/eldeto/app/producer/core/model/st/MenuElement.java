package jp.co.eldeto.app.producer.core.model.st;

import jp.co.eldeto.app.producer.core.model.Description;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Menu Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.MenuElement#getMenuId <em>Menu Id</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.MenuElement#getDescriptions <em>Descriptions</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.MenuElement#getMenuParameters <em>Menu Parameters</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getMenuElement()
 * @model
 * @generated
 */
public interface MenuElement extends ScreenTransitionElement {
	/**
	 * Returns the value of the '<em><b>Menu Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Menu Id</em>' attribute.
	 * @see #setMenuId(String)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getMenuElement_MenuId()
	 * @model
	 * @generated
	 */
	String getMenuId();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.MenuElement#getMenuId <em>Menu Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Menu Id</em>' attribute.
	 * @see #getMenuId()
	 * @generated
	 */
	void setMenuId(String value);

	/**
	 * Returns the value of the '<em><b>Descriptions</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.Description}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Descriptions</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getMenuElement_Descriptions()
	 * @model
	 * @generated
	 */
	EList<Description> getDescriptions();

	/**
	 * Returns the value of the '<em><b>Menu Parameters</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.st.Parameter}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Menu Parameters</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getMenuElement_MenuParameters()
	 * @model
	 * @generated
	 */
	EList<Parameter> getMenuParameters();

} // MenuElement
