package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import java.util.Iterator;

import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The item semantic policy of the if, try and finally branches inside a block: destroyed (with its
 * block), it destroys its edges and the nodes in its compartment through their own policies, so the
 * relations between them go too, as Else2ItemSemanticEditPolicy does for the else branch.
 *
 * @generated
 */
public class IF2ItemSemanticEditPolicy extends App_producer_ctrBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = getDestroyEdgesCommand();
		addDestroyChildNodesCommand(cc);
		addDestroyShortcutsCommand(cc);
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cc.unwrap();
	}

	/**
	 * @generated
	 */
	protected void addDestroyChildNodesCommand(CompoundCommand cmd) {
		View view = (View) getHost().getModel();
		EAnnotation annotation = view.getEAnnotation("Shortcut");
		if (annotation != null) {
			return;
		}
		for (Iterator it = view.getChildren().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			switch (App_producer_ctrVisualIDRegistry.getVisualID(node)) {
			case 5008:
			case 5009:
			case 5007:
				// destroy the nodes held in the compartment
				for (Iterator cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (App_producer_ctrVisualIDRegistry.getVisualID(cnode)) {
					case 2001:
					case 2002:
					case 2003:
					case 2004:
					case 2005:
					case 2006:
					case 2007:
					case 2008:
					case 2009:
					case 2010:
					case 2011:
					case 2012:
					case 2013:
					case 2014:
					case 2015:
					case 8001:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					}
				}
			}
		}
	}
}
