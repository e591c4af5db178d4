package jp.co.eldeto.tools.admin.view.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JLabel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Node;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.view.config.service.ServiceConfigExplainPanel;

/**
 * The service information the tool reads: every service its code names (ServerTree, ViewController, ServerCtrlToolbar,
 * ServiceConfigExplainPanel) has its entries, and a server's status box has a row for each service its settings
 * enable (the test's server has reported no services, so each is stopped); a row of the service configuration view
 * shows the service's enabled flag.
 */
public class ServicePanelTest {

	private static final String[] SERVICES = {"server.service.application", "server.service.storage",
			"server.service.external", "server.service.datastore", "server.service.resource",
			"server.service.singleton.management", "server.service.batch.schedule", "server.service.batch.runtime"};

	@Test
	public void theStatusBoxHasARowForEachServiceTheSettingsEnable() throws Exception {
		AdminProperties prop = new AdminProperties();
		String[] keys = prop.getServiceKeys();
		assertEquals(new HashSet<String>(Arrays.asList(SERVICES)), new HashSet<String>(Arrays.asList(keys)));
		Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				"<intra-mart/>".getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		XmlNode settings = new XmlNode(node);
		for (String id : keys) {
			assertTrue(id, prop.getShortName(id).length() > 0 && prop.getServiceLog(id).length > 0);
			assertNotNull(id, prop.getLogHomePath(id));
			// a service with settings names the settings tab ConfigTabbedPane makes for it
			assertTrue(id, !prop.isSettingExist(id) || NodePanel.class.isAssignableFrom(Class.forName(prop.getPackagePath(id))));
			settings.setValue(prop.getEnablePath(id), "true");
		}
		PlatformManagerMap.instance().entryPlatformManager("server1", PlatformProfile.instance());

		ServicePanel box = new ServicePanel("server1", PlatformManagerMap.instance(), node);
		assertEquals(2 * keys.length, box.getComponentCount());
		for (int i = 0; i < keys.length; i++) {
			JLabel name = (JLabel) box.getComponent(2 * i);
			assertEquals(prop.getName(keys[i]), name.getText());
			assertTrue(keys[i], name.isEnabled());
			assertEquals("Stopped", ((JLabel) box.getComponent(2 * i + 1)).getText());
		}
	}

	@Test
	public void theServiceRowShowsTheServiceEnabledFlag() throws Exception {
		String id = "server.service.storage";
		Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				"<intra-mart/>".getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		new XmlNode(node).setValue(new AdminProperties().getEnablePath(id), "true");
		assertTrue(new ServiceConfigExplainPanel(id, node).isTrue());
	}
}
