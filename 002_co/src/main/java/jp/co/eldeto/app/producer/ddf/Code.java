package jp.co.eldeto.app.producer.ddf;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Code</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Code#getItems <em>Items</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Code#getDomainDefCompo <em>Domain Def Compo</em>}</li>
 * </ul>
 *
 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getCode()
 * @model
 * @generated
 */
public interface Code extends BaseElement {
	/**
	 * Returns the value of the '<em><b>Items</b></em>' containment reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.ddf.CodeItem}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Items</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Items</em>' containment reference list.
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getCode_Items()
	 * @model containment="true"
	 * @generated
	 */
	EList<CodeItem> getItems();

	/**
	 * Returns the value of the '<em><b>Domain Def Compo</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Domain Def Compo</em>' container reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Domain Def Compo</em>' container reference.
	 * @see #setDomainDefCompo(DomainDefComponent)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getCode_DomainDefCompo()
	 * @model container="true"
	 * @generated
	 */
	DomainDefComponent getDomainDefCompo();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Code#getDomainDefCompo <em>Domain Def Compo</em>}' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Domain Def Compo</em>' container reference.
	 * @see #getDomainDefCompo()
	 * @generated
	 */
	void setDomainDefCompo(DomainDefComponent value);

} // Code
