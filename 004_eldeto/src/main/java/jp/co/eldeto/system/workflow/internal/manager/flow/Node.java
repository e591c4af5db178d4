/*
 * Holds one node of a workflow flow definition: its routes to neighbouring nodes, its screen
 * position, and its per-node settings such as authority plugins, mail, ImBox, page and
 * branch/union conditions. Neighbours on routes are held only as IDs, and every traversal resolves
 * them through the parent Flow, so most methods need setParentFlow to have been called and the IDs
 * to exist in that flow. The insert, replace and remove methods rebuild the flow's node array and
 * patch the next/previous ID lists on both ends. They also rewrite branch or union conditions that
 * pointed at the changed node, and for some condition types they consult the master flow of the
 * active matter. The graph queries walk the ID lists with growing worklists to find all reachable
 * nodes, the nodes lying between two points, or the end node paired with a branch start. Equality
 * and hashing use only the ID.
 */
package jp.co.eldeto.system.workflow.internal.manager.flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.NodeVariety;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.engine.tool.EngineUtil;
import jp.co.eldeto.system.workflow.engine.tool.NodeSorter;

/**
 * Flow内Node定義情報を保持するクラス
 *
 */
public class Node implements Cloneable {

	// 親インスタンス
	/** 親Flow */
	private Flow parentFlow = null;

	/** 親Node （テンプレートNodeの参照時に設定される） */
	private Node parentNode = null;

	// 属性
	private String id;
	private String name;
	/**
	 * Together with nodeType this decides the kind predicates: the branch and union checks require
	 * the system variety, and the apply and human-confirm checks require the human variety.
	 */
	private NodeVariety nodeVariety;
	private NodeType nodeType;
	/**
	 * IDs of successor nodes, or null when there are none; addRoute and deleteRoute replace the
	 * array instead of editing it, and deleteRoute can leave an empty array rather than null.
	 */
	private String[] nextNodeId;
	/**
	 * IDs of predecessor nodes, kept the same way as nextNodeId; the two-ended route methods keep
	 * one node's next list and the other node's previous list in step.
	 */
	private String[] previousNodeId;
	private String routeTemplateId;
	/**
	 * Coordinates kept as text; pointArrange and increaseXYPosition parse them with
	 * Integer.parseInt, so they must hold integer text before a replace.
	 */
	private String x;
	private String y;
	private PluginInfo[] authorityInfo;
	private PluginInfo applyUserAuthorityInfo;
	private PluginInfo[] transferTargetAuthorityInfo;
	private String[] enableActionList;
	private boolean startNode;
	private boolean extendStartNode;
	private boolean extendEndNode;
	private boolean endNode;
	private String enableAttachFile;
	private String enableAutoProcess;
	private String autoProcessLimitDay;
	private String autoProcessLimitType;
	private String enableAutoPress;
	private String autoPressLimitDay;
	private String enableLumpProcess;
	private String routeTraceId;

	/**
	 * Keyed by AttributeType.toString(); for the process type name attribute, each pair's key is
	 * the attribute key joined to a locale ID with a colon, as read by getCooperationAttValue and
	 * getStatusName.
	 */
	private Map<String, CooperationPair[]> cooperation;

	private MailInfo[] mailInfo;
	private ImBoxInfo[] imboxInfo;
	private PageInfo[] pageInfo;
	/**
	 * Conditions of a branch or union node. Each may name a target node ID and carry plugins whose
	 * routeSelect parameter lists route IDs separated by '|'. Both are rewritten when nodes are
	 * inserted, replaced or removed.
	 */
	private BranchUnionCondition[] branchUnionCondition;
	private Map<String, PluginInfo[]> extensionProcess;

	/**
	 * 親ノードからみたこのノードの次のノードを取得します。<br>
	 * このメソッドは前もってFlowに属していないと使用できません。
	 *
	 * @return 次のNodeインスタンスの配列。無い場合はnull
	 */
	public Node[] getNextNode () {
		// Resolves the stored IDs through the parent flow, so calling this before setParentFlow
		// throws NullPointerException.
		return this.getParentFlow().getNode(this.getNextNodeId());
	}

	/**
	 * 親ノードからみたこのノードの前のノードを返します。<br>
	 * このメソッドは前もってFlowに属していないと使用できません。
	 *
	 * @return 前のNodeインスタンスの配列。無い場合はnull
	 */
	public Node[] getPreviousNode () {
		// Same lookup as getNextNode, over the predecessor IDs.
		return this.getParentFlow().getNode(this.getPreviousNodeId());
	}

	/**
	 * Walks forward from toNodeId along next routes until it reaches this node, recording the
	 * nodes on the way into sameBranchPreviousList. The array all is a worklist that grows while
	 * the loop reads its length, so merged successor IDs are visited in the same pass. A confirm
	 * node is skipped and not expanded. A union node is taken only once all its predecessors are
	 * already recorded, which keeps nodes of other branches out. If this node is never met, the
	 * walk restarts from the last node taken, collecting into tmpOtherBranchList.
	 */
	private void doGetPreviousNodes (List<String> sameBranchPreviousList, String toNodeId, List<String> tmpOtherBranchList, boolean findOtherBranchFlg, String lastNodeId) {

		Node toNode = this.getParentFlow().getNode(toNodeId);
		String[] all = toNode.getNextNodeId();
		// A target with no successors contributes nothing.
		if (all == null) return;

		// Holds the successor IDs already merged during this call; each restart gets a fresh list.
		List<String> checkList = new ArrayList<String>();
		for (int i = 0; i < all.length; i++) {
			Node node = this.getParentFlow().getNode(all[i]);
			// Equality compares IDs only; reaching this node sets the flag but does not expand it,
			// so nodes beyond this one are never collected.
			if (this.equals(node)) {
				//確認Node自身なら分岐Nodeを見つける
				findOtherBranchFlg = true;
			} else if (node.isHumanConfirmNode()) {
				//確認なら何もしない
				continue;
			} else {
				//対象のNodeが分岐Nodeかつ、判定が満足してない場合は前後関係を構築しない
				//（同一の分岐内のNodeのみ取得対象）
				if (node.isUnionNode()) {
					List<String> previousNodeIdList = new ArrayList<String>();
					for (String previousNodeId : node.getPreviousNodeId()) {
						previousNodeIdList.add(previousNodeId);
					}
					// Example: a union node with predecessors P1 and P2 is taken only when both
					// are already in the list; otherwise it is left out and may be checked again
					// when addPreviousList merges it back into the worklist.
					if (sameBranchPreviousList.containsAll(previousNodeIdList)) {
						all = this.addPreviousList(sameBranchPreviousList, all, checkList, node);
					}
				} else {
					all = this.addPreviousList(sameBranchPreviousList, all, checkList, node);
				}
				//直前のNode情報を保持
				lastNodeId = node.getId();
			}
		}

		//現在の分岐を見つけていない場合は再帰で取得する
		if (!findOtherBranchFlg) {
			// The last node taken becomes the restart point, and in the recursive call the
			// collecting list and tmpOtherBranchList are the same list.
			tmpOtherBranchList.add(lastNodeId);
			this.doGetPreviousNodes(tmpOtherBranchList, lastNodeId, tmpOtherBranchList, findOtherBranchFlg, lastNodeId);
		}

	}

	/**
	 * Records node in the collecting list once, then merges node's successor IDs into the worklist
	 * and returns the new worklist. A node whose successors are all in checkList adds nothing,
	 * except that union-node successors are merged again so that a union skipped earlier for
	 * missing predecessors gets another check.
	 */
	private String[] addPreviousList (List<String> sameBranchList, String[] all, List<String> checkList, Node node) {
		if (!sameBranchList.contains(node.getId())) sameBranchList.add(node.getId());
		// Looks the node up again by ID in this node's flow, so it must be present there.
		String[] tempAll = this.getParentFlow().getNode(node.getId()).getNextNodeId();
		if (tempAll == null) return all;
		if (!checkList.containsAll(Arrays.asList(tempAll))) {
			checkList.addAll(Arrays.asList(tempAll));
			all = this.mergeTowStrAry(all, tempAll);
		} else {
			//checkListに対象のNextがMerge済の場合でも前後関係は反映させる
			for (String next : tempAll) {
				if (this.getParentFlow().getNode(next) != null && this.getParentFlow().getNode(next).isUnionNode()) {
					all = this.mergeTowStrAry(all, new String[] { next });
				}
			}
		}
		return all;
	}

	/**
	 * Collects, for each target ID, the nodes between that target and this node, then reverses the
	 * lists so the nodes nearest to this node come first. Example: for A->B->C with this node C
	 * and target A, the walk from A takes B, meets C and stops, giving [B]. Nodes found through
	 * restarts go into otherBranchPreviousList without duplicates. They are placed before the
	 * same-branch nodes only when some of them are not already in that list.
	 */
	private String[] getPreviousNodeIds (String[] toNodeIds) {
		List<String> sameBranchPreviousList = new ArrayList<String>();
		List<String> otherBranchPreviousList = new ArrayList<String>();
		for (String toNodeId : toNodeIds) {
			List<String> tmpOtherBranchList = new ArrayList<String>();
			// Each target starts with the flag false and an empty last ID; each target has its own
			// restart list, but all targets share the same-branch list.
			this.doGetPreviousNodes(sameBranchPreviousList, toNodeId, tmpOtherBranchList, false, "");
			Collections.reverse(tmpOtherBranchList);
			for (String tmpOtherBranch : tmpOtherBranchList) {
				if (!otherBranchPreviousList.contains(tmpOtherBranch)) otherBranchPreviousList.add(tmpOtherBranch);
			}
		}
		String[] returnArray = null;
		Collections.reverse(sameBranchPreviousList);
		if (otherBranchPreviousList.size() != 0 && !sameBranchPreviousList.containsAll(otherBranchPreviousList)) {
			returnArray = this.mergeTowStrAry(otherBranchPreviousList.toArray(new String[] {}), sameBranchPreviousList.toArray(new String[] {}));
		} else {
			returnArray = sameBranchPreviousList.toArray(new String[] {});
		}
		return returnArray;
	}

	/**
	 * Mirror of doGetPreviousNodes: walks backward from toNodeId along previous routes until it
	 * reaches this node, recording the nodes passed. A confirm node is skipped here as well. A
	 * branch start node is taken only when all its successors are already recorded, and restarts
	 * when this node is not met work the same way.
	 */
	private void doGetNextNodes (List<String> sameBranchNextList, String toNodeId, List<String> tmpOtherBranchList, boolean findOtherBranchFlg, String lastNodeId) {
		Node toNode = this.getParentFlow().getNode(toNodeId);
		String[] all = toNode.getPreviousNodeId();
		// A target with no predecessors contributes nothing.
		if (all == null) return;

		List<String> checkList = new ArrayList<String>();
		for (int i = 0; i < all.length; i++) {
			Node node = this.getParentFlow().getNode(all[i]);
			if (this.equals(node)) {
				//確認Node自身なら分岐Nodeを見つける
				findOtherBranchFlg = true;
			} else if (node.isHumanConfirmNode()) {
				//確認なら何もしない
				continue;
			} else {
				//対象のNodeが分岐Nodeかつ、判定が満足してない場合は前後関係を構築しない
				//（同一の分岐内のNodeのみ取得対象）
				if (node.isBranchNode()) {
					List<String> nextNodeIdList = new ArrayList<String>();
					for (String nextNodeId : node.getNextNodeId()) {
						nextNodeIdList.add(nextNodeId);
					}
					// Example: a branch node with successors S1 and S2 is taken only when both are
					// already collected.
					if (sameBranchNextList.containsAll(nextNodeIdList)) {
						all = this.addNextList(sameBranchNextList, all, checkList, node);
					}
				} else {
					all = this.addNextList(sameBranchNextList, all, checkList, node);
				}
				//直前のNode情報を保持
				lastNodeId = node.getId();
			}
		}

		//現在の分岐を見つけていない場合は再帰で取得する
		if (!findOtherBranchFlg) {
			tmpOtherBranchList.add(lastNodeId);
			this.doGetNextNodes(tmpOtherBranchList, lastNodeId, tmpOtherBranchList, findOtherBranchFlg, lastNodeId);
		}

	}

	/**
	 * Backward counterpart of addPreviousList: records node and merges its predecessor IDs into
	 * the worklist. When all of them were merged before, it still merges those that are branch
	 * start nodes so their pending check can run again.
	 */
	private String[] addNextList (List<String> sameBranchList, String[] all, List<String> checkList, Node node) {
		if (!sameBranchList.contains(node.getId())) sameBranchList.add(node.getId());
		String[] tempAll = this.getParentFlow().getNode(node.getId()).getPreviousNodeId();
		if (tempAll == null) return all;
		if (!checkList.containsAll(Arrays.asList(tempAll))) {
			checkList.addAll(Arrays.asList(tempAll));
			all = this.mergeTowStrAry(all, tempAll);
		} else {
			//checkListに対象のPreviousがMerge済の場合でも前後関係は反映させる
			for (String pre : tempAll) {
				if (this.getParentFlow().getNode(pre) != null && this.getParentFlow().getNode(pre).isBranchNode()) {
					all = this.mergeTowStrAry(all, new String[] { pre });
				}
			}
		}
		return all;
	}

	private String[] getNextNodeIds (String[] toNodeIds) {
		List<String> sameBranchNextList = new ArrayList<String>();
		List<String> otherBranchNextList = new ArrayList<String>();
		for (String toNodeId : toNodeIds) {
			List<String> tmpOtherBranchList = new ArrayList<String>();
			this.doGetNextNodes(sameBranchNextList, toNodeId, tmpOtherBranchList, false, "");
			Collections.reverse(tmpOtherBranchList);
			for (String tmpOtherBranch : tmpOtherBranchList) {
				if (!otherBranchNextList.contains(tmpOtherBranch)) otherBranchNextList.add(tmpOtherBranch);
			}
		}
		String[] returnArray = null;
		Collections.reverse(sameBranchNextList);
		// Unlike getPreviousNodeIds, the restart nodes are put in front whenever there are any,
		// without checking whether the same-branch list already holds them.
		if (otherBranchNextList.size() != 0) {
			returnArray = this.mergeTowStrAry(otherBranchNextList.toArray(new String[] {}), sameBranchNextList.toArray(new String[] {}));
		} else {
			returnArray = sameBranchNextList.toArray(new String[] {});
		}
		return returnArray;
	}

	/**
	 * 親ノードからみたこのノードの次のすべてのノードを返します。<br>
	 * 最接近ノードを指定した場合はそのNodeインスタンス配列を返します。<br>
	 * なお、前もってFlowに属していないと使用できません。
	 *
	 * @param toNodeIds 最接近Node Idのノード
	 * @return ノードが存在しない場合はnull
	 */
	public Node[] getNextAllNodes (String... toNodeIds) {
		// With no IDs, the whole forward closure is returned; with IDs, only the nodes found by
		// walking back from those nodes to this one.
		String[] nextNodeIds = (toNodeIds == null || toNodeIds.length == 0) ? this.getNextAllNodeIds() : this.getNextNodeIds(toNodeIds);
		return this.getParentFlow().getNode(nextNodeIds);
	}

	/**
	 * 親ノードからみたこのノードの次のすべてのノードIDを返します。<br>
	 * なお、前もってFlowに属していないと使用できません
	 *
	 * @return ノードが存在しない場合はnull
	 */
	public String[] getNextAllNodeIds () {

		// Breadth-style walk over the growing array all: each entry is added to returnList once,
		// and its successors are merged into all unless checkList already holds every one of them.
		// Each merge brings at least one ID new to checkList, so the merges are bounded by the
		// number of distinct IDs and the walk ends even on a cycle. Example: A->B, B->C, C->B
		// gives [B, C] for A.
		String[] all = this.getNextNodeId();
		// A node with a null successor list gives null; an empty list, as deleteRoute can leave,
		// gives an empty array instead.
		if (all == null) return null;
		List<String> returnList = new ArrayList<String>();
		List<String> checkList = new ArrayList<String>();

		for (int i = 0; i < all.length; i++) {
			if (!returnList.contains(all[i])) {
				returnList.add(all[i]);
			}
			String[] nextAll = this.getParentFlow().getNode(all[i]).getNextNodeId();
			if (nextAll != null) {
				if (!checkList.containsAll(Arrays.asList(nextAll))) {
					checkList.addAll(Arrays.asList(nextAll));
					all = this.mergeTowStrAry(all, nextAll);
				}
			}
		}
		return returnList.toArray(new String[] {});
	}

	/**
	 * 親ノードからみたこのノードの前のすべてのノードを返します。<br>
	 * 最接近ノードを指定した場合はそのNodeインスタンス配列を返します。<br>
	 * なお、前もってFlowに属していないと使用できません。
	 *
	 * @param toNodeIds 最接近Node Idのノード
	 * @return ノードが存在しない場合はnull
	 */
	public Node[] getPreviousAllNodes (String... toNodeIds) {
		String[] prevoiusNodeIds = (toNodeIds == null || toNodeIds.length == 0) ? this.getPreviousAllNodeIds() : this.getPreviousNodeIds(toNodeIds);
		return this.getParentFlow().getNode(prevoiusNodeIds);
	}

	/**
	 * 親ノードからみたこのノードの前のすべてのノードIDを返します。<br>
	 * なお、前もってFlowに属していないと使用できません
	 *
	 * @return ノードが存在しない場合はnull
	 */
	public String[] getPreviousAllNodeIds () {

		// Backward version of getNextAllNodeIds, with the same worklist, de-duplication and
		// null-on-no-predecessor rules.
		String[] all = this.getPreviousNodeId();
		if (all == null) return null;
		List<String> returnList = new ArrayList<String>();
		List<String> checkList = new ArrayList<String>();

		for (int i = 0; i < all.length; i++) {
			if (!returnList.contains(all[i])) {
				returnList.add(all[i]);
			}
			String[] preAll = this.getParentFlow().getNode(all[i]).getPreviousNodeId();
			if (preAll != null) {
				if (!checkList.containsAll(Arrays.asList(preAll))) {
					checkList.addAll(Arrays.asList(preAll));
					all = this.mergeTowStrAry(all, preAll);
				}
			}
		}
		return returnList.toArray(new String[] {});
	}

	/**
	 * 対象Nodeが自Nodeの前ノードであるか否かを判定します。<br>
	 * @param targetId 判定対象のNode ID
	 * @return true=前ノード false=前ノードにない
	 */
	public boolean isPreviousNode (String... targetId) {
		// True only when every given ID is among all transitive predecessors; a null or empty
		// argument, or a node without predecessors, gives false. Example: for A->B->C,
		// C.isPreviousNode("A", "B") is true and C.isPreviousNode("A", "D") is false.
		String[] nodeIds = this.getPreviousAllNodeIds();

		if (nodeIds == null) {
			return false;
		}
		if (targetId == null || targetId.length == 0) {
			return false;
		}
		List<String> previousAllNodeIdList = Arrays.asList(nodeIds);
		if (previousAllNodeIdList.containsAll(Arrays.asList(targetId))) {
			return true;
		}
		return false;
	}

	/**
	 * 対象Nodeが自Nodeの次ノードであるか否かを判定します。<br>
	 * @param targetId 判定対象のNode ID
	 * @return true=次ノード false=次ノードではない
	 */
	public boolean isNextNode (String... targetId) {
		// Same test against the transitive successors.
		String[] nodeIds = this.getNextAllNodeIds();

		if (nodeIds == null) {
			return false;
		}
		if (targetId == null || targetId.length == 0) {
			return false;
		}
		List<String> nextAllNodeIdList = Arrays.asList(nodeIds);
		if (nextAllNodeIdList.containsAll(Arrays.asList(targetId))) {
			return true;
		}
		return false;
	}

	/**
	 * 次ルート情報を追加します。
	 *
	 * @param nextNodeId 次NodeID
	 */
	public void addNextNodeId (String nextNodeId) {
		// Changes only this node's list; the node on the other end is not updated, unlike
		// addNextRoute.
		this.nextNodeId = this.addRoute(this.nextNodeId, nextNodeId);
	}

	/**
	 * 前ルート情報を追加します。
	 *
	 * @param previousNodeId 前NodeID
	 */
	public void addPreviousNodeId (String previousNodeId) {
		this.previousNodeId = this.addRoute(this.previousNodeId, previousNodeId);
	}

	/**
	 * 次ルート情報を削除します。
	 *
	 * @param nextNodeId 次NodeID
	 */
	public void deleteNextNodeId (String nextNodeId) {
		// One-sided removal; deleteNextRoute is the version that updates both ends.
		this.nextNodeId = this.deleteRoute(this.nextNodeId, nextNodeId);
	}

	/**
	 * 前ルート情報を削除します。
	 *
	 * @param previousNodeId 前NodeID
	 */
	public void deletePreviousNodeId (String previousNodeId) {
		this.previousNodeId = this.deleteRoute(this.previousNodeId, previousNodeId);
	}

	/**
	 * このNodeに対象Nodeインスタンスを次において割り込み追加を行います。
	 *
	 * @param groupId スキーマID
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 * @param insertNode 割り込ませるNode
	 * @param modifyBranchInfo 条件部のNode IDに対する置換の有無
	 * @throws WorkflowException ルート追加でエラーが発生した場合投げられます
	 */
	public void insertNextNode (String groupId, String localeId, String systemMatterId, Node insertNode, boolean modifyBranchInfo) throws WorkflowException {

		// insertNode must already carry its own routes, with this node's ID among its
		// predecessors; otherwise a WorkflowException is thrown before anything changes.
		if (!Arrays.asList(insertNode.getPreviousNodeId()).contains(this.getId())) {
			// 割り込ませるNodeの前ルートにこのNodeが無い場合はエラー
			throw new WorkflowException("IMW.SRV.ERR.0812");
		}
		Node[] newNodes = null;

		// Finds this node by ID in the flow's array and builds a copy with insertNode right after
		// it; routing comes from the ID lists, not from this array order.
		Node[] allNode = this.getParentFlow().getNode();
		for (int ith = 0; ith < allNode.length; ith++) {
			if (allNode[ith].equals(this)) {
				// このNodeの後ろに挿入したNode配列を作成
				newNodes = this.insertNewNodeAtNextPosition(allNode, ith, insertNode);
				break;
			}
		}

		this.getParentFlow().setNode(newNodes);
		// 分岐NodeのNodeセレクト条件ルートID置換
		if (modifyBranchInfo) {
			// The condition on this node that pointed at insertNode's first successor is
			// redirected to insertNode, so insertNode needs at least one successor ID when
			// modifyBranchInfo is true.
			this.modifyBUSelectNodeForward(groupId, localeId, systemMatterId, this, this.getParentFlow().getNode(insertNode.getNextNodeId()[0]).getId(), insertNode);
		}

		// ルート情報にNodeを追加
		this.addRouteInfo(insertNode);
	}

	/**
	 * このNodeに対して前に対象Nodeインスタンスの割り込み追加を行います。
	 *
	 * @param groupId スキーマID
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 * @param insertNode 割り込ませるNode
	 * @param modifyBranchInfo 条件部のNode IDに対する置換の有無
	 * @throws WorkflowException ルート追加でエラーが発生した場合投げられます
	 */
	public void insertPreviousNode (String groupId, String localeId, String systemMatterId, Node insertNode, boolean modifyBranchInfo) throws WorkflowException {

		// Mirror check: this node must be among insertNode's successors.
		if (!Arrays.asList(insertNode.getNextNodeId()).contains(this.getId())) {
			// 割り込ませるNodeの次ルートにこのNodeが無い場合はエラー
			throw new WorkflowException("IMW.SRV.ERR.0812");
		}
		Node[] newNodes = null;

		Node[] allNode = this.getParentFlow().getNode();
		for (int ith = 0; ith < allNode.length; ith++) {
			if (allNode[ith].equals(this)) {
				// このNodeの前に挿入したNode配列を作成
				newNodes = this.insertNewNodeAtPreviousPosition(allNode, ith, insertNode);
				break;
			}
		}

		// Must run before the condition rewrite, which looks insertNode up in the flow to reach
		// its predecessor.
		this.parentFlow.setNode(newNodes);

		// 分岐NodeのNodeセレクト条件ルートID置換
		if (modifyBranchInfo) {
			// insertNode's first predecessor is the node whose conditions named this node; those
			// references are redirected to insertNode.
			this.modifyBUSelectNodeForward(groupId, localeId, systemMatterId, this.parentFlow.getNode(insertNode.getId()).getPreviousNode()[0], this.getId(), insertNode);
		}

		// ルート情報にNodeを追加
		this.addRouteInfo(insertNode);
	}

	/**
	 * Adds insertNode to the next list of each of its predecessors and to the previous list of
	 * each of its successors, one-sided. insertNode's own lists are taken as already set, and
	 * existing direct routes between those neighbours are left as they are. Every neighbour ID
	 * must exist in the flow, since each lookup result is used directly.
	 */
	private void addRouteInfo (Node insertNode) {
		// 割り込ませたNodeの前後のNodeにルート情報を追加

		// 前Nodeの次ルートに挿入対象のNodeを追加する。
		if (insertNode.getPreviousNodeId() != null) {
			for (String previousNodeId : insertNode.getPreviousNodeId()) {
				Node previousNode = this.getParentFlow().getNode(previousNodeId);
				previousNode.addNextNodeId(insertNode.getId());
			}
		}

		// 次Nodeの前ルートに挿入対象のNodeを追加する。
		if (insertNode.getNextNodeId() != null) {
			for (String nextNodeId : insertNode.getNextNodeId()) {
				Node nextNode = this.getParentFlow().getNode(nextNodeId);
				nextNode.addPreviousNodeId(insertNode.getId());
			}
		}
	}

	/**
	 * 次ルートを追加します。<br>
	 * この時追加対象Nodeの前ルートも同時に更新されます。<br>
	 *
	 * @param addNodeId ルート追加対象のノードID
	 */
	public void addNextRoute (String addNodeId) {
		// 次ルートを追加して、追加対象のNodeの前ルートにこのNodeを追加する。
		this.nextNodeId = this.addRoute(this.nextNodeId, addNodeId);

		Node node = this.getParentFlow().getNode(addNodeId);
		// The other node's previous list is updated through its own addRoute, so both ends stay in
		// step; addNodeId must name a node in the parent flow.
		node.setPreviousNodeId(node.addRoute(node.previousNodeId, this.id));
	}

	/**
	 * 前ルートを追加します。<br>
	 * この時追加対象Nodeの次ルートも同時に更新されます。<br>
	 *
	 * @param addNodeId ルート追加対象のノードID
	 */
	public void addPreviousRoute (String addNodeId) {
		// 前ルートを追加して、追加対象のNodeの次ルートにこのNodeを追加する。
		this.previousNodeId = this.addRoute(this.previousNodeId, addNodeId);

		Node node = this.getParentFlow().getNode(addNodeId);
		node.setNextNodeId(node.addRoute(node.nextNodeId, this.id));
	}

	/**
	 * Returns a new array with addNodeId appended, a one-element array when targetId is null, or
	 * the same array when the ID is already present, so duplicates are never stored. Example: [A]
	 * plus B gives [A, B]; [A, B] plus A returns [A, B] unchanged.
	 */
	private String[] addRoute (String[] targetId, String addNodeId) {
		if (targetId == null) return new String[] { addNodeId };
		if (Arrays.asList(targetId).contains(addNodeId)) return targetId;
		else {
			String[] newNodeId = new String[targetId.length + 1];
			System.arraycopy(targetId, 0, newNodeId, 0, targetId.length);
			newNodeId[newNodeId.length - 1] = addNodeId;
			return newNodeId;
		}
	}

	/**
	 * 次ルートを削除します。<br>
	 * この時削除対象Nodeの前ルートも同時に更新されます。<br>
	 *
	 * @param deleteNodeId ルート削除対象のノードID
	 */
	public void deleteNextRoute (String deleteNodeId) {
		// 次ルートから削除対象のNodeを削除する。
		this.nextNodeId = this.deleteRoute(this.nextNodeId, deleteNodeId);

		Node node = this.getParentFlow().getNode(deleteNodeId);
		// Removes this node from the other node's previous list so both ends stay in step.
		node.setPreviousNodeId(node.deleteRoute(node.previousNodeId, this.id));
	}

	/**
	 * 前ルートを削除します。<br>
	 * この時削除対象Nodeの次ルートも同時に更新されます。<br>
	 *
	 * @param deleteNodeId ルート削除対象のノードID
	 */
	public void deletePreviousRoute (String deleteNodeId) {
		// 前ルートから削除対象のNodeを削除する。
		this.previousNodeId = this.deleteRoute(this.previousNodeId, deleteNodeId);

		Node node = this.getParentFlow().getNode(deleteNodeId);
		node.setNextNodeId(node.deleteRoute(node.nextNodeId, this.id));
	}

	/**
	 * Returns null for null, the same array when the ID is absent, or a new array one shorter
	 * without the ID. The new array is sized for exactly one match, which holds because addRoute
	 * never stores duplicates. Removing the last ID leaves an empty array, not null. Example: [A,
	 * B, C] minus B gives [A, C].
	 */
	private String[] deleteRoute (String[] targetIds, String deleteNodeId) {
		// targetIdsがnullの場合はnullを返却
		if (targetIds == null) return null;

		if (!Arrays.asList(targetIds).contains(deleteNodeId)) {
			return targetIds;
		} else {
			String[] newNodeId = new String[targetIds.length - 1];
			int idx = 0;
			for (String nodeId : targetIds) {
				if (!nodeId.equals(deleteNodeId)) {
					newNodeId[idx++] = nodeId;
				}
			}
			return newNodeId;
		}
	}

	/* 現在のノードの後ろにNodeを挿入します。 */
	private Node[] insertNewNodeAtNextPosition (Node[] allNode, int ith, Node insertNode) {
		// Example: [A, B, C] with ith 1 gives [A, B, X, C]; when ith is the last index, the tail
		// copy is skipped.
		Node[] newNode = new Node[allNode.length + 1];
		// コピー
		System.arraycopy(allNode, 0, newNode, 0, ith + 1);
		newNode[ith + 1] = insertNode; // 挿入するNode
		// 後ろをコピー
		if ((ith + 1) == allNode.length) return newNode;
		System.arraycopy(allNode, ith + 1, newNode, ith + 2, allNode.length - (ith + 1));
		return newNode;
	}

	/* 現在のノードの前にNodeを挿入します。 */
	private Node[] insertNewNodeAtPreviousPosition (Node[] allNode, int ith, Node insertNode) {
		// Example: [A, B, C] with ith 1 gives [A, X, B, C]; with ith 0, the head copy is skipped.
		Node[] newNode = new Node[allNode.length + 1];
		// コピー
		if (ith != 0) System.arraycopy(allNode, 0, newNode, 0, ith);
		newNode[ith] = insertNode; // 挿入するNode
		// 後ろをコピー
		System.arraycopy(allNode, ith, newNode, ith + 1, allNode.length - ith);
		return newNode;
	}

	/**
	 * 指定したNodeの塊で置換を行います。<br>
	 * 指定したNode配列に依存関係構築はあらかじめ設定されている必要があります。
	 *
	 * @param groupId スキーマID
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 * @param replaceNodes 置換対象の変更後のNode情報
	 * @param swimlanes 置換対象の変更後のスイムレーン情報
	 * @param comments 置換対象の変更後のコメント情報
	 */
	public void replace (String groupId, String localeId, String systemMatterId, Node[] replaceNodes, Swimlane[] swimlanes, Comment[] comments) {
		// Swaps this node for a block of nodes: the block is sorted, moved to this node's
		// position, and spliced into the flow array where this node stood. The block's routes,
		// internal and outward, must already be set; only the outside neighbours are patched here.
		// Conditions on predecessors that named this node are redirected to the first node of the
		// sorted block. A null or empty block leaves the flow unchanged.
		Node[] allNodes;
		if (replaceNodes == null || replaceNodes.length == 0) return;

		// ソート
		replaceNodes = NodeSorter.sortNode(replaceNodes);

		// Nodeの位置を整理
		this.pointArrange(replaceNodes, swimlanes, comments);

		// The new array holds the old nodes plus the block, minus this node: n + m - 1 slots.
		allNodes = this.getParentFlow().getNode();
		Node[] newNodes = new Node[allNodes.length + replaceNodes.length - 1];

		int idx = 0;
		for (Node node : allNodes) {
			if (!this.equals(node)) {
				newNodes[idx++] = node;
			} else {
				for (Node replace : replaceNodes) {
					newNodes[idx++] = replace;
				}
			}
		}

		// 分岐NodeのNodeセレクト条件ルートID置換
		// 差し替え対象の前Nodeが分岐・同期Nodeの場合に判定情報を置換する
		if (this.getPreviousNode() != null) {
			// Read before deleteThisNodeRouteInfo, which empties this node's predecessor list.
			for (Node node : this.getPreviousNode()) {
				this.modifyBUSelectNodeForward(groupId, localeId, systemMatterId, node, this.getId(), replaceNodes[0]);
			}
		}

		// ルート情報を削除
		this.deleteThisNodeRouteInfo();

		// Set only after deleteThisNodeRouteInfo, because the neighbour route methods find this
		// node in the flow by ID to shrink its own lists too.
		this.getParentFlow().setNode(newNodes);

		// ルート情報にNodeを追加
		for (Node replaceNode : replaceNodes) {
			// Each replacement node is linked into the next list of its predecessors and the
			// previous list of its successors.
			this.addRouteInfo(replaceNode);
		}
		// スイムレーン情報・コメント情報を追加
		if (swimlanes != null) {
			for (Swimlane swimlane : swimlanes) {
				this.parentFlow.addSwimlaneInfo(swimlane);
			}
		}
		if (comments != null) {
			for (Comment comment : comments) {
				this.parentFlow.addComment(comment);
			}
		}

		// XY座標の安全位置にすべてのノードを持っていく
		this.parentFlow.checkYMinusPosition();
		// 重複座標のNodeを調整
		this.parentFlow.checkDuplicatePosition();

	}

	/* 分岐条件内部でセレクトルートを指定する場合のルート置換処理を行います。 */
	private void modifyBUSelectNodeForward (String groupId, String localeId, String systemMatterId, Node targetNode, String searchNodeId, Node replaceNode) {

		// 対象が分岐・同期Nodeでない場合、判定情報がない場合は置換処理をスルーする。
		if (!targetNode.isBranchNode() && !targetNode.isUnionNode()) return;
		// After these guards, a plain rewrite is used when no condition shares a target or route
		// ID. Otherwise the plugin type decides: literal (1) and count (3) rebuild the condition
		// from the master flow, route select (2) only removes duplicate IDs from routeSelect
		// parameters, and union/intersect (4) is left unchanged.
		if (targetNode.getBranchUnionCondition() == null) return;

		// マージしたルートはないかチェック
		if (!this.isMergeRoute(targetNode)) {
			this.modifyBUSelectNodeForward4NoMergeRoute(groupId, localeId, systemMatterId, targetNode, searchNodeId, replaceNode);
			return;
		}

		// マージしているパターンの場合、プラグインタイプによって処理が違う
		// 1. リテラル・タイプ（①）
		// 2. タスク出力タイプ・ルートセレクト（②）
		// 3. タスク件数・出力値タイプ（③）
		// 4. タスク和集合・積集合タイプ（④）

		int pluginType = this.getPluginType(targetNode.getBranchUnionCondition());
		switch (pluginType) {
		case 1:
			this.modifyBUSelectNodeForward4MergeRoute1Or3(groupId, localeId, systemMatterId, targetNode, searchNodeId, replaceNode);
			break;
		case 2:
			// ルートセレクトのパラメータから重複ルートを削除
			for (BranchUnionCondition cond : targetNode.getBranchUnionCondition()) {
				if (cond != null && cond.getPluginInfo() != null) {
					for (PluginInfo info : cond.getPluginInfo()) {
						if (info != null && "jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect".equals(info.getExtensionPointId())) {
							// Duplicate route IDs are removed by EngineUtil; searchNodeId itself
							// is not replaced in this case.
							info.setParameter(EngineUtil.deleteDuplicateRouteParamter(info.getParameter()));
						}
					}
				}
			}
			break;
		case 3:
			this.modifyBUSelectNodeForward4MergeRoute1Or3(groupId, localeId, systemMatterId, targetNode, searchNodeId, replaceNode);
			break;
		case 4:
			// 何もしないで処理をスルー
			break;
		}
		return;
	}

	/* 分岐条件内部でセレクトルートを指定する場合のルート削除処理を行います。（マージ対象外）*/
	private void modifyBUSelectNodeForward4Delete (Node targetNode, String searchNodeId, String replaceNodeId) {

		// 対象が分岐・同期Nodeでないか、分岐・同期判定が存在しなければ何もしない
		if (!targetNode.isBranchNode() && !targetNode.isUnionNode()) return;
		// Used by remove: every condition naming searchNodeId is pointed at replaceNodeId, and any
		// routeSelect parameter has the ID swapped. Unlike the no-merge version, it does not stop
		// at the first change.
		if (targetNode.getBranchUnionCondition() == null) return;

		for (BranchUnionCondition cond : targetNode.getBranchUnionCondition()) {
			if (cond == null) {
				continue;
			}
			if (searchNodeId.equals(cond.getTargetNodeId())) {
				cond.setTargetNodeId(replaceNodeId);
			}

			if (cond.getPluginInfo() == null) {
				continue;
			}
			for (PluginInfo info : cond.getPluginInfo()) {
				if (info == null) {
					continue;
				} else if ("jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect".equals(info.getExtensionPointId())) {
					// ルートセレクトのパラメータ内のNode IDを置換
					info.setParameter(EngineUtil.changeSelectRouteParamter(info.getParameter(), searchNodeId, replaceNodeId));
				}
			}
		}
		return;
	}

	/* 分岐条件内部でセレクトルートを指定する場合のルート置換処理を行います。（マージ対象外）*/
	private void modifyBUSelectNodeForward4NoMergeRoute (String groupId, String localeId, String systemMatterId, Node targetNode, String searchNodeId, Node replaceNode) {

		// 対象が分岐・同期Nodeでないか、分岐・同期判定が存在しなければ何もしない
		if (!targetNode.isBranchNode() && !targetNode.isUnionNode()) return;
		if (targetNode.getBranchUnionCondition() == null) return;

		// Conditions are rewritten in order, stopping after the first one where something changed;
		// any routeSelect plugin on that condition counts as a change. If nothing changed, literal
		// and count types fall back to the master-flow rebuild.
		boolean changeFlag = false;
		for (BranchUnionCondition cond : targetNode.getBranchUnionCondition()) {
			if (cond == null) {
				continue;
			}
			if (searchNodeId.equals(cond.getTargetNodeId())) {
				cond.setTargetNodeId(replaceNode.getId());
				changeFlag = true;
			}

			if (cond.getPluginInfo() == null) {
				continue;
			}
			for (PluginInfo info : cond.getPluginInfo()) {
				if (info == null) {
					continue;
				} else if ("jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect".equals(info.getExtensionPointId())) {
					// ルートセレクトのパラメータ内のNode IDを置換
					info.setParameter(EngineUtil.changeSelectRouteParamter(info.getParameter(), searchNodeId, replaceNode.getId()));
					changeFlag = true;
				}
			}
			if (changeFlag) {
				break;
			}
		}

		if (!changeFlag) {
			// 置換対象が見つからない場合、リテラル・件数タイプならマスタフローの判定情報から置換する
			int pluginType = this.getPluginType(targetNode.getBranchUnionCondition());
			switch (pluginType) {
			case 1:
				this.modifyBUSelectNodeForward4MergeRoute1Or3(groupId, localeId, systemMatterId, targetNode, searchNodeId, replaceNode);
				break;
			case 3:
				this.modifyBUSelectNodeForward4MergeRoute1Or3(groupId, localeId, systemMatterId, targetNode, searchNodeId, replaceNode);
				break;
			case 2:
			case 4:
				// 何もしないで処理をスルー
				break;
			}
		}
	}

	/**
	 * 判定条件にルートセレクト条件を保持する場合にルートがマージされている可能性を判定<br>
	 * true:マージされてる可能性がある<br>
	 * false:マージされていない
	 *
	 * @param targetNode Node
	 * @return true or false
	 */
	public boolean isMergeRoute (Node targetNode) {

		// 対象が分岐Nodeでないか、分岐・同期判定が存在しなければfalse
		if (!targetNode.isBranchNode()) return false;
		// Only branch or sync start nodes are checked; end nodes always give false here, so their
		// conditions are treated as unmerged.
		if (targetNode.getBranchUnionCondition() == null) return false;

		// 判定毎にNodeセレクト条件TargetNodeIDのチェック
		List<String> checkList4TargetId = new ArrayList<String>();
		List<String> checkList4RouteSelect = new ArrayList<String>();
		for (BranchUnionCondition cond : targetNode.getBranchUnionCondition()) {
			if (cond.getTargetNodeId() != null) {
				if (checkList4TargetId.contains(cond.getTargetNodeId())) {
					// 同じTargetNodeIDが設定されている場合はマージされている可能性がある
					return true;
				}
				checkList4TargetId.add(cond.getTargetNodeId());
			}
			// ルートセレクトのパラメータもチェック
			if (cond.getPluginInfo() != null) {
				for (PluginInfo info : cond.getPluginInfo()) {
					if ("jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect".equals(info.getExtensionPointId()) && info.getParameter() != null) {
						// Parameters are read as route IDs separated by '|'. Example: one
						// condition with "N1|N2" and another with "N2" repeat N2 and give true, as
						// do two conditions with the same target ID.
						for (String list : info.getParameter().split("\\|")) {
							if (checkList4RouteSelect.contains(list)) {
								// 同じルートIDが設定されている場合はマージされている可能性がある
								return true;
							}
							checkList4RouteSelect.add(list);
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Loads the master flow of the active matter and takes from the master node with targetNode's
	 * ID the condition for the search ID. That condition is retargeted to replaceNode and placed
	 * first, followed by targetNode's own conditions except those naming searchNodeId. Nothing
	 * changes when the master node or its conditions are missing.
	 */
	private void modifyBUSelectNodeForward4MergeRoute1Or3 (String groupId, String localeId, String systemMatterId, Node targetNode, String searchNodeId, Node replaceNode) {

		FlowManager fManager = new FlowManager(groupId, LocaleUtil.toLocale(localeId));
		Flow mflow = null;
		try {
			mflow = fManager.getMasterFlow4ActiveMatter(systemMatterId);
		} catch (WorkflowException e) {
			// A failed master-flow load is swallowed, and the conditions stay as they are.
			return;
		}

		// マスタフロー上の対象Nodeに判定情報が無ければ何もしない
		Node mstNode = mflow.getNode(targetNode.getId());
		if (mstNode == null || mstNode.getBranchUnionCondition() == null) return;

		// マスタフローで検索するNode IDを決定
		String mstNodeSearchId = null;
		if (replaceNode.getParentNode() != null && !replaceNode.getParentNode().isTemplateNode()) {
			// テンプレート以外の親Nodeがある場合は親NodeのID
			mstNodeSearchId = replaceNode.getParentNode().getId();
		} else {
			// それ以外は置換Node自身のID
			mstNodeSearchId = replaceNode.getId();
		}

		// MasterFlowの該当Nodeの判定情報から対象Nodeの判定を検索
		BranchUnionCondition matchCond = null;

		// The loop does not stop early, so the last matching condition wins.
		for (BranchUnionCondition cond : mstNode.getBranchUnionCondition()) {
			if (cond != null && mstNodeSearchId.equals(cond.getTargetNodeId())) {
				matchCond = cond;
			}
		}
		if (matchCond == null) {
			// With no direct match, predecessors of the search node in the master flow are tried.
			matchCond = this.findPreviousNodeMachCond(mstNode, mstNodeSearchId);
		}
		// 新しいBUCondition情報を作成
		List<BranchUnionCondition> newCond = new ArrayList<BranchUnionCondition>();
		if (matchCond != null) {
			// The master flow's condition object itself is retargeted and moved into targetNode's
			// new array.
			matchCond.setTargetNodeId(replaceNode.getId());
			newCond.add(matchCond);
		}

		// 元の判定情報の差し替え対象Nodeは排除
		for (BranchUnionCondition cond : targetNode.getBranchUnionCondition()) {
			if (cond != null && !searchNodeId.equals(cond.getTargetNodeId())) {
				newCond.add(cond);
			}
		}
		// BUCondition情報を入れ替え
		targetNode.setBranchUnionCondition(newCond.toArray(new BranchUnionCondition[] {}));
	}

	/**
	 * Walks back from mstNodeSearchId in the master flow and returns the first condition of
	 * mstNode whose target is a predecessor. It gives null when there is no predecessor or when
	 * the first predecessor is a branch start node. The loop body returns on its first pass, so
	 * only the first predecessor of each step is followed. mstNodeSearchId must exist in the
	 * master flow.
	 */
	private BranchUnionCondition findPreviousNodeMachCond (Node mstNode, String mstNodeSearchId) {
		// 前のNodeを遡り、判定情報のTargetNodeIDに一致する判定を検索する(分岐Nodeに到達した場合は見つからない)
		Node researchNode = mstNode.getParentFlow().getNode(mstNodeSearchId);
		if (researchNode.getPreviousNode() == null) {
			return null;
		} else if (researchNode.getPreviousNode()[0].isBranchNode()) {
			return null;
		}
		for (Node preNode : researchNode.getPreviousNode()) {
			// Node判定
			for (BranchUnionCondition cond : mstNode.getBranchUnionCondition()) {
				if (cond != null && preNode.getId().equals(cond.getTargetNodeId())) {
					return cond;
				}
			}
			// 更に前のNodeに対して再帰
			return findPreviousNodeMachCond(mstNode, preNode.getId());
		}
		return null;
	}

	/**
	 * 分岐条件のプラグインがどのパターンに該当するかを返却<br>
	 * (1～4)<br>
	 * 1. リテラルルール(プラグインあり・プラグインタイプルール)<br>
	 * 2. ルートセレクト<br>
	 * 3. (プラグインあり・プラグインタイプカウンタールール or カウントタイプ)<br>
	 * 4. (プラグインなし・UNION INTERSECTタイプ)
	 *
	 * @param branchUnionCondition 対象の分岐条件
	 * @return パターン番号
	 */
	private int getPluginType (BranchUnionCondition[] branchUnionCondition) {
		// Typeのリスト
		for (BranchUnionCondition cond : branchUnionCondition) {
			// The first condition with plugin info decides: a branch or sync rule plugin gives 1,
			// and a routeSelect plugin gives 2. Otherwise that condition's type gives 3 for COUNT
			// and 4 for INTERSECT or UNION, or the next condition is tried. Conditions without
			// plugin info are skipped entirely, type included, and 1 is returned when nothing
			// decides.
			if (cond == null || cond.getPluginInfo() == null) continue;
			for (PluginInfo info : cond.getPluginInfo()) {
				if (info == null) {
					continue;
				} else if ("jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule".equals(info.getExtensionPointId())) {
					return 1;
				} else if ("jp.co.eldeto.workflow.plugin.standard.event.node.synchronous.start.rule".equals(info.getExtensionPointId())) {
					return 1;
				} else if ("jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect".equals(info.getExtensionPointId())) {
					return 2;
				}
			}
			if (BranchUnionCondition.TYPE.COUNT.equals(cond.getType())) {
				return 3;
			} else if (BranchUnionCondition.TYPE.INTERSECT.equals(cond.getType())) {
				return 4;
			} else if (BranchUnionCondition.TYPE.UNION.equals(cond.getType())) {
				return 4;
			}
		}
		return 1;
	}

	/**
	 * Moves the block so its first node lands on this node's position and every other node,
	 * swimlane and comment keeps its offset, then pushes the existing layout aside by the block's
	 * extent. Example: this node at (100, 200), block nodes at (10, 20) and (60, 120): the move is
	 * (90, 180), so they land at (100, 200) and (150, 300). Non-numeric coordinates throw
	 * NumberFormatException.
	 */
	private void pointArrange (Node[] replaceNodes, Swimlane[] swimlanes, Comment[] comments) {
		// 置換元NodeのXY座標
		int orgStartX = Integer.parseInt(this.getX());
		int orgStartY = Integer.parseInt(this.getY());
		// 最大のXYの値
		int replaceMaxX = 0;
		int replaceMaxY = 0;

		// 対象Nodeを基準ノードにしてテンプレート内のNodeの移動量を決定
		int replaceBaseX = 0;
		int replaceBaseY = 0;
		int replaceMoveX = 0;
		int replaceMoveY = 0;
		int index = 0;

		for (Node replaceNode : replaceNodes) {
			// 移動量の分をXY座標に足し込む
			if (index++ == 0) {

				// The first node after sorting is the anchor whose offset sets the move for all
				// others.
				replaceBaseX = Integer.parseInt(replaceNode.getX());
				replaceBaseY = Integer.parseInt(replaceNode.getY());

				// XYの値をセット
				replaceNode.setX(String.valueOf(orgStartX));
				replaceNode.setY(String.valueOf(orgStartY));

				// 最大の座標値をセット
				replaceMaxX = orgStartX;
				replaceMaxY = orgStartY;

				replaceMoveX = orgStartX - replaceBaseX;
				replaceMoveY = orgStartY - replaceBaseY;
			} else {

				// 差し替えNodeを移動量分だけ移動
				int newX = Integer.parseInt(replaceNode.getX()) + replaceMoveX;
				int newY = Integer.parseInt(replaceNode.getY()) + replaceMoveY;
				replaceNode.setX(String.valueOf(newX));
				replaceNode.setY(String.valueOf(newY));

				if (replaceMaxX < newX) replaceMaxX = newX;
				if (replaceMaxY < newY) replaceMaxY = newY;
			}
		}

		if (swimlanes != null) {
			for (Swimlane swimlane : swimlanes) {
				// Swimlane and comment coordinates are ints and move by the same offset as the
				// nodes.
				swimlane.setX(swimlane.getX() + replaceMoveX);
				swimlane.setY(swimlane.getY() + replaceMoveY);
			}
		}
		if (comments != null) {
			for (Comment comment : comments) {
				comment.setX(comment.getX() + replaceMoveX);
				comment.setY(comment.getY() + replaceMoveY);
			}
		}
		// 一括でXY座標を安全領域に持っていく。
		this.increaseXYPosition(orgStartX, orgStartY, replaceMaxX, replaceMaxY);
		return;
	}

	/**
	 * Shifts existing items right by the block width, and moves items within the block's
	 * horizontal span and below this node down by half the block height. It runs before replace
	 * splices the block in, so only items already in the flow move. Example: start (100, 200), max
	 * (150, 300) gives moveX 50 and moveY 50; a node at (300, 250) goes to (350, 250).
	 */
	private void increaseXYPosition (int orgStartX, int orgStartY, int replaceMaxX, int replaceMaxY) {
		// 差し替えNodeが占めるXY領域の分、他のNodeをXY座標で移動させる
		int moveX = replaceMaxX - orgStartX;
		// Integer division: an odd height is rounded down, so 101 gives 50.
		int moveY = (replaceMaxY - orgStartY) / 2;

		for (Node node : this.parentFlow.getNode()) {
			// This node is skipped; replace removes it from the array.
			if (node.equals(this)) continue;
			int x = Integer.parseInt(node.getX());
			int y = Integer.parseInt(node.getY());

			if (x > orgStartX) node.setX(String.valueOf(x + moveX));
			// Both tests use the original x, so a node at (120, 260) in the example moves both
			// ways, to (170, 310).
			if (orgStartX <= x && x <= replaceMaxX && y > orgStartY) node.setY(String.valueOf(y + moveY));
		}
		// スイムレーンの移動
		if (this.parentFlow.getSwimlaneInfo() != null) {
			for (Swimlane swim : this.parentFlow.getSwimlaneInfo()) {
				int x = swim.getX();
				int y = swim.getY();

				if (x > orgStartX) swim.setX(x + moveX);
				if (orgStartX <= x && x <= replaceMaxX && y > orgStartY) swim.setY(y + moveY);
			}
		}
		// コメントの移動
		if (this.parentFlow.getComment() != null) {
			for (Comment comment : this.parentFlow.getComment()) {
				int x = comment.getX();
				int y = comment.getY();

				if (x > orgStartX) comment.setX(x + moveX);
				if (orgStartX <= x && x <= replaceMaxX && y > orgStartY) comment.setY(y + moveY);
			}
		}
	}

	/**
	 * Nodeを削除します。
	 */
	public void remove () {

		// 前Nodeの次ルートに自Nodeの次Nodeを追加し、分岐条件を付け替える
		if (this.getPreviousNode() != null) {
			// Bridges around this node before removing it: each predecessor gets all of this
			// node's successors, each successor gets all of its predecessors, and conditions on
			// predecessors that named this node now name its first successor. Example: A->X->B
			// becomes A->B once removeOnly drops the routes to X. When predecessors exist, this
			// node needs at least one successor ID.
			for (Node preNode : this.getPreviousNode()) {
				for (String nextId : this.getNextNodeId()) {
					preNode.addNextNodeId(nextId);
				}
				this.modifyBUSelectNodeForward4Delete(preNode, this.getId(), this.getNextNodeId()[0]);
			}
		}

		// 次NodeのPreviousID情報の差し替え
		if (this.getNextNode() != null) {
			for (Node nextNode : this.getNextNode()) {
				for (String preId : this.getPreviousNodeId()) {
					nextNode.addPreviousNodeId(preId);
				}
			}
		}

		// 自分自身を削除
		this.removeOnly();
	}

	/**
	 * 前後のルートを繋ぎ直さずに、Flow内からこのNodeのみ削除します。
	 *
	 */
	public void removeOnly () {
		// Splices this node out without bridging; the array is one shorter, which assumes this
		// node's ID appears exactly once in the flow.
		Node[] allNodes = this.getParentFlow().getNode();
		Node[] newNodes = new Node[allNodes.length - 1];

		int idx = 0;
		for (Node node : allNodes) {
			if (!this.equals(node)) {
				newNodes[idx++] = node;
			}
		}

		// 次NodeのPreviousID情報と前NodeのNextID情報の削除
		this.deleteThisNodeRouteInfo();

		// Set only after the route clean-up, which still needs to find this node in the flow.
		this.getParentFlow().setNode(newNodes);
	}

	/* 対象NodeのルートIDを完全に解放 */
	private void deleteThisNodeRouteInfo () {
		// Each neighbour drops this ID, and because the two-ended route methods look this node up
		// in the flow, this node's own previous and next lists are emptied as well. The loops run
		// over the arrays read before the first change, since each removal replaces the field with
		// a new array.
		if (this.getPreviousNodeId() != null) {
			for (String previousNodeId : this.getPreviousNodeId()) {
				Node node = this.getParentFlow().getNode(previousNodeId);
				node.deleteNextRoute(this.id);
			}
		}
		if (this.getNextNodeId() != null) {
			for (String nextNodeId : this.getNextNodeId()) {
				Node node = this.getParentFlow().getNode(nextNodeId);
				node.deletePreviousRoute(this.id);
			}
		}
	}

	private String[] mergeTowStrAry (String[] first, String[] second) {
		return EngineUtil.mergeTowObjectAry(first, second, new String[] {});
	}

	/**
	 * 対象Nodeが分岐・同期系のNodeの場合、対になるNode配列を取得します。（基本は1つのNodeですが分岐と同期のネストが行われている場合は複数Nodeが存在する）<br>
	 *
	 * @return 同期or分岐のClose演算結果のNode配列
	 */
	public Node[] getBranchUnionClosedNodes () {
		return this.parentFlow.getNode(this.getBranchUnionClosedNodeIds());
	}

	/**
	 * 対象Nodeが分岐・同期系のNodeの場合、対になるNode IDを取得します。（基本は1つのNodeですが分岐と同期のネストが行われている場合は複数Nodeが存在する）<br>
	 * 分岐・同期系Nodeでない場合はnullを返します。<br>
	 *
	 * @return 同期or分岐のClose演算結果のNode ID 配列
	 */
	public String[] getBranchUnionClosedNodeIds () {

		// Nodeタイプが分岐・同期系で無い場合はnullを返却
		if (!this.isUnionNode() && !this.isBranchNode()) return null;

		// 対でくくられるNodeリスト
		List<String> returnList = new ArrayList<String>();
		// Collects the nodes enclosed by this node and its partner, this node's ID first: a start
		// node walks forward, and an end node walks backward. Nested pairs are counted so an inner
		// partner is passed over, and the partner itself is included. Nodes of other kinds give
		// null.
		returnList.add(this.getId());

		// 新しい同期タイプが出現した場合の冗長数
		int newBranchUnionEncounter = 0;

		// 前ノードOpen、次ノードClose演算と逆パターン
		if (this.isUnionNode()) {
			// 同期・分岐終了Nodeの場合は前ノードを遡って対になる開始Nodeまでを取得
			Node[] preNodes = this.getPreviousNode();
			// An end node without predecessors, or a start node without successors, gives null
			// rather than just its own ID.
			if (preNodes == null) return null;
			for (Node preNode : preNodes) {
				this.setPrevioudClosedNodes(preNode, returnList, 0);
			}
		} else if (this.isBranchNode()) {
			// 分岐・同期開始Nodeの場合は次ノードを辿って対になる終了Nodeまでを取得
			Node[] nextNodes = this.getNextNode();
			if (nextNodes == null) return null;
			for (Node nextNode : nextNodes) {
				this.setNextClosedNodes(nextNode, returnList, 0);
			}
		}
		return returnList.toArray(new String[] {});
	}

	// 再帰で前ノードを追いかける途中で同期NodeTypeを見つけたときの回数=0ならすべて控える。
	private void setPrevioudClosedNodes (Node node, List<String> returnList, int newUnionEncounter) {
		// Depth-first walk back along predecessors. newUnionEncounter counts end nodes entered but
		// not yet closed and is passed by value, so each path keeps its own count. Example:
		// walking back from U1 through U2, inner nodes, B2 and then B1, the count is 1 after U2
		// and 0 after B2, and B1 ends the path. A confirm node ends a path without being recorded.
		if (node == null) {
			return;
		}
		if (node.isHumanConfirmNode()) {
			// 確認Node以降の演算は無し
			return;
		}
		// Paths that meet again add their shared nodes once.
		if (!returnList.contains(node.getId())) {
			returnList.add(node.getId()); // リストに対象を追加
		}
		if (node.isBranchNode()) {
			if (newUnionEncounter == 0) {
				return;
			} else {
				// ネストした同期に対応する分岐Nodeが出現したので回数を減らす
				newUnionEncounter--;
			}
		} else if (node.isUnionNode()) {
			newUnionEncounter++;
		}
		// Used without a null check, so every node reached before the partner must have
		// predecessors.
		for (Node preNode : node.getPreviousNode()) {
			this.setPrevioudClosedNodes(preNode, returnList, newUnionEncounter);
		}
	}

	// 再帰で次ノードを追いかける途中で分岐NodeTypeを見つけた回数=0ならすべて控える。
	private void setNextClosedNodes (Node node, List<String> returnList, int newBranchEncounter) {
		// Forward mirror: branch start nodes raise the count, end nodes lower it, and an end node
		// met at zero is the partner.
		if (node == null) return;
		if (node.isHumanConfirmNode()) {
			return; // 確認Node以降の演算は無し
		}
		if (!returnList.contains(node.getId())) {
			returnList.add(node.getId()); // リストに対象を追加
		}
		if (node.isUnionNode()) {
			if (newBranchEncounter == 0) {
				return;
			} else {
				newBranchEncounter--;
			}
		} else if (node.isBranchNode()) {
			newBranchEncounter++;
		}

		for (Node nextNode : node.getNextNode()) {
			this.setNextClosedNodes(nextNode, returnList, newBranchEncounter);
		}
	}

	/**
	 * 対象Nodeが分岐終了・同期終了Nodeであるか否かを判定します。
	 *
	 * @return true=分岐・同期系終了Node false=分岐・同期系終了Nodeではない
	 */
	public boolean isUnionNode () {
		return (this.isBranchEndNode() || this.isSyncEndNode());
	}

	/**
	 * 対象Nodeが分岐終了Nodeであるか否かを判定します。
	 *
	 * @return true=分岐系終了Node false=分岐系終了Nodeではない
	 */
	public boolean isBranchEndNode () {
		// Requires the system variety as well as the type, so a human node never counts as a
		// branch or sync end.
		return this.isSystemNode() && this.getNodeType() != null && this.getNodeType().equals(NodeType.nodeTyp_Branch_End);
	}

	/**
	 * 対象Nodeが同期終了Nodeであるか否かを判定します。
	 *
	 * @return true=同期系終了Node false=同期系終了Nodeではない
	 */
	public boolean isSyncEndNode () {
		return this.isSystemNode() && this.getNodeType() != null && this.getNodeType().equals(NodeType.nodeTyp_Sync_End);
	}

	/**
	 * 対象Nodeが分岐・同期系開始Nodeであるか否かを判定します。
	 *
	 * @return true=分岐・同期系開始Node false=分岐・同期系開始Nodeではない
	 */
	public boolean isBranchNode () {
		return (this.isBranchStartNode() || this.isSyncStartNode());
	}

	/**
	 * 対象Nodeが分岐開始Nodeであるか否かを判定します。
	 *
	 * @return true=分岐系開始Node false=分岐系開始Nodeではない
	 */
	public boolean isBranchStartNode () {
		return this.isSystemNode() && this.getNodeType() != null && this.getNodeType().equals(NodeType.nodeTyp_Branch_Start);
	}

	/**
	 * 対象Nodeが同期開始Nodeであるか否かを判定します。
	 *
	 * @return true=同期系開始Node false=同期系開始Nodeではない
	 */
	public boolean isSyncStartNode () {
		return this.isSystemNode() && this.getNodeType() != null && this.getNodeType().equals(NodeType.nodeTyp_Sync_Start);
	}

	/**
	 * 対象Nodeが申請Nodeであるか否かを判定します。
	 *
	 * @return true=申請Node false=申請Nodeではない
	 */
	public boolean isApplyNode () {
		return this.isHumanNode() && this.getNodeType() != null && this.getNodeType().equals(NodeType.nodeTyp_Apply);
	}

	/**
	 * 対象Nodeが確認Nodeであるか否かを判定します。
	 *
	 * @return true=確認Node false=確認Nodeではない
	 */
	public boolean isHumanConfirmNode () {
		// Unlike isConfirmNode, this also requires the human variety; the traversals use this
		// stricter check.
		return this.isHumanNode() && this.getNodeType() != null && this.getNodeType().equals(NodeType.nodeTyp_Confirm);
	}

	/**
	 * 対象Nodeがテンプレート展開時にセットされるダミーNodeであるか否かを判定します。
	 *
	 * @return true=ダミーNode false=ダミーNodeではない
	 */
	public boolean isEndPointTempNode () {
		// Compares the ID with a fixed marker ID rather than checking the type.
		return "###COMPLETE_POINT_ID".equals(this.getId());
	}

	/**
	 * 対象Nodeが横展開Node、縦展開Nodeまたはテンプレートノードであるか否かを判定します。
	 *
	 * @return true=横展開、縦展開orテンプレートNode false=他Node
	 */
	public boolean isNeedExtendProcess () {
		return (this.isHorizontalNode() || this.isVerticalNode() || this.isTemplateNode());
	}

	/**
	 * 対象Nodeが横展開Nodeであるか否かを判定します。
	 *
	 * @return true=横展開Node false=他Node
	 */
	public boolean isHorizontalNode () {
		return NodeType.nodeTyp_Horizontal.equals(this.getNodeType());
	}

	/**
	 * 対象Nodeが縦展開Nodeであるか否かを判定します。
	 *
	 * @return true=縦展開Node false=他Node
	 */
	public boolean isVerticalNode () {
		return NodeType.nodeTyp_Vertical.equals(this.getNodeType());
	}

	/**
	 * 対象Nodeがテンプレート開始Nodeであるか否かを判定します。
	 *
	 * @return true=テンプレート開始Node false=他Node
	 */
	public boolean isTemplateStartNode () {
		return NodeType.nodeTyp_Template_Start.equals(this.getNodeType());
	}

	/**
	 * 対象Nodeがテンプレート終了Nodeであるか否かを判定します。
	 *
	 * @return true=テンプレート終了Node false=他Node
	 */
	public boolean isTemplateEndNode () {
		return NodeType.nodeTyp_Template_End.equals(this.getNodeType());
	}

	/**
	 * 対象Nodeがテンプレートノードであるか否かを判定します。
	 *
	 * @return true=テンプレートNode false=他Node
	 */
	public boolean isTemplateNode () {
		return NodeType.nodeTyp_Template.equals(this.getNodeType());
	}

	/**
	 * 対象Nodeが動的Nodeであるか否かを判定します。
	 *
	 * @return true=動的Node false=動的Nodeではない
	 */
	public boolean isDynamicNode () {
		return NodeType.nodeTyp_Dynamic.equals(this.getNodeType());
	}

	/**
	 * 対象Nodeが確認Nodeであるか否かを判定します。
	 *
	 * @return true=確認Node false=確認Nodeではない
	 */
	public boolean isConfirmNode () {
		// Checks the type only, without the variety test of isHumanConfirmNode.
		return NodeType.nodeTyp_Confirm.equals(this.getNodeType());
	}

	/**
	 * 対象Nodeが人手Nodeか否かを判定します。
	 *
	 * @return true=人手Node false=人手Nodeではない
	 */
	public boolean isHumanNode () {
		return (this.getNodeVariety() != null && this.getNodeVariety().equals(NodeVariety.nodeVariety_Human));
	}

	/**
	 * 対象NodeがシステムNodeか否かを判定します。
	 *
	 * @return true=システムNode false=システムNodeではない
	 */
	public boolean isSystemNode () {
		return (this.getNodeVariety() != null && this.getNodeVariety().equals(NodeVariety.nodeVariety_System));
	}

	/**
	 * 外部主制御連携項目の値を取得します。
	 *
	 * @param type 連携項目属性タイプ
	 * @param key  属性キー
	 * @param localeId　ロケールID
	 * @return 連携項目の値の配列。連携項目が無い場合はnull
	 */
	public String[] getCooperationAttValue (AttributeType type, String key, String localeId) {

		// Returns null when the map or the type's entry is missing, and otherwise a possibly empty
		// array of the values whose key matches. For the process type name, the stored key carries
		// a locale suffix, so key "K" with locale "ja" is looked up as "K:ja".
		if (this.getCooperation() == null) return null;
		String searchKey = "";

		if (AttributeType.attrTyp_procTypName.equals(type)) {
			searchKey = key + ":" + localeId;
		} else {
			searchKey = key;
		}

		CooperationPair[] pairs = this.getCooperation().get(type.toString());
		if (pairs == null) return null;
		List<String> rtnStr = new ArrayList<String>();
		for (CooperationPair pair : pairs) {
			if (searchKey.equals(pair.getAttrKey())) {
				rtnStr.add(pair.getValue());
			}
		}
		return rtnStr.toArray(new String[] {});
	}

	/**
	 * 外部主制御連携項目の値を取得します。
	 *
	 * @param type 連携項目属性タイプ
	 * @return 連携項目の値の配列。連携項目が無い場合はnull
	 */
	public String[] getCooperationAttValue (AttributeType type) {
		// Returns every value stored under the type, whatever its key; null when the map or entry
		// is missing.
		if (this.getCooperation() == null) return null;
		CooperationPair[] pairs = this.getCooperation().get(type.toString());
		if (pairs == null) return null;
		List<String> rtnStr = new ArrayList<String>();
		for (CooperationPair pair : pairs) {
			rtnStr.add(pair.getValue());
		}
		return rtnStr.toArray(new String[] {});
	}

	/**
	 * 対象Node上で使用されるメール情報を取得します。
	 *
	 * @return メール情報の配列
	 */
	public MailInfo[] getMailInfo (String localeId, String classify) {
		// Keeps mails whose locale matches exactly and whose classify equals the requested one or
		// is not a known MailType value, so mails of unknown classify go with every request. The
		// first mail of each ID wins. Null comes back only when no mails are set; otherwise a
		// possibly empty array.
		if (this.mailInfo == null) return null;
		List<MailInfo> infos = new ArrayList<MailInfo>();
		List<String> mailIds = new ArrayList<String>();
		for (MailInfo mailInfo : this.mailInfo) {
			// 分類が一致するか、メール種別に該当しない分類のものを対象とする
			if (mailInfo.getLocaleId().equals(localeId) && (classify.equals(mailInfo.getClassify()) || MailType.getEnum(mailInfo.getClassify()) == null)
					&& !mailIds.contains(mailInfo.getId())) {
				mailIds.add(mailInfo.getId());
				infos.add(mailInfo);
			}
		}
		return infos.toArray(new MailInfo[] {});
	}

	/**
	 * 対象Node上で使用されるImBox情報を取得します。
	 *
	 * @return ImBox情報の配列
	 */
	public ImBoxInfo[] getImBoxInfo (String localeId, String classify) {
		// Same filtering as getMailInfo, with ImBoxType as the known set.
		if (this.imboxInfo == null) return null;
		List<ImBoxInfo> infos = new ArrayList<ImBoxInfo>();
		List<String> imboxIds = new ArrayList<String>();
		for (ImBoxInfo imboxInfo : this.imboxInfo) {
			// 分類が一致するか、ImBox種別に該当しない分類のものを対象とする
			if (imboxInfo.getLocaleId().equals(localeId) && (classify.equals(imboxInfo.getClassify()) || ImBoxType.getEnum(imboxInfo.getClassify()) == null)
					&& !imboxIds.contains(imboxInfo.getId())) {
				imboxIds.add(imboxInfo.getId());
				infos.add(imboxInfo);
			}
		}
		return infos.toArray(new ImBoxInfo[] {});
	}

	/**
	 * 対象Node上で使用されるページ情報を取得します。
	 *
	 * @return ページ情報
	 */
	public PageInfo getPageInfo (String classify) {
		// Returns the first page whose classify equals the argument, or null.
		if (this.pageInfo == null) return null;
		for (PageInfo pageInfo : this.pageInfo) {
			if (classify.equals(pageInfo.getClassify())) return pageInfo;
		}
		return null;
	}

	/**
	 * タスクステータスからノード上で定義されたステータス名を返します。
	 *
	 * ステータス名定義が無ければ"N/A"を返します。
	 *
	 * @param status タスクステータス
	 * @param localeId ロケール文字列
	 * @return ステータス名
	 */
	public String getStatusName (TaskStatus status, String localeId) {

		// Each missing step falls back to "N/A": no cooperation map, no process type name entry, a
		// status without a process type, or no pair for the locale.
		if (this.cooperation == null) return "N/A"; // 外部主制御で連携項目が null
		CooperationPair[] pairs = this.cooperation.get(AttributeType.attrTyp_procTypName.toString());

		if (pairs == null) return "N/A"; // 連携項目でステータスが定義されていない場合

		// The status string is mapped to a process type; an empty result means the status has
		// none.
		String type = new CommonApiLogic().getProcessType(status.toString());
		if ("".equals(type)) return "N/A"; // 存在しない処理ステータス名が指定された時

		for (CooperationPair pair : pairs) {
			// Same key format as getCooperationAttValue uses for the process type name: type, a
			// colon, then the locale ID.
			if (pair.getAttrKey() != null && pair.getAttrKey().equals(type.toString() + ":" + localeId)) {
				return pair.getValue();
			}
		}

		return "N/A";
	}

	// Getter/Setter

	public Flow getParentFlow () {
		return parentFlow;
	}

	public void setParentFlow (Flow parentFlow) {
		// Must be set before any route method, traversal or edit, since all of them resolve IDs
		// through this flow.
		this.parentFlow = parentFlow;
	}

	public Node getParentNode () {
		return parentNode;
	}

	public void setParentNode (Node parentNode) {
		// Read by the master-flow rebuild, which searches by this parent's ID when the parent is
		// not a template node.
		this.parentNode = parentNode;
	}

	public String getId () {
		return id;
	}

	public void setId (String id) {
		// The ID drives equality, hashing and every route lookup, so changing it on a node in a
		// flow leaves neighbours pointing at the old ID.
		this.id = id;
	}

	public String getName () {
		return name;
	}

	public void setName (String name) {
		this.name = name;
	}

	public NodeVariety getNodeVariety () {
		return nodeVariety;
	}

	public void setNodeVariety (NodeVariety nodeVariety) {
		this.nodeVariety = nodeVariety;
	}

	public NodeType getNodeType () {
		return nodeType;
	}

	public void setNodeType (NodeType nodeType) {
		this.nodeType = nodeType;
	}

	public String[] getNextNodeId () {
		// Returns the internal array itself; changing its elements changes this node's routes.
		return nextNodeId;
	}

	public void setNextNodeId (String[] nextNodeId) {
		// Sets only this node's list; neighbours are not updated.
		this.nextNodeId = nextNodeId;
	}

	public String[] getPreviousNodeId () {
		return previousNodeId;
	}

	public void setPreviousNodeId (String[] previousNodeId) {
		this.previousNodeId = previousNodeId;
	}

	public String getRouteTemplateId () {
		return routeTemplateId;
	}

	public void setRouteTemplateId (String routeTemplateId) {
		this.routeTemplateId = routeTemplateId;
	}

	public String getX () {
		return x;
	}

	public void setX (String x) {
		this.x = x;
	}

	public String getY () {
		return y;
	}

	public void setY (String y) {
		this.y = y;
	}

	public PluginInfo[] getAuthorityInfo () {
		return authorityInfo;
	}

	public void setAuthorityInfo (PluginInfo[] authorityInfo) {
		this.authorityInfo = authorityInfo;
	}

	public void addAuthorityInfo (PluginInfo authorityInfo) {
		// Appends by copying into an array one longer; a null list becomes a single-element one.
		// Unlike addRoute, duplicates are not checked.
		if (this.authorityInfo == null) {
			this.authorityInfo = new PluginInfo[] { authorityInfo };
		} else {
			PluginInfo[] newPluginInfo = new PluginInfo[this.authorityInfo.length + 1];
			System.arraycopy(this.authorityInfo, 0, newPluginInfo, 0, this.authorityInfo.length);
			newPluginInfo[newPluginInfo.length - 1] = authorityInfo;
			this.authorityInfo = newPluginInfo;
		}
	}

	public void deleteAuthorityInfo (PluginInfo authorityInfo) {
		// Removes every entry equal to the argument by PluginInfo.equals and leaves a non-null,
		// possibly empty array; a null list stays null.
		if (this.authorityInfo == null) return;
		List<PluginInfo> newPluginInfo = new ArrayList<PluginInfo>();
		for (PluginInfo info : this.authorityInfo) {
			if (!info.equals(authorityInfo)) newPluginInfo.add(info);
		}
		this.authorityInfo = newPluginInfo.toArray(new PluginInfo[] {});
	}

	public PluginInfo getApplyUserAuthorityInfo () {
		return applyUserAuthorityInfo;
	}

	public void setApplyUserAuthorityInfo (PluginInfo applyUserAuthorityInfo) {
		this.applyUserAuthorityInfo = applyUserAuthorityInfo;
	}

	public PluginInfo[] getTransferTargetAuthorityInfo () {
		return transferTargetAuthorityInfo;
	}

	public void setTransferTargetAuthorityInfo (PluginInfo[] transferTargetAuthorityInfo) {
		this.transferTargetAuthorityInfo = transferTargetAuthorityInfo;
	}

	public String[] getEnableActionList () {
		return enableActionList;
	}

	public void setEnableActionList (String[] enableActionList) {
		this.enableActionList = enableActionList;
	}

	public boolean isStartNode () {
		return startNode;
	}

	public void setStartNode (boolean startNode) {
		this.startNode = startNode;
	}

	public boolean isExtendStartNode () {
		return extendStartNode;
	}

	public void setExtendStartNode (boolean extendStartNode) {
		this.extendStartNode = extendStartNode;
	}

	public boolean isExtendEndNode () {
		return extendEndNode;
	}

	public void setExtendEndNode (boolean extendEndNode) {
		this.extendEndNode = extendEndNode;
	}

	public boolean isEndNode () {
		return endNode;
	}

	public void setEndNode (boolean endNode) {
		this.endNode = endNode;
	}

	public String getEnableAttachFile () {
		return enableAttachFile;
	}

	public void setEnableAttachFile (String enableAttachFile) {
		this.enableAttachFile = enableAttachFile;
	}

	public String getEnableAutoProcess () {
		return enableAutoProcess;
	}

	public void setEnableAutoProcess (String enableAutoProcess) {
		this.enableAutoProcess = enableAutoProcess;
	}

	public String getAutoProcessLimitDay () {
		return autoProcessLimitDay;
	}

	public void setAutoProcessLimitDay (String autoProcessLimitDay) {
		this.autoProcessLimitDay = autoProcessLimitDay;
	}

	public String getAutoProcessLimitType () {
		return autoProcessLimitType;
	}

	public void setAutoProcessLimitType (String autoProcessLimitType) {
		this.autoProcessLimitType = autoProcessLimitType;
	}

	public String getEnableAutoPress () {
		return enableAutoPress;
	}

	public void setEnableAutoPress (String enableAutoPress) {
		this.enableAutoPress = enableAutoPress;
	}

	public String getAutoPressLimitDay () {
		return autoPressLimitDay;
	}

	public void setAutoPressLimitDay (String autoPressLimitDay) {
		this.autoPressLimitDay = autoPressLimitDay;
	}

	public String getEnableLumpProcess () {
		return enableLumpProcess;
	}

	public void setEnableLumpProcess (String enableLumpProcess) {
		this.enableLumpProcess = enableLumpProcess;
	}

	public String getRouteTraceId () {
		return routeTraceId;
	}

	public void setRouteTraceId (String routeTraceId) {
		this.routeTraceId = routeTraceId;
	}

	public Map<String, CooperationPair[]> getCooperation () {
		return cooperation;
	}

	public void setCooperation (Map<String, CooperationPair[]> cooperation) {
		this.cooperation = cooperation;
	}

	public MailInfo[] getMailInfo () {
		return mailInfo;
	}

	public void setMailInfo (MailInfo[] mailInfo) {
		this.mailInfo = mailInfo;
	}

	public ImBoxInfo[] getImBoxInfo () {
		return imboxInfo;
	}

	public void setImBoxInfo (ImBoxInfo[] imboxInfo) {
		this.imboxInfo = imboxInfo;
	}

	public PageInfo[] getPageInfo () {
		return pageInfo;
	}

	public void setPageInfo (PageInfo[] pageInfo) {
		this.pageInfo = pageInfo;
	}

	public BranchUnionCondition[] getBranchUnionCondition () {
		return branchUnionCondition;
	}

	public void setBranchUnionCondition (BranchUnionCondition[] branchUnionCondition) {
		this.branchUnionCondition = branchUnionCondition;
	}

	public void addBranchUnionCondition (BranchUnionCondition addBranchUnionCondition) {
		// Same copy-and-append pattern as addAuthorityInfo; the new condition goes last, which
		// matters because getPluginType reads conditions in order.
		if (this.branchUnionCondition == null) {
			this.branchUnionCondition = new BranchUnionCondition[] { addBranchUnionCondition };
		} else {
			BranchUnionCondition[] newbranchUnionCondition = new BranchUnionCondition[this.branchUnionCondition.length + 1];
			System.arraycopy(this.branchUnionCondition, 0, newbranchUnionCondition, 0, this.branchUnionCondition.length);
			newbranchUnionCondition[newbranchUnionCondition.length - 1] = addBranchUnionCondition;
			this.branchUnionCondition = newbranchUnionCondition;
		}
	}

	public Map<String, PluginInfo[]> getExtensionProcess () {
		return extensionProcess;
	}

	public void setExtensionProcess (Map<String, PluginInfo[]> extensionProcess) {
		this.extensionProcess = extensionProcess;
	}

	@Override
	public boolean equals (Object obj) {
		// Two nodes are equal when they carry the same non-empty ID, whatever their other fields;
		// the traversals and array edits find this node this way. An argument with a null or empty
		// ID is never equal, even to itself.
		if (!(obj instanceof Node)) {
			return false;
		}

		Node chk = (Node) obj;
		if (chk.getId() == null || chk.getId().isEmpty())
			return false;
		//IDを完全比較
		if (chk.getId().equals(this.getId()))
			return true;

		return false;
	}

	@Override
	public int hashCode () {
		int result = 17;

		// Consistent with equals, since only the ID is used; a node with a null ID throws
		// NullPointerException here.
		result += 31 * this.getId().hashCode();

		return result;
	}

	@Override
	protected Node clone () {
		try {
			// Object.clone makes a shallow copy, so arrays, maps and condition objects are shared
			// with the original; the catch cannot run because the class is Cloneable.
			return (Node) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}

	}
}
