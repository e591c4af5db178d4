package jp.co.eldeto.tools.admin.view.performance.request;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import jp.co.eldeto.tools.admin.util.ServerInfoHistory;

/**
 * The request graph of a server draws when its request restriction is large for the panel's height, so that one
 * grid step of 50 requests is less than a pixel high.
 */
public class RequestLineGraphPanelTest {

	/**
	 * The timeout makes the test fail, rather than hang, when painting does not finish.
	 */
	@Test(timeout = 10000)
	public void aLargeRequestRestrictionIsDrawn() {
		ServerInfoHistory history = new ServerInfoHistory("server1");
		history.setRequestRestriction(10000);
		history.addRequestCounter(2500);
		history.setLastModified(1);
		RequestLineGraphPanel panel = new RequestLineGraphPanel(history);
		// A restriction of 10000 gives 200 grid steps of 50 in at most 120 pixels.
		panel.setSize(470, 120);

		BufferedImage image = new BufferedImage(470, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			panel.paint(g);
		} finally {
			g.dispose();
		}
	}
}
