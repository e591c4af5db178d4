// Stand-in for the GMF runtime (figures), written from the project's callers.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.PolylineConnection;

/** A polyline connection; line width, style, dash and end decorations come from draw2d. */
public class PolylineConnectionEx extends PolylineConnection {

	private int[] lineDash;

	public void setLineDash(int[] dash) {
		this.lineDash = dash;
		setLineStyle(dash == null ? org.eclipse.swt.SWT.LINE_SOLID : org.eclipse.swt.SWT.LINE_CUSTOM);
		repaint();
	}

	public int[] getLineDash() {
		return lineDash;
	}

	protected void outlineShape(org.eclipse.draw2d.Graphics g) {
		if (lineDash != null) {
			g.setLineDash(lineDash);
		}
		super.outlineShape(g);
	}
}
