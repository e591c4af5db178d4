package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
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
public class TRYCreateCommand extends CreateElementCommand {

	/**
	 * @generated
	 */
	public TRYCreateCommand(CreateElementRequest req) {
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
		return CtrPackage.eINSTANCE.getBizProcessControllerComponent();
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
			BizProcessControllerComponent sdc = 
				(BizProcessControllerComponent) ((View) selectedRelationEditPart.getRoot().getContents().getModel()).getElement();
			EObject sddSrc = 
				((NodeImpl) (selectedRelationEditPart.getSource().getModel())).getElement();
			EObject sddTgt = 
				((NodeImpl) (selectedRelationEditPart.getTarget().getModel())).getElement();

			// 子要素の作成
			Control sddTry = CtrFactory.eINSTANCE.createControl();
			sddTry.setName("try");
			sddTry.setLogicName("try");
			sdc.getElements().add(sddTry);
			sddTry.setId(CTRLayoutUtil.createCTRElementID());
			CTRLayoutUtil.setIDX(sdc, sddTry);
			this.setTryControlElements(sdc, sddTry);
						
			// リレーション設定
			Relation sddrel1 = CtrFactory.eINSTANCE.createRelation();
			Relation sddrel2 = CtrFactory.eINSTANCE.createRelation();
			sddrel1.setSource((BizProcessControllerElement) sddSrc);
			sddrel1.setTarget(sddTry);
			sddrel2.setSource(sddTry);
			sddrel2.setTarget((BizProcessControllerElement) sddTgt);

			// 元のリレーションを削除
			sdc.getMappings().remove(((EdgeImpl) selectedRelationEditPart.getModel()).getElement());
			sdc.getMappings().add(sddrel1);
			sdc.getMappings().add(sddrel2);
			// 関連付け削除
			((BizProcessControllerElement) sddSrc).getRelationSource()
					.remove(((EdgeImpl) selectedRelationEditPart.getModel()).getElement());
			((BizProcessControllerElement) sddTgt).getRelationTarget()
					.remove(((EdgeImpl) selectedRelationEditPart.getModel()).getElement());

			// インターフェイス初期化
			initInterfaceVoid(sdc, sddTry);
		}
		
		return CommandResult.newOKCommandResult();
	}

	/**
	 * TRYコントロール要素の初期化を行う
	 * @param sddModel
	 * @param sddTry
	 */
	private void setTryControlElements(BizProcessControllerComponent sddModel, Control sddTry) {
		
		// 内部要素作成
		TRY tryTRY = CtrFactory.eINSTANCE.createTRY();
		tryTRY.setLogicName("try");
		CTRLayoutUtil.setIDX(sddModel, tryTRY);
		
		Finally sddFinally = CtrFactory.eINSTANCE.createFinally();
		sddFinally.setName(Messages.Finally1CreationTool_title);
		sddFinally.setLogicName("finally");
		CTRLayoutUtil.setIDX(sddModel, sddFinally);
		
		Sign sddStart1 = CtrFactory.eINSTANCE.createSign();
		Sign sddEnd1 = CtrFactory.eINSTANCE.createSign();
		
		Sign sddStart2 = CtrFactory.eINSTANCE.createSign();
		Sign sddEnd2 = CtrFactory.eINSTANCE.createSign();
		
		Sign sddStart3 = CtrFactory.eINSTANCE.createSign();
		Sign sddEnd3 = CtrFactory.eINSTANCE.createSign();

		// 引数にセットする
		sddTry.getControls().add(tryTRY);
		sddTry.getControls().add(sddFinally);
		sddTry.getControls().add(sddStart1);
		sddTry.getControls().add(sddEnd1);
		tryTRY.getControls().add(sddStart2);
		tryTRY.getControls().add(sddEnd2);
		sddFinally.getControls().add(sddStart3);
		sddFinally.getControls().add(sddEnd3);
		
		// IDの発行
		tryTRY.setId(CTRLayoutUtil.createCTRElementID());
		sddFinally.setId(CTRLayoutUtil.createCTRElementID());
		// 各要素の関連付け
		Relation sddrel1_1 = CtrFactory.eINSTANCE.createRelation();
		Relation sddrel1_2 = CtrFactory.eINSTANCE.createRelation();
		Relation sddrel2_1 = CtrFactory.eINSTANCE.createRelation();
		Relation sddrel2_2 = CtrFactory.eINSTANCE.createRelation();
		Relation sddrel3 = CtrFactory.eINSTANCE.createRelation();
		Relation sddrel4 = CtrFactory.eINSTANCE.createRelation();
		sddrel1_1.setSource(sddStart1);
		sddrel1_1.setTarget(tryTRY);
		sddrel1_2.setSource(tryTRY);
		sddrel1_2.setTarget(sddEnd1);
		sddrel2_1.setSource(sddStart1);
		sddrel2_1.setTarget(sddFinally);
		sddrel2_2.setSource(sddFinally);
		sddrel2_2.setTarget(sddEnd1);
		sddrel3.setSource(sddStart2);
		sddrel3.setTarget(sddEnd2);
		sddrel4.setSource(sddStart3);
		sddrel4.setTarget(sddEnd3);
		
		sddModel.getMappings().add(sddrel1_1);
		sddModel.getMappings().add(sddrel1_2);
		sddModel.getMappings().add(sddrel2_1);
		sddModel.getMappings().add(sddrel2_2);
		sddModel.getMappings().add(sddrel3);
		sddModel.getMappings().add(sddrel4);
	}

	/**
	 * インターフェイス情報を初期化
	 */
	private void initInterfaceVoid(Component component, Control el) {
		// OutputをInterfaceVoidにする.
		Interface inf = InterfaceCompositeUtil.createInterfaceVoid();
		el.setControlOutput(inf);
	}
}
