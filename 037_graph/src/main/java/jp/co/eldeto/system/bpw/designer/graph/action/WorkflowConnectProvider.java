/*
 * Decides whether a drag between two widgets in the workflow scene may become a flow, and creates
 * that flow when the drag is released. The library asks isSourceWidget about the widget where the
 * drag starts, then isTargetWidget for each widget under the cursor, then calls createConnection
 * on release. The first two only read the scene's objects and the source node's edges.
 * createConnection hands the new flow to the scene's context.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Point;
import java.util.Collection;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWNodeWidget;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.action.ConnectProvider;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * フローを追加するためのconnectProviderです。<br>
 */
public class WorkflowConnectProvider implements ConnectProvider {

  private final BPWGraphScene scene;

  /**
   * コンストラクタ
   * @param scene scene
   */
  public WorkflowConnectProvider(BPWGraphScene scene) {
    this.scene = scene;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasCustomTargetWidgetResolver(Scene scene) {
    // Returning false makes the library find the target widget itself, so resolveTargetWidget is
    // never consulted.
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Widget resolveTargetWidget(Scene scene, Point sceneLocation) {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSourceWidget(Widget sourceWidget) {
    // A drag may start only from a widget that the scene maps to a node object; a widget with no
    // object, or with any other object, is refused.
    Object source = scene.findObject(sourceWidget);
    return scene.isNode(source);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ConnectorState isTargetWidget(Widget sourceWidget, Widget targetWidget) {
    Object target = scene.findObject(targetWidget);

    // モデルがないときは拒否
    if (target == null) { return ConnectorState.REJECT; }

    // ノード以外をターゲットにするときは拒否
    if (!scene.isNode(target)) { return ConnectorState.REJECT; }

    // ソースとターゲットが同じときは拒否
    Object source = scene.findObject(sourceWidget);
    if (source == target) { return ConnectorState.REJECT; }

    // ターゲットがノード（アイコン）以外の場合は接続させない
    if (!(targetWidget instanceof ImageWidget)) { return ConnectorState.REJECT; }
    // Together with the test above, this accepts only an ImageWidget directly inside a
    // BPWNodeWidget as a drop point, even when some other widget maps to a node.
    if (!(targetWidget.getParentWidget() instanceof BPWNodeWidget)) {
      return ConnectorState.REJECT;
    }

    // ソースにすでにつながっているフローを確認
    NodeModel targetNodeModel = (NodeModel) target;
    NodeModel sourceNodeModel = (NodeModel) source;
    // Each edge of the source is checked in both directions: a source-to-target flow would be a
    // duplicate, and a target-to-source flow would form an opposite pair. Example: with flow A to
    // B present, dragging from B to A fails the second test.
    Collection<FlowModel> flowModels = scene.findNodeEdges(sourceNodeModel, true, true);
    for (FlowModel flowModel : flowModels) {
      // すでにターゲットへつながるフローがある場合は拒否
      if (targetNodeModel.getId() == flowModel.getNextNodeId()) {
        return ConnectorState.REJECT;
      }

      // ターゲットとソースの位置を逆にした場合に接続されている場合は拒否
      if (flowModel.getPrevNodeId() == targetNodeModel.getId()
          && flowModel.getNextNodeId() == sourceNodeModel.getId()) {
        return ConnectorState.REJECT;
      }
    }


    return ConnectorState.ACCEPT;
  }

  /**
   * {@inheritDoc}
   * コンテキストを通してフローモデルを作成・追加します。<br>
   */
  @Override
  public void createConnection(Widget sourceWidget, Widget targetWidget) {
    BPWContext context = scene.getContext();
    // The flow model comes from the context and is added together with both end nodes, read from
    // the widgets that the library reports.
    FlowModel flowModel = context.newFlowModel();
    NodeModel sourceNodeModel = (NodeModel) scene.findObject(sourceWidget);
    NodeModel targetNodeModel = (NodeModel) scene.findObject(targetWidget);
    context.add(flowModel, sourceNodeModel, targetNodeModel);
  }

}
