package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.ItemDefine;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.Structure;
import jp.co.eldeto.app.producer.core.model.ctr.Syntax;
import jp.co.eldeto.app.producer.core.model.ctr.While;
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
 * @generated
 */
public class While2CreateCommand extends CreateElementCommand {

	/**
	 * @generated
	 */
	public While2CreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated
	 */
	protected EObject getElementToEdit() {
		EObject container = ((CreateElementRequest) getRequest()).getContainer();
		if (container instanceof View) {
			container = ((View) container).getElement();
		}
		return container;
	}

	/**
	 * @generated
	 */
	protected EClass getEClassToEdit() {
		return CtrPackage.eINSTANCE.getControl();
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {

		RelationEditPart selectedRelationEditPart = CTRLayoutUtil.getRelationEditPart();

		if (selectedRelationEditPart != null) {
			// リレーションのへのデータ設定
			BizProcessControllerComponent sdc = (BizProcessControllerComponent) ((View) selectedRelationEditPart
					.getRoot().getContents().getModel()).getElement();
			EObject sddSrc = ((NodeImpl) (selectedRelationEditPart.getSource().getModel())).getElement();
			EObject sddTgt = ((NodeImpl) (selectedRelationEditPart.getTarget().getModel())).getElement();
			EObject element = sddSrc.eContainer();
			// 子要素の作成
			While sddwhile = CtrFactory.eINSTANCE.createWhile();
			sddwhile.setName(Messages.While6CreationTool_title);
			sddwhile.setLogicName("while");
			CTRLayoutUtil.setIDX(sdc, sddwhile);
			this.setWhileElements(sdc, sddwhile);
			// リレーション設定
			Relation sddrel1 = CtrFactory.eINSTANCE.createRelation();
			Relation sddrel2 = CtrFactory.eINSTANCE.createRelation();
			sddrel1.setSource((BizProcessControllerElement) sddSrc);
			sddrel1.setTarget(sddwhile);
			sddrel2.setSource(sddwhile);
			sddrel2.setTarget((BizProcessControllerElement) sddTgt);
			// 元のリレーションを削除
			sdc.getMappings().remove(((EdgeImpl) selectedRelationEditPart.getModel()).getElement());
			// 新しい要素関連付け
			((Control) element).getControls().add(sddwhile);
			sdc.getMappings().add(sddrel1);
			sdc.getMappings().add(sddrel2);

			sddwhile.setId(CTRLayoutUtil.createCTRElementID());
			// 関連付け削除
			((BizProcessControllerElement) sddSrc).getRelationSource()
					.remove(((EdgeImpl) selectedRelationEditPart.getModel()).getElement());
			((BizProcessControllerElement) sddTgt).getRelationTarget()
					.remove(((EdgeImpl) selectedRelationEditPart.getModel()).getElement());

			// インターフェイス初期化
			initInterfaceVoid(sdc, sddwhile);
			// ロジック設定の初期化
			initStructure(sddwhile);
		}

		return CommandResult.newOKCommandResult();
	}

	/**
	 * whileコントロール要素の初期化を行う
	 * @param sddModel
	 * @param sddwhile
	 */
	private void setWhileElements(BizProcessControllerComponent sddModel, While sddwhile) {

		// 内部要素作成
		Sign sddStart = CtrFactory.eINSTANCE.createSign();
		Sign sddEnd = CtrFactory.eINSTANCE.createSign();
		// 引数にセットする
		sddwhile.getControls().add(sddStart);
		sddwhile.getControls().add(sddEnd);

		// 各要素の関連付け
		Relation sddrel1 = CtrFactory.eINSTANCE.createRelation();
		sddrel1.setSource(sddStart);
		sddrel1.setTarget(sddEnd);

		sddModel.getMappings().add(sddrel1);
	}

	/**
	 * インターフェイス情報を初期化
	 */
	private void initInterfaceVoid(Component component, Control el) {
		// OutputをInterfaceVoidにする.
		Interface inf = InterfaceCompositeUtil.createInterfaceVoid();
		el.setControlOutput(inf);
	}

	/**
	 * 制御文の初期化を行う。
	 * @param sddwhile SDD Model スクリプト文の書かれているモデル
	 */
	private void initItemDefine(While sddwhile) {
		Interface inf = InterfaceCompositeUtil.createInterfaceVoid();

		// 新しい定義
		ItemDefine define = CtrFactory.eINSTANCE.createItemDefine();
		define.setInterface(inf);
		define.setExpression("");
		sddwhile.setItemDefine(define);
	}

	/**
	 * 制御情報の初期化を行う。
	 * @param whileCtr SDD Model スクリプト文の書かれているモデル
	 */
	private void initStructure(While whileCtr) {
		// Javaの初期化
		Structure sddStructureJava = CtrFactory.eINSTANCE.createStructure();
		whileCtr.setJava(sddStructureJava);
		this.initSyntax(sddStructureJava);

		// Script
		Structure sddStructureScript = CtrFactory.eINSTANCE.createStructure();
		whileCtr.setScript(sddStructureScript);
		this.initSyntax(sddStructureScript);
	}

	/**
	 * 制御情報の初期化を行う。
	 * @param structure 制御情報
	 */
	private void initSyntax(Structure structure) {
		// 開始
		Syntax sddSyntaxStart = CtrFactory.eINSTANCE.createSyntax();
		this.initStartSyntax(sddSyntaxStart);

		// 終了条件
		Syntax sddSyntaxEnd = CtrFactory.eINSTANCE.createSyntax();
		this.initEndSyntax(sddSyntaxEnd);

		// ステップ
		Syntax sddSyntaxStep = CtrFactory.eINSTANCE.createSyntax();
		this.initStepSyntax(sddSyntaxStep);

		// アイテム
		Syntax sddSyntaxItem = CtrFactory.eINSTANCE.createSyntax();
		this.initItemSyntax(sddSyntaxItem);

		// 各要素セット
		structure.setStart(sddSyntaxStart);
		structure.setEnd(sddSyntaxEnd);
		structure.setStep(sddSyntaxStep);
		structure.setItem(sddSyntaxItem);
	}

	/**
	 * 開始時スクリプトの初期化
	 * @param syn
	 */
	private void initStartSyntax(Syntax syn) {
		syn.setLogic("");
		syn.setRepeat("");
		syn.setType("int");
		syn.setValue("0");
		syn.setVariable("");
		syn.setVirtual("");
		// インターフェイス初期化
		Interface inface = InterfaceCompositeUtil.createInterfaceVoid();
		syn.setInterface(inface);
	}

	/**
	 * 終了条件スクリプトの初期化
	 * @param syn
	 */
	private void initEndSyntax(Syntax syn) {
		syn.setLogic("");
		syn.setRepeat("");
		syn.setType("");
		syn.setValue("");
		syn.setVariable("");
		syn.setVirtual("");
		// インターフェイス初期化
		Interface inface = InterfaceCompositeUtil.createInterfaceVoid();
		syn.setInterface(inface);
	}

	/**
	 * ステップ処理のスクリプトの初期化
	 * @param syn
	 */
	private void initStepSyntax(Syntax syn) {
		syn.setLogic("++");
		syn.setRepeat("");
		syn.setType("");
		syn.setValue("1");
		syn.setVariable("");
		syn.setVirtual("++");
		// インターフェイス初期化
		Interface inface = InterfaceCompositeUtil.createInterfaceVoid();
		syn.setInterface(inface);
	}

	/**
	 * アイテム要素の初期化
	 * @param syn
	 */
	private void initItemSyntax(Syntax syn) {
		syn.setLogic("");
		syn.setRepeat("");
		syn.setType("");
		syn.setValue("");
		syn.setVariable("");
		syn.setVirtual("");
		// インターフェイス初期化
		Interface inface = InterfaceCompositeUtil.createInterfaceVoid();
		syn.setInterface(inface);
	}
}
