package jp.co.eldeto.foundation.workflow.application.general;

import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvNodeType;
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
 * 条件に合致するユーザの未着手ノードリストを、<br />
 * （代理人および一括承認を含め）取得します。<br />
 */
public class UnprocessActvMatterNodeList extends AbstractListDaoBase {

	/**
	 * Delegates with no login group and no locale, so both reach the base class as null.
	 */
	public UnprocessActvMatterNodeList(String userCd) {
		this(userCd, null, null);
	}

	/**
	 * Delegates with no login group; the user code and locale are kept by the base class and bound
	 * into the generated SQL.
	 */
	public UnprocessActvMatterNodeList(String userCd,String localeId) {
		this(userCd, null, localeId);
	}

	/**
	 * The user code and locale given here are bound several times into the SQL built by
	 * getSearchMainTable and modifyFinalCompleteSQL.
	 */
	public UnprocessActvMatterNodeList(String userCd, String loginGroupId, String localeId) {
		super(userCd, loginGroupId, localeId);
	}

	/**
	 * 検索条件に合致するユーザの未着手ノードリスト(代理人を含む)を、<br />
	 * 取得します。<br />
	 * 「ユーザコードを」「ロケールID」を指定する場合は、<br />
	 * 「処理権限条件」は必須条件となります。<br />
	 * 本メソッドでは「処理権限」に合致する未着手ノードを取得し、返却します。<br />
	 * 該当する未着手ノードが存在しない場合、0要素（サイズ0）の配列を、<br />
	 * 返却します。<br />
	 *
	 * <div lang="en">
	 *
	 * This method gets the list of unprocessed-process node corresponding to specified user goal.<br />
	 * This method is a getter method, and only read DB information.<br />
	 *
	 * </div>
	 *
	 * @param procAuthCond
	 *            指定されたユーザコードの処理権限を決定する条件
	 *
	 * <div lang="en">
	 * processing authority judgment
	 * </div>
	 *
	 * @param cond
	 *            検索条件
	 *
	 * <div lang="en">
	 * search condition
	 * </div>
	 *
	 * @return 検索条件／処理権限に合致する未着手ノード（代理人を含む）<br />
	 *         0要素の配列を返す場合もある。
	 *
	 * <div lang="en">
	 * unprocessed-process node corresponding to specified condition/processing authority (substitute solution is included)
	 * </div>
	 *
	 * @throws WorkflowException
	 *             検索（取得）に失敗した場合
	 *
	 * <div lang="en">
	 * when search (getting) is failed
	 * </div>
	 */
	public ActvNodeModel[] getProcessList(ProcessAuthCondition procAuthCond ,ListSearchCondition<ActvNodeType> cond ) throws WorkflowException{

		// A process authority condition rejected by checkProcessAuthCond yields an empty array
		// without touching the database, not null.
		if ( !new CommonApiLogic().checkProcessAuthCond(procAuthCond) )
			return new ActvNodeModel[0];

		// These fields drive getSearchMainTable and modifyFinalCompleteSQL, which the base class
		// calls back during executeSearch, so they must be set before the search runs. Because the
		// instance keeps this state, one instance should not run two searches at once.
		this.procAuthCond  = procAuthCond;
		this.cond   	= cond;
		this.lumpFlag   = false;
		// The plain list always keeps the organization condition; only the lump variants can drop
		// it.
		this.noOrgzConditionFlag = false;
		// False lets modifyFinalCompleteSQL wrap the query with the process authority clause and
		// its four extra binds.
		this.countFlag	= false;
		try {
			return executeSearch(ActvNodeModel.class, cond);
		} catch (WorkflowDAOException e) {
			// The dispatcher is expected to throw; the null return is reached only if it does not,
			// so callers cannot rely on an empty array on failure.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2590", e));
			return null;
		}
	}

	/**
	 * 検索条件に合致するユーザの未着手ノードリスト(代理人を含む)の件数を取得します。<br />
	 * 「ユーザコードを」「ロケールID」を指定する場合は、<br />
	 * 「処理権限条件」は必須条件となります。<br />
	 * 本メソッドでは「処理権限」に合致する未着手ノードを取得し、その件数を返却します。<br />
	 *
	 * <div lang="en">
	 * 
	 * Gets the size of the non-action node list (including substitutes) that matches the user conditions.<br />
	 * If you specify "User code and locale ID", "Processing authority condition" are mandatory.<br />
	 * In this method, it returns the size of matched non-action node of "Processing authority condition" (including substitute node).<br />
	 *
	 * </div>
	 *
	 * @param procAuthCond
	 * 処理権限を決定する条件
	 *
	 * <div lang="en">
	 * processing authority judgment
	 * </div>
	 *
	 * @param cond
	 *            検索条件
	 *
	 * <div lang="en">
	 * search condition
	 * </div>
	 *
	 * @return 検索条件／処理権限に合致する未着手ノード（代理人を含む）の件数。
	 *
	 * <div lang="en">
	 * number of unprocessed-process nodes (substitute solution is included) corresponding to the specified condition/processing authority
	 * </div>
	 *
	 * @throws WorkflowException
	 *             検索（取得）に失敗した場合
	 *
	 * <div lang="en">
	 * when search (getting) is failed
	 * </div>
	 */
	public int getProcessListCount(ProcessAuthCondition procAuthCond, ListSearchCondition<ActvNodeType> cond) throws WorkflowException{

		// Same authority check as getProcessList, but an invalid condition yields a count of 0.
		if ( !new CommonApiLogic().checkProcessAuthCond(procAuthCond) )
			return 0;

		this.procAuthCond  = procAuthCond;
		this.cond   		= cond;
		this.lumpFlag   = false;
		this.noOrgzConditionFlag = false;
		// True makes modifyFinalCompleteSQL return at once, so the count query has no process
		// authority wrapper. The count can therefore differ from the length of the array that
		// getProcessList returns for the same arguments.
		this.countFlag	= true;
		try {
			return super.executeCount(ActvNodeModel.class, cond);
		} catch (WorkflowDAOException e) {
			// As in getProcessList, the 0 return is reached only if the dispatcher does not throw.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2591", e));
			return 0;
		}
	}

	/**
	 * 検索条件に合致するユーザの未着手ノードリスト(一括承認含む／代理人を除く)を、<br />
	 * 取得します。<br />
	 * 「ユーザコードを」「ロケールID」を指定する場合は、<br />
	 * 「処理権限条件」は必須条件となります。<br />
	 * 本メソッドでは「処理権限」に合致する未着手ノードを取得し、返却します。<br />
	 * <br />
	 * 該当する未着手ノードが存在しない場合、0要素（サイズ0）の配列を、<br />
	 * 返却します。<br />
	 *
	 * <div lang="en">
	 *
	 * This method gets the unprocessed node list (including bulk approval / excluding substitutes) corresponding to specified user.<br />
	 * This method is a getter method, and only read DB information.<br />
	 *
	 * </div>
	 *
	 * @param procAuthCond
	 *            処理権限を決定する条件（一括承認条件も含まれる）
	 *
	 * <div lang="en">
	 * processing authority judgment (bulk approve condition is included)
	 * </div>
	 *
	 * @param noOrgzConditionFlag
	 *            組織条件を無視するかどうかのフラグ<br />
	 *            true:<br />
	 *            組織条件を無視する<br />
	 *            false:<br />
	 *            組織条件を無視しない<br />
	 *
	 * <div lang="en">
	 * 
	 * Flag to determine whether to ignore the organization condition.<br />
	 * - true<br />
	 * Ignore the organization condition.<br />
	 * - false<br />
	 * Do not ignore the organization condition.<br />
	 *
	 * </div>
	 *
	 * @param cond
	 *            検索条件
	 *
	 * <div lang="en">
	 * Search conditions
	 * </div>
	 *
	 * @return 検索条件／処理権限に合致する未着手ノード<br />
	 *         0要素の配列を返す場合もある。
	 *
	 * <div lang="en">
	 * Unprocessed nodes that meet the search conditions/processing authority<br />
	 * Sometimes returns an array of size 0.
	 * </div>
	 *
	 * @throws WorkflowException
	 *             検索（取得）に失敗した場合
	 *
	 * <div lang="en">
	 * When the search (acquisition) fails
	 * </div>
	 */
	public ActvNodeModel[] getLumpProcessList(ProcessAuthCondition procAuthCond, boolean noOrgzConditionFlag, ListSearchCondition<ActvNodeType> cond ) throws WorkflowException{

		// An invalid authority condition yields an empty array, as in getProcessList.
		if ( !new CommonApiLogic().checkProcessAuthCond(procAuthCond) )
			return new ActvNodeModel[0];

		this.procAuthCond   	= procAuthCond;
		this.cond   		= cond;
		// Lump mode appends the lump flag clause to the main table SQL.
		this.lumpFlag		= true;
		// When true, getSearchMainTable picks the noorgz SQL and strips the organization condition
		// from cond.
		this.noOrgzConditionFlag 	= noOrgzConditionFlag;
		this.countFlag		= false;
		try {
			return executeSearch(ActvNodeModel.class, cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2592", e));
			return null;
		}
	}

	/**
	 * 検索条件に合致するユーザの未着手ノードリスト(一括承認含む／代理人を除く)の件数を取得します。<br />
	 * 「ユーザコードを」「ロケールID」を指定する場合は、<br />
	 * 「処理権限条件」は必須条件となります。<br />
	 * 本メソッドでは「処理権限」に合致する未着手ノードを取得し、その件数を返却します。<br />
	 *
	 * <div lang="en">
	 *
	 * Gets the size of the non-action node list (including bulk approval / excluding substitutes) that matches the user conditions.<br />
	 * If you specify "User code and locale ID", "Processing authority condition" are mandatory.<br />
	 * In this method, it returns the size of matched non-action node of "Processing authority condition".<br />
	 *
	 * </div>
	 *
	 * @param procAuthCond
	 *            処理権限を決定する条件（一括承認条件も含まれる）
	 *
	 * <div lang="en">
	 * the condition to determine processing permission (including bulk approval conditions)
	 * </div>
	 *
	 * @param noOrgzConditionFlag
	 *            組織条件を無視するかどうかのフラグ<br />
	 *            true:<br />
	 *            組織条件を無視する<br />
	 *            false:<br />
	 *            組織条件を無視しない<br />
	 *
	 * <div lang="en">
	 * Flag to determine whether to ignore the organization condition.<br />
	 * - true<br />
	 * Ignore the organization condition.<br />
	 * - false<br />
	 * Do not ignore the organization condition.<br />
	 *
	 * </div>
	 *
	 * @param cond
	 *            検索条件
	 *
	 * <div lang="en">
	 * Search Conditions
	 * </div>
	 *
	 * @return 検索条件／処理権限に合致する未着手ノードの件数
	 *
	 * <div lang="en">
	 * Number of unacted nodes that match the search conditions/processing authority
	 * </div>
	 *
	 * @throws WorkflowException
	 *             検索（取得）に失敗した場合
	 *
	 * <div lang="en">
	 * When the search (acquisition) fails
	 * </div>
	 */
	public int getLumpProcessListCount(ProcessAuthCondition procAuthCond, boolean noOrgzConditionFlag,ListSearchCondition<ActvNodeType> cond) throws WorkflowException{

		// An invalid authority condition yields a count of 0 here too.
		if ( !new CommonApiLogic().checkProcessAuthCond(procAuthCond) )
			return 0;

		this.procAuthCond  		= procAuthCond;
		this.cond   		= cond;
		this.lumpFlag			= true;
		this.noOrgzConditionFlag 	= noOrgzConditionFlag;
		// Counting skips the process authority wrapper, as in getProcessListCount.
		this.countFlag			= true;
		try {
			return super.executeCount(ActvNodeModel.class,cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2593", e));
			return 0;
		}
	}

	@Override
	protected SubSearchSql getPropertyTable()
      {
		// The property table name is passed as plain SQL text with no binds, and must match
		// TABLE_NAME in UserActvMatterPropertyValue.
		SubSearchSql ret = new SubSearchSql();
		ret.setSql(
		"imw_t_user_data");
		return ret;
	}

	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException
	{
		// The bind order below must follow the placeholder order of the SQL fragments appended
		// here. Reordering either side shifts every later bind.
		SubSearchSql sub_ret = new  SubSearchSql();
		StringBuilder ret = new StringBuilder();
		ret.append("(");
		if (!this.noOrgzConditionFlag) {
			ret.append(super.getSQLString("search.createsubtbl.unprocactvmatternodelist.1"));
			ret.append(super.getSQLString("search.createsubtbl.unprocactvmatternodelist.2"));
		}
		else {
			// In no-organization mode the shared cond object is changed in place, so the caller's
			// condition loses its organization criteria after the call.
			ret.append(super.getSQLString("search.createsubtbl.unprocactvmatternodelist.noorgz.1"));
			ret.append(super.getSQLString("search.createsubtbl.unprocactvmatternodelist.noorgz.2"));
			CommonApiLogic logic = new CommonApiLogic();
			logic.removeOrgzCondition(cond);
		}

		// The lump fragment is joined with a bare AND, so the preceding fragments must end in a
		// WHERE clause that can be extended.
		if (this.lumpFlag) {
			ret.append("AND");
			ret.append(" ");
		  ret.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.add.lumpflag"));
		}

		// Each authority flag set to "1" adds one OR term inside a single AND ( ... ) group, and
		// cnt counts the terms so the group is closed and its binds are added. For example, with
		// the apply and approve flags set, the SQL gains "AND (applyflg OR approveflg)" and cnt
		// becomes 2.
		boolean firstFlag = true;
		int cnt = 0;
		if ( this.procAuthCond != null && checkFlag( this.procAuthCond.getApplyFlg() ) ) {
			cnt++;
			if(firstFlag){
				ret.append("AND (");
				firstFlag = false;
			}else {
				ret.append(" OR ");
			}
			ret.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.add.applyflg"));
		}

		if ( this.procAuthCond != null && checkFlag( this.procAuthCond.getApproveFlg() ) ) {
			cnt++;
			if(firstFlag){
				ret.append("AND (");
				firstFlag = false;
			}else {
				ret.append(" OR ");
			}
			ret.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.add.approveflg"));
		}

		if ( this.procAuthCond != null && checkFlag( this.procAuthCond.getApplyActFlg() ) ) {
			cnt++;
			if(firstFlag){
				ret.append("AND (");
				firstFlag = false;
			}else {
				ret.append(" OR ");
			}
			ret.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.add.applyactflg"));
		}
		if ( this.procAuthCond != null && checkFlag( this.procAuthCond.getApproveActFlg() ) ) {
			cnt++;
			if(firstFlag){
				ret.append("AND (");
				firstFlag = false;
			}else {
				ret.append(" OR ");
			}
			ret.append(super.getSQLString("search.createsubtbl.unprocactvmatterlist.add.approveactflg"));
		}

		// The group is closed only when it was opened. With no flags set, no authority filter is
		// applied at all.
		if (cnt != 0)	{
			ret.append(")");
			ret.append(" ");
		}
		ret.append(" ");
		ret.append(super.getSQLString("search.createsubtbl.thread.check.usrappend"));
		ret.append(" ");
		ret.append(super.getSQLString("search.createsubtbl.async.proc.status.check.usrappend"));
		ret.append(")");

	  // The base class may rewrite the assembled SQL to join flow groups according to cond; the
	  // bind list below does not change with it.
	  String str = super.checkJoinFlowGrpQuery(this.cond, ret.toString());
		sub_ret.setSql(str);


		// These fixed binds serve the base fragments and the thread and async checks, in their
		// placeholder order: user, locale, current date twice, user, locale, then user twice.
		sub_ret.addBindList(this.userCd);

		sub_ret.addBindList(this.localeId);

		// The current time from WorkflowUtil is reduced to a java.sql.Date so it binds as a date
		// value.
		Date current = WorkflowUtil.getCurrentTime() ;
		java.sql.Date sqlDate = new java.sql.Date(current.getTime());
		sub_ret.addBindList(sqlDate);
		sub_ret.addBindList(sqlDate);
		sub_ret.addBindList(this.userCd);
		sub_ret.addBindList(this.localeId);

		sub_ret.addBindList(this.userCd);
		sub_ret.addBindList(this.userCd);

		// one user code bind per processing authority condition added above
		for ( ; cnt > 0; cnt-- ) {
			sub_ret.addBindList(this.userCd);
		}
		return(sub_ret);
	}

	/**
	 * 処理権限に基づき、抽出させるSQL文を作成します。
	 *
	 * <div lang="en">
	 * 　This generates SQL sentence which extract depending on processing permission.
	 * </div>
	 */
	@Override
	protected void modifyFinalCompleteSQL(StringBuilder _sql , List<Object> _paramlist) throws WorkflowDAOException{
		// The wrapper is skipped for counts, so the count runs over the unwrapped query.
		if (this.countFlag) {
			return;
		}
		// The start fragment goes before the existing SQL and the end fragment after it, so the
		// wrapper's placeholders come before all existing binds. The row-number paging order
		// is moved outside the wrapper, which is a derived table.
		String rowNumberOrder = " order by rownumber_";
		boolean rowNumbered = _sql.toString().endsWith(rowNumberOrder);
		if (rowNumbered) {
			_sql.setLength(_sql.length() - rowNumberOrder.length());
		}
		_sql.insert(0, super.getSQLString("search.createsubtbl.unprocactvmatternodelist.processauth.start"));
		_sql.append(super.getSQLString("search.createsubtbl.unprocactvmatternodelist.processauth.end"));
		if (rowNumbered) {
			_sql.append(rowNumberOrder);
		}

		Date current = WorkflowUtil.getCurrentTime() ;
		java.sql.Date sqlDate = new java.sql.Date(current.getTime());
		// Each add(0, …) pushes the list right, so the final order is userCd, sqlDate, sqlDate,
		// userCd, the reverse of how they are written here.
		_paramlist.add(0, userCd);
		_paramlist.add(0,sqlDate);
		_paramlist.add(0,sqlDate);
		_paramlist.add(0,userCd);
	}

	private boolean checkFlag( final String instr ) {
		// Only the exact string "1" counts as set; null, "0" or any other value leaves the
		// condition out.
		return "1".equals( instr );
	}

	private ProcessAuthCondition procAuthCond;

	/**
	 * 検索条件
	 */
	private ListSearchCondition<ActvNodeType> cond;
	private boolean lumpFlag;
	private boolean noOrgzConditionFlag;
	private boolean countFlag;
}
