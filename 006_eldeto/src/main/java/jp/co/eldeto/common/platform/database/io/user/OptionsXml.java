package jp.co.eldeto.common.platform.database.io.user;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Reading and writing the options' XML text.
 */
final class OptionsXml {

	private OptionsXml() {
	}

	/** the root element, which must be named rootName; text that is not such XML is an IllegalArgumentException */
	static Element parse(String xml, String rootName) {
		if (xml == null) {
			throw new IllegalArgumentException("no options XML");
		}
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Any DOCTYPE makes the parser throw, which keeps external entities and entity
			// expansion out of the options text.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setExpandEntityReferences(false);
			root = factory.newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("options XML cannot be read: " + e.getMessage(), e);
		}
		// The root name is checked so that export options cannot be read as import options, nor
		// the other way round.
		if (!rootName.equals(root.getTagName())) {
			throw new IllegalArgumentException("options XML must be <" + rootName + ">, not <" + root.getTagName() + ">");
		}
		return root;
	}

	static Document newDocument() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String toString(Document doc) {
		try {
			StringWriter out = new StringWriter();
			javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** the attribute, or the default when it is absent */
	static String attribute(Element e, String name, String defaultValue) {
		// An attribute that is present but empty is returned as it is, not replaced by the
		// default.
		return e.hasAttribute(name) ? e.getAttribute(name) : defaultValue;
	}

	static int intAttribute(Element e, String name, int defaultValue) {
		String value = attribute(e, name, null);
		if (value == null) {
			return defaultValue;
		}
		try {
			// Spaces around the number are allowed: " 12 " reads as 12.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException ex) {
			throw new IllegalArgumentException(name + " must be a number: " + value);
		}
	}
}
