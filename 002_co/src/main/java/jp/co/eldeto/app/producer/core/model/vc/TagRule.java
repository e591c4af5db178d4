package jp.co.eldeto.app.producer.core.model.vc;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Tag Rule</b></em>'.
 */
public interface TagRule extends EObject, Serializable {

	/**
	 * Returns the value of the '<em><b>Rule</b></em>' attribute.
	 */
	String getRule();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.TagRule#getRule
	 * <em>Rule</em>}' attribute.
	 * @param rule the new value of the '<em>Rule</em>' attribute.
	 * @see #getRule()
	 */
	void setRule(String rule);

}
