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

public class WhileCreateCommand extends CreateElementCommand {

	public WhileCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated NOT
	 */
	protected EObject getElementToEdit() {
		EObject container = ((CreateElementRequest) getRequest()).getContainer();
		if (container instanceof View) {
			container = ((View) container).getElement();
		}
		return container;
	}

	/**
	 * @generated NOT
	 */
	protected EClass getEClassToEdit() {
		return CtrPackage.eINSTANCE.getBizProcessControllerComponent();
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		//組み合わせ線の位置割り出し
		RelationEditPart reep = CTRLayoutUtil.getRelationEditPart();
		
		if(reep != null){
			// ダイアグラムDB
			BizProcessControllerComponent bpc = (BizProcessControllerComponent)((View)reep.getRoot().getContents().getModel()).getElement();
			// 接続元
			EObject source = ((NodeImpl)reep.getSource().getModel()).getElement();
			// 接続先
			EObject target = ((NodeImpl)reep.getTarget().getModel()).getElement();
			
			//オブジェクトの生成(while要素)
			While whileElm = CtrFactory.eINSTANCE.createWhile();
			
			whileElm.setName(Messages.While6CreationTool_title);
			whileElm.setLogicName("while");
			CTRLayoutUtil.setIDX(bpc,whileElm);
			//ループ要素のセット
			this.setWhileElements(bpc, whileElm);
		
			//オブジェクトの生成(関連線要素)
			Relation source2while = CtrFactory.eINSTANCE.createRelation();
			Relation while2target = CtrFactory.eINSTANCE.createRelation();
			
			//各オブジェクトにセット（source⇒while⇒target）
			source2while.setSource((BizProcessControllerElement) source);
			source2while.setTarget(whileElm);
			while2target.setSource(whileElm);
			while2target.setTarget((BizProcessControllerElement)target);
			
			//クリエイト
			bpc.getMappings().remove(((EdgeImpl)reep.getModel()).getElement());
			bpc.getElements().add(whileElm);
			bpc.getMappings().add(source2while);
			bpc.getMappings().add(while2target);

			//--------------------id付与--------------------
			whileElm.setId(CTRLayoutUtil.createCTRElementID());
			
			//不要なマッピング要素の削除（接続元・接続先）
			((BizProcessControllerElement)source).getRelationSource().remove(((EdgeImpl)reep.getModel()).getElement());
			((BizProcessControllerElement)target).getRelationTarget().remove(((EdgeImpl)reep.getModel()).getElement());
			
			// 初期値設定
			initInterfaceVoid(bpc,whileElm);
			initStructure(whileElm);
		}
		return CommandResult.newOKCommandResult();
	}
	
	private void setWhileElements(BizProcessControllerComponent sddModel , While whileObj){
		//オブジェクトの生成
		Sign whileStart = CtrFactory.eINSTANCE.createSign();
		Sign whileEnd = CtrFactory.eINSTANCE.createSign();

		//各オブジェクトにsignをセット
		whileObj.getControls().add(whileStart);
		whileObj.getControls().add(whileEnd);
		
		//ループ内始点終点の関連線作成
		Relation whileSign = CtrFactory.eINSTANCE.createRelation();
		
		//始点終点の設定
		whileSign.setSource(whileStart);
		whileSign.setTarget(whileEnd);
		
		//マッピング（オブジェクト要素）の追加
		sddModel.getMappings().add(whileSign);
	}
	
	private void initInterfaceVoid(Component bpc , Control control){
		// 引数の設定
		Interface newinterface = InterfaceCompositeUtil.createInterfaceVoid();
		// controlに設定
		control.setControlOutput(newinterface);
	}
	
	private void initItemDefine(While whileObj){
		// 条件
		Interface newinterface = InterfaceCompositeUtil.createInterfaceVoid();

		// 条件オブジェクトのセットオブジェクト
		ItemDefine inter = CtrFactory.eINSTANCE.createItemDefine();

		inter.setInterface(newinterface);
		inter.setExpression("");

		// インターフェイス設定(条件)
		whileObj.setItemDefine(inter);
	}
	
	private void initStructure(While element){
		// JAVA編集用
		Structure java = CtrFactory.eINSTANCE.createStructure();
		element.setJava(java);
		initSyntax(java);
		// スクリプト編集用
		Structure script = CtrFactory.eINSTANCE.createStructure();
		element.setScript(script);
		initSyntax(script);
	}

	private void initSyntax(Structure structure){
		// 開始オブジェクト
		Syntax start = CtrFactory.eINSTANCE.createSyntax();
		initStartSyntax(start);
		// 終了オブジェクト
		Syntax end = CtrFactory.eINSTANCE.createSyntax();
		initEndSyntax(end);
		// 評価後処理オブジェクト(step設定)
		Syntax step = CtrFactory.eINSTANCE.createSyntax();
		initStepSyntax(step);
		// ループ処理オブジェクト
		Syntax item = CtrFactory.eINSTANCE.createSyntax();
		initItemSyntax(item);

		// セット
		structure.setStart(start);
		structure.setEnd(end);
		structure.setStep(step);
		structure.setItem(item);
	}

	private void initStartSyntax(Syntax syn){
		syn.setLogic("");
		syn.setRepeat("");
		syn.setType("int");
		syn.setValue("0");
		syn.setVariable("");
		syn.setVirtual("");

		// 引数の設定
		Interface newinterface = InterfaceCompositeUtil.createInterfaceVoid();
		// セット
		syn.setInterface(newinterface);
	}
	private void initEndSyntax(Syntax syn){
		syn.setLogic("");
		syn.setRepeat("");
		syn.setType("");
		syn.setValue("");
		syn.setVariable("");
		syn.setVirtual("");

		// 引数の設定
		Interface newinterface = InterfaceCompositeUtil.createInterfaceVoid();
		// セット
		syn.setInterface(newinterface);
	}
	private void initStepSyntax(Syntax syn){
		syn.setLogic("++");
		syn.setRepeat("");
		syn.setType("");
		syn.setValue("1");
		syn.setVariable("");
		syn.setVirtual("++");

		// 引数の設定
		Interface newinterface = InterfaceCompositeUtil.createInterfaceVoid();
		// セット
		syn.setInterface(newinterface);
	}
	private void initItemSyntax(Syntax syn){
		syn.setLogic("");
		syn.setRepeat("");
		syn.setType("");
		syn.setValue("");
		syn.setVariable("");
		syn.setVirtual("");

		// 引数の設定
		Interface newinterface = InterfaceCompositeUtil.createInterfaceVoid();
		// セット
		syn.setInterface(newinterface);
	}
}
