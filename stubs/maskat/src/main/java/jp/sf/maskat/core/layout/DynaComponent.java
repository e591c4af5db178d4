/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.core.layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaClass;
import org.apache.commons.beanutils.DynaProperty;

/**
 * A layout component of any kind (the element's tag name), whose properties are its XML
 * attributes, reached as a DynaBean.
 */
public class DynaComponent extends Component implements DynaBean {

	public DynaComponent(String tagName) {
		super(tagName);
	}

	public DynaClass getDynaClass() {
		List<DynaProperty> properties = new ArrayList<DynaProperty>();
		for (String name : getAttributes().keySet()) {
			properties.add(new DynaProperty(name, String.class));
		}
		return new BasicDynaClass(getTagName(), null, properties.toArray(new DynaProperty[0]));
	}

	/**
	 * Always false, even for a name that is no property; the DynaBean contract throws
	 * IllegalArgumentException there.
	 */
	public boolean contains(String name, String key) {
		return false;
	}

	public Object get(String name) {
		return getAttribute(name);
	}

	public Object get(String name, int index) {
		throw new IllegalArgumentException("Property '" + name + "' is not indexed");
	}

	public Object get(String name, String key) {
		throw new IllegalArgumentException("Property '" + name + "' is not mapped");
	}

	public void remove(String name, String key) {
		throw new IllegalArgumentException("Property '" + name + "' is not mapped");
	}

	public void set(String name, Object value) {
		setAttribute(name, value == null ? null : value.toString());
	}

	public void set(String name, int index, Object value) {
		throw new IllegalArgumentException("Property '" + name + "' is not indexed");
	}

	public void set(String name, String key, Object value) {
		throw new IllegalArgumentException("Property '" + name + "' is not mapped");
	}

}
