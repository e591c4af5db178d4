/*
 * Lets the user pick a workspace project in a resource browse dialog and then reloads the entity
 * view for that project. run builds the dialog through getApplicationProducerSelectionDialog,
 * which uses the workspace root as the dialog's root and its input. Only when the dialog returns a
 * project does run point the view's label provider at it, re-initialize the view and refresh the
 * view's action enablement. getText is overridden to return a fixed label, so the constructor and
 * the dialog title both pick up the same text.
 */
package jp.co.eldeto.app.producer.xsd.actions;

import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.xsd.Activator;
import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.Action;

/**
 * 
 * Appliction Project選択
 *
 *
 */
public class ApplicationProjectSelectAction extends Action {
	
	/** ViewPart */
	private XSDEntityViewer viewer;
	
	/**
	 * コンストラクタ
	 * @param viewer {@link XSDEntityViewer}
	 */
	public ApplicationProjectSelectAction(XSDEntityViewer viewer) {
		
		this.viewer = viewer;
		
		// The overridden getText supplies the fixed label, so the base Action's stored text
		// matches what getText returns.
		setText(getText());
		setToolTipText("エンティティビューに表示するApplication Producerを選択します。");
		setImageDescriptor(Activator.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.xsd", "icons/app_pro.gif"));
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {

		BrowseAvaribleResourceDialog dialog = getApplicationProducerSelectionDialog();
		// The result is cast to IProject without a check; null means the dialog was cancelled or
		// nothing was chosen, and the view is then left as it was.
		IProject selectedProject = (IProject) dialog.Open();
		
		if (selectedProject != null) {
			// The order is label provider first, then reload for the project, then enablement of
			// the view's actions for the new state.
			viewer.getLabelProvider().setCurrentProject(selectedProject);
			viewer.initialize(selectedProject);
			viewer.setActionEnabled();
		}
	}
	
	/**
	 * 自身における選択ダイアログを取得します。
	 * @return {@link BrowseAvaribleResourceDialog}
	 */
	private BrowseAvaribleResourceDialog getApplicationProducerSelectionDialog() {
		
		// The two long arguments go to the dialog as given.
		BrowseAvaribleResourceDialog dialog = new BrowseAvaribleResourceDialog(viewer.getSite().getShell(), 
																				ResourcesPlugin.getWorkspace().getRoot(), 
																				65536L, 
																				65536L);
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		dialog.setTitle(getText());
		dialog.setMessage("エンティティを表示する Application Producerを選択してください。");
		
		return dialog;
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#getText()
	 */
	@Override
	public String getText() {
		return "Application Producer 選択";
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.action.Action#getToolTipText()
	 */
	@Override
	public String getToolTipText() {
		return super.getToolTipText();
	}
}
