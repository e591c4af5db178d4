/*
 * Inserts a catch block on a selected connection whose target is a try, catch or finally figure.
 * doExecuteWithResult builds the catch by hand and does not use the base GMF creation path. The
 * catch gets a logic name, an index one above the largest among its sibling catches, a diagram
 * index and an ID, and it is linked in from the connection's source sign and out to its target
 * sign. Start and end signs joined by a relation are put inside it, and setWhileSetpLogicValue
 * runs last. The request's new element is never set, and the result carries no value.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRContorUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;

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

public class Catch2CreateCommand extends CreateElementCommand{

	/**
	 * Constructor of command that creates a new element.
	 *
	 */
	public Catch2CreateCommand(CreateElementRequest req) {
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
		return CtrPackage.eINSTANCE.getControl();
	}

	/**
	 * 作成対象の要素を生成します。<br>
	 * 2つのコントロール要素を結ぶリレーション上にcatch要素及び２つのサイン要素を作成する。<br>
	 * 前者のcontrolにcatch要素、catch要素に２つのサインを追加する。
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// リレーション要素を取得する
		RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
		if(relationEditPart != null){
			// On any other connection the command succeeds without changing the model, so the tool
			// silently does nothing.
			if (!canInsert(relationEditPart)) {
				return CommandResult.newOKCommandResult();
			}; // 後の要素がtry / catch / finally以外は追加しない
			//モデル取得
			View model = (View) relationEditPart.getRoot().getContents().getModel();
			BizProcessControllerComponent doModel = (BizProcessControllerComponent) ( model ).getElement();
			//関係取得　
			EObject source = ((View) CTRLayoutUtil.getSourceSign(relationEditPart).getModel()).getElement();
			EObject target = ((View) CTRLayoutUtil.getTargetSign(relationEditPart).getModel()).getElement();
			//前要素のコンテナ取得
			EObject sourceControl = source.eContainer();
			//catch要素の作成
			Catch doCatch = CtrFactory.eINSTANCE.createCatch();
			doCatch.setLogicName("catch");
			// The index is worked out before the catch is added to the container, so the new catch
			// does not count itself. For example, siblings indexed "1" and "3" give "4".
			setCatchIndex(doCatch, (Control) sourceControl);
			//index設定
			CTRLayoutUtil.setIDX(doModel, doCatch);
			
			//リレーション設定
			//接続(前方)
			Relation before = CtrFactory.eINSTANCE.createRelation();
			//リレーション(後方)
			Relation after = CtrFactory.eINSTANCE.createRelation();
			
			//関係構築(前方) 前要素とcatchを追加する
			before.setSource((BizProcessControllerElement) source);
			before.setTarget(doCatch);
			
			//関係構築(後方) 後要素とcatchを追加する
			after.setSource(doCatch);
			after.setTarget((BizProcessControllerElement) target);
			
			// catch要素の中に開始・終了サインとその間のリレーションを作成する。
			setCatchInnerElements(doModel, doCatch);
			
			//要素を追加
			((Control)sourceControl).getControls().add(doCatch);
			//リレーション追加
			doModel.getMappings().add(before);
			doModel.getMappings().add(after);
			
			//catch要素にIDを設定
			doCatch.setId(CTRLayoutUtil.createCTRElementID());
			// Called last, once the catch, its signs and all three new relations are in the model.
			new CTRContorUtil().setWhileSetpLogicValue(relationEditPart);
		}
		// 要素の作成は無用にする。
		return CommandResult.newOKCommandResult();
	}
	
	/**
	 * The index is stored as a string. A container with no catches gives "1".
	 */
	private void setCatchIndex(Catch doCatch, Control sourceControl){
		List<Catch> catchList = this.getAllCatchElements(sourceControl);
		int maxIndex = getMaxCatchIndex(catchList);
		doCatch.setIndex(Integer.valueOf(maxIndex+1).toString());
	}
	
	/**
	 * Only direct children of the container that are Catch instances are collected; catches nested
	 * deeper are not counted.
	 */
	private List<Catch> getAllCatchElements(Control sourceControl){
		List<Catch> catchList = new ArrayList<Catch>();
		for (BizProcessControllerElement element : sourceControl.getControls()) {
			if(element instanceof Catch){
				catchList.add((Catch) element);
			}
		}
		return catchList;
	}
	
	private int getMaxCatchIndex(List<Catch> catchList){
		// The maximum starts at 0, so only positive indexes raise it: indexes "2" and "5" give 5,
		// while only "0" or negative values give 0. Integer.parseInt throws NumberFormatException
		// on a null or non-numeric index.
		int index = 0;
		for (Catch catchElement : catchList) {
			if(index<Integer.parseInt(catchElement.getIndex())){
				index = Integer.parseInt(catchElement.getIndex());
			}
		}
		return index;
	}
	
	/**
	 * catch要素の中でtry要素及びcatch要素以外の部分的な要素(sign及びマッピング)を作成する。
	 */
	private void setCatchInnerElements(BizProcessControllerComponent doModel , Catch doCatch){
		// signを作成
		Sign sourceSign = CtrFactory.eINSTANCE.createSign();
		Sign endSign = CtrFactory.eINSTANCE.createSign();
		// catchに追加
		doCatch.getControls().add(sourceSign);
		doCatch.getControls().add(endSign);
		//関係構築 sourcesignとendsignを追加（controlと同じ処理）
		Relation doRelation = CtrFactory.eINSTANCE.createRelation();
		doRelation.setSource(sourceSign);
		doRelation.setTarget(endSign);
		// controlに追加
		doModel.getMappings().add(doRelation);
	}
	
	/**
	 * 矢印の終わり要素がtry/catch/finallyの場合のみ追加する。
	 */
	private boolean canInsert(RelationEditPart editPart) {
		// Only the edit part type at the connection's target is tested, and both variants of each
		// figure are accepted. The source end is never checked.
		EditPart target = editPart.getTarget();
		boolean containsStart = (target instanceof TRY2EditPart) || (target instanceof TRYEditPart) 
			|| (target instanceof Catch2EditPart) || (target instanceof CatchEditPart) 
			|| (target instanceof Finally2EditPart) || (target instanceof FinallyEditPart);
		if (containsStart) return true;

		return false;
	}
}
