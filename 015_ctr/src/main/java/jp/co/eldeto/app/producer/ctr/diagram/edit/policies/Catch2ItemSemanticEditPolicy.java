package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import java.util.Iterator;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.requests.CTRDiagramRefreshRequest;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.RelationCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.RelationReorientCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Group2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class Catch2ItemSemanticEditPolicy extends
		App_producer_ctrBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = getDestroyEdgesCommand();
		addDestroyChildNodesCommand(cc);
		addDestroyShortcutsCommand(cc);
		//フロー線の削除に合わせてCATCHノードの再生成（フロー線による位置制御をリフレッシュするため）
		addNodeToNodeConnectCommand(cc);
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cc.unwrap();
	}
	
	@Override
	public void addNodeToNodeConnectCommand (CompoundCommand cc) {
		CTRDiagramRefreshRequest req = new CTRDiagramRefreshRequest(0,0,this.getHost());
		req.setType("ctr_delete");
		IGraphicalEditPart sourceEditpart = (IGraphicalEditPart) getHost().getParent();
		if(!((sourceEditpart instanceof CompartmentEditPart) && !(sourceEditpart.getParent() instanceof BizProcessControllerComponentEditPart))){
			//ファンクションノード直下でのコネクト線のDelete時のみにノードの更新処理を行う
			return;
		}
	    cc.add(((IGraphicalEditPart) getHost().getParent()).getCommand(req));
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	protected void addDestroyChildNodesCommand(CompoundCommand cmd) {
		View view = (View) getHost().getModel();
		EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
		if (annotation != null) {
			return;
		}
		for (Iterator it = view.getChildren().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			switch (App_producer_ctrVisualIDRegistry.getVisualID(node)) {
			case CatchCatchCompartmentEditPart.VISUAL_ID:
				for (Iterator cit = node.getChildren().iterator(); cit
						.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (App_producer_ctrVisualIDRegistry.getVisualID(cnode)) {
					case For2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case Catch2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case Control2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case Else2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case DaoComponentElement2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case ElseIF2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case EnderElement2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case Finally2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case FunctionComponentElement2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case Group2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case IF2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case Sign2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case TRY2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case While2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					}
				}
				break;
			}
		}
	}

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		Command command = req.getTarget() == null ? getStartCreateRelationshipCommand(req)
				: getCompleteCreateRelationshipCommand(req);
		return command != null ? command : super
				.getCreateRelationshipCommand(req);
	}

	/**
	 * @generated
	 */
	protected Command getStartCreateRelationshipCommand(
			CreateRelationshipRequest req) {
		if (App_producer_ctrElementTypes.Relation_3001 == req.getElementType()) {
			return getGEFWrapper(new RelationCreateCommand(req, req.getSource(),
					req.getTarget()));
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getCompleteCreateRelationshipCommand(
			CreateRelationshipRequest req) {
		if (App_producer_ctrElementTypes.Relation_3001 == req.getElementType()) {
			return getGEFWrapper(new RelationCreateCommand(req, req.getSource(),
					req.getTarget()));
		}
		return null;
	}

	/**
	 * Returns command to reorient EClass based link. New link target or source
	 * should be allowed by this link same kind. May be overriden in subclasses.
	 * 
	 * @generated
	 */
	@Override
	protected Command getReorientRelationshipCommand(
			ReorientRelationshipRequest req) {
		switch (getVisualID(req)) {
		case RelationEditPart.VISUAL_ID:
			return getGEFWrapper(new RelationReorientCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}

}
