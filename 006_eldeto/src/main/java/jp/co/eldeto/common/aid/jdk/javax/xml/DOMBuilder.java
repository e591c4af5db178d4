package jp.co.eldeto.common.aid.jdk.javax.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Builds a DOM from a stream, from a document, or as a new document with a given root element.
 */
public class DOMBuilder implements DOMInfo {

	private final Document document;

	private DOMBuilder(Document document) {
		this.document = document;
	}

	/** a parser as the platform uses it (a setup the runtime refuses is an error of the runtime) */
	private static DocumentBuilder newBuilder() {
		try {
			// A new factory and builder are made on each call, since a DocumentBuilder must not be
			// used by two threads at once. The factory is not namespace aware, so element names
			// keep their prefixes.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// With both features off, entities declared outside the document are not loaded while
			// parsing.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			return factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** parses the stream (which stays open) */
	public static DOMBuilder newInstance(InputStream in) throws SAXException, IOException {
		return new DOMBuilder(newBuilder().parse(in));
	}

	public static DOMBuilder newInstance(Document document) {
		return new DOMBuilder(document);
	}

	/** a new empty document whose root element has the given name */
	public static DOMBuilder newDocument(String rootName) {
		Document document = newBuilder().newDocument();
		// The name must be a legal XML name, or createElement throws a DOMException.
		document.appendChild(document.createElement(rootName));
		return new DOMBuilder(document);
	}

	public Document getDocumet() {
		return document;
	}

	public Node getRootNode() {
		return document.getDocumentElement();
	}
}
