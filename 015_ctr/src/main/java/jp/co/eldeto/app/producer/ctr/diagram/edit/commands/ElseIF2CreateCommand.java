/*
 * Inserts an else-if block into the relation currently picked with the selection tool.
 * doExecuteWithResult gets that relation's edit part through CTRLayoutUtil and asks canInsert
 * whether its target edit part is an if, else or else-if kind. If so, it builds the ElseIF model:
 * a logic name, a temporary idx, an index one past the highest sibling index, and an inner
 * start/end Sign pair joined by a relation. The block is added to the container of the element
 * behind the relation's source sign, gets its ID, and is linked to both end elements by two new
 * relations stored in the root component's mappings.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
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
import org.eclipse.emf.common.util.EList;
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
 * @description Relationに対象のElseIFElementを作成する<br/>
 */
public class ElseIF2CreateCommand extends CreateElementCommand {

	public ElseIF2CreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * Unwraps a notation View container to its semantic element, so the base command edits the
	 * model object rather than the diagram view; any other container is returned unchanged.
	 */
	protected EObject getElementToEdit() {
		EObject container = ((CreateElementRequest) getRequest()).getContainer();
		if (container instanceof View){
			container = ((View) container).getElement();
		}
		return container;
	}

	/**
	 * The base command expects the element being edited to be a Control.
	 */
	protected EClass getEClassToEdit() {
		return CtrPackage.eINSTANCE.getControl();
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		/* 選択ツールのリレーションEPを取得 */
		RelationEditPart diagramEditPart = CTRLayoutUtil.getRelationEditPart();
		// With no relation selected nothing is created, yet the method still falls through to the
		// OK result at the end.
		if(diagramEditPart != null){
			/* 挿入可能な場合に処理を行う */
			if(canInsert(diagramEditPart)){
				/* SDDModelとリレーション先及びリレーション元のビジネスロジックエレメントを取得 */
				BizProcessControllerComponent sddModel = (BizProcessControllerComponent)((View) diagramEditPart.getRoot().getContents().getModel()).getElement();
				// The element behind the relation's source sign is held in targetElement, and the
				// one behind the target sign in sourceElement. relation1 and relation2 use them in
				// that order, so the chain runs source-sign element, then the new else-if, then
				// the target-sign element.
				View targetView = (View)CTRLayoutUtil.getSourceSign(diagramEditPart).getModel();
				BizProcessControllerElement targetElement = (BizProcessControllerElement)targetView.getElement();
				View sourceView = (View)CTRLayoutUtil.getTargetSign(diagramEditPart).getModel();
				BizProcessControllerElement sourceElement = (BizProcessControllerElement)sourceView.getElement();
				/* SDDModelのプロパティ情報を取得し、ElseIFエレメントモデルを生成する */
				Control value = (Control)targetElement.eContainer();
				ElseIF elseIFElement = CtrFactory.eINSTANCE.createElseIF();
				/* ConditionLogicNameを設定する */
				elseIFElement.setLogicName("else if");
				/* 一時的にhtmlIDの項目にIdxを保存する(IDが未作成の状態のためIDを使用できない) */
				CTRLayoutUtil.setIDX(sddModel,elseIFElement);
				/* SetpLogicnameのインデックス値を設定 */
				setElseIFIndex(elseIFElement,value);
				/* ElseIFの内部要素の初期化 */
				setElseIFInnerElements(sddModel,elseIFElement);
				/* 親要素からChildren属性にElseIFを追加 */
				value.getControls().add(elseIFElement);
				/* 子要素のIDを生成する */
				elseIFElement.setId(CTRLayoutUtil.createCTRElementID());
				/* 上から下の条件でリレーションを登録 */
				Relation relation1 = CtrFactory.eINSTANCE.createRelation();
				// This relation connects the source-sign element to the new block.
				relation1.setSource(targetElement);
				relation1.setTarget(elseIFElement);
				Relation relation2 = CtrFactory.eINSTANCE.createRelation();
				relation2.setSource(elseIFElement);
				// This relation connects the new block to the target-sign element.
				relation2.setTarget(sourceElement);
				/* モデルに追加する */
				sddModel.getMappings().add(relation1);
				// Both outer relations are kept in the root component's mappings, not inside the
				// Control that holds the block.
				sddModel.getMappings().add(relation2);
				/* Setpを設定 */
				new CTRContorUtil().setWhileSetpLogicValue(diagramEditPart);
			}
		}
		// OK is returned whether or not canInsert passed, so the result does not show whether
		// anything was created.
		return CommandResult.newOKCommandResult();
	}


	/**
	 * @description elseif要素インデックス値設定処理
	 * @param elseIFElement
	 * @param value
	 */
	private void setElseIFIndex(ElseIF elseIFElement,Control value){
		// This runs before the new block is added to value, so only existing siblings are counted.
		// Sibling indexes "1" and "3" give the new block "4"; no else-if siblings give "1".
		List<ElseIF> elseIFElements = getAllElseIFElements(value);
		int index = getMaxElseIFIndex(elseIFElements);
		elseIFElement.setIndex(Integer.valueOf(index+1).toString());
	}

	/**
	 * @description 全てのelseifを取得する
	 * @param value
	 * @return elseifList
	 */
	private List<ElseIF> getAllElseIFElements(Control value){
		// Only direct children of the Control are scanned, in the container's order; else-ifs
		// nested deeper are not counted.
		List<ElseIF> list = new ArrayList<ElseIF>();
		EList<BizProcessControllerElement> elements = value.getControls();
		for(BizProcessControllerElement element : elements){
			if(element instanceof ElseIF){
				list.add((ElseIF)element);
			}
		}
		return list;
	}

	/**
	 * @description 最大値のElseIFインデックスを取得する
	 * @param elements
	 * @return index
	 */
	private int getMaxElseIFIndex(List<ElseIF> elements){
		int index = 0;
		for(ElseIF element : elements){
			// Indexes are stored as strings and parsed on each comparison. A null or non-numeric
			// index throws NumberFormatException, and because the maximum starts at 0, negative
			// indexes never raise it.
			if(index < Integer.parseInt(element.getIndex())){
				index = Integer.parseInt(element.getIndex());
			}
		}
		return index;
	}

	/**
	 * @description ELSEIFの内部にある子要素及び登録したリレーションを設定する
	 * @param elseIFElement
	 */
	private void setElseIFInnerElements(BizProcessControllerComponent sddModel,ElseIF elseIFElement){
		/* SignStartElementを作成し、ElseIF内部へ登録する */
		Sign signStart = CtrFactory.eINSTANCE.createSign();
		/* SignEndElementを作成し、ElseIF内部へ登録する */
		Sign signEnd = CtrFactory.eINSTANCE.createSign();
		/* ElseIFのChildren属性にSignを追加 */
		elseIFElement.getControls().add(signStart);
		// Start is added before end, so the pair keeps that order among the else-if's children.
		elseIFElement.getControls().add(signEnd);
		/* SignStartElementとSignEndElementのリレーションを登録する */
		Relation relation3 = CtrFactory.eINSTANCE.createRelation();
		relation3.setSource(signStart);
		relation3.setTarget(signEnd);
		// The start-to-end relation goes into the root component's mappings, like the outer
		// relations, not into the else-if itself.
		sddModel.getMappings().add(relation3);
	}

	/**
	 * elseifの作成を可能性状チェックの処理
	 * @param relationEditPart 選択ツールのリレーションEPを取得
	 * @return ture:elseif可能場合、false:elseif不可場合
	 */
	private boolean canInsert(RelationEditPart relationEditPart) {
		relationEditPart.getSource();
		// Only the target edit part decides; any other kind, including a null target, makes
		// instanceof false and the command does nothing.
		EditPart target = relationEditPart.getTarget();
		/* TargetがIF/IF2/ELSE/ELSE2/ELSEIF/ELSEIF2の場合のみ挿入可能 */
		if(target instanceof IF2EditPart || target instanceof IFEditPart || target instanceof Else2EditPart || target instanceof ElseEditPart
				|| target instanceof ElseIF2EditPart || target instanceof ElseIFEditPart){
			return true;
		}
		return false;
	}

}
