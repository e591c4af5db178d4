// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.gmf.runtime.notation.Bendpoints;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class EdgeImpl extends ViewImpl implements Edge {
	protected EdgeImpl() { super(pkg().getEdge()); }
	public View getSource() { return (View) get("source"); }
	public void setSource(View value) { set("source", value); }
	public View getTarget() { return (View) get("target"); }
	public void setTarget(View value) { set("target", value); }
	public Bendpoints getBendpoints() { return (Bendpoints) get("bendpoints"); }
	public void setBendpoints(Bendpoints value) { set("bendpoints", value); }
}
