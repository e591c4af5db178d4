// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.gmf.runtime.notation.Bounds;

public class BoundsImpl extends LocationImpl implements Bounds {
	protected BoundsImpl() { super(pkg().getBounds()); }
	public int getWidth() { return getInt("width"); }
	public void setWidth(int value) { set("width", Integer.valueOf(value)); }
	public int getHeight() { return getInt("height"); }
	public void setHeight(int value) { set("height", Integer.valueOf(value)); }
}
