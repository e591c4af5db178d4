/*
 * Links a diagram element's model object to a dropped Component inside an EMF transaction. It
 * works either from a CreateViewRequest, whose new view is read at execution time after the shape
 * creation command has run, or from an existing View. Execution resolves the View, takes its
 * element, and asks the user before replacing an existing component reference. It then sets the
 * reference and the name, plus a default return variable for DAO, function and business-process
 * controller components, and finally selects the view in the diagram.
 */
package jp.co.eldeto.app.producer.core.search.common.dnd;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * <br>
 * <br>要素に参照要素を設定する。
 * 
 */
public class SettingComponentCommand extends AbstractTransactionalCommand {

	/**
	 * Set only by the request constructor; when non-null it replaces view during execution.
	 */
	private CreateViewRequest request;
	private Component c;
	private View view;

	public SettingComponentCommand(TransactionalEditingDomain domain,
			Component c, CreateViewRequest request) {
		super(domain, "Setting Component", null);
		this.request = request;
		this.c = c;
	}

	public SettingComponentCommand(TransactionalEditingDomain domain,
			Component c, View view) {
		super(domain, "Setting Component", null);
		this.c = c;
		this.view = view;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {

		
		EObject newElement = null;

		if (request != null) {
			
			// 1.Viewを取得する
			Object newObject = request.getNewObject();
			
			if (newObject instanceof List) {
				List l = (List) newObject;
				// Only the first created object is used; its View adapter becomes the target.
				Object object = l.get(0);
				if (object instanceof IAdaptable) {
					view	= ((IAdaptable) object).getAdapter(View.class);
				}
			} 
		}
		
		// 2.Viewからモデル要素を取得する
		newElement = view.getElement();

		// 3.モデル要素に参照要素を設定する
		if (newElement instanceof Element) {
			// 3.1. ref要素を登録しようとしているElementにすでにRefComponentが存在するかをチェックする。
			
			// 3.2. コンポーネントの参照が未設定の場合、コンポーネントの参照を登録する
			boolean flag = true;
			// An element that already refers to a component needs the user's confirmation;
			// declining leaves flag false, and the command ends with a warning result and changes
			// nothing.
			if(((Element)newElement).getComponent() != null){
				// 3.3 既存のレコードがある場合、更新するか左か、ユーザに選択肢を与える。
				Shell shell = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell();
				flag =MessageDialog.openConfirm(shell
	                        , "Confirm", "既に" + c.getFileExtension().toUpperCase() + "コンポーネントが設定されています。変更しますか？");
			}
			if(flag){
				// 3.2.1 既存のcomponentReferenceにRefComponentを設定する
				boolean doneExecute = doneExecute(view, request, c);
				// When the hook refuses, the reference is left unset, yet the view is still
				// selected and the result is OK.
				if (doneExecute) {
					((Element) newElement).setComponent(c
							.toRefComponent());
					((Element) newElement).setName(c.getName());
					// Each branch casts newElement to the element class that matches the component
					// kind and gives it the default return variable.
					if(c instanceof DAOComponent){
						String defaultFcVar = getDefaultVariableforFC(c);
						((DaoComponentElement)newElement).setReturnVarName(defaultFcVar);
					}
					else if(c instanceof FunctionComponent){
						String defaultFcVar = getDefaultVariableforFC(c);
						((FunctionComponentElement)newElement).setReturnVarName(defaultFcVar);
					}
					else if(c instanceof BizProcessControllerComponent){
						String defaultFcVar = getDefaultVariableforFC(c);
						((BizProcessControllerComponentElement)newElement).setReturnVarName(defaultFcVar);
					}
				}
				SelectInDiagramHelper.selectElement(view);
				return CommandResult.newOKCommandResult(newElement);
			}
			
			
		}
		
		// Also reached when the view's element is not an Element.
		return CommandResult.newWarningCommandResult("Cant Create Ref Component",
				newElement);
	}

	/**
	 * Hook for subclasses to veto the update; this implementation always allows it.
	 */
	protected boolean doneExecute(View view,CreateViewRequest request,Component c){
		
		return true;
	}

	private String getDefaultVariableforFC(Component component) {
		String id = component.getId();
		// Keeps the text after the last dot, so id a.b.Order gives Order_result; an id without a
		// dot is used whole, since lastIndexOf returns -1 and the substring starts at 0.
		String subId = id.substring(id.lastIndexOf(".") + 1);
		return subId + "_result";
	}

}
