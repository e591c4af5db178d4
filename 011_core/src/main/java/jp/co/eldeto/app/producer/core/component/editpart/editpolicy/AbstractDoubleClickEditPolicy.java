/*
 * Lets a graphical part open its referenced component when double-clicked. getTargetEditPart
 * claims open requests for the host, and getCommand answers them with a command that looks up the
 * host's model element. An element without a component reference is handed to the subclass's
 * selectComponent; otherwise openEditor opens the component's file, or shows a warning if the file
 * does not exist. Subclasses may override canSelected to block the action.
 */
package jp.co.eldeto.app.producer.core.component.editpart.editpolicy;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.util.EditorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * ダブルクリック時にコンポーネントエディタを開くpartのEditPolicy
 *
 */
public abstract class AbstractDoubleClickEditPolicy extends AbstractEditPolicy {

	/** ポリシーのキー */
	public static final String DOUBLE_CLICK_EDIT_POLICY = "DoubleClickEditPolicy";
	
	/* (非 Javadoc)
	 * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
	 */
	@Override
	public Command getCommand(Request req) {
		
		// Only open requests, which are sent on double-click, get the custom command; all other
		// request types fall back to the base policy.
		if(RequestConstants.REQ_OPEN.equals(req.getType())){

			return new Command(){
				public void execute(){
					// クリックができない場合は無処理
					if(!canSelected()) {
						return;
					}
					// パートの取得
					Object part = getHost().getAdapter(EObject.class);
					
					if(part instanceof Element){
						RefComponent component = ((Element)part).getComponent();
						
						if(component == null){
							// 参照設定を行う
							selectComponent();
							return;
						}
						openEditor(component);
					}
				}
				public boolean canExecute(){
					// The command is always executable, so the canSelected check happens inside
					// execute instead of disabling the command.
					return true;
				}
			};
		}
		else{
			return super.getCommand(req);
		}
	}
	
	/**
	 * クリックができるか判定する
	 *
	 * @return true : クリックが可能
	 */
	protected boolean canSelected() {
		return true;
	}
	
	/**
	 * コンポーネントエディタを開く<br>
	 * 
	 * @param component コンポーネント
	 */
	protected void openEditor(RefComponent component){
		
		IFile file = null;
		
		file = ComponentManager.getComponentFile(component);
		
		if(file.exists()){
			EditorUtil.openDefaultEditor(file);
		}
		else{
			String extension = component.getFileExtension();
			// The warning names the component kind from the file extension: "vc", "ctr" and "st"
			// map to VC, CTR and ST, and any other extension keeps the placeholder; for extension
			// "ctr" and id "x" the message begins "CTRコンポーネント(x)".
			String componentType = "<未知>";
			if(extension.equals("vc")){
				componentType = "VC";
			}
			else if(extension.equals("ctr")){
				componentType = "CTR";
			}
			else if(extension.equals("st")){
				componentType = "ST";
			}
			String strMessage = String.format("%sコンポーネント(%s)が存在しません。\n参照設定を再度行ってください。",componentType,component.getId());
			MessageDialog.openWarning(new Shell(),"ワーニング",strMessage);
		}
	}
	
	/**
	 * コンポーネントの参照設定を行います。
	 */
	protected abstract void selectComponent();
	
	/* (非 Javadoc)
	 * @see org.eclipse.gef.EditPolicy#getTargetEditPart(org.eclipse.gef.Request)
	 */
	@Override
	public EditPart getTargetEditPart(Request request) {
		// Returning the host makes this part the target of open requests, so getCommand above
		// receives them.
		if(RequestConstants.REQ_OPEN.equals(request.getType())){
			return getHost();
		}
		else{
			return super.getTargetEditPart(request);
		}
	}

}
