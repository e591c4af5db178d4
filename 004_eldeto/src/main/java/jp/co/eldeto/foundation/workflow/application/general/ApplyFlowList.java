/*
 * Lists in-progress application flows, or counts them, for a user as of a base date, either as the
 * caller or on behalf of another user under a delegation. Each public method parses the base date
 * with the pattern yyyy/MM/dd and stores it in instance fields, together with the conditions, the
 * target user and a mode flag. It then hands off to the inherited search or count. The overridden
 * getSearchMainTable reads those fields to build the main subquery from a named SQL text,
 * condition fragments from the search extension context and, in delegate mode, a three-way OR on
 * actcheck.act_classify. It then adds the bind values in placeholder order. Every public call
 * overwrites the shared fields, so overlapping calls on one instance would mix their parameters.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.application.model.ApplyFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.OriginalAuthActModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ApplyFlowType;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalAuthActType;
import jp.co.eldeto.foundation.workflow.application.model.condition.OrgzAuthCondition;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.core.listener.ApplyFlowSearchEventListenerContext;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 汎用申請中フローリスト取得クラス
 */
public class ApplyFlowList extends AbstractListDaoBase {

	/** 申請基準日 */
	private Date applyBaseDate = null;
	
	/** 検索したいユーザー */
	private String searchUserCode = null;
	
	/** 検索種別(被後見人データの取得か否か) */
	private boolean actFlag = false;
	
	/** 検索条件 */
	private ListSearchConditionNoMatterProperty<ApplyFlowType> cond = null;
	
	/** 組織・権限検索条件 */
	private OrgzAuthCondition orgzAuthCond = null;	
	
	/**
	 * 実行ユーザコードを引数にしうるオブジェクトを返す。
	 * ログイングループを省略した場合は旧形式とみなし、処理を行う。
	 * 対象となるログイングループは特定されない。
	 * @param userCode 実行ユーザ
	 */
	public ApplyFlowList(String userCode){
		// Passes null for both the login group and the locale.
		this(userCode, null, null);
	}
	
	/**
	 * 実行ユーザコードを引数にしうるオブジェクトを返す。
	 * ログイングループを省略した場合は旧形式とみなし、処理を行う。
	 * 対象となるログイングループは特定されない。
	 * @param userCode 実行ユーザ
	 * @param localeCode ロケールコード
	 */
	public ApplyFlowList(String userCode, String localeCode){
		this(userCode, null, localeCode);
	}

	/**
	 * ログイングループIDとユーザーコードとロケールコードを引数
	 * にしうるオブジェクトを返す。
	 * @param userCode 実行ユーザ
	 * @param loginGroupId ログイングループID
	 * @param localeCode ロケールコード
	 */
	@Deprecated
	public ApplyFlowList(String userCode, String loginGroupId, String localeCode) {
		// userCd, loginGroupId and localeId, which are read later in this class, are inherited
		// fields rather than ones declared here.
		super(userCode, loginGroupId, localeCode);
	}
	
	/**
	 * 申請中フローを取得する
	 *
	 * @param applyBaseDate 申請基準日
	 * @param orgzAuthCond 組織・権限検索条件
	 * @param cond 検索条件
	 *
	 * @return 申請中フローモデルの配列
	 *
	 * @throws WorkflowException 取得に失敗した場合にスローされる
	 */
	public ApplyFlowModel[] getApplyFlowList(String applyBaseDate,
			OrgzAuthCondition orgzAuthCond,
			ListSearchConditionNoMatterProperty<ApplyFlowType> cond)
				throws WorkflowException{

		// モデル取得準備
		this.applyBaseDate = WorkflowUtil.getTimeFromStr(applyBaseDate, "yyyy/MM/dd");
		// getSearchMainTable reads these fields, so they must be set before the inherited search
		// runs. The same five assignments open each of the four public methods.
		this.cond = cond;
		this.orgzAuthCond = orgzAuthCond;
		// Caller mode: the search targets the executing user, and getSearchMainTable leaves out
		// the delegate branches.
		this.searchUserCode = super.userCd;	//被後見人は存在しない前提
		this.actFlag = false;
		
		// モデルを返す
		try {
			// cond is passed here and also kept in the field, because getSearchMainTable hands it
			// to checkJoinFlowGrpQueryNoMatterProp.
			return super.executeSearch(ApplyFlowModel.class, cond);
		} catch (WorkflowDAOException e) {
			// DAO層のExceptionをAPI層に変換
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
							LevelType.ERROR, "IMW.SRV.ERR.2517", e));
		}

		// Reached only if the dispatcher returns instead of throwing. Callers then receive null,
		// not an empty array.
		return null;

	}


	/**
	 * 申請中フローの件数を取得する
	 *
	 * @param applyBaseDate 申請基準日
	 * @param orgzAuthCond 組織・権限検索条件
	 * @param cond 検索条件
	 * 
	 * @return 申請中フロー件数
	 * 
	 * @throws WorkflowException 取得に失敗した場合にスローされる
	 */
	public int getApplyFlowListCount(String applyBaseDate,
			OrgzAuthCondition orgzAuthCond,
			ListSearchConditionNoMatterProperty<ApplyFlowType> cond)
				throws WorkflowException{

		// パラメータの格納
		this.applyBaseDate = WorkflowUtil.getTimeFromStr(applyBaseDate, "yyyy/MM/dd");
		this.cond = cond;
		this.orgzAuthCond = orgzAuthCond;
		this.searchUserCode = super.userCd;	//被後見人は存在しない前提
		this.actFlag = false;
		
		// モデルを返す
		try {
			// Builds the same query as getApplyFlowList but runs the inherited count. It uses its
			// own message code on failure.
			return super.executeCount(ApplyFlowModel.class, cond);
		} catch (WorkflowDAOException e) {
			// DAO層のExceptionをAPI層に変換
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2518", e));
		}
		
		// Returned only if the dispatcher does not throw, so a failure then reads as zero flows.
		return 0;
	}


	/**
	 * 後見人の申請フローを取得する。
	 *
	 * @param applyBaseDate 申請基準日
	 * @param originalActUserCode 被後見人ユーザーコード
	 * @param orgzAuthCond 組織・権限検索条件
	 * @param cond 検索条件
	 *
	 * @return 申請中フローモデルの配列
	 *
	 * @throws WorkflowException 取得に失敗した場合にスローされる
	 */
	public ApplyFlowModel[] getActApplyFlowList(String applyBaseDate,
			String originalActUserCode,
			OrgzAuthCondition orgzAuthCond,
			ListSearchConditionNoMatterProperty<ApplyFlowType> cond)
				throws WorkflowException{

		// 申請フローモデル配列を定義
		ApplyFlowModel[] models = null;

		// パラメータの格納
		this.applyBaseDate = WorkflowUtil.getTimeFromStr(applyBaseDate, "yyyy/MM/dd");
		this.cond = cond;
		this.orgzAuthCond = orgzAuthCond;
		// Delegate mode searches the other user's flows. The executing user userCd is still bound
		// separately in getSearchMainTable.
		this.searchUserCode = originalActUserCode;	//被後見人が存在する場合
		this.actFlag = true;

		//モデルのリストを取得
		try {
			models = super.executeSearch(ApplyFlowModel.class, cond);

		} catch (WorkflowDAOException e) {
			// 後見の申請中の取得に失敗
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2519", e));
		}

		// Stays null when the search fails and the dispatcher returns.
		return models;
	}


	/**
	 * 後見人の申請中フローの件数を取得する
	 *
	 * @param applyBaseDate 申請基準日
	 * @param originalActUserCode 被後見人ユーザーコード
	 * @param orgzAuthCond 組織・権限検索条件
	 * @param cond 検索条件
	 * 
	 * @return 申請中フロー件数
	 * 
	 * @throws WorkflowException 取得に失敗した場合にスローされる
	 */
	public int getActApplyFlowListCount(String applyBaseDate,
			String originalActUserCode,
			OrgzAuthCondition orgzAuthCond,
			ListSearchConditionNoMatterProperty<ApplyFlowType> cond)
				throws WorkflowException{

		// パラメータの格納
		this.applyBaseDate = WorkflowUtil.getTimeFromStr(applyBaseDate, "yyyy/MM/dd");
		this.cond = cond;
		this.orgzAuthCond = orgzAuthCond;
		this.searchUserCode = originalActUserCode;	//被後見人が存在する場合
		// As in getActApplyFlowList, this makes getSearchMainTable emit three delegate branches
		// and repeat the extension binds three times.
		this.actFlag = true;
		
		// モデルを返す
		try {
			return super.executeCount(ApplyFlowModel.class, cond);
		} catch (WorkflowDAOException e) {
			// DAO層のExceptionをAPI層に変換
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
					LevelType.ERROR, "IMW.SRV.ERR.2520", e));
		}
		return 0;
	}


	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase#getPropertyTable()
	 */
	@Override
	protected SubSearchSql getPropertyTable(){
		// Only the table name is set; no bind values are added.
		SubSearchSql sql = new SubSearchSql();
		sql.setSql("imw_t_user_data");
		return sql;
	}
	
	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase#getSearchMainTable()
	 */
	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException{
		StringBuilder sql = new StringBuilder();
		sql.append("(");

		// The named SQL text is chosen by mode. The bind list built at the end also differs by
		// mode, so the two must change together.
		if(actFlag){
			sql.append(super.getSQLString("search.createsubtbl.applyflowlist.act"));
		}else{
			sql.append(super.getSQLString("search.createsubtbl.applyflowlist"));
		}

		Map<String, List<Object>> searchExtensionSql = null;
		// 拡張ポイントから検索条件(SQLとバインド値)を取得
		ApplyFlowSearchEventListenerContext context
				= new ApplyFlowSearchEventListenerContext();

		try {
			// Each map key is an SQL fragment, and its value list holds the bind values for that
			// fragment. A null map adds no fragments and no extension binds.
			searchExtensionSql = context.createSearchCondition(loginGroupId, LocaleUtil.toLocale(localeId), applyBaseDate, searchUserCode, this.orgzAuthCond);
		} catch (WorkflowException e) {
			// Rethrown as the DAO exception type, which the public methods catch and convert.
			throw new WorkflowDAOException(e);
		}
		
		// 検索ユーザが被後見人となっている有効な代理設定を取得
		OriginalActList originalActList = new OriginalActList(userCd, localeId);
		OriginalAuthActModel[] models = null;
		
		try{
			//モデルのリストを取得
			ListSearchConditionNoMatterProperty<OriginalAuthActType> cond = new ListSearchConditionNoMatterProperty<OriginalAuthActType>();
			//パラメータの格納
			String applyBaseDate = WorkflowUtil.getCurrentTimeStr(this.applyBaseDate);

			// Selects delegations whose original user is searchUserCode and that are active at the
			// base date: started on or before it and limited strictly after it.
			cond.addCondition(OriginalAuthActType.ORIGINAL_ACT_USER_CODE, searchUserCode, OperatorType.EQ);
			cond.addCondition(OriginalAuthActType.START_DATE, applyBaseDate, OperatorType.LE);
			cond.addCondition(OriginalAuthActType.LIMIT_DATE, applyBaseDate, OperatorType.GT);
			// The lookup runs in both modes, but only the delegate branch reads its result.
			models = originalActList.getAuthList(cond);

		} catch(WorkflowException e) {
			// DAO層のExceptionをAPI層に変換
			throw new WorkflowDAOException(e);
		}
		
		String type = "";
		String code = "";

		// '0' rows pass with the extension conditions alone. '1' rows must also have
		// actcheck.flow_id equal to flow.flow_id. '2' rows are limited to the active delegation
		// targets. All three branches embed the full set of extension fragments.
		if(actFlag){

			sql.append("(");
			sql.append(" ");
			sql.append("(");
			sql.append(" ");
			sql.append("actcheck.act_classify = '0'");
			sql.append(" ");
			sql.append("AND");
			sql.append(" ");
			sql.append("(");
		
			// Fragments are concatenated in map order with nothing between them.
			if(searchExtensionSql != null){
				for(String subQuery : searchExtensionSql.keySet()){
					sql.append(subQuery);
				}
			}
			
			sql.append(" ");
			sql.append("))");
			sql.append(" ");
			sql.append("OR");
			sql.append(" ");
			sql.append("(");
			sql.append(" ");
			sql.append("actcheck.act_classify = '1'");
			sql.append(" ");
			sql.append("AND");
			sql.append(" ");
			sql.append("actcheck.flow_id = flow.flow_id");
			sql.append(" ");
			// 拡張ポイントの検索条件
			sql.append("AND");
			sql.append(" ");
			sql.append("(");
			
			if(searchExtensionSql != null){
				for(String subQuery : searchExtensionSql.keySet()){
					sql.append(subQuery);
				}
			}
			
			sql.append(")");
			sql.append(" ");
			sql.append(")");

			sql.append(" ");
			sql.append("OR");
			sql.append(" ");
			sql.append("(");
			sql.append(" ");
			sql.append("actcheck.act_classify = '2'");

			// With no active delegation, the type and code filters are left out and '2' rows are
			// limited only by the extension conditions.
			if(models.length != 0){

				sql.append(" ");
				sql.append("AND");
				sql.append(" ");
				sql.append("rplugin.target_type in(");
				
				for(int i = 0; i < models.length; i++){

					type = models[i].getOriginalActTargetType();
					
					// スネークケースをキャメルケースに変換
					Pattern p = Pattern.compile("_([a-z])");
					// Converts snake case to camel case; for example, FLOW_GROUP becomes
					// flow_group and then flowGroup, because each underscore and its following
					// letter become that letter in upper case.
					Matcher m = p.matcher(type.toLowerCase());

					StringBuffer sb = new StringBuffer(type.length());

					while (m.find()) {
						m.appendReplacement(sb, m.group(1).toUpperCase());
					}
					m.appendTail(sb);
			
					sql.append("'");
					// Quotes are doubled so each value stays one SQL string literal; these values
					// are written into the text, not bound.
					sql.append(sb.toString().replace("'", "''"));
					sql.append("'");
	
					// The last element closes the in list instead of adding a comma. The list
					// cannot be empty because models.length was checked.
					if(i == models.length -1){
						sql.append(")");
					}else{
						sql.append(",");
					}

				}
				
				sql.append(" ");
				sql.append("AND");
				sql.append(" ");
				sql.append("rplugin.target_code in(");
				
				// The two in lists are separate conditions, so any listed type combined with any
				// listed code satisfies them.
				for(int i = 0; i < models.length; i++){

					code = models[i].getOriginalActTargetCode();
					
					sql.append("'");
					sql.append(code != null ? code.replace("'", "''") : code);
					sql.append("'");
					
					if(i == models.length -1){
						sql.append(")");
					}else{
						sql.append(",");
					}
				}

			}

			sql.append(" ");
			sql.append("AND");
			sql.append(" ");
			sql.append("(");

			if(searchExtensionSql != null){
				for(String subQuery : searchExtensionSql.keySet()){
					sql.append(subQuery);
				}
			}
			
			sql.append(")");
			sql.append(" ");
			sql.append(")");
			sql.append(" ");

			sql.append(")");
			sql.append(" ");
			// Closes the act_classify group and then the parenthesis opened before the named SQL
			// text.
			sql.append(")");

		}else{
			// Caller mode wraps all fragments in one group; the final parenthesis closes the one
			// opened before the named SQL text.
			sql.append("(");
			if(searchExtensionSql != null){
				for(String subQuery : searchExtensionSql.keySet()){
					sql.append(subQuery);
				}
			}

			sql.append(")");
			sql.append(" ");
			sql.append(")");
		}
		
		// cond is the field set by the public method; the local cond of the delegation lookup went
		// out of scope with its try block.
		String lastSQL = super.checkJoinFlowGrpQueryNoMatterProp(cond, sql.toString());
		
		SubSearchSql subSql = new SubSearchSql();

		subSql.setSql(lastSQL);

		// Binds are positional. The fixed ones must match the named SQL's placeholders in order,
		// and the extension values come last because their fragments follow that text.
		subSql.addBindList(applyBaseDate);
		subSql.addBindList(applyBaseDate);
		subSql.addBindList(localeId);
		
		subSql.addBindList(applyBaseDate);
		subSql.addBindList(applyBaseDate);
		subSql.addBindList(localeId);
		
		if(actFlag){
			// Delegate-mode binds use the current time, not the base date.
			Date current = WorkflowUtil.getCurrentTime();
			java.sql.Date d2 = new java.sql.Date(current.getTime());
			//後見者に関するバインド
			subSql.addBindList(d2);
			subSql.addBindList(d2);
			subSql.addBindList(d2);
			subSql.addBindList(d2);
		
			// The delegated-from user is bound first, then the executing user.
			subSql.addBindList(searchUserCode);
			subSql.addBindList(userCd);
		}
		
		subSql.addBindList(localeId);
		subSql.addBindList(applyBaseDate);

		subSql.addBindList(applyBaseDate);
		subSql.addBindList(applyBaseDate);
		subSql.addBindList(applyBaseDate);
		
		// 拡張ポイントの検索条件のバインド値をセット(条件を埋め込んだ回数分)
		if(searchExtensionSql != null){

			// Delegate mode embeds the fragments three times, so their values are bound three
			// times. For example, one fragment with two placeholders adds six values here but two
			// in caller mode.
			if(actFlag){

				for(List<Object> expandParam : searchExtensionSql.values()){
					for(Object obj : expandParam){
						subSql.addBindList(obj);
					}
				}
				for(List<Object> expandParam : searchExtensionSql.values()){
					for(Object obj : expandParam){
						subSql.addBindList(obj);
					}
				}
				for(List<Object> expandParam : searchExtensionSql.values()){
					for(Object obj : expandParam){
						subSql.addBindList(obj);
					}
				}

			}else{
				for(List<Object> expandParam : searchExtensionSql.values()){
					for(Object obj : expandParam){
						subSql.addBindList(obj);
					}
				}
			}
		}

		return subSql;
	}
}
