/*
 * Lists and counts referenced completed matters (CplMatterModel) for administrators through the
 * AbstractListDaoBase search pipeline. Each public method stores the search condition and an
 * optional operator code in fields, then hands the condition to executeSearch or executeCount. The
 * overridden getPropertyTable and getSearchMainTable supply the property table name and the
 * subquery for that search. When an operator code is given, the subquery is narrowed by
 * access-role conditions from a workflow plugin, each becoming an OR-joined SQL fragment with its
 * own pair of bind values. Database failures go to WorkflowExceptionDispatcher with a message code
 * per method.
 */
package jp.co.eldeto.foundation.workflow.application.superior;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.Env;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.CplMatterAdminType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;

/**
 * 参照済み案件（管理者用）
 * 
 * @see ListSearchCondition
 * @see CplMatterModel
 */
public class RefCplMatterAdminList extends AbstractListDaoBase {
	/** 一覧検索条件 */
	private ListSearchCondition<CplMatterAdminType> cond = null;
	/**
	 * 閲覧範囲で使用するコード
	 * 
	 * ・利用者コード or 参加者コード or 参加者グループコード
	 * */
	private String wkfOpeAdmorCode = null;
	
	/**
	 * コンストラクタです。<br />
	 * <br />
	 * ログイングループID・ロケールIDはシステムのデフォルトが適用されます。<br />
	 * <br />
	 * 入力チェックは行いません。<br />
	 */
	public RefCplMatterAdminList() {
		this(null, null);
	}

	/**
	 * ログイングループIDを指定して、コンストラクタを初期化します。<br />
	 * <br />
	 * ログイングループIDはバイナリ内部で固定化されている利用グループが適用されます。<br />
	 * また、入力されたロケールIDに基づく定義データが利用されます。<br />
	 * <br />
	 * 最上位グループでの業務処理は行いません。<br />
	 * <br />
	 * 入力チェックは行いません。<br />
	 * 
	 * @param localeId	ロケール情報。
	 */
	public RefCplMatterAdminList(String localeId) {
		this(null, localeId);
	}

	/**
	 * ログイングループID、ロケールIDを指定して、コンストラクタを初期化します。<br />
	 * <br />
	 * 入力されたロケールIDに基づく定義データが利用されます。<br />
	 * <br />
	 * 最上位グループでの業務処理を許可します。<br />
	 * <br />
	 * 入力チェックは行いません。<br />
	 * 
	 * @param loginGroupId	利用グループコード。バイナリ固定の場合はnull。
	 * @param localeId		ロケール情報。
	 */
	public RefCplMatterAdminList(String loginGroupId, String localeId) {
		super(null, loginGroupId, localeId);
	}
	
	/**********************************************************************************************
	 * 業務アクセス
	 **********************************************************************************************/
	/**
	 * 参照済み申請案件一覧情報を取得します。<br />
	 * <br />
	 * 検索条件はプロパティと申請状態で実現されます。<br />
	 * <br />
	 * 申請状態は以下を取得します。<br />
	 * 	 下書き、申請中、公開済み、完了<br />
	 * <br />
	 * 取得する案件は「コンストラクタで指定したグループ」であり、拡大代理処理を行いません。<br />
	 * <br />
	 * @param cond	一覧検索条件設定
	 * @param wkfOpeAdmorCode	利用者コード
	 * @return CplMatterModel[]	案件情報型の配列。　またはnull
	 * @throws WorkflowException	Wrapする例外が発生した場合に送出
	 * @see CplMatterAdminType
	 * @see CplMatterModel
	 */
	public CplMatterModel[] getCplMatterList(
			ListSearchCondition<CplMatterAdminType> cond,
			String wkfOpeAdmorCode ) throws WorkflowException {

		//一時的に条件をセット
		this.cond               = cond; 
        // Both fields are stored before the search because getSearchMainTable takes no parameters
        // and reads cond and wkfOpeAdmorCode from here; a later call on the same instance
        // overwrites them.
        this.wkfOpeAdmorCode    = wkfOpeAdmorCode;
        
        try {
            return super.executeSearch(CplMatterModel.class, cond);
        } catch (WorkflowDAOException e) {
            // 一覧取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2602", e));
        } 
        // Reached only when the dispatcher returns without throwing, so callers can receive null
        // instead of an array.
        return null;
	}
	/**
	 * 参照済み申請案件件数を取得します。<br />
	 * <br />
	 * 検索条件はプロパティと申請状態で実現されます。<br />
	 * <br />
	 * 申請状態は以下を取得します。<br />
	 * 	 下書き、申請中、公開済み、完了<br />
	 * <br />
	 * 取得する案件は「コンストラクタで指定したグループ」であり、拡大代理処理を行いません。<br />
	 * <br />
	 * @param cond	一覧検索条件設定
	 * @param wkfOpeAdmorCode	利用者コード
	 * @return int	参照済み申請案件件数
	 * @throws WorkflowException	Wrapする例外が発生した場合に送出
	 * @see CplMatterAdminType
	 */
	public int getCplMatterListCount(
			ListSearchCondition<CplMatterAdminType> cond,
			String wkfOpeAdmorCode ) throws WorkflowException {
		
		//一時的に条件をセット
		this.cond               = cond; 
        // Stored the same way as in the list method, so the count is built by the same subquery
        // logic as the list for equal arguments.
        this.wkfOpeAdmorCode    = wkfOpeAdmorCode;
        
        try {
            return super.executeCount(CplMatterModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
            	new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2603", e));
        } 
        // Returned only if the dispatcher returns instead of throwing, so 0 can mean either no
        // matches or a failed count.
        return 0;
	}
	
	/**
	 * プロパティの検索を行うSQL
	 * 
	 * <p>申請案件IDを指定して、プロパティテーブルを検索します。</p>
	 * 
	 * @return SubSearchSql	プロパティ検索SQL
	 */
	@Override
	protected SubSearchSql getPropertyTable() {
		SubSearchSql sql = new SubSearchSql();
		// Only a table name is set here, with no bind values, unlike the subquery from
		// getSearchMainTable.
		sql.setSql("imw_t_cpl_matter_user_data");
		return sql;
	}

	/**
	 * 動的取得させるサブクエリ内のSQLを作成します。
	 * 
	 * @return SubSearchSql	テーブル抽出SQL
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
        // Stays null when no operator code is given; the bind loop near the end checks for null
        // before reading it.
        Map<String, String[]> searchConditionRet = null;
		SubSearchSql subSql = new SubSearchSql();
		StringBuilder sql = new StringBuilder();
		
		// 申請状態 以外の条件
		sql.append( "(");
        sql.append( super.getSQLString("search.createsubtbl.refcplmatteradminlist") );
		// A null or empty code skips the access-role narrowing, leaving only the base fragment
		// inside the parentheses.
		if (wkfOpeAdmorCode != null && !wkfOpeAdmorCode.isEmpty()) {
			// 閲覧範囲の拡大参照処理を入れる
	        // 検索条件を取得
	        try {
	            // Resolves the operator code into a map from role key to code values, using the
	            // login group, two plugin identifiers, the current system time and the locale.
	            searchConditionRet = WorkflowPluginUtil.getSearchConditionCodesFromUser(
	            		loginGroupId,
	                    "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
	                    "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search",
	                    Env.getSystemDate().getTime(), 
	                    new Locale(localeId),wkfOpeAdmorCode);
	        } catch (WorkflowException e) {
	            // Wrapped because this override may only throw WorkflowDAOException.
	            throw new WorkflowDAOException(e);
	        }

	        // 検索条件を生成します。
	        // 未入力の場合は、処理自体を行わない。
	        if(!searchConditionRet.isEmpty()) {
	            sql.append(" ");
	            sql.append("AND");
	            sql.append(" ");
	            sql.append("(");
	            boolean isFirst = true;
				// Appends one accessrole fragment per value, not per key, with OR between them.
				// For a map {A=[x,y], B=[z]} the text gains " AND (f OR f OR f)", where f is the
				// fragment.
				for (Map.Entry<String, String[]> accessRole : searchConditionRet.entrySet()) {
					for (String value : accessRole.getValue()) {
						if(!isFirst) {
							sql.append(" ");
							sql.append("OR");
							sql.append(" ");
						} else {
							isFirst = false;
						}
						sql.append( super.getSQLString("search.createsubtbl.matteradminlist.accessrole") );
					}
				}
	            sql.append(")");
	        }
		}
		sql.append( ")");
		String lastSQL = super.checkJoinFlowGrpQuery(cond ,sql.toString());
		subSql.setSql( lastSQL );
		// localeId is added first, ahead of any access-role values.
		subSql.addBindList(localeId);
		// 検索条件を生成します。
        // 未入力の場合は、処理自体を行わない。
        if(searchConditionRet != null && !searchConditionRet.isEmpty()) {
			// Walks the same map in the same order as the loop that appended the fragments, adding
			// key then value for each value. For {A=[x,y], B=[z]} the binds after localeId are A,
			// x, A, y, B, z: one pair per OR fragment.
			for (Map.Entry<String, String[]> accessRole : searchConditionRet.entrySet()) {
				for (String value : accessRole.getValue()) {
					subSql.addBindList(accessRole.getKey());
					subSql.addBindList(value);
				}
			}
        }
		
		return subSql;
	}
}
