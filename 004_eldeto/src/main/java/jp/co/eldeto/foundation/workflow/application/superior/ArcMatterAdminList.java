/*
 * Searches and counts archived matters for one archive month. When an operation-admin user code is
 * given, the results are narrowed to the access roles that the workflow plugin resolves for that
 * user. The month set at construction names the archive tables: it builds the property table name
 * and replaces the %%%TABLE_NAME%%% marker in the main subquery. Each public method first stores
 * its condition and admin code in fields, because getSearchMainTable reads them while the query is
 * built. It then asks EngineArchiveUtil whether that month's archive table exists, and if not it
 * answers empty without querying.
 */
package jp.co.eldeto.foundation.workflow.application.superior;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.Env;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ArcMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ArcMatterAdminType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;

public class ArcMatterAdminList extends AbstractListDaoBase {

    /**
     * Month suffix fixed for the instance, for example "201110" for October 2011. It is put into
     * SQL table names as text, not as a bind value.
     */
    private final String archiveMonth;

    /**
     * Condition and admin code of the latest public call; each call overwrites them, and
     * getSearchMainTable reads them.
     */
    private ListSearchCondition<ArcMatterAdminType> cond = null;
    private String wkfOpeAdmorCode = null;

    /**
     * デフォルトロケール、ログイングループ用コンストラクタ
     *
     * @param archiveMonth 検索する年月
     * <li>スキーマ構成の場合：データベース上で検索対象とするテーブルの年月<br>
     * JOIN構成の場合:データベース上で検索対象とするコントロールテーブルの接尾辞</li>
     * <br>
     * (※例：October 2011をYYYYMM（DBテーブル接尾辞）で表現した場合の文字列は「201110」)
     */
    public ArcMatterAdminList(String archiveMonth) {
        this(null, null, archiveMonth);
    }

    /**
     * デフォルトログイングループ用コンストラクタ
     *
     * @param localeId {@link Locale}形式のロケール文字列<br>
     * <br>
     * (※例：日本語ロケール出力の場合は”ja_JP”)
     * @param archiveMonth 検索する年月
     * <li>スキーマ構成の場合：データベース上で検索対象とするテーブルの年月<br>
     * JOIN構成の場合:データベース上で検索対象とするコントロールテーブルの接尾辞</li>
     * <br>
     * (※例：October 2011をYYYYMM（DBテーブル接尾辞）で表現した場合の文字列は「201110」)
     */
    public ArcMatterAdminList(String localeId, String archiveMonth) {
        this(null, localeId, archiveMonth);
    }

    /**
     * ログイングループ、ロケール指定用コンストラクタ
     *
     * @param loginGroupId ログイングループID
     * @param localeId {@link Locale}形式のロケール文字列<br>
     * <br>
     * (※例：日本語ロケール出力の場合は”ja_JP”)
     * @param archiveMonth 検索する年月
     * <li>スキーマ構成の場合：データベース上で検索対象とするテーブルの年月<br>
     * JOIN構成の場合:データベース上で検索対象とするコントロールテーブルの接尾辞</li>
     * <br>
     * (※例：October 2011をYYYYMM（DBテーブル接尾辞）で表現した場合の文字列は「201110」)
     */
    public ArcMatterAdminList(String loginGroupId, String localeId, String archiveMonth) {
        super(null, loginGroupId, localeId);
        this.archiveMonth = archiveMonth;
    }

    /**
     * 書庫案件一覧情報を取得する。
     * 書庫テーブルが存在しない場合は空の配列を返す。
     * @param cond 書庫案件一覧条件の検索条件<br/>
     * ワークフロー開発者が定義した独自属性定義への絞込み条件を設定する事も可能<br>
     *
     * @param wkfOpeAdmorUserCode WKF運用管理者ユーザ
     * @return {@link ArcMatterModel}の配列
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2594</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     */
    public ArcMatterModel[] getArcMatterList(ListSearchCondition<ArcMatterAdminType> cond, String wkfOpeAdmorUserCode) throws WorkflowException {
        // Set before the search so that getSearchMainTable builds the access-role filter and the
        // flow-group check from this call's values.
        this.cond = cond;
        this.wkfOpeAdmorCode = wkfOpeAdmorUserCode;

        try
        {
            // If the month has no archive table, that counts as no data: an empty array is
            // returned and no query runs.
            if(new EngineArchiveUtil(this.loginGroupId).isArchiveMatterTable(this.archiveMonth)){
                return super.executeSearch(ArcMatterModel.class, cond);
            }else{
                return (new ArcMatterModel[0]);
            }
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2594", e));
        }
        // Reached only if the dispatcher returns without throwing.
        return null;

    }

    /**
     * 書庫案件一覧情報の件数を取得する。
     * 書庫テーブルが存在しない場合は0を返す。
     * @param cond 書庫案件一覧条件の検索条件<br/>
     * ワークフロー開発者が定義した独自属性定義への絞込み条件を設定する事も可能<br>
     *
     * @param wkfOpeAdmorUserCode WKF運用管理者ユーザ
     * @return 件数
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2595</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     */
    public int getArcMatterListCount(ListSearchCondition<ArcMatterAdminType> cond, String wkfOpeAdmorUserCode) throws WorkflowException {
        this.cond = cond;
        this.wkfOpeAdmorCode = wkfOpeAdmorUserCode;

        try
        {
            // Uses the same table-existence check as getArcMatterList, so a month with no archive
            // table counts as 0.
            if(new EngineArchiveUtil(this.loginGroupId).isArchiveMatterTable(this.archiveMonth)){
                return super.executeCount(ArcMatterModel.class, cond);
            }else{
                return 0;
            }
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException( LevelType.ERROR, "IMW.SRV.ERR.2595", e));
        }

        return 0;
    }

    @Override
    protected SubSearchSql getPropertyTable() {
        SubSearchSql sql = new SubSearchSql();
        // For example, archiveMonth "201110" gives the property table
        // imw_a201110_matter_user_data.
        sql.setSql("imw_a" + this.archiveMonth + "_matter_user_data");
        return sql;
    }

    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
        SubSearchSql subSql = new SubSearchSql();

        StringBuilder sql = new StringBuilder();

        sql.append("(");
        sql.append(super.getSQLString("search.createsubtbl.arcmatteradminlist"));

        Map<String, String[]> searchConditionRet = null;
        // A null or empty admin code skips the plugin lookup, so the subquery is not filtered by
        // access role.
        if(this.wkfOpeAdmorCode != null && !this.wkfOpeAdmorCode.isEmpty()){
            try {
                searchConditionRet = WorkflowPluginUtil.getSearchConditionCodesFromUser(this.loginGroupId, "jp.co.eldeto.workflow.plugin.standard.target.user.attach", "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", Env.getSystemDate().getTime(), new Locale(this.localeId), this.wkfOpeAdmorCode);
            } catch (WorkflowException e) {
                // The plugin's WorkflowException is wrapped as a WorkflowDAOException so it can
                // leave this hook, which only declares the DAO exception.
                throw new WorkflowDAOException(e);
            }

            // An empty map from the lookup adds no AND clause, so an empty pair of parentheses is
            // never appended.
            if(!searchConditionRet.isEmpty()){
                sql.append(" ");
                sql.append("AND");
                sql.append(" ");
                sql.append("(");
                // One accessrole fragment is appended for each value, not for each key, joined
                // with OR. For example, {A:[v1,v2], B:[v3]} gives " AND (f OR f OR f)".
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

        // Closes the parenthesis opened at the start, so the whole text forms one subquery.
        sql.append(")");

        // The flow-group check runs before the table-name replacement, so any %%%TABLE_NAME%%%
        // marker in its output is replaced as well.
        String lastSQL = super.checkJoinFlowGrpQuery(this.cond, sql.toString());

        lastSQL = lastSQL.replace("%%%TABLE_NAME%%%", this.archiveMonth);

        subSql.setSql(lastSQL);
        // Bind values are added in this order: localeId first, then a key and a value for each
        // accessrole fragment.
        subSql.addBindList(this.localeId);

        // This loop walks the same map in the same order as the OR loop above, adding a key and
        // then a value for each fragment. For {A:[v1,v2], B:[v3]} it binds A,v1,A,v2,B,v3 after
        // the locale. The two loops have to change together.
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
