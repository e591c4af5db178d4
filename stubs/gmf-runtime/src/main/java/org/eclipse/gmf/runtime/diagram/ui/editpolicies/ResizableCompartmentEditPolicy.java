// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.ResizableEditPolicy;

/** Lets a compartment be resized. */
public class ResizableCompartmentEditPolicy extends ResizableEditPolicy {
}
