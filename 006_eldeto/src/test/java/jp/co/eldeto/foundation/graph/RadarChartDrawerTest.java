package jp.co.eldeto.foundation.graph;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The radar chart draws series of different lengths and leaves their data as given.
 */
public class RadarChartDrawerTest {

	@Test
	public void drawsSeriesOfDifferentLengthsWithoutChangingTheirData() {
		RadarChartDrawer drawer = new RadarChartDrawer(0, 100, 20);
		drawer.setCaption(new String[] { "a", "b", "c" });
		RadarChartObject filled = new RadarChartObject(true);
		// There are three captions. This series has four values and the two below have two, so
		// they are longer and shorter than the captions.
		filled.addData(150);
		filled.addData(40);
		filled.addData(60);
		filled.addData(80);
		RadarChartObject shortFilled = new RadarChartObject(true);
		shortFilled.addData(50);
		shortFilled.addData(50);
		RadarChartObject shortLine = new RadarChartObject(false);
		shortLine.addData(-10);
		shortLine.addData(30);
		drawer.addData(filled);
		drawer.addData(shortFilled);
		drawer.addData(shortLine);

		// The image is sized to the drawer so the whole chart is drawn.
		BufferedImage image = new BufferedImage(drawer.getWidth(), drawer.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			drawer.createImage(g);
		} finally {
			g.dispose();
		}
		// Drawing must leave every value as given, including 150 and -10.
		assertEquals(150, filled.getData(0), 0);
		assertEquals(40, filled.getData(1), 0);
		assertEquals(80, filled.getData(3), 0);
		assertEquals(-10, shortLine.getData(0), 0);
		assertEquals(30, shortLine.getData(1), 0);
	}
}
