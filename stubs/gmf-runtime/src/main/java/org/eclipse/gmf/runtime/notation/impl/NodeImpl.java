// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;

public class NodeImpl extends ViewImpl implements Node {
	protected NodeImpl() { super(pkg().getNode()); }
	public LayoutConstraint getLayoutConstraint() { return (LayoutConstraint) get("layoutConstraint"); }
	public void setLayoutConstraint(LayoutConstraint value) { set("layoutConstraint", value); }
}
