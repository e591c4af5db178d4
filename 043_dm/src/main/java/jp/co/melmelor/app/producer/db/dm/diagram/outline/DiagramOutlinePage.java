/*
 * Shows the DM diagram editor's outline as a page book with two pages: a tree viewer of outline
 * edit parts, and a canvas holding a scrollable thumbnail of the diagram. Two toolbar toggle
 * actions switch between the pages. init builds the context-menu actions first; createControl then
 * creates both pages and wires the viewer to the editor's edit domain, selection synchronizer and
 * diagram resource. The thumbnail is created only when the overview is first shown, and dispose
 * removes the viewer from the synchronizer and deactivates the thumbnail.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.outline;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.l10n.DiagramUIPluginImages;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.PageBook;

/**
 * 
 * Diagram-OutLineViewです。
 * 
 */
public class DiagramOutlinePage extends ContentOutlinePage implements IAdaptable {

	/** アクション数 */
	private static final int ACTION_NUM = 7;
	/**
	 * These are indexes into menuActionList; cut is slot 0 and copy is slot 1.
	 */
	private static final int ACTION_COPY = 1;
	/**
	 * These are slots 0 to 6 of menuActionList, so ACTION_NUM must stay one more than the largest
	 * index.
	 */
	private static final int ACTION_CUT = 0;
	private static final int ACTION_DELETE = 2;
	private static final int ACTION_PASTE = 3;
	private static final int ACTION_REFRESH = 4;
	private static final int ACTION_EDIT_ENTITY = 5;
	private static final int ACTION_EDIT_VIEW = 6;

	/**
	 * These are the ids of the actions the page handles itself; every other id is passed to the
	 * editor as a global action.
	 */
	private static final String ACTIONID_REFRESH = "refresh";
	private static final String ACTIONID_EDIT_ENTITY = "editEntity";
	private static final String ACTIONID_EDIT_VIEW = "editView";

	// 表示文字列Prex
	private static final String MSG_TOOLTIP_PREX = "ToolbarToolTipText_";
	/**
	 * getActionText puts MSG_ACTION_PREX before the two edit ids and MSG_TOOLTIP_PREX before all
	 * other ids, so "refresh" looks up ToolbarToolTipText_refresh.
	 */
	private static final String MSG_ACTION_PREX = "ActionText_";
	/** DisposeListener */
	private DisposeListener disposeListener;
	/** DMダイアグラムエディタ */
	private DMDiagramEditor dmDiagramEditor;
	/** メニューのActionリスト */
	private Action[] menuActionList;

	/** Outlineに含まれているControl */
	private Control outline;
	/** Overviewに含まれているControl */
	private Canvas overview;
	/** Overviewが初期化されたか */
	private boolean overviewInitialized;

	/** outlineとoverviewが含まれているControl */
	private PageBook pageBook;

	/** showOutlineアクション */
	private IAction showOutlineAction;
	/** showOverviewアクション */
	private IAction showOverviewAction;

	/** Thumbnail */
	private Thumbnail thumbnail;

	/**
	 * コンストラクタです。
	 * 
	 * @param viewer
	 * @param dmDiagramEditor
	 */
	public DiagramOutlinePage(EditPartViewer viewer, DMDiagramEditor dmDiagramEditor) {
		super(viewer);
		this.dmDiagramEditor = dmDiagramEditor;
	}

	/**
	 * Viewer等をInitします。
	 */
	protected void configureOutlineViewer() {
		// Sharing the editor's edit domain puts commands from the outline on the same command
		// stack as the diagram. The editor's factory decides which edit part each model object
		// gets.
		getViewer().setEditDomain(dmDiagramEditor.getEditDomain());
		getViewer().setEditPartFactory(dmDiagramEditor.getOutlineViewEditPartFactory());
		getViewer().setKeyHandler(dmDiagramEditor.getKeyHandler());

		IToolBarManager tbm = getSite().getActionBars().getToolBarManager();// ツールバーからShow(アウトライン)を選択した際の動作をセット。
		showOutlineAction = new Action() {
			public void run() {
				showPage(dmDiagramEditor.getOutLineId());
			}
		};
		showOutlineAction.setImageDescriptor(DiagramUIPluginImages.DESC_OUTLINE);
		showOutlineAction.setToolTipText(DiagramUIMessages.OutlineView_OutlineTipText);
		tbm.add(showOutlineAction);

		showOverviewAction = new Action() {// ツールバーをShow(オーバビュー)を選択した際の動作をセット。
			public void run() {
				showPage(dmDiagramEditor.getOverViewId());
			}
		};
		showOverviewAction.setImageDescriptor(DiagramUIPluginImages.DESC_OVERVIEW);
		showOverviewAction.setToolTipText(DiagramUIMessages.OutlineView_OverviewTipText);
		tbm.add(showOverviewAction);

		// showPage sets the checked state of both toggle actions and switches pageBook, so it must
		// run after both actions exist and after createControl has built the pages.
		showPage(dmDiagramEditor.getDefaultOutlineViewMode());
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.ui.part.IPageBookViewPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// Both pages must exist before configureOutlineViewer runs, because its showPage call
		// switches between them and may create the thumbnail on the overview canvas.
		pageBook = new PageBook(parent, SWT.NONE);
		outline = getViewer().createControl(pageBook);
		overview = new Canvas(pageBook, SWT.NONE);
		pageBook.showPage(outline);
		configureOutlineViewer();
		hookOutlineViewer();
		initializeOutlineViewer();
		hookContextMenu();// コンテキストメニューを利用可能にします。

	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.gef.ui.parts.ContentOutlinePage#dispose()
	 */
	public void dispose() {
		unhookOutlineViewer();// リスナを削除。
		if (thumbnail != null) {
			// thumbnail is null if the overview was never opened or if the editor control was
			// disposed earlier.
			thumbnail.deactivate();
		}
		// Cleared so that showing the overview again would rebuild the thumbnail.
		overviewInitialized = false;
		super.dispose();
	}

	private void fillContextMenu(IMenuManager manager, ISelection selection) {
		// The cast relies on hookContextMenu calling this method only for structured selections.
		// Only the first selected element decides which actions appear.
		Object object = ((IStructuredSelection) selection).getFirstElement();

		IStructuredSelection select = (IStructuredSelection) selection;

		// EntityまたはViewノードの場合はCUT，COPY，DELETE，編集アクションを利用可能にします。
		if (object instanceof EntityTreeEditPart || object instanceof ViewTreeEditPart) {
			manager.add(menuActionList[ACTION_CUT]);
			manager.add(menuActionList[ACTION_COPY]);
			manager.add(menuActionList[ACTION_DELETE]);
			// Edit dialogs are offered for a single element only. Example: selecting two entities
			// gives Cut, Copy and Delete, while selecting one entity also adds the entity edit
			// action.
			if (select.size() == 1) {
				if (object instanceof EntityTreeEditPart) {
					manager.add(menuActionList[ACTION_EDIT_ENTITY]);
				} else {
					manager.add(menuActionList[ACTION_EDIT_VIEW]);
				}
			}
		}
		// ModelContainerノードの場合はPasteアクションを利用可能にします。
		if (object instanceof DiagramContainerEditPart && select.size() == 1) {
			// Paste is offered only when the single selected node is a diagram container.
			manager.add(menuActionList[ACTION_PASTE]);
		}

		// The additions separator is always added last, even when no action was added.
		manager.add(new Separator("additions"));
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class type) {
		return null;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.ui.part.IPageBookViewPage#getControl()
	 */
	public Control getControl() {
		return pageBook;
	}

	/**
	 * Diagram本体のControlを取得します。
	 * 
	 * @return DiagramのControl
	 */
	protected Control getEditor() {
		// This is the control of the main graphical viewer, and the overview's dispose listener is
		// attached to it.
		return dmDiagramEditor.getGraphicalViewer().getControl();
	}

	/**
	 * ツールチップとメニューのテキスト名を表すキーから描画に利用するメッセージを取得します。
	 * 
	 * @param actionId オペレーションID
	 * @return 描画用メッセージ
	 */
	private String getActionText(String actionId) {
		String key = null;
		if (actionId.equals(ACTIONID_EDIT_ENTITY) || actionId.equals(ACTIONID_EDIT_VIEW)) {
			key = MSG_ACTION_PREX + actionId;
		} else {
			key = MSG_TOOLTIP_PREX + actionId;
		}
		return ResourceMessages.getString(key);
	}

	/**
	 * コンテキストメニューを利用可能にします。
	 */
	private void hookContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu");//$NON-NLS-1$
		// Because the menu is emptied before each opening, the listener rebuilds it from the
		// selection at that moment.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				ISelection selection = getViewer().getSelection();
				if (selection instanceof IStructuredSelection) {
					fillContextMenu(manager, selection);
				}
			}
		});
		// The menu is attached to the tree control, so it opens over the outline page but not over
		// the overview canvas.
		Menu menu = menuMgr.createContextMenu(getViewer().getControl());
		getViewer().getControl().setMenu(menu);
	}

	/**
	 * OutlibeViewer上でのイベントの選択同期化Syncronizerにviewerを登録します。
	 */
	protected void hookOutlineViewer() {
		// Keeps the tree selection and the diagram selection in step; unhookOutlineViewer removes
		// the viewer again.
		dmDiagramEditor.getSelectionSynchronizer().addViewer(getViewer());
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.ui.part.Page#init(org.eclipse.ui.part.IPageSite)
	 */
	public void init(IPageSite pageSite) {
		// The actions are built once here, before the controls whose context menu uses them exist.
		makeActions();
		super.init(pageSite);
	}

	/**
	 * トランザクション対応のドメインでViewerを再設定する。<br>
	 * {@link TransactionUtil}を利用し実行します。
	 */
	protected void initializeOutlineViewer() {

		try {
			// runExclusive reads the diagram under the editing domain's exclusive access. The
			// viewer's root content is the diagram's resource, not the diagram itself. If the wait
			// is interrupted, the exception is swallowed and the contents stay unset.
			TransactionUtil.getEditingDomain(dmDiagramEditor.getDiagram()).runExclusive(new Runnable() {
				public void run() {
					getViewer().setContents(dmDiagramEditor.getDiagram().eResource());
				}
			});
		} catch (InterruptedException e) {
		}
	}

	/**
	 * {@link Thumbnail}を初期化します。
	 */
	protected void initializeOverview() {
		LightweightSystem lws = new LightweightSystem(overview);// SWTのControlとDraw2dのFigureを関連付けです。

		RootEditPart rep = dmDiagramEditor.getGraphicalViewer().getRootEditPart();
		DiagramRootEditPart root = (DiagramRootEditPart) rep;
		// The thumbnail scrolls the root figure, which is cast to Viewport, and draws as its
		// source the layer registered under the given key.
		thumbnail = new ScrollableThumbnail((Viewport) root.getFigure());
		thumbnail.setSource(root.getLayer("Scalable Layers"));// KEYに対応するレイヤーを取得します。
		lws.setContents(thumbnail);

		// If the editor control is disposed first, the thumbnail is deactivated and cleared, so
		// dispose does not deactivate it a second time.
		disposeListener = new DisposeListener() {// DisposeListenerをセット。
			public void widgetDisposed(DisposeEvent e) {
				if (thumbnail != null) {
					thumbnail.deactivate();
					thumbnail = null;
				}
			}
		};

		getEditor().addDisposeListener(disposeListener);

		// This flag is set only after every step above has succeeded, so a failure leaves showPage
		// to try again.
		overviewInitialized = true;
	}

	/**
	 * Builds one action whose run method dispatches on actionId. Refresh redraws the outline, the
	 * two edit ids go to the tree viewer's makeEditAction, and any other id, such as a
	 * GlobalActionId, goes to the editor.
	 */
	private Action makeAction(final String actionId, String imgPath) {
		Action action = new Action() {
			public void run() {
				if (actionId.equals(ACTIONID_REFRESH)) {// リフレッシュが選択された場合。
					updateOutLine();
				} else if (actionId.equals(ACTIONID_EDIT_ENTITY) || actionId.equals(ACTIONID_EDIT_VIEW)) {
					// The edit path casts the viewer to DMTreeViewer and passes it the active
					// window's shell, the current selection and the shared command stack.
					Shell shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
					ISelection selection = getViewer().getSelection();
					CommandStack stack = getViewer().getEditDomain().getCommandStack();
					((DMTreeViewer) getViewer()).makeEditAction(shell, selection, stack);
				} else {
					dmDiagramEditor.doOutLineGlobalAction(actionId);// それ以外なら、GlobalActionを実行。
				}

			}
		};
		action.setText(getActionText(actionId));
		action.setImageDescriptor(FigureUtil.getImageDescriptor(dmDiagramEditor.getContributorId(), imgPath));
		action.setToolTipText(this.getActionText(actionId));// ツールチップ名を設定します。
		return action;
	}

	/**
	 * メニューに登録するアクション登録します。
	 */
	private void makeActions() {
		// The edit actions reuse the refresh image.
		menuActionList = new Action[ACTION_NUM];
		// Each action goes into the slot named by its index constant, and fillContextMenu reads it
		// back from that slot.
		menuActionList[ACTION_CUT] = makeAction(GlobalActionId.CUT, "images/cut_enabled.gif");
		menuActionList[ACTION_COPY] = makeAction(GlobalActionId.COPY, "images/copy_enabled.gif");
		menuActionList[ACTION_DELETE] = makeAction(GlobalActionId.DELETE, "images/delete_enabled.gif");
		menuActionList[ACTION_PASTE] = makeAction(GlobalActionId.PASTE, "images/paste_enabled.gif");
		menuActionList[ACTION_REFRESH] = makeAction(ACTIONID_REFRESH, "images/refresh.gif"); // リフレッシュ
		menuActionList[ACTION_EDIT_ENTITY] = makeAction(ACTIONID_EDIT_ENTITY, "images/refresh.gif"); // 編集ダイアログ
		menuActionList[ACTION_EDIT_VIEW] = makeAction(ACTIONID_EDIT_VIEW, "images/refresh.gif"); // 編集ダイアログ
	}

	/**
	 * OutlinePage上に表示するPageを選択するメソッドです。
	 * 
	 * @param id Page名ID
	 */
	protected void showPage(int id) {
		// Ids other than the outline and overview ids change nothing. The thumbnail is hidden
		// while the tree is shown.
		if (id == dmDiagramEditor.getOutLineId()) {// showOutlineが選択された場合
			showOutlineAction.setChecked(true);
			showOverviewAction.setChecked(false);
			pageBook.showPage(outline);
			if (thumbnail != null) {
				thumbnail.setVisible(false);
			}
		} else if (id == dmDiagramEditor.getOverViewId()) {// showOverviewが選択された場合。

			// The first request for the overview builds the thumbnail before it is made visible.
			if (!overviewInitialized) {
				initializeOverview();
			}
			showOutlineAction.setChecked(false);
			showOverviewAction.setChecked(true);
			pageBook.showPage(overview);
			thumbnail.setVisible(true);
		}
	}

	/**
	 * OutlinePageを離れる時、リスナ等を解放する。
	 */
	protected void unhookOutlineViewer() {
		// The selection synchronizer drops the viewer first. The dispose listener is removed only
		// if one was added and the editor control is still alive, because removing a listener from
		// a disposed SWT widget throws.
		dmDiagramEditor.getSelectionSynchronizer().removeViewer(getViewer());

		// DisposeListenerを解放します。
		if (disposeListener != null && getEditor() != null && !getEditor().isDisposed()) {
			getEditor().removeDisposeListener(disposeListener);
		}
	}

	/**
	 * OutlinePageを更新するメソッドです。
	 */
	public void updateOutLine() {
		// Refreshes the outline from the viewer's root content edit part through
		// EditPartUtil.refreshAllChildren; the refresh menu action calls this method.
		EditPart root = getViewer().getContents();
		EditPartUtil.refreshAllChildren(root);
	}

}
