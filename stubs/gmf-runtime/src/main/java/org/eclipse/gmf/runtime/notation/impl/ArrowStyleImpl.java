// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.gmf.runtime.notation.ArrowStyle;
import org.eclipse.gmf.runtime.notation.ArrowType;

public class ArrowStyleImpl extends NotationObjectImpl implements ArrowStyle {
	protected ArrowStyleImpl() { super(pkg().getArrowStyle()); }
	public ArrowType getArrowSource() { return (ArrowType) get("arrowSource"); }
	public void setArrowSource(ArrowType value) { set("arrowSource", value); }
	public ArrowType getArrowTarget() { return (ArrowType) get("arrowTarget"); }
	public void setArrowTarget(ArrowType value) { set("arrowTarget", value); }
}
