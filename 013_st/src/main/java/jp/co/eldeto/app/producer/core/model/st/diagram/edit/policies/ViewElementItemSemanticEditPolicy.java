package jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies;

/**
 * Semantic edit policy for a View node: the same destroy, create-link and reorient-link commands as a Menu node's;
 * which edges may start or end here is decided by the link constraints.
 */
public class ViewElementItemSemanticEditPolicy extends MenuElementItemSemanticEditPolicy {
}
