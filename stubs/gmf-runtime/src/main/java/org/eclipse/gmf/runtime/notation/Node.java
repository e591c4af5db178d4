// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

public interface Node extends View {
	LayoutConstraint getLayoutConstraint();
	void setLayoutConstraint(LayoutConstraint value);
}
