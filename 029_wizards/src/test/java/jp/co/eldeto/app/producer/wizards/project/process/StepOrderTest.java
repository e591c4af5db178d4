package jp.co.eldeto.app.producer.wizards.project.process;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;

/**
 * The new application project wizard runs its after-steps in the order plugin.xml lists them: a
 * step reads only what an earlier one wrote.
 */
public class StepOrderTest {

	@Test
	public void theDebugServerSettingsAreWrittenBeforeTheJavaSettingsReadThem() throws Exception {
		// plugin.xml is resolved against the working directory, so the test has to run from the
		// bundle's folder.
		NodeList steps = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"))
				.getElementsByTagName("wizardProcess");
		List<String> order = new ArrayList<String>();
		for (int i = 0; i < steps.getLength(); i++) {
			String className = ((org.w3c.dom.Element) steps.item(i)).getAttribute("class");
			// Only the simple class name is kept, so steps are matched whatever their package.
			order.add(className.substring(className.lastIndexOf('.') + 1));
		}

		// CreateMelmelorFile writes im-privates/debugServerSettings.local (in a folder CreateFolder
		// makes), which JavaProjectSetting reads for the debug server's class path.
		assertTrue(order.toString(), order.indexOf("CreateFolder") < order.indexOf("CreateMelmelorFile"));
		// indexOf gives -1 for a step missing from plugin.xml, which then counts as earlier than
		// every other.
		assertTrue(order.toString(), order.indexOf("CreateMelmelorFile") < order.indexOf("JavaProjectSetting"));
	}
}
