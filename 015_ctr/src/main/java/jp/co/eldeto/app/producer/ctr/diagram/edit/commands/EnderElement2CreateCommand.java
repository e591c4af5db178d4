/*
 * Creates an end element through the base GMF creation path, but only while a relation is picked
 * with the selection tool; otherwise it returns OK without creating anything.
 * doDefaultElementCreation lets the superclass build the element. It then gives an EnderElement a
 * temporary idx, a placeholder name, end type "1" and a fresh ID. Its output depends on the root
 * component's file extension: a new void interface for "ctr", or the first non-null existing
 * output for "biz"; any other extension leaves the output unset.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * 別名<br/>
 * 該当なし<br/>
 * @description Focus先のRelation要素中にEndElementを挿入する<br/>
 */
public class EnderElement2CreateCommand extends CreateElementCommand {

	public EnderElement2CreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * A View container is unwrapped to its semantic element, so the base command edits the model
	 * object.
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
		CommandResult result = CommandResult.newOKCommandResult();
		if(diagramEditPart != null){
			// Only on this path does the superclass create and attach the element, and it calls
			// doDefaultElementCreation below to do so.
			result = super.doExecuteWithResult(monitor, info);
		}
		return result;
	}


	@Override
	protected EObject doDefaultElementCreation() {
		EObject createdElement = super.doDefaultElementCreation();
		// Elements of any other type are returned just as the superclass built them.
		if (createdElement instanceof EnderElement) {
			EnderElement enderElement = (EnderElement) createdElement;
			/* 選択ツールのリレーションEPを取得 */
			RelationEditPart diagramEditPart = CTRLayoutUtil.getRelationEditPart();
			/* SDDModelを取得 */
			BizProcessControllerComponent sddModel = (BizProcessControllerComponent)((View) diagramEditPart.getRoot().getContents().getModel()).getElement();
			if(diagramEditPart != null){
				/* SDDModelのプロパティ情報を取得し、Idx値を設定する */
				CTRLayoutUtil.setIDX(sddModel,enderElement);
			}
			enderElement.setName("<未設定>");
			enderElement.setEndTypeId("1");
			enderElement.setId(CTRLayoutUtil.createCTRElementID());
			// The comparison ignores case, so "CTR" and "ctr" take the same branch.
			if(sddModel.getFileExtension().equalsIgnoreCase("ctr")){
				/* 戻り値の設定場合、サーバービジネスロジックファイルより処理を行う */
				initEnderInterfaceVoid(sddModel,enderElement);
			}else if(sddModel.getFileExtension().equalsIgnoreCase("biz")){
				/* ビジネスロジックファイルより処理を行う */
				EList<Interface> outputs = sddModel.getInterfaces().getOutputs();
				// The first non-null output in list order becomes the end element's output; with
				// none, the output stays unset.
				for(Interface bizComponentOutput : outputs){
					if(bizComponentOutput != null){
						enderElement.setOutput(bizComponentOutput);
						break;
					}
				}
			}
			createdElement = enderElement;
		}
		return createdElement;
	}

	/**
	 * 設定できる戻り値がない場合、一時的にボイド型を設定する
	 * @param sddModel
	 * @param enderElement
	 */
	private void initEnderInterfaceVoid(Component sddModel,EnderElement enderElement){
		Interface interface1 = InterfaceCompositeUtil.createInterfaceVoid();
		// The variable name is "end" followed by the element's idx, so setIDX must have run first;
		// an idx of 3 gives "end3".
		interface1.setVariableName("end" + enderElement.getIdx());
		// The void interface is also appended to the component's outputs, so each end element
		// created for a ctr file adds one output.
		sddModel.getInterfaces().getOutputs().add(interface1);
		enderElement.setOutput(interface1);
	}
}
