/*
 * Runs the tool-palette action that inserts a controller element. doRun first validates the
 * current selection with check, then opens a component-setting wizard. Only when that wizard
 * finishes with OK does it hand over to the base DiagramAction run. check accepts a selected
 * request-controller edit part outright, or a connection whose source and target elements both
 * pass checkElement. checkElement reports each failure in an error dialog before returning false.
 * The page field is set once in the constructor and supplies both the selection and the wizard's
 * shell.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.CTRComponentSettingWizard;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;

/**
 * ツールパレットからコントローラの要素作成を行う際の動作
 */
public class CTRCreateDiagramAction extends DiagramAction {

	/**
	 * Kept so doRun can read the live selection and the window shell at run time, not at
	 * construction.
	 */
	private IWorkbenchPage page;
	/**
	 * 
	 * @param workbenchPage ワークベンチページ
	 * @param text   テキスト
	 */
	public CTRCreateDiagramAction(IWorkbenchPage workbenchPage, String text) {
		super(workbenchPage);
		this.page = workbenchPage;
		setText(text);
	}


	@Override
	protected void doRun(IProgressMonitor progressMonitor) {
		 // Validation happens before the wizard opens, so an invalid selection never shows the
		 // wizard; check has already shown any error dialog.
		 if(!check(page.getSelection())){
			return ;
		}
		ComponentSettingWizard wizard = new CTRComponentSettingWizard(page.getSelection());
		WizardDialog wizardDialog = new WizardDialog(page.getWorkbenchWindow().getShell(), wizard);
		// The wizard is registered as a page-change listener so it is told each time the dialog
		// switches pages.
		wizardDialog.addPageChangedListener(wizard);
		int open = wizardDialog.open(); // ダイアログを開く。

		// Cancelling or closing the wizard skips the base run, so the diagram is left unchanged.
		if(open == WizardDialog.OK ){
			// The chosen reference component is attached to the target request under the
			// "InsertSTRefComment" key before the base run builds and executes the insert command.
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("InsertSTRefComment",wizard.getRefComponent());
			getTargetRequest().setExtendedData(data);
			super.doRun(progressMonitor);
		}
	}




	/* (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#isEnabled()
	 */
	public boolean isEnabled() {
		// Forces the action enabled every time it is queried, whatever the selection; the real
		// validation is deferred to check in doRun.
		setEnabled(true);
		return super.isEnabled();
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		// Every run targets a request of this fixed type, and doRun attaches the chosen reference
		// component to its extended data.
		return new Request("request_insert_st_element");
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction#isSelectionListener()
	 */
	protected boolean isSelectionListener() {
		// Returning true makes the action follow selection changes, so getTargetRequest and the
		// run see the current selection.
		return true;
	}

	/**
	 * Only the first element of a structured selection is examined, even in a multi-selection; any
	 * other selection type returns false. Because && stops at the first failure, the target is
	 * checked only if the source passes, so at most one error dialog appears per check.
	 */
	public boolean check(Object selectObject){
		if( selectObject instanceof StructuredSelection){
			StructuredSelection selection = (StructuredSelection)selectObject;
			Object firstElement = selection.getFirstElement();
			if(firstElement instanceof RequestControllerElementEditPart){
				return true;
			}
			if( firstElement instanceof ConnectionEditPart){
				ConnectionEditPart edge = ((ConnectionEditPart)firstElement);
				EditPart source = edge.getSource();
				EditPart target = edge.getTarget();
				ScreenTransitionElement sourceElement = (ScreenTransitionElement) source.getAdapter(EObject.class);
				ScreenTransitionElement defaultTargetElement = (ScreenTransitionElement)target.getAdapter(EObject.class);
				return checkElement(sourceElement,true) && checkElement(defaultTargetElement,false) ;
			}
		}
		return false;
	}

	/**
	 * コントローラの場合はパッケージの検査も続いて行う。
	 * @param element   検査要素
	 * @param isCheckSource  元要素であれば
	 * @return　    検査結果
	 */
	private boolean checkElement(ScreenTransitionElement element,boolean isCheckSource){
		//スタート・メニュー・返信を行うエレメントの場合は検査不要
		if(element instanceof StartElement ||
				element instanceof MenuElement ||
				element instanceof EndElement ||
				element instanceof OutsideViewElement ||
				element instanceof RequestElement
				){
			// These element types skip the component check entirely and always pass, whether they
			// are the source or the target.
			return true;
		}else if( element instanceof RefElement){
			// A reference must hold both a component wrapper and a component inside it; otherwise
			// a source- or target-specific message names the element.
			if(((RefElement)element).getComponent()==null || ((RefElement)element).getComponent().getComponent() ==null ){
				showRefComponentErrorDialog(element,isCheckSource);
				return false;
			}			
			//返信を行うエレメントが存在するが
			StartElement startElement = Util.getStartElement(((RefElement)element));
			if( startElement==null){
				openErrorDialog("the start of refElement can not be found .");
				return false;
			}
			//元要素である場合、返信エレメントから返信を行うエレメントがないはずがない
			if( isCheckSource ){
				if( Util.getTargetEndElement(startElement).size()==0){
					openErrorDialog("the end of refElement can not be found .");
					return false;
				}
				return true;
			}else{
				//先要素である場合、返信エレメントから返信を行うエレメントがある
				element = Util.getTrueTargetElement(((RefElement)element));
				if( element == null ){
					//返信エレメントがどこにも行っていない場合
					openErrorDialog("the start of refElement has not yet been connected");
					return false;
				}
			}
		}
		//それ以外はコンポーネントの出力インターフェースに対し検査を行う
		Component component = Util.elementTOComponent(element);
		if( component == null ){
			//コンポーネントが存在しない場合はエラー
			showRefComponentErrorDialog(element,isCheckSource);
			return false;
		}			
		EList<Interface> outputs = component.getOutputs();
		// The loop returns at the first GET or POST output whose model is null (pass), missing or
		// throwing (fail); other output types are skipped, and a component with no outputs passes.
		// Example: outputs [other type, GET with null model, POST with missing model] return true
		// at the GET and never reach the POST.
		for(Interface interface1:outputs){
			if( interface1 == null ){
				openErrorDialog(component.getName()+" is not exit !");
				return false;
			}
			//get post の場合を検査
			if(InterfaceType.TYPE_HTTP_REQUEST_GET.equals(interface1.getType())||
					InterfaceType.TYPE_HTTP_REQUEST_POST.equals(interface1.getType())){
				if(interface1.getModel() == null){
					return true;
				}
				// exist() may throw; any exception is reported with the interface's variable name
				// and message and counts as a failure.
				try {
					if(! interface1.getModel().exist() ){
						openErrorDialog(Messages.bind(Messages.CTRCreateDiagramAction_INTERFACE_NULL,interface1.getModel().getId()));
						return false;
					}
				} catch (Exception e) {
					openErrorDialog(Messages.bind(Messages.CTRCreateDiagramAction_EXCEPTION,interface1.getVariableName(),e.getMessage()));
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * エラーをポップアップする
	 * @param errorMessage　エラーメッセージ
	 */
	private void openErrorDialog(String errorMessage) {
		// The dialog is parented on a newly created Shell, not on the workbench window shell that
		// the wizard uses.
		MessageDialog.openError(new Shell(), "Error", errorMessage);
	}
	/**
	 * @param element
	 * @param isSourceCheck
	 */
	private void showRefComponentErrorDialog(ScreenTransitionElement element,boolean isSourceCheck) {
		String name = element.getName();
		// A null or blank name is replaced by the placeholder so the message always names
		// something; isSourceCheck then picks the source or target wording.
		if( element.getName() == null || element.getName().trim().length()==0){
			name = "<未設定>";
		}
		if(isSourceCheck){
			openErrorDialog(Messages.bind(Messages.CTRCreateDiagramAction_SET_COMPONENT_SOURCE, name));
		}else{
			openErrorDialog(Messages.bind(Messages.CTRCreateDiagramAction_SET_COMPONENT_TARGET, name));
		}
	}
}
