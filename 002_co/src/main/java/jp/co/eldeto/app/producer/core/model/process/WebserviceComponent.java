package jp.co.eldeto.app.producer.core.model.process;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import org.eclipse.emf.common.util.EList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the model object '<em><b>WebserviceComponent</b></em>'.
 * @model
 * @generated
 */
public interface WebserviceComponent extends AbstractComponent {
	/**
	 * Returns the value of the '<em><b>RefService</b></em>' containment reference list.
	 * @generated
	 */
	EList<RefComponent> getRefService();

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * @generated
	 */
	String getType();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.process.WebserviceComponent#getType <em>Type</em>}'.
	 * @generated
	 */
	void setType(String value);

}
