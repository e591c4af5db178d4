package jp.co.eldeto.app.producer.core.model.ctr;

public interface Catch extends Control {

	/**
	 * Returns the value of the '<em><b>Exception Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Exception Id</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Exception Id</em>' attribute.
	 * @see #setExceptionId(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getCatch_ExceptionId()
	 * @model
	 * @generated
	 */
	String getExceptionId();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Catch#getExceptionId <em>Exception Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Exception Id</em>' attribute.
	 * @see #getExceptionId()
	 * @generated
	 */
	void setExceptionId(String value);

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
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getCatch_Index()
	 * @model
	 * @generated
	 */
	String getIndex();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.Catch#getIndex <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Index</em>' attribute.
	 * @see #getIndex()
	 * @generated
	 */
	void setIndex(String value);

} // Catch
