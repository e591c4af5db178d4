/*
 * Lists the completed matters a user has handled under proxy or delegation authority, as model
 * objects or as a row count. Both public methods first run the authority condition through
 * CommonApiLogic.checkProcessedAuthCond; on failure they return an empty array or zero and no SQL
 * is run. On success they store the authority condition and the search condition in fields, then
 * call the base class's executeSearch or executeCount. getSearchMainTable reads those fields to
 * build the subquery and its bind values, and getPropertyTable names the user-data table. DAO
 * failures are wrapped and handed to WorkflowExceptionDispatcher.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.Date;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplMatterProcessedType;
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
 * ユーザが代理処理の対象を設定って参照する
 * 完了済み案件／完了済み型案件一覧を取得するJavaBeansです。
 * システム上に存在する完了済み完了済み型案件の一覧が取得できます。
 * 
 * jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionにより検索条件を生成し、
 * カテゴリ選択、ファイル選択などで絞り込んだ状態の一覧を返すことが可能です。
 * @see jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition
 */
public class ProcessedCplMatterList extends AbstractListDaoBase {
	/**
	 * Authority flags from the latest getProcessedList or getProcessedListCount call;
	 * getSearchMainTable reads them to decide which delegation clauses to append.
	 */
	private ProcessedAuthCondition processedAuthCond = null;
	/**
	 * Search condition kept so that getSearchMainTable can pass it to checkJoinFlowGrpQuery for
	 * the flow-group join.
	 */
	private ListSearchCondition<CplMatterProcessedType> cond = null;
	
	
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。(必須)
	 */
	public ProcessedCplMatterList(String userCd)
	{
		// Chains to the three-argument constructor with no login group and no locale.
		this(userCd, null, null);
	}
	
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。(必須)
	 * @param localeId ロケールID。(任意)
	 */
	public ProcessedCplMatterList(String userCd, String localeId)
	{
		this(userCd, null, localeId);
	}
	
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。(必須)
	 * @param loginGroupId ログイングループ。
	 * @param localeId ロケールID。(任意)
	 */
	public ProcessedCplMatterList(String userCd, String loginGroupId, String localeId)
	{
		super(userCd, loginGroupId, localeId);
	}
	
	
	/**
	 * <p>完了済み型案件を取得します。</p>
	 * 
	 * @param processedAuthCond 完了済み型案件を取得する際に必要なプロパティ
	 * @param cond 検索条件
	 * @return 完了済み型案件一覧
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。
	 */
	public CplMatterModel[] getProcessedList(ProcessedAuthCondition processedAuthCond, ListSearchCondition<CplMatterProcessedType> cond)
			throws WorkflowException
	{
		CommonApiLogic commonLogic = new CommonApiLogic();
		
		// 処理権限のチェック
		if (!commonLogic.checkProcessedAuthCond(processedAuthCond))
		{
			// A failed authority check yields an empty array rather than null, so callers can
			// iterate without a null check.
			CplMatterModel[] cplModelBlank = {};
			return cplModelBlank;
		}
		
		// 実行
		this.processedAuthCond = processedAuthCond;
		this.cond = cond;
		
		try
		{
			// getSearchMainTable reads the fields assigned just above, so the assignments must
			// come before this call.
			return super.executeSearch(CplMatterModel.class, cond);
		}
		catch (WorkflowDAOException e)
		{
			// A DAO failure is wrapped in an error-level WorkflowApiException; the count method
			// uses a different message code, so the two failures can be told apart.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2568", e));
		}
		
		// Reached only if the dispatcher returns instead of throwing; the caller then gets null,
		// unlike the empty array returned on authority failure.
		return null;
	}
	
	/**
	 * <p>完了済み案件一覧件数を取得します。</p>
	 * 
	 * @param processedAuthCond 完了済み案件を取得する際に必要なプロパティ
	 * @param cond 検索条件
	 * @return 完了済み案件一覧件数
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。 
	 */
	public int getProcessedListCount(ProcessedAuthCondition processedAuthCond, ListSearchCondition<CplMatterProcessedType> cond)
			throws WorkflowException
	{
		CommonApiLogic commonLogic = new CommonApiLogic();
		
		// 処理権限のチェック
		if (!commonLogic.checkProcessedAuthCond(processedAuthCond))
		{
			// Authority failure counts as zero rows without touching the database.
			return 0;
		}
		
		// 実行
		this.processedAuthCond = processedAuthCond;
		this.cond = cond;
		
		try
		{
			return super.executeCount(CplMatterModel.class, cond);
		}
		catch (WorkflowDAOException e)
		{
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2569", e));
		}
		
		// Reached only if the dispatcher returns after a DAO failure, so a failed count also reads
		// as zero.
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
		// This parenthesis wraps the whole subquery and is balanced by the one appended after the
		// delegation clauses.
		sql.append("(");
		sql.append(super.getSQLString("search.createtbl.procedcplmatternodelist"));
		
		//ADDの権限の数に応じて権限チェック SQLの構築
		boolean firstFlag = true;
		// addFlag records whether an "AND (" group was opened and must be closed; userAddCnt
		// counts the extra userCd binds the chosen clauses need.
		boolean addFlag = false;
		int userAddCnt = 0;
		// 代理処理・申請
		if(processedAuthCond != null && checkFlag(processedAuthCond.getApplyFlg()) ){
			// Each of the first four clauses adds one userCd bind.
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
			// Each self and original-person clause adds two userCd binds; these counts must match
			// the placeholders in the named SQL fragments, or the bind list falls out of step with
			// the SQL.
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
			// Closes the "AND (" group opened by the first matching flag; it is skipped when no
			// flag matched, so no stray parenthesis is left.
			sql.append(")");
			sql.append(" ");
		}
		// Example: with ApplyFlg "1" and ApplySelfActFlg "1" the text is "(" + base + "AND (" +
		// applyflg + " OR " + applyselfactflg + ") )", and userAddCnt is 3.
		sql.append(")");

		//フローグループ条件の取り込み
		String lastSQL = super.checkJoinFlowGrpQuery(cond, sql.toString());

		subSql.setSql(lastSQL);

		// Eight fixed binds in placeholder order for the base fragment: userCd, localeId, the
		// current date twice, userCd, localeId, then userCd twice.
		subSql.addBindList(userCd);
		subSql.addBindList(localeId);
		Date current = WorkflowUtil.getCurrentTime();
		// The workflow clock's time is turned into a java.sql.Date so that one date value can be
		// bound at both date placeholders.
		java.sql.Date d2 = new java.sql.Date(current.getTime());
		subSql.addBindList(d2);
		subSql.addBindList(d2);
		subSql.addBindList(userCd);
		subSql.addBindList(localeId);
		subSql.addBindList(userCd);
		subSql.addBindList(userCd);

		// The delegation binds follow the fixed eight; all of them are userCd, so only their count
		// matters, and the example above gives 3 more, 11 in total.
		for(int i=0;i<userAddCnt;i++){
			subSql.addBindList(userCd);
		}
		return subSql;
	}
	
	/**
	 * ANDとORが必要な場合に挿入する。
	 * @param sql SQL構築
	 * @param firstFlag 最初フラグ
	 * @return 次回の最初フラグ
	 */
	private boolean appendANDorOR(StringBuilder sql, boolean firstFlag){
		// The first matching flag opens the group with "AND ("; each later one is joined with " OR
		// ", so the clauses form one disjunction ANDed onto the base query.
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
		
		// Only the exact string "1" turns a flag on; null, "0" or any other value leaves that
		// clause out.
		return "1".equals(permit);
	}

}
