/*
 * Lists and counts the completed matters a confirming user must check, using the generic search in
 * AbstractListDaoBase. Each public method stores the search condition and two flags in fields,
 * then hands off to executeSearch or executeCount. getSearchMainTable reads those fields to build
 * a bracketed subquery from three parts: the organization-scoped or organization-free statement,
 * an optional lump condition, and the join added by checkJoinFlowGrpQuery. Because the flags are
 * fields, each call sets all three again, and the values of the most recent call are the ones the
 * subquery uses.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterCnfmModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplMatterCnfmType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 確認対象の完了案件一覧を取得する完了案件API。<br>
 */
public class CnfmCplMatterList extends AbstractListDaoBase {
	
	/**
	 * Condition of the current call; getSearchMainTable passes it to checkJoinFlowGrpQuery and, in
	 * the organization-free case, has its organization conditions removed first.
	 */
	private ListSearchCondition<CplMatterCnfmType> cond = null;
	
	/**
	 * True only in the two getLumpCnfm methods, where it adds the confirm lump flag condition to
	 * the subquery.
	 */
	private boolean lumpFlag = false;
	
	/**
	 * Mirrors isOrgzAll in the lump methods and is always false in the user-set methods, which
	 * therefore always use the organization-scoped statement.
	 */
	private boolean noOrgzConditionFlag = false;
	
	
	/**
	 * 指定されたCNFMユーザで、本クラスのインスタンスを生成する。
	 * @param userCd CNFMユーザのユーザコード
	 */
	public CnfmCplMatterList(final String userCd) {
		// Leaves both login group and locale null.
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
	public CnfmCplMatterList(final String userCd, final String localeId) {
		// Only the login group stays null.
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
	 * 本コンストラクタで初期化された場合、{@link #executeSearch 各種データ取得メソッド}にて、
	 * 別のグループの情報を閲覧出来るようになる。
	 * </p>
	 * 注意：<br>
	 * APIを生成する元となるグループIDを指定すること。<br>
	 * @param userCd ユーザコード
	 * @param loginGroupId グループID
	 * @param localeId 各国語を指定した場合の言語ID
	 */
	public CnfmCplMatterList(final String userCd, final String loginGroupId, final String localeId) {
		// userCd goes to the base class and is later bound first by getSearchMainTable.
		super(userCd, loginGroupId, localeId);
	}

	/**
	 * 自案件一覧情報をグループに関わらず取得する。<br>
	 * ＤＢ情報を元に案件情報を合成される。<br>
	 * ＡＰＩオブジェクト生成時に各国語対応のカラムの言語IDを指定した場合、<br>
	 * その指定言語IDで各国語カラムの情報を取得する。<br>
	 * <br>
	 * 検索結果の取得件数を制限しない場合は、<br>
	 * コンストラクタにて、各国語対応カラムの言語IDを指定し、本メソッドを実行する。<br>
	 * @param cond 自案件一覧の検索条件
	 * @return CplMatterCnfmModel自案件一覧情報
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 */
	@SuppressWarnings("unchecked")
	public CplMatterCnfmModel[] getCnfmUserSetList(final ListSearchCondition<CplMatterCnfmType> cond)
	throws WorkflowException {
		// 情報の格納待避
		this.cond = cond;
		// Both flags are reset so that settings left by an earlier lump call on this instance are
		// not carried into this search.
		this.lumpFlag = false;
		this.noOrgzConditionFlag = false;
		
		try {
			// ＤＢ情報を取得する（汎用ＤＡＯの処理を行う箇所）
			return super.executeSearch(CplMatterCnfmModel.class, cond);
			
		} catch (WorkflowDAOException e) {
			// Each method has its own message code: 2538 for this list, 2539 for its count, and
			// 2540 and 2541 for the lump versions.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2538", e));
		}
		
		// Reached only if dispatchException returns without throwing.
		return null;
	}
	
	/**
	 * CNFM自案件一覧の全件数を取得する。<br>
	 * 検索結果の取得件数を制限しない場合は、<br>
	 * コンストラクタにて、各国語対応カラムの言語IDを指定し、本メソッドを実行する。<br>
	 * @param cond 自案件一覧の検索条件
	 * @return CNFM自案件一覧の全件数
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 */
	public int getCnfmUserSetListCount(final ListSearchCondition<CplMatterCnfmType> cond) throws WorkflowException {
		this.cond = cond;
		// The flags are set exactly as in getCnfmUserSetList, so the count is built from the same
		// subquery as that list.
		this.lumpFlag = false;
		this.noOrgzConditionFlag = false;
		
		try {
			// ＤＢ情報を取得する（汎用ＤＡＯの処理を行う箇所）
			return super.executeCount(CplMatterCnfmModel.class, cond);
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2539", e));
		}
		
		return 0;
	}
	
	/**
	 * 対象グループの自案件一覧情報を取得する。<br>
	 * ＤＢ情報を元に案件情報を合成される。<br>
	 * ＡＰＩオブジェクト生成時に各国語対応のカラムの言語IDを指定した場合、<br>
	 * その指定言語IDで各国語カラムの情報を取得する。<br>
	 * <br>
	 * 検索結果の取得件数を制限しない場合は、<br>
	 * コンストラクタにて、各国語対応カラムの言語IDを指定し、本メソッドを実行する。<br>
	 * @param isOrgzAll	組織条件指定（true:すべて, false:対象者順情報）
	 * @param cond cond自案件一覧の検索条件
	 * @return CplMatterCnfmModel対象グループの自案件一覧情報
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 * @see #getCnfmUserSetList(ListSearchCondition)
	 */
	@SuppressWarnings("unchecked")
	public CplMatterCnfmModel[] getLumpCnfmList(final boolean isOrgzAll, final ListSearchCondition<CplMatterCnfmType> cond)
	throws WorkflowException {
		// 情報の格納待避
		this.cond = cond;
		// With isOrgzAll true, getSearchMainTable picks the organization-free statement and strips
		// organization conditions from cond; with false it keeps the organization-scoped
		// statement.
		this.lumpFlag = true;
		this.noOrgzConditionFlag = isOrgzAll;
		
		try {
			// ＤＢ情報を取得する（汎用ＤＡＯの処理を行う箇所）
			return super.executeSearch(CplMatterCnfmModel.class, cond);
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2540", e));
		}
		
		return null;
	}
	
	/**
	 * 対象グループのCNFM自案件一覧の全件数を取得する。<br>
	 * 検索結果の取得件数を制限しない場合は、<br>
	 * コンストラクタにて、各国語対応カラムの言語IDを指定し、本メソッドを実行する。<br>
	 * @param isOrgzAll	組織条件指定（true:すべて, false:対象者順情報）
	 * @param cond cond自案件一覧の検索条件
	 * @return CNFM自案件一覧の全件数
	 * @throws jp.co.eldeto.foundation.workflow.exception.WorkflowException
	 */
	public int getLumpCnfmListCount(final boolean isOrgzAll, final ListSearchCondition<CplMatterCnfmType> cond)
	throws WorkflowException {
		this.cond = cond;
		// Set the same way as getLumpCnfmList so the count matches that list's subquery.
		this.lumpFlag = true;
		this.noOrgzConditionFlag = isOrgzAll;
		
		try {
			// ＤＢ情報を取得する（汎用ＤＡＯの処理を行う箇所）
			return super.executeCount(CplMatterCnfmModel.class, cond);
			
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2541", e));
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
		// Property data for completed matters is read from the completed-matter user data table.
		sql.setSql("imw_t_cpl_matter_user_data");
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
		// The opening bracket pairs with the closing one at the end, so the chosen statement and
		// any lump condition form a single subquery.
		sql.append("(");
		
		// CNFM一覧の組織条件指定が有るか否かで分岐
		if (!noOrgzConditionFlag) {
			// 組織条件あり
			sql.append(super.getSQLString("search.createsubtbl.cnfmcplmatterlist"));
		} else {
			// 組織条件なし
			sql.append(super.getSQLString("search.createsubtbl.cnfmcplmatterlist.noorgz"));
			
			// ListSearchCondition内の組織条件を削除
			CommonApiLogic logic = new CommonApiLogic();
			// Runs only on the organization-free branch; the same cond is passed to
			// checkJoinFlowGrpQuery afterwards, so the removal takes place before the join is
			// built.
			logic.removeOrgzCondition(cond);
		}
		
		// 一斉処理用の処理を追加するか否か
		if (this.lumpFlag) {
			// Example: getLumpCnfmList(true, c) produces "(" + the noorgz statement + "AND " + the
			// lump flag fragment + ")", while getCnfmUserSetList(c) produces only "(" + the
			// organization-scoped statement + ")".
			sql.append("AND");
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.common.add.confirmlumpflag"));
		}
		sql.append(")");
		
		// checkJoinFlowGrpQuery receives the condition and the bracketed SQL, and returns the
		// final text that is set on subSql.
		final String lastSQL = super.checkJoinFlowGrpQuery(cond, sql.toString());
		
		subSql.setSql(lastSQL);
		// The binds are the user code, then the language ID; neither branch nor the lump fragment
		// adds binds here.
		subSql.addBindList(userCd);
		subSql.addBindList(localeId);
		
		return subSql;
	}

}
