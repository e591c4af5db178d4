package jp.co.eldeto.system.bpw.designer.graph.action;

import java.awt.Point;

import org.netbeans.api.visual.action.AlignWithMoveDecorator;
import org.netbeans.api.visual.action.AlignWithWidgetCollector;
import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.action.MoveStrategy;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.modules.visual.action.AlignWithMoveStrategyProvider;

/**
 * ノードの移動時に、コレクタが集めた他のノードの位置へ吸着させる移動ストラテジ兼プロバイダです。
 * 吸着位置の計算とガイド線の表示は Visual Library の AlignWithMoveStrategyProvider が行います。
 */
public class WorkflowAlignWithMoveStrategyProvider implements MoveStrategy, MoveProvider {

	/**
	 * Snapping, and showing and hiding the guide lines, all happen in this one library object.
	 */
	private final AlignWithMoveStrategyProvider provider;

	/**
	 * @param collector 吸着先の領域を集めるコレクタ
	 * @param interractionLayer ガイド線を表示するレイヤ
	 * @param decorator ガイド線の装飾
	 * @param outerBounds true のとき外枠で吸着する
	 */
	public WorkflowAlignWithMoveStrategyProvider(AlignWithWidgetCollector collector,
			LayerWidget interractionLayer, AlignWithMoveDecorator decorator, boolean outerBounds) {
		// Pass the same instance as both strategy and provider to the move action, so the
		// suggested locations and the movement callbacks act on one object.
		this.provider = new AlignWithMoveStrategyProvider(collector, interractionLayer, decorator, outerBounds);
	}

	/**
	 * Returns the suggested point moved onto a nearby edge of a collected widget, if there is one.
	 */
	public Point locationSuggested(Widget widget, Point originalLocation, Point suggestedLocation) {
		return provider.locationSuggested(widget, originalLocation, suggestedLocation);
	}

	public void movementStarted(Widget widget) {
		provider.movementStarted(widget);
	}

	public void movementFinished(Widget widget) {
		provider.movementFinished(widget);
	}

	public Point getOriginalLocation(Widget widget) {
		return provider.getOriginalLocation(widget);
	}

	public void setNewLocation(Widget widget, Point location) {
		provider.setNewLocation(widget, location);
	}
}
