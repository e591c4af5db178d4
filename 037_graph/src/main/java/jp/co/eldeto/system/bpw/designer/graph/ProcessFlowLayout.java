/*
 * Computes left-to-right positions for a process model's nodes and writes them into the node
 * models. layoutNode(model) builds a scene from the model, validates it so every widget has
 * preferred bounds, and resets each node to the unplaced marker -1. It then walks the flow
 * depth-first from each start node, sorting successors by switch and route-select sort numbers.
 * Successors are stacked downward in a column just right of their predecessor, while the path set
 * holds the nodes on the current walk so cycles stop.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

import org.netbeans.api.visual.widget.Widget;

public class ProcessFlowLayout {

	private int verticalInterval = 20;
	private int horizontalInterval = 20;
	private final Set<NodeModel> path = new HashSet<NodeModel>();

	public void setVerticalInterval(int verticalInterval) {
		this.verticalInterval = verticalInterval;
	}

	public void setHorizontalInterval(int horizontalInterval) {
		this.horizontalInterval = horizontalInterval;
	}

	public BPWGraphScene layoutNode(BPWDesignerInfoModel model) {

		BPWGraphScene scene = new BPWGraphScene();
		BPWContext context = new BPWContext(model);
		scene.setContext(context);
		// The 1000 by 1000 image only supplies a Graphics2D; validating with it computes the
		// preferred bounds read below.
		BufferedImage image = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		scene.validate(graphics);
		// -1 marks a node as unplaced for the Y check in the recursive walk.
		initPlace(model.getNodes());
		path.clear();

		List<NodeModel> startNodeList = context.findNodeByNodeType("start");
		if(startNodeList != null){
			for (NodeModel startNode : startNodeList) {
				Widget w = scene.findWidget(startNode);
				Rectangle r = w.getPreferredBounds();
				// Offsetting by the bounds origin puts the widget's visible top-left corner at
				// (5,5). For example, bounds x of -10 gives a model X of 15.
				startNode.setX(5 - r.x);
				startNode.setY(5 - r.y);
				layoutNode(startNode, model, scene);
			}
			return scene;
		}

		return scene;
	}

	private void initPlace(NodeModel[] nodes) {
		for (NodeModel node : nodes) {
			node.setX(-1);
			node.setY(-1);
		}
	}

	private void layoutNode(NodeModel prevNode, BPWDesignerInfoModel model,
		BPWGraphScene scene)
	{
		if (prevNode == null) {
			return;
		}
		List<NodeModel> nodeList = getNextNodes(prevNode, scene.getContext());
		if (nodeList == null) {
			return;
		}
		path.add(prevNode);

		Widget prevWidget = scene.findWidget(prevNode);
		Rectangle prevBounds = prevWidget.getPreferredBounds();
		// x becomes the predecessor's right edge plus the gap. With X 15, bounds x -10, width 60
		// and interval 20, x = 15 - 10 + 60 + 20 = 85.
		int y = prevNode.getY() + prevBounds.y;
		int x = prevNode.getX() + prevBounds.x;
		x += prevBounds.width;
		x += horizontalInterval;
		for (NodeModel node : nodeList) {
			if (path.contains(node)) {
				continue;
			}
			Widget widget = scene.findWidget(node);
			Rectangle bounds = widget.getPreferredBounds();
			// Y is set only on first placement, so a node reached again by another branch keeps
			// its row. X only moves right, so a merge node ends up right of its furthest
			// predecessor.
			if (node.getY() == -1) {
				node.setY(y - bounds.y);
			}
			if (node.getX() < x) {
				node.setX(x - bounds.x);
			}

			// Each sibling pushes the next one down by its own height plus the interval, not by
			// the height of its subtree.
			y += bounds.height;
			y += verticalInterval;
			layoutNode(node, model, scene);
		}
		// Removing the node on the way out lets another branch visit it again; only nodes still on
		// the current chain are skipped.
		path.remove(prevNode);
	}

	private List<NodeModel> getNextNodes(NodeModel node, BPWContext designer2Context) {
		List<NodeModel> modelList = designer2Context.findNextNode(node);
		sortNextNodes(node, modelList);
		return modelList;
	}

	private void sortNextNodes(NodeModel node, List<NodeModel> list) {
		// Collections.sort is stable, so the later switch sort decides the order and route-select
		// numbers only break its ties.
		sortNextNodesByRouteSelect(node, list);
		sortNextNodesBySwitch(node, list);
	}

	private void sortNextNodesByRouteSelect(NodeModel node, List<NodeModel> list) {
		List<RouteSelectModel> routeSelectModels = null;
		if (node.getRouteSelectInfo() != null) {
			routeSelectModels = Arrays.asList(node.getRouteSelectInfo().getRoutes());
		}
		Collections.sort(list, new RouteSelectComparator(routeSelectModels));
	}

	private void sortNextNodesBySwitch(NodeModel node, List<NodeModel> list) {
		List<ConditionClassModel> conditionClassModels = null;
		if (node.getConditionInfo() != null) {
			conditionClassModels = Arrays.asList(node.getConditionInfo().getConditions());
		}
		Collections.sort(list, new SwitchComparator(conditionClassModels));
	}

	private class RouteSelectComparator implements Comparator<NodeModel> {

		private final List<RouteSelectModel> routeSelects;

		public RouteSelectComparator(List<RouteSelectModel> routeSelects) {
			this.routeSelects = routeSelects;
		}

		@Override
		public int compare(NodeModel node1, NodeModel node2) {
			Integer sortNo1 = getSortNo(node1);
			Integer sortNo2 = getSortNo(node2);
			return sortNo1.compareTo(sortNo2);
		}

		/**
		 * Nodes with no matching entry, or all nodes when the source has no route-select info, get
		 * 0 and so sort before positively numbered ones. A sort number that is not an integer
		 * makes parseInt throw NumberFormatException.
		 */
		private Integer getSortNo(NodeModel node) {
			if (routeSelects != null) {
				for (RouteSelectModel model : routeSelects) {
					if (model.getNextNodeId() == node.getId()) {
						return Integer.parseInt(model.getSortNo());
					}
				}
			}
			return 0;
		}
	}

	private class SwitchComparator implements Comparator<NodeModel> {

		private final List<ConditionClassModel> switches;

		public SwitchComparator(List<ConditionClassModel> switches) {
			this.switches = switches;
		}

		@Override
		public int compare(NodeModel node1, NodeModel node2) {
			Integer sortNo1 = getSortNo(node1);
			Integer sortNo2 = getSortNo(node2);
			return sortNo1.compareTo(sortNo2);
		}

		/**
		 * Same rule as the route-select comparator, using the switch conditions' sort numbers.
		 */
		private Integer getSortNo(NodeModel node) {
			if (switches != null) {
				for (ConditionClassModel model : switches) {
					if (model.getNextNodeId() == node.getId()) {
						return Integer.parseInt(model.getSortNo());
					}
				}
			}
			return 0;
		}
	}
}
