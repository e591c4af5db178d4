/*
 * Moves the start of a flow from one node to another, with undo support. The constructor resolves
 * the old source and the target from the flow's ids and prepares sub-commands for branching nodes.
 * If the old source is a route_select or switch node, the flow's route or condition is removed
 * from that node's list; if the new source is one, a route or condition is added to its list.
 * execute rewires the flow's previous id and the nodes' next and previous ids, runs the
 * sub-commands, then notifies listeners; undo does the reverse.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.ContextListenerSupport;
import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

public class ReconnectFlowSourceCommand extends AbstractContextCommand {

	/**
	 * Side effects for branching nodes, filled in by the constructor; execute and undo run them
	 * after the plain id rewiring.
	 */
	private final SubCommands subCommands = new SubCommands();
	private final FlowModel flowModel;
	private final NodeModel newSourceNodeModel;
	private final NodeModel oldSourceNodeModel;
	private final NodeModel targetNodeModel;

	public ReconnectFlowSourceCommand(String label,
			                          FlowModel flowModel,
			                          NodeModel sourceNodeModel,
			                          BPWContext context,
			                          ContextListenerSupport listenerSupport) {

		super(label, context, listenerSupport);

		this.flowModel = flowModel;
		this.newSourceNodeModel = sourceNodeModel;
		// Both ids must resolve to nodes, because their types are read below. Build the command
		// before the flow changes, since the old source comes from the flow's current previous id.
		this.oldSourceNodeModel = context.getNodeModel(flowModel.getPrevNodeId());
		this.targetNodeModel = context.getNodeModel(flowModel.getNextNodeId());

		String oldNodeType = oldSourceNodeModel.getNodeType();
		String newNodeType = newSourceNodeModel.getNodeType();

		if ("route_select".equals(oldNodeType)) {

			final RouteSelectInfoOptionModel oldRouteSelectInfo = oldSourceNodeModel.getRouteSelectInfo();
			final RouteSelectModel route = context.findRouteSelectModel(oldRouteSelectInfo, flowModel);

			// Snapshots of the route list before and after the change; execute and undo write back
			// these lists, not the node's current routes.
			final List<RouteSelectModel> oldSourceOldRouteList = new ArrayList<RouteSelectModel>(Arrays.asList(oldRouteSelectInfo.getRoutes()));
			final List<RouteSelectModel> oldSourceNewRouteList = new ArrayList<RouteSelectModel>(oldSourceOldRouteList);

			// Only the list copy loses the route; the node itself stays unchanged until execute
			// runs.
			oldSourceNewRouteList.remove(route);

			subCommands.add(new SubCommand() {

				@Override
				public void execute() {

					RouteSelectModel[] routes = RouteSelectModelSupport.routeListToArrayWithSortAndRenumber(oldSourceNewRouteList);

					oldRouteSelectInfo.setRoutes(routes);

				}

				@Override
				public void undo() {

					RouteSelectModel[] routes = RouteSelectModelSupport.routeListToArrayWithSortAndRenumber(oldSourceOldRouteList);

					oldRouteSelectInfo.setRoutes(routes);

				}

			});

		}

		if ("route_select".equals(newNodeType)) {

			final RouteSelectInfoOptionModel newRouteSelectInfo = newSourceNodeModel.getRouteSelectInfo();

			final List<RouteSelectModel> newSourceOldRouteList = new ArrayList<RouteSelectModel>(Arrays.asList(newRouteSelectInfo.getRoutes()));
			final List<RouteSelectModel> newSourceNewRouteList = new ArrayList<RouteSelectModel>(newSourceOldRouteList);

			RouteSelectModel route;

			// Moving between two route_select nodes carries the flow's existing route object
			// across; otherwise a new route is created that points at the flow's target.
			if ("route_select".equals(oldNodeType)) {
				RouteSelectInfoOptionModel oldRouteSelectInfo = oldSourceNodeModel.getRouteSelectInfo();
				route = context.findRouteSelectModel(oldRouteSelectInfo, flowModel);
			}
			else {
				route = new RouteSelectModel();
				route.setNextNodeId(targetNodeModel.getId());
			}

			// The route is appended at the end of the copy, and RouteSelectModelSupport arranges
			// the list when execute runs.
			newSourceNewRouteList.add(route);

			subCommands.add(new SubCommand() {

				@Override
				public void execute() {

					RouteSelectModel[] routes = RouteSelectModelSupport.routeListToArrayWithSortAndRenumber(newSourceNewRouteList);

					newRouteSelectInfo.setRoutes(routes);

				}

				@Override
				public void undo() {

					RouteSelectModel[] routes = RouteSelectModelSupport.routeListToArrayWithSortAndRenumber(newSourceOldRouteList);

					newRouteSelectInfo.setRoutes(routes);

				}

			});

		}

		// Switch nodes get the same treatment with conditions: the flow's condition is removed
		// from the copy of the old node's list.
		if ("switch".equals(oldNodeType)) {

			final ConditionInfoOptionModel oldConditionInfo = oldSourceNodeModel.getConditionInfo();
			final ConditionClassModel condition = context.findConditionClassModel(oldConditionInfo, flowModel);

			final List<ConditionClassModel> oldSourceOldConditionList = new ArrayList<ConditionClassModel>(Arrays.asList(oldConditionInfo.getConditions()));
			final List<ConditionClassModel> oldSourceNewConditionList = new ArrayList<ConditionClassModel>(oldSourceOldConditionList);

			oldSourceNewConditionList.remove(condition);

			subCommands.add(new SubCommand() {

				@Override
				public void execute() {

					// Sorting and renumbering gives the remaining conditions sort numbers from one
					// up, so removing the second of "1", "2", "3" renumbers the third to "2".
					ConditionClassModel[] conditions = ConditionClassModelSupport.conditionListToArrayWithSortAndRenumber(oldSourceNewConditionList);

					oldConditionInfo.setConditions(conditions);

				}

				@Override
				public void undo() {

					// Undo rebuilds the array from the original list, sorting and renumbering it
					// again.
					ConditionClassModel[] conditions = ConditionClassModelSupport.conditionListToArrayWithSortAndRenumber(oldSourceOldConditionList);

					oldConditionInfo.setConditions(conditions);

				}

			});

		}

		if ("switch".equals(newNodeType)) {

			final ConditionInfoOptionModel newConditionInfo = newSourceNodeModel.getConditionInfo();

			final List<ConditionClassModel> newSourceOldConditionList = new ArrayList<ConditionClassModel>(Arrays.asList(newConditionInfo.getConditions()));
			final List<ConditionClassModel> newSourceNewConditionList = new ArrayList<ConditionClassModel>(newSourceOldConditionList);

			ConditionClassModel condition;

			// When both ends are switch nodes, the same condition object moves across, so the sort
			// in each list rewrites its sort number.
			if ("switch".equals(oldNodeType)) {
				ConditionInfoOptionModel oldConditionInfo = oldSourceNodeModel.getConditionInfo();
				condition = context.findConditionClassModel(oldConditionInfo, flowModel);
			}
			else {
				condition = new ConditionClassModel();
				condition.setNextNodeId(targetNodeModel.getId());
			}

			// ソート番号の最後の一つ前に追加（空の場合は先頭）
			int index = newSourceNewConditionList.size() - 1;
			// With three conditions the new one is inserted at index 2, ahead of the last; an
			// empty list gives index -1, so it goes in at index 0.
			if (index < 0) {
				newSourceNewConditionList.add(0, condition);
			}
			else {
				newSourceNewConditionList.add(index, condition);
			}

			subCommands.add(new SubCommand() {

				@Override
				public void execute() {

					// The inserted condition's final place comes from this sort, which orders by
					// sort number and keeps the insertion order only among equal keys.
					ConditionClassModel[] conditions = ConditionClassModelSupport.conditionListToArrayWithSortAndRenumber(newSourceNewConditionList);

					newConditionInfo.setConditions(conditions);

				}

				@Override
				public void undo() {

					ConditionClassModel[] conditions = ConditionClassModelSupport.conditionListToArrayWithSortAndRenumber(newSourceOldConditionList);

					newConditionInfo.setConditions(conditions);

				}

			});

		}

	}

	@Override
	public void execute() {

		// The flow, the target's previous ids and both sources' next ids are switched before the
		// branch lists change.
		flowModel.setPrevNodeId(newSourceNodeModel.getId());

		targetNodeModel.removePrevId(oldSourceNodeModel.getId());
		targetNodeModel.addPrevId(newSourceNodeModel.getId());

		oldSourceNodeModel.removeNextId(targetNodeModel.getId());
		newSourceNodeModel.addNextId(targetNodeModel.getId());

		subCommands.execute();

		ContextListenerSupport listenerSupport = getListenerSupport();

		// Listeners learn the flow's new source only after the model is fully rewired.
		listenerSupport.fireSourceReconnected(flowModel, newSourceNodeModel);

	}

	@Override
	public void undo() {

		flowModel.setPrevNodeId(oldSourceNodeModel.getId());

		targetNodeModel.removePrevId(newSourceNodeModel.getId());
		targetNodeModel.addPrevId(oldSourceNodeModel.getId());

		newSourceNodeModel.removeNextId(targetNodeModel.getId());
		oldSourceNodeModel.addNextId(targetNodeModel.getId());

		subCommands.undo();

		ContextListenerSupport listenerSupport = getListenerSupport();

		listenerSupport.fireSourceReconnected(flowModel, oldSourceNodeModel);

	}

	/**
	 * Redo replays execute with the lists captured at construction.
	 */
	@Override
	public void redo() {
		execute();
	}

}
