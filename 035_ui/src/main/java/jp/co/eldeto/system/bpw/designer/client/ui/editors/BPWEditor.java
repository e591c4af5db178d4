/*
 * Hosts a workflow diagram editor in the Eclipse workbench by embedding a Swing graph scene into
 * SWT through an AWT frame. `init` fetches the workbench operation history and caps this editor's
 * undo context, and `createPartControl` must then build the scene, load the model into a
 * `BPWContext`, wire context listeners and actions, and clear load-time history before listening.
 * The dirty state comes from the undo history of `undoContext` plus a flag raised when old
 * operations are dropped. Saving checks routes, sends the model to the server and clears the undo
 * context. Scene selections are republished to workbench selection listeners on the UI thread.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.ServerMessages;
import jp.co.eldeto.system.bpw.designer.client.ui.util.PlatformUtils;
import jp.co.eldeto.system.bpw.designer.client.ui.util.ToolkitMediator;
import jp.co.eldeto.system.bpw.designer.client.ui.views.BPWContentOutlinePage;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.ContextAdapter;
import jp.co.eldeto.system.bpw.designer.graph.EditableBPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.ObjectSceneAdapter;
import jp.co.eldeto.system.bpw.designer.graph.RouteNameContextListener;
import jp.co.eldeto.system.bpw.designer.graph.SceneWidgetContextListener;
import jp.co.eldeto.system.bpw.designer.graph.component.BPWToolbar;
import jp.co.eldeto.system.bpw.designer.graph.io.BPWModelReader;
import jp.co.eldeto.system.bpw.designer.graph.io.SerializeBPWModelReader;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheck;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckErrorModel;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWNodeWidget;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.InsertEventResult;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.rcp.connector.client.IClientConnector;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IOperationHistoryListener;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.OperationHistoryEvent;
import org.eclipse.core.commands.operations.UndoContext;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.operations.RedoActionHandler;
import org.eclipse.ui.operations.UndoActionHandler;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.netbeans.api.visual.model.ObjectSceneEvent;
import org.netbeans.api.visual.model.ObjectSceneEventType;

/**
 * BPWDesignerのグラフィカルエディター
 */
@SuppressWarnings("rawtypes")
public class BPWEditor extends EditorPart
		implements ITabbedPropertySheetPageContributor, IPostSelectionProvider, IOperationHistoryListener {
	public static final String ID = "jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor";
	/**
	 * CommandOperationのヒストリー上限
	 */
	private static final int UNDO_LIMIT = 100;

	/**
	 * AWTのグラフィックを表示するFrame
	 */
	private Frame frame;
	/**
	 * AWTのグラフィックを表示するComposite
	 */
	private Composite composite;

	/**
	 * Created on first request for an outline page in `getAdapter` and reused afterwards.
	 */
	private IContentOutlinePage outlinePage;
	/**
	 * Created lazily in `getAdapter` with this editor as contributor, so its tabs are keyed by
	 * `getContributorId`.
	 */
	private TabbedPropertySheetPage tabbedPropertySheetPage;

	/**
	 * サーバへの通信を行うコネクター
	 */
	private IClientConnectorProvider connectorProvider;

	/**
	 * Operationのヒストリーを保持するクラス
	 */
	private IOperationHistory operationHistory;

	/**
	 * このエディタが使うUndoContext
	 */
	private final IUndoContext undoContext = new UndoContext();

	/**
	 * Every action whose enabled state `LockContextListener` saves and disables while the context
	 * is locked, including the move actions that are not bound as global handlers.
	 */
	private final List<IAction> actions = new ArrayList<IAction>();
	private UndoActionHandler undoAction;
	private RedoActionHandler redoAction;
	private CutActionHandler cutAction;
	private CopyActionHandler copyAction;
	private PasteActionHandler pasteAction;
	private DeleteActionHandler deleteAction;
	private SelectAllActionHandler selectAllAction;

	/**
	 * Set up in `createDiagramEditorPanel`, used for the first route check in `createPartControl`
	 * and released in `dispose`.
	 */
	private RealTimeRouteCheckAdapter routeCheckAdapter;

	private PropertyChangeObserveContextListener observeContextListener;

	/**
	 * CommandOperationのヒストリーの上限に達しているかどうか。
	 */
	private boolean historyLimitOver = false;

	/**
	 * データのインポートとエクスポート用のサポートクラス
	 */
	private ImportExportSupport importExportSupport;

	/**
	 * 画像出力用のサポートクラス
	 */
	private ImageSupport imageSupport;

	/**
	 * The toolbar, scene and context are all set while the part control is built, so methods that
	 * use them must not run before `createPartControl`.
	 */
	private BPWToolbar toolbar;
	private BPWGraphScene scene;
	private BPWContext context;

	@Override
	public void dispose() {

		// Each release is null-guarded because these fields are only set in `init` or
		// `createPartControl`, which may not have run before the part is disposed.
		if (operationHistory != null) {
			operationHistory.removeOperationHistoryListener(this);
		}
		if (routeCheckAdapter != null) {
			routeCheckAdapter.dispose();
		}
		if (observeContextListener != null) {
			observeContextListener.dispose();
		}
		if (pasteAction != null) {
			pasteAction.dispose();
		}
		if (context != null) {
			context.dispose();
		}
		super.dispose();
	}

	@Override
	public void doSave(IProgressMonitor progressMonitor) {
		// Progress is indeterminate; every exit path goes through the `finally` below, which ends
		// the task.
		progressMonitor.beginTask(Messages.getString("BPWEditor.save.saving"), IProgressMonitor.UNKNOWN);
		BPWDesignerInfoModel model = context.getModel();

		// A connector is built with the model class's loader, presumably so the server's response
		// can be deserialized into model types.
		IClientConnector connector = connectorProvider
				.createClientConnector(BPWDesignerInfoModel.class.getClassLoader());

		try {
			// Route validation runs before any server call, so a diagram with route errors never
			// leaves the client.
			List<RouteCheckErrorModel> errors = RouteCheck.validate(context);
			if (!errors.isEmpty()) {
				// ルート設定に不正があるので保存は中止
				MessageDialog.openError(getSite().getShell(), Messages.getString("BPWEditor.save.message.title"),
						Messages.getString("BPWEditor.save.message.illegalRoute"));
				progressMonitor.setCanceled(true);
				return;
			}

			// The model is posted to the insert servlet and the reply is cast to
			// `InsertEventResult`; a null reply is treated as a failed save.
			InsertEventResult result = (InsertEventResult) connector.request("BPWDesignerInsertServlet", model);

			if (result == null) {
				MessageDialog.openError(getSite().getShell(), Messages.getString("BPWEditor.save.message.title"),
						Messages.getString("BPWEditor.save.message.fail"));
				progressMonitor.setCanceled(true);
				return;
			}

			if (result.isError()) {
				MessageDialog.openError(getSite().getShell(), Messages.getString("BPWEditor.save.message.title"),
						Messages.getString("BPWEditor.save.message.fail")
								+ ServerMessages.getString(result.getErrCode()));
				progressMonitor.setCanceled(true);
				return;
			}

			// The synchronization value returned by the server is copied into the model's basic
			// info before the history is cleared.
			model.getBasicInfo().setSyncronize(result.getSyncronize());

			// 保存したときはUndoスタックを破棄する。破棄中の通知を受けないよう一度Listenerを外す
			operationHistory.removeOperationHistoryListener(this);

			// Flushes both undo and redo entries of this editor's context while leaving the
			// context itself in place, so `isDirty` sees an empty history.
			operationHistory.dispose(undoContext, true, true, false);
			operationHistory.addOperationHistoryListener(this);
			// Once a save succeeds, the dropped-history flag no longer applies and is reset.
			this.historyLimitOver = false;

			// Dirty計算のため
			asyncExec(this, new Runnable() {

				public void run() {
					// Posted asynchronously so listeners re-read `isDirty` after the history has
					// been emptied.
					firePropertyChange(IEditorPart.PROP_DIRTY);
				}
			});

		} catch (Exception e) {
			// Any failure, including one from the server request, cancels the monitor and is
			// rethrown unchecked.
			progressMonitor.setCanceled(true);
			throw new RuntimeException(e);
		} finally {
			progressMonitor.done();
		}

		// Reached only on success, because every failure branch above either returns or throws.
		MessageDialog.openInformation(getSite().getShell(), Messages.getString("BPWEditor.save.message.title"),
				Messages.getString("BPWEditor.save.message.done"));
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public void init(IEditorSite editorSite, IEditorInput editorInput) throws PartInitException {
		// `operationHistory` must be set here, before `createPartControl`, which disposes and
		// listens on it.
		super.setSite(editorSite);
		super.setInput(editorInput);

		// 各種Operationのヒストリーを受け取る設定
		IWorkbench workbench = editorSite.getWorkbenchWindow().getWorkbench();
		operationHistory = workbench.getOperationSupport().getOperationHistory();

		/*
		 * CommandOperationのリミットを設定。
		 */
		operationHistory.setLimit(undoContext, UNDO_LIMIT);
	}

	@Override
	public boolean isDirty() {

		// A model that cannot be edited is never reported as dirty, whatever the history holds.
		if (!context.getModel().isEditable()) {
			// 編集権限がないので未保存はない
			return false;
		}

		// Once operations have been pushed out of the capped history, undoing everything left can
		// no longer restore the saved state, so the editor stays dirty until the next save.
		if (this.historyLimitOver) {
			return true;
		}
		// Otherwise the editor is dirty only while undo entries exist; after three edits the
		// length is 3, and after undoing all three it is 0 and the editor is clean.
		IUndoableOperation[] undoHistory = operationHistory.getUndoHistory(undoContext);

		if (undoHistory != null && undoHistory.length > 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void createPartControl(Composite parent) {
		// AWTのグラフィックをSWT上に埋め込む
		this.composite = new Composite(parent, SWT.CENTER);
		// `SWT_AWT` creates an AWT frame inside the SWT composite, so the Swing scene and toolbar
		// are drawn inside the Eclipse editor area.
		this.frame = SWT_AWT.new_Frame(this.composite);

		PlatformUtils.applySystemLookAndFeel(this.frame);

		this.frame.setLayout(new BorderLayout());
		this.scene = new EditableBPWGraphScene();

		// The initializing flag is raised only while the panel, including the model load, is
		// built.
		this.scene.setInitializing(true);
		final Panel panel = createDiagramEditorPanel();
		this.frame.add(panel);
		this.scene.setInitializing(false);

		// The part title is taken from the scene after the context has been installed in it.
		setPartName(this.scene.getTitle());

		getSite().setSelectionProvider(this);
		// Actions need the scene and context to exist, so they are created after the panel.
		createGlobalActionHandlers();

		/* 初期表示時のルートチェック */
		this.routeCheckAdapter.routeCheck();

		/*
		 * ロード中に積まれたヒストリーを破棄してからリスナーを登録する
		 */

		operationHistory.dispose(undoContext, true, true, false);
		// History queued while loading is flushed before the listener is attached, so that flush
		// does not raise `historyLimitOver` or fire dirty events.
		this.operationHistory.addOperationHistoryListener(this);

	}

	/**
	 * ワークフロー関連の作図エリアとツールバーなどを含むパネルを作成する
	 *
	 * @return 作成したパネル
	 */
	private Panel createDiagramEditorPanel() {

		final Panel panel = new Panel();
		panel.setLayout(new BorderLayout());
		// Keeping the AWT panel unfocusable stops focus from moving between the AWT and SWT
		// layers.
		panel.setFocusable(false); /* フォーカスの切り替えが発生しないように */

		JRootPane rootPane = new JRootPane();
		panel.add(rootPane);

		// ロード。
		this.context = loadContext();

		// Both scene listeners are attached before the context is installed in the scene.
		this.scene.addObjectSceneListener(new SelectionChangedListener(),
				new ObjectSceneEventType[] { ObjectSceneEventType.OBJECT_SELECTION_CHANGED });

		this.scene.addObjectSceneListener(new NewNodeAddedObjectSceneListener(this),
				new ObjectSceneEventType[] { ObjectSceneEventType.OBJECT_ADDED });

		this.scene.setContext(this.context);

		this.toolbar = new BPWToolbar(this.context);
		// Commands issued through the context go to an `OperationHistoryCommandStack` built on
		// this editor, which ties them to this editor's undo history.
		this.context.setCommandStack(new OperationHistoryCommandStack(this));

		this.observeContextListener = new PropertyChangeObserveContextListener(this.context, this.toolbar, this.scene);
		this.context.addContextListener(observeContextListener);

		this.context.addContextListener(new LockContextListener());
		/*
		 * シーンとの接続を行う
		 */
		this.context.addContextListener(new SceneWidgetContextListener(this.scene));

		/*
		 * ルート名用のリスナ
		 */
		this.context.addContextListener(new RouteNameContextListener(this.scene));

		rootPane.getContentPane().add(toolbar, BorderLayout.NORTH);
		// The scene view is wrapped in a scroll pane so that large diagrams can be scrolled.
		rootPane.getContentPane().add(wrapScrollPane(this.scene.createView()), BorderLayout.CENTER);

		// Real-time route checking is set up last, once every context listener is registered.
		this.routeCheckAdapter = RealTimeRouteCheckAdapter.setup(this.context);

		return panel;
	}

	/**
	 * Creates 15 actions in all. Undo, redo, cut, copy, paste, delete and select-all are bound as
	 * workbench global handlers, while the eight move actions are only kept in `actions` so that
	 * locking can disable them.
	 */
	private void createGlobalActionHandlers() {

		undoAction = new UndoActionHandler(getSite(), undoContext);
		redoAction = new RedoActionHandler(getSite(), undoContext);
		cutAction = new CutActionHandler(this, getEditorSite());
		copyAction = new CopyActionHandler(this, getEditorSite());
		pasteAction = new PasteActionHandler(this, getEditorSite());
		deleteAction = new DeleteActionHandler(this, getEditorSite());
		selectAllAction = new SelectAllActionHandler(this, getEditorSite());

		// Each move action is named from the class name plus a direction suffix. The plain moves
		// shift the selection by 8 units and the `M1` variants by 1 unit.
		MoveActionHandler moveUpAction = new MoveActionHandler(this, getSite(),
				MoveActionHandler.class.getName() + ".Up", new Point(0, -8));
		MoveActionHandler moveDownAction = new MoveActionHandler(this, getSite(),
				MoveActionHandler.class.getName() + ".Down", new Point(0, 8));
		MoveActionHandler moveLeftAction = new MoveActionHandler(this, getSite(),
				MoveActionHandler.class.getName() + ".Left", new Point(-8, 0));
		MoveActionHandler moveRightAction = new MoveActionHandler(this, getSite(),
				MoveActionHandler.class.getName() + ".Right", new Point(8, 0));

		MoveActionHandler moveSmoothUpAction = new MoveActionHandler(this, getSite(),
				MoveActionHandler.class.getName() + ".M1Up", new Point(0, -1));
		MoveActionHandler moveSmoothDownAction = new MoveActionHandler(this, getSite(),
				MoveActionHandler.class.getName() + ".M1Down", new Point(0, 1));
		MoveActionHandler moveSmoothLeftAction = new MoveActionHandler(this, getSite(),
				MoveActionHandler.class.getName() + ".M1Left", new Point(-1, 0));
		MoveActionHandler moveSmoothRightAction = new MoveActionHandler(this, getSite(),
				MoveActionHandler.class.getName() + ".M1Right", new Point(1, 0));

		this.actions.add(undoAction);
		this.actions.add(redoAction);
		this.actions.add(cutAction);
		this.actions.add(copyAction);
		this.actions.add(pasteAction);
		this.actions.add(deleteAction);
		this.actions.add(selectAllAction);

		this.actions.add(moveUpAction);
		this.actions.add(moveDownAction);
		this.actions.add(moveLeftAction);
		this.actions.add(moveRightAction);

		this.actions.add(moveSmoothUpAction);
		this.actions.add(moveSmoothDownAction);
		this.actions.add(moveSmoothLeftAction);
		this.actions.add(moveSmoothRightAction);

		IActionBars actionBars = getEditorSite().getActionBars();

		actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undoAction);
		actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), redoAction);
		actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), cutAction);
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
		actionBars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), selectAllAction);

	}

	@Override
	public void setFocus() {
		// Focus goes to the SWT composite that holds the embedded AWT frame.
		this.composite.forceFocus();
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapterType) {

		// Adapter types are matched exactly. The outline page, property sheet, import/export
		// support and image support are built on first request and reused, and both import and
		// export requests get the same `ImportExportSupport`.
		if (BPWEditor.class.equals(adapterType)) {
			return this;
		} else if (BPWContext.class.equals(adapterType)) {
			return this.context;
		} else if (IClientConnectorProvider.class.equals(adapterType)) {
			return this.connectorProvider;
		} else if (IContentOutlinePage.class.equals(adapterType)) {
			if (this.outlinePage == null) {
				// アウトラインビューとシーンを連携
				this.outlinePage = new BPWContentOutlinePage(this.scene);
			}
			return this.outlinePage;
		} else if (IPropertySheetPage.class.equals(adapterType)) {
			if (this.tabbedPropertySheetPage == null) {
				this.tabbedPropertySheetPage = new TabbedPropertySheetPage(this);
			}
			return this.tabbedPropertySheetPage;
		} else if (IOperationHistory.class.equals(adapterType)) {

			return this.operationHistory;

		} else if (IUndoContext.class.equals(adapterType)) {
			return this.undoContext;

		} else if (IZoomAdapter.class.equals(adapterType)) {
			// Zoom requests are served by the inner adapter, which acts on `scene`.
			return zoomAdapter;

		} else if (Frame.class.equals(adapterType)) {
			return this.frame;

		} else if (BPWGraphScene.class.equals(adapterType) || EditableBPWGraphScene.class.equals(adapterType)) {

			// Both the base scene type and the editable scene type resolve to the same scene
			// instance.
			return this.scene;

		} else if (IImportAdapter.class.equals(adapterType) || IExportAdapter.class.equals(adapterType)) {

			if (this.importExportSupport == null) {
				this.importExportSupport = new ImportExportSupport(this, getSite().getWorkbenchWindow());
			}

			return importExportSupport;

		} else if (IImageOutputAdapter.class.equals(adapterType)) {
			if (this.imageSupport == null) {
				this.imageSupport = new ImageSupport(this, getSite().getWorkbenchWindow());
			}
			return imageSupport;

		} else {
			// Unknown types fall back to the workbench part's default adapter lookup.
			return super.getAdapter(adapterType);
		}
	}

	public BPWContext getContext() {
		return this.context;
	}

	/*
	 * エディタInputからモデルを読み込み、コンテキストを作成する
	 */
	private BPWContext loadContext() {

		// Accepts two kinds of input. A `BPWEditorInput` supplies both the model and the connector
		// provider, while a URI input is read as a serialized model and leaves `connectorProvider`
		// unset. Any other input is rejected.
		BPWDesignerInfoModel model;
		final IEditorInput editorInput = getEditorInput();

		if (editorInput instanceof BPWEditorInput) {
			BPWEditorInput bpwEditorInput = (BPWEditorInput) editorInput;

			model = bpwEditorInput.getModel();
			this.connectorProvider = bpwEditorInput.getConnectorProvider();
		} else if (editorInput instanceof IURIEditorInput) {

			try {
				final URI uri = ((IURIEditorInput) editorInput).getURI();
				InputStream input = uri.toURL().openStream();
				BPWModelReader reader = new SerializeBPWModelReader(input);
				model = reader.read();

			} catch (IOException e) {
				IWorkbenchWindow window = getSite().getWorkbenchWindow();

				MessageDialog.openError(window.getShell(), "Error",
						"Error opening view:" + e.getMessage());
				// A read failure is shown to the user and then rethrown, so the part control is
				// not built.
				throw new RuntimeException(e);
			}
		} else {
			throw new UnsupportedOperationException(editorInput.toString());
		}

		BPWContext context = new BPWContext(model);

		return context;
	}

	/**
	 * スクロールペインに挟んで後から全体を表示させる。
	 *
	 * @param comp
	 * @return {@link JComponent}
	 */
	private static JComponent wrapScrollPane(JComponent comp) {
		// Scrolling moves 32 pixels per arrow step and 256 per page step in both directions.
		final JScrollPane ret = new JScrollPane(comp);
		ret.getHorizontalScrollBar().setUnitIncrement(32);
		ret.getHorizontalScrollBar().setBlockIncrement(256);
		ret.getVerticalScrollBar().setUnitIncrement(32);
		ret.getVerticalScrollBar().setBlockIncrement(256);
		return ret;
	}

	@Override
	public String getContributorId() {
		// The contributor id is this editor's site id, which the tabbed property sheet uses to
		// find its tab and section contributions.
		return getSite().getId();
	}

	/**
	 * Plain and post selection listeners are kept in separate lists, but `setSelection` notifies
	 * both with the same event.
	 */
	private final List<ISelectionChangedListener> selectionChangedListeners = new ArrayList<ISelectionChangedListener>();
	private ISelection selection;

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		this.selectionChangedListeners.add(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		this.selectionChangedListeners.remove(listener);
	}

	public ISelection getSelection() {
		return this.selection;
	}

	/**
	 * The field is updated at once, while listeners are notified later on the UI thread.
	 * `getSelection` therefore already returns the new value when the listeners run.
	 */
	public void setSelection(final ISelection selection) {
		asyncExec(this, new Runnable() {

			public void run() {
				SelectionChangedEvent event = new SelectionChangedEvent(BPWEditor.this, selection);
				for (ISelectionChangedListener listener : selectionChangedListeners) {
					listener.selectionChanged(event);

				}
				for (ISelectionChangedListener listener : postSelectionChangedListeners) {
					listener.selectionChanged(event);
				}
			}
		});

		this.selection = selection;
	}

	private final List<ISelectionChangedListener> postSelectionChangedListeners = new ArrayList<ISelectionChangedListener>();

	public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
		this.postSelectionChangedListeners.add(listener);
	}

	public void removePostSelectionChangedListener(ISelectionChangedListener listener) {
		this.postSelectionChangedListeners.remove(listener);
	}

	/**
	 * シーンの選択の変化をエディタの選択として通知し、エディタをアクティブにする
	 *
	 */
	class SelectionChangedListener extends ObjectSceneAdapter {
		/**
		 * Fires on every scene selection change. It reactivates the editor, republishes the
		 * selection and enables cut, copy and delete only when something is selected.
		 */
		@Override
		public void selectionChanged(ObjectSceneEvent event, Set<Object> previousSelection, Set<Object> newSelection) {

			activate(BPWEditor.this);
			ISelection selection;

			if (!newSelection.isEmpty()) {

				Set<Object> newSelectionSet = new HashSet<Object>();

				for (Object obj : newSelection) {
					// A node that is the terminating half of a pair is swapped for its pair
					// partner from the context. The HashSet keeps just one entry when both halves
					// are selected.
					if (obj instanceof NodeModel) {
						NodeModel nodeModel = (NodeModel) obj;

						if (Node.isPairTerminateNode(nodeModel)) {

							NodeModel mainNodeModel = context.findPairNodeModel(nodeModel);
							newSelectionSet.add(mainNodeModel);
						} else {
							newSelectionSet.add(nodeModel);
						}
					} else {
						newSelectionSet.add(obj);
					}
				}

				// The set's iteration order decides the order of elements in the published
				// selection.
				selection = new StructuredSelection(newSelectionSet.toArray());

			} else {

				// ゼロコンポーネントを選択しているものとして,ベーシックビューを提示する対応を取る。
				selection = new StructuredSelection(context.getModel());
			}
			BPWEditor.this.setSelection(selection);

			// Paste and select-all are left unchanged here; only cut, copy and delete follow
			// whether the selection is empty.
			BPWEditor.this.cutAction.setEnabled(!newSelection.isEmpty());
			BPWEditor.this.copyAction.setEnabled(!newSelection.isEmpty());
			BPWEditor.this.deleteAction.setEnabled(!newSelection.isEmpty());
		}
	}

	/**
	 * @param part
	 */
	private void activate(final IEditorPart part) {
		// The page is first deactivated and then activated with this part, which makes the
		// workbench run its activation handling again even when the editor is already active.
		asyncExec(part, new Runnable() {
			public void run() {
				// 一度外して
				part.getEditorSite().getPage().activate(null);

				// 再度設定
				part.getEditorSite().getPage().activate(part);
			}
		});
	}

	/**
	 * @return the connectorProvider
	 */
	public IClientConnectorProvider getConnectorProvider() {
		return connectorProvider;
	}

	static void asyncExec(IWorkbenchPart part, Runnable runnable) {

		// Runs the runnable later on the display of the part's workbench window, so the part's
		// site must already be set.
		final IWorkbenchWindow window = part.getSite().getWorkbenchWindow();
		window.getShell().getDisplay().asyncExec(runnable);
	}

	/**
	 * Dirty-state events fire only when the undo count of this context crosses between 0 and 1.
	 * The first add or redo leaves 1 entry and fires, a second edit leaves 2 and does not, and an
	 * undo back to 0 fires again.
	 */
	public void historyNotification(OperationHistoryEvent event) {
		int eventType = event.getEventType();
		// ヒストリーの個数が0件・1件かどうかしかチェックしていない。
		int historyCount = event.getHistory().getUndoHistory(undoContext).length;

		// An operation removed from the history, for example the oldest one dropped once
		// `UNDO_LIMIT` (100) is exceeded, marks the history as truncated. The flushes in `doSave`
		// and `createPartControl` happen while this listener is detached, so they do not set the
		// flag.
		if (eventType == OperationHistoryEvent.OPERATION_REMOVED) {
			this.historyLimitOver = true;
		}

		// An edit that cuts the undo count from 1 to 0 in some other way does not fire a dirty
		// event here.
		if (((eventType == OperationHistoryEvent.OPERATION_ADDED
				|| eventType == OperationHistoryEvent.REDONE) && historyCount == 1)
				|| (eventType == OperationHistoryEvent.UNDONE && historyCount == 0)) {

			asyncExec(this, new Runnable() {
				public void run() {
					firePropertyChange(IEditorPart.PROP_DIRTY);
				}
			});
		}
	}

	private final IZoomAdapter zoomAdapter = new IZoomAdapter() {

		public void setZoomFactor(final double zoomFactor) {

			// The zoom factor and the revalidation run through `ToolkitMediator` with the frame
			// passed in, and the call waits for them to complete.
			ToolkitMediator.invokeAndWaitWithBusy(new Runnable() {

				public void run() {
					BPWEditor.this.scene.setZoomFactor(zoomFactor);
					BPWEditor.this.scene.validate();
				}

			}, BPWEditor.this.frame);
		}

		public double getZoomFactor() {

			// Reads the scene's zoom factor directly, without going through `ToolkitMediator`.
			return BPWEditor.this.scene.getZoomFactor();
		}

	};

	/**
	 * 指定したノードのオプションラベルを再設定する
	 *
	 * @param nodeModel
	 */
	public void refreshTargetInfo(final NodeModel nodeModel) {

		// Finds the widget for the given node, rebuilds its option labels and revalidates the
		// scene, waiting through `ToolkitMediator` until this completes.
		ToolkitMediator.invokeAndWait(new Runnable() {

			public void run() {

				@SuppressWarnings("unchecked")
				BPWNodeWidget findWidget = (BPWNodeWidget) BPWEditor.this.scene.findWidget(nodeModel);
				BPWEditor.this.scene.setupOptionLabels(nodeModel, findWidget);

				BPWEditor.this.scene.validate();
			}
		});
	}

	/**
	 * On lock, stores each action's current enabled state and disables the action. On unlock,
	 * restores each stored state and removes it from the map.
	 */
	class LockContextListener extends ContextAdapter {

		private final Map<IAction, Boolean> actionEnables = new HashMap<IAction, Boolean>();

		@Override
		public void locked(boolean lock) {

			if (lock) {
				for (IAction action : BPWEditor.this.actions) {
					this.actionEnables.put(action, action.isEnabled());
					action.setEnabled(false);
				}
			} else {
				for (IAction action : BPWEditor.this.actions) {
					action.setEnabled(this.actionEnables.remove(action));
				}
			}
		}
	}
}
