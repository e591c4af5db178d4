/*
 * Adds a batch of nodes and flows to the context's model as one undoable command and selects them
 * in the scene. The constructor sorts the given objects into nodes keyed by id and a set of flows.
 * It pairs each flow with its start and end node only when those nodes belong to the same batch.
 * execute appends everything to the model's arrays, links the paired nodes' id lists, notifies
 * listeners and selects the new objects. undo removes the links and array entries, then announces
 * the removals.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.ContextListenerSupport;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 複数のモデルを同時に追加できるコマンドです。<br>
 */
public class AddAllCommand extends AbstractContextCommand {

  /**
   * Keyed by node id, so a later node whose id is already present replaces the earlier one.
   */
  private final Map<Integer, NodeModel> nodeModels = new HashMap<Integer, NodeModel>();

  private final Set<FlowModel> flowModels = new HashSet<FlowModel>();

  /**
   * These maps hold a flow's start and end node only when that node is in this batch; an end that
   * is not in the batch has no entry.
   */
  private final Map<FlowModel, NodeModel> sourceNodeModels = new HashMap<FlowModel, NodeModel>();

  private final Map<FlowModel, NodeModel> targetNodeModels = new HashMap<FlowModel, NodeModel>();

  private final BPWGraphScene scene;

  /**
   * コンストラクタ
   * @param label ラベル
   * @param nodeModel ノードモデル
   * @param scene scene
   * @param listenerSupport リスナーサポート
   */
  public AddAllCommand(String label,
                       NodeModel nodeModel,
                       BPWGraphScene scene,
                       ContextListenerSupport listenerSupport) {
    this(label, Collections.singleton(nodeModel), scene, listenerSupport);
  }


  /**
   * コンストラクタ
   * @param label ラベル
   * @param nodeModels ノードモデルの配列
   * @param scene scene
   * @param listenerSupport リスナーサポート
   */
  public AddAllCommand(String label,
                       NodeModel[] nodeModels,
                       BPWGraphScene scene,
                       ContextListenerSupport listenerSupport) {
    this(label, Arrays.asList(nodeModels), scene, listenerSupport);
  }


  /**
   * コンストラクタ<br>
   * 渡されるモデルはノードモデルとフローモデルのみ扱われます。<br>
   * それ以外のモデルは追加はされません。<br>
   * @param label ラベル
   * @param models ノードモデルとフローモデルのコレクション
   * @param scene scene
   * @param listenerSupport リスナーサポート
   */
  public AddAllCommand(String label,
                       Collection<?> models,
                       BPWGraphScene scene,
                       ContextListenerSupport listenerSupport) {
    super(label, scene.getContext(), listenerSupport);

    for (Object model : models) {
      // ノードの場合は追加
      if (model instanceof NodeModel) {
        NodeModel nodeModel = (NodeModel) model;
        this.nodeModels.put(nodeModel.getId(), nodeModel);
        continue;
      }

      // フローの場合は後回しにする
      if (model instanceof FlowModel) {
        FlowModel flowModel = (FlowModel) model;
        this.flowModels.add(flowModel);
      }
    }

    // Flows are paired after all nodes are read, so the order of the input does not matter.
    // Example: nodes 1 and 2 with flow 1 to 2 give entries in both maps, but flow 1 to 5, with
    // node 5 outside the batch, gets only a start entry.
    for (FlowModel flowModel : flowModels) {
      NodeModel sourceNodeModel = nodeModels.get(flowModel.getPrevNodeId());
      if (sourceNodeModel != null) {
        sourceNodeModels.put(flowModel, sourceNodeModel);
      }
      NodeModel targetNodeModel = nodeModels.get(flowModel.getNextNodeId());
      if (targetNodeModel != null) {
        targetNodeModels.put(flowModel, targetNodeModel);
      }
    }

    this.scene = scene;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void execute() {
    BPWContext context = getContext();

    BPWDesignerInfoModel model = context.getModel();
    List<NodeModel> newNodes = new ArrayList<NodeModel>(Arrays.asList(model.getNodes()));
    newNodes.addAll(nodeModels.values());
    List<FlowModel> newFlows = new ArrayList<FlowModel>(Arrays.asList(model.getFlows()));

    // 同時に追加するノードにつながるフローの場合はノードの接続情報も更新する
    for (FlowModel flowModel : flowModels) {

      // フローをフロー一覧に追加
      newFlows.add(flowModel);

      // ソースノードに次ノードIDを追加
      if (sourceNodeModels.containsKey(flowModel)) {
        // Only batch nodes have their id lists updated. For flow 1 to 5, node 1 gains next id 5,
        // while node 5 is left unchanged.
        NodeModel sourceNodeModel = sourceNodeModels.get(flowModel);
        sourceNodeModel.addNextId(flowModel.getNextNodeId());
      }

      // ターゲットノードに前ノードIDを追加
      if (targetNodeModels.containsKey(flowModel)) {
        NodeModel targetNodeModel = targetNodeModels.get(flowModel);
        targetNodeModel.addPrevId(flowModel.getPrevNodeId());
      }
    }

    // モデルを設定
    model.setNodes(newNodes.toArray(new NodeModel[0]));
    model.setFlows(newFlows.toArray(new FlowModel[0]));

    // 追加された場合は通知
    ContextListenerSupport listenerSupport = getListenerSupport();
    // Nodes are announced before flows. For a flow whose end lies outside the batch, the map
    // lookup passes null for that end.
    for (NodeModel nodeModel : nodeModels.values()) {
      listenerSupport.fireAdded(nodeModel);
    }
    for (FlowModel flowModel : flowModels) {
      listenerSupport.fireAdded(flowModel,
                                sourceNodeModels.get(flowModel),
                                targetNodeModels.get(flowModel));
    }

    List<Object> focusList = new ArrayList<Object>(nodeModels.values());
    focusList.addAll(flowModels);
    // The selection is replaced by exactly the nodes and flows added here.
    setFocus(focusList);
  }

  private void setFocus(List<Object> models) {
    Set<Object> selects = new HashSet<Object>();
    selects.addAll(models);
    scene.setSelectedObjects(selects);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void undo() {
    BPWContext context = getContext();

    BPWDesignerInfoModel model = context.getModel();

    // ノードとフローをリストから削除する
    List<NodeModel> newNodes = new ArrayList<NodeModel>(Arrays.asList(model.getNodes()));
    newNodes.removeAll(nodeModels.values());
    List<FlowModel> newFlows = new ArrayList<FlowModel>(Arrays.asList(model.getFlows()));
    // Each flow is removed from the list, and each link that execute added to a batch node is
    // removed again.
    for (FlowModel flowModel : flowModels) {
      newFlows.remove(flowModel);

      // ソースノードから次ノードIDを削除
      if (sourceNodeModels.containsKey(flowModel)) {
        NodeModel sourceNodeModel = sourceNodeModels.get(flowModel);
        sourceNodeModel.removeNextId(flowModel.getNextNodeId());
      }

      // ターゲットノードから前ノードIDを削除
      if (targetNodeModels.containsKey(flowModel)) {
        NodeModel targetNodeModel = targetNodeModels.get(flowModel);
        targetNodeModel.removePrevId(flowModel.getPrevNodeId());
      }
    }
    model.setFlows(newFlows.toArray(new FlowModel[0]));
    model.setNodes(newNodes.toArray(new NodeModel[0]));

    // 追加したモデルの削除を通知
    ContextListenerSupport listenerSupport = getListenerSupport();
    // Removals are announced in the reverse order of execute: flows first, then nodes.
    for (FlowModel flowModel : flowModels) {
      listenerSupport.fireRemoved(flowModel);
    }
    for (NodeModel nodeModel : nodeModels.values()) {
      listenerSupport.fireRemoved(nodeModel);
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void redo() {
    // Redo repeats execute in full, so it appends the same objects again, relinks their ids and
    // reselects them.
    execute();
  }
}
