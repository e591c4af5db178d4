package jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedSubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementWithOutIFMEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.SubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ToEndEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ControllerToControllerDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ControllerToControllerDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ControllerToViewDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ControllerToViewDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedControllerToControllerDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedControllerToControllerDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedControllerToViewDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedControllerToViewDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedSubmitToControllerDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedSubmitToControllerDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedViewToViewDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedViewToViewDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DirectedEdgeElementWithOutIFMCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DirectedEdgeElementWithOutIFMReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.SubmitToControllerDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.SubmitToControllerDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ToEndEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ToEndEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ViewToViewDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ViewToViewDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.providers.App_producer_stElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class OutsideViewElementItemSemanticEditPolicy extends
		App_producer_stBaseItemSemanticEditPolicy {

	/**
	 * @generated NOT
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = getDestroyEdgesCommand();

		addDestroyShortcutsCommand(cc);

		// ショートカット要素のDeleteRequestがきた場合
        View view = (View) getHost().getModel();
		if (view.getEAnnotation("Shortcut") != null) {
			// ショートカット要素を削除するように変更を行う
			req.setElementToDestroy(view);
		}

		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cc.unwrap();
	}

	/**
	 * @generated NOT
	 */
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// ソース待ちか、ターゲット待ちの場合
		Command command = req.getTarget() == null ? getOutsideViewCreateRelationshipCommand(req)
				: getCompleteCreateRelationshipCommand(req);
		// 関係追加が可能→そのコマンドを返す
		// 関係追加が不可→スーパークラスの関係追加のコマンドを返す
		return  command != null ? command : super.getCreateRelationshipCommand(req);
	}

	/**
	 * Returns command to create a link between the outside View 1 to outside View 1
	 * this method is used when the ...CreationTool was activated
	 * (e.g. in response to accelerator key hit or when the button was pressed)
	 * 
	 * 
     * @generated
	 */
	protected Command getOutsideViewCreateRelationshipCommand(CreateRelationshipRequest req) {

		if (App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001 == req.getElementType()) { return getGEFWrapper(new DashedViewToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002 == req.getElementType()) { return getGEFWrapper(new DashedSubmitToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003 == req.getElementType()) { return getGEFWrapper(new DashedControllerToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004 == req.getElementType()) { return getGEFWrapper(new DashedControllerToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.ToEndEdgeElement_3005 == req.getElementType()) { return getGEFWrapper(new ToEndEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }

		if (App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011 == req.getElementType()) { return getGEFWrapper(new DirectedEdgeElementWithOutIFMCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006 == req.getElementType()) { return getGEFWrapper(new ViewToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007 == req.getElementType()) { return getGEFWrapper(new SubmitToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008 == req.getElementType()) { return getGEFWrapper(new ControllerToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009 == req.getElementType()) { return getGEFWrapper(new ControllerToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.DirectedEdgeElement_3010 == req.getElementType()) { return getGEFWrapper(new DirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }

		return null;
	}

	/**
	 * Returns command to create a link between the outside View 1 to outside View
	 * this method is used when the ...CreationTool was activated and then
	 * the source and target EditParts were clicked (exactly in this sequence)
	 * (e.g. the end of link creation)
	 * 
     * @generated
	 */
	protected Command getCompleteCreateRelationshipCommand(CreateRelationshipRequest req) {

		if (App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001 == req.getElementType()) { return getGEFWrapper(new DashedViewToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002 == req.getElementType()) { return getGEFWrapper(new DashedSubmitToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003 == req.getElementType()) { return getGEFWrapper(new DashedControllerToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004 == req.getElementType()) { return getGEFWrapper(new DashedControllerToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.ToEndEdgeElement_3005 == req.getElementType()) { return getGEFWrapper(new ToEndEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }

		if (App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011 == req.getElementType()) { return getGEFWrapper(new DirectedEdgeElementWithOutIFMCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006 == req.getElementType()) { return getGEFWrapper(new ViewToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007 == req.getElementType()) { return getGEFWrapper(new SubmitToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008 == req.getElementType()) { return getGEFWrapper(new ControllerToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009 == req.getElementType()) { return getGEFWrapper(new ControllerToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }
		if (App_producer_stElementTypes.DirectedEdgeElement_3010 == req.getElementType()) { return getGEFWrapper(new DirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget())); }

		return null;
	}

	/**
	 * Returns command to reorient the ends of link
	 * 
     * @generated
	 */
	protected Command getReorientRelationshipCommand(
			ReorientRelationshipRequest req) {

		switch (getVisualID(req))
		{
			case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID: {
				return getGEFWrapper(new DashedViewToViewDirectedEdgeElementReorientCommand(req));
			}
			case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID: {
				return getGEFWrapper(new DashedSubmitToControllerDirectedEdgeElementReorientCommand(req));
			}
			case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID: {
				return getGEFWrapper(new DashedControllerToViewDirectedEdgeElementReorientCommand(req));
			}
			case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID: {
				return getGEFWrapper(new DashedControllerToControllerDirectedEdgeElementReorientCommand(req));
			}
			case ToEndEdgeElementEditPart.VISUAL_ID: {
				return getGEFWrapper(new ToEndEdgeElementReorientCommand(req));
			}
			case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID: {
				return getGEFWrapper(new ViewToViewDirectedEdgeElementReorientCommand(req));
			}
			case SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID: {
				return getGEFWrapper(new SubmitToControllerDirectedEdgeElementReorientCommand(req));
			}
			case ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID: {
				return getGEFWrapper(new ControllerToControllerDirectedEdgeElementReorientCommand(req));
			}
			case ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID: {
				return getGEFWrapper(new ControllerToViewDirectedEdgeElementReorientCommand(req));
			}
			case DirectedEdgeElementEditPart.VISUAL_ID: {
				return getGEFWrapper(new DirectedEdgeElementReorientCommand(req));
			}
			case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID: {
				return getGEFWrapper(new DirectedEdgeElementWithOutIFMReorientCommand(req));
			}
		}

		
		return super.getReorientRelationshipCommand(req);
	}

}
