/*
 * Adds one flow between two nodes as an undoable command and keeps the start node's branching data
 * in step. When the start node's type is "route_select" or "switch", the constructor registers a
 * sub-command with the route or condition list before and after adding an entry that points at the
 * target node. execute links the id lists and the flow, runs the sub-commands, appends the flow to
 * the model and notifies listeners. undo reverses each of these steps.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.ContextListenerSupport;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

/**
 * フローを追加するクラスです。<br>
 * 単にフローを追加するだけでなくルート選択、条件の追加と削除をこのコマンドで処理します。<br>
 */
public class AddFlowCommand extends AbstractContextCommand {

  private final SubCommands subCommands = new SubCommands();

  private final FlowModel flowModel;

  private final NodeModel sourceNodeModel;

  private final NodeModel targetNodeModel;

  /**
   * コンストラクタ
   * @param label ラベル
   * @param flowModel フローモデル
   * @param sourceNodeModel 始点ノードモデル
   * @param targetNodeModel 終点ノードモデル
   * @param context コンテキスト
   * @param listenerSupport リスナーサポート
   */
  public AddFlowCommand(String label,
                        FlowModel flowModel,
                        NodeModel sourceNodeModel,
                        NodeModel targetNodeModel,
                        BPWContext context,
                        ContextListenerSupport listenerSupport) {
    super(label, context, listenerSupport);
    this.flowModel = flowModel;
    this.sourceNodeModel = sourceNodeModel;
    this.targetNodeModel = targetNodeModel;

    String nodeType = sourceNodeModel.getNodeType();
    if ("route_select".equals(nodeType)) {
      final RouteSelectInfoOptionModel routeSelectInfo = sourceNodeModel.getRouteSelectInfo();

      // ルート選択情報を作成
      final List<RouteSelectModel> oldRouteList = new ArrayList<RouteSelectModel>(Arrays.asList(routeSelectInfo.getRoutes()));
      // The route list is copied when the command is built, so undo later sets back exactly that
      // list. The new entry carries only the target's id, and each list goes through
      // RouteSelectModelSupport before it is set.
      final List<RouteSelectModel> newRouteList = new ArrayList<RouteSelectModel>(oldRouteList);
      RouteSelectModel route = new RouteSelectModel();
      route.setNextNodeId(targetNodeModel.getId());
      newRouteList.add(route);
      subCommands.add(new SubCommand() {

        @Override
        public void execute() {
          RouteSelectModel[] routes = RouteSelectModelSupport.routeListToArrayWithSortAndRenumber(newRouteList);
          routeSelectInfo.setRoutes(routes);
        }

        @Override
        public void undo() {
          // 追加する前のモデルで上書き
          RouteSelectModel[] routes = RouteSelectModelSupport.routeListToArrayWithSortAndRenumber(oldRouteList);
          routeSelectInfo.setRoutes(routes);
        }
      });

    } else if ("switch".equals(nodeType)) {
      final ConditionInfoOptionModel conditionInfo = sourceNodeModel.getConditionInfo();

      // 条件を作成
      final List<ConditionClassModel> oldConditionList = new ArrayList<ConditionClassModel>(Arrays.asList(conditionInfo.getConditions()));
      // Same as for routes: the old condition list is copied at construction, and the new list
      // adds an entry pointing at the target node.
      final List<ConditionClassModel> newConditionList = new ArrayList<ConditionClassModel>(oldConditionList);
      ConditionClassModel condition = new ConditionClassModel();
      condition.setNextNodeId(targetNodeModel.getId());
      newConditionList.add(condition);
      subCommands.add(new SubCommand() {

        @Override
        public void execute() {
          ConditionClassModel[] conditions = ConditionClassModelSupport.conditionListToArrayWithSortAndRenumber(newConditionList);
          conditionInfo.setConditions(conditions);
        }

        @Override
        public void undo() {
          ConditionClassModel[] conditions = ConditionClassModelSupport.conditionListToArrayWithSortAndRenumber(oldConditionList);
          conditionInfo.setConditions(conditions);
        }
      });
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void execute() {
    // The flow's own ids are set here from the two stored nodes, so the flow model needs no ids
    // beforehand.
    sourceNodeModel.addNextId(targetNodeModel.getId());
    flowModel.setPrevNodeId(sourceNodeModel.getId());

    targetNodeModel.addPrevId(sourceNodeModel.getId());
    flowModel.setNextNodeId(targetNodeModel.getId());

    // Sub-commands run after the links are set and before the flow joins the model; for a start
    // node of any other type, none were registered.
    subCommands.execute();

    BPWDesignerInfoModel model = getContext().getModel();
    FlowModel[] flows = model.getFlows();
    List<FlowModel> newFlows = new ArrayList<FlowModel>(Arrays.asList(flows));
    newFlows.add(flowModel);
    model.setFlows(newFlows.toArray(new FlowModel[0]));

    // フローが追加された通知を行う
    ContextListenerSupport listenerSupport = getListenerSupport();
    listenerSupport.fireAdded(flowModel, sourceNodeModel, targetNodeModel);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void undo() {
    // Undo removes the ids that execute wrote into the flow, so it is meaningful only after
    // execute.
    sourceNodeModel.removeNextId(flowModel.getNextNodeId());
    targetNodeModel.removePrevId(flowModel.getPrevNodeId());

    subCommands.undo();

    BPWContext context = getContext();
    BPWDesignerInfoModel model = context.getModel();

    // フローをフローリストから削除する
    List<FlowModel> newFlows = new ArrayList<FlowModel>(Arrays.asList(model.getFlows()));
    newFlows.remove(flowModel);
    model.setFlows(newFlows.toArray(new FlowModel[0]));

    // フローを削除する通知を行う
    ContextListenerSupport listenerSupport = getListenerSupport();
    listenerSupport.fireRemoved(flowModel);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void redo() {
    // Redo runs execute again, relinking the ids, reapplying the sub-commands and appending the
    // flow.
    execute();
  }
}
