/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.core.layout;

import jp.sf.maskat.core.AbstractMaskatElement;

/** A visual element of a layout, placed by its left, top, width and height attributes. */
public abstract class Component extends AbstractMaskatElement {

	protected Component(String tagName) {
		super(tagName);
	}

	public String getName() {
		return getAttribute("name");
	}

	public int getLeft() {
		return getIntAttribute("left");
	}

	public int getTop() {
		return getIntAttribute("top");
	}

	public int getWidth() {
		return getIntAttribute("width");
	}

	public int getHeight() {
		return getIntAttribute("height");
	}
}
