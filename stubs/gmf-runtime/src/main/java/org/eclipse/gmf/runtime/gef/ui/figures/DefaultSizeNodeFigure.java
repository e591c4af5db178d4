// Stand-in for the GMF runtime (figures), written from the project's callers.
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.geometry.Dimension;

/** A node figure with a size it takes when its view gives none. */
public class DefaultSizeNodeFigure extends NodeFigure {

	private final Dimension defaultSize;

	public DefaultSizeNodeFigure(int width, int height) {
		this.defaultSize = new Dimension(width, height);
		setSize(width, height);
	}

	public DefaultSizeNodeFigure(Dimension size) {
		this(size.width, size.height);
	}

	public Dimension getDefaultSize() {
		return defaultSize.getCopy();
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension d = super.getPreferredSize(wHint, hHint);
		return new Dimension(Math.max(d.width, defaultSize.width), Math.max(d.height, defaultSize.height));
	}
}
