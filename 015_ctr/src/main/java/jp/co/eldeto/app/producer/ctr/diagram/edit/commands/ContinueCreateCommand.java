/*
 * Creates a Continue control node through the base GMF create-element flow, but only while
 * CTRLayoutUtil reports a current relation edit part; otherwise execution reports success without
 * creating anything. Each created Continue gets the name and logic name "continue" and a new
 * element id. When a relation edit part exists, it also gets an index within the root component
 * and an empty Java step. A private helper pair walks up the containment chain to the nearest
 * enclosing While, stopping at a For, and builds a step expression from that loop's step variable,
 * step value and index.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.Continue;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRContorUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

public class ContinueCreateCommand extends CreateElementCommand {
	public ContinueCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * The request container may be a notation View, so the semantic element behind it is what the
	 * base command edits.
	 */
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
	 * Without a relation edit part the base creation is skipped entirely, and the OK result
	 * carries no new element.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
		if (relationEditPart != null) {
			return super.doExecuteWithResult(monitor, info);
		} else {
			return CommandResult.newOKCommandResult();
		}
	}

	/**
	 * The base class instantiates the element; only a Continue result is initialised here, and any
	 * other type is returned unchanged.
	 */
	protected EObject doDefaultElementCreation() {
		EObject doDefaultElementCreation = super.doDefaultElementCreation();
		if (doDefaultElementCreation instanceof Continue){
			final Continue element = (Continue)doDefaultElementCreation;
			element.setName("continue");// $NON-NLS-1$
			element.setLogicName("continue");// $NON-NLS-1$
			element.setId(CTRLayoutUtil.createCTRElementID());
			RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
			if (relationEditPart != null) {
				// The root component is reached through the root edit part's contents view, and
				// the new element is indexed against it.
				BizProcessControllerComponent sddModel = (BizProcessControllerComponent) ((View) relationEditPart.getRoot().getContents().getModel()).getElement();
				CTRLayoutUtil.setIDX(sddModel, (Continue)doDefaultElementCreation);
				element.setJavaStep("");
				CTRContorUtil contorUtil = new CTRContorUtil();
			}
			doDefaultElementCreation = element;
		}
		return doDefaultElementCreation;
	}
	
	/**
	 * Scratch result shared by the two helpers below; it is cleared before each search so a
	 * previous lookup never leaks into the next.
	 */
	private While bestNearWhile;
	private void setContinueSetpByWhile(Continue element) {
		EObject container = element.eContainer();
		bestNearWhile = null;
		getBestNearWhile(container);
		if(bestNearWhile!=null){
			String variable = bestNearWhile.getJava().getStep().getVariable();
			String step = bestNearWhile.getJava().getStep().getValue();
			element.setJavaStep(CTRContorUtil.getStepExpress(variable, step, bestNearWhile.getIdx()));
		}
	}
	/**
	 * Example: for a Continue inside an If inside a While, the walk goes If, then While, and
	 * stores the While. For an If inside a For inside a While, it stops at the For with null, so
	 * the outer While is not used. Reaching the top of the containment chain leaves the field
	 * null.
	 */
	private void getBestNearWhile(EObject container) {
		if(container instanceof While){
			bestNearWhile = (While)container;
			return;
		}
		if(container instanceof For){
			bestNearWhile = null;
			return;
		}
		container = container.eContainer();
		if(container!=null)getBestNearWhile(container);
	}
}
