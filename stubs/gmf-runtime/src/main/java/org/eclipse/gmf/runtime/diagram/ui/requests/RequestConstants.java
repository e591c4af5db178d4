// Stand-in for the GMF runtime (diagram requests), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.requests;

/** Request types of diagram editors, beside those of GEF. */
public interface RequestConstants extends org.eclipse.gef.RequestConstants {
	String REQ_DROP_OBJECTS = "drop_objects";
	String REQ_DUPLICATE = "duplicate";
	String REQ_DRAG = "drag";
	String REQ_DROP = "drop";
	String REQ_SEMANTIC_WRAPPER = "semantic_wrapper";
	String REQ_ARRANGE = "arrange";
}
