package jp.co.eldeto.tools.admin.view;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.system.service.provider.viewer.AdministrationConnector;

/**
 * The manager's settings file as the login reads it: an empty file gives no settings node, which the login dialog
 * reports as a refused login.
 */
public class ViewControllerTest {

	@Test
	public void anEmptyManagerSettingsFileGivesNoNode() {
		// The connector answers every request with an empty char array, which is the content of an
		// empty settings file.
		AdministrationConnector connector = new AdministrationConnector(null) {
			@Override
			public Object execute(ActionListener obj, Object exec) {
				return new char[0];
			}
		};
		// A null node is what the login dialog turns into a refused login.
		assertNull(new ViewController(connector).getManagerDomFile("conf/admin.xml", "imart-administrator"));
	}
}
