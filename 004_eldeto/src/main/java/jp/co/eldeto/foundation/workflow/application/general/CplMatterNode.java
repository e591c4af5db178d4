/*
 * Looks up node-level data of a completed matter, identified by the systemMatterId fixed at
 * construction. There are two lookup paths. The confirm-authority user list and the process
 * history queries use the inherited SQL search and count helpers. Node info, node config and
 * process targets are read from a Flow obtained through a new FlowManager on each call. The
 * mutable nodeId field carries the node ID from the two confirm-authority methods into
 * getSearchMainTable. Each public lookup method wraps a failure in a WorkflowApiException with its
 * own message code and hands it to WorkflowExceptionDispatcher.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortConditionForAuthUser;
import jp.co.eldeto.foundation.workflow.application.model.CnfmAuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.ProcessTargetModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CnfmAuthUserType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 * 完了案件ノード情報の検索処理を行います。<br>
 * 
 */
public class CplMatterNode extends AbstractListDaoBase {

	/** システム案件ID */
	private final String	systemMatterId;

	/** ノードID */
	private		 String	nodeId;

	/**
	 * コンストラクタ<br>
	 * 指定されたシステム案件IDに対するノード情報を検索します。
	 * @param systemMatterId システム案件ID
	 */
	public CplMatterNode( final String systemMatterId ) {
		// Delegates with both the login group and the locale ID null; the null localeId is then
		// bound into SQL and passed to LocaleUtil.toLocale as it is.
		this( null, (String) null, systemMatterId);
	}

	/**
	 * コンストラクタ<br>
	 * 指定されたシステム案件IDに対するノード情報を、指定したロケールIDで検索します。
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 */
	public CplMatterNode( final String localeId, final String systemMatterId ) {
		// Same delegation, with the locale set and the login group left null.
		this( null, localeId, systemMatterId);
	}

	/**
	 * コンストラクタ<br>
	 * 指定されたシステム案件IDに対するノード情報を、指定したロケールIDで検索します。
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param systemMatterId システム案件ID
	 */
	@Deprecated
	public CplMatterNode( final String loginGroupId, final String localeId, final String systemMatterId ) {
		// The first base argument, which OriginalActList fills with its target user code, is null
		// here; the queries in this class bind the matter, locale and node IDs instead.
		super(null, loginGroupId, localeId);

		// Stays fixed for the life of the instance; every query and flow lookup below is keyed on
		// it.
		this.systemMatterId = systemMatterId;
	}

	/**
	 * 指定したノードの確定権限ユーザ一覧を取得します。<br>
	 * 本メソッドはユーザ指定ソートの{@link SortConditionForAuthUser}対応です。<br>
	 * ソートキーの種類については{@link CnfmAuthUserType}参照
	 * @param nodeId ノードID
	 * @param cond システム案件IDに紐づく指定したノードの確定権限ユーザの検索条件
	 * @return システム案件IDに紐づく指定したノードの確定権限ユーザ一覧
	 * @throws WorkflowException 検索に失敗した場合に通知されます。
	 */
	public CnfmAuthUserModel[] getCnfmAuthUserList( final String nodeId ,
												    final SortConditionForAuthUser<CnfmAuthUserType> cond ) throws WorkflowException {
		// Kept in the field rather than passed on, because getSearchMainTable binds this.nodeId as
		// its third value; it stays set until the next call overwrites it.
		this.nodeId = nodeId;
		
		try {
			return super.executeSearch(CnfmAuthUserModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2774", e));
		}
		// Reached only if dispatchException returns without throwing, in which case the caller
		// gets null instead of an array.
		return null;
	}

	/**
	 *  指定したノードの確定権限ユーザ一覧件数を取得します。<br>
	 * @param nodeId ノードID
	 * @return システム案件IDに紐づく指定したノードの確定権限ユーザ一覧件数
	 * @throws WorkflowException 検索に失敗した場合に通知されます。
	 */
	public int getCnfmAuthUserListCount(String nodeId) throws WorkflowException {
		// Same field hand-off as getCnfmAuthUserList, so the count runs over the same
		// node-filtered subquery.
		this.nodeId = nodeId;
		
		try {
			// The count takes no condition from the caller, so an empty SortConditionForAuthUser
			// is built here.
			return super.executeCount(CnfmAuthUserModel.class, new SortConditionForAuthUser<>());
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2775", e));
		}
		// Reached only when the dispatcher returns normally, so a failed count then looks like
		// zero rows.
		return 0;
	}

	/**
	 * 本ＡＰＩでは対応しません。
	 */
	@Override
	protected AbstractListDaoBase.SubSearchSql getPropertyTable() throws WorkflowDAOException {
		return null;
	}

	/**
	 * 基本となるサブ検索用SQLを生成します。
	 * <pre>
	 *   「第１引数：案件ID」
	 *   「第２引数：ロケールID」
	 *   「第３引数：ノードID」
	 * </pre>
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		SubSearchSql subSql = new SubSearchSql();
		StringBuilder sql = new StringBuilder();
		// The configured SQL is wrapped in parentheses to form the sub-search; the three binds
		// must keep the placeholder order matter ID, locale ID, node ID.
		sql.append("(");
		sql.append(super.getSQLString("search.cplmatter.createsubtbl.getcnfmauthuserlist.node"));
		sql.append(")");
		subSql.setSql(sql.toString());
		subSql.addBindList(this.systemMatterId);
		subSql.addBindList(this.localeId);
		subSql.addBindList(this.nodeId);
		return subSql;
	}
	
	/**
	 * ノード情報を取得します。<br>
	 * 取得できるノード情報については{@link MatterNodeModel}参照
	 * @param nodeId ノードID
	 * @return ノード情報 {@link MatterNodeModel}
	 * @throws WorkflowException ノード情報の取得に失敗した場合に通知されます。
	 */
	public MatterNodeModel getMatterNode(String nodeId ) throws WorkflowException{
		try{
			// A new FlowManager is built from the login group and the Locale made by LocaleUtil,
			// and the result flow of the completed matter is fetched from it.
			FlowManager fm = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));			
			Flow flow = fm.getResultFlow4CompletedMatter(systemMatterId);
				
			// The node is looked up by ID in that flow and converted to a MatterNodeModel by the
			// mapping call.
			Node node = flow.getNode(nodeId);
			return new CommonApiLogic().nodeMapping(node);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2663", e));
		}
		return null;
	}
	
	/**
	 * ノード情報(ノード設定)を取得します。<br>
	 * 取得できるノード設定については{@link MatterNodeConfigModel}参照
	 * @param nodeId ノードID
	 * @return ノード設定 {@link MatterNodeConfigModel}
	 * @throws WorkflowException ノード情報の取得に失敗した場合に通知されます。
	 */
	public MatterNodeConfigModel getExecNodeConfig(String nodeId) throws WorkflowException {
		try{
			
			FlowManager fm = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));		
			// Same result-flow lookup as getMatterNode; only the mapping step differs.
			Flow flow = fm.getResultFlow4CompletedMatter(systemMatterId);
				
			Node node = flow.getNode(nodeId);
			CommonApiLogic logic = new CommonApiLogic();
			
			// Passes the ID read back from the found node, plus the whole flow, so the config
			// mapping reads the node from the same flow.
			return logic.nodeConfigMapping(localeId, node.getId(), flow);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2664", e));
		}
		return null;
	}
	
	/**
	 * ノードの処理履歴一覧を取得します。<br>
	 * @param nodeId ノードID
	 * @return 処理履歴一覧 {@link MatterProcessHistoryModel}
	 * @throws WorkflowException ノードの処理履歴の取得に失敗した場合に通知されます。
	 */
	public MatterProcessHistoryModel[] getProcessHistoryList(String nodeId) throws WorkflowException {
		try {
			// SQL文字列作成
			var sql = new StringBuilder();
			// The completed-matter history query is joined with AND to the node-ID filter and then
			// ordered, so the three binds below follow that placeholder order.
			sql.append(super.getSQLString("search.cplmatter.getprocesshistorylist"));
			sql.append(" AND ");
			sql.append(super.getSQLString("search.matternode.getprocesshistorylist.nodeid"));
			sql.append(" ");
			sql.append(super.getSQLString("search.matternode.getprocesshistorylist.orderby"));
			
			// バインド変数
			var bindList = (List<Object>)new ArrayList<Object>();
			bindList.add(systemMatterId);
			bindList.add(localeId);
			bindList.add(nodeId);
			
			// 実行
			var models = super.executeSearch(MatterProcessHistoryModel.class, sql.toString(), bindList);
			
			// 処理種別のマッピング
			new CommonApiLogic().processTypeMapping(models);
			// The array is returned after processTypeMapping has run over it.
			return models;
		
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2625", e));
		}
		return null;
	}
	
	/**
	 * ノードの処理履歴一覧件数を取得します。<br>
	 * @param nodeId ノードID
	 * @return 処理履歴一覧件数 {@link MatterProcessHistoryModel}
	 * @throws WorkflowException ノードの処理履歴一覧件数の取得に失敗した場合に通知されます。
	 */
	public int getProcessHistoryListCount(final String nodeId) throws WorkflowException {
		try {
			// SQL文字列作成
			StringBuilder sql = new StringBuilder();
			// Same base query and node filter as getProcessHistoryList, but without the order-by
			// fragment; the three binds are identical.
			sql.append(super.getSQLString("search.cplmatter.getprocesshistorylist"));
			sql.append(" AND ");
			sql.append(super.getSQLString("search.matternode.getprocesshistorylist.nodeid"));
			
			// バインド変数
			var bindList = (List<Object>)new ArrayList<Object>();
			bindList.add(systemMatterId);
			bindList.add(localeId);
			bindList.add(nodeId);
			
			// 実行
			return super.executeCount(sql.toString(), bindList);
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2626", e));
		}
		return 0;
	}
	
	/**
	 * ノードの処理履歴(最新)を取得します。<br>
	 * 該当する履歴がちょうど1件でない場合はnullを返します。<br>
	 * @param nodeId ノードID
	 * @return 処理履歴(最新) {@link MatterProcessHistoryModel}
	 * @throws WorkflowException ノードの処理履歴(最新)の取得に失敗した場合に通知されます。
	 */
	public MatterProcessHistoryModel getProcessHistoryLatest(final String nodeId) throws WorkflowException {
		try {
			// SQL文字列作成
			var sql = new StringBuilder();
			// Uses the latest-history query instead of the full one; systemMatterId is bound twice
			// below, ahead of locale and node ID, to fill its placeholders.
			sql.append(super.getSQLString("search.cplmatter.getprocesshistorylatestlist"));
			sql.append(" AND ");
			sql.append(super.getSQLString("search.matternode.getprocesshistorylist.nodeid"));
			sql.append(" ");
			sql.append(super.getSQLString("search.matternode.getprocesshistorylist.orderby"));
			
			// バインド変数
			var bindList = (List<Object>)new ArrayList<Object>();
			bindList.add(systemMatterId);
			bindList.add(systemMatterId);
			bindList.add(localeId);
			bindList.add(nodeId);
			
			// 実行
			var models = super.executeSearch(MatterProcessHistoryModel.class, sql.toString(), bindList);
			
			// 処理種別のマッピング
			new CommonApiLogic().processTypeMapping(models);
			
			// Only a single row is returned: 0 rows give null, and for example 2 rows also give
			// null rather than the first.
			return (models.length == 1) ? models[0] : null;
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2627", e));
		}
		return null;
	}
	
	/**
	 * 完了案件のノードの実行プロセス対象一覧を取得します。<br>
	 * @param nodeId ノードID
	 * @return プロセス対象一覧 {@link ProcessTargetModel}
	 * @throws WorkflowException 実行プロセス対象ユーザ一覧の取得に失敗した場合に通知されます。
	 */
	public ProcessTargetModel[] getExecProcessTargetList(String nodeId) throws WorkflowException {
		try{
			
			FlowManager fm = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			// Reads the result flow, matching the executed target list; getMasterProcessTargetList
			// differs only in reading the master flow.
			Flow flow = fm.getResultFlow4CompletedMatter(systemMatterId);

			return new CommonApiLogic().mappingProcessTarget(loginGroupId, localeId, nodeId, flow);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2788", e));
		}
		return null;
	}
	
	/**
	 * 完了案件のノード設定のプロセス対象一覧を取得します。<br>
	 * @param nodeId ノードID
	 * @return プロセス対象一覧 {@link ProcessTargetModel}
	 * @throws WorkflowException プロセス対象一覧の取得に失敗した場合に通知されます。
	 */
	public ProcessTargetModel[] getMasterProcessTargetList(String nodeId) throws WorkflowException {
		try{
			
			FlowManager fm = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			// Master flow of the completed matter; the mapping call is the same as in
			// getExecProcessTargetList.
			Flow flow = fm.getMasterFlow4CompleteMatter(systemMatterId);
			
			return new CommonApiLogic().mappingProcessTarget(loginGroupId, localeId, nodeId, flow);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2789", e));
		}
		return null;
	}
}
