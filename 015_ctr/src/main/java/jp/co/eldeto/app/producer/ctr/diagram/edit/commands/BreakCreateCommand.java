/*
 * Builds a break element on a selected connection of the controller diagram. doExecuteWithResult
 * runs the base GMF creation only when CTRLayoutUtil returns a selected relation. The base command
 * then calls doDefaultElementCreation, which sets both name and logic name to "break", assigns a
 * fresh ID and, through setIDX, gives the element an index within the diagram's component. Without
 * a relation the command still succeeds but creates nothing.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.Break;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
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

public class BreakCreateCommand extends CreateElementCommand {

	/**
	 * Constructor of command that creates a new element.
	 *
	 */
	public BreakCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * 作成対象の要素を取得します。
	 */
	protected EObject getElementToEdit() {
		EObject container = ((CreateElementRequest) getRequest())
				.getContainer();
		// Unwraps a notation View to its semantic element, so the base command works on the model
		// object rather than on the diagram.
		if (container instanceof View) {
			container = ((View) container).getElement();
		}
		return container;
	}

	/**
	 * 作成対象の要素のメタクラスを取得します。
	 */
	protected EClass getEClassToEdit() {
		return CtrPackage.eINSTANCE.getControl();
	}

	/**
	 * 作成対象の要素を生成します。
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// 隣接要素の取得
		RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
		if(relationEditPart != null){
			return super.doExecuteWithResult(monitor, info);
		}
		// An OK result with no value; the request's new element is left unset.
		return CommandResult.newOKCommandResult();
	}
	
	
	/**
	 * (break要素)
	 * break要素を新規に生成します。
	 */
	protected EObject doDefaultElementCreation() {
		
		EObject result = super.doDefaultElementCreation();
		
		// Only Break instances are set up; any other type is returned exactly as the base command
		// created it.
		if( result instanceof Break) {
			Break doModel = ((Break)result);

			//要素の作成
			doModel.setName("break");
			doModel.setLogicName("break");
			doModel.setId(CTRLayoutUtil.createCTRElementID());

			//リレーション取得
			RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
			if(relationEditPart != null){
				//モデル取得
				View model = (View) relationEditPart.getRoot().getContents().getModel();
				// The root View of the diagram must wrap a BizProcessControllerComponent, or this
				// cast throws ClassCastException.
				BizProcessControllerComponent bizModel = (BizProcessControllerComponent) ( model ).getElement();
				//index設定
				CTRLayoutUtil.setIDX(bizModel, doModel);
				new CTRContorUtil();
			}

			result = doModel;
		}

		return result;
	}
}
