package jp.co.eldeto.app.producer.core.model.ctr;

public interface For extends Control, Conditioned {

	/**
	 * Returns the value of the '<em><b>Defing Item</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Defing Item</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Defing Item</em>' containment reference.
	 * @see #setDefingItem(Expression)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getFor_DefingItem()
	 * @model containment="true"
	 * @generated
	 */
	Expression getDefingItem();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.For#getDefingItem <em>Defing Item</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Defing Item</em>' containment reference.
	 * @see #getDefingItem()
	 * @generated
	 */
	void setDefingItem(Expression value);

	/**
	 * Returns the value of the '<em><b>Cvc Item</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Cvc Item</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cvc Item</em>' containment reference.
	 * @see #setCvcItem(Expression)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getFor_CvcItem()
	 * @model containment="true"
	 * @generated
	 */
	Expression getCvcItem();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.For#getCvcItem <em>Cvc Item</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cvc Item</em>' containment reference.
	 * @see #getCvcItem()
	 * @generated
	 */
	void setCvcItem(Expression value);

} // For
