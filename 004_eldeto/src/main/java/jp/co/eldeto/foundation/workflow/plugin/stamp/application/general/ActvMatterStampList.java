/*
 * Reads stamp (approval) records and route frame lists for a matter that is still active.
 * getStampList and getStampListCount store the matter ID in a field and then run the inherited
 * search or count. getSearchMainTable binds that field into the named SQL
 * "search.actvmatter.getstamplist". getStampTransactionFrameList builds the flow as of the
 * matter's last process. getStampMasterFrameList resolves the route version in effect on an apply
 * base date and parses its master route XML. Both frame methods sort the nodes, turn each into a
 * frame carrying its parent chain, and can reverse the list; DAO errors are passed to
 * WorkflowExceptionDispatcher, after which null or 0 is returned.
 */
package jp.co.eldeto.foundation.workflow.plugin.stamp.application.general;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampDataModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampFrameNodeModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampDataType;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4CreateMasterFlow;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.MasterFlowDetailModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.engine.tool.NodeSorter;
import jp.co.eldeto.system.workflow.engine.xmlparser.FlowXmlParser;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * アクティブマターの承認データ取得DAO
 * 
 */
public class ActvMatterStampList extends AbstractListDaoBase {

    /** マターID */
    private String systemMatterId = null;

    /**
     * Delegates to the one-argument constructor with a null login group ID.
     */
    public ActvMatterStampList(){
        this(null);
    }

    /**
     * コンストラクタ
     * 
     * @param loginGroupId ログイングループID
     */
    @Deprecated
    public ActvMatterStampList(String loginGroupId){
        // The login group ID goes to the base class; the frame-list methods read it back as the
        // inherited loginGroupId field.
        super(null, loginGroupId, null);
    }


    /**
     * アクティブマターの稟議データを取得します。
     * 
     * @param systemMatterId マターID
     * @param cond 検索条件
     * @return 稟議データ
     * @throws WorkflowException
     */
    public StampDataModel[] getStampList(String systemMatterId, StampListSearchCondition<StampDataType> cond) throws WorkflowException {

        // Stored in a field because getSearchMainTable reads it from there as its bind value, so
        // it must be set before executeSearch runs; the instance therefore carries per-call state.
        this.systemMatterId = systemMatterId;

        try{
            return super.executeSearch(StampDataModel.class, cond);
        }catch(WorkflowDAOException e){
            // If dispatchException returns instead of throwing, control falls through and the
            // caller gets null rather than an empty array.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.2011", e));
        }

        return null;
    }

    /**
     * アクティブマターの稟議データ件数を取得します。
     * 
     * @param systemMatterId マターID
     * @param cond 検索条件
     * @return 稟議データ件数
     * @throws WorkflowException
     */
    public int getStampListCount(String systemMatterId, StampListSearchCondition<StampDataType> cond) throws WorkflowException {

        this.systemMatterId = systemMatterId;

        try{
            return super.executeCount(StampDataModel.class, cond);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.2012", e));
        }

        // Reached only when a DAO error was dispatched without throwing; this 0 then looks the
        // same as a matter with no stamp records.
        return 0;
    }

    /**
     * @see jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase#getSearchMainTable()
     */
    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
        SubSearchSql subSql = new SubSearchSql();

        StringBuilder sql = new StringBuilder();
        // The parentheses turn the named SQL into a subquery expression; its text comes from the
        // SQL resource key, not from this class.
        sql.append("(");
        sql.append(super.getSQLString("search.actvmatter.getstamplist"));
        sql.append(")");

        subSql.setSql(sql.toString());
        // The one bind value added here is the matter ID set by the most recent getStampList or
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
     * アクティブ稟議の承認ルートのフレームリストを取得します。
     * 
     * @param systemMatterId マターID
     * @param sortType ルートトレースの並び順
     * @return アクティブ稟議の承認ルートのフレームリスト
     * @throws WorkflowException
     */
    public StampFrameNodeModel[] getStampTransactionFrameList(String systemMatterId, boolean sortType) throws WorkflowException{

        try{
            // The last process ID selects which state of the active matter the transaction flow is
            // built from.
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);

            FlowManager manager = new FlowManager(loginGroupId, null);
            Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);

            // NodeSorter fixes the route-trace order, and the frame list follows it with one frame
            // per node.
            Node[] sortNodeList = NodeSorter.sortNode(flow.getNode());

            List<StampFrameNodeModel> rtnList = new ArrayList<StampFrameNodeModel>();
            for(Node node : sortNodeList){
                rtnList.add(parseFrameData(node));
            }

            // When true, the sorted order is reversed: nodes sorted A, B, C come back as frames C,
            // B, A.
            if(sortType){
                Collections.reverse(rtnList);
            }

            return rtnList.toArray(new StampFrameNodeModel[0]);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.2015", e));
        }

        return null;
    }

    /**
     * あるべき承認ルートのフレームリストを取得します。
     * 
     * @param flowId フローID
     * @param applyBaseDate 申請基準日
     * @param sortType ルートトレースの並び順
     * @return あるべき承認ルートのフレームリスト
     * @throws WorkflowException
     */
    public StampFrameNodeModel[] getStampMasterFrameList(String flowId, String applyBaseDate, boolean sortType) throws WorkflowException{

        try{
            // applyBaseDate must be in yyyy/MM/dd form; the parsed date selects both the flow
            // detail and the route version in effect on that day.
            Date baseDate = WorkflowUtil.getTimeFromStr(applyBaseDate, "yyyy/MM/dd");

            SelectDao4CreateMasterFlow dao = new SelectDao4CreateMasterFlow(loginGroupId);
            MasterFlowDetailModel baseData = dao.getFlowDatailInfo(flowId, baseDate);
            // A flow with no detail on the base date and a route with no version on it both end
            // with code IMW.STAMP.SRV.ERR.2013.
            if(baseData == null){
                throw new WorkflowException("IMW.STAMP.SRV.ERR.2013");
            }

            String routeId = baseData.getRouteId();
            String routeVersionId = dao.getRouteVersionId(routeId, baseDate);
            if(routeVersionId == null){
                throw new WorkflowException("IMW.STAMP.SRV.ERR.2013");
            }

            StringBuilder masterPath = EngineFilePathUtil.getMasterRouteXmlPath(loginGroupId, routeId, routeVersionId);

            // The matter ID given to the parser is this instance's systemMatterId field, which
            // only getStampList and getStampListCount set.
            FlowXmlParser xmlParser = new FlowXmlParser(systemMatterId, masterPath.toString(), false);
            Flow masterFlow = xmlParser.getRouteInstance();

            // A master route with no nodes yields null, not an empty array.
            if(masterFlow.getNode() == null){
                return null;
            }

            Node[] sortNodeList = NodeSorter.sortNode(masterFlow.getNode());

            List<StampFrameNodeModel> rtnList = new ArrayList<StampFrameNodeModel>();
            for(Node node : sortNodeList){
                rtnList.add(parseFrameData(node));
            }

            if(sortType){
                Collections.reverse(rtnList);
            }

            return rtnList.toArray(new StampFrameNodeModel[0]);
        }catch(WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.2014", e));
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

        // Frames are built recursively along parent links: node C with parent B, whose parent is
        // A, gives frame C holding B holding A. Recursion stops at a node with no parent, and each
        // call creates new models, so frames never share parent objects.
        if(node.getParentNode() != null){
            model.setParentNode(parseFrameData(node.getParentNode()));
        }

        return model;
    }
}
