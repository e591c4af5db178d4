/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractMaskatElement implements MaskatElement {

	private final String tagName;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List children = new ArrayList();
	private MaskatElement parent;

	protected AbstractMaskatElement(String tagName) {
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, String value) {
		if (value == null) {
			attributes.remove(name);
		} else {
			attributes.put(name, value);
		}
	}

	protected int getIntAttribute(String name) {
		String value = attributes.get(name);
		if (value == null || value.trim().length() == 0) {
			return 0;
		}
		return Integer.parseInt(value.trim().replaceAll("px$", ""));
	}

	public MaskatElement getParent() {
		return parent;
	}

	public List getChildren() {
		return children;
	}

	public void addChild(Object child) {
		children.add(child);
		if (child instanceof AbstractMaskatElement) {
			((AbstractMaskatElement) child).parent = this;
		}
	}

	@SuppressWarnings("unchecked")
	protected <T> T[] getChildrenOf(Class<T> type, T[] array) {
		List<T> result = new ArrayList<T>();
		for (Object child : children) {
			if (type.isInstance(child)) {
				result.add((T) child);
			}
		}
		return result.toArray(array);
	}

	protected <T> T getChildOf(Class<T> type) {
		for (Object child : children) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
		}
		return null;
	}

	public void accept(MaskatElementVisitor visitor) {
		visitor.visit(this);
		for (Object child : new ArrayList(children)) {
			if (child instanceof MaskatElement) {
				((MaskatElement) child).accept(visitor);
			}
		}
	}
}
