// Stand-in for the GMF runtime (diagram requests), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.List;

import org.eclipse.gef.Request;

/** Asks to arrange edit parts; the type names the kind of arrangement. */
public class ArrangeRequest extends Request {

	@SuppressWarnings("rawtypes")
	private List partsToArrange;

	public ArrangeRequest(Object type) {
		super(type);
	}

	@SuppressWarnings("rawtypes") public List getPartsToArrange() { return partsToArrange; }
	@SuppressWarnings("rawtypes") public void setPartsToArrange(List parts) { this.partsToArrange = parts; }
}
