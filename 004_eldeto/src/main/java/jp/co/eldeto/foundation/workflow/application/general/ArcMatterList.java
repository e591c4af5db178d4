/*
 * Searches the archived matters of one month for a target user under a caller-supplied
 * ListSearchCondition. Each public method first stores the condition in the cond field and then
 * checks that the month's matter table exists; if it does not, the method returns an empty array
 * or 0. It then passes the condition to the inherited executeSearch or executeCount. The two
 * overrides supply the tables that search works on: getSearchMainTable builds the main subquery
 * and reads cond, so the field must be set before the search runs, which both public methods do
 * first.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.model.ArcMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ArcMatterType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 過去案件のList Instanceです.
 *<br>指定したarchiveMonthの案件管理テーブルが存在しない場合は、
 * 空の案件モデルを返すことに注意してください。
 */
public class ArcMatterList  extends AbstractListDaoBase{
    // archiveMonth
    private final String archiveMonth;

    //########################################################
    // 条件付け用
    //########################################################
    private ListSearchCondition<ArcMatterType> cond = null;

    /**
     * コンストラクタ.
     * @param targetUserCd　検索するユーザーのユーザーコード
     * @param theArcMonth 過去月情報
     */
    public ArcMatterList(String targetUserCd, String theArcMonth){
        this(targetUserCd, null, null, theArcMonth);
    }

    /**
     * コンストラクタ.
     * @param targetUserCd　検索するユーザーのユーザーコード
     * @param localeId ロケールID
     * @param theArcMonth 過去月情報
     */
    public ArcMatterList(String targetUserCd, String localeId, String theArcMonth){
        this(targetUserCd, null, localeId, theArcMonth);
    }

    /**
     * コンストラクタ.
     * @param targetUserCd 検索するユーザーのユーザーコード
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param theArcMonth 過去月情報
     */
    public ArcMatterList(String targetUserCd, String loginGroupId, String localeId, String theArcMonth){
        // targetUserCd becomes the base class's userCd, which getSearchMainTable later binds.
        super(targetUserCd, loginGroupId, localeId);
        this.archiveMonth = theArcMonth;
    }


    /**
     * 検索条件を設定して処理済み案件一覧を検索する.
     * 
     * @param cond
     *            List検索条件
     * @return 処理済み案件一覧
     * @throws WorkflowException
     */
    public ArcMatterModel[] getProcessedList(ListSearchCondition<ArcMatterType> cond)
    throws WorkflowException {
        // Stored before the search because getSearchMainTable reads cond. The field keeps the last
        // condition passed, even after the call ends.
        this.cond = cond;
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return new ArcMatterModel[0];
            }

            return super.executeSearch(ArcMatterModel.class, cond);
            
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2532", e));
            return null; 
        }       
    }

    /**
     * 検索条件を設定して処理済み案件数を取得する.
     * 
     * @param cond
     *            List検索条件
     * @return 処理済み案件数
     * @throws WorkflowException
     */
    public int getProcessedListCount(ListSearchCondition<ArcMatterType> cond)
    throws WorkflowException {
        // Set here for the same reason as in getProcessedList, so that the count uses the same
        // main subquery as the list.
        this.cond = cond;
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return 0;
            }

            return super.executeCount(ArcMatterModel.class, cond);
            
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2533", e));
            return 0;
        }         
    }


    /**
     * The property table name is built directly from the month: a month "X" gives
     * "imw_aX_matter_user_data".
     */
    @Override
    protected SubSearchSql getPropertyTable(){
        SubSearchSql sql = new SubSearchSql();
        sql.setSql("imw_a" + archiveMonth + "_matter_user_data");
        return sql;
    }


    /**
     * Builds the main table as a subquery. The stored SQL is wrapped in parentheses so that it can
     * stand as a derived table.
     */
    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {

        final SubSearchSql subSql = new SubSearchSql();

        final StringBuilder sql = new StringBuilder();

        sql.append("(");
        sql.append(super.getSQLString("search.createsubtbl.arcmatterlist"));
        sql.append(")");

        // checkJoinFlowGrpQuery may adjust the SQL according to cond. The month marker is replaced
        // afterwards, on the final text.
        String lastSQL = super.checkJoinFlowGrpQuery(cond, sql.toString());

        lastSQL = lastSQL.replace("%%%TABLE_NAME%%%", archiveMonth);
        subSql.setSql(lastSQL);

        // Binds are positional: the locale ID first, then the user code.
        subSql.addBindList(localeId);
        subSql.addBindList(userCd);

        return subSql;
    }


}
