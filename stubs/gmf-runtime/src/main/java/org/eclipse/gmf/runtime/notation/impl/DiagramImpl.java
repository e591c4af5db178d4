// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.common.util.EList;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;

public class DiagramImpl extends ViewImpl implements Diagram {
	protected DiagramImpl() { super(pkg().getDiagram()); }
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	/**
	 * One list; GMF keeps transient edges apart.
	 */
	@SuppressWarnings("rawtypes") public EList getEdges() { return list("edges"); }
	@SuppressWarnings("unchecked") public void insertEdge(Edge edge) { getEdges().add(edge); }
	public Diagram getDiagram() { return this; }
}
