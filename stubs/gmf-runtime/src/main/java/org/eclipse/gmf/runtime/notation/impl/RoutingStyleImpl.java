// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.ecore.EClass;

import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.gmf.runtime.notation.RoutingStyle;

public class RoutingStyleImpl extends NotationObjectImpl implements RoutingStyle {
	protected RoutingStyleImpl(EClass eClass) { super(eClass); }
	public Routing getRouting() { return (Routing) get("routing"); }
	public void setRouting(Routing value) { set("routing", value); }
}
