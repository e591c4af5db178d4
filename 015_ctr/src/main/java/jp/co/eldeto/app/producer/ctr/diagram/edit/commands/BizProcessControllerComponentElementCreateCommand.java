/*
 * Inserts a new controller element into a selected connection by splitting it. The direct relation
 * between two elements is replaced by one relation from the source to the new element and one from
 * the new element to the target. doExecuteWithResult builds the element, both relations and every
 * model change by hand instead of using the base GMF creation path. It records the element in
 * newElement and on the request, and getNewElement returns that field, so callers of the command
 * see the hand-built element.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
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
import org.eclipse.gmf.runtime.notation.impl.EdgeImpl;
import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

/**
 * コントローラー要素(コンポーネント)
 *
 */
public class BizProcessControllerComponentElementCreateCommand
		extends CreateElementCommand {
	
	/** 挿入要素 */
	private Element newElement;
	
		/**
		 * Constructor of command that creates a new element.
		 *
		 */
		public BizProcessControllerComponentElementCreateCommand(
				CreateElementRequest req) {
			super(req);
		}

		/**
		 * 作成対象の要素を取得します。
		 */
		protected EObject getElementToEdit() {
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
			// Reports the component metaclass as the type of the element being edited.
			return CtrPackage.eINSTANCE.getBizProcessControllerComponent();
		}

		/**
		 * 作成対象の要素を生成します。
		 */
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
				IAdaptable info) throws ExecutionException {
			
			// 隣接要素の取得
			RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
			// Without a selected relation nothing in the model changes, and the result carries
			// newElement, which is null on a fresh command.
			if(relationEditPart != null){
				//モデル取得
				View model = (View) relationEditPart.getRoot().getContents().getModel();
				BizProcessControllerComponent bizModel = (BizProcessControllerComponent) ( model ).getElement();
				//関係取得
				EObject source = ((NodeImpl)relationEditPart.getSource().getModel()).getElement();
				EObject target = ((NodeImpl)relationEditPart.getTarget().getModel()).getElement();
				
				//コントローラ要素の作成
				BizProcessControllerComponentElement doModel = CtrFactory.eINSTANCE.createBizProcessControllerComponentElement();
				doModel.setName(Messages.BizProcessControllerComponent2CreationTool_title);
				doModel.setId(CTRLayoutUtil.createCTRElementID());
				
				//index設定
				CTRLayoutUtil.setIDX(bizModel, doModel);
				
				//リレーション設定
				//接続(前方)
				Relation beforeRelation = CtrFactory.eINSTANCE.createRelation();
				//接続(後方)
				Relation afterRelation = CtrFactory.eINSTANCE.createRelation();
				//要素に関係構築
				//beforeRelation
				beforeRelation.setSource((BizProcessControllerElement) source);
				beforeRelation.setTarget(doModel);
				
				//afterRelation
				afterRelation.setSource(doModel);
				afterRelation.setTarget((BizProcessControllerElement) target);
				
				//リレーション(選択したもの)削除
				bizModel.getMappings().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
				//部品を追加
				//要素
				bizModel.getElements().add(doModel);
				//要素間の関係
				//beforeRelation
				bizModel.getMappings().add(beforeRelation);
				//afterRelation
				bizModel.getMappings().add(afterRelation);
				
				
				//Source からリレーションの削除
				((BizProcessControllerElement) source).getRelationSource().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
				//Target からリレーションの削除
				((BizProcessControllerElement) target).getRelationTarget().remove(((EdgeImpl)relationEditPart.getModel()).getElement());
				
				this.newElement = doModel;
				
				//要素をセット
				((CreateElementRequest)this.getRequest()).setNewElement(newElement);
			}
			
			return CommandResult.newOKCommandResult(newElement);
		}
		
		@Override
		public EObject getNewElement() {
			// Once execution has built an element, that element is returned. Before execution, or
			// when no relation was selected, the base command's result is used.
			if(newElement != null){
				return newElement;
			}
			return super.getNewElement();
		}
}
