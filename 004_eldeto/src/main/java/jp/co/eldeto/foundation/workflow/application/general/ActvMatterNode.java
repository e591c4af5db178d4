/*
 * Answers read-only queries about the nodes of one in-progress workflow matter, which is fixed by
 * the system matter ID given at construction. There are two kinds of query. Database searches
 * (executable users, confirm-authority users, process history, previous node) build SQL from named
 * statements and positional bind lists. Flow queries load the master flow or the transaction flow
 * at the matter's last process ID and map a node to API models. The user-list searches work
 * through shared state: each sets nodeId and methodName before calling the inherited search, and
 * getSearchMainTable reads both to pick its SQL and binds.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortConditionForAuthUser;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterExecutableUserModel;
import jp.co.eldeto.foundation.workflow.application.model.CnfmAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.CplNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterPageModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.ProcessTargetModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterExecutableUserType;
import jp.co.eldeto.foundation.workflow.application.model.column.CnfmAuthUserType;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.BranchUnionConditionSetting;
import jp.co.eldeto.foundation.workflow.code.PageType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.engine.tool.NodeSorter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PageInfo;

/**
 * 
 * 未完了案件のNode関連API<br>
 * 
 */
public class ActvMatterNode extends AbstractListDaoBase{
	
	/** 申請対象オブジェクトID(申請時指定)     */
	private final String systemMatterId;
	/** 呼び出しメソッド名 */
	private String methodName;
	/** Node Id */
	private String nodeId;
	
	
	/**
	 * コンストラクタ
	 * @param systemMatterId システム内部申請ID
	 */
	public ActvMatterNode(String systemMatterId) {
		// Passes null for both login group and locale, so every later query sees those fields as
		// null.
		this(null, null ,systemMatterId);
	}

	/**
	 * コンストラクタ
	 * @param localeId ロケールID
	 * @param systemMatterId システム内部申請ID
	 */
	public ActvMatterNode(String localeId, String systemMatterId) {
		// Login group stays null; only the locale and matter ID are supplied.
		this(null, localeId, systemMatterId);
	}
	
	
	/**
	 * コンストラクタ 
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param systemMatterId システム内部申請ID
	 */
	public ActvMatterNode(String loginGroupId, String localeId, String systemMatterId) {
		// The first superclass argument is always null here; the group and locale become the
		// inherited loginGroupId and localeId fields read by every query below.
		super(null, loginGroupId, localeId);
		// Fixed for the life of the instance, so one object only ever answers for a single matter.
		this.systemMatterId = systemMatterId;
	}


	/**
	 * 実行可能ユーザ一覧を取得する。<br>
	 * 
	 * @param cond 申請一覧検索条件ユーザプロパティ{@link ActvMatterExecutableUserType}を渡す
	 * @return 実行可能ユーザ一覧の配列
	 * @throws WorkflowException
	 */
	public ActvMatterExecutableUserModel[] getExecutableUserList(
			ListSearchConditionNoMatterProperty<ActvMatterExecutableUserType> cond) throws WorkflowException{
		
		// A null nodeId tells getSearchMainTable to bind only the matter ID and locale, because
		// this search is not narrowed to a node.
		nodeId = null;
		// Must be set before the search runs, since getSearchMainTable compares this exact string
		// to choose the executable-user subquery.
		methodName = "getExecutableUserList";
		
		try {
			// The condition supplies the paging and sorting; the main table comes from
			// getSearchMainTable through the fields set just above.
			return super.executeSearch(ActvMatterExecutableUserModel.class, cond);
		} catch (WorkflowDAOException e) {
			// A DAO failure is wrapped with this method's own message code and handed to the
			// dispatcher rather than rethrown directly.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2741", e));
		}
		
		// Reached only if dispatching returns instead of throwing, so callers may see null rather
		// than an empty array.
		return null;
	}


	/**
	 * 指定アクティビティの承認権限ユーザの一覧を取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @param cond 承認権限ユーザ一覧検索条件ユーザプロパティ{@link CnfmAuthUserType}を指定
	 * @return 登録されたユーザ
	 * @throws WorkflowException
	 */
	public CnfmAuthUserModel[] getCnfmAuthUserList(
			String nodeId,
			SortConditionForAuthUser<CnfmAuthUserType> cond) throws WorkflowException{
		
		// Null is turned into an empty string so that getSearchMainTable always adds a third bind
		// for this search; without it a null ID would drop the bind and leave a placeholder
		// unfilled.
		this.nodeId = nodeId != null ? nodeId : "";
		// getSearchMainTable uses the same node-authority subquery for this name and the count
		// variant.
		methodName = "getCnfmAuthUserList";
		
		try {
			// The caller's sort condition is passed through unchanged; narrowing to the node comes
			// only from the bound nodeId.
			return super.executeSearch(CnfmAuthUserModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2772", e));
		}
		
		// Fallback if the dispatcher returns, mirroring getExecutableUserList.
		return null;
	}
	
		
	/**
	 * 指定アクティビティの承認権限ユーザの総数を取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 登録されたユーザの総数
	 * @throws WorkflowException
	 */
	public int getCnfmAuthUserListCount(String nodeId) throws WorkflowException{
		
		// Same null-to-empty rule as getCnfmAuthUserList, so the count and the list bind identical
		// values for the same node.
		this.nodeId = nodeId != null ? nodeId : "";
		// This name shares its subquery branch with getCnfmAuthUserList, so the count covers the
		// rows that list returns.
		methodName = "getCnfmAuthUserListCount";
		
		try {
			// A fresh, empty sort condition is used because a count needs no caller-supplied
			// ordering.
			return super.executeCount(CnfmAuthUserModel.class, 
					new SortConditionForAuthUser<CnfmAuthUserType>());
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2773", e));
		}
		
		// Zero is returned only when the dispatcher does not throw, so it cannot be told apart
		// from a real count of zero.
		return 0;
	}
	
	
	/**
	 * Returning null means these searches have no user-property subtable to join.
	 */
	@Override
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
		//このクラスではユーザプロパティのサブテーブルは存在しない
		return null;
	}

	/**
	 * Builds the parenthesized subquery used as the search's main table and fills its bind list
	 * from the fields set by the public search methods.
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		SubSearchSql subSql = new SubSearchSql();
		StringBuilder sql = new StringBuilder();
		
		
		// The parentheses make the statement usable as an inline table; they are added even if
		// neither branch matches.
		sql.append("(");
		
		// A methodName matching neither branch leaves the body as an empty pair of parentheses.
		if("getExecutableUserList".equals(methodName)){
			// Executable-user subquery, reached only after getExecutableUserList has run.
			sql.append(super.getSQLString("search.createsubtbl.actvmatter.executable.user.list"));
			
		}else if("getCnfmAuthUserList".equals(methodName) ||
							"getCnfmAuthUserListCount".equals(methodName)){
			// Shared by the list and the count so both read the same rows for a node.
			sql.append(super.getSQLString("search.actvmatter.createsubtbl.getcnfmauthuserlist.node"));
			
		}
		
		sql.append(")");
		
		// Bind order is fixed: matter ID, then locale, then the optional node ID, and it must
		// match the placeholder order in the named SQL.
		subSql.setSql(sql.toString());
		//Sub select文のバインド変数設定
		subSql.addBindList(systemMatterId);
		// localeId comes from the constructor and may be null if the one-argument constructor was
		// used.
		subSql.addBindList(localeId);
		// Example: after getExecutableUserList nodeId is null and two values are bound; after
		// getCnfmAuthUserList(null, c) it is an empty string and three are bound.
		if(nodeId != null){
			subSql.addBindList(nodeId);
		}
		
		return subSql;
	}


	/**
	 * ノードと付随情報を取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @return ノードと付随情報
	 * @throws WorkflowException
	 */
	public MatterNodeModel getMatterNode(String nodeId) throws WorkflowException{
		// Every step below may throw WorkflowException; each is caught once and redispatched with
		// this method's message code.
		try {
			//フローマネージャをインスタンス化する
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			//処理IDを取得する
			String lastProcessId 
				= EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
		
			//トランザクションフローを取得する
			Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			
			//ノード情報を取得する
			Node node = flow.getNode(nodeId);
			
			// The node is looked up in the transaction flow at the last process ID, so it reflects
			// the matter's current run rather than the master definition.
			return new CommonApiLogic().nodeMapping(node);
			
		} catch (WorkflowException e) {
			// Failures from the manager, the process-ID lookup or the mapping all end here.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2639", e));
		}
		
		// Null fallback if the dispatcher returns.
		return null;
	}


	/**
	 * 処理履歴一覧を取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 処理履歴
	 * @throws WorkflowException
	 */
	public MatterProcessHistoryModel[] getProcessHistoryList(String nodeId) throws WorkflowException{
		// The SQL is assembled from three named fragments: the base history query, a node filter
		// joined with AND, and an ORDER BY clause.
		try {
			StringBuilder sql = new StringBuilder();
			
			// The base fragment must end in a WHERE context that accepts a further AND condition.
			sql.append(super.getSQLString("search.actvmatter.getprocesshistorylist"));
    		
    		//ノードIDで絞り込む
    		sql.append(" AND ");
    		sql.append(super.getSQLString("search.matternode.getprocesshistorylist.nodeid"));
    		
    		sql.append(" ");
    		// The space before it keeps the ORDER BY from running into the filter text.
    		sql.append(super.getSQLString("search.matternode.getprocesshistorylist.orderby"));
			
			// Bind order matter ID, locale, node ID must match the placeholders across the base
			// fragment and the node filter.
			List<Object> bindList = new ArrayList<Object>();
			bindList.add(systemMatterId);
			bindList.add(localeId);
			bindList.add(nodeId);
			
			// This overload takes explicit SQL and binds instead of the getSearchMainTable path,
			// so methodName and nodeId are neither read nor changed.
			MatterProcessHistoryModel[] models = super.executeSearch(MatterProcessHistoryModel.class, 
					sql.toString(), bindList);
			
			// Converts the process types in the models in place before they are returned.
			new CommonApiLogic().processTypeMapping(models);
			
			return models;
			
		} catch (WorkflowDAOException e) {
			// Only DAO failures are caught here; other WorkflowExceptions propagate as thrown.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2622", e));
		}
		
		return null;
	}


	/**
	 * 処理履歴の総数を取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 処理履歴の総数
	 * @throws WorkflowException
	 */
	public int getProcessHistoryListCount(String nodeId) throws WorkflowException{
		// Same SQL as getProcessHistoryList minus the ORDER BY, which a count does not need, so
		// the two stay consistent for a given node.
		try {
			StringBuilder sql = new StringBuilder();
			
			sql.append(super.getSQLString("search.actvmatter.getprocesshistorylist"));
    		
    		//ノードIDで絞り込む
    		sql.append(" AND ");
    		sql.append(super.getSQLString("search.matternode.getprocesshistorylist.nodeid"));
			
			List<Object> bindList = new ArrayList<Object>();
			bindList.add(systemMatterId);
			bindList.add(localeId);
			// Binds in the same order as the list version, since the SQL fragments are identical.
			bindList.add(nodeId);
			
			// Uses the raw-SQL count overload, so the shared search fields are untouched.
			return super.executeCount(sql.toString(), bindList);
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2623", e));
		}
		
		return 0;
	}


	/**
	 * 指定ノードに対して最新の処理履歴を取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 処理履歴（無い場合はnullを返す）
	 * @throws WorkflowException
	 */
	public MatterProcessHistoryModel getProcessHistoryLatest(String nodeId) throws WorkflowException{
		// Uses a separate base statement meant for the latest entry, with the same node filter and
		// ordering fragments as the full history list.
		try {
			StringBuilder sql = new StringBuilder();
			
			// This statement takes the matter ID twice, hence the duplicated first bind below.
			sql.append(super.getSQLString("search.actvmatter.getprocesshistorylatestlist"));
    		
    		//ノードIDで絞り込む
    		sql.append(" AND ");
    		sql.append(super.getSQLString("search.matternode.getprocesshistorylist.nodeid"));
    		
    		sql.append(" ");
    		sql.append(super.getSQLString("search.matternode.getprocesshistorylist.orderby"));
			
			List<Object> bindList = new ArrayList<Object>();
			// Bind order is matter ID, matter ID, locale, node ID; dropping the duplicate would
			// shift every later placeholder.
			bindList.add(systemMatterId);
			bindList.add(systemMatterId);
			bindList.add(localeId);
			bindList.add(nodeId);
			
			MatterProcessHistoryModel[] models 
				= super.executeSearch(MatterProcessHistoryModel.class,
						sql.toString(), bindList);
			
			// Process types are mapped before the single row is picked, so the returned model is
			// already converted.
			new CommonApiLogic().processTypeMapping(models);
			
			// Exactly one row is required: zero rows or more than one both give null.
			return models.length == 1 ? models[0] : null;
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2624", e));
		}
		
		return null;
	}


	/**
	 * 指定ノードで利用できる処理種別一覧を取得する。<br>
	 * ・ここで取得できるのは処理種別のみであり、各処理を実行できるかは別途判断すること。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 処理種別一覧
	 * @throws WorkflowException
	 */
	public NodeProcessTypeModel[] getAvailableProcessTypeList(String nodeId) throws WorkflowException{
		// Follows the same path as getMatterNode: manager, last process ID, transaction flow, then
		// the node.
		try {
			//フローマネージャをインスタンス化する
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			//最終処理IDを取得する
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
			
			//トランザクションフロー取得
			Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			
			//ノード取得
			Node node = flow.getNode(nodeId);
			
			// The result only lists the process types at the node and the locale is passed for
			// their display; whether each can be run is decided elsewhere.
			return new CommonApiLogic().getNodeProcessType(localeId, node);
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2640", e));
		}
		
		return null;
	}


	/**
	 * 指定ノードに対して処理対象を設定することが可能なノードを取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 処理対象を設定出来るノードの配列
	 * @throws WorkflowException
	 */
	public MatterNodeModel[] getNodesToConfigProcessTarget(String nodeId) throws WorkflowException{
		// Candidates come from the master flow, while the requested node and its parent are
		// resolved in the transaction flow.
		try {
			//フローマネージャをインスタンス化する
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			//マスタフローを取得する
			Flow flow = manager.getMasterFlow4ActiveMatter(systemMatterId);
			
			String lastProcessId 
				= EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
			
			//トランザクションフローを取得する
			Flow trFlow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			
			//指定ノード取得
			Node selfNode = trFlow.getNode(nodeId);
			
			//指定ノードの親ノードID を取得
			String parentNodeId = "";
			if(selfNode != null 
					&& selfNode.getParentNode() != null 
					&& selfNode.getParentNode().getId() != null){
				parentNodeId = selfNode.getParentNode().getId();
			}
			
			List<MatterNodeModel> modelList = new ArrayList<MatterNodeModel>();
			
			CommonApiLogic logic = new CommonApiLogic();
			
			// Nodes are sorted first, and that order carries into the returned array.
			Node[] newNodes = NodeSorter.sortNode(flow.getNode());
			for(Node node : newNodes){
				// 種別(属性) execUserSetNode / cnfmUserSetNode
				List<AttributeType> attributeTypeList = new ArrayList<AttributeType>();
				attributeTypeList.add(AttributeType.attrTyp_execUserSetNode);
				attributeTypeList.add(AttributeType.attrTyp_cnfmUserSetNode);
				
				for(AttributeType attributeType : attributeTypeList){
					String[] cooperationAttValue
						= node.getCooperationAttValue(attributeType);
					
					// A missing attribute value only skips that attribute, not the whole node.
					if(cooperationAttValue == null){
						continue;
					}
					
					List<String> authList = Arrays.asList(cooperationAttValue);
					if(authList != null){
						// A candidate qualifies if it lists the requested node or its parent. A
						// node listed in both attributes is added once for each.
						if(authList.contains(nodeId) || authList.contains(parentNodeId)){
							//マッピング
							modelList.add(logic.nodeMapping(node));
						}
					}
				}
			}
			// An empty array, never null, is returned when no candidate matches.
			return modelList.toArray(new MatterNodeModel[0]);
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2641", e));
		}
		
		return null;
	}


	/**
	 * 指定ノードに対して分岐開始ノード設定を行うことが可能なノードを取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 設定を行うことが可能なノードの配列
	 * @throws WorkflowException
	 */
	public MatterNodeModel[] getNodesToConfigBranchStart(String nodeId) throws WorkflowException{
		// Same lookup as getNodesToConfigProcessTarget, but it matches branch-settable attributes
		// and also requires a runtime-choice branch condition.
		try {
			//フローマネージャをインスタンス化する
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			//マスタフローを取得する
			Flow flow = manager.getMasterFlow4ActiveMatter(systemMatterId);
			
			String lastProcessId 
				= EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
			
			//トランザクションフローを取得する
			Flow trFlow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			
			//指定ノード取得
			Node selfNode = trFlow.getNode(nodeId);
			
			//指定ノードの親ノードID を取得
			String parentNodeId = "";
			if(selfNode != null 
					&& selfNode.getParentNode() != null 
					&& selfNode.getParentNode().getId() != null){
				parentNodeId = selfNode.getParentNode().getId();
			}
			
			List<MatterNodeModel> modelList = new ArrayList<MatterNodeModel>();
			
			CommonApiLogic logic = new CommonApiLogic();
			
			// The result keeps the sorted order of the master flow's nodes.
			Node[] newNodes = NodeSorter.sortNode(flow.getNode());
			for(Node node : newNodes){
				// 種別(属性) branchSettableNodeSingular
				String[] auth = node.getCooperationAttValue(AttributeType.attrTyp_branchSettableNodeSingular);
				if(auth != null){
					// The singular attribute is checked first; a match decides the node whether or
					// not the branch condition passes.
					if(Arrays.asList(auth).contains(nodeId) || Arrays.asList(auth).contains(parentNodeId)){
						
						if(checkBranchUnionSetCondition(node)){
							modelList.add(logic.nodeMapping(node));
						}
						
						//次のノードへ
						continue;
					}
				}
				
				// 種別(属性) branchSettableNodePlural
				auth = node.getCooperationAttValue(AttributeType.attrTyp_branchSettableNodePlural);
				if(auth != null){
					if(Arrays.asList(auth).contains(nodeId) || Arrays.asList(auth).contains(parentNodeId)){
						if(checkBranchUnionSetCondition(node)){
							modelList.add(logic.nodeMapping(node));
						}
					}
				}
			}
			// Empty array when nothing qualifies.
			return modelList.toArray(new MatterNodeModel[0]);
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2642", e));
		}
		
		return null;
	}


	/**
	 * 分岐条件に実行時選択が設定されているかチェックする
	 * @param node ノード
	 * @return 設定されていた場合はtrue
	 */
	private boolean checkBranchUnionSetCondition(Node node){
		
		// Reads the node's branch condition values as strings compared against the enum's text.
		String[] condition 
			= node.getCooperationAttValue(AttributeType.attrTyp_branchCondition);
		
		// A missing or empty condition list counts as not set.
		if(condition == null || condition.length == 0){
			return false;
		}else{
			// Example: for values of a fixed condition then the runtime-choice value, the second
			// comparison returns true; if no value matches, the result is false.
			for(String con: condition){
				if(BranchUnionConditionSetting.branchUnionCondSet_ChoiceOnRuntime.toString().equals(con)){
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * 指定ノードから申請機能が起動するページ情報を取得する。<br>
	 * @param nodeId ノードID
	 * @return 申請ページ情報
	 * @throws WorkflowException
	 */
	public MatterPageModel getPageForApply(String nodeId) throws WorkflowException{
		// The app page is read from the transaction flow at the last process ID, so it follows the
		// matter's current route.
		try {
			//フローマネージャをインスタンス化する
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			//最終処理IDを取得する
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
			
			//トランザクションフロー取得
			Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			
			//ノード取得
			Node node = flow.getNode(nodeId);
			
			// A node absent from the transaction flow gives null rather than an error.
			if(node == null){
				return null;
			}
			
			// CommonApiLogic selects the page matching the given type from the node's page info.
			return new CommonApiLogic().getMatterPageModel(node.getPageInfo(), 
					PageType.pageTyp_App.toString());
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2643", e));
		}
		
		return null;
	}

	/**
	 * 指定ノードから一時保存機能が起動するページ情報を取得する。<br>
	 * @param nodeId ノードID
	 * @return 申請ページ情報
	 * @throws WorkflowException
	 */
	public MatterPageModel getPageForTempSave(String nodeId) throws WorkflowException{
		// Same path as getPageForApply, but it asks for the temporary-save page type.
		try {
			//フローマネージャをインスタンス化する
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			//最終処理IDを取得する
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
			
			//トランザクションフロー取得
			Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			
			//ノード取得
			Node node = flow.getNode(nodeId);
			
			// A missing node yields null.
			if(node == null){
				return null;
			}
			
			return new CommonApiLogic().getMatterPageModel(node.getPageInfo(), 
					PageType.pageTyp_TempSave.toString());
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2644", e));
		}
		
		return null;
	}

	/**
	 * 指定ノードから再申請機能が起動するページ情報を取得する。<br>
	 * @param nodeId ノードID
	 * @return 申請ページ情報
	 * @throws WorkflowException
	 */
	public MatterPageModel getPageForReapply(String nodeId) throws WorkflowException{
		// Same path as getPageForApply with the reapply page type.
		try {
			//フローマネージャをインスタンス化する
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			//最終処理IDを取得する
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
			
			//トランザクションフロー取得
			Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			
			//ノード取得
			Node node = flow.getNode(nodeId);
			
			// A missing node yields null.
			if(node == null){
				return null;
			}
			
			return new CommonApiLogic().getMatterPageModel(node.getPageInfo(), 
					PageType.pageTyp_ReApp.toString());
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2645", e));
		}
		
		return null;
	}

	/**
	 * 指定ノードから処理（承認・否認・差戻）機能が起動するページ情報を取得する。<br>
	 * @param nodeId ノードID
	 * @return 申請ページ情報
	 * @throws WorkflowException
	 */
	public MatterPageModel getPageForProcess(String nodeId) throws WorkflowException{
		// Same path with the process page type, used for approve, reject and send-back.
		try {
			//フローマネージャをインスタンス化する
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			//最終処理IDを取得する
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
			
			//トランザクションフロー取得
			Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			
			//ノード取得
			Node node = flow.getNode(nodeId);
			
			// A missing node yields null.
			if(node == null){
				return null;
			}
			
			return new CommonApiLogic().getMatterPageModel(node.getPageInfo(), 
					PageType.pageTyp_Proc.toString());
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2646", e));
		}
		
		return null;
	}

	/**
	 * 指定ノードから確認機能が起動するページ情報を取得する。<br>
	 * @param nodeId ノードID
	 * @return 申請ページ情報
	 * @throws WorkflowException
	 */
	public MatterPageModel getPageForConfirm(String nodeId) throws WorkflowException{
		// Unlike the other page lookups, this reads the master flow and needs no last process ID.
		try {
			//フローマネージャをインスタンス化する
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			//マスタフローを取得する
			Flow flow = manager.getMasterFlow4ActiveMatter(systemMatterId);
			
			//ノード取得
			Node node = flow.getNode(nodeId);
			
			// A node missing from the master flow yields null.
			if(node == null){
				return null;
			}
			
			return new CommonApiLogic().getMatterPageModel(node.getPageInfo(), 
					PageType.pageTyp_Cnfm.toString());
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2647", e));
		}
		
		return null;
	}

	/**
	 * 指定ノードから現在実行可能な操作が起動するページ情報を取得する。<br>
	 * 
	 * ・取得する情報が無い場合、nullを返す。<br>
	 *　・現在非アクティブのノードを指定した場合は、アクティブの判断は出来ないためnullを返す。<br>
	 * ・一度に1ノードのみ指定可能！<br>
	 * <br>
	 * @param nodeId ノードID
	 * @return 申請ページ情報
	 * @throws WorkflowException
	 */
	public MatterPageModel getPageAvailable(String nodeId) throws WorkflowException{
		// The active task is checked first, so an inactive node returns null before any flow is
		// loaded.
		try {
			
			//アクティブタスク取得
			SelectDao4Engine dao = new SelectDao4Engine(loginGroupId);
			// Looks up the matter's active task at this node; its status decides which page
			// applies.
			ActvTaskDataModel model = dao.getActiveTaskWithNodeId(systemMatterId, nodeId) ;
			
			// No active task means the node cannot be judged active, so nothing is returned.
			if(model == null){
				return null;
			}
			
			//フローマネージャをインスタンス化する
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			
			//最終処理IDを取得する
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
			
			//トランザクションフロー取得
			Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			
			
			// Stays null for any status other than the three waiting states below.
			PageInfo pageInfo = null;
			
			//ステータスごとにノードからPageInfo取得
			if(TaskStatus.APPLYWAIT.toString().equals(model.getStatus())){
				pageInfo = flow.getNode(nodeId).getPageInfo(PageType.pageTyp_App.toString());
				
			}else if(TaskStatus.REAPPLYWAIT.toString().equals(model.getStatus())){
				pageInfo = flow.getNode(nodeId).getPageInfo(PageType.pageTyp_ReApp.toString());
				
			}else if(TaskStatus.APPROVEWAIT.toString().equals(model.getStatus())){
				pageInfo = flow.getNode(nodeId).getPageInfo(PageType.pageTyp_Proc.toString());
				
			}
			
			// Null when the status has no mapped page or the node defines no page of that type.
			if(pageInfo == null){
				return null;
			}
			
			//リターンにマッピング
			MatterPageModel rtnModel = new MatterPageModel();
			rtnModel.setPageType(pageInfo.getClassify());
			rtnModel.setPathType(pageInfo.getType());
			rtnModel.setApplicationId(pageInfo.getApplicationId());
			rtnModel.setServiceId(pageInfo.getServiceId());
			rtnModel.setScriptPath(pageInfo.getScriptPath());
			rtnModel.setPagePath(pageInfo.getPagePath());
			
			return rtnModel;
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2648", e));
		}
		
		return null;
	}
	
	/**
	 * 実行ユーザ設定ノードにて、属性値の割り当て先設定や、機能の実行順、使用するテンプレートを取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 設定情報
	 * @throws WorkflowException
	 */
	public MatterNodeConfigModel getExecNodeConfig(String nodeId) throws WorkflowException{
		// Reads the configuration from the transaction flow, so it reflects settings made on the
		// running matter.
		try {
    		
    		// The last process ID selects which transaction flow version to load.
    		String lastProcessId 
    			= EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
    		
    		FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
    		Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
    		
    		// The node is looked up inside the mapping call, which receives the whole flow and the
    		// node ID.
    		return new CommonApiLogic().nodeConfigMapping(localeId, nodeId, flow);
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2649", e));
		}
		
		return null;
	}
	
	/**
	 * マスタ版のノードにて、属性値の割り当て先設定や、機能の実行順、使用するテンプレートを取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 設定情報
	 * @throws WorkflowException
	 */
	public MatterNodeConfigModel getMasterNodeConfig(String nodeId) throws WorkflowException{
		try {
    		// The master flow gives the configuration as defined, ignoring changes made while the
    		// matter runs.
    		FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
    		
    		Flow flow = manager.getMasterFlow4ActiveMatter(systemMatterId);
    		
    		// Same mapping as getExecNodeConfig; only the source flow differs.
    		return new CommonApiLogic().nodeConfigMapping(localeId, nodeId, flow);
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2650", e));
		}
		
		return null;
	}
	
	/**
	 * マスタ版のノードにて、設定されている処理対象情報の一覧取得。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 処理対象配列
	 * @throws WorkflowException
	 */
	public ProcessTargetModel[] getMasterProcessTargetList(String nodeId) throws WorkflowException{
		try {
    		// Process targets are read from the master flow, that is, the original settings.
    		FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
    		
    		Flow flow = manager.getMasterFlow4ActiveMatter(systemMatterId);
    		
    		// Login group and locale are passed along with the flow and node ID.
    		return new CommonApiLogic().mappingProcessTarget(loginGroupId, localeId, nodeId, flow);
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2651", e));
		}
		
		return null;
	}

	/**
	 * 指定したノードにて、現在設定されている処理対象情報の一覧取得。<br>
	 * 
	 * @param nodeId ノードID
	 * @return 処理対象配列
	 * @throws WorkflowException
	 */
	public ProcessTargetModel[] getExecProcessTargetList(String nodeId) throws WorkflowException{
		// Reads the current targets from the transaction flow at the last process ID.
		try {
    		
    		String lastProcessId 
    			= EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
    		
    		FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
    		Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
    		
    		// Same mapping as getMasterProcessTargetList, applied to the running flow.
    		return new CommonApiLogic().mappingProcessTarget(loginGroupId, localeId, nodeId, flow);
			
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2652", e));
		}
		
		return null;
	}

	/**
	 * 直前に処理されたノード情報を取得する。<br>
	 * 
	 * @param nodeId ノードID
	 * @return ノード情報　無いときはnull
	 * @throws WorkflowException
	 */
	public CplNodeModel getBeforeProcessedNode(String nodeId) throws WorkflowException{
		try {
			// A single named statement with no fragments added.
			String sql = super.getSQLString("search.actvmatternode.getbeforeprocessednode");
			
			// Bind order here is locale, node ID, matter ID, which differs from the history
			// queries and must follow this statement's placeholders.
			List<Object> bindList = new ArrayList<Object>();
			bindList.add(localeId);
			bindList.add(nodeId);
			bindList.add(systemMatterId);
			
			CplNodeModel[] model = super.executeSearch(CplNodeModel.class, sql, bindList);
			
			// Process types are mapped for every row before the single-row check.
			new CommonApiLogic().processTypeMapping(model);
    		
			// Zero rows or several rows both give null.
			if(model.length != 1){
	    		return null;
	    	}
    		
    		return model[0];
			
		} catch (WorkflowDAOException e) {
			// DAO failures use this method's own message code.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2516", e));
		}
		
		return null;
	}
}
