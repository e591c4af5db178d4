// Stand-in for the GMF runtime (figures), written from the project's callers.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

/** A text label figure; its text may wrap when wrapping is on. */
public class WrappingLabel extends WrapLabel {

	public WrappingLabel() {
	}

	public WrappingLabel(String text) {
		super(text);
	}
}
