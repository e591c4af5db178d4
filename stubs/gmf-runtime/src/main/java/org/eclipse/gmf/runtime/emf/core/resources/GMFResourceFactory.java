// Stand-in for the GMF runtime (EMF core), written from the project's callers.
package org.eclipse.gmf.runtime.emf.core.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * The resource factory of diagram files: an XMI resource that gives every object its own XMI id,
 * so references (a diagram's element, a view's element) are written and read by that id, whatever
 * the model's own id attributes hold.
 */
public class GMFResourceFactory extends XMIResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new XMIResourceImpl(uri) {
			protected boolean useUUIDs() {
				return true;
			}
		};
	}
}
