/*
 * Mirrors model changes reported through the ContextAdapter callbacks onto the graph scene. Each
 * callback wraps its scene update in a Runnable and hands it to invoke, which runs the update and
 * then validates the scene. Node additions and removals map to addNode and removeNode. Flow
 * additions map to addEdge followed by source and target attachment. Reconnections map to a single
 * setEdgeSource or setEdgeTarget call.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * BPWContextによって変更された内容をBPWGraphSceneに反映させるコンテキストリスナーです。
 */
public class SceneWidgetContextListener extends ContextAdapter {
    
    /** BPWのグラフシーンです。 */
    private final BPWGraphScene scene;
    
    /**
     * コンストラクタ。
     * @param scene BPWのグラフシーン。
     */
    public SceneWidgetContextListener(BPWGraphScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void added(final NodeModel nodeModel) {
        invoke(new Runnable() {
            public void run() {
                scene.addNode(nodeModel);
            }
        });
    }
    
    @Override
    public void added(final FlowModel flowModel, final NodeModel sourceNodeModel, final NodeModel targetNodeModel) {
        invoke(new Runnable() {
            public void run() {
                // The edge is added first and only then given its source and target nodes, so that
                // both setter calls act on an edge the scene already holds.
                scene.addEdge(flowModel);
                scene.setEdgeSource(flowModel, sourceNodeModel);
                scene.setEdgeTarget(flowModel, targetNodeModel);
            }
        });
    }
    
    @Override
    public void removed(final NodeModel nodeModel) {
        invoke(new Runnable() {
            public void run() {
                scene.removeNode(nodeModel);
            }
        });
    }
    
    @Override
    public void removed(final FlowModel flowModel) {
        // A null flow is skipped here, unlike in the other callbacks, so neither removeEdge nor
        // validate runs for it.
        if (flowModel != null) {
            invoke(new Runnable() {
                public void run() {
                    scene.removeEdge(flowModel);
                }
            });
        }
    }
    
    @Override
    public void sourceReconnected(final FlowModel flowModel, final NodeModel sourceNodeModel) {
        invoke(new Runnable() {
            public void run() {
                scene.setEdgeSource(flowModel, sourceNodeModel);
            }
        });
    }
    
    @Override
    public void targetReconnected(final FlowModel flowModel, final NodeModel targetNodeModel) {
        invoke(new Runnable() {
            public void run() {
                scene.setEdgeTarget(flowModel, targetNodeModel);
            }
        });
    }
    
    private void invoke(Runnable runnable) {
        // Any exception from the update is printed and swallowed, so the callback still returns
        // normally to the context. Because validate follows run, it is skipped for an update that
        // throws.
        try {
            runnable.run();
            scene.validate();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
