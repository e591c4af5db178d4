package jp.co.eldeto.system.bpw.designer.graph.router;

import java.awt.Point;
import java.util.List;

import org.netbeans.api.visual.router.CollisionsCollector;
import org.netbeans.api.visual.router.Router;
import org.netbeans.api.visual.router.RouterFactory;
import org.netbeans.api.visual.widget.ConnectionWidget;

/**
 * 障害物(他のウィジェット)を避けて、縦横の線分だけで接続線を引くルータです。
 * 経路の探索は Visual Library の直交探索ルータが行います。
 */
public class OrthogonalSearchRouter implements Router {

	private final Router router;

	/**
	 * @param collector 障害物となる領域を集めるコレクタ
	 */
	public OrthogonalSearchRouter(CollisionsCollector collector) {
		// The collector is asked for the regions to avoid each time a connection is routed.
		this.router = RouterFactory.createOrthogonalSearchRouter(collector);
	}

	@Override
	public List<Point> routeConnection(ConnectionWidget widget) {
		return router.routeConnection(widget);
	}
}
