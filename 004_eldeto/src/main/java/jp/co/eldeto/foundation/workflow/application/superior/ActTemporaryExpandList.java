/*
 * Lists the temporary-organization-expansion bulk-change definitions and counts them by passing a
 * typed search condition to the inherited list-search base, which builds its query around the
 * subquery this class supplies. The list method and the count method share the same subquery hook.
 * They differ only in whether they call executeSearch or executeCount. Each turns a
 * WorkflowDAOException into a dispatched WorkflowApiException with its own message ID.
 */
package jp.co.eldeto.foundation.workflow.application.superior;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.ActConfigTemporaryExpandModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActConfigTemporaryExpandType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 仮組織展開一括変更定義一覧情報の取得を行う。
 *
 */
public class ActTemporaryExpandList extends AbstractListDaoBase
{

    /**
     * Delegates to the two-argument constructor with a null login group and a null locale, so the
     * base class supplies the defaults.
     */
    public ActTemporaryExpandList()
    {
        //デフォルトのグループ、ロケールで初期化
        this(null, null);
    }

    public ActTemporaryExpandList(String localeId)
    {
        // The login group stays null, so only the locale differs from the no-argument constructor.
        this(null, localeId);
    }

    /**
     * The first argument to the base constructor is null here, as it is in every constructor of
     * this class.
     */
    public ActTemporaryExpandList(String loginGroupId, String localeId)
    {
        super(null, loginGroupId, localeId);
    }


    /**
     * 仮組織展開一括変更情報を取得する。
     * @param cond 仮組織展開一括変更定義列挙型の検索条件
     * @return {@link ActConfigTemporaryExpandModel}の配列
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2760</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     */
    public ActConfigTemporaryExpandModel[] getActTemporaryExpandList(ListSearchConditionNoMatterProperty<ActConfigTemporaryExpandType> cond) throws WorkflowException
    {
        // Only WorkflowDAOException is caught, so any other WorkflowException from the search goes
        // straight to the caller.
        try
        {

            //----------------------------------------------
            //  結果の取得
            //----------------------------------------------
            return super.executeSearch(ActConfigTemporaryExpandModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2760", e));
        }
        // This line runs only if the dispatcher returns instead of throwing, and then the caller
        // gets null rather than an array.
        return null;

    }


    /**
     * 仮組織展開一括変更情報の件数を取得する。
     * @param cond 仮組織展開一括変更定義列挙型の検索条件
     * @return 件数
     * @throws WorkflowException 例外
     * <h3>例外について</h3>
     * <h4>details</h4><br>
     * <table>
     * <tr><th>メッセージID</th><th>存在理由</th><th>対処方法</th><th>関連する例外</th></tr>
     * <tr><td>IMW.SRV.ERR.2761</td><td>システムエラー(予期しない例外)が発生した場合</td><td>-</td><td>-</td></tr>
     * </table>
     */
    public int getActTemporaryExpandListCount(ListSearchConditionNoMatterProperty<ActConfigTemporaryExpandType> cond) throws WorkflowException  {
        try
        {

            //----------------------------------------------
            //  結果の取得
            //----------------------------------------------
            return super.executeCount(ActConfigTemporaryExpandModel.class, cond);
        }
        catch(WorkflowDAOException e)
        {
            //データベースエラーが発生した場合
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2761", e));
        }
        // As in the list method, 0 is returned only if the dispatcher returns, and the caller
        // cannot tell it apart from an empty result.
        return 0;
    }

    @Override
    protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
        // This list supplies an empty SQL string for the property table rather than a table name.
        SubSearchSql sql = new SubSearchSql();
        sql.setSql("");
        return sql;
    }

    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
        SubSearchSql subSql = new SubSearchSql();
        StringBuilder sql = new StringBuilder();
        // The named SQL fragment is wrapped in parentheses so the whole text can stand as one
        // subquery.
        sql.append("(");
        sql.append(super.getSQLString("search.createsubtbl.acttemporaryexpandlist"));
        sql.append(")");
        subSql.setSql(sql.toString());
        return subSql;
    }

}
