/*
 * Draws the history of a ConnectionCounterHistory on a black 420x110 area. It draws a grid, then a
 * filled area for the getSize() series, then a filled area for getRequestSize() over it, then a
 * red line at capacity. The vertical scale is the smallest multiple of 20 that reaches the
 * capacity and every sample that fits on screen. The newest sample sits at the right edge, one
 * pixel per sample. Each paint advances pointer, which shifts the vertical grid lines one pixel
 * left so the grid appears to scroll.
 */
package jp.co.eldeto.tools.admin.view.performance.network;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.JPanel;

import jp.co.eldeto.tools.admin.util.ConnectionCounterHistory;

/**
 * NetworkLineGraphPanel.java
 *
 * ConnectionCounterHistoryより得た情報からグラフにします。
 */
public class NetworkLineGraphPanel extends JPanel
{

	// カラーの定義
	private static Color capacityColor = Color.red;
	private static Color requestSizeColor = new Color(230, 36, 220);
	private static Color sizeColor = new Color(158,187,248);
	private static Color backColor = new Color(0, 0, 0);
	private static Color gridColor = new Color(164, 164, 164);

	// グリッドのポインタ
	private int pointer = -1;

	// ConnectionCounterHistory
	private ConnectionCounterHistory counter = null;

// public methods

	/**
	 * コンストラクタ。
	 * @param connectionCounterHistory ConnectionCounterHistory
	 */
	public NetworkLineGraphPanel(ConnectionCounterHistory connectionCounterHistory) {

		setConnectionCounterHistory(connectionCounterHistory);

		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

// private methods

	private void setConnectionCounterHistory(ConnectionCounterHistory connectionCounterHistory) {
		this.counter = connectionCounterHistory;
	}

	private ConnectionCounterHistory getConnectionCounterHistory() {
		return this.counter;
	}

	/**
	 * コンポーネントの初期化処理を記述します。
	 * @exception Exception
	 */
	private void jbInit() throws Exception {

		this.setBackground(backColor);
		this.setPreferredSize(new Dimension(420, 110));
	}

	/**
	 * メインの処理を記述します。
	 * @param g グラフィックスコンテキスト
	 */
	@Override
	public void paint(Graphics g) {

		super.paint(g);

		Dimension	d = getSize();
		Graphics2D	g2d = (Graphics2D)g;
		Polygon		p = null;
		// sy is the scale step of 20 units; r, reset below, is the grid step of 5 units.
		double		sy = 20, xp,y,r = 5;
		double 		colX = 0, data[] = null;

        // Both series are read again on every paint. Their last element is the newest sample and
        // is drawn at the right edge.
        data = getConnectionCounterHistory().getRequestSize().getAll();
        double sizeData[] = getConnectionCounterHistory().getSize().getAll();

		// ------------------------
		// scale
		// ------------------------

		// 最大値を sy 単位で切り上げる
		if (getConnectionCounterHistory().getCapacity() > colX) {
			// colX rises in steps of 20 until it reaches the capacity; a capacity of 45 gives 20,
			// 40 and then 60.
			while (getConnectionCounterHistory().getCapacity() > colX) {
				colX += sy;
			}
		}

		// Only the last d.width samples are checked, since those are the ones that fit at one
		// pixel each. A sample of 70 would lift colX from 60 to 80.
		for (int i = 1; i <= d.width; i++){
			if (data[data.length - i] > colX) {
				while (data[data.length - i] > colX) {
					colX += sy;
				}
			}
		}

		for (int i = 1; i <= d.width; i++){
			if (sizeData[sizeData.length - i] > colX) {
				while (sizeData[sizeData.length - i] > colX) {
					colX += sy;
				}
			}
		}

		// 比率
		double ang = d.height/colX;


		// ------------------------
		// draw-grid
		// ------------------------

		g2d.setColor(gridColor);
		g2d.setStroke(new BasicStroke(1.0f));

		// 比率
		r = 5;

		// Spacing in pixels (at least one) of one grid step of 5 units, reused as the vertical-line
		// spacing so the grid is square.
		double arAng = Math.max(1, (ang * r));

		// Horizontal lines run from the bottom (i = 0 gives y = height) upward every 5 units; colX
		// 60 draws 12 lines.
		for (int i = 0; i < colX; i+=r) {
			y = (ang * (colX - i));
			g2d.drawLine(0, (int)y,	d.width, (int)y);
		}

		// pointer cycles from 0 up to one less than the truncated spacing. With spacing 9.16 it
		// runs 0 to 8, moving the first vertical line one pixel left per paint.
		pointer = ++pointer % (int)arAng;

		for (int i = (int)arAng-pointer; i < d.width; i+=arAng) {
			g2d.drawLine(i, 0, i, d.height);
		}

		// ------------------------
		// draw-size
		// ------------------------
		xp = (d.width-1);
		p = new Polygon();
		p.addPoint(d.width - 1, d.height - 1);
		// Samples are walked from newest to oldest, each one pixel left of the one before.
		// Negative samples are skipped without using a column, and each point sits one pixel above
		// its scaled height.
		for (int i = sizeData.length - 1; i >= 0; i--) {
			if(sizeData[i] >= 0) {
				y = Math.floor(ang * (colX - sizeData[i]));
				p.addPoint((int)xp, (int)y-1);
				xp -= 1;
			}
		}
		// Dropping to the bottom at the last x and returning to the start corner closes the
		// polygon, so fill shades the area under the series.
		p.addPoint((int)xp, d.height - 1);
		p.addPoint(d.width -1, d.height - 1);

		g2d.setColor(sizeColor);
		g2d.fill(p);

		// ------------------------
		// draw-request-size
		// ------------------------
		xp = (d.width - 1);
		p = new Polygon();
		p.addPoint(d.width - 1, d.height - 1);
		for (int i = data.length - 1; i >= 0; i--) {
			if(data[i] >= 0) {
				y = Math.floor(ang * (colX-data[i]));
				p.addPoint((int)xp, (int)y-1);
				xp -= 1;
			}
		}
		// Same closing step for the request series, which is filled after and therefore over the
		// size area.
		p.addPoint((int)xp, d.height - 1);
		p.addPoint(d.width -1, d.height - 1);

		g2d.setColor(requestSizeColor);
		g2d.fill(p);

		// ------------------------
		// draw-capacity
		// ------------------------

		g2d.setColor(capacityColor);
		// Uses the same scale as the grid, so a capacity equal to colX lands on the top edge at y
		// = 0.
		y = (ang * (colX - getConnectionCounterHistory().getCapacity()));
		g2d.setStroke(new BasicStroke(1.0f));
		g2d.drawLine(0, (int)y,	d.width - 1, (int)y);
	}
}
