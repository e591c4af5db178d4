package jp.co.eldeto.app.producer.vc.maskat.codegen.java.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The service-config XML that the layout code generator writes for one layout with two remote
 * events (button1/onclick with an input model and a formatted item, init/onload without a model),
 * from the per-event maps the generator builds.
 */
public class ServiceConfigXmlGenTest {

	/**
	 * Builds one per-event map under the keys the generator reads; an empty inputModel marks an
	 * event without a model.
	 */
	private static Map<String, Object> service(String id, String controller, String inputModel, Map<String, String> formats) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("KEY_SERVICEID", id);
		m.put("KEY_MKSERVICECONTROLLER_NAME", controller);
		m.put("KEY_InputModel", inputModel);
		m.put("KEY_ItemFormatList", formats);
		return m;
	}

	@Test
	public void serviceConfigForSmallLayout() throws Exception {
		// A TreeMap keeps the item formats in key order, so their output order is fixed.
		Map<String, String> formats = new TreeMap<String, String>();
		formats.put("birthday", "yyyy/MM/dd");
		List<Map<String, Object>> genSrcs = new ArrayList<Map<String, Object>>();
		genSrcs.add(service("button1-onclick", "app.service.layout.Button1Onclick", "app.model.Person", formats));
		genSrcs.add(service("init-onload", "app.service.layout.InitOnload", "", new TreeMap<String, String>()));

		// The argument is the line separator; "\n" lets the assertions below match exact line
		// breaks.
		String xml = ServiceConfigXmlGen.create("\n").generate(genSrcs);

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		Element root = doc.getDocumentElement();
		assertEquals("service-config", root.getTagName());
		assertEquals(2, root.getElementsByTagName("service").getLength());
		Element first = (Element) root.getElementsByTagName("service").item(0);
		assertEquals("button1-onclick", first.getElementsByTagName("service-id").item(0).getTextContent());
		// The controller class is the given name with ServiceController appended.
		assertEquals("app.service.layout.Button1OnclickServiceController",
				first.getElementsByTagName("controller-class").item(0).getTextContent());
		// the input model and each item format become init-params of the converter
		assertTrue(xml.contains("<param-value>app.model.Person</param-value>"));
		// The name and value must sit on adjacent lines, and the value must be indented by four
		// tabs.
		assertTrue(xml.contains("<param-name>birthday</param-name>\n\t\t\t\t<param-value>yyyy/MM/dd</param-value>"));
		// an event without an input model gets no converter
		Element second = (Element) root.getElementsByTagName("service").item(1);
		assertEquals(0, second.getElementsByTagName("controller-converter").getLength());
		// With "\n" as the separator, no carriage return may appear anywhere in the output.
		assertFalse(xml.contains("\r"));
	}
}
