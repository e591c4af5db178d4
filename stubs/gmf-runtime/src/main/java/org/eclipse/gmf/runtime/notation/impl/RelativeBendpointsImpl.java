// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.RelativeBendpoints;

public class RelativeBendpointsImpl extends NotationObjectImpl implements RelativeBendpoints {
	protected RelativeBendpointsImpl() { super(pkg().getRelativeBendpoints()); }
	@SuppressWarnings("rawtypes")
	public List getPoints() {
		List l = (List) get("points");
		return l == null ? new ArrayList() : l;
	}
	@SuppressWarnings("rawtypes") public void setPoints(List value) { set("points", value); }
}
