/*
 * Lists active matters on which the user has been given reference rights, as ActvMatterRefModel
 * objects or as a count. Both public methods store the search condition in a field and call the
 * base class's executeSearch or executeCount, with no authority check beforehand.
 * getSearchMainTable joins three named SQL fragments with thread and async-status check fragments,
 * wraps them in parentheses, adds the flow-group join from the stored condition, and binds only
 * userCd and localeId.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterRefModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterType;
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
public class RefActvMatterList extends AbstractListDaoBase
{

	/** 検索条件 */
	private ListSearchCondition<ActvMatterType> cond = null;

	//コンストラクタ
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。
	 */
	public RefActvMatterList(String userCd)
	{
		// Delegates with no login group and no locale.
		this(userCd, null, null);
	}
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。
	 * @param localeId ロケールID
	 */
	public RefActvMatterList(String userCd, String localeId)
	{
		this(userCd, null, localeId);
	}
	/**
	 * コンストラクタ。
	 * @param userCd ユーザコード。
	 * @param loginGroupId ログイングループ。
	 * @param localeId ロケールID
	 */
	public RefActvMatterList(String userCd, String loginGroupId, String localeId)
	{
		// All constructors end here, so userCd, loginGroupId and localeId are held by the base
		// class.
		super(userCd, loginGroupId, localeId);
	}

	/**
	 * 参照権限の付与されたノードを取得します。
	 *
	 * 検索条件
	 * @return 参照権限の付与された案件／型案件ノードの配列
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。
	 */
	public ActvMatterRefModel[] getRefList(ListSearchCondition<ActvMatterType> cond)
											throws WorkflowException
	{
		//this　->　field
		this.cond = cond;

		try
		{
			// Unlike the processed lists, no authority check runs first; getSearchMainTable reads
			// the condition stored just above.
			return super.executeSearch(ActvMatterRefModel.class, cond);
		}
		catch (WorkflowDAOException e)
		{
			// DAO failures are wrapped as error-level WorkflowApiException, using a message code
			// distinct from the count method's.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2572", e));
		}

		// Reached only if the dispatcher returns without throwing, in which case the caller
		// receives null.
		return null;
	}

	/**
	 * 参照権限の付与されたノードを取得します。
	 *
	 * 検索条件
	 * @return 参照権限の付与された案件／型案件ノードの件数
	 * @throws WorkflowException ワークフローAPIで例外が発生しました。
	 */
	public int getRefListCount(ListSearchCondition<ActvMatterType> cond)
			throws WorkflowException
	{
		//this -> field
		this.cond = cond;

		try
		{
			// Counts with the same subquery as getRefList because both go through
			// getSearchMainTable.
			return super.executeCount(ActvMatterRefModel.class, cond);
		}
		catch (WorkflowDAOException e)
		{
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2573", e));
		}

		// Zero is returned only if the dispatcher returns after a DAO failure.
		return 0;
	}

	/**
	 * 案件データテーブルを設定。
	 * @return 案件データテーブルが設定済みのSubSearchSql
	 */
	@Override
	protected SubSearchSql getPropertyTable() {
		AbstractListDaoBase.SubSearchSql sql = new AbstractListDaoBase.SubSearchSql();
		// Active matters use this user-data table, whereas the completed-matter lists name the
		// completed-matter table.
		sql.setSql("imw_t_user_data");
		return sql;
	}

	/**
	 * [参照] 参照権限の付与された案件を取得します。
	 * @return [参照] 参照権限の付与された案件を取得するSQLと、必要な情報が格納された変数
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException{
		AbstractListDaoBase.SubSearchSql subSql = new AbstractListDaoBase.SubSearchSql();
		StringBuilder sql = new StringBuilder();
		sql.append("(");
		sql.append(super.getSQLString("search.createsubtbl.refactvmatterlist.1"));
        sql.append(super.getSQLString("search.createsubtbl.refactvmatterlist.2"));
        // The three fragments are appended with no separator, so each must end or begin with
        // whitespace as needed.
        sql.append(super.getSQLString("search.createsubtbl.refactvmatterlist.3"));
        sql.append(" ");
        // The thread and async-status checks are separated by explicit spaces so that they do not
        // run into the preceding SQL text.
        sql.append(super.getSQLString("search.createsubtbl.thread.check.matter"));
        sql.append(" ");
        sql.append(super.getSQLString("search.createsubtbl.async.proc.status.check.matter"));

        sql.append(")");

		//フローグループ条件の取り込み
		String lastSQL = super.checkJoinFlowGrpQuery(cond, sql.toString());

		subSql.setSql(lastSQL);

		// Only two binds are added, so the combined fragments must contain exactly a userCd and
		// then a localeId placeholder.
		subSql.addBindList(userCd);
		subSql.addBindList(localeId);

		return subSql;
	}
}
