// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.EList;

public interface Diagram extends View {
	String getName();
	void setName(String value);
	@SuppressWarnings("rawtypes") EList getEdges();
	void insertEdge(Edge edge);
}
