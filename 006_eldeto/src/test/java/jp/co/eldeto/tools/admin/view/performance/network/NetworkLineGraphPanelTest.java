package jp.co.eldeto.tools.admin.view.performance.network;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import jp.co.eldeto.tools.admin.util.ConnectionCounterHistory;

/**
 * The connection graph of a round-robin group draws when its capacity is large for the panel's height, so that one
 * grid step of 5 connections is less than a pixel high.
 */
public class NetworkLineGraphPanelTest {

	@Test
	public void aLargeCapacityIsDrawn() {
		ConnectionCounterHistory history = new ConnectionCounterHistory("rr1", "localhost", 8080);
		history.setCapacity(1000);
		history.addSize(300);
		history.addRequestSize(120);
		NetworkLineGraphPanel panel = new NetworkLineGraphPanel(history);
		// A capacity of 1000 gives 200 grid steps of 5 in at most 110 pixels, about 0.55 pixel per
		// step.
		panel.setSize(420, 110);

		BufferedImage image = new BufferedImage(420, 110, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			// The test passes when painting returns without an exception.
			panel.paint(g);
		} finally {
			g.dispose();
		}
	}
}
