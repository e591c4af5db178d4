package jp.co.eldeto.app.producer.core.model.ctr;

public interface ElseIF extends Control, Conditioned {

	/**
	 * Returns the value of the '<em><b>Index</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Index</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Index</em>' attribute.
	 * @see #setIndex(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getElseIF_Index()
	 * @model
	 * @generated
	 */
	String getIndex();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.ElseIF#getIndex <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Index</em>' attribute.
	 * @see #getIndex()
	 * @generated
	 */
	void setIndex(String value);

	/**
	 * Returns the value of the '<em><b>Jump</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Jump</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Jump</em>' attribute.
	 * @see #setJump(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getElseIF_Jump()
	 * @model
	 * @generated
	 */
	String getJump();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.ElseIF#getJump <em>Jump</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Jump</em>' attribute.
	 * @see #getJump()
	 * @generated
	 */
	void setJump(String value);

} // ElseIF
