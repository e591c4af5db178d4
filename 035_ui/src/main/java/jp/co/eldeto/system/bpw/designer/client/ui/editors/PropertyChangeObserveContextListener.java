/*
 * Mirrors property changes in the designer model onto the graph scene's widgets and onto the
 * toolbar. On construction, listeners are attached to the process data and to every node and flow
 * already in the model, and all of them are tracked in one ObservableRegistry. The ContextAdapter
 * callbacks added and removed then register or remove the same sets as the context changes. Each
 * listener reacts to a single property name, or a few, finds the matching widget with
 * scene.findWidget, and updates it, mostly through SwingUtilities.invokeLater. dispose hands
 * teardown to the registry.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import jp.co.eldeto.system.bpw.designer.client.ui.ObservableRegistry;
import jp.co.eldeto.system.bpw.designer.client.ui.util.ToolkitMediator;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.ContextAdapter;
import jp.co.eldeto.system.bpw.designer.graph.component.BPWToolbar;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWConnectionWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWNodeWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWPoolWidget;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

import org.netbeans.api.visual.widget.Widget;

class PropertyChangeObserveContextListener extends ContextAdapter {

    /**
     * Listeners are registered and later removed by their model object through this registry,
     * which is how removed(), the routes handler and dispose reach them.
     */
    private final ObservableRegistry observableRegistry = new ObservableRegistry();
    private final BPWToolbar toolbar;
    private final BPWGraphScene scene;
    private final BPWContext context;

    public PropertyChangeObserveContextListener(BPWContext context, BPWToolbar toolbar,
            BPWGraphScene scene) {
        this.toolbar = toolbar;
        this.scene = scene;
        this.context = context;
        // This runs inside the constructor, so the fields must be assigned first. Only models
        // present now are covered here; later ones arrive through the added callbacks.
        setupListener();
    }
    private void setupListener(){
        BPWDesignerInfoModel model = this.context.getModel();
        setupToolbarListener(model , this.toolbar);
        // ノードのリスナーをセットアップする
        for( NodeModel nodeModel : model.getNodes() ){
            setupPropertyChangeListener(nodeModel);
        }
        // フローのリスナーをセットアップする
        for( FlowModel flowModel : model.getFlows() ){
            setupPropertyChangeListener(flowModel);
        }
    }

    
    public void dispose() {
        observableRegistry.dispose();
    }
    private void setupToolbarListener( BPWDesignerInfoModel model , BPWToolbar toolbar ){
        // The toolbar depends on processKind, so the listener watches the process data object
        // rather than the model root.
        observableRegistry.register( model.getBasicInfo().getProcessData() , new ToolbarPropertyChangeListener(model));
    }
    
    /**
     * Five kinds of observers are registered per node: the node itself, its basic info, each
     * current route, its pool info and its route-select info. removed(NodeModel) must remove the
     * same set, so any registration added here needs a matching removal there.
     */
    private void setupPropertyChangeListener(NodeModel nodeModel){
        observableRegistry.register( nodeModel, new NodePropertyChangeListener());
        observableRegistry.register(nodeModel.getBasicInfo(), new BasicInfoPropertyChangeListener(nodeModel));
        // getRoutes() is iterated directly, so it must return a non-null array, even when the node
        // has no routes.
        setupRouteSelectPropertyChangeListener(nodeModel.getRouteSelectInfo().getRoutes());
        observableRegistry.register(nodeModel.getPoolInfo(), new PoolPropertyChangeListener(nodeModel));
        
        // Keeps the per-route listeners in step when the routes array is replaced. For example, if
        // [A, B] is replaced by [B, C], A and B are removed and then B and C are registered, so B
        // is unhooked and hooked again. A null old or new array is skipped.
        PropertyChangeListener routesProtyChangeListener = new PropertyChangeListener(){
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                if("routes".equals(event.getPropertyName())){
                    if( event.getOldValue() != null ){
                        RouteSelectModel[] olds = (RouteSelectModel[])event.getOldValue();
                        for( RouteSelectModel route : olds ){
                            observableRegistry.remove(route);
                        }
                    }
                    if( event.getNewValue() != null ){
                        RouteSelectModel[] routes = (RouteSelectModel[])event.getNewValue();
                        setupRouteSelectPropertyChangeListener(routes);
                    }
                }
            }
        };
        observableRegistry.register( nodeModel.getRouteSelectInfo() ,  routesProtyChangeListener);
    }
    private void setupRouteSelectPropertyChangeListener( RouteSelectModel[] routes ){
        for( RouteSelectModel route : routes ){
            observableRegistry.register(route , new RouteSelectPropertyChangeListener());
        }
    }
    private void setupPropertyChangeListener( FlowModel flowModel ){
        observableRegistry.register(flowModel , new FlowPropertyChangeListener() );
    }

    @Override
    public void added(NodeModel nodeModel) {
        setupPropertyChangeListener(nodeModel);
    }
    @Override
    public void added(FlowModel flowModel, NodeModel sourceNodeModel , NodeModel targetNodeModel ) {
        setupPropertyChangeListener(flowModel);
    }
    /**
     * Removal mirrors setupPropertyChangeListener. Routes are read from the current route-select
     * info, and that is enough because earlier replacements were already handled by the routes
     * listener.
     */
    @Override
    public void removed(NodeModel nodeModel) {
        observableRegistry.remove( nodeModel );
        observableRegistry.remove( nodeModel.getBasicInfo() );
        for( RouteSelectModel route : nodeModel.getRouteSelectInfo().getRoutes() ){
            observableRegistry.remove( route );
        }
        observableRegistry.remove( nodeModel.getPoolInfo());
        observableRegistry.remove( nodeModel.getRouteSelectInfo() );
    }
    @Override
    public void removed(FlowModel flowModel) {
        observableRegistry.remove( flowModel );
    }
    
    
    /**
     * Returns null both when no widget exists and when the widget is another type, which lets
     * callers fall back. A model drawn as a pool, for instance, gives null here and a widget from
     * findPoolWidget.
     */
    private BPWNodeWidget findNodeWidget(Object object ){
        Widget widget = scene.findWidget(object);
        if( widget instanceof BPWNodeWidget ){
            return (BPWNodeWidget)widget;
        }else{
            return null;
        }
    }
    private BPWPoolWidget findPoolWidget(Object object ){
        Widget widget = scene.findWidget(object);
        if( widget instanceof BPWPoolWidget ){
            return (BPWPoolWidget)widget;
        }else{
            return null;
        }
    }

    
    /**
     * ノードのイベントリスナ
     */
    class NodePropertyChangeListener implements PropertyChangeListener{
        @Override
        public void propertyChange(final PropertyChangeEvent event) {
            String propertyName = event.getPropertyName();
            // lineColor is the only node property handled. Unlike the other listeners, this one
            // goes through ToolkitMediator.invokeAndWait instead of SwingUtilities.invokeLater.
            // The node widget is tried first and the pool widget second, because the same node
            // model may be drawn as either.
            if( "lineColor".equals(propertyName) ){
                ToolkitMediator.invokeAndWait(new Runnable(){
                    @Override
                    public void run() {
                        BPWNodeWidget widget = findNodeWidget(event.getSource());
                        if( widget != null ){
                            Color color = (Color)event.getNewValue();
                            widget.setBorderColor(color);
                            widget.getScene().validate();
                        }else{
                            BPWPoolWidget poolWidget = findPoolWidget(event.getSource());
                            if( poolWidget != null ){
                                Color color = (Color)event.getNewValue();
                                poolWidget.setBorderColor(color);
                                poolWidget.getScene().validate();
                            }
                        }
                    }
                    
                });
            }
        }
        
        
    }
    /**
     * ノードの基本情報の変更に伴い、ウィジェットの変更を行うリスナ
     */
    class BasicInfoPropertyChangeListener implements PropertyChangeListener{
        private final NodeModel nodeModel;

        public BasicInfoPropertyChangeListener(NodeModel nodeModel) {
            this.nodeModel = nodeModel;
        }
        @Override
        public void propertyChange(final PropertyChangeEvent event) {
            String propertyName = event.getPropertyName();
            // The event source is the basic info object, not the node, so the widget is looked up
            // with the stored nodeModel, which is the object the scene keys widgets by.
            if( "nodeName".equals(propertyName) ){
                SwingUtilities.invokeLater(new Runnable(){
                    @Override
                    public void run() {
                        String nodeName = (String)event.getNewValue();
                        BPWNodeWidget widget = findNodeWidget(nodeModel);
                        if( widget != null ){
                            widget.setLabel(nodeName);
                            widget.getScene().validate();
                        }
                    }
                });
            }
        }
    }
    /**
     * ノードの領域情報の変更に伴い、ウィジェットの変更を行うリスナ
     */
    class PoolPropertyChangeListener implements PropertyChangeListener{
        private final NodeModel nodeModel;

        public PoolPropertyChangeListener(NodeModel nodeModel) {
            this.nodeModel = nodeModel;
        }
        @Override
        public void propertyChange(final PropertyChangeEvent event) {
            String propertyName = event.getPropertyName();
            // As with basic info, the source here is the pool info object, so the pool widget is
            // found through the stored nodeModel. A missing widget is skipped silently.
            if( "poolName".equals(propertyName) ){
                SwingUtilities.invokeLater(new Runnable(){
                    @Override
                    public void run() {
                        String poolName = (String)event.getNewValue();
                        BPWPoolWidget widget = findPoolWidget(nodeModel);
                        if( widget != null ){
                            widget.setName(poolName);
                            widget.getScene().validate();
                        }
                    }
                });
            }
        }
    }

    
    /**
     * フローのイベントリスナ
     */
    class FlowPropertyChangeListener implements PropertyChangeListener{
        @Override
        public void propertyChange(final PropertyChangeEvent event) {
            String propertyName = event.getPropertyName();
            if( "name".equals(propertyName) ){
                SwingUtilities.invokeLater(new Runnable(){
                    @Override
                    public void run() {
                        // Flow widgets are keyed by the flow model itself, which is the event
                        // source. The cast assumes the scene always maps a flow to a
                        // BPWConnectionWidget.
                        BPWConnectionWidget widget = (BPWConnectionWidget)scene.findWidget(event.getSource());
                        String nodeName = (String)event.getNewValue();
                        widget.setLabel(nodeName);
                        widget.getScene().validate();
                    }
                    
                });
            }else if( "red".equals(propertyName)
                   || "green".equals(propertyName)
                   || "blue".equals(propertyName) ){
                SwingUtilities.invokeLater(new Runnable(){
                    @Override
                    public void run() {
                        FlowModel flowModel = (FlowModel)event.getSource();
                        BPWConnectionWidget widget = (BPWConnectionWidget)scene.findWidget(event.getSource());
                        // The colour is rebuilt from all three current components rather than from
                        // the event value, so a change to any one channel gives the full colour.
                        // For example, red set to 255 with green 0 and blue 128 gives Color(255,
                        // 0, 128). A component outside 0–255 makes the Color constructor throw.
                        Color color = new Color(flowModel.getRed() , flowModel.getGreen() , flowModel.getBlue());
                        widget.setLineColor(color);
                        widget.getScene().validate();
                    }
                });
            }
        }
    }
    /**
     * Shows a route's name on the connection of the flow that belongs to that route.
     * context.findFlowModel is called on the thread that fired the event, and routes with no flow
     * are ignored. Only the widget update is deferred to the Swing thread.
     */
    class RouteSelectPropertyChangeListener implements PropertyChangeListener{
        @Override
        public void propertyChange(final PropertyChangeEvent event) {
            String propertyName = event.getPropertyName();
            if( "routeName".equals(propertyName) ){
                RouteSelectModel route = (RouteSelectModel)event.getSource();
                final FlowModel flowModel = context.findFlowModel(route);
                if( flowModel != null ){
                    SwingUtilities.invokeLater(new Runnable(){
                        @Override
                        public void run() {
                            BPWConnectionWidget widget = (BPWConnectionWidget)scene.findWidget(flowModel);
                            widget.setRouteName((String)event.getNewValue());
                            scene.validate();
                        }
    
                    });
                }
            }
        }
    }
    /**
     * 工程の種別をツールバーに反映するためのリスナ
     */
    class ToolbarPropertyChangeListener implements PropertyChangeListener{
        private final BPWDesignerInfoModel model;

        public ToolbarPropertyChangeListener(BPWDesignerInfoModel model) {
            this.model = model;
        }
        @Override
        public void propertyChange(final PropertyChangeEvent event) {
            // The toolbar is switched at once on the thread that fired the event, and it receives
            // the whole designer model rather than the new value.
            if( "processKind".equals(event.getPropertyName() )){
                toolbar.switchToolBar(this.model);
            }
        }
    }
    
}
