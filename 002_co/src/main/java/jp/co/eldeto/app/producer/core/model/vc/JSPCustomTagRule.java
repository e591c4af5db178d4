package jp.co.eldeto.app.producer.core.model.vc;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>JSP Custom Tag Rule</b></em>'.
 */
public interface JSPCustomTagRule extends TagRule {

	/**
	 * Returns the value of the '<em><b>Tag Lib Imports</b></em>' containment reference list.
	 */
	EList<TagLib> getTagLibImports();

}
