/*
 * Holds the summarized workflow model that a graph scene is built from, plus a sorted set of
 * object ids reserved while the scene is filled. getNode resolves a node id by a linear scan of
 * the model's node list and returns null when no node has that id.
 */
package jp.co.eldeto.system.workflow.engine.image.graph;

import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.system.workflow.engine.image.graph.model.NodeModel;
import jp.co.eldeto.system.workflow.engine.image.graph.model.WorkflowInfoModel;

/**
 * Workflow設定情報から生成されたモデルを保持するコンテキストを表す
 */
public class WorkflowContext {
    public static final boolean DEBUG = false; // デバッグ用定数

    private final WorkflowInfoModel model; // サマライズしたWorkflow情報
    /**
     * A TreeSet keeps the ids sorted and stores an id only once however often it is reserved; with
     * natural ordering, adding a null id throws.
     */
    private final Set<String> reservedObjectIds; // 予約済みオブジェクトID

    /**
     * 指定したWorkflow情報を保持するコンテキストを生成する
     * 
     * @param model サマライズしたWorkflow情報
     */
    public WorkflowContext(WorkflowInfoModel model) {
        super();
        this.model = model;

        this.reservedObjectIds = new TreeSet<String>();
    }

    /**
     * サマライズしたWorkflow情報
     * 
     * @return サマライズしたWorkflow情報
     */
    public WorkflowInfoModel getModel() {
        return this.model;
    }

    public void reserveObjectId(String id) {
        this.reservedObjectIds.add(id);
    }

    /**
     * ノード情報を取得(なければnull)
     * @param id ノードID
     * @return ノード情報
     */
    public NodeModel getNode(String id){
        // Scans in list order on every call, so if two nodes share an id the first one is
        // returned.
        for(NodeModel model : this.model.getNodes()){
            if(model.getId().equals(id)){
                return model;
            }
        }
        return null;
    }
}
