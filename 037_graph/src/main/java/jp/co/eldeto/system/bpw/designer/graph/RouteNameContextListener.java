/*
 * Keeps a connection's route name label in step when its flow is reconnected to a new source node.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import jp.co.eldeto.system.bpw.designer.graph.widget.BPWConnectionWidget;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

public class RouteNameContextListener extends ContextAdapter {
	private final BPWGraphScene scene;

	public RouteNameContextListener(BPWGraphScene scene) {
		this.scene = scene;
	}

	@Override
	public void sourceReconnected(FlowModel edge, NodeModel source) {
		BPWConnectionWidget widget = (BPWConnectionWidget) scene.findWidget(edge);
		RouteSelectModel[] models = source.getRouteSelectInfo().getRoutes();
		// A source with no route entries clears the label. Otherwise the first entry whose next
		// node id equals the flow's sets it, and if none matches, the old label stays.
		if(models.length != 0){
			for (RouteSelectModel model : models) {
				if(model.getNextNodeId() == edge.getNextNodeId()){
					widget.setRouteName(model.getRouteName());
					break;
				}
			}
		}else{
			widget.setRouteName(null);
		}
	}
}
