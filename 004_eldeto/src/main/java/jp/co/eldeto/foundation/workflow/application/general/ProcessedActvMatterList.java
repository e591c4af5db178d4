/*
 * Lists, or counts, the activity matters the user has already processed, by giving the
 * AbstractListDaoBase search its main-table SQL, its bind values and a final GROUP BY wrapper.
 * Each public call first checks the authority condition through CommonApiLogic and returns an
 * empty result if the check fails. It then stores the condition, the search condition and
 * countFlag in fields, because the overridden builders take no parameters and read these fields
 * instead. getSearchMainTable turns each flag set to "1" into an OR-joined filter and adds
 * matching userCd binds, and modifyFinalSearchSQL merges duplicate rows for list calls only.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterPullBackModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterPullBackType;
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
 * 処理済アクティビティ案件の一覧を検索するためのAPI群です。
 * 
 */
public class ProcessedActvMatterList extends AbstractListDaoBase {
	
	/** 処理済アクティビティ案件権限条件 */
	private ProcessedAuthCondition processedAuthCondition = null;
	
	/** 検索条件 */
	private ListSearchCondition<ActvMatterPullBackType> cond = null;

	/** 件数取得判定 */
	private boolean countFlag = false;

	/**
	 * コンストラクタです。
	 * 
	 * @param userCd ユーザコード
	 */
	public ProcessedActvMatterList(String userCd) {
		// Delegates to the three-argument constructor, leaving the login group and the locale
		// null.
		this(userCd, null, null);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param userCd ユーザコード
	 * @param localeId ロケールId
	 */
	public ProcessedActvMatterList(String userCd, String localeId) {
		this(userCd, null, localeId);
	}
	
	/**
	 * コンストラクタです。
	 * 
	 * @param userCd ユーザコード
	 * @param loginGroupId ログイングループId
	 * @param localeId ロケールId
	 */
	public ProcessedActvMatterList(String userCd, String loginGroupId, String localeId) {
		super(userCd, loginGroupId, localeId);
	}
	
	
	/**
	 * 処理済アクティビティ案件一覧を取得します。
	 * 
	 * @param processedAuthCondition 処理済アクティビティ案件権限条件
	 * @param cond 検索条件
	 * @return 処理済アクティビティ案件一覧
	 * @throws WorkflowException ワークフローで汎用エラーが発生
	 */
	public ActvMatterPullBackModel[] getProcessedList(ProcessedAuthCondition processedAuthCondition, ListSearchCondition<ActvMatterPullBackType> cond) throws WorkflowException{
		//処理済アクティビティ案件権限条件チェック 
		if(!new CommonApiLogic().checkProcessedAuthCond(processedAuthCondition)){
			// A failed authority check gives an empty array, not null, which keeps it apart from
			// the database-error path below, where null is returned.
			return new ActvMatterPullBackModel[0];
		}
		
		// Stored because getSearchMainTable and modifyFinalSearchSQL read these fields, not
		// parameters; each call overwrites the previous values, so an instance serves one search
		// at a time.
		this.processedAuthCondition = processedAuthCondition;
		this.cond = cond;
		
		// 件数取得判定
		countFlag = false;
		
		ActvMatterPullBackModel[] models =null;
		try {
			// The same cond is also kept in the field, where getSearchMainTable passes it to
			// checkJoinFlowGrpQuery.
			models = super.executeSearch(ActvMatterPullBackModel.class, cond);
		//////////////////////
		// データベースエラー
		//////////////////////
		}catch(WorkflowDAOException e){
			// If the dispatcher returns instead of throwing, the caller gets null for a database
			// error.
			WorkflowExceptionDispatcher.dispatchException(
			new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2564", e));
			return null;
		}
		
		return models;
	}
	
	/**
	 * 処理済アクティビティ案件数を取得します。
	 * 
	 * @param processedAuthCondition 処理済アクティビティ案件権限条件
	 * @param cond 検索条件
	 * @return 処理済アクティビティ案件数
	 * @throws WorkflowException ワークフローで汎用エラーが発生
	 */
	public int getProcessedListCount(ProcessedAuthCondition processedAuthCondition, ListSearchCondition<ActvMatterPullBackType> cond) throws WorkflowException{
		//処理済アクティビティ案件権限条件チェック 
		if(!new CommonApiLogic().checkProcessedAuthCond(processedAuthCondition)){
			// A zero here looks the same as the error path's zero, so a count of zero does not
			// show whether the check failed.
			return 0;
		}
		
		this.processedAuthCondition = processedAuthCondition;
		this.cond = cond;
		
		// 件数取得判定
		countFlag = true;
		
		int count = 0;
		try {
			// The countFlag set above makes getSearchMainTable use the count SELECT and drop its
			// two leading userCd binds, and makes modifyFinalSearchSQL skip the GROUP BY wrapper.
			count = super.executeCount(ActvMatterPullBackModel.class, cond);
		//////////////////////
		// データベースエラー
		//////////////////////
		}catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(
			new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2565", e));
			return 0;
		}
		return count;
	}
	
	/**
	 * プロパティテーブルSQLを返します。
	 *
	 * @return プロパティテーブルSQL
	 */
	@Override
	protected SubSearchSql getPropertyTable() {
		SubSearchSql sql = new SubSearchSql();
		// Only a table name is returned, with no bind values.
		sql.setSql("imw_t_user_data");
		return sql;
	}
	
	/**
	 * メインテーブルSQLを返します。
	 *
	 * @return メインテーブルSQL
	 * @throws WorkflowDAOException データベースエラーが発生
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		 SubSearchSql subSql = new SubSearchSql();
		 //------------------------------
		 // SQL
		 //------------------------------
		 StringBuilder sql = new StringBuilder();
		 // This parenthesis is closed after the async status fragment, so the whole main query
		 // reaches checkJoinFlowGrpQuery as one parenthesized unit.
		 sql.append( "(" );
		 
		 //------------------------------------
		 //＜共通条件部＞
		 //------------------------------------
		 //＜SELECT句＞
		 // 件数取得時は件数用のSELECT句を使用する
			 if (countFlag){
				 // The count SELECT goes with two fewer leading userCd binds below, so a change to
				 // either fragment needs a matching change to the bind list.
				 sql.append( super.getSQLString("search.createsubtbl.procedactvmatterlist.select.count") );
			 } else {
				 sql.append( super.getSQLString("search.createsubtbl.procedactvmatterlist.select") );
			 }
		 sql.append(" ");
		 //＜FROM句＞
		 sql.append( super.getSQLString("search.createsubtbl.procedactvmatterlist.from") );
		 
		 // （オプション）＜権限条件＞
		 boolean firstFlag = true;
		 // addFlag tells whether a filter group was opened and must be closed; userAddCnt counts
		 // the extra userCd binds: one for each of the first four flags and two for each self or
		 // original flag.
		 boolean addFlag = false;
		 int userAddCnt = 0;
		 if (processedAuthCondition != null && checkFlag(processedAuthCondition.getApplyFlg())) {
		     userAddCnt++;
		 	  addFlag = true;
		 	  // appendANDorOR returns the updated flag, and it has to be assigned back because
		 	  // Java passes the boolean by value.
		 	  firstFlag = appendANDorOR (sql, firstFlag);
		 	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.applyflg") );
		 }
		 if (processedAuthCondition != null && checkFlag(processedAuthCondition.getApproveFlg())) {
		     userAddCnt++;
		 	  addFlag = true;
		 	  firstFlag = appendANDorOR (sql, firstFlag);
		 	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.approveflg") );
		 }
	     if (processedAuthCondition != null && checkFlag(processedAuthCondition.getApplyTargetActFlg())) {
	         userAddCnt++;
	    	  addFlag = true;
	    	  firstFlag = appendANDorOR (sql, firstFlag);
	    	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.applytargetactflg") );
	     }
	     if (processedAuthCondition != null && checkFlag(processedAuthCondition.getApproveTargetActFlg())) {
	         userAddCnt++;
	    	  addFlag = true;
	    	  firstFlag = appendANDorOR (sql, firstFlag);
	    	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.approvetargetactflg") );
	     }
	     if (processedAuthCondition != null && checkFlag(processedAuthCondition.getApplySelfActFlg())) {
	         // Example: with applyFlg and applySelfActFlg set, the text becomes "AND (<applyflg>
	         // OR <applyselfactflg>)" and userAddCnt is 1 + 2 = 3.
	         userAddCnt = userAddCnt + 2;
		 	  addFlag = true;
		 	  firstFlag = appendANDorOR (sql, firstFlag);
		 	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.applyselfactflg") );
		 }
		 if (processedAuthCondition != null && checkFlag(processedAuthCondition.getApproveSelfActFlg())) {
		     userAddCnt = userAddCnt + 2;
		 	  addFlag = true;
		 	  firstFlag = appendANDorOR (sql, firstFlag);
		 	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.approveselfactflg") );
		 }
	     if (processedAuthCondition != null && checkFlag(processedAuthCondition.getApplyOriginalActFlg())) {
	         userAddCnt = userAddCnt + 2;
	    	  addFlag = true;
	    	  firstFlag = appendANDorOR (sql, firstFlag);
	    	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.applyoriginalactflg") );
	     }
	     if (processedAuthCondition != null && checkFlag(processedAuthCondition.getApproveOriginalActFlg())) {
	         userAddCnt = userAddCnt + 2;
	    	  addFlag = true;
	    	  firstFlag = appendANDorOR (sql, firstFlag);
	    	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.approveoriginalactflg") );
	     }
		 
		 
		 if (addFlag) {
		     // Closes the "AND (" group the first filter opened; with no flag set nothing is added
		     // here and userAddCnt stays 0.
		     sql.append(")");
		     sql.append(" ");
		 }
		 
		 //User&Threadを結合するSQL
		 sql.append(" ");
		 sql.append( super.getSQLString("search.createsubtbl.thread.check.usrappend") );
		 sql.append(" ");
		 sql.append( super.getSQLString("search.createsubtbl.async.proc.status.check.usrappend") );
		 sql.append( ")" );

		 //フロー集約バインドパラメータを結合するSQL
		    String  lastSQL = super.checkJoinFlowGrpQuery(cond, sql.toString());
   	   
		 subSql.setSql(lastSQL);
		 
		 

		//------------------------------------
		// バインド値
		//------------------------------------
		if (!countFlag){
			// バインド変数 userCd
			subSql.addBindList(userCd);

			// バインド変数 userCd
			subSql.addBindList(userCd);
		}

		// バインド変数 userCd
		subSql.addBindList(userCd);
		// バインド変数 localeId
		subSql.addBindList(localeId);
		// プロセスの開始・終了日でスコープする日付
		Date current = WorkflowUtil.getCurrentTime();
		// The millisecond value is carried over unchanged, and the one d2 object fills both date
		// binds.
		java.sql.Date d2 = new java.sql.Date(current.getTime());
		// バインド変数 d2
		subSql.addBindList(d2);
		// バインド変数 d2
		subSql.addBindList(d2);
		// バインド変数 userCd
		subSql.addBindList(userCd);
		// バインド変数 localeId
		subSql.addBindList(localeId);
		// バインド変数 userCd
		subSql.addBindList(userCd);
		// バインド変数 userCd
		subSql.addBindList(userCd);
		
		// 権限条件分のバインド変数 userCd
		for (int i=0; i<userAddCnt; i++) {
			// A list call binds 10 values plus userAddCnt and a count call binds 8 plus
			// userAddCnt; with the example above that gives 13 and 11.
			subSql.addBindList(userCd);
		}

		return subSql;
	}
	
	
	/** (失敗しない) AND or OR を追記する */
	private boolean appendANDorOR (StringBuilder sql, boolean firstFlag) {
		// Only the first call opens the group with "AND ("; later calls add " OR ", so the chosen
		// filters are alternatives inside a single AND condition.
		if (firstFlag) {
			firstFlag = false;
			sql.append( "AND (" );
		} else {
			sql.append( " OR " );
		}
		return firstFlag;
	}
	/**
	 * 最後のクエリ作成直前にSQLを修正したい場合に使用します <br/>
	 */
	@Override
	protected void modifyFinalSearchSQL(StringBuilder sql, List<Object> bindingList, String resultColumnList) throws WorkflowDAOException {
			// 件数取得の場合は、GROUP BY 句は不要
			if (!countFlag) {
				
				// [group by 用 SQL] 1)外側の SELECT 句を作成
				StringBuilder groupStart = new StringBuilder();
				groupStart.append("SELECT");
				groupStart.append(" ");
				// The pullback flag is replaced before the prefix rename, because after it the
				// name would read grping.pullback_able_flag and no longer match; MAX keeps the
				// highest flag value in each group.
				String start = resultColumnList.replaceAll("search.pullback_able_flag", "MAX(grping.pullback_able_flag) as pullback_able_flag");
				start = start.replaceAll("search.", "grping.");
				groupStart.append(start);
				groupStart.append(" ");
				// This prefix is inserted at position 0, so the existing query becomes the derived
				// table grping.
				groupStart.append("FROM (");
				
				// 2)SQL修正 
				sql.insert(0, groupStart);
				
				// [group by 用 SQL] 3)結合用 SQL 追加
				StringBuilder groupEnd = new StringBuilder();
				groupEnd.append(") grping GROUP BY ");
				// Every other column becomes a GROUP BY key, so rows that differ only in the
				// pullback flag merge into one.
				String end = resultColumnList.replaceAll("search.pullback_able_flag", "");
				end = end.replaceAll("search.", "grping.");
				// substring(1) drops the first character of the list and throws on an empty list;
				// for example " search.id" gives "GROUP BY grping.id".
				groupEnd.append(end.substring(1));
				
				// 4)SQL修正 
				sql.append(groupEnd);

			}
	}

	/**
	 * フラグが「1」ならtrue、それ以外ならfalseを返す。
	 * 
	 * @param  flag フラグ
	 * @return フラグが「1」ならtrue
	 */
	private boolean checkFlag(String flag) {
	    // Calling equals on the literal makes a null flag false instead of throwing.
	    return "1".equals(flag);
	}
}
