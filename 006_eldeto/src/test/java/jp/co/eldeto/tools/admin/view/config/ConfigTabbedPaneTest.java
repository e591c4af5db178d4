package jp.co.eldeto.tools.admin.view.config;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Node;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.util.DOMValue;

/**
 * A server's settings tabs give their values back for saving, as the settings screen's update writes them into the
 * platform's settings (the common tab here: the test's platform profile is a plug-in's, which gets no Java tab).
 */
public class ConfigTabbedPaneTest {

	@Test
	public void theTabsGiveTheirSettingsForSaving() throws Exception {
		Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				("<intra-mart><platform><network><timeout>45</timeout></network></platform></intra-mart>")
						.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		// The pane looks up the server's platform manager by name, so "server1" must be registered
		// first.
		PlatformManagerMap.instance().entryPlatformManager("server1", PlatformProfile.instance());

		List values = new ConfigTabbedPane("server1", PlatformManagerMap.instance(), node, false).getDOMValues();
		// Each value is written at its node path, as the settings screen's update does.
		XmlNode saved = new XmlNode(node);
		for (Object value : values) {
			saved.setValue(((DOMValue) value).getNodePath(), ((DOMValue) value).getValue());
		}
		// Seven is the number of values the common tab gives.
		assertEquals(7, values.size());
		assertEquals("45", saved.getString("platform/network/timeout", ""));
		// The input has no fail-safe setting, so "false" comes from the tab and is written as a
		// new node.
		assertEquals("false", saved.getString("platform/fail-safe/enable", ""));
	}
}
