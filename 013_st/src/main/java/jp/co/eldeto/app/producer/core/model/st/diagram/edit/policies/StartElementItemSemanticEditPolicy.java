package jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies;

/**
 * Semantic edit policy for a Start node: the same destroy, create-link and reorient-link commands as a Menu node's;
 * which edges may start or end here is decided by the link constraints.
 */
public class StartElementItemSemanticEditPolicy extends MenuElementItemSemanticEditPolicy {
}
