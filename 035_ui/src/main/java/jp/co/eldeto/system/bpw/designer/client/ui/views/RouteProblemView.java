/*
 * Shows route-check errors in a tree inside an Eclipse view and links them to the graph editor.
 * setProblems and clearProblem refill the tree. They then refresh both the view's content
 * description and a problem-count item on the window status line. A non-empty, changed result also
 * flags the view tab. Selecting a row puts its message on the view's status line. Double-clicking
 * a row selects its nodes in the graph scene of an open editor, and scrolls that scene only if
 * none of them is already visible. The tree field is created in createPartControl, so the
 * tree-based methods need that call to have run first.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.views;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JScrollPane;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckErrorModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.jface.action.StatusLineContributionItem;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;
import org.netbeans.api.visual.widget.Widget;

/**
 * ルート確認の問題表示ビュー.
 */
public class RouteProblemView extends ViewPart implements
		IRouteProblemPage, IContributedContentsView {

	/** ビュー ID */
	public static final String ID = "jp.co.eldeto.system.bpw.designer.client.ui.views.routeproblemview";
	
	/** ルート確認問題ツリー */
	private RouteProblemTree tree;
	
	/**
	 * {@inheritDoc}
	 */
	public void createPartControl(Composite parent) {
		
		// FillLayout makes the tree, the view's only child, fill the whole area.
		parent.setLayout(new FillLayout());
		
		tree = new RouteProblemTree(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		
		// リスナーのセットアップ
		setupListener();
		
		// 何も設定されていない状態にする
		clearProblem();
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFocus() {
		// Focus can be requested before createPartControl has run or after the tree is disposed.
		if(tree != null && !tree.isDisposed())
			tree.setFocus();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getAdapter(Class adapter) {
		
		// Returning this lets callers reach the view through getAdapter(IRouteProblemPage.class)
		// without knowing its class; every other type falls through to the default lookup.
		if(IRouteProblemPage.class.equals(adapter)) {
			return this;
		}
		
		return super.getAdapter(adapter);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setProblems(List<RouteCheckErrorModel> errors) {
		
		// The tree is hidden while it is refilled and the counts are refreshed; the finally block
		// shows it again even if set or an update throws.
		tree.setVisible(false);
		
		try {
			
			// changed is whatever set reports, and the tab is flagged below only when it is true.
			boolean changed = tree.set(errors);
			
			// The description and the status item are both fed tree.getNodeCount(0), so they
			// always show the same count.
			updateContentDescription(tree.getNodeCount(0));
			
			updateStatusBar(tree.getNodeCount(0));
			
			// A null or empty error list never flags the tab, even when it changes the tree.
			if (errors != null && errors.size() > 0 && changed) {
				tabBold();
			}
		} finally {
			tree.setVisible(true);
		}
	}
	
	/**
	 * アクティブなページのエディタから adapter が提供できるクラスのオブジェクトを取得します.<br />
	 * 
	 * @param clazz 取得したいオブジェクトのクラス
	 * 
	 * @return adapter
	 */
	private Object getAdapterFromEditor(Class<?> clazz) {
		
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		
		// どのエディタも無い場合はnullを返す
		IEditorReference[] references = page.getEditorReferences();
		// Editors are scanned in the page's reference order and the first non-null adapter wins,
		// so with several editors open the result need not come from the active one.
		for(IEditorReference ref : references) {
			IEditorPart editor = ref.getEditor(false);
			// 復元されていないエディタは対象外
			if(editor == null)
				continue;
			Object adapter = editor.getAdapter(clazz);
			if(adapter != null)
				return adapter;
		}
		
		// null when the page has no editors or none of them adapts to clazz.
		return null;
	}
	
	/**
	 * アクティブなエディタのグラフシーンを取得します.
	 * 
	 * @return BPWGraphScene
	 */
	private BPWGraphScene findScene() {
		
		Object adapter = getAdapterFromEditor(BPWGraphScene.class);
		if(adapter != null) {
			return (BPWGraphScene)adapter;
		}
		
		return null;
	}
	
	/**
	 * アクティブなエディタのコンテキストを取得します.<br />
	 * 
	 * @return アクティブなエディタのコンテキスト
	 */
	private BPWContext findContext() {
		
		Object adapter = getAdapterFromEditor(BPWContext.class);
		if(adapter != null) {
			return (BPWContext)adapter;
		}
		
		return null;
	}
	
	/**
	 * リスナのセットアップを行います.
	 */
	private void setupListener() {
		
		// A post-selection listener is told only after keyboard navigation settles, so the status
		// line is not rewritten on every arrow key.
		tree.addPostSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				
				// The empty default clears the previous row's message when the selection becomes
				// empty.
				String message = "";
				if(!event.getSelection().isEmpty())
					message = tree.getSelectionErrorMessage();
				
				showSelectionErrorMessageInStatusLine(message);
			}
		});
		
		tree.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent event) {
				// The selected row's error nodes go to the scene; setSelectedObjects ignores a
				// null or empty list.
				List<NodeModel> nodes = tree.getSelectionErrorNodes();
				setSelectedObjects(nodes);
			}
		});
	}
	
	/**
	 * ステータスラインにエラーメッセージを表示します.
	 * 
	 * @param message エラーメッセージ
	 */
	private void showSelectionErrorMessageInStatusLine(String message) {
		
		// Uses the view site's status line, separate from the window-level line that
		// updateStatusBar writes the count to.
		IStatusLineManager lineManager = getViewSite().getActionBars().getStatusLineManager();
		lineManager.setMessage(message);
	}
	
	/**
	 * BPWGraphScene のオブジェクト選択状態を切り替えます.<br />
	 * 
	 * nodes が null または空の場合は何もしません.
	 * 
	 * @param nodes セットするノード
	 */
	private void setSelectedObjects(List<NodeModel> nodes) {
		
		if( nodes == null || nodes.size() <= 0)
			return;
		
		// With no editor supplying a scene, the double-click has no effect.
		BPWGraphScene scene = findScene();
		if(scene != null) {
			// ウィジェットの選択
			Set<Object> selects = new HashSet<Object>();
			// The set drops duplicate nodes before the scene's selection is replaced.
			selects.addAll(nodes);
			scene.setSelectedObjects(selects);
			// validate lays the scene out before moveViewPosition reads widget bounds and
			// locations, so they are current.
			scene.validate();
			moveViewPosition(nodes, scene);
		}
	}
	
	/**
	 * 必要であればviewの表示位置をnodesの位置に変えます.
	 * 
	 * @param nodes スクロールさせたいNodeのリスト
	 * @param scene BPWGraphScene
	 */
	private void moveViewPosition(List<NodeModel> nodes, BPWGraphScene scene) {
		
		// The scene view must sit two parents below a JScrollPane (inside its viewport); viewRect
		// is the visible part in view coordinates.
		JScrollPane scrollPane = (JScrollPane)scene.getView().getParent().getParent();
		Rectangle viewRect = scrollPane.getViewport().getViewRect();
		
		// topleft is the smallest node corner in scene coordinates, clamped to at most 0, and
		// subtracting it maps scene points to view points. If the leftmost node starts at x -50,
		// topleft.x is -50 and that node maps to view x 0. If it starts at 20, topleft.x becomes 0
		// and x is unchanged.
		Point topleft = getTopLeftLocation(scene);
		topleft.x = Math.min(topleft.x, 0);
		topleft.y = Math.min(topleft.y, 0);
		
		// One selected node overlapping the visible area is enough to leave the scroll position
		// alone.
		boolean intersects = false;
		for(NodeModel node : nodes) {
			
			Widget widget = scene.findWidget(node);
			Rectangle bounds = widget.getBounds();
			Point location = widget.getLocation();
			
			if(	viewRect.intersects(
					location.x + bounds.x - topleft.x, 
					location.y + bounds.y - topleft.y, 
					bounds.width, 
					bounds.height) ) {
				intersects = true;
				break;
			}
		}
		
		if(!intersects) {
			// Only the first node in the list is scrolled to.
			NodeModel first = nodes.get(0);
			
			Widget widget = scene.findWidget(first);
			Rectangle bounds = widget.getBounds();
			Point location = widget.getLocation();
			
			Point move = new Point(
					location.x + bounds.x - topleft.x, 
					location.y + bounds.y - topleft.y);
			
			// 縦方向の表示位置
			if(viewRect.y < move.y) {
				// Below the view's top, y stays put if the node's top is already within the
				// visible height; otherwise the view scrolls just far enough to bring the node's
				// bottom to the view's bottom. Example: viewRect.y 0, height 400, node y 500,
				// height 60 gives move.y = 0 + (500 - 400) + 60 = 160, showing 160 to 560 with the
				// node at 500 to 560. A node above the view keeps its own y, which puts its top at
				// the view's top.
				if(move.y < viewRect.y + viewRect.height) {
					move.y = viewRect.y;
				} else {
					move.y = viewRect.y + (move.y - (viewRect.y + viewRect.height)) + bounds.height;
				}
			}
			// 横方向の表示位置
			if(viewRect.x < move.x) {
				// Horizontal scrolling follows the same rule, using x, width and bounds.width.
				if(move.x < viewRect.x + viewRect.width) {
					move.x = viewRect.x;
				} else {
					move.x = viewRect.x + (move.x - (viewRect.x + viewRect.width)) + bounds.width;
				}
			}
			// setViewPosition moves the visible area's top-left corner to move.
			scrollPane.getViewport().setViewPosition(move);
		}
	}
	
	/**
	 * 一番左上のWidgetの左上の位置を取得します.
	 * 
	 * @param scene BPWGraphScene
	 * @return 左上の位置。ノードが無い場合は null
	 */
	private Point getTopLeftLocation(BPWGraphScene scene) {
		
		// Takes every node of the model from the first editor that supplies a BPWContext, not only
		// the selected ones. A widget's corner is its location plus its bounds offset; location
		// (100, 40) with bounds.x -10 counts as x 90.
		BPWContext context = findContext();
		NodeModel[] all = context.getModel().getNodes();
		Integer x = null;
		Integer y = null;
		for(NodeModel n : all) {
			
			Widget widget = scene.findWidget(n);
			Rectangle bounds = widget.getBounds();
			Point location = widget.getLocation();
			
			if(x == null) {
				x = location.x + bounds.x;
			} else {
				x = Math.min(x, location.x + bounds.x);
			}
			
			if(y == null) {
				y = location.y + bounds.y;
			} else {
				y = Math.min(y, location.y + bounds.y);
			}
		}
		
		if(x != null && y != null) {
			return new Point(x, y);
		}
		
		// null only when the model has no nodes.
		return null;
	}
	
	/**
	 * タブを太字で表示します.
	 */
	private void tabBold() {
	
		 // warnOfContentChange marks the view tab as having new content (shown bold); if the site
		 // offers no progress service, nothing happens.
		 Object siteService = getSite().getAdapter(IWorkbenchSiteProgressService.class);
		 if (siteService != null) {
		     IWorkbenchSiteProgressService service = (IWorkbenchSiteProgressService) siteService;
		     service.warnOfContentChange();
		 }
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void clearProblem() {
		
		// Also runs from createPartControl, so a new view starts with an empty tree and a zero
		// count shown.
		tree.clear();
		
		updateContentDescription(tree.getNodeCount(0));
		
		updateStatusBar(tree.getNodeCount(0));
	}
	
	/**
	 * ContentDescription に問題数を表示します.
	 * 
	 * @param problemCount ツリールートのエラー数
	 */
	private void updateContentDescription(int problemCount) {
		
		String message = Messages.format("RouteProblemView.problemCount", problemCount);
		setContentDescription(message);
	}
	
	/**
	 * StatusLine に問題数を表示します.
	 * 
	 * @param problemCount ツリールートのエラー数
	 */
	private void updateStatusBar(int problemCount) {
		
		// The cast to WorkbenchWindow reaches the window's own action bars, so the count appears
		// on the window status line rather than the view's.
		WorkbenchWindow workbenchWindow = (WorkbenchWindow) getSite()
				.getWorkbenchWindow();
		IActionBars actionBars = workbenchWindow.getActionBars();
		IStatusLineManager lineManager = actionBars.getStatusLineManager();
		
		String id = "jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemView.ProblemCountContributionItem";
		// Looking the item up by id means it is added to the window's status line once and only
		// updated on later calls.
		IContributionItem item = lineManager.find(id);
		if (item == null) {
			item = new ProblemCountContributionItem(id);
			lineManager.add(item);
		}
		ProblemCountContributionItem problemCountLine = (ProblemCountContributionItem) item;
		
		problemCountLine.setProblemCount(problemCount);
		// update(true) forces the manager to refresh its items so the new text is shown.
		lineManager.update(true);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IWorkbenchPart getContributingPart() {
		
		// Asks the first editor that adapts to EditorPart; a result that is not an IWorkbenchPart
		// is treated as no contributing part.
		Object adapter = getAdapterFromEditor(EditorPart.class);
		if(adapter instanceof IWorkbenchPart)
			return (IWorkbenchPart)adapter;
		
		return null;
	}

	/**
	 * ルート確認問題数をステータスラインに表示するためのクラスです.
	 */
	private class ProblemCountContributionItem extends StatusLineContributionItem {
		
		/**
		 * コンストラクタ.<br />
		 * 
		 * @param id ID
		 */
		protected ProblemCountContributionItem(String id) {
			// 10 is the width hint in characters given to StatusLineContributionItem.
			super(id, 10);
		}

		/**
		 * 問題数を表示します.
		 * @param problemCount 問題数
		 */
		public void setProblemCount(int problemCount){
			
			// Uses the same message key and format as the content description.
			String message = Messages.format("RouteProblemView.problemCount", problemCount);
			setText(message);
		}
	}
}
