/*
 * Holds the designer model and serves as the single way to read and change it. It resolves a
 * locale and message bundle from the model, hands out object ids from a shared reserved set, and
 * turns each edit into a command pushed on the command stack together with the listener support.
 * It also answers graph queries over nodes and flows, and deep-copies selections with new ids for
 * pasting. The command methods call the stack without a null check, so setCommandStack must run
 * before any of them.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.system.bpw.designer.graph.action.NotifyNodeLocationMoveProviderDecorator;
import jp.co.eldeto.system.bpw.designer.graph.action.WorkflowAlignWithMoveStrategyProvider;
import jp.co.eldeto.system.bpw.designer.graph.action.WorkflowAlignWithMoveWidgetCollector;
import jp.co.eldeto.system.bpw.designer.graph.command.AddAllCommand;
import jp.co.eldeto.system.bpw.designer.graph.command.AddFlowCommand;
import jp.co.eldeto.system.bpw.designer.graph.command.CommandStack;
import jp.co.eldeto.system.bpw.designer.graph.command.MoveSelectedNodeCommand;
import jp.co.eldeto.system.bpw.designer.graph.command.ReconnectFlowSourceCommand;
import jp.co.eldeto.system.bpw.designer.graph.command.ReconnectFlowTargetCommand;
import jp.co.eldeto.system.bpw.designer.graph.command.RemoveAllCommand;
import jp.co.eldeto.system.bpw.designer.graph.command.ReplaceAllCommand;
import jp.co.eldeto.system.bpw.designer.graph.util.LocaleUtils;
import jp.co.eldeto.system.bpw.designer.graph.util.SerializationUtils;
import jp.co.eldeto.system.bpw.designer.graph.util.WeakHashSet;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.MoveProvider;

/**
 * BPWのコンテキスト<br>
 *
 * <p>
 * モデル操作のエントリポイント
 * </p>
 * <p>
 * モデルを更新する場合は、必ず本クラスのメソッドを経由する
 * </p>
 */
public class BPWContext {
	public static final boolean DEBUG = false;
	/**
	 * Floor for newId, which returns at least MINIMUM_ID + 1: with nothing reserved, the first id
	 * is 2.
	 */
	private static final int MINIMUM_ID = 1;
	private final BPWDesignerInfoModel model;
	private final Locale locale;
	private final Messages messages;
	/**
	 * Every id handed out by newId or registered through reserveObjectId; newId reads only this
	 * set, not the ids in the model.
	 */
	private final Set<Integer> reservedObjectIds = new TreeSet<>();
	private final ContextListenerSupport listenerSupport = new ContextListenerSupport();

	// 後から設定されるもの
	private CommandStack commandStack; // Undo/Redo機能を有効にするには本変数にCommandStackインスタンスを設定すること

	/**
	 * Filled from the loaded model in the constructor and by addCompleteNode, read by isComplete,
	 * and emptied by dispose.
	 */
	private final Set<NodeModel> completeNodes = new WeakHashSet<>(); // 外部から読み込まれたか新規に作成されてから一度保存されたモデル一覧

	public BPWContext(final BPWDesignerInfoModel model) {
		this.model = model;

		// A null or empty locale string in the basic info falls back to English, and the messages
		// follow the chosen locale.
		final String localeString = model.getBasicInfo().getLocale();
		if (localeString != null && !localeString.isEmpty()) {
			this.locale = LocaleUtils.newLocale(localeString);
		} else {
			this.locale = Locale.ENGLISH;
		}
		this.messages = Messages.getMessages(this.locale);

		// Every node present when the context is built counts as complete.
		for (final NodeModel nodeModel : model.getNodes()) {
			completeNodes.add(nodeModel);
		}
	}

	/**
	 * @return commandStack
	 */
	public CommandStack getCommandStack() {
		return commandStack;
	}

	/**
	 * @param commandStack セットする commandStack
	 */
	public void setCommandStack(final CommandStack commandStack) {
		this.commandStack = commandStack;
	}

	public void addContextListener(final ContextListener listener) {
		listenerSupport.addContextListener(listener);
	}

	/**
	 * モデルを返す
	 *
	 * <p>
	 * モデルを直接取得する場合は本メソッドを実行する
	 * </p>
	 *
	 * @return モデル
	 */
	public BPWDesignerInfoModel getModel() {
		return model;
	}

	/**
	 * Linear scan that returns the first node with this id, or null when none matches; the find
	 * methods below rely on that null.
	 */
	public NodeModel getNodeModel(final int id) {
		for (final NodeModel nodeModel : model.getNodes()) {
			if (nodeModel.getId() == id) {
				return nodeModel;
			}
		}
		return null;
	}

	public FlowModel getFlowModel(final int id) {
		for (final FlowModel flowModel : model.getFlows()) {
			if (flowModel.getId() == id) {
				return flowModel;
			}
		}
		return null;
	}

	// ================
	// I18N
	// ================

	public Locale getLocale() {
		return locale;
	}

	public String getMessage(final String key) {
		return messages.get(key);
	}

	public String getMessage(final String key, final Object... arguments) {
		return messages.get(key, arguments);
	}

	public String getProcessKind() {
		return getModel().getBasicInfo().getProcessData().getProcessKind();
	}

	// ================
	// FACTORY METHODS
	// ================

	private int newId() {
		int id = MINIMUM_ID;
		for (final int reservedObjectId : reservedObjectIds) {
			id = Math.max(id, reservedObjectId);
		}
		final int newId = id + 1;
		reservedObjectIds.add(newId);
		return newId;
	}

	public NodeModel newNodeModel(final String nodeType) {
		final NodeModel model = new NodeModel();
		model.setId(newId());
		model.setNodeType(nodeType);
		return model;
	}

	public FlowModel newFlowModel() {
		final FlowModel model = new FlowModel();
		model.setId(newId());
		return model;
	}

	// ================
	// COMMANDS
	// ================

	public void add(final NodeModel nodeModel, final BPWGraphScene scene) {
		// A null node pushes nothing; the label holds the node's localized name.
		if (nodeModel != null) {
			commandStack.push(new AddAllCommand(
					getMessage("Command.addNode", getNodeName(nodeModel)),
					nodeModel, scene, listenerSupport));
		}
	}

	/**
	 * ノード追加コマンド
	 *
	 * @param nodeModel
	 * @param pairNodeModel
	 * @param scene
	 */
	public void add(final NodeModel nodeModel, final NodeModel pairNodeModel, final BPWGraphScene scene) {
		// Both nodes go into one command; if either is null, nothing is pushed.
		if (nodeModel != null && pairNodeModel != null) {
			commandStack.push(new AddAllCommand(
					getMessage("Command.addNode", getNodeName(nodeModel)),
					new NodeModel[] { nodeModel, pairNodeModel }, scene, listenerSupport));
		}
	}

	/**
	 * The command gets this context as well as the listeners; a null node is ignored.
	 */
	public void remove(final NodeModel nodeModel) {
		if (nodeModel != null) {
			commandStack.push(new RemoveAllCommand(
					getMessage("Command.removeNode", getNodeName(nodeModel)),
					nodeModel, this, listenerSupport));
		}
	}

	/**
	 * フロー追加コマンド
	 *
	 * @param flowModel
	 * @param sourceNodeModel
	 * @param targetNodeModel
	 */
	public void add(final FlowModel flowModel, final NodeModel sourceNodeModel, final NodeModel targetNodeModel) {
		// The source and target are passed as given, without a null check here.
		if (flowModel != null) {
			commandStack.push(new AddFlowCommand(
					getMessage("Command.addFlow"),
					flowModel, sourceNodeModel, targetNodeModel, this, listenerSupport));
		}
	}

	public void remove(final FlowModel flowModel) {
		if (flowModel != null) {
			commandStack.push(new RemoveAllCommand(getMessage("Command.removeFlow"), flowModel, this, listenerSupport));
		}
	}

	/**
	 * フローの接続元・接続先を付け替える
	 *
	 * @param flowModel
	 * @param sourceNodeModel
	 * @param targetNodeModel
	 */
	public void reconnect(final FlowModel flowModel, final NodeModel sourceNodeModel, final NodeModel targetNodeModel) {
		// Both end nodes are dereferenced, so neither may be null. Each end that changed gets its
		// own command, the source first, so moving both ends pushes two commands.
		if (flowModel != null) {
			// 変更されている場合のみ更新
			if (flowModel.getPrevNodeId() != sourceNodeModel.getId()) {
				commandStack.push(new ReconnectFlowSourceCommand(getMessage("Command.reconnectFlow"), flowModel,
						sourceNodeModel, this, listenerSupport));
			}
			if (flowModel.getNextNodeId() != targetNodeModel.getId()) {
				commandStack.push(new ReconnectFlowTargetCommand(getMessage("Command.reconnectFlow"), flowModel,
						targetNodeModel, this, listenerSupport));
			}
		}
	}

	public void addAll(final Collection<?> models, final BPWGraphScene scene) {
		// A null or empty collection pushes nothing.
		if (models != null && !models.isEmpty()) {
			commandStack.push(new AddAllCommand(
					getMessage("Command.addAll"),
					models, scene, listenerSupport));
		}
	}

	public void removeAll(final Collection<?> models) {
		if (models != null && !models.isEmpty()) {
			// A single element goes through remove, so the label names the node or says a flow was
			// removed. A lone element that is neither a node nor a flow is dropped without a
			// command.
			if (models.size() == 1) {
				final Object model = models.iterator().next();
				if (model instanceof NodeModel) {
					remove((NodeModel) model);
				} else if (model instanceof FlowModel) {
					remove((FlowModel) model);
				}
			} else {
				commandStack.push(new RemoveAllCommand(getMessage("Command.removeMultiple"), models, this, listenerSupport));
			}
		}
	}

	/**
	 * 既存のモデルを削除して読み込んだモデルを追加する
	 *
	 * @param importModel 新しく読み込むモデル
	 */
	public void importModels(final String fileName, final BPWDesignerInfoModel importModel, final BPWGraphScene scene) {
		// The file name only fills the command label; the whole model is replaced through one
		// command.
		commandStack.push(new ReplaceAllCommand(getMessage("Command.importModels", fileName), importModel, scene, listenerSupport));
	}

	public void moveSelected(final Point diff, final BPWGraphScene scene) {
		// Without a selection, nothing is pushed.
		final Set<?> selects = scene.getSelectedObjects();
		if (selects != null && !selects.isEmpty()) {
			// Chain of providers for the move: a collector over the main layer feeds an
			// align-with-move strategy that draws guides on the foreground layer, and the outer
			// decorator wraps it. The command applies the diff through this chain.
			final MoveProvider moveProvider = new NotifyNodeLocationMoveProviderDecorator(
					new WorkflowAlignWithMoveStrategyProvider(
							new WorkflowAlignWithMoveWidgetCollector(scene.getMainLayer(), false),
							scene.getForegroundLayer(),
							ActionFactory.createDefaultAlignWithMoveDecorator(),
							false));
			commandStack.push(new MoveSelectedNodeCommand(
					getMessage("Command.moveSelectedNode"),
					moveProvider, scene, diff));
		}
	}

	// ================
	// OTHER ACTIONS
	// ================

	public void reserveObjectId(final int id) {
		// Registers an id that is already in use, so that later newId calls return larger values.
		reservedObjectIds.add(id);
	}

	/**
	 * ペアノードを返す
	 *
	 * @param nodeModel ペアを持っているノード
	 * @return ペアノードのモデル。ない場合は{@code null}
	 */
	public NodeModel findPairNodeModel(final NodeModel nodeModel) {
		// Null when the pair id matches no node.
		final int id = nodeModel.getPairId();
		return getNodeModel(id);
	}

	public List<NodeModel> findNodeByNodeType(final String nodeType) {
		final List<NodeModel> result = new ArrayList<>();
		for (final NodeModel node : model.getNodes()) {
			// Called on the argument, so nodeType must not be null.
			if (nodeType.equals(node.getNodeType())) {
				result.add(node);
			}
		}
		return result;
	}

	/**
	 * Follows flows that leave this node. Targets missing from the model are skipped, as are pool
	 * and annotation nodes. A node reached by two flows is listed twice.
	 */
	public List<NodeModel> findNextNode(final NodeModel node) {
		final List<NodeModel> nextNodes = new ArrayList<>();
		for (final FlowModel flow : model.getFlows()) {
			if (flow.getPrevNodeId() == node.getId()) {
				final int nextNodeId = flow.getNextNodeId();
				final NodeModel nextNode = getNodeModel(nextNodeId);
				if (nextNode != null) {
					final String nodeType = nextNode.getNodeType();
					if (!"pool".equals(nodeType) &&
							!"annotation".equals(nodeType)) {
						nextNodes.add(nextNode);
					}
				}
			}
		}
		return nextNodes;
	}

	/**
	 * Mirror of findNextNode: follows flows that end at this node, with the same skips for
	 * missing, pool and annotation nodes.
	 */
	public List<NodeModel> findPreviousNode(final NodeModel node) {
		final List<NodeModel> prevNodes = new ArrayList<>();
		for (final FlowModel flow : model.getFlows()) {
			if (flow.getNextNodeId() == node.getId()) {
				final int prevNodeId = flow.getPrevNodeId();
				final NodeModel prevNode = getNodeModel(prevNodeId);
				if (prevNode != null) {
					final String nodeType = prevNode.getNodeType();
					if (!"pool".equals(nodeType) &&
							!"annotation".equals(nodeType)) {
						prevNodes.add(prevNode);
					}
				}
			}
		}
		return prevNodes;
	}

	public ProcessDefDataModel findProcessByProcessDefCd(final String processDefCd) {
		// Null when there is no process array or no code matches; the first match wins.
		final ProcessDefDataModel[] processes = getModel().getProcesses();
		if (processes != null) {
			for (final ProcessDefDataModel process : processes) {
				if (process.getProcessDefCd().equals(processDefCd)) {
					return process;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	public NodeModel findApplicantNode() {
		final List<NodeModel> starts = findNodeByNodeType("start");
		return findApplicantNode(starts);
	}

	/**
	 * Walks forward from the single start node through single successors. Given start → X → work,
	 * it returns the work node. It returns null when a step has zero or several successors, or
	 * when it reaches a process node first.
	 */
	private NodeModel findApplicantNode(final List<NodeModel> nodes) {
		if (nodes == null || nodes.size() != 1) {
			return null;
		}

		final NodeModel node = nodes.get(0);
		final String nodeType = node.getNodeType();
		if (nodeType.equals("work")) {
			return node;
		} else if (nodeType.equals("process")) {
			return null;
		}

		return findApplicantNode(findNextNode(node));
	}

	/**
	 * Matches on the next node id alone and returns the first hit, or null.
	 */
	public RouteSelectModel findRouteSelectModel(final RouteSelectInfoOptionModel routeSelectInfo, final FlowModel flowModel) {
		for (final RouteSelectModel route : routeSelectInfo.getRoutes()) {
			if (route.getNextNodeId() == flowModel.getNextNodeId()) {
				return route;
			}
		}
		return null;
	}

	/**
	 * Same match as the route lookup, on the condition list.
	 */
	public ConditionClassModel findConditionClassModel(final ConditionInfoOptionModel conditionInfo, final FlowModel flowModel) {
		for (final ConditionClassModel condition : conditionInfo.getConditions()) {
			if (condition.getNextNodeId() == flowModel.getNextNodeId()) {
				return condition;
			}
		}
		return null;
	}

	/**
	 * The route list comes from the flow's source node; null if that node is gone.
	 */
	public RouteSelectModel findRouteSelectModel(final FlowModel flowModel) {
		final NodeModel sourceNodeModel = getNodeModel(flowModel.getPrevNodeId());
		if (sourceNodeModel != null) {
			return findRouteSelectModel(sourceNodeModel.getRouteSelectInfo(), flowModel);
		} else {
			return null;
		}
	}

	/**
	 * Compares route objects by identity. It finds the predecessor of the target that owns this
	 * exact route instance, then returns the first flow from that node to the target.
	 */
	public FlowModel findFlowModel(final RouteSelectModel route) {
		final NodeModel targetNodeModel = getNodeModel(route.getNextNodeId());
		for (final NodeModel sourceNodeModel : findPreviousNode(targetNodeModel)) {
			// source側のルートとrouteが一致する場合、その前後の線とリンク
			for (final RouteSelectModel anotherRoute : sourceNodeModel.getRouteSelectInfo().getRoutes()) {
				if (route == anotherRoute) {
					for (final FlowModel flowModel : model.getFlows()) {
						if (flowModel.getPrevNodeId() == sourceNodeModel.getId() &&
								flowModel.getNextNodeId() == targetNodeModel.getId()) {
							return flowModel;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Flows on either end of the node; a Set, so a flow from the node to itself appears once.
	 */
	public Set<FlowModel> findRelativeFlowModels(final NodeModel nodeModel) {
		final Set<FlowModel> flowModels = new HashSet<>();
		for (final FlowModel flowModel : model.getFlows()) {
			if (flowModel.getPrevNodeId() == nodeModel.getId() ||
					flowModel.getNextNodeId() == nodeModel.getId()) {
				flowModels.add(flowModel);
			}
		}
		return flowModels;
	}

	/**
	 * I18Nされたノードの名前を取得する
	 *
	 * @param nodeModel
	 * @return
	 */
	public String getNodeName(final NodeModel nodeModel) {
		final StringBuilder builder = new StringBuilder();
		// Draft route work nodes use a dedicated key; every other node uses a key built from its
		// node type.
		if (Node.isDraftRouteWork(nodeModel)) {
			builder.append(messages.get("Node.name.dratf_route_work"));
		} else {
			builder.append(messages.get("Node.name." + nodeModel.getNodeType()));
		}
		return builder.toString();
	}

	/**
	 * <p>渡されたOjbectリストから、BPWモデルオブジェクト以外を割愛し、BPWモデルオブジェクトをディープコピーします。
	 * ディープコピーされたBPWモデルオブジェクトのIDは、コンテキストに一時的に割り当てられたものでリナンバリングされます。
	 * ただし、オブジェクト間の接続関係はアップデートされるものの、その他の参照関係を持つ要素(画面IDなど)はアップデートされません。
	 * またフローの終端ノードが対象に含まれていない場合は、フローそのものが対象から除外されます。</p>
	 *
	 * @return 新しく複製されたBPWモデルオブジェクトのSet
	 *
	 */
	public Set<?> cloneObjects(final Set<?> objects, final int offsetX, final int offsetY) {
		// Keyed by the original ids until renumbering; the clones are deep copies made by
		// serialization, so the caller's objects stay unchanged.
		final Map<Integer, NodeModel> nodes = new HashMap<>();
		final Map<Integer, FlowModel> flows = new HashMap<>();

		// Smallest x and y among the copied nodes; only nodes take part, flows do not.
		int x = Integer.MAX_VALUE;
		int y = Integer.MAX_VALUE;
		for (final Object object : objects) {
			if (object instanceof NodeModel) {
				final NodeModel node = (NodeModel) SerializationUtils.clone((NodeModel) object);
				nodes.put(node.getId(), node);
				x = Math.min(x, node.getX());
				y = Math.min(y, node.getY());
			} else if (object instanceof FlowModel) {
				final FlowModel flow = (FlowModel) SerializationUtils.clone((FlowModel) object);
				flows.put(flow.getId(), flow);
			}
		}

		// These shifts move the top-left corner of the copied nodes to the offset. Nodes at
		// (100,50) and (300,80) with offset (10,10) give x=90 and y=40, so the copies land at
		// (10,10) and (210,40).
		x = x - offsetX;
		y = y - offsetY;

		// Clears the prev and next id lists on the copies; the kept flows carry the links instead.
		for (final NodeModel node : nodes.values()) {
			for (final Integer prevIdValue : node.getPrevId()) {
				node.removePrevId(prevIdValue);
			}
			for (final Integer nextIdValue: node.getNextId()) {
				node.removeNextId(nextIdValue);
			}
		}

		// Drops flows whose source or target was not copied. The ids are collected first and
		// removed afterwards, so the map is not changed while it is iterated.
		final List<Integer> removeFlowIds = new ArrayList<>();
		for (final FlowModel flow : flows.values()) {
			if (!nodes.containsKey(flow.getPrevNodeId()) || !nodes.containsKey(flow.getNextNodeId())) {
				removeFlowIds.add(flow.getId());
			}
		}
		for (final Integer removeFlowId : removeFlowIds) {
			flows.remove(removeFlowId);
		}

		// Every node id must be in replacements before pair ids and flow ends are rewritten. A
		// pair node whose partner was not copied has no entry, so its copy gets no pair (-1).
		final Map<Integer, Integer> replacements = new HashMap<>();
		for (final NodeModel node : nodes.values()) {
			final int newId = newId();
			replacements.put(node.getId(), newId);
			node.setId(newId);
		}
		// Shifts each node by the values computed above.
		for (final NodeModel node : nodes.values()) {
			node.setX(node.getX() - x);
			node.setY(node.getY() - y);

			if (Node.isPairNode(node)) {
				final int pairId = node.getPairId();
				final int replacedPariId = replacements.getOrDefault(pairId, -1).intValue();
				node.setPairId(replacedPariId);
			}
		}

		// Flow ids get fresh ids after all node ids. Every flow left here has both ends in the
		// map, so the lookups always find an entry.
		for (final FlowModel flow : flows.values()) {
			final int newId = newId();
			replacements.put(flow.getId(), newId);

			flow.setId(newId);
			flow.setPrevNodeId(replacements.get(flow.getPrevNodeId()).intValue());
			flow.setNextNodeId(replacements.get(flow.getNextNodeId()).intValue());
		}

		// Routes and conditions are kept only when their target was copied and a copied flow
		// from the node reaches the renumbered target. Each is added at most once.
		for (final NodeModel node : nodes.values()) {
			final List<RouteSelectModel> routes = new ArrayList<>();
			for (final RouteSelectModel route : node.getRouteSelectInfo().getRoutes()) {
				if (replacements.containsKey(route.getNextNodeId())) {
					final int newId = replacements.get(route.getNextNodeId()).intValue();
					for (final FlowModel flow : flows.values()) {
						if (flow.getPrevNodeId() == node.getId() && flow.getNextNodeId() == newId) {
							route.setNextNodeId(newId);
							routes.add(route);
							break;
						}
					}
				}
			}
			// Replaces the route list with the routes that were kept, so routes to targets that
			// were not copied disappear.
			node.getRouteSelectInfo().setRoutes(routes.toArray(new RouteSelectModel[routes.size()]));

			final List<ConditionClassModel> conditions = new ArrayList<>();
			for (final ConditionClassModel condition : node.getConditionInfo().getConditions()) {
				if (replacements.containsKey(condition.getNextNodeId())) {
					final int newId = replacements.get(condition.getNextNodeId()).intValue();
					for (final FlowModel flow : flows.values()) {
						if (flow.getPrevNodeId() == node.getId() && flow.getNextNodeId() == newId) {
							condition.setNextNodeId(newId);
							conditions.add(condition);
							break;
						}
					}
				}
			}
			node.getConditionInfo().setConditions(conditions.toArray(new ConditionClassModel[conditions.size()]));
		}

		// Mixed set of the renumbered node and flow copies; all their ids are now reserved in this
		// context.
		final Set<Object> renumbered = new HashSet<>();
		renumbered.addAll(nodes.values());
		renumbered.addAll(flows.values());
		return renumbered;
	}

	// ================
	// OTHERS
	// ================

	/**
	 * 外部から読み込まれたか新規に作成されてから一度保存されたモデルを追加する
	 *
	 * @param nodeModel
	 */
	public void addCompleteNode(final NodeModel nodeModel) {
		// Adds a node to the completeness set that isComplete checks.
		this.completeNodes.add(nodeModel);
	}

	public boolean isComplete(final NodeModel nodeModel) {
		return this.completeNodes.contains(nodeModel);
	}

	/**
	 * Only empties the completeness set; every node counts as incomplete afterwards.
	 */
	public void dispose() {
		this.completeNodes.clear();
	}

	/**
	 * Read and written only through the synchronized methods below.
	 */
	private boolean lock = false;

	/**
	 * Listeners are notified on every call, even when the value does not change.
	 */
	public synchronized void setLock(final boolean lock) {
		this.lock = lock;
		listenerSupport.fireLock(lock);
	}

	public synchronized boolean isLock() {
		return lock;
	}
}
