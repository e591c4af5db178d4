/*
 * Decides whether one end of an existing flow may be dragged onto another widget, and on release
 * moves that end through the scene's context. The library calls reconnectingStarted, then
 * isReplacementWidget for each candidate, then reconnect, then reconnectingFinished; only
 * reconnect changes the model. isReplacementWidget branches on which end moves. The fixed end is
 * read from the flow's stored node ids through the context, and the replacement node's other edges
 * are searched so that no duplicate or opposite pair of flows results.
 */
package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Point;
import java.util.Collection;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWAnnotationWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWConnectionWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWNodeWidget;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.ReconnectProvider;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * フローの端点の接続を変更するためのreconnectProviderです。<br>
 */
public class WorkflowReconnectProvider implements ReconnectProvider {

  private final BPWGraphScene scene;

  /**
   * コンストラクタ
   * @param scene scene
   */
  public WorkflowReconnectProvider(BPWGraphScene scene) {
    this.scene = scene;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasCustomReplacementWidgetResolver(Scene scene) {
    // With false, the library finds the candidate widget itself and resolveReplacementWidget is
    // not used.
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ConnectorState isReplacementWidget(ConnectionWidget connectionWidget,
                                            Widget replacementWidget,
                                            boolean reconnectingSource) {

    // 再接続先のモデルがないときは接続拒否
    Object replacement = scene.findObject(replacementWidget);
    if (replacement == null) { return ConnectorState.REJECT; }

    // ノードモデル以外に関しては接続拒否
    if (!scene.isNode(replacement)) { return ConnectorState.REJECT; }

    // プールモデルは接続拒否
    NodeModel replacementNodeModel = (NodeModel) replacement;
    // A node of type "pool" can never be an end of a flow, whichever end is moving.
    if ("pool".equals(replacementNodeModel.getNodeType())) { return ConnectorState.REJECT; }

    // フローモデルを取得
    FlowModel flowModel = (FlowModel) scene.findObject(connectionWidget);

    // 始点の再接続の場合
    if (reconnectingSource) {

      // 再接続先が終点の場合は接続拒否
      if (replacementNodeModel.getId() == flowModel.getNextNodeId()) {
        // Moving the start onto the flow's current end node would make the node link to itself.
        return ConnectorState.REJECT;
      }

      BPWContext context = scene.getContext();

      // The annotation rule depends on the flow's current start node, not on the replacement. A
      // flow from an annotation may move only to another BPWAnnotationWidget; any other flow needs
      // an ImageWidget inside a BPWNodeWidget.
      NodeModel sourceNodeModel = context.getNodeModel(flowModel.getPrevNodeId());
      // sourceがアノテーションの場合
      if ("annotation".equals(sourceNodeModel.getNodeType())) {
        // アノテーションでない場合は拒否
        if (!(replacementWidget instanceof BPWAnnotationWidget)) {
          return ConnectorState.REJECT;
        }
      } else {
        // sourceがアノテーションの以外の場合はイメージウィジェット以外とは接続不可
        if (!(replacementWidget instanceof ImageWidget)) {
          return ConnectorState.REJECT;
        }
        // 親ウィジェットがノードウィジェット以外場合は接続拒否
        if (!(replacementWidget.getParentWidget() instanceof BPWNodeWidget)) {
          return ConnectorState.REJECT;
        }
      }

      // 再接続先ノードが接続されているフロー全部調べて
      // ひとつでも再接続するフロー以外のフローと接続する場合は拒否
      NodeModel targetNodeModel = context.getNodeModel(flowModel.getNextNodeId());
      // This scans the replacement node's edges, leaving out the flow being moved. Example: moving
      // the start of flow A to C onto B is refused if a flow B to C exists (same link twice) or a
      // flow C to B exists (opposite pair).
      Collection<FlowModel> anotherFlowModels = scene.findNodeEdges(replacementNodeModel, true,
                                                                    true);
      for (FlowModel anotherFlowModel : anotherFlowModels) {
        // 再接続するフローは対象外とする
        if (flowModel != anotherFlowModel) {
          // すでに同じ接続のフローがある場合は拒否
          if (anotherFlowModel.getPrevNodeId() == replacementNodeModel.getId()
              && anotherFlowModel.getNextNodeId() == flowModel.getNextNodeId()) {
            return ConnectorState.REJECT;
          }

          // 双方向のフローを作る場合は拒否
          if (flowModel.getPrevNodeId() == targetNodeModel.getId()
              && flowModel.getNextNodeId() == sourceNodeModel.getId()) {
            return ConnectorState.REJECT;
          }
          if (anotherFlowModel.getPrevNodeId() == targetNodeModel.getId()
              && anotherFlowModel.getNextNodeId() == replacementNodeModel.getId()) {
            return ConnectorState.REJECT;
          }
        }
      }


    } else {
      // 終点の再接続の場合

      // 再接続先が始点の場合は接続拒否
      if (replacementNodeModel.getId() == flowModel.getPrevNodeId()) {
        // Moving the end onto the flow's current start node would make a self link. Unlike the
        // start, the end has no annotation case and must always be an ImageWidget inside a
        // BPWNodeWidget.
        return ConnectorState.REJECT;
      }

      // 終点の場合は必ずイメージウィジェット以外とは接続不可
      if (!(replacementWidget instanceof ImageWidget)) {
        return ConnectorState.REJECT;
      }

      // 終点の場合は親ウィジェットがノードウィジェット以外は接続拒否
      if (!(replacementWidget.getParentWidget() instanceof BPWNodeWidget)) {
        return ConnectorState.REJECT;
      }

      BPWContext context = scene.getContext();
      NodeModel sourceNodeModel = context.getNodeModel(flowModel.getPrevNodeId());

      // 再接続先ノードが接続されているフロー全部調べて
      // ひとつでも再接続するフロー以外のフローと接続する場合は拒否
      Collection<FlowModel> anotherFlowModels = scene.findNodeEdges(replacementNodeModel, true,
                                                                    true);
      // With fixed start A and replacement B, another flow A to B or any flow B to A among B's
      // edges causes refusal.
      for (FlowModel anotherFlowModel : anotherFlowModels) {
        // 再接続するフローは対象外とする
        if (flowModel != anotherFlowModel) {
          // すでに同じ接続のフローがある場合は拒否
          if (anotherFlowModel.getPrevNodeId() == flowModel.getPrevNodeId()
              && anotherFlowModel.getNextNodeId() == replacementNodeModel.getId()) {
            return ConnectorState.REJECT;
          }

          // 双方向のフローを作る場合は拒否
          if (anotherFlowModel.getPrevNodeId() == replacementNodeModel.getId()
              && anotherFlowModel.getNextNodeId() == sourceNodeModel.getId()) {
            return ConnectorState.REJECT;
          }
        }
      }

    }

    return ConnectorState.ACCEPT;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSourceReconnectable(ConnectionWidget connectionWidget) {
    // True for any non-null widget, so both ends of every flow can be dragged.
    return (connectionWidget instanceof ConnectionWidget);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isTargetReconnectable(ConnectionWidget connectionWidget) {
    return (connectionWidget instanceof ConnectionWidget);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void reconnect(ConnectionWidget connectionWidget,
                        Widget replacementWidget,
                        boolean reconnectingSource) {
    FlowModel flowModel = (FlowModel) scene.findObject(connectionWidget);
    // The call changes nothing when the library passes no replacement widget.
    BPWContext context = scene.getContext();

    // 再接続先がない場合は何もしない
    if (replacementWidget == null) { return; }

    // 始点の再接続の場合
    if (reconnectingSource) {
      // Only the dragged end comes from the replacement widget. The other end is looked up by the
      // id the flow still holds, so the context receives the complete new pair.
      NodeModel sourceNodeModel = (NodeModel) scene.findObject(replacementWidget);
      NodeModel targetNodeModel = context.getNodeModel(flowModel.getNextNodeId());
      context.reconnect(flowModel, sourceNodeModel, targetNodeModel);
    } else {
      // 終点の再接続の場合
      NodeModel targetNodeModel = (NodeModel) scene.findObject(replacementWidget);
      NodeModel sourceNodeModel = context.getNodeModel(flowModel.getPrevNodeId());
      context.reconnect(flowModel, sourceNodeModel, targetNodeModel);
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void reconnectingStarted(ConnectionWidget connectionWidget, boolean reconnectingSource) {
    // Only BPWConnectionWidget instances are told that dragging began or ended; other connection
    // widgets are ignored.
    if (connectionWidget instanceof BPWConnectionWidget) {
      ((BPWConnectionWidget) connectionWidget).reconnectingStarted();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void reconnectingFinished(ConnectionWidget connectionWidget, boolean reconnectingSource) {
    if (connectionWidget instanceof BPWConnectionWidget) {
      ((BPWConnectionWidget) connectionWidget).reconnectingFinished();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Widget resolveReplacementWidget(Scene scene, Point sceneLocation) {
    return null;
  }

}
