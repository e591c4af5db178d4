package jp.co.eldeto.app.producer.core.model.vc;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Template HTML Tag Attr</b></em>'.
 */
public interface TemplateHTMLTagAttr extends EObject, Serializable {

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr#getName
	 * <em>Name</em>}' attribute.
	 * @param name the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String name);

	/**
	 * Returns the value of the '<em><b>Required</b></em>' attribute.
	 */
	boolean isRequired();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr#isRequired
	 * <em>Required</em>}' attribute.
	 * @param required the new value of the '<em>Required</em>' attribute.
	 * @see #isRequired()
	 */
	void setRequired(boolean required);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 */
	String getType();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr#getType
	 * <em>Type</em>}' attribute.
	 * @param type the new value of the '<em>Type</em>' attribute.
	 * @see #getType()
	 */
	void setType(String type);

	/**
	 * Returns the value of the '<em><b>Remark</b></em>' attribute.
	 */
	String getRemark();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr#getRemark
	 * <em>Remark</em>}' attribute.
	 * @param remark the new value of the '<em>Remark</em>' attribute.
	 * @see #getRemark()
	 */
	void setRemark(String remark);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 */
	String getDescription();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr#getDescription
	 * <em>Description</em>}' attribute.
	 * @param description the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	void setDescription(String description);

}
