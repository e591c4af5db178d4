package jp.co.eldeto.app.producer.ddf;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Constraint#getIndex <em>Index</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Constraint#getValidation <em>Validation</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Constraint#getAddType <em>Add Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Constraint#isUseFlg <em>Use Flg</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Constraint#getParams <em>Params</em>}</li>
 * </ul>
 *
 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getConstraint()
 * @model
 * @generated
 */
public interface Constraint extends BaseElement {
	/**
	 * Returns the value of the '<em><b>Index</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Index</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Index</em>' attribute.
	 * @see #setIndex(int)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getConstraint_Index()
	 * @model
	 * @generated
	 */
	int getIndex();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Constraint#getIndex <em>Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Index</em>' attribute.
	 * @see #getIndex()
	 * @generated
	 */
	void setIndex(int value);

	/**
	 * Returns the value of the '<em><b>Use Flg</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Use Flg</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Use Flg</em>' attribute.
	 * @see #setUseFlg(boolean)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getConstraint_UseFlg()
	 * @model
	 * @generated
	 */
	boolean isUseFlg();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Constraint#isUseFlg <em>Use Flg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Use Flg</em>' attribute.
	 * @see #isUseFlg()
	 * @generated
	 */
	void setUseFlg(boolean value);

	/**
	 * Returns the value of the '<em><b>Validation</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Validation</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Validation</em>' reference.
	 * @see #setValidation(Validation)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getConstraint_Validation()
	 * @model
	 * @generated
	 */
	Validation getValidation();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Constraint#getValidation <em>Validation</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Validation</em>' reference.
	 * @see #getValidation()
	 * @generated
	 */
	void setValidation(Validation value);

	/**
	 * Returns the value of the '<em><b>Params</b></em>' containment reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.ddf.Param}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Params</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Params</em>' containment reference list.
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getConstraint_Params()
	 * @model containment="true"
	 * @generated
	 */
	EList<Param> getParams();

	ElementAddType getAddType();

	void setAddType(ElementAddType type);

} // Constraint
