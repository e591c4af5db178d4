package jp.co.eldeto.app.producer.core.model.st;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Ref Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.RefElement#getStartPath <em>Start Path</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getRefElement()
 * @model
 * @generated
 */
public interface RefElement extends ScreenTransitionElement {
	/**
	 * Returns the value of the '<em><b>Start Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Start Path</em>' attribute.
	 * @see #setStartPath(String)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getRefElement_StartPath()
	 * @model
	 * @generated
	 */
	String getStartPath();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.RefElement#getStartPath <em>Start Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Start Path</em>' attribute.
	 * @see #getStartPath()
	 * @generated
	 */
	void setStartPath(String value);

} // RefElement
