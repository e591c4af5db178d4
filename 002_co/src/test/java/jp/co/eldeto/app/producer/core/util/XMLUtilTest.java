package jp.co.eldeto.app.producer.core.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Item lists written by makeXMLFromData and read back by loadFromXML.
 */
public class XMLUtilTest {

	private static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void valuesWithMarkupCharactersSurviveARoundTrip() throws Exception {
		Properties item = new Properties();
		// Each of &, <, > and " must be escaped on write and restored on read. Otherwise parsing
		// fails or the value changes.
		item.setProperty("name", "A&B <\"C\">");
		List<Properties> items = new ArrayList<Properties>();
		items.add(item);
		List<Properties> read = XMLUtil.loadFromXML(parse(XMLUtil.makeXMLFromData("data", "list", items, "UTF-8")), "data", "list");
		assertEquals("A&B <\"C\">", read.get(0).getProperty("name"));
	}

	@Test
	public void aCommentBeforeTheRootIsPassedOver() throws Exception {
		// The comment is the document's first child, so the root must be found by its name rather
		// than by position.
		Document doc = parse("<?xml version=\"1.0\"?><!-- items --><data><list code=\"A\" name=\"1\"/></data>");
		assertEquals(1, XMLUtil.loadFromXML(doc, "data", "list").size());
		// Maps each item's code attribute to its name attribute, here "A" to "1".
		assertEquals("1", XMLUtil.getPropFromXML(doc, "data", "list", "code", "name", false).getProperty("A"));
	}
}
