/*
 * Orders workflow nodes. Nodes with a route trace ID are sorted by NodeSortComparator. Each
 * confirm node is then inserted right after the node named first in its previous-node IDs. Nodes
 * without a trace ID come last, followed by confirm nodes whose parent is not among the sorted
 * nodes. The comparator puts end nodes after others and ranks a union node against IDs that start
 * with the prefix TraceIdUtil.getLastDevideStr gives for it. All other comparisons go to
 * TraceIdUtil.checkDepth, and a WorkflowException is logged and treated as equal.
 */
package jp.co.eldeto.system.workflow.engine.tool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.util.TraceIdUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class NodeSorter {

    /**
     * Builds and returns a new array, and only reads the input. The confirm test comes before the
     * trace ID test, so a confirm node is never sorted by trace ID even if it has one.
     */
    public static Node[] sortNode(Node[] sortList){
        List<Node> tempSortList = new ArrayList<Node>();
        List<Node> confirmNodeList = new ArrayList<Node>();
        List<Node> execludeNodeList = new ArrayList<Node>();
        //コンファームノードを分離
        //トレースIDを持っているノード以外は除外
        for(Node node:sortList){
            if(node.isConfirmNode()){
                confirmNodeList.add(node);
            }else if(node.getRouteTraceId() == null || node.getRouteTraceId().isEmpty()){
                execludeNodeList.add(node);
            }else{
                tempSortList.add(node);
            }
        }

        //トレースIDでソート
        Collections.sort(tempSortList, new NodeSortComparator());
        List<Node> returnList = new ArrayList<Node>();
        returnList.addAll(tempSortList);
        //コンファームノードを親ノードの直後に挿入
        for(Node confirm:confirmNodeList){
            // Only the first previous-node ID is taken as the parent, so each confirm node needs a
            // non-null, non-empty previous-node array or this line throws.
            String parentId = confirm.getPreviousNodeId()[0];
            boolean findFlag = false;
            for(Node temp:tempSortList){
                if(temp.getId().equals(parentId)){
                    // The position is looked up in returnList rather than tempSortList, because
                    // earlier insertions shift indexes. With sorted [A, B] and confirms C1 then C2
                    // both under A, the list becomes [A, C1, B] and then [A, C2, C1, B].
                    returnList.add(returnList.indexOf(temp)+1, confirm);
                    findFlag = true;
                    break;
                }
            }
            if(!findFlag){
                // Unplaced confirm nodes join the tail after the nodes without trace IDs, in their
                // original order.
                execludeNodeList.add(confirm);
            }
        }
        //除外ノードを末尾に追加
        returnList.addAll(execludeNodeList);

        return returnList.toArray(new Node[0]);
    }

    public static class NodeSortComparator implements Comparator<Node>{
        private static Logger logger = Logger.getLogger(NodeSortComparator.class);

        /**
         * The end-node tests run first, so an end node is never compared by trace ID; its ID is
         * not read.
         */
        public int compare(Node o1, Node o2) {
            String traceId1 = o1.getRouteTraceId();
            String traceId2 = o2.getRouteTraceId();

            //終了ノードは必ず最後
            if(o1.isEndNode()){
                return 1;
            }

            if(o2.isEndNode()){
                return -1;
            }

            try {
                // When both are union nodes, let P be getLastDevideStr of the shorter ID. If the
                // longer ID starts with P, the shorter-ID node sorts after it; otherwise, or with
                // equal lengths, checkDepth decides.
                if(o1.isUnionNode() && o2.isUnionNode()){
                    if(traceId1.length() < traceId2.length()){
                        if(traceId2.startsWith(TraceIdUtil.getLastDevideStr(traceId1))){
                            return 1;
                        }
                    }else if (traceId1.length() > traceId2.length()){
                        if(traceId1.startsWith(TraceIdUtil.getLastDevideStr(traceId2))){
                            return -1;
                        }
                    }

                    return normalCompare(traceId1,traceId2);
                } else if(o1.isUnionNode()){
                    // A union node is ranked by its prefix. If the other ID starts with that
                    // prefix plus "-", the union node sorts after it; otherwise the prefix itself
                    // is compared to the other ID.
                    String unionTrTemp = TraceIdUtil.getLastDevideStr(traceId1);
                    if(traceId2.startsWith(unionTrTemp+"-")){
                        return 1;
                    }else{
                        return normalCompare(unionTrTemp,traceId2);
                    }
                } else if(o2.isUnionNode()){
                    String unionTrTemp = TraceIdUtil.getLastDevideStr(traceId2);
                    if(traceId1.startsWith(unionTrTemp+"-")){
                        return -1;
                    }else{
                        return normalCompare(traceId1,unionTrTemp);
                    }
                }
            }catch (WorkflowException e){
                logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1207"));
                return 0;
            }

            // Reached only when neither node is a union node.
            return normalCompare(traceId1,traceId2);
        }

        private int normalCompare(String traceId1, String traceId2){
            try {
                // checkDepth result DEPTH_UP means the first ID sorts after the second, DEPTH_DOWN
                // means before. Any other value or an exception makes them equal.
                int level = TraceIdUtil.checkDepth(traceId1, traceId2);
                if(TraceIdUtil.DEPTH_UP == level){
                    return 1;
                }else if(TraceIdUtil.DEPTH_DOWN == level){
                    return -1;
                }
            } catch (WorkflowException e) {
                logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1207"));
            }

            return 0;
        }
    }
}
