// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

/** Roles under which diagram edit parts install their edit policies. */
public interface EditPolicyRoles {
	String SEMANTIC_ROLE = "SemanticPolicy";
	String CANONICAL_ROLE = "Canonical";
	String CREATION_ROLE = "CreationPolicy";
	String DRAG_DROP_ROLE = "DragDropPolicy";
	String POPUPBAR_ROLE = "PopupBarEditPolicy";
	String CONNECTION_HANDLES_ROLE = "ConnectionHandlesPolicy";
}
