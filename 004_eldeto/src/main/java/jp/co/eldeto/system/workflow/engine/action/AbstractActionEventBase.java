/*
 * Runs one workflow action against an active matter. fire calls the subclass's execute inside a
 * guard. On any failure the guard releases the per-matter lock and rolls back the engine
 * transaction. For draft and apply actions it also removes the matter's attachment folder, unless
 * files are kept in the database. Subclasses use the helpers in a typical order: transactionBegin,
 * a getForwardParams variant to build ForwardParams, the forward methods and executeSystemControl
 * to move tasks, transactionCommit, then arrival or end tasks that run inline or on a new thread
 * according to the arrive-process-async parameter.
 */
package jp.co.eldeto.system.workflow.engine.action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.information.NewLock;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineConstants;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.base.WorkflowCoreEvent;
import jp.co.eldeto.system.workflow.engine.core.base.WorkflowEventValidator;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ExtensionEventExecutor;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardEvent4AppointNode;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardEvent4NextNode;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.core.event.TaskStatusData;
import jp.co.eldeto.system.workflow.engine.core.tool.AuthorityPluginDataAnalyzer;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.BeforeTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.thread.WorkflowThreadRunner;
import jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask;
import jp.co.eldeto.system.workflow.engine.thread.task.ArrivedProcessTask;
import jp.co.eldeto.system.workflow.engine.thread.task.MatterEndTask;
import jp.co.eldeto.system.workflow.engine.thread.task.ProcessUserExpandRegisterTask;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.engine.validator.FlowRouteValidatorImpl;
import jp.co.eldeto.system.workflow.engine.xmlparser.FlowXmlParser;
import jp.co.eldeto.system.workflow.internal.manager.action.ApplyParams;
import jp.co.eldeto.system.workflow.internal.manager.action.CommonParams;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.attachfile.AttachFileManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowThreadLocalUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * アクションイベント抽象クラス。
 * 
 */
public abstract class AbstractActionEventBase implements WorkflowCoreEvent {
	
	/** ロックタイムアウト時間 (秒) */
	private final static long LOCK_TIMEOUT_SEC = 1L;

	private static Logger logger = Logger.getLogger(AbstractActionEventBase.class);

	/** アクティブ申請インスタンス */
	protected ActiveMatter matter;

	/** フローインスタンス */
	protected Flow flow;

	/** アクション開始ノードID */
	protected String actionStartNodeId;

	/** グループID */
	protected String groupId;

	/** ロケール */
	protected Locale locale;

	/** アクションID */
	protected String actionId;

	/** メール送信フラグ */
	protected boolean sendMailFlag = true;

	/** ユーザトランザクション使用フラグ。デフォルトfalse */
	protected boolean disableTRFlag = false;

	/** ユーザトランザクション管理フラグ。デフォルトfalse */
	protected boolean trBegineChkFlag = false;
	
	/** ユーザパラメータ */
	protected Map<String, Object> userParam;

	/** アクションチェックフラグ */
	protected boolean actionCheckFlag;
	

	// サーバモード時に申請インスタンスごとのロックを使用する
	/** ロック開放フラグ */
	private boolean lockFlag;
	/**
	 * Created only by transactionBegin(true) in server mode; lockFlag tells rollback and commit
	 * whether this lock must be released.
	 */
	private NewLock lock;
	

	
	/**
	 * @param matter アクティブ申請
	 * @param flow フローインスタンス
	 * @param userParam ユーザパラメータ
	 * @param actionStartId アクション開始ノード
	 * @param groupId グループID
	 * @param locale ロケール
	 * @throws EngineException
	 */
	protected AbstractActionEventBase(ActiveMatter matter, Flow flow,
			Map<String, Object> userParam, String actionStartId, String groupId, Locale locale)
			throws EngineException {
		// The references are stored as given, without null checks or copies, and then a fresh
		// action id is taken from EngineNumberingUtil, so the event carries that id into every
		// task status it writes.
		this.matter = matter;
		this.flow = flow;
		this.actionStartNodeId = actionStartId;
		this.groupId = groupId;
		this.locale = locale;
		this.userParam = userParam;
		
		// アクションIDの設定
		settingNewActionId();
	}

	/**
	 * Returns the matter itself rather than an EventResult. Every Throwable, Errors included, is
	 * caught so the cleanup below runs, and it is rethrown as an EngineException.
	 */
	public Object fire() throws EngineException {
		try {
			
			// アクションチェックフラグがtrueの場合は、処理実行前にアクション種別のチェックを行う
			if (actionStartNodeId != null &&  actionCheckFlag) {
				// The check runs only when a start node id was given and setActionCheckFlag(true)
				// was called before fire. When the node's enabled actions lack the matching
				// process type, checkActionType throws rather than returning false.
				checkActionType(flow.getNode(actionStartNodeId));
			}
			
			execute();
			return matter;

		} catch (Throwable th) {
			// 例外が発生した場合は、トランザクションのロールバックを試みる
			// ※すでにロールバック済みの場合は何も行わない。
			transactionRollback();
			
			// 一時申請もしくは申請の場合、添付ファイルを格納しているフォルダごと削除する。
			// ファイル保存先設定がDBの場合は削除しない
			String fileSaveLocation = "";
			// A failure to read the parameter is swallowed, and the location keeps its initial
			// value.
			try {
				WorkflowParameterManager pManager = new WorkflowParameterManager();
				fileSaveLocation = pManager.getParameter("transaction-file-save-location");
			} catch (WorkflowException e) {}
			// 一時申請もしくは申請のときのみ
			if ( !EngineConstants.TRANSACTION_FILE_SAVE_LOCATION_DB.equals(fileSaveLocation) && (ActionEventType.DRAFT.equals(getActionEventType())
					|| ActionEventType.APPLY.equals(getActionEventType())) ) {
				// The rollback above runs before the folder is removed, so the database changes of
				// this action are undone before its stored files are deleted.
				deleteMatterFile();
			}
			
			// An EngineException is rethrown unchanged to keep its message key; any other
			// throwable is wrapped, so callers of fire only ever catch EngineException.
			if (th instanceof EngineException) {
				throw (EngineException) th;
			} else {
				throw new EngineException(th);
			}
		}

	}
	
	/**
	 * 添付ファイルが格納されているフォルダを削除する。
	 */
	private void deleteMatterFile() {
		
		// Every failure here is logged and swallowed, so the exception that triggered the cleanup
		// in fire, not a cleanup error, reaches the caller.
		try {
			// 添付ファイルの格納フォルダを取得
			StringBuilder filePath = EngineFilePathUtil.getMatterPath(groupId, matter.getSystemMatterId());
			WorkflowFileManager manager = new WorkflowFileManager();
			
			// フォルダを削除する
			manager.removeDirectory(new String[] {filePath.toString()});
			
		} catch (Throwable e) {
			logger.error(WorkflowUtil.getMessage("IMW.LOG.ERR.1305", matter.getSystemMatterId()), e);
		}
	}
	
	/**
	 * Holds the action's own work, while fire supplies the action-type check and the failure
	 * cleanup around it. It is declared package-private, so only subclasses in this package can
	 * implement it.
	 */
	abstract void execute() throws EngineException;

	/**
	 * Does nothing by default, so validators passed to an action event are ignored unless a
	 * subclass overrides this.
	 */
	public void addValidator(WorkflowEventValidator... validators) {
		// デフォルトでは何もしない。
	}
	
	/**
	 * @return actionEventType
	 */
	abstract ActionEventType getActionEventType();

	/**
	 * トランザクションをロールバックする。
	 * トランザクションの開始判定はtrueのみ対象
	 * @return 結果(true実行された false実行されなかった)
	 * @throws EngineException 
	 */
	protected boolean transactionRollback() throws EngineException {
		
		// 排他ロックの開放
		if (lockFlag) {
			// lockFlag is set only when transactionBegin took the lock in server mode, so in other
			// modes there is nothing to release here.
			lock.unlock();
		}
		
		// When user transaction control is disabled the caller owns the transaction, so success is
		// reported without touching it.
		if (disableTRFlag) {
			return true;
		}
		
		// trBegineChkFlag marks a transaction begun by this instance. Without it there is nothing
		// to roll back and false is returned, which lets fire call this safely after a rollback
		// has already happened.
		if (!trBegineChkFlag) {
			return false;
		}

		// The flag is cleared only when the manager reports the rollback done, so a failed
		// rollback leaves it set and returns false.
		WorkflowTransactionManager manager = new WorkflowTransactionManager();
		if (manager.rollback()) {
			trBegineChkFlag = false;
			return true;
		}
		return false;
	}

	/**
	 * ロックを取得してトランザクションを開始する。
	 * トランザクションの開始判定はfalseのみ対象
	 * @return 結果(true実行された false実行されなかった)
	 * @throws EngineException 
	 */
	protected boolean transactionBegin() throws EngineException {
		// This overload always asks for the per-matter lock, which is still only taken in server
		// mode.
		return transactionBegin(true);
	}
	
	/**
	 * トランザクションを開始する。
	 * トランザクションの開始判定はfalseのみ対象
	 * @param lockFlag ロックを取得する場合はtrue、取得しない場合はfalseを指定。ロックはサーバモード時のみ取得する。
	 * @return 結果(true実行された false実行されなかった)
	 * @throws EngineException 
	 */
	protected boolean transactionBegin(boolean lockFlag) throws EngineException {
		
		// サーバモード時に申請インスタンスごとのロックを使用する
		if (lockFlag && UnitModeUtil.getInstance().isServerMode()) {
			this.lockFlag = true;
			// The lock is keyed by the system matter id, so in server mode concurrent actions on
			// the same matter contend for it, while actions on different matters do not.
			lock = new NewLock(matter.getSystemMatterId());
			// The wait is bounded by LOCK_TIMEOUT_SEC, one second. If the lock is not obtained
			// within that time, the action fails before any transaction is begun.
			if (!lock.tryLock(LOCK_TIMEOUT_SEC, TimeUnit.SECONDS)) {
				throw new EngineException("IMW.SRV.ERR.0669");
			}
		}
		
		// With user transaction control disabled, no transaction is begun here, but the lock above
		// has still been taken.
		if (disableTRFlag) {
			return true;
		}
		
		// False means this instance already began a transaction, so a second call does not open
		// another one and the existing one stays owned by the first caller.
		if (trBegineChkFlag) {
			return false;
		}
		
		WorkflowTransactionManager manager = new WorkflowTransactionManager();
		// Success is recorded in trBegineChkFlag so that commit and rollback know this instance
		// owns the transaction.
		if (manager.begin()) {
			trBegineChkFlag = true;
			return true;
		}
		
		return false;
	}
	
	/**
	 * トランザクションをコミットする。
	 * トランザクションの開始判定はtrueのみ対象
	 * @return 結果(true実行された false実行されなかった)
	 * @throws EngineException 
	 */
	protected boolean transactionCommit() throws EngineException {
		
		// 排他ロックの開放
		if (lockFlag) {
			// As in rollback, the lock is released first, before the transaction checks below
			// decide whether anything is committed.
			lock.unlock();
		}
		
		// With user transaction control disabled, the caller commits, and true is returned.
		if (disableTRFlag) {
			return true;
		}
		
		// False when this instance did not begin a transaction, so a commit after a rollback does
		// nothing.
		if (!trBegineChkFlag) {
			return false;
		}
		
		WorkflowTransactionManager manager = new WorkflowTransactionManager();
		// The ownership flag is cleared only on a successful commit, so a failed commit still lets
		// fire attempt a rollback.
		if (manager.commit()) {
			trBegineChkFlag = false;
			return true;
		}
		
		return false;
	}
	
	/**
	 * 指定したノードを完了して、次ノードに進める。
	 * 
	 * @param processNodeId 完了ノードID
	 * @param params 移動条件パラメータ
	 * @param userParam ユーザパラメータ
	 * @param validateCheck バリデーションチェック実施有無
	 * @return イベント実行結果
	 * @throws EngineException
	 */
	protected EventResult forwardNextNode(String processNodeId, ForwardParams params, Map<String, Object> userParam, boolean validateCheck) throws EngineException {

		// Delegates the move to ForwardEvent4NextNode, passing this action's event type and action
		// id. When validateCheck is true, the flow route validator is attached before the event
		// fires.
		WorkflowCoreEvent event = new ForwardEvent4NextNode(groupId, locale, flow, matter, processNodeId, params, userParam, getActionEventType(), actionId);
		if (validateCheck) {
			event.addValidator(new FlowRouteValidatorImpl(flow));
		}
		return (EventResult) event.fire();
	}

	/**
	 * 指定したノードを完了して、指定したノードに進める。
	 * 
	 * @param completeNodeId 完了ノードID
	 * @param startNodeId 開始ノードID
	 * @param params 移動条件パラメータ
	 * @param userParam ユーザパラメータ
	 * @param validateCheck バリデーションチェック実施有無
	 * @return イベント実行結果
	 * @throws EngineException
	 */
	protected EventResult forwardAppointNode(String completeNodeId, String[] startNodeId, ForwardParams params, Map<String, Object> userParam, boolean validateCheck)
			throws EngineException {

		// Works like forwardNextNode, but the nodes to start are given explicitly instead of being
		// chosen by the flow's routing.
		WorkflowCoreEvent event = new ForwardEvent4AppointNode(groupId, locale, flow, matter, completeNodeId, startNodeId, params, userParam, getActionEventType(), actionId);
		if (validateCheck) {
			event.addValidator(new FlowRouteValidatorImpl(flow));
		}
		return (EventResult) event.fire();
	}
	
	/**
	 * 指定したノードを完了して、終了ノードに進める。
	 * 
	 * @param completeNodeId 完了ノードID
	 * @param params 移動条件パラメータ
	 * @param userParam ユーザパラメータ
	 * @param validateCheck バリデーションチェック実施有無
	 * @return イベント実行結果
	 * @throws EngineException
	 */
	protected EventResult forwardEndNode(String completeNodeId, ForwardParams params, Map<String, Object> userParam, boolean validateCheck)
			throws EngineException {
		
		// 終了ノードIDセット
		String[] targetNode = new String[] {flow.getEndNode().getId()};
		// The only target is the flow's end node id, so this is forwardAppointNode with that
		// single target.
		WorkflowCoreEvent event = new ForwardEvent4AppointNode(groupId, locale, flow, matter, completeNodeId, targetNode, params, userParam, getActionEventType(), actionId);
		if (validateCheck) {
			event.addValidator(new FlowRouteValidatorImpl(flow));
		}
		return (EventResult) event.fire();
	}
	
	/**
	 * 指定したノードを完了して、完了ポイントに進める。
	 * 
	 * @param completeNodeId 完了ノードID
	 * @param params 移動条件パラメータ
	 * @param userParam ユーザパラメータ
	 * @param validateCheck バリデーションチェック実施有無
	 * @return イベント実行結果
	 * @throws EngineException
	 */
	protected EventResult forwardEndPoint(String completeNodeId, ForwardParams params, Map<String, Object> userParam, boolean validateCheck)
			throws EngineException {
		
		// 完了ポイントIDセット
		String[] targetNode = new String[] {"###COMPLETE_POINT_ID"};
		// The target is the fixed id string above rather than a node id read from the flow, passed
		// as the single target of ForwardEvent4AppointNode.
		WorkflowCoreEvent event = new ForwardEvent4AppointNode(groupId, locale, flow, matter, completeNodeId, targetNode, params, userParam, getActionEventType(), actionId);
		if (validateCheck) {
			event.addValidator(new FlowRouteValidatorImpl(flow));
		}
		return (EventResult) event.fire();
	}

	/**
	 * システム制御(分岐/合流の制御)を行う。
	 * 
	 * @param result イベント実行結果
	 * @return イベント実行結果
	 * @throws EngineException 
	 */	
	protected EventResult executeSystemControl(EventResult result) throws EngineException {
		
		// The returned result starts from the input's started nodes and thread tasks. Each branch
		// or union source node is then moved by the system and removed from the started list, and
		// the results of those moves are merged in.
		EventResult rtnResult = new EventResult();
		rtnResult.setStartedNodelist(result.getStartedNodelist());
		rtnResult.setThreadTask(result.getThreadTask());
		EventResult temp = null;
		
		// Branches are handled before unions, so nodes started by a branch move are already in
		// rtnResult when union handling prunes the tasks between a branch and its union.
		if(result.isBranchRstFlag()) {
			Map<String, String[]> branchResult = result.getBranchResult();
			for(Map.Entry<String, String[]> entry : branchResult.entrySet()) {
				Node startNode = flow.getNode(entry.getKey());
				String[] forwardNodeId = entry.getValue();
				temp = executeSystemForward(startNode, forwardNodeId, TaskStatus.BRANCH);
				// The branch node is dropped from the started list because the system has just
				// completed it; the nodes it forwarded to come in through resultMapping.
				rtnResult.removeStartedNodelist(startNode);
				resultMapping(rtnResult, temp);
			}
		}
		
		if(result.isUnionRstFlag()) {
			Map<String, String[]> unionResult= result.getUnionResult();
			for(Map.Entry<String, String[]> entry : unionResult.entrySet()) {
				Node startNode = flow.getNode(entry.getKey());
				String[] forwardNodeIds = entry.getValue();
				// Before a union node is moved, every active task between the paired branch and
				// this union is system-completed, and its started-node and thread-task entries are
				// removed from rtnResult, so no arrival work runs for those nodes.
				checkBetweenBranchAndUnion(startNode, rtnResult);
				temp = executeSystemForward(startNode, forwardNodeIds, TaskStatus.UNION);
				rtnResult.removeStartedNodelist(startNode);
				resultMapping(rtnResult, temp);
			}
		}	
		// Result code 0 is set without conditions. needSystemControl on rtnResult comes only from
		// nested moves, so a caller can test it to see whether another pass over new branch or
		// union results is needed.
		rtnResult.setResult(0);
		return rtnResult;
	}
	
	/**
	 * Merges one nested forward result into the accumulated one; null is ignored. Branch and union
	 * maps are copied only when the nested result asks for further system control, so their flags
	 * mark work left for another executeSystemControl pass.
	 */
	private void resultMapping(EventResult rtnResult, EventResult temp) {
		if (temp == null) {
			return;
		}
		rtnResult.addStartedNodelist(temp.getStartedNodelist());
		rtnResult.addThreadTask(temp.getThreadTask());
		if(temp.isNeedSystemControl()) {
			rtnResult.setNeedSystemControl(true);
			if (temp.isBranchRstFlag()) {
				rtnResult.setBranchRstFlag(true);
				rtnResult.addBranchResult(temp.getBranchResult());
			}
			if (temp.isUnionRstFlag()) {
				rtnResult.setUnionRstFlag(true);
				rtnResult.addUnionResult(temp.getUnionResult());
			}
		}
	}
	
	/**
	 * システムによるノード移動(分岐/合流の制御)を行う。
	 * 
	 * @param startNode システム移動実施ノード
	 * @param forwardNode 移動先ノード
	 * @param status システム完了種別
	 * @return イベント実行結果
	 * @throws EngineException 
	 */
	protected EventResult executeSystemForward(Node startNode, String[] forwardNode, TaskStatus status) throws EngineException {
		// パラメータセット
		ForwardParams params = new ForwardParams();
		// The completed node gets the given BRANCH or UNION status, and every node started by the
		// move begins in APPROVEWAIT. The auth, execute and operate codes are all set to the
		// system user code, and the route validator is always attached because true is passed to
		// forwardAppointNode.
		params.setCompleteStatus(status);
		params.setStartStatus(TaskStatus.APPROVEWAIT);
		params.setAuthUserCode("imw^system");
		params.setExecuteUserCode("imw^system");
		params.setOperateUserCode("imw^system");
		params.setLocale(locale);
		
		// コメントの作成
		params.setComment(createSystemComment(status, forwardNode));
		// システム制御実行
		return forwardAppointNode(startNode.getId(), forwardNode, params, null, true);
	}
	
	// システム制御のコメントを作成
	private String createSystemComment(TaskStatus status, String[] result) {
		// Target ids are joined with a space before each one and one space at the end, so
		// {"n1","n2"} gives " n1 n2 ". A null array is reported as "none". Either text is
		// formatted with the status name through message key IMW.CMT.HIS.0004 in the event's
		// locale.
		if(result != null) {
			StringBuilder forword = new StringBuilder();
			for(String add : result) {
				forword.append(" ");
				forword.append(add);
			}
			forword.append(" ");
			return WorkflowUtil.getMessage(locale, "IMW.CMT.HIS.0004",
					status.toString(), forword.toString());
		} else {
			return WorkflowUtil.getMessage(locale, "IMW.CMT.HIS.0004",
					status.toString(), "none");
		}
	}

	// 分岐合流間ノードの完了処理実行
	private void checkBetweenBranchAndUnion(Node targetNode, EventResult result) throws EngineException {
		
		// 分岐合流間ノード ID取得
		String[] betweenNodes = targetNode.getBranchUnionClosedNodeIds();
		// A union node without its list of nodes between the branch and the union cannot be
		// processed, so the action fails.
		if(betweenNodes == null) {
			throw new EngineException("IMW.SRV.ERR.0601");
		}
		
		ActiveTask[] allTasks = matter.getAllActiveTask();
		for(ActiveTask task : allTasks) {
			// 分岐合流間にあり、合流ノード以外のタスクをシステム完了する
			if (Arrays.asList(betweenNodes).contains(task.getNodeId())
					&& !task.getNodeId().equals(targetNode.getId())) {
				// The union node's own task is skipped because executeSystemForward moves it next.
				// For example, with between-node ids {A,B,U} and target U, the tasks at A and B
				// are system-completed and the task at U is left.
				doSystemComplete(task, "IMW.CMT.HIS.0001");
				deleteSystemCompleteNodeInfo(result, task.getNodeId());
			}
		}	
	}
	
	/**
	 * Removes only the first thread task and the first started node whose id matches, and skips
	 * null entries. Each match is found first and removed after its loop, so the list is not
	 * changed while it is being iterated.
	 */
	private void deleteSystemCompleteNodeInfo(EventResult result, String nodeId) {
		// 対象ノードのスレッドタスクを検索
		Object deleteObj = null;
		for(AbstractThreadTask t : result.getThreadTask()) {
			if(t != null && nodeId.equals(t.getNodeId())) {
				deleteObj = t;
				break;
			}
		}
		
		// スレッドタスクから除外
		if(deleteObj != null) {
			result.getThreadTask().remove(deleteObj);
		}
		
		// 対象ノードを開始済みノード一覧から検索
		deleteObj = null;
		for(Node n : result.getStartedNodelist()) {
			if(n != null && nodeId.equals(n.getId())) {
				deleteObj = n;
				break;
			}
		}
		
		// 開始済みノード一覧から除外
		if(deleteObj != null) {
			result.removeStartedNodelist((Node)deleteObj);
		}
	}		

	
	/**
	 * システムにより処理を代行実施する。
	 * 
	 * @param task 完了タスク
	 * @param comment 完了時コメントキー
	 * @throws EngineException 
	 */
	protected void doSystemComplete(ActiveTask task, String comment) throws EngineException {
		// The task is completed with SYSTEMCOMPLETE as the system user under this action's id. The
		// comment argument is a message key resolved in the event's locale, for example
		// IMW.CMT.HIS.0001 when closing tasks between a branch and a union.
		TaskStatusData updateTaskStatus = new TaskStatusData();
		updateTaskStatus.setStatus(TaskStatus.SYSTEMCOMPLETE);

		updateTaskStatus.setAuthUserCode("imw^system");
		updateTaskStatus.setExecuteUserCode("imw^system");
		updateTaskStatus.setOperateUserCode("imw^system");
		
		updateTaskStatus.setActionId(actionId);
		updateTaskStatus.setComment(WorkflowUtil.getMessage(locale, comment));
		task.complete(flow, updateTaskStatus, userParam, getActionEventType());
	}

	/**
	 * 開始ノードの次ノード(申請ノード)に遷移する。
	 * 
	 * @param applyParams アクションパラメータ
	 * @param userParam 申請データ
	 * @return イベント実行結果
	 * @throws EngineException
	 */
	protected EventResult activateApplyNode(ApplyParams applyParams, Map<String, Object> userParam)
			throws EngineException {
		// The start node is completed with MATTERSTART and the started nodes begin in APPLYWAIT.
		// In proxy mode, getForwardParams throws when the original user code is missing.
		ForwardParams params = getForwardParams(applyParams, TaskStatus.MATTERSTART, TaskStatus.APPLYWAIT);
		
		// 申請ノードに対して申請者情報を設定する
		if (applyParams.getApplyUserInfo() != null) {
			// Only the first next node of the start node receives the applicant's authority info,
			// and only when the parameters carry it. This changes the Node object inside the flow
			// held by this event, so later expansion for that node sees it.
			Node[] applyNode = flow.getStartNode().getNextNode();
			if (applyNode != null && 0 < applyNode.length) {
				// 先頭の申請ノードに申請者情報を設定
				applyNode[0].setAuthorityInfo(applyParams.getApplyUserInfo());
			}
		}

		WorkflowCoreEvent event = new ForwardEvent4NextNode(groupId, locale, flow, matter, flow.getStartNode().getId(),
				params, userParam, getActionEventType(), actionId);
		event.addValidator(new FlowRouteValidatorImpl(flow));
		// Route validation is always applied to this first move.
		EventResult result = (EventResult) event.fire();
		
		// 遷移先のノードに申請ノード以外のノードが含まれていた場合はエラーとする
		Node[] startedNodeList = result.getStartedNodelist();
		// Every node started from the start node must be an apply node; any other type fails the
		// action. When this runs inside execute, fire then rolls back.
		for (Node node : startedNodeList) {
			if (!node.isApplyNode()) {
				throw new EngineException("IMW.SRV.ERR.0602");
			}
		}
		
		return result;
	}

	/**
	 * 指定されたノードのアクションイベントを実行する。
	 * 
	 * @param node アクションイベント実行ノード
	 * @param commonParams 共通パラメータ
	 * @param params 処理パラメータ
	 * @param tempSaveFlag 一時申請保存フラグ
	 * @param nextNodeIds 移動可能なネクストノードID
	 * @throws EngineException
	 */
	protected void executeActionEvent(Node node, CommonParams commonParams, ForwardParams params, boolean tempSaveFlag, String... nextNodeIds) throws EngineException {
		
		// Runs the node's extension action event, passing the locale as a string. A non-null
		// return is taken as a new matter number and written to the active matter, with the other
		// update fields passed as null.
		ExtensionEventExecutor exetor = new ExtensionEventExecutor(groupId, locale.toString(), matter);
		// アクションイベント実行
		String matterNumber = exetor.executeActionEvent(flow, node, commonParams, params, userParam, getActionEventType(), tempSaveFlag, nextNodeIds);
		
		if (matterNumber != null) {
			// アクションイベントから案件番号が返された場合は、アクティブ申請の案件番号を更新する
			matter.updateMatterData(null, matterNumber, null, null);
		}
		
		// This must follow the extension event, because the event may change the user data id or
		// the flow definition and report that only through thread-local flags.
		checkActionEventUpdateInfo();			
	}
	
	
	/**
	 * アクションイベント内での更新内容をアクティブ申請インスタンスに反映する。
	 */
	private void checkActionEventUpdateInfo() throws WorkflowDAOException, EngineException {
		
		// スレッドローカルをチェックし、アクションイベント内でユーザデータIDが更新された場合は
		// アクティブ申請インスタンスのユーザデータIDを最新化する
		if(WorkflowThreadLocalUtil.isTrue("imw_action_event_process_update_user_data_id")) {
			SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
			// The new user data id is read back from the active matter row and copied into both
			// the matter data and the user data. A missing row fails the action.
			ActvMatterDataModel dataModel = selectDao.getActiveMatterData(matter.getSystemMatterId());
			if (dataModel == null) {
				throw new EngineException("IMW.SRV.ERR.0624");
			}
			matter.getMatterData().setUserDataId(dataModel.getUserDataId());
			matter.getUserData().updateOnlyUserDataId(dataModel.getUserDataId());
			// The flag is removed once handled, so a later action on the same thread does not
			// refresh again.
			WorkflowThreadLocalUtil.remove("imw_action_event_process_update_user_data_id");
		}
		
		// スレッドローカルをチェックし、アクションイベント内でフロー定義が更新された場合は
		// フロー情報を再読み込みする。
		if (WorkflowThreadLocalUtil.isTrue("imw_action_event_process_update_flow_xml")) {
			// The flow is reparsed from the flow XML of the matter's latest process and replaces
			// the flow field, so helpers called later in this action use the updated definition.
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(groupId, matter.getSystemMatterId());
			StringBuilder filePath = EngineFilePathUtil.getTrFlowXmlFilePath(groupId, matter.getSystemMatterId(), lastProcessId);
			flow = new FlowXmlParser(matter.getSystemMatterId(), filePath.toString(), true).getFlowInstance();
			WorkflowThreadLocalUtil.remove("imw_action_event_process_update_flow_xml");
		}
	}

	/**
	 * 指定されたノードのアクションイベントを実行する。
	 * 
	 * @param node アクションイベント実行ノード
	 * @param commonParams 共通パラメータ
	 * @param params 処理パラメータ
	 * @param nextNodeIds 移動可能なネクストノードID
	 * @throws EngineException
	 */
	protected void executeActionEvent(Node node, CommonParams commonParams, ForwardParams params, String... nextNodeIds) throws EngineException {
		// Same as the full overload, with the temporary-save flag set to false.
		executeActionEvent(node, commonParams, params, false, nextNodeIds);
	}

	/**
	 * 指定されたノードに対してスレッドのタスクを実行する。
	 * 
	 * @param threadTasks スレッドタスクリスト
	 * @param nodes ノード
	 * @param commonParams 共通パラメータ
	 * @param params 処理パラメータ
	 */
	protected void executeThreadEvent(List<AbstractThreadTask> threadTasks, Node[] nodes, CommonParams commonParams, ForwardParams params) {
		// イベント実行ノードが存在する場合はスレッドタスクのリストに追加
		if (nodes != null) {
			// When nodes is null, the tasks the caller already put in threadTasks still run.
			for (Node node : nodes) {
				addThreadEvent(threadTasks, node, commonParams, params);
			}
		}

		// タスクをキューイングし、スレッドを実行
		runThreadEvent(threadTasks, params);
	}
	
	/**
	 * 指定されたノードに対してスレッドのタスクを実行する。
	 * 
	 * @param threadTasks スレッドタスクリスト
	 * @param node ノード
	 * @param commonParams 共通パラメータ
	 * @param params 処理パラメータ
	 */
	protected void executeThreadEvent(List<AbstractThreadTask> threadTasks, Node node, CommonParams commonParams, ForwardParams params) {
		// イベント実行ノードが存在する場合はスレッドタスクのリストに追加
		if (node != null) {
			// When node is null, only the tasks already in threadTasks run.
			addThreadEvent(threadTasks, node, commonParams, params);
		}

		// タスクをキューイングし、スレッドを実行
		runThreadEvent(threadTasks, params);
	}
	
	// スレッドのタスクを追加する
	private void addThreadEvent(List<AbstractThreadTask> threadTasks, Node node, CommonParams commonParams, ForwardParams params) {
		ArrivedProcessTask task;
		// The task carries the action start node, or the first apply node when none was given,
		// along with the action type. Turning mail off on this event turns it off on the task only
		// if that happens before the task is built here.
		task = new ArrivedProcessTask(groupId, locale, matter, flow, node.getId(), commonParams, params, getActionStartNodeId(), getActionEventType());
		if (!sendMailFlag) {
			// メール送信フラグがfalseの場合はメール送信を行わない設定にする
			task.disableSendMail();
		}
		threadTasks.add(task);
	}
	
	// スレッドのタスクを実行する
	private void runThreadEvent(List<AbstractThreadTask> threadTasks, ForwardParams params) {
		// タスクが存在しない場合はスレッド起動なし
		if (threadTasks == null || threadTasks.size() == 0) {
			// A null or empty list means there is nothing to run and no thread is created.
			return;
		}
		
		// パラメータ設定により同期実行、非同期実行を選択する。
		String aSyncFlag = null;
		// Only the exact value "false" selects inline execution. A missing parameter, a read
		// failure or any other value means a new thread.
		try {
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			aSyncFlag = pManager.getParameter("arrive-process-async");
		} catch (WorkflowException e) {
			// 取得できない場合は非同期実行とする
		}
		if ("false".equals(aSyncFlag)) {
			// 同期実行(同一スレッド上での実行)
			for (AbstractThreadTask task : threadTasks) {
				try {
					// Expand-register tasks need the previous node and its result status. They
					// take the raw actionStartNodeId field, which may be null, not the apply-node
					// fallback, and params must carry a complete status or the toString call
					// throws.
					if (task instanceof ProcessUserExpandRegisterTask) {
						((ProcessUserExpandRegisterTask) task).setPreNodeId(actionStartNodeId);
						((ProcessUserExpandRegisterTask) task).setPreNodeResultStatus(params.getCompleteStatus().toString());
					}
					// Tasks run in list order on the caller's thread. A failing task is logged as
					// a warning and the rest still run, so an arrival failure never fails the
					// action.
					task.execute();
				} catch (EngineException e) {
					// 到着処理の失敗は警告ログを出力して処理を継続する
					logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1205", task.getSystemMatterId(),
							flow.getId(), task.getNodeId()), e);
				}
			}
			
		} else {
			// 非同期実行(新しいスレッドを作成して実行)
			WorkflowThreadRunner thread = new WorkflowThreadRunner();
			for (AbstractThreadTask task : threadTasks) {
				if (task instanceof ProcessUserExpandRegisterTask) {
					((ProcessUserExpandRegisterTask) task).setPreNodeId(actionStartNodeId);
					((ProcessUserExpandRegisterTask) task).setPreNodeResultStatus(params.getCompleteStatus().toString());
				}
				// In async mode every task is queued on one WorkflowThreadRunner, which runs on a
				// single new thread.
				thread.addTask(task);
			}
			try {
				// A failure to attach base parameters is only logged, and the thread is started
				// anyway.
				thread.addWorkflowBaseParamater(true);
			} catch (WorkflowException e) {
				logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1204", matter.getSystemMatterId(),
						flow.getId(), ""), e);
			}
			// The thread is started and not joined, so this method returns without waiting for the
			// tasks.
			Thread threadRun = new Thread(thread);
			threadRun.start();
		}
	}
	
	/**
	 * 配列ノードバージョン
	 * 指定されたノードに対して到着処理を行う。
	 * 
	 * @param threadTasks スレッドタスクリスト
	 * @param nodes ノード
	 * @param isNeedEndNodeProcess 完了処理フラグ
	 * @param commonParams 共通パラメータ
	 * @param params 処理パラメータ
	 */
	protected void exexuteThreadEventWithMatterEnd(List<AbstractThreadTask> threadTasks, Node[] nodes, boolean isNeedEndNodeProcess, CommonParams commonParams, ForwardParams params) {
		
		// startId falls back to the first apply node when the action had no start node, and the
		// same value goes to every arrival task and the end task. nodes must not be null here.
		String startId = getActionStartNodeId();
		List<ArrivedProcessTask> arriveTaskList = new ArrayList<ArrivedProcessTask>();

		// 到着処理起動用のタスクリストを作成する。
		for (Node node : nodes) {
			// 到着処理の追加
			ArrivedProcessTask arriveTask;
			arriveTask = new ArrivedProcessTask(groupId, locale, matter, flow, node.getId(), commonParams, params, startId, getActionEventType());
			if (!sendMailFlag) {
				// メール送信フラグがfalseの場合はメール送信を行わない設定にする
				arriveTask.disableSendMail();
			}
			arriveTaskList.add(arriveTask);
		}

		// 完了ノードの時のみ
		MatterEndTask endTask = null;
		// If several end nodes are given, only the MatterEndTask of the last one is kept.
		for (Node node : nodes) {
			if (node.isEndNode()) {
				// 完了処理追加
				endTask = new MatterEndTask(groupId, locale, matter,
						flow, node.getId(), getActionEventType(), isNeedEndNodeProcess, params, userParam, startId);
				if (!sendMailFlag) {
					// メール送信フラグがfalseの場合はメール送信を行わない設定にする
					endTask.disableSendMail();
				}
			}
		}

		// When no end node is among the nodes, end processing is skipped with a warning, while the
		// arrival tasks still run.
		if (endTask == null){
			logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1206", matter.getSystemMatterId(),
					flow.getId()));
		}
		
		// パラメータ設定により同期実行、非同期実行を選択する。
		String aSyncFlag = null;
		try {
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			aSyncFlag = pManager.getParameter("arrive-process-async");
		} catch (WorkflowException e) {
			// 取得できない場合は非同期実行とする
		}
		if ("false".equals(aSyncFlag)) {
			// 同期実行

			// スレッドタスク実行
			for (AbstractThreadTask task : threadTasks) {
				try {
					// The caller's tasks run first. Their failures are logged, do not stop the
					// loop and do not block the end task.
					task.execute();
				} catch (EngineException e) {
					// 到着処理の失敗は警告ログを出力して処理を継続する
					logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1205", matter.getSystemMatterId(),
							flow.getId(), task.getNodeId()), e);
				}
			}
			
			// 到着処理
			boolean exceptionFlag = false;
			for (ArrivedProcessTask task : arriveTaskList) {
				try {
					// Arrival tasks run next. Any failure sets exceptionFlag so end processing is
					// skipped, but the remaining arrival tasks still run.
					task.execute();
				} catch (EngineException e) {
					// 到着処理が失敗した場合は完了処理を実行しない
					exceptionFlag = true;
					logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1205", matter.getSystemMatterId(),
							flow.getId(), task.getNodeId()), e);
				}
			}
			
			// 完了処理
			try {
				// For example, with nodes {approve node, end node}, both arrival tasks run, and
				// the end task runs only if neither threw. An end-task failure is only logged.
				if (!exceptionFlag && endTask != null) {
					endTask.execute();
				}
			} catch (EngineException e) {
				logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1205", matter.getSystemMatterId(),
						flow.getId(), "endNode"), e);
			}
			
		} else {
			// 非同期実行
			WorkflowThreadRunner thread = new WorkflowThreadRunner();
			// The queue order matches the inline path (caller tasks, then arrivals, then the end
			// task). Here the end task is queued even though an arrival may fail later on the
			// other thread.
			for (AbstractThreadTask task : threadTasks) {
				thread.addTask(task);
			}
			for (ArrivedProcessTask task : arriveTaskList) {
				thread.addTask(task);
			}
			if (endTask != null) {
				thread.addTask(endTask);
			}
			try {
				thread.addWorkflowBaseParamater(true);
			} catch (WorkflowException e) {
				logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1204", matter.getSystemMatterId(),
						flow.getId(), nodes[0].getId()), e);
			}
			Thread threadRun = new Thread(thread);
			threadRun.start();
		}
	}

	
	/**
	 * 申請を完了処理する。
	 * 
	 * @param nodeId 申請が完了したノードID（申請完了ノードID）
	 * @param isNeedEndNodeProcess 終了ノード到達時処理実行フラグ
	 * @param params 処理パラメータ
	 */
	protected void executeMatterEnd(String nodeId, boolean isNeedEndNodeProcess, ForwardParams params) {

		// Builds one MatterEndTask for the given completed node and runs it inline or on a new
		// thread by the same parameter rule as the arrival tasks. Failures are logged as warnings
		// and never thrown.
		MatterEndTask task = new MatterEndTask(groupId, locale, matter,
				flow, nodeId, getActionEventType(), isNeedEndNodeProcess, params, userParam, getActionStartNodeId());

		String sincFlag = null;
		try {
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			sincFlag = pManager.getParameter(
					"arrive-process-async");
		} catch (WorkflowException e) {
			// 取得できない場合は非同期実行とする
		}
		
		if ("false".equals(sincFlag)) {
			// 同期実行(同一スレッド上での実行)
			try {
				// 完了処理実施
				task.execute();

			} catch (EngineException e) {
				// 完了処理の失敗は警告ログを出力して処理を継続する
				logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1205", matter.getSystemMatterId(),
						flow.getId(), nodeId), e);
			}

		} else {
			// 非同期実行(新しいスレッドを作成して実行)
			WorkflowThreadRunner thread;
			thread = new WorkflowThreadRunner();
			thread.addTask(task);
			try {
				thread.addWorkflowBaseParamater(true);
			} catch (WorkflowException e) {
				logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1204", matter.getSystemMatterId(),
						flow.getId(), nodeId), e);
			}
			Thread threadRun = new Thread(thread);
			threadRun.start();
		}
	}
	

	/**
	 * アクション開始ノードIDを取得。<br>
	 * nullの場合は、申請ノードをactionStartIdとする。
	 * 
	 * @return アクション開始ノードID
	 */
	private String getActionStartNodeId() {
		// アクション開始ノードが未指定の場合は、申請ノードIDを渡す。
		String startId = actionStartNodeId;
		// Scans flow.getNode() in order and takes the first apply node. When no apply node exists,
		// null is returned.
		if (startId == null) {
			for (Node check: flow.getNode()) {
				if (check.isApplyNode()) {
					startId = check.getId();
					break;
				}
			}
		}
		return startId;
	}

	/**
	 * 引数で指定した情報をForwardParamsに変換して返す。
	 * 
	 * @param applyParams アクションパラメータ
	 * @param completeStatus 完了ノードステータス
	 * @param startStatus 開始ノードステータス
	 * @return 移動条件パラメータ
	 * @throws EngineException 
	 */
	protected ForwardParams getForwardParams(ApplyParams applyParams, TaskStatus completeStatus, TaskStatus startStatus)
			throws EngineException {
		// With the act flag set, the authority user is the original user, and a missing code fails
		// with IMW.SRV.ERR.0603; otherwise it is the executing user. For example, user U acting
		// for O gives auth O, execute U, operate U and actFlag true.
		ForwardParams params = new ForwardParams();
		params.setCompleteStatus(completeStatus);
		params.setStartStatus(startStatus);
		if (applyParams.isActFlag()) {
			if (applyParams.getActOrgUserCode() == null) {
				throw new EngineException("IMW.SRV.ERR.0603");
			}
			params.setAuthUserCode(applyParams.getActOrgUserCode());
			params.setActFlag(true);
		} else {
			params.setAuthUserCode(applyParams.getExecuteUserCode());
		}
		params.setAuthCompanyCode(applyParams.getAuthCompanyCode());
		params.setAuthOrganizationCode(applyParams.getAuthOrganizationCode());
		params.setAuthOrganizationSetCode(applyParams.getAuthOrganizationSetCode());
		params.setExecuteUserCode(applyParams.getExecuteUserCode());
		params.setOperateUserCode(applyParams.getExecuteUserCode());
		params.setComment(applyParams.getComment());
		params.setLocale(locale);
		params.setNegoMailParams(applyParams.getNegoMail());
		return params;
	}

	/**
	 * 引数で指定した情報をForwardParamsに変換して返す。
	 * 
	 * @param approveParams 承認アクションパラメータ
	 * @return 移動条件パラメータ
	 * @throws EngineException 
	 */
	protected ForwardParams getForwardParams(ProcessParams approveParams) throws EngineException {
		ForwardParams params = new ForwardParams();
		params.setCompleteStatus(approveParams.getCompleteStatus());
		params.setStartStatus(approveParams.getStartStatus());

		// ユーザ情報をマッピング
		userInfoMapping(approveParams, params, false, true);

		params.setNegoMailParams(approveParams.getNegoMail());
		return params;
	}
	
	/**
	 * 引数で指定した情報をForwardParamsに変換して返す。
	 * 開始ノードステータスは指定したノードの種別に依存する。
	 * 
	 * @param approveParams 承認アクションパラメータ
	 * @param node 開始ノード
	 * @return 移動条件パラメータ
	 * @throws EngineException 
	 */
	protected ForwardParams getForwardParams(ProcessParams approveParams, Node node) throws EngineException {
		ForwardParams params = new ForwardParams();
		params.setCompleteStatus(approveParams.getCompleteStatus());
		// Node types are compared by their string forms. Node types other than apply, approve and
		// dynamic leave the start status unset.
		if (NodeType.nodeTyp_Apply.toString().equals(node.getNodeType().toString())) {
			params.setStartStatus(TaskStatus.APPLYWAIT);
		} else if (NodeType.nodeTyp_Approve.toString().equals(node.getNodeType().toString())
				|| NodeType.nodeTyp_Dynamic.toString().equals(node.getNodeType().toString())) {
			params.setStartStatus(TaskStatus.APPROVEWAIT);
		}
		
		// ユーザ情報をマッピング
		userInfoMapping(approveParams, params, false, true);

		params.setNegoMailParams(approveParams.getNegoMail());
		return params;
	}
	
	/**
	 * 移動用のForwardParamsに変換して返す。
	 * 開始ノードステータスはAPPROVEWAITとする。
	 * コメントも反映する。
	 * 
	 * @param approveParams 移動アクションパラメータ
	 * @return 移動条件パラメータ
	 * @throws EngineException 
	 */
	protected ForwardParams getForwardParams4Move(ProcessParams approveParams) throws EngineException {
		ForwardParams params = new ForwardParams();
		params.setCompleteStatus(approveParams.getCompleteStatus());
		// Whatever start status the parameters carry, a move always restarts tasks in APPROVEWAIT.
		params.setStartStatus(TaskStatus.APPROVEWAIT);

		// ユーザ情報をマッピング
		userInfoMapping(approveParams, params, false, true);
		
		params.setNegoMailParams(approveParams.getNegoMail());
		return params;
	}

	/**
	 * 完了アクション用のForwardParamsに変換して返す。
	 * 完了ステータスをMATTERCOMPLETEとし、引数で指定した情報を変換する。
	 * コメントも反映する。
	 * 
	 * @param approveParams 完了アクションパラメータ
	 * @return 移動条件パラメータ
	 * @throws EngineException 
	 */
	protected ForwardParams getForwardParams4Completed(ProcessParams approveParams) throws EngineException {
		ForwardParams params = new ForwardParams();
		// Only the complete status is set; no start status is given for a completion.
		params.setCompleteStatus(TaskStatus.MATTERCOMPLETE);

		// ユーザ情報をマッピング
		userInfoMapping(approveParams, params, false, true);
		
		params.setNegoMailParams(approveParams.getNegoMail());
		return params;
	}

	/**
	 * 取り下げアクション用のForwardParamsに変換して返す。
	 * 完了ステータスをCANCELとし、開始ノードステータスはdisableCancelFlagにより変わる。
	 * 操作ユーザはシステムとし、コメントは反映しない。
	 * 
	 * @param approveParams 取り下げアクションパラメータ
	 * @param executableUser 実行ユーザー情報
	 * @param disableCancelFlag trueの場合は開始ノードを処理待ちとし、falseの場合は取り下げ待ちとする
	 * @param node 開始ノード
	 * @return 移動条件パラメータ
	 * @throws EngineException 
	 */
	protected ForwardParams getForwardParams4Cancel(ProcessParams approveParams, ActvExecutableUserDataModel[] executableUser, boolean disableCancelFlag, Node node) throws EngineException {
		ForwardParams params = new ForwardParams();
		params.setCompleteStatus(TaskStatus.CANCEL);
		if (disableCancelFlag) {
			// 申請ノードの場合はREAPPLYWAIT、それ以外はAPPROVEWAITにする
			TaskStatus status = node.isApplyNode() ? TaskStatus.REAPPLYWAIT : TaskStatus.APPROVEWAIT;
			params.setStartStatus(status);
		} else {
			// 取り下げ (次タスクはcancelWait)
			params.setStartStatus(TaskStatus.CANCELWAIT);
		}

		// ユーザ情報をマッピング
		userInfoMapping(approveParams, params, true, false);
		
		params.setNegoMailParams(approveParams.getNegoMail());
		params.setExecutableUser(executableUser);
		return params;
	}

	/**
	 * 引き戻しアクション用のForwardParamsに変換して返す。
	 * 
	 * @param approveParams 承認アクションパラメータ
	 * @param executableUser 実行ユーザー情報
	 * @param node 引戻しノード
	 * @param forwardFlag trueの場合は完了ステータスをSENDBACKTOPULLBACKとし、falseの場合はパラメータの完了ステータスを使用する
	 * @return 移動条件パラメータ
	 * @throws EngineException 
	 */
	protected ForwardParams getForwardParams4PullBack(ProcessParams approveParams, ActvExecutableUserDataModel[] executableUser, Node node, boolean forwardFlag) throws EngineException {
		ForwardParams params = new ForwardParams();
		// forwardFlag true forces SENDBACKTOPULLBACK as the completion status. The start status
		// depends only on whether the pulled-back node is an apply node.
		TaskStatus completeStatus = forwardFlag ? TaskStatus.SENDBACKTOPULLBACK : approveParams.getCompleteStatus();
		TaskStatus startStatus = node.isApplyNode() ? TaskStatus.REAPPLYWAIT : TaskStatus.APPROVEWAIT;
		params.setCompleteStatus(completeStatus);
		params.setStartStatus(startStatus);

		// ユーザ情報をマッピング
		userInfoMapping(approveParams, params, false, true);
		
		params.setNegoMailParams(approveParams.getNegoMail());
		params.setExecutableUser(executableUser);
		return params;
	}
	
	/**
	 * 復帰アクション用のForwardParamsに変換して返す。
	 * @param approveParams 承認アクションパラメータ
	 * @param executableUser 実行ユーザー情報
	 * 
	 * @return 移動条件パラメータ
	 * @throws EngineException 
	 */
	protected ForwardParams getForwardParams4Restore(ProcessParams approveParams, ActvExecutableUserDataModel[] executableUser) throws EngineException {
		ForwardParams params = new ForwardParams();

		// ユーザ情報をマッピング
		userInfoMapping(approveParams, params, true, false);
		
		params.setNegoMailParams(approveParams.getNegoMail());
		params.setExecutableUser(executableUser);
		return params;
	}

	/**
	 * 予約、予約解除アクション用のForwardParamsに変換して返す。
	 * 
	 * @param approveParams 承認アクションパラメータ
	 * @param executableUser 実行ユーザー情報
	 * @param reserve true:reserve, false:reserveCancel
	 * @return 移動条件パラメータ
	 * @throws EngineException 
	 */
	protected ForwardParams getForwardParams4Reserve(ProcessParams approveParams, ActvExecutableUserDataModel[] executableUser, boolean reserve) throws EngineException {
		ForwardParams params = new ForwardParams();
		// Reserve completes with RESERVE and starts in RESERVEWAIT. Reserve cancel completes with
		// RESERVECANCEL and restarts in APPROVEWAIT.
		if (reserve) {
			// 予約
			params.setCompleteStatus(TaskStatus.RESERVE);
			params.setStartStatus(TaskStatus.RESERVEWAIT);
		} else {
			// 予約解除 (次タスクはapproveWait)
			params.setCompleteStatus(TaskStatus.RESERVECANCEL);
			params.setStartStatus(TaskStatus.APPROVEWAIT);
		}

		// ユーザ情報をマッピング
		userInfoMapping(approveParams, params, false, true);
		
		params.setNegoMailParams(approveParams.getNegoMail());
		params.setExecutableUser(executableUser);
		return params;
	}
	/**
	 * システム操作時用のForwardParamsに変換して返す。
	 * 完了ステータスをCANCELとし、引数で指定した情報を変換する。
	 * コメントは反映しない。
	 * 
	 * @param approveParams 処理パラメータ
	 * @return 移動条件パラメータ
	 * @throws EngineException 
	 */
	protected ForwardParams getForwardParams4System(ProcessParams approveParams) throws EngineException {
		ForwardParams params = new ForwardParams();
		// The completion status is always CANCEL, and the operator is the system user without a
		// comment.
		params.setCompleteStatus(TaskStatus.CANCEL);

		// ユーザ情報をマッピング
		userInfoMapping(approveParams, params, true, false);

		params.setNegoMailParams(approveParams.getNegoMail());
		return params;
	}
	
	// ユーザの操作情報を移動条件パラメータにセットする
	private void userInfoMapping(ProcessParams approveParams,
			ForwardParams params, boolean systemOperation, boolean comment)
			throws EngineException {
		// Shared by the ProcessParams converters, with the same act-flag rule as the ApplyParams
		// variant of getForwardParams. The locale is always this event's locale, not one taken
		// from the parameters.
		if (approveParams.isActFlag()) {
			if (approveParams.getActOrgUserCode() == null) {
				throw new EngineException("IMW.SRV.ERR.0603");
			}
			params.setAuthUserCode(approveParams.getActOrgUserCode());
			params.setActFlag(true);
		} else {
			params.setAuthUserCode(approveParams.getExecuteUserCode());
		}
		params.setAuthCompanyCode(approveParams.getAuthCompanyCode());
		params.setAuthOrganizationCode(approveParams.getAuthOrganizationCode());
		params.setAuthOrganizationSetCode(approveParams.getAuthOrganizationSetCode());
		params.setExecuteUserCode(approveParams.getExecuteUserCode());
		// systemOperation chooses the operator and comment chooses whether the comment is copied.
		// Cancel and system use (true,false), so the operator is the system user and no comment is
		// copied; the others use (false,true), so the executing user is the operator and the
		// comment is copied.
		if (systemOperation) {
			params.setOperateUserCode("imw^system");
		} else {
			params.setOperateUserCode(approveParams.getExecuteUserCode());	
		}
		if (comment) {
			params.setComment(approveParams.getComment());
		}
		params.setLocale(locale);
	}

	/**
	 * 新アクションID採番。
	 */
	protected void settingNewActionId() throws EngineException {
		// Overwrites any current id. The constructor calls this, so each event starts with its own
		// id.
		actionId = EngineNumberingUtil.createActionId();
	}
	
	/**
	 * 現在のアクションIDを取得する。アクションIDがnullの場合は、
	 * 新しいIDを採番する。
	 * @return String アクションID
	 */
	protected String getCurrentActionId() throws EngineException {
				
		// The id is numbered lazily only when it is null.
		if (actionId == null) {
			settingNewActionId();
		}

		return actionId;
	}

	/**
	 * 現在のアクションで実行可能かチェックする。
	 * @param node	アクション実行するノード
	 * @return	boolean
	 * @throws EngineException 実行可能でない場合
	 */
	protected boolean checkActionType(Node node) throws EngineException {
		// Maps the event type to the process type the node must allow, and APPLY and
		// APPLYFROMUNAPPLY share the apply type. MATTERHANDLE skips the check, and a type with no
		// case leaves result false and fails. The method never returns false: it returns true or
		// throws.
		boolean result = false;
		ActionEventType actionType = getActionEventType();

		switch(actionType) {
			case APPLY:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_apy);
				break;
			case APPLYFROMUNAPPLY:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_apy);
				break;
			case APPROVE:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_apr);
				break;
			case APPROVEEND:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_apre);
				break;
			case DENY:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_deny);
				break;
			case DISCONTINUE:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_dct);
				break;
			case DRAFT:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_drf);
				break;
			case MATTERHANDLE:
				// 案件操作の場合にはチェックしない
				result = true;
				break;
			case PULLBACK:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_pbk);
				break;
			case REAPPLY:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_rapy);
				break;
			case RESERVE:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_rsv);
				break;
			case RESERVECANCEL:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_rsvc);
				break;
			case SENDBACK:
				result = checkProcessType(node.getEnableActionList(),
						ProcessType.procTyp_sbk);					
				break;
			default:
				break;
		}
		if (!result) {
			throw new EngineException("IMW.SRV.ERR.0604");
		}
		return true;
	}
	
	/**
	 * 該当するプロセスタイプを保持しているか判定する。
	 * @param enableActionList	実行可能なプロセスタイプ(配列)
	 * @param types				判定したいプロセスタイプ
	 * @return	true 保持している false 保持していない
	 */
	private boolean checkProcessType(String[] enableActionList,ProcessType... types){
		// A node with no enabled-action list allows nothing.
		if (enableActionList == null) {
			return false;
		}
		
		for (String actionCode: enableActionList) {
			for (ProcessType type : types) {
				// Each code is converted with ProcessType.getEnum and compared to each requested
				// type. For example, a list whose second code maps to procTyp_apy passes an APPLY
				// check on that entry.
				if (type.equals(ProcessType.getEnum(actionCode))) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * メール送信を行わないフラグを立てる。
	 */
	public void disableSendMail() {
		// Call this before any thread task is built, because the flag is read when each task is
		// created.
		sendMailFlag = false;
	}
	
	/**
	 * ユーザトランザクション制御を行わないフラグを立てる。
	 */
	public void disableUserTransactrion() {
		// After this, begin, commit and rollback return true without touching the transaction, but
		// they still take and release the server-mode lock.
		disableTRFlag = true;
	}
	
	/**
	 * 申請の完了状態フラグを保存する。
	 * 更新件数が1件でない場合は例外とする。
	 */
	protected void updateApplyCplFlag(String applyCplFlag) throws EngineException {
		
		ActvMatterDataModel model = new ActvMatterDataModel();
		model.setSystemMatterId(matter.getSystemMatterId());
		model.setApplyCplFlag(applyCplFlag);
		UpdateDAO dao = new UpdateDAOImpl(groupId);
		int cnt = dao.update(model);
		// The update must affect exactly one row, so no matching active matter or more than one
		// match fails the action.
		if (cnt != 1) {
			throw new EngineException("IMW.SRV.ERR.0607");
		}
	}

	/**
	 * 添付ファイルのロケーション移動を行う。
	 * 
	 * @param tempDirKey　一時添付ファイル登録ディレクトリキー。対象が存在しない場合はnullを指定
	 * @param systemFileNameForDelete　削除添付ファイル一覧。対象が存在しない場合はnullを指定
	 * @param userCode　ユーザコード
	 * @throws EngineException
	 */
	protected void attachFileProc(String tempDirKey, String[] systemFileNameForDelete, String userCode) throws EngineException {
		// When both are null there is nothing to do and no manager is created.
		if (tempDirKey == null && systemFileNameForDelete == null) {
			return;
		}

		try {
			AttachFileManager fileManager = new AttachFileManager(groupId, userCode);

			// 一時ディレクトリに登録されているものを申請ディレクトリに移動
			if (tempDirKey != null) {
				// Temporary files are moved into the matter's directory before the requested
				// deletions are applied.
				fileManager.moveDirToTran(matter.getSystemMatterId(), tempDirKey, userCode);
			}

			// 削除対象となるファイルを削除
			if (systemFileNameForDelete != null) {
				for (String systemFileName : systemFileNameForDelete) {
					fileManager.removeFileData(matter.getSystemMatterId(), systemFileName);
				}
			}
		} catch (WorkflowException e) {
			// Wrapping keeps EngineException as the single failure type that fire's cleanup
			// expects.
			throw new EngineException(e);
		}
	}

	/**
	 * アクションチェックフラグを設定する。
	 * 
	 * @param actionCheckFlag アクションチェックフラグ
	 */
	public void setActionCheckFlag(boolean actionCheckFlag) {
		// This must be set before fire for the action-type check to run.
		this.actionCheckFlag = actionCheckFlag;
	}

	/**
	 * ノードの権限者情報にあわせて、実行ユーザを展開する。
	 * 展開結果が無い場合は、申請者情報、転送先情報の順に展開処理を行う。
	 * @return ActvExecutableUserDataModel[] 実行ユーザ情報
	 * @throws EngineException
	 */
	protected ActvExecutableUserDataModel[] expandTargetUserInfo(Node node, String userCode) throws EngineException {
		// 申請基準日
		Date applyBaseDate = matter.getMatterData().getApplyBaseDate();
		
		// プラグイン呼び出し
		ActvExecutableUserDataModel[] executeableUsers = new AuthorityPluginDataAnalyzer(groupId, locale).getExecutableUser(
				matter.getSystemMatterId()
				, node.getId()
				, node.getAuthorityInfo()
				, applyBaseDate
				, flow.getId()
				, flow.getVersion()
				, new String[]{userCode}
		);
		
		// The fallbacks run only when the node's own authority plugins yield no users. The first
		// fallback applies to an apply node with applicant authority info and uses that plugin
		// alone; its users are returned as soon as it yields any.
		if (executeableUsers == null || executeableUsers.length == 0) {
			if (node.isApplyNode() && node.getApplyUserAuthorityInfo() != null) {
				executeableUsers = new AuthorityPluginDataAnalyzer(groupId, locale).getExecutableUser(
						matter.getSystemMatterId()
						, node.getId()
						// 申請ユーザプラグインの設定
						, new PluginInfo[] {node.getApplyUserAuthorityInfo()}
						, applyBaseDate
						, flow.getId()
						, flow.getVersion()
						, new String[]{userCode}
				);
				
				if (executeableUsers != null && executeableUsers.length != 0) {
					return executeableUsers;
				} 
			}
			
			// 申請ユーザを設定できなかった場合は転送先実行ユーザを設定
			if (node.getTransferTargetAuthorityInfo() != null) {
				// プラグイン呼び出し
				executeableUsers = new AuthorityPluginDataAnalyzer(groupId, locale).getExecutableUser(
						matter.getSystemMatterId()
						, node.getId()
						// 転送先プラグインの設定
						, node.getTransferTargetAuthorityInfo()
						, applyBaseDate
						, flow.getId()
						, flow.getVersion()
						, new String[]{userCode}
				);
			}
		}
		
		// Returns the result of whichever stage ran last. When no transfer-target info exists, an
		// empty or null result from the earlier stages is returned unchanged.
		return executeableUsers;
	}
		
	/**
	 * 指定ノードのタスクをシステムにより開始する。
	 * 既にタスクが存在する場合は何もしない。
	 */
	protected EventResult startMoveNode(Node node, TaskStatus status, ActvExecutableUserDataModel[] executeableUser) throws EngineException {
		// An active task already at the node returns an empty EventResult, so the node is not
		// started twice.
		if (matter.getActiveTask(node.getId()) != null) {
			return new EventResult();
		}
		// The new task is started as the system user with the caller's status and executable
		// users, under this action's id.
		ActiveTask startTask = matter.createTask(node.getId());
		TaskStatusData startStatus = new TaskStatusData();
		startStatus.setActionId(actionId);
		startStatus.setStatus(status);
		
		startStatus.setAuthUserCode("imw^system");
		startStatus.setExecuteUserCode("imw^system");
		startStatus.setOperateUserCode("imw^system");
		
		return startTask.start(flow, startStatus, userParam, getActionEventType(), executeableUser); 
	
	}
	
	/**
	 * 直前タスクの無効フラグを更新する。
	 * @param node
	 * ノード
	 * @param reserveCancelFlag
	 * true:予約解除、false:予約
	 */
	protected void updateBeforeTaskReserveFlag(Node node, boolean reserveCancelFlag) throws WorkflowDAOException {
		SelectDao4Engine dao = new SelectDao4Engine(groupId);
		
		// Reserve marks the tasks recorded as preceding this node with "1", and reserve cancel
		// resets them to "0".
		String invalidFlag = "1";
		
		// 予約解除時、予約待ちのタスクがある場合は処理を続行させない。
		if (reserveCancelFlag) {
			// On reserve cancel, while any task at the node still counts as waiting on a
			// reservation, the flags are left alone, so they return to "0" only once that count is
			// zero.
			if (0 < dao.getActvTaskReserveWait(matter.getSystemMatterId(), node.getId())) {
				return;
			} else {
				invalidFlag = "0";
			}
		}

		// 直前のタスクを取得する
		BeforeTaskDataModel[] models = dao.getBeforeTaskIdWithBeforeTask(matter.getSystemMatterId(), node.getId());
		
		// 直前のタスクが無い場合は実施しない
		if (models == null || models.length == 0) {
			return;
		}

		// 更新
		UpdateDAO updDao = new UpdateDAOImpl(groupId);
		BeforeTaskDataModel updateModel = null;
		// One update is issued for each preceding task, and the update counts are not checked,
		// unlike in updateApplyCplFlag.
		for (BeforeTaskDataModel model : models) {
			updateModel = new BeforeTaskDataModel();
			updateModel.setSystemMatterId(matter.getSystemMatterId());
			updateModel.setBeforeTaskId(model.getBeforeTaskId());
			updateModel.setInvalidFlag(invalidFlag);
			updDao.update(updateModel);
		}
	}
	
}
