package jp.co.eldeto.app.producer.ddf;

import jp.co.eldeto.app.producer.core.model.Component;
import org.eclipse.emf.common.util.EList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the model object '<em><b>DomainDefComponent</b></em>'.
 * @model
 * @generated
 */
public interface DomainDefComponent extends Component {
	/**
	 * Returns the value of the '<em><b>DomainGroups</b></em>' containment reference list.
	 * @generated
	 */
	EList<DomainGroup> getDomainGroups();

	/**
	 * Returns the value of the '<em><b>Validations</b></em>' containment reference list.
	 * @generated
	 */
	EList<Validation> getValidations();

	/**
	 * Returns the value of the '<em><b>Codes</b></em>' containment reference list.
	 * @generated
	 */
	EList<Code> getCodes();

	/**
	 * Returns the value of the '<em><b>AutoAddedDomainGrps</b></em>' containment reference list.
	 * @generated
	 */
	EList<DomainGroup> getAutoAddedDomainGrps();

	/**
	 * Returns the value of the '<em><b>MainProducerId</b></em>' attribute.
	 * @generated
	 */
	String getMainProducerId();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.DomainDefComponent#getMainProducerId <em>MainProducerId</em>}'.
	 * @generated
	 */
	void setMainProducerId(String value);

	/**
	 * Returns the value of the '<em><b>InitValueSetFlag</b></em>' attribute.
	 * @generated
	 */
	boolean isInitValueSetFlag();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.DomainDefComponent#isInitValueSetFlag <em>InitValueSetFlag</em>}'.
	 * @generated
	 */
	void setInitValueSetFlag(boolean value);

	/**
	 * Returns the value of the '<em><b>EditingFlg</b></em>' attribute.
	 * @generated
	 */
	boolean isEditingFlg();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.DomainDefComponent#isEditingFlg <em>EditingFlg</em>}'.
	 * @generated
	 */
	void setEditingFlg(boolean value);

	/**
	 * Returns the value of the '<em><b>LastLoadedTimestamp</b></em>' attribute.
	 * @generated
	 */
	long getLastLoadedTimestamp();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.DomainDefComponent#getLastLoadedTimestamp <em>LastLoadedTimestamp</em>}'.
	 * @generated
	 */
	void setLastLoadedTimestamp(long value);

}
