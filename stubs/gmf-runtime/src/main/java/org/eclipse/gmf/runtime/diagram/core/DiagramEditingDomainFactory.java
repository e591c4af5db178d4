// Stand-in for the GMF runtime (diagram core), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.core;

import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;

/** The editing domain factory of diagram editors. */
public class DiagramEditingDomainFactory extends GMFEditingDomainFactory {

	private static final DiagramEditingDomainFactory INSTANCE_OF_DIAGRAMS = new DiagramEditingDomainFactory();

	public static DiagramEditingDomainFactory getInstance() {
		return INSTANCE_OF_DIAGRAMS;
	}
}
