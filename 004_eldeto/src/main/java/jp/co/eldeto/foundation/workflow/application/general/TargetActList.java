/*
 * Lists workflow activities of three classifications (personal, application, authoritative) whose
 * target users include the user code given to the constructor, and lists the users tied to
 * personal activities, each with a matching count. Each public method first records a method key
 * in methodClassify and then calls the base executeSearch or executeCount. The overridden
 * getSearchMainTable reads that key to pick the sub-table SQL and its bind values, and
 * modifyFinalSearchSQL reads it to rewrite the final SQL only for the user list. A list method and
 * its count method share one key. Database errors go to WorkflowExceptionDispatcher with a message
 * code for each method.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.SimpleUserModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetAppliActModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetAuthActModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetPersActModel;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetAppliActType;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetAuthActType;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetPersActType;
import jp.co.eldeto.foundation.workflow.code.ActClassify;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 対象アクティビティユーザ用 ListDAO.
 */
@SuppressWarnings("deprecation")
public class TargetActList extends AbstractListDaoBase {
	/**
	 * Method key shared between the public entry points and the SQL-building overrides. It is
	 * empty until the first call, and it stays on the instance until the next call replaces it.
	 */
	private String methodClassify = "";

	/**
	 * コンストラクタ
	 * @param originalActUserCode 一覧取得元となる対象アクティビティユーザのユーザコード
	 */
	public TargetActList(String originalActUserCode) {
		this(originalActUserCode, null, null);
	}

	/**
	 * コンストラクタ
	 * @param originalActUserCode 一覧取得元となる対象アクティビティユーザのユーザコード
	 * @param localeId ロケールID
	 */
	public TargetActList(String originalActUserCode, String localeId) {
		this(originalActUserCode, null, localeId);
	}

	/**
	 * コンストラクタ
	 * @param originalActUserCode 一覧取得元となる対象アクティビティユーザのユーザコード
	 * @param loginGroupId グループID
	 * @param localeId ロケールID
	 */
	public TargetActList(String originalActUserCode, String loginGroupId, String localeId) {
		super(originalActUserCode, loginGroupId, localeId);
	}

	/**
	 * 個人アクティビティの一覧を取得します.
	 * <p>
	 *
	 * <strong>注意：</strong><br/>
	 * 個人アクティビティの対象ユーザに覧取得元となる対象アクティビティユーザユーザが含まれるものを取得します.
	 * @param cond 個人アクティビティ用一覧検索条件
	 * @return 個人アクティビティの対象アクティビティユーザモデルの配列
	 */
	public TargetPersActModel[] getPersList(ListSearchConditionNoMatterProperty<TargetPersActType> cond) throws WorkflowException {
		// Set before executeSearch so that getSearchMainTable picks the personal-activity fragment
		// with the personal classification bind.
		this.methodClassify = "getPersList";
		try {
			return super.executeSearch(TargetPersActModel.class,cond);
		} catch (WorkflowDAOException e) {
			// If dispatchException returns rather than throwing, the caller receives null, not an
			// empty array.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2576", e));
			return null;
		}
	}

	/**
	 * 個人アクティビティの件数を取得します.
	 * <p>
	 * <strong>注意：</strong><br/>
	 * 個人アクティビティの対象ユーザに覧取得元となる対象アクティビティユーザユーザが含まれるものを取得します.
	 * @param cond 個人アクティビティ用一覧検索条件
	 * @return 個人アクティビティの件数
	 */
	public int getPersListCount(ListSearchConditionNoMatterProperty<TargetPersActType> cond) throws WorkflowException {
		// The count reuses the key of getPersList, so getSearchMainTable builds the same sub-table
		// for it.
		this.methodClassify = "getPersList";
		try {
			return super.executeCount(TargetPersActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2577", e));
			// On a dispatched error the count reads 0, the same value an empty result gives.
			return 0;
		}
	}

	/**
	 * 申請アクティビティの一覧を取得します.
	 * <p>
	 * <strong>注意：</strong><br/>
	 * 申請アクティビティの対象ユーザに一覧取得元となる対象アクティビティユーザユーザが含まれるものを取得します.
	 * @param cond 申請アクティビティ用一覧検索条件
	 * @return 申請アクティビティの対象アクティビティユーザモデルの配列
	 */
	public TargetAppliActModel[] getAppliList(ListSearchConditionNoMatterProperty<TargetAppliActType> cond) throws WorkflowException {
		this.methodClassify = "getAppliList";
		try {
			return super.executeSearch(TargetAppliActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2578", e));
			return null;
		}
	}

	/**
	 * 申請アクティビティの件数を取得します.
	 * <p>
	 * <strong>注意：</strong><br/>
	 * 申請アクティビティの対象ユーザに覧取得元となる対象アクティビティユーザユーザが含まれるものを取得します.
	 * @param cond 申請アクティビティ用一覧検索条件
	 * @return 申請アクティビティの件数
	 */
	public int getAppliListCount(ListSearchConditionNoMatterProperty<TargetAppliActType> cond) throws WorkflowException {
		this.methodClassify = "getAppliList";
		try {
			return super.executeCount(TargetAppliActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2579", e));
			return 0;
		}
	}

	/**
	 * No property table is supplied for these lists; only the main sub-table from
	 * getSearchMainTable is built here.
	 */
	@Override
	protected SubSearchSql getPropertyTable(){
		return null;
	}

	/**
	 * Builds one parenthesised sub-query from two named SQL fragments, the classification-specific
	 * one and then the shared user-code fragment, with the bind values in placeholder order. For
	 * example, after getAppliList the binds are the locale ID, the application classification
	 * string and the source user code. After getPersList they are only the personal classification
	 * and the user code. A placeholder added to a fragment therefore needs a bind added here at
	 * the matching position.
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException{
		//設定
		SubSearchSql subSql = new SubSearchSql();

		StringBuilder sql = new StringBuilder();

		//SQL
		sql.append("(");
		if("getAppliList".equals(this.methodClassify)){
			sql.append(super.getSQLString("search.createsubtbl.targetappliactlist"));
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.targetact.usercode"));

			// Unlike the personal and authoritative branches, the application branch binds the
			// locale ID ahead of the classification.
			subSql.addBindList(this.localeId);
			subSql.addBindList(ActClassify.actClass_ApplicationalAct.toString());
			subSql.addBindList(this.userCd);
		} else if("getPersList".equals(this.methodClassify)){
			sql.append(super.getSQLString("search.createsubtbl.targetpersactlist"));
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.targetact.usercode"));

			subSql.addBindList(ActClassify.actClass_PersonalAct.toString());
			subSql.addBindList(this.userCd);
		} else if("getAuthList".equals(this.methodClassify)){
			sql.append(super.getSQLString("search.createsubtbl.targetauthoritativelist"));
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.targetact.usercode"));

			subSql.addBindList(ActClassify.actClass_AuthoritativeAct.toString());
			subSql.addBindList(this.userCd);
		} else if("getPersAppliUserList".equals(this.methodClassify)){
			sql.append(super.getSQLString("search.createsubtbl.targetpersappliuserlist"));
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.targetact.usercode"));

			subSql.addBindList(this.localeId);
			subSql.addBindList(this.userCd);
		}
		// The closing parenthesis wraps the joined fragments into a single table expression for
		// the base query.
		sql.append(")");

		//設定
		subSql.setSql(sql.toString());

		return subSql;
	}

	/**
	 * 個人アクティビティの対象アクティビティに含まれるユーザ一覧を取得します.
	 * <p>
	 * <strong>注意：</strong><br/>
	 * 対象ユーザに覧取得元となる対象アクティビティユーザユーザが含まれる個人アクティビティのみ一覧取得対象とします.
	 * @param cond 個人アクティビティユーザ用一覧検索条件
	 * @return 個人アクティビティユーザモデルの配列
	 */
	public SimpleUserModel[] getPersAppliUserList(ListSearchConditionNoMatterProperty<TargetAppliActType> cond) throws WorkflowException {
		this.methodClassify = "getPersAppliUserList";
		try {
			SimpleUserModel[] model;
			model = super.executeSearch(SimpleUserModel.class, cond);

			//ユーザ名の設定
			CommonApiLogic logic = new CommonApiLogic();
			// User names are filled into the fetched models after the query, using the login group
			// and a locale built from localeId. The count variant skips this step because it
			// returns only a number.
			logic.setUsernameInSimpleUserModel(this.loginGroupId, LocaleUtil.toLocale(this.localeId), model);

			return model;
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2799", e));
			return null;
		}
	}

	/**
	 * 個人アクティビティの対象アクティビティに含まれるユーザの数を取得します.
	 * <p>
	 * <strong>注意：</strong><br/>
	 * 対象ユーザに覧取得元となる対象アクティビティユーザユーザが含まれる個人アクティビティのみ一覧取得対象とします.
	 * @param cond 個人アクティビティユーザ用一覧検索条件
	 * @return 個人アクティビティユーザ数
	 */
	public int getPersAppliUserListCount(ListSearchConditionNoMatterProperty<TargetAppliActType> cond) throws WorkflowException {
		// Shares the user-list key, so getSearchMainTable builds the same sub-table and
		// modifyFinalSearchSQL treats this call as the user list too.
		this.methodClassify = "getPersAppliUserList";
		try {
			return super.executeCount(SimpleUserModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2800", e));
			return 0;
		}
	}

	/**
	 * Hook on the finished SQL. For every key except the user-list one, it leaves the builder
	 * untouched. For the user list, it replaces the whole builder content in place with the text
	 * returned by modifyCndition4ActAPI, so the holder of this StringBuilder sees the rewritten
	 * query, while the bind list is left as it was.
	 */
	@Override
	protected void modifyFinalSearchSQL (StringBuilder sql , List<Object> bindingList , String resultColumnList ) throws WorkflowDAOException {

		// 個人アクティビティユーザ一覧の場合のみ、生成後の SQL を置き換える。

		if(!"getPersAppliUserList".equals(this.methodClassify)){
			return;
		}

		sql.replace(0, sql.length() , new CommonApiLogic().modifyCndition4ActAPI(sql.toString()));
	}

	/**
	 * 権限アクティビティの一覧を取得します.
	 * <p>
	 * <strong>注意：</strong><br/>
	 * 権限アクティビティの統括者に一覧取得元となる対象アクティビティユーザユーザが含まれるものを取得します.
	 * @param cond 権限アクティビティ用一覧検索条件
	 * @return 権限アクティビティの対象アクティビティユーザモデルの配列
	 */
	public TargetAuthActModel[] getAuthList(ListSearchConditionNoMatterProperty<TargetAuthActType> cond) throws WorkflowException {
		// The authoritative branch binds only its classification and the user code, with no locale
		// ID.
		this.methodClassify = "getAuthList";
		try {
			return super.executeSearch(TargetAuthActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2816", e));
			return null;
		}
	}

	/**
	 * 権限アクティビティの件数を取得します.
	 * <p>
	 * <strong>注意：</strong><br/>
	 * 権限アクティビティの統括者に覧取得元となる対象アクティビティユーザユーザが含まれるものを取得します.
	 * @param cond 権限アクティビティ用一覧検索条件
	 * @return 権限アクティビティの件数
	 */
	public int getAuthListCount(ListSearchConditionNoMatterProperty<TargetAuthActType> cond) throws WorkflowException {
		this.methodClassify = "getAuthList";
		try {
			return super.executeCount(TargetAuthActModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2817", e));
			return 0;
		}
	}
}
