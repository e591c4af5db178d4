// Stand-in for the GMF runtime (figures), written from the project's callers.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/** A label whose text may wrap onto several lines when text wrapping is on. */
public class WrapLabel extends Label {

	private boolean textWrap;

	public WrapLabel() {
	}

	public WrapLabel(String text) {
		super(text);
	}

	public void setTextWrap(boolean wrap) {
		this.textWrap = wrap;
		revalidate();
	}

	public boolean isTextWrapOn() {
		return textWrap;
	}

	/** Whether the text as shown runs over more than one line. */
	public boolean isTextWrapped() {
		return getSubStringText().indexOf('\n') >= 0 || (textWrap && getText().indexOf('\n') >= 0);
	}

	public Rectangle getTextBounds() {
		return new Rectangle(getBounds().getLocation().translate(getTextLocation()), getTextSize());
	}

	/**
	 * The size stays unwrapped even with wrapping on, while GMF's WrapLabel wraps its text to the
	 * width hint.
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		return super.getPreferredSize(wHint, hHint);
	}
}
