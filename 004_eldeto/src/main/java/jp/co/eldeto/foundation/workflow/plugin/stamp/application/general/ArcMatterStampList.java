/*
 * Reads stamp records and result route frames for a matter held in a monthly archive. The archive
 * month given at construction is used both to check that the month's stamp table exists and to
 * fill the table-name placeholder in the named SQL "search.arcmatter.getstamplist". getStampList
 * and getStampListCount check the table first, then store the matter ID in a field that
 * getSearchMainTable binds, then run the inherited search or count. getStampResultFrameList loads
 * the archived result flow, sorts its nodes, maps each to a frame with its parent chain and can
 * reverse the list. DAO errors in the search, count or flow loading are dispatched, after which
 * null or 0 is returned.
 */
package jp.co.eldeto.foundation.workflow.plugin.stamp.application.general;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampDataModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampFrameNodeModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampDataType;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;
import jp.co.eldeto.system.workflow.engine.tool.NodeSorter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 * アーカイブマターの承認データ取得DAO
 * 
 */
public class ArcMatterStampList extends AbstractListDaoBase {

    /**
     * Fixed for the life of the instance; every table check, query and flow lookup uses this
     * month.
     */
    private final String archiveMonth;

    /** マターID */
    private String systemMatterId = null;

    /**
     * Delegates with a null login group ID and the same archive month.
     */
    public ArcMatterStampList(String archiveMonth){
        this(null, archiveMonth);
    }

    public ArcMatterStampList(String loginGroupId, String archiveMonth){
        super(null, loginGroupId, null);
        this.archiveMonth = archiveMonth;
    }

    /**
     * アーカイブマターの回議データを取得します。
     * 
     * @param systemMatterId マターID
     * @param cond 検索条件
     * @return 回議データ
     * @throws WorkflowException 稟議データ取得時に例外が発生した場合
     */
    public StampDataModel[] getStampList(String systemMatterId, StampListSearchCondition<StampDataType> cond) throws WorkflowException {

        // A missing archive table counts as no data: an empty array here and 0 in the count,
        // without touching the matter-ID field. checkTable runs outside the try, so its
        // WorkflowDAOException reaches the caller without going through the dispatcher.
        if(!(checkTable())){
            return new StampDataModel[0];
        }

        // Set before the search because getSearchMainTable binds this field.
        this.systemMatterId = systemMatterId;

        try{
            return super.executeSearch(StampDataModel.class, cond);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.2019", e));
        }

        // Reached only if the dispatcher returns; unlike the missing-table case, the result here
        // is null rather than an empty array.
        return null;
    }

    /**
     * 回議データのアーカイブテーブルが存在するかチェックします。
     * 
     * @return true:テーブルあり false:テーブルなし
     * @throws WorkflowDAOException アーカイブテーブルについて問い合わせを行った結果例外が発生した場合
     */
    private boolean checkTable() throws WorkflowDAOException{
        SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);
        // The table name is the lower-cased EngineArchiveUtil.Name.IMW_A name, then archiveMonth,
        // then _matter_task_stamp; for an archiveMonth of M the name ends in M_matter_task_stamp.
        if(!(selectDao.isArchiveMatterTable(EngineArchiveUtil.Name.IMW_A.toString().toLowerCase()+archiveMonth+"_matter_task_stamp"))){
            return false;
        }
        return true;
    }

    /**
     * アーカイブマターの回議データ件数を取得します。
     * 
     * @param systemMatterId マターID
     * @param cond 検索条件
     * @return 回議データ件数
     * @throws WorkflowException
     */
    public int getStampListCount(String systemMatterId, StampListSearchCondition<StampDataType> cond) throws WorkflowException {

        if(!(checkTable())){
            return 0;
        }

        this.systemMatterId = systemMatterId;

        try{
            return super.executeCount(StampDataModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.2020", e));
        }

        return 0;
    }

    /**
     * @see jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase#getSearchMainTable()
     */
    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
        SubSearchSql subSql = new SubSearchSql();

        StringBuilder sql = new StringBuilder();
        sql.append("(");
        sql.append(super.getSQLString("search.arcmatter.getstamplist"));
        sql.append(")");

        // テーブル名のプレースホルダをアーカイブ月に置き換える
        String temp = sql.toString().replaceAll("%%%TABLE_NAME%%%", archiveMonth);

        // replaceAll treats archiveMonth as a regex replacement string, so a backslash or dollar
        // sign in it would be interpreted; every occurrence of the placeholder is replaced.
        subSql.setSql(temp);
        // The one bind value is the matter ID set by the most recent getStampList or
        // getStampListCount call.
        subSql.addBindList(systemMatterId);

        return subSql;
    }

    /**
     * @see jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase#getPropertyTable()
     */
    @Override
    protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
        // No property-table subquery is supplied for stamp lists.
        return null;
    }

    /**
     * アーカイブ稟議の決裁ルートのフレームリストを取得します。
     * 
     * @param systemMatterId マターID
     * @param sortType ルートトレースの並び順
     * @return アーカイブ稟議の決裁ルートのフレームリスト
     * @throws WorkflowException 決裁ルートのフレームリスト情報を取得時に例外が発生した場合
     */
    public StampFrameNodeModel[] getStampResultFrameList(String systemMatterId, boolean sortType) throws WorkflowException{

        try{
            FlowManager manager = new FlowManager(loginGroupId, null);
            // The flow is read for this archive month, and unlike the stamp list methods no
            // table-existence check is made first.
            Flow flow = manager.getResultFlow4ArchiveMatter(systemMatterId, archiveMonth);

            Node[] sortNodeList = NodeSorter.sortNode(flow.getNode());

            List<StampFrameNodeModel> rtnList = new ArrayList<StampFrameNodeModel>();
            for(Node node : sortNodeList){
                rtnList.add(parseFrameData(node));
            }

            // When true, the sorted order is reversed, so A, B, C becomes C, B, A.
            if(sortType){
                Collections.reverse(rtnList);
            }

            return rtnList.toArray(new StampFrameNodeModel[0]);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.2021", e));
        }

        return null;
    }

    /**
     * フレームのデータ構造を生成します。
     * 
     * @param node ノード情報
     * @return フレームデータ
     */
    private StampFrameNodeModel parseFrameData(Node node){

        StampFrameNodeModel model = new StampFrameNodeModel();

        model.setNodeId(node.getId());
        model.setNodeName(node.getName());
        model.setNodeType(node.getNodeType().toString());
        model.setRouteTraceId(node.getRouteTraceId());

        // Recursion follows parent links until a node has none, so each frame holds its own new
        // copy of its whole ancestor chain.
        if(node.getParentNode() != null){
            model.setParentNode(parseFrameData(node.getParentNode()));
        }

        return model;
    }
}
