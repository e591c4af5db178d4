/*
 * Searches the lists a user can act on in personal processing: personal actions, applicational
 * actions, authoritative actions, and the users found in personal applications, each with a list
 * and a count method. Every public search method first writes a value into methodClassify and then
 * calls the inherited executeSearch or executeCount. getSearchMainTable and modifyFinalSearchSQL
 * read that value to choose the subquery, its binds and any final rewrite, so the field must be
 * set before SQL is built. A list method and its count counterpart set the same value and so query
 * the same subquery. Failures are wrapped with a per-method message code and passed to
 * WorkflowExceptionDispatcher.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.OriginalAppliActModel;
import jp.co.eldeto.foundation.workflow.application.model.OriginalAuthActModel;
import jp.co.eldeto.foundation.workflow.application.model.OriginalPersActModel;
import jp.co.eldeto.foundation.workflow.application.model.SimpleUserModel;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalAppliActType;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalAuthActType;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalPersActType;
import jp.co.eldeto.foundation.workflow.code.ActClassify;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 個人処理機能で処理可能な案件を検索する処理を行います。<br>
 * 
 */
public class OriginalActList extends AbstractListDaoBase {
	
	/** 実行中の検索種別（getSearchMainTable / modifyFinalSearchSQL で参照） */
	private String methodClassify = "";
	
	/**
	 * コンストラクタ<br>
	 * @param targetActUserCode アクション可能ユーザコード
	 */
	public OriginalActList(final String targetActUserCode) {
		// Both the login group and the locale are null here; only the user code is passed on.
		this(targetActUserCode, (String) null, (String) null);
		
	}
	
	/**
	 * コンストラクタ<br>
	 * 検索対象のユーザコードとロケールを直接指定して、情報を取得します。<br>
	 * @param targetActUserCode アクション可能ユーザコード
	 * @param localeId ロケールID
	 */
	public OriginalActList(final String targetActUserCode, final String localeId) {
		this(targetActUserCode, (String) null, localeId);
	}
	
	/**
	 * コンストラクタ<br>
	 * 検索対象のユーザコードを直接指定して、情報を取得します。<br>
	 * @param targetActUserCode アクション可能ユーザコード
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 */
	public OriginalActList(final String targetActUserCode, final String loginGroupId, final String localeId) {
		// targetActUserCode becomes the first base argument; getSearchMainTable later binds
		// this.userCd, which comes from the base class, as the acting user.
		super(targetActUserCode, loginGroupId, localeId);
	}

	/**
	 * 個人処理機能でPersonalActionテーブルに属する案件一覧情報を取得します。<br>
	 * 取得の際には指定された絞り込み条件に基づいた結果を返します。
	 * 
	 * @param cond 指定されたユーザの個人処理一覧の検索条件
	 * @return 指定されたユーザの個人処理一覧
	 * @throws WorkflowException 検索に失敗した場合に通知されます。
	 */
	public OriginalPersActModel[] getPersList(final ListSearchConditionNoMatterProperty<OriginalPersActType> cond) throws WorkflowException {
		// getPersListCount sets the same value, so the list and the count share the
		// personal-action subquery.
		this.methodClassify = "getPersList";
		try {
			return super.executeSearch(OriginalPersActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2560" ,e));
		}
		// Reached only if dispatchException returns without throwing; the caller then gets null.
		return null;
	}
	
	/**
	 * 個人処理機能でPersonalActionテーブルに属する案件一覧件数を取得します。<br>
	 * 取得の際には指定された絞り込み条件に基づいた結果を返します。<br>
	 * @param cond 指定されたユーザの個人処理一覧の検索条件
	 * @return 指定されたユーザの個人処理一覧の件数
	 * @throws WorkflowException 検索に失敗した場合に通知されます。
	 */
	public int getPersListCount(final ListSearchConditionNoMatterProperty<OriginalPersActType> cond) throws WorkflowException {
		this.methodClassify = "getPersList";
		try {
			return super.executeCount(OriginalPersActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2561", e));
		}
		return 0;
	}
	
	/**
	 * 個人処理機能でApplicationalActionテーブルに属する案件一覧情報を取得します。<br>
	 * 取得の際には指定された絞り込み条件に基づいた結果を返します。
	 * 
	 * @param cond 指定されたユーザの個人処理一覧(申請)の検索条件
	 * @return 指定されたユーザの個人処理一覧(申請)
	 * @throws WorkflowException 検索に失敗した場合に通知されます。
	 */
	public OriginalAppliActModel[] getAppliList(final ListSearchConditionNoMatterProperty<OriginalAppliActType> cond) throws WorkflowException {
		// Selects the applicational branch, whose subquery binds a locale ID before the act class
		// and user code.
		this.methodClassify = "getAppliList";
		try {
			return super.executeSearch(OriginalAppliActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2562", e));
		}
		return null;
	}
	
	/**
	 * 個人処理機能でApplicationalActionテーブルに属する案件一覧件数を取得します。<br>
	 * 取得の際には指定された絞り込み条件に基づいた結果を返します。<br>
	 *
	 * @param cond 指定されたユーザの個人処理一覧(申請)の検索条件
	 * @return 指定されたユーザの個人処理一覧(申請)の件数
	 * @throws WorkflowException 検索に失敗した場合に通知されます。
	 */
	public int getAppliListCount(final ListSearchConditionNoMatterProperty<OriginalAppliActType> cond) throws WorkflowException {
		// Same value as getAppliList, keeping the count on the same subquery.
		this.methodClassify = "getAppliList";
		try {
			return super.executeCount(OriginalAppliActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2563", e));
		}
		return 0;
	}
	
	/**
	 * 本ＡＰＩでは対応しません。
	 */
	@Override
	protected SubSearchSql getPropertyTable() {
		return null;
	}
	
	/**
	 * 基本となるサブ検索用SQLを生成します。
	 * <pre>
	 *   「第１引数：ロケールID」 個人申請の場合に登録
	 *   「第２引数：固定値{@link ActClassify#actClass_ApplicationalAct}」
	 *   「第３引数：実行ユーザ」 
	 *   または
	 *   「第１引数：固定値{@link ActClassify#actClass_PersonalAct}」
	 *   「第２引数：実行ユーザ」 
	 * </pre>
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		SubSearchSql subSql = new SubSearchSql();
		StringBuilder sql = new StringBuilder();
		sql.append("(");

		// When methodClassify matches none of the four strings, as with its initial empty value,
		// only the parentheses are emitted and no values are bound.
		if("getAppliList".equals(methodClassify)){
			sql.append(super.getSQLString("search.createsubtbl.originalappliactlist")); // 個人申請処理
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.originalact.usercode"));
			
			// Three binds in placeholder order: locale ID, the string form of the applicational
			// act class, then the user code.
			subSql.addBindList(this.localeId);
			subSql.addBindList(ActClassify.actClass_ApplicationalAct.toString());
			subSql.addBindList(this.userCd);
		}else if("getPersList".equals(methodClassify)){
			
			// 個人処理一覧の場合
			sql.append(super.getSQLString("search.createsubtbl.originalpersactlist")); // 個人処理
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.originalact.usercode"));
			
			// The personal branch has no locale placeholder, only the act class and then the user
			// code.
			subSql.addBindList(ActClassify.actClass_PersonalAct.toString());
			subSql.addBindList(this.userCd);
		}else if("getAuthList".equals(methodClassify)){
			// 権限処理一覧
			sql.append(super.getSQLString("search.createsubtbl.originalauthoritativelist")); // 権限処理
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.originalact.usercode"));

			// Binds the same two values as the personal branch, but with the authoritative act
			// class.
			subSql.addBindList(ActClassify.actClass_AuthoritativeAct.toString());
			subSql.addBindList(this.userCd);
		}else if("getPersAppliUserList".equals(methodClassify)){
			sql.append( super.getSQLString("search.createsubtbl.originalpersappliuserlist"));// 個人申請処理（該当ユーザ）
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.originalact.usercode"));
						
			// Binds the locale and the user code only, with no act class value.
			subSql.addBindList(this.localeId);
			subSql.addBindList(this.userCd);
		}
		
		sql.append(")");
		subSql.setSql(sql.toString());
		return subSql;
	}

	/**
	 * 個人申請のユーザ一覧を取得します。<br>
	 * 
	 * @param cond 個人申請のユーザ一覧の検索条件
	 * @return 個人申請のユーザ一覧 {@link SimpleUserModel}
	 * @throws WorkflowException ユーザ一覧の取得に失敗した場合に通知されます。
	 */
	public SimpleUserModel[] getPersAppliUserList(final ListSearchConditionNoMatterProperty<OriginalAppliActType> cond) throws WorkflowException{
		this.methodClassify = "getPersAppliUserList";
		try{
			SimpleUserModel[] model = super.executeSearch(SimpleUserModel.class, cond);
			// User names are filled into the models after the query, using the login group and the
			// Locale from LocaleUtil.toLocale; the count method skips this step because it returns
			// only a number.
			new CommonApiLogic().setUsernameInSimpleUserModel(this.loginGroupId, LocaleUtil.toLocale(this.localeId), model);
			return model;
		}catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2795", e));
		}
		return null;
	}
	
	/**
	 * 個人申請のユーザ一覧の件数を取得します。<br>
	 * 
	 * @param cond 個人申請のユーザ一覧の検索条件
	 * @return 個人申請のユーザ一覧の件数
	 * @throws WorkflowException ユーザ一覧の件数の取得に失敗した場合に通知されます。
	 */
	public int getPersAppliUserListCount(final ListSearchConditionNoMatterProperty<OriginalAppliActType> cond) throws WorkflowException{
		// Uses the same value as getPersAppliUserList, so the count reads the same subquery
		// branch.
		this.methodClassify = "getPersAppliUserList";
		try{
			return super.executeCount(SimpleUserModel.class,cond);
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2796", e));
		}
		return 0;
	}
	
	/**
	 * 個人申請のユーザ一覧を検索する場合、最終検索SQLの条件文を変換します。
	 */
	@Override
	protected void modifyFinalSearchSQL(final StringBuilder sql, final List<Object> bindingList, final String resultColumnList)  throws WorkflowDAOException{
		// Only the personal-application user list is rewritten; any other value leaves the SQL and
		// the binds untouched.
		if(!"getPersAppliUserList".equals(methodClassify)) return;
		
		// The contents are replaced in place because the caller holds this same StringBuilder, so
		// assigning a new builder to the parameter would not change the SQL it runs.
		sql.replace(0, sql.length(), new CommonApiLogic().modifyCndition4ActAPI(sql.toString()));
	}

	/**
	 * 個人処理機能の権限処理一覧を取得します。<br>
	 * 
	 * @param cond 自身の権限処理の一覧の検索条件
	 * @return 権限処理一覧 {@link OriginalAuthActModel}
	 * @throws WorkflowException 権限処理一覧の取得に失敗した場合に通知されます。
	 */
	public OriginalAuthActModel[] getAuthList(final ListSearchConditionNoMatterProperty<OriginalAuthActType> cond) throws WorkflowException {
		// getAuthListCount sets the same value, so both methods use the authoritative branch.
		this.methodClassify = "getAuthList";
		try {
			return super.executeSearch(OriginalAuthActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2818", e));
		}
		return null;
	}
	
	/**
	 * 個人処理機能の権限処理一覧の件数を取得します。<br>
	 * 
	 * @param cond 自身の権限処理の一覧の検索条件
	 * @return 権限処理一覧の件数
	 * @throws WorkflowException 権限処理一覧の件数の取得に失敗した場合に通知されます。
	 */
	public int getAuthListCount(final ListSearchConditionNoMatterProperty<OriginalAuthActType> cond) throws WorkflowException {
		methodClassify = "getAuthList";
		try {
			return super.executeCount(OriginalAuthActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2819", e));
		}
		// Zero is returned only when dispatchException returns without throwing.
		return 0;
	}
}
