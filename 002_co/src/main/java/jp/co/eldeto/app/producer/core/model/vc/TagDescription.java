package jp.co.eldeto.app.producer.core.model.vc;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Tag Description</b></em>'.
 */
public interface TagDescription extends EObject, Serializable {

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 */
	String getDescription();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TagDescription#getDescription
	 * <em>Description</em>}' attribute.
	 * @param description the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	void setDescription(String description);

}
