/*
 * Supplies obstacle rectangles for orthogonal connection routing. On each call it gathers the
 * children of the given layers and casts each one to a node widget. It then adds the
 * scene-coordinate bounds of the node's icon, its name label and each of its option labels to both
 * the vertical and horizontal collision lists.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.widget;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.netbeans.api.visual.router.CollisionsCollector;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * コネクションの衝突問題に対して処理を行う
 * @mainsrc
 */
public class WorkflowWidgetsCollisionCollector implements CollisionsCollector {

	private final LayerWidget[] layers;

	/**
	 * コンストラクタ
	 *
	 * @param layers レイヤーウィジット複数
	 * @mainsrc
	 */
	public WorkflowWidgetsCollisionCollector(LayerWidget... layers) {
		// The layers are read again on every collectCollisions call, so children added later are
		// included.
		this.layers = layers;
	}

	/**
	 * コネクションの垂直・水平方向の衝突を検知する
	 * @param verticalCollisions
	 * @param horizontalCollisions
	 */
	public void collectCollisions(List<Rectangle> verticalCollisions, List<Rectangle> horizontalCollisions) {
		Collection<Widget> widgets = getWidgets();

		for (Widget widget : widgets) {
			// Every child of every layer must be a WorkflowNodeWidget, since any other widget
			// makes this cast throw ClassCastException.
			WorkflowNodeWidget nodeWidget = (WorkflowNodeWidget)widget;

			collision(nodeWidget.getImageWidget(), verticalCollisions, horizontalCollisions);
			collision(nodeWidget.getLabelWidget(), verticalCollisions, horizontalCollisions);
			for (LabelWidget labelWidget : nodeWidget.getOptionalLabelWidgets()) {
				collision(labelWidget, verticalCollisions, horizontalCollisions);
			}
		}
	}

	/**
	 * 衝突処理
	 * @param widget ウィジット
	 * @param verticalCollisions 垂直衝突
	 * @param horizontalCollisions 横衝突
	 */
	protected void collision(Widget widget, List<Rectangle> verticalCollisions, List<Rectangle> horizontalCollisions) {
		Rectangle bounds = widget.getBounds();
		// Bounds are in the widget's local coordinates; the router needs them in scene
		// coordinates.
		Rectangle rectangle = widget.convertLocalToScene(bounds);

		verticalCollisions.add(rectangle);
		// The same rectangle object is added to both lists.
		horizontalCollisions.add(rectangle);
	}

	/**
	 * レイヤー内のウィジットを取得する
	 * @return ウィジット一覧
	 */
	protected Collection<Widget> getWidgets() {
		List<Widget> list = new ArrayList<Widget>();
		for (LayerWidget layer : layers) {
			// Children are collected in layer order, and a layer passed twice contributes its
			// children twice.
			list.addAll(layer.getChildren());
		}
		return list;
	}

}
