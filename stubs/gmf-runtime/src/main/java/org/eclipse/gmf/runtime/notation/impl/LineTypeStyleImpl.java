// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.gmf.runtime.notation.LineType;
import org.eclipse.gmf.runtime.notation.LineTypeStyle;

public class LineTypeStyleImpl extends NotationObjectImpl implements LineTypeStyle {
	protected LineTypeStyleImpl() { super(pkg().getLineTypeStyle()); }
	public LineType getLineType() { return (LineType) get("lineType"); }
	public void setLineType(LineType value) { set("lineType", value); }
}
