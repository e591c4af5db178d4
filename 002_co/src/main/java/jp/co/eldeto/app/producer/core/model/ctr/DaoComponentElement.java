package jp.co.eldeto.app.producer.core.model.ctr;

import jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy;

public interface DaoComponentElement extends BizProcessControllerElement {
	/**
	 * Returns the value of the '<em><b>Return Var Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Return Var Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Return Var Name</em>' attribute.
	 * @see #setReturnVarName(String)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getDaoComponentElement_ReturnVarName()
	 * @model
	 * @generated
	 */
	String getReturnVarName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement#getReturnVarName <em>Return Var Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Return Var Name</em>' attribute.
	 * @see #getReturnVarName()
	 * @generated
	 */
	void setReturnVarName(String value);

	/**
	 * Returns the value of the '<em><b>Read Type DAO Proxy</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Read Type DAO Proxy</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Read Type DAO Proxy</em>' reference.
	 * @see #setReadTypeDAOProxy(ReadTypeDAOComponentProxy)
	 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage#getDaoComponentElement_ReadTypeDAOProxy()
	 * @model
	 * @generated
	 */
	ReadTypeDAOComponentProxy getReadTypeDAOProxy();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement#getReadTypeDAOProxy <em>Read Type DAO Proxy</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Read Type DAO Proxy</em>' reference.
	 * @see #getReadTypeDAOProxy()
	 * @generated
	 */
	void setReadTypeDAOProxy(ReadTypeDAOComponentProxy value);

} // DaoComponentElement
