/*
 * Inserts an else-if block into the relation picked with the selection tool, between the elements
 * behind the relation's source and target signs. doExecuteWithResult finds the relation edit part,
 * checks through canInsert that its target is an if, else or else-if kind, and builds an ElseIF
 * with logic name, temporary idx and an index one above the largest existing sibling index. The
 * block is added to the source element's Control, given an inner start/end Sign pair, and linked
 * by two relations in the root component's mappings. Its ID is assigned last, and OK is returned
 * whether or not anything was inserted.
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
 * @description ELSEIFパレット追加処理を行う<br/>
 */
public class ElseIFCreateCommand extends CreateElementCommand {

	public ElseIFCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * A View container is replaced by its semantic element, so the base command works on the model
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
		// The base command expects the element being edited to be a BizProcessControllerComponent.
		return CtrPackage.eINSTANCE.getBizProcessControllerComponent();
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		/* 選択ツールのリレーションEPを取得 */
		RelationEditPart diagramEditPart = CTRLayoutUtil.getRelationEditPart();
		// A null relation edit part skips all work, but the command still reports OK.
		if(diagramEditPart != null){
			/* 挿入可能な場合に処理を行う */
			if(canInsert(diagramEditPart)){
				/* SDDModelとリレーション先及びリレーション元のビジネスロジックエレメントを取得 */
				BizProcessControllerComponent sddModel = (BizProcessControllerComponent)((View) diagramEditPart.getRoot().getContents().getModel()).getElement();
				// Here sourceElement comes from the source sign and targetElement from the target
				// sign, so the finished chain is source, then else-if, then target.
				View sourceView = (View)CTRLayoutUtil.getSourceSign(diagramEditPart).getModel();
				BizProcessControllerElement sourceElement = (BizProcessControllerElement)sourceView.getElement();
				View targetView = (View)CTRLayoutUtil.getTargetSign(diagramEditPart).getModel();
				BizProcessControllerElement targetElement= (BizProcessControllerElement)targetView.getElement();
				/* SDDModelのプロパティ情報を取得し、ElseIFエレメントモデルを生成する */
				Control value = (Control)sourceElement.eContainer();
				// The index is computed before the element is added to the container, so the
				// maximum is taken over the existing else-ifs only.
				ElseIF elseIFElement = CtrFactory.eINSTANCE.createElseIF();
				/* ConditionLogicNameを設定する */
				elseIFElement.setLogicName("else if");
				/* 一時的にhtmlIDの項目にIdxを保存する(IDが未作成の状態のためIDを使用できない) */
				CTRLayoutUtil.setIDX(sddModel,elseIFElement);
				/* SetpLogicnameのインデックス値を設定 */
				setElseIFIndex(elseIFElement,value);
				/* 親要素からChildren属性にElseIFを追加 */
				value.getControls().add(elseIFElement);
				/* ElseIFの内部要素の初期化 */
				setElseIFInnerElements(sddModel,elseIFElement);
				/* 上から下の条件でリレーションを登録 */
				Relation relation1 = CtrFactory.eINSTANCE.createRelation();
				relation1.setSource(sourceElement);
				relation1.setTarget(elseIFElement);
				Relation relation2 = CtrFactory.eINSTANCE.createRelation();
				relation2.setSource(elseIFElement);
				// relation2 continues the chain from the new block to the element behind the
				// target sign.
				relation2.setTarget(targetElement);
				/* モデルに追加する */
				sddModel.getMappings().add(relation1);
				// Both relations live in the root component's mappings, in the order
				// source-to-else-if, then else-if-to-target.
				sddModel.getMappings().add(relation2);
				/* IDを設定する */
				elseIFElement.setId(CTRLayoutUtil.createCTRElementID());
			}
		}
		// The same OK result is returned for an inserted block, a refused target and a missing
		// relation.
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @description elseif要素インデックス値設定処理
	 * @param elseIFElement
	 * @param value
	 */
	private void setElseIFIndex(ElseIF elseIFElement,Control value){
		List<ElseIF> elseIFElements = getAllElseIFElements(value);
		int index = getMaxElseIFIndex(elseIFElements);
		// Existing indexes "2" and "5" give the new block "6"; a parent with no else-if children
		// gives "1".
		elseIFElement.setIndex(Integer.valueOf(index+1).toString());
	}

	/**
	 * @description 全てのelseifを取得する
	 * @param value
	 * @return elseifList
	 */
	private List<ElseIF> getAllElseIFElements(Control value){
		List<ElseIF> list = new ArrayList<ElseIF>();
		// Only the Control's own children are read, so else-ifs inside nested blocks do not affect
		// the index.
		EList<BizProcessControllerElement> elements = value.getControls();
		for(BizProcessControllerElement element : elements){
			// Every direct ElseIF child is collected.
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
		// The maximum starts at 0, so an empty list yields 0 and no index at or below 0 ever
		// changes it.
		int index = 0;
		for(ElseIF element : elements){
			// A sibling whose index is null or not numeric makes parseInt throw.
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
		// Start is added before end, so the pair stays in that order among the else-if's children.
		elseIFElement.getControls().add(signEnd);
		/* SignStartElementとSignEndElementのリレーションを登録する */
		Relation relation3 = CtrFactory.eINSTANCE.createRelation();
		relation3.setSource(signStart);
		relation3.setTarget(signEnd);
		// The relation between the two Signs is stored in the root component's mappings, not in
		// the else-if.
		sddModel.getMappings().add(relation3);
	}

	/**
	 * elseifの作成を可能性状チェックの処理
	 * @param relationEditPart 選択ツールのリレーションEPを取得
	 * @return ture:elseif可能場合、false:elseif不可場合
	 */
	private boolean canInsert(RelationEditPart relationEditPart) {
		relationEditPart.getSource();
		// Insertion depends only on the target edit part's type; any other type, or a null target,
		// returns false.
		EditPart target = relationEditPart.getTarget();
		/* TargetがIF/IF2/ELSE/ELSE2/ELSEIF/ELSEIF2の場合のみ挿入可能 */
		if(target instanceof IF2EditPart || target instanceof IFEditPart || target instanceof Else2EditPart || target instanceof ElseEditPart
				|| target instanceof ElseIF2EditPart || target instanceof ElseIFEditPart){
			return true;
		}
		return false;
	}

}
