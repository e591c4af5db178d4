/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.core.event;

import jp.sf.maskat.core.AbstractMaskatElement;

public class Component extends AbstractMaskatElement {

	public Component() {
		super("component");
	}

	public String getId() {
		return getAttribute("id");
	}

	public Event[] getAllEvents() {
		return getChildrenOf(Event.class, new Event[0]);
	}
}
