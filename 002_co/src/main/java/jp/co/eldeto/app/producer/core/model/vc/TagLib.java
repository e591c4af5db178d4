package jp.co.eldeto.app.producer.core.model.vc;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Tag Lib</b></em>'.
 */
public interface TagLib extends EObject, Serializable {

	/**
	 * Returns the value of the '<em><b>Prefix</b></em>' attribute.
	 */
	String getPrefix();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TagLib#getPrefix
	 * <em>Prefix</em>}' attribute.
	 * @param prefix the new value of the '<em>Prefix</em>' attribute.
	 * @see #getPrefix()
	 */
	void setPrefix(String prefix);

	/**
	 * Returns the value of the '<em><b>Uri</b></em>' attribute.
	 */
	String getUri();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TagLib#getUri
	 * <em>Uri</em>}' attribute.
	 * @param uri the new value of the '<em>Uri</em>' attribute.
	 * @see #getUri()
	 */
	void setUri(String uri);

}
