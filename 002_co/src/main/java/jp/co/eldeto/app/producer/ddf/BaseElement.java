package jp.co.eldeto.app.producer.ddf;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Base Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.BaseElement#getItemId <em>Item Id</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.BaseElement#getProducerId <em>Producer Id</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.BaseElement#getDomainDefComponent <em>Domain Def Component</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.BaseElement#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.BaseElement#getRemark <em>Remark</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.BaseElement#getItemAddMode <em>Item Add Mode</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.BaseElement#getDuplicationFlg <em>Duplication Flg</em>}</li>
 * </ul>
 *
 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getBaseElement()
 * @model
 * @generated
 */
public interface BaseElement extends EObject, IPropertySource,
		Serializable {
	/**
	 * Returns the value of the '<em><b>Item Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Item Id</em>' attribute.
	 * @see #setItemId(String)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getBaseElement_ItemId()
	 * @model id="true"
	 * @generated
	 */
	String getItemId();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.BaseElement#getItemId <em>Item Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Item Id</em>' attribute.
	 * @see #getItemId()
	 * @generated
	 */
	void setItemId(String value);

	/**
	 * Returns the value of the '<em><b>Remark</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Remark</em>' attribute.
	 * @see #setRemark(String)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getBaseElement_Remark()
	 * @model
	 * @generated
	 */
	String getRemark();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.BaseElement#getRemark <em>Remark</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Remark</em>' attribute.
	 * @see #getRemark()
	 * @generated
	 */
	void setRemark(String value);

	String getDisplayName();

	void setDisplayName(String displayName);

	ElementAddType getItemAddMode();

	void setItemAddMode(ElementAddType mode);

	DuplicationOption getDuplicationFlg();
	void setDuplicationFlg(DuplicationOption opt);

	String getProducerId();

	boolean isModelTypeSelected();

	boolean isDuplicate();

	DomainDefComponent getDomainDefComponent();
}
