/*
 * Inserts an Else branch into a conditional chain when it is dropped on a connection, then
 * recomputes while-step values. canInsert accepts the connection only if no Else edit part already
 * sits beside the connection's source under the same parent. The connection's target must also be
 * an IF, ElseIF or Else edit part of either variant. On acceptance, the sign edit parts found from
 * the connection give the semantic source and target. The Else joins the source's container, gets
 * an index, an inner start-to-end Sign pair and an id, and is linked from the source and to the
 * target by two new relations.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRContorUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;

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

public class Else2CreateCommand extends CreateElementCommand {
	public Else2CreateCommand(CreateElementRequest req) {
		super(req);
	}

	protected EObject getElementToEdit() {
		EObject container = ((CreateElementRequest) getRequest()).getContainer();
		if (container instanceof View) {
			container = ((View) container).getElement();
		}
		return container;
	}
	
	protected EClass getEClassToEdit() {
		return CtrPackage.eINSTANCE.getControl();
	}

	/**
	 * Always returns an OK result with no element, whether or not anything was inserted, so a
	 * rejected drop is silent.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
		if(relationEditPart != null) {
			if (canInsert(relationEditPart)) {
				BizProcessControllerComponent sddModel = 
					(BizProcessControllerComponent)((View) relationEditPart.getRoot().getContents().getModel()).getElement();
				// Source and target come from the sign edit parts CTRLayoutUtil derives from the
				// connection, not directly from the connection's own ends.
				EObject sourceElement = ((View) CTRLayoutUtil.getSourceSign(relationEditPart).getModel()).getElement();
				EObject targetElement = ((View) CTRLayoutUtil.getTargetSign(relationEditPart).getModel()).getElement();

				// The Else is added to the Control that owns the source sign; the cast throws if
				// that container is not a Control.
				EObject container = sourceElement.eContainer();
				Else elseElement = CtrFactory.eINSTANCE.createElse();
				elseElement.setLogicName("else");
				((Control) container).getControls().add(elseElement);
				// The index is assigned after the Else is placed in its container and before its
				// inner signs exist.
				CTRLayoutUtil.setIDX(sddModel, elseElement);
				this.setElseInnerElements(sddModel, elseElement);
				
				Relation relation1 = CtrFactory.eINSTANCE.createRelation();
				Relation relation2 = CtrFactory.eINSTANCE.createRelation();
				
				relation1.setSource((BizProcessControllerElement) sourceElement);
				relation1.setTarget(elseElement);
				
				relation2.setSource(elseElement);
				relation2.setTarget((BizProcessControllerElement) targetElement);
				
				sddModel.getMappings().add(relation1);
				sddModel.getMappings().add(relation2);
				
				// The id is assigned last, after the Else is contained, indexed and linked.
				elseElement.setId(CTRLayoutUtil.createCTRElementID());
				CTRContorUtil contorUtil = new CTRContorUtil();
				// The while-step logic values are recomputed from the same relation edit part
				// after all model changes above.
				contorUtil.setWhileSetpLogicValue(relationEditPart);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Gives the new Else an empty body: a start Sign and an end Sign owned by the Else, joined by
	 * a relation. That relation is stored in the component's mappings, not in the Else.
	 */
	private void setElseInnerElements(BizProcessControllerComponent sddModel, Else elseElement) {
		Sign startSign = CtrFactory.eINSTANCE.createSign();
		Sign endSign = CtrFactory.eINSTANCE.createSign();
		Relation relation3 = CtrFactory.eINSTANCE.createRelation();
		relation3.setSource(startSign);
		relation3.setTarget(endSign);
		elseElement.getControls().add(startSign);
		elseElement.getControls().add(endSign);
		sddModel.getMappings().add(relation3);
	}

	/**
	 * Example: if the source's parent holds IF, ElseIF and Else parts, the scan finds the Else and
	 * returns false. With only IF and ElseIF present, and a target that is an ElseIFEditPart, it
	 * returns true.
	 */
	private boolean canInsert(RelationEditPart relationEditPart) {
		// relation元素必定位于if elseif else 的其中一种之间.
		// 存在else段 之后 不允许添加else段
		EditPart source = relationEditPart.getSource();
		EditPart target = relationEditPart.getTarget();
		@SuppressWarnings("unchecked")
		List<EditPart> children = source.getParent().getChildren();
		// The first Else sibling of either variant ends the check, so a chain can hold at most one
		// Else added this way.
		for (EditPart sibling : children) {
			if (sibling instanceof Else2EditPart
					|| sibling instanceof ElseEditPart) {
				return false;
			}
		}
		// An empty then-branch means the target passed; only a target outside the six conditional
		// part types is rejected.
		if ((target instanceof IF2EditPart)
				|| (target instanceof IFEditPart)
				|| (target instanceof Else2EditPart)
				|| (target instanceof ElseEditPart)
				|| (target instanceof ElseIF2EditPart)
				|| (target instanceof ElseIFEditPart)) {
		} else {
			return false;
		}
		return true;
	}	
}
