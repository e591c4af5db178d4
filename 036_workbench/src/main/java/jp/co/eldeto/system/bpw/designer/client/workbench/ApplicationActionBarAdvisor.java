package jp.co.eldeto.system.bpw.designer.client.workbench;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.IExportAdapter;
import jp.co.eldeto.system.bpw.designer.client.ui.editors.IImageOutputAdapter;
import jp.co.eldeto.system.bpw.designer.client.ui.editors.IImportAdapter;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * ワークフローデザイナーのメニューとツールバー。ツールバーにズーム倍率のコンボを置く。
 */
class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	/** ズーム倍率一覧 */
	private static final double[] ZOOM_FACTORS = { 0.25, 0.5, 0.75, 1.0, 1.5, 2.0, 4.0 };

	/** ズーム倍率初期選択インデックス (100%) */
	private static final int DEFAULT_ZOOM_FACTOR_INDEX = 3;

	/** ズーム倍率の増減値 */
	private static final double ZOOM_STEP = 0.1;

	private IWorkbenchAction saveAction;
	private IWorkbenchAction quitAction;
	private IWorkbenchAction undoAction;
	private IWorkbenchAction redoAction;
	private IWorkbenchAction cutAction;
	private IWorkbenchAction copyAction;
	private IWorkbenchAction pasteAction;
	private IWorkbenchAction deleteAction;
	private IWorkbenchAction selectAllAction;
	private Action importAction;
	private Action exportAction;
	private Action outputImageAction;
	private ZoomCombo zoomCombo;

	ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	@Override
	protected void makeActions(final IWorkbenchWindow window) {
		saveAction = create(ActionFactory.SAVE, window);
		quitAction = create(ActionFactory.QUIT, window);
		undoAction = create(ActionFactory.UNDO, window);
		redoAction = create(ActionFactory.REDO, window);
		cutAction = create(ActionFactory.CUT, window);
		copyAction = create(ActionFactory.COPY, window);
		pasteAction = create(ActionFactory.PASTE, window);
		deleteAction = create(ActionFactory.DELETE, window);
		selectAllAction = create(ActionFactory.SELECT_ALL, window);

		// Each custom action asks the active editor for its adapter at run time, so it follows
		// whichever editor is active. With no editor or no adapter it does nothing.
		importAction = new Action(Messages.getString("ApplicationActionBarAdvisor.import")) { //$NON-NLS-1$
			@Override
			public void run() {
				IImportAdapter adapter = activeEditorAdapter(window, IImportAdapter.class);
				if (adapter != null) {
					adapter.importFile();
				}
			}
		};
		exportAction = new Action(Messages.getString("ApplicationActionBarAdvisor.export")) { //$NON-NLS-1$
			@Override
			public void run() {
				IExportAdapter adapter = activeEditorAdapter(window, IExportAdapter.class);
				if (adapter != null) {
					adapter.exportFile();
				}
			}
		};
		outputImageAction = new Action(Messages.getString("ApplicationActionBarAdvisor.outputImage")) { //$NON-NLS-1$
			@Override
			public void run() {
				IImageOutputAdapter adapter = activeEditorAdapter(window, IImageOutputAdapter.class);
				if (adapter != null) {
					adapter.outputImage();
				}
			}
		};

		// DEFAULT_ZOOM_FACTOR_INDEX 3 selects 1.0 in ZOOM_FACTORS, so the table and the index must
		// change together.
		zoomCombo = new ZoomCombo(window, ZOOM_FACTORS, DEFAULT_ZOOM_FACTOR_INDEX, ZOOM_STEP, ZOOM_STEP);
	}

	private IWorkbenchAction create(ActionFactory factory, IWorkbenchWindow window) {
		IWorkbenchAction action = factory.create(window);
		// register lets the workbench bind the action's key command and dispose the action with
		// the window; the custom actions below are not registered.
		register(action);
		return action;
	}

	private static <T> T activeEditorAdapter(IWorkbenchWindow window, Class<T> type) {
		// With no active editor this returns null, and the callers then do nothing.
		IEditorPart editor = window.getActivePage().getActiveEditor();
		return editor == null ? null : editor.getAdapter(type);
	}

	@Override
	protected void fillMenuBar(IMenuManager menuBar) {
		// The menus use the fields that makeActions filled; the workbench calls makeActions before
		// fillMenuBar and fillCoolBar.
		MenuManager fileMenu = new MenuManager(Messages.getString("ApplicationActionBarAdvisor.file")); //$NON-NLS-1$
		fileMenu.add(saveAction);
		fileMenu.add(new Separator());
		fileMenu.add(importAction);
		fileMenu.add(exportAction);
		fileMenu.add(outputImageAction);
		fileMenu.add(new Separator());
		fileMenu.add(quitAction);
		menuBar.add(fileMenu);

		MenuManager editMenu = new MenuManager(Messages.getString("ApplicationActionBarAdvisor.edit")); //$NON-NLS-1$
		editMenu.add(undoAction);
		editMenu.add(redoAction);
		editMenu.add(new Separator());
		editMenu.add(cutAction);
		editMenu.add(copyAction);
		editMenu.add(pasteAction);
		editMenu.add(deleteAction);
		editMenu.add(selectAllAction);
		menuBar.add(editMenu);
	}

	@Override
	protected void fillCoolBar(ICoolBarManager coolBar) {
		IToolBarManager toolBar = new ToolBarManager(SWT.FLAT | SWT.RIGHT);
		toolBar.add(saveAction);
		toolBar.add(undoAction);
		toolBar.add(redoAction);
		toolBar.add(new Separator());
		// The combo sits between zoom out and zoom in.
		toolBar.add(zoomCombo.getZoomOutAction());
		toolBar.add(zoomCombo);
		toolBar.add(zoomCombo.getZoomInAction());
		// "main" is the id of this toolbar's contribution in the cool bar.
		coolBar.add(new ToolBarContributionItem(toolBar, "main")); //$NON-NLS-1$
	}
}
