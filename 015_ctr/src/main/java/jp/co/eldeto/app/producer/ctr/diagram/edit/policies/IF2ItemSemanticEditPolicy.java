package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import java.util.Iterator;

import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Group2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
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
			case IFIFCompartmentEditPart.VISUAL_ID:
			case TRYTryCompartmentEditPart.VISUAL_ID:
			case FinallyFinallyCompartmentEditPart.VISUAL_ID:
				// destroy the nodes held in the compartment
				for (Iterator cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (App_producer_ctrVisualIDRegistry.getVisualID(cnode)) {
					case For2EditPart.VISUAL_ID:
					case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
					case Catch2EditPart.VISUAL_ID:
					case Control2EditPart.VISUAL_ID:
					case Else2EditPart.VISUAL_ID:
					case DaoComponentElement2EditPart.VISUAL_ID:
					case ElseIF2EditPart.VISUAL_ID:
					case EnderElement2EditPart.VISUAL_ID:
					case Finally2EditPart.VISUAL_ID:
					case FunctionComponentElement2EditPart.VISUAL_ID:
					case Group2EditPart.VISUAL_ID:
					case IF2EditPart.VISUAL_ID:
					case Sign2EditPart.VISUAL_ID:
					case TRY2EditPart.VISUAL_ID:
					case While2EditPart.VISUAL_ID:
					case BreakEditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					}
				}
			}
		}
	}
}
