package jp.co.eldeto.app.producer.process.ws.diagram.edit.policies;

import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;

/**
 * @generated
 */
public class App_producer_processBaseItemSemanticEditPolicy extends SemanticEditPolicy {

	/**
	 * Constraints on creating directed edges between elements.
	 *
	 * @generated
	 */
	public static class LinkConstraints {

		/**
		 * @generated
		 */
		public static boolean canCreateDirectedEdge_3001(AbstractComponent container, AbstractElement source,
				AbstractElement target) {
			return canExistDirectedEdge_3001(container, source, target);
		}

		/**
		 * @generated
		 */
		public static boolean canExistDirectedEdge_3001(AbstractComponent container, AbstractElement source,
				AbstractElement target) {
			return true;
		}
	}
}
