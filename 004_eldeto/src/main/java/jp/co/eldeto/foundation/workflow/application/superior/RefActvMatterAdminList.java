/*
 * Searches and counts active received matters for an administrator's reference view. When an
 * operation-admin user code is given, the results are narrowed to the access roles that the
 * workflow plugin resolves for that user. The public methods store their condition and admin code
 * in fields and then call the base search or count. The overridden getSearchMainTable reads those
 * fields to build one parenthesized subquery. It is made of fixed SQL fragments, an optional
 * OR-joined access-role clause, and the thread and async-status checks. The table names are fixed,
 * so no table-name marker is replaced.
 */
package jp.co.eldeto.foundation.workflow.application.superior;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.Env;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterAdminType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;

/**
 * 受信案件参照一覧情報の取得を行う。
 *
 */
public class RefActvMatterAdminList extends AbstractListDaoBase {

    /**
     * Values from the latest public call; each call overwrites both, and getSearchMainTable reads
     * them.
     */
    private ListSearchCondition<ActvMatterAdminType> cond = null;
    private String wkfOpeAdmorCode = null;

    /**
     * デフォルトのグループ、ロケールで初期化
     */
    public RefActvMatterAdminList()
    {
        // Passes a null login group and a null locale, so the base class supplies the defaults.
        this(null, null);
    }

    /**
     * ロケール指定が可能
     *
     * @param localeId ワークフローの使用するロケール情報の指定 {@link Locale#toString() }の文字列を指定
     *
     */
    public RefActvMatterAdminList(String localeId)
    {
        this(null, localeId);
    }

    /**
     * ロケール、ログイングループの指定が可能
     *
     * @param loginGroupId ワークフローの反映先ログイングループをデフォルトとは異なるグループに変更する場合に指定する。
     * @param localeId ワークフローの使用するロケール情報の指定 {@link Locale#toString() }の文字列を指定
     *
     */
    public RefActvMatterAdminList(String loginGroupId, String localeId)
    {
        // The first base-constructor argument is null in every constructor of this class.
        super(null, loginGroupId, localeId);
    }

    /**
     * 受信案件参照一覧情報を取得する。<br>
     * @param cond 受信中案件一覧条件の検索条件 ワークフロー開発者が定義した独自属性定義への絞込み条件を設定する事も可能<br/>
     *
     * @param wkfOpeAdmorUserCode WKF運用管理者ユーザ
     * @return {@link ActvMatterModel}の配列
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2600</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     */
    public ActvMatterModel[] getActvMatterList(ListSearchCondition<ActvMatterAdminType> cond, String wkfOpeAdmorUserCode) throws WorkflowException {
        // Stored before the search so the subquery is built from this call's admin code and
        // condition.
        this.cond = cond;
        this.wkfOpeAdmorCode = wkfOpeAdmorUserCode;

        try
        {
            return super.executeSearch(ActvMatterModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2600", e));
        }
        // Reached only when the dispatcher returns without throwing.
        return null;

    }

    /**
     * 受信案件参照一覧情報の件数を取得する。<br>
     * @param cond 受信中案件一覧条件の検索条件 ワークフロー開発者が定義した独自属性定義への絞込み条件を設定する事も可能<br/>
     *
     * @param wkfOpeAdmorUserCode WKF運用管理者ユーザ
     * @return 件数
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2601</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     */
    public int getActvMatterListCount(ListSearchCondition<ActvMatterAdminType> cond, String wkfOpeAdmorUserCode) throws WorkflowException {
        // Sets the same fields as the list method, so a count uses the same subquery as the
        // matching search.
        this.cond = cond;
        this.wkfOpeAdmorCode = wkfOpeAdmorUserCode;

        try
        {
            return super.executeCount(ActvMatterModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2601", e));
        }

        // Reached only after a dispatched error that did not throw.
        return 0;

    }

    @Override
    protected SubSearchSql getPropertyTable() {
        SubSearchSql sql = new SubSearchSql();
        // The property table is always the fixed imw_t_user_data.
        sql.setSql("imw_t_user_data");
        return sql;
    }

    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
        Map<String, String[]> searchConditionRet = null;

        SubSearchSql subSql = new SubSearchSql();
        StringBuilder sql = new StringBuilder();

        sql.append("(");
        // The three numbered fragments are joined with no separator, so each one has to carry its
        // own spacing.
        sql.append(super.getSQLString("search.createsubtbl.refactvmatteradminlist.1"));
        sql.append(super.getSQLString("search.createsubtbl.refactvmatteradminlist.2"));
        sql.append(super.getSQLString("search.createsubtbl.refactvmatteradminlist.3"));
        // A null or empty admin code skips both the plugin lookup and the AND clause, leaving only
        // the locale to bind.
        if(this.wkfOpeAdmorCode != null && !this.wkfOpeAdmorCode.isEmpty()){
            try {
                searchConditionRet = WorkflowPluginUtil.getSearchConditionCodesFromUser(this.loginGroupId, "jp.co.eldeto.workflow.plugin.standard.target.user.attach", "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", Env.getSystemDate().getTime(), new Locale(this.localeId), this.wkfOpeAdmorCode);
            } catch (WorkflowException e) {
                // Wrapped so the plugin failure can leave a hook that only declares
                // WorkflowDAOException.
                throw new WorkflowDAOException(e);
            }

            // An empty map from the lookup adds no AND clause.
            if(!searchConditionRet.isEmpty()){
                sql.append(" ");
                sql.append("AND");
                sql.append(" ");
                sql.append("(");

                // One accessrole fragment is appended for each value, joined with OR; for example,
                // {A:[v1,v2]} gives " AND (f OR f)".
                boolean isFirst = true;//リストで指定されているタイプはすべてOR
                for (Map.Entry<String, String[]> accessRole : searchConditionRet.entrySet()) {
                    for (String value : accessRole.getValue()) {
                        if(!isFirst){
                            sql.append(" ");
                            sql.append("OR");
                            sql.append(" ");
                        }else{
                            isFirst = false;
                        }
                        sql.append(super.getSQLString("search.createsubtbl.matteradminlist.accessrole"));
                    }
                }

                sql.append(")");
            }
        }

        // The thread check and the async-status check come after the optional access-role clause
        // and before the closing parenthesis, each with a leading space.
        sql.append(" ");
        sql.append(super.getSQLString("search.createsubtbl.thread.check.matter"));

        sql.append(" ");
        sql.append(super.getSQLString("search.createsubtbl.async.proc.status.check.matter"));

        sql.append(")");

        // checkJoinFlowGrpQuery receives the finished parenthesized subquery together with the
        // stored condition.
        String lastSQL = super.checkJoinFlowGrpQuery(this.cond, sql.toString());

        subSql.setSql(lastSQL);
        // localeId is bound first, followed by a key and a value for each accessrole fragment, in
        // the same map order as the OR loop. For {A:[v1,v2]} that is locale, A, v1, A, v2.
        subSql.addBindList(this.localeId);
        if(searchConditionRet != null && !searchConditionRet.isEmpty()){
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
