package jp.co.eldeto.tools.admin.view.performance.memory;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A bar of the heap memory: the part in use, the part allocated, and the marks of the initial and
 * the maximum size, all to the scale of the maximum.
 */
@SuppressWarnings("serial")
public class LevelBarPanel extends JPanel {

	private long maximum;

	private long initial;

	private long total;

	private long used;

	public LevelBarPanel(long maximum, long initial) {
		this.maximum = maximum;
		this.initial = initial;
	}

	public void setMaximum(long maximum) {
		this.maximum = maximum;
		repaint();
	}

	public void setInitial(long initial) {
		this.initial = initial;
		repaint();
	}

	public void setTotal(long total) {
		this.total = total;
		repaint();
	}

	public void setUsed(long used) {
		this.used = used;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Insets in = getInsets();
		int x = in.left + 4;
		int y = in.top + 4;
		int w = getWidth() - in.left - in.right - 8;
		int h = getHeight() - in.top - in.bottom - 8;
		// Nothing is drawn when the panel is no larger than the 4-pixel margin on each side.
		if (w <= 0 || h <= 0) {
			return;
		}
		// The scale is the larger of maximum and total, and at least 1, so no division is by zero
		// and no bar runs past the width. For example, a maximum of 0 with a total of 512K scales
		// to the total.
		long scale = Math.max(Math.max(maximum, total), 1L);
		g.setColor(Color.white);
		g.fillRect(x, y, w, h);
		g.setColor(Color.lightGray);
		// The product is taken in long before dividing, so a large heap does not overflow. For
		// example, w 400, total 200M and scale 400M give 200 pixels.
		g.fillRect(x, y, (int) (w * total / scale), h);
		g.setColor(Color.green.darker());
		g.fillRect(x, y, (int) (w * used / scale), h);
		g.setColor(Color.blue);
		int mark = x + (int) (w * initial / scale);
		g.drawLine(mark, y, mark, y + h);
		g.setColor(Color.black);
		g.drawRect(x, y, w, h);
		// The baseline is clamped to h - 2, so the text stays inside a short bar.
		g.drawString(used / 1024 + "K / " + total / 1024 + "K (max " + maximum / 1024 + "K)", x + 4,
				y + Math.min(h - 2, g.getFontMetrics().getAscent() + 2));
	}
}
