/*
 * Serves four administrator lists of individual workflow definitions: personal, applicational and
 * authoritative definitions, plus the users of applicational ones. Each list has a search method
 * and a count method built on the inherited list-search base. Every public method first writes a
 * selector string into methodClassify. The overridden getSearchMainTable reads it to choose the
 * SQL fragment and bind values, and modifyFinalSearchSQL reads it to rewrite the final SQL for the
 * user list only. A search and its count set the same selector, so they run over the same
 * subquery.
 */
package jp.co.eldeto.foundation.workflow.application.superior;

import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.OriginalAppliActModel;
import jp.co.eldeto.foundation.workflow.application.model.OriginalAuthActModel;
import jp.co.eldeto.foundation.workflow.application.model.OriginalPersActModel;
import jp.co.eldeto.foundation.workflow.application.model.SimpleUserModel;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalAppliActAdminType;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalAuthActAdminType;
import jp.co.eldeto.foundation.workflow.application.model.column.OriginalPersActAdminType;
import jp.co.eldeto.foundation.workflow.code.ActClassify;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

public class OriginalActAdminList extends AbstractListDaoBase{
    
    /**
     * Selector of the most recent public call, overwritten on every call. Its initial empty string
     * matches no branch in getSearchMainTable.
     */
    private String methodClassify = "";

    /**
     * デフォルトのグループ、ロケールで初期化
     */
    public OriginalActAdminList() {
        // Passes a null login group and a null locale, so the base class supplies the defaults.
        this(null, null);
    }
    
    /**
     * ロケールのみ指定が可能
     *
     * @param localeId ワークフローの使用するロケール情報の指定 {@link Locale#toString() }の文字列を指定
     *
     */
    public OriginalActAdminList(String localeId)
    {
    	// The login group stays null, and only the locale is passed on.
    	this(null, localeId);
    }

    /**
     * ロケール、ログイングループの指定が可能
     *
     * @param loginGroupId ワークフローの反映先ログイングループをデフォルトとは異なるグループに変更する場合に指定する。
     * @param localeId ワークフローの使用するロケール情報の指定 {@link Locale#toString() }の文字列を指定
     *
     */
    public OriginalActAdminList(String loginGroupId, String localeId) {
        // The first base-constructor argument is null in every constructor of this class.
        super(null, loginGroupId, localeId);
    }
    
    /**
     * 管理者：個別定義 個別ワークフロー定義一覧情報を取得します。
     * @param cond  個別定義 個別ワークフロー定義一覧条件の検索条件
     * @return OriginalPersActModelの配列
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2596</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table> 
     */
    public OriginalPersActModel[] getPersList(ListSearchConditionNoMatterProperty<OriginalPersActAdminType> cond) throws WorkflowException {
        // Must be set before executeSearch so that getSearchMainTable picks the personal-act SQL.
        methodClassify = "getPersList";
        try {
            return super.executeSearch(OriginalPersActModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2596", e));
        }

        // Reached only when the dispatcher returns without throwing, and then the caller gets
        // null.
        return null;
        
    }
    
    /**
     * 管理者：個別定義 個別ワークフロー定義一覧情報の件数を取得する。
     * @param cond 個別定義 個別ワークフロー定義一覧条件の検索条件
     * @return int 件数
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2597</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     */
    public int getPersListCount(ListSearchConditionNoMatterProperty<OriginalPersActAdminType> cond) throws WorkflowException {
        // Uses the same selector as getPersList, so the count runs over the same subquery as the
        // list.
        methodClassify = "getPersList";
        try {
            return super.executeCount(OriginalPersActModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2597", e));
        }

        // Reached only after a dispatched error that did not throw.
        return 0;
    }
    
    /**
     * 管理者：個別定義 申請ワークフロー定義一覧情報を取得する。
     * @param cond 個別定義 申請ワークフロー定義一覧条件の検索条件
     * @return OriginalAppliActModelの配列
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2598</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     *
     */
    public OriginalAppliActModel[] getAppliList(ListSearchConditionNoMatterProperty<OriginalAppliActAdminType> cond) throws WorkflowException {
        // Chooses the applicational branch, which binds localeId before the act class.
        methodClassify = "getAppliList";
        try {
            return super.executeSearch(OriginalAppliActModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2598", e));
        }

        // Reached only when the dispatcher returns without throwing.
        return null;
    }

    /**
     * 管理者：個別定義 申請型ワークフロー定義一覧情報の件数を取得します。
     * @param cond 個別定義 申請型ワークフロー定義一覧条件の検索条件
     * @return 件数
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2599</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     *
     */
    public int getAppliListCount(ListSearchConditionNoMatterProperty<OriginalAppliActAdminType> cond) throws WorkflowException {
        // The count shares the getAppliList selector and therefore the same SQL and bind values.
        methodClassify = "getAppliList";
        try {
            return super.executeCount(OriginalAppliActModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2599", e));
        }

        // Reached only after a dispatched error that did not throw.
        return 0;
    }
    
    @Override
    protected SubSearchSql getPropertyTable() {
        // No property table is supplied; null is returned whatever the selector is.
        return null;
    }

    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
        SubSearchSql subSql = new SubSearchSql();

        StringBuilder sql = new StringBuilder();
        sql.append("(");
        // Each branch pairs one named SQL fragment with its own bind values. getAppliList binds
        // localeId and then the applicational ActClassify. getPersList and getAuthList bind only
        // their ActClassify value, and getPersAppliUserList binds only localeId.
        if("getAppliList".equals(methodClassify)){
            sql.append(super.getSQLString("search.createsubtbl.originalappliactlist"));
            subSql.addBindList(localeId);
            subSql.addBindList(ActClassify.actClass_ApplicationalAct.toString());
        }else if("getPersList".equals(methodClassify)){
            sql.append(super.getSQLString("search.createsubtbl.originalpersactlist"));
            subSql.addBindList(ActClassify.actClass_PersonalAct.toString());
            
        }else if("getAuthList".equals(methodClassify)){
            sql.append(super.getSQLString("search.createsubtbl.originalauthoritativelist"));
            subSql.addBindList(ActClassify.actClass_AuthoritativeAct.toString());
        }else if("getPersAppliUserList".equals(methodClassify)){
            sql.append(super.getSQLString("search.createsubtbl.originalpersappliuserlist"));
            subSql.addBindList(localeId);
        }
        // If methodClassify matches no branch, as before any public call, the subquery is just
        // "()" with no bind values.
        sql.append(")");
        subSql.setSql(sql.toString());
        return subSql;
    }
    
    /**
     * 管理者：個別定義：申請ワークフロー定義ユーザー一覧情報を取得します。
     * @param cond 個別定義 申請ワークフロー定義ユーザー一覧条件の検索条件
     * @return SimpleUserModelの配列
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2797</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     * 
     */
    public SimpleUserModel[] getPersAppliUserList(ListSearchConditionNoMatterProperty<OriginalAppliActAdminType> cond) throws WorkflowException {
        // The user search and the user count both set this selector, which also makes
        // modifyFinalSearchSQL rewrite the final SQL.
        methodClassify = "getPersAppliUserList";
        
        try {
            // Runs a SimpleUserModel search with a condition typed on OriginalAppliActAdminType,
            // the same condition type the applicational list uses.
            SimpleUserModel[] model = super.executeSearch(SimpleUserModel.class, cond);
            // ユーザ名の補正
            (new CommonApiLogic()).setUsernameInSimpleUserModel(loginGroupId, LocaleUtil.toLocale(localeId), model);
            
            // The array is returned after the name-correction call, which received the login group
            // and the locale converted by LocaleUtil.
            return model;
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2797", e));
        }

        // Reached only after a dispatched error that did not throw.
        return null;
    }
    
    /**
     * 管理者：個別定義 申請型ワークフロー定義ユーザー一覧情報の件数を取得します。
     * @param cond 個別定義 申請型ワークフロー定義ユーザー一覧条件の検索条件
     * @return 件数
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2798</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     *
     */
    public int getPersAppliUserListCount(ListSearchConditionNoMatterProperty<OriginalAppliActAdminType> cond) throws WorkflowException {
        methodClassify = "getPersAppliUserList";
        try {
            // Counts over the same user-list subquery and final-SQL rewrite as
            // getPersAppliUserList.
            return super.executeCount(SimpleUserModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2798", e));
        }

        // Reached only after a dispatched error that did not throw.
        return 0;
    }
    
    @Override
    protected void modifyFinalSearchSQL(StringBuilder sql, List<Object> bindingList, String resultColumnList) throws WorkflowDAOException {
        // ユーザー一覧の検索時のみ最終SQLを補正する
        if(!"getPersAppliUserList".equals(methodClassify)){
            // For every other list type, the SQL built by the base class is left unchanged.
            return;
        }
        // The whole buffer is replaced with the text from modifyCndition4ActAPI, so the caller
        // sees the rewritten SQL through the same StringBuilder. bindingList is not touched.
        sql.replace(0, sql.length(),new CommonApiLogic().modifyCndition4ActAPI(sql.toString()));
    }
    
    /**
     * 管理者：個別定義 権限型ワークフロー定義一覧情報を取得します。
     * @param cond 個別定義 権限型ワークフロー定義一覧条件の検索条件
     * @return OriginalAuthActModelの配列
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2822</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     * 
     */
    public OriginalAuthActModel[] getAuthList(ListSearchConditionNoMatterProperty<OriginalAuthActAdminType> cond) throws WorkflowException {
        // Chooses the authoritative branch, which binds only the authoritative ActClassify.
        methodClassify = "getAuthList";
        try {
            return super.executeSearch(OriginalAuthActModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2822", e));
        }

        // Reached only when the dispatcher returns without throwing.
        return null;
    }
    
    /**
     * 管理者：個別定義 権限型ワークフロー定義一覧情報の件数を取得します。
     * @param cond 個別定義 権限型ワークフロー定義一覧条件の検索条件
     * @return 件数
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2823</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     *
     */
    public int getAuthListCount(ListSearchConditionNoMatterProperty<OriginalAuthActAdminType> cond) throws WorkflowException {
        // Shares the getAuthList selector, so the count runs over the same subquery as the list.
        methodClassify = "getAuthList";
        try {
            return super.executeCount(OriginalAuthActModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2823", e));
        }

        // Reached only after a dispatched error that did not throw.
        return 0;
    }
}
