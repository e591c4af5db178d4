package jp.co.eldeto.app.producer.core.component.ddf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The default domain definitions shipped with the plug-in, read the way a new project's domains are.
 */
public class DdfDefaultXmlReaderTest {

	@SuppressWarnings("unchecked")
	@Test
	public void readsDomainGroupsAndDomainsOfTheDefaults() throws Exception {
		// Read from the test classpath, so /config/DdfDefaults.xml must be on it or the URI lookup
		// fails.
		File file = new File(getClass().getResource("/config/DdfDefaults.xml").toURI());
		Document doc = DdfDefaultXmlReader.parseXmlFile(file, false);

		List<Map<String, Object>> items = DdfDefaultXmlReader.loadFromXML(doc, DdfDefaultXmlReader.KEY_DOMAIN_DEF);
		assertEquals("domain-group", items.get(0).get(DdfDefaultXmlReader.KEY_NODE_NAME));
		List<Map<String, Object>> groups = (List<Map<String, Object>>) items.get(0).get(DdfDefaultXmlReader.KEY_CHILDREN);
		assertEquals("共通", groups.get(0).get("displayName"));
		List<Map<String, Object>> domains = (List<Map<String, Object>>) groups.get(0).get(DdfDefaultXmlReader.KEY_CHILDREN);
		// Tied to the shipped defaults: the first group holds exactly four domains.
		assertEquals(4, domains.size());
		assertEquals("code", domains.get(0).get("physicalName"));
		// Attribute values come back as strings, so the length is "20", not a number.
		assertEquals("20", domains.get(0).get("columnLength"));

		// Another root than domain-def is not a domain definition.
		assertNull(DdfDefaultXmlReader.loadFromXML(doc, "auto-add-domain-group"));
	}
}
