package jp.co.eldeto.foundation.workflow.application.general;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterCnfmModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterCnfmType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 確認対象の進行中案件一覧を取得する進行中案件API。<br>
 */
public class CnfmActvMatterList extends AbstractListDaoBase {
	
	/**
	 * Search state is kept in fields that each public method overwrites before running, so one
	 * instance must not serve calls from several threads at once.
	 */
	private ListSearchCondition<ActvMatterCnfmType> cond = null;
	
	/**
	 * When true, getSearchMainTable adds the confirm-lump condition.
	 */
	private boolean lumpFlag = false;
	
	/**
	 * When true, the organization-free subquery is used and organization conditions are removed
	 * from cond.
	 */
	private boolean noOrgzConditionFlag = false;
	
	
	/**
	 * 指定されたCNFMユーザで、本クラスのインスタンスを生成する。
	 * @param userCd CNFMユーザのユーザコード
	 */
	public CnfmActvMatterList(final String userCd) {
		// Null group and locale leave the defaults to the base class.
		this(userCd, null, null);
	}

	/**
	 * 指定したユーザコードと、各国語対応カラムの指定言語IDをもとに、本クラスのインスタンスを生成する。<br>
	 * <br>
	 * <strong>locale.xml</strong><br>
	 * 引数localeIdに有効な値を指定する事で、ＤＢから情報取得時の対象を「カラム_言語ID」という格納形式から取得する。<br>
	 * 例）imw_t_matter.subjectの場合<br>
	 * 　　指定なし	：imw_t_matter.subject<br>
	 * 　　ja_JP	：imw_t_matter.subject_ja_JP<br>
	 * 　　en_US	：imw_t_matter.subject_en_US<br>
	 * <br>
	 * 上記の通り、通常のカラム名に言語IDを付加した名称がDB格納時のカラム名称となっている為、
	 * 正しくDBから取得できるのは本ＡＰＩで検索対象のテーブルに各国語情報が持てる場合のみ有効となる。<br>
	 * <br>
	 * @param userCd CNFMユーザ名
	 * @param localeId 各国語を指定した場合の言語ID
	 */
	public CnfmActvMatterList(final String userCd, final String localeId) {
		this(userCd, null, localeId);
	}
	
	/**
	 * ログイングループIDと、各国語対応カラムの指定言語IDをもとに、本クラスのインスタンスを生成する。<br>
	 * <br>
	 * <strong>locale.xml</strong><br>
	 * 引数localeIdに有効な値を指定する事で、ＤＢから情報取得時の対象を「カラム_言語ID」という格納形式から取得する。<br>
	 * 例）imw_t_matter.subjectの場合<br>
	 * 　　指定なし	：imw_t_matter.subject<br>
	 * 　　ja_JP	：imw_t_matter.subject_ja_JP<br>
	 * 　　en_US	：imw_t_matter.subject_en_US<br>
	 * <br>
	 * 上記の通り、通常のカラム名に言語IDを付加した名称がDB格納時のカラム名称となっている為、
	 * 正しくDBから取得できるのは本ＡＰＩで検索対象のテーブルに各国語情報が持てる場合のみ有効となる。<br>
	 * <br>
	 * 本コンストラクタで初期化された場合、 {@link #executeSearch 各種データ取得メソッド} にて、
	 * 別のグループの情報を閲覧出来るようになる。
	 * </p>
	 * 注意：<br>
	 * APIを生成する元となるグループIDを指定すること。<br>
	 * @param userCd ユーザコード
	 * @param loginGroupId グループID
	 * @param localeId 各国語を指定した場合の言語ID
	 */
	public CnfmActvMatterList(final String userCd, final String loginGroupId, final String localeId) {
		// userCd and localeId are kept by the base class and bound in getSearchMainTable in that
		// order.
		super(userCd, loginGroupId, localeId);
	}

	/**
	 * 自案件一覧情報をグループに関わらず取得する。<br>
	 * <br>
	 * 進行中案件情報はＤＢ情報を元に、それよりの取得となる現時点のノード情報などは合成しない。<br>
	 * 案件情報のみ合成される。<br>
	 * <br>
	 * 検索結果の取得件数を制限しない場合は、<br>
	 * コンストラクタにて、各国語対応カラムの言語IDを指定し、本メソッドを実行する。<br>
	 * @param cond 自案件一覧の検索条件
	 * @return CnfmActvMatterList自案件一覧情報
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 */
	@SuppressWarnings("unchecked")
	public ActvMatterCnfmModel[] getCnfmList(final ListSearchCondition<ActvMatterCnfmType> cond)
	throws WorkflowException {
		// 情報の格納待避
		this.cond = cond;
		// Both flags are reset so that settings from an earlier lump call on the same instance do
		// not carry into this search.
		this.lumpFlag = false;
		this.noOrgzConditionFlag = false;
		
		try {
			// ＤＢ情報を取得する（汎用ＤＡＯの処理を行う箇所）
			return super.executeSearch(ActvMatterCnfmModel.class, cond);
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2534", e));
		}
		
		return null;
	}
	
	/**
	 * CNFM自案件一覧の全件数を取得する。<br>
	 * 検索結果の取得件数を制限しない場合は、<br>
	 * コンストラクタにて、各国語対応カラムの言語IDを指定し、本メソッドを実行する。<br>
	 * @param cond 自案件一覧の検索条件
	 * @return CnfmActvMatterListの全件数
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 */
	public int getCnfmListCount(final ListSearchCondition<ActvMatterCnfmType> cond) throws WorkflowException {
		this.cond = cond;
		this.lumpFlag = false;
		// The count resets the same state as getCnfmList, so the count and the list are built from
		// the same subquery.
		this.noOrgzConditionFlag = false;
		
		try {
			// ＤＢ情報を取得する（汎用ＤＡＯの処理を行う箇所）
			return super.executeCount(ActvMatterCnfmModel.class, cond);
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2535", e));
		}
		
		return 0;
	}
	
	/**
	 * 対象グループの自案件一覧情報を取得する。<br>
	 * <br>
	 * 進行中案件情報はＤＢ情報を元に、それよりの取得となる現時点のノード情報などは合成しない。<br>
	 * 案件情報のみ合成される。<br>
	 * <br>
	 * 検索結果の取得件数を制限しない場合は、<br>
	 * コンストラクタにて、各国語対応カラムの言語IDを指定し、本メソッドを実行する。<br>
	 * @param isOrgzAll	組織条件指定（true:すべて, false:対象者順情報）
	 * @param cond 自案件一覧の検索条件
	 * @return CnfmActvMatterList 対象グループの自案件一覧情報
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 * @see #getCnfmList(ListSearchCondition)
	 */
	@SuppressWarnings("unchecked")
	public ActvMatterCnfmModel[] getLumpCnfmList(final boolean isOrgzAll, final ListSearchCondition<ActvMatterCnfmType> cond) throws WorkflowException {
		// 情報の格納待避
		this.cond = cond;
		this.lumpFlag = true;
		// isOrgzAll set to true switches to the subquery without organization conditions and also
		// changes cond itself.
		this.noOrgzConditionFlag = isOrgzAll;
		
		try {
			// ＤＢ情報を取得する（汎用ＤＡＯの処理を行う箇所）
			return super.executeSearch(ActvMatterCnfmModel.class, cond);
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2536", e));
		}
		
		return null;
	}
	
	/**
	 * 対象グループのCNFM自案件一覧の全件数を取得する。<br>
	 * 検索結果の取得件数を制限しない場合は、<br>
	 * コンストラクタにて、各国語対応カラムの言語IDを指定し、本メソッドを実行する。<br>
	 * @param isOrgzAll	組織条件指定（true:すべて, false:対象者順情報）
	 * @param cond 自案件一覧の検索条件
	 * @return CnfmActvMatterListの全件数
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 */
	public int getLumpCnfmListCount(final boolean isOrgzAll, final ListSearchCondition<ActvMatterCnfmType> cond)
	throws WorkflowException {
		this.cond = cond;
		this.lumpFlag = true;
		// The flags must match getLumpCnfmList exactly, or the count and the list would come from
		// different subqueries.
		this.noOrgzConditionFlag = isOrgzAll;
		
		try {
			// ＤＢ情報を取得する（汎用ＤＡＯの処理を行う箇所）
			return super.executeCount(ActvMatterCnfmModel.class, cond);
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2537", e));
		}
		
		return 0;
	}
	
	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase
	 * #getPropertyTable()
	 */
	@Override
	protected SubSearchSql getPropertyTable() {
		SubSearchSql sql = new SubSearchSql();
		// Property columns for active matters are read from this table. The completed-matter class
		// uses its own table.
		sql.setSql("imw_t_user_data");
		return sql;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase
	 * #getSearchMainTable()
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		SubSearchSql subSql = new SubSearchSql();
		
		final StringBuilder sql = new StringBuilder();
		sql.append("(");
		
		// CNFM一覧の組織条件指定が有るか否かで分岐
		if (!noOrgzConditionFlag) {
			// 組織条件あり
			sql.append(super.getSQLString("search.createsubtbl.cnfmactvmatterlist"));
		} else {
			// 組織条件なし
			sql.append(super.getSQLString("search.createsubtbl.cnfmactvmatterlist.noorgz"));
			
			// ListSearchCondition内の組織条件を削除
			CommonApiLogic logic = new CommonApiLogic();
			// This changes the caller's cond object in place, so organization conditions stay
			// removed if that condition is used again later.
			logic.removeOrgzCondition(cond);
		}
		
		// 一斉処理用の処理を追加するか否か
		if (this.lumpFlag) {
			// "AND" is appended straight after the base fragment, so that fragment must end inside
			// a WHERE clause.
			sql.append("AND");
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.common.add.confirmlumpflag"));
		}
		// The thread and asynchronous-status checks are added in every branch, so matters still
		// being processed are left out of both list forms.
		sql.append(" ");
		// スレッド・非同期処理状態のチェック条件を追加
		sql.append(super.getSQLString("search.createsubtbl.thread.check.matter"));
		sql.append(" ");
		sql.append(super.getSQLString("search.createsubtbl.async.proc.status.check.matter"));
		sql.append(")");
		
		// The join with the flow group is added around the finished parenthesised subquery,
		// depending on cond.
		final String lastSQL = super.checkJoinFlowGrpQuery(cond, sql.toString());
		
		subSql.setSql(lastSQL);
		// Only userCd and localeId are bound, so every fragment added above must use exactly these
		// two placeholders in this order.
		subSql.addBindList(userCd);
		subSql.addBindList(localeId);
		
		return subSql;
	}

}
