/*
 * Removes a set of nodes and flows from the designer model as one undoable command. The
 * constructor gathers everything up front. Each node pulls in its pair node and every related
 * flow, each flow records its source and target nodes, and flows that leave "route_select" or
 * "switch" nodes mark the matching branch entries for removal. execute drops those entries and
 * renumbers the rest from 1, unlinks flow ids from their nodes, shrinks the model's node and flow
 * arrays and fires removal events. undo puts back the saved arrays and field values and fires add
 * events.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.ContextListenerSupport;
import jp.co.eldeto.system.bpw.designer.graph.util.SerializationUtils;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

public class RemoveAllCommand extends AbstractContextCommand {
    /** 削除するノード一覧 */
    private final Set<NodeModel> nodeModels = new HashSet<>();
    /** 削除するフロー一覧 */
    private final Set<FlowModel> flowModels = new HashSet<>();
    /** フローソースノードモデル */
    private final Map<FlowModel, NodeModel> sourceNodeModels = new HashMap<>();
    /** フローターゲットノードモデル */
    private final Map<FlowModel, NodeModel> targetNodeModels = new HashMap<>();
    /** 古い分岐条件モデル */
    private final Map<NodeModel, RouteSelectModel[]> oldRouteSelects = new HashMap<>();
    /** 新しい分岐条件モデル */
    private final Map<NodeModel, RouteSelectModel[]> newRouteSelects = new HashMap<>();
    /** 古いスイッチモデル */
    private final Map<NodeModel, ConditionClassModel[]> oldConditionClasses = new HashMap<>();
    /** 新しいスイッチモデル */
    private final Map<NodeModel, ConditionClassModel[]> newConditionClasses = new HashMap<>();

    /** 一時的削除する分岐条件モデル一覧 */
    private final Map<NodeModel, List<RouteSelectModel>> removeRouteSelects = new HashMap<>();
    /** 一時的削除するスイッチモデル一覧 */
    private final Map<NodeModel, List<ConditionClassModel>> removeConditionClasses = new HashMap<>();
    
    /** 古い分岐条件モデルのクローン */
    private final Map<RouteSelectModel, RouteSelectModel> oldRouteSelectClones = new HashMap<>();
    /** 古いスイッチモデルのクローン */
    private final Map<ConditionClassModel, ConditionClassModel> oldConditionClassClones = new HashMap<>();
    
    public RemoveAllCommand(String label, NodeModel nodeModel, BPWContext context, ContextListenerSupport listenerSupport) {
        this(label, Collections.singleton(nodeModel), context, listenerSupport);
    }
    public RemoveAllCommand(String label, FlowModel flowModel, BPWContext context, ContextListenerSupport listenerSupport) {
        this(label, Collections.singleton(flowModel), context, listenerSupport);
    }

    /**
     * Objects in the collection that are neither NodeModel nor FlowModel are ignored. A node with
     * a pair also removes the pair node that the context finds. Models listed twice, or reached
     * both directly and through a node, are collected once because of the set checks in
     * correctNode and correctFlow.
     */
    public RemoveAllCommand(String label, Collection<?> models, BPWContext context, ContextListenerSupport listenerSupport) {
        super(label, context, listenerSupport);
        for (Object model : models) {
            if (model instanceof NodeModel) {
                NodeModel nodeModel = (NodeModel) model;
                correctNode(context, nodeModel);
                if (nodeModel.hasPair()) {
                    NodeModel pairNodeModel = context.findPairNodeModel(nodeModel);
                    correctNode(context, pairNodeModel);
                }
            } else if (model instanceof FlowModel) {
                FlowModel flowModel = (FlowModel) model;
                correctFlow(context, flowModel);
            }
        }

        // These run only after every model is collected, so each branch node's queue already holds
        // all of its removed entries before its new array is built.
        correntRouteSelect();
        correctConditionClass();
    }
    
    /**
     * The node is added to the set before its flows are visited, so the contains check stops any
     * second visit to the same node.
     */
    private void correctNode(BPWContext context, NodeModel nodeModel) {
        if (nodeModels.contains(nodeModel)) {
            return;
        }

        nodeModels.add(nodeModel);

        Set<FlowModel> flowModels = context.findRelativeFlowModels(nodeModel);
        for (FlowModel flowModel : flowModels) {
            correctFlow(context, flowModel);
        }
    }

    /**
     * If the context has no node for an end's id, that end gets no map entry, and execute and undo
     * then skip the id unlinking for that side.
     */
    private void correctFlow(BPWContext context, FlowModel flowModel) {
        if (flowModels.contains(flowModel)) {
            return;
        }

        flowModels.add(flowModel);
        
        NodeModel sourceNodeModel = context.getNodeModel(flowModel.getPrevNodeId());
        if (sourceNodeModel != null) {
            sourceNodeModels.put(flowModel, sourceNodeModel);
        }
        
        NodeModel targetNodeModel = context.getNodeModel(flowModel.getNextNodeId());
        if (targetNodeModel != null) {
            targetNodeModels.put(flowModel, targetNodeModel);
        }
        
        if (sourceNodeModel != null) {
            String nodeType = sourceNodeModel.getNodeType();
            // Only a flow's source node can be a branch node whose entry is removed. The per-node
            // queue is created the first time one of that node's flows is seen.
            if ("route_select".equals(nodeType)) {
                if (!removeRouteSelects.containsKey(sourceNodeModel)) {
                    removeRouteSelects.put(sourceNodeModel, new ArrayList<RouteSelectModel>());
                }
                List<RouteSelectModel> routeSelects = removeRouteSelects.get(sourceNodeModel);
                RouteSelectModel routeSelect = context.findRouteSelectModel(sourceNodeModel.getRouteSelectInfo(), flowModel);
                routeSelects.add(routeSelect);
            } else if ("switch".equals(nodeType)) {
                    if (!removeConditionClasses.containsKey(sourceNodeModel)) {
                    removeConditionClasses.put(sourceNodeModel, new ArrayList<ConditionClassModel>());
                }
                List<ConditionClassModel> conditionClasses = removeConditionClasses.get(sourceNodeModel);
                ConditionClassModel conditionClass = context.findConditionClassModel(sourceNodeModel.getConditionInfo(), flowModel);
                conditionClasses.add(conditionClass);
            }
        }
    }

    /**
     * For each route_select node this saves the current routes array for undo and snapshots every
     * route by serialization clone. The snapshots are needed because execute renumbers these same
     * objects in place, and undo resets their fields from the snapshots. Example: routes with
     * sortNo 1, 2, 3 where 2 is removed keep 1 and 3, and execute renumbers them to 1 and 2.
     */
    private void correntRouteSelect() {
        for (Map.Entry<NodeModel, List<RouteSelectModel>> entry : removeRouteSelects.entrySet()) {
            NodeModel routeSelectNodeModel = entry.getKey();
            RouteSelectInfoOptionModel routeSelectInfo = routeSelectNodeModel.getRouteSelectInfo();
            RouteSelectModel[] oldRoutes = routeSelectInfo.getRoutes();
            oldRouteSelects.put(routeSelectNodeModel, oldRoutes);
            
            for (RouteSelectModel routeSelect : oldRoutes) {
                oldRouteSelectClones.put(routeSelect, (RouteSelectModel) SerializationUtils.clone(routeSelect));
            }

            List<RouteSelectModel> newRouteSelectList = new ArrayList<>(Arrays.asList(oldRoutes));
            // The queued entries are matched through the equals method of RouteSelectModel.
            newRouteSelectList.removeAll(entry.getValue());
            Collections.sort(newRouteSelectList, new Comparator<RouteSelectModel>() {
                public int compare(RouteSelectModel route1, RouteSelectModel route2) {
                    // Integer.parseInt throws NumberFormatException when a sortNo is null or not
                    // numeric.
                    return Integer.parseInt(route1.getSortNo()) - Integer.parseInt(route2.getSortNo());
                }
            });

            // The renumbered clones in this array are not used. The stored array holds the
            // original objects, which execute renumbers.
            RouteSelectModel[] newRouteSelect = new RouteSelectModel[newRouteSelectList.size()];
            for (int i = 0; i < newRouteSelectList.size(); i++) {
                newRouteSelect[i] = (RouteSelectModel) SerializationUtils.clone(newRouteSelectList.get(i));
                newRouteSelect[i].setSortNo(String.valueOf(i + 1));
            }

            // The array for execute holds the original route objects, in sorted order, with their
            // sortNo values still unchanged at this point.
            newRouteSelects.put(routeSelectNodeModel, newRouteSelectList.toArray(new RouteSelectModel[0]));
        }
        // The queue is read only during construction.
        removeRouteSelects.clear();
    }
    
    /**
     * Works like correntRouteSelect for switch nodes, with one difference: the surviving
     * conditions are renumbered on the live objects here in the constructor, before execute runs.
     * The snapshots at the loop below are taken first, so undo still restores the original sortNo
     * values.
     */
    private void correctConditionClass() {
        for (Map.Entry<NodeModel, List<ConditionClassModel>> entry : removeConditionClasses.entrySet()) {
            NodeModel switchNodeModel = entry.getKey();
            ConditionInfoOptionModel conditionInfo = switchNodeModel.getConditionInfo();
            ConditionClassModel[] oldConditions = conditionInfo.getConditions();
            oldConditionClasses.put(switchNodeModel, oldConditions);
            
            for (ConditionClassModel conditionClass : oldConditions) {
                oldConditionClassClones.put(conditionClass, (ConditionClassModel) SerializationUtils.clone(conditionClass));
            }
            
            List<ConditionClassModel> newConditionClassList = new ArrayList<>(Arrays.asList(oldConditions));
            newConditionClassList.removeAll(entry.getValue());
            Collections.sort(newConditionClassList, new Comparator<ConditionClassModel>() {
                public int compare(ConditionClassModel condition1, ConditionClassModel condition2) {
                    return Integer.parseInt(condition1.getSortNo()) - Integer.parseInt(condition2.getSortNo());
                }
            });
            for (int i = 0; i < newConditionClassList.size(); i++) {
                ConditionClassModel conditionClass = newConditionClassList.get(i);
                // This changes the live ConditionClassModel objects while the command is being
                // built. Example: surviving conditions with sortNo 1 and 3 become 1 and 2.
                conditionClass.setSortNo(String.valueOf(i + 1));
            }

            ConditionClassModel[] newConditionClasses = new ConditionClassModel[newConditionClassList.size()];
            for (int i = 0; i < newConditionClassList.size(); i++) {
                newConditionClasses[i] = (ConditionClassModel) SerializationUtils.clone(newConditionClassList.get(i));
                newConditionClasses[i].setSortNo(String.valueOf(i + 1));
            }
            // this. selects the field, because a local array with the same name is in scope.
            this.newConditionClasses.put(switchNodeModel, newConditionClassList.toArray(new ConditionClassModel[0]));
        }
        removeConditionClasses.clear();
    }

    /**
     * Branch arrays are installed first, then flow ids are unlinked from nodes, then the model's
     * flow and node arrays are replaced. Listeners are notified only after the model is
     * consistent, flows before nodes.
     */
    @Override
    public void execute() {
        BPWContext context = getContext();
        BPWDesignerInfoModel model = context.getModel();

        for (Map.Entry<NodeModel, RouteSelectModel[]> entry : newRouteSelects.entrySet()) {
            RouteSelectModel[] routes = entry.getValue();
            for (int i = 0; i < routes.length; i++) {
                routes[i].setSortNo(String.valueOf(i + 1));
            }
            entry.getKey().getRouteSelectInfo().setRoutes(routes);
        }

        for (Map.Entry<NodeModel, ConditionClassModel[]> entry : newConditionClasses.entrySet()) {
            ConditionClassModel[] conditionClasses = entry.getValue();
            // The last surviving condition has its executor class cleared. An empty array is
            // skipped, so an index of -1 is never used.
            if (conditionClasses.length > 0) {
                conditionClasses[conditionClasses.length - 1].setExecutorClass(null);
            }
            for (int i = 0; i < conditionClasses.length; i++) {
                conditionClasses[i].setSortNo(String.valueOf(i + 1));
            }
            entry.getKey().getConditionInfo().setConditions(conditionClasses);
        }

        List<FlowModel> newFlows = new ArrayList<>(Arrays.asList(model.getFlows()));
        for (FlowModel flowModel : flowModels) {
            if (sourceNodeModels.containsKey(flowModel)) {
                NodeModel sourceNodeModel = sourceNodeModels.get(flowModel);
                // The source node forgets the flow's target id and the target node forgets the
                // flow's source id. This happens only for ends that were found during
                // construction.
                sourceNodeModel.removeNextId(flowModel.getNextNodeId());
            }
            if (targetNodeModels.containsKey(flowModel)) {
                NodeModel targetNodeModel = targetNodeModels.get(flowModel);
                targetNodeModel.removePrevId(flowModel.getPrevNodeId());
            }
            // List.remove takes out only the first element equal to the flow.
            newFlows.remove(flowModel);
        }
        
        List<NodeModel> newNodes = new ArrayList<>(Arrays.asList(model.getNodes()));
        for (NodeModel nodeModel : nodeModels) {
            newNodes.remove(nodeModel);
        }
        
        model.setFlows(newFlows.toArray(new FlowModel[0]));
        model.setNodes(newNodes.toArray(new NodeModel[0]));
        
        ContextListenerSupport listenerSupport = getListenerSupport();
        for (FlowModel flowModel : flowModels) {
            listenerSupport.fireRemoved(flowModel);
        }
        for (NodeModel nodeModel : nodeModels) {
            listenerSupport.fireRemoved(nodeModel);
        }
    }

    /**
     * Removed nodes and flows are appended to the end of the current arrays, so their positions
     * can differ from the ones they had before removal.
     */
    @Override
    public void undo() {
        BPWContext context = getContext();
        BPWDesignerInfoModel model = context.getModel();
        
        List<NodeModel> newNodes = new ArrayList<>(Arrays.asList(model.getNodes()));
        for (NodeModel nodeModel : nodeModels) {
            newNodes.add(nodeModel);
        }
        
        List<FlowModel> newFlows = new ArrayList<>(Arrays.asList(model.getFlows()));
        for (FlowModel flowModel : flowModels) {
            if (sourceNodeModels.containsKey(flowModel)) {
                NodeModel sourceNodeModel = sourceNodeModels.get(flowModel);
                sourceNodeModel.addNextId(flowModel.getNextNodeId());
            }
            if (targetNodeModels.containsKey(flowModel)) {
                NodeModel targetNodeModel = targetNodeModels.get(flowModel);
                targetNodeModel.addPrevId(flowModel.getPrevNodeId());
            }
            newFlows.add(flowModel);
        }

        // The original arrays saved in the constructor are installed again on each branch node.
        for (Map.Entry<NodeModel, RouteSelectModel[]> entry : oldRouteSelects.entrySet()) {
            entry.getKey().getRouteSelectInfo().setRoutes(entry.getValue());
        }

        for (Map.Entry<NodeModel, ConditionClassModel[]> entry : oldConditionClasses.entrySet()) {
            entry.getKey().getConditionInfo().setConditions(entry.getValue());
        }
        
        // RouteSelect と ConditionClass はオブジェクト自体の参照が変わらないため
        // クローンによる復元を行う
        for (Map.Entry<RouteSelectModel, RouteSelectModel> entry : oldRouteSelectClones.entrySet()) {
            // Sort number, next node id and route name are copied back from the snapshot taken
            // before any renumbering.
            entry.getKey().setSortNo(entry.getValue().getSortNo());
            entry.getKey().setNextNodeId(entry.getValue().getNextNodeId());
            entry.getKey().setRouteName(entry.getValue().getRouteName());
        }
        for (Map.Entry<ConditionClassModel, ConditionClassModel> entry : oldConditionClassClones.entrySet()) {
            entry.getKey().setSortNo(entry.getValue().getSortNo());
            entry.getKey().setNextNodeId(entry.getValue().getNextNodeId());
            entry.getKey().setExecutorClass(entry.getValue().getExecutorClass());
        }

        // Add events go out for nodes before flows. Each flow event passes its recorded source and
        // target, which are null for an end that was not found.
        model.setNodes(newNodes.toArray(new NodeModel[0]));
        model.setFlows(newFlows.toArray(new FlowModel[0]));

        ContextListenerSupport listenerSupport = getListenerSupport();
        for (NodeModel nodeModel : nodeModels) {
            listenerSupport.fireAdded(nodeModel);
        }
        for (FlowModel flowModel : flowModels) {
            NodeModel sourceNodeModel = sourceNodeModels.get(flowModel);
            NodeModel targetNodeModel = targetNodeModels.get(flowModel);
            listenerSupport.fireAdded(flowModel, sourceNodeModel, targetNodeModel);
        }
    }

    /**
     * Redo replays execute on the same stored arrays. undo reset their fields from the snapshots,
     * so the renumbering and removal produce the same result again.
     */
    @Override
    public void redo() {
        execute();
    }
}
