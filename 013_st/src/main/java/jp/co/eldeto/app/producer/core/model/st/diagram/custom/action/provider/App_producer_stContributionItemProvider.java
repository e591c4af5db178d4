/*
 * Builds the screen transition diagram's context menu contributions from string ids.
 * createMenuManager returns labelled submenu managers for the two menu ids in ActionIds and defers
 * other ids to the GMF base class. createAction maps an action id to a print preview, a connection
 * type change, a controller create or select action, or a SelectComponentAction for every
 * remaining id. The other overrides only delegate to the superclass.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider;

import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.st.custom.editor.STEditor;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn.ChangeConnectionTypeDiagramAction;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.CTRCreateDiagramAction;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;

import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.ActionRegistry;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.EnhancedPrintActionHelper;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.RenderedPrintPreviewAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionGroup;

/**
 * 
 *
 * 画面遷移ダイアグラムのコンテンツメニュー表示時、アイテムの態様を制御するもの<br>
 */
public class App_producer_stContributionItemProvider extends
		AbstractContributionItemProvider {

	/**
	 * ActionGroupを作成する
	 */
	@Override
	protected ActionGroup createActionGroup(String groupId,
			IWorkbenchPartDescriptor descriptor) {
		// Delegates unchanged to the GMF base implementation.
		return super.createActionGroup(groupId, descriptor);
	}

	/**
	 * カスタムのContributionItemを作成する
	 */
	@Override
	protected IContributionItem createCustomContributionItem(String groupName,
			IWorkbenchPartDescriptor partDescriptor) {
		return super.createCustomContributionItem(groupName, partDescriptor);
	}

	/**
	 * サブメニューのMenuManagerを作成する
	 */
	@Override
	protected IMenuManager createMenuManager(String menuId,
			IWorkbenchPartDescriptor partDescriptor) {
		
		// The submenu's id is the same constant that was matched, tying it to the ActionIds value.
		if (menuId.equals(ActionIds.ST_DIAGRAM_MENU)) {
			return new MenuManager(Messages.select_component, ActionIds.ST_DIAGRAM_MENU);
		} else if (menuId.equals(ActionIds.ST_CHANGE_CONNECTION_TYPE_MENU)) {
			return new MenuManager(Messages.change_conn_type_menu, ActionIds.ST_CHANGE_CONNECTION_TYPE_MENU);
		} else {
			return super.createMenuManager(menuId, partDescriptor);
		}
	}

	@Override
	protected IAction getActionFromRegistry(String actionId,
			IWorkbenchPartDescriptor partDescriptor, ActionRegistry registry) {
		return super.getActionFromRegistry(actionId,
				partDescriptor, registry);
	}

	@Override
	protected Object getSelectedObject(IWorkbenchPartDescriptor partDescriptor) {
		return super.getSelectedObject(partDescriptor);
	}

	@Override
	protected IStructuredSelection getStructuredSelection(
			IWorkbenchPartDescriptor partDescriptor) {
		return super.getStructuredSelection(partDescriptor);
	}

	/**
	 * コンテンツのActionを作る。ActionIdsに記述されている名前を元に処理を分ける。<br>
	 */
	protected IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor) {
		// Stays empty when none of the select ids match, so an unknown id such as "Foo" yields a
		// SelectComponentAction with an empty label.
		String text = "";
		// The print helper swaps an STEditor for its active inner editor, so the page currently
		// shown inside it is what gets printed.
		if (actionId.equals("printPreviewAction")) {
			return new RenderedPrintPreviewAction(
					new EnhancedPrintActionHelper() {
						@Override
						public void doPrint(IWorkbenchPart workbenchPart) {
							//STEditorの場合はアクティブなエディタを印刷対象にする
							if(workbenchPart instanceof STEditor){
								workbenchPart = ((AbstractComponentEditor)workbenchPart).getActiveEditor();
							}
							super.doPrint(workbenchPart);
						}
					});
		}
		if(ActionIds.CHANGE_CONNECTION_TYPE.equals(actionId)) {
			// Returned without a label or icon being set here.
			return new ChangeConnectionTypeDiagramAction(partDescriptor.getPartPage());
		}
		if(ActionIds.SELECT_CTR.equals(actionId)){
			text = Messages.select_ctr;
			CTRCreateDiagramAction action = new CTRCreateDiagramAction(partDescriptor.getPartPage(),text);
			// The icon path is built from the id: "Select_CTR" gives
			// "/icons/action/Select_CTR.gif".
			String path = ActionIds.ICONS_ACTION_PATH + actionId + ".gif";
			action.setImageDescriptor(App_producer_stDiagramEditorPlugin.getBundledImageDescriptor(path));
			action.setId(actionId);
			return action;
		}if(ActionIds.ADD_CTR.equals(actionId)){
			text = Messages.add_ctr;
			CTRCreateDiagramAction action = new CTRCreateDiagramAction(partDescriptor.getPartPage(),text);
			String path = ActionIds.ICONS_ACTION_PATH + actionId + ".gif";
			action.setImageDescriptor(App_producer_stDiagramEditorPlugin.getBundledImageDescriptor(path));
			action.setId(actionId);
			return action;
		}else{
			// These are separate ifs rather than else-ifs; since the ids are distinct, at most one
			// matches.
			if(ActionIds.SELECT_VC.equals(actionId)){
				text = Messages.select_vc;
			}if(ActionIds.SELECT_ST.equals(actionId)){
				text = Messages.select_st;
			}if(ActionIds.SELECT_IFM.equals(actionId)){
				text = Messages.select_ifm;
			}
			// Every id not handled above ends here, including ids with no matching label.
			return new SelectComponentAction(text,actionId, partDescriptor
					.getPartPage());
		}
	}
}
