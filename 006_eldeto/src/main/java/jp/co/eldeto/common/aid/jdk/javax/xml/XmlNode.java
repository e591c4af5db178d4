package jp.co.eldeto.common.aid.jdk.javax.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An element of a DOM, read and edited by paths of element names separated by "/".
 * A path starting with "/" starts at the document and names the root element first; any other
 * path starts at this node. The last step of a path may name an attribute instead of an element
 * (with or without a leading "@").
 */
public class XmlNode {

	private final Node node;

	/**
	 * The node may be a Document as well as an element; document() covers both.
	 */
	public XmlNode(Node node) {
		this.node = node;
	}

	public Node getNode() {
		return node;
	}

	/** the element children of this node */
	public XmlNode[] getChildNode() {
		List<XmlNode> list = new ArrayList<XmlNode>();
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				list.add(new XmlNode(child));
			}
		}
		return list.toArray(new XmlNode[list.size()]);
	}

	/** every element reached by the path (empty if none) */
	public XmlNode[] select(String path) {
		List<Node> found = find(path);
		List<XmlNode> list = new ArrayList<XmlNode>();
		for (Node n : found) {
			// A Document start node is dropped, so select("/") gives none.
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				list.add(new XmlNode(n));
			}
		}
		return list.toArray(new XmlNode[list.size()]);
	}

	/** the first element reached by the path, or null */
	public XmlNode lookup(String path) {
		XmlNode[] nodes = select(path);
		return nodes.length == 0 ? null : nodes[0];
	}

	/** the text of this node */
	public String getValue() {
		return text(node);
	}

	/** the text of this node, or the default when it has none */
	public String getValue(String defaultValue) {
		String value = getValue();
		// Empty text counts as missing here, while getString(path, default) falls back only on
		// null.
		return value == null || value.length() == 0 ? defaultValue : value;
	}

	public String getNodeName() {
		return node.getNodeName();
	}

	/** the text of the first element or attribute reached by the path, or null */
	public String getString(String path) {
		List<Node> found = find(path);
		if (found.isEmpty()) {
			// The attribute is tried only when no element matches, so a child element "id" wins
			// over an attribute "id".
			Node attr = attribute(path);
			// Attribute values come back untrimmed, while element text is trimmed.
			return attr == null ? null : attr.getNodeValue();
		}
		return text(found.get(0));
	}

	public String getString(String path, String defaultValue) {
		String value = getString(path);
		return value == null ? defaultValue : value;
	}

	public int getInteger(String path) {
		return Integer.parseInt(getString(path).trim());
	}

	public int getInteger(String path, int defaultValue) {
		String value = getString(path);
		// A blank or unparsable value gives the default.
		if (value == null || value.trim().length() == 0) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public double getDouble(String path) {
		return Double.parseDouble(getString(path).trim());
	}

	/** true only when the value at the path is "true" */
	public boolean isTrue(String path) {
		String value = getString(path);
		return value != null && "true".equalsIgnoreCase(value.trim());
	}

	/** true only when the value at the path is "false" */
	public boolean isFalse(String path) {
		String value = getString(path);
		return value != null && "false".equalsIgnoreCase(value.trim());
	}

	/** replaces the text of this node */
	public void setValue(String value) {
		for (Node child = node.getFirstChild(); child != null;) {
			Node next = child.getNextSibling();
			// Only text and CDATA are removed, so child elements and comments stay. A null value
			// leaves no text.
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				node.removeChild(child);
			}
			child = next;
		}
		if (value != null) {
			node.appendChild(document().createTextNode(value));
		}
	}

	/** sets the text of the element at the path, creating the elements that are missing */
	public void setValue(String path, String value) {
		// With a leading "/", the first step must name the existing root, since a document holds
		// only one element.
		Node current = path.startsWith("/") ? document() : node;
		for (String step : path.split("/")) {
			if (step.length() == 0) {
				continue;
			}
			Node next = null;
			for (Node child = current.getFirstChild(); child != null; child = child.getNextSibling()) {
				// The first same-named child is followed, and later siblings are never touched.
				// Missing steps are appended as new last children.
				if (child.getNodeType() == Node.ELEMENT_NODE && step.equals(child.getNodeName())) {
					next = child;
					break;
				}
			}
			if (next == null) {
				next = current.appendChild(document().createElement(step));
			}
			current = next;
		}
		new XmlNode(current).setValue(value);
	}

	/** appends a new child element and returns it */
	public XmlNode addNode(String name) {
		return new XmlNode(node.appendChild(document().createElement(name)));
	}

	public void addAttr(String name, String value) {
		((Element) node).setAttribute(name, value);
	}

	/** removes this node from its parent */
	public void delNode() {
		// A document or detached node has no parent and is left as it is.
		if (node.getParentNode() != null) {
			node.getParentNode().removeChild(node);
		}
	}

	private Document document() {
		// A Document has no owner document, so it stands for itself.
		return node instanceof Document ? (Document) node : node.getOwnerDocument();
	}

	private List<Node> find(String path) {
		List<Node> current = new ArrayList<Node>();
		String[] steps;
		if (path.startsWith("/")) {
			current.add(document());
			steps = path.substring(1).split("/");
		} else {
			current.add(node);
			steps = path.split("/");
		}
		for (String step : steps) {
			// Empty steps and "." are skipped, so "a//b" equals "a/b". ".." and "*" are plain
			// names.
			if (step.length() == 0 || ".".equals(step)) {
				continue;
			}
			List<Node> next = new ArrayList<Node>();
			for (Node parent : current) {
				for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
					// Each step gathers the matching children of every node reached so far.
					// Example: "a/b" with two "a" elements, each holding two "b", gives four
					// nodes.
					if (child.getNodeType() == Node.ELEMENT_NODE && step.equals(child.getNodeName())) {
						next.add(child);
					}
				}
			}
			current = next;
			if (current.isEmpty()) {
				break;
			}
		}
		return current;
	}

	private Node attribute(String path) {
		int slash = path.lastIndexOf('/');
		// The last step names the attribute, and the steps before it are resolved as elements; the
		// first owner holding the attribute wins. Example: "server/@port".
		String name = path.substring(slash + 1);
		if (name.startsWith("@")) {
			name = name.substring(1);
		}
		List<Node> owners;
		if (slash < 0) {
			owners = new ArrayList<Node>();
			owners.add(node);
		} else if (slash == 0) {
			// A path like "/port" names no element, so it has no attribute.
			return null;
		} else {
			owners = find(path.substring(0, slash));
		}
		for (Node owner : owners) {
			NamedNodeMap attrs = owner.getAttributes();
			if (attrs != null) {
				Attr attr = (Attr) attrs.getNamedItem(name);
				if (attr != null) {
					return attr;
				}
			}
		}
		return null;
	}

	private static String text(Node n) {
		if (n.getNodeType() == Node.ATTRIBUTE_NODE) {
			return n.getNodeValue();
		}
		StringBuilder sb = new StringBuilder();
		for (Node child = n.getFirstChild(); child != null; child = child.getNextSibling()) {
			// Only direct text children count. Example: <a> x <b>y</b> z </a> gives "x  z".
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				sb.append(child.getNodeValue());
			}
		}
		return sb.toString().trim();
	}
}
