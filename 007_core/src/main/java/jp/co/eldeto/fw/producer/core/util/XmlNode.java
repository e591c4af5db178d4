package jp.co.eldeto.fw.producer.core.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM ノードを扱いやすくするラッパー。
 */
public class XmlNode {

	private final Node node;

	public XmlNode(Node node) {
		this.node = node;
	}

	/**
	 * ラップしている DOM ノードを返します。
	 */
	public Node getNode() {
		return node;
	}

	public String getNodeName() {
		return node.getNodeName();
	}

	/**
	 * 指定の名前を持つ最初の子孫要素(文書の場合はルート要素を含む)を返します。ない場合は null。
	 */
	public XmlNode lookup(String name) {
		// Any node that is neither a Document nor an Element, such as a text node, fails the cast
		// with a ClassCastException. The search covers all descendants, in document order.
		NodeList list = node instanceof Document
				? ((Document) node).getElementsByTagName(name)
				: ((Element) node).getElementsByTagName(name);
		return list.getLength() == 0 ? null : new XmlNode(list.item(0));
	}

	/**
	 * 子要素の配列を返します。
	 */
	public XmlNode[] getChildNode() {
		List<XmlNode> result = new ArrayList<XmlNode>();
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			// Text, comment and other non-element children are skipped.
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
				result.add(new XmlNode(children.item(i)));
			}
		}
		return result.toArray(new XmlNode[result.size()]);
	}

	/**
	 * 指定の名前の属性値を返します。属性がなければ同名の子要素のテキストを返します。どちらもなければ null。
	 */
	public String getString(String name) {
		// An attribute wins over a child element of the same name. Among the children, only the
		// first match counts.
		if (node instanceof Element && ((Element) node).hasAttribute(name)) {
			return ((Element) node).getAttribute(name);
		}
		for (XmlNode child : getChildNode()) {
			if (child.getNodeName().equals(name)) {
				// An empty child element gives null, the same as a missing one.
				return child.getValue();
			}
		}
		return null;
	}

	/**
	 * ノードのテキストを返します。テキストを持たない場合は null。
	 */
	public String getValue() {
		// The text joins the text of all descendants. A Document gives null here.
		String text = node.getTextContent();
		return text == null || text.length() == 0 ? null : text;
	}

	/**
	 * ノードのテキストを設定します。
	 */
	public void setValue(String value) {
		// This replaces all the node's children with a single text node.
		node.setTextContent(value);
	}

	/**
	 * 指定の名前の子要素を追加して返します。
	 */
	public XmlNode addNode(String name) {
		// A Document has no owner document, so it creates the element itself.
		Document doc = node instanceof Document ? (Document) node : node.getOwnerDocument();
		Element child = doc.createElement(name);
		node.appendChild(child);
		return new XmlNode(child);
	}

	/**
	 * このノードを親から削除します。
	 */
	public void delNode() {
		// A node with no parent is left as it is.
		if (node.getParentNode() != null) {
			node.getParentNode().removeChild(node);
		}
	}
}
