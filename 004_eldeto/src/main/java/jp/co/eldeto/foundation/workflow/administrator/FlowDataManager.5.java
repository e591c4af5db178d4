package jp.co.eldeto.foundation.workflow.administrator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * Administrative access to flow cooperation detail data and node cooperation data. Each call opens
 * its DAO with the inherited loginGroupId. Invalid arguments are reported as IMW.SRV.ERR.2200
 * through WorkflowExceptionDispatcher before any database access.
 */
public class FlowDataManager extends AbstractBase{

    public int getFlowCooperationDetailDataCountWithType(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aCooperationType)
                throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty()) ||
           (aCooperationType == null)||(aCooperationType.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // The zero returned after dispatch only matters if dispatchException returns normally.
            // A caller cannot tell it apart from a real count of zero.
            return 0;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        int result = 0;
        try {
            result = select.getFlowCooperationDetailDataCountWithType(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aCooperationType);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", ex));
        }
        // A DAO failure is dispatched, and if execution continues the method returns 0.
        return result;
    }

    public void createFlowCooperationDetailData(FlowCooperationDetailDataModel ... aFlowCooperationDetailDataModel)
                throws WorkflowException{
        if((aFlowCooperationDetailDataModel == null) || (aFlowCooperationDetailDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            // The models are converted in place before the insert, so callers see their arguments
            // modified after the call.
            convertFlowCooperationDetailDataToDatabase(aFlowCooperationDetailDataModel);
            int result = update.insert(aFlowCooperationDetailDataModel);
            // Insert is treated as all-or-nothing. Any row count other than the number of models
            // passed is reported with the same code as a DAO failure.
            if(result != aFlowCooperationDetailDataModel.length) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241"));
            }
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", ex));
        }
    }

    public void updateFlowCooperationDetailData(FlowCooperationDetailDataModel ... aFlowCooperationDetailDataModel)
                throws WorkflowException{
        if((aFlowCooperationDetailDataModel == null) || (aFlowCooperationDetailDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            convertFlowCooperationDetailDataToDatabase(aFlowCooperationDetailDataModel);
            int result = update.update(aFlowCooperationDetailDataModel);
            // Update only demands that at least one row changed, unlike insert, which requires an
            // exact count.
            if(result < 1) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242"));
            }
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", ex));
        }
    }

    public void deleteFlowCooperationDetailData(FlowCooperationDetailDataModel ... aFlowCooperationDetailDataModel)
                throws WorkflowException{
        if((aFlowCooperationDetailDataModel == null) || (aFlowCooperationDetailDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            // The boolean is passed to the DAO delete unchanged, and no affected-row count is
            // checked for deletes.
            update.delete(aFlowCooperationDetailDataModel, true);

        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", ex));
        }
    }

    public NodeCooperationDataModel[] getNodeCooperationDataList(String aFlowId, String aFlowVersionId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        NodeCooperationDataModel[] ret = null;
        try {
            ret = select.getNodeCooperationData(aFlowId, aFlowVersionId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    public NodeCooperationDataModel[] getNodeCooperationDataListFamily(String aFlowId, String aFlowVersionId)
            throws WorkflowException {
        NodeCooperationDataModel[] ret = getNodeCooperationDataList(aFlowId, aFlowVersionId);
        // When getNodeCooperationDataList returns null, that null is passed straight to the child
        // loader. Null contents and route versions widen the lookup to the flow and flow version
        // only.
        setNodeCooperationChildAccelerator(ret, aFlowId, aFlowVersionId, null, null, null);
        return ret;
    }

    public NodeCooperationDataModel[] getNodeCooperationDataListFamilyWithLocale(String aFlowId, String aFlowVersionId, String aLocaleCode)
            throws WorkflowException {
        NodeCooperationDataModel[] ret = getNodeCooperationDataList(aFlowId, aFlowVersionId);
        setNodeCooperationChildAccelerator(ret, aFlowId, aFlowVersionId, null, null, aLocaleCode);
        return ret;
    }

    public NodeCooperationDataModel[] getNodeCooperationData(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        NodeCooperationDataModel[] ret = null;
        try {
            ret = select.getNodeCooperationData(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    /**
     * aNodeId is passed on without the empty check applied to the other four keys.
     */
    public NodeCooperationDataModel getNodeCooperationDataWithNode(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aNodeId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        NodeCooperationDataModel[] ret = null;
        try {
            ret = select.getNodeCooperationDataWithNode(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aNodeId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
            // This return differs from the sibling getters, which fall through with the default.
            // Here the dispatch is followed by a null return so ret.length is never read on a null
            // array.
            return null;
        }
        // An empty result becomes null, and only the first row is used when several match. A null
        // array from the DAO is not handled here.
        return (ret.length == 0) ? null : ret[0];
    }

    public NodeCooperationDataModel[] getNodeCooperationDataFamily(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId)
            throws WorkflowException {
        NodeCooperationDataModel[] ret = getNodeCooperationData(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId);
        setNodeCooperationChildAccelerator(ret, aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, null);
        return ret;
    }

    public NodeCooperationDataModel[] getNodeCooperationDataFamilyWithLocale(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aLocaleCode)
            throws WorkflowException {
        NodeCooperationDataModel[] ret = getNodeCooperationData(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId);
        setNodeCooperationChildAccelerator(ret, aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aLocaleCode);
        return ret;
    }

    public NodeCooperationDataModel getNodeCooperationDataFamilyWithNode(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aNodeId)
            throws WorkflowException {
        NodeCooperationDataModel ret = getNodeCooperationDataWithNode(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aNodeId);
        // A missing node returns null without loading children, and no error is dispatched.
        if(ret == null){
            return null;
        }
        setNodeCooperationChild(ret);
        return ret;
    }

    public NodeCooperationDataModel getNodeCooperationDataFamilyWithNodeAndLocale(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aNodeId, String aLocaleId)
            throws WorkflowException {
        NodeCooperationDataModel ret = getNodeCooperationDataWithNode(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aNodeId);
        if(ret == null){
            return null;
        }
        // The locale is set before the children are loaded so the child lookup can use it.
        ret.setLocaleId(aLocaleId);
        setNodeCooperationChild(ret);
        return ret;
    }

    /**
     * Collects the nodes of every locale's flow detail into one array, with duplicates merged per
     * node, favouring aLocaleId. All five arguments must be non-empty. On invalid input or a
     * missing flow this returns null after dispatching, if the dispatcher returns.
     */
    public NodeCooperationDataModel[] getNodeCooperationDataFamilyWithAdjust(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aLocaleId)
            throws WorkflowException {

        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty()) ||
           (aLocaleId == null)||(aLocaleId.isEmpty())){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }
        FlowDetailDataModel[] flows = getFlowDetailData(aFlowId, aFlowVersionId);
        // An empty flow detail result is reported as an error and yields null. Without this check,
        // indexing flows[0] would fail.
        if(flows.length == 0){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244"));
            return null;
        }

        ContentsDataManager contentsManager = new ContentsDataManager();
        RouteDataManager routeManager = new RouteDataManager();

        // This list holds the merged result. It is edited during the merge, so the array built
        // from it serves as a stable snapshot to iterate.
        List<NodeCooperationDataModel> array = new ArrayList<>();
        FlowDetailDataModel flow = flows[0];
        // The contents and route ids come from the first flow detail before any reordering. Every
        // locale then uses the same ids for its count checks below.
        String contentsId = flow.getContentsId();
        String routeId = flow.getRouteId();
        // Move the flow detail of the requested locale to the front
        for(int i = 1; i < flows.length; ++i){
            if(aLocaleId.equals(flows[i].getLocaleId())){
                flow = flows[i];
                for(int j = i; j > 0; --j){
                    flows[j] = flows[j-1];
                }
                flows[0] = flow;
                break;
            }
        }
        for(FlowDetailDataModel model : flows){
            model.setContentsVersionId(aContentsVersionId);
            model.setRouteVersionId(aRouteVersionId);

            int countContents = contentsManager.getContentsDetailDataCountWithLocale(contentsId, aContentsVersionId, model.getLocaleId());
            int countRoute = routeManager.getRouteDetailDataCountWithLocale(routeId, aRouteVersionId, model.getLocaleId());
            // Adjustment runs only when both contents and route detail rows exist for this locale.
            // Otherwise the model keeps whatever nodes it already has, possibly none.
            if((countContents > 0) && (countRoute > 0)){
                setNodeCooperationDataWithAdjust(contentsManager, routeManager, model);
            }

            // These identifiers are set again after the adjustment so the nodes collected below
            // are keyed with the requested flow and versions, whatever the adjustment step
            // assigned.
            model.setFlowId(aFlowId);
            model.setFlowVersionId(aFlowVersionId);
            model.setContentsVersionId(aContentsVersionId);
            model.setRouteVersionId(aRouteVersionId);

            NodeCooperationDataModel[] nodes = model.getNodes();
            if(nodes != null){
                for(NodeCooperationDataModel node : nodes){
                    array.add(node);
                }
            }
        }
        NodeCooperationDataModel[] nodes = new NodeCooperationDataModel[array.size()];
        nodes = array.toArray(nodes);
        // Merge the attributes of nodes that share the same key into the first one found
        Map<String, NodeCooperationDataModel> hash = new HashMap<>();
        for(NodeCooperationDataModel model : nodes){
            String key = model.getFlowId() + "\n" + model.getFlowVersionId() + "\n" +
                    model.getContentsVersionId() + "\n" +
                    model.getRouteVersionId() + "\n" + model.getNodeId();
            // On a duplicate key the later node's attributes are appended after the kept node's
            // attributes. For example, two attributes kept plus three duplicates gives five, in
            // that order. Duplicates are not filtered out of the attribute list.
            if(hash.containsKey(key)){
                NodeCooperationDataModel node = hash.get(key);
                NodeAttributeCooperationDataModel[] attributes = node.getAttributes();
                List<NodeAttributeCooperationDataModel> arrayAttributes = new ArrayList<>();
                for(NodeAttributeCooperationDataModel attribute : attributes){
                    arrayAttributes.add(attribute);
                }
                attributes = model.getAttributes();
                for(NodeAttributeCooperationDataModel attribute : attributes){
                    arrayAttributes.add(attribute);
                }
                attributes = new NodeAttributeCooperationDataModel[arrayAttributes.size()];
                attributes = arrayAttributes.toArray(attributes);
                node.setAttributes(attributes);
                // The kept node takes the route node of a duplicate only when the duplicate has
                // the requested locale. This covers the case where the requested locale's node was
                // not the first one seen for the key.
                if(aLocaleId.equals(model.getLocaleId())){
                    node.setRouteNode(model.getRouteNode());
                }
                // The duplicate is removed from the working list by object equality while the loop
                // walks the snapshot array. Removing from the snapshot itself would break the
                // iteration.
                array.remove(model);
            }else{
                hash.put(key, model);
            }
        }
        nodes = new NodeCooperationDataModel[array.size()];
        nodes = array.toArray(nodes);

        return nodes;
    }

    /**
     * Runs the whole adjusted family query and then picks the first node whose id matches. The
     * cost does not shrink with a single node id.
     */
    public NodeCooperationDataModel getNodeCooperationDataFamilyWithNodeAndAdjust(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId,
                String aNodeId, String aLocaleId)
            throws WorkflowException {

        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty()) ||
           (aNodeId == null)||(aNodeId.isEmpty()) ||
           (aLocaleId == null)||(aLocaleId.isEmpty())){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        NodeCooperationDataModel[] nodes = getNodeCooperationDataFamilyWithAdjust(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aLocaleId);

        if(nodes != null){
            for(NodeCooperationDataModel ret : nodes){
                // The first match wins. After the merge above, each id should appear once for the
                // requested versions.
                if(aNodeId.equals(ret.getNodeId())) return ret;
            }
        }

        return null;
    }

    public int getNodeCooperationDataListCount(String aFlowId, String aFlowVersionId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        int ret = 0;
        try {
            ret = select.getNodeCooperationDataCount(aFlowId, aFlowVersionId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    public int getNodeCooperationDataListCountWithNode(String aFlowId, String aFlowVersionId, String aNodeId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aNodeId == null)||(aNodeId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        int ret = 0;
        try {
            ret = select.getNodeCooperationDataCount(aFlowId, aFlowVersionId, aNodeId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    public int getNodeCooperationDataCount(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        int ret = 0;
        try {
            ret = select.getNodeCooperationDataCount(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    public int getNodeCooperationDataCountWithNode(String aFlowId, String aFlowVersionId, String aContentsVersionId, String aRouteVersionId, String aNodeId)
            throws WorkflowException {
        if((aFlowId == null)||(aFlowId.isEmpty()) ||
           (aFlowVersionId == null)||(aFlowVersionId.isEmpty()) ||
           (aContentsVersionId == null)||(aContentsVersionId.isEmpty()) ||
           (aRouteVersionId == null)||(aRouteVersionId.isEmpty()) ||
           (aNodeId == null)||(aNodeId.isEmpty())){

            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return 0;
        }
        SelectDao4FlowData select = new SelectDao4FlowData(loginGroupId);
        int ret = 0;
        try {
            ret = select.getNodeCooperationDataCountWithNode(aFlowId, aFlowVersionId, aContentsVersionId, aRouteVersionId, aNodeId);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", ex));
        }
        return ret;
    }

    public void createNodeCooperationData(NodeCooperationDataModel ... aNodeCooperationDataModel)
                throws WorkflowException{
        if((aNodeCooperationDataModel == null) || (aNodeCooperationDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            int result = update.insert(aNodeCooperationDataModel);
            // The same exact row-count rule as the flow cooperation insert applies here. Node
            // models are inserted without a conversion step.
            if(result != aNodeCooperationDataModel.length) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254"));
            }
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254", ex));
        }
    }

    public void updateNodeCooperationData(NodeCooperationDataModel ... aNodeCooperationDataModel)
                throws WorkflowException{
        if((aNodeCooperationDataModel == null) || (aNodeCooperationDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            int result = update.update(aNodeCooperationDataModel);
            // Zero rows updated is an error, while any positive count is accepted.
            if(result < 1) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255"));
            }
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255", ex));
        }
    }

    public void deleteNodeCooperationData(NodeCooperationDataModel ... aNodeCooperationDataModel)
                throws WorkflowException{
        if((aNodeCooperationDataModel == null) || (aNodeCooperationDataModel.length == 0)){
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        UpdateDAO update = new UpdateDAOImpl(loginGroupId);
        try {
            update.delete(aNodeCooperationDataModel, true);
        }catch (WorkflowDAOException ex) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2256", ex));
        }
    }
}
