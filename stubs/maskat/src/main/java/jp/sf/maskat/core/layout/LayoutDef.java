/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.core.layout;

import jp.sf.maskat.core.AbstractMaskatElement;

public class LayoutDef extends AbstractMaskatElement {

	public LayoutDef() {
		super("layoutDef");
	}

	public Layout[] getLayouts() {
		return getChildrenOf(Layout.class, new Layout[0]);
	}
}
