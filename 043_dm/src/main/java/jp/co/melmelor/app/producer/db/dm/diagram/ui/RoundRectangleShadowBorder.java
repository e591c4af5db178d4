package jp.co.melmelor.app.producer.db.dm.diagram.ui;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

/**
 * A rounded rectangle border of the table and view figures, with an optional drop shadow along
 * its right and bottom edges and a settable line style.
 */
public class RoundRectangleShadowBorder extends AbstractBorder {

	private static final int SHADOW = 3;

	private static final int ARC = 8;

	private boolean mShouldDrawDropShadow = true;

	private int mLineStyle = SWT.LINE_SOLID;

	public void setShouldDrawDropShadow(boolean shouldDrawDropShadow) {
		mShouldDrawDropShadow = shouldDrawDropShadow;
	}

	public void setLineStyle(int lineStyle) {
		mLineStyle = lineStyle;
	}

	public Insets getInsets(IFigure figure) {
		return new Insets(1, 1, 1 + SHADOW, 1 + SHADOW);
	}

	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		Rectangle r = getPaintRectangle(figure, insets).getCopy();
		r.width -= SHADOW + 1;
		r.height -= SHADOW + 1;
		// A border paints after the figure's children, so the shadow only fills the strips to the
		// right of and below the outline and leaves the columns inside visible.
		if (mShouldDrawDropShadow) {
			graphics.setBackgroundColor(ColorConstants.gray);
			graphics.fillRectangle(r.right() + 1, r.y + SHADOW, SHADOW, r.height);
			graphics.fillRectangle(r.x + SHADOW, r.bottom() + 1, r.width, SHADOW);
		}
		graphics.setForegroundColor(figure.getForegroundColor());
		graphics.setLineStyle(mLineStyle);
		graphics.drawRoundRectangle(r, ARC, ARC);
		graphics.setLineStyle(SWT.LINE_SOLID);
	}
}
