/*
 * Reads stamp records and result route frames for a completed matter. getStampList and
 * getStampListCount store the matter ID in a field and then run the inherited search or count.
 * getSearchMainTable binds that field into the named SQL "search.cplmatter.getstamplist".
 * getStampResultFrameList loads the completed matter's result flow, sorts its nodes, maps each to
 * a frame carrying its parent chain and reverses the list when asked. DAO errors are dispatched
 * with codes IMW.STAMP.SRV.ERR.2016 to 2018, after which null or 0 is returned.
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
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.NodeSorter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 * コンプリートマターの承認データ取得DAO
 * 
 */
public class CplMatterStampList extends AbstractListDaoBase {

    /** マターID */
    private String systemMatterId = null;

    /**
     * Delegates to the one-argument constructor with a null login group ID.
     */
    public CplMatterStampList(){
        this(null);
    }

    /**
     * コンストラクタ
     * 
     * @param loginGroupId ログイングループID
     */
    public CplMatterStampList(String loginGroupId){
        // The login group ID goes to the base class; getStampResultFrameList reads it back as the
        // inherited loginGroupId field.
        super(null, loginGroupId, null);
    }

    /**
     * コンプリートマターの稟議データを取得します。
     * 
     * @param systemMatterId マターID
     * @param cond 検索条件
     * @return 承認データ
     * @throws WorkflowException 稟議データ取得時に例外が発生した場合
     */
    public StampDataModel[] getStampList(String systemMatterId, StampListSearchCondition<StampDataType> cond) throws WorkflowException {

        // Must be set before executeSearch because getSearchMainTable reads this field, not a
        // parameter, so the instance carries per-call state.
        this.systemMatterId = systemMatterId;

        try{
            return super.executeSearch(StampDataModel.class, cond);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.2016", e));
        }

        // Reached only when dispatchException returns without throwing; the caller then gets null
        // rather than an empty array.
        return null;
    }

    /**
     * コンプリートマターの稟議データを件数取得します。
     * 
     * @param systemMatterId マターID
     * @param cond 検索条件
     * @return 稟議データ件数
     * @throws WorkflowException 稟議データ件数取得時に例外が発生した場合
     */
    public int getStampListCount(String systemMatterId, StampListSearchCondition<StampDataType> cond) throws WorkflowException {

        this.systemMatterId = systemMatterId;

        try{
            return super.executeCount(StampDataModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.2017", e));
        }

        // A dispatched DAO error that does not throw leaves a count of 0, which looks the same as
        // an empty result.
        return 0;
    }

    /**
     * @see jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase#getSearchMainTable()
     */
    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
        SubSearchSql subSql = new SubSearchSql();

        StringBuilder sql = new StringBuilder();
        // The parentheses make the named SQL a subquery, and the matter ID is the one bind value
        // added below.
        sql.append("(");
        sql.append(super.getSQLString("search.cplmatter.getstamplist"));
        sql.append(")");

        subSql.setSql(sql.toString());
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
     * コンプリート稟議の決裁ルートのフレームリストを取得します。
     * 
     * @param systemMatterId マターID
     * @param sortType ルートトレースの並び順
     * @return コンプリート稟議の決裁ルートのフレームリスト
     * @throws WorkflowException 決裁ルートのフレームリスト取得時に例外が発生した場合
     */
    public StampFrameNodeModel[] getStampResultFrameList(String systemMatterId, boolean sortType) throws WorkflowException{

        try{
            FlowManager manager = new FlowManager(loginGroupId, null);
            Flow flow = manager.getResultFlow4CompletedMatter(systemMatterId);

            // Frames follow NodeSorter's order with one frame per node, and are reversed below
            // when sortType is true, so A, B, C becomes C, B, A.
            Node[] sortNodeList = NodeSorter.sortNode(flow.getNode());

            List<StampFrameNodeModel> rtnList = new ArrayList<StampFrameNodeModel>();
            for(Node node : sortNodeList){
                rtnList.add(parseFrameData(node));
            }

            if(sortType){
                Collections.reverse(rtnList);
            }

            return rtnList.toArray(new StampFrameNodeModel[0]);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.2018", e));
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

        // Recursion follows parent links until a node has none: node C with parent B, whose parent
        // is A, gives frame C holding B holding A, each built as a new model.
        if(node.getParentNode() != null){
            model.setParentNode(parseFrameData(node.getParentNode()));
        }

        return model;
    }
}
