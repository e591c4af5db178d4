/*
 * Builds a controller element when its creation tool is used on a connection in the controller
 * diagram, and gives it a display name, a fresh ID and an index. doExecuteWithResult runs the base
 * GMF creation only when CTRLayoutUtil reports a selected relation. The base command then calls
 * doDefaultElementCreation, which sets up the element and keeps it in newElement. Without a
 * relation nothing is created.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * コントローラー要素(接続)
 *
 */
public class BizProcessControllerComponentElement2CreateCommand
		extends CreateElementCommand {

	/** 挿入要素 */
	private Element newElement;
	
	
		/**
		 * Constructor of command that creates a new element.
		 *
		 */
		public BizProcessControllerComponentElement2CreateCommand(
				CreateElementRequest req) {
			super(req);
		}

		/**
		 * 作成対象の要素を取得します。
		 */
		protected EObject getElementToEdit() {
			// The request's container may be a notation View; unwrapping it to its semantic
			// element makes the base command work on the model object rather than on the diagram
			// notation.
			EObject container = ((CreateElementRequest) getRequest())
					.getContainer();
			if (container instanceof View) {
				container = ((View) container).getElement();
			}
			return container;
		}

		/**
		 * 作成対象の要素のメタクラスを取得します。
		 */
		protected EClass getEClassToEdit() {
			// Reports the Control metaclass, not the type of the element being created, as the
			// type of the element being edited.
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
				CommandResult result = super.doExecuteWithResult(monitor, info);
				
				return result;
			}
			((CreateElementRequest)this.getRequest()).setNewElement(newElement);
			return CommandResult.newOKCommandResult(newElement);
		}
		
		
		/**
		 * (コントローラー要素(接続))
		 * コントローラー要素を新規に生成します。
		 */
		protected EObject doDefaultElementCreation() {
			
			EObject result = super.doDefaultElementCreation();
			
			// Any other type returned by the base creation comes back unchanged, with no name, ID
			// or index.
			if( result instanceof BizProcessControllerComponentElement) {
				
				BizProcessControllerComponentElement doModel = ((BizProcessControllerComponentElement)result);
				
				//コントローラ要素の作成
				doModel.setName(Messages.BizProcessControllerComponent2CreationTool_title);
				doModel.setId(CTRLayoutUtil.createCTRElementID());
				
				this.newElement = doModel;
				
				//リレーション取得
				RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
				if(relationEditPart != null){
					//モデル取得
					View model = (View) relationEditPart.getRoot().getContents().getModel();
					BizProcessControllerComponent bizModel = (BizProcessControllerComponent) ( model ).getElement();
					//index設定
					CTRLayoutUtil.setIDX(bizModel, doModel);
				}
				
			}

			return result;
		}
}
