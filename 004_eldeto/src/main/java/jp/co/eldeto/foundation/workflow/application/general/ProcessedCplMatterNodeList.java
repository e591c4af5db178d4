/*
 * Lists completed matter nodes a user has handled under proxy or delegation authority, as
 * CplNodeModel objects or as a row count. Each public method checks the authority condition
 * through CommonApiLogic; on failure it returns an empty array or zero and runs no SQL. Otherwise
 * it stores the authority and search conditions in fields and calls the base class's executeSearch
 * or executeCount. getSearchMainTable turns the stored flags into extra OR clauses and userCd
 * binds. Search results also pass through CommonApiLogic.processTypeMapping before they are
 * returned.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.Date;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplNodeType;
import jp.co.eldeto.foundation.workflow.application.model.condition.ProcessedAuthCondition;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ユーザが参照処理の対象を設定って参照する
 * 完了済み案件／完了済み型案件一覧を取得するJavaBeansです。
 * システム上に存在する完了済み完了済み型案件の一覧が取得できます。
 * 
 * jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionにより検索条件を生成し、
 * カテゴリ選択、ファイル選択などで絞り込んだ状態の一覧を返すことが可能です。
 * @see jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition
 */
public class ProcessedCplMatterNodeList extends AbstractListDaoBase {

	/** 完了済み型案件を取得する際に必要なプロパティ */
	private ProcessedAuthCondition processedAuthCond = null;
	/** 検索条件 */
	private ListSearchCondition<CplNodeType> cond = null;
	
	
	//コンストラクタ
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。
	 */
	public ProcessedCplMatterNodeList(String userCd)
		throws WorkflowException
	{
		// Delegates to the three-argument constructor with null login group and null locale.
		this(userCd, null, null);
	}
	
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。
	 * @param localeId ロケールID
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。
	 */
	public ProcessedCplMatterNodeList(String userCd, String localeId)
		throws WorkflowException
	{
		// Delegates with a locale but no login group.
		this(userCd, null, localeId);
	}
	
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。
	 * @param loginGroupId ログイングループ。
	 * @param localeId ロケールID
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。
	 */
	public ProcessedCplMatterNodeList(String userCd, String loginGroupId, String localeId)
		throws WorkflowException
	{
		super(userCd, loginGroupId, localeId);
	}
	
	//method

	/**
	 * 完了済み型案件を取得します。
	 * 
	 * 完了済み型案件を取得する際に必要なプロパティ、検索条件
	 * @return 完了済み型案件一覧
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。
	 */
	public CplNodeModel[] getProcessedList(ProcessedAuthCondition processedAuthCond, ListSearchCondition<CplNodeType> cond)
			throws WorkflowException
	{
		CommonApiLogic commonLogic = new CommonApiLogic();

		//処理権限のチェック
		if(!commonLogic.checkProcessedAuthCond(processedAuthCond)){
			// Authority failure returns an empty, non-null array and skips the database entirely.
			CplNodeModel[] cplModelBlank = {};
			return cplModelBlank;
		}
		//this -> field
		this.processedAuthCond = processedAuthCond;
		// getSearchMainTable reads both fields, so they must be assigned before executeSearch is
		// called.
		this.cond = cond;

		try
		{
			CplNodeModel[] models = super.executeSearch(CplNodeModel.class, cond);
			// The same array is returned afterwards, so any mapping has to act on the models it
			// holds; an empty result passes through unchanged in length.
			new CommonApiLogic().processTypeMapping(models);
			return models;
		}
		catch (WorkflowDAOException e)
		{
			// DAO failures become an error-level WorkflowApiException whose message code differs
			// from the one used by the count method.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2570", e));
		}

		// Reached only if the dispatcher returns without throwing; callers then see null rather
		// than an empty array.
		return null;
	}
	
	/**
	 * 完了済み案件一覧件数を取得します。
	 * 
	 * 完了済み案件を取得する際に必要なプロパティ、検索条件
	 * @return 完了済み案件一覧件数
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。
	 */
	public int getProcessedListCount(ProcessedAuthCondition processedAuthCond, ListSearchCondition<CplNodeType> cond)
			throws WorkflowException
	{
		CommonApiLogic commonLogic = new CommonApiLogic();
		
		//処理権限のチェック
		if(!commonLogic.checkProcessedAuthCond(processedAuthCond)){
			// Authority failure counts as zero rows without a query.
			return 0;
		}
		//this　->　field
		this.processedAuthCond = processedAuthCond;
		// Stored for getSearchMainTable, which builds the subquery that executeCount runs.
		this.cond = cond;


		try
		{
			return super.executeCount(CplNodeModel.class, cond);
		}
		catch (WorkflowDAOException e)
		{
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2571", e));
		}

		// Zero is also what a dispatched DAO failure yields when the dispatcher returns.
		return 0;
	}

	/**
	 * 案件プロパティテーブル名をセットする。
	 * @return 案件プロパティテーブル名
	 */
	@Override
	protected SubSearchSql getPropertyTable()
	{
		AbstractListDaoBase.SubSearchSql sql = new AbstractListDaoBase.SubSearchSql();
		// Completed matters keep their user data in this table rather than the one used for active
		// matters.
		sql.setSql("imw_t_cpl_matter_user_data");
		return sql;
	}

	/**
	 * 完了済み型案件を取得するSQLを生成します。
	 * @return 完了済み型案件を取得するSQL及び必要情報
	 * @throws WorkflowDAOException ワークフローAPIで例外が発生しました。
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException
	{
		AbstractListDaoBase.SubSearchSql subSql = new AbstractListDaoBase.SubSearchSql();
		
		StringBuilder sql = new StringBuilder();
		// The outer parenthesis wraps the base fragment plus any delegation group; it is closed
		// after the flags are processed.
		sql.append("(");
		sql.append(super.getSQLString("search.createtbl.procedcplmatternodelist"));
		
		//ADDの権限の数に応じて権限チェック SQLの構築
		boolean firstFlag = true;
		// addFlag means an "AND (" group is open and must be closed; userAddCnt tallies the userCd
		// binds owed to the chosen clauses.
		boolean addFlag = false;
		int userAddCnt = 0;
		// 代理処理・申請
		if(processedAuthCond != null && checkFlag(processedAuthCond.getApplyFlg()) ){
			// Proxy apply adds one userCd bind; proxy approve and both target-delegation clauses
			// below also add one each.
			userAddCnt++;
			addFlag = true;
			firstFlag = appendANDorOR(sql, firstFlag);
			sql.append(super.getSQLString("search.createsubtbl.procedmatterlist.add.applyflg"));
		}
		// 代理処理・承認
		if(processedAuthCond != null && checkFlag(processedAuthCond.getApproveFlg())){
			userAddCnt++;
			addFlag = true;
			firstFlag = appendANDorOR(sql, firstFlag);
			sql.append(super.getSQLString("search.createsubtbl.procedmatterlist.add.approveflg"));
		}
		//申請による代行
		if(processedAuthCond != null && checkFlag(processedAuthCond.getApplyTargetActFlg()) ){
			userAddCnt++;
			addFlag = true;
			firstFlag = appendANDorOR(sql, firstFlag);
			sql.append(super.getSQLString("search.createsubtbl.procedmatterlist.add.applytargetactflg"));
		}
		//承認による代行
		if(processedAuthCond != null && checkFlag(processedAuthCond.getApproveTargetActFlg()) ){
			userAddCnt++;
			addFlag = true;
			firstFlag = appendANDorOR(sql, firstFlag);
			sql.append(super.getSQLString("search.createsubtbl.procedmatterlist.add.approvetargetactflg"));
		}
		//申請による自己への代行
		if(processedAuthCond != null && checkFlag(processedAuthCond.getApplySelfActFlg()) ){
			// Self-delegation and original-person delegation clauses add two userCd binds each;
			// changing a fragment's placeholders requires changing this count to match.
			userAddCnt += 2;
			addFlag = true;
			firstFlag = appendANDorOR(sql, firstFlag);
			sql.append(super.getSQLString("search.createsubtbl.procedmatterlist.add.applyselfactflg"));
					
		}
		//承認による自己への代行
		if(processedAuthCond != null && checkFlag(processedAuthCond.getApproveSelfActFlg()) ){
			userAddCnt += 2;
			addFlag = true;
			firstFlag = appendANDorOR(sql, firstFlag);
			sql.append(super.getSQLString("search.createsubtbl.procedmatterlist.add.approveselfactflg"));
		}
		//申請による本来者への代行
		if(processedAuthCond != null && checkFlag(processedAuthCond.getApplyOriginalActFlg()) ){
			userAddCnt += 2;
			addFlag = true;
			firstFlag = appendANDorOR(sql, firstFlag);
			sql.append(super.getSQLString("search.createsubtbl.procedmatterlist.add.applyoriginalactflg"));
		}
		//承認による本来者への代行
		if(processedAuthCond != null && checkFlag(processedAuthCond.getApproveOriginalActFlg()) ){
			userAddCnt += 2;
			addFlag = true;
			firstFlag = appendANDorOR(sql, firstFlag);
			sql.append(super.getSQLString("search.createsubtbl.procedmatterlist.add.approveoriginalactflg"));
		}
			//()で閉じる
		if( addFlag ){
			// Closes the delegation group only when one was opened; with no flag set the text is
			// just "(" + base + ")".
			sql.append(")");
			sql.append(" ");
		}
		// Example: with only ApproveFlg "1" the text becomes "(" + base + "AND (" + approveflg +
		// ") )", and userAddCnt is 1.
		sql.append(")");

		//フローグループ条件の取り込み
		String lastSQL = super.checkJoinFlowGrpQuery(cond, sql.toString());

		subSql.setSql(lastSQL);

		// Fixed binds for the base fragment in placeholder order: userCd, localeId, today's date
		// twice, userCd, localeId, userCd, userCd.
		subSql.addBindList(userCd);
		subSql.addBindList(localeId);
		Date current = WorkflowUtil.getCurrentTime();
		// The workflow clock time is converted to a java.sql.Date and that one value is bound at
		// both date positions.
		java.sql.Date d2 = new java.sql.Date(current.getTime());
		subSql.addBindList(d2);
		subSql.addBindList(d2);
		subSql.addBindList(userCd);
		subSql.addBindList(localeId);
		subSql.addBindList(userCd);
		subSql.addBindList(userCd);

		// Appends userAddCnt more userCd values after the fixed eight; with the example above the
		// list holds 9 binds.
		for(int i=0;i<userAddCnt;i++){
			subSql.addBindList(userCd);
		}
		return subSql;
	}
	
	//private

	/**
	 * ANDとORが必要な場合に挿入する。
	 * @param sql SQL構築
	 * @param firstFlag 最初フラグ
	 * @return 次回の最初フラグ
	 */
	private boolean appendANDorOR(StringBuilder sql, boolean firstFlag){
		// The first call writes "AND (" and returns false, so every later call writes " OR "
		// instead.
		if(firstFlag){ firstFlag = false; sql.append("AND ("); }
		else{ sql.append(" OR ");}
		return firstFlag;
	}
	/**
	 * フラグチェック
	 * @param permit フラグ値
	 * @return "1"の場合true
	 */
	private boolean checkFlag(String permit){
		// True only for the exact string "1"; a null flag is treated as off.
		return "1".equals(permit);
	}
	
}
