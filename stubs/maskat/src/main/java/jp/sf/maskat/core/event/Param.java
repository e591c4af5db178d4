/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.core.event;

import jp.sf.maskat.core.AbstractMaskatElement;

public class Param extends AbstractMaskatElement {

	public Param() {
		super("param");
	}

	public String getRootNode() {
		return getAttribute("rootNode");
	}

	/** enable="false" switches the element off; without the attribute it is on. */
	public boolean isEnable() {
		return !"false".equalsIgnoreCase(getAttribute("enable"));
	}

	public Source[] getSources() {
		return getChildrenOf(Source.class, new Source[0]);
	}
}
