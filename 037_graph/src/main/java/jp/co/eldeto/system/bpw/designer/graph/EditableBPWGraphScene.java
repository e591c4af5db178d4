/*
 * Adds editing to the graph scene: it attaches hover, select, popup-menu, connect, move, resize
 * and in-place text editing actions to node, pool, annotation and connection widgets. It also
 * creates nodes from palette tools dropped on the scene, and implements cut, copy, paste, delete
 * and move of the selection through the system clipboard. The in-place editor wrapper sets the
 * shared context lock while a text editor is open, and the clipboard and move operations return
 * early while that lock is held. Paired start nodes travel with their terminate partners: adding
 * one creates the other, and copying one also copies the other. A paste lands near the current
 * selection, in the viewport centre, or at the point where the context menu was opened.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;

import jp.co.eldeto.system.bpw.designer.graph.action.AnnotationConnectDecorator;
import jp.co.eldeto.system.bpw.designer.graph.action.AnnotationInplaceEditor;
import jp.co.eldeto.system.bpw.designer.graph.action.ConnectionNameInplaceEditor;
import jp.co.eldeto.system.bpw.designer.graph.action.InplaceEditorAction;
import jp.co.eldeto.system.bpw.designer.graph.action.NodeNameInplaceEditor;
import jp.co.eldeto.system.bpw.designer.graph.action.NotifyNodeLocationMoveProviderDecorator;
import jp.co.eldeto.system.bpw.designer.graph.action.NotifyNodeSizeResizeProviderDecorator;
import jp.co.eldeto.system.bpw.designer.graph.action.PoolAnnotationResizeStrategy;
import jp.co.eldeto.system.bpw.designer.graph.action.PoolNameInplaceEditor;
import jp.co.eldeto.system.bpw.designer.graph.action.PoolResizeStrategyDecorator;
import jp.co.eldeto.system.bpw.designer.graph.action.TextAreaInplaceEditorProvider;
import jp.co.eldeto.system.bpw.designer.graph.action.TextFieldInplaceEditorProvider;
import jp.co.eldeto.system.bpw.designer.graph.action.WorkflowAlignWithMoveStrategyProvider;
import jp.co.eldeto.system.bpw.designer.graph.action.WorkflowAlignWithMoveWidgetCollector;
import jp.co.eldeto.system.bpw.designer.graph.action.WorkflowConnectProvider;
import jp.co.eldeto.system.bpw.designer.graph.action.WorkflowReconnectProvider;
import jp.co.eldeto.system.bpw.designer.graph.action.WorkflowSelectAction;
import jp.co.eldeto.system.bpw.designer.graph.component.BPWTool;
import jp.co.eldeto.system.bpw.designer.graph.util.BPWModelUtils;
import jp.co.eldeto.system.bpw.designer.graph.util.Images;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWAnnotationWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWConnectionWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWNodeWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWPoolWidget;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.TargetInfoOptionModel;

import org.netbeans.api.visual.action.AcceptProvider;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.AlignWithWidgetCollector;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.InplaceEditorProvider;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.ResizeControlPointResolver;
import org.netbeans.api.visual.action.SelectProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.modules.visual.action.AcceptAction;
import org.netbeans.modules.visual.action.AlignWithMoveStrategyProvider;
import org.netbeans.modules.visual.action.AlignWithResizeStrategyProvider;
import org.netbeans.modules.visual.action.SingleLayerAlignWithWidgetCollector;

/**
 * 編集可能な BPWGraphScene。<br>
 */
public class EditableBPWGraphScene extends BPWGraphScene {

  /**
   * The same resolver instance is passed to every pool and annotation resize action and also
   * handed to those widgets through setResizeControlPointResolver.
   */
  private ResizeControlPointResolver resizeControlPointResolver;

  /**
   * このクラスのインスタンスを構築します。<br>
   */
  public EditableBPWGraphScene() {
    this.resizeControlPointResolver = ActionFactory.createDefaultResizeControlPointResolver();
  }

  /* (非 Javadoc)
   * @see jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene#addSceneActions()
   */
  @Override
  protected void addSceneActions() {
    // Scene-level actions: a context menu on empty space, the drop target for palette tools, and
    // rectangular selection drawn on the background layer.
    getActions().addAction(ActionFactory.createPopupMenuAction(new ContextMenuProvider()));
    getActions().addAction(new BPWAcceptAction());
    getActions().addAction(ActionFactory.createRectangularSelectAction(this, getBackgroundLayer()));
  }

  /* (非 Javadoc)
   * @see jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene#addNodeWidgetActions(jp.co.eldeto.system.bpw.designer.graph.widget.BPWNodeWidget)
   */
  @Override
  protected void addNodeWidgetActions(BPWNodeWidget widget) {
    // Hover, select and the context menu come first in the widget's action chain, ahead of
    // connect, move and editing.
    widget.getActions().addAction(createObjectHoverAction());
    widget.getActions().addAction(selectAction);
    widget.getActions().addAction(ActionFactory.createPopupMenuAction(new ContextMenuProvider()));

    // The connect action sits on the connect-point child rather than the node body, so dragging
    // from that point draws a connection on the foreground layer while dragging the body moves the
    // node.
    widget.getConnectPointWidget().getActions().addAction(ActionFactory
        .createConnectAction(getForegroundLayer(), new WorkflowConnectProvider(this)));
    // One provider instance serves as both the move strategy (snapping to main-layer widgets) and,
    // wrapped in the notifying decorator, the move provider, so a move is both aligned and
    // reported.
    WorkflowAlignWithMoveStrategyProvider alignWithMoveStrategyProvider = new WorkflowAlignWithMoveStrategyProvider(
        new WorkflowAlignWithMoveWidgetCollector(getMainLayer(), false), getForegroundLayer(),
        ActionFactory.createDefaultAlignWithMoveDecorator(), false);
    widget.getActions().addAction(ActionFactory.createMoveAction(alignWithMoveStrategyProvider,
        new NotifyNodeLocationMoveProviderDecorator(alignWithMoveStrategyProvider)));

    // ノード名用スニペットエディタ
    widget.getLabelWidget().getActions().addAction(
        new InplaceEditorAction<>(
          new InplaceEditorProviderWrapper<>(
            new TextFieldInplaceEditorProvider(new NodeNameInplaceEditor(this), null)
          )
        )
    );
  }

  /* (非 Javadoc)
   * @see jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene#addPoolActions(jp.co.eldeto.system.bpw.designer.graph.widget.BPWPoolWidget)
   */
  @Override
  protected void addPoolActions(BPWPoolWidget widget) {
    widget.getActions().addAction(createObjectHoverAction());
    widget.getActions().addAction(selectAction);
    widget.getActions().addAction(ActionFactory.createPopupMenuAction(new ContextMenuProvider()));

    // The collector covers only the pool layer, so pools align with other pools; the resize and
    // move providers share this one collector.
    AlignWithWidgetCollector alignWithWidgetCollector = new SingleLayerAlignWithWidgetCollector(getPoolLayer(), false);
    // リサイズアクション
    AlignWithResizeStrategyProvider resizeStrategyProvider = new AlignWithResizeStrategyProvider(
        alignWithWidgetCollector,
        getInterractionLayer(),
        ActionFactory.createDefaultAlignWithMoveDecorator(), false
    );
    AlignWithMoveStrategyProvider alignWithMoveStrategyProvider = new AlignWithMoveStrategyProvider(
        alignWithWidgetCollector, getInterractionLayer(), ActionFactory.createDefaultAlignWithMoveDecorator(), false);

    // リサイズアクション
    widget.getActions().addAction(ActionFactory.createResizeAction(
        new PoolResizeStrategyDecorator(resizeStrategyProvider),
        resizeControlPointResolver,
        new NotifyNodeSizeResizeProviderDecorator(resizeStrategyProvider)
    ));
    // 移動アクション
    widget.getActions().addAction(ActionFactory.createMoveAction(
        alignWithMoveStrategyProvider,
        new NotifyNodeLocationMoveProviderDecorator(alignWithMoveStrategyProvider)));

    // プール名用スニペットエディタ
    widget.getLabelWidget().getActions().addAction(
        new InplaceEditorAction<>(
          new InplaceEditorProviderWrapper<>(
            new TextFieldInplaceEditorProvider(new PoolNameInplaceEditor(this), null)
          )
        )
    );
    // Hands the widget the same resolver instance that its resize action uses.
    widget.setResizeControlPointResolver(resizeControlPointResolver);
  }

  /* (非 Javadoc)
   * @see jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene#addAnnotationActions(jp.co.eldeto.system.bpw.designer.graph.widget.BPWAnnotationWidget)
   */
  @Override
  protected void addAnnotationActions(BPWAnnotationWidget widget) {
    // Annotations receive the same hover, select and context-menu actions as nodes and pools.
    widget.getActions().addAction(createObjectHoverAction());
    widget.getActions().addAction(selectAction);
    widget.getActions().addAction(ActionFactory.createPopupMenuAction(new ContextMenuProvider()));

    // 接続アクション
    widget.getConnectPointWidget().getActions().addAction(ActionFactory
        .createConnectAction(new AnnotationConnectDecorator(), getForegroundLayer(),
            new WorkflowConnectProvider(this)));

    // リサイズアクション
    widget.getActions().addAction(ActionFactory.createResizeAction(
        new PoolAnnotationResizeStrategy(),
        resizeControlPointResolver,
        new NotifyNodeSizeResizeProviderDecorator(ActionFactory.createDefaultResizeProvider())
    ));
    // 移動アクション
    widget.getActions().addAction(ActionFactory.createMoveAction(null,
        new NotifyNodeLocationMoveProviderDecorator(ActionFactory.createDefaultMoveProvider())));

    // The annotation text is edited in a multi-line text area that may grow to the right and
    // downward as text is entered.
    widget.getTextAreaWidget().getActions().addAction(new InplaceEditorAction<>(
        new InplaceEditorProviderWrapper<>(new TextAreaInplaceEditorProvider(
            new AnnotationInplaceEditor(this),
            EnumSet.of(InplaceEditorProvider.ExpansionDirection.RIGHT,
                InplaceEditorProvider.ExpansionDirection.BOTTOM)
        ))
    ));
    // Gives the annotation widget the shared resolver, as is done for pools.
    widget.setResizeControlPointResolver(resizeControlPointResolver);
  }

  /* (非 Javadoc)
   * @see jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene#addEdgeWidgetActions(jp.co.eldeto.system.bpw.designer.graph.widget.BPWConnectionWidget)
   */
  @Override
  protected void addEdgeWidgetActions(BPWConnectionWidget widget) {
    widget.getActions().addAction(createObjectHoverAction());
    widget.getActions().addAction(selectAction);
    widget.getActions().addAction(ActionFactory.createPopupMenuAction(new ContextMenuProvider()));
    // Lets the user drag either end of an existing connection onto another widget.
    widget.getActions().addAction(ActionFactory.createReconnectAction(new WorkflowReconnectProvider(this)));

    // フロー名用スニペットエディタ
    widget.getLabelWidget().getActions().addAction(
        new InplaceEditorAction<>(
          new InplaceEditorProviderWrapper<>(
            new TextFieldInplaceEditorProvider(new ConnectionNameInplaceEditor(this), null)
          )
        )
    );
  }

  /**
   *
   * スニペットの編集中かどうかを判断するために使用する
   */
  private class InplaceEditorProviderWrapper<C extends JComponent> implements InplaceEditorProvider<C>{

    /**
     * The real provider; every call is forwarded to it, and this wrapper only adds the lock
     * handling and the bounds for rotated labels.
     */
    private final InplaceEditorProvider<C> provider;

    public InplaceEditorProviderWrapper(InplaceEditorProvider<C> provider){
      this.provider = provider;
    }

    public C createEditorComponent(EditorController controller, Widget widget){
      return provider.createEditorComponent(controller, widget);
    }

    public EnumSet<ExpansionDirection> getExpansionDirections(EditorController controller, Widget widget, C editor){
      return provider.getExpansionDirections(controller, widget, editor);
    }

    public Rectangle getInitialEditorComponentBounds(EditorController controller, Widget widget, C editor, Rectangle viewBounds){
      // Rotated labels are vertical, so the editor bounds swap the label's width and height and
      // centre the editor on it. Example: a label at view (10,50) of size 20x100 and an editor
      // minimum of 60x20 give an editor of 100x20 at x = 10 + (20-100)/2 = -30, y = 50 +
      // (100-20)/2 = 90, a horizontal field across the label's middle.
      if (widget instanceof LabelWidget && ((LabelWidget) widget).getOrientation() == LabelWidget.Orientation.ROTATE_90) {
          // 変形用処理..
          Rectangle widgetRect = widget.getScene().convertSceneToView (widget.convertLocalToScene (widget.getBounds()));
          Rectangle editorRect = new Rectangle ();
          Dimension minimumSize = editor.getMinimumSize ();
          editorRect.width = Math.max (widgetRect.height, minimumSize.width);
          editorRect.height = Math.max (widgetRect.width, minimumSize.height);
          editorRect.x = widgetRect.x + (widgetRect.width - editorRect.width) / 2;
          editorRect.y = widgetRect.y + (widgetRect.height - editorRect.height) / 2;
          return editorRect;
      }
      // Labels that are not rotated keep the wrapped provider's bounds.
      return provider.getInitialEditorComponentBounds(controller, widget, editor, viewBounds);
    }

    /**
     *
     * スニペット入力を終了
     */
    public void notifyClosing(EditorController controller, Widget widget, C editor, boolean commit){
      // The lock is released after the delegate closes, whether the edit was committed or
      // cancelled.
      provider.notifyClosing(controller, widget, editor, commit);
      context.setLock(false);
    }

    /**
     *
     * スニペット入力を開始
     */
    public void notifyOpened(EditorController controller, Widget widget, C editor){
      provider.notifyOpened(controller, widget, editor);
      // The lock is set once the editor is open; until notifyClosing runs, copy, paste, delete and
      // moveSelected do nothing.
      context.setLock(true);
    }
  }

  /* (非 Javadoc)
   * @see jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene#attachNodeWidget(jp.co.eldeto.system.bpw.designer.model.NodeModel)
   */
  @Override
  protected Widget attachNodeWidget(NodeModel nodeModel){
    // The display name is prepared on the model before the superclass builds the widget from it.
    BPWModelUtils.setupDisplayName(nodeModel, context);
    return super.attachNodeWidget(nodeModel);
  }

  /**
   * ノードを追加します。<br>
   *
   * @param point 座標
   * @param nodeType ノードの種別
   */
  protected void addNewNode(Point point, String nodeType) {
    // The context creates the model for the requested type, and it is placed at the drop point in
    // scene coordinates.
    NodeModel nodeModel = context.newNodeModel(nodeType);
    nodeModel.setX(point.x);
    nodeModel.setY(point.y);
    // The palette type draft_route_work does not survive as a type: it becomes a work node with
    // one executor entry, whose kind code and target kind flag are both set to "7".
    if ("draft_route_work".equals(nodeType)) {
      nodeModel.setNodeType("work");
      TargetInfoOptionModel targetInfo = nodeModel.getTargetInfo();
      ExecutorInfoModel target = new ExecutorInfoModel();
      target.setKindCd("7");
      targetInfo.setTargetInfo(new ExecutorInfoModel[] { target });
      targetInfo.setTargetKindFlg("7");
    }

    // A pair start node gets a terminate partner 32 right and 24 below it, and each stores the
    // other's id. Both are added in one call, so the pair is added together.
    if (Node.isPairStartNode(nodeModel)) {
      NodeModel pairNodeModel = context.newNodeModel(Node.getPairTerminateNodeType(nodeModel));
      pairNodeModel.setPairId(nodeModel.getId());
      pairNodeModel.setX(nodeModel.getX() + 32);
      pairNodeModel.setY(nodeModel.getY() + 24);
      nodeModel.setPairId(pairNodeModel.getId());
      context.add(nodeModel, pairNodeModel, this);
    } else {
      context.add(nodeModel, this);
    }
  }

/* --------------------------------------------------
 * メソッド(カット＆ペースト)定義
 * -------------------------------------------------- */

  /**
   * 選択中のオブジェクトをカットします。<br>
   *
   * @param selectedObjects 選択中のオブジェクト
   */
  public void cut(Set<?> selectedObjects) {
    // Copy runs before delete, so the clipboard holds the objects before they leave the model.
    // Both check the lock, so a cut while an editor is open does nothing.
    copy(selectedObjects);
    delete(selectedObjects);
  }

  /**
   * 選択中のオブジェクトをコピーします。<br>
   *
   * @param selectedObjects 選択中のオブジェクト
   */
  public void copy(Set<?> selectedObjects) {
    if (context.isLock()) {
      return;
    }
    // The set is copied before partners are added, so the caller's selection set is left
    // unchanged.
    Set<Object> selectedObjectsIncludePairs = new HashSet<Object>(selectedObjects);
    for (Object selectedObject : selectedObjects) {
      if (isNode(selectedObject)) {
        NodeModel nodeModel = (NodeModel) selectedObject;
        NodeModel pairNodeModel = context.findPairNodeModel(nodeModel);
        // If only one node of a start/terminate pair is selected, its partner is added, so a paste
        // never yields half a pair.
        if (pairNodeModel != null && !selectedObjectsIncludePairs.contains(pairNodeModel)) {
          selectedObjectsIncludePairs.add(pairNodeModel);
        }
      }
    }
    // The transferable is also registered as the clipboard owner (second argument).
    TransferableSelectedObjects transferableSelectedObjects =
        new TransferableSelectedObjects(selectedObjectsIncludePairs);
    Clipboard clipboard = getClipboard();
    clipboard.setContents(transferableSelectedObjects, transferableSelectedObjects);
  }

  /**
   * クリップボードのオブジェクトをペーストします。<br>
   */
  public void paste() {
    paste(null);
  }

  /**
   * クリップボードのオブジェクトをペーストします。<br>
   *
   * @param location ペースト先の座標。nullを指定すると位置を算出します。
   */
  private void paste(Point location) {
    if (context.isLock()) {
      return;
    }

    Clipboard clipboard = getClipboard();
    // Content placed by other applications lacks the designer flavor and is ignored.
    Transferable transferable = clipboard.getContents(this);
    if (transferable == null
        || !transferable.isDataFlavorSupported(TransferableSelectedObjects.DESIGNER_OBJECTS_DATA_FLAVOR)) {
      return;
    }

    try {
      Object transferData = transferable.getTransferData(TransferableSelectedObjects.DESIGNER_OBJECTS_DATA_FLAVOR);
      Set<?> selectedObjects = (Set<?>) transferData;
      // A clipboard set holding only non-node objects, such as flows alone, pastes nothing.
      if (!containsNodeModel(selectedObjects)) {
        return;
      }

      // The context menu passes the scene point where it was opened; the plain paste() passes
      // null, so the location is computed.
      Point pasteLocation = (location != null) ? location : getPasteLocation(selectedObjects);
      // The context makes clones placed at the paste location. Each cloned node goes through
      // addCompleteNode first, and then all clones are added in one call.
      Set<?> cloneOfSelectedObjects = context.cloneObjects(selectedObjects, pasteLocation.x, pasteLocation.y);
      for (Object object : cloneOfSelectedObjects) {
        if (object instanceof NodeModel) {
          context.addCompleteNode((NodeModel) object);
        }
      }
      context.addAll(cloneOfSelectedObjects, this);
    } catch (UnsupportedFlavorException e) {
    } catch (IOException e) {
    }
  }

  /**
   * ペースト先の座標を取得します。<br>
   *
   * @param pasteObjects ペースト対象のオブジェクト
   * @return ペースト先の座標
   */
  private Point getPasteLocation(Set<?> pasteObjects) {
    Point pasteLocation;
    // The choice depends on the scene's current selection, not on the objects being pasted.
    if (getSelectedObjects().size() > 0) {
      pasteLocation = getNearSelectedObjectsPasteLocation(); // 選択中のオブジェクトの近くにペーストする。
    } else {
      pasteLocation = getCenterPasteLocation(pasteObjects); // ペースト対象のノードを中央にしてペーストする
    }

    return pasteLocation;
  }

  /**
   * 選択中のオブジェクトの近くにペーストできる「ペースト先の座標」を取得します。<br>
   *
   * @return ペースト先の座標
   */
  private Point getNearSelectedObjectsPasteLocation() {
    JViewport      viewport    = ((JScrollPane) getView().getParent().getParent()).getViewport();
    Rectangle      viewRect    = viewport.getViewRect();

    // Both minimums start at Integer.MAX_VALUE, so the first node or flow sets them; only
    // NodeModel and FlowModel entries are considered.
    int minX = Integer.MAX_VALUE;
    int minY = Integer.MAX_VALUE;
    for (Object selectedObject : getSelectedObjects()) {
      if (selectedObject instanceof NodeModel) {
        NodeModel nodeModel = (NodeModel) selectedObject;
        minX = Math.min(minX, nodeModel.getX());
        minY = Math.min(minY, nodeModel.getY());
      } else if (selectedObject instanceof FlowModel) {
        Widget widget = findWidget(selectedObject);
        Point location = widget.getLocation();
        // A connection widget's location plus its bounds origin gives the top-left of its drawn
        // area in scene coordinates.
        location.translate(widget.getBounds().x, widget.getBounds().y);
        minX = Math.min(minX, location.x);
        minY = Math.min(minY, location.y);
      }
    }

    // The paste point sits 48 below and right of the selection's top-left corner. Example:
    // selected nodes at (100,200) and (300,80) give a minimum of (100,80) and a paste point of
    // (148,128).
    Point pasteLocation = new Point(minX + 48, minY + 48);
    Point point = convertSceneToView(pasteLocation);
    if (!viewRect.contains(point)) {
      /* --------------------------------------------------
       * ペースト先が表示領域内に存在しない場合は、表示領域をスクロールします。
       * -------------------------------------------------- */
      int transX = 0;
      int transY = 0;
      // The view scrolls only far enough to bring the point onto the nearest edge. Example:
      // viewRect x=0, width=500 and point x=620 give transX = 620-500 = 120, so the view starts at
      // x=120 and the point lies on its right edge.
      if (point.x < viewRect.x) {
        transX = point.x - viewRect.x;
      } else if (viewRect.x + viewRect.width < point.x) {
        transX = point.x - (viewRect.x + viewRect.width);
      }
      if (point.y < viewRect.y) {
        transY = point.y - viewRect.y;
      } else if (viewRect.y + viewRect.height < point.y) {
        transY = point.y - (viewRect.y + viewRect.height);
      }

      // The view position is shifted by the offsets computed above; an offset stays 0 when the
      // point is already inside on that axis.
      viewport.setViewPosition(new Point(viewRect.x + transX, viewRect.y + transY));
    }

    return pasteLocation;
  }

  /**
   * デザイナのビューポート中央にペーストされる「ペースト先の座標」を取得します。<br>
   *
   * @param pasteObjects ペースト対象のオブジェクト
   * @return ペースト先の座標
   */
  private Point getCenterPasteLocation(Set<?> pasteObjects) {
    // The union of node bounds, built from model locations and estimated widget sizes, gives the
    // pasted group's extent; non-node objects do not count.
    Rectangle pasteObjectsBounds = null;
    for (Object object : pasteObjects) {
      if (object instanceof NodeModel) {
        NodeModel node = (NodeModel) object;
        Point location = new Point(node.getX(), node.getY());
        Dimension size = getWidgetSize(node);
        Rectangle bounds = new Rectangle(location, size);
        pasteObjectsBounds = pasteObjectsBounds != null ? pasteObjectsBounds.union(bounds) : bounds;
      }
    }
    pasteObjectsBounds = convertSceneToView(pasteObjectsBounds);

    JViewport viewport = ((JScrollPane) getView().getParent().getParent()).getViewport();
    Rectangle viewRect = viewport.getViewRect();
    // Only the group's size is used, not its position. Example: viewRect (0,0,800,600) and a
    // 200x100 group give view point (300,250), which is then converted back to scene coordinates.
    Point p = new Point(
        viewRect.x + (viewRect.width - pasteObjectsBounds.width) / 2,
        viewRect.y + (viewRect.height - pasteObjectsBounds.height) / 2);

    return convertViewToScene(p);
  }

  /**
   * ノードから ウィジェットサイズを取得します。<br>
   *
   * @param node ノード
   * @return ウィジェットサイズ
   */
  private Dimension getWidgetSize(NodeModel node) {
    Dimension size;
    String nodeType = node.getNodeType();
    if ("pool".equals(nodeType) || "annotation".equals(nodeType)) {
      // Pools and annotations keep their stored size when both dimensions are non-negative;
      // otherwise the widget's minimum-size constant is used.
      if (node.getWidth() >= 0 && node.getHeight() >= 0) {
        size = new Dimension(node.getWidth(), node.getHeight());
      } else {
        size = "pool".equals(nodeType) ? BPWPoolWidget.MINUMUM_SIZE : BPWAnnotationWidget.MINIMUM_SIZE;
      }
    } else if (Node.isPairTerminateNode(node)) {
      // Terminate nodes of a pair use a fixed 38x38 size.
      size = new Dimension(38, 38);
    } else {
      // Other types first reuse the size of an existing widget with the same type and name,
      // because a node's real size depends on its rendering.
      Dimension sizeFromCur = getWidgetSizeFromCurrentWidget(node);
      if (sizeFromCur != null) {
        size = sizeFromCur;
      } else if ("work".equals(nodeType)) {
        // Work nodes grow 12 per executor entry: with 2 entries the estimate is 126x77; other
        // types default to 38x53.
        size = new Dimension(126, 53 + (12 * node.getTargetInfo().getTargetInfo().length));
      } else {
        size = new Dimension(38, 53);
      }
    }

    return size;
  }

  /**
   * ノードから「ノードの種別」「ノード名」が一致するウィジェットを検索し、そのサイズを取得します。<br>
   *
   * @param node ノード
   * @return ウィジェットサイズ
   */
  private Dimension getWidgetSizeFromCurrentWidget(NodeModel node) {
    String nodeType = node.getNodeType();
    String nodeName = node.getBasicInfo().getNodeName();
    // Without both a type and a name no match is possible, and the caller falls back to its
    // estimates.
    if ((nodeType == null) || (nodeName == null)) {
      return null;
    }

    // The first matching node that has a widget wins; matches without a widget are skipped.
    for (NodeModel currentNode : context.getModel().getNodes()) {
      if (nodeType.equals(currentNode.getNodeType())
          && nodeName.equals(currentNode.getBasicInfo().getNodeName())) {
        Widget widget = findWidget(currentNode);
        if (widget != null) {
          return widget.getBounds().getSize();
        }
      }
    }

    return null;
  }

  /**
   * ペースト可能かどうかを判定します。<br>
   *
   * @return true のとき、ペースト可能
   */
  public boolean isPastable() {
    try {
      Clipboard clipboard = getClipboard();
      // The availability check comes first because it can be made without fetching the contents.
      if (!clipboard.isDataFlavorAvailable(TransferableSelectedObjects.DESIGNER_OBJECTS_DATA_FLAVOR)) {
        return false;
      }
      Transferable transferable = clipboard.getContents(this);
      if (transferable == null) {
        return false;
      }
      if (transferable != null && transferable.isDataFlavorSupported(TransferableSelectedObjects.DESIGNER_OBJECTS_DATA_FLAVOR)) {
        return true;
      }
    } catch (IllegalStateException e) {
    }

    return false;
  }

  /**
   * 選択中のオブジェクトを削除します。<br>
   *
   * @param selectedObjects 選択中のオブジェクト
   */
  public void delete(Set<?> selectedObjects) {
    if (context.isLock()) {
      return;
    }
    // Removal goes to the context as one call on the whole selection set.
    context.removeAll(selectedObjects);
  }

  /**
   * 選択中のノードを移動します。<br>
   *
   * @param diff 移動量
   */
  public void moveSelected(Point diff) {
    if (context.isLock()) {
      return;
    }
    // The shift is applied by the context to the selected objects, with this scene passed along.
    context.moveSelected(diff, this);
  }

  /**
   * クリップボードを取得します。
   * @return クリップボード
   */
  private static Clipboard getClipboard() {
    // The system clipboard is shared with other applications, so copied objects stay available
    // until something else replaces them.
    Clipboard clipboard =
        Toolkit.getDefaultToolkit().getSystemClipboard();

    return clipboard;
  }

  /**
   * 選択中のオブジェクトが ノードモデルを含んでいるかどうかを判定します。<br>
   *
   * @param selectedObjects 選択中のオブジェクト
   * @return true のとき、ノードモデルを含んでいる。
   */
  private static boolean containsNodeModel(Set<?> selectedObjects) {
    // Returns true at the first NodeModel found; an empty set gives false.
    for (Object selectedObject : selectedObjects) {
      if (selectedObject instanceof NodeModel) {
        return true;
      }
    }

    return false;
  }

/* --------------------------------------------------
 * クラス定義
 * -------------------------------------------------- */

  /**
   * BPWAcceptAction クラス。<br>
   *
   */
  class BPWAcceptAction extends WidgetAction.Adapter implements AcceptProvider {

    /**
     * A 30 percent source-over composite used to draw the translucent tool preview during a drag.
     */
    private final AlphaComposite alphaComposite;
    private final AcceptAction acceptAction;

    public BPWAcceptAction() {
      alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f);
      // The library accept action handles the drag events and calls back into this object as its
      // AcceptProvider for isAcceptable and accept.
      acceptAction = new AcceptAction(this);
    }

    public State dragOver(Widget widget, WidgetDropTargetDragEvent widgetDropTargetDragEvent) {
      // Drag-over, drop and drop-action-changed events go to the library accept action; enter and
      // exit use the adapter's defaults.
      return acceptAction.dragOver(widget, widgetDropTargetDragEvent);
    }

    public State drop(Widget widget, WidgetDropTargetDropEvent widgetDropTargetDropEvent) {
      return acceptAction.drop(widget, widgetDropTargetDropEvent);
    }

    public State dropActionChanged(Widget widget, WidgetDropTargetDragEvent widgetDropTargetDragEvent) {
      return acceptAction.dropActionChanged(widget, widgetDropTargetDragEvent);
    }

    @Override
    public State dragEnter(Widget widget, WidgetDropTargetDragEvent widgetDropTargetDragEvent) {
      return super.dragEnter(widget, widgetDropTargetDragEvent);
    }

    @Override
    public State dragExit(Widget widget, WidgetDropTargetEvent widgetDropTargetEvent) {
      // Leaving the scene repaints the view so the last translucent preview is erased.
      clearAlphaComposite(getView());
      return super.dragExit(widget, widgetDropTargetEvent);
    }

    public void accept(Widget widget, Point point, Transferable transferable) {
      // The preview is erased and the selection cleared before the tool is read and a node is
      // created at the drop point in scene coordinates.
      clearAlphaComposite(getView());
      setSelectedObjects(Collections.emptySet());
      BPWTool tool = null;
      try {
        DataFlavor dataFlavor = new DataFlavor(BPWTool.class, "BPWTool");
        tool = (BPWTool)transferable.getTransferData(dataFlavor);
      } catch(IOException ex) {
        ex.printStackTrace();
      } catch(UnsupportedFlavorException ex) {
        ex.printStackTrace();
      }
      addNewNode(point, tool.getNodeType());
    }

    /**
     * Each drag-over event repaints the view to erase the previous preview, then draws the tool
     * icon at 30 percent opacity at the pointer. Every drop carrying a tool is accepted.
     */
    public ConnectorState isAcceptable(Widget widget, Point point, Transferable transferable) {
      BPWTool tool = getTool(transferable);
      if (tool == null) {
        return ConnectorState.REJECT;
      }
      JComponent view = getView();
      // The preview is painted straight onto the component's graphics rather than through the
      // widget tree, so it lasts only until the next repaint.
      Graphics2D graphics = (Graphics2D)view.getGraphics();
      Point convertedPoint = convertSceneToView(point);
      graphics.setComposite(alphaComposite);
      // Repainting happens before the icon is drawn, so each drag-over shows only the icon at the
      // current pointer position.
      clearAlphaComposite(view);
      tool.getIcon().paintIcon(view, graphics, convertedPoint.getLocation().x, convertedPoint.getLocation().y);
      return ConnectorState.ACCEPT;
    }

    /**
     * paintImmediately repaints the visible area synchronously, and the repaint draws over any
     * translucent icon already painted there.
     */
    private void clearAlphaComposite(JComponent component) {
      Rectangle visibleRect = component.getVisibleRect();
      component.paintImmediately(visibleRect.x, visibleRect.y, visibleRect.width, visibleRect.height);
    }

    /**
     * Returns null when the transferable lacks the BPWTool flavor or reading fails; isAcceptable
     * then rejects the drop.
     */
    private BPWTool getTool(Transferable transferable) {
      Object obj = null;
      try {
        obj = transferable.getTransferData(new DataFlavor(BPWTool.class, "BPWTool"));
      } catch(UnsupportedFlavorException e) {
        e.printStackTrace();
      } catch(IOException e) {
        e.printStackTrace();
      }
      return (BPWTool)obj;
    }
  }

  /**
   * ContextMenuProvider クラス。<br>
   */
  class ContextMenuProvider implements PopupMenuProvider, ActionListener {
    /**
     * Action command strings that link each menu item to its branch in actionPerformed.
     */
    private static final String CUT_COMMAND = "cut";
    private static final String COPY_COMMAND = "copy";
    private static final String PASTE_COMMAND = "paste";
    private static final String DELETE_COMMAND = "delete";

    /**
     * The selection captured when the menu opens, so a later choice acts on that set even if the
     * selection changes.
     */
    private Set<?> selectedObjects;

    /**
     * The scene point where the menu was opened, used as the paste location.
     */
    private Point localLocation;

    /**
     * コンテキストメニューを取得します。<br>
     *
     * @param widget ウィジェット
     * @param localLocation 座標
     * @return ポップアップメニュー
     */
    public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
      selectedObjects = getSelectedObjects();
      // The point is converted to scene coordinates, because paste places clones in scene space.
      this.localLocation = widget.convertLocalToScene(localLocation);

      JPopupMenu menu = new JPopupMenu();
      // Cut and copy need a node in the selection, since paste ignores sets without one; delete
      // needs any selection; paste depends on the clipboard.
      boolean cutable = !selectedObjects.isEmpty() && containsNodeModel(selectedObjects);
      menu.add(createCutMenuItem(cutable));
      menu.add(createCopyMenuItem(cutable));
      menu.add(createPasteMenuItem(isPastable()));
      menu.add(createDeleteMenuItem(!selectedObjects.isEmpty()));

      return menu;
    }

    /**
     * カットメニューを生成します。<br>
     *
     * @param enabled 活性状態
     * @return カットメニュー
     */
    private JMenuItem createCutMenuItem(boolean enabled) {
      String text = context.getMessage("BPWGraphScene.ContextMenuProvider.cut");
      JMenuItem item = new JMenuItem(text);
      item.setActionCommand(CUT_COMMAND);
      item.setIcon(Images.getActionIcon("cut_edit"));
      item.addActionListener(this);
      // Menu items display Ctrl+X, Ctrl+C, Ctrl+V and Delete as their shortcuts.
      item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
      item.setEnabled(enabled);

      return item;
    }

    /**
     * コピーメニューを生成します。<br>
     *
     * @param enabled 活性状態
     * @return コピーメニュー
     */
    private JMenuItem createCopyMenuItem(boolean enabled) {
      String text = context.getMessage("BPWGraphScene.ContextMenuProvider.copy");
      JMenuItem item = new JMenuItem(text);
      item.setActionCommand(COPY_COMMAND);
      item.setIcon(Images.getActionIcon("copy_edit"));
      item.addActionListener(this);
      item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
      item.setEnabled(enabled);

      return item;
    }

    /**
     * ペーストメニューを生成します。<br>
     *
     * @param enabled 活性状態
     * @return ペーストメニュー
     */
    private JMenuItem createPasteMenuItem(boolean enabled) {
      String text = context.getMessage("BPWGraphScene.ContextMenuProvider.paste");
      JMenuItem item = new JMenuItem(text);
      item.setActionCommand(PASTE_COMMAND);
      item.setIcon(Images.getActionIcon("paste_edit"));
      item.addActionListener(this);
      item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
      item.setEnabled(enabled);

      return item;
    }

    /**
     * 削除メニューを生成します。<br>
     *
     * @param enabled 活性状態
     * @return 削除メニュー
     */
    private JMenuItem createDeleteMenuItem(boolean enabled) {
      String text = context.getMessage("BPWGraphScene.ContextMenuProvider.delete");
      JMenuItem item = new JMenuItem(text);
      item.setActionCommand(DELETE_COMMAND);
      item.setIcon(Images.getActionIcon("delete_edit"));
      item.addActionListener(this);
      item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
      item.setEnabled(enabled);

      return item;
    }

    /* (非 Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event) {
      // Dispatches on the command string, using the selection and location captured in
      // getPopupMenu.
      String actionCommand = event.getActionCommand();
      if (CUT_COMMAND.equals(actionCommand)) {
        cut(selectedObjects);
      } else if (COPY_COMMAND.equals(actionCommand)) {
        copy(selectedObjects);
      } else if (PASTE_COMMAND.equals(actionCommand)) {
        paste(localLocation);
      } else if (DELETE_COMMAND.equals(actionCommand)) {
        delete(selectedObjects);
      }
    }
  }

/* --------------------------------------------------
 * 選択アクションの定義
 * -------------------------------------------------- */
  /** 選択アクション */
  private final WidgetAction selectAction = new WorkflowSelectAction(new ObjectSelectProvider());

  /**
   * SelectProvider クラス。<br>
   *
   */
  private class ObjectSelectProvider implements SelectProvider {

  /* (非 Javadoc)
   * @see org.netbeans.api.visual.action.SelectProvider#isAimingAllowed(org.netbeans.api.visual.widget.Widget, java.awt.Point, boolean)
   */
  public boolean isAimingAllowed(Widget widget, Point localLocation, boolean invertSelection) {
      // Aiming is never allowed, so a press only selects.
      return false;
    }

    /**
     * isSelectionAllowed メソッド。
     *
     * ウィジェットが選択状態に変更可能かどうかを判定します。<br>
     *
     * @param widget ウィジェット
     * @param localLocation 座標
     * @param invertSelection true のとき、選択は反転
     * @return 状態変更可能のとき、true
     */
    public boolean isSelectionAllowed(Widget widget, Point localLocation, boolean invertSelection) {
      // Only widgets mapped to a model object can be selected, so child widgets such as labels and
      // decorations are excluded.
      if (findObject(widget) != null) {
        return true;
      } else {
        return false;
      }
    }

    /**
     * select メソッド。
     *
     * ウィジェットを選択状態に設定します。<br>
     *
     * @param widget ウィジェット
     * @param localLocation 座標
     * @param invertSelection true のとき、選択は反転
     */
    public void select(Widget widget, Point localLocation, boolean invertSelection) {
      Object object = findObject(widget);
      // Focus follows the clicked object and becomes null when the widget maps to nothing.
      setFocusedObject(object);
      if (object != null) {
        // Clicking an object that is already selected, without inverting, leaves the selection
        // unchanged, so a multi-selection survives for a following move.
        if (invertSelection || ! getSelectedObjects().contains(object))
          userSelectionSuggested (Collections.singleton (object), invertSelection);
      } else {
        // A click on a widget with no object suggests an empty selection.
        userSelectionSuggested (Collections.emptySet (), invertSelection);
      }
    }
  }
}
