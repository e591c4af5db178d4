package jp.co.eldeto.common.aid.jdk.javax.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A parsed XML document: the document and its root element.
 */
public interface DOMInfo {

	/** the document (the name is the one callers use) */
	Document getDocumet();

	/** the root element of the document */
	Node getRootNode();
}
