/*
 * Draws a compartment as a draw2d figure that stacks its children vertically with a ToolbarLayout,
 * using the spacing passed in. Its inner border always reserves one pixel at the top. It paints a
 * horizontal line along that top edge only when the figure was built with the head-line flag set.
 * The border is an inner class, so it reads the enclosing figure's flag each time it paints.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * 
 * コンパートメントを表すフィギュア
 * 
 */
public class CompartmentFigure extends Figure {

	/** 上に線を出すかどうか。 */
	private boolean showHeadLine = false;

	/**
	 * 
	 * 上に線を出さないフィギュアオブジェクトを生成します。
	 * 
	 */
	public CompartmentFigure() {
		// Default: no top line and a 3-pixel gap between children.
		this(false, 3);
	}

	/**
	 * 
	 * フィギュアオブジェクトを生成します。
	 * 
	 * @param showHeadLine
	 *          上に線を出すかどうか。
	 * @param spacing
	 *          間隔。
	 * 
	 */
	public CompartmentFigure(boolean showHeadLine, int spacing) {
		this.showHeadLine = showHeadLine;

		ToolbarLayout layout = new ToolbarLayout();
		layout.setMinorAlignment(1);
		// With stretching off, each child keeps its preferred width instead of filling the
		// compartment's width.
		layout.setStretchMinorAxis(false);
		layout.setSpacing(spacing);
		this.setLayoutManager(layout);
		this.setBorder(new CompartmentFigureBorder());
	}

	/**
	 * 
	 * 必要に応じて上に線を描画するボーダー
	 * 
	 */
	public class CompartmentFigureBorder extends AbstractBorder {
		/*
		 * (非 Javadoc)
		 * 
		 * @see org.eclipse.draw2d.Border#getInsets(org.eclipse.draw2d.IFigure)
		 */
		public Insets getInsets(IFigure figure) {
			// The top pixel is reserved whether or not the line is drawn, so compartments with and
			// without a line lay out their children at the same offset.
			return new Insets(1, 0, 0, 0);
		}

		/*
		 * (非 Javadoc)
		 * 
		 * @see org.eclipse.draw2d.Border#paint(org.eclipse.draw2d.IFigure,
		 *      org.eclipse.draw2d.Graphics, org.eclipse.draw2d.geometry.Insets)
		 */
		public void paint(IFigure figure, Graphics g, Insets insets) {
			if (showHeadLine) {
				// The line runs along the top edge of the figure's bounds after the insets are
				// applied.
				Rectangle tempRect = getPaintRectangle(figure, insets);
				g.drawLine(tempRect.getTopLeft(), tempRect.getTopRight());
			}
		}

	}

}
