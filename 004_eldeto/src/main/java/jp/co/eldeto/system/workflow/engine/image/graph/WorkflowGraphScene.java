/*
 * Turns a workflow model into a NetBeans Visual Library graph whose nodes are NodeModel and whose
 * edges are RouteModel. setContext stores the context and walks the model with an acceptor and a
 * SceneBuilder, which calls addNode, addEdge, setEdgeSource and setEdgeTarget. GraphScene then
 * calls back into the attach methods here, which create widgets on one of five layers and anchor
 * connections to node widgets. Edge styling looks the far endpoint up through the context, so the
 * context must be set before any edge is attached. The protected add*Actions methods do nothing
 * here and exist for subclasses to add interaction.
 */
package jp.co.eldeto.system.workflow.engine.image.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.image.WorkflowImages;
import jp.co.eldeto.system.workflow.engine.image.graph.model.NodeModel;
import jp.co.eldeto.system.workflow.engine.image.graph.model.RouteModel;
import jp.co.eldeto.system.workflow.engine.image.graph.visitor.SceneBuilder;
import jp.co.eldeto.system.workflow.engine.image.graph.visitor.WorkflowInfoAcceptor;
import jp.co.eldeto.system.workflow.engine.image.graph.widget.WorkflowAnnotationWidget;
import jp.co.eldeto.system.workflow.engine.image.graph.widget.WorkflowConnectionWidget;
import jp.co.eldeto.system.workflow.engine.image.graph.widget.WorkflowNodeWidget;
import jp.co.eldeto.system.workflow.engine.image.graph.widget.WorkflowPoolWidget;

import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.graph.GraphScene;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

public class WorkflowGraphScene extends GraphScene<NodeModel, RouteModel> {

    // アプリケーションロガー
    private static Logger logger = Logger
            .getLogger(WorkflowGraphScene.class);

    /**
     * The acceptor has no fields, so one shared instance can walk the models of any number of
     * scenes.
     */
    private static final WorkflowInfoAcceptor DEFAULT_ACCEPTOR = new WorkflowInfoAcceptor();

    protected WorkflowContext context;
    /**
     * Nothing in this class assigns this field, so setContext uses DEFAULT_ACCEPTOR while it is
     * null.
     */
    private WorkflowInfoAcceptor acceptor;
    
    private final LayerWidget backgroundLayer;
    private final LayerWidget poolLayer;
    private final LayerWidget annotationLayer;
    private final LayerWidget mainLayer;
    private final LayerWidget connectionLayer;

    public WorkflowGraphScene() {
        super();
        backgroundLayer = new LayerWidget(this);
        poolLayer = new LayerWidget(this);
        annotationLayer = new LayerWidget(this);
        mainLayer = new LayerWidget(this);
        connectionLayer = new LayerWidget(this);

        // Layers paint in the order they are added, so later layers draw on top: connections over
        // nodes, nodes over annotations, and annotations over pools.
        addChild(backgroundLayer);
        addChild(poolLayer);
        addChild(annotationLayer);
        addChild(mainLayer);
        addChild(connectionLayer);

        // Runs inside the constructor, so an override executes before the subclass's own field
        // initializers have run.
        addSceneActions();
    }

    public void setContext(WorkflowContext context){
        // Assigned before the walk starts because SceneBuilder reads the context back through
        // getContext on every node and route it visits.
        this.context = context;
        
        WorkflowInfoAcceptor acceptor;
        if ( this.acceptor == null ) {
            acceptor = DEFAULT_ACCEPTOR;
        } else {
            acceptor = this.acceptor;
        }
        
        acceptor.accept(context.getModel(), new SceneBuilder(this));
    }

    // =====================================
    // Callbacks for certain graph operations
    @Override
    protected void attachEdgeSourceAnchor(RouteModel flow,
            NodeModel oldSourceNode, NodeModel sourceNode) {
        // A null source means the edge is being detached; no anchor or style change is made in
        // that case.
        if (sourceNode != null) {
            WorkflowConnectionWidget connectionWidget = (WorkflowConnectionWidget) findWidget(flow);
            Widget widget = findWidget(sourceNode); 
            // For ordinary nodes the anchor is the node's image widget, so the line ends at the
            // icon rather than around its label; pools and annotations anchor to the whole widget.
            if ( widget instanceof WorkflowNodeWidget ) {
                WorkflowNodeWidget nodeWidget = (WorkflowNodeWidget)widget;
                connectionWidget.setSourceAnchor(
                        AnchorFactory.createRectangularAnchor(nodeWidget.getImageWidget())
                );
            } else {
                connectionWidget.setSourceAnchor(AnchorFactory
                        .createRectangularAnchor(widget));
            }

            // The other endpoint is looked up by id in the context rather than taken from the
            // scene, so the style can use both ends even when the target has not yet been
            // attached.
            NodeModel targetNode = this.context.getNode(flow.getNextNodeId());
            this.changeEdgeStyle(connectionWidget, sourceNode, targetNode);
        }
    }

    @Override
    protected void attachEdgeTargetAnchor(RouteModel flow,
            NodeModel oldTargetNode, NodeModel targetNode) {
        if (targetNode != null) {
            WorkflowConnectionWidget connectionWidget = (WorkflowConnectionWidget) findWidget(flow);
            Widget widget = findWidget(targetNode); 
            if ( widget instanceof WorkflowNodeWidget ) {
                WorkflowNodeWidget nodeWidget = (WorkflowNodeWidget)widget;
                connectionWidget.setTargetAnchor(
                        AnchorFactory.createRectangularAnchor(nodeWidget.getImageWidget())
                );
            } else {
                connectionWidget.setTargetAnchor(AnchorFactory
                    .createRectangularAnchor(widget));
            }

            // Mirrors the source case: the source node is found by its id, so whichever end is
            // attached last re-applies the same style.
            NodeModel sourceNode = this.context.getNode(flow.getPreviousNodeId());
            this.changeEdgeStyle(connectionWidget, sourceNode, targetNode);
        }
    }

    @Override
    protected Widget attachEdgeWidget(RouteModel flow) {
        WorkflowConnectionWidget widget = new WorkflowConnectionWidget(this);
        // Each channel must be in the range 0 to 255, or the Color constructor throws
        // IllegalArgumentException.
        Color color = new Color(flow.getRed(), flow.getGreen(), flow.getBlue());
        widget.setLineColor(color);
        widget.setControlPointCutDistance(4);
        widget.setLabel(flow.getName());
        connectionLayer.addChild(widget);
        addEdgeWidgetActions(widget);
        return widget;
    }

    @Override
    protected Widget attachNodeWidget(NodeModel node) {
        Point location = new Point(node.getX(), node.getY());

        LayerWidget layer = null;
        Widget widget = null;
        // Comment nodes become annotations on the annotation layer, swimlane nodes become pools on
        // the pool layer, and every other type becomes an image node on the main layer.
        if (NodeType.nodeTyp_Comment.equals(node.getNodeType())) {
            WorkflowAnnotationWidget annotationWidget = new WorkflowAnnotationWidget(
                    this);
            annotationWidget.setText(node.getComment().getNote());
            
            // A size is applied when either dimension is positive; for example, width 200 and
            // height 0 gives a preferred size of 200x0, while 0x0 leaves the widget's own size in
            // place.
            if ( node.getWidth() > 0 || node.getHeight() > 0 ) {
                annotationWidget.setPreferredSize(new Dimension(node.getWidth(), node.getHeight()));
            }
            
            this.addAnnotationActions(annotationWidget);

            widget = annotationWidget;
            layer = annotationLayer;
        } else if (NodeType.nodeTyp_Swimlane.equals(node.getNodeType())) {
            WorkflowPoolWidget poolWidget = new WorkflowPoolWidget(this);
            
            poolWidget.setName(node.getName());
            
            if ( node.getWidth() > 0 || node.getHeight() > 0 ) {
                poolWidget.setPreferredSize(new Dimension(node.getWidth(), node.getHeight()));
            }
            
            this.addPoolActions(poolWidget);

            widget = poolWidget;
            layer = poolLayer;
        } else {
            WorkflowNodeWidget nodeWidget = new WorkflowNodeWidget(this, node);

            Image nodeImage = getImage(node);
            nodeWidget.setImage(nodeImage);
            // ノード名をラベルに設定
            nodeWidget.setLabel(node.getName());
            
            // オプション項目を表示
            this.setupOptionLabels(node, nodeWidget);

            this.addNodeWidgetActions(nodeWidget);

            widget = nodeWidget;
            layer = mainLayer;
        }

        // The model's x and y are used directly as the widget's position within its layer.
        widget.setPreferredLocation(location);
        layer.addChild(widget);

        return widget;
    }

    public void setupOptionLabels(NodeModel node, WorkflowNodeWidget nodeWidget) {
        // The labels are copied into a new list, so the widget does not hold the list object
        // returned by the model.
        List<String> optionLabels = new ArrayList<String>();
        for(String nodeInfo : node.getOptionLabels()){
            optionLabels.add(nodeInfo);
        }
        nodeWidget.setOptionLabel(optionLabels);
    }

    /**
     * Annotation style takes precedence over confirm style; for example, a route between a confirm
     * node and a comment node gets the annotation style, and only a route with neither type at
     * either end gets the plain node style.
     */
    private void changeEdgeStyle(WorkflowConnectionWidget widget, NodeModel... nodes) {
        if ( this.containsAnnotation(nodes) ) {
            widget.changeStyle(WorkflowConnectionWidget.ANNOTATION_TO_NODE_STYLE);

        } else if ( this.containsConfirmNode(nodes) ) {
            widget.changeStyle(WorkflowConnectionWidget.CONFIRM_NODE_TO_NODE_STYLE);

        } else {
            widget.changeStyle(WorkflowConnectionWidget.NODE_TO_NODE_STYLE);
        }
    }

    /* 
     * ノード情報の中にアノテーションノードがあるか確認する
     * @param nodes ノード情報
     * @return true: ある、false: ない
     */
    private boolean containsAnnotation(NodeModel[] nodes) {
        for(NodeModel node : nodes) {
            // A null entry, such as an endpoint id missing from the model, is skipped and counts
            // as neither type.
            if (node == null) {
                continue;
            }
            if ( NodeType.nodeTyp_Comment.equals(node.getNodeType()) ) {
                return true;
            } 
        }
        return false;
    }

    /* 
     * ノード情報の中に確認ノードがあるか確認する
     * @param nodes ノード情報
     * @return true: ある、false: ない
     */
    private boolean containsConfirmNode(NodeModel[] nodes) {
        for(NodeModel node : nodes) {
            if (node == null) {
                continue;
            }
            if (NodeType.nodeTyp_Confirm.equals(node.getNodeType())) {
                return true;
            } 
        }
        return false;
    }

    private Image getImage(NodeModel node) {
        // The node type's string form must parse as an integer image key; a non-numeric value
        // throws NumberFormatException, which is not caught here.
        WorkflowImages images = new WorkflowImages();

        Image nodeImage;
        try {
            nodeImage = images
                    .getImage(Integer.parseInt(node.getNodeType().toString()));
        } catch (EngineException e) {
            // ログ出力
            logger.error("IMW.LOG.WRN.1203", e);
            // If the image cannot be loaded, the error is logged and the node widget is given a
            // null image instead of aborting the build.
            nodeImage = null;
        }

        return nodeImage;
    }

    public WorkflowContext getContext() {
        return context;
    }

    public LayerWidget getMainLayer() {
        return mainLayer;
    }
    
    /**
     * Subclasses override this hook and the other empty add*Actions hooks to attach actions, each
     * called once as its widget is created.
     */
    protected void addSceneActions() {
        // do nothing
    }

    protected void addNodeWidgetActions(WorkflowNodeWidget widget) {
        // do nothing
    }

    protected void addEdgeWidgetActions(WorkflowConnectionWidget widget) {
        // do nothing
    }

    protected void addPoolActions(WorkflowPoolWidget poolWidget) {
        // do nothing
    }

    protected void addAnnotationActions(WorkflowAnnotationWidget widget) {
        // do nothing
    }

}
