package jp.co.eldeto.tools.admin.util;

/**
 * A value edited in a configuration panel and the path of the element it goes to.
 */
public class DOMValue {

	private final String nodePath;

	private final String value;

	/**
	 * Both fields are final: a value and the path it goes to are fixed once built.
	 */
	public DOMValue(String nodePath, String value) {
		this.nodePath = nodePath;
		this.value = value;
	}

	public String getNodePath() {
		return nodePath;
	}

	public String getValue() {
		return value;
	}
}
