package jp.co.eldeto.app.producer.ddf;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Validation</b></em>'. <!-- end-user-doc --> <!--
 * begin-model-doc --> Represents predetermined validation for a certain domain. <!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link jp.co.eldeto.app.producer.ddf.Validation#getIndex <em>Index</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.Validation#isDispFlg <em>Disp Flg</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.Validation#getValidatorClass <em>Validator Class</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.Validation#getParams <em>Params</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.Validation#getBuildInItem <em>Build In Item</em>}</li>
 * <li>{@link jp.co.eldeto.app.producer.ddf.Validation#getDomainDefCompo <em>Domain Def Compo</em>}</li>
 * </ul>
 * 
 * @model
 * @generated
 */
public interface Validation extends BaseElement {
	/**
	 * Returns the value of the '<em><b>Index</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Index</em>' attribute.
	 * @see #setIndex(int)
	 * @model
	 * @generated
	 */
	int getIndex();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Validation#getIndex <em>Index</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Index</em>' attribute.
	 * @see #getIndex()
	 * @generated
	 */
	void setIndex(int value);

	/**
	 * Returns the value of the '<em><b>Disp Flg</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Disp Flg</em>' attribute.
	 * @see #setDispFlg(boolean)
	 * @model
	 * @generated
	 */
	boolean isDispFlg();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Validation#isDispFlg <em>Disp Flg</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Disp Flg</em>' attribute.
	 * @see #isDispFlg()
	 * @generated
	 */
	void setDispFlg(boolean value);

	/**
	 * Returns the value of the '<em><b>Validator Class</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the value of the '<em>Validator Class</em>' attribute.
	 * @see #setValidatorClass(String)
	 * @model
	 * @generated
	 */
	String getValidatorClass();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Validation#getValidatorClass <em>Validator Class</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Validator Class</em>' attribute.
	 * @see #getValidatorClass()
	 * @generated
	 */
	void setValidatorClass(String value);

	/**
	 * Returns the value of the '<em><b>Params</b></em>' list. The list contents are of type
	 * {@link jp.co.eldeto.app.producer.ddf.Param}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Params</em>' list.
	 * @generated
	 */
	EList<Param> getParams();

	/**
	 * Returns the value of the '<em><b>Build In Item</b></em>' attribute. The literals are from the enumeration
	 * {@link jp.co.eldeto.app.producer.ddf.BuiltInValidationId}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '<em>Build In Item</em>' attribute.
	 * @see jp.co.eldeto.app.producer.ddf.BuiltInValidationId
	 * @see #setBuildInItem(BuiltInValidationId)
	 * @model
	 * @generated
	 */
	BuiltInValidationId getBuildInItem();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Validation#getBuildInItem <em>Build In Item</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Build In Item</em>' attribute.
	 * @see jp.co.eldeto.app.producer.ddf.BuiltInValidationId
	 * @see #getBuildInItem()
	 * @generated
	 */
	void setBuildInItem(BuiltInValidationId value);

	/**
	 * Returns the value of the '<em><b>Domain Def Compo</b></em>' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> Reference to the parent domain definition
	 * component <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Domain Def Compo</em>' reference.
	 * @see #setDomainDefCompo(DomainDefComponent)
	 * @generated
	 */
	DomainDefComponent getDomainDefCompo();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Validation#getDomainDefCompo <em>Domain Def Compo</em>}'
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Domain Def Compo</em>' reference.
	 * @see #getDomainDefCompo()
	 * @generated
	 */
	void setDomainDefCompo(DomainDefComponent value);

} // Validation
