/*
 * Lists and counts the activities a user has not yet processed, either all of them or only those
 * that can be processed in bulk. Each public method first checks the ProcessAuthCondition with
 * CommonApiLogic, and if the check fails it returns an empty array or 0 without querying.
 * Otherwise it stores the two conditions and two flags on the instance and calls the base
 * executeSearch or executeCount. getSearchMainTable then builds the sub-query from those fields:
 * the base fragment to use, whether to add the bulk clause, and an OR group with one clause per
 * processing-authority flag set to "1", plus the matching bind values.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.Date;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterUnprocessType;
import jp.co.eldeto.foundation.workflow.application.model.condition.ProcessAuthCondition;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 未処理アクティビティ一覧取得用 ListDAO.
 */
@SuppressWarnings("deprecation")
public class UnprocessActvMatterList extends AbstractListDaoBase{

	/** 処理権限条件  */
	private ProcessAuthCondition processAuthCond = null;
	/** 案件検索条件  */
	private ListSearchCondition<ActvMatterUnprocessType> cond = null;
	/** 一括処理フラグ  */
	private boolean lumpFlag = false;
	/** 所有部署に関する条件制御フラグ  */
	private boolean noOrgzConditionFlag = false;

	/**
     * コンストラクタ
     * @param userCd ユーザコード
     */
	public UnprocessActvMatterList(String userCd){
		this(userCd, null, null);
	}

	/**
     * コンストラクタ
     * @param userCd ユーザコード
     * @param localeId ロケールID
     */
	public UnprocessActvMatterList(String userCd, String localeId){
		this(userCd, null, localeId);
	}

	/**
     * コンストラクタ
     * @param userCd ユーザコード
     * @param loginGroupId グループID
     * @param localeId ロケールID
     * @deprecated {@link UnprocessActvMatterList#UnprocessActvMatterList(String, String) UnprocessActvMatterList(String, String)}
	 *             を使用してください。
     */
	@Deprecated
	public UnprocessActvMatterList(String userCd, String loginGroupId, String localeId){
		super(userCd, loginGroupId, localeId);
	}

	/**
	 * 未処理アクティビティを取得します.
	 * <p>
	 * 	指定したユーザの未処理のアクティビティ一覧の未処理アクティビティモデルの配列を戻します.
	 * </p>
	 * @return 未処理アクティビティモデルの配列
	 */
	public ActvMatterModel[] getProcessList(ProcessAuthCondition processAuthCond, ListSearchCondition<ActvMatterUnprocessType> cond) throws WorkflowException{
		//処理権限のチェック
		CommonApiLogic logic = new CommonApiLogic();
		// A failed authority check returns an empty array, not null, and skips the database
		// entirely.
		if(!logic.checkProcessAuthCond(processAuthCond)) return new ActvMatterModel[0];

		//設定
		this.processAuthCond = processAuthCond;
		this.cond = cond;

		// Both flags are reset so that settings left by an earlier bulk call on the same instance
		// do not carry into this plain list.
		this.lumpFlag = false;
		this.noOrgzConditionFlag = false;

		try {
			return super.executeSearch(ActvMatterModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2586", e));
			// If dispatchException returns, this gives null, unlike the empty array of a failed
			// authority check.
			return null;
    	}
    }

	/**
	 * 未処理アクティビティの件数を取得します.
	 * <p>
	 *	指定したユーザが未処理のアクティビティ一覧の件数を戻します.
	 * </p>
	 * @return 未処理アクティビティ数
	 */
	public int getProcessListCount(ProcessAuthCondition processAuthCond, ListSearchCondition<ActvMatterUnprocessType> cond) throws WorkflowException{
		//処理権限のチェック
		CommonApiLogic logic = new CommonApiLogic();
		if(!logic.checkProcessAuthCond(processAuthCond)) return 0;

		//設定
		this.processAuthCond = processAuthCond;
		this.cond = cond;

		this.lumpFlag = false;
		this.noOrgzConditionFlag = false;

		try {
			return super.executeCount(ActvMatterModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2587", e));
			return 0;
    	}
    }

	/**
	 * 未処理で、かつ一括処理可能なアクティビティを取得します.
	 * <p>
	 * 	指定したユーザの未処理のアクティビティ一覧の、一括処理可能なアクティビティの未処理アクティビティモデルの配列を戻します.
	 * </p>
	 * @return 未処理アクティビティモデルの配列
	 */
	public ActvMatterModel[] getLumpProcessList(ProcessAuthCondition processAuthCond, boolean noOrgzConditionFlag, ListSearchCondition<ActvMatterUnprocessType> cond) throws WorkflowException{
		//処理権限のチェック
		CommonApiLogic logic = new CommonApiLogic();
		if(!logic.checkProcessAuthCond(processAuthCond)) return new ActvMatterModel[0];

		//設定
		this.processAuthCond = processAuthCond;
		this.cond = cond;

		// Only the two bulk methods set lumpFlag and take noOrgzConditionFlag from the caller.
		this.lumpFlag = true;
		this.noOrgzConditionFlag = noOrgzConditionFlag;

		try {
			return super.executeSearch(ActvMatterModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2588", e));
			return null;
    	}
    }

	/**
	 * 未処理で、かつ一括処理可能なアクティビティの件数を取得します.
	 * <p>
	 * 	指定したユーザの未処理のアクティビティ一覧の、一括処理可能なアクティビティの件数を戻します.
	 * </p>
	 * @return 未処理で、かつ一括処理可能なアクティビティの件数
	 */
	public int getLumpProcessListCount(ProcessAuthCondition processAuthCond, boolean noOrgzConditionFlag, ListSearchCondition<ActvMatterUnprocessType> cond) throws WorkflowException{
		//処理権限のチェック
		CommonApiLogic logic = new CommonApiLogic();
		if(!logic.checkProcessAuthCond(processAuthCond)) return 0;

		//設定
		this.processAuthCond = processAuthCond;
		this.cond = cond;

		this.lumpFlag = true;
		this.noOrgzConditionFlag = noOrgzConditionFlag;

		try {
			return super.executeCount(ActvMatterModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2589", e));
			return 0;
    	}
    }

	/**
	 * 結果のプロパティテーブルの取得
	 * @return プロパティテーブルSQL
	 */
	protected SubSearchSql getPropertyTable(){
		//設定
		SubSearchSql sql = new SubSearchSql();
		sql.setSql("imw_t_user_data");

		return sql;
	}

	/**
	 * メイン検索テーブル取得
	 * @return メイン検索テーブルSQL
	 */
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException{
		//設定
		SubSearchSql subSql = new SubSearchSql();

		StringBuilder sql = new StringBuilder();

		//SQL
		sql.append("(");

		// With the flag false the standard fragment is used. When it is true, the noorgz fragment
		// is used and the stored condition is also passed to removeOrgzCondition before
		// checkJoinFlowGrpQuery reads it.
		if(!this.noOrgzConditionFlag){
			sql.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist"));
		}else{
			sql.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.noorgz"));

			//所属グループ等の条件の除外
			CommonApiLogic logic = new CommonApiLogic();
			logic.removeOrgzCondition(this.cond);
		}

		// The bulk clause is appended directly after the base fragment, joined by "AND".
		if(this.lumpFlag){
			sql.append("AND");
			sql.append(" ");
			sql.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.add.lumpflag"));
		}

		// ad1Flag marks that no authority clause has been written yet, and addCnt counts the
		// clauses written. The first flag at "1" opens "AND (", each later one is joined with " OR
		// ", and the group is closed only when addCnt is above zero. For example, with only
		// applyFlg and approveActFlg at "1", the text is "AND (" applyflg " OR " approveactflg ")"
		// and addCnt is 2. A null processAuthCond, or no flag at "1", writes no group.
		boolean ad1Flag = true;
		int addCnt = 0;
		if(this.processAuthCond != null && this.checkFlag(this.processAuthCond.getApplyFlg())){
			addCnt++;

			if(ad1Flag){
				ad1Flag = false;
				sql.append("AND (");
			}else{
				sql.append(" OR ");
			}
			sql.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.add.applyflg"));
		}

		if(this.processAuthCond != null && this.checkFlag(this.processAuthCond.getApproveFlg())){
			addCnt++;

			if(ad1Flag){
				ad1Flag = false;
				sql.append("AND (");
			}else{
				sql.append(" OR ");
			}
			sql.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.add.approveflg"));
		}

		if(this.processAuthCond != null && this.checkFlag(this.processAuthCond.getApplyActFlg())){
			addCnt++;

			if(ad1Flag){
				ad1Flag = false;
				sql.append("AND (");
			}else{
				sql.append(" OR ");
			}
			sql.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.add.applyactflg"));
		}

		if(this.processAuthCond != null && this.checkFlag(this.processAuthCond.getApproveActFlg())){
			addCnt++;

			if(ad1Flag){
				ad1Flag = false;
				sql.append("AND (");
			}else{
				sql.append(" OR ");
			}
			sql.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.add.approveactflg"));
		}

		if(addCnt != 0){
			sql.append(")");
			sql.append(" ");
		}

		//スレッド判定ＳＱＬの追加
		sql.append(" ");
		sql.append(super.getSQLString("search.createsubtbl.thread.check.usrappend"));
		//非同期処理状態チェックＳＱＬの追加
		sql.append(" ");
		sql.append(super.getSQLString("search.createsubtbl.async.proc.status.check.usrappend"));
		sql.append(")");

		//フロー種別ソートで使用するテーブルの結合
		String lastSQL = super.checkJoinFlowGrpQuery(this.cond, sql.toString());
		//設定
		subSql.setSql(lastSQL);

		// Eight binds are always added, in this order: user code, locale ID, the current date
		// twice, user code, locale ID, user code, user code. Their order must match the
		// placeholders of the fragments above.
		subSql.addBindList(this.userCd);
		subSql.addBindList(this.localeId);
		Date current = WorkflowUtil.getCurrentTime();
		// The current time is turned into a java.sql.Date, and that single instance is bound
		// twice.
		java.sql.Date d2 = new java.sql.Date(current.getTime());
		subSql.addBindList(d2);
		subSql.addBindList(d2);
		subSql.addBindList(this.userCd);
		subSql.addBindList(this.localeId);
		subSql.addBindList(this.userCd);
		subSql.addBindList(this.userCd);
		// One more user code is added per authority clause written, so the example above appends
		// two, for ten binds in all.
		for(int i = 0; i < addCnt; i++){
			subSql.addBindList(this.userCd);
		}

		return subSql;
	}

	/**
	 * プロパティのフラグが1の場合にtrueを戻す.
	 * @param flag フラグ
	 * @return フラグ判定値
	 */
	private boolean checkFlag(String flag){
		// Only the exact string "1" counts as set; null, "0" or any other value gives false.
		return "1".equals(flag);
	}
}
