/*
 * Moves the end of a flow to a different node, with undo support. The constructor resolves the
 * source and the old target from the flow's ids. If the source is a route_select or switch node, a
 * sub-command points that flow's route or condition at the new target. execute rewires the flow's
 * next id, the source's next ids and both targets' previous ids, runs the sub-command, then
 * notifies listeners; undo restores the old target the same way.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.ContextListenerSupport;
import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

public class ReconnectFlowTargetCommand extends AbstractContextCommand {

	private final SubCommands subCommands = new SubCommands();
	private final FlowModel flowModel;
	private final NodeModel newTargetNodeModel;
	private final NodeModel oldTargetNodeModel;
	private final NodeModel sourceNodeModel;

	public ReconnectFlowTargetCommand(String label,
			                          FlowModel flowModel,
			                          NodeModel targetNodeModel,
			                          BPWContext context,
			                          ContextListenerSupport listenerSupport) {

		super(label, context, listenerSupport);

		this.flowModel = flowModel;
		this.newTargetNodeModel = targetNodeModel;
		this.oldTargetNodeModel = context.getNodeModel(flowModel.getNextNodeId());
		// The flow's current ids are read here, so build the command before the flow changes; the
		// source must resolve, because its type is read next.
		this.sourceNodeModel = context.getNodeModel(flowModel.getPrevNodeId());

		String nodeType = sourceNodeModel.getNodeType();

		// Only the branch entry's next node id changes; the route or condition stays in the same
		// list with the same sort number.
		if ("route_select".equals(nodeType)) {

			RouteSelectInfoOptionModel routeSelectInfo = sourceNodeModel.getRouteSelectInfo();
			final RouteSelectModel route = context.findRouteSelectModel(routeSelectInfo, flowModel);

			subCommands.add(new SubCommand() {

				@Override
				public void execute() {
					route.setNextNodeId(newTargetNodeModel.getId());
				}

				@Override
				public void undo() {
					route.setNextNodeId(oldTargetNodeModel.getId());
				}

			});

		}
		else if ("switch".equals(nodeType)) {

			ConditionInfoOptionModel conditionInfo = sourceNodeModel.getConditionInfo();
			final ConditionClassModel condition = context.findConditionClassModel(conditionInfo, flowModel);

			subCommands.add(new SubCommand() {

				@Override
				public void execute() {
					condition.setNextNodeId(newTargetNodeModel.getId());
				}

				@Override
				public void undo() {
					condition.setNextNodeId(oldTargetNodeModel.getId());
				}

			});

		}

	}

	@Override
	public void execute() {

		// Reconnecting a flow from A→B to C sets its next id to C, replaces B with C among A's
		// next ids, removes A from B's previous ids and adds A to C's.
		flowModel.setNextNodeId(newTargetNodeModel.getId());

		sourceNodeModel.removeNextId(oldTargetNodeModel.getId());
		sourceNodeModel.addNextId(newTargetNodeModel.getId());

		oldTargetNodeModel.removePrevId(sourceNodeModel.getId());
		newTargetNodeModel.addPrevId(sourceNodeModel.getId());

		subCommands.execute();

		ContextListenerSupport listenerSupport = getListenerSupport();

		listenerSupport.fireTargetReconnected(flowModel, newTargetNodeModel);

	}

	@Override
	public void undo() {

		flowModel.setNextNodeId(oldTargetNodeModel.getId());

		sourceNodeModel.removeNextId(newTargetNodeModel.getId());
		sourceNodeModel.addNextId(oldTargetNodeModel.getId());

		newTargetNodeModel.removePrevId(sourceNodeModel.getId());
		oldTargetNodeModel.addPrevId(sourceNodeModel.getId());

		subCommands.undo();

		ContextListenerSupport listenerSupport = getListenerSupport();

		listenerSupport.fireTargetReconnected(flowModel, oldTargetNodeModel);

	}

	@Override
	public void redo() {
		execute();
	}

}
