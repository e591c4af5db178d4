package jp.co.eldeto.app.producer.nature.javaee;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;

/**
 * The Java EE nature's builders, in the order plugin.xml hands them to a project's build spec.
 */
public class BuilderOrderTest {

	@Test
	public void aCleanBuildMakesTheDaoJavaAfterTheXsdModelBuilderHasTidiedTheModelFolder() throws Exception {
		// plugin.xml is read from the working directory, so the test runs from the plugin root.
		// Builder elements come back in document order, which is the build spec's order.
		NodeList builders = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"))
				.getElementsByTagName("builder");
		List<String> order = new ArrayList<String>();
		for (int i = 0; i < builders.getLength(); i++) {
			order.add(((org.w3c.dom.Element) builders.item(i)).getAttribute("id"));
		}

		// XsdToJavaBuilder's full build deletes every .java of the model source folder it did not
		// make from an XSD, DaoToJavaInterfaceGenBuilder's writes the DAOs' Java there.
		assertTrue(order.toString(), order.indexOf("jp.co.eldeto.app.producer.ctr.fc.XsdToJavaBuilder")
				< order.indexOf("jp.co.eldeto.app.producer.ctr.dao.DaoToJavaInterfaceGenBuilder"));
	}
}
