package jp.co.eldeto.app.producer.core.model.vc;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Dependency View Content</b></em>'.
 */
public interface DependencyViewContent extends EObject, Serializable {

	/**
	 * Returns the value of the '<em><b>Content Path</b></em>' attribute.
	 */
	String getContentPath();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent#getContentPath
	 * <em>Content Path</em>}' attribute.
	 * @param contentPath the new value of the '<em>Content Path</em>' attribute.
	 * @see #getContentPath()
	 */
	void setContentPath(String contentPath);

}
