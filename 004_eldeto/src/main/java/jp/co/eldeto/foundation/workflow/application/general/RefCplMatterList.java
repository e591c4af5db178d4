/*
 * Lists completed matters on which the user has been given reference rights, as CplMatterRefModel
 * objects or as a count. Both public methods store the search condition in a field, then call
 * executeSearch or executeCount in the base class, with no authority check. getSearchMainTable
 * wraps one named SQL fragment in parentheses, adds the flow-group join from the stored condition,
 * and binds userCd and localeId. DAO failures are wrapped and handed to
 * WorkflowExceptionDispatcher.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterRefModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplMatterType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * ユーザが参照処理の対象を設定って参照する
 * 参照権限の付与された案件／型案件ノード一覧を取得するJavaBeansです。
 * システム上に存在する参照権限の付与されたノードの一覧が取得できます。
 * 
 * jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionにより検索条件を生成し、
 * カテゴリ選択、ファイル選択などで絞り込んだ状態の一覧を返すことが可能です。
 * @see jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition
 */
public class RefCplMatterList extends AbstractListDaoBase {
	/** 検索条件 */
	private ListSearchCondition<CplMatterType> cond = null;

	// コンストラクタ//
	
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。
	 */
	public RefCplMatterList(String userCd)
	{
		// Delegates with no login group and no locale.
		this(userCd, null, null);
	}
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。
	 * @param localeId ロケールID
	 */
	public RefCplMatterList(String userCd, String localeId)
	{
		this(userCd, null, localeId);
	}
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。
	 * @param loginGroupId ログイングループ。
	 * @param localeId ロケールID
	 */
	public RefCplMatterList(String userCd, String loginGroupId, String localeId)
	{
		super(userCd, loginGroupId, localeId);
	}

	
	/**
	 * 参照権限の付与されたノードを取得します。
	 *
	 * 検索条件
	 * @return 参照権限の付与された案件／型案件ノードの配列
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。
	 */
	public CplMatterRefModel[] getRefList(ListSearchCondition<CplMatterType> cond)
											throws WorkflowException
	{
		//this　->　field
		this.cond = cond;

		try
		{
			// getSearchMainTable reads the condition assigned above, so the assignment must
			// precede this call.
			return super.executeSearch(CplMatterRefModel.class, cond);
		}
		catch (WorkflowDAOException e)
		{
			// DAO failures become an error-level WorkflowApiException, using a message code
			// distinct from the count method's.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2574", e));
		}

		// Reached only if the dispatcher returns without throwing; the caller then gets null.
		return null;
	}

	/**
	 * 参照権限の付与されたノードを取得します。
	 *
	 * 検索条件
	 * @return 参照権限の付与された案件／型案件ノードの件数
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。
	 */
	public int getRefListCount(ListSearchCondition<CplMatterType> cond)
			throws WorkflowException
	{
		//this -> field
		this.cond = cond;

		try
		{
			// Runs the same subquery as getRefList, so the count and the list match for one
			// condition.
			return super.executeCount(CplMatterRefModel.class, cond);
		}
		catch (WorkflowDAOException e)
		{
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2575", e));
		}

		// Zero is returned only after a dispatched DAO failure when the dispatcher returns.
		return 0;
	}

	/**
	 * 案件プロパティテーブル名を設定する。
	 * @return 案件プロパティテーブル名をセットしたSubSearchSql
	 */
	@Override
	protected SubSearchSql getPropertyTable() {
		AbstractListDaoBase.SubSearchSql sql = new AbstractListDaoBase.SubSearchSql();
		// Completed matters read their user data from this table.
		sql.setSql("imw_t_cpl_matter_user_data");
		return sql;
	}

	/**
	 * [参照] 参照権限の付与された案件を取得します。
	 * @return [参照]の案件を取得するSQLと必要な情報
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException{
		AbstractListDaoBase.SubSearchSql subSql = new AbstractListDaoBase.SubSearchSql();
		StringBuilder sql = new StringBuilder();
		sql.append("(");
		// The whole subquery is this one fragment, wrapped in parentheses before the flow-group
		// join is applied.
		sql.append(super.getSQLString("search.createsubtbl.refcplmatterlist"));

		sql.append(")");
        //フローグループ条件の取り込み
        String lastSQL = super.checkJoinFlowGrpQuery(cond, sql.toString());

		subSql.setSql(lastSQL);

		// The fragment is expected to hold exactly two placeholders, userCd and then localeId,
		// matching these binds.
		subSql.addBindList(userCd);
		subSql.addBindList(localeId);

		return subSql;
	}
}
