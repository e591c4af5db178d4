/*
 * Connection line drawn between workflow widgets, with two labels at its midpoint, one below and
 * one above the path. Its router is an orthogonal search router whose obstacles are the node parts
 * found in the scene's main layer. The Style strategies set the router, stroke, anchor shapes and
 * end-point shape, and changeStyle applies one of them at once. notifyStateChanged recolours the
 * line and both labels and shows control points only while the connection is selected.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.widget;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

import jp.co.eldeto.system.workflow.engine.image.graph.WorkflowGraphScene;

import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.anchor.PointShape;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.router.Router;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.modules.visual.router.OrthogonalSearchRouter;

/**
 * コネクションウィジットの制御処理
 * @mainsrc
 */
public class WorkflowConnectionWidget extends ConnectionWidget {

	/**
	 * スタイルを制御する
	 * @mainsrc
	 */
	public static interface Style {
		/**
		 * Implementations set all drawing properties of the given connection directly, so
		 * whichever style is applied last wins.
		 */
		public void apply(WorkflowConnectionWidget connectionWidget);
	}

	/**
	 * ノードからノードへのスタイル
	 * @mainsrc
	 */
	public static WorkflowConnectionWidget.Style NODE_TO_NODE_STYLE = new Style() {

		@Override
		public void apply(WorkflowConnectionWidget connectionWidget) {
			connectionWidget.setRouter(connectionWidget.orthogonalRouter);
			// STROKE is declared below these fields, but it is only read when apply runs, after
			// class initialisation has set it.
			connectionWidget.setStroke(STROKE);
			connectionWidget.setSourceAnchorShape(AnchorShape.NONE);
			connectionWidget.setTargetAnchorShape(AnchorShape.TRIANGLE_FILLED);
			connectionWidget.setEndPointShape(PointShape.SQUARE_FILLED_SMALL);
		}
	};

	/**
	 * 確認ノードからノードへのスタイル
	 * @mainsrc
	 */
	public static WorkflowConnectionWidget.Style CONFIRM_NODE_TO_NODE_STYLE = new Style() {

		@Override
		public void apply(WorkflowConnectionWidget connectionWidget) {
			connectionWidget.setRouter(connectionWidget.orthogonalRouter);
			connectionWidget.setStroke(STROKE);
			connectionWidget.setSourceAnchorShape(AnchorShape.NONE);
			connectionWidget.setTargetAnchorShape(AnchorShape.TRIANGLE_FILLED);
			connectionWidget.setEndPointShape(PointShape.SQUARE_FILLED_SMALL);
		}
	};

	/**
	 * 注釈 -> ノード間のスタイル
	 * @mainsrc
	 */
	public static WorkflowConnectionWidget.Style ANNOTATION_TO_NODE_STYLE = new Style() {

		// The stroke is 1.4 wide and dashed as 5 on and 5 off; it is built once with the style
		// object.
		public Stroke ANNOTATION_TO_NODE_STROKE = new BasicStroke(1.4f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1f, new float[]{5f, 5f}, 0f);

		@Override
		public void apply(WorkflowConnectionWidget connectionWidget) {
			connectionWidget.setRouter(connectionWidget.orthogonalRouter);
			connectionWidget.setStroke(ANNOTATION_TO_NODE_STROKE);
			// No anchor shape at either end, so the dashed line ends plainly at both widgets.
			connectionWidget.setTargetAnchorShape(AnchorShape.NONE);
			connectionWidget.setSourceAnchorShape(AnchorShape.NONE);
			connectionWidget.setEndPointShape(PointShape.SQUARE_FILLED_SMALL);
		}
	};

	/**
	 * Solid 1.4-wide stroke with square caps and round joins, shared by every connection that uses
	 * the node styles.
	 */
	private static Stroke STROKE = new BasicStroke(1.4f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1f);

	private final Router orthogonalRouter;
	private final LabelWidget labelWidget;

	private final LabelWidget routeNameLabelWidget;

	/**
	 * コンストラクタ
	 * @param scene シーン
	 */
	public WorkflowConnectionWidget(Scene scene) {
		super(scene);

		// The router is built once per connection and gets its obstacle rectangles from the layer
		// each time it routes.
		orthogonalRouter = new OrthogonalSearchRouter(new WorkflowWidgetsCollisionCollector(getLayerWidget(scene)));

		labelWidget = new CustomLabelWidget(getScene(), "");
		addChild(labelWidget);
		// The ratio 0.5 places the label halfway along the path, below the line.
		setConstraint(labelWidget, LayoutFactory.ConnectionWidgetLayoutAlignment.BOTTOM_CENTER, 0.5f);

		routeNameLabelWidget = new CustomLabelWidget(getScene(), "");
		addChild(routeNameLabelWidget);
		setConstraint(routeNameLabelWidget, LayoutFactory.ConnectionWidgetLayoutAlignment.TOP_CENTER, 0.5f);
	}

	/**
	 * レイヤーウィジットを取得する
	 * @mainsrc
	 * @param scene シーン
	 * @return レイヤーウィジット
	 */
	private LayerWidget getLayerWidget(Scene scene) {
		// With a WorkflowGraphScene, the main layer supplies the obstacle widgets for routing.
		if (scene instanceof WorkflowGraphScene) {
			return ((WorkflowGraphScene)scene).getMainLayer();
		}
		return (LayerWidget) super.getLayout();
	}

	/**
	 * 状態変更を行う
	 * @param previousState 前回状態
	 * @param state 状態
	 */
	@Override
	public void notifyStateChanged(ObjectState previousState, ObjectState state) {
		Color foregroundColor = getLineColor();

		setForeground(foregroundColor);
		// Control points are painted only while the connection is selected.
		setPaintControlPoints(state.isSelected());

		// ラベルのForegroundの色を設定する

		Color labelColor = getLineColor();
		labelWidget.setForeground(labelColor);
		routeNameLabelWidget.setForeground(labelColor);

	}

	/**
	 * ラベルを設定する（常に空文字を設定する）
	 * @param label ラベル
	 * @mainsrc
	 */
	public void setLabel(String label) {
		labelWidget.setLabel("");
	}

	/**
	 * スタイルを変更する
	 * @mainsrc
	 * @param style スタイル
	 */
	public void changeStyle(Style style)
	{
		// Applies the style immediately, overwriting router, stroke and shapes set before.
		style.apply(this);
	}

}
