package jp.co.eldeto.app.producer.ddf;

import org.eclipse.emf.common.util.EList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the model object '<em><b>DomainGroup</b></em>'.
 * @model
 * @generated
 */
public interface DomainGroup extends BaseElement {
	/**
	 * Returns the value of the '<em><b>Domains</b></em>' containment reference list.
	 * @generated
	 */
	EList<Domain> getDomains();

	/**
	 * Returns the value of the '<em><b>DomainDefCompo</b></em>' reference.
	 * @generated
	 */
	DomainDefComponent getDomainDefCompo();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.DomainGroup#getDomainDefCompo <em>DomainDefCompo</em>}'.
	 * @generated
	 */
	void setDomainDefCompo(DomainDefComponent value);

}
