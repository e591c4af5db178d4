/*
 * Lists, or counts, the route nodes of activity matters the user has already processed, by giving
 * the AbstractListDaoBase search its main-table SQL and bind values. Each public call first checks
 * the authority condition through CommonApiLogic and returns an empty result if the check fails.
 * It then stores that condition and the search condition in fields, which getSearchMainTable
 * reads. Unlike the matter list, the list and count calls use the same SQL and binds, and this
 * class makes no final rewrite of the SQL. List results go through
 * CommonApiLogic.processTypeMapping before they are returned.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.Date;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplNodePullBackModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplNodePullBackType;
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
 * 処理済アクティビティ案件の経路一覧を検索するためのAPI群です。
 * 
 */
public class ProcessedActvMatterNodeList extends AbstractListDaoBase {
	
	/** 処理済アクティビティ案件権限条件 */
	private ProcessedAuthCondition processedAuthCond = null; 
	
	/** 検索条件 */
	private ListSearchCondition<CplNodePullBackType> cond = null;
	
	/**
	 * コンストラクタです。
	 * 
	 * @param userCd ユーザーコード
	 */
	public ProcessedActvMatterNodeList(String userCd) {
		// Delegates to the three-argument constructor, leaving the login group and the locale
		// null.
		this(userCd, null, null);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param userCd ユーザーコード
	 * @param localeId ロケールID
	 */
	public ProcessedActvMatterNodeList(String userCd, String localeId) {
		this(userCd, null, localeId);
	}
	
	/**
	 * コンストラクタです。
	 * 
	 * @param userCd ユーザーコード
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 */
	public ProcessedActvMatterNodeList(String userCd, String loginGroupId, String localeId) {
		super(userCd, loginGroupId, localeId);
	}

	/**
	 * 処理済アクティビティ案件経路一覧を取得します。
	 * 
	 * @param processedAuthCond 処理済アクティビティ案件権限条件
	 * @param cond 検索条件
	 * @return 経路一覧
	 * @throws WorkflowException ワークフローで汎用エラーが発生
	 */
	public CplNodePullBackModel[] getProcessedList(ProcessedAuthCondition processedAuthCond, ListSearchCondition<CplNodePullBackType> cond) throws WorkflowException {
		//------------------------------------
		// 事前処理
		//------------------------------------
		//処理済アクティビティ案件権限条件チェック
		if(!new CommonApiLogic().checkProcessedAuthCond(processedAuthCond)){
			// A failed check gives an empty array, while a database error below gives null, so
			// callers can tell the two apart.
			return new CplNodePullBackModel[0];
		}
		
		// getSearchMainTable reads these fields instead of parameters; each call overwrites them,
		// so an instance serves one search at a time.
		this.processedAuthCond = processedAuthCond;
		this.cond = cond;
		
		//------------------------------------
		// 実行
		//------------------------------------
		CplNodePullBackModel[] models = null;
		try {
			models = super.executeSearch(CplNodePullBackModel.class, cond);
			
			// 種別の変換
			CommonApiLogic apiLogic = new CommonApiLogic();
			// The result is not assigned back, so the array returned is the one executeSearch
			// produced; the mapping runs only when the search succeeded.
			apiLogic.processTypeMapping(models);
		}
		//////////////////////
		// データベースエラー
		//////////////////////
		catch(WorkflowDAOException e){
			// If the dispatcher returns instead of throwing, the caller gets null, and the type
			// mapping is skipped.
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2566", e));
			return null;
		}
		
		return models;
	}
	
	/**
	 * 処理済アクティビティ案件経路数を取得します。
	 * 
	 * @param processedAuthCond 処理済アクティビティ案件権限条件
	 * @param cond 検索条件
	 * @return 経路数
	 * @throws WorkflowException ワークフローで汎用エラーが発生
	 */
	public int getProcessedListCount(ProcessedAuthCondition processedAuthCond, ListSearchCondition<CplNodePullBackType> cond) throws WorkflowException {
		//------------------------------------
		// 事前処理
		//------------------------------------
		//処理済アクティビティ案件権限条件チェック
		if(!new CommonApiLogic().checkProcessedAuthCond(processedAuthCond)){
			// This zero is the same as the error path's zero, so a count of zero does not show
			// whether the check failed.
			return 0;
		}
		
		this.processedAuthCond = processedAuthCond;
		this.cond = cond;
		
		//------------------------------------
		// 実行
		//------------------------------------
		int count = 0;
		try {
			// No count flag exists here, so getSearchMainTable builds the same SQL and binds as
			// for the list call.
			count = super.executeCount(CplNodePullBackModel.class, cond);
		}
		//////////////////////
		// データベースエラー
		//////////////////////
		catch(WorkflowDAOException e){
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2567", e));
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
		 // The parenthesis is closed after the async status fragment, so checkJoinFlowGrpQuery
		 // receives the main query as one unit.
		 sql.append( "(" );
		 //-------------------------------------
		 //＜SELECT句＞
		 //-------------------------------------
		 sql.append( super.getSQLString("search.createsubtbl.procedactvmatternodelist") );
		 
		 // （オプション）＜権限条件＞
		 boolean firstFlag = true;
		 // addFlag tells whether the filter group must be closed; userAddCnt counts the extra
		 // userCd binds: one for each of the first four flags and two for each self or original
		 // flag.
		 boolean addFlag = false;
		 int userAddCnt = 0;
		 if (processedAuthCond != null && checkFlag(processedAuthCond.getApplyFlg())) {
		     userAddCnt++;
		 	  addFlag = true;
		 	  // The returned flag must be assigned back because Java passes the boolean by value.
		 	  firstFlag = appendANDorOR (sql, firstFlag);
		 	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.applyflg") );
		 }
		 if (processedAuthCond != null && checkFlag(processedAuthCond.getApproveFlg())) {
		     userAddCnt++;
		 	  addFlag = true;
		 	  firstFlag = appendANDorOR (sql, firstFlag);
		 	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.approveflg") );
		 }
	     if (processedAuthCond != null && checkFlag(processedAuthCond.getApplyTargetActFlg())) {
	         userAddCnt++;
	    	  addFlag = true;
	    	  firstFlag = appendANDorOR (sql, firstFlag);
	    	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.applytargetactflg") );
	     }
	     if (processedAuthCond != null && checkFlag(processedAuthCond.getApproveTargetActFlg())) {
	         userAddCnt++;
	    	  addFlag = true;
	    	  firstFlag = appendANDorOR (sql, firstFlag);
	    	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.approvetargetactflg") );
	     }
	     if (processedAuthCond != null && checkFlag(processedAuthCond.getApplySelfActFlg())) {
	         // Example: with approveFlg and approveOriginalActFlg set, the text becomes "AND
	         // (<approveflg> OR <approveoriginalactflg>)" and userAddCnt is 1 + 2 = 3.
	         userAddCnt = userAddCnt + 2;
		 	  addFlag = true;
		 	  firstFlag = appendANDorOR (sql, firstFlag);
		 	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.applyselfactflg") );
		 }
		 if (processedAuthCond != null && checkFlag(processedAuthCond.getApproveSelfActFlg())) {
		     userAddCnt = userAddCnt + 2;
		 	  addFlag = true;
		 	  firstFlag = appendANDorOR (sql, firstFlag);
		 	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.approveselfactflg") );
		 }
	     if (processedAuthCond != null && checkFlag(processedAuthCond.getApplyOriginalActFlg())) {
	         userAddCnt = userAddCnt + 2;
	    	  addFlag = true;
	    	  firstFlag = appendANDorOR (sql, firstFlag);
	    	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.applyoriginalactflg") );
	     }
	     if (processedAuthCond != null && checkFlag(processedAuthCond.getApproveOriginalActFlg())) {
	         userAddCnt = userAddCnt + 2;
	    	  addFlag = true;
	    	  firstFlag = appendANDorOR (sql, firstFlag);
	    	  sql.append( super.getSQLString("search.createsubtbl.procedmatterlist.add.approveoriginalactflg") );
	     }
		 
		 
		 if (addFlag) {
			 // Closes the "AND (" group the first filter opened; with no flag set nothing is added
			 // and userAddCnt stays 0.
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
		 // バインド変数 userCd
		 subSql.addBindList(userCd);

		 // バインド変数 userCd
		 subSql.addBindList(userCd);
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
			 // Every call binds 10 fixed values plus userAddCnt, so the example above gives 13.
			 subSql.addBindList(userCd);
		 }

		 return subSql;
	}
	
	/** (失敗しない) AND or OR を追記する */
	private boolean appendANDorOR (StringBuilder sql, boolean firstFlag) {
		// Only the first call opens with "AND ("; later calls join with " OR ", so the chosen
		// filters are alternatives within a single AND condition.
		if (firstFlag) {
			firstFlag = false;
			sql.append( "AND (" );
		} else {
			sql.append( " OR " );
		}
		return firstFlag;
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
