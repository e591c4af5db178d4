/*
 * Collects what one workflow event produced: a result code, the nodes to continue from, end and
 * system-control flags, the completed task and process ids, per-start-node branch and union
 * outcomes, and thread tasks to run afterwards. The end checks scan the started node array, which
 * the add and remove methods rebuild instead of editing in place. Branch and union maps stay null
 * until their first add, while the thread task list exists from construction.
 */
package jp.co.eldeto.system.workflow.engine.core.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask;
import jp.co.eldeto.system.workflow.engine.tool.EngineUtil;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 * イベント実行結果クラス
 */
public class EventResult {

	// 実行結果
	private int result;

	// 関連するNode
	private Node[] startedNodelist;

	// システムが直接制御する対象Node？
	private boolean isNeedSystemControl;

	// 後続処理不要？
	private boolean isEnd;

	// 完了したTaskId
	private String completeTaskId;

	private String processId;

	private boolean branchRstFlag;
	/**
	 * Null until the first addBranchResult call, so getBranchResult can return null. The
	 * LinkedHashMap keeps entries in the order their start node ids were first added.
	 */
	private Map<String, String[]> branchResult;

	private boolean unionRstFlag;
	/**
	 * Built lazily like branchResult, with the same null and ordering rules.
	 */
	private Map<String, String[]> unionResult;

	/**
	 * Created up front so the add methods can append without a null check; setThreadTask swaps in
	 * the caller's list, and later adds go into that list.
	 */
	private List<AbstractThreadTask> threadTask = new ArrayList<AbstractThreadTask>();

	/**
	 * 実行結果を取得します。
	 */
	public int getResult() {
		return result;
	}

	/**
	 * 実行結果を設定します。
	 */
	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * 終了ノードが対象に含まれるかを判定します。
	 * @return　true:含まれる
	 *          false:含まれない
	 */
	public boolean isNeedEndNodeProcess() {
		// A null array means no nodes were started, so the answer is false.
		if (this.getStartedNodelist() == null) {
			return false;
		}

		// Returns on the first end node found, so the rest of the array is not checked.
		for (Node node : this.getStartedNodelist()) {
			if (node.isEndNode()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 終点ノードが対象に含まれるかを判定します。
	 * @return　true:含まれる
	 *          false:含まれない
	 */
	public boolean isNeedEndPointProcess() {
		if (this.getStartedNodelist() == null) {
			return false;
		}

		for (Node node : this.getStartedNodelist()) {
			if (node.isEndPointTempNode()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 終了ノード処理または終点ノード処理が対象に含まれるかを判定します。
	 * @return　true:含まれる
	 *          false:含まれない
	 */
	public boolean isNeedEndProcess() {
		// Short-circuits, so the end point scan runs only when no end node is present.
		return isNeedEndNodeProcess() || isNeedEndPointProcess();
	}

	/**
	 * 起点にするノードを既存のリストに追加します。
	 * @param startedNodelist 追加するノード
	 */
	public void addStartedNodelist(Node... startedNodelist) {
		// The merge result replaces the field outright, so an array obtained earlier from
		// getStartedNodelist is left unchanged.
		Node[] newNode = EngineUtil.mergeTowObjectAry(this.startedNodelist,
				startedNodelist, new Node[0]);
		this.startedNodelist = newNode;
	}

	/**
	 * 起点にするノードリストから指定のノードを除きます。
	 * @param startedNodelist 除くノード
	 */
	public void removeStartedNodelist(Node startedNodelist) {
		// Keeps every node not equal to the argument, so all duplicates go: removing A from [A, B,
		// A] leaves [B]. The field must be non-null, since the loop reads it directly.
		List<Node> newNode = new ArrayList<Node>();
		for (Node node : this.startedNodelist) {
			if (!node.equals(startedNodelist)) {
				newNode.add(node);
			}
		}
		this.startedNodelist = newNode.toArray(new Node[0]);
	}

	/**
	 * システムが直接制御を必要とするかを取得します。
	 * @return true:必要とする
	 */
	public boolean isNeedSystemControl() {
		return isNeedSystemControl;
	}

	/**
	 * システムが直接制御を必要とするかを設定します。
	 * @param isNeedSystemControl
	 */
	public void setNeedSystemControl(boolean isNeedSystemControl) {
		this.isNeedSystemControl = isNeedSystemControl;
	}

	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	/**
	 *起点にするノードリストを取得します。
	 */
	public Node[] getStartedNodelist() {
		return startedNodelist;
	}

	/**
	 *起点にするノードリストを設定します。
	 * @param startedNode
	 */
	public void setStartedNodelist(Node[] startedNode) {
		this.startedNodelist = startedNode;
	}

	/**
	 *
	 * @param startNodeId
	 * @param resultForwardNode
	 */
	public void addBranchResult(String startNodeId, String[] resultForwardNode) {
		if(this.branchResult == null){
			this.branchResult = new LinkedHashMap<String, String[]>();
		}

		// A second call with the same start node id replaces the earlier forward node array.
		this.branchResult.put(startNodeId, resultForwardNode);
	}

	/**
	 *
	 * @param all
	 */
	public void addBranchResult(Map<String, String[]> all) {
		if(this.branchResult == null){
			this.branchResult = new LinkedHashMap<String, String[]>();
		}

		// Entries in the argument overwrite any existing entries with the same key.
		this.branchResult.putAll(all);
	}

	/**
	 * @return branchRstFlag
	 */
	public boolean isBranchRstFlag() {
		return branchRstFlag;
	}

	/**
	 * @param branchRstFlag
	 *            セットする branchRstFlag
	 */
	public void setBranchRstFlag(boolean branchRstFlag) {
		this.branchRstFlag = branchRstFlag;
	}

	/**
	 * @return branchResult
	 */
	public Map<String, String[]> getBranchResult() {
		return branchResult;
	}

	/**
	 *
	 * @param startNodeId
	 * @param resultForwardNode
	 */
	public void addUnionResult(String startNodeId, String[] resultForwardNode) {
		if(this.unionResult == null){
			this.unionResult = new LinkedHashMap<String, String[]>();
		}

		// As with branch results, a repeated start node id keeps only the last value.
		this.unionResult.put(startNodeId, resultForwardNode);
	}

	/**
	 *
	 * @param all
	 */
	public void addUnionResult(Map<String, String[]> all) {
		if(this.unionResult == null){
			this.unionResult = new LinkedHashMap<String, String[]>();
		}

		this.unionResult.putAll(all);
	}

	/**
	 * @return unionRstFlag
	 */
	public boolean isUnionRstFlag() {
		return unionRstFlag;
	}

	/**
	 * @param unionRstFlag
	 *            セットする unionRstFlag
	 */
	public void setUnionRstFlag(boolean unionRstFlag) {
		this.unionRstFlag = unionRstFlag;
	}

	/**
	 * @return unionResult
	 */
	public Map<String, String[]> getUnionResult() {
		return unionResult;
	}

	/**
	 * 完了したTaskのIDを取得します。
	 */
	public String getCompleteTaskId() {
		return completeTaskId;
	}

	/**
	 * 完了したTaskのIDを設定します。
	 */
	public void setCompleteTaskId(String completeTaskId) {
		this.completeTaskId = completeTaskId;
	}

	/**
	 * プロセスIDを取得します。
	 * @return
	 */
	public String getProcessId() {
		return processId;
	}

	/**
	 * プロセスIDを設定します。
	 * @param processId
	 */
	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public List<AbstractThreadTask> getThreadTask() {
		// Returns the live list, so changes by the caller show up in this result.
		return this.threadTask;
	}

	public void setThreadTask(List<AbstractThreadTask> threadTask) {
		this.threadTask = threadTask;
	}

	public void addThreadTask(AbstractThreadTask threadTask) {
		// Null tasks are skipped rather than stored.
		if(threadTask != null){
			this.threadTask.add(threadTask);
		}
	}

	public void addThreadTask(int index, AbstractThreadTask threadTask) {
		if(threadTask != null){
			// The index must lie between 0 and the current size, or List.add throws
			// IndexOutOfBoundsException.
			this.threadTask.add(index, threadTask);
		}
	}

	public void addThreadTask(List<AbstractThreadTask> threadTask) {
		// A null or empty list leaves the existing tasks untouched.
		if(threadTask != null && threadTask.size() != 0){
			this.threadTask.addAll(threadTask);
		}
	}

}
