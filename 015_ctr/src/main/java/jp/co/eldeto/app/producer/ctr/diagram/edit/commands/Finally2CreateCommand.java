/*
 * Inserts a finally block into the relation picked with the selection tool. canInsert refuses when
 * the source edit part's parent already holds a finally edit part, and otherwise accepts only
 * targets of the try, catch or finally kinds. doExecuteWithResult then builds the Finally element
 * with a display name, logic name, temporary idx and ID, and places it in the container of the
 * element behind the relation's source sign. It gives the block an inner start/end Sign pair and
 * links it between the two end elements with two relations stored in the root component's
 * mappings. OK is returned in every case.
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

/**
 * 別名<br/>
 * 該当なし<br/>
 * @description Relationに対象のFinallyElementを作成する<br/>
 */
public class Finally2CreateCommand extends CreateElementCommand {

	public Finally2CreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * A View container is unwrapped to its semantic element, so the base command edits the model
	 * object rather than the view.
	 */
	protected EObject getElementToEdit() {
		EObject container = ((CreateElementRequest) getRequest()).getContainer();
		if (container instanceof View){
			container = ((View) container).getElement();
		}
		return container;
	}

	protected EClass getEClassToEdit() {
		// The base command expects the element being edited to be a Control.
		return CtrPackage.eINSTANCE.getControl();
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		/* 選択ツールのリレーションEPを取得 */
		RelationEditPart diagramEditPart = CTRLayoutUtil.getRelationEditPart();
		// With no selected relation nothing is created, and the method still returns OK at the
		// end.
		if(diagramEditPart != null){
			/* 挿入可能な場合に処理を行う */
			if(canInsert(diagramEditPart)){
				/* SDDModelとリレーション先及びリレーション元のビジネスロジックエレメントを取得 */
				BizProcessControllerComponent sddModel = (BizProcessControllerComponent)((View) diagramEditPart.getRoot().getContents().getModel()).getElement();
				// The source-sign element is held in targetElement and the target-sign element in
				// sourceElement. The relations below use them in that order, placing finally after
				// the source-sign element and before the target-sign element.
				View targetView = (View)CTRLayoutUtil.getSourceSign(diagramEditPart).getModel();
				BizProcessControllerElement targetElement = (BizProcessControllerElement)targetView.getElement();
				View sourceView = (View)CTRLayoutUtil.getTargetSign(diagramEditPart).getModel();
				BizProcessControllerElement sourceElement = (BizProcessControllerElement)sourceView.getElement();
				/* SDDModelのプロパティ情報を取得し、Finallyエレメントモデルを生成する */
				Control value = (Control)targetElement.eContainer();
				Finally finallyElement = CtrFactory.eINSTANCE.createFinally();
				// The display name comes from the localized messages, while the logic name below
				// is a fixed string.
				finallyElement.setName(Messages.Finally1CreationTool_title);
				/* LogicNameを設定する */
				finallyElement.setLogicName("finally");
				/* 一時的にhtmlIDの項目にIdxを保存する(IDが未作成の状態のためIDを使用できない) */
				CTRLayoutUtil.setIDX(sddModel,finallyElement);
				/* 親要素からChildren属性にFinallyを追加 */
				value.getControls().add(finallyElement);
				/* 子要素のIDを生成する */
				finallyElement.setId(CTRLayoutUtil.createCTRElementID());
				/* Finallyの内部要素の初期化 */
				setFinallyInnerElements(sddModel,finallyElement);
				/* 上から下の条件でリレーションを登録 */
				Relation relation1 = CtrFactory.eINSTANCE.createRelation();
				// Both relations are created before their ends are set; only the end values and
				// the order they are appended affect the model.
				Relation relation2 = CtrFactory.eINSTANCE.createRelation();
				relation1.setSource(targetElement);
				relation1.setTarget(finallyElement);
				relation2.setSource(finallyElement);
				// The second relation runs from the new finally block to the target-sign element.
				relation2.setTarget(sourceElement);
				/* モデルに追加する */
				sddModel.getMappings().add(relation1);
				// Both relations are stored in the root component's mappings, not in the Control
				// that holds the block.
				sddModel.getMappings().add(relation2);
			}
		}
		// OK is returned even when canInsert refused, so the result does not show whether a block
		// was inserted.
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @description Finallyの内部にある子要素及び登録したリレーションを設定する
	 * @param finallyElement
	 */
	private void setFinallyInnerElements(BizProcessControllerComponent sddModel,Finally finallyElement){
		/* SignStartElementを作成し、Finally内部へ登録する */
		Sign signStart = CtrFactory.eINSTANCE.createSign();

		/* SignEndElementを作成し、Finally内部へ登録する */
		Sign signEnd = CtrFactory.eINSTANCE.createSign();

		/* FinallyのChildren属性にSignを追加 */
		finallyElement.getControls().add(signStart);
		// Start is added before end, keeping that order among the finally block's children.
		finallyElement.getControls().add(signEnd);
		/* SignStartElementとSignEndElementのリレーションを登録する */
		Relation relation3 = CtrFactory.eINSTANCE.createRelation();
		relation3.setSource(signStart);
		relation3.setTarget(signEnd);
		// The relation between the two Signs goes into the root component's mappings, like the
		// outer relations.
		sddModel.getMappings().add(relation3);
	}

	/**
	 * finallyの作成を可能性状チェックの処理
	 * @param relationEditPart 選択ツールのリレーションEPを取得
	 * @return ture:finally可能場合、false:finally不可場合
	 */
	private boolean canInsert(RelationEditPart relationEditPart) {
		// The source edit part must have a parent, since its siblings are scanned next.
		EditPart source = relationEditPart.getSource();
		EditPart target = relationEditPart.getTarget();
		/* Sourceと同じ親の中にFinally/Finally2が既にある場合は挿入不可 */
		for(Object c :source.getParent().getChildren()){
			// An existing finally of either kind among the source's siblings blocks insertion
			// before the target type is even checked.
			if(c instanceof Finally2EditPart || c instanceof FinallyEditPart){
				return false;
			}
		}
		/* TargetがTry/Try2/Catch/Catch2/Finally/Finally2*/
		if(target instanceof TRY2EditPart || target instanceof TRYEditPart || target instanceof Catch2EditPart || target instanceof CatchEditPart
				|| target instanceof Finally2EditPart || target instanceof FinallyEditPart){
			// A try, catch or finally target allows insertion only when the sibling check above
			// found no finally.
			return true;
		}
		// Any other target type, or a null target, refuses insertion.
		return false;
	}

}
