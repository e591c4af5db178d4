package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Point;

import jp.co.eldeto.system.bpw.designer.graph.widget.BPWConnectionWidget;

import org.netbeans.api.visual.action.ConnectDecorator;
import org.netbeans.api.visual.anchor.Anchor;
import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.anchor.PointShape;
import org.netbeans.api.visual.router.RouterFactory;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * アノテーションからノードへ接続するときに表示する線の装飾です。
 * アノテーションの線と同じく、矢印のない直線の破線で表示します。
 */
public class AnnotationConnectDecorator implements ConnectDecorator {

	/**
	 * The line drawn while the user drags from an annotation. It uses the same stroke as the
	 * finished annotation line, so the preview matches the result.
	 */
	public ConnectionWidget createConnectionWidget(Scene scene) {
		ConnectionWidget widget = new ConnectionWidget(scene);
		// A direct router draws one straight segment and does not avoid other widgets.
		widget.setRouter(RouterFactory.createDirectRouter());
		widget.setStroke(BPWConnectionWidget.ANNOTATION_TO_NODE_STROKE);
		// Neither end gets an arrow head.
		widget.setSourceAnchorShape(AnchorShape.NONE);
		widget.setTargetAnchorShape(AnchorShape.NONE);
		widget.setEndPointShape(PointShape.SQUARE_FILLED_SMALL);
		return widget;
	}

	public Anchor createSourceAnchor(Widget sourceWidget) {
		return AnchorFactory.createRectangularAnchor(sourceWidget);
	}

	public Anchor createTargetAnchor(Widget targetWidget) {
		return AnchorFactory.createRectangularAnchor(targetWidget);
	}

	/**
	 * Used while no target widget is under the pointer; the end follows the given point.
	 */
	public Anchor createFloatAnchor(Point location) {
		return AnchorFactory.createFixedAnchor(location);
	}
}
