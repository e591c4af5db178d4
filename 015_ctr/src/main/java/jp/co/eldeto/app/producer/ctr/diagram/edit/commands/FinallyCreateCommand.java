/*
 * Inserts a Finally block on the currently selected relation of a controller diagram, if canInsert
 * allows it. doExecuteWithResult takes the selected relation edit part from CTRLayoutUtil and
 * resolves the diagram's root component and the source and target elements. It then creates the
 * Finally in the source element's container, gives it an index and an id, and fills it through
 * setFinallyInnerElements. Finally it adds two relations to the component's mappings, one from
 * source to Finally and one from Finally to target. With no selection, or when insertion is
 * refused, nothing is created and the result is still OK.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

public class FinallyCreateCommand extends CreateElementCommand {
	public FinallyCreateCommand(CreateElementRequest req) {
		super(req);
	}
		
	@Override
	protected EObject getElementToEdit() {
		// The request's container may be a notation View; unwrapping it to its semantic element
		// makes the command edit the model object rather than the diagram view, while any other
		// object is returned unchanged.
		EObject obj = ((CreateElementRequest) getRequest()).getContainer();
		if (obj instanceof View) {
			obj = ((View)obj).getElement();
		}
		return obj;
	}
	
	@Override
	protected EClass getEClassToEdit() {
		// The edited element is expected to be the root controller component.
		return CtrPackage.eINSTANCE.getBizProcessControllerComponent();
	}
	
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// get select mapping model,in relationObject of source and target
		RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
		if (relationEditPart != null) {
			// Both the null check and canInsert gate the whole edit; if either fails, execution
			// falls through to the OK result with the model untouched.
			if (canInsert(relationEditPart)) {
				// The root edit part's contents model is the diagram view, and its element is cast
				// to the controller component that holds every mapping.
				BizProcessControllerComponent bizModel = (BizProcessControllerComponent)((View) relationEditPart.getRoot().getContents().getModel()).getElement();
				EObject sourceElement = ((View)CTRLayoutUtil.getSourceSign(relationEditPart).getModel()).getElement();
				EObject targetElement = ((View)CTRLayoutUtil.getTargetSign(relationEditPart).getModel()).getElement();
				// The new Finally becomes a sibling of the source element, so that element's
				// container must be a Control for the cast below to succeed.
				EObject container = sourceElement.eContainer();
				Finally finallyElement = CtrFactory.eINSTANCE.createFinally();
				finallyElement.setName(Messages.Finally1CreationTool_title);
				finallyElement.setLogicName("finally");

				((Control)container).getControls().add(finallyElement);
				CTRLayoutUtil.setIDX(bizModel, finallyElement);

				// set custom id
				finallyElement.setId(CTRLayoutUtil.createCTRElementID());
				
				// Inner start and end signs are added before the outer relations are built, so the
				// Finally already holds its own flow when it is wired in.
				setFinallyInnerElements(bizModel, finallyElement);

				Relation relation1 = CtrFactory.eINSTANCE.createRelation();
				Relation relation2 = CtrFactory.eINSTANCE.createRelation();

				// Source and target elements must be BizProcessControllerElement instances, or
				// these casts throw.
				relation1.setSource((BizProcessControllerElement)sourceElement);
				relation1.setTarget(finallyElement);
				relation2.setSource(finallyElement);
				relation2.setTarget((BizProcessControllerElement)targetElement);
				
				bizModel.getMappings().add(relation1);
				bizModel.getMappings().add(relation2);
				
			}
		}
		return CommandResult.newOKCommandResult();
	}

	private boolean canInsert(RelationEditPart relationEditPart) {
		EditPart sourcePart = relationEditPart.getSource();
		EditPart targetPart = relationEditPart.getTarget();
		// Any Finally edit part, of either kind, among the children of the source part's parent
		// refuses insertion, so a level that already shows a Finally gets no second one.
		for (Object obj : sourcePart.getParent().getChildren()) {
			if ((obj instanceof Finally2EditPart)||(obj instanceof FinallyEditPart)) return false;
		}
		// Only a target part that is a TRY, Catch or Finally edit part, of either kind, allows
		// insertion. For example, a source beside a TRY and a Catch, with no Finally, and a
		// CatchEditPart as target returns true.
		if ((targetPart instanceof TRY2EditPart)||(targetPart instanceof TRYEditPart)|(targetPart instanceof Catch2EditPart)|(targetPart instanceof CatchEditPart)|(targetPart instanceof Finally2EditPart)|(targetPart instanceof FinallyEditPart)) return true;
		return false;
	}

	/**
	 * Gives a new Finally an empty inner flow: a start sign and an end sign in its controls,
	 * joined by one relation that is stored in the root component's mappings rather than in the
	 * Finally itself.
	 */
	private void setFinallyInnerElements(BizProcessControllerComponent sddModel, Finally finallyElement) {
		Relation relation;

		Sign startSign = CtrFactory.eINSTANCE.createSign();
		Sign endSign = CtrFactory.eINSTANCE.createSign();

		finallyElement.getControls().add(startSign);
		finallyElement.getControls().add(endSign);
		relation = CtrFactory.eINSTANCE.createRelation();
		relation.setSource(startSign);
		relation.setTarget(endSign);
		sddModel.getMappings().add(relation);
	}
	
}
