// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

public interface RoutingStyle extends Style {
	Routing getRouting();
	void setRouting(Routing value);
}
