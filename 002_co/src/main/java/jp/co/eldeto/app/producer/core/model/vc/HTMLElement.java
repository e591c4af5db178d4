package jp.co.eldeto.app.producer.core.model.vc;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>HTML Element</b></em>'.
 */
public interface HTMLElement extends EObject {

	/**
	 * Returns the value of the '<em><b>Detail</b></em>' containment reference.
	 */
	InputElementDetail getDetail();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.HTMLElement#getDetail
	 * <em>Detail</em>}' containment reference.
	 * @param detail the new value of the '<em>Detail</em>' containment reference.
	 * @see #getDetail()
	 */
	void setDetail(InputElementDetail detail);

	/**
	 * Returns the value of the '<em><b>Id</b></em>' attribute.
	 */
	String getId();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.HTMLElement#getId
	 * <em>Id</em>}' attribute.
	 * @param id the new value of the '<em>Id</em>' attribute.
	 * @see #getId()
	 */
	void setId(String id);

}
