/*
 * Lists and counts personal, application and authoritative act entries, and the users who applied,
 * through the AbstractListDaoBase search pipeline. Each public method records a mode string in
 * methodClassify before calling executeSearch or executeCount. The overridden getSearchMainTable
 * and modifyFinalSearchSQL read that field to choose the SQL fragment and its bind values, and to
 * decide whether the final SQL is rewritten. A list method and its count counterpart set the same
 * mode, so both use the same subquery. No property table is used, and failures go to
 * WorkflowExceptionDispatcher with a message code per method.
 */
package jp.co.eldeto.foundation.workflow.application.superior;

import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.SimpleUserModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetAppliActModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetAuthActModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetPersActModel;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetAppliActAdminType;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetAuthActAdminType;
import jp.co.eldeto.foundation.workflow.application.model.column.TargetPersActAdminType;
import jp.co.eldeto.foundation.workflow.code.ActClassify;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 対象申請(代理可能リスト)取得
 * 
 * <p>・拡大代理処理は行いません。</p>
 * 
 * @see ListSearchConditionNoMatterProperty
 * @see TargetAppliActModel
 */
public class TargetActAdminList extends AbstractListDaoBase {
    /**
     * Mode selector shared between the public methods and the overridden hooks; the empty initial
     * value matches no branch in getSearchMainTable, which then yields only "()".
     */
    private String methodClassify = "";

    /**
     * コンストラクタです。<br />
     * <br />
     * ログイングループID・ロケールIDはシステムのデフォルトが適用されます。<br />
     * <br />
     * 入力チェックは行いません。<br />
     */
    public TargetActAdminList() {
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
    public TargetActAdminList(String localeId) {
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
    public TargetActAdminList(String loginGroupId, String localeId) {
        super(null, loginGroupId, localeId);
    }
    
    /**********************************************************************************************
     * 業務アクセス
     **********************************************************************************************/
    /**
     * 申請事項リストを返します。<br />
     * <br />
     * 検索条件はプロパティとユーザー情報で実現されます。<br />
     * <br />
     * 拡大代理処理は行いません。<br />
     * <br />
     * @param cond 一覧検索条件設定
     * @return TargetPersActModel[]	申請事項型の配列。　またはnull
     * @throws WorkflowException	Wrapする例外が発生した場合に送出
     * @see TargetPersActAdminType
     * @see TargetPersActModel
     */
    public TargetPersActModel[] getPersList(ListSearchConditionNoMatterProperty<TargetPersActAdminType> cond) throws WorkflowException {
        // Must be set before executeSearch, because the hooks take no arguments and read the mode
        // from this field.
        methodClassify = "getPersList";
        // 代行情報の取得
        try {
            return super.executeSearch(TargetPersActModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2604", e));
        } 
        // Reached only if the dispatcher returns without throwing.
        return null;
    }
    /**
     * 申請事項リスト件数を返します。<br />
     * <br />
     * 検索条件はプロパティとユーザー情報で実現されます。<br />
     * <br />
     * 拡大代理処理は行いません。<br />
     * <br />
     * @param cond 一覧検索条件設定
     * @return int  申請事項件数
     * @throws WorkflowException	Wrapする例外が発生した場合に送出
     * @see TargetPersActAdminType
     */
    public int getPersListCount(ListSearchConditionNoMatterProperty<TargetPersActAdminType> cond) throws WorkflowException {
        // Uses the list method's mode rather than a separate count mode, so the count is taken
        // over the same subquery as getPersList.
        methodClassify = "getPersList";
        try {
            return super.executeCount(TargetPersActModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2605", e));
        } 
        // 0 here can mean a failed count as well as no rows, if the dispatcher returns.
        return 0;
    }
    /**
     * 申請案件リストを返します。<br />
     * <br />
     * 検索条件はプロパティとユーザー情報で実現されます。<br />
     * <br />
     * 拡大代理処理は行いません。<br />
     * <br />
     * @param cond 一覧検索条件設定
     * @return TargetAppliActModel[]	申請案件型の配列。　またはnull
     * @throws WorkflowException	Wrapする例外が発生した場合に送出
     * @see TargetAppliActAdminType
     * @see TargetAppliActModel
     */
    public TargetAppliActModel[] getAppliList(ListSearchConditionNoMatterProperty<TargetAppliActAdminType> cond) throws WorkflowException {
        methodClassify = "getAppliList";
        // 代行情報の取得
        try {
            return super.executeSearch(TargetAppliActModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2606", e));
        } 
        return null;
    }
    /**
     * 申請案件リスト件数を返します。<br />
     * <br />
     * 検索条件はプロパティとユーザー情報で実現されます。<br />
     * <br />
     * 拡大代理処理は行いません。<br />
     * <br />
     * @param cond 一覧検索条件設定
     * @return int  申請案件件数
     * @throws WorkflowException	Wrapする例外が発生した場合に送出
     * @see TargetAppliActAdminType
     */
    public int getAppliListCount(ListSearchConditionNoMatterProperty<TargetAppliActAdminType> cond) throws WorkflowException {
        // Same mode as getAppliList, so both bind localeId and then the application act class in
        // the same order.
        methodClassify = "getAppliList";
        try {
            return super.executeCount(TargetAppliActModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2607", e));
        } 
        return 0;
    }

    /**
     * プロパティの検索を行うSQL
     * 
     * <p>プロパティを使用しないため、nullを返します。</p>
     * 
     * @return SubSearchSql プロパティ検索SQL
     */
    @Override
    protected SubSearchSql getPropertyTable() {
        return null;    // プロパティを使用しない。
    }

    /**
     * 動的取得させるサブクエリ内のSQLを作成します。
     * 
     * @return SubSearchSql	テーブル抽出SQL
     * @throws WorkflowDAOException 内部Exceptionが発生した場合に送出します。
     */
    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {

        SubSearchSql subSql = new SubSearchSql();
        StringBuilder sql = new StringBuilder();
        
        // The parentheses wrap whichever fragment is chosen below; an unmatched mode leaves "()"
        // with no bind values.
        sql.append("(");
        // 申請案件リスト
        if ("getAppliList".equals(methodClassify)) {
            // This branch and the applicant-user branch are the ones that bind localeId; here it
            // is bound before the act class, so the fragment's placeholders take locale first,
            // then class.
            sql.append( super.getSQLString( "search.createsubtbl.targetappliactlist" ) );
            
            subSql.addBindList( localeId );
            subSql.addBindList( ActClassify.actClass_ApplicationalAct.toString() );
        // 申請事項リスト
        } else if ("getPersList".equals(methodClassify)) {
            sql.append( super.getSQLString( "search.createsubtbl.targetpersactlist" ) );

            // Binds only the personal act class, with no locale.
            subSql.addBindList( ActClassify.actClass_PersonalAct.toString() );
        // 通り道切替権限
        } else if ("getAuthList".equals(methodClassify)) {
            sql.append( super.getSQLString( "search.createsubtbl.targetauthoritativelist" ) );
            
            // Only the authoritative act class is bound here.
            subSql.addBindList(ActClassify.actClass_AuthoritativeAct.toString());
        } else if ("getPersAppliUserList".equals(methodClassify)) {
        	// Binds the locale alone, with no act class; this is the only mode in which
        	// modifyFinalSearchSQL rewrites the final query.
        	sql.append( super.getSQLString("search.createsubtbl.targetpersappliuserlist" ) );
            subSql.addBindList( localeId );
        }
        
        sql.append(")");
        // Set after every branch so the closing parenthesis is included; no checkJoinFlowGrpQuery
        // pass is applied here, unlike RefCplMatterAdminList.
        subSql.setSql( sql.toString() );
        
        return subSql;
    }
    
    
    /**********************************************************************************************
     * ユーザー配下の申請案件からプロパティ毎のユーザー情報
     **********************************************************************************************/
    /**
     * 申請案件から申請したユーザー一覧を取得します。<br />
     * <br />
     * 検索条件はプロパティとユーザー情報で実現されます。<br />
     * <br />
     * 拡大代理処理は行いません。<br />
     * <br />
     * @param cond 一覧検索条件設定
     * @return SimpleUserModel[]	利用者情報型の配列。　またはnull
     * @throws WorkflowException	Wrapする例外が発生した場合に送出
     * @see TargetAppliActAdminType
     * @see SimpleUserModel
     */
    public SimpleUserModel[] getPersAppliUserList(ListSearchConditionNoMatterProperty<TargetAppliActAdminType> cond) 
            throws WorkflowException {
        // Setting this mode makes modifyFinalSearchSQL rewrite the final query for this call.
        methodClassify = "getPersAppliUserList";
        // 代行情報の取得
        try {
        	SimpleUserModel[] model = super.executeSearch(SimpleUserModel.class, cond);

        	// ユーザー名を設定
        	CommonApiLogic logic = new CommonApiLogic();
            // Fills user names into the returned models, using the login group and localeId
            // converted by LocaleUtil; the same array is then returned.
            logic.setUsernameInSimpleUserModel(loginGroupId, LocaleUtil.toLocale(localeId), model);

            return model;
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2801", e));
        } 
        return null;
    }
    
    /**
     * 申請案件件数を取得します(申請案件から申請したユーザー一覧を取得した場合用)。<br />
     * <br />
     * 検索条件はプロパティとユーザー情報で実現されます。<br />
     * <br />
     * 拡大代理処理は行いません。<br />
     * <br />
     * @param cond 一覧検索条件設定
     * @return int	申請案件件数
     * @throws WorkflowException	Wrapする例外が発生した場合に送出
     * @see TargetAppliActAdminType
     */
    public int getPersAppliUserListCount(ListSearchConditionNoMatterProperty<TargetAppliActAdminType> cond) throws WorkflowException {
        // Same mode as getPersAppliUserList, so the count also goes through the rewritten final
        // SQL and uses SimpleUserModel as the row type.
        methodClassify = "getPersAppliUserList";
        try {
            return super.executeCount(SimpleUserModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2802", e));
        } 
        return 0;
    }
    
    /**
     * 申請案件から申請したユーザー一覧用 最終検索SQLの変更
     * 
     * @param sql 抽出SQL
     * @param bindingList バインド変数リスト
     * @param resultColumnList ResultSet 取得カラムーリスト
     * @throws WorkflowDAOException Exception時に送出される
     */
    @Override
    protected void modifyFinalSearchSQL(StringBuilder sql
                                      , List<Object> bindingList
                                      , String resultColumnList) throws WorkflowDAOException {
        // 申請案件から申請したユーザー一覧のとき対象
        if (!"getPersAppliUserList".equals(methodClassify)) return;
        
        CommonApiLogic apiLogic = new CommonApiLogic();
        // Rewrites the whole final SQL text through CommonApiLogic; bindingList and
        // resultColumnList are left as they are, so the rewritten text still has to match the
        // existing bind values.
        String modifySql = apiLogic.modifyCndition4ActAPI(sql.toString());

        // Replaces the contents of the caller's StringBuilder in place; assigning a new builder to
        // the parameter would not reach the caller.
        sql.replace(0, sql.length(), modifySql);
    }
    
    /**********************************************************************************************
     * ユーザーに設定されている、通り道切替権限一覧を取得するAPI
     **********************************************************************************************/
    /**
     * ユーザーに設定されている、通り道切替権限一覧を取得します。<br />
     * <br />
     * 検索条件はプロパティとユーザー情報で実現されます。<br />
     * <br />
     * 拡大代理処理は行いません。<br />
     * <br />
     * @param cond 一覧検索条件設定
     * @return TargetAuthActModel[]	権限情報型の配列。　またはnull
     * @throws WorkflowException	Wrapする例外が発生した場合に送出
     * @see TargetAuthActAdminType
     * @see TargetAuthActModel
     */
    public TargetAuthActModel[] getAuthList(ListSearchConditionNoMatterProperty<TargetAuthActAdminType> cond) 
            throws WorkflowException {
        // Selects the authoritative-act fragment in getSearchMainTable.
        methodClassify = "getAuthList";
        try {
            return super.executeSearch(TargetAuthActModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2820", e));
        } 
        return null;
    }

    /**
     * ユーザーに設定されている、通り道切替権限の件数を取得します。<br />
     * <br />
     * 検索条件はプロパティとユーザー情報で実現されます。<br />
     * <br />
     * 拡大代理処理は行いません。<br />
     * <br />
     * @param cond 一覧検索条件設定
     * @return int	権限件数
     * @throws WorkflowException	Wrapする例外が発生した場合に送出
     * @see TargetAuthActAdminType
     */
    public int getAuthListCount(ListSearchConditionNoMatterProperty<TargetAuthActAdminType> cond) 
            throws WorkflowException {
        // Shares getAuthList's mode, so the count is taken over the same authoritative-act
        // subquery.
        methodClassify = "getAuthList";
        try {
            return super.executeCount(TargetAuthActModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2821", e));
        } 
        // As in the other count methods, 0 is also the fallback after a dispatched failure.
        return 0;
    }
}
