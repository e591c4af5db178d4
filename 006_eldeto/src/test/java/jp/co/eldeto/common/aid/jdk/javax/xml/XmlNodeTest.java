package jp.co.eldeto.common.aid.jdk.javax.xml;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Reading and editing a DOM by paths.
 */
public class XmlNodeTest {

	@Test
	public void absolutePathSetsTheElementUnderTheDocumentRoot() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<config><host><port>80</port></host></config>")));
		XmlNode host = new XmlNode(doc.getDocumentElement()).lookup("host");

		// A path starting with "/" is resolved from the document root, even though host is the
		// node it is called on.
		host.setValue("/config/host/port", "8080");

		assertEquals("8080", host.getString("/config/host/port"));
		// A relative path starts at host, so "config" is not found under it.
		assertEquals(0, host.select("config").length);
	}
}
