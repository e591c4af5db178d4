/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.core.event;

import jp.sf.maskat.core.AbstractMaskatElement;

public class Header extends AbstractMaskatElement {

	public Header() {
		super("header");
	}

	public String getName() {
		return getAttribute("name");
	}

	public void setName(String name) {
		setAttribute("name", name);
	}

	public String getValue() {
		return getAttribute("value");
	}

	public void setValue(String value) {
		setAttribute("value", value);
	}
}
