/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.core.betwixt;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.sf.maskat.core.AbstractMaskatElement;
import jp.sf.maskat.core.event.Bind;
import jp.sf.maskat.core.event.Component;
import jp.sf.maskat.core.event.Event;
import jp.sf.maskat.core.event.EventDef;
import jp.sf.maskat.core.event.Header;
import jp.sf.maskat.core.event.Param;
import jp.sf.maskat.core.event.Result;
import jp.sf.maskat.core.event.Source;
import jp.sf.maskat.core.event.Target;
import jp.sf.maskat.core.layout.DynaComponent;
import jp.sf.maskat.core.layout.Layout;
import jp.sf.maskat.core.layout.LayoutDef;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads layout definitions (layoutDef / layout / components) and event definitions (eventDef /
 * component / event / param, result, header ...) from XML into the element objects, and writes
 * them back to XML.
 */
public class MaskatBeanIO {

	public static LayoutDef readLayoutDef(InputStream in) throws Exception {
		Element root = parse(in);
		LayoutDef def = new LayoutDef();
		copyAttributes(root, def);
		readChildren(root, def, true);
		return def;
	}

	public static EventDef readEventDef(InputStream in) throws Exception {
		Element root = parse(in);
		EventDef def = new EventDef();
		copyAttributes(root, def);
		readChildren(root, def, false);
		return def;
	}

	public static String writeLayoutDef(LayoutDef def) throws Exception {
		return write(def);
	}

	public static String writeEventDef(EventDef def) throws Exception {
		return write(def);
	}

	private static String write(AbstractMaskatElement def) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		doc.appendChild(toElement(doc, def));
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		StringWriter out = new StringWriter();
		transformer.transform(new DOMSource(doc), new StreamResult(out));
		return out.toString();
	}

	private static Element parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		return builder.parse(in).getDocumentElement();
	}

	private static void readChildren(Element element, AbstractMaskatElement target, boolean layout) {
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element child = (Element) node;
			AbstractMaskatElement created = layout ? createLayoutElement(child.getTagName())
					: createEventElement(child.getTagName());
			if (created == null) {
				continue;
			}
			copyAttributes(child, created);
			target.addChild(created);
			readChildren(child, created, layout);
		}
	}

	private static AbstractMaskatElement createLayoutElement(String tagName) {
		if ("layout".equals(tagName)) {
			return new Layout();
		}
		return new DynaComponent(tagName);
	}

	private static AbstractMaskatElement createEventElement(String tagName) {
		if ("component".equals(tagName)) {
			return new Component();
		} else if ("event".equals(tagName)) {
			return new Event();
		} else if ("header".equals(tagName)) {
			return new Header();
		} else if ("param".equals(tagName)) {
			return new Param();
		} else if ("source".equals(tagName)) {
			return new Source();
		} else if ("result".equals(tagName)) {
			return new Result();
		} else if ("target".equals(tagName)) {
			return new Target();
		} else if ("bind".equals(tagName)) {
			return new Bind();
		}
		return null;
	}

	private static void copyAttributes(Element element, AbstractMaskatElement target) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			target.setAttribute(attribute.getNodeName(), attribute.getNodeValue());
		}
	}

	private static Element toElement(Document doc, AbstractMaskatElement source) {
		Element element = doc.createElement(source.getTagName());
		for (Map.Entry<String, String> attribute : source.getAttributes().entrySet()) {
			element.setAttribute(attribute.getKey(), attribute.getValue());
		}
		for (Object child : source.getChildren()) {
			if (child instanceof AbstractMaskatElement) {
				element.appendChild(toElement(doc, (AbstractMaskatElement) child));
			}
		}
		return element;
	}
}
